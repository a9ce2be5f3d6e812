/*
 * Shows platform announcements as a paged pull-to-refresh list of 5 rows per page and opens a
 * tapped row in PlatformNotifyDetailsActivity. initData sets up the title bar and creates the
 * presenter. It wires the list through updateRecylerView and then requests page 1. The presenter
 * reports back through updateUiByDataSource with rows, updateReadFlagByDataSource after a
 * mark-as-read request, and showError on failure. currentPage, totalCount and loadingMore are
 * shared between the pull listener and these callbacks, so a failed load-more can step the page
 * back. The adapter holds platformNotifyInfoList, and later edits to that same list are pushed
 * with refreshData or notifyDataSetChanged.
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
import com.valrovik.hongcangcouplet.module.news.adapter.PlatformNotifyAdapter;
import com.valrovik.hongcangcouplet.module.news.contract.PlatformNotifyContact;
import com.valrovik.hongcangcouplet.module.news.entity.NotificationEntity;
import com.valrovik.hongcangcouplet.module.news.entity.PagerEntity;
import com.valrovik.hongcangcouplet.module.news.presenter.PlatformNotifyPresenter;
import com.valrovik.hongcangcouplet.utils.TitleBar;
import com.wm.machine.baselibrary.utils.SharedPreferencesUtils;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Title: PlatformNotifyActivity.java
 * @Description: 平台公告
 */
public class PlatformNotifyActivity extends BaseActivity implements PlatformNotifyContact.View {

    private final String TAG = PlatformNotifyActivity.class.getSimpleName();

    @BindView(R.id.title_bar_parent)
    TitleBar titleBarParent;
    @BindView(R.id.notify_recycler_view)
    PullLoadMoreRecyclerView notifyRecyclerView;
    @BindView(R.id.tv_empty_show)
    TextView tvEmptyShow;

    private PlatformNotifyAdapter platformNotifyAdapter;
    private List<NotificationEntity> platformNotifyInfoList;
    private PlatformNotifyPresenter presenter;//平台公告消息接口

    private int currentPage = 1;    //当前页
    private int perpage = 5;    //每页显示个数
    private int totalCount = 0; //总个数
    /**
     * True only while a load-more request is outstanding, so showError knows whether currentPage
     * was advanced and must be stepped back.
     */
    private boolean loadingMore = false;
    //标记是否点击后改变读取位置
    private boolean isRead = false;
    /**
     * isRead and this position carry the tapped row from onItemClick to
     * updateReadFlagByDataSource, and -1 means no row has been tapped yet.
     */
    private int isClilckPosition = -1;//点击的消息位置

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_notify_item_list;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        titleBarParent.setTvTitleBackTextVisible(View.INVISIBLE);
        titleBarParent.setTvTitleText(R.string.tv_title_platform_notify);
        titleBarParent.setTitleRightParentVisible(View.INVISIBLE);
        // The presenter is created before the list listeners can fire and before the first fetch,
        // because the click handler sends a read request only when the presenter is non-null.
        presenter = new PlatformNotifyPresenter(this, mLifecycleProvider);
        // 更新显示控件状态
        tvEmptyShow.setVisibility(View.GONE);
        // 更新列表
        updateRecylerView();
        // 获取新闻公告列表
        presenter.getPlatFormDataSource(currentPage, perpage, 0);
        // 已读状态
        SharedPreferencesUtils.putBoolean(this,"notifyRead",true);
    }

    @Override
    protected void initListener() {
        super.initListener();
        titleBarParent.setTitleLeftParentListener();
    }

    /**
     * 更新列表
     */
    private void updateRecylerView() {
        // 布局管理器
        notifyRecyclerView.setLinearLayout();
        // 设置item样式
        notifyRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // 在recyclerview中添加item的data
        addItemData();
        // 设置Adapter
        setAdapter();

        platformNotifyAdapter.setOnRecycleViewItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //标记查看文章
                int is_read = platformNotifyInfoList.get(position).getIs_read();
                // Only unread rows (is_read 0) send the read request and remember their position.
                // The details screen opens straight away in both cases, without waiting for the
                // reply.
                if (is_read == 0){ // 未读状态，标记读状态
                    if (presenter != null) {
                        isRead = true;
                        isClilckPosition = position;
                        presenter.readAccountNotificationById(platformNotifyInfoList.get(position).getId());
                    }
                }
                NotificationEntity entity = platformNotifyInfoList.get(position);
                Intent mIntent = new Intent(PlatformNotifyActivity.this, PlatformNotifyDetailsActivity.class);
                // PlatformNotifyDetailsActivity reads the entity back as a Serializable extra
                // under this same key.
                mIntent.putExtra("NotificationEntity", entity);
                startActivity(mIntent);
            }

            @Override
            public void onItemEditClick(View view, int position) {

            }

            @Override
            public void onItemDeleteClick(View view, int position) {

            }
        });
        notifyRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                Log.i(TAG, "onRefresh");
                // A refresh restarts at page 1 and clears loadingMore, so an error on this request
                // does not decrement the page.
                currentPage = 1;
                loadingMore = false;
                presenter.getPlatFormDataSource(currentPage, perpage, 0);
            }

            @Override
            public void onLoadMore() {
                Log.i(TAG, "onLoadMore");
                // Example: totalCount 12 and perpage 5 give 2.4, which ceils to 3 pages. From page
                // 1 or 2 the next page is requested; on page 3 the spinner is only stopped. While
                // totalCount is still 0, no page is fetched.
                double pagerCount = ((double) totalCount / perpage);
                double totalPager = Math.ceil(pagerCount);
                if (currentPage < totalPager) { //总分页大于当前分页
                    currentPage++;
                    loadingMore = true;
                    // Type 1 makes updateUiByDataSource append the rows instead of replacing the
                    // list.
                    presenter.getPlatFormDataSource(currentPage, perpage, 1);
                } else {
                    notifyRecyclerView.setPullLoadMoreCompleted();
                }
            }
        });

    }

    /**
     * Ensures the list exists and is empty. The same instance is kept, so an adapter built on it
     * keeps seeing later changes.
     */
    private void addItemData() {
        if (platformNotifyInfoList == null) {
            platformNotifyInfoList = new ArrayList<>();
        } else {
            platformNotifyInfoList.clear();
        }
    }

    /**
     * The adapter is created over the shared list only on the first call, and later calls just
     * refresh it with the list.
     */
    private void setAdapter() {
        if (platformNotifyAdapter == null) {
            platformNotifyAdapter = new PlatformNotifyAdapter(platformNotifyInfoList);
            notifyRecyclerView.setAdapter(platformNotifyAdapter);
        } else {
            platformNotifyAdapter.refreshData(platformNotifyInfoList);
        }
    }


    /**
     * Type 0 replaces the list with the first page, and type 1 appends the next page. totalCount
     * is taken from pagerEntity when rows arrive.
     */
    @Override
    public void updateUiByDataSource(List<NotificationEntity> dataSources,int type, PagerEntity pagerEntity) {
        // Cleared at the start, so any response, empty or not, ends the load-more state.
        loadingMore = false;
        if (dataSources != null && dataSources.size() > 0) {
            //更新总个数
            totalCount = pagerEntity.getTotalCount();
            //更新ui
            tvEmptyShow.setVisibility(View.GONE);
            if (type == 0) { //刷新数据
                platformNotifyInfoList.clear();
                platformNotifyInfoList.addAll(dataSources);
            } else if (type == 1) { //加载更多数据
                platformNotifyInfoList.addAll(dataSources);
            }
            platformNotifyAdapter.refreshData(platformNotifyInfoList);
        } else {
            if (type == 0) { //刷新数据为空
                totalCount = 0;
                platformNotifyInfoList.clear();
                platformNotifyAdapter.refreshData(platformNotifyInfoList);
            }
            //显示空空如也页面
            tvEmptyShow.setVisibility(View.VISIBLE);
        }

        // Runs on both branches, so the refresh or load-more spinner always stops once the
        // response arrives.
        notifyRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void updateReadFlagByDataSource() {
        //刷新读取标记
        if (isRead) {
            // isRead is reset after use, so a repeated callback without a new tap changes nothing.
            // The row is flipped locally instead of reloading the page.
            if (isClilckPosition != -1) {
                isRead = false;
                platformNotifyInfoList.get(isClilckPosition).setIs_read(1);
                platformNotifyAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void showError(String message) {
        super.showError(message);
        // Example: onLoadMore advanced to page 2 and the request failed, so currentPage returns to
        // 1 and the next pull asks for page 2 again.
        if (loadingMore) {
            loadingMore = false;
            currentPage--;
        }
        notifyRecyclerView.setPullLoadMoreCompleted();
    }
}
