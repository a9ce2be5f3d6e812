/*
 * Attaches three views of a SendNotifyActivity to its fields and later detaches them. The
 * one-argument constructor searches the activity window's decor view. The two-argument constructor
 * looks up the title bar, the pull-to-load list and the empty-state text by id and type, and fails
 * if a view is missing. unbind drops the target and nulls those fields.
 */
package com.valrovik.hongcangcouplet.module.news.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrovik.hongcangcouplet.R;
import com.valrovik.hongcangcouplet.utils.TitleBar;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class SendNotifyActivity_ViewBinding implements Unbinder {
  private SendNotifyActivity target;

  @UiThread
  public SendNotifyActivity_ViewBinding(SendNotifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendNotifyActivity_ViewBinding(SendNotifyActivity target, View source) {
    this.target = target;

    target.titleBarParent =
        Utils.findRequiredViewAsType(source, R.id.title_bar_parent, "field 'titleBarParent'",
        TitleBar.class);
    target.notifyRecyclerView =
        Utils.findRequiredViewAsType(source, R.id.notify_recycler_view, "field 'notifyRecyclerView'",
        PullLoadMoreRecyclerView.class);
    target.tvEmptyShow = Utils.findRequiredViewAsType(source, R.id.tv_empty_show, "field 'tvEmptyShow'",
        TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    SendNotifyActivity target = this.target;
    // Because this.target is cleared first, unbind can succeed once only; a second call throws
    // instead.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarParent = null;
    target.notifyRecyclerView = null;
    target.tvEmptyShow = null;
  }
}
