/*
 * Binds the list view and empty label of a DeliveryWaitSendFragment to views in the inflated
 * layout, and releases them on unbind. Both lookups are required, so a layout missing either id,
 * or using a different view type, throws at bind time.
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

public class DeliveryWaitSendFragment_ViewBinding implements Unbinder {
  private DeliveryWaitSendFragment target;

  @UiThread
  public DeliveryWaitSendFragment_ViewBinding(DeliveryWaitSendFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.order_mRecyclerView, "field 'mRecyclerView'", PullLoadMoreRecyclerView.class);
    target.tvEmptyShow = Utils.findRequiredViewAsType(source, R.id.tv_empty_show, "field 'tvEmptyShow'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliveryWaitSendFragment target = this.target;
    // A target already set to null means unbind has run before, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.tvEmptyShow = null;
  }
}
