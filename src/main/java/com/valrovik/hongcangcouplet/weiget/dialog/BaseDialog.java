/*
 * Shared base for DialogFragments that removes the title and makes the window background
 * transparent, so the inflated layout alone defines what the dialog looks like. onCreateView
 * inflates the subclass's layout and passes its root to initView before returning it, so
 * subclasses find and set up their views there.
 */
package com.valrovik.hongcangcouplet.weiget.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 对话框基类：无标题、透明背景，由子类提供布局并初始化控件
 */
public abstract class BaseDialog extends DialogFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to happen in onCreate, before the dialog is built, for the no-title style to take
        // effect; theme 0 keeps the default theme.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The dialog can be null when the fragment is shown as a plain embedded view, so the
        // window is only changed when it exists.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        View view = inflater.inflate(getLayoutResId(), container, false);
        initView(view);
        return view;
    }

    @LayoutRes
    protected abstract int getLayoutResId();

    protected abstract void initView(View view);
}
