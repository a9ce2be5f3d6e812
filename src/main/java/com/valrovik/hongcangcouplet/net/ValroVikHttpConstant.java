/*
 * Groups string constants for the HTTP layer. The top-level fields are SMS code type values. The
 * nested class holds server response codes, where "0000" marks success and the others name kinds
 * of failure.
 */
package com.valrovik.hongcangcouplet.net;

public class ValroVikHttpConstant {
    /**
     * 普通登录类型
     */
    public static final String SMS_CODE_TYPE_LOGIN = "login";
    /**
     * 忘记密码
     */
    public static final String SMS_CODE_TYPE_FORGET = "forget";
    /**
     * 注册
     */
    public static final String SMS_CODE_TYPE_SIGNUP = "signup";

    /**
     * The fields are compile-time constants, so
     * ValroVikHttpConstant.ValroVikHttpCode.REQUEST_SUCCESS can be read without creating either
     * class, even though the nested class is not static.
     */
    public class ValroVikHttpCode {
        /**
         * 请求成功码
         */
        public static final String REQUEST_SUCCESS = "0000";
        /**
         * 验证失败
         */
        public static final String VERIFIED_FAILURE = "1001";

        /**
         * 请求参数格式错误
         */
        public static final String REQUEST_PARAMS_ERROR = "1002";
        /**
         * 请求失败
         */
        public static final String REQUEST_FAILURE = "1003";
        /**
         * 请求失败，用户无权限访问
         */
        public static final String HAS_NO_PERMISSION = "1004";
        /**
         * 无此接口
         */
        public static final String HAS_NO_INTERFACE = "1005";
        /**
         * 不支持当前请求的MediaType
         */
        public static final String NO_SUPPORT_MEDIATYPE = "1006";
        /**
         * 请求频繁
         */
        public static final String REQUEST_FREQUENTLY = "1007";
        /**
         * 数据验证错误
         */
        public static final String DATA_VERIFIED_ERROR = "1008";
        /**
         * action为空
         */
        public static final String ACTION_ERROR = "0001";
        /**
         * 服务异常
         */
        public static final String SERVICES_ERROR = "9999";
    }
}
