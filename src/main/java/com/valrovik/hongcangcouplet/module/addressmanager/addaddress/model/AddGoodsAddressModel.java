/*
 * Turns an address entity into a map of string fields and sends it through the HTTP service to
 * create or update a sender or receiver address, or fetches the international zone list or a
 * single zone. Create calls send every field, replacing null with an empty string; modify calls
 * drop null fields and address the record by the entity id. Each method returns the service
 * Observable composed with the provider's bindToLifecycle, leaving subscribing, threading and
 * error handling to the caller.
 */
package com.valrovik.hongcangcouplet.module.addressmanager.addaddress.model;

import android.arch.lifecycle.Lifecycle;
import android.util.Log;

import com.valrovik.hongcangcouplet.base.BaseModel;
import com.valrovik.hongcangcouplet.module.addressmanager.addaddress.contract.AddGoodsAddressContract;
import com.valrovik.hongcangcouplet.module.addressmanager.addressrecord.entity.SenderAndReceiverInfoEntity;
import com.valrovik.hongcangcouplet.net.http.CommonRetrofit;
import com.valrovik.hongcangcouplet.net.service.IHttpApiSource;
import com.valrovik.hongcangcouplet.response.CountryEntityResponseErrorList;
import com.valrovik.hongcangcouplet.response.ModifySenderAndReceiverInfoResponce;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.Observable;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps no fields of its own beyond TAG; each call builds its own map, so calls share nothing but
 * mProvider from BaseModel.
 */
public class AddGoodsAddressModel extends BaseModel implements AddGoodsAddressContract.Model {
    private static final String TAG = AddGoodsAddressModel.class.getSimpleName();

    public AddGoodsAddressModel(LifecycleProvider<Lifecycle.Event> provider) {
        super(provider);
    }

    /**
     * Sends all thirteen keys on every create, and a field never set arrives as an empty string;
     * for example, an entity holding only name "A" yields name=A and the other twelve keys mapped
     * to "".
     */
    @Override
    public Observable<ModifySenderAndReceiverInfoResponce> createSenderAddressInfo(String token, SenderAndReceiverInfoEntity senderAndReceiverInfoEntity) {
        Map<String, String> map = new HashMap<>();
        map.put("name", senderAndReceiverInfoEntity.getName() == null ? "" : senderAndReceiverInfoEntity.getName());
        map.put("telephone", senderAndReceiverInfoEntity.getTelephone() == null ? "" : senderAndReceiverInfoEntity.getTelephone());
        map.put("district", senderAndReceiverInfoEntity.getDistrict() == null ? "" : senderAndReceiverInfoEntity.getDistrict());
        map.put("city", senderAndReceiverInfoEntity.getCity() == null ? "" : senderAndReceiverInfoEntity.getCity());
        map.put("province", senderAndReceiverInfoEntity.getProvince() == null ? "" : senderAndReceiverInfoEntity.getProvince());
        map.put("country", senderAndReceiverInfoEntity.getCountry() == null ? "" : senderAndReceiverInfoEntity.getCountry());
        map.put("address", senderAndReceiverInfoEntity.getAddress() == null ? "" : senderAndReceiverInfoEntity.getAddress());
        map.put("postcode", senderAndReceiverInfoEntity.getPostcode() == null ? "" : senderAndReceiverInfoEntity.getPostcode());
        map.put("def", senderAndReceiverInfoEntity.getDef() == null ? "" : senderAndReceiverInfoEntity.getDef());
        map.put("longitude", senderAndReceiverInfoEntity.getLongitude() == null ? "" : senderAndReceiverInfoEntity.getLongitude());
        map.put("latitude", senderAndReceiverInfoEntity.getLatitude() == null ? "" : senderAndReceiverInfoEntity.getLatitude());
        map.put("house_number", senderAndReceiverInfoEntity.getHouse_number() == null ? "" : senderAndReceiverInfoEntity.getHouse_number());
        map.put("international", senderAndReceiverInfoEntity.getInternational() == null ? "" : senderAndReceiverInfoEntity.getInternational());
        // Logged after the null defaults are applied, so the log shows the exact values sent.
        Log.i(TAG, map.toString());
        // The token goes as its own argument and the map as the request parameters; compose binds
        // the returned Observable to the lifecycle through RxLifecycle, so it ends at the matching
        // lifecycle event.
        return CommonRetrofit.newInstance().createRetrofit()
                .createHttpSource(IHttpApiSource.class).createSenderInfo(token, map)
                .compose(mProvider.<ModifySenderAndReceiverInfoResponce>bindToLifecycle());
    }

    /**
     * Unlike the create path, null fields are not defaulted and international is never put in the
     * map, so the server gets only the fields the entity actually holds.
     */
    @Override
    public Observable<ModifySenderAndReceiverInfoResponce> modifySenderAddressInfo(String token, SenderAndReceiverInfoEntity senderAndReceiverInfoEntity) {
        Map<String, String> map = new HashMap<>();
        map.put("name", senderAndReceiverInfoEntity.getName());
        map.put("telephone", senderAndReceiverInfoEntity.getTelephone());
        map.put("district", senderAndReceiverInfoEntity.getDistrict());
        map.put("city", senderAndReceiverInfoEntity.getCity());
        map.put("province", senderAndReceiverInfoEntity.getProvince());
        map.put("country", senderAndReceiverInfoEntity.getCountry());
        map.put("address", senderAndReceiverInfoEntity.getAddress());
        map.put("postcode", senderAndReceiverInfoEntity.getPostcode());
        map.put("def", senderAndReceiverInfoEntity.getDef());
        map.put("longitude", senderAndReceiverInfoEntity.getLongitude());
        map.put("latitude", senderAndReceiverInfoEntity.getLatitude());
        // house_number is the one field defaulted to empty here, so it is always present and
        // survives the null removal below.
        map.put("house_number", senderAndReceiverInfoEntity.getHouse_number() == null ? "" : senderAndReceiverInfoEntity.getHouse_number());
        // Removing null through the values view deletes those whole entries from the HashMap; for
        // example, {name=A, telephone=null, house_number=""} becomes {name=A, house_number=""}.
        map.values().removeAll(Collections.singleton(null));
        // The record id is turned into text with String.valueOf and passed apart from the map, so
        // the entity must carry the id of the existing record.
        return CommonRetrofit.newInstance().createRetrofit()
                .createHttpSource(IHttpApiSource.class).modifySenderAddressInfo(token, String.valueOf(senderAndReceiverInfoEntity.getId()), map)
                .compose(mProvider.<ModifySenderAndReceiverInfoResponce>bindToLifecycle());
    }

    /**
     * Builds the same thirteen-key map with null replaced by empty strings as
     * createSenderAddressInfo, but calls createReceiverInfo and logs the entity before mapping
     * instead of the finished map.
     */
    @Override
    public Observable<ModifySenderAndReceiverInfoResponce> createReceiverAddressInfo(String token, SenderAndReceiverInfoEntity senderAndReceiverInfoEntity) {
        Map<String, String> map = new HashMap<>();
        Log.i(TAG, "Entity:" + senderAndReceiverInfoEntity.toString());
        map.put("name", senderAndReceiverInfoEntity.getName() == null ? "" : senderAndReceiverInfoEntity.getName());
        map.put("telephone", senderAndReceiverInfoEntity.getTelephone() == null ? "" : senderAndReceiverInfoEntity.getTelephone());
        map.put("district", senderAndReceiverInfoEntity.getDistrict() == null ? "" : senderAndReceiverInfoEntity.getDistrict());
        map.put("city", senderAndReceiverInfoEntity.getCity() == null ? "" : senderAndReceiverInfoEntity.getCity());
        map.put("province", senderAndReceiverInfoEntity.getProvince() == null ? "" : senderAndReceiverInfoEntity.getProvince());
        map.put("country", senderAndReceiverInfoEntity.getCountry() == null ? "" : senderAndReceiverInfoEntity.getCountry());
        map.put("address", senderAndReceiverInfoEntity.getAddress() == null ? "" : senderAndReceiverInfoEntity.getAddress());
        map.put("postcode", senderAndReceiverInfoEntity.getPostcode() == null ? "" : senderAndReceiverInfoEntity.getPostcode());
        map.put("def", senderAndReceiverInfoEntity.getDef() == null ? "" : senderAndReceiverInfoEntity.getDef());
        map.put("longitude", senderAndReceiverInfoEntity.getLongitude() == null ? "" : senderAndReceiverInfoEntity.getLongitude());
        map.put("latitude", senderAndReceiverInfoEntity.getLatitude() == null ? "" : senderAndReceiverInfoEntity.getLatitude());
        map.put("house_number", senderAndReceiverInfoEntity.getHouse_number() == null ? "" : senderAndReceiverInfoEntity.getHouse_number());
        map.put("international", senderAndReceiverInfoEntity.getInternational() == null ? "" : senderAndReceiverInfoEntity.getInternational());
        return CommonRetrofit.newInstance().createRetrofit()
                .createHttpSource(IHttpApiSource.class).createReceiverInfo(token, map)
                .compose(mProvider.<ModifySenderAndReceiverInfoResponce>bindToLifecycle());
    }

    /**
     * Mirrors modifySenderAddressInfo field for field, differing only in the service method it
     * calls.
     */
    @Override
    public Observable<ModifySenderAndReceiverInfoResponce> modifyReceiverAddressInfo(String token, SenderAndReceiverInfoEntity senderAndReceiverInfoEntity) {
        Map<String, String> map = new HashMap<>();
        map.put("name", senderAndReceiverInfoEntity.getName());
        map.put("telephone", senderAndReceiverInfoEntity.getTelephone());
        map.put("district", senderAndReceiverInfoEntity.getDistrict());
        map.put("city", senderAndReceiverInfoEntity.getCity());
        map.put("province", senderAndReceiverInfoEntity.getProvince());
        map.put("country", senderAndReceiverInfoEntity.getCountry());
        map.put("address", senderAndReceiverInfoEntity.getAddress());
        map.put("postcode", senderAndReceiverInfoEntity.getPostcode());
        map.put("def", senderAndReceiverInfoEntity.getDef());
        map.put("longitude", senderAndReceiverInfoEntity.getLongitude());
        map.put("latitude", senderAndReceiverInfoEntity.getLatitude());
        map.put("house_number", senderAndReceiverInfoEntity.getHouse_number() == null ? "" : senderAndReceiverInfoEntity.getHouse_number());
        map.values().removeAll(Collections.singleton(null));
        return CommonRetrofit.newInstance().createRetrofit()
                .createHttpSource(IHttpApiSource.class).modifyReceiverAddressInfo(token, String.valueOf(senderAndReceiverInfoEntity.getId()), map)
                .compose(mProvider.<ModifySenderAndReceiverInfoResponce>bindToLifecycle());
    }

    /**
     * Here the token travels inside the map under the key token, not as a separate argument as in
     * the address calls.
     */
    @Override
    public Observable<CountryEntityResponseErrorList> getCountryZoneList(String token) {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        return CommonRetrofit.newInstance().createRetrofit()
                .createHttpSource(IHttpApiSource.class).getCountryZoneList(map)
                .compose(mProvider.<CountryEntityResponseErrorList>bindToLifecycle());
    }

    /**
     * Adds the zone under the key id next to the token; neither value is checked for null, and the
     * reply is an untyped map, so callers must read and cast its entries themselves.
     */
    @Override
    public Observable<Map<String, Object>> getCountryZone(String token, String zoneId) {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("id", zoneId);
        return CommonRetrofit.newInstance().createRetrofit()
                .createHttpSource(IHttpApiSource.class).getCountryZone(map)
                .compose(mProvider.<Map<String, Object>>bindToLifecycle());
    }
}
