/*
 * Creates a progress dialog by passing the tip text to CommonLoadingDialog.newInstance.
 */
package com.valrovik.hongcangcouplet.weiget.dialog;

public class DialogManager {

    public static BaseDialog createProgressDialog(String tip) {
        BaseDialog dialog = CommonLoadingDialog.newInstance(tip);

        return dialog;
    }
}
