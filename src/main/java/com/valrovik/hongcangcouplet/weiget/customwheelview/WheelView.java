/*
 * Draws a vertical list of strings with the selected one centred between two divider lines and
 * lets the user drag it. offsetY carries the drag distance; whenever it passes half a row the
 * selection moves by one item and the offset is rebased, so selected and offsetY together give the
 * scroll position. Releasing drops the leftover offset, which snaps to the current selection, and
 * endSelect fires only if that differs from the selection at touch down, while selecting fires
 * during the drag at each change. setData and setDefault change the selection without any
 * callback.
 */
package com.valrovik.hongcangcouplet.weiget.customwheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * 滚轮选择控件：上下拖动选择，松手后停在最近的一项，选中项有变化时回调 endSelect
 */
public class WheelView extends View {

    /* 可见的行数，选中项在中间 */
    private static final int VISIBLE_ITEMS = 5;

    /**
     * Replaced by a copy in setData, so later changes to the caller's list do not affect the
     * wheel.
     */
    private ArrayList<String> itemList = new ArrayList<>();
    private int selected = 0;
    /* 拖动中相对选中项的偏移 */
    private float offsetY = 0;
    private float lastY;
    /* 按下时的选中项 */
    private int downSelected;
    private final float itemHeight;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnSelectListener onSelectListener;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15,
                getResources().getDisplayMetrics()));
        // Row height is 2.4 times the 15sp text size; for example a text size of 45px gives 108px
        // rows.
        itemHeight = paint.getTextSize() * 2.4f;
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    /**
     * 设置数据并选中第一项
     */
    public void setData(ArrayList<String> data) {
        itemList = new ArrayList<>(data);
        selected = 0;
        offsetY = 0;
        invalidate();
    }

    /**
     * 更换数据（如上级选中项变化后），重新选中第一项
     */
    public void resetData(ArrayList<String> data) {
        setData(data);
    }

    /**
     * 选中某一项，不回调监听
     */
    public void setDefault(int index) {
        if (index >= 0 && index < itemList.size()) {
            selected = index;
            offsetY = 0;
            invalidate();
        }
    }

    public int getSelected() {
        return selected;
    }

    /**
     * 选中项的文字，没有数据时为 ""
     */
    public String getSelectedText() {
        return selected < itemList.size() ? itemList.get(selected) : "";
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Under wrap_content or an unspecified height the view asks for five rows, two above and
        // two below the selection; an exact height is kept as given.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            setMeasuredDimension(getMeasuredWidth(), (int) (itemHeight * VISIBLE_ITEMS));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, paint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, paint);
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < itemList.size(); i++) {
            // Item i sits (i - selected) rows from the centre, shifted by the drag; e.g. with
            // 100px rows and centre 250, item selected + 2 at an offset of -30 lands at 250 + 200
            // - 30 = 420.
            float y = centerY + (i - selected) * itemHeight + offsetY;
            // Items more than one row outside the view are skipped; the one-row margin keeps
            // partly visible items drawn.
            if (y < -itemHeight || y > getHeight() + itemHeight) {
                continue;
            }
            paint.setColor(i == selected ? 0xFF333333 : 0xFF999999);
            canvas.drawText(itemList.get(i), centerX, y - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (itemList.isEmpty()) {
            // With no items none of the selection logic runs, so selected stays as it is and
            // getSelectedText returns the empty string.
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a scrolling parent from taking over the vertical drag once it has started
                // on the wheel.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastY = event.getY();
                downSelected = selected;
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger down adds to the offset and moves towards earlier items.
                // Example with 100px rows: an offset of 130 selects the previous item and leaves
                // 30; at the first item the loop cannot step further and the clamp holds the
                // offset at 50, so neither end can be pulled past by more than half a row.
                offsetY += event.getY() - lastY;
                lastY = event.getY();
                int before = selected;
                // 偏移超过半行时换到相邻一项，首尾不能再越过
                while (offsetY > itemHeight / 2 && selected > 0) {
                    selected--;
                    offsetY -= itemHeight;
                }
                while (offsetY < -itemHeight / 2 && selected < itemList.size() - 1) {
                    selected++;
                    offsetY += itemHeight;
                }
                offsetY = Math.max(-itemHeight / 2, Math.min(itemHeight / 2, offsetY));
                // Compared with the selection before this move event, so one callback fires per
                // move even if several items were passed at once.
                if (before != selected && onSelectListener != null) {
                    onSelectListener.selecting(selected, getSelectedText());
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Dropping the leftover offset is the snap: the selection already points at the
                // nearest item because the loops switch items at half a row.
                offsetY = 0;
                invalidate();
                // Comparing with the selection at touch down means a drag that ends back on its
                // starting item reports nothing.
                if (selected != downSelected && onSelectListener != null) {
                    onSelectListener.endSelect(selected, getSelectedText());
                }
                break;
            default:
                break;
        }
        return true;
    }

    public interface OnSelectListener {
        /**
         * 拖动中经过某一项
         */
        void selecting(int id, String text);

        /**
         * 松手后停在某一项
         */
        void endSelect(int id, String text);
    }
}
