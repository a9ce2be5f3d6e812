/*
 * Fetches the notification-type summary for the logged-in user and passes the list to the view.
 * The single method reads the saved login record through the Context held by BasePresenter and
 * asks DetailsNotificationListModel for a typed NotifyTypeResponse. It subscribes on the io
 * scheduler and delivers on the main thread. The code "0000" selects the success path. Any other
 * code turns the first entry of errors into a message for showError.
 */
package com.valrovik.hongcangcouplet.module.news.presenter;

import android.arch.lifecycle.Lifecycle;
import android.util.Log;

import com.valrovik.hongcangcouplet.base.BasePresenter;
import com.valrovik.hongcangcouplet.module.homepage.main.entity.NotifyTyprEntity;
import com.valrovik.hongcangcouplet.module.login_register.entity.LoginUserEntity;
import com.valrovik.hongcangcouplet.module.news.contract.DetailNotificationListContract;
import com.valrovik.hongcangcouplet.module.news.model.DetailsNotificationListModel;
import com.valrovik.hongcangcouplet.net.http.BaseObserver;
import com.valrovik.hongcangcouplet.response.NotifyTypeResponse;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.wm.machine.baselibrary.utils.SharedPreferencesUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class DetailsNotificationListPresenter extends BasePresenter<DetailNotificationListContract.View> implements DetailNotificationListContract.Presenter {
    private final String TAG = DetailsNotificationListPresenter.class.getSimpleName();
    private DetailsNotificationListModel model;
    public DetailsNotificationListPresenter(DetailNotificationListContract.View mView, LifecycleProvider<Lifecycle.Event> provider) {
        super(mView, provider);
        // The model is built from the lifecycle provider that the base class stored in super.
        model = new DetailsNotificationListModel(mProvider);
    }

    @Override
    public void getNotifyTypeTotalCount() {

        // There is no local token helper here. The inherited mContext must be set, and a login
        // record must be saved under "loginUserSpName", before the token is read.
        LoginUserEntity entity = (LoginUserEntity) SharedPreferencesUtils.getObject(mContext.getApplicationContext(), "loginUserSpName");
        Observable<NotifyTypeResponse> observable =model.getNotifyTypeInfo(entity.getAccess_token());
        // The io subscribeOn sits nearest the source, so the request is subscribed there. The
        // main-thread subscribeOn only governs doOnSubscribe, and observeOn moves onNext to the
        // main thread.
        observable.subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {

            }
        }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<NotifyTypeResponse>(mView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onNext(NotifyTypeResponse notifyTypeResponse) {
                        String code = notifyTypeResponse.getCode();
                        // The code must be non-null. Any value other than "0000" takes the error
                        // branch.
                        if (code.equals("0000")) {
                            if (mView != null) {
                                // Data is cast through a raw List into List<NotifyTyprEntity>,
                                // which is unchecked and never verified element by element.
                                List<NotifyTyprEntity> notifyTyprEntities = (List) notifyTypeResponse.getData();
                                if(mView!=null){
                                    mView.updateNotifyTypeInfo(notifyTyprEntities);
                                }

                            }
                        } else {
                            // On failure the first errors entry is read as a string map. errors
                            // must be non-empty, and the loop below keeps the last value iterated.
                            Map<String, String> errorMap = (Map<String, String>) notifyTypeResponse.getErrors().get(0);
                            String errorMsg=null;
                            Log.i(TAG, errorMap.toString());
                            for (String s : errorMap.values()) {
                                errorMsg = s;
                            }
                            Log.i(TAG, "errorMsg:" + errorMsg);
                            // An empty error map reaches showError as null.
                            mView.showError(errorMsg);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }
}
