/*
 * Fills HelpCenterActivity's annotated fields from a root view and its resources, and clears them
 * on unbind. The views are required: a missing id or a wrong type throws with the field's name.
 */
package com.valrovik.hongcangcouplet.module.systemsetting.settings.view;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrovik.hongcangcouplet.R;
import com.valrovik.hongcangcouplet.utils.TitleBar;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class HelpCenterActivity_ViewBinding implements Unbinder {
  private HelpCenterActivity target;

  @UiThread
  public HelpCenterActivity_ViewBinding(HelpCenterActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpCenterActivity_ViewBinding(HelpCenterActivity target, View source) {
    this.target = target;

    target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.help_center_layout_titlebar, "field 'mTitlebar'", TitleBar.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.help_center_layout_recycleview, "field 'mRecycleView'", PullLoadMoreRecyclerView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // Read from resources, not from a view.
    target.title = res.getString(R.string.help_center);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpCenterActivity target = this.target;
    // A second unbind throws. Only the view fields are cleared; title keeps its value.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitlebar = null;
    target.mRecycleView = null;
  }
}
