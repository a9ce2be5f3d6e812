// Stand-in for the Baidu Map SDK (com.baidu.mapapi.animation): the map draws nothing, so animations are never played.
package com.baidu.mapapi.animation;

public abstract class Animation {

    public void setDuration(long duration) {
    }

    public void setRepeatMode(RepeatMode repeatMode) {
    }

    public void setRepeatCount(int count) {
    }

    public void setAnimationListener(AnimationListener listener) {
    }

    public enum RepeatMode {
        RESTART
    }

    public interface AnimationListener {
        void onAnimationStart();

        void onAnimationEnd();

        void onAnimationCancel();

        void onAnimationRepeat();
    }
}
