package com.valrovik.hongcangcouplet.module.senderorder.map.model;

import android.arch.lifecycle.Lifecycle;

import com.valrovik.hongcangcouplet.base.BaseModel;
import com.valrovik.hongcangcouplet.module.senderorder.map.contract.MapContract;
import com.valrovik.hongcangcouplet.net.http.CommonRetrofit;
import com.valrovik.hongcangcouplet.net.service.IHttpApiSource;
import com.valrovik.hongcangcouplet.response.CreateOrderResponce;
import com.valrovik.hongcangcouplet.response.TrackEntityResponce;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * 订单详情与订单轨迹
 */
public class MapModel extends BaseModel implements MapContract.Model {

    public MapModel(LifecycleProvider<Lifecycle.Event> provider) {
        super(provider);
    }

    //根据id获取订单详情
    @Override
    public Observable<CreateOrderResponce> getOrderById(String token, int id) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("id", String.valueOf(id));

        return CommonRetrofit.newInstance().createRetrofit()
                .createHttpSource(IHttpApiSource.class)
                .getOrderById(params).compose(mProvider.<CreateOrderResponce>bindToLifecycle());
    }

    //配送员获取订单轨迹
    @Override
    public Observable<TrackEntityResponce> getTrackIndex(String token, String id) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("id", id);

        return CommonRetrofit.newInstance().createRetrofit()
                .createHttpSource(IHttpApiSource.class)
                .getTrackIndex(params).compose(mProvider.<TrackEntityResponce>bindToLifecycle());
    }
}
