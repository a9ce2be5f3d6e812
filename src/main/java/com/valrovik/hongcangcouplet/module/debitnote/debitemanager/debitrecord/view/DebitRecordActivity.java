/*
 * Shows the user's invoicing records as a paged list with pull-to-refresh and load-more. initData
 * sets up the title bar and the list, creates the presenter and requests page 1; the pull listener
 * then requests page 1 again on refresh, or the next page on load more. The presenter answers
 * through updateViewByDebitRecordDataSource or showError, and both end the refresh or load
 * indicator. The page counters and loadingMore are shared between those callbacks so that a failed
 * load-more can be rolled back.
 */
package com.valrovik.hongcangcouplet.module.debitnote.debitemanager.debitrecord.view;

import android.support.v7.widget.DefaultItemAnimator;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valrovik.hongcangcouplet.R;
import com.valrovik.hongcangcouplet.base.BaseActivity;
import com.valrovik.hongcangcouplet.common.OnRecyclerViewItemClickListener;
import com.valrovik.hongcangcouplet.module.debitnote.debitemanager.debitrecord.adapter.DebitRecordAdapter;
import com.valrovik.hongcangcouplet.module.debitnote.debitemanager.debitrecord.contract.DebitRecordContract;
import com.valrovik.hongcangcouplet.module.debitnote.debitemanager.debitrecord.entity.DebitRecordEntity;
import com.valrovik.hongcangcouplet.module.debitnote.debitemanager.debitrecord.presenter.DebitRecordPresenter;
import com.valrovik.hongcangcouplet.module.news.entity.PagerEntity;
import com.valrovik.hongcangcouplet.utils.TitleBar;
import com.wm.machine.baselibrary.utils.LogUtils;
import com.wm.machine.baselibrary.utils.ToastUtils;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc   : 开票记录的Activity
 */
public class DebitRecordActivity extends BaseActivity implements DebitRecordContract.View {
    private final String TAG = DebitRecordActivity.class.getSimpleName();
    @BindView(R.id.title_bar_parent)
    TitleBar titleBarParent;
    @BindView(R.id.debit_recycler_view)
    PullLoadMoreRecyclerView debitRecyclerView;
    @BindView(R.id.debit_record_has_record_tv)
    TextView tvEmptyShow;

    /**
     * The single list handed to the adapter; updates clear or extend it in place and then notify
     * the adapter.
     */
    private List<DebitRecordEntity> debitRecordInfos = new ArrayList<>();
    /**
     * currentPage is static, so initData resets it to 1 before the first request.
     */
    private static int currentPage = 1;
    private static int perpage = 10;
    /**
     * Taken from the pager info of the last non-empty page; while it is 0 the load-more check
     * computes 0 pages and requests nothing.
     */
    private int totalCount = 0;
    /**
     * True only while a load-more request is outstanding, so showError knows whether currentPage
     * was advanced and must be stepped back.
     */
    private boolean loadingMore = false;

    private DebitRecordAdapter adapter;
    private DebitRecordPresenter presenter = null;

    @Override
    protected int getLayoutResId() {
        return R.layout.debit_record_activity;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        titleBarParent.setTvTitleBackTextVisible(View.INVISIBLE);
        titleBarParent.setTvTitleText(R.string.tv_title_invoice_records);//设置标题
        titleBarParent.setTitleRightParentVisible(View.INVISIBLE);//右侧图标View不可见
        // The list and its listeners are set up before the presenter exists; the listeners only
        // read presenter when the user pulls.
        updateRecylerView();
        presenter = new DebitRecordPresenter(this, mLifecycleProvider);
        currentPage = 1;
        presenter.initDebitManagerDatasource(currentPage, perpage, 0);
    }

    @Override
    protected void initListener() {
        super.initListener();
        //设置标题栏的点击事件
        titleBarParent.setTitleLeftParentListener();
    }

    private void updateRecylerView() {
        LogUtils.i("updateRecylerView()");
        debitRecyclerView.setLinearLayout();
        debitRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter must exist before the click listener is attached to it below.
        setAdapter();
        adapter.setOnRecycleViewItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ToastUtils.showShort(DebitRecordActivity.this, "开票记录" + position);
            }

            @Override
            public void onItemEditClick(View view, int position) {

            }

            @Override
            public void onItemDeleteClick(View view, int position) {

            }
        });

        //设置网络分页
        debitRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                currentPage = 1;
                loadingMore = false;
                presenter.initDebitManagerDatasource(currentPage, perpage, 0);
            }

            @Override
            public void onLoadMore() {
                Log.i(TAG, "onLoadMore");
                // The cast to double keeps the fraction so a last partial page counts: with
                // totalCount 25 and perpage 10, 25/10 is 2.5 and ceil gives 3, so pages 2 and 3
                // are requested, and at page 3 the indicator is just closed.
                double pagerCount = (double) totalCount / perpage;
                double totalPager = Math.ceil(pagerCount);
                if (currentPage<totalPager){
                    currentPage++;
                    loadingMore = true;
                    presenter.initDebitManagerDatasource(currentPage, perpage, 1);
                }else {
                    debitRecyclerView.setPullLoadMoreCompleted();
                }
            }
        });
    }

    private void setAdapter() {
        LogUtils.i("setAdapter()");
        adapter = new DebitRecordAdapter(debitRecordInfos);
        debitRecyclerView.setAdapter(adapter);
    }

    //==========以下实现了View
    @Override
    public void updateViewByDebitRecordDataSource(int refreshType, List<DebitRecordEntity> dataSources, PagerEntity pagerEntity) {
        loadingMore = false;
        // A null or empty page shows the empty hint, and on refresh it also clears the list. This
        // also happens on load more, and totalCount is not updated.
        if (dataSources != null && dataSources.size() > 0) {
            // pagerEntity is only read when the page has rows.
            totalCount = pagerEntity.getTotalCount();
            //当有数据，隐藏没有数据的提示TextView
            tvEmptyShow.setVisibility(View.GONE);
            if (refreshType==0){//下拉刷新
                //清空原来的数据，保存新数据
                debitRecordInfos.clear();
            }
            debitRecordInfos.addAll(dataSources);
            adapter.notifyDataSetChanged();
        } else {
            //当没有数据，显示没有数据的提示TextView
            tvEmptyShow.setVisibility(View.VISIBLE);
            if (refreshType==0){
                debitRecordInfos.clear();
                adapter.notifyDataSetChanged();
            }
        }
        debitRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void showError(String message) {
        super.showError(message);
        if (loadingMore) {
            loadingMore = false;
            // Stepping back undoes the increment made in onLoadMore, so the next load more asks
            // for the same page again; a failed refresh leaves currentPage at 1.
            currentPage--;
        }
        debitRecyclerView.setPullLoadMoreCompleted();
    }
}
