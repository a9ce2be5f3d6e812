// 替身(stand-in)：代替 com.liyi.grid 库的 AutoGridView，每行三张的方形图片宫格。
package com.liyi.grid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.liyi.grid.adapter.SimpleAutoGridAdapter;

public class AutoGridView extends ViewGroup {

    private static final int COLUMNS = 3;
    private static final int SPACE = 10;
    private OnItemClickListener mListener;

    public AutoGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(SimpleAutoGridAdapter adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View child = adapter.getView(getContext(), i);
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) mListener.onItemClick(position, v);
                }
            });
            addView(child);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cell = (width - SPACE * (COLUMNS - 1)) / COLUMNS;
        int cellSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        int rows = (getChildCount() + COLUMNS - 1) / COLUMNS;
        setMeasuredDimension(width, rows == 0 ? 0 : rows * cell + (rows - 1) * SPACE);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left = (i % COLUMNS) * (child.getMeasuredWidth() + SPACE);
            int top = (i / COLUMNS) * (child.getMeasuredHeight() + SPACE);
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }
}
