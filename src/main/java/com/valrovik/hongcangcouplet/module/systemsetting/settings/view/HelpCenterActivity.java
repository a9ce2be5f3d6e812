/*
 * Displays help-center entries in a pull-to-refresh list. initView connects HelpCenterAdapter to
 * the itemEntries list, and initData creates the presenter and asks for entries under the
 * help_center title. The presenter returns results through updateViewByDatas, which refills the
 * shared list and refreshes the adapter. Pulling to refresh or to load more only ends the loading
 * indicator.
 */
package com.valrovik.hongcangcouplet.module.systemsetting.settings.view;

import android.support.v7.widget.DefaultItemAnimator;
import android.util.Log;
import android.view.View;

import butterknife.BindString;
import butterknife.BindView;

import com.valrovik.hongcangcouplet.R;
import com.valrovik.hongcangcouplet.base.BaseActivity;
import com.valrovik.hongcangcouplet.module.systemsetting.settings.adapter.HelpCenterAdapter;
import com.valrovik.hongcangcouplet.module.systemsetting.settings.contract.HelpCenterContract;
import com.valrovik.hongcangcouplet.module.systemsetting.settings.model.SystemSettingEntity;
import com.valrovik.hongcangcouplet.module.systemsetting.settings.presenter.HelpCenterPresenter;
import com.valrovik.hongcangcouplet.utils.TitleBar;
import com.valrovik.hongcangcouplet.weiget.DividerItemDecoration;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;

//先不做分页
public class HelpCenterActivity extends BaseActivity  implements HelpCenterContract.View{

    private static final String TAG = HelpCenterActivity.class.getSimpleName();
    @BindView(R.id.help_center_layout_titlebar)
    TitleBar mTitlebar;

    @BindView(R.id.help_center_layout_recycleview)
    PullLoadMoreRecyclerView mRecycleView;

    HelpCenterPresenter nPresenter;
    @BindString(R.string.help_center)
    String title;
    /**
     * Owned by the activity and shared by reference with mAdapter. It must be changed in place,
     * because reassigning it would leave the adapter showing the old list.
     */
    ArrayList<SystemSettingEntity> itemEntries = new ArrayList<>();
    HelpCenterAdapter mAdapter = null;

    @Override
    protected int getLayoutResId() {
        return R.layout.help_center_layout;
    }

    @Override
    protected void initView() {

        mTitlebar.setTvTitleText(R.string.help_center);
        mTitlebar.setTitleRightParentVisible(View.INVISIBLE);

        mRecycleView.setLinearLayout();
        mRecycleView.setItemAnimator(new DefaultItemAnimator());
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this,
                1);
        dividerItemDecoration.setDivider(R.drawable.bg_recycler_divider);
        mRecycleView.addItemDecoration(dividerItemDecoration);

        // Built before any data arrives, so the list starts out empty.
        mAdapter  = new HelpCenterAdapter(itemEntries);
        mRecycleView.setAdapter(mAdapter);

        mRecycleView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {

                // Ends the pull indicator right away; no request is made.
                mRecycleView.setPullLoadMoreCompleted();
            }

            @Override
            public void onLoadMore() {

                mRecycleView.setPullLoadMoreCompleted();
            }
        });
    }

    @Override
    protected void initListener() {

        mTitlebar.setTitleLeftParentListener();
    }

    @Override
    protected void initData() {
        // Passes the bound help_center string to the presenter as the query title.
        nPresenter = new HelpCenterPresenter(this, mLifecycleProvider);
        nPresenter.getHelpCenterItemSourceData(title);
    }

    @Override
    public void updateViewByDatas(ArrayList<SystemSettingEntity> datas) {
        // Clears and then adds, keeping the same list object the adapter reads;
        // notifyDataSetChanged then redraws every row.
        itemEntries.clear();
        itemEntries.addAll(datas);
        Log.i(TAG, Arrays.toString(datas.toArray()));
        mAdapter.notifyDataSetChanged();
    }
}
