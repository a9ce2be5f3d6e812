/*
 * Connects BusinessFragment's annotated fields to views of its inflated layout and wires both
 * selector rows to onViewClicked. The constructor looks up each view by id, checks its type and
 * assigns it to the fragment field. A missing view or a wrong type makes the lookup throw, with
 * the quoted field name in the message. unbind reverses this once by clearing every field and both
 * click listeners, and a second call throws.
 */
package com.valrovik.hongcangcouplet.module.debitnote.debitemanager.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrovik.hongcangcouplet.R;

public class BusinessFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private BusinessFragment target;

  /**
   * The row views are kept only so unbind can remove their click listeners.
   */
  private View view2131755767;

  private View view2131755768;

  @UiThread
  public BusinessFragment_ViewBinding(final BusinessFragment target, View source) {
    this.target = target;

    View view;
    target.cbTypeCommonSelect = Utils.findRequiredViewAsType(source, R.id.cb_type_common_select, "field 'cbTypeCommonSelect'", CheckBox.class);
    // This view is both a field and a click source, so it is looked up once and then cast, instead
    // of using findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.rl_common_select_parent, "field 'rlCommonSelectParent' and method 'onViewClicked'");
    target.rlCommonSelectParent = Utils.castView(view, R.id.rl_common_select_parent, "field 'rlCommonSelectParent'", RelativeLayout.class);
    view2131755767 = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable posted to the main thread
    // runs, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbSpecialTicketSelect = Utils.findRequiredViewAsType(source, R.id.cb_special_ticket_select, "field 'cbSpecialTicketSelect'", CheckBox.class);
    // The second row gets the same handling, with its own listener that also calls onViewClicked,
    // which tells the rows apart by view id.
    view = Utils.findRequiredView(source, R.id.rl_special_ticket_parent, "field 'rlSpecialTicketParent' and method 'onViewClicked'");
    target.rlSpecialTicketParent = Utils.castView(view, R.id.rl_special_ticket_parent, "field 'rlSpecialTicketParent'", RelativeLayout.class);
    view2131755768 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etBusinessMoneyCom = Utils.findRequiredViewAsType(source, R.id.et_business_money_com, "field 'etBusinessMoneyCom'", EditText.class);
    target.etBusinessHeadCom = Utils.findRequiredViewAsType(source, R.id.et_business_head_com, "field 'etBusinessHeadCom'", EditText.class);
    target.etBusinessDutyNumCom = Utils.findRequiredViewAsType(source, R.id.et_business_duty_num_com, "field 'etBusinessDutyNumCom'", EditText.class);
    target.etBusinessCheckTakerCom = Utils.findRequiredViewAsType(source, R.id.et_business_check_taker_com, "field 'etBusinessCheckTakerCom'", EditText.class);
    target.etBusinessPhoneNumCom = Utils.findRequiredViewAsType(source, R.id.et_business_phone_num_com, "field 'etBusinessPhoneNumCom'", EditText.class);
    target.etBusinessAddressCom = Utils.findRequiredViewAsType(source, R.id.et_business_address_com, "field 'etBusinessAddressCom'", EditText.class);
    target.etBusinessMoneySpecial = Utils.findRequiredViewAsType(source, R.id.et_business_money_special, "field 'etBusinessMoneySpecial'", EditText.class);
    target.etBusinessHeadSpecial = Utils.findRequiredViewAsType(source, R.id.et_business_head_special, "field 'etBusinessHeadSpecial'", EditText.class);
    target.etBusinessDutyNumSpecial = Utils.findRequiredViewAsType(source, R.id.et_business_duty_num_special, "field 'etBusinessDutyNumSpecial'", EditText.class);
    target.etBusinessBankNameSpecial = Utils.findRequiredViewAsType(source, R.id.et_business_bank_name_special, "field 'etBusinessBankNameSpecial'", EditText.class);
    target.etBusinessBankAccountSpecial = Utils.findRequiredViewAsType(source, R.id.et_business_bank_account_special, "field 'etBusinessBankAccountSpecial'", EditText.class);
    target.etBusinessRegAddressSpecial = Utils.findRequiredViewAsType(source, R.id.et_business_reg_address_special, "field 'etBusinessRegAddressSpecial'", EditText.class);
    target.etBusinessRegPhoneSpecial = Utils.findRequiredViewAsType(source, R.id.et_business_reg_phone_special, "field 'etBusinessRegPhoneSpecial'", EditText.class);
    target.etBusinessCheckTakerSpecial = Utils.findRequiredViewAsType(source, R.id.et_business_check_taker_special, "field 'etBusinessCheckTakerSpecial'", EditText.class);
    target.etBusinessPhoneNumSpecial = Utils.findRequiredViewAsType(source, R.id.et_business_phone_num_special, "field 'etBusinessPhoneNumSpecial'", EditText.class);
    target.etBusinessAddressSpecial = Utils.findRequiredViewAsType(source, R.id.et_business_address_special, "field 'etBusinessAddressSpecial'", EditText.class);
    // Plain View lookups with no cast, since the fragment only changes the visibility of these
    // containers.
    target.inBusinessCommonContent = Utils.findRequiredView(source, R.id.in_business_common_content, "field 'inBusinessCommonContent'");
    target.inBusinessSpecialContent = Utils.findRequiredView(source, R.id.in_business_special_content, "field 'inBusinessSpecialContent'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessFragment target = this.target;
    // this.target is cleared on the next line, so this check makes a second unbind fail instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbTypeCommonSelect = null;
    target.rlCommonSelectParent = null;
    target.cbSpecialTicketSelect = null;
    target.rlSpecialTicketParent = null;
    target.etBusinessMoneyCom = null;
    target.etBusinessHeadCom = null;
    target.etBusinessDutyNumCom = null;
    target.etBusinessCheckTakerCom = null;
    target.etBusinessPhoneNumCom = null;
    target.etBusinessAddressCom = null;
    target.etBusinessMoneySpecial = null;
    target.etBusinessHeadSpecial = null;
    target.etBusinessDutyNumSpecial = null;
    target.etBusinessBankNameSpecial = null;
    target.etBusinessBankAccountSpecial = null;
    target.etBusinessRegAddressSpecial = null;
    target.etBusinessRegPhoneSpecial = null;
    target.etBusinessCheckTakerSpecial = null;
    target.etBusinessPhoneNumSpecial = null;
    target.etBusinessAddressSpecial = null;
    target.inBusinessCommonContent = null;
    target.inBusinessSpecialContent = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which hold
    // target.
    view2131755767.setOnClickListener(null);
    view2131755767 = null;
    view2131755768.setOnClickListener(null);
    view2131755768 = null;
  }
}
