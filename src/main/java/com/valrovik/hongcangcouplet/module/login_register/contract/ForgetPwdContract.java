package com.valrovik.hongcangcouplet.module.login_register.contract;

import com.valrovik.hongcangcouplet.base.IBaseView;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 注册相关的契约类
 */
public interface ForgetPwdContract {
    /**
     * The timer methods bracket the SMS countdown. It starts as soon as the code request
     * subscribes and stops only when the server reports that the send failed.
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
         * 结束当前acitivity
         */
        void finishThisAcivity();

    }

    /**
     * Both calls return the raw response map, and the presenters re-serialize it to read the code
     * and errors.
     */
    interface Model {
        /**
         * 验证码
         *
         * @param phoneNum 手机号
         * @param type     类型
         * @return Observable<Map<String, Object>>
         */
        Observable<Map<String, Object>> requestSmsCode(String phoneNum, String type);

        /**
         * 忘记密码，重置新密码
         *
         * @param phoneNum      手机号
         * @param passwd        密码
         * @param verifyOneCode 验证码
         * @return Observable<Map<String, Object>>
         */
        Observable<Map<String, Object>> forgetAndResetPwd(String phoneNum, String passwd, String
                verifyOneCode);
    }

    /**
     * The type argument is sent to the SMS endpoint unchanged, under the "type" key.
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
         * 忘记密码，重置新密码
         *
         * @param phoneNum      手机号
         * @param passwd        密码
         * @param verifyOneCode 验证码
         */
        void forgetPwdAndRestPwd(String phoneNum, String passwd, String verifyOneCode);
    }
}
