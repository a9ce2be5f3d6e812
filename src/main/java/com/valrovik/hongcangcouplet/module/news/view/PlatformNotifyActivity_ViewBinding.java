/*
 * Connects the title bar, pull-to-refresh list and empty-state text of PlatformNotifyActivity's
 * layout to its fields and releases them on unbind. Without a root, the activity's decor view is
 * searched. A missing or mistyped view throws during construction. Calling unbind twice throws
 * IllegalStateException.
 */
package com.valrovik.hongcangcouplet.module.news.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrovik.hongcangcouplet.R;
import com.valrovik.hongcangcouplet.utils.TitleBar;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class PlatformNotifyActivity_ViewBinding implements Unbinder {
  private PlatformNotifyActivity target;

  @UiThread
  public PlatformNotifyActivity_ViewBinding(PlatformNotifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlatformNotifyActivity_ViewBinding(PlatformNotifyActivity target, View source) {
    this.target = target;

    // Each lookup is checked against the expected class, so a layout id that now points at another
    // widget type fails here rather than at first use.
    target.titleBarParent = Utils.findRequiredViewAsType(source, R.id.title_bar_parent, "field 'titleBarParent'", TitleBar.class);
    target.notifyRecyclerView = Utils.findRequiredViewAsType(source, R.id.notify_recycler_view, "field 'notifyRecyclerView'", PullLoadMoreRecyclerView.class);
    target.tvEmptyShow = Utils.findRequiredViewAsType(source, R.id.tv_empty_show, "field 'tvEmptyShow'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlatformNotifyActivity target = this.target;
    // A second unbind finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first means this binding no longer keeps the activity reachable,
    // whatever happens to the fields below.
    this.target = null;

    target.titleBarParent = null;
    target.notifyRecyclerView = null;
    target.tvEmptyShow = null;
  }
}
