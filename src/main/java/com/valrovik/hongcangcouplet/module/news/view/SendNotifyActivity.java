/*
 * Shows a paged list of notifications and lets the user open a notification's order detail screen
 * or delete the notification. The presenter loads pages and reports back through
 * updateUiByDataSource, updateReadFlagByDataSource, updateOrderBaseEntityByRequire and showError.
 * The activity keeps the paging state and the list that the adapter shows. Tapping an unread row
 * first asks the presenter to mark it read, and order details are requested only after that call
 * returns. Tapping a read row requests the details at once. The order status picks the detail
 * screen, and coming back from that screen with data reloads page one.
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
import com.valrovik.hongcangcouplet.module.news.contract.SendNotifyContact;
import com.valrovik.hongcangcouplet.module.news.entity.NotificationEntity;
import com.valrovik.hongcangcouplet.module.news.entity.PagerEntity;
import com.valrovik.hongcangcouplet.module.news.presenter.SendNotifyPresenter;
import com.valrovik.hongcangcouplet.module.senderorder.entity.OrderBaseEntity;
import com.valrovik.hongcangcouplet.module.senderorder.view.OrderDetailCancelActivity;
import com.valrovik.hongcangcouplet.module.senderorder.view.OrderDetailSendActivity;
import com.valrovik.hongcangcouplet.utils.TitleBar;
import com.wm.machine.baselibrary.utils.SharedPreferencesUtils;
import com.wm.machine.baselibrary.utils.StringUtils;
import com.wm.machine.baselibrary.utils.ToastUtils;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 发出通知
 */

public class SendNotifyActivity extends BaseActivity implements SendNotifyContact.View {

    private final String TAG = SendNotifyActivity.class.getSimpleName();
    @BindView(R.id.title_bar_parent)
    TitleBar titleBarParent;
    @BindView(R.id.notify_recycler_view)
    PullLoadMoreRecyclerView notifyRecyclerView;
    @BindView(R.id.tv_empty_show)
    TextView tvEmptyShow;
    private List<NotificationEntity> otherNotifyInfoList;
    private OtherNotifyAdapter otherNotifyAdapter;
    private SendNotifyPresenter presenter;

    /**
     * One-based page index. onLoadMore raises it, a refresh or a return from a detail screen
     * resets it to 1, and a failed load-more rolls it back.
     */
    private int currentPage = 1;
    /**
     * Page size sent with every request and used with totalCount to work out how many pages exist.
     */
    private int perpage = 10;
    /**
     * Changed only when a non-empty page arrives. While it is 0, onLoadMore finds zero pages and
     * just ends the indicator.
     */
    private int totalCount = 0;
    /**
     * True only while a next-page request is pending, so showError knows whether to undo the page
     * increment.
     */
    private boolean loadingMore = false;
    /**
     * Set when a mark-read request is sent; updateReadFlagByDataSource does nothing unless it is
     * true.
     */
    private boolean isRead = false;

    private int isClilckPosition = -1; //点击了第几条标示

    /**
     * Request code for the detail screen. It starts at 0 and becomes 1001 once an in-delivery
     * order is opened. Nothing sets it back, so every later launch also uses 1001, and
     * onActivityResult compares against it.
     */
    private int code = 0;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_notify_item_list;
    }

    @Override
    protected void initView() {
        // Empty text stays hidden until a response shows there is nothing to list.
        tvEmptyShow.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        titleBarParent.setTvTitleBackTextVisible(View.INVISIBLE);
        titleBarParent.setTvTitleText(R.string.tv_title_send_notify);
        titleBarParent.setTitleRightParentVisible(View.INVISIBLE);

        // The list and adapter must exist before the first request, because updateUiByDataSource
        // writes into both.
        updateRecylerView();

        presenter = new SendNotifyPresenter(this, mLifecycleProvider);
        // A refresh type of 0 replaces the rows and 1 appends them; see updateUiByDataSource.
        presenter.initSendNotifyDataSource(currentPage, perpage, 0);
        //设置已读取
        SharedPreferencesUtils.putBoolean(this, "notifyRead", true);
    }

    @Override
    protected void initListener() {
        super.initListener();
        //返回
        titleBarParent.setTitleLeftParentListener();
    }

    /**
     * addItemData runs before setAdapter so that the adapter is built on or refreshed with a list
     * that exists and is empty.
     */
    private void updateRecylerView() {
        notifyRecyclerView.setLinearLayout();
        notifyRecyclerView.setItemAnimator(new DefaultItemAnimator());

        addItemData();
        setAdapter();
        //recylerView的Item 点击事件监听
        otherNotifyAdapter.setOnRecycleViewItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // An empty list skips the click. Otherwise position is used directly as an index.
                if (otherNotifyInfoList != null && otherNotifyInfoList.size() > 0) {
                    int is_read = otherNotifyInfoList.get(position).getIs_read();
                    // An is_read of 0 means unread. Navigation is deferred to
                    // updateReadFlagByDataSource, which finds the row again through
                    // isClilckPosition.
                    if (is_read == 0) {
                        //把当前的阅读状态修改为1
                        if (presenter != null) {
                            showProgerssDialog();
                            isRead = true;
                            isClilckPosition = position;
                            presenter.readAccountNotificationById(otherNotifyInfoList.get(position).getId());
                        }
                    } else {
                        String orderId = otherNotifyInfoList.get(position).getOrder_id();
                        Log.i("hgzhgz--->", " otherNotifyInfoList.get(position): " + otherNotifyInfoList.get(position).toString());
                        // Details are fetched only for rows that carry a non-empty order id.
                        if (StringUtils.isNotEmpty(orderId) && presenter != null) {
                            presenter.getOrderDetailsInfo(orderId);
                        }
                    }
                }
            }

            @Override
            public void onItemEditClick(View view, int position) {
            }

            @Override
            public void onItemDeleteClick(View view, int position) {
                ToastUtils.showShort(SendNotifyActivity.this, "删除" + position);
                if (presenter != null) {
                    // The delete request is sent and the row is removed locally straight away,
                    // without waiting for a result. The removal still happens when presenter is
                    // null.
                    presenter.deleteSendNotificationById(otherNotifyInfoList.get(position).getId());
                }
                otherNotifyInfoList.remove(position);
                otherNotifyAdapter.refreshData(otherNotifyInfoList);
                if (otherNotifyInfoList.isEmpty()) {
                    tvEmptyShow.setVisibility(View.VISIBLE);
                }
            }
        });
        //recylerView的下拉刷新（上拉加载）
        notifyRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {

            @Override
            public void onRefresh() {
                Log.i(TAG, "onRefresh");
                //初始化值
                currentPage = 1;
                // Clearing loadingMore means a failure on this refresh does not roll currentPage
                // back.
                loadingMore = false;
                // Type 0 makes the returned page replace every row.
                presenter.initSendNotifyDataSource(currentPage, perpage, 0);
            }

            @Override
            public void onLoadMore() {
                Log.i(TAG, "onLoadMore");
                //下一页
                double pagerCount = (double) totalCount / (double) perpage;
                // Example: totalCount 25 with perpage 10 gives 2.5, rounded up to 3 pages. Pages 1
                // and 2 can load more, and page 3 only ends the indicator.
                double totalPager = Math.ceil(pagerCount);

                if (currentPage < totalPager) {
                    currentPage++;
                    loadingMore = true;
                    // Type 1 appends the next page to the rows already shown.
                    presenter.initSendNotifyDataSource(currentPage, perpage, 1);
                } else {
                    // No further page, so only the loading indicator is stopped.
                    notifyRecyclerView.setPullLoadMoreCompleted();
                }
            }
        });
    }

    private void addItemData() {
        // Creates the list on first use and clears it on later calls.
        if (this.otherNotifyInfoList == null) {
            this.otherNotifyInfoList = new ArrayList<>();
        } else {
            this.otherNotifyInfoList.clear();
        }
    }

    private void setAdapter() {
        if (otherNotifyAdapter == null) {
            otherNotifyAdapter = new OtherNotifyAdapter(otherNotifyInfoList);
            notifyRecyclerView.setAdapter(otherNotifyAdapter);
        } else {
            otherNotifyAdapter.refreshData(otherNotifyInfoList);
        }
    }

    @Override
    public void updateUiByDataSource(List<NotificationEntity> dataSources, int refreshType, PagerEntity pagerEntity) {
        // Any response ends the pending load-more state.
        loadingMore = false;
        if (dataSources != null && dataSources.size() > 0) {
            // pagerEntity is read only here, so it is needed only when the page has rows.
            totalCount = pagerEntity.getTotalCount();
            tvEmptyShow.setVisibility(View.GONE);

            // A refresh drops the old rows before adding the new page.
            if (refreshType == 0) {
                otherNotifyInfoList.clear();
            }
            otherNotifyInfoList.addAll(dataSources);
            otherNotifyAdapter.refreshData(otherNotifyInfoList);
        } else {
            // Only a refresh clears the rows. The empty text is made visible in either case.
            if (refreshType == 0) {
                otherNotifyInfoList.clear();
                otherNotifyAdapter.refreshData(otherNotifyInfoList);
            }
            tvEmptyShow.setVisibility(View.VISIBLE);
        }
        // Stops both the refresh and load-more indicators whichever branch ran.
        notifyRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void updateReadFlagByDataSource() {
        // Acts only on a mark-read that a tap started, using the row position saved at that tap.
        if (isRead && isClilckPosition != -1) {
            dismissProgressDialog();
            isRead = false;
            // Marking the local row read sends its next tap straight to the order details.
            otherNotifyInfoList.get(isClilckPosition).setIs_read(1);
            otherNotifyAdapter.notifyDataSetChanged();
            //更新成功后，跳转到[订单详情]也
            String orderId = otherNotifyInfoList.get(isClilckPosition).getOrder_id();
            Log.i("hgzhgz--->", " otherNotifyInfoList.get(position): " + otherNotifyInfoList.get(isClilckPosition).toString());
            // Uses the same non-empty order id check as the path for rows that are already read.
            if (StringUtils.isNotEmpty(orderId) && presenter != null) {
                presenter.getOrderDetailsInfo(orderId);
            }
        }
    }

    @Override
    public void updateOrderBaseEntityByRequire(OrderBaseEntity entity) {
        if (entity != null) {
            String order_status_id = entity.getOrder_status_id();
            //选择跳转哪一个详情
            if (StringUtils.isNotEmpty(order_status_id)) {
                Intent intent = null;
                // Example: status "60" opens the cancel screen with cancelType 1, and "50" or "80"
                // opens the send screen flagged as delivered.
                switch (order_status_id) {
                    case "30":
                        //待派送
                        intent = new Intent(SendNotifyActivity.this, OrderDetailSendActivity.class);
                        intent.putExtra("flag", "待配送");
                        intent.putExtra("OrderBaseEntity", entity);
                        break;
                    case "40":
                        //配送中
                        intent = new Intent(SendNotifyActivity.this, OrderDetailSendActivity.class);
                        intent.putExtra("flag", "配送中");
                        intent.putExtra("OrderBaseEntity", entity);
                        // Only an in-delivery order changes the request code; the other cases keep
                        // its current value.
                        code = 1001;
                        break;
                    case "50":
                    case "80":
                        //已送达
                        intent = new Intent(SendNotifyActivity.this, OrderDetailSendActivity.class);
                        intent.putExtra("flag", "已送达");
                        intent.putExtra("OrderBaseEntity", entity);
                        break;
                    case "60":
                        //已取消
                        intent = new Intent(SendNotifyActivity.this, OrderDetailCancelActivity.class);
                        intent.putExtra("type", "已取消");
                        intent.putExtra("cancelType", 1);
                        intent.putExtra("OrderBaseEntity", entity);
                        break;
                    // An unknown status leaves intent null, so nothing is opened.
                    default:
                        break;
                }
                if (intent != null) {
                    startActivityForResult(intent, code);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads from the first page only when the detail screen returned an Intent and the request
        // code matches the last one used to launch.
        if (requestCode == code && data != null && presenter != null) {
            currentPage = 1;
            presenter.initSendNotifyDataSource(currentPage, perpage, 0);
        }
    }

    @Override
    public void showError(String message) {
        super.showError(message);
        // Only a failed load-more is rolled back. Example: at page 2 a load-more moves to page 3,
        // a failure returns it to 2, and the next pull asks for page 3 again.
        if (loadingMore) {
            loadingMore = false;
            currentPage--;
        }
        // Ends the indicators after a failure as well, so the list does not keep spinning.
        notifyRecyclerView.setPullLoadMoreCompleted();
    }
}
