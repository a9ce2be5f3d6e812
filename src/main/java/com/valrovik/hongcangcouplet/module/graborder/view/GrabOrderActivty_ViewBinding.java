/*
 * Binds the three views the activity needs onto its fields by id and clears them again on unbind.
 * The one-argument constructor searches from the window's decor view. Each lookup requires the
 * view to exist with the stated type, and the field-name string labels the failure.
 */
package com.valrovik.hongcangcouplet.module.graborder.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrovik.hongcangcouplet.R;
import com.valrovik.hongcangcouplet.utils.TitleBar;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class GrabOrderActivty_ViewBinding implements Unbinder {
  private GrabOrderActivty target;

  @UiThread
  public GrabOrderActivty_ViewBinding(GrabOrderActivty target) {
    // Uses the whole window as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GrabOrderActivty_ViewBinding(GrabOrderActivty target, View source) {
    this.target = target;

    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.grab_order_activity_recycleview, "field 'mRecycleView'", PullLoadMoreRecyclerView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.grab_order_activity_title, "field 'mTitleBar'", TitleBar.class);
    target.tvEmptyShow = Utils.findRequiredViewAsType(source, R.id.tv_order_empty_show, "field 'tvEmptyShow'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GrabOrderActivty target = this.target;
    // A second unbind throws rather than doing nothing, because target is nulled after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to these views after unbind.
    target.mRecycleView = null;
    target.mTitleBar = null;
    target.tvEmptyShow = null;
  }
}
