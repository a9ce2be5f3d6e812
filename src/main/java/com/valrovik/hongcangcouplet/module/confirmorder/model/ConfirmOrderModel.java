/*
 * Builds the network requests for the order confirmation screen: a wallet lookup by token and an
 * order submission. createOrder flattens a SubmitOrderInfo into a map of string form fields plus a
 * list of base64 data-URI images. Both methods return an Observable bound to the lifecycle
 * provider held by BaseModel, so subscriptions end with that lifecycle. Neither method subscribes,
 * so the caller picks the threads.
 */
package com.valrovik.hongcangcouplet.module.confirmorder.model;

import android.arch.lifecycle.Lifecycle;
import android.content.Context;

import com.valrovik.hongcangcouplet.base.BaseModel;
import com.valrovik.hongcangcouplet.module.confirmorder.contract.ConfirmOrderContract;
import com.valrovik.hongcangcouplet.module.goodspic.entity.GoodsPicEntity;
import com.valrovik.hongcangcouplet.module.goodstype.entity.GoodsTypeItemEntity;
import com.valrovik.hongcangcouplet.module.homepage.main.entity.SubmitOrderInfo;
import com.valrovik.hongcangcouplet.net.http.CommonRetrofit;
import com.valrovik.hongcangcouplet.net.service.IHttpApiSource;
import com.valrovik.hongcangcouplet.response.CreateOrderResponce;
import com.valrovik.hongcangcouplet.utils.Base64Utils;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.renledex.loggerlibrary.logger.utils.StringHandler;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConfirmOrderModel extends BaseModel implements ConfirmOrderContract.Model {

    private static final String TAG = ConfirmOrderModel.class.getSimpleName();

    private Context mContext;

    public ConfirmOrderModel(LifecycleProvider<Lifecycle.Event> mProvider) {
        super(mProvider);
    }

    public void setContext(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public Observable<Map<String, Object>> getUserWalletInfo(String token) {

        // A new Retrofit-backed service is built on every call, and the wallet data comes back as
        // an untyped map that the presenter converts.
        return CommonRetrofit.newInstance().createRetrofit()
                .createHttpSource(IHttpApiSource.class)
                .getUserWallet(token)
                .compose(mProvider.<Map<String, Object>>bindToLifecycle());
    }

    @Override
    public Observable<CreateOrderResponce> createOrder(String token, SubmitOrderInfo submitOrderInfo) {

        // getReceiverEntity, getSenderEntity and getSelectGoodsInfo are dereferenced directly, so
        // all three must be set before this is called.
        int rec_id = submitOrderInfo.getReceiverEntity().getId();
        int send_id = submitOrderInfo.getSenderEntity().getId();
        List<GoodsTypeItemEntity> list = submitOrderInfo.getSelectGoodsInfo().getGoodsTypes();
        String goods_type = "";
        // Each pass overwrites goods_type, so it ends as the name of the last selected type: types
        // [A, B] send "B", and an empty list leaves the empty string.
        for(GoodsTypeItemEntity goods_entity : list){
            goods_type = goods_entity.getName();
        }
        double net_weight = submitOrderInfo.getGoodsWeight();
        double length = submitOrderInfo.getSelectGoodsInfo().getLength();
        double width = submitOrderInfo.getSelectGoodsInfo().getWidth();
        double height = submitOrderInfo.getSelectGoodsInfo().getHeight();
        String pickup_time = submitOrderInfo.getPickTime();
        List<GoodsPicEntity> bitmaps = submitOrderInfo.getBitmaps();
        ArrayList<String> picList = new ArrayList<>();
        // Each picture is read from its URI, base64-encoded and prefixed with a JPEG data-URI
        // header, and picList keeps the order of getBitmaps.
        for(GoodsPicEntity picEntity: bitmaps){
            String imageBase64 = Base64Utils.imageToBase64(picEntity.getPicUri());
            imageBase64 = StringHandler.append("data:image/jpeg;base64,", imageBase64);
            picList.add(imageBase64);
        }
        double value_insured_price = submitOrderInfo.getInsuranceMoney();
        double lost_insured_price = submitOrderInfo.getLoseMoney();
        double mileage = submitOrderInfo.getDistance();
        double postfee = submitOrderInfo.getTransportMoney();
        double totalMoney = submitOrderInfo.getTotalMoney();

        Map<String, String> map = new HashMap<>();
        map.put("rec_id", String.valueOf(rec_id));
        map.put("send_id", String.valueOf(send_id));
        map.put("goods_type", goods_type);
        map.put("net_weight", String.valueOf(net_weight));
        // Optional numbers are sent as an empty string when exactly 0 and as String.valueOf text
        // otherwise. For example, length 0.0 gives "", 12.5 gives "12.5" and 3 gives "3.0". Width,
        // height and both insured prices follow the same rule.
        map.put("length", length == 0 ?
                "" : String.valueOf(length));
        map.put("width", width == 0 ?
                "" : String.valueOf(width));
        map.put("height", height == 0 ?
                "" : String.valueOf(height));
        map.put("pickup_time", pickup_time);
        map.put("value_insured_price", value_insured_price == 0 ?
                "" : String.valueOf(value_insured_price));
        map.put("lost_insured_price", lost_insured_price == 0 ?
                "" : String.valueOf(lost_insured_price));
        // Mileage, fee and total are always sent as text even when zero, so 0.0 becomes "0.0".
        map.put("mileage", String.valueOf(mileage));
        map.put("postfee", String.valueOf(postfee));
        map.put("total", String.valueOf(totalMoney));
        // The payment method is fixed to the balance option for every order sent from this model.
        map.put("payment_method", "balance");
        // The bulky flag is whatever getIsPaoHuo returns, turned into text by string
        // concatenation.
        map.put("bulky", submitOrderInfo.getSelectGoodsInfo().getIsPaoHuo()+"");
        map.put("remark", submitOrderInfo.getSelectGoodsInfo().getBackupNote());

        return CommonRetrofit.newInstance().createRetrofit()
                .createHttpSource(IHttpApiSource.class)
                .createOrder(token, map, picList)
                .compose(mProvider.<CreateOrderResponce>bindToLifecycle());

    }

}
