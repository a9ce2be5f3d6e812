/*
 * Defines the three roles of the address-history screen. The model issues paged fetch requests and
 * delete-by-id requests for sender and receiver addresses, each returned as an RxJava Observable.
 * The presenter is driven by the screen, and the view receives either a loaded page or the entity
 * that was removed.
 */
package com.valrovik.hongcangcouplet.module.addressmanager.addressrecord.contract;

import com.valrovik.hongcangcouplet.base.IBaseView;
import com.valrovik.hongcangcouplet.module.addressmanager.addressrecord.entity.SenderAndReceiverInfoEntity;
import com.valrovik.hongcangcouplet.module.news.entity.PagerEntity;
import com.valrovik.hongcangcouplet.net.BaseResponseErrorList;
import com.valrovik.hongcangcouplet.net.http.BaseResponseErrorString;
import com.valrovik.hongcangcouplet.response.SenderAndReceiverInfoResponce;

import io.reactivex.Observable;

import java.util.List;

public interface AddressRecordContract {

    //网络请求接口
    interface IModel {

        /**
         * currentPage and perpage select the page, and the response carries both the records and
         * the pager.
         */
        Observable<SenderAndReceiverInfoResponce> getSenderAddressInfoList(String token, int currentPage, int perpage);
        Observable<BaseResponseErrorString> deleteSenderAddressInfoById(String token, String id);

        Observable<SenderAndReceiverInfoResponce> getReceiverAddressInfoList(String token, int currentPage, int perpage);
        /**
         * Sender and receiver deletes return different response types, and the presenter reads
         * their errors in different ways.
         */
        Observable<BaseResponseErrorList> deleteReceiverAddressInfoById(String token, String id);
    }

    //界面showMessage界面数据更新等...
    interface View extends IBaseView {

        /**
         * refreshtype is handed back unchanged from the presenter call that started the fetch.
         */
        void updateUiByDataSource(List<SenderAndReceiverInfoEntity> dataList, int refreshtype, PagerEntity pagerEntity);
        void updateUiByModifyOrDeleteEntity(SenderAndReceiverInfoEntity senderAndReceiverInfoEntity);

    }

    //get data from activity to model
    interface IPresenter {
        void initSenderAddressSource(int currentPage, int perpage,int refreshType);
        void deleteSenderAddressEntity(SenderAndReceiverInfoEntity senderAndReceiverInfoEntity);

        void initReceiverAddressSource(int currentPage, int perpage, int refreshtype);
        void deleteReceiverAddressEntity(SenderAndReceiverInfoEntity senderAndReceiverInfoEntity);
    }
}
