/*
 * Defines the view, model and presenter roles for the wallet screen. The presenter loads the
 * balance and paged detail entries through the model's Observables, and the view receives the
 * wallet entity and each page of details.
 */
package com.valrovik.hongcangcouplet.module.notecase.contract;

import com.valrovik.hongcangcouplet.base.IBaseView;
import com.valrovik.hongcangcouplet.module.news.entity.PagerEntity;
import com.valrovik.hongcangcouplet.module.notecase.entity.WalletDetailEntity;
import com.valrovik.hongcangcouplet.module.notecase.entity.WalletEntity;
import com.valrovik.hongcangcouplet.response.WalletDetailResponce;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

// contract类， 定义了与响应View之间交互的所有动作

public interface MyNotecaseContract {
    // UI层
    interface View extends IBaseView {
        void setWalletNum(WalletEntity walletNum);
        /**
         * Receives one page of entries along with the total count and the pager describing that
         * page.
         */
        void updateWalletDetaisByDatas(List<WalletDetailEntity> mDatas, int total, PagerEntity pager);
    }

    // Model层
    interface Model {
        Observable<Map<String, Object>> getUserWalletInfo(String token);
        Observable<WalletDetailResponce> getWalletDetail(String token ,int nowdate, int pagesize);
    }

    // presenter层
    interface Presenter {
        void initUserWalletInfo();
        void initUserWalletDetails(int nowDate, int pageSize,int status);
    }
}
