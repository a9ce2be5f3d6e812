/*
 * Connects LoginActivity's view fields to the views in its layout and releases them again. The
 * constructor looks up each id under the given root and assigns it to the matching field, and each
 * required lookup throws an exception naming the field when the id is missing or, for typed
 * lookups, has another view class. unbind() nulls those same fields and the stored target, so
 * calling it twice throws.
 */
package com.valrovik.hongcangcouplet.module.login_register.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrovik.hongcangcouplet.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searching from the decor view covers the whole window, so the content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    // Kept so unbind() clears the same activity's fields; null afterwards marks the binding as
    // released.
    this.target = target;

    target.btLogin = Utils.findRequiredViewAsType(source, R.id.bt_login, "field 'btLogin'", Button.class);
    target.loginModel1 = Utils.findRequiredViewAsType(source, R.id.tv_login_model1, "field 'loginModel1'", TextView.class);
    target.loginModel2 = Utils.findRequiredViewAsType(source, R.id.tv_login_model2, "field 'loginModel2'", TextView.class);
    target.llLoginModel1 = Utils.findRequiredViewAsType(source, R.id.ll_login_model1, "field 'llLoginModel1'", LinearLayout.class);
    target.llLoginModel2 = Utils.findRequiredViewAsType(source, R.id.ll_login_model2, "field 'llLoginModel2'", LinearLayout.class);
    target.tvRegister = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'tvRegister'", TextView.class);
    target.tvForgetPwd = Utils.findRequiredViewAsType(source, R.id.tv_forget_pwd, "field 'tvForgetPwd'", TextView.class);
    target.registerFrogetLayout = Utils.findRequiredViewAsType(source, R.id.register_forget_layout, "field 'registerFrogetLayout'", RelativeLayout.class);
    target.getloginCodeTv = Utils.findRequiredViewAsType(source, R.id.login_get_login_code, "field 'getloginCodeTv'", TextView.class);
    target.fastLoginEditText = Utils.findRequiredViewAsType(source, R.id.fastlogin_phone_number, "field 'fastLoginEditText'", EditText.class);
    target.fastLoginVerifyCode = Utils.findRequiredViewAsType(source, R.id.fastlogin_verify_code, "field 'fastLoginVerifyCode'", EditText.class);
    target.pwdEditText = Utils.findRequiredViewAsType(source, R.id.login_get_login_pwd, "field 'pwdEditText'", EditText.class);
    target.nomalPhoneEdit = Utils.findRequiredViewAsType(source, R.id.login_get_login_phone, "field 'nomalPhoneEdit'", EditText.class);
    // These two fields are declared as plain View, so the untyped lookup is enough.
    target.view_login_model1 = Utils.findRequiredView(source, R.id.view_login_model1, "field 'view_login_model1'");
    target.view_login_model2 = Utils.findRequiredView(source, R.id.view_login_model2, "field 'view_login_model2'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Guards against unbinding twice; the target is read and cleared before any field is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views, so every field bound in the
    // constructor needs a matching line here.
    target.btLogin = null;
    target.loginModel1 = null;
    target.loginModel2 = null;
    target.llLoginModel1 = null;
    target.llLoginModel2 = null;
    target.tvRegister = null;
    target.tvForgetPwd = null;
    target.registerFrogetLayout = null;
    target.getloginCodeTv = null;
    target.fastLoginEditText = null;
    target.fastLoginVerifyCode = null;
    target.pwdEditText = null;
    target.nomalPhoneEdit = null;
    target.view_login_model1 = null;
    target.view_login_model2 = null;
  }
}
