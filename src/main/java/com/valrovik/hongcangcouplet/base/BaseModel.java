/*
 * Base model that holds the lifecycle provider it is given, for subclasses to use.
 */
package com.valrovik.hongcangcouplet.base;

import android.arch.lifecycle.Lifecycle;

import com.trello.rxlifecycle2.LifecycleProvider;

/**
 * Model基类
 */
public class BaseModel {
    protected LifecycleProvider<Lifecycle.Event> mProvider;

    public BaseModel(LifecycleProvider<Lifecycle.Event> provider) {
        mProvider = provider;
    }

}
