/*
 * Declares the view, model and presenter roles for listing debit orders. The presenter entry takes
 * a page size, start offset and order type. The model fetches an account's invoiced orders as an
 * RxJava Observable. The view receives the orders with paging info.
 */
package com.valrovik.hongcangcouplet.module.debitnote.debitemanager.contract;

import com.valrovik.hongcangcouplet.base.IBaseView;
import com.valrovik.hongcangcouplet.module.debitnote.debitemanager.entity.DebitOrderEntity;
import com.valrovik.hongcangcouplet.module.news.entity.PagerEntity;
import com.valrovik.hongcangcouplet.response.DebitManagerResponce;

import io.reactivex.Observable;

import java.util.List;

public interface DebitManagerContract {

    interface View extends IBaseView {

        void updateViewByDebitManagerDataSource(int orderType, List<DebitOrderEntity> debitOrderEntities, PagerEntity pagerEntity);

    }

    interface Model {

        Observable<DebitManagerResponce> getInVoicedOrder(String account, int pageSize, int start);

    }

    interface Presenter {

        void initDebitManagerDatasource(int pageSize, int start, int orderType);

    }



}
