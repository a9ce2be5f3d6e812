/*
 * Drives the wallet screen. It reads the logged-in user from shared preferences, asks
 * MyNoteCaseModel for either the balance or a page of transactions, runs the request on the IO
 * scheduler and delivers results to the view on the main thread. Both requests load the stored
 * user again on each call, so they need a context and a saved login under "loginUserSpName". A
 * response code of "0000" sends the data to the view, and any other code sends a message to
 * showError; other failures are left to BaseObserver.
 */
package com.valrovik.hongcangcouplet.module.notecase.presenter;

import android.arch.lifecycle.Lifecycle;
import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.valrovik.hongcangcouplet.base.BasePresenter;
import com.valrovik.hongcangcouplet.module.login_register.entity.LoginUserEntity;
import com.valrovik.hongcangcouplet.module.news.entity.PagerEntity;
import com.valrovik.hongcangcouplet.module.notecase.contract.MyNotecaseContract;
import com.valrovik.hongcangcouplet.module.notecase.entity.WalletDetailEntity;
import com.valrovik.hongcangcouplet.module.notecase.model.MyNoteCaseModel;
import com.valrovik.hongcangcouplet.net.http.BaseObserver;
import com.valrovik.hongcangcouplet.response.WalletDetailResponce;
import com.valrovik.hongcangcouplet.response.WalletResponce;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.wm.machine.baselibrary.utils.SharedPreferencesUtils;
import com.wm.machine.baselibrary.utils.StringUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 我的钱包的P
 */

public class MyNoteCasePresenter extends BasePresenter<MyNotecaseContract.View> implements MyNotecaseContract.Presenter {
    private static final String TAG = MyNoteCasePresenter.class.getSimpleName();
    /**
     * Created in the constructor with the presenter's own lifecycle provider, so every request it
     * builds is bound to that same lifecycle.
     */
    private MyNoteCaseModel myNoteCaseModel = null;
    //上下文
    private Context mContext;
    //登录后存储的用户信息实体类
    private LoginUserEntity entity;

    public MyNoteCasePresenter(MyNotecaseContract.View view, LifecycleProvider<Lifecycle.Event> provider) {
        super(view, provider);
        myNoteCaseModel = new MyNoteCaseModel(mProvider);
        // mContext is set only when the view is itself a Context. Both request methods read shared
        // preferences through it, so they require such a view.
        if (view instanceof Context) {
            mContext = (Context) view;
        }
    }

    /**
     * 请求钱包的数据
     */
    @Override
    public void initUserWalletInfo() {
        // The token is read from shared preferences on every call, not cached, so a newer saved
        // login is used by the next request.
        entity = (LoginUserEntity) SharedPreferencesUtils.getObject(mContext.getApplicationContext(), "loginUserSpName");
        Observable<Map<String, Object>> observable = myNoteCaseModel.getUserWalletInfo(entity.getAccess_token());
        observable
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Map<String, Object>>(mView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onNext(Map<String, Object> stringObjectMap) {
                        Log.i(TAG, stringObjectMap.toString());
                        // The service returns an untyped map. It is serialised back to JSON and
                        // parsed into WalletResponce so that code, message and data can be read by
                        // name.
                        Gson gson = new Gson();
                        String s = gson.toJson(stringObjectMap);
                        WalletResponce mResponse = new WalletResponce();
                        //对load进行json解析
                        WalletResponce result = gson.fromJson(s, mResponse.getClass());
                        if (result.getCode().equals("0000")) {
                            if (mView != null) {
                                mView.setWalletNum(result.getData());
                            }
                        } else {
                            if (mView != null) {
                                String errorStr = result.getMessage();
                                // A null or empty message is not shown, so a failed response with
                                // no text leaves the view unchanged.
                                if (StringUtils.isNotEmpty(errorStr)) {
                                    mView.showError(errorStr);
                                    Log.i(TAG, "errorMsg:" + errorStr);
                                }
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Completion and errors fall through to BaseObserver, which was built with
                        // mView. These overrides add nothing beyond the super calls.
                        super.onError(e);
                    }
                });
    }


    /**
     * 请求钱包收支的细节
     */
    @Override
    public void initUserWalletDetails(int currentPage, int perPage, final int refreashType) {
        // currentPage and perPage go straight to the model. refreashType is not sent to the
        // server; it is only handed back to the view together with the rows and the response's
        // pager entity, and it is final so the observer can read it.
        entity = (LoginUserEntity) SharedPreferencesUtils.getObject(mContext.getApplicationContext(), "loginUserSpName");
        Observable<WalletDetailResponce> observable = myNoteCaseModel.getWalletDetail(entity.getAccess_token(), currentPage, perPage);
        observable
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
               .subscribe(new BaseObserver<WalletDetailResponce>(mView) {
                  @Override
                  public void onSubscribe(Disposable d) {
                      super.onSubscribe(d);
                  }

                  @Override
                  public void onNext(WalletDetailResponce response) {
                      if (response.getCode().equals("0000")) {
                          if (mView != null) {

                              mView.updateWalletDetaisByDatas(response.getData(), refreashType, response.getEntity());
                          }
                      } else {
                          //得到错误码和错误信息
                          if (mView != null) {
                              // Only the first error map is read, and the loop keeps the last
                              // value in that map. For example {"token":"expired"} yields
                              // "expired". An empty map leaves errorMsg null, and that null is
                              // still passed to showError, unlike the balance call, which skips
                              // empty messages.
                              Map errorMap = response.getErrors().get(0);
                              String errorMsg = null;
                              Log.i(TAG, errorMap.toString());
                              for (Object object : errorMap.values()) {
                                  errorMsg = (String) object;
                              }
                              Log.i(TAG, "errorMsg:" + errorMsg);
                              mView.showError(errorMsg);
                          }
                      }
                  }

                  @Override
                  public void onComplete() {
                      super.onComplete();
                  }

                  @Override
                  public void onError(Throwable e) {
                      super.onError(e);
                  }
              });

    }

    /**
     * 创建假数据
     *
     * @return
     */
    private WalletDetailResponce createResponce() {
        // Builds a fixed response with code "0000", no errors, four transaction rows and a pager
        // entity. This is the same shape that the success branch of initUserWalletDetails passes
        // to the view.
        WalletDetailResponce responce = new WalletDetailResponce();
        responce.setCode("0000");
        responce.setErrors(null);
        List<WalletDetailEntity> list = new ArrayList<>();
        WalletDetailEntity entity = new WalletDetailEntity("44", "-50", "定单支付", "余额", "2018-05-13 22:58:57");
        WalletDetailEntity entity2 = new WalletDetailEntity("44", "100", "充值", "支付宝", "2018-05-13 22:59：06");
        WalletDetailEntity entity3 = new WalletDetailEntity("44", "1000", "定单支付", "余额", "2018-05-13 22:58:57");
        WalletDetailEntity entity4 = new WalletDetailEntity("44", "1000", "定单支付", "余额", "2018-05-13 22:58:57");

        list.add(entity);
        list.add(entity2);
        list.add(entity3);
        list.add(entity4);
        responce.setData(list);
        responce.setMessage("");
        responce.setEntity(new PagerEntity(4, 1, 1, 10));
        return responce;
    }

}
