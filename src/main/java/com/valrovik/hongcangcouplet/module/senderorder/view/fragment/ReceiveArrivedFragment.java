/*
 * Shows a paged, pull-to-refresh list of orders that have arrived, where a tap opens the order's
 * details; edit, delete and the start-delivery callback do nothing. onActivityCreated creates the
 * presenter, sets up the list and adapter, and requests page 1. The presenter's callbacks merge
 * each page into deliveryInfoList, which the adapter also reads. currentPage, totalCount and
 * isLoadingMore are shared by the pull listener and those callbacks to track paging and to undo a
 * failed load-more.
 */
package com.valrovik.hongcangcouplet.module.senderorder.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valrovik.hongcangcouplet.R;
import com.valrovik.hongcangcouplet.base.BaseFragment;
import com.valrovik.hongcangcouplet.common.OnRecyclerViewItemClickListener;
import com.valrovik.hongcangcouplet.module.news.entity.PagerEntity;
import com.valrovik.hongcangcouplet.module.senderorder.adapter.OrderBaseAdapter;
import com.valrovik.hongcangcouplet.module.senderorder.contract.OrderBaseContract;
import com.valrovik.hongcangcouplet.module.senderorder.entity.OrderBaseEntity;
import com.valrovik.hongcangcouplet.module.senderorder.presenter.OrderBasePresenter;
import com.valrovik.hongcangcouplet.module.senderorder.view.OrderDetailReceiveActivity;
import com.wm.machine.baselibrary.utils.ToastUtils;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ReceiveArrivedFragment extends BaseFragment implements OrderBaseContract.View {
    @BindView(R.id.order_mRecyclerView)
    PullLoadMoreRecyclerView mRecyclerView;
    Unbinder unbinder;
    @BindView(R.id.tv_empty_show)
    TextView tvEmptyShow;

    private OrderBasePresenter mPresenter;

    private OrderBaseAdapter adapter;
    private View view;

    /**
     * The adapter draws from this same list, so each change must be followed by
     * notifyDataSetChanged.
     */
    private List<OrderBaseEntity> deliveryInfoList = new ArrayList();
    /**
     * 1-based page counter; refresh resets it to 1, and load-more raises it by one per request.
     */
    private int currentPage = 1;
    private int perpage = 10;
    /**
     * Taken from the pager data of the last non-empty page; it bounds the page count in
     * onLoadMore.
     */
    private int totalCount = 0;
    private int itemBtnType = 8;
    /**
     * Set only while a load-more is pending, so showError rolls back only a page step that was
     * actually taken.
     */
    private boolean isLoadingMore = false;


    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.item_order_send, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Must run before refreashToGetOrderInfo, which does nothing while mPresenter is null.
        mPresenter = new OrderBasePresenter(this, mLifecycleProvider, itemBtnType);
        mPresenter.setmContext(getActivity());
        initRecyclerView();
        setAdapter();
        recyclerViewListener();
        refreashToGetOrderInfo(0);
    }

    private void initRecyclerView() {
        mRecyclerView.setLinearLayout();
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Builds the adapter over deliveryInfoList on first use; the label starts visible because no
     * data has arrived yet.
     */
    private void setAdapter() {
        if (adapter == null) {
            adapter = new OrderBaseAdapter(deliveryInfoList, itemBtnType);
        } else {
            adapter.notifyDataSetChanged();
        }
        mRecyclerView.setAdapter(adapter);

        adapterListener();

        if(deliveryInfoList != null && deliveryInfoList.size()>0) {
            tvEmptyShow.setVisibility(View.GONE);
        } else {
            tvEmptyShow.setVisibility(View.VISIBLE);
        }
    }

    private void adapterListener() {
        if (adapter != null) {
            adapter.setOnRecycleViewItemClickListener(new OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The tapped position is read from deliveryInfoList, so it must match the
                    // adapter's row order.
                    Intent intent = new Intent(ReceiveArrivedFragment.this.getContext(),OrderDetailReceiveActivity.class);
                    intent.putExtra("type","已送达");
                    OrderBaseEntity entity = deliveryInfoList.get(position);
                    intent.putExtra("OrderBaseEntity",entity);
                    startActivity(intent);
                }

                // Left empty, so edit taps have no effect on this screen.
                @Override
                public void onItemEditClick(View view, int position) {


                }

                @Override
                public void onItemDeleteClick(View view, int position) {

                }
            });
        }
    }

    /**
     * 下拉刷新 和 上啦加载
     */
    private void recyclerViewListener() {
        mRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                currentPage = 1;
                isLoadingMore = false;
                refreashToGetOrderInfo(0);
            }

            @Override
            public void onLoadMore() {
                // Example: totalCount 10 with perpage 10 gives exactly 1 page, so load-more from
                // page 1 just stops the indicator.
                double pagerCount = (double) totalCount / perpage;
                double totalPager = Math.ceil(pagerCount);
                if (currentPage < totalPager) {
                    currentPage++;
                    isLoadingMore = true;
                    refreashToGetOrderInfo(1);
                } else {
                    mRecyclerView.setPullLoadMoreCompleted();
                }
            }
        });
    }

    private void refreashToGetOrderInfo(int refreshType) {
        // Refresh type 0 replaces the rows; 1 appends them in updateOrderBaseListData.
        if(mPresenter!=null){
            mPresenter.initOrderBaseData(currentPage,perpage,refreshType,"receiver",50);
        }
    }

    @Override
    public void showError(String message) {
        ToastUtils.showShort(getActivity(),message);
        // Rolls back the page step of a failed load-more; for example, a failure on page 2 returns
        // currentPage to 1 for the retry.
        if (isLoadingMore) {
            currentPage--;
            isLoadingMore = false;
        }
        mRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void updateOrderBaseListData(List<OrderBaseEntity> dataSources, int refreshType, PagerEntity pagerEntity) {
        // totalCount changes only when the page has data; an empty first page clears the rows.
        // pagerEntity is read only when data is present.
        if (dataSources != null && dataSources.size() > 0) {
            tvEmptyShow.setVisibility(View.GONE);
            totalCount = pagerEntity.getTotalCount();
            if (refreshType == 0) {
                deliveryInfoList.clear();
            }
            deliveryInfoList.addAll(dataSources);
            adapter.notifyDataSetChanged();
        } else {
            if (refreshType == 0) {
                deliveryInfoList.clear();
                adapter.notifyDataSetChanged();
            }
            // An empty load-more page keeps earlier rows, so the label stays hidden unless nothing
            // was loaded before.
            tvEmptyShow.setVisibility(deliveryInfoList.isEmpty() ? View.VISIBLE : View.GONE);
        }
        // Cleared in every case so the next pull starts from a finished state.
        isLoadingMore = false;
        mRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void updateCancelOrderBaseEntity(OrderBaseEntity entity) {

    }

    /**
     * Left empty, so a start-delivery result does not change this list.
     */
    @Override
    public void updateStartSendOrDeliveryOrderBaseEntity(OrderBaseEntity entity) {

    }

    @Override
    public void updateOrderBaseEntityByRequire(OrderBaseEntity entity) {

    }
}
