/*
 * Builds the fixed list of settings rows and hands it out as a lifecycle-bound observable.
 * setContext must be called before loadItemData, which reads string resources and the cache size
 * through that context.
 */
package com.valrovik.hongcangcouplet.module.systemsetting.settings.model;

import android.arch.lifecycle.Lifecycle;
import android.content.Context;

import com.valrovik.hongcangcouplet.R;
import com.valrovik.hongcangcouplet.base.BaseModel;
import com.valrovik.hongcangcouplet.module.systemsetting.settings.contract.SettingsContract;
import com.valrovik.hongcangcouplet.utils.CacheManager;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.Observable;

import java.util.ArrayList;

public class SettingsModel extends BaseModel implements SettingsContract.Model{

    private Context mContext;

    public SettingsModel(LifecycleProvider<Lifecycle.Event> provider){
        super(provider);
    }

    public void setContext(Context context){
        mContext = context;
    }

    @Override
    public Observable<ArrayList<ItemEntry>> loadItemData() {
        ArrayList<ItemEntry> mDatas = new ArrayList<>();
        String size = null;

        try {
            // If computing the cache size throws, size stays null and the clear-cache row has no
            // hint.
            size= CacheManager.getTotalCacheSize(mContext);
        } catch (Exception e)
        {
            e.printStackTrace();
        }


        // Six rows in a fixed order; only the last one carries a hint.
        mDatas.add(new ItemEntry(mContext.getString(R.string.about_us), ""));
        mDatas.add(new ItemEntry(mContext.getString(R.string.help_center), ""));
        mDatas.add(new ItemEntry(mContext.getString(R.string.suggestion), ""));
        mDatas.add(new ItemEntry(mContext.getString(R.string.setting_pwd), ""));
        mDatas.add(new ItemEntry(mContext.getString(R.string.contact_us), ""));
        mDatas.add(new ItemEntry(mContext.getString(R.string.clear_cache), size));


        // Emits the list once and completes, synchronously on the subscribing thread, and is
        // disposed when the bound lifecycle ends.
        return Observable.just(mDatas).compose(mProvider.<ArrayList<ItemEntry>>bindToLifecycle());
    }
}
