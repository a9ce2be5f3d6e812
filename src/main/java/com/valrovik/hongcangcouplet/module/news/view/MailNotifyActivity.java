/*
 * Paged list of sender notifications with pull-to-refresh and load-more. Pages arrive through
 * updateUiByDataSource, which replaces the list for refreshType 0 and appends for 1. currentPage,
 * totalCount and loadingMore track paging, and showError rolls them back when a load-more fails.
 * Tapping an unread row first asks the presenter to mark it read; updateReadFlagByDataSource then
 * flips the flag and requests the linked order, and updateOrderBaseEntityByRequire picks the
 * detail screen from the order status. Returning from a detail screen with result data reloads
 * page one.
 */
package com.valrovik.hongcangcouplet.module.news.view;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valrovik.hongcangcouplet.R;
import com.valrovik.hongcangcouplet.base.BaseActivity;
import com.valrovik.hongcangcouplet.common.OnRecyclerViewItemClickListener;
import com.valrovik.hongcangcouplet.module.news.adapter.OtherNotifyAdapter;
import com.valrovik.hongcangcouplet.module.news.contract.MailNotifyContact;
import com.valrovik.hongcangcouplet.module.news.entity.NotificationEntity;
import com.valrovik.hongcangcouplet.module.news.entity.PagerEntity;
import com.valrovik.hongcangcouplet.module.news.presenter.MailNotifyPresenter;
import com.valrovik.hongcangcouplet.module.senderorder.entity.OrderBaseEntity;
import com.valrovik.hongcangcouplet.module.senderorder.view.OrderDetailCancelActivity;
import com.valrovik.hongcangcouplet.module.senderorder.view.OrderDetailSendActivity;
import com.valrovik.hongcangcouplet.utils.TitleBar;
import com.wm.machine.baselibrary.utils.SharedPreferencesUtils;
import com.wm.machine.baselibrary.utils.StringUtils;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 寄件通知
 */
public class MailNotifyActivity extends BaseActivity implements MailNotifyContact.View {

    /**
     * Request code that identifies the order detail screens in onActivityResult.
     */
    private static final int ORDER_DETAIL_REQUEST = 1001;
    @BindView(R.id.title_bar_parent)
    TitleBar titleBarParent;
    @BindView(R.id.notify_recycler_view)
    PullLoadMoreRecyclerView notifyRecyclerView;
    @BindView(R.id.tv_empty_show)
    TextView tvEmptyShow;
    private List<NotificationEntity> otherNotifyInfoList = new ArrayList<>();
    private OtherNotifyAdapter otherNotifyAdapter;
    private MailNotifyPresenter presenter;

    /**
     * currentPage is 1-based; totalCount comes from the last non-empty page response.
     */
    private int currentPage = 1;
    private int perpage = 10;
    private int totalCount = 0;
    /**
     * True only while a load-more request is pending, so showError knows whether to undo the page
     * increment.
     */
    private boolean loadingMore = false;

    /**
     * Row index waiting for its mark-read response; -1 means none.
     */
    private int isClilckPosition = -1; //点击了第几条标示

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
        titleBarParent.getTvTitleText().setText("寄件通知");
        titleBarParent.setTitleRightParentVisible(View.INVISIBLE);

        updateRecylerView();

        presenter = new MailNotifyPresenter(this, mLifecycleProvider);
        setPresenter(presenter);
        // The third argument 0 means replace the list; load-more passes 1 to append.
        presenter.initMailNotifyDataSource(currentPage, perpage, 0);
        //设置已读取
        SharedPreferencesUtils.putBoolean(this, "notifyRead", true);
    }

    @Override
    protected void initListener() {
        super.initListener();
        //返回
        titleBarParent.setTitleLeftParentListener();
    }

    private void updateRecylerView() {
        notifyRecyclerView.setLinearLayout();
        notifyRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter is given the same list object that the callbacks below index into.
        otherNotifyAdapter = new OtherNotifyAdapter(otherNotifyInfoList);
        //监听要在创建ViewHolder之前设置
        otherNotifyAdapter.setOnRecycleViewItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                NotificationEntity entity = otherNotifyInfoList.get(position);
                // Unread rows go through mark-read first and open the order only after that
                // succeeds; read rows open the order directly, and a read row with no order id
                // does nothing.
                if (entity.getIs_read() == 0) {
                    //先标记已读，成功后再打开订单
                    showProgerssDialog();
                    // The position is remembered for updateReadFlagByDataSource; a second tap
                    // before the response overwrites it.
                    isClilckPosition = position;
                    presenter.readAccountNotificationById(entity.getId());
                } else if (StringUtils.isNotEmpty(entity.getOrder_id())) {
                    presenter.getOrderDetailsInfo(entity.getOrder_id());
                }
            }

            @Override
            public void onItemEditClick(View view, int position) {
            }

            @Override
            public void onItemDeleteClick(View view, int position) {
                // The delete request is sent and the row is removed locally right away, so the
                // list and the empty hint change without waiting for the response.
                presenter.deleteMailNotificationById(otherNotifyInfoList.get(position).getId());
                otherNotifyInfoList.remove(position);
                otherNotifyAdapter.refreshData(otherNotifyInfoList);
                if (otherNotifyInfoList.isEmpty()) {
                    tvEmptyShow.setVisibility(View.VISIBLE);
                }
            }
        });
        notifyRecyclerView.setAdapter(otherNotifyAdapter);
        //recylerView的下拉刷新（上拉加载）
        notifyRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {

            @Override
            public void onRefresh() {
                currentPage = 1;
                loadingMore = false;
                presenter.initMailNotifyDataSource(currentPage, perpage, 0);
            }

            @Override
            public void onLoadMore() {
                // Example: totalCount 23 and perpage 10 give ceil(2.3) = 3 pages, so load-more
                // runs while currentPage is 1 or 2; with totalCount 0 the page count is 0 and
                // loading stops at once.
                double totalPager = Math.ceil((double) totalCount / (double) perpage);
                if (currentPage < totalPager) {
                    // The page is advanced before the request; showError steps it back if this
                    // load fails.
                    currentPage++;
                    loadingMore = true;
                    presenter.initMailNotifyDataSource(currentPage, perpage, 1);
                } else {
                    // There is no further page, so only the loading indicator is stopped.
                    notifyRecyclerView.setPullLoadMoreCompleted();
                }
            }
        });
    }

    @Override
    public void updateUiByDataSource(List<NotificationEntity> dataSources, int refreshType, PagerEntity pagerEntity) {
        loadingMore = false;
        // refreshType 0 clears the list first, so an empty first page leaves it empty and shows
        // the empty hint.
        if (refreshType == 0) {
            otherNotifyInfoList.clear();
        }
        if (dataSources != null && dataSources.size() > 0) {
            // totalCount updates only on non-empty pages, so an empty page keeps the previous
            // count.
            totalCount = pagerEntity.getTotalCount();
            otherNotifyInfoList.addAll(dataSources);
        }
        tvEmptyShow.setVisibility(otherNotifyInfoList.size() > 0 ? View.GONE : View.VISIBLE);
        otherNotifyAdapter.refreshData(otherNotifyInfoList);
        notifyRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void updateReadFlagByDataSource() {
        dismissProgressDialog();
        // Bounds check, because a delete or refresh can shrink the list between the tap and the
        // response.
        if (isClilckPosition != -1 && isClilckPosition < otherNotifyInfoList.size()) {
            NotificationEntity entity = otherNotifyInfoList.get(isClilckPosition);
            isClilckPosition = -1;
            entity.setIs_read(1);
            // The item was changed in place, so a full redraw is needed for the row to show as
            // read.
            otherNotifyAdapter.notifyDataSetChanged();
            //更新成功后，跳转到[订单详情]页
            if (StringUtils.isNotEmpty(entity.getOrder_id())) {
                presenter.getOrderDetailsInfo(entity.getOrder_id());
            }
        }
    }

    @Override
    public void updateOrderBaseEntityByRequire(OrderBaseEntity entity) {
        // A missing order or status opens nothing.
        if (entity == null || StringUtils.isEmpty(entity.getOrder_status_id())) {
            return;
        }
        Intent intent = new Intent(this, OrderDetailSendActivity.class);
        //选择跳转哪一个详情
        switch (entity.getOrder_status_id()) {
            // Statuses 20, 30, 40 and 50/80 open the send detail with a flag label; 60 switches to
            // the cancel detail with cancelType 0; any other status returns without opening a
            // screen.
            case "20":
                intent.putExtra("flag", "待领取");
                break;
            case "30":
                intent.putExtra("flag", "待配送");
                break;
            case "40":
                intent.putExtra("flag", "配送中");
                break;
            case "50":
            case "80":
                intent.putExtra("flag", "已送达");
                break;
            case "60":
                intent = new Intent(this, OrderDetailCancelActivity.class);
                intent.putExtra("type", "已取消");
                intent.putExtra("cancelType", 0);
                break;
            default:
                return;
        }
        // Both detail screens receive the order under the same key.
        intent.putExtra("OrderBaseEntity", entity);
        startActivityForResult(intent, ORDER_DETAIL_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Page one is reloaded only when the detail screen returned a data intent; a return
        // without result data leaves the list as it is.
        if (requestCode == ORDER_DETAIL_REQUEST && data != null) {
            currentPage = 1;
            presenter.initMailNotifyDataSource(currentPage, perpage, 0);
        }
    }

    @Override
    public void showError(String message) {
        super.showError(message);
        // Undoes the page increment from onLoadMore, so the next load-more asks for the same page
        // again.
        if (loadingMore) {
            loadingMore = false;
            currentPage--;
        }
        // Stops the refresh or load indicator for any failure.
        notifyRecyclerView.setPullLoadMoreCompleted();
    }
}
