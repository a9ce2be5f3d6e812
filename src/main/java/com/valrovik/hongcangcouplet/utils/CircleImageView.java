/*
 * Draws the image clipped to the largest circle that fits inside the padded content area. Each
 * draw rebuilds one reused path, centred in that area with a radius of half the smaller side. It
 * then clips to the path, lets the normal image drawing run, and restores the canvas.
 */
package com.valrovik.hongcangcouplet.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 圆形的 ImageView：按内容区域的内切圆裁剪后再绘制图片
 */
public class CircleImageView extends AppCompatImageView {

    private final Path mClipPath = new Path();

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        mClipPath.reset();
        // For example, a 100 by 60 view with 10 padding on every side has an 80 by 40 area, so the
        // centre is (50, 30) and the radius is 20.
        mClipPath.addCircle(getPaddingLeft() + width / 2, getPaddingTop() + height / 2,
                Math.min(width, height) / 2, Path.Direction.CW);
        // Saving and restoring keeps the clip from affecting anything drawn later on the same
        // canvas.
        canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
