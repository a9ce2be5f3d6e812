/*
 * Draws one vertical timeline item: a LinearLayout holding a single node image, with a colored bar
 * painted through its horizontal center. Each constructor reads XML attributes first, and then
 * initView builds the node from the margin and drawable just read, so that order is required.
 * onDraw sizes and clips the bar from the line fields.
 */
package com.wm.machine.baselibrary.common.widget.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.wm.machine.baselibrary.R;

public class TimeLineLayout extends LinearLayout {
    public int mTimeLineWidth = 1;
    public boolean mIsTimeLineShowBegin = true; //第一条不要头部线
    public boolean mIsTimeLineShowEnd = true; //最后一条不要底部线
    public int mTimeLineColor = Color.BLACK; //线的颜色
    public int mTimeNodeMarginTop; //圆图标距离上面的距离
    public Drawable mTimeNodeSrc; //圆图片
    private ImageView mIvTimeNode;//圆图片
    private LayoutParams mTimeNodeLayoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 17.0F);
    private Paint mPaint = new Paint();

    public TimeLineLayout(Context context) {
        super(context);
        initAttrs(context, null);
        initView();
    }

    public TimeLineLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
        initView();
    }

    public TimeLineLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
        initView();
    }

    protected void initAttrs(Context context,
                             AttributeSet attrs) {
        // With null attrs, as from the one-argument constructor, each lookup falls back to the
        // current field value, which serves as the default.
        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.TimeLineLayout);
        mTimeNodeMarginTop = ta.getDimensionPixelSize(R.styleable.TimeLineLayout_mTimeNodeMarginTop, mTimeNodeMarginTop);
        mTimeLineWidth = ta.getDimensionPixelSize(R.styleable.TimeLineLayout_mTimeLineWidth, mTimeLineWidth);
        mIsTimeLineShowBegin = ta.getBoolean(R.styleable.TimeLineLayout_mIsTimeLineShowBegin, mIsTimeLineShowBegin);
        mIsTimeLineShowEnd = ta.getBoolean(R.styleable.TimeLineLayout_mIsTimeLineShowEnd, mIsTimeLineShowEnd);
        // No default is given, so the drawable stays null when the attribute is absent.
        mTimeNodeSrc = ta.getDrawable(R.styleable.TimeLineLayout_mTimeNodeSrc);
        mTimeLineColor = ta.getColor(R.styleable.TimeLineLayout_mTimeLineColor, mTimeLineColor);
        ta.recycle();
    }

    private void initView() {
        mIvTimeNode = new ImageView(getContext());
        mIvTimeNode.setLayoutParams(mTimeNodeLayoutParams);
        // The params object is already attached to the node, so setting its margin here still
        // applies at layout time.
        mTimeNodeLayoutParams.setMargins(0, mTimeNodeMarginTop, 0, 0);
        mIvTimeNode.setImageDrawable(mTimeNodeSrc);
        addView(mIvTimeNode);

        //自定义线
        setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Children are drawn after onDraw, so the node image sits on top of the bar.
        super.onDraw(canvas);
        mPaint.setColor(mTimeLineColor);

        //特殊处理Left  Right 偶数流出1px
        int timeLineCenterX = getWidth() / 2;
        // For width 3 on a 20 px view: center 10, left 10-2=8, right 10+(3-2)=11, so the bar is
        // exactly mTimeLineWidth px wide, with an odd extra pixel left of center.
        int timeLineLeft = timeLineCenterX - (mTimeLineWidth + 1) / 2;
        int timeLineRight = timeLineCenterX + (mTimeLineWidth - (mTimeLineWidth + 1) / 2);
        // A hidden begin or end clips the bar at mTimeNodeMarginTop, so the segment then starts or
        // stops at the node's top edge.
        int timeLineTop = mIsTimeLineShowBegin ? 0 : mTimeNodeMarginTop;
        int timeLineBottom = mIsTimeLineShowEnd ? getHeight() : mTimeNodeMarginTop;

        canvas.drawRect(timeLineLeft, timeLineTop, timeLineRight, timeLineBottom, mPaint);
    }
}
