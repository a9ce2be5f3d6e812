/*
 * Binds the list view and empty label of a DeliverySendingFragment to views found in a root view,
 * and clears both on unbind. Each lookup throws if its id is missing from source or the view has
 * another type, so the layout must contain both ids.
 */
package com.valrovik.hongcangcouplet.module.senderorder.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrovik.hongcangcouplet.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class DeliverySendingFragment_ViewBinding implements Unbinder {
  private DeliverySendingFragment target;

  @UiThread
  public DeliverySendingFragment_ViewBinding(DeliverySendingFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.order_mRecyclerView, "field 'mRecyclerView'", PullLoadMoreRecyclerView.class);
    target.tvEmptyShow = Utils.findRequiredViewAsType(source, R.id.tv_empty_show, "field 'tvEmptyShow'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliverySendingFragment target = this.target;
    // The first unbind nulls target, so a second call fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.tvEmptyShow = null;
  }
}
