/*
 * Binds AccountNotifyActivity's three view fields to layout views by id through Butter Knife's
 * Utils, and sets them back to null in unbind.
 */
package com.valrovik.hongcangcouplet.module.news.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrovik.hongcangcouplet.R;
import com.valrovik.hongcangcouplet.utils.TitleBar;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class AccountNotifyActivity_ViewBinding implements Unbinder {
    private AccountNotifyActivity target;

    @UiThread
    public AccountNotifyActivity_ViewBinding(AccountNotifyActivity target) {
        // The one-argument form searches the activity's whole decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AccountNotifyActivity_ViewBinding(AccountNotifyActivity target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a wrong view type makes findRequiredViewAsType
        // throw, with the field named in the message.
        target.titleBarParent = Utils.findRequiredViewAsType(source, R.id.title_bar_parent, "field 'titleBarParent'", TitleBar.class);
        target.notifyRecyclerView = Utils.findRequiredViewAsType(source, R.id.notify_recycler_view, "field 'notifyRecyclerView'", PullLoadMoreRecyclerView.class);
        target.tvEmptyShow = Utils.findRequiredViewAsType(source, R.id.tv_empty_show, "field 'tvEmptyShow'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AccountNotifyActivity target = this.target;
        // unbind works only once; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBarParent = null;
        target.notifyRecyclerView = null;
        target.tvEmptyShow = null;
    }
}
