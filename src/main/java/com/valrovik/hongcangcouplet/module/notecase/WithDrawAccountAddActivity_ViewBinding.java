/*
 * Connects WithDrawAccountAddActivity's annotated fields to views in its layout and routes clicks
 * on its two tab containers to onViewClicked. The one-argument constructor looks views up under
 * the window's decor view, and the two-argument one does every lookup against the given source
 * view. unbind clears every field and both click listeners and may run only once, since a second
 * call finds target null and throws.
 */
package com.valrovik.hongcangcouplet.module.notecase;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrovik.hongcangcouplet.R;
import com.valrovik.hongcangcouplet.utils.TitleBar;

public class WithDrawAccountAddActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private WithDrawAccountAddActivity target;

  /**
   * Kept so unbind can remove the click listener from the alipay tab container.
   */
  private View view2131755393;

  /**
   * Kept for the same reason for the wechat tab container.
   */
  private View view2131755396;

  @UiThread
  public WithDrawAccountAddActivity_ViewBinding(WithDrawAccountAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithDrawAccountAddActivity_ViewBinding(final WithDrawAccountAddActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class, so a layout change that drops or retypes one of these views fails here rather
    // than later.
    target.titleBarParent = Utils.findRequiredViewAsType(source, R.id.title_bar_parent, "field 'titleBarParent'", TitleBar.class);
    target.tvWithdrawAccountAlipay = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_account_alipay, "field 'tvWithdrawAccountAlipay'", TextView.class);
    target.viewLineAlipay = Utils.findRequiredView(source, R.id.view_line_alipay, "field 'viewLineAlipay'");
    // The view is looked up once and used for both the field and the click listener; the
    // description names both uses so a missing view reports each of them.
    view = Utils.findRequiredView(source, R.id.rl_withdraw_account_alipay_parent, "field 'rlWithdrawAccountAlipayParent' and method 'onViewClicked'");
    target.rlWithdrawAccountAlipayParent = Utils.castView(view, R.id.rl_withdraw_account_alipay_parent, "field 'rlWithdrawAccountAlipayParent'", RelativeLayout.class);
    view2131755393 = view;
    // DebouncingOnClickListener drops clicks that arrive right after a previous one, so a quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWithdrawAccountWechatPay = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_account_wechat_pay, "field 'tvWithdrawAccountWechatPay'", TextView.class);
    target.viewLineWechat = Utils.findRequiredView(source, R.id.view_line_wechat, "field 'viewLineWechat'");
    view = Utils.findRequiredView(source, R.id.rl_withdraw_account_wechat_parent, "field 'rlWithdrawAccountWechatParent' and method 'onViewClicked'");
    target.rlWithdrawAccountWechatParent = Utils.castView(view, R.id.rl_withdraw_account_wechat_parent, "field 'rlWithdrawAccountWechatParent'", RelativeLayout.class);
    view2131755396 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llWithdrawAccountTypeParent = Utils.findRequiredViewAsType(source, R.id.ll_withdraw_account_type_parent, "field 'llWithdrawAccountTypeParent'", LinearLayout.class);
    target.flWithdrawAccountParent = Utils.findRequiredViewAsType(source, R.id.fl_withdraw_account_parent, "field 'flWithdrawAccountParent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithDrawAccountAddActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarParent = null;
    target.tvWithdrawAccountAlipay = null;
    target.viewLineAlipay = null;
    target.rlWithdrawAccountAlipayParent = null;
    target.tvWithdrawAccountWechatPay = null;
    target.viewLineWechat = null;
    target.rlWithdrawAccountWechatParent = null;
    target.llWithdrawAccountTypeParent = null;
    target.flWithdrawAccountParent = null;

    // Removing the listeners drops the anonymous classes that hold the final target, so the views
    // no longer reach the activity.
    view2131755393.setOnClickListener(null);
    view2131755393 = null;
    view2131755396.setOnClickListener(null);
    view2131755396 = null;
  }
}
