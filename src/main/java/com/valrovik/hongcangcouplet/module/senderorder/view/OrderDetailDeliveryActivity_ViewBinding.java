/*
 * Binds the views of an order-in-delivery detail screen, including a map view, to
 * OrderDetailDeliveryActivity and wires its two buttons to the activity's onClick. The constructor
 * finds each view in the source view and keeps the two button views in its own fields. It also
 * attaches debouncing listeners that pass the clicked view on to the activity. unbind nulls every
 * field on the activity, then removes those listeners through the kept button views, which must
 * still be non-null at that point.
 */
package com.valrovik.hongcangcouplet.module.senderorder.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.valrovik.hongcangcouplet.R;
import com.valrovik.hongcangcouplet.utils.TitleBar;

public class OrderDetailDeliveryActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  private OrderDetailDeliveryActivity target;

  /**
   * Kept apart from target.cancel_btn so unbind can still detach the listener after the activity's
   * field has been nulled.
   */
  private View cancelBtnView;

  private View startSendBtnView;

  @UiThread
  public OrderDetailDeliveryActivity_ViewBinding(OrderDetailDeliveryActivity target) {
    // Uses the window's root view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous click listeners below capture it.
   */
  @UiThread
  public OrderDetailDeliveryActivity_ViewBinding(final OrderDetailDeliveryActivity target,
      View source) {
    this.target = target;

    target.titleBarParent = Utils.findRequiredViewAsType(source, R.id.order_detail_delivery_bar, "field 'titleBarParent'", TitleBar.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.order_state_flayout, "field 'frameLayout'", FrameLayout.class);
    View view;
    // findRequiredView checks only that the id exists, and castView then checks the type;
    // splitting the steps keeps the plain View for the listener while the typed view goes into the
    // activity's field.
    view = Utils.findRequiredView(source, R.id.order_delivery_cancel_btn, "field 'cancel_btn' and method 'onClick'");
    target.cancel_btn = Utils.castView(view, R.id.order_delivery_cancel_btn, "field 'cancel_btn'", RelativeLayout.class);
    cancelBtnView = view;
    // The debouncing listener ignores clicks that arrive before the main thread has run its reset
    // after the previous click, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons call the same method with the clicked view, so onClick has to tell them
        // apart itself, for example by the view's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_start_send_btn, "field 'start_sendBtn' and method 'onClick'");
    target.start_sendBtn = Utils.castView(view, R.id.order_start_send_btn, "field 'start_sendBtn'", RelativeLayout.class);
    startSendBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The element with this id must be the map library's MapView, or the lookup throws.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.activity_order_detail_map_layout, "field 'mapView'", MapView.class);
    target.tvShowSenderName = Utils.findRequiredViewAsType(source, R.id.tv_mail_send_name, "field 'tvShowSenderName'", TextView.class);
    target.tvShowSenderPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_mail_send_phoneNo, "field 'tvShowSenderPhoneNum'", TextView.class);
    target.tvShowSenderAddress = Utils.findRequiredViewAsType(source, R.id.tv_mail_send_address, "field 'tvShowSenderAddress'", TextView.class);
    target.tvShowReceiveName = Utils.findRequiredViewAsType(source, R.id.tv_receive_name, "field 'tvShowReceiveName'", TextView.class);
    target.tvShowReceiverPhone = Utils.findRequiredViewAsType(source, R.id.tv_receive_phone, "field 'tvShowReceiverPhone'", TextView.class);
    target.tvShowReceiverAddress = Utils.findRequiredViewAsType(source, R.id.tv_receive_address, "field 'tvShowReceiverAddress'", TextView.class);
    // The time text is read from order_send_time here, while the cancel screen reads
    // order_detail_time.
    target.tvShowOrderDetailTime = Utils.findRequiredViewAsType(source, R.id.order_send_time, "field 'tvShowOrderDetailTime'", TextView.class);
    target.tbShowOrderGoodsType = Utils.findRequiredViewAsType(source, R.id.tv_order_remark, "field 'tbShowOrderGoodsType'", TextView.class);
    target.tvOrderDetailsWeight = Utils.findRequiredViewAsType(source, R.id.tv_order_details_weight, "field 'tvOrderDetailsWeight'", TextView.class);
    target.totalFree = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'totalFree'", TextView.class);
    target.remarkBtn = Utils.findRequiredViewAsType(source, R.id.tv_order_receive_remark_btn, "field 'remarkBtn'", TextView.class);
    target.remarkimage = Utils.findRequiredViewAsType(source, R.id.tv_order_receive_checkImg, "field 'remarkimage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailDeliveryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so a repeated unbind fails at the check above.
    this.target = null;

    target.titleBarParent = null;
    target.frameLayout = null;
    target.cancel_btn = null;
    target.start_sendBtn = null;
    target.mapView = null;
    target.tvShowSenderName = null;
    target.tvShowSenderPhoneNum = null;
    target.tvShowSenderAddress = null;
    target.tvShowReceiveName = null;
    target.tvShowReceiverPhone = null;
    target.tvShowReceiverAddress = null;
    target.tvShowOrderDetailTime = null;
    target.tbShowOrderGoodsType = null;
    target.tvOrderDetailsWeight = null;
    target.totalFree = null;
    target.remarkBtn = null;
    target.remarkimage = null;

    // The views are reached through this object's own fields, so this still works after the
    // activity's fields are nulled; removing the listeners stops them from keeping the captured
    // activity reachable.
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
    startSendBtnView.setOnClickListener(null);
    startSendBtnView = null;
  }
}
