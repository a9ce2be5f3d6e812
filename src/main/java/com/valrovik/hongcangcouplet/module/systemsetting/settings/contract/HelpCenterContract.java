/*
 * Defines the help-center MVP roles: the presenter is asked for items under a title, the model
 * returns a raw map observable for a token and title, and the view receives the entity list.
 */
package com.valrovik.hongcangcouplet.module.systemsetting.settings.contract;

import com.valrovik.hongcangcouplet.base.IBaseView;
import com.valrovik.hongcangcouplet.module.systemsetting.settings.model.SystemSettingEntity;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Map;

//帮助中心
public interface HelpCenterContract {
    interface View extends IBaseView {
        void updateViewByDatas(ArrayList<SystemSettingEntity> datas);

    }

    interface Model {
        Observable<Map<String, Object>> getHelpCenterObservable(String token, String title);
    }

    interface Presenter {
        void getHelpCenterItemSourceData(String title);
    }

}
