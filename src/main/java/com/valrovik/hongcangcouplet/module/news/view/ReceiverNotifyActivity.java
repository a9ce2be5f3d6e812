/*
 * Shows order-related notifications as a paged pull-to-refresh list of 10 rows per page, lets the
 * user delete rows, and opens the matching order screen for a tapped row. Tapping an unread row
 * first asks the presenter to mark it read. updateReadFlagByDataSource then flips that row and
 * requests its order details, while an already-read row requests them directly.
 * updateOrderBaseEntityByRequire chooses OrderDetailReceiveActivity or OrderDetailSendActivity
 * from the order status. currentPage, totalCount and loadingMore are shared by the pull listener
 * and the callbacks updateUiByDataSource and showError.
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
import com.valrovik.hongcangcouplet.module.news.contract.ReceiverNotifyContact;
import com.valrovik.hongcangcouplet.module.news.entity.NotificationEntity;
import com.valrovik.hongcangcouplet.module.news.entity.PagerEntity;
import com.valrovik.hongcangcouplet.module.news.presenter.ReceiverNotifyPresenter;
import com.valrovik.hongcangcouplet.module.senderorder.entity.OrderBaseEntity;
import com.valrovik.hongcangcouplet.module.senderorder.view.OrderDetailReceiveActivity;
import com.valrovik.hongcangcouplet.module.senderorder.view.OrderDetailSendActivity;
import com.valrovik.hongcangcouplet.utils.TitleBar;
import com.wm.machine.baselibrary.utils.SharedPreferencesUtils;
import com.wm.machine.baselibrary.utils.StringUtils;
import com.wm.machine.baselibrary.utils.ToastUtils;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ReceiverNotifyActivity extends BaseActivity implements ReceiverNotifyContact.View {

    private final String TAG = ReceiverNotifyActivity.class.getSimpleName();

    @BindView(R.id.title_bar_parent)
    TitleBar titleBarParent;
    @BindView(R.id.notify_recycler_view)
    PullLoadMoreRecyclerView notifyRecyclerView;
    @BindView(R.id.tv_empty_show)
    TextView tvEmptyShow;

    private OtherNotifyAdapter otherNotifyAdapter;
    private List<NotificationEntity> otherNotifyInfoList;
    private ReceiverNotifyPresenter presenter;

    private int currentPage = 1;    //当前页
    private int perpage = 10;    //每页显示个数
    private int totalCount = 0; //总个数
    /**
     * Set only by onLoadMore and cleared by refresh, by any data response, or by showError, which
     * then rolls currentPage back.
     */
    private boolean loadingMore = false;

    //标记是否点击后改变读取位置
    private boolean isRead = false;
    /**
     * Together with isRead, this holds the tapped unread row until updateReadFlagByDataSource
     * runs; -1 means nothing has been tapped.
     */
    private int isClilckPosition = -1;//点击的消息位置

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_notify_item_list;
    }

    @Override
    protected void initView() {
        // The empty view starts hidden. It appears only from updateUiByDataSource on an empty page
        // or after the last row is deleted.
        tvEmptyShow.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        titleBarParent.setTvTitleBackTextVisible(View.INVISIBLE);
        titleBarParent.setTvTitleText(R.string.tv_title_receive_notify);
        titleBarParent.setTitleRightParentVisible(View.INVISIBLE);
        // 更新列表
        updateRecylerView();
        // The list and adapter are built before the presenter here. That is why the click handlers
        // check presenter for null, and the first fetch follows right away.
        presenter = new ReceiverNotifyPresenter(this, mLifecycleProvider);
        presenter.initReceiverNotifyDataSource(currentPage, perpage, 0);
        // 已读状态
        SharedPreferencesUtils.putBoolean(this, "notifyRead", true);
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

        otherNotifyAdapter.setOnRecycleViewItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                int is_read = otherNotifyInfoList.get(position).getIs_read();
                if (is_read == 0) { // 未读状态，标记读状态
                    if (presenter != null) {
                        // The dialog is dismissed in updateReadFlagByDataSource, and navigation to
                        // the order waits for that callback instead of happening on the tap.
                        showProgerssDialog();
                        isRead = true;
                        isClilckPosition = position;
                        presenter.readAccountNotificationById(otherNotifyInfoList.get(position).getId());
                    }
                } else {
                    // Already-read rows skip the read request and look up the order at once. An
                    // empty order id leads nowhere.
                    String orderId = otherNotifyInfoList.get(position).getOrder_id();
                    Log.i("hgzhgz--->", " otherNotifyInfoList.get(position): " + otherNotifyInfoList.get(position).toString());
                    if (StringUtils.isNotEmpty(orderId) && presenter != null) {
                        presenter.getOrderDetailsInfo(orderId);
                    }
                }
            }

            @Override
            public void onItemEditClick(View view, int position) {
            }

            @Override
            public void onItemDeleteClick(View view, int position) {
                ToastUtils.showShort(ReceiverNotifyActivity.this, "删除" + position);
                //删除消息
                if (presenter != null) {
                    // The delete request is sent, and the row is removed locally straight away
                    // without waiting for the reply.
                    presenter.deleteReceiverNotificationById(otherNotifyInfoList.get(position).getId());
                }

                // remove(int) works by index, so the rows after it shift up one place before the
                // adapter refresh.
                otherNotifyInfoList.remove(position);//删除数据源,移除集合中当前下标的数据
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
                // A refresh goes back to page 1 with type 0, so the response replaces the list
                // instead of appending to it.
                currentPage = 1;
                loadingMore = false;
                presenter.initReceiverNotifyDataSource(currentPage, perpage, 0);
            }

            @Override
            public void onLoadMore() {
                Log.i(TAG, "onLoadMore");

                // Example: totalCount 25 and perpage 10 give 2.5, which ceils to 3 pages. Pages 2
                // and 3 can be loaded, and after that the spinner is only stopped. While
                // totalCount is 0, nothing is fetched.
                double pagerCount = ((double) totalCount / perpage);
                double totalPager = Math.ceil(pagerCount);
                if (currentPage < totalPager) { //总分页大于当前分页
                    currentPage++;
                    loadingMore = true;

                    // Type 1 makes updateUiByDataSource append this page to the rows already
                    // shown.
                    presenter.initReceiverNotifyDataSource(currentPage, perpage, 1);
                } else {
                    notifyRecyclerView.setPullLoadMoreCompleted();
                }

            }
        });

    }

    /**
     * Keeps a single list instance, emptying it if it exists, because the adapter is constructed
     * on that instance.
     */
    private void addItemData() {
        if (otherNotifyInfoList == null) {
            otherNotifyInfoList = new ArrayList<>();
        } else {
            otherNotifyInfoList.clear();
        }
    }

    /**
     * Builds the adapter over the shared list once, and later calls only hand it the list again.
     */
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
        // Cleared first, so any response ends the load-more state and showError will not roll the
        // page back for it.
        loadingMore = false;
        // A null or empty page leaves totalCount unchanged and shows the empty view; on a refresh
        // it also clears the list.
        if (dataSources != null && dataSources.size() > 0) {
            //更新总个数
            totalCount = pagerEntity.getTotalCount();

            tvEmptyShow.setVisibility(View.GONE);
            // Type 0 clears before adding, and any other type only appends. Example: a second page
            // of 10 rows grows a 10-row list to 20.
            if (refreshType == 0) { //刷新数据
                otherNotifyInfoList.clear();
            }
            otherNotifyInfoList.addAll(dataSources);
            otherNotifyAdapter.refreshData(otherNotifyInfoList);
        } else {
            if (refreshType == 0) {
                otherNotifyInfoList.clear();
                otherNotifyAdapter.refreshData(otherNotifyInfoList);
            }
            tvEmptyShow.setVisibility(View.VISIBLE);
        }
        // Runs on both branches, so the spinner always stops when data arrives.
        notifyRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void updateReadFlagByDataSource() {
        //刷新读取标记
        if (isRead) {
            if (isClilckPosition != -1) {
                // Closes the dialog opened in onItemClick; isRead is then reset so a repeated
                // callback does nothing.
                dismissProgressDialog();
                isRead = false;
                // The row is marked read in memory, so the list redraws it as read without
                // fetching the page again.
                otherNotifyInfoList.get(isClilckPosition).setIs_read(1);
                otherNotifyAdapter.notifyDataSetChanged();

                //获取订单详情
                String orderId = otherNotifyInfoList.get(isClilckPosition).getOrder_id();
                Log.i("hgzhgz--->", " otherNotifyInfoList.get(position): " + otherNotifyInfoList.get(isClilckPosition).toString());
                // Same order lookup as the already-read path in onItemClick, so both kinds of tap
                // end up asking the presenter for order details.
                if (StringUtils.isNotEmpty(orderId) && presenter != null) {
                    presenter.getOrderDetailsInfo(orderId);
                }
            }
        }
    }

    @Override
    public void updateOrderBaseEntityByRequire(OrderBaseEntity entity) {
        if (entity != null) {
            Intent intent = null;
            // A null entity or an empty status opens nothing.
            String order_status_id = entity.getOrder_status_id();
            if (StringUtils.isNotEmpty(order_status_id)) {
                switch (order_status_id) {
                    // Statuses 20, 30, 40 and 70 open OrderDetailReceiveActivity with a type extra
                    // and the entity.
                    case "20":
                    case "30":
                    case "40":
                    case "70":
                        intent = new Intent(this, OrderDetailReceiveActivity.class);
                        intent.putExtra("type", "待收件");
                        intent.putExtra("OrderBaseEntity", entity);
                        break;
                    // Status "50" or "80" opens OrderDetailSendActivity with the entity and flag "已送达".
                    case "50":
                    case "80":
                        intent = new Intent(this, OrderDetailSendActivity.class);
                        intent.putExtra("flag", "已送达");
                        intent.putExtra("OrderBaseEntity", entity);
                        break;
                }
                // A status outside the listed cases leaves intent null, so no screen opens.
                if (intent != null) {
                    startActivity(intent);
                }
            }
        }
    }

    @Override
    public void showError(String message) {
        super.showError(message);
        // Example: a failed request for page 3 brings currentPage back to 2, so the next pull
        // retries page 3.
        if (loadingMore) {
            loadingMore = false;
            currentPage--;
        }
        notifyRecyclerView.setPullLoadMoreCompleted();
    }
}
