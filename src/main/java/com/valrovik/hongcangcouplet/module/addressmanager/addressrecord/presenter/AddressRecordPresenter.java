/*
 * Loads and deletes saved sender and receiver addresses by calling AddressRecordModel and routing
 * each response back to the view. Each of the four public methods builds the same RxJava chain:
 * the request runs on the io scheduler, results arrive on the main thread, and a BaseObserver
 * bound to mView handles each response. A response code of "0000" counts as success and passes
 * data to updateUiByDataSource or updateUiByModifyOrDeleteEntity. Any other code is turned into a
 * message for showError. The access token is read once in the constructor and reused by every
 * request.
 */
package com.valrovik.hongcangcouplet.module.addressmanager.addressrecord.presenter;

import android.arch.lifecycle.Lifecycle;
import android.content.Context;
import android.util.Log;

import com.valrovik.hongcangcouplet.base.BasePresenter;
import com.valrovik.hongcangcouplet.module.addressmanager.addressrecord.contract.AddressRecordContract;
import com.valrovik.hongcangcouplet.module.addressmanager.addressrecord.entity.SenderAndReceiverInfoEntity;
import com.valrovik.hongcangcouplet.module.addressmanager.addressrecord.model.AddressRecordModel;
import com.valrovik.hongcangcouplet.module.login_register.entity.LoginUserEntity;
import com.valrovik.hongcangcouplet.net.BaseResponseErrorList;
import com.valrovik.hongcangcouplet.net.http.BaseObserver;
import com.valrovik.hongcangcouplet.net.http.BaseResponseErrorString;
import com.valrovik.hongcangcouplet.response.SenderAndReceiverInfoResponce;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.wm.machine.baselibrary.utils.SharedPreferencesUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.Map;

public class AddressRecordPresenter extends BasePresenter<AddressRecordContract.View> implements AddressRecordContract.IPresenter {
    private static final String TAG=AddressRecordPresenter.class.getSimpleName();
    /**
     * Set only when the view is itself a Context, and getToken depends on it, so the view passed
     * in must be a Context.
     */
    private Context mContext = null;
    private LoginUserEntity entity;
    /**
     * Read once at construction, so a token stored later is not picked up by this instance.
     */
    String token = null;
    private AddressRecordModel addressRecordModel;

    public AddressRecordPresenter(AddressRecordContract.View view, LifecycleProvider<Lifecycle.Event> provider) {
        super(view, provider);
        if (view instanceof Context)
            mContext = (Context) view;
        // mProvider is inherited and set by the super call, so the model must be created after it.
        addressRecordModel = new AddressRecordModel(mProvider);
        // Must run after mContext is assigned, because getToken reads preferences through it.
        token = getToken();
    }

    @Override
    public void initSenderAddressSource(int currentPage, int perpage,int refreshType) {

        Observable<SenderAndReceiverInfoResponce> observable =  addressRecordModel.getSenderAddressInfoList(token, currentPage, perpage);
        // The first subscribeOn decides where the request runs. The second subscribeOn only moves
        // the empty doOnSubscribe hook onto the main thread, and observeOn delivers onNext on the
        // main thread so the view can be updated.
        observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<SenderAndReceiverInfoResponce>(mView) {
                    @Override
                    public void onNext(SenderAndReceiverInfoResponce senderAndReceiverInfoResponce) {
                        Log.i(TAG,senderAndReceiverInfoResponce.toString());
                        // Only the exact code "0000" counts as success, and every other code goes
                        // to the error branch.
                        if(senderAndReceiverInfoResponce.getCode().equals("0000")){
                            if(mView!=null){
                                Log.i(TAG,"-----:"+ Arrays.toString(senderAndReceiverInfoResponce.getData().toArray()));
                                // refreshType is passed through unchanged, together with the pager
                                // from the response.
                                mView.updateUiByDataSource(senderAndReceiverInfoResponce.getData(),refreshType,senderAndReceiverInfoResponce.getPager());
                            }
                        }else {
                            //状态正常，但获取到的数据是错误的
                            if (mView != null) {
                                // Only the first error map is read. Its values are iterated and
                                // the last one seen becomes the message, so {"phone": "invalid
                                // number"} gives "invalid number". An empty map leaves errorMsg
                                // null when it reaches showError.
                                Map m = senderAndReceiverInfoResponce.getErrors().get(0);
                                String errorMsg = null;
                                Log.i(TAG, m.toString());
                                for (Object s : m.values()) {
                                    errorMsg = (String) s;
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
                });
    }

    @Override
    public void deleteSenderAddressEntity(final SenderAndReceiverInfoEntity senderAndReceiverInfoEntity) {
        Log.i(TAG,"entity:"+senderAndReceiverInfoEntity.toString());
        // The id is converted to a string for the request. The entity is final so the success
        // branch can pass the same object back to the view.
        Observable<BaseResponseErrorString> observable =  addressRecordModel.deleteSenderAddressInfoById(token,String.valueOf(senderAndReceiverInfoEntity.getId()));
        observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponseErrorString>(mView) {
                    @Override
                    public void onNext(BaseResponseErrorString baseResponseErrorList) {

                        // Unlike the receiver delete, a failure here takes its text from
                        // getMessage rather than from an errors list.
                        if (baseResponseErrorList.getCode().equals("0000")){
                            if (mView!=null){
                                Log.i(TAG, "-----:" + baseResponseErrorList.toString());
                                // The view learns which entity was removed before the success
                                // message is shown, while the receiver delete does these in the
                                // reverse order.
                                mView.updateUiByModifyOrDeleteEntity(senderAndReceiverInfoEntity);
                                mView.showMessage("删除成功");
                            }
                        }else {
                            if (mView!=null){
                                String errorMsg = baseResponseErrorList.getMessage();
                                mView.showError(errorMsg);
                            }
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

    @Override
    public void initReceiverAddressSource(int currentPage, int perpage, int refreshtype) {
        // Uses the same chain and success and error handling as initSenderAddressSource, but
        // against the receiver list.
        Observable<SenderAndReceiverInfoResponce> observable =  addressRecordModel.getReceiverAddressInfoList(token, currentPage, perpage);
        observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<SenderAndReceiverInfoResponce>(mView) {
                    @Override
                    public void onNext(SenderAndReceiverInfoResponce senderAndReceiverInfoResponce) {
                        Log.i(TAG,senderAndReceiverInfoResponce.toString());
                        if(senderAndReceiverInfoResponce.getCode().equals("0000")){
                            if(mView!=null){
                                Log.i(TAG,"-----:"+ Arrays.toString(senderAndReceiverInfoResponce.getData().toArray()));
                                mView.updateUiByDataSource(senderAndReceiverInfoResponce.getData(),refreshtype,senderAndReceiverInfoResponce.getPager());
                            }
                        }else {
                            //状态正常，但获取到的数据是错误的
                            if (mView != null) {
                                // Follows the same rule as the sender fetch: the last value in the
                                // first error map becomes the message.
                                Map m = senderAndReceiverInfoResponce.getErrors().get(0);
                                String errorMsg = null;
                                Log.i(TAG, m.toString());
                                for (Object s : m.values()) {
                                    errorMsg = (String) s;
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
                });
    }

    @Override
    public void deleteReceiverAddressEntity(final SenderAndReceiverInfoEntity senderAndReceiverInfoEntity) {
        // The id is sent as a string, and the final entity is kept for the success callback.
        Observable<BaseResponseErrorList> observable =  addressRecordModel.deleteReceiverAddressInfoById(token,String.valueOf(senderAndReceiverInfoEntity.getId()));
        observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponseErrorList>(mView) {
                    @Override
                    public void onNext(BaseResponseErrorList baseResponseErrorList) {

                        if (baseResponseErrorList.getCode().equals("0000")){
                            if (mView!=null){
                                Log.i(TAG, "-----:" + baseResponseErrorList.toString());
                                // The success message is shown first, and only then is the view
                                // told to drop the entity.
                                mView.showMessage("删除成功");
                                mView.updateUiByModifyOrDeleteEntity(senderAndReceiverInfoEntity);
                            }
                        }else {
                            if (mView!=null){
                                // The first error entry is cast to a Map, and its last value
                                // becomes the message, as in the fetch methods.
                                Map m = (Map) baseResponseErrorList.getErrors().get(0);
                                String errorMsg = null;
                                Log.i(TAG, m.toString());
                                for (Object s : m.values()) {
                                    errorMsg = (String) s;
                                }
                                Log.i(TAG, "errorMsg:" + errorMsg);
                                mView.showError(errorMsg);
                            }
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

    /**
     * 获取TOKEN
     * @return
     */
    private String getToken() {
        // Also stores the loaded entity in the field. It expects a LoginUserEntity already saved
        // under "loginUserSpName", because the result is used directly to read the access token.
        entity = (LoginUserEntity) SharedPreferencesUtils.getObject(mContext.getApplicationContext(), "loginUserSpName");
        String token = entity.getAccess_token();
        return token;
    }
}
