/*
 * Draws a drawable divider after each visible item of a RecyclerView and reserves room for it. In
 * vertical lists getItemOffsets adds the divider's intrinsic height below each item; in horizontal
 * lists it adds the intrinsic width to the right. onDraw then paints the divider into that gap.
 * Until setDivider is called, nothing is drawn and no space is reserved.
 */
package com.valrovik.hongcangcouplet.weiget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView 的分割线，用 setDivider 设置的图片绘制；VERTICAL 画在每项下方，HORIZONTAL 画在每项右侧
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Context mContext;
    private final int mOrientation;
    private Drawable mDivider;

    public DividerItemDecoration(Context context, int orientation) {
        this.mContext = context;
        this.mOrientation = orientation;
    }

    public void setDivider(int drawableRes) {
        mDivider = ContextCompat.getDrawable(mContext, drawableRes);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Any orientation value other than VERTICAL is drawn as horizontal.
            if (mOrientation == LinearLayoutManager.VERTICAL) {
                // Starts below the item's bottom margin so that the divider fills the space
                // getItemOffsets reserved, and spans the list's width inside its padding.
                int top = child.getBottom() + params.bottomMargin;
                mDivider.setBounds(parent.getPaddingLeft(), top,
                        parent.getWidth() - parent.getPaddingRight(), top + mDivider.getIntrinsicHeight());
            } else {
                // For example, an item ending at x=200 with a right margin of 8 and a divider 2 px
                // wide draws from 208 to 210, between the list's top and bottom padding.
                int left = child.getRight() + params.rightMargin;
                mDivider.setBounds(left, parent.getPaddingTop(),
                        left + mDivider.getIntrinsicWidth(), parent.getHeight() - parent.getPaddingBottom());
            }
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            outRect.set(0, 0, 0, 0);
        } else if (mOrientation == LinearLayoutManager.VERTICAL) {
            // Space is added only on the bottom edge, or on the right edge for horizontal lists,
            // so the last item also gets a divider after it.
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
        }
    }
}
