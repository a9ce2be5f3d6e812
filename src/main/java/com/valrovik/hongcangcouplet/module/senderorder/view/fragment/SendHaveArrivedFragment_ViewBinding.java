/*
 * Binds SendHaveArrivedFragment's views. The constructor finds the list and the empty-text view by
 * id in source and sets them on the fragment, throwing if either is missing or of the wrong type.
 * unbind clears both fields and the stored target.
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

public class SendHaveArrivedFragment_ViewBinding implements Unbinder {
  private SendHaveArrivedFragment target;

  @UiThread
  public SendHaveArrivedFragment_ViewBinding(SendHaveArrivedFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.order_mRecyclerView, "field 'mRecyclerView'", PullLoadMoreRecyclerView.class);
    target.tvEmptyShow = Utils.findRequiredViewAsType(source, R.id.tv_empty_show, "field 'tvEmptyShow'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendHaveArrivedFragment target = this.target;
    // A repeated unbind throws, because the first call already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.tvEmptyShow = null;
  }
}
