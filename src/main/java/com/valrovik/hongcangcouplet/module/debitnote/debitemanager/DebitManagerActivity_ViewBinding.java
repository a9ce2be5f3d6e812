/*
 * Connects the DebitManagerActivity fields to the views in its layout and routes clicks on the
 * select-all row and the next button to onViewClicked. The one-argument constructor uses the
 * window's decor view as the search root. Every lookup is required, so a missing id or a wrong
 * view type fails inside the constructor. unbind clears every field and listener and may run only
 * once.
 */
package com.valrovik.hongcangcouplet.module.debitnote.debitemanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrovik.hongcangcouplet.R;
import com.valrovik.hongcangcouplet.utils.TitleBar;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class DebitManagerActivity_ViewBinding implements Unbinder {
  private DebitManagerActivity target;

  /**
   * The two clickable views are kept here so unbind can detach their listeners after the target's
   * fields have been cleared.
   */
  private View rlDebitAllSelectParentView;

  private View tvDebitNextView;

  @UiThread
  public DebitManagerActivity_ViewBinding(DebitManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DebitManagerActivity_ViewBinding(final DebitManagerActivity target, View source) {
    this.target = target;

    View view;
    target.titleBarParent = Utils.findRequiredViewAsType(source, R.id.title_bar_parent, "field 'titleBarParent'", TitleBar.class);
    target.debitRecyclerView = Utils.findRequiredViewAsType(source, R.id.debit_recycler_view, "field 'debitRecyclerView'", PullLoadMoreRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_debit_all_select_parent, "field 'rlDebitAllSelectParent' and method 'onViewClicked'");
    target.rlDebitAllSelectParent = Utils.castView(view, R.id.rl_debit_all_select_parent, "field 'rlDebitAllSelectParent'", RelativeLayout.class);
    rlDebitAllSelectParentView = view;
    // DebouncingOnClickListener filters out repeated rapid clicks and then forwards the clicked
    // view to onViewClicked, whose id picks the branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbDebitAllSelect = Utils.findRequiredViewAsType(source, R.id.cb_debit_all_select, "field 'cbDebitAllSelect'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_debit_next, "field 'tvDebitNext' and method 'onViewClicked'");
    target.tvDebitNext = Utils.castView(view, R.id.tv_debit_next, "field 'tvDebitNext'", TextView.class);
    tvDebitNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvEmptyShow = Utils.findRequiredViewAsType(source, R.id.debit_has_record_tv, "field 'tvEmptyShow'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DebitManagerActivity target = this.target;
    // A second call finds target null and throws, so unbind must run exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarParent = null;
    target.debitRecyclerView = null;
    target.rlDebitAllSelectParent = null;
    target.cbDebitAllSelect = null;
    target.tvDebitNext = null;
    target.tvEmptyShow = null;

    // Listeners are removed through the saved view references, because the target fields were
    // already nulled above.
    rlDebitAllSelectParentView.setOnClickListener(null);
    rlDebitAllSelectParentView = null;
    tvDebitNextView.setOnClickListener(null);
    tvDebitNextView = null;
  }
}
