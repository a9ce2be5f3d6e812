/*
 * ButterKnife binding for ConfirmSenderActivity. The constructor resolves each bound id under a
 * root view and writes the typed view into the matching activity field. unbind nulls those fields
 * and may run once per binding.
 */
package com.valrovik.hongcangcouplet.module.applysender.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrovik.hongcangcouplet.R;
import com.valrovik.hongcangcouplet.utils.TitleBar;

public class ConfirmSenderActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind sets it to null to mark the binding as
   * cleared.
   */
  private ConfirmSenderActivity target;

  @UiThread
  public ConfirmSenderActivity_ViewBinding(ConfirmSenderActivity target) {
    // Uses the window's decor view as the root, so lookups search the activity's whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmSenderActivity_ViewBinding(ConfirmSenderActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view has another type; the quoted description names the
    // field in that error message.
    target.titleBarParent = Utils.findRequiredViewAsType(source, R.id.title_bar_parent, "field 'titleBarParent'", TitleBar.class);
    target.tvOrderQuantity = Utils.findRequiredViewAsType(source, R.id.tv_order_quantity, "field 'tvOrderQuantity'", TextView.class);
    target.tvTotalOrderQuantity = Utils.findRequiredViewAsType(source, R.id.tv_total_order_quantity, "field 'tvTotalOrderQuantity'", TextView.class);
    target.tvSenderName = Utils.findRequiredViewAsType(source, R.id.tv_sender_name, "field 'tvSenderName'", EditText.class);
    target.tvSenderContactWay = Utils.findRequiredViewAsType(source, R.id.tv_sender_contact_way, "field 'tvSenderContactWay'", EditText.class);
    target.tvSenderCity = Utils.findRequiredViewAsType(source, R.id.tv_sender_city, "field 'tvSenderCity'", TextView.class);
    target.ivFrontIdCard = Utils.findRequiredViewAsType(source, R.id.iv_front_id_card, "field 'ivFrontIdCard'", ImageView.class);
    target.ivReverseIdCard = Utils.findRequiredViewAsType(source, R.id.iv_reverse_id_card, "field 'ivReverseIdCard'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmSenderActivity target = this.target;
    // A second unbind call lands here and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarParent = null;
    target.tvOrderQuantity = null;
    target.tvTotalOrderQuantity = null;
    target.tvSenderName = null;
    target.tvSenderContactWay = null;
    target.tvSenderCity = null;
    target.ivFrontIdCard = null;
    target.ivReverseIdCard = null;
  }
}
