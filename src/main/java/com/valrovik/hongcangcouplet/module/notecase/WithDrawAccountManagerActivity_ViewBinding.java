/*
 * Connects WithDrawAccountManagerActivity to its layout by looking up the title bar and the
 * pull-to-load recycler in a source view and storing them in the activity's fields. unbind() later
 * clears those fields, and a binding can be unbound only once.
 */
package com.valrovik.hongcangcouplet.module.notecase;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrovik.hongcangcouplet.R;
import com.valrovik.hongcangcouplet.utils.TitleBar;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class WithDrawAccountManagerActivity_ViewBinding implements Unbinder {
    private WithDrawAccountManagerActivity target;

    @UiThread
    public WithDrawAccountManagerActivity_ViewBinding(WithDrawAccountManagerActivity target) {
        // Uses the window's decor view as the search root, so both views must be somewhere in the
        // activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WithDrawAccountManagerActivity_ViewBinding(WithDrawAccountManagerActivity target, View source) {
        this.target = target;

        // The quoted field description goes into the exception message if the id is missing or the
        // view has the wrong type.
        target.titleBarParent = Utils.findRequiredViewAsType(source, R.id.title_bar_parent, "field 'titleBarParent'", TitleBar.class);
        target.recyclerWithdrawManager = Utils.findRequiredViewAsType(source, R.id.recycler_withdraw_manager, "field 'recyclerWithdrawManager'", PullLoadMoreRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WithDrawAccountManagerActivity target = this.target;
        // A second unbind() fails here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBarParent = null;
        target.recyclerWithdrawManager = null;
    }
}
