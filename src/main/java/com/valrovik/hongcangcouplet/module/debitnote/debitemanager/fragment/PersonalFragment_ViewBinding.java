/*
 * Assigns PersonalFragment's five EditText fields from its layout by id, throwing if a view is
 * missing or is not an EditText. unbind clears the fields again, and only once.
 */
package com.valrovik.hongcangcouplet.module.debitnote.debitemanager.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrovik.hongcangcouplet.R;

public class PersonalFragment_ViewBinding implements Unbinder {
  private PersonalFragment target;

  @UiThread
  public PersonalFragment_ViewBinding(PersonalFragment target, View source) {
    // Kept so unbind can find the fragment; unbind sets it to null.
    this.target = target;

    target.etPersonalMoney = Utils.findRequiredViewAsType(source, R.id.et_personal_money, "field 'etPersonalMoney'", EditText.class);
    target.etPersonalHead = Utils.findRequiredViewAsType(source, R.id.et_personal_head, "field 'etPersonalHead'", EditText.class);
    target.etPersonalCheckTaker = Utils.findRequiredViewAsType(source, R.id.et_personal_check_taker, "field 'etPersonalCheckTaker'", EditText.class);
    target.etPersonalPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_personal_phone_num, "field 'etPersonalPhoneNum'", EditText.class);
    target.etPersonalAddress = Utils.findRequiredViewAsType(source, R.id.et_personal_address, "field 'etPersonalAddress'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalFragment target = this.target;
    // this.target is set to null right after this check, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPersonalMoney = null;
    target.etPersonalHead = null;
    target.etPersonalCheckTaker = null;
    target.etPersonalPhoneNum = null;
    target.etPersonalAddress = null;
  }
}
