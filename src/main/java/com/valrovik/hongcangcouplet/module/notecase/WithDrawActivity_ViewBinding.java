/*
 * Connects WithDrawActivity to its layout: it finds seven views and stores them in the activity's
 * fields. It also sends clicks on the account-mode row and on the confirm button to the activity's
 * onViewClicked(). It keeps those two clickable views so that unbind() can remove their listeners
 * and clear every field. unbind() may be called once.
 */
package com.valrovik.hongcangcouplet.module.notecase;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrovik.hongcangcouplet.R;
import com.valrovik.hongcangcouplet.utils.TitleBar;

public class WithDrawActivity_ViewBinding implements Unbinder {
    private WithDrawActivity target;

    private View rlWithdrawAccountParentView;
    private View btnConfirmWithdrawView;

    @UiThread
    public WithDrawActivity_ViewBinding(WithDrawActivity target) {
        // The decor view is the search root, so every id must be in the activity's window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WithDrawActivity_ViewBinding(final WithDrawActivity target, View source) {
        this.target = target;

        target.titleBarParent = Utils.findRequiredViewAsType(source, R.id.title_bar_parent, "field 'titleBarParent'", TitleBar.class);
        target.withdrawAccountMode = Utils.findRequiredViewAsType(source, R.id.withdraw_account_mode, "field 'withdrawAccountMode'", TextView.class);
        // The view is found first without a type, then cast, and the uncast reference is kept.
        // That keeps a handle on the clickable view so unbind() can remove its listener.
        View view = Utils.findRequiredView(source, R.id.rl_withdraw_account_parent, "field 'rlWithdrawAccountParent' and method 'onViewClicked'");
        target.rlWithdrawAccountParent = Utils.castView(view, R.id.rl_withdraw_account_parent, "field 'rlWithdrawAccountParent'", RelativeLayout.class);
        rlWithdrawAccountParentView = view;
        // The debouncing listener drops rapid repeat clicks before it forwards to onViewClicked().
        // A double tap on the row cannot open the popup twice in one burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvWithdrawSum = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_sum, "field 'tvWithdrawSum'", EditText.class);
        target.tvWithdrawBalance = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_balance, "field 'tvWithdrawBalance'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_confirm_withdraw, "field 'btnConfirmWithdraw' and method 'onViewClicked'");
        target.btnConfirmWithdraw = Utils.castView(view, R.id.btn_confirm_withdraw, "field 'btnConfirmWithdraw'", Button.class);
        btnConfirmWithdrawView = view;
        // The confirm button gets the same debounced forwarding, which limits duplicate withdraw
        // submissions from quick taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.linearWithdrawParent = Utils.findRequiredViewAsType(source, R.id.linear_withdraw_parent, "field 'linearWithdrawParent'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WithDrawActivity target = this.target;
        // target becomes null after the first call, so a second unbind() throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBarParent = null;
        target.withdrawAccountMode = null;
        target.rlWithdrawAccountParent = null;
        target.tvWithdrawSum = null;
        target.tvWithdrawBalance = null;
        target.btnConfirmWithdraw = null;
        target.linearWithdrawParent = null;

        // Removing the listeners stops later clicks from reaching an activity whose fields are now
        // null.
        rlWithdrawAccountParentView.setOnClickListener(null);
        rlWithdrawAccountParentView = null;
        btnConfirmWithdrawView.setOnClickListener(null);
        btnConfirmWithdrawView = null;
    }
}
