/*
 * Sends create and update requests for a withdrawal account. Both methods build the same field map
 * and return lifecycle-bound Observables for a presenter to subscribe to. The update path differs
 * only in also passing the account id to the service.
 */
package com.valrovik.hongcangcouplet.module.notecase.model;

import android.arch.lifecycle.Lifecycle;

import com.valrovik.hongcangcouplet.base.BaseModel;
import com.valrovik.hongcangcouplet.module.notecase.contract.WithDrawAccountAddContract;
import com.valrovik.hongcangcouplet.net.http.CommonRetrofit;
import com.valrovik.hongcangcouplet.net.service.IHttpApiSource;
import com.valrovik.hongcangcouplet.response.WithDrawAccountAddResponce;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * 添加提现账号的model
 */

public class WithDrawAccountAddModel extends BaseModel implements WithDrawAccountAddContract.Model {
    private final String TAG = WithDrawAccountAddModel.class.getSimpleName();

    public WithDrawAccountAddModel(LifecycleProvider<Lifecycle.Event> provider) {
        super(provider);
    }


    @Override
    public Observable<WithDrawAccountAddResponce> createWithDrawAccountBase(String token, String type, String fullname, String acc_number, String openid) {
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("fullname", fullname);//银行卡 开户姓名
        params.put("acc_number", acc_number);//账户
        // openid is added only when type is "wxpay", so for any other type the openid argument is
        // ignored and may be null. type itself must not be null, because equals is called on it.
        // For example "wxpay" sends four keys and any other type sends three.
        if (type.equals("wxpay")) {
            params.put("openid", openid);
        }

        return CommonRetrofit.newInstance().createRetrofit().createHttpSource(IHttpApiSource.class)
                .createUserAccount(token, params).compose(mProvider.<WithDrawAccountAddResponce>bindToLifecycle());
    }


    @Override
    public Observable<WithDrawAccountAddResponce> changeWithDrawAccountBase(String token, int id, String type, String fullname, String acc_number, String openid) {
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("fullname", fullname);//银行卡 开户姓名
        params.put("acc_number", acc_number);//账户
        if (type.equals("wxpay")) {
            params.put("openid", openid);
        }
        // id picks the stored account to update. The map is built the same way as in
        // createWithDrawAccountBase, so a change to the fields in one method should be matched in
        // the other.
        return CommonRetrofit.newInstance().createRetrofit().createHttpSource(IHttpApiSource.class)
                .updateUserAccount(token, id, params).compose(mProvider.<WithDrawAccountAddResponce>bindToLifecycle());
    }


}
