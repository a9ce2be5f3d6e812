/*
 * Connects ConfirmOrderActivity's view fields to the views in its layout and routes clicks on the
 * recharge and submit views to onViewClicked. The constructor looks up each view by id under a
 * root view and assigns it to the matching field, throwing if a required view is missing or has
 * the wrong type. unbind reverses this. The two clickable views are also kept in their own fields
 * so unbind can detach their listeners after the activity's fields are cleared. unbind may run
 * only once.
 */
package com.valrovik.hongcangcouplet.module.confirmorder.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrovik.hongcangcouplet.R;
import com.valrovik.hongcangcouplet.utils.AutoSplitTv;
import com.valrovik.hongcangcouplet.utils.TitleBar;

public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private ConfirmOrderActivity target;

  /**
   * Recharge view, kept only so unbind can remove its click listener.
   */
  private View view2131755717;

  /**
   * Submit view, kept for the same reason.
   */
  private View view2131755232;

  @UiThread
  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is absent, and castView then checks
    // that the found view is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_order_balance_recharge, "field 'tvOrderBalanceRecharge' and method 'onViewClicked'");
    target.tvOrderBalanceRecharge = Utils.castView(view, R.id.tv_order_balance_recharge, "field 'tvOrderBalanceRecharge'", TextView.class);
    view2131755717 = view;
    // A debounced listener, so rapid repeated taps are not each delivered. Both bound views call
    // the same onViewClicked, which dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm_order_submit, "field 'tvConfirmOrderSubmit' and method 'onViewClicked'");
    target.tvConfirmOrderSubmit = Utils.castView(view, R.id.tv_confirm_order_submit, "field 'tvConfirmOrderSubmit'", TextView.class);
    view2131755232 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining fields have no click handler, so a single type-checked lookup is enough for
    // each.
    target.titleBarParent = Utils.findRequiredViewAsType(source, R.id.title_bar_parent, "field 'titleBarParent'", TitleBar.class);
    target.tvMailName = Utils.findRequiredViewAsType(source, R.id.tv_mail_name, "field 'tvMailName'", TextView.class);
    target.tvMailPhone = Utils.findRequiredViewAsType(source, R.id.tv_mail_phone, "field 'tvMailPhone'", TextView.class);
    target.tvMailAddress = Utils.findRequiredViewAsType(source, R.id.tv_mail_address, "field 'tvMailAddress'", AutoSplitTv.class);
    target.tvReceiverName = Utils.findRequiredViewAsType(source, R.id.tv_receiver_name, "field 'tvReceiverName'", TextView.class);
    target.tvReceiverPhone = Utils.findRequiredViewAsType(source, R.id.tv_receiver_phone, "field 'tvReceiverPhone'", TextView.class);
    target.tvReceiverAddress = Utils.findRequiredViewAsType(source, R.id.tv_receiver_address, "field 'tvReceiverAddress'", AutoSplitTv.class);
    target.tvOrderReceiverTime = Utils.findRequiredViewAsType(source, R.id.tv_order_receiver_time, "field 'tvOrderReceiverTime'", TextView.class);
    target.tvOrderGoodsType = Utils.findRequiredViewAsType(source, R.id.tv_order_goods_type, "field 'tvOrderGoodsType'", TextView.class);
    target.tvOrderGoodWeight = Utils.findRequiredViewAsType(source, R.id.tv_order_good_weight, "field 'tvOrderGoodWeight'", TextView.class);
    target.tvOrderGoodPath = Utils.findRequiredViewAsType(source, R.id.tv_order_good_path, "field 'tvOrderGoodPath'", TextView.class);
    target.tvOrderGoodCost = Utils.findRequiredViewAsType(source, R.id.tv_order_good_cost, "field 'tvOrderGoodCost'", TextView.class);
    target.tvOrderInsurance = Utils.findRequiredViewAsType(source, R.id.tv_order_insurance, "field 'tvOrderInsurance'", TextView.class);
    target.tvOrderInsuranceCost = Utils.findRequiredViewAsType(source, R.id.tv_order_insurance_cost, "field 'tvOrderInsuranceCost'", TextView.class);
    target.tvOrderBalance = Utils.findRequiredViewAsType(source, R.id.tv_order_balance, "field 'tvOrderBalance'", TextView.class);
    target.tvOrderTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_total_money, "field 'tvOrderTotalMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmOrderActivity target = this.target;
    // Calling unbind twice fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding onto its views after unbinding.
    target.tvOrderBalanceRecharge = null;
    target.tvConfirmOrderSubmit = null;
    target.titleBarParent = null;
    target.tvMailName = null;
    target.tvMailPhone = null;
    target.tvMailAddress = null;
    target.tvReceiverName = null;
    target.tvReceiverPhone = null;
    target.tvReceiverAddress = null;
    target.tvOrderReceiverTime = null;
    target.tvOrderGoodsType = null;
    target.tvOrderGoodWeight = null;
    target.tvOrderGoodPath = null;
    target.tvOrderGoodCost = null;
    target.tvOrderInsurance = null;
    target.tvOrderInsuranceCost = null;
    target.tvOrderBalance = null;
    target.tvOrderTotalMoney = null;

    // The listeners are removed too, since each one holds a reference back to the activity.
    view2131755717.setOnClickListener(null);
    view2131755717 = null;
    view2131755232.setOnClickListener(null);
    view2131755232 = null;
  }
}
