/*
 * Shows a paged, pull-to-refresh list of orders waiting for delivery, and lets the user open an
 * order or confirm starting its delivery. onActivityCreated builds an OrderBasePresenter, sets up
 * the list view and adapter, and requests the first page. The presenter answers through the
 * OrderBaseContract.View callbacks, which merge pages into waitSendInfoList, the same list the
 * adapter draws from. currentPage, totalCount and isLoadingMore are shared by the pull listener
 * and those callbacks to decide whether another page exists and to roll back a failed page. A
 * confirmed start removes that order from the list and opens the map screen.
 */
package com.valrovik.hongcangcouplet.module.senderorder.view.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.util.Log;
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
import com.valrovik.hongcangcouplet.module.senderorder.map.SceneMapActivity;
import com.valrovik.hongcangcouplet.module.senderorder.presenter.OrderBasePresenter;
import com.valrovik.hongcangcouplet.module.senderorder.view.OrderDetailDeliveryActivity;
import com.valrovik.hongcangcouplet.weiget.CustomDialog;
import com.wm.machine.baselibrary.utils.ToastUtils;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class DeliveryWaitSendFragment extends BaseFragment implements OrderBaseContract.View {
    @BindView(R.id.order_mRecyclerView)
    PullLoadMoreRecyclerView mRecyclerView;
    Unbinder unbinder;
    @BindView(R.id.tv_empty_show)
    TextView tvEmptyShow;

    private OrderBaseAdapter adapter;
    private View view;

    private OrderBasePresenter mPresenter;

    /**
     * The adapter is built on this same list object, so a change here followed by
     * notifyDataSetChanged is what the screen shows.
     */
    private List<OrderBaseEntity> waitSendInfoList = new ArrayList();
    /**
     * 1-based number of the last requested page; onRefresh resets it to 1 and onLoadMore advances
     * it.
     */
    private int currentPage = 1;
    private int perpage = 10;
    /**
     * Set only from a non-empty page's pager data; while it stays 0, onLoadMore never asks for a
     * second page.
     */
    private int totalCount = 0;
    /**
     * Given to both the presenter and the adapter; this class does not read it otherwise.
     */
    private int itemBtnType = 4;
    /**
     * True only while a load-more request is pending, so showError knows whether to step
     * currentPage back.
     */
    private boolean isLoadingMore = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Log.i("hgzhgz--->", " DeliveryWaitSendFragment onAttach... ");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("hgzhgz--->", " DeliveryWaitSendFragment onCreate... ");
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.i("hgzhgz--->", " DeliveryWaitSendFragment onCreateView... ");
        view = inflater.inflate(R.layout.item_order_send, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.i("hgzhgz--->", " DeliveryWaitSendFragment onActivityCreated... ");
        // The presenter must exist before refreashToGetOrderInfo runs, because that method skips
        // the request when mPresenter is null.
        mPresenter = new OrderBasePresenter(this, mLifecycleProvider, itemBtnType);
        mPresenter.setmContext(getActivity());
        initRecyclerView();
        setAdapter();
        recyclerViewListener();
        // Type 0 is a refresh, so the first response replaces the list instead of appending to it.
        refreashToGetOrderInfo(0);
    }

    private void initRecyclerView() {
        mRecyclerView.setLinearLayout();
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Reuses an existing adapter, otherwise builds one over waitSendInfoList; on the first call
     * the list is still empty, so the empty label starts visible.
     */
    private void setAdapter() {
        if (adapter == null) {
            adapter = new OrderBaseAdapter(waitSendInfoList, itemBtnType);
        } else {
            adapter.notifyDataSetChanged();
        }
        mRecyclerView.setAdapter(adapter);

        adapterListener();

        if(waitSendInfoList != null && waitSendInfoList.size()>0) {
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
                    // The position indexes waitSendInfoList directly, which relies on the adapter
                    // showing that list in the same order.
                    Intent intent = new Intent(DeliveryWaitSendFragment.this.getContext(),OrderDetailDeliveryActivity.class);
                    intent.putExtra("type","待配送");
                    OrderBaseEntity entity = waitSendInfoList.get(position);
                    intent.putExtra("OrderBaseEntity",entity);
                    startActivity(intent);
                }

                @Override
                public void onItemEditClick(View view, final int position) {
                    // The entry is taken at click time, so a later change to the list does not
                    // affect which order is started.
                    final OrderBaseEntity clickedEntity = waitSendInfoList.get(position);
                    // Both dialog buttons close it, but only a confirm while the list is non-empty
                    // starts delivery.
                    new CustomDialog(getActivity(),R.style.dialog,"确认要开始配送么？",new CustomDialog.OnCloseListener(){
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            if(confirm){

                                if(waitSendInfoList != null && waitSendInfoList.size()>0){
                                    // 开始配送 按钮
                                    startSendOrder(clickedEntity);
                                }
                            }

                            if(dialog.isShowing()) dialog.dismiss();
                        }
                    }).setTitle("提示").setNegativeButton("取消").setPositiveButton("确定").show();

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

                // Example: totalCount 23 and perpage 10 give 2.3, rounded up to 3 pages, so
                // load-more requests pages 2 and 3 and then stops.
                double pagerCount = (double) totalCount / perpage;
                double totalPager = Math.ceil(pagerCount);
                if (currentPage < totalPager) {
                    currentPage++;
                    isLoadingMore = true;
                    refreashToGetOrderInfo(1);
                } else {
                    // No page is left, so only the loading indicator is stopped.
                    mRecyclerView.setPullLoadMoreCompleted();
                }
            }
        });
    }

    /**
     * @param refreshType
     * 获取 订单 基本数据
     */
    private void refreashToGetOrderInfo(int refreshType) {
        if(mPresenter!=null){
            // updateOrderBaseListData treats refreshType 0 as replace and any other value as
            // append.
            mPresenter.initOrderBaseData(currentPage,perpage,refreshType,"deliver",30);
        }
    }

    private void startSendOrder(OrderBaseEntity entity) {
        if (mPresenter != null) {
            // Only the request is made here; the list changes later, in
            // updateStartSendOrDeliveryOrderBaseEntity.
            mPresenter.startSendOrderBaseEntity(entity);
        }
    }

    @Override
    public void showError(String message) {
        ToastUtils.showShort(getActivity(),message);
        // A failed load-more undoes its page step, so the next pull asks for the same page again;
        // for example, a failure on page 3 leaves currentPage at 2.
        if (isLoadingMore) {
            currentPage--;
            isLoadingMore = false;
        }
        // 加载失败时也结束刷新或加载
        mRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void updateOrderBaseListData(List<OrderBaseEntity> dataSources, int refreshType, PagerEntity pagerEntity) {
        // The empty label shows only when no rows remain; an empty refresh also clears the list.
        // pagerEntity must be non-null whenever data arrives.
        if (dataSources != null && dataSources.size() > 0) {
            tvEmptyShow.setVisibility(View.GONE);
            totalCount = pagerEntity.getTotalCount();
            if (refreshType == 0) {
                waitSendInfoList.clear();
            }
            waitSendInfoList.addAll(dataSources);
            adapter.notifyDataSetChanged();
        } else {
            // 刷新得到空页时清空旧数据
            if (refreshType == 0) {
                waitSendInfoList.clear();
                adapter.notifyDataSetChanged();
            }
            // After an empty load-more page the old rows stay, so the label shows only if the list
            // was already empty.
            tvEmptyShow.setVisibility(waitSendInfoList.isEmpty() ? View.VISIBLE : View.GONE);
        }
        // Reset in both branches so any finished page ends the load-more state and the indicator.
        isLoadingMore = false;
        mRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void updateCancelOrderBaseEntity(OrderBaseEntity entity) {

    }

    @Override
    public void updateStartSendOrDeliveryOrderBaseEntity(OrderBaseEntity entity) {
        // Ids are compared as parsed integers, so "07" and "7" match; an id that is not a number
        // makes Integer.valueOf throw NumberFormatException.
        int id = Integer.valueOf(entity.getId());
        OrderBaseEntity csncelEntity = null;
        // If ids repeat, the loop keeps the last match, and only that one entry is removed.
        for (OrderBaseEntity orderBaseEntity : waitSendInfoList){
            if(Integer.valueOf(orderBaseEntity.getId())==id){
                csncelEntity = orderBaseEntity;
            }
        }
        if(csncelEntity != null) {
            waitSendInfoList.remove(csncelEntity);
            adapter.notifyDataSetChanged();
            if (waitSendInfoList.isEmpty()) {
                tvEmptyShow.setVisibility(View.VISIBLE);
            }
        }

        // The map screen opens even when the order was not found in the list.
        Intent mIntent = new Intent(getActivity(), SceneMapActivity.class);
        mIntent.putExtra("SceneMapActivity", entity);
        mIntent.putExtra("type", 0); //开始配送  或者 到达配送
        startActivity(mIntent);
    }

    @Override
    public void updateOrderBaseEntityByRequire(OrderBaseEntity entity) {

    }
}
