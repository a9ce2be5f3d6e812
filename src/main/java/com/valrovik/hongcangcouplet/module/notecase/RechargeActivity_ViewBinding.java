package com.valrovik.hongcangcouplet.module.notecase;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrovik.hongcangcouplet.R;
import com.valrovik.hongcangcouplet.utils.TitleBar;

/**
 * Binds RechargeActivity's views; the amounts, pay modes and confirm go to onViewClicked.
 */
public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  private View viewTvRecharge50;

  private View viewTvRecharge100;

  private View viewTvRecharge150;

  private View viewTvRecharge200;

  private View viewRlWechatPayMode;

  private View viewRlAlipayMode;

  private View viewBtnConfirmRecharge;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    target.titleBarParent = Utils.findRequiredViewAsType(source, R.id.title_bar_parent, "field 'titleBarParent'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.tv_recharge_50, "field 'tvRecharge50' and method 'onViewClicked'");
    target.tvRecharge50 = Utils.castView(view, R.id.tv_recharge_50, "field 'tvRecharge50'", TextView.class);
    viewTvRecharge50 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recharge_100, "field 'tvRecharge100' and method 'onViewClicked'");
    target.tvRecharge100 = Utils.castView(view, R.id.tv_recharge_100, "field 'tvRecharge100'", TextView.class);
    viewTvRecharge100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recharge_150, "field 'tvRecharge150' and method 'onViewClicked'");
    target.tvRecharge150 = Utils.castView(view, R.id.tv_recharge_150, "field 'tvRecharge150'", TextView.class);
    viewTvRecharge150 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recharge_200, "field 'tvRecharge200' and method 'onViewClicked'");
    target.tvRecharge200 = Utils.castView(view, R.id.tv_recharge_200, "field 'tvRecharge200'", TextView.class);
    viewTvRecharge200 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etCustomSum = Utils.findRequiredViewAsType(source, R.id.et_custom_sum, "field 'etCustomSum'", EditText.class);
    target.cbWechatPay = Utils.findRequiredViewAsType(source, R.id.cb_wechat_pay, "field 'cbWechatPay'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.rl_wechat_pay_mode, "field 'rlWechatPayMode' and method 'onViewClicked'");
    target.rlWechatPayMode = Utils.castView(view, R.id.rl_wechat_pay_mode, "field 'rlWechatPayMode'", RelativeLayout.class);
    viewRlWechatPayMode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbAlipay = Utils.findRequiredViewAsType(source, R.id.cb_alipay, "field 'cbAlipay'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.rl_alipay_mode, "field 'rlAlipayMode' and method 'onViewClicked'");
    target.rlAlipayMode = Utils.castView(view, R.id.rl_alipay_mode, "field 'rlAlipayMode'", RelativeLayout.class);
    viewRlAlipayMode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm_recharge, "field 'btnConfirmRecharge' and method 'onViewClicked'");
    target.btnConfirmRecharge = Utils.castView(view, R.id.btn_confirm_recharge, "field 'btnConfirmRecharge'", Button.class);
    viewBtnConfirmRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linearTopParent = Utils.findRequiredViewAsType(source, R.id.linear_top_parent, "field 'linearTopParent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarParent = null;
    target.tvRecharge50 = null;
    target.tvRecharge100 = null;
    target.tvRecharge150 = null;
    target.tvRecharge200 = null;
    target.etCustomSum = null;
    target.cbWechatPay = null;
    target.rlWechatPayMode = null;
    target.cbAlipay = null;
    target.rlAlipayMode = null;
    target.btnConfirmRecharge = null;
    target.linearTopParent = null;

    viewTvRecharge50.setOnClickListener(null);
    viewTvRecharge50 = null;
    viewTvRecharge100.setOnClickListener(null);
    viewTvRecharge100 = null;
    viewTvRecharge150.setOnClickListener(null);
    viewTvRecharge150 = null;
    viewTvRecharge200.setOnClickListener(null);
    viewTvRecharge200 = null;
    viewRlWechatPayMode.setOnClickListener(null);
    viewRlWechatPayMode = null;
    viewRlAlipayMode.setOnClickListener(null);
    viewRlAlipayMode = null;
    viewBtnConfirmRecharge.setOnClickListener(null);
    viewBtnConfirmRecharge = null;
  }
}
