// 替身(stand-in)：代替 com.liyi.viewer 库的 ImageLoader，把第 position 张图加载进 ImageView。
package com.liyi.viewer.factory;

import android.widget.ImageView;

public interface ImageLoader {
    void displayImage(int position, Object src, ImageView view);
}
