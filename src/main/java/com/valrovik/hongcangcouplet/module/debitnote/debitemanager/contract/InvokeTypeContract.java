/*
 * Declares the roles for submitting a debit request. The presenter takes the filled entity. The
 * model sends it for an account as an RxJava Observable. The view is told to close on success.
 */
package com.valrovik.hongcangcouplet.module.debitnote.debitemanager.contract;

import com.valrovik.hongcangcouplet.base.IBaseView;
import com.valrovik.hongcangcouplet.module.debitnote.debitemanager.entity.ApplyDebitEntity;
import com.valrovik.hongcangcouplet.response.ApplyDebitResponce;

import io.reactivex.Observable;

public interface InvokeTypeContract {

    interface View extends IBaseView {

        void finishThisActivityBySubmitSuccess(ApplyDebitEntity applyDebitEntity);

    }

    interface Model {
        Observable<ApplyDebitResponce> submitCreateDebit(String account, ApplyDebitEntity applyDebitEntity);
    }

    interface Presenter {
        void submitCreateDebit(ApplyDebitEntity applyDebitEntity);
    }



}
