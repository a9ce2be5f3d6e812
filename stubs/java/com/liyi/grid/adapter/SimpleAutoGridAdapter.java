// 替身(stand-in)：代替 com.liyi.grid 库的 SimpleAutoGridAdapter，每项一张图片，由 ImageLoader 加载。
package com.liyi.grid.adapter;

import android.content.Context;
import android.widget.ImageView;

import java.util.List;

public class SimpleAutoGridAdapter {

    private List<?> mSource;
    private ImageLoader mImageLoader;

    public void setSource(List<?> source) {
        mSource = source;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        mImageLoader = imageLoader;
    }

    public int getCount() {
        return mSource == null ? 0 : mSource.size();
    }

    public ImageView getView(Context context, int position) {
        ImageView view = new ImageView(context);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (mImageLoader != null) {
            mImageLoader.onLoadImage(position, mSource.get(position), view, 0);
        }
        return view;
    }

    public interface ImageLoader {
        void onLoadImage(int position, Object source, ImageView view, int viewType);
    }
}
