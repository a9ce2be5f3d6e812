/*
 * Shows a paged list of cancelled orders, either the sender's or the courier's, chosen by the
 * "cancelType" extra. initData sets up the list and asks the presenter for page 1. The presenter
 * answers through updateCancelOrderListData and showError, and those callbacks update the paging
 * fields and the list. Pull-to-refresh resets to page 1 and replaces the rows, while load-more
 * requests the next page and appends. Tapping a row opens its detail screen. The edit action asks
 * the presenter to republish the order, and updateRepublishOrderEntity then removes that order
 * from the list.
 */
package com.valrovik.hongcangcouplet.module.senderorder.view;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valrovik.hongcangcouplet.R;
import com.valrovik.hongcangcouplet.base.BaseActivity;
import com.valrovik.hongcangcouplet.common.OnRecyclerViewItemClickListener;
import com.valrovik.hongcangcouplet.module.news.entity.PagerEntity;
import com.valrovik.hongcangcouplet.module.senderorder.adapter.OrderCancelAdapter;
import com.valrovik.hongcangcouplet.module.senderorder.contract.OrderCancelContract;
import com.valrovik.hongcangcouplet.module.senderorder.entity.OrderBaseEntity;
import com.valrovik.hongcangcouplet.module.senderorder.presenter.OrderCancelPresenter;
import com.valrovik.hongcangcouplet.utils.TitleBar;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class OrderCancelActivity extends BaseActivity implements OrderCancelContract.View {

    @BindView(R.id.title_bar_parent)
    TitleBar titleBarParent;
    @BindView(R.id.order_cancel_recycle)
    PullLoadMoreRecyclerView mRecyclerView;
    @BindView(R.id.tv_empty_show)
    TextView tvEmptyShow;
    /**
     * Shared rows for this screen. The adapter is built over this list, and every change to it is
     * followed by notifyDataSetChanged.
     */
    private List<OrderBaseEntity> cancelOrderInfoList = new ArrayList<>();
    private OrderCancelAdapter adapter;
    private OrderCancelPresenter mPresenter;
    /**
     * Paging state. currentPage is 1-based, perpage is fixed at 10, and totalCount is the server's
     * total taken from the last non-empty page.
     */
    private int currentPage = 1;
    private int perpage = 10;
    private int totalCount =0;
    /**
     * 0 selects the sender list and 1 the courier ("deliver") list. It is also forwarded to the
     * adapter, the presenter and the detail screen.
     */
    private int cancelType = 0;
    /**
     * Set only while a load-more request is pending, so that showError knows whether to roll back
     * currentPage.
     */
    private boolean loadingMore = false;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_order_cancel;
    }

    @Override
    protected void initView() {
        // A missing extra falls back to 0, the sender list.
        cancelType = getIntent().getIntExtra("cancelType",0);
        mPresenter = new OrderCancelPresenter(this,mLifecycleProvider,cancelType);
    }

    @Override
    protected void initListener() {
        super.initListener();
        titleBarParent.setTitleLeftParentListener();
    }

    @Override
    protected void initData() {
        titleBarParent.setTvTitleText(R.string.tv_title_cancel_order);
        titleBarParent.setTitleRightParentVisible(View.INVISIBLE);
        initRecyclerView();
        setAdapter();
        recyclerViewListener();
        // refreshType 0 means replace the rows and 1 means append them; updateCancelOrderListData
        // tests this value.
        refreashToGetOrderInfo(0);
    }


    private void initRecyclerView() {
        mRecyclerView.setLinearLayout();
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * On the first call this creates the adapter and attaches it. Later calls only notify it. The
     * click listener is attached again each time, and the empty-view label follows whether the
     * list has any rows.
     */
    private void setAdapter() {
        if (adapter == null){
            adapter = new OrderCancelAdapter(cancelOrderInfoList,cancelType);
            mRecyclerView.setAdapter(adapter);
        }else {
            adapter.notifyDataSetChanged();
        }
        adapterListener();
        if (cancelOrderInfoList != null && cancelOrderInfoList.size() > 0){
            tvEmptyShow.setVisibility(View.GONE);
        }else {
            tvEmptyShow.setVisibility(View.VISIBLE);
        }
    }

    private void adapterListener() {
        if (adapter != null){
            adapter.setOnRecycleViewItemClickListener(new OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Intent  intent = new Intent(OrderCancelActivity.this, OrderDetailCancelActivity.class);
                    intent.putExtra("type","已取消");
                    // The position indexes cancelOrderInfoList directly, so the adapter's rows
                    // must stay in the same order as this list.
                    OrderBaseEntity orderBaseEntity = cancelOrderInfoList.get(position);
                    intent.putExtra("cancelType",cancelType);
                    intent.putExtra("OrderBaseEntity",orderBaseEntity);
                    startActivity(intent);
                }

                @Override
                public void onItemEditClick(View view, int position) {
                    if (cancelOrderInfoList != null && cancelOrderInfoList.size() > 0){
                        // Republishing goes through the presenter. The row is removed only when
                        // updateRepublishOrderEntity reports back.
                        cancelToGetOrderInfo(cancelOrderInfoList.get(position));
                    }
                }

                @Override
                public void onItemDeleteClick(View view, int position) {

                }
            });
        }
    }

    private void recyclerViewListener() {
        mRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                currentPage = 1;
                loadingMore = false;
                refreashToGetOrderInfo(0);
            }

            @Override
            public void onLoadMore() {
                // Total pages is totalCount / perpage rounded up. For example, 25 orders gives
                // 25/10 = 2.5, so 3 pages. From page 1 or 2 the next page is loaded, and on page 3
                // the spinner simply stops. With totalCount 0 the page count is 0, so load-more
                // never fires a request.
                double pagerCount = (double) totalCount / (double) perpage;
                double totalPager = Math.ceil(pagerCount);
                if (currentPage < totalPager){
                    currentPage++;
                    loadingMore = true;
                    refreashToGetOrderInfo(1);
                }else {
                    mRecyclerView.setPullLoadMoreCompleted();
                }
            }
        });
    }

    private void refreashToGetOrderInfo(int refreshType) {
        if (mPresenter != null){
            // Any cancelType other than 0 or 1 sends no request. The pull spinner is then left
            // running, because only the callbacks complete it.
            switch (cancelType){
                case 0:
                    mPresenter.initSendOrderCancelData(currentPage,perpage,refreshType, "sender", 60);
                    break;
                case 1:
                    mPresenter.initSendOrderCancelData(currentPage,perpage,refreshType, "deliver", 60);
                    break;
            }
        }
    }

    private void cancelToGetOrderInfo(OrderBaseEntity orderBaseEntity) {
        if (mPresenter != null){
            mPresenter.republishSendOrderEntity(orderBaseEntity);
        }
    }


    /**
     * Called with each page of results. refreshType 0 replaces the rows and 1 appends them. The
     * pull/load spinner is always stopped at the end.
     */
    @Override
    public void updateCancelOrderListData(List<OrderBaseEntity> dataSources, int refreshType, PagerEntity pagerEntity) {
        // totalCount changes only when rows arrive; an empty first page clears the rows.
        loadingMore = false;
        if (dataSources != null && dataSources.size() > 0){
            tvEmptyShow.setVisibility(View.GONE);
            totalCount = pagerEntity.getTotalCount();
            if (refreshType == 0){
                cancelOrderInfoList.clear();
            }
            cancelOrderInfoList.addAll(dataSources);
            adapter.notifyDataSetChanged();
        }else {
            // An empty load-more page keeps the rows already shown and only shows the empty label
            // if there were none. An empty refresh shows the label.
            if (refreshType == 0 || cancelOrderInfoList.isEmpty()) {
                tvEmptyShow.setVisibility(View.VISIBLE);
            }
            if (refreshType == 0) {
                cancelOrderInfoList.clear();
                adapter.notifyDataSetChanged();
            }

        }
        mRecyclerView.setPullLoadMoreCompleted();

    }

    @Override
    public void showError(String message) {
        super.showError(message);
        // When a load-more fails, currentPage is rolled back so the next load-more asks for the
        // same page again. For example, a failure while fetching page 3 leaves currentPage at 2.
        if (loadingMore) {
            loadingMore = false;
            currentPage--;
        }
        mRecyclerView.setPullLoadMoreCompleted();
    }



    @Override
    public void updateRepublishOrderEntity(OrderBaseEntity entityOrderBase) {
        // Ids are compared as integers parsed from the entity's id string, not by object identity,
        // because the presenter's entity is not necessarily the same instance as the one in the
        // list.
        int cancelOrderId = Integer.valueOf(entityOrderBase.getId());

        OrderBaseEntity orderBase = null;
        // The loop runs through the whole list, so if two rows share an id, the last one is the
        // row removed.
        for (OrderBaseEntity orderBaseEntity: cancelOrderInfoList ) {
            int orderId = Integer.valueOf(orderBaseEntity.getId());
            if (orderId == cancelOrderId){
                orderBase = orderBaseEntity;
            }
        }
        if (orderBase != null){
            //移除重新发起后的订单信息
            cancelOrderInfoList.remove(orderBase);
            adapter.notifyDataSetChanged();
            if (cancelOrderInfoList.isEmpty()){
                tvEmptyShow.setVisibility(View.VISIBLE);
            }
        }
    }




}
