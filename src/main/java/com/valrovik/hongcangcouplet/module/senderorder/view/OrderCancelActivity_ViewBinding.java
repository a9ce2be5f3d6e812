/*
 * Binds OrderCancelActivity's title bar, pull-to-load list and empty-state label to views found by
 * id under a root view, and nulls them in unbind. The activity constructor uses the window's decor
 * view as that root.
 */
package com.valrovik.hongcangcouplet.module.senderorder.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrovik.hongcangcouplet.R;
import com.valrovik.hongcangcouplet.utils.TitleBar;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class OrderCancelActivity_ViewBinding implements Unbinder {
  private OrderCancelActivity target;

  @UiThread
  public OrderCancelActivity_ViewBinding(OrderCancelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderCancelActivity_ViewBinding(OrderCancelActivity target, View source) {
    this.target = target;

    target.titleBarParent = Utils.findRequiredViewAsType(source, R.id.title_bar_parent, "field 'titleBarParent'", TitleBar.class);
    // Each lookup throws if the id is absent or the view has another type. The quoted field name
    // is used in that message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.order_cancel_recycle, "field 'mRecyclerView'", PullLoadMoreRecyclerView.class);
    target.tvEmptyShow = Utils.findRequiredViewAsType(source, R.id.tv_empty_show, "field 'tvEmptyShow'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderCancelActivity target = this.target;
    // target is cleared before the fields, so calling unbind twice throws rather than repeating
    // the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarParent = null;
    target.mRecyclerView = null;
    target.tvEmptyShow = null;
  }
}
