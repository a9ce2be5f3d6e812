/*
 * Butter Knife binding for InviteAwardActivity. The constructor looks up the title bar, the
 * pull-to-load list and the empty hint by id and writes them into the activity's fields, and
 * unbind sets those fields back to null.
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

public class InviteAwardActivity_ViewBinding implements Unbinder {
  private InviteAwardActivity target;

  @UiThread
  public InviteAwardActivity_ViewBinding(InviteAwardActivity target) {
    // Searches the window's decor view, so this only works after the activity's content view has
    // been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteAwardActivity_ViewBinding(InviteAwardActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name is used in that error.
    target.titleBarParent = Utils.findRequiredViewAsType(source, R.id.title_bar_parent, "field 'titleBarParent'", TitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.invite_recycler_view, "field 'mRecyclerView'", PullLoadMoreRecyclerView.class);
    target.tvEmptyShow = Utils.findRequiredViewAsType(source, R.id.tv_empty_show, "field 'tvEmptyShow'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteAwardActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarParent = null;
    target.mRecyclerView = null;
    target.tvEmptyShow = null;
  }
}
