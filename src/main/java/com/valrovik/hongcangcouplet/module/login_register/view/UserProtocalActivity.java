/*
 * Shows one of two bundled HTML agreements in a WebView, chosen by an int extra keyed by this
 * class's simple name. 0, which is also the default when the extra is missing, loads the user
 * agreement; 1 loads the cooperation agreement with its own title. Any other value leaves both the
 * title and the page unset.
 */
package com.valrovik.hongcangcouplet.module.login_register.view;

import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;

import com.valrovik.hongcangcouplet.R;
import com.valrovik.hongcangcouplet.base.BaseActivity;
import com.valrovik.hongcangcouplet.utils.TitleBar;

public class UserProtocalActivity extends BaseActivity {
    private final String TAG = UserProtocalActivity.class.getSimpleName();

    @BindView(R.id.user_protocal_titlebar)
    TitleBar mtitleBar;

    @BindView(R.id.webview_protocal)
    WebView webviewProtocal;

    @Override
    protected int getLayoutResId() {
        return R.layout.user_protocal_layout;
    }

    @Override
    protected void initView() {
        int type = getIntent().getIntExtra(UserProtocalActivity.class.getSimpleName(), 0);
        if (type == 0) {
            mtitleBar.setTvTitleText(R.string.user_protocal_title);
            webviewProtocal.loadUrl("file:///android_asset/user_agreement.html");
        }else if(type == 1){
            mtitleBar.setTvTitleText(R.string.apply_sender_protocal_title);
            webviewProtocal.loadUrl("file:///android_asset/cooperation_agreement.html");
        }
        // Hidden for every type, including values that load no page.
        mtitleBar.setTitleRightParentVisible(View.INVISIBLE);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        super.initListener();
        // The left title area gets its listener after the base class's own listener setup has run.
        mtitleBar.setTitleLeftParentListener();
    }
}
