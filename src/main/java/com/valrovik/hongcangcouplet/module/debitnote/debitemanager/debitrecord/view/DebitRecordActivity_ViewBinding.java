/*
 * Wires the activity's three view fields to the views with the matching ids, and clears them again
 * on unbind. The one-argument constructor searches the activity window's decor view, and
 * findRequiredViewAsType fails if a view is missing or has the wrong type.
 */
package com.valrovik.hongcangcouplet.module.debitnote.debitemanager.debitrecord.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrovik.hongcangcouplet.R;
import com.valrovik.hongcangcouplet.utils.TitleBar;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class DebitRecordActivity_ViewBinding implements Unbinder {
  private DebitRecordActivity target;

  @UiThread
  public DebitRecordActivity_ViewBinding(DebitRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DebitRecordActivity_ViewBinding(DebitRecordActivity target, View source) {
    this.target = target;

    target.titleBarParent = Utils.findRequiredViewAsType(source, R.id.title_bar_parent, "field 'titleBarParent'", TitleBar.class);
    target.debitRecyclerView = Utils.findRequiredViewAsType(source, R.id.debit_recycler_view, "field 'debitRecyclerView'", PullLoadMoreRecyclerView.class);
    target.tvEmptyShow = Utils.findRequiredViewAsType(source, R.id.debit_record_has_record_tv, "field 'tvEmptyShow'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DebitRecordActivity target = this.target;
    // A second unbind throws instead of passing silently, because target is set to null on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarParent = null;
    target.debitRecyclerView = null;
    target.tvEmptyShow = null;
  }
}
