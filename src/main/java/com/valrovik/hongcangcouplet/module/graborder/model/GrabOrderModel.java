/*
 * Wraps the two grab-order HTTP calls: the paged list of open orders, and claiming one order by
 * id. Each method builds a string form map, creates the API source afresh through CommonRetrofit,
 * and binds the returned Observable to the screen lifecycle. Nothing is sent until a caller
 * subscribes.
 */
package com.valrovik.hongcangcouplet.module.graborder.model;

import android.arch.lifecycle.Lifecycle;

import com.valrovik.hongcangcouplet.base.BaseModel;
import com.valrovik.hongcangcouplet.module.graborder.contract.GrabOrderContract;
import com.valrovik.hongcangcouplet.net.http.BaseResponseErrorString;
import com.valrovik.hongcangcouplet.net.http.CommonRetrofit;
import com.valrovik.hongcangcouplet.net.service.IHttpApiSource;
import com.valrovik.hongcangcouplet.response.GrabOrderResponce;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * 待抢订单列表与抢单
 */
public class GrabOrderModel extends BaseModel implements GrabOrderContract.Model {

    public GrabOrderModel(LifecycleProvider<Lifecycle.Event> provider) {
        super(provider);
    }

    @Override
    public Observable<GrabOrderResponce> getOrderGrabList(String token, int currentPage, int perpage) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        // Page numbers go to the server as strings, since the parameter map holds only strings.
        params.put("page", String.valueOf(currentPage));
        params.put("perpage", String.valueOf(perpage));
        // bindToLifecycle ends the stream at the matching lifecycle end event, so results do not
        // reach a view that is gone.
        return CommonRetrofit.newInstance().createRetrofit()
                .createHttpSource(IHttpApiSource.class)
                .getOrderGrabList(params).compose(mProvider.<GrabOrderResponce>bindToLifecycle());
    }

    //抢单
    @Override
    public Observable<BaseResponseErrorString> senderGrabOrder(String token, String orderId) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        // The order to claim is sent under the key "id", together with the token.
        params.put("id", orderId);
        return CommonRetrofit.newInstance().createRetrofit()
                .createHttpSource(IHttpApiSource.class)
                .senderGrabOrder(params).compose(mProvider.<BaseResponseErrorString>bindToLifecycle());
    }
}
