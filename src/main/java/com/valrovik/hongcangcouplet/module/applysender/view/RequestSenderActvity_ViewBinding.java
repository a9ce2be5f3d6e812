/*
 * ButterKnife binding for RequestSenderActvity. It binds the form's views to activity fields and
 * registers debounced click listeners. Both ID card images call onCardViewClick. The confirm
 * button and the protocol text both call onViewClicked. Each clickable view is also kept in a
 * field of this binding. On unbind, those fields let the listeners be detached after the
 * activity's own fields are nulled.
 */
package com.valrovik.hongcangcouplet.module.applysender.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrovik.hongcangcouplet.R;
import com.valrovik.hongcangcouplet.utils.TitleBar;

public class RequestSenderActvity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks the binding as already cleared.
   */
  private RequestSenderActvity target;

  /**
   * Holds the clickable view apart from target.ivFrontIdCard, so unbind can still reach it after
   * the target field is nulled.
   */
  private View viewFrontIdCard;

  private View viewReverseIdCard;

  private View viewConfirm;

  private View viewApplyProtocal;

  @UiThread
  public RequestSenderActvity_ViewBinding(RequestSenderActvity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RequestSenderActvity_ViewBinding(final RequestSenderActvity target, View source) {
    this.target = target;

    View view;
    target.titleBarParent = Utils.findRequiredViewAsType(source, R.id.title_bar_parent, "field 'titleBarParent'", TitleBar.class);
    target.tvSenderName = Utils.findRequiredViewAsType(source, R.id.tv_sender_name, "field 'tvSenderName'", EditText.class);
    target.tvSenderContactWay = Utils.findRequiredViewAsType(source, R.id.tv_sender_contact_way, "field 'tvSenderContactWay'", EditText.class);
    target.tvSenderCity = Utils.findRequiredViewAsType(source, R.id.tv_sender_city, "field 'tvSenderCity'", TextView.class);
    // Looks up the raw view first, because both the typed field and the click listener need it;
    // castView then checks it is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_front_id_card, "field 'ivFrontIdCard' and method 'onCardViewClick'");
    target.ivFrontIdCard = Utils.castView(view, R.id.iv_front_id_card, "field 'ivFrontIdCard'", ImageView.class);
    viewFrontIdCard = view;
    // ButterKnife's debouncing listener drops taps that arrive before it re-enables itself, so a
    // fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCardViewClick(p0);
      }
    });
    // Same handler as the front card; onCardViewClick tells the two cards apart by the view it
    // receives.
    view = Utils.findRequiredView(source, R.id.iv_reverse_id_card, "field 'ivReverseIdCard' and method 'onCardViewClick'");
    target.ivReverseIdCard = Utils.castView(view, R.id.iv_reverse_id_card, "field 'ivReverseIdCard'", ImageView.class);
    viewReverseIdCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCardViewClick(p0);
      }
    });
    // Bound with no listener; the checkbox's checked state is left for the activity to read.
    target.ivAgreeProtocolFlag = Utils.findRequiredViewAsType(source, R.id.iv_agree_protocol_flag, "field 'ivAgreeProtocolFlag'", CheckBox.class);
    // The confirm button and the protocol text share onViewClicked, which receives the clicked
    // view to tell them apart.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_sender_apply_protocal_tv, "field 'applyProtocalTv' and method 'onViewClicked'");
    target.applyProtocalTv = Utils.castView(view, R.id.activity_sender_apply_protocal_tv, "field 'applyProtocalTv'", TextView.class);
    viewApplyProtocal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RequestSenderActvity target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarParent = null;
    target.tvSenderName = null;
    target.tvSenderContactWay = null;
    target.tvSenderCity = null;
    target.ivFrontIdCard = null;
    target.ivReverseIdCard = null;
    target.ivAgreeProtocolFlag = null;
    target.btnConfirm = null;
    target.applyProtocalTv = null;

    // Removing each listener drops the anonymous class that references the activity, so the views
    // no longer keep it alive.
    viewFrontIdCard.setOnClickListener(null);
    viewFrontIdCard = null;
    viewReverseIdCard.setOnClickListener(null);
    viewReverseIdCard = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewApplyProtocal.setOnClickListener(null);
    viewApplyProtocal = null;
  }
}
