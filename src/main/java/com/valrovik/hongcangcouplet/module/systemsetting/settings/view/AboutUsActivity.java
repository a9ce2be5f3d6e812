/*
 * Shows the about-us text fetched from the server. initData builds a request from the saved login
 * token and the about-us title string and runs it through RxJava. On the main thread it converts
 * the response map into a typed response: a success code puts the content into the text view, and
 * any other code shows the first error. PlatformIntroduceActivity sends the same request with a
 * different title and loads the result as a URL.
 */
package com.valrovik.hongcangcouplet.module.systemsetting.settings.view;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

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

//关于我们
public class AboutUsActivity extends BaseActivity {
    private static final String TAG = AboutUsActivity.class.getSimpleName();
    @BindView(R.id.about_us_activity_layout_titlebar)
    TitleBar mTitleBar;

    @BindView(R.id.about_us_activity_layout_show_info)
    TextView mShowTv;

    /**
     * Bound from the about_us string resource and sent as the title parameter, so that text
     * selects which content the request asks for.
     */
    @BindString(R.string.about_us)
    String titile;
     /**
      * Set each time getToken runs.
      */
     LoginUserEntity entity;
    @Override
    protected int getLayoutResId() {
        return R.layout.about_us_activity_layout;
    }

    @Override
    protected void initView() {
        mTitleBar.setTitleRightParentVisible(View.INVISIBLE);
        mTitleBar.setTvTitleText(R.string.about_us);
    }

    @Override
    protected void initListener() {
        mTitleBar.setTitleLeftParentListener();
    }

    @Override
    protected void initData() {
        initAboutOurData();
    }

    private void initAboutOurData(){
        // Both parameters go into one map, which is passed to getSystemContent.
        Map<String, String> params = new HashMap<>();
        params.put("token", getToken());
        params.put("title", titile);  //  关于我们
        Observable<Map<String, Object>> observable  = CommonRetrofit.newInstance().createRetrofit().
                createHttpSource(IHttpApiSource.class).getSystemContent(params);

        // The request runs on the io scheduler and results are delivered on the main thread, where
        // mShowTv can be updated.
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

                // The map is written back to JSON and parsed into CommonSystemSettingsResponce,
                // which turns untyped fields into getters.
                Gson gson = new Gson();
               String message = gson.toJson(stringObjectMap);

                Log.i(TAG, "message:"+ message);
               CommonSystemSettingsResponce responce =
                        gson.fromJson(message, CommonSystemSettingsResponce.class);

               // Only the code "0000" shows content; every other code goes to the error branch.
               if(responce.getCode().equals("0000")) {

                   mShowTv.setText(responce.getData().getContent());
               } else {

                   Map errorMap = responce.getErrors().get(0);
                   String errorMsg=null;

                   Log.i(TAG, errorMap.toString());

                   // Leaves errorMsg as the last value in the map's iteration order; with a single
                   // entry such as {"msg": "expired"}, it is "expired".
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
        // Reads the saved login entity under the key "loginUserSpName" and returns its access
        // token.
        entity = (LoginUserEntity)SharedPreferencesUtils.getObject(getApplicationContext(),
                "loginUserSpName");
        String token = entity.getAccess_token();
        return token;
    }
}
