/*
 * Shows a confirm dialog whose whole layout is built in code: a bold title, the message, a divider
 * and a row of two equal buttons. The chained setters change the title and button labels, but they
 * must be called before the dialog is first shown, because onCreate reads those values only once.
 * Both buttons go to one click handler. That handler tells the listener whether confirm was
 * pressed and leaves dismissing to it; without a listener, the dialog just closes.
 */
package com.valrovik.hongcangcouplet.weiget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrovik.hongcangcouplet.R;

/**
 * 带标题、内容和取消/确定两个按钮的提示框；点击按钮回调 OnCloseListener，是否关闭由调用方决定
 */
public class CustomDialog extends Dialog implements View.OnClickListener {

    private final String content;
    private final OnCloseListener listener;
    /**
     * These defaults stay unless a setter replaces them before onCreate runs.
     */
    private String title = "提示";
    private String negativeName = "取消";
    private String positiveName = "确定";
    /**
     * Kept so that onClick can tell the cancel button apart from the confirm button.
     */
    private TextView tvNegative;

    public CustomDialog(Context context, int themeResId, String content, OnCloseListener listener) {
        super(context, themeResId);
        this.content = content;
        this.listener = listener;
    }

    public CustomDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public CustomDialog setNegativeButton(String name) {
        this.negativeName = name;
        return this;
    }

    public CustomDialog setPositiveButton(String name) {
        this.positiveName = name;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Touches outside the dialog do not close it, so the user has to pick a button; the back
        // key still cancels it.
        setCanceledOnTouchOutside(false);
        Context context = getContext();
        // Pixels per dp, truncated to an int; at a density of 2.75 this gives 2, so 280 dp becomes
        // 560 px.
        int dp = (int) context.getResources().getDisplayMetrics().density;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setMinimumWidth(280 * dp);

        TextView tvTitle = createText(context, title, 17, ContextCompat.getColor(context, R.color.main_font_color));
        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        tvTitle.setPadding(16 * dp, 16 * dp, 16 * dp, 0);
        root.addView(tvTitle);

        TextView tvContent = createText(context, content, 15, ContextCompat.getColor(context, R.color.main_font_color_two));
        tvContent.setPadding(16 * dp, 16 * dp, 16 * dp, 16 * dp);
        root.addView(tvContent);

        View line = new View(context);
        line.setBackgroundColor(Color.LTGRAY);
        // A divider one dp high, spanning the full width, separates the text from the buttons.
        root.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp));

        LinearLayout buttons = new LinearLayout(context);
        tvNegative = createText(context, negativeName, 16, ContextCompat.getColor(context, R.color.gray));
        TextView tvPositive = createText(context, positiveName, 16, ContextCompat.getColor(context, R.color.colorPrimary));
        // Zero width with weight 1 makes the two buttons split the row equally, each 48 dp high;
        // both buttons share the same params object.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, 48 * dp, 1);
        buttons.addView(tvNegative, params);
        buttons.addView(tvPositive, params);
        root.addView(buttons);

        tvNegative.setOnClickListener(this);
        tvPositive.setOnClickListener(this);
        setContentView(root);
    }

    private TextView createText(Context context, String text, int sizeSp, int color) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextSize(sizeSp);
        textView.setTextColor(color);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // Any view other than the cancel button counts as confirm, so confirm is true only for
            // the positive button.
            listener.onClick(this, v != tvNegative);
        } else {
            dismiss();
        }
    }

    /**
     * Callback for both buttons; the implementer receives the dialog and decides whether to
     * dismiss it.
     */
    public interface OnCloseListener {
        /**
         * @param confirm true 为点击确定，false 为点击取消
         */
        void onClick(Dialog dialog, boolean confirm);
    }
}
