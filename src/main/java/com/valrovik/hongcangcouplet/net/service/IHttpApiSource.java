/*
 * Declares the app's HTTP endpoints as a Retrofit interface: each method names a path relative to
 * the Retrofit base URL and returns an RxJava Observable of the parsed body. Parameters travel
 * three ways: GET query maps, form-encoded POST bodies from FieldMap (usually with the session
 * token split out as a query parameter), and multipart bodies built from MultipartBody.Part lists
 * for the delivery application and the profile edit. createOrder adds its image list as a repeated
 * images[] form field, one field per string. Some paths back two methods, such as v1/recharge/pay
 * for both payment calls, and only the declared result type differs. Paths without the v1 prefix
 * resolve against whatever base URL the Retrofit instance using this interface has.
 */
package com.valrovik.hongcangcouplet.net.service;

import com.valrovik.hongcangcouplet.module.addressmanager.domesticaddress.model.GeoResult;
import com.valrovik.hongcangcouplet.module.addressmanager.domesticaddress.model.SearchInterNationAddressBean;
import com.valrovik.hongcangcouplet.module.applysender.model.JuHeCardEntity;
import com.valrovik.hongcangcouplet.net.BaseResponseErrorList;
import com.valrovik.hongcangcouplet.net.http.BaseResponseErrorString;
import com.valrovik.hongcangcouplet.response.AddressEntityResponce;
import com.valrovik.hongcangcouplet.response.ApplyDebitResponce;
import com.valrovik.hongcangcouplet.response.BannerResponce;
import com.valrovik.hongcangcouplet.response.CountryEntityResponseErrorList;
import com.valrovik.hongcangcouplet.response.CreateOrderResponce;
import com.valrovik.hongcangcouplet.response.DebitManagerResponce;
import com.valrovik.hongcangcouplet.response.DebitRecordResponce;
import com.valrovik.hongcangcouplet.response.GoodsTypeEntityResponce;
import com.valrovik.hongcangcouplet.response.GrabOrderResponce;
import com.valrovik.hongcangcouplet.response.InviteAwardResponce;
import com.valrovik.hongcangcouplet.response.InviteSuccessResponce;
import com.valrovik.hongcangcouplet.response.ModifySenderAndReceiverInfoResponce;
import com.valrovik.hongcangcouplet.response.NearBySenderResponce;
import com.valrovik.hongcangcouplet.response.NotifyTypeResponse;
import com.valrovik.hongcangcouplet.response.OrderBaseResponce;
import com.valrovik.hongcangcouplet.response.OrderCancelResponce;
import com.valrovik.hongcangcouplet.response.OrderFreighResponce;
import com.valrovik.hongcangcouplet.response.PopularizeResponce;
import com.valrovik.hongcangcouplet.response.RechargeResponce;
import com.valrovik.hongcangcouplet.response.RequestAndConfirmSenderResponce;
import com.valrovik.hongcangcouplet.response.SenderAndReceiverInfoResponce;
import com.valrovik.hongcangcouplet.response.TrackEntityResponce;
import com.valrovik.hongcangcouplet.response.WalletDetailResponce;
import com.valrovik.hongcangcouplet.response.WithDrawAccountAddResponce;
import com.valrovik.hongcangcouplet.response.WithdrawAccountManagerResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Each Observable is cold: Retrofit sends the request only when it is subscribed, and sends it
 * again for every further subscription. A non-2xx status reaches onError as an HttpException and
 * is not parsed. A 2xx body is converted into the declared type by the converter registered on the
 * Retrofit instance, and a body that does not fit that class also ends in onError. Map<String,
 * Object> results accept any object shape the converter can read, so each caller has to check keys
 * and cast values itself.
 */
public interface IHttpApiSource {
    /*************************************************************************************首页************************************************************************************************/
    //1.获取用户信息
    @GET("v1/user/info")
    Observable<Map<String, Object>> getUserInfo(@QueryMap Map<String, String> map);

    //2.根据订单状态返回订单列表(寄件人或收件人或快速订单或下单页面)
    @GET("v1/order/index")
    Observable<OrderBaseResponce> getSenderOrderToGetlist(@QueryMap Map<String, String> map);
    /**
     * Shares the v1/order/index path and the query-map style with getSenderOrderToGetlist. The two
     * differ only in the class the body is parsed into, so the caller picks the response model by
     * choosing the method, while the query map decides what the server returns. A change to the
     * server's reply for this path has to fit both classes.
     */
    @GET("v1/order/index")
    Observable<OrderCancelResponce> getOrderCancel(@QueryMap Map<String, String> map);
    //3.获取系统消息
    @GET("v1/system/content")
    Observable<Map<String, Object>> getSystemContent(@QueryMap Map<String, String> map);

    /*************************************************************************************我要寄件********************************************************************************************/
    //4.申请配送
    @Multipart
    @POST("v1/deliver/apply")
    Observable<Map<String, Object>> applyDeliver(@Query("token") String token, @Part List<MultipartBody.Part> list);
    /*************************************************************************************登录模块********************************************************************************************/
    //5.用户登录
    @FormUrlEncoded
    @POST("v1/user/login")
    Observable<Map<String, Object>> loginByPwd(@FieldMap Map<String, String> map);

    //6.快捷登录
    @FormUrlEncoded
    @POST("v1/user/fastlogin")
    Observable<Map<String, Object>> loginByVerifyCode(@FieldMap Map<String, String> map);

    //7.用户注册资料登记
    @FormUrlEncoded
    @POST("v1/user/signup")
    Observable<Map<String, Object>> registerAccount(@FieldMap Map<String, String> map);

    //8.登出
    @POST("v1/user/logout")
    Observable<Map<String, Object>> logout(@Query("token") String token);

    //9.获取短信验证码
    @GET("v1/sms/send")
    Observable<Map<String, Object>> requestSmsCode(@QueryMap Map<String, String> map);

    //10.忘记密码
    @FormUrlEncoded
    @POST("v1/user/forgetpwd")
    Observable<Map<String, Object>> forgetAndResetPwd(@FieldMap Map<String, String> map);
    /*************************************************************************************国内地址管理********************************************************************************************/
    //11.寄件人地址列表
    @GET("v1/sender/index")
    Observable<SenderAndReceiverInfoResponce> getSenderList(@QueryMap Map<String, String> map);
    //12.添加寄件人信息
    @FormUrlEncoded
    @POST("v1/sender/create")
    Observable<ModifySenderAndReceiverInfoResponce> createSenderInfo(@Query("token") String token, @FieldMap Map<String, String> map);
    //12.1 修改寄件人信息
    @FormUrlEncoded
    @POST("v1/sender/edit")
    Observable<ModifySenderAndReceiverInfoResponce> modifySenderAddressInfo(@Query("token") String token, @Query("id") String id, @FieldMap Map<String, String> map);
    //12.2 删除寄件人信息
    @GET("v1/sender/del")
    Observable<BaseResponseErrorString> deleteSender(@QueryMap Map<String, String> map);

    //nearby附近代寄员
    @GET("v1/order/nearby")
    Observable<NearBySenderResponce> getOrderNearBy(@QueryMap Map<String, String> map);

    /*************************************************************************************国际地址管理********************************************************************************************/
    @GET("v1/receiver/index")//获取国际地址列表
    Observable<SenderAndReceiverInfoResponce> getReceiverInfoList(@QueryMap Map<String, String> map);
    /**
     * Form-encoded POST: the token goes in the URL query string, and every FieldMap entry becomes
     * a form field in the body. Retrofit rejects a null FieldMap, a null key or a null value with
     * an exception, so callers must fill the map completely before calling.
     */
    @FormUrlEncoded
    @POST("v1/receiver/create")//创建国际地址条目
    Observable<ModifySenderAndReceiverInfoResponce> createReceiverInfo(@Query("token") String token, @FieldMap Map<String, String> map);
    /**
     * Edit differs from create only by the extra id query parameter, which names the entry being
     * changed. Token and id are both URL query parameters and never mix with the form fields. A
     * null token or id is left out of the URL by Retrofit rather than sent as an empty value.
     */
    @FormUrlEncoded
    @POST("v1/receiver/edit")//编辑国际地址条目
    Observable<ModifySenderAndReceiverInfoResponce> modifyReceiverAddressInfo(@Query("token") String token, @Query("id") String id, @FieldMap Map<String, String> map);
    /**
     * Deletion uses GET, with every argument, including token and entry id, in the query map. The
     * result is parsed into BaseResponseErrorList, while deleteSender parses into
     * BaseResponseErrorString. The two delete calls therefore hand their results back through
     * different classes, and callers must read each one through its own type.
     */
    @GET("v1/receiver/del")//删除国际地址条目
    Observable<BaseResponseErrorList> deleteReceiver(@QueryMap Map<String, String> map);

    /*************************************************************************************我是代寄员********************************************************************************************/
    @GET("v1/order/grablist")//全部待抢订单接口
    Observable<GrabOrderResponce> getOrderGrabList(@QueryMap Map<String, String> map);

    /**
     * Grabbing an order changes server state but still goes over GET, with all parameters in the
     * query string. Subscribing twice, or retrying the Observable, sends the grab request a second
     * time.
     */
    @GET("v1/order/grab")//快速订单抢单接口
    Observable<BaseResponseErrorString> senderGrabOrder(@QueryMap Map<String, String> map);

    /**
     * Returns a raw map, so any order list and paging fields have to be read by key and cast by
     * the caller.
     */
    @GET("v1/order/delivers")//待揽件订单或者所有揽件订单
    Observable<Map<String, Object>> delivers(@QueryMap Map<String, String> map);

    /**
     * Starting transport binds BaseResponseErrorString, while confirming arrival binds
     * BaseResponseErrorList, even though both are GET calls keyed only by query-map entries. Code
     * that handles both results has to read them through their separate classes.
     */
    @GET("v1/order/indelivery")//开始运输
    Observable<BaseResponseErrorString> startIndeliveryOrder(@QueryMap Map<String, String> map);

    /**
     * BaseResponseErrorList is also the result type of deleteReceiver and updateUserLocation, so
     * changing that class affects all three calls.
     */
    @GET("v1/order/arrive")//确认已到达
    Observable<BaseResponseErrorList> cofirmOrderArrived(@QueryMap Map<String, String> map);

    /**
     * Cancelling mixes encodings: token and order id are URL query parameters, and the remaining
     * details go as form fields in the POST body. The reply is parsed as OrderBaseResponce, the
     * same class getSenderOrderToGetlist uses for order lists.
     */
    @FormUrlEncoded
    @POST("v1/order/cancel")//取消订单
    Observable<OrderBaseResponce> cancelOrderToGet(@Query("token") String token, @Query("id") String id, @FieldMap Map<String, String> map);

    /*************************************************************************************首页********************************************************************************************/
    //重新发布订单
    @GET("v1/order/republish")
    Observable<CreateOrderResponce> republish(@QueryMap Map<String, String> map);
    /*************************************************************************************我是寄件人********************************************************************************************/
    // 查询指定快递的寄送信息
    @GET("v1/deliver/info")
    Observable<RequestAndConfirmSenderResponce> getDeliverInfo(@QueryMap Map<String, String> map);


    /*************************************************************************************公共接口********************************************************************************************/

    //国家地址结构
    @GET("v1/zone/index")
    Observable<Map<String, Object>> getCountryZone(@QueryMap Map<String, String> map);
    //国家列表(热门/字母顺序列表)
    @GET("v1/zone/country")
    Observable<CountryEntityResponseErrorList> getCountryZoneList(@QueryMap Map<String, String> map);
    //城市列表
    @GET("v1/zone/city")
    Observable<Map<String, Object>> getCity(@QueryMap Map<String, String> map);

    //轮播图信息
    @GET("v1/banner/index")
    Observable<BannerResponce> getBanaerImage(@QueryMap Map<String, String> map);

    //获取订单详情
    @GET("v1/order/info")
    Observable<CreateOrderResponce> getOrderById(@QueryMap Map<String, String> map);
    //修改个人信息
    @Multipart
    @POST("v1/user/edit/")
    Observable<Map<String, Object>> submitPersonInfo(@Query("token") String token, @Part List<MultipartBody.Part> List, @Part MultipartBody.Part headImageFile);
    //创建意见反馈
    @FormUrlEncoded
    @POST("v1/feedback/create")
    Observable<Map<String, Object>> createFeedBack(@Query("token") String token, @FieldMap Map<String, String> map);
    //获取钱包余额
    @GET("v1/user/wallet")
    Observable<Map<String, Object>> getUserWallet(@Query("token") String token);
    //钱包明细
    @GET("v1/user/walletdetail")
    Observable<WalletDetailResponce> getWalletDetail(@QueryMap Map<String, String> map);
    //用户提现账户列表
    @GET("v1/useraccount/index")
    Observable<WithdrawAccountManagerResponse> getUserAccountList(@QueryMap Map<String, String> map);
    //添加提现账户
    @FormUrlEncoded
    @POST("v1/useraccount/create")
    Observable<WithDrawAccountAddResponce> createUserAccount(@Query("token") String token, @FieldMap Map<String, String> map);
    //修改提现账户
    @FormUrlEncoded
    @POST("v1/useraccount/edit")
    Observable<WithDrawAccountAddResponce> updateUserAccount(@Query("token") String token, @Query("id") int id, @FieldMap Map<String, String> map);
    //删除提现账户
    @FormUrlEncoded
    @POST("v1/useraccount/del")
    Observable<Map<String, Object>> delUserAccount(@Query("token") String token, @FieldMap Map<String, String> map);
    //获取发票列表
    @GET("v1/invoice/order")
    Observable<DebitManagerResponce> getInVoicedOrder(@QueryMap Map<String, String> map);
    //创建发票
    @FormUrlEncoded
    @POST("v1/invoice/create")
    Observable<ApplyDebitResponce> createInvoice(@Query("token") String token, @FieldMap Map<String, String> map);
    //获取开票记录列表
    @GET("v1/invoice/list")
    Observable<DebitRecordResponce> getInvoicedList(@QueryMap Map<String, String> map);
    //获取物流动态
    @GET("v1/tracking/index")
    Observable<TrackEntityResponce> getTrackIndex(@QueryMap Map<String, String> map);
    //帐户支付
    @FormUrlEncoded
    @POST("v1/transfer/pay")
    Observable<BaseResponseErrorString> transferPay(@Query("token") String token, @FieldMap Map<String, String> map);
    //支付宝支付
    @FormUrlEncoded
    @POST("v1/recharge/pay")
    Observable<Map<String, Object>> rechargeAliPay(@Query("token") String token, @FieldMap Map<String, String> map);
    //微信支付
    @FormUrlEncoded
    @POST("v1/recharge/pay")
    Observable<RechargeResponce> rechargeWXPay(@Query("token") String token, @FieldMap Map<String, String> map);
    //获取通知类型
    @GET("v1/notify/type")
    Observable<NotifyTypeResponse> getNotifyTypeInfo(@Query("token") String token);
    //获取所有通知信息
    @GET("v1/notify/index")
    Observable<Map<String, Object>> getUserNotify(@QueryMap Map<String, String> map);
    //获取平台活动信息
    @GET("v1/notify/platform")
    Observable<Map<String, Object>> getPlatFormNotifys(@QueryMap Map<String, String> map);
    //删除通知
    @GET("v1/notify/del")
    Observable<Map<String, Object>> delNotify(@QueryMap Map<String, String> map);
    //标记通知已读
    @GET("v1/notify/read")
    Observable<BaseResponseErrorString> readNotifyInfo(@Query("token") String token, @QueryMap Map<String, String> map);
    //更新用户位置信息
    @FormUrlEncoded
    @POST("v1/user/location")
    Observable<BaseResponseErrorList> updateUserLocation(@Query("token") String token, @FieldMap Map<String, String> map);

    //创建订单
    @FormUrlEncoded
    @POST("v1/order/create")
    Observable<CreateOrderResponce> createOrder(@Query("token") String token, @FieldMap Map<String, String> map, @Field("images[]") List<String> images);
    //获取推广信息
    @GET("v1/brokerage/info")
    Observable<PopularizeResponce> getBrokerageInfo(@Query("token") String token);
    //获取推广员邀请的用户列表
    @GET("v1/brokerage/user")
    Observable<InviteSuccessResponce> getBrokerageUser(@Query("token") String token, @Query("page") int page, @Query("perpage") int perpage);
    //获取推广奖励信息
    @GET("v1/brokerage/index")
    Observable<InviteAwardResponce> getBrokerageIndex(@Query("token") String token, @Query("page") int page, @Query("perpage") int perpage);
    //获取运费信息
    @FormUrlEncoded
    @POST("v1/order/freight")
    Observable<OrderFreighResponce> getOrderFreight(@Query("token") String token, @FieldMap Map<String, String> map);

    /*************************************************************************************地图********************************************************************************************/
    //地址逆解析
    @GET("geocoder/v2/")
    Observable<GeoResult> geoInternationCity(@QueryMap Map<String, String> map);
    //国际地址搜索
    @GET("place_abroad/v1/search")
    Observable<SearchInterNationAddressBean> searchInternationCity(@QueryMap Map<String, String> map);
    //城市搜索
    @GET("v1/zone/intcity")
    Observable<AddressEntityResponce> intCity(@QueryMap Map<String, String> map);
    //国家搜索
    @GET("v1/zone/intcountry")
    Observable<AddressEntityResponce> intCountry(@QueryMap Map<String, String> map);
    /*************************************************************************************物品类型********************************************************************************************/
    @GET("v1/order/goodstype")
    Observable<GoodsTypeEntityResponce> getGoodsType(@QueryMap Map<String, String> map);

    /*******************************************************************************************************身份认证**************************************************************************************/
    @FormUrlEncoded
    @POST("idimage/verify")
    Observable<JuHeCardEntity> verifyIdCard(@FieldMap Map<String, String> map);
}
