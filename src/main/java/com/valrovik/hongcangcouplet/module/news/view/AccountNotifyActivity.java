/*
 * Shows account notifications in a pull-to-refresh list, loading them page by page through
 * AccountNotifyPresenter and merging each page into one list behind OtherNotifyAdapter.
 * currentPage, perpage and totalCount drive paging; refreshtype 0 replaces the list and 1 appends
 * to it. Tapping an unread item asks the presenter to mark it read, and MyNotecase opens once
 * updateReadFlagByDataSource confirms; tapping a read item opens MyNotecase at once. Opening the
 * screen also stores "notifyRead" as true in shared preferences.
 */
package com.valrovik.hongcangcouplet.module.news.view;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valrovik.hongcangcouplet.R;
import com.valrovik.hongcangcouplet.base.BaseActivity;
import com.valrovik.hongcangcouplet.common.OnRecyclerViewItemClickListener;
import com.valrovik.hongcangcouplet.module.news.adapter.OtherNotifyAdapter;
import com.valrovik.hongcangcouplet.module.news.contract.AccountNotifyContract;
import com.valrovik.hongcangcouplet.module.news.entity.NotificationEntity;
import com.valrovik.hongcangcouplet.module.news.entity.PagerEntity;
import com.valrovik.hongcangcouplet.module.news.presenter.AccountNotifyPresenter;
import com.valrovik.hongcangcouplet.module.notecase.MyNotecase;
import com.valrovik.hongcangcouplet.utils.TitleBar;
import com.wm.machine.baselibrary.utils.SharedPreferencesUtils;
import com.wm.machine.baselibrary.utils.ToastUtils;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 账户通知
 */
public class AccountNotifyActivity extends BaseActivity implements AccountNotifyContract.View {

    private final String TAG = AccountNotifyActivity.class.getSimpleName();

    @BindView(R.id.title_bar_parent)
    TitleBar titleBarParent;
    @BindView(R.id.notify_recycler_view)
    PullLoadMoreRecyclerView notifyRecyclerView;
    @BindView(R.id.tv_empty_show)
    TextView tvEmptyShow;

    // rece Item
    private List<NotificationEntity> otherNotifyInfoList;
    private OtherNotifyAdapter otherNotifyAdapter;

    /**
     * Created in initData after the list and adapter exist, so results from it always have
     * somewhere to go; the click handlers check it for null.
     */
    private AccountNotifyPresenter mpresenter;

    // total Params
    private int currentPage = 1;
    private int perpage = 10;
    private int totalCount = 0;
    /**
     * True while an append request is in flight, so showError knows to undo the page increment.
     */
    private boolean loadingMore = false;
    // read 判断处理
    private boolean isRead = false;
    /**
     * Position of the item whose read request is pending. Together with isRead it links the click
     * to the later updateReadFlagByDataSource callback.
     */
    private int isClilckPosition = -1;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_notify_item_list;
    }

    @Override
    protected void initView() {
        tvEmptyShow.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        titleBarParent.setTvTitleBackTextVisible(View.INVISIBLE);
        titleBarParent.setTvTitleText(R.string.tv_title_account_notify);
        titleBarParent.setTitleRightParentVisible(View.INVISIBLE);

        // Recyle View
        updateRecylerView();
        mpresenter = new AccountNotifyPresenter(this, mLifecycleProvider);
        mpresenter.initAccountNotifyData(currentPage, perpage, 0);

        SharedPreferencesUtils.putBoolean(AccountNotifyActivity.this, "notifyRead", true);

    }


    @Override
    protected void initListener() {
        super.initListener();
        titleBarParent.setTitleLeftParentListener();
    }

    /**
     * init Recycle View
     */
    private void updateRecylerView() {
        notifyRecyclerView.setItemAnimator(new DefaultItemAnimator());
        notifyRecyclerView.setLinearLayout();
        addItemData();
        setAdapter();
        otherNotifyAdapter.setOnRecycleViewItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (otherNotifyInfoList != null && otherNotifyInfoList.size() > 0) {
                    // An is_read of 0 means unread and starts the read request behind a progress
                    // dialog. Any other value opens MyNotecase directly.
                    int is_read = otherNotifyInfoList.get(position).getIs_read();
                    if (is_read == 0) {

                        if (mpresenter != null) {
                            showProgerssDialog();
                            isRead = true;
                            isClilckPosition = position;
                            mpresenter.readAccountNotificationById(otherNotifyInfoList.get(position).getId());
                        }
                    } else {
                        startActivity(new Intent(AccountNotifyActivity.this, MyNotecase.class));
                    }
                }
            }

            @Override
            public void onItemEditClick(View view, int position) {
            }

            @Override
            public void onItemDeleteClick(View view, int position) {
                ToastUtils.showShort(AccountNotifyActivity.this, "删除" + position);
                if (mpresenter != null) {
                    // The id is read before remove, because after removal the same position points
                    // at the next item. The item leaves the list at once, without waiting for the
                    // presenter's reply.
                    mpresenter.deleteAccountNotificationById(otherNotifyInfoList.get(position).getId());
                }
                otherNotifyInfoList.remove(position);
                otherNotifyAdapter.refreshData(otherNotifyInfoList);
                if (otherNotifyInfoList.isEmpty()) {
                    tvEmptyShow.setVisibility(View.VISIBLE);
                }
            }
        });

        notifyRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {

                Log.i(TAG, "onRefresh");
                // A refresh restarts at page 1 and clears loadingMore, so showError will not
                // decrement currentPage afterwards.
                currentPage = 1;
                loadingMore = false;
                mpresenter.initAccountNotifyData(currentPage, perpage, 0);
            }

            @Override
            public void onLoadMore() {

                Log.i(TAG, "onLoadMore");
                // The page count is totalCount / perpage rounded up. With 25 items and 10 per page
                // that is 2.5, rounded up to 3, so pages 2 and 3 are fetched and at page 3 the
                // loader stops. While totalCount is still 0 the count is 0 and nothing more loads.
                double pagerCount = (double) totalCount / (double) perpage;
                double totalPager = Math.ceil(pagerCount);
                if (currentPage < totalPager) {
                    currentPage++;
                    loadingMore = true;
                    mpresenter.initAccountNotifyData(currentPage, perpage, 1);
                } else {
                    notifyRecyclerView.setPullLoadMoreCompleted();
                }
            }
        });
    }

    /**
     * Creates the backing list once and empties it on later calls, so the same list object stays
     * in use.
     */
    private void addItemData() {
        if (otherNotifyInfoList == null) {
            otherNotifyInfoList = new ArrayList<>();

        } else {
            otherNotifyInfoList.clear();
        }
    }

    private void setAdapter() {
        if (otherNotifyAdapter == null) {
            // The adapter is built from otherNotifyInfoList; later updates change that list and
            // then call notifyDataSetChanged or refreshData.
            otherNotifyAdapter = new OtherNotifyAdapter(otherNotifyInfoList);
            notifyRecyclerView.setAdapter(otherNotifyAdapter);
        } else {
            otherNotifyAdapter.refreshData(otherNotifyInfoList);
        }
    }

    @Override
    public void updateUiByDataSource(List<NotificationEntity> dataSources, int refreshtype, PagerEntity pagerEntity) {
        loadingMore = false;
        // An empty or null page shows the empty hint and leaves totalCount as it was; on a
        // refresh it also clears the list.
        if (dataSources != null && dataSources.size() > 0) {
            // totalCount comes from each non-empty page's pager, so onLoadMore always checks
            // against the newest server count.
            totalCount = pagerEntity.getTotalCount();
            tvEmptyShow.setVisibility(View.GONE);
            if (refreshtype == 0) {
                otherNotifyInfoList.clear();
            }

            otherNotifyInfoList.addAll(dataSources);
            otherNotifyAdapter.notifyDataSetChanged();

        } else {
            if (refreshtype == 0) {
                otherNotifyInfoList.clear();
                otherNotifyAdapter.notifyDataSetChanged();
            }
            tvEmptyShow.setVisibility(View.VISIBLE);
        }
        notifyRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void updateReadFlagByDataSource() {
        // Acts only when a read request started from a click. The flag is cleared, the item at the
        // stored position is marked read (1) and MyNotecase opens.
        if (isRead) {
            if (isClilckPosition != -1) {
                dismissProgressDialog();

                isRead = false;
                otherNotifyInfoList.get(isClilckPosition).setIs_read(1);
                otherNotifyAdapter.notifyDataSetChanged();
                startActivity(new Intent(AccountNotifyActivity.this, MyNotecase.class));
            }
        }
    }

    @Override
    public void showError(String message) {
        super.showError(message);
        // A failed append rolls currentPage back, for example from 3 to 2, so the next load-more
        // asks for page 3 again.
        if (loadingMore) {
            loadingMore = false;
            currentPage--;
        }
        notifyRecyclerView.setPullLoadMoreCompleted();
    }
}
