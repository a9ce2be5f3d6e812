/*
 * Connects the settings view to SettingsModel. The constructor builds the model and gives it a
 * context, and initViewByItemData subscribes to the model's list and passes it to the view. The
 * model's observable has no scheduler, so the view is updated before initViewByItemData returns.
 */
package com.valrovik.hongcangcouplet.module.systemsetting.settings.presenter;

import android.arch.lifecycle.Lifecycle;
import android.content.Context;
import android.util.Log;

import com.valrovik.hongcangcouplet.base.BasePresenter;
import com.valrovik.hongcangcouplet.module.systemsetting.settings.contract.SettingsContract;
import com.valrovik.hongcangcouplet.module.systemsetting.settings.model.ItemEntry;
import com.valrovik.hongcangcouplet.module.systemsetting.settings.model.SettingsModel;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;

public class SettingsPresenter extends BasePresenter<SettingsContract.View> implements SettingsContract.Presenter {
    private static final String TAG = SettingsPresenter.class.getSimpleName();

    private SettingsModel model;

    public SettingsPresenter(SettingsContract.View view, LifecycleProvider<Lifecycle.Event> provider){
        super(view, provider);
        model = new SettingsModel(mProvider);
        // A context is only available when the view is itself a Context; otherwise the model gets
        // none. The application context is stored so that the model does not hold a reference to
        // the view.
        if(view instanceof Context) {
            Context mContext = (Context) view;
            model.setContext(mContext.getApplicationContext());
        }
    }

    @Override
    public void initViewByItemData() {

        model.loadItemData().subscribe(new Consumer<ArrayList<ItemEntry>>() {
            @Override
            public void accept(ArrayList<ItemEntry> list) throws Exception {
                // Logs the toString value of each row.
                Log.i(TAG, Arrays.toString(list.toArray()));
                mView.updateViewByItemData(list);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
    }
}
