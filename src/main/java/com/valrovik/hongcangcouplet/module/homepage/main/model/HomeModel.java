/*
 * Implements the home model by building request parameters and calling the HTTP service. Each
 * method creates a new CommonRetrofit and builds an IHttpApiSource from it. It puts its arguments
 * into a fresh map under the server's field names. The resulting Observable is composed with
 * bindToLifecycle from the mProvider held by BaseModel, so the stream ends with the matching
 * lifecycle event. Nothing here subscribes to the returned streams.
 */
package com.valrovik.hongcangcouplet.module.homepage.main.model;

import android.arch.lifecycle.Lifecycle;

import com.valrovik.hongcangcouplet.base.BaseModel;
import com.valrovik.hongcangcouplet.module.homepage.main.contract.HomeContract;
import com.valrovik.hongcangcouplet.net.http.CommonRetrofit;
import com.valrovik.hongcangcouplet.net.service.IHttpApiSource;
import com.valrovik.hongcangcouplet.response.BannerResponce;
import com.valrovik.hongcangcouplet.response.NotifyTypeResponse;
import com.valrovik.hongcangcouplet.response.OrderFreighResponce;
import com.valrovik.hongcangcouplet.response.RequestAndConfirmSenderResponce;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class HomeModel extends BaseModel implements HomeContract.Model {
    private static final String TAG = HomeModel.class.getSimpleName();


    /**
     * The provider is handed to BaseModel, which exposes it as mProvider for the compose calls
     * below.
     */
    public HomeModel(LifecycleProvider<Lifecycle.Event> lifecycleProvider) {
        super(lifecycleProvider);
    }

    @Override
    public Observable<RequestAndConfirmSenderResponce> getDeliverInfo(String token, String user_id) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("user_id", user_id);

        // The explicit type argument on bindToLifecycle lets the transformer's type match this
        // Observable for compose.
        return CommonRetrofit.newInstance().createRetrofit().createHttpSource(IHttpApiSource.class).getDeliverInfo(params)
                .compose(mProvider.<RequestAndConfirmSenderResponce>bindToLifecycle());

    }

    @Override
    public Observable<BannerResponce> getBanaerImage(String token, String type) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("type", type);
        return CommonRetrofit.newInstance().createRetrofit().createHttpSource(IHttpApiSource.class).getBanaerImage(params)
                .compose(mProvider.<BannerResponce>bindToLifecycle());
    }

    @Override
    public Observable<OrderFreighResponce> getOrderFreight(String token, String send_id, String rec_id, String net_weight, String pickTime) {
        Map<String, String> params = new HashMap<>();
        params.put("send_id", send_id);
        params.put("rec_id", rec_id);
        params.put("net_weight", net_weight);
        params.put("pickup_time", pickTime);
        return CommonRetrofit.newInstance().createRetrofit().createHttpSource(IHttpApiSource.class).getOrderFreight(token, params)
                .compose(mProvider.<OrderFreighResponce>bindToLifecycle());
    }

    @Override
    public Observable<NotifyTypeResponse> getNotifyTypeInfo(String token) {
        // No map here: the token is the only value passed.
        return CommonRetrofit.newInstance().createRetrofit().createHttpSource(IHttpApiSource.class).getNotifyTypeInfo(token)
                .compose(mProvider.<NotifyTypeResponse>bindToLifecycle());
    }

    @Override
    public Observable<Map<String, Object>> loginByPwd(String phoneNum, String pwd) {
        // Phone number and password go into the map as given, without any change.
        Map<String, String> params = new HashMap<>();
        params.put("telephone", phoneNum);   //手机号
        params.put("password", pwd);        //密码
        return CommonRetrofit.newInstance().createRetrofit().createHttpSource(IHttpApiSource.class).loginByPwd(params)
                .compose(mProvider.<Map<String, Object>>bindToLifecycle());
    }
}
