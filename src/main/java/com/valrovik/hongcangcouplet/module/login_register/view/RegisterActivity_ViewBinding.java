/*
 * Wires the views of RegisterActivity's layout into its @BindView fields and later clears them.
 * Each field is looked up by id under a root view, which is the window's decor view unless another
 * one is given. unbind nulls every field so the activity no longer holds its views.
 */
package com.valrovik.hongcangcouplet.module.login_register.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrovik.hongcangcouplet.R;
import com.valrovik.hongcangcouplet.utils.TitleBar;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view is of another class, and the
    // quoted field name appears in the error message. Layout ids and field types must therefore
    // match.
    target.titleBarParent = Utils.findRequiredViewAsType(source, R.id.title_bar_parent, "field 'titleBarParent'", TitleBar.class);
    target.registerBtn = Utils.findRequiredViewAsType(source, R.id.register_btn, "field 'registerBtn'", Button.class);
    target.registerPhoneEdit = Utils.findRequiredViewAsType(source, R.id.register_phone_edit, "field 'registerPhoneEdit'", EditText.class);
    target.registerCodeEdit = Utils.findRequiredViewAsType(source, R.id.register_code_edit, "field 'registerCodeEdit'", EditText.class);
    target.registerGetCodeTv = Utils.findRequiredViewAsType(source, R.id.register_get_code_tv, "field 'registerGetCodeTv'", TextView.class);
    target.registerPwdEdit = Utils.findRequiredViewAsType(source, R.id.register_pwd_edit, "field 'registerPwdEdit'", EditText.class);
    target.userProtocolCheckBox = Utils.findRequiredViewAsType(source, R.id.user_protocol_checkbox, "field 'userProtocolCheckBox'", CheckBox.class);
    target.userProtocolBtn = Utils.findRequiredViewAsType(source, R.id.user_protocol_btn, "field 'userProtocolBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarParent = null;
    target.registerBtn = null;
    target.registerPhoneEdit = null;
    target.registerCodeEdit = null;
    target.registerGetCodeTv = null;
    target.registerPwdEdit = null;
    target.userProtocolCheckBox = null;
    target.userProtocolBtn = null;
  }
}
