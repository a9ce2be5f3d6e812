/*
 * Shows a full-screen popup for choosing sex, with male, female, cancel and confirm labels. The
 * current choice lives in mSex as "M" or "F". Tapping male or female recolours both labels and
 * updates it, confirm hands it to the listener and closes the window, and cancel closes without a
 * callback. Clicks are wired in the constructor only after init has found the label views.
 */
package com.valrovik.hongcangcouplet.weiget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valrovik.hongcangcouplet.R;

/**
 * 性别选择组件
 */

public class SexSelectedPopWindow  extends PopupWindow implements View.OnClickListener {
    private static final String TAG = SexSelectedPopWindow.class.getSimpleName();
    /* 选择窗口样例 */
    private View mPopView = null;
    /* 上下文参数 */
    private Context mContext;
    /* 取消选项 */
    private TextView mCancelText;
    /* 确认选项 */
    private TextView mConfirmText;
    /* 男的选项 */
    private TextView maleText;
    /* 女的选项 */
    private TextView femaleText;
    /* 选择之后的性别 */
    private String mSex;
    /* 选择性别的监听器 */
    private onItemSelected mListener;



    public SexSelectedPopWindow(Context context, onItemSelected onItemSelected,String mSex) {
        super(context);
        this.mContext = context;
        // A null starting value falls back to "M" so init can call equals on it; any value other
        // than "F" also shows male highlighted.
        this.mSex = mSex==null?"M":mSex;
        this.mListener = onItemSelected;
        init(context);
        setPopupWindow();

        mCancelText.setOnClickListener(this);
        mConfirmText.setOnClickListener(this);
        maleText.setOnClickListener(this);
        femaleText.setOnClickListener(this);
    }

    private void init(Context context) {
        mPopView = LayoutInflater.from(context).inflate(R.layout.sex_pop_window_layout, null);
        mCancelText = (TextView) mPopView.findViewById(R.id.sex_pop_layout_cancle);
        mConfirmText = (TextView) mPopView.findViewById(R.id.sex_pop_layout_confirm);
        maleText = (TextView) mPopView.findViewById(R.id.sex_pop_layout_male);
        femaleText = (TextView) mPopView.findViewById(R.id.sex_pop_layout_female);
        // home_title_color marks the selected option and input_text_color the other, the same
        // pairing that swithSelectColor uses.
        if (mSex.equals("F")){
            femaleText.setTextColor(mContext.getResources().getColor(R.color.home_title_color));
            maleText.setTextColor(mContext.getResources().getColor(R.color.input_text_color));
        }else{
            maleText.setTextColor(mContext.getResources().getColor(R.color.home_title_color));
            femaleText.setTextColor(mContext.getResources().getColor(R.color.input_text_color));
        }
    }


    private void setPopupWindow() {
        this.setContentView(mPopView);
        this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        this.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        // Focusable so the popup takes touch and key input instead of the window below.
        this.setFocusable(true);
        // An ARGB colour with partial alpha, so the screen under the full-screen popup shows
        // through as a dimmed layer.
        ColorDrawable dw = new ColorDrawable(0x88706E70);
        this.setBackgroundDrawable(dw);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sex_pop_layout_cancle:
                if (isShowing())
                    dismiss();
                break;
            // Reports the latest mSex, which is still the constructor value if no option was
            // tapped; the listener may be null.
            case R.id.sex_pop_layout_confirm:
                //确认选择性别
                if(mListener!=null)
                mListener.onItemSelect(mSex);
                if (isShowing())
                    dismiss();
                break;
            case R.id.sex_pop_layout_male:
                // Colours switch first, then mSex, so the highlight and the value to confirm match
                // after a tap.
                swithSelectColor(v.getId());
                mSex = "M";
                break;
            case R.id.sex_pop_layout_female:
                swithSelectColor(v.getId());
                mSex = "F";
                break;
        }
    }
    /* 切换选中项的颜色 */
    private void swithSelectColor(int id) {
        // Any id other than the female label is treated as male.
        if(id==R.id.sex_pop_layout_female){
            femaleText.setTextColor(mContext.getResources().getColor(R.color.home_title_color));
            maleText.setTextColor(mContext.getResources().getColor(R.color.input_text_color));
        }else{
            maleText.setTextColor(mContext.getResources().getColor(R.color.home_title_color));
            femaleText.setTextColor(mContext.getResources().getColor(R.color.input_text_color));
        }
    }

    /* 性别选择监听器. */
    public interface onItemSelected {
        void onItemSelect(String sex);
    }
}
