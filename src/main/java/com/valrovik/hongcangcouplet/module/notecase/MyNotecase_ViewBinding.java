package com.valrovik.hongcangcouplet.module.notecase;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrovik.hongcangcouplet.R;
import com.valrovik.hongcangcouplet.utils.TitleBar;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

/**
 * Binds MyNotecase's views; recharge and withdraw go to onViewClicked.
 */
public class MyNotecase_ViewBinding implements Unbinder {
  private MyNotecase target;

  private View viewBtnRecharge;

  private View viewBtnWithdraw;

  @UiThread
  public MyNotecase_ViewBinding(MyNotecase target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyNotecase_ViewBinding(final MyNotecase target, View source) {
    this.target = target;

    View view;
    target.titleBarParent = Utils.findRequiredViewAsType(source, R.id.title_bar_parent, "field 'titleBarParent'", TitleBar.class);
    target.tvMyBalance = Utils.findRequiredViewAsType(source, R.id.tv_my_balance, "field 'tvMyBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_recharge, "field 'btnRecharge' and method 'onViewClicked'");
    target.btnRecharge = Utils.castView(view, R.id.btn_recharge, "field 'btnRecharge'", TextView.class);
    viewBtnRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_withdraw, "field 'btnWithdraw' and method 'onViewClicked'");
    target.btnWithdraw = Utils.castView(view, R.id.btn_withdraw, "field 'btnWithdraw'", TextView.class);
    viewBtnWithdraw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerRechargeRecord = Utils.findRequiredViewAsType(source, R.id.recycler_recharge_record, "field 'recyclerRechargeRecord'", PullLoadMoreRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyNotecase target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarParent = null;
    target.tvMyBalance = null;
    target.btnRecharge = null;
    target.btnWithdraw = null;
    target.recyclerRechargeRecord = null;

    viewBtnRecharge.setOnClickListener(null);
    viewBtnRecharge = null;
    viewBtnWithdraw.setOnClickListener(null);
    viewBtnWithdraw = null;
  }
}
