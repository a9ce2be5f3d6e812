/*
 * Looks up the delivery-send order detail screen's views and stores them in the activity's fields,
 * then wires the confirm button's click to the activity's onClick. The one-argument constructor
 * searches the window's decor view; the two-argument one searches any given root. The confirm
 * button is kept in view2131755324 so unbind can detach its listener. unbind reverses every
 * binding and may run only once per instance.
 */
package com.valrovik.hongcangcouplet.module.senderorder.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.valrovik.hongcangcouplet.R;
import com.valrovik.hongcangcouplet.utils.TitleBar;

public class OrderDetailDeliverySendActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  private OrderDetailDeliverySendActivity target;

  private View view2131755324;

  @UiThread
  public OrderDetailDeliverySendActivity_ViewBinding(OrderDetailDeliverySendActivity target) {
    // The decor view is the root of the activity's window, so every lookup below searches the
    // whole screen.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailDeliverySendActivity_ViewBinding(final OrderDetailDeliverySendActivity target,
                                                     View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field in its message, if the id is absent from
    // source or the view has the wrong type.
    target.titleBarParent = Utils.findRequiredViewAsType(source, R.id.order_detail_delivery_bar, "field 'titleBarParent'", TitleBar.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.order_state_flayout, "field 'frameLayout'", FrameLayout.class);
    target.tvShowSenderName = Utils.findRequiredViewAsType(source, R.id.tv_mail_send_name, "field 'tvShowSenderName'", TextView.class);
    target.tvShowSenderPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_mail_send_phoneNo, "field 'tvShowSenderPhoneNum'", TextView.class);
    target.tvShowSenderAddress = Utils.findRequiredViewAsType(source, R.id.tv_mail_send_address, "field 'tvShowSenderAddress'", TextView.class);
    target.tvShowReceiveName = Utils.findRequiredViewAsType(source, R.id.tv_receive_name, "field 'tvShowReceiveName'", TextView.class);
    target.tvShowReceiverPhone = Utils.findRequiredViewAsType(source, R.id.tv_receive_phone, "field 'tvShowReceiverPhone'", TextView.class);
    target.tvShowReceiverAddress = Utils.findRequiredViewAsType(source, R.id.tv_receive_address, "field 'tvShowReceiverAddress'", TextView.class);
    target.tvShowOrderDetailTime = Utils.findRequiredViewAsType(source, R.id.order_send_time, "field 'tvShowOrderDetailTime'", TextView.class);
    target.tbShowOrderGoodsType = Utils.findRequiredViewAsType(source, R.id.tv_order_remark, "field 'tbShowOrderGoodsType'", TextView.class);
    target.tvOrderDetailsWeight = Utils.findRequiredViewAsType(source, R.id.tv_order_details_weight, "field 'tvOrderDetailsWeight'", TextView.class);
    target.totalFree = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'totalFree'", TextView.class);
    target.remarkBtn = Utils.findRequiredViewAsType(source, R.id.tv_order_receive_remark_btn, "field 'remarkBtn'", TextView.class);
    target.textImage = Utils.findRequiredViewAsType(source, R.id.tv_order_receive_checkImg, "field 'textImage'", TextView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.diliver_sending_mapview, "field 'mapView'", MapView.class);
    // The confirm button gets no field on target; only its click is bound, with the reference kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.order_delivery_sure_btn, "method 'onClick'");
    view2131755324 = view;
    // DebouncingOnClickListener filters rapid repeat taps before forwarding them, so a quick
    // double tap does not call target.onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailDeliverySendActivity target = this.target;
    // A second unbind call throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's view fields are null, so any code reading them after unbind
    // sees null.
    target.titleBarParent = null;
    target.frameLayout = null;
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
    target.textImage = null;
    target.mapView = null;

    // Removing the listener drops the anonymous listener, which holds a reference to target.
    view2131755324.setOnClickListener(null);
    view2131755324 = null;
  }
}
