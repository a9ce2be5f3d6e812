// 替身(stand-in)：代替 youth Banner 库的 ImageLoader，子类把图片加载进 ImageView。
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
