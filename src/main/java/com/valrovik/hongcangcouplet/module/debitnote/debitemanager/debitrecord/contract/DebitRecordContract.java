package com.valrovik.hongcangcouplet.module.debitnote.debitemanager.debitrecord.contract;

import com.valrovik.hongcangcouplet.base.IBaseView;
import com.valrovik.hongcangcouplet.module.debitnote.debitemanager.debitrecord.entity.DebitRecordEntity;
import com.valrovik.hongcangcouplet.module.news.entity.PagerEntity;
import com.valrovik.hongcangcouplet.response.DebitRecordResponce;

import io.reactivex.Observable;

import java.util.List;

/**
 * Desc   : 开票记录的契约类
 */
public interface DebitRecordContract {
    //开票记录的V层，用于显示开票记录数据
    interface View extends IBaseView{
        /**
         * 刷新开票记录
         * @param refreshType 刷新类型 0:下拉刷新；1：上拉加载
         * @param dataSources 刷新后的数据源
         * @param entity 分页相关bean
         */
        void updateViewByDebitRecordDataSource(int refreshType, List<DebitRecordEntity> dataSources,
                                               PagerEntity entity);
    }

    //开票记录的P层
    interface Presenter{
        /**
         * 初始化开票记录
         * @param currentPage 当前页
         * @param perpage 每页个数
         * @param refreshtype 刷新类型 0：下拉刷新；1：上拉加载下一页
         */
        void initDebitManagerDatasource(int currentPage, int perpage, int refreshtype);
    }

    //开票记录的M层
    interface Model{
        /**获取开票记录*/
        Observable<DebitRecordResponce> getInvoicedList(String token, int page, int perpage);
    }
}
