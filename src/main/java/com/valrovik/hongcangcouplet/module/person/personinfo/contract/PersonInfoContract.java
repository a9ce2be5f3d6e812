/*
 * Declares the three roles of the personal-info screen: a View that shows progress and errors and
 * closes with the updated user, a Presenter that takes the image URI and form values, and a Model
 * that returns the upload Observable.
 */
package com.valrovik.hongcangcouplet.module.person.personinfo.contract;

import android.net.Uri;

import com.valrovik.hongcangcouplet.base.IBaseView;
import com.valrovik.hongcangcouplet.module.login_register.entity.LoginUserEntity;

import io.reactivex.Observable;

import java.util.Map;

public interface PersonInfoContract {


    interface View extends IBaseView {
        void finishThisActivity(LoginUserEntity entity);
    }

    interface Presenter {

        void submitPersonInfo(Uri mPhotoUri, String nickName, String sex);
    }

    interface Model {
        Observable<Map<String, Object>> submitPersonInfo(String nickName, String sex, String path);
    }

}
