/*
 * Butter Knife binding for InviteSuccessActivity. It fills the activity's title bar, recycler and
 * empty-hint fields from the view tree by id, and unbind clears them.
 */
package com.valrovik.hongcangcouplet.module.popularize.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrovik.hongcangcouplet.R;
import com.valrovik.hongcangcouplet.utils.TitleBar;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class InviteSuccessActivity_ViewBinding implements Unbinder {
  private InviteSuccessActivity target;

  @UiThread
  public InviteSuccessActivity_ViewBinding(InviteSuccessActivity target) {
    // Uses the window's decor view as the search root, which requires the content view to be set
    // already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteSuccessActivity_ViewBinding(InviteSuccessActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view has the wrong class; the quoted text names the field
    // in that message.
    target.titleBarParent = Utils.findRequiredViewAsType(source, R.id.title_bar_parent, "field 'titleBarParent'", TitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.invite_recycler_view, "field 'mRecyclerView'", PullLoadMoreRecyclerView.class);
    target.tvEmptyShow = Utils.findRequiredViewAsType(source, R.id.tv_empty_show, "field 'tvEmptyShow'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteSuccessActivity target = this.target;
    // Guards against a second unbind, since target is set to null on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarParent = null;
    target.mRecyclerView = null;
    target.tvEmptyShow = null;
  }
}
