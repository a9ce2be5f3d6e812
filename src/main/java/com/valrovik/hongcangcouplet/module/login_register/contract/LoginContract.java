package com.valrovik.hongcangcouplet.module.login_register.contract;

import com.valrovik.hongcangcouplet.base.IBaseView;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 注册相关的契约类
 */
public interface LoginContract {
    /**
     * startTimeCount runs when the SMS request subscribes, and stopTimeCount runs only on code
     * 0001. startActvityByData receives the parsed login data on code 0000.
     */
    interface View extends IBaseView {
        /**
         * 开启计时器
         */
        void startTimeCount();

        /**
         * 停止计时器
         */
        void stopTimeCount();

        /**
         * 根据登录返回的数据启动Activity
         *
         * @param data 登录返回的数据
         */
        <T> void startActvityByData(T data);

    }

    /**
     * Password and code logins send the number under "telephone", while the SMS request sends it
     * under "mobile".
     */
    interface Model {
        /**
         * 手机动态登录验证码
         *
         * @param phoneNum 手机号
         * @param type     类型
         * @return Observable<Map < String, Object>>
         */
        Observable<Map<String, Object>> requestSmsCode(String phoneNum, String type);

        /**
         * 登录
         *
         * @param phoneNum 手机号
         * @param password 密码
         * @return Observable<Map<String, Object>>
         */
        Observable<Map<String, Object>> loginByPwd(String phoneNum, String password);

        /**
         * 登录
         *
         * @param phoneNum 手机号
         * @param code     验证码
         * @return Observable<Map<String, Object>>
         */
        Observable<Map<String, Object>> loginByVerifyCode(String phoneNum, String code);
    }

    /**
     * The account argument is passed straight through to the model as the phone number.
     */
    interface Presenter {

        /**
         * 验证码
         *
         * @param phoneNum 手机号
         * @param type     类型
         */
        void requestSmsCode(String phoneNum, String type);


        /**
         * 密码登录
         *
         * @param account  账号
         * @param password 密码
         */
        void loginByPwd(String account, String password);

        /**
         * 验证码登录
         *
         * @param account 账号
         * @param code    验证码
         */
        void loginByVerificode(String account, String code);

    }
}
