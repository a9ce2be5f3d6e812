/*
 * Shows the user's invite awards as a paged list. Pages of ten rows come from InviteBasePresenter.
 * initData sets up the title bar, presenter and adapter, attaches the pull listener, and then asks
 * for page 1 as a refresh. Results come back through updateInviteAwardByDatas, and failures come
 * back through showError. currentPage, totalCount and loadingMore are shared by the pull listener
 * and those two callbacks, so refresh, load-more and error handling must keep them in step.
 */
package com.valrovik.hongcangcouplet.module.popularize.view;

import android.support.v7.widget.DefaultItemAnimator;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valrovik.hongcangcouplet.R;
import com.valrovik.hongcangcouplet.base.BaseActivity;
import com.valrovik.hongcangcouplet.module.news.entity.PagerEntity;
import com.valrovik.hongcangcouplet.module.popularize.adapter.InviteAwardInfoAdpter;
import com.valrovik.hongcangcouplet.module.popularize.contract.InviteBaseContract;
import com.valrovik.hongcangcouplet.module.popularize.eneity.InviteAwardEntity;
import com.valrovik.hongcangcouplet.module.popularize.eneity.InviteBaseEntity;
import com.valrovik.hongcangcouplet.module.popularize.presenter.InviteBasePresenter;
import com.valrovik.hongcangcouplet.utils.TitleBar;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 邀请所得的总金额或积分
 */

public class InviteAwardActivity extends BaseActivity implements InviteBaseContract.View {

    @BindView(R.id.title_bar_parent)
    TitleBar titleBarParent;
    @BindView(R.id.invite_recycler_view)
    PullLoadMoreRecyclerView mRecyclerView;
    @BindView(R.id.tv_empty_show)
    TextView tvEmptyShow;

    private InviteBasePresenter mPresenter;
    private InviteAwardInfoAdpter adapter;

    /**
     * The page index is 1-based. A refresh resets it to 1, and load more raises it before sending
     * the request. If a load more fails, showError lowers it again so the same page is asked for
     * next time.
     */
    private int currentPage = 1;
    /**
     * The page size is sent with every request and is also the divisor for the page count in
     * onLoadMore.
     */
    private int perpage = 10;
    /**
     * Holds the total item count from the last non-empty response. Until then it is 0, so
     * ceil(0/10) = 0 pages and a load more only stops the spinner.
     */
    private int totalCount = 0;
    /**
     * True only while a load-more request is pending, which tells showError whether to roll
     * currentPage back.
     */
    private boolean loadingMore = false;
    private int itemBtnType = 1;

    /**
     * The adapter is built over this same list object, so updates change it in place and then
     * notify the adapter; the list must never be replaced.
     */
    private List<InviteAwardEntity> infoList = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        // Uses the same layout as the invited-people screen, and both bind the same three view
        // ids.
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
        titleBarParent.setTvTitleText(R.string.tv_popularize_total_award_hint);
        titleBarParent.setTitleRightParentVisible(View.INVISIBLE);

        // The presenter must exist before the first request, because refreashToSendOrderInfo does
        // nothing while mPresenter is null.
        mPresenter = new InviteBasePresenter(this, mLifecycleProvider);
        initRecyclerView();
        setAdapter();
        recyclerViewListener();
        // The first load is a refresh (type 0) of page 1.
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
        // The adapter and its header are created only once; later calls just notify it.
        if (adapter == null) {
            adapter = new InviteAwardInfoAdpter(infoList, this);
            //添加头布局
            adapter.setmHeaderView(R.layout.stub_invite_award_recycler_view_header);
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // When the adapter is first built infoList is empty, so the empty hint shows until a page
        // arrives.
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
                // Clearing the flag here means an error on the refresh will not lower currentPage.
                loadingMore = false;
                refreashToSendOrderInfo(0);
            }

            @Override
            public void onLoadMore() {
                // The cast to double keeps the last partial page. For example, totalCount 25 with
                // perpage 10 gives 2.5, ceil gives 3, so load more runs while currentPage is 1 or
                // 2. Plain int division would give 2 and drop items 21 to 25.
                double pagerCount = (double) totalCount / perpage;
                double totalPager = Math.ceil(pagerCount);
                if (currentPage < totalPager) {
                    currentPage++;
                    loadingMore = true;
                    refreashToSendOrderInfo(1);
                } else {
                    // When no pages remain, no request is sent and the load-more indicator is
                    // stopped at once.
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
            // refreshType is passed on so the callback knows whether to replace the list or append
            // to it.
            mPresenter.initInviteAwardInfo(currentPage, perpage, refreshType);
        }
    }

    @Override
    public void updateInviteSuccessInfoByDatas(List<InviteBaseEntity> dataSources, int refreshType, PagerEntity pagerEntity) {

    }

    @Override
    public void updateInviteAwardByDatas(List<InviteAwardEntity> dataSources, int refreshType, PagerEntity pagerEntity) {
        // Any response ends the pending load more, so a later error cannot roll the page back.
        loadingMore = false;
        // A null or empty response leaves totalCount unchanged and shows the empty hint; on a
        // refresh it also clears infoList. pagerEntity is read only on the non-empty path.
        if (dataSources != null && dataSources.size() > 0) {
            tvEmptyShow.setVisibility(View.GONE);
            // pagerEntity is read here, so a non-empty response must come with one. totalCount is
            // refreshed on every page.
            totalCount = pagerEntity.getTotalCount();

            // A refresh replaces the rows and a load more appends after them.
            if (refreshType == 0){
                infoList.clear();
            }
            infoList.addAll(dataSources);
            adapter.notifyDataSetChanged();
        } else {
            // A refresh with no data empties the list. An empty load-more page leaves the current
            // rows in place.
            if (refreshType == 0) {
                infoList.clear();
                adapter.notifyDataSetChanged();
            }
            tvEmptyShow.setVisibility(View.VISIBLE);
        }
        // The pull or load indicator is stopped on both the data and the empty path.
        mRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void showError(String message) {
        super.showError(message);
        if (loadingMore) {
            loadingMore = false;
            // Undoes the increment from onLoadMore. For example, if loading page 3 fails,
            // currentPage goes back to 2 and the next pull asks for page 3 again.
            currentPage--;
        }
        // The indicator also stops after a failed refresh, where currentPage is left unchanged.
        mRecyclerView.setPullLoadMoreCompleted();
    }
}
