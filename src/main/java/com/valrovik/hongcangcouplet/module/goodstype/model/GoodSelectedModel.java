/*
 * Builds the goods-type request: getGoodsType puts the token into a one-entry parameter map,
 * creates the Retrofit service, and binds the returned Observable to the screen's lifecycle. The
 * lifecycle binding means a pending request is disposed when the lifecycle ends.
 */
package com.valrovik.hongcangcouplet.module.goodstype.model;

import android.arch.lifecycle.Lifecycle;

import com.valrovik.hongcangcouplet.base.BaseModel;
import com.valrovik.hongcangcouplet.module.goodstype.contract.GoodSelectedContract;
import com.valrovik.hongcangcouplet.net.http.CommonRetrofit;
import com.valrovik.hongcangcouplet.net.service.IHttpApiSource;
import com.valrovik.hongcangcouplet.response.GoodsTypeEntityResponce;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class GoodSelectedModel extends BaseModel implements GoodSelectedContract.Model {
	private static final String TAG = GoodSelectedModel.class.getSimpleName();

	public GoodSelectedModel(LifecycleProvider<Lifecycle.Event> provider) {
		super(provider);

	}

	@Override
	public Observable<GoodsTypeEntityResponce> getGoodsType(String token) {
			Map<String, String> params = new HashMap<>();
			// The token is the only parameter sent; a null token is stored as a null map value.
			params.put("token", token);
			return CommonRetrofit.newInstance().createRetrofit()
					.createHttpSource(IHttpApiSource.class)
					.getGoodsType(params)
					.compose(mProvider.<GoodsTypeEntityResponce>bindToLifecycle());
		}
	}
