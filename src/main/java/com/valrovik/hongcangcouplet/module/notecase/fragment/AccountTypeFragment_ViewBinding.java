/*
 * Binds AccountTypeFragment's two EditTexts and its confirm button from a view hierarchy, and
 * routes clicks on the button to onViewClicked. Each view is found by id and type-checked, and a
 * view that is missing or of the wrong type fails with the quoted field description. unbind clears
 * these references and the click listener.
 */
package com.valrovik.hongcangcouplet.module.notecase.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrovik.hongcangcouplet.R;

public class AccountTypeFragment_ViewBinding implements Unbinder {
  private AccountTypeFragment target;

  private View view2131755852;

  @UiThread
  public AccountTypeFragment_ViewBinding(final AccountTypeFragment target, View source) {
    this.target = target;

    View view;
    target.etBindAccount = Utils.findRequiredViewAsType(source, R.id.et_bind_account, "field 'etBindAccount'", EditText.class);
    target.etBingAccountName = Utils.findRequiredViewAsType(source, R.id.et_bing_account_name, "field 'etBingAccountName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm_add, "field 'btnConfirmAdd' and method 'onViewClicked'");
    target.btnConfirmAdd = Utils.castView(view, R.id.btn_confirm_add, "field 'btnConfirmAdd'", Button.class);
    view2131755852 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // calls onViewClicked once.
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
    AccountTypeFragment target = this.target;
    // The first unbind clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etBindAccount = null;
    target.etBingAccountName = null;
    target.btnConfirmAdd = null;

    // Removing the listener stops the button from keeping the fragment reachable through this
    // binding.
    view2131755852.setOnClickListener(null);
    view2131755852 = null;
  }
}
