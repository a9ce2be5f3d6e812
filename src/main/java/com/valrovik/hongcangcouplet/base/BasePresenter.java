/*
 * Base presenter that holds its view and a lifecycle provider. It derives a Context from the view,
 * and onDestroy releases the view so it is not kept after the screen is destroyed.
 */
package com.valrovik.hongcangcouplet.base;

import android.app.Fragment;
import android.arch.lifecycle.Lifecycle;
import android.content.Context;

import com.trello.rxlifecycle2.LifecycleProvider;

/**
 * Presenter基类
 */
public abstract class BasePresenter<T extends IBaseView> {

    /**
     * The runtime subclass's simple name, not this base class's name.
     */
    private final String tag = this.getClass().getSimpleName();
    protected T mView;
    protected Context mContext;
    protected LifecycleProvider<Lifecycle.Event> mProvider;

    public BasePresenter(T view, LifecycleProvider<Lifecycle.Event> provider) {
        this.mProvider = provider;
        this.mView = view;
        // mContext stays null when the view is neither a Context nor a Fragment.
        if (view instanceof Context) {
            mContext = (Context) view;
        } else if (view instanceof Fragment) {
            // For either fragment type, getActivity() must already return the host. A presenter
            // built before the fragment is attached would fail here.
            mContext = ((Fragment) view).getActivity().getBaseContext();
        } else if (view instanceof android.support.v4.app.Fragment) {
            mContext = ((android.support.v4.app.Fragment) view).getActivity().getBaseContext();
        }
    }

    public void onDestroy() {
        // mView is null after this, so callbacks that arrive later must check it before use.
        mView = null;
    }

    public String getTag() {
        return tag;
    }
}
