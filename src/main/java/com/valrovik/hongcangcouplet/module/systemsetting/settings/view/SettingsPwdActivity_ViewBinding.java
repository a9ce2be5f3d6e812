/*
 * Looks up the six views of the settings password screen by id and stores them into a
 * SettingsPwdActivity, then clears them on unbind. The one-argument constructor searches from the
 * window's decor view, so the layout must already be in place. Each lookup requires the view to
 * exist with the stated type. unbind nulls this binding's target first, so a second call throws
 * instead of clearing twice.
 */
package com.valrovik.hongcangcouplet.module.systemsetting.settings.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrovik.hongcangcouplet.R;
import com.valrovik.hongcangcouplet.utils.TitleBar;

public class SettingsPwdActivity_ViewBinding implements Unbinder {
    private SettingsPwdActivity target;

    @UiThread
    public SettingsPwdActivity_ViewBinding(SettingsPwdActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingsPwdActivity_ViewBinding(SettingsPwdActivity target, View source) {
        this.target = target;

        // The quoted field names serve only as the description in the failure message when an id
        // is missing.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.settings_pwd_titlebar, "field 'mTitleBar'", TitleBar.class);
        target.forgetPwdPhoneNumEdit = Utils.findRequiredViewAsType(source, R.id.forget_pwd_phonenum_edit, "field 'forgetPwdPhoneNumEdit'", EditText.class);
        target.forgetPwdCodeEdit = Utils.findRequiredViewAsType(source, R.id.forget_pwd_code_edit, "field 'forgetPwdCodeEdit'", EditText.class);
        target.forgetPwdPwdEdit = Utils.findRequiredViewAsType(source, R.id.forget_pwd_pwd_edit, "field 'forgetPwdPwdEdit'", EditText.class);
        target.forgetGetCodeTv = Utils.findRequiredViewAsType(source, R.id.forget_get_code_tv, "field 'forgetGetCodeTv'", TextView.class);
        target.forgetPwdResetBtn = Utils.findRequiredViewAsType(source, R.id.forget_pwd_reset_btn, "field 'forgetPwdResetBtn'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingsPwdActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // After this, every bound field is nulled, so the views are no longer reachable from the
        // activity.
        this.target = null;

        target.mTitleBar = null;
        target.forgetPwdPhoneNumEdit = null;
        target.forgetPwdCodeEdit = null;
        target.forgetPwdPwdEdit = null;
        target.forgetGetCodeTv = null;
        target.forgetPwdResetBtn = null;
    }
}
