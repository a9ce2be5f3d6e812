/*
 * Wallet data model that fills the empty model role and passes the lifecycle provider straight to
 * BaseModel, adding no members of its own.
 */
package com.valrovik.hongcangcouplet.module.person.personpurse.model;

import android.arch.lifecycle.Lifecycle;

import com.valrovik.hongcangcouplet.base.BaseModel;
import com.valrovik.hongcangcouplet.module.person.personpurse.contract.PersonPurseCotract;
import com.trello.rxlifecycle2.LifecycleProvider;

/**
 * 我的钱包数据模型
 */
public class PersonPurseModel extends BaseModel implements PersonPurseCotract.Model {

    public PersonPurseModel(LifecycleProvider<Lifecycle.Event> mProvider) {
        super(mProvider);
    }
}
