/*
 * Defines the three-way contract for the address screen. The View receives results: a Baidu
 * location fix, country and city lists, and the results of a place search and a reverse geocode.
 * The Presenter exposes the matching actions, along with registering and unregistering the
 * location listener and starting and stopping location. Each Model method takes String parameters
 * and returns an RxJava Observable of one response type. The presenter chooses threads,
 * subscribes, and calls the View method that matches each result.
 */
package com.valrovik.hongcangcouplet.module.addressmanager.domesticaddress.contract;

import com.baidu.location.BDLocation;
import com.valrovik.hongcangcouplet.base.IBaseView;
import com.valrovik.hongcangcouplet.module.addressmanager.domesticaddress.model.AddressEntity;
import com.valrovik.hongcangcouplet.module.addressmanager.domesticaddress.model.GeoResult;
import com.valrovik.hongcangcouplet.module.addressmanager.domesticaddress.model.SearchInterNationAddressBean;
import com.valrovik.hongcangcouplet.response.AddressEntityResponce;

import io.reactivex.Observable;

import java.util.List;

public interface DomesticAddressContract {
    interface View extends IBaseView{
        void updateMapViewByLocation(BDLocation bdLocation);

        void updateCountryList(List<AddressEntity> countryList);

        void uodateCityList(List<AddressEntity> data);

        void updateSearchInternationCity(SearchInterNationAddressBean baseResponse);

        void updateGeoInternationCity(GeoResult baseResponse);
    }

    interface Presenter {
        void registerLocationListener();

        void unregisterLocationListener();

        void startBaiduLocation();

        void stopBaiduLocation();

        void intCountry();

        void intCity(String pid);

        void searchInternationCity(String address, String region);

        void geoInternationCity(String location);
    }

    interface Model {
        Observable<AddressEntityResponce> intCountry(String token);

        Observable<AddressEntityResponce> intCity(String token, String pid);

        Observable<SearchInterNationAddressBean> searchInternationCity(String address, String page_size, String scope, String region, String output);

        Observable<GeoResult> geoInternationCity(String location, String coordtype, String output);
    }
}
