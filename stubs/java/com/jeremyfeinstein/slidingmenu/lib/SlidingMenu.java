// 替身(stand-in)：代替 SlidingMenu 库，把界面内容移到一层之上，toggle() 时右移露出左侧菜单。
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

    public static final int LEFT = 0;
    public static final int TOUCHMODE_MARGIN = 0;
    public static final int TOUCHMODE_NONE = 2;
    public static final int SLIDING_CONTENT = 1;

    private final FrameLayout mBehind;
    private final FrameLayout mAbove;
    private View mMenu;
    private int mBehindOffset;
    private boolean isMenuShowing;

    public SlidingMenu(Context context) {
        super(context);
        mBehind = new FrameLayout(context);
        mBehind.setVisibility(INVISIBLE);
        addView(mBehind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mAbove = new FrameLayout(context);
        addView(mAbove, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 把 Activity 的内容移进上层
     */
    public void attachToActivity(Activity activity, int slideStyle) {
        // The slideStyle argument is ignored, so only the content view is ever moved, as with
        // SLIDING_CONTENT. The library's SLIDING_WINDOW mode moves the whole decor, title bar
        // included.
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        while (content.getChildCount() > 0) {
            View child = content.getChildAt(0);
            content.removeViewAt(0);
            mAbove.addView(child);
        }
        content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setMenu(int res) {
        mBehind.removeAllViews();
        mMenu = LayoutInflater.from(getContext()).inflate(res, mBehind, false);
        mBehind.addView(mMenu);
    }

    public View getMenu() {
        return mMenu;
    }

    /**
     * 菜单右侧留出的内容宽度
     */
    public void setBehindOffsetRes(int resId) {
        mBehindOffset = getResources().getDimensionPixelSize(resId);
        requestLayout();
    }

    public void toggle() {
        isMenuShowing = !isMenuShowing;
        if (isMenuShowing) {
            mBehind.setVisibility(VISIBLE);
        }
        mAbove.animate().translationX(isMenuShowing ? mBehind.getWidth() : 0).setDuration(250)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        mBehind.setVisibility(isMenuShowing ? VISIBLE : INVISIBLE);
                    }
                });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        mBehind.getLayoutParams().width = MeasureSpec.getSize(widthMeasureSpec) - mBehindOffset;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    // 菜单打开时点击右侧露出的内容即关闭菜单
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // In this stub the menu opens only through toggle(). The library also lets the user drag
        // the content aside, as set by setTouchModeAbove.
        return isMenuShowing && ev.getX() >= mBehind.getWidth();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isMenuShowing || ev.getX() < mBehind.getWidth()) {
            return false;
        }
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            toggle();
        }
        return true;
    }

    // 以下为手势、阴影和渐变效果的设置，替身不处理
    public void setMode(int mode) {
    }

    public void setTouchModeAbove(int mode) {
    }

    public void setShadowWidthRes(int resId) {
    }

    public void setShadowDrawable(Drawable d) {
    }

    public void setFadeEnabled(boolean enabled) {
    }

    public void setFadeDegree(float degree) {
    }

    public void setBehindScrollScale(float scale) {
    }

    public void setOffsetFadeDegree(float degree) {
    }
}
