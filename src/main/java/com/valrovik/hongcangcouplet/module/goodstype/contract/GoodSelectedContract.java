/*
 * Defines the goods-type selection flow: the presenter's startGetData asks the model for an
 * Observable of the goods-type response for a token, and the view receives the resulting item
 * list.
 */
package com.valrovik.hongcangcouplet.module.goodstype.contract;

import com.valrovik.hongcangcouplet.base.IBaseView;
import com.valrovik.hongcangcouplet.module.goodstype.entity.GoodsTypeItemEntity;
import com.valrovik.hongcangcouplet.response.GoodsTypeEntityResponce;

import io.reactivex.Observable;

import java.util.List;

public interface GoodSelectedContract {
	interface Model{
		/**
		 * Returns a deferred request; nothing is sent until a caller subscribes.
		 */
		Observable<GoodsTypeEntityResponce> getGoodsType(String token);
	}
	interface View extends IBaseView {
		void updateViewByGoodsTypeEntity( List<GoodsTypeItemEntity> goodsTypeItemEntities);
	}
	interface Presenter{
		void startGetData();
	}
}
