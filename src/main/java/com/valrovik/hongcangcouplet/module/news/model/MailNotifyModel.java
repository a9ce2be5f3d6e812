/*
 * Data source for sender notifications: it lists, deletes and marks them read, and fetches the
 * order a notification points to. Each method puts its arguments into a string map, builds the API
 * source through CommonRetrofit, and ties the Observable to the lifecycle provider given in the
 * constructor. The list call differs from the receiver and deliver models only by its type value.
 */
package com.valrovik.hongcangcouplet.module.news.model;

import android.arch.lifecycle.Lifecycle;

import com.valrovik.hongcangcouplet.base.BaseModel;
import com.valrovik.hongcangcouplet.module.news.contract.MailNotifyContact;
import com.valrovik.hongcangcouplet.net.http.BaseResponseErrorString;
import com.valrovik.hongcangcouplet.net.http.CommonRetrofit;
import com.valrovik.hongcangcouplet.net.service.IHttpApiSource;
import com.valrovik.hongcangcouplet.response.CreateOrderResponce;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * 寄件通知
 */
public class MailNotifyModel extends BaseModel implements MailNotifyContact.Model {

    public MailNotifyModel(LifecycleProvider<Lifecycle.Event> provider) {
        super(provider);
    }

    @Override
    public Observable<Map<String, Object>> getMailInfoList(String token, int page, int pageSize) {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        // "sender" selects the sender category from the shared notification endpoint; the same
        // value appears in DetailNotificationListActivity's TYPES.
        map.put("type", "sender");
        map.put("page", String.valueOf(page));
        map.put("perpage", String.valueOf(pageSize));
        return CommonRetrofit.newInstance().createRetrofit()
                .createHttpSource(IHttpApiSource.class)
                .getUserNotify(map)
                .compose(mProvider.<Map<String, Object>>bindToLifecycle());
    }

    @Override
    public Observable<Map<String, Object>> deleteMailNotifyInfoById(String token, String id) {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        // The delete request goes by notification id alone; no type is sent.
        map.put("id", id);
        return CommonRetrofit.newInstance().createRetrofit()
                .createHttpSource(IHttpApiSource.class)
                .delNotify(map)
                .compose(mProvider.<Map<String, Object>>bindToLifecycle());
    }

    @Override
    public Observable<BaseResponseErrorString> readAccountNotifyInfoById(String token, String id) {
        Map<String, String> params = new HashMap<>();
        // Unlike the other calls, the token is passed to readNotifyInfo as its own argument and is
        // left out of the map.
        params.put("id", id);
        return CommonRetrofit.newInstance().createRetrofit()
                .createHttpSource(IHttpApiSource.class)
                .readNotifyInfo(token, params)
                .compose(mProvider.<BaseResponseErrorString>bindToLifecycle());
    }

    //根据id获取订单详情
    @Override
    public Observable<CreateOrderResponce> getOrderById(String token, int id) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        // The int order id is sent as its decimal string.
        params.put("id", String.valueOf(id));
        return CommonRetrofit.newInstance().createRetrofit()
                .createHttpSource(IHttpApiSource.class)
                .getOrderById(params)
                .compose(mProvider.<CreateOrderResponce>bindToLifecycle());
    }
}
