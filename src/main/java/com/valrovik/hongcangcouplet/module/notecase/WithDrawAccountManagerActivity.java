/*
 * Lists withdrawal accounts in a pull-to-refresh, load-more list, paging through
 * WithDrawAccountManagerPresenter 10 items at a time. Each request carries a refreshType: 0
 * replaces the list starting at page 1, 1 appends the next page, and the presenter answers with
 * updateWithdrawAccountListByDatas or showError. Tapping an account opens the change screen with
 * request code 0, the title bar's right icon opens the add screen with request code 1, and a
 * RESULT_OK from either reloads page 1. currentPage, totalCount and loadingMore together track
 * paging so that a failed load-more can be undone.
 */
package com.valrovik.hongcangcouplet.module.notecase;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.valrovik.hongcangcouplet.R;
import com.valrovik.hongcangcouplet.base.BaseActivity;
import com.valrovik.hongcangcouplet.common.OnRecyclerViewItemClickListener;
import com.valrovik.hongcangcouplet.module.news.entity.PagerEntity;
import com.valrovik.hongcangcouplet.module.notecase.adapter.WithDrawManagerAdapter;
import com.valrovik.hongcangcouplet.module.notecase.contract.WithDrawAccountManagerContract;
import com.valrovik.hongcangcouplet.module.notecase.entity.WithDrawAccountManagerEntity;
import com.valrovik.hongcangcouplet.module.notecase.presenter.WithDrawAccountManagerPresenter;
import com.valrovik.hongcangcouplet.utils.TitleBar;
import com.wm.machine.baselibrary.utils.StringUtils;
import com.wm.machine.baselibrary.utils.ToastUtils;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * com.valrovik.hongcangcouplet.module.notecase
 * describe：提现账号管理
 */
public class WithDrawAccountManagerActivity extends BaseActivity implements WithDrawAccountManagerContract.View {

    private final String TAG = WithDrawAccountManagerActivity.class.getSimpleName();

    @BindView(R.id.title_bar_parent)
    TitleBar titleBarParent;
    @BindView(R.id.recycler_withdraw_manager)
    PullLoadMoreRecyclerView recyclerWithdrawManager;

    private WithDrawAccountManagerPresenter presenter = null;
    private WithDrawManagerAdapter adapter;
    /**
     * Total item count taken from the PagerEntity of a response; onLoadMore derives the number of
     * pages from it.
     */
    private int totalCount = 0;
    /**
     * True only while an append request is outstanding, so showError knows whether to step
     * currentPage back.
     */
    private boolean loadingMore = false;
    /**
     * Static, so the page number is shared by every instance of this activity; initData, a refresh
     * and a successful return from a child screen each reset it to 1.
     */
    private static int currentPage = 1;
    private static int perPage = 10;

    /**
     * The adapter holds this same list object, so entries are changed in place and then announced
     * with notifyDataSetChanged rather than by handing the adapter a new list.
     */
    private List<WithDrawAccountManagerEntity> withDrawAccountManagerEntityList = new ArrayList<>();


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_withdraw_account_manager;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        titleBarParent.setTvTitleText(R.string.tv_title_wallet_account_manager);
        titleBarParent.setTitleRightParentVisible(View.VISIBLE);
        titleBarParent.setTvTitleRightVisible(View.INVISIBLE);
        titleBarParent.setIvTitleRightVisible(View.VISIBLE).setImageResource(R.drawable.add_withdraw_account);
        presenter = new WithDrawAccountManagerPresenter(this, mLifecycleProvider);
        currentPage = 1;
        // Page 1 with refreshType 0 replaces whatever the list holds.
        presenter.initWithdrawAccountListInfo(currentPage, perPage, 0);
        updateRecylerView();
    }

    @Override
    protected void initListener() {
        super.initListener();
        titleBarParent.setTitleLeftParentListener();
        titleBarParent.resetTitleRightIvListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(WithDrawAccountManagerActivity.this,WithDrawAccountAddActivity.class), 1);
            }
        });

        //下拉刷新 上拉加载
        recyclerWithdrawManager.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                Log.i(TAG, "onRefresh");
                currentPage = 1;
                loadingMore = false;
                presenter.initWithdrawAccountListInfo(currentPage, perPage, 0);
            }

            @Override
            public void onLoadMore() {
                Log.i(TAG, "onLoadMore");
                // Rounds the page count up: totalCount 23 gives 2.3 and then 3 pages, so from
                // currentPage 1 or 2 the next page is requested, and at page 3 the spinner is just
                // stopped.
                double pagerCount = (double) totalCount / perPage;
                double totalPager = Math.ceil(pagerCount);
                if (currentPage < totalPager) {
                    currentPage++;
                    // Set before the request so that a failure reported to showError can step
                    // currentPage back to the last page that loaded.
                    loadingMore = true;
                    presenter.initWithdrawAccountListInfo(currentPage, perPage, 1);
                } else {
                    recyclerWithdrawManager.setPullLoadMoreCompleted();
                }
            }
        });
    }



    private void updateRecylerView() {

        recyclerWithdrawManager.setLinearLayout();
        recyclerWithdrawManager.setItemAnimator(new DefaultItemAnimator());

        setAdapter();
        adapter.setOnRecycleViewItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Positions map directly into withDrawAccountManagerEntityList, the list the
                // adapter shows.
                Log.i("hgzhgz--->"," 选择账户： "+withDrawAccountManagerEntityList.get(position).toString());
                Intent intent = new Intent(WithDrawAccountManagerActivity.this,WithDrawAccountChangeActivity.class);
                // The entity goes in as Serializable and is read back under the same key by
                // WithDrawAccountChangeActivity.
                intent.putExtra("withDrawAccountManagerEntity",(Serializable) withDrawAccountManagerEntityList.get(position));
                startActivityForResult(intent,0);
            }

            @Override
            public void onItemEditClick(View view, int position) {
            }

            @Override
            public void onItemDeleteClick(View view, int position) {
            }
        });
    }
    private void setAdapter() {
        adapter = new WithDrawManagerAdapter(withDrawAccountManagerEntityList);
        recyclerWithdrawManager.setAdapter(adapter);
    }

    @Override
    public void updateWithdrawAccountListByDatas(List<WithDrawAccountManagerEntity> sourceDatas, int refreshType, PagerEntity pagerEntity) {
        loadingMore = false;
        Log.i(TAG, sourceDatas == null ? "null" : Arrays.toString(sourceDatas.toArray()));
        // A null or empty page leaves the list as it was, except on a refresh, which clears it; the
        // spinner is stopped either way.
        if (sourceDatas != null && sourceDatas.size()>0) {
            // totalCount is updated only when a page has items, so an empty page keeps the earlier
            // count for onLoadMore.
            totalCount = pagerEntity.getTotalCount();
            if (refreshType == 0) {
                withDrawAccountManagerEntityList.clear();
            }
            withDrawAccountManagerEntityList.addAll(sourceDatas);
            adapter.notifyDataSetChanged();
        } else if (refreshType == 0) {
            withDrawAccountManagerEntityList.clear();
            adapter.notifyDataSetChanged();
        }
        recyclerWithdrawManager.setPullLoadMoreCompleted();
    }


    @Override
    public void showError(String message) {
        super.showError(message);
        // Undoes the page increment made in onLoadMore, so the next load-more asks for the same
        // page again; a failed refresh leaves currentPage at 1.
        if (loadingMore) {
            loadingMore = false;
            currentPage--;
        }
        recyclerWithdrawManager.setPullLoadMoreCompleted();
        if (StringUtils.isNotEmpty(message)) {
            ToastUtils.showShort(this,message);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 0 修改账户，1 添加账户；成功后从第一页重新加载
        if (resultCode == RESULT_OK && presenter != null) {
            if (requestCode == 0) {
                ToastUtils.showShort(this,"修改完成");
            }
            // Going back to page 1 keeps currentPage in step with the replaced list, whatever page
            // load-more had reached.
            currentPage = 1;
            presenter.initWithdrawAccountListInfo(currentPage, perPage, 0);
        }
    }
}
