/*
 * Wraps the sender's order endpoints: listing, cancelling, starting delivery, confirming arrival
 * and loading one order. Each method packs its arguments into a string map, creates the HTTP API
 * through CommonRetrofit, and composes the result with bindToLifecycle so the request ends with
 * the owning screen's lifecycle. Callers subscribe and choose threads themselves.
 */
package com.valrovik.hongcangcouplet.module.senderorder.model;

import android.arch.lifecycle.Lifecycle;

import com.valrovik.hongcangcouplet.base.BaseModel;
import com.valrovik.hongcangcouplet.module.senderorder.contract.OrderBaseContract;
import com.valrovik.hongcangcouplet.net.BaseResponseErrorList;
import com.valrovik.hongcangcouplet.net.http.BaseResponseErrorString;
import com.valrovik.hongcangcouplet.net.http.CommonRetrofit;
import com.valrovik.hongcangcouplet.net.service.IHttpApiSource;
import com.valrovik.hongcangcouplet.response.CreateOrderResponce;
import com.valrovik.hongcangcouplet.response.OrderBaseResponce;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class OrderBaseModel extends BaseModel implements OrderBaseContract.Model{


    public OrderBaseModel(LifecycleProvider<Lifecycle.Event> provider) {
        super(provider);
    }

    /**
     * 获取订单列表
     * @param currentPage 加载的页数
     * @param perpage 显示每页的数量
     * @param type  订单的类型
     * @param status 订单的状态
     */
    @Override
    public Observable<OrderBaseResponce> getOrderBaseList(String token,int currentPage,int perpage, String type,int status) {

        // Every value is sent as a string. For example, page 2 with 10 per page and status 1 sends
        // page=2, perpage=10 and status=1, and type is passed unchanged.
        Map<String ,String > params = new HashMap<>();
        params.put("token",token);
        params.put("page",String.valueOf(currentPage));
        params.put("perpage",String.valueOf(perpage));
        params.put("type",type);
        params.put("status",String.valueOf(status));

        // A new Retrofit API instance is built for every call rather than kept in a field.
        return CommonRetrofit.newInstance().createRetrofit()
                .createHttpSource(IHttpApiSource.class)
                .getSenderOrderToGetlist(params).compose(mProvider.<OrderBaseResponce>bindToLifecycle());

    }

    @Override
    public Observable<OrderBaseResponce> cancelOrderBase(String token,int id,String remark) {
        // Unlike the other calls, the token and id go to the API as separate arguments, and only
        // the remark travels in the map.
        Map<String ,String > params = new HashMap<>();
        params.put("remark",remark);

        return CommonRetrofit.newInstance().createRetrofit()
                .createHttpSource(IHttpApiSource.class)
                .cancelOrderToGet(token,String.valueOf(id),params).compose(mProvider.<OrderBaseResponce>bindToLifecycle());
    }



    /*
    *@name:startSendOrder
    *@method:开始配送
    */
    @Override
    public Observable<BaseResponseErrorString> startSendOrder(String token,int id) {
        // Uses the same token-and-id map as confirmOrderDelivery and getOrderById; only the
        // endpoint and the response type differ.
        Map<String ,String > params = new HashMap<>();
        params.put("token",token);
        params.put("id",String.valueOf(id));

        return CommonRetrofit.newInstance().createRetrofit()
                .createHttpSource(IHttpApiSource.class)
                .startIndeliveryOrder(params).compose(mProvider.<BaseResponseErrorString>bindToLifecycle());
    }

    /*
    *@name:confirmOrderDelivery
    *@description:确认订单 到达指定地点
    */
    @Override
    public Observable<BaseResponseErrorList> confirmOrderDelivery(String token,int id) {
        Map<String ,String > params = new HashMap<>();
        params.put("token",token);
        params.put("id",String.valueOf(id));

        // The arrival confirmation parses into BaseResponseErrorList, while starting delivery uses
        // BaseResponseErrorString.
        return CommonRetrofit.newInstance().createRetrofit()
                .createHttpSource(IHttpApiSource.class)
                .cofirmOrderArrived(params).compose(mProvider.<BaseResponseErrorList>bindToLifecycle());
    }

    //根据id获取订单详情
    @Override
    public Observable<CreateOrderResponce> getOrderById(String token, int id) {
        Map<String ,String > params = new HashMap<>();
        params.put("token",token);
        params.put("id",String.valueOf(id));

        // Returns the same response type that MapPresenter reads for order details.
        return CommonRetrofit.newInstance().createRetrofit()
                .createHttpSource(IHttpApiSource.class)
                .getOrderById(params).compose(mProvider.<CreateOrderResponce>bindToLifecycle());
    }


}
