/*
 * Loads goods types for the view. startGetData reads the stored login entity's access token and
 * asks GoodSelectedModel for the request. It runs the request on the io scheduler and handles
 * results on the main thread. A code of "0000" forwards the item list to the view; any other code
 * is only logged. Errors and completion are left to BaseObserver.
 */
package com.valrovik.hongcangcouplet.module.goodstype.presenter;

import android.arch.lifecycle.Lifecycle;
import android.content.Context;
import android.util.Log;

import com.valrovik.hongcangcouplet.base.BasePresenter;
import com.valrovik.hongcangcouplet.module.goodstype.contract.GoodSelectedContract;
import com.valrovik.hongcangcouplet.module.goodstype.entity.GoodsTypeItemEntity;
import com.valrovik.hongcangcouplet.module.goodstype.model.GoodSelectedModel;
import com.valrovik.hongcangcouplet.module.login_register.entity.LoginUserEntity;
import com.valrovik.hongcangcouplet.net.http.BaseObserver;
import com.valrovik.hongcangcouplet.response.GoodsTypeEntityResponce;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.wm.machine.baselibrary.utils.SharedPreferencesUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class GoodSelectedPresenter extends BasePresenter<GoodSelectedContract.View> implements GoodSelectedContract.Presenter {
	private final String TAG = GoodSelectedPresenter.class.getSimpleName();
	private GoodSelectedModel goodSelectedModel;
	private Context mContext;
	public GoodSelectedPresenter(GoodSelectedContract.View view, LifecycleProvider<Lifecycle.Event> provider) {
		super(view, provider);
		goodSelectedModel = new GoodSelectedModel(provider);
		// mContext is set only when the view is a Context; getToken dereferences it, so
		// startGetData needs a Context view.
		if (mView instanceof Context){
			mContext = (Context) view;
		}
	}

	@Override
	public void startGetData() {
		Observable<GoodsTypeEntityResponce> observable = goodSelectedModel.getGoodsType(getToken());
		// The io subscribeOn, nearest the source, decides where the network call runs; observeOn
		// then delivers onNext on the main thread so the view can be updated.
		observable.subscribeOn(Schedulers.io())
				.doOnSubscribe(new Consumer<Disposable>() {
					@Override
					public void accept(Disposable disposable) throws Exception {

					}
				})
				.subscribeOn(AndroidSchedulers.mainThread())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseObserver<GoodsTypeEntityResponce>(mView) {
					@Override
					public void onSubscribe(Disposable d) {
						super.onSubscribe(d);
					}


					@Override
					public void onNext(GoodsTypeEntityResponce responce) {
						// For example, "0000" updates the view with getData(), while any other
						// code just logs the message and leaves the view as it was. A null code
						// would throw here.
						if (responce.getCode().equals("0000")){
							// Guards against the view having been detached before the response
							// arrived.
							if (null != mView){
								mView.updateViewByGoodsTypeEntity(responce.getData());
							}
						} else {
							if (null != mView){
								String errorMsg = responce.getMessage();
								Log.i(TAG,"errorMsg:"+errorMsg);
							}
						}
					}

					@Override
					public void onError(Throwable e) {
						// Error handling is left entirely to BaseObserver, which was given mView.
						super.onError(e);

					}

					@Override
					public void onComplete() {
						super.onComplete();
					}
				});
	}

	private String getToken(){
		// The object stored under "loginUserSpName" is cast to LoginUserEntity, so it must have
		// been saved as that type at login.
		LoginUserEntity entity = (LoginUserEntity)SharedPreferencesUtils.getObject(mContext.getApplicationContext(),"loginUserSpName");
		String token = entity.getAccess_token();
		return token;
	}

}
