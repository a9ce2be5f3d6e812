/*
 * Shared constants: the permissions the app requests, and keys for saved preferences and bundles.
 * It also holds the numeric codes for refresh direction, payment, invoice, address and area types,
 * the names of sharing platforms, and settings for third-party services. The two service base URLs
 * are read once from system properties when the class loads, and fall back to the built-in
 * defaults when a property is not set.
 */
package com.valrovik.hongcangcouplet.constant;

import android.Manifest;

public class ValroVikConstant {
    public static final String APP_NAME = "ValroVik";

    //静态权限设置
    public static final String[] GROUP_PERMISSION = new String[]{
            Manifest.permission.CAMERA,//相机
            Manifest.permission.ACCESS_FINE_LOCATION, //定位
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE, //读写SD卡
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.INTERNET,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_PHONE_STATE};

    //用户登录
    public static final String LOGIN_USER_SP_NAME = "loginUserSpName";
    /**
     * Key under which login data is passed in a Bundle, separate from the preferences file name
     * above.
     */
    public static final String LOGIN_USER_BUNDLE_NAME = "loginInfo";
    public static final String ACCESS_TOKEN = "access_token";
    /**
     * 标记通知是否已读
     */
    public static final String NOTIFY_READ_FLAG = "notifyRead";

    /**
     * Down-refresh reloads from the start with code 0; up-refresh loads the next page with code 1.
     */
    public static final int REFRESH_TYPE_DOWN_REFRESH = 0;//下拉刷新
    public static final int REFRESH_TYPE_UP_REFRESH = 1;//上拉加载


    //极光推送AppKey
    public static final String appkey = "YOUR_JPUSH_APPKEY";

    /**
     * ACCOUNT_TYPE
     */
    public static final String ACCOUNT_TYPE_ALIPAY = "alipay";
    public static final String ACCOUNT_TYPE_WECHAT_PAY = "wxpay";

    /**
     * PAY
     */
    public static final int ALIPAY = 0;
    /**
     * Payment method codes, 0 for Alipay and 1 for WeChat Pay, which differ from the account type
     * strings above.
     */
    public static final int WECHAT_PAY = 1;

    /**
     * INVOICE
     */
    public static final int COMMON_INVOICE = 0;
    /**
     * Common and personal invoices both use 0, and business and special invoices both use 1, so
     * these codes alone cannot tell the two in each pair apart.
     */
    public static final int BUSINESS_INVOICE = 1;
    public static final int SPECIAL_INVOICE = 1;
    public static final int PERSONAL_INVOICE = 0;

    public static final String USER_HEAD_PORTRAIT = "UserHeadPortrait";

    public static final String GOODS_PIC_PATH = "GoodsPicPath";
    /**
     * ADDRESS
     */
    public static final int ADDRESS_SEND = 0;
    /**
     * Selects which of the two address roles is being edited: 0 for the sender, 1 for the
     * receiver.
     */
    public static final int ADDRESS_RECEIVER = 1;

    /**
     * DOMESTIC AND INTERNATIONAL AREA
     */
    public static final int DOMESTIC_AREA = 0;
    public static final int INTERNATIONAL_AREA = 1;

    /**
     * ADDRESS_TYPE
     */
    public static final String ADDRESS_TYPE = "address_type";
    /**
     * PLATFORMNAME
     */
    public static final String PLATFORMNAME_WECHAT = "Wechat";
    public static final String PLATFORMNAME_WECHAT_MOMENTS = "WechatMoments";

    /**
     * 微信
     */
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    public static final String WX_APP_SECRET = "YOUR_WX_APP_SECRET";

    /**
     * A compile-time constant, so code guarded by it is fixed when the app is built.
     */
    public static final boolean DEBUG = true;

    //聚合数据身份证验证请求
    public static final String idcardUrl = System.getProperty("app.juhe.url", "http://apis.juhe.cn/");
    //百度地图秘钥
    public static final String baiduUrl = System.getProperty("app.baidu.url", "http://api.map.baidu.com/");
    public static final String baiduAk = "YOUR_BAIDU_AK";
}
