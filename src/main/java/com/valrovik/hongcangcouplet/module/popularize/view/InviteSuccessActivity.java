/*
 * Shows the people the user has invited successfully as a paged list. Pages of ten rows come from
 * InviteBasePresenter through initInviteSuccessInfo. After the title bar, presenter, adapter and
 * pull listener are set up, page 1 is requested as a refresh. Rows arrive in
 * updateInviteSuccessInfoByDatas, and failures in showError. The pull listener and these callbacks
 * share currentPage, totalCount and loadingMore, which have to stay consistent for paging to
 * resume correctly.
 */
package com.valrovik.hongcangcouplet.module.popularize.view;

import android.support.v7.widget.DefaultItemAnimator;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valrovik.hongcangcouplet.R;
import com.valrovik.hongcangcouplet.base.BaseActivity;
import com.valrovik.hongcangcouplet.module.news.entity.PagerEntity;
import com.valrovik.hongcangcouplet.module.popularize.adapter.InviteSuccessInfoAdpter;
import com.valrovik.hongcangcouplet.module.popularize.contract.InviteBaseContract;
import com.valrovik.hongcangcouplet.module.popularize.eneity.InviteAwardEntity;
import com.valrovik.hongcangcouplet.module.popularize.eneity.InviteBaseEntity;
import com.valrovik.hongcangcouplet.module.popularize.presenter.InviteBasePresenter;
import com.valrovik.hongcangcouplet.utils.TitleBar;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 成功邀请的人
 */

public class InviteSuccessActivity extends BaseActivity implements InviteBaseContract.View {

    @BindView(R.id.title_bar_parent)
    TitleBar titleBarParent;
    @BindView(R.id.invite_recycler_view)
    PullLoadMoreRecyclerView mRecyclerView;
    @BindView(R.id.tv_empty_show)
    TextView tvEmptyShow;

    private final String TAG = InviteSuccessActivity.class.getSimpleName();

    private InviteBasePresenter mPresenter;
    private InviteSuccessInfoAdpter adapter;

    /**
     * Starts at 1. It is raised before a load-more request, set back to 1 on refresh, and lowered
     * in showError when a load more fails.
     */
    private int currentPage = 1;
    /**
     * Sent as the page size and also used to work out how many pages exist.
     */
    private int perpage = 10;
    /**
     * Updated from pagerEntity on each non-empty page. At 0, onLoadMore computes 0 pages and sends
     * nothing.
     */
    private int totalCount = 0;
    /**
     * Marks a pending load more, so that only that kind of failure rolls currentPage back.
     */
    private boolean loadingMore = false;
    private int itemBtnType = 1;

    /**
     * The adapter holds this same list, so rows are added or cleared in place and then the adapter
     * is notified.
     */
    private List<InviteBaseEntity> infoList = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_invite_success;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {
        super.initListener();
        titleBarParent.setTitleLeftParentListener();
    }

    @Override
    protected void initData() {
        titleBarParent.setTvTitleBackTextVisible(View.INVISIBLE);
        titleBarParent.setTvTitleText(R.string.tv_popularize_invite_success_hint);
        titleBarParent.setTitleRightParentVisible(View.INVISIBLE);

        // The presenter is created before the first request, because refreashToSendOrderInfo skips
        // the call while mPresenter is null.
        mPresenter = new InviteBasePresenter(this, mLifecycleProvider);
        initRecyclerView();
        setAdapter();
        recyclerViewListener();
        // The initial request is page 1 with refresh type 0.
        refreashToSendOrderInfo(0);
    }

    /**
     * 对PullRecyclerView进行常规设置
     */
    private void initRecyclerView() {
        mRecyclerView.setLinearLayout();
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /******************  以下为适配器、数据刷新相关操作 ****************/
    private void setAdapter() {
        // The adapter and header view are created on the first call only; any later call just
        // triggers a redraw.
        if (adapter == null) {
            adapter = new InviteSuccessInfoAdpter(infoList, this);
            //添加头布局
            adapter.setmHeaderView(R.layout.stub_invite_recycler_view_header);
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // The empty hint is visible at start-up, because infoList has no rows yet.
        if (infoList != null && infoList.size() > 0) {
            tvEmptyShow.setVisibility(View.GONE);
        } else {
            tvEmptyShow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 处理加载更多和下拉刷新相关任务
     */
    private void recyclerViewListener() {
        mRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // 刷新
                currentPage = 1;
                // With the flag cleared, a failing refresh keeps currentPage at 1.
                loadingMore = false;
                refreashToSendOrderInfo(0);
            }

            @Override
            public void onLoadMore() {
                // Rounds the page count up using double division. For example, 31 people with 10
                // per page gives 3.1, then 4 pages, so pages 2 to 4 can be loaded as more.
                double pagerCount = (double) totalCount / perpage;
                double totalPager = Math.ceil(pagerCount);
                if (currentPage < totalPager) {
                    currentPage++;
                    loadingMore = true;
                    refreashToSendOrderInfo(1);
                } else {
                    // On the last page nothing is requested and the loading footer is closed.
                    mRecyclerView.setPullLoadMoreCompleted();
                }
            }
        });
    }

    /**
     * refreshType  0：刷新、1:加载更多
     */
    private void refreashToSendOrderInfo(int refreshType) {
        if (mPresenter != null) {
            // Forwards the page, size and type so the presenter can hand the type back to the
            // update callback.
            mPresenter.initInviteSuccessInfo(currentPage, perpage, refreshType);
        }
    }

    @Override
    public void updateInviteSuccessInfoByDatas(List<InviteBaseEntity> dataSources, int refreshType, PagerEntity pagerEntity) {
        // Reset first, because any answer ends the pending request.
        loadingMore = false;
        // An empty or null page leaves totalCount unchanged and shows the empty hint; on a
        // refresh it also clears infoList.
        if (dataSources != null && dataSources.size() > 0) {
            tvEmptyShow.setVisibility(View.GONE);
            // Relies on pagerEntity being present whenever rows are returned.
            totalCount = pagerEntity.getTotalCount();

            // Type 0 drops the old rows before adding the new ones; type 1 keeps them and appends.
            if (refreshType == 0) {
                infoList.clear();
            }
            infoList.addAll(dataSources);
            adapter.notifyDataSetChanged();
        } else {
            // An empty refresh clears the rows. An empty load-more page keeps the rows already
            // shown.
            if (refreshType == 0) {
                infoList.clear();
                adapter.notifyDataSetChanged();
            }
            tvEmptyShow.setVisibility(View.VISIBLE);
        }
        // Runs on every update so the pull or load spinner never stays open.
        mRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void updateInviteAwardByDatas(List<InviteAwardEntity> dataSources, int refreshType, PagerEntity pagerEntity) {

    }

    @Override
    public void showError(String message) {
        super.showError(message);
        if (loadingMore) {
            loadingMore = false;
            // Undoes the page increment made in onLoadMore, so retrying asks for the same page.
            currentPage--;
        }
        // Also closes the spinner after a failed refresh.
        mRecyclerView.setPullLoadMoreCompleted();
    }
}
