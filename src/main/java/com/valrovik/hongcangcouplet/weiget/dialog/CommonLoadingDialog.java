/*
 * Loading dialog whose tip text travels in the fragment arguments and replaces the layout's text
 * when present; touching outside does not dismiss it.
 */
package com.valrovik.hongcangcouplet.weiget.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.valrovik.hongcangcouplet.R;

/**
 * 加载中对话框：转圈加提示文字，点击外部不关闭
 */
public class CommonLoadingDialog extends BaseDialog {

    private static final String KEY_TIP = "tip";

    public static CommonLoadingDialog newInstance(String tip) {
        CommonLoadingDialog dialog = new CommonLoadingDialog();
        Bundle args = new Bundle();
        // Kept in the arguments Bundle rather than a field so the tip is restored when the system
        // recreates the fragment.
        args.putString(KEY_TIP, tip);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_common_loading;
    }

    @Override
    protected void initView(View view) {
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(false);
        }
        String tip = getArguments() == null ? null : getArguments().getString(KEY_TIP);
        TextView tvTip = (TextView) view.findViewById(R.id.tv_loading_tip);
        // A null or empty tip leaves whatever text the layout defines.
        if (!TextUtils.isEmpty(tip)) {
            tvTip.setText(tip);
        }
    }
}
