/*
 * Declares the three roles of the screen that adds or edits a sender or receiver address. The
 * Model turns each server call into an RxJava Observable, the Presenter exposes the user actions
 * and location start and stop that trigger work, and the View receives the outcome, such as a
 * saved entity to return or a country list to show. All three are nested here so one screen's
 * contract stays in one place.
 */
package com.valrovik.hongcangcouplet.module.addressmanager.addaddress.contract;

import com.valrovik.hongcangcouplet.base.IBaseView;
import com.valrovik.hongcangcouplet.module.addressmanager.addaddress.entity.CountryAddressBeans;
import com.valrovik.hongcangcouplet.module.addressmanager.addaddress.entity.CountryEntity;
import com.valrovik.hongcangcouplet.module.addressmanager.addressrecord.entity.SenderAndReceiverInfoEntity;
import com.valrovik.hongcangcouplet.response.CountryEntityResponseErrorList;
import com.valrovik.hongcangcouplet.response.ModifySenderAndReceiverInfoResponce;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface AddGoodsAddressContract {

    interface View extends IBaseView {
        /**
         * Carries an address entity plus a free-form type string; this contract fixes no set of
         * allowed type values.
         */
        void updateEntityByBaiduLocation(SenderAndReceiverInfoEntity senderAndReceiverInfoEntity, String type);

        // 结束页面并返回地址实体
        void finishAddGoodsAddressViewByReturnEntity(SenderAndReceiverInfoEntity senderAndReceiverInfoEntity);

        // 初始化国际地址
        void initInternationalArea(CountryAddressBeans countryAddressBeans);

        // 更新国际物流区域
        void updateCountryList(List<CountryEntity> countryEntityArrayList);

    }

    /**
     * Each method takes the session token first and returns an Observable; only getCountryZone
     * yields an untyped map instead of a response class.
     */
    interface Model {
        // 创建发件人地址
        Observable<ModifySenderAndReceiverInfoResponce> createSenderAddressInfo(String token, SenderAndReceiverInfoEntity senderAndReceiverInfoEntity);

        // 修改发件人地址
        Observable<ModifySenderAndReceiverInfoResponce> modifySenderAddressInfo(String token, SenderAndReceiverInfoEntity senderAndReceiverInfoEntity);

        // 创建收件人地址
        Observable<ModifySenderAndReceiverInfoResponce> createReceiverAddressInfo(String token, SenderAndReceiverInfoEntity senderAndReceiverInfoEntity);

        // 修改收件人地址
        Observable<ModifySenderAndReceiverInfoResponce> modifyReceiverAddressInfo(String token, SenderAndReceiverInfoEntity senderAndReceiverInfoEntity);

        // 获取国际物流区域列表
        Observable<CountryEntityResponseErrorList> getCountryZoneList(String token);

        // 获取指定国际物流区域
        Observable<Map<String, Object>> getCountryZone(String token, String zoneId);
    }

    /**
     * All methods return void and take no callback, so results can only reach the screen through
     * the View methods above.
     */
    interface Presenter {
        // 注册百度定位监听器
        void registerLocationListener();

        // 注销百度定位监听器
        void unregisterLocationListener();

        // 开始百度定位
        void startBaiduLocation();

        // 停止百度定位
        void stopBaiduLocation();

        // 创建寄件人地址
        void createNewSenderAddress(SenderAndReceiverInfoEntity senderAndReceiverInfoEntity);

        // 修改寄件人地址
        void modifySenderAddress(SenderAndReceiverInfoEntity senderAndReceiverInfoEntity);

        // 创建收件人地址
        void createNewReceiverAddress(SenderAndReceiverInfoEntity senderAndReceiverInfoEntity);

        // 修改收件人地址
        void modifyReceiverAddress(SenderAndReceiverInfoEntity senderAndReceiverInfoEntity);

        // 获取国际物流区域
        void getPopCountryZoneList();

    }
}
