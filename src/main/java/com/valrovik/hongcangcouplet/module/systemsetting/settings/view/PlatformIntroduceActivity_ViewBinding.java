/*
 * Wires the platform introduction screen's title bar, web view and title text into a
 * PlatformIntroduceActivity, and later clears them. A binding fills the fields once, and unbind
 * may run only once.
 */
package com.valrovik.hongcangcouplet.module.systemsetting.settings.view;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrovik.hongcangcouplet.R;
import com.valrovik.hongcangcouplet.utils.TitleBar;

public class PlatformIntroduceActivity_ViewBinding implements Unbinder {
    private PlatformIntroduceActivity target;

    @UiThread
    public PlatformIntroduceActivity_ViewBinding(PlatformIntroduceActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set or the required-view lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PlatformIntroduceActivity_ViewBinding(PlatformIntroduceActivity target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.about_us_activity_layout_titlebar, "field 'mTitleBar'", TitleBar.class);
        target.platFormIntroduceWebView = Utils.findRequiredViewAsType(source, R.id.platform_introduce_webview, "field 'platFormIntroduceWebView'", WebView.class);
        Context context = source.getContext();
        target.titile = context.getResources().getString(R.string.plat_form);
    }

    @Override
    @CallSuper
    public void unbind() {
        PlatformIntroduceActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields makes any later unbind hit the check above; only the
        // two view fields are nulled, and the title string keeps its value.
        this.target = null;

        target.mTitleBar = null;
        target.platFormIntroduceWebView = null;

    }
}
