/*
 * Shows a paged list of delivered orders and lets a tap open the delivery detail screen.
 * OrderBasePresenter is created once the activity exists and does the fetching, reporting back
 * through updateOrderBaseListData or showError. Pull-to-refresh resets to page 1 and replaces the
 * rows, while load-more asks for the next page and appends. The row list is shared by reference
 * with OrderBaseAdapter, so it is only changed in place and each change is followed by
 * notifyDataSetChanged. The cancel and status-update callbacks of the contract are left empty
 * here.
 */
package com.valrovik.hongcangcouplet.module.senderorder.view.fragment;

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
import com.valrovik.hongcangcouplet.module.senderorder.presenter.OrderBasePresenter;
import com.valrovik.hongcangcouplet.module.senderorder.view.OrderDetailDeliveryActivity;
import com.wm.machine.baselibrary.utils.ToastUtils;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class DeliveryArrivedFragment extends BaseFragment implements OrderBaseContract.View {
    private final String TAG = DeliveryArrivedFragment.class.getSimpleName();
    private View view;
    Unbinder unbinder;
    @BindView(R.id.tv_empty_show)
    TextView tvEmptyShow;
    @BindView(R.id.order_mRecyclerView)
    PullLoadMoreRecyclerView mRecyclerView;

    private OrderBaseAdapter adapter;

    /**
     * The adapter holds this same list object, so it must never be reassigned, or the adapter
     * would keep showing the old list.
     */
    private List<OrderBaseEntity> deliveryInfoList = new ArrayList<>();
    private int currentPage = 1;// 初始页
    private int perpage = 10;// 查询的条数
    /**
     * Updated only from non-empty responses. onLoadMore uses it to work out how many pages exist.
     */
    private int totalCount = 0;// 查询总条数
    /**
     * True while a load-more request is outstanding, so showError knows it must undo the page
     * increment.
     */
    private boolean loadMorePending = false;
    /**
     * Passed to both the presenter and the adapter so they agree on the row variant. The sending
     * tab uses 5.
     */
    private int itemBtnType = 6;

    private OrderBasePresenter mPresenter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Log.i("hgzhgz--->", " DeliveryArrivedFragment onAttach... ");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("hgzhgz--->", " DeliveryArrivedFragment onCreate... ");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.i("hgzhgz--->", " DeliveryArrivedFragment onCreateView... ");
        view = inflater.inflate(R.layout.item_order_send, container, false);
        // binding
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.i("hgzhgz--->", " DeliveryArrivedFragment onActivityCreated... ");
        // The presenter is built here, after onCreateView has bound the views, because its
        // callbacks update tvEmptyShow and mRecyclerView.
        mPresenter = new OrderBasePresenter(this, mLifecycleProvider, itemBtnType);
        mPresenter.setmContext(getActivity());

        initRecyclerView();
        setAdapter();
        recyclerViewListener();
        // Type 0 is a refresh, so the first response replaces the list rather than appending to
        // it.
        refreashToGetOrderInfo(0);
    }

    private void initRecyclerView() {
        mRecyclerView.setLinearLayout();
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    private void setAdapter() {
        if (adapter == null) {
            // The adapter is given the live list, not a copy, so later clear/addAll calls show up
            // after notifyDataSetChanged.
            adapter = new OrderBaseAdapter(deliveryInfoList, itemBtnType);
        } else {
            adapter.notifyDataSetChanged();
        }
        mRecyclerView.setAdapter(adapter);
        adapterListener();
        // On first creation the list is still empty, so the empty hint shows until the first
        // response arrives.
        if (deliveryInfoList == null || deliveryInfoList.size() <= 0) {
            tvEmptyShow.setVisibility(View.VISIBLE);
        } else {
            tvEmptyShow.setVisibility(View.GONE);
        }
    }

    private void adapterListener() {
        if (adapter != null) {
            adapter.setOnRecycleViewItemClickListener(new OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Intent intent = new Intent(getContext(), OrderDetailDeliveryActivity.class);
                    intent.putExtra("type", "已送达");
                    // The adapter position indexes the list directly, which relies on the adapter
                    // showing the rows in list order with no extra items.
                    OrderBaseEntity entity = deliveryInfoList.get(position);
                    intent.putExtra("OrderBaseEntity", entity);
                    startActivity(intent);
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

    private void recyclerViewListener() {
        mRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                currentPage = 1;
                loadMorePending = false;
                refreashToGetOrderInfo(0);
            }

            @Override
            public void onLoadMore() {
                // The cast avoids integer division. With totalCount 23 and perpage 10, 2.3 rounds
                // up to 3 pages, whereas 23 / 10 would give 2 and the last page would never load.
                double pagerCount = (double) totalCount / perpage;
                double totalPager = Math.ceil(pagerCount);
                if (currentPage < totalPager) {
                    currentPage++;
                    loadMorePending = true;
                    refreashToGetOrderInfo(1);
                } else {
                    // With no page left, the loading indicator must still be stopped, or it keeps
                    // spinning.
                    mRecyclerView.setPullLoadMoreCompleted();
                }
            }
        });
    }

    private void refreashToGetOrderInfo(int type) {
        if (mPresenter != null) {
            // The string and the number choose which orders the presenter fetches. The sending tab
            // passes 40 instead of 50.
            mPresenter.initOrderBaseData(currentPage, perpage, type, "deliver", 50);
        }
    }

    @Override
    public void showError(String errorMsg) {
        ToastUtils.showShort(getActivity(), errorMsg);
        // Undoes the increment from onLoadMore so the next pull retries the same page. For
        // example, a failed request for page 3 puts currentPage back to 2.
        if (loadMorePending) {
            currentPage--;
            loadMorePending = false;
        }
        // 加载失败时也结束刷新或加载
        mRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void updateOrderBaseListData(List<OrderBaseEntity> dataSources, int refreshType, PagerEntity pagerEntity) {
        // The empty hint shows only when no rows remain; an empty refresh also clears the list.
        if (dataSources != null && dataSources.size() > 0) {
            tvEmptyShow.setVisibility(View.GONE);
            totalCount = pagerEntity.getTotalCount();
            // Type 0 (refresh) replaces the rows and type 1 (load-more) appends them.
            if (refreshType == 0) {
                deliveryInfoList.clear();
            }
            deliveryInfoList.addAll(dataSources);
            adapter.notifyDataSetChanged();
        } else {
            // 刷新得到空页时清空旧数据
            if (refreshType == 0) {
                deliveryInfoList.clear();
                adapter.notifyDataSetChanged();
            }
            // After an empty load-more page, earlier rows remain, so the hint stays hidden unless
            // the list is really empty.
            tvEmptyShow.setVisibility(deliveryInfoList.isEmpty() ? View.VISIBLE : View.GONE);
        }
        // Cleared after any response so that a later error does not roll back a page that did
        // load.
        loadMorePending = false;
        mRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void updateCancelOrderBaseEntity(OrderBaseEntity baseEntityList) {

    }

    @Override
    public void updateStartSendOrDeliveryOrderBaseEntity(OrderBaseEntity baseEntityList) {

    }

    @Override
    public void updateOrderBaseEntityByRequire(OrderBaseEntity baseEntityByRequire) {

    }
}
