/*
 * Declares the withdrawal request. The presenter passes an amount and an account to the model,
 * which returns an Observable of a string-error response. The view exposes updateAccountData for
 * the follow-up refresh.
 */
package com.valrovik.hongcangcouplet.module.notecase.contract;

import com.valrovik.hongcangcouplet.base.IBaseView;
import com.valrovik.hongcangcouplet.net.http.BaseResponseErrorString;

import io.reactivex.Observable;

public interface WithDrawContract {

    interface View extends IBaseView {

        void updateAccountData();
    }

    // model
    interface Model {
        Observable<BaseResponseErrorString> accountWithdrawDepositBase(String token, String withdrawMoney,
                                                                       String withdrawAccount);
    }

    // presenter层
    interface Presenter {
        void accountWithdrawDepositEntity(String s, String trim);
    }
}
