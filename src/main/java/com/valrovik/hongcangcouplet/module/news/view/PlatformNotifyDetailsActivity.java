/*
 * Shows one platform announcement by loading its detail URL in a WebView. initView reads the
 * NotificationEntity that PlatformNotifyActivity put into the intent. initData, which depends on
 * that entity, then configures the title bar and WebView and loads entity.getDetail_url().
 */
package com.valrovik.hongcangcouplet.module.news.view;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.valrovik.hongcangcouplet.R;
import com.valrovik.hongcangcouplet.base.BaseActivity;
import com.valrovik.hongcangcouplet.module.news.entity.NotificationEntity;
import com.valrovik.hongcangcouplet.utils.TitleBar;

/**
 * @Title: PlatformNotifyDetailsActivity.java
 * @Description: 平台公告详情
 */
public class PlatformNotifyDetailsActivity extends BaseActivity {
    private final String TAG = PlatformNotifyDetailsActivity.class.getSimpleName();

    @BindView(R.id.title_bar_parent)
    TitleBar titleBarParent;
    @BindView(R.id.platform_notification_webview)
    WebView mWebView;

    NotificationEntity entity;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_notify_details;
    }

    @Override
    protected void initView() {
        // The key has to match the one the list screen uses. Without the extra, entity stays null
        // and the loadUrl call in initData fails.
        entity = (NotificationEntity) getIntent().getSerializableExtra("NotificationEntity");
    }

    @Override
    protected void initData() {
        titleBarParent.setTvTitleBackTextVisible(View.INVISIBLE);
        titleBarParent.setTvTitleText(R.string.tv_title_msg_details);
        titleBarParent.setTitleRightParentVisible(View.INVISIBLE);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setAppCacheEnabled(true);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // With a WebViewClient set, links clicked in the page load inside this WebView instead of
        // going to another app. The onPageFinished override does nothing.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
            }
        });
        // initView must have run first, since this line dereferences entity.
        mWebView.loadUrl(entity.getDetail_url());

    }

    @Override
    protected void initListener() {
        super.initListener();
        titleBarParent.setTitleLeftParentListener();
    }
}
