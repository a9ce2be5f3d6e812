/*
 * Declares the contract for creating or changing a withdrawal account. The presenter forwards the
 * type, two text values and an openid to the model, which returns an Observable of the server
 * response. The view offers updateWithDrawAccountList as the callback once an account is saved.
 */
package com.valrovik.hongcangcouplet.module.notecase.contract;

import com.valrovik.hongcangcouplet.base.IBaseView;
import com.valrovik.hongcangcouplet.response.WithDrawAccountAddResponce;

import io.reactivex.Observable;

public interface WithDrawAccountAddContract {

    interface View extends IBaseView {
        void updateWithDrawAccountList();

    }

    interface Model {
        Observable<WithDrawAccountAddResponce> createWithDrawAccountBase(String token, String s, String fullname,
                                                                         String acc_number,
                                                                         String openid);

        /**
         * The change call carries the id of an existing account in addition to the fields used for
         * creation.
         */
        Observable<WithDrawAccountAddResponce> changeWithDrawAccountBase(String token, int id, String s, String fullname, String acc_number,
                                                                         String openid);
    }

    interface Presenter {
        void createWithDrawAccountEntity(String alipay, String trim,
                                         String trim1, String unionid);

        void changeWithDrawAccountEntity(int id,String type ,String trim, String trim1,
                                         String trim2);
    }
}
