package com.valrovik.hongcangcouplet.module.login_register.contract;

import com.valrovik.hongcangcouplet.base.IBaseView;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 注册相关的契约类
 */
public interface RegisterContract {
    /**
     * finishThisAcivity closes the screen after success. The timer methods bracket the SMS
     * countdown, which starts when the code request subscribes.
     */
    interface View extends IBaseView{
        /**
         * 开启计时器
         */
        void startTimeCount();

        /**
         * 停止计时器
         */
        void stopTimeCount();

        /**
         * 结束当前acitivity
         */
        void finishThisAcivity();
     }

    /**
     * In registerAccount the code comes before the password, unlike forgetAndResetPwd.
     */
    interface Model{
        /**
         * 注册时 发送验证码
         * @param phoneNum 手机号
         * @param type 类型
         * @return  Observable<Map<String, Object>>
         */
        Observable<Map<String, Object>> requestRegisterSmsCode(String phoneNum, String type);
        /**
         * 注册账号
         * @param phoneNum 手机号
         * @param verifyOneCode 验证码
         * @param passwd 密码
         * @return  Observable<Map<String, Object>>
         */
        Observable<Map<String, Object>> registerAccount(String phoneNum, String verifyOneCode, String passwd);
    }

    /**
     * Presenter arguments follow the model order: account, code, then password.
     */
    interface Presenter{
        /**
         * 注册时 发送验证码
         * @param phoneNum 手机号
         * @param type 类型
         */
        void requestRegisterSmsCode(String phoneNum, String type);
        /**
         * 注册账号
         * @param account 手机号
         * @param verifyOneCode 验证码
         * @param passwd 密码
         */
        void registerAccount(String account, String verifyOneCode, String passwd);
    }
}
