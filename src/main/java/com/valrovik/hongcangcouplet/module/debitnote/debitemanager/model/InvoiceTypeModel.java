/*
 * Turns an invoice application entity into the form map for the create-invoice call and returns
 * that call as an Observable tied to the provider's lifecycle. The token travels as a separate
 * argument, not inside the map, and InvoiceTypePresenter subscribes to the result.
 */
package com.valrovik.hongcangcouplet.module.debitnote.debitemanager.model;

import android.arch.lifecycle.Lifecycle;
import android.util.Log;

import com.valrovik.hongcangcouplet.base.BaseModel;
import com.valrovik.hongcangcouplet.module.debitnote.debitemanager.contract.InvokeTypeContract;
import com.valrovik.hongcangcouplet.module.debitnote.debitemanager.entity.ApplyDebitEntity;
import com.valrovik.hongcangcouplet.net.http.CommonRetrofit;
import com.valrovik.hongcangcouplet.net.service.IHttpApiSource;
import com.valrovik.hongcangcouplet.response.ApplyDebitResponce;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class InvoiceTypeModel extends BaseModel implements InvokeTypeContract.Model {
    private static final String TAG = InvoiceTypeModel.class.getSimpleName();

    public InvoiceTypeModel(LifecycleProvider<Lifecycle.Event> provider) {
        super(provider);
    }

    @Override
    public Observable<ApplyDebitResponce> submitCreateDebit(String token, ApplyDebitEntity data) {
        // All eleven keys are sent every time. A null field becomes an empty string, so the server
        // receives taxno= with no value rather than no taxno key at all.
        Map<String, String> params = new HashMap<>();
        params.put("order_id", (data.getOrder_id() == null) ? "" : data.getOrder_id());
        params.put("type", (data.getType() == null) ? "" : data.getType());
        params.put("head", (data.getHead() == null) ? "" : data.getHead());
        params.put("taxno", (data.getTaxno() == null) ? "" : data.getTaxno());
        params.put("acc_bank_name", (data.getAcc_bank_name() == null) ? "" : data.getAcc_bank_name());
        params.put("acc_bank_number", (data.getAcc_bank_number() == null) ? "" : data.getAcc_bank_number());
        params.put("reg_address", (data.getReg_address() == null) ? "" : data.getReg_address());
        params.put("reg_phone", (data.getReg_phone() == null) ? "" : data.getReg_phone());
        params.put("name", (data.getName() == null) ? "" : data.getName());
        params.put("phone", (data.getPhone() == null) ? "" : data.getPhone());
        params.put("address", (data.getAddress() == null) ? "" : data.getAddress());
        // Only the key names are logged, not the values the user entered.
        Log.i(TAG, "----------" + params.keySet().toString());
        // bindToLifecycle lets the request stream end when the lifecycle event paired with the
        // current one arrives, so a reply is not delivered after the screen has gone.
        return CommonRetrofit.newInstance().createRetrofit().createHttpSource(IHttpApiSource.class).createInvoice(token, params).compose(mProvider.<ApplyDebitResponce>bindToLifecycle());
    }
}
