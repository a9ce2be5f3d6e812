/*
 * Model for the scene map screen with no request methods. Its only job is to pass the screen's
 * lifecycle provider to BaseModel, whose mProvider the other models use to bind their requests.
 */
package com.valrovik.hongcangcouplet.module.senderorder.map.model;

import android.arch.lifecycle.Lifecycle;

import com.valrovik.hongcangcouplet.base.BaseModel;
import com.valrovik.hongcangcouplet.module.senderorder.map.contract.SceneMapContract;
import com.trello.rxlifecycle2.LifecycleProvider;

public class SceneMapModel extends BaseModel implements SceneMapContract.Model{

    public SceneMapModel(LifecycleProvider<Lifecycle.Event> provider) {
        super(provider);
    }


}
