/*
 * Screen that shows the selected resource types: it gives BaseActivity its layout, and initView
 * sets the title bar's text and hides the bar's right-hand title.
 */
package com.valrovik.hongcangcouplet.module.res_type.view;

import android.view.View;

import butterknife.BindView;

import com.valrovik.hongcangcouplet.R;
import com.valrovik.hongcangcouplet.base.BaseActivity;
import com.valrovik.hongcangcouplet.module.res_type.contract.SelectedResContract;
import com.valrovik.hongcangcouplet.utils.TitleBar;

/**
 * 已选资源类型界面
 */
public class SelectedResActivity extends BaseActivity implements SelectedResContract.IView, View.OnClickListener {

    @BindView(R.id.select_res_layout_titlebar)
    TitleBar mTitleBar;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_select_res;
    }

    @Override
    protected void initView() {
        mTitleBar.setTvTitleText(R.string.tv_title_select_item_type);
        // INVISIBLE hides the right title but keeps its space in the layout, which GONE would not.
        mTitleBar.setTvTitleRightVisible(View.INVISIBLE);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }
}
