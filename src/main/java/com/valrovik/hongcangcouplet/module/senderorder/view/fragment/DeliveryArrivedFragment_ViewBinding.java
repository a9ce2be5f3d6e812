/*
 * Assigns the recycler view and empty-hint fields of DeliveryArrivedFragment from the view passed
 * in, and clears them on unbind. The fragment calls ButterKnife.bind with its inflated layout, so
 * both ids must be present in that layout.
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

public class DeliveryArrivedFragment_ViewBinding implements Unbinder {
  private DeliveryArrivedFragment target;

  @UiThread
  public DeliveryArrivedFragment_ViewBinding(DeliveryArrivedFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.order_mRecyclerView, "field 'mRecyclerView'", PullLoadMoreRecyclerView.class);
    target.tvEmptyShow = Utils.findRequiredViewAsType(source, R.id.tv_empty_show, "field 'tvEmptyShow'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliveryArrivedFragment target = this.target;
    // A second unbind throws instead of nulling the fields again, because the target reference is
    // cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.tvEmptyShow = null;
  }
}
