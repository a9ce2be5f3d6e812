/*
 * Builds the paged request for invoiced orders and returns it as a lifecycle-bound Observable that
 * DebitManagerPresenter subscribes to. Each call creates a new Retrofit service and packs the
 * token and paging values into one string map.
 */
package com.valrovik.hongcangcouplet.module.debitnote.debitemanager.model;

import android.arch.lifecycle.Lifecycle;

import com.valrovik.hongcangcouplet.base.BaseModel;
import com.valrovik.hongcangcouplet.module.debitnote.debitemanager.contract.DebitManagerContract;
import com.valrovik.hongcangcouplet.net.http.CommonRetrofit;
import com.valrovik.hongcangcouplet.net.service.IHttpApiSource;
import com.valrovik.hongcangcouplet.response.DebitManagerResponce;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.Observable;

import java.util.HashMap;

public class DebitManagerModel extends BaseModel implements DebitManagerContract.Model {

    private static final String TAG = DebitManagerModel.class.getSimpleName();
    public DebitManagerModel(LifecycleProvider<Lifecycle.Event> provider) {
        super(provider);
    }

    @Override
    public Observable<DebitManagerResponce> getInVoicedOrder(String token, int currentPage, int perpage) {
        HashMap<String,String>params = new HashMap<>();
        params.put("token",token);
        params.put("page",String.valueOf(currentPage));
        params.put("perpage",String.valueOf(perpage));
        return CommonRetrofit.newInstance().createRetrofit().createHttpSource(IHttpApiSource.class)
                .getInVoicedOrder(params).compose(mProvider.<DebitManagerResponce>bindToLifecycle());
    }
}
