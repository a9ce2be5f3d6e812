/*
 * Binds the views of an order-detail screen with a cancel remark and a republish control to fields
 * of OrderDetailCancelActivity, and clears them again. The constructor looks up each required view
 * by resource id inside a source view and stores it in the activity's field. unbind later nulls
 * the same fields and drops its own reference, so the two methods must be kept in step whenever a
 * field is added or removed. No click listeners are attached here, so unbind has nothing else to
 * release.
 */
package com.valrovik.hongcangcouplet.module.senderorder.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrovik.hongcangcouplet.R;
import com.valrovik.hongcangcouplet.utils.TitleBar;

public class OrderDetailCancelActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null afterwards marks the binding as cleared.
   */
  private OrderDetailCancelActivity target;

  @UiThread
  public OrderDetailCancelActivity_ViewBinding(OrderDetailCancelActivity target) {
    // The decor view is the window's root, so every id in the activity's content layout can be
    // found under it; the content view must already be set or each required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailCancelActivity_ViewBinding(OrderDetailCancelActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if the id is missing from
    // source or the view is not of the given type, so a layout change fails here at bind time
    // rather than as a later null access.
    target.titleBarParent = Utils.findRequiredViewAsType(source, R.id.order_detail_cancel_bar, "field 'titleBarParent'", TitleBar.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.order_state_flayout, "field 'frameLayout'", FrameLayout.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_order_remark_btn, "field 'tv_remark'", TextView.class);
    target.tv_checkImg = Utils.findRequiredViewAsType(source, R.id.tv_order_checkimg, "field 'tv_checkImg'", TextView.class);
    target.tvShowSenderName = Utils.findRequiredViewAsType(source, R.id.tv_mail_send_name, "field 'tvShowSenderName'", TextView.class);
    target.tvShowSenderPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_mail_send_phoneNo, "field 'tvShowSenderPhoneNum'", TextView.class);
    target.tvShowSenderAddress = Utils.findRequiredViewAsType(source, R.id.tv_mail_send_address, "field 'tvShowSenderAddress'", TextView.class);
    target.tvShowReceiveName = Utils.findRequiredViewAsType(source, R.id.tv_receive_name, "field 'tvShowReceiveName'", TextView.class);
    target.tvShowReceiverPhone = Utils.findRequiredViewAsType(source, R.id.tv_receive_phone, "field 'tvShowReceiverPhone'", TextView.class);
    target.tvShowReceiverAddress = Utils.findRequiredViewAsType(source, R.id.tv_receive_address, "field 'tvShowReceiverAddress'", TextView.class);
    target.tvShowOrderDetailTime = Utils.findRequiredViewAsType(source, R.id.order_detail_time, "field 'tvShowOrderDetailTime'", TextView.class);
    target.tbShowOrderGoodsType = Utils.findRequiredViewAsType(source, R.id.tv_order_remark, "field 'tbShowOrderGoodsType'", TextView.class);
    target.tvOrderDetailsWeight = Utils.findRequiredViewAsType(source, R.id.tv_order_details_weight, "field 'tvOrderDetailsWeight'", TextView.class);
    target.tvMillageFree = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_yf, "field 'tvMillageFree'", TextView.class);
    target.tvInsuranceDetails = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_bx, "field 'tvInsuranceDetails'", TextView.class);
    target.transportFrees = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_yfprice, "field 'transportFrees'", TextView.class);
    target.insuranceFree = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_bxprice, "field 'insuranceFree'", TextView.class);
    target.totalFree = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'totalFree'", TextView.class);
    target.cancelRemark = Utils.findRequiredViewAsType(source, R.id.cancel_remark, "field 'cancelRemark'", TextView.class);
    // Bound as RelativeLayout, so the element with this id must be a RelativeLayout or a subclass
    // of it.
    target.republicBtn = Utils.findRequiredViewAsType(source, R.id.order_republic_btn, "field 'republicBtn'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailCancelActivity target = this.target;
    // A second call to unbind fails here instead of quietly nulling fields on an already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this object keeps no reference to the activity once unbinding
    // is done.
    this.target = null;

    // Nulling each field lets the views be collected after the activity is gone; every view field
    // set in the constructor needs a matching line here.
    target.titleBarParent = null;
    target.frameLayout = null;
    target.tv_remark = null;
    target.tv_checkImg = null;
    target.tvShowSenderName = null;
    target.tvShowSenderPhoneNum = null;
    target.tvShowSenderAddress = null;
    target.tvShowReceiveName = null;
    target.tvShowReceiverPhone = null;
    target.tvShowReceiverAddress = null;
    target.tvShowOrderDetailTime = null;
    target.tbShowOrderGoodsType = null;
    target.tvOrderDetailsWeight = null;
    target.tvMillageFree = null;
    target.tvInsuranceDetails = null;
    target.transportFrees = null;
    target.insuranceFree = null;
    target.totalFree = null;
    target.cancelRemark = null;
    target.republicBtn = null;
  }
}
