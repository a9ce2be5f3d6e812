/*
 * Looks up each view field of ForgetPwdActivity by its layout id, checks its type and assigns it,
 * then clears those fields again on unbind.
 */
package com.valrovik.hongcangcouplet.module.login_register.view;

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

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  private ForgetPwdActivity target;

  @UiThread
  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class;
    // the quoted field name is used in that error message.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.forget_pwd_titlebar, "field 'mTitleBar'", TitleBar.class);
    target.forgetPwdPhoneNumEdit = Utils.findRequiredViewAsType(source, R.id.forget_pwd_phonenum_edit, "field 'forgetPwdPhoneNumEdit'", EditText.class);
    target.forgetPwdCodeEdit = Utils.findRequiredViewAsType(source, R.id.forget_pwd_code_edit, "field 'forgetPwdCodeEdit'", EditText.class);
    target.forgetPwdPwdEdit = Utils.findRequiredViewAsType(source, R.id.forget_pwd_pwd_edit, "field 'forgetPwdPwdEdit'", EditText.class);
    target.forgetGetCodeTv = Utils.findRequiredViewAsType(source, R.id.forget_get_code_tv, "field 'forgetGetCodeTv'", TextView.class);
    target.forgetPwdResetBtn = Utils.findRequiredViewAsType(source, R.id.forget_pwd_reset_btn, "field 'forgetPwdResetBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPwdActivity target = this.target;
    // A second unbind fails here, because the first one set target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.forgetPwdPhoneNumEdit = null;
    target.forgetPwdCodeEdit = null;
    target.forgetPwdPwdEdit = null;
    target.forgetGetCodeTv = null;
    target.forgetPwdResetBtn = null;
  }
}
