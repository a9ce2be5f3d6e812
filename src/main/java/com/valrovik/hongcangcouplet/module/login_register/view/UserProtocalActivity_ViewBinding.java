/*
 * Binds UserProtocalActivity's title bar and WebView fields by id from a root view, which is the
 * decor view unless another one is given. unbind nulls both fields, and it may be called only
 * once.
 */
package com.valrovik.hongcangcouplet.module.login_register.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrovik.hongcangcouplet.R;
import com.valrovik.hongcangcouplet.utils.TitleBar;

public class UserProtocalActivity_ViewBinding implements Unbinder {
  private UserProtocalActivity target;

  @UiThread
  public UserProtocalActivity_ViewBinding(UserProtocalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserProtocalActivity_ViewBinding(UserProtocalActivity target, View source) {
    this.target = target;

    // Fails if either id is missing from the layout or if its view does not match the field's
    // type.
    target.mtitleBar = Utils.findRequiredViewAsType(source, R.id.user_protocal_titlebar, "field 'mtitleBar'", TitleBar.class);
    target.webviewProtocal = Utils.findRequiredViewAsType(source, R.id.webview_protocal, "field 'webviewProtocal'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserProtocalActivity target = this.target;
    // A repeated unbind throws here because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mtitleBar = null;
    target.webviewProtocal = null;
  }
}
