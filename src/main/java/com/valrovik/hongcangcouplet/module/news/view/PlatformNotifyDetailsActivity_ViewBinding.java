/*
 * Looks up the title bar and announcement WebView of PlatformNotifyDetailsActivity and stores them
 * in its fields, then nulls them again in unbind. The one-argument constructor searches the
 * activity's decor view. Each binding can be unbound only once.
 */
package com.valrovik.hongcangcouplet.module.news.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrovik.hongcangcouplet.R;
import com.valrovik.hongcangcouplet.utils.TitleBar;

public class PlatformNotifyDetailsActivity_ViewBinding implements Unbinder {
  private PlatformNotifyDetailsActivity target;

  @UiThread
  public PlatformNotifyDetailsActivity_ViewBinding(PlatformNotifyDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlatformNotifyDetailsActivity_ViewBinding(PlatformNotifyDetailsActivity target,
      View source) {
    this.target = target;

    target.titleBarParent = Utils.findRequiredViewAsType(source, R.id.title_bar_parent, "field 'titleBarParent'", TitleBar.class);
    // Fails at construction if platform_notification_webview is missing or is not a WebView.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.platform_notification_webview, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlatformNotifyDetailsActivity target = this.target;
    // A null target shows unbind was already called, so the call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarParent = null;
    target.mWebView = null;
  }
}
