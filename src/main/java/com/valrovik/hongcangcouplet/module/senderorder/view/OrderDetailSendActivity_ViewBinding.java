/*
 * Looks up the order-detail screen's views by id and stores them in the activity's fields, and
 * routes clicks on three views to the activity's onViewClick. The constructor does all the
 * binding: it searches the source view tree (by default the window's decor view) and throws when a
 * required view is missing or has the wrong type. The three clickable views are also kept here so
 * that unbind can detach their listeners. unbind clears the activity's fields and listeners, and
 * it may run only once, because the cleared target reference marks the bindings as gone.
 */
package com.valrovik.hongcangcouplet.module.senderorder.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrovik.hongcangcouplet.R;
import com.valrovik.hongcangcouplet.utils.CircleImageView;
import com.valrovik.hongcangcouplet.utils.TitleBar;

public class OrderDetailSendActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind reads it to tell whether the bindings were
   * already cleared.
   */
  private OrderDetailSendActivity target;

  /**
   * Cancel button, kept so unbind can remove the click listener set on it.
   */
  private View view2131755313;

  /**
   * Remark button; it has no field on the activity, so this reference is the only way unbind can
   * reach its listener.
   */
  private View view2131755609;

  /**
   * Check-image view; like the remark button, it is held only so its listener can be removed.
   */
  private View view2131755610;

  @UiThread
  public OrderDetailSendActivity_ViewBinding(OrderDetailSendActivity target) {
    // Binds against the decor view, so the activity's layout must already be set when this runs,
    // or every required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailSendActivity_ViewBinding(final OrderDetailSendActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is not of the given class; the quoted
    // text names the field in that error.
    target.titleBarParent = Utils.findRequiredViewAsType(source, R.id.title_bar_parent, "field 'titleBarParent'", TitleBar.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.order_state_flayout, "field 'frameLayout'", FrameLayout.class);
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
    target.layout = Utils.findRequiredViewAsType(source, R.id.order_details_header_layout_id, "field 'layout'", LinearLayout.class);
    target.deliverPhone = Utils.findRequiredViewAsType(source, R.id.order_details_header_layout_deliver_phone, "field 'deliverPhone'", TextView.class);
    target.phoneIconImage = Utils.findRequiredViewAsType(source, R.id.order_details_header_layout_deliver_phone_icon, "field 'phoneIconImage'", CircleImageView.class);
    target.deleberName = Utils.findRequiredViewAsType(source, R.id.order_details_header_layout_deliver_name, "field 'deleberName'", TextView.class);
    target.deliberIcon = Utils.findRequiredViewAsType(source, R.id.order_details_header_layout_deliver_icon, "field 'deliberIcon'", ImageView.class);
    target.deliverMapLayout = Utils.findRequiredViewAsType(source, R.id.order_details_header_layout_map_search, "field 'deliverMapLayout'", LinearLayout.class);
    // Fetched once as a plain View, so the same instance becomes the RelativeLayout field and also
    // carries the click listener.
    view = Utils.findRequiredView(source, R.id.order_cancel_btn, "field 'mCancelBtn' and method 'onViewClick'");
    target.mCancelBtn = Utils.castView(view, R.id.order_cancel_btn, "field 'mCancelBtn'", RelativeLayout.class);
    view2131755313 = view;
    // The debouncing listener ignores rapid repeated taps, so a double tap does not run
    // onViewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three views share this handler, so onViewClick must tell them apart by the clicked
        // view's id.
        target.onViewClick(p0);
      }
    });
    target.textView = Utils.findRequiredViewAsType(source, R.id.order_cancel_btn_content, "field 'textView'", TextView.class);
    // Only a listener is attached here; no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.tv_order_remark_btn, "method 'onViewClick'");
    view2131755609 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_checkimg, "method 'onViewClick'");
    view2131755610 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailSendActivity target = this.target;
    // A second unbind fails here instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the check above catches any later call.
    this.target = null;

    // After unbind, every bound field is null, so code that touches the views later fails visibly.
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
    target.tvMillageFree = null;
    target.tvInsuranceDetails = null;
    target.transportFrees = null;
    target.insuranceFree = null;
    target.totalFree = null;
    target.layout = null;
    target.deliverPhone = null;
    target.phoneIconImage = null;
    target.deleberName = null;
    target.deliberIcon = null;
    target.deliverMapLayout = null;
    target.mCancelBtn = null;
    target.textView = null;

    // Removing the listeners drops their references to the activity, which each anonymous listener
    // holds.
    view2131755313.setOnClickListener(null);
    view2131755313 = null;
    view2131755609.setOnClickListener(null);
    view2131755609 = null;
    view2131755610.setOnClickListener(null);
    view2131755610 = null;
  }
}
