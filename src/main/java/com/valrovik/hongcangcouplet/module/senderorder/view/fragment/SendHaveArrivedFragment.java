/*
 * Shows a paged list of orders that have arrived, fetched for the "sender" role. onActivityCreated
 * creates the presenter, sets up the list, wires the refresh and load-more listeners and requests
 * page 1. Replies come back through updateOrderBaseListData or showError. Rows live in
 * toOrderHaveArrivedInfoList, which is shared with the adapter and with the click handler.
 * isLoadingMore marks a pending load-more so that only a failed load-more gives its page back.
 * Tapping a row opens the send detail screen for a result, and an order it returns is removed from
 * the list by id.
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
import com.valrovik.hongcangcouplet.module.senderorder.view.OrderDetailSendActivity;
import com.wm.machine.baselibrary.utils.ToastUtils;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 已送达
 */

public class SendHaveArrivedFragment extends BaseFragment implements OrderBaseContract.View {


    @BindView(R.id.order_mRecyclerView)
    PullLoadMoreRecyclerView mRecyclerView;
    @BindView(R.id.tv_empty_show)
    TextView tvEmptyShow;
    Unbinder unbinder;
    private OrderBaseAdapter adapter;
    private OrderBasePresenter mPresenter;
    View view;

    /**
     * onActivityResult compares against this value, so it only handles results from the detail
     * screen this fragment launched.
     */
    private static final int REQUEST_CODE = 1003;

    /**
     * Handed to the adapter once and then only cleared, appended to or shrunk in place. Click
     * positions and onActivityResult both index into it.
     */
    private List<OrderBaseEntity> toOrderHaveArrivedInfoList = new ArrayList<>();

    /**
     * A 1-based page number: reset by onRefresh, raised by onLoadMore, and lowered again by
     * showError only while isLoadingMore is set.
     */
    private int currentPage = 1;
    private int perpage = 10;
    /**
     * The total from the last non-empty reply. onLoadMore turns it into a page count, and while it
     * is 0 no page beyond the first is asked for.
     */
    private int totalCount = 0;

    private int itemBtnType = 3;

    /**
     * True while a load-more request is pending, so a failed request can give its page back.
     */
    private boolean isLoadingMore = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.item_order_send,container,false);
        unbinder =  ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter must exist before refreashToSendingOrderInfo runs, since that method
        // silently skips the request while mPresenter is null.
        mPresenter = new  OrderBasePresenter(this,mLifecycleProvider,itemBtnType);
        mPresenter.setmContext(getActivity());
        initRecyclerView();
        // Creates the adapter that updateOrderBaseListData and onActivityResult later notify
        // without a null check.
        setAdapter();
        recyclerViewListener();
        refreashToSendingOrderInfo(0);
    }

    private void initRecyclerView(){
        mRecyclerView.setLinearLayout();
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    private void setAdapter(){
        // The adapter is created only once. A later call sets it on the new view and redraws it.
        // The empty view follows the list size at the time of the call.
        if(adapter == null){
            adapter = new OrderBaseAdapter(toOrderHaveArrivedInfoList,itemBtnType);
        }else{
            adapter.notifyDataSetChanged();
        }
        mRecyclerView.setAdapter(adapter);
        adapterListener();

        if(toOrderHaveArrivedInfoList != null && toOrderHaveArrivedInfoList.size() > 0){
            tvEmptyShow.setVisibility(View.GONE);
        }else{
            tvEmptyShow.setVisibility(View.VISIBLE);
        }
    }

    private void adapterListener(){
        if(adapter != null){
            adapter.setOnRecycleViewItemClickListener(new OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Intent intent = new Intent(getContext(),OrderDetailSendActivity.class);
                    intent.putExtra("flag","已送达");
                    // The click position indexes this fragment's list, which is the same object
                    // the adapter was built with.
                    OrderBaseEntity entity = toOrderHaveArrivedInfoList.get(position);
                    intent.putExtra("OrderBaseEntity",entity);
                    startActivityForResult(intent, REQUEST_CODE);
                }

                @Override
                public void onItemEditClick(View view, int position) {

                }

                @Override
                public void onItemDeleteClick(View view, int position) {

                }
            });
        }
    }

    private void recyclerViewListener(){
        mRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                currentPage = 1;
                // Clears the flag so that a failed refresh does not step currentPage below 1.
                isLoadingMore = false;
                refreashToSendingOrderInfo(0);
            }

            @Override
            public void onLoadMore() {
                // Example: 31 orders at 10 per page give 3.1, which rounds up to 4 pages.
                // Load-more advances to pages 2, 3 and 4, then only completes the spinner.
                double pagerCount = (double)totalCount/(double)perpage;
                double totalPager = Math.ceil(pagerCount);
                if(currentPage < totalPager){
                    currentPage++;
                    // Set after the page is raised, so showError knows to undo exactly this
                    // increment.
                    isLoadingMore = true;
                    refreashToSendingOrderInfo(1);
                }else{
                    mRecyclerView.setPullLoadMoreCompleted();
                }
            }
        });
    }

    /**
     * 获取已送达的订单
     * @param refreshType 0 下拉刷新，1 上拉加载
     */
    private void refreashToSendingOrderInfo(int refreshType){
        if(null != mPresenter){
            // Sends the page, the page size and the refresh type together with "sender" and 50.
            // The presenter hands refreshType back in updateOrderBaseListData.
            mPresenter.initOrderBaseData(currentPage,perpage,refreshType,"sender", 50);
        }
    }

    @Override
    public void showError(String message) {
        ToastUtils.showShort(getActivity(),message);
        // Only a pending load-more is undone, for example a failed fetch of page 3 returns
        // currentPage to 2 so the next pull asks for page 3 again.
        if(isLoadingMore){
            isLoadingMore = false;
            currentPage--;
        }
        mRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void updateStartSendOrDeliveryOrderBaseEntity(OrderBaseEntity entity) {

    }

    @Override
    public void updateCancelOrderBaseEntity(OrderBaseEntity entity) {

    }

    @Override
    public synchronized void updateOrderBaseEntityByRequire(OrderBaseEntity entity) {

    }

    @Override
    public void updateOrderBaseListData(List<OrderBaseEntity> dataSources, int refreshType, PagerEntity pagerEntity) {
        // totalCount changes only when the page has data; an empty first page clears the rows.
        if(refreshType == 1){
            // A load-more reply ends the pending state whether or not it carried rows.
            isLoadingMore = false;
        }
        if(dataSources != null && dataSources.size() > 0){
            tvEmptyShow.setVisibility(View.GONE);
            totalCount = pagerEntity.getTotalCount();
            if(0 == refreshType){//下拉刷新，先清空历史数据
                toOrderHaveArrivedInfoList.clear();
            }
            toOrderHaveArrivedInfoList.addAll(dataSources);
            adapter.notifyDataSetChanged();
        }else{
            if(refreshType == 0){
                toOrderHaveArrivedInfoList.clear();
                adapter.notifyDataSetChanged();
            }
            // An empty load-more keeps the existing rows, so the empty text only shows if nothing
            // was loaded before.
            tvEmptyShow.setVisibility(toOrderHaveArrivedInfoList.isEmpty() ? View.VISIBLE : View.GONE);
        }
        mRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked: any returned intent with an order for this request code
        // goes through the lookup below.
        if(requestCode == REQUEST_CODE && data != null){
            OrderBaseEntity entity = (OrderBaseEntity)data.getSerializableExtra("OrderBaseEntity");
            int position = -1;
            // Linear search comparing ids with equals, where the first matching row wins and -1
            // means no row matched.
            for(int i=0;i<toOrderHaveArrivedInfoList.size();i++){
                if(entity.getId().equals(toOrderHaveArrivedInfoList.get(i).getId())){
                    position = i;
                    break;
                }
            }
            if(position != -1){
                // position is an int, so this removes by index, not by object.
                toOrderHaveArrivedInfoList.remove(position);
                adapter.notifyDataSetChanged();
                // Removing a row leaves totalCount and currentPage unchanged. Only the empty text
                // reacts when the last row is gone.
                if(toOrderHaveArrivedInfoList.isEmpty()){
                    tvEmptyShow.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
