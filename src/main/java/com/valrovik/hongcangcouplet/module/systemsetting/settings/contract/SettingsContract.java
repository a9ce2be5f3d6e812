/*
 * Defines the settings-screen MVP roles: the presenter starts loading, the model supplies the row
 * list as an observable, and the view receives that list to build its UI.
 */
package com.valrovik.hongcangcouplet.module.systemsetting.settings.contract;

import com.valrovik.hongcangcouplet.base.IBaseView;
import com.valrovik.hongcangcouplet.module.systemsetting.settings.model.ItemEntry;

import io.reactivex.Observable;

import java.util.ArrayList;

//设置模块
public interface SettingsContract {

    interface View extends IBaseView {
        void updateViewByItemData(ArrayList<ItemEntry> mDates);//初始化与系统设置模块相关的UI
    }

    interface Model {
        Observable<ArrayList<ItemEntry>> loadItemData();
    }


    interface Presenter {
         void initViewByItemData();
    }
}
