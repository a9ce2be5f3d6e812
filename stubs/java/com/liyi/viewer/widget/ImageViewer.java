// 替身(stand-in)：代替 com.liyi.viewer 库的 ImageViewer，盖在界面上的全屏看图层，可左右翻页，点击或返回键关闭。
package com.liyi.viewer.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.liyi.viewer.data.ViewData;
import com.liyi.viewer.factory.ImageLoader;
import com.liyi.viewer.listener.OnViewLongClickListener;

import java.util.List;

public class ImageViewer extends FrameLayout {

    private final ViewPager mViewPager;
    private int mStartPosition;
    private List<?> mImageData;
    private List<ViewData> mViewData;
    private ImageLoader mImageLoader;
    private OnViewLongClickListener mLongClickListener;

    public ImageViewer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        setVisibility(INVISIBLE);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setStartPosition(int position) {
        mStartPosition = position;
    }

    public void setImageData(List<?> imageData) {
        mImageData = imageData;
    }

    public void setViewData(List<ViewData> viewData) {
        mViewData = viewData;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        mImageLoader = imageLoader;
    }

    public void setOnViewLongClickListener(OnViewLongClickListener listener) {
        mLongClickListener = listener;
    }

    /**
     * 打开看图层，从起始图片的缩略图位置放大
     */
    public void watch() {
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mImageData.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                ImageView view = new ImageView(getContext());
                mImageLoader.displayImage(position, mImageData.get(position), view);
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        close();
                    }
                });
                view.setOnLongClickListener(new OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        return mLongClickListener != null && mLongClickListener.onViewLongClick(position, v);
                    }
                });
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        mViewPager.setCurrentItem(mStartPosition, false);
        setVisibility(VISIBLE);
        ViewData data = mViewData.get(mStartPosition);
        float scaleX = getWidth() > 0 ? data.getWidth() / getWidth() : 0;
        float scaleY = getHeight() > 0 ? data.getHeight() / getHeight() : 0;
        if (scaleX > 0 && scaleX < 1 && scaleY > 0 && scaleY < 1) {
            // 缩放后左上角正好落在缩略图的位置
            int[] location = new int[2];
            getLocationOnScreen(location);
            setPivotX((data.getX() - location[0]) / (1 - scaleX));
            setPivotY((data.getY() - location[1]) / (1 - scaleY));
            setScaleX(scaleX);
            setScaleY(scaleY);
            animate().scaleX(1).scaleY(1).setDuration(250);
        }
    }

    private void close() {
        animate().cancel();
        setScaleX(1);
        setScaleY(1);
        setVisibility(INVISIBLE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && getVisibility() == VISIBLE) {
            close();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
