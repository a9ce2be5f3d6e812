/*
 * Builds the two network requests of the courier application: a multipart submit of name, phone,
 * city and both ID card photos, and an ID card recognition call to a separate base URL. Both
 * requests get their HTTP source through CommonRetrofit and are composed with the model's
 * lifecycle provider. Callers choose the threads and subscribe.
 */
package com.valrovik.hongcangcouplet.module.applysender.model;

import android.arch.lifecycle.Lifecycle;
import android.graphics.Bitmap;

import com.valrovik.hongcangcouplet.constant.ValroVikConstant;
import com.valrovik.hongcangcouplet.base.BaseModel;
import com.valrovik.hongcangcouplet.module.applysender.contract.RequestSenderContract;
import com.valrovik.hongcangcouplet.net.http.CommonRetrofit;
import com.valrovik.hongcangcouplet.net.service.IHttpApiSource;
import com.valrovik.hongcangcouplet.utils.Base64Utils;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.renledex.loggerlibrary.logger.utils.StringHandler;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public class RequestSenderModel extends BaseModel implements RequestSenderContract.Model {

    private static final String TAG = RequestSenderModel.class.getSimpleName();

    public RequestSenderModel(LifecycleProvider<Lifecycle.Event> mProvider) {
        super(mProvider);
    }

    /**
     * 申请快递员
     *
     * @param accessToken 申请的TOKEN
     * @param realName    真实姓名
     * @param phone       电话
     * @param city        城市
     * @param bitmaps     身份证照片
     */
    @Override
    public Observable<Map<String, Object>> applyDeliver(String accessToken, String realName, String phone, String city, HashMap<String, Bitmap> bitmaps) {

        // Parts are added in the order name, phone, city, card_face, card_back; each
        // createFormData pairs a form name with a string value.
        List<MultipartBody.Part> requestBodyParts = new ArrayList<>();
        MultipartBody.Part part_realName = MultipartBody.Part.createFormData("name", realName);
        requestBodyParts.add(part_realName);
        MultipartBody.Part part_phone = MultipartBody.Part.createFormData("phone", phone);
        requestBodyParts.add(part_phone);
        MultipartBody.Part part_city = MultipartBody.Part.createFormData("city", city);
        requestBodyParts.add(part_city);

        String bitmap_font_base64 = null;
        String bitmap_back_base64 = null;
        // Precondition: bitmaps must not be null, or get throws; the photos are looked up by the
        // exact keys IMAGE_FRONT and IMAGE_REVERSE, and a missing key yields null.
        Bitmap bitmap_font = bitmaps.get("IMAGE_FRONT");
        Bitmap bitmap_back = bitmaps.get("IMAGE_REVERSE");


        // Only a bitmap that is present gets encoded; an absent one leaves its Base64 string null.
        if (bitmap_font != null) {
            bitmap_font_base64 = Base64Utils.bitmapToBase64(bitmap_font);
        }

        if (bitmap_back != null) {
            bitmap_back_base64 = Base64Utils.bitmapToBase64(bitmap_back);
        }

        // The data-URI prefix is applied to both strings even when no bitmap was found, so both
        // card parts are always added; their value then depends on how StringHandler.append treats
        // null.
        bitmap_font_base64 = StringHandler.append("data:image/jpeg;base64,", bitmap_font_base64);
        bitmap_back_base64 = StringHandler.append("data:image/jpeg;base64,", bitmap_back_base64);


        MultipartBody.Part part_front = MultipartBody.Part.createFormData("card_face", bitmap_font_base64);
        requestBodyParts.add(part_front);

        MultipartBody.Part part_back = MultipartBody.Part.createFormData("card_back", bitmap_back_base64);
        requestBodyParts.add(part_back);


        // Uses the default base URL from createRetrofit; bindToLifecycle lets the provider end the
        // request stream when the owning lifecycle ends.
        return CommonRetrofit.newInstance()
                .createRetrofit()
                .createHttpSource(IHttpApiSource.class)
                .applyDeliver(accessToken, requestBodyParts)
                .compose(mProvider.bindToLifecycle());
    }

    /**
     * 使用聚合数据 验证身份证信息
     *
     * @param imgToBese64 base64数据
     * @param side        front正面，back反面
     */
    @Override
    public Observable<JuHeCardEntity> verifyIdCard(String imgToBese64, String side) {
        // These fields go as a plain string map rather than multipart: the service key, the Base64
        // image and the side value.
        HashMap<String, String> parts = new HashMap<>();
        parts.put("key", "YOUR_JUHE_API_KEY");
        parts.put("image", imgToBese64);
        parts.put("side", side);

        return CommonRetrofit.newInstance().createRetrofitWithUrl(ValroVikConstant.idcardUrl)
                .createHttpSource(IHttpApiSource.class)
                .verifyIdCard(parts)
                .compose(mProvider.bindToLifecycle());
    }
}
