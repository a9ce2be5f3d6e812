/*
 * Builds the HTTP requests behind the address screen and returns them as lifecycle-bound RxJava
 * Observables. Each method fills a fresh String map with query parameters, gets an IHttpApiSource
 * from a new CommonRetrofit instance and calls the matching endpoint. The country and city lists
 * go to the default base URL with the caller's token. The place search and reverse geocode go to
 * ValroVikConstant.baiduUrl with a fixed ak value. Nothing is subscribed here; the presenter
 * chooses threads and subscribes.
 */
package com.valrovik.hongcangcouplet.module.addressmanager.domesticaddress.model;

import android.arch.lifecycle.Lifecycle;
import android.text.TextUtils;

import com.valrovik.hongcangcouplet.constant.ValroVikConstant;
import com.valrovik.hongcangcouplet.base.BaseModel;
import com.valrovik.hongcangcouplet.module.addressmanager.domesticaddress.contract.DomesticAddressContract;
import com.valrovik.hongcangcouplet.net.http.CommonRetrofit;
import com.valrovik.hongcangcouplet.net.service.IHttpApiSource;
import com.valrovik.hongcangcouplet.response.AddressEntityResponce;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class DomesticAddressModel extends BaseModel implements DomesticAddressContract.Model {
    public DomesticAddressModel(LifecycleProvider<Lifecycle.Event> lifecycleProvider) {
        super(lifecycleProvider);
    }

    @Override
    public Observable<AddressEntityResponce> intCountry(String token) {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        // compose with bindToLifecycle ties the stream to the provider given to the constructor,
        // so RxLifecycle ends it at the matching lifecycle event.
        return CommonRetrofit.newInstance().createRetrofit().createHttpSource(IHttpApiSource.class).intCountry(map).compose(mProvider.<AddressEntityResponce>bindToLifecycle());
    }

    @Override
    public Observable<AddressEntityResponce> intCity(String token, String pid) {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        // pid is sent only when non-empty: for null or "" the map holds just token, so the request
        // carries no pid parameter at all.
        if (!TextUtils.isEmpty(pid))
           map.put("pid", pid);
        return CommonRetrofit.newInstance().createRetrofit().createHttpSource(IHttpApiSource.class).intCity(map).compose(mProvider.<AddressEntityResponce>bindToLifecycle());
    }

    @Override
    public Observable<SearchInterNationAddressBean> searchInternationCity(String address, String page_size, String scope, String region, String output) {
        Map<String, String> map = new HashMap<>();
        map.put("query", address);
        map.put("page_size", page_size);
        // page_num is fixed at 0, so only the first page of page_size results is requested.
        map.put("page_num", String.valueOf(0));
        map.put("scope", scope);
        map.put("region", region);
        map.put("output", output);
        map.put("ak", "YOUR_BAIDU_MAP_AK");
        return CommonRetrofit.newInstance().createRetrofitWithUrl(ValroVikConstant.baiduUrl).createHttpSource(IHttpApiSource.class).searchInternationCity(map).compose(mProvider.<SearchInterNationAddressBean>bindToLifecycle());

    }

    @Override
    public Observable<GeoResult> geoInternationCity(String location, String coordtype, String output) {
        Map<String, String> map = new HashMap<>();
        map.put("location", location);
        map.put("coordtype", coordtype);
        map.put("output", output);
        map.put("ak", "YOUR_BAIDU_MAP_AK");
        // pois is fixed at "1"; location, coordtype and output all come from the caller.
        map.put("pois", String.valueOf(1));
        return CommonRetrofit.newInstance().createRetrofitWithUrl(ValroVikConstant.baiduUrl).createHttpSource(IHttpApiSource.class).geoInternationCity(map).compose(mProvider.<GeoResult>bindToLifecycle());
    }
}
