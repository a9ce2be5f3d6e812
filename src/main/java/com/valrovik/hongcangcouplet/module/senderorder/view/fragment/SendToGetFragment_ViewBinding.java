/*
 * Connects a SendToGetFragment to its inflated layout. The constructor finds the recycler view and
 * the empty-state text by id and stores them in the fragment's fields, failing at once if either
 * view is missing or has the wrong type. unbind sets those fields back to null.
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

public class SendToGetFragment_ViewBinding implements Unbinder {
  private SendToGetFragment target;

  @UiThread
  public SendToGetFragment_ViewBinding(SendToGetFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.order_mRecyclerView, "field 'mRecyclerView'", PullLoadMoreRecyclerView.class);
    target.tvEmptyShow = Utils.findRequiredViewAsType(source, R.id.tv_empty_show, "field 'tvEmptyShow'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendToGetFragment target = this.target;
    // A binding can be cleared only once. target is nulled first, so a second unbind throws
    // instead of touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.tvEmptyShow = null;
  }
}
