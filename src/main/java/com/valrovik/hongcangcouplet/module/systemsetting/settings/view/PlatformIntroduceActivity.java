/*
 * Shows the platform introduction in a WebView. It reuses the about-us layout, makes its WebView
 * visible and configures it in initData. It then requests content with the saved login token and
 * the plat_form title. On a success code the returned content is loaded as a URL; otherwise the
 * first error is shown. The request, parsing and error handling match AboutUsActivity and differ
 * only in the title and in how the content is displayed.
 */
package com.valrovik.hongcangcouplet.module.systemsetting.settings.view;

import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindString;
import butterknife.BindView;

import com.google.gson.Gson;
import com.valrovik.hongcangcouplet.R;
import com.valrovik.hongcangcouplet.base.BaseActivity;
import com.valrovik.hongcangcouplet.module.login_register.entity.LoginUserEntity;
import com.valrovik.hongcangcouplet.net.http.BaseObserver;
import com.valrovik.hongcangcouplet.net.http.CommonRetrofit;
import com.valrovik.hongcangcouplet.net.service.IHttpApiSource;
import com.valrovik.hongcangcouplet.response.CommonSystemSettingsResponce;
import com.valrovik.hongcangcouplet.utils.TitleBar;
import com.wm.machine.baselibrary.utils.SharedPreferencesUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

//平台介绍
public class PlatformIntroduceActivity extends BaseActivity {
    private static final String TAG = PlatformIntroduceActivity.class.getSimpleName();

    /**
     * Same title-bar id as in AboutUsActivity, because both use about_us_activity_layout.
     */
    @BindView(R.id.about_us_activity_layout_titlebar)
    TitleBar mTitleBar;

    @BindView(R.id.platform_introduce_webview)
    WebView platFormIntroduceWebView;

    LoginUserEntity entity;

    /**
     * Sent as the title parameter, which selects the content the request returns.
     */
    @BindString(R.string.plat_form)
    String titile;
    @Override
    protected int getLayoutResId() {
        return R.layout.about_us_activity_layout;
    }

    @Override
    protected void initView() {

        mTitleBar.setTvTitleText(R.string.plat_form);
        mTitleBar.setTitleRightParentVisible(View.INVISIBLE);

        // The WebView in the shared layout is shown explicitly here, before any content loads.
        platFormIntroduceWebView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initListener() {
        mTitleBar.setTitleLeftParentListener();
    }

    @Override
    protected void initData() {
        // JavaScript, the app cache and single-column layout are set before any URL is loaded, so
        // they apply to the page loaded later.
        platFormIntroduceWebView.getSettings().setJavaScriptEnabled(true);
        platFormIntroduceWebView.getSettings().setAppCacheEnabled(true);
        platFormIntroduceWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // With a WebViewClient set, the WebView opens links itself instead of handing them to
        // another app; onPageFinished does nothing.
        platFormIntroduceWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
            }
        });


        initPlatformIntroduceData();

    }

    private void initPlatformIntroduceData() {
        Map<String, String> params = new HashMap<>();
        params.put("token", getToken());
        params.put("title", titile);  //  平台介绍
        // Builds a new Retrofit service and the request observable; nothing is sent until
        // subscribe is called.
        Observable<Map<String, Object>> observable  = CommonRetrofit.newInstance().createRetrofit().
                createHttpSource(IHttpApiSource.class).getSystemContent(params);

        // Runs the request on the io scheduler and delivers results on the main thread, where the
        // WebView can be used.
        observable.
                subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {

            }
        }).subscribeOn(AndroidSchedulers.mainThread())  // android main thread
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Map<String, Object>>(this) {

                    @Override
                    public void onNext(Map<String, Object> stringObjectMap) {
                        super.onNext(stringObjectMap);

                        Gson gson = new Gson();
                        // Round-trips the map through JSON so it can be read as
                        // CommonSystemSettingsResponce.
                        String message = gson.toJson(stringObjectMap);

                        Log.i(TAG, "message:"+ message);
                        CommonSystemSettingsResponce responce =
                                gson.fromJson(message, CommonSystemSettingsResponce.class);

                        if(responce.getCode().equals("0000")) {
                            // The content field is treated as a URL, whereas AboutUsActivity shows
                            // it as text.
                            platFormIntroduceWebView.loadUrl(responce.getData().getContent());
                        } else {

                            Map errorMap = responce.getErrors().get(0);
                            String errorMsg=null;

                            Log.i(TAG, errorMap.toString());

                            // The last value of the first error map, in iteration order, becomes
                            // the message.
                            for(Object s : errorMap.values()) {
                                errorMsg = (String) s;
                            }
                            Log.i(TAG, "errorMsg:"+ errorMsg);

                            showError(errorMsg);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }



                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });


    }


    private String getToken(){
        // Reads the saved login entity under "loginUserSpName" and returns its access token;
        // entity keeps the last one read.
        entity = (LoginUserEntity) SharedPreferencesUtils.getObject(getApplicationContext(),
                "loginUserSpName");
        String token = entity.getAccess_token();
        return token;
    }
}
