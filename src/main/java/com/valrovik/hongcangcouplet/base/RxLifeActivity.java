package com.valrovik.hongcangcouplet.base;

import android.support.v7.app.AppCompatActivity;

/**
 * BaseActivity 的父类：AppCompatActivity 本身是 LifecycleOwner，
 * BaseActivity 由它创建 LifecycleProvider&lt;Lifecycle.Event&gt;，把请求绑定到界面生命周期
 */
public abstract class RxLifeActivity extends AppCompatActivity {
}
