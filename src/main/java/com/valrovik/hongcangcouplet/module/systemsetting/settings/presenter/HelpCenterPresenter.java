package com.valrovik.hongcangcouplet.module.systemsetting.settings.presenter;

import android.arch.lifecycle.Lifecycle;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valrovik.hongcangcouplet.base.BasePresenter;
import com.valrovik.hongcangcouplet.module.login_register.entity.LoginUserEntity;
import com.valrovik.hongcangcouplet.module.systemsetting.settings.contract.HelpCenterContract;
import com.valrovik.hongcangcouplet.module.systemsetting.settings.model.HelpCenterModel;
import com.valrovik.hongcangcouplet.module.systemsetting.settings.model.SystemSettingEntity;
import com.valrovik.hongcangcouplet.net.BaseResponseErrorList;
import com.valrovik.hongcangcouplet.net.http.BaseObserver;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.wm.machine.baselibrary.utils.SharedPreferencesUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Map;

//帮助中心
public class HelpCenterPresenter extends BasePresenter<HelpCenterContract.View> implements HelpCenterContract.Presenter {
    private static final String TAG = HelpCenterPresenter.class.getSimpleName();
    private HelpCenterModel model;

    public HelpCenterPresenter(HelpCenterContract.View view, LifecycleProvider<Lifecycle.Event> provider) {
        super(view, provider);
        model = new HelpCenterModel(mProvider);
    }

    @Override
    public void getHelpCenterItemSourceData(String title) {
        Observable<Map<String, Object>> observable = model.getHelpCenterObservable(getToken(), title);
        observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Map<String, Object>>(mView) {
                    @Override
                    public void onNext(Map<String, Object> stringObjectMap) {
                        Log.i(TAG, "stringObject:" + stringObjectMap);
                        // data 为帮助条目列表 [{title, content}]
                        Gson gson = new Gson();
                        BaseResponseErrorList<ArrayList<SystemSettingEntity>> responce = gson.fromJson(gson.toJson(stringObjectMap),
                                new TypeToken<BaseResponseErrorList<ArrayList<SystemSettingEntity>>>() {
                                }.getType());
                        if (responce.getCode().equals("0000")) {
                            if (mView != null && responce.getData() != null) {
                                mView.updateViewByDatas(responce.getData());
                            }
                        } else {
                            if (mView != null) {
                                Map errorMap = responce.getErrors().get(0);
                                String errorMsg = null;
                                for (Object s : errorMap.values()) {
                                    errorMsg = (String) s;
                                }
                                mView.showError(errorMsg);
                            }
                        }
                    }
                });
    }

    private String getToken() {
        LoginUserEntity entity = (LoginUserEntity) SharedPreferencesUtils.getObject(mContext.getApplicationContext(), "loginUserSpName");
        return entity.getAccess_token();
    }
}
