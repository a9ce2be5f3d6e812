/*
 * Fetches nearby orders for a given id. The token and id go into one query map, and the request
 * Observable is returned bound to the lifecycle provider from BaseModel, leaving threading and
 * subscription to the presenter.
 */
package com.valrovik.hongcangcouplet.module.confirmorder.model;

import android.arch.lifecycle.Lifecycle;

import com.valrovik.hongcangcouplet.base.BaseModel;
import com.valrovik.hongcangcouplet.module.confirmorder.contract.ReceiveOrderContract;
import com.valrovik.hongcangcouplet.net.http.CommonRetrofit;
import com.valrovik.hongcangcouplet.net.service.IHttpApiSource;
import com.valrovik.hongcangcouplet.response.NearBySenderResponce;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class ReceiveOrderModel extends BaseModel implements ReceiveOrderContract.Model {

    private static final String TAG = ReceiveOrderModel.class.getSimpleName();

    public ReceiveOrderModel(LifecycleProvider<Lifecycle.Event> mProvider) {
        super(mProvider);
    }

    @Override
    public Observable<NearBySenderResponce> getOrderNearBy(String token, String id) {

        // Both values are stored as given, so a null token or id goes into the map unchanged.
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("id", id);

        return CommonRetrofit.newInstance().createRetrofit()
                .createHttpSource(IHttpApiSource.class)
                .getOrderNearBy(map).compose(mProvider.<NearBySenderResponce>bindToLifecycle());
    }
}
