/*
 * Shows a paged list of orders in delivery and lets the courier mark one as delivered. Loading
 * follows the same pattern as the delivered tab: a presenter fetch, then a refresh that replaces
 * the rows or a load-more that appends to them, with the list shared in place with the adapter. A
 * row leaves the list in two ways. Confirming the dialog sends the order to the presenter, and the
 * row is removed when updateStartSendOrDeliveryOrderBaseEntity reports it back. Alternatively, the
 * detail screen opened for result can return the order, and onActivityResult removes it.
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
import com.valrovik.hongcangcouplet.module.senderorder.presenter.OrderBasePresenter;
import com.valrovik.hongcangcouplet.module.senderorder.view.OrderDetailDeliverySendActivity;
import com.valrovik.hongcangcouplet.weiget.CustomDialog;
import com.wm.machine.baselibrary.utils.ToastUtils;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class DeliverySendingFragment extends BaseFragment implements OrderBaseContract.View {
    /**
     * Checked in onActivityResult so that results from other screens started by this fragment are
     * ignored.
     */
    private static final int REQUEST_CODE = 1001;
    private View view;
    Unbinder unbinder;
    @BindView(R.id.tv_empty_show)
    TextView tvEmptyShow;
    @BindView(R.id.order_mRecyclerView)
    PullLoadMoreRecyclerView mRecyclerView;

    private OrderBaseAdapter adapter;

    private List<OrderBaseEntity> sendingInfoList = new ArrayList<>();
    private int currentPage = 1;// 初始页
    private int perpage = 10;// 查询的条数
    private int totalCount = 0;// 查询总条数
    /**
     * True while a load-more request is outstanding, so a failure can restore the previous page
     * number.
     */
    private boolean loadingMore = false;
    /**
     * Shared by the presenter and the adapter to pick the row variant. The delivered tab uses 6.
     */
    private int itemBtnType = 5;

    private OrderBasePresenter mPresenter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Log.i("hgzhgz--->", " DeliverySendingFragment onAttach... ");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("hgzhgz--->", " DeliverySendingFragment onCreate... ");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.i("hgzhgz--->", " DeliverySendingFragment onCreateView... ");
        view = inflater.inflate(R.layout.item_order_send, container, false);
        // binding
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.i("hgzhgz--->", " DeliverySendingFragment onActivityCreated... ");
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

    private void setAdapter() {
        if (adapter == null) {
            adapter = new OrderBaseAdapter(sendingInfoList, itemBtnType);
        } else {
            adapter.notifyDataSetChanged();
        }
        mRecyclerView.setAdapter(adapter);
        adapterListener();
        if (sendingInfoList == null || sendingInfoList.size() <= 0) {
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
                    Intent intent = new Intent(getContext(), OrderDetailDeliverySendActivity.class);
                    intent.putExtra("type", "配送中");
                    OrderBaseEntity entity = sendingInfoList.get(position);
                    intent.putExtra("OrderBaseEntity", entity);
                    // Started for a result so that the detail screen can hand back an order it has
                    // handled, which onActivityResult then removes.
                    startActivityForResult(intent, REQUEST_CODE);
                }

                @Override
                public void onItemEditClick(View view, int position) {
                    // Nothing opens when the list is empty. The order is looked up by position
                    // when the dialog opens, so a later list change does not alter it.
                    if (sendingInfoList != null && sendingInfoList.size() > 0) {
                        // The order is captured now, so the dialog acts on the row that was tapped
                        // even if the list changes while it is open.
                        final OrderBaseEntity target = sendingInfoList.get(position);
                        new CustomDialog(getActivity(), R.style.dialog, "确认已经送达？",
                                new CustomDialog.OnCloseListener() {
                                    @Override
                                    public void onClick(Dialog dialog, boolean confirm) {
                                        // The order is only sent on confirm. The dialog is
                                        // dismissed in both cases, if it is still showing.
                                        if (confirm) {
                                            confirmDelivery(target);
                                        }
                                        if (dialog.isShowing()) {
                                            dialog.dismiss();
                                        }
                                    }
                                }).setTitle("提示").setNegativeButton("取消").setPositiveButton("确定").show();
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
                refreashToGetOrderInfo(0);
            }

            @Override
            public void onLoadMore() {
                // Same page count as the delivered tab: with totalCount 23 and perpage 10,
                // ceil(2.3) gives 3, so page 3 is the last one requested.
                double pagerCount = (double) totalCount / perpage;
                double totalPager = Math.ceil(pagerCount);
                if (currentPage < totalPager) {
                    currentPage++;
                    loadingMore = true;
                    refreashToGetOrderInfo(1);
                } else {
                    mRecyclerView.setPullLoadMoreCompleted();
                }
            }
        });
    }

    private void refreashToGetOrderInfo(int type) {
        if (mPresenter != null) {
            // Same query as the delivered tab except for 40, which selects the orders shown here.
            mPresenter.initOrderBaseData(currentPage, perpage, type, "deliver", 40);
        }
    }

    private void confirmDelivery(OrderBaseEntity msg) {
        if (mPresenter != null) {
            // The list is not changed here. Rows are only removed in
            // updateStartSendOrDeliveryOrderBaseEntity or onActivityResult.
            mPresenter.confirmDeliveryOrderBaseEntity(msg);
        }
    }

    @Override
    public void showError(String errorMsg) {
        ToastUtils.showShort(getActivity(), errorMsg);
        // Restores the page number bumped by onLoadMore. A failed page 2 request returns
        // currentPage to 1, so the next pull asks for page 2 again.
        if (loadingMore) {
            currentPage--;
        }
        loadingMore = false;
        // 加载失败时也结束刷新或加载
        mRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void updateOrderBaseListData(List<OrderBaseEntity> dataSources, int refreshType, PagerEntity pagerEntity) {
        // The empty hint shows only when no rows remain; an empty refresh also clears the list.
        loadingMore = false;
        // Type 0 replaces the rows and type 1 appends them. totalCount changes only when rows
        // arrive.
        if (dataSources != null && dataSources.size() > 0) {
            tvEmptyShow.setVisibility(View.GONE);
            totalCount = pagerEntity.getTotalCount();
            if (refreshType == 0) {
                sendingInfoList.clear();
            }
            sendingInfoList.addAll(dataSources);
            adapter.notifyDataSetChanged();
        } else {
            // 刷新得到空页时清空旧数据
            if (refreshType == 0) {
                sendingInfoList.clear();
                adapter.notifyDataSetChanged();
            }
            // After an empty load-more page the earlier rows stay, so the hint appears only if
            // nothing is left.
            tvEmptyShow.setVisibility(sendingInfoList.isEmpty() ? View.VISIBLE : View.GONE);
        }
        mRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void updateCancelOrderBaseEntity(OrderBaseEntity baseEntityList) {

    }

    @Override
    public void updateStartSendOrDeliveryOrderBaseEntity(OrderBaseEntity baseEntityList) {
        // Ids are parsed as integers, so an id that is not numeric throws NumberFormatException
        // here or in the loop.
        int id = Integer.valueOf(baseEntityList.getId());
        OrderBaseEntity csncelEntity = null;
        for (OrderBaseEntity orderBaseEntity : sendingInfoList) {
            // id is an int, so == unboxes and compares numbers rather than Integer references. If
            // ids repeat, the last match wins.
            if (Integer.valueOf(orderBaseEntity.getId()) == id) {
                csncelEntity = orderBaseEntity;
            }
        }
        if (csncelEntity != null) {
            sendingInfoList.remove(csncelEntity);
            adapter.notifyDataSetChanged();
            // The hint is only switched on here. It is already hidden while rows exist.
            if (sendingInfoList.isEmpty()) {
                tvEmptyShow.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public synchronized void updateOrderBaseEntityByRequire(OrderBaseEntity baseEntityByRequire) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 已经处理的 从配送中列表中移除出去。
        if (requestCode == REQUEST_CODE && data != null) {
            OrderBaseEntity entity = (OrderBaseEntity) data.getSerializableExtra("OrderBaseEntity");
            int position = -1;
            for (int i = 0; i < sendingInfoList.size(); i++) {
                // Ids are compared as strings here, so they must match textually. This differs
                // from the numeric comparison in updateStartSendOrDeliveryOrderBaseEntity.
                if (sendingInfoList.get(i).getId().equals(entity.getId())) {
                    position = i;
                    break;
                }
            }
            if (position >= 0) {
                sendingInfoList.remove(position);
            }
            // The adapter is refreshed even when no row matched. The list is then unchanged.
            adapter.notifyDataSetChanged();
            if (sendingInfoList.isEmpty()) {
                tvEmptyShow.setVisibility(View.VISIBLE);
            }
        }
    }
}
