/*
 * Wraps two requests about cancelled orders: listing them page by page and republishing one. Both
 * build a string parameter map that includes the token, create the API through CommonRetrofit, and
 * bind the observable to the screen's lifecycle.
 */
package com.valrovik.hongcangcouplet.module.senderorder.model;

import android.arch.lifecycle.Lifecycle;

import com.valrovik.hongcangcouplet.base.BaseModel;
import com.valrovik.hongcangcouplet.module.senderorder.contract.OrderCancelContract;
import com.valrovik.hongcangcouplet.net.http.CommonRetrofit;
import com.valrovik.hongcangcouplet.net.service.IHttpApiSource;
import com.valrovik.hongcangcouplet.response.CreateOrderResponce;
import com.valrovik.hongcangcouplet.response.OrderCancelResponce;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class OrderCancelModel extends BaseModel implements OrderCancelContract.Model{


    public OrderCancelModel(LifecycleProvider<Lifecycle.Event> provider) {
        super(provider);
    }

    /**
     * 获取取消的订单信息
     * @param currentPage 加载的页数
     * @param perpage 显示每页的数量
     * @param type  订单的类型
     * @param status 订单的状态
     */
    @Override
    public Observable<OrderCancelResponce> getSendOrderCancelList(String token,int currentPage, int perpage, String type, int status) {

        // Uses the same paging keys as the main order list, but sends them to the cancelled-order
        // endpoint.
        Map<String ,String > params = new HashMap<>();
        params.put("token",token);
        params.put("page",String.valueOf(currentPage));
        params.put("perpage",String.valueOf(perpage));
        params.put("type",type);
        params.put("status",String.valueOf(status));

        // bindToLifecycle lets the request end when the owning screen's lifecycle ends.
        return CommonRetrofit.newInstance().createRetrofit()
                .createHttpSource(IHttpApiSource.class)
                .getOrderCancel(params).compose(mProvider.<OrderCancelResponce>bindToLifecycle());
    }

    /**
     * @description 重新发布订单
     */
    @Override
    public Observable<CreateOrderResponce> republishOrder(String token, int id) {

        // Sends only the token and the order id. The reply uses the same response type as loading
        // an order by id.
        Map<String ,String > params = new HashMap<>();
        params.put("token",token);
        params.put("id",String.valueOf(id));

        return CommonRetrofit.newInstance().createRetrofit()
                .createHttpSource(IHttpApiSource.class)
                .republish(params).compose(mProvider.<CreateOrderResponce>bindToLifecycle());

    }



}
