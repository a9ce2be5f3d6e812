/*
 * Binds WithDrawAccountChangeActivity's two EditTexts, title bar and confirm button from its
 * layout and sends confirm clicks to onViewClicked through a debouncing listener. unbind clears
 * the fields and the listener and throws if it is called a second time.
 */
package com.valrovik.hongcangcouplet.module.notecase;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrovik.hongcangcouplet.R;
import com.valrovik.hongcangcouplet.utils.TitleBar;

public class WithDrawAccountChangeActivity_ViewBinding implements Unbinder {
  private WithDrawAccountChangeActivity target;

  /**
   * Confirm button kept so unbind can detach its click listener.
   */
  private View view2131755852;

  @UiThread
  public WithDrawAccountChangeActivity_ViewBinding(WithDrawAccountChangeActivity target) {
    // Uses the window's decor view as the root, so all four ids must be found in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithDrawAccountChangeActivity_ViewBinding(final WithDrawAccountChangeActivity target,
      View source) {
    this.target = target;

    View view;
    target.etBindAccount = Utils.findRequiredViewAsType(source, R.id.et_bind_account, "field 'etBindAccount'", EditText.class);
    target.etBingAccountName = Utils.findRequiredViewAsType(source, R.id.et_bing_account_name, "field 'etBingAccountName'", EditText.class);
    target.titleBarParent = Utils.findRequiredViewAsType(source, R.id.title_bar_parent, "field 'titleBarParent'", TitleBar.class);
    // The button view serves both the btnConfirmAdd field and the click binding; a missing id or a
    // view that is not a Button throws here.
    view = Utils.findRequiredView(source, R.id.btn_confirm_add, "field 'btnConfirmAdd' and method 'onViewClicked'");
    target.btnConfirmAdd = Utils.castView(view, R.id.btn_confirm_add, "field 'btnConfirmAdd'", Button.class);
    view2131755852 = view;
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
    WithDrawAccountChangeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etBindAccount = null;
    target.etBingAccountName = null;
    target.titleBarParent = null;
    target.btnConfirmAdd = null;

    view2131755852.setOnClickListener(null);
    view2131755852 = null;
  }
}
