/*
 * Wires the views of an OrderDetailReceiveActivity into its fields and sends clicks on two views
 * to the activity's onClick method. The constructor looks up each required view by resource id
 * under a source view, which is the window's decor view by default. It keeps the two clickable
 * views so that unbind can detach their listeners later. unbind may run only once: it clears the
 * target reference first, then nulls every bound field, then removes both click listeners.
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

public class OrderDetailReceiveActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a second call.
   */
  private OrderDetailReceiveActivity target;

  /**
   * Kept only so that unbind can remove the listener set on this view.
   */
  private View view7f100255;

  private View view7f100257;

  @UiThread
  public OrderDetailReceiveActivity_ViewBinding(OrderDetailReceiveActivity target) {
    // Delegates with the decor view as the root, so every lookup searches the whole window of the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailReceiveActivity_ViewBinding(final OrderDetailReceiveActivity target,
      View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if the id is missing or the view is not of the given
    // class; the quoted text names the field in that error.
    target.titleBarParent = Utils.findRequiredViewAsType(source, R.id.order_detail_receive_bar, "field 'titleBarParent'", TitleBar.class);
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
    target.mapView = Utils.findRequiredViewAsType(source, R.id.activity_order_detail_receive, "field 'mapView'", MapView.class);
    // Both click bindings reuse the local view variable and call the same onClick, so the activity
    // must tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_order_receive_remark_btn, "method 'onClick'");
    view7f100255 = view;
    // DebouncingOnClickListener ignores further clicks that arrive before it re-enables itself, so
    // a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_receive_checkImg, "method 'onClick'");
    view7f100257 = view;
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
    OrderDetailReceiveActivity target = this.target;
    // A second unbind fails fast instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding no longer holds the activity.
    this.target = null;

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
    target.mapView = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which capture
    // target.
    view7f100255.setOnClickListener(null);
    view7f100255 = null;
    view7f100257.setOnClickListener(null);
    view7f100257 = null;
  }
}
