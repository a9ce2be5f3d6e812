package com.valrovik.hongcangcouplet.module.systemsetting.settings.model;

import android.arch.lifecycle.Lifecycle;

import com.valrovik.hongcangcouplet.base.BaseModel;
import com.valrovik.hongcangcouplet.module.systemsetting.settings.contract.HelpCenterContract;
import com.valrovik.hongcangcouplet.net.http.CommonRetrofit;
import com.valrovik.hongcangcouplet.net.service.IHttpApiSource;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

//帮助中心
public class HelpCenterModel extends BaseModel implements HelpCenterContract.Model {

    public HelpCenterModel(LifecycleProvider<Lifecycle.Event> provider) {
        super(provider);
    }

    @Override
    public Observable<Map<String, Object>> getHelpCenterObservable(String token, String title) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("title", title);
        return CommonRetrofit.newInstance().createRetrofit().createHttpSource(IHttpApiSource.class)
                .getSystemContent(params).compose(mProvider.<Map<String, Object>>bindToLifecycle());
    }
}
