/*
 * Shows the sender's to-deliver orders as a pull-to-refresh, load-more list, and lets each order
 * be cancelled with a chosen reason. OrderBasePresenter does the loading and cancelling and calls
 * back into the OrderBaseContract.View methods here, which edit toOrderSendInfoList, notify the
 * adapter and toggle the empty-state text. currentPage, totalCount and loadingMore carry paging
 * state between the pull listener, the success callback and showError. The reason list is filled
 * in onAttach and the presenter is created in onActivityCreated, so both must happen before a load
 * or a cancel picker can work. Orders opened in OrderDetailSendActivity come back through
 * onActivityResult and are dropped from the list by id.
 */
package com.valrovik.hongcangcouplet.module.senderorder.view.fragment;

import android.content.Context;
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

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.valrovik.hongcangcouplet.R;
import com.valrovik.hongcangcouplet.base.BaseFragment;
import com.valrovik.hongcangcouplet.common.OnRecyclerViewItemClickListener;
import com.valrovik.hongcangcouplet.module.news.entity.PagerEntity;
import com.valrovik.hongcangcouplet.module.senderorder.adapter.OrderBaseAdapter;
import com.valrovik.hongcangcouplet.module.senderorder.contract.OrderBaseContract;
import com.valrovik.hongcangcouplet.module.senderorder.entity.OrderBaseEntity;
import com.valrovik.hongcangcouplet.module.senderorder.entity.OrderCancelReasonEntity;
import com.valrovik.hongcangcouplet.module.senderorder.presenter.OrderBasePresenter;
import com.valrovik.hongcangcouplet.module.senderorder.view.OrderDetailSendActivity;
import com.wm.machine.baselibrary.utils.StringUtils;
import com.wm.machine.baselibrary.utils.ToastUtils;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 待配送
 */

public class SendToSendFragment extends BaseFragment implements OrderBaseContract.View {

    @BindView(R.id.order_mRecyclerView)
    PullLoadMoreRecyclerView mRecyclerView;
    @BindView(R.id.tv_empty_show)
    TextView tvEmptyShow;
    Unbinder unbinder;
    View view;
    private OrderBaseAdapter adapter;
    private OrderBasePresenter mPresenter;

    /**
     * String resources for the cancel reasons; addCancelReason turns them into picker rows in this
     * order, so picker index 0 is the first entry.
     */
    private int[] cancelReason = {R.string.cancel_order_reason_one, R.string.cancel_order_reason_two, R.string.cancel_order_reason_other};
    private List<OrderCancelReasonEntity> orderCancelReasonEntities = new ArrayList<>();
    private OptionsPickerView cancelReasonPickerView;

    /**
     * Backing rows for the list; every change below is followed by notifyDataSetChanged so that
     * positions passed to the click callbacks match this list.
     */
    private List<OrderBaseEntity> toOrderSendInfoList = new ArrayList<>();
    /**
     * currentPage is 1-based, perpage is fixed at 10, and totalCount comes from the last non-empty
     * response; together they decide whether load-more fires.
     */
    private int currentPage = 1;
    private int perpage = 10;
    private int totalCount = 0;
    /**
     * Passed to both the presenter and the adapter as this screen's item button type.
     */
    private int itemBtnType = 1;//"取消订单"
    /**
     * True only while a load-more request is in flight, so that showError knows to undo the page
     * increment.
     */
    private boolean loadingMore = false;

    /**
     * Request code for the detail screen; onActivityResult acts only on results that carry it.
     */
    private static final int REQUEST_CODE = 1001;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // getString needs the fragment to be attached, so the reasons are built here rather than
        // in the field initialiser.
        addCancelReason();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.item_order_send, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The presenter needs the lifecycle provider from BaseFragment, so it is created here;
        // refreashToSendOrderInfo does nothing while it is still null.
        mPresenter = new OrderBasePresenter(this, mLifecycleProvider, itemBtnType);
        mPresenter.setmContext(getActivity());

        initRecyclerView();
        setAdapter();
        recyclerViewListener();

        //获取订单数据
        refreashToSendOrderInfo(0);
    }

    /**
     * 初始化
     */
    private void initRecyclerView() {
        mRecyclerView.setLinearLayout();
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    private void setAdapter() {
        // Creates the adapter once with the current list and button type; a later call only
        // notifies it of changes before setting it again.
        if (adapter == null) {
            adapter = new OrderBaseAdapter(toOrderSendInfoList, itemBtnType);
        } else {
            adapter.notifyDataSetChanged();
        }
        mRecyclerView.setAdapter(adapter);

        adapterListener();

        // Empty-state text shows whenever the list has no rows, which is the case on first setup
        // before any response.
        if (toOrderSendInfoList != null && toOrderSendInfoList.size() > 0) {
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
                    Intent intent = new Intent(getContext(), OrderDetailSendActivity.class);
                    intent.putExtra("flag", "待配送");

                    // position indexes toOrderSendInfoList directly, so it relies on the adapter
                    // showing exactly this list in this order.
                    OrderBaseEntity entity = toOrderSendInfoList.get(position);
                    intent.putExtra("OrderBaseEntity", entity);

                    // The detail screen is expected to return the entity under the same key;
                    // onActivityResult uses it to remove the row.
                    startActivityForResult(intent, REQUEST_CODE);
                }

                @Override
                public void onItemEditClick(View view, int position) {
                    // Checks that the list is not empty before indexing; the chosen order gets its
                    // reason from the picker before any cancel request is sent.
                    if (toOrderSendInfoList != null && toOrderSendInfoList.size() > 0) {
                        OrderBaseEntity entity = toOrderSendInfoList.get(position);
                        showOrderCancelReasonView(entity);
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
                // Resets paging so the refresh loads page 1, and drops any pending rollback in
                // showError.
                currentPage = 1;
                loadingMore = false;
                refreashToSendOrderInfo(0);
            }

            @Override
            public void onLoadMore() {
                // Page count is totalCount divided by perpage, rounded up: a totalCount of 25
                // gives 2.5, ceil 3, so pages 2 and 3 load, and at currentPage 3 the spinner just
                // stops.
                double pagerCount = (double) totalCount / perpage;
                double totalPager = Math.ceil(pagerCount);
                if (currentPage < totalPager) {
                    currentPage++;
                    // currentPage is advanced before the request; showError decrements it again if
                    // this load fails.
                    loadingMore = true;
                    refreashToSendOrderInfo(1 );
                } else {
                    // There is nothing left to fetch, so only the loading indicator is closed.
                    mRecyclerView.setPullLoadMoreCompleted();
                }
            }
        });
    }


    /**
     * 添加取消订单原因数据
     */
    public void addCancelReason() {
        for (int i = 0; i < cancelReason.length; i++) {
            OrderCancelReasonEntity reasonEntity = new OrderCancelReasonEntity();
            reasonEntity.setReason(getString(cancelReason[i]));
            orderCancelReasonEntities.add(reasonEntity);
        }
    }

    /**
     * 弹出选择取消订单原因的选择器
     *
     * @param entity
     */
    public void showOrderCancelReasonView(final OrderBaseEntity entity) {
        //条件选择器
        cancelReasonPickerView = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 is the index chosen in the single-level picker and follows the order of
                // orderCancelReasonEntities; the reason text is stored as the entity's remark
                // before the cancel request.
                String cancelReason = orderCancelReasonEntities.get(options1).getPickerViewText();
                if (StringUtils.isNotEmpty(cancelReason) && entity != null) {
                    entity.setRemark(cancelReason);
                    cancelToSendOrderInfo(entity);
                }
            }
        })
                .setLayoutRes(R.layout.stub_weight_select, new CustomListener() {
                    @Override
                    public void customLayout(View v) {

                        final TextView tv_weight_cancel = (TextView) v.findViewById(R.id.tv_weight_cancel);
                        TextView tv_weight_confirm = (TextView) v.findViewById(R.id.tv_weight_confirm);

                        ((TextView) v.findViewById(R.id.tv_middle_title)).setText(R.string.select_cancel_order_reason);
                        ((TextView) v.findViewById(R.id.tv_weight_cost)).setVisibility(View.GONE);//隐藏费用

                        tv_weight_confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData passes the current selection to the
                                // OnOptionsSelectListener above, which starts the cancel; the
                                // picker is then closed.
                                cancelReasonPickerView.returnData();
                                cancelReasonPickerView.dismiss();
                            }
                        });

                        tv_weight_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancel only closes the picker, so no request is made and the
                                // entity's remark is left unchanged.
                                cancelReasonPickerView.dismiss();
                            }
                        });
                    }
                })
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {
                    }
                })
                .setLineSpacingMultiplier(2.6f)
                .isDialog(false)
                .build();

        // A new picker view is built on each call, but every picker reuses the same reason list.
        cancelReasonPickerView.setPicker(orderCancelReasonEntities);//一级选择器
        cancelReasonPickerView.show();
    }

    /**
     * 初始化 待配送 数据
     *
     * @param refreshType
     */
    private void refreashToSendOrderInfo(int refreshType) {
        if (mPresenter != null) {
            // Page number, page size and refreshType go to the presenter, which reports back
            // through updateOrderBaseListData or showError.
            mPresenter.initOrderBaseData(currentPage,perpage,refreshType,"sender",30);
        }
    }

    /**
     * 取消 待配送 订单
     *
     * @param entity
     */
    private void cancelToSendOrderInfo(OrderBaseEntity entity) {
        if (mPresenter != null) {
            // On success the presenter calls updateCancelOrderBaseEntity with the cancelled order.
            mPresenter.cancelOrderBaseEntity(entity);
        }
    }


    @Override
    public void showError(String message) {
        ToastUtils.showShort(getActivity(), message);
        // Undoes the page step taken in onLoadMore so the next load-more retries the same page; a
        // failed refresh leaves currentPage at 1.
        if (loadingMore) {
            currentPage--;
            loadingMore = false;
        }
        mRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void updateOrderBaseListData(List<OrderBaseEntity> dataSources, int refreshType, PagerEntity pagerEntity) {
        // A response has arrived, so any pending load-more rollback no longer applies.
        loadingMore = false;
        // totalCount changes only when the response has rows; an empty first page clears the rows.
        if (dataSources != null && dataSources.size() > 0) {
            tvEmptyShow.setVisibility(View.GONE);

            // pagerEntity is read only on this branch, where rows exist.
            totalCount = pagerEntity.getTotalCount();
            //下拉刷新
            if (refreshType == 0) {
                // A refresh replaces the rows; a load-more (type 1) appends the new page after
                // them.
                toOrderSendInfoList.clear();
            }
            //上拉加载更多
            toOrderSendInfoList.addAll(dataSources);

            adapter.notifyDataSetChanged();
        } else {
            // An empty refresh empties the list, while an empty load-more keeps the existing rows
            // and leaves the empty text hidden.
            if (refreshType == 0) {
                toOrderSendInfoList.clear();
                adapter.notifyDataSetChanged();
            }
            tvEmptyShow.setVisibility(toOrderSendInfoList.isEmpty() ? View.VISIBLE : View.GONE);
        }

        // Closes the refresh or load-more spinner in both branches.
        mRecyclerView.setPullLoadMoreCompleted();
    }


    @Override
    public void updateCancelOrderBaseEntity(OrderBaseEntity entity) {
        // Ids are parsed as integers, so the texts "07" and "7" match; a non-numeric id makes
        // Integer.valueOf throw NumberFormatException.
        int id = Integer.valueOf(entity.getId());
        OrderBaseEntity csncelEntity = null;

        // The loop does not stop at a match, so if several rows share the id, the last one is the
        // row removed.
        for (OrderBaseEntity orderBaseEntity : toOrderSendInfoList) {
            if (Integer.valueOf(orderBaseEntity.getId()) == id) {
                csncelEntity = orderBaseEntity;
            }
        }

        //UI刷新界面
        if(csncelEntity != null){
            // Only one row is removed; the empty text is shown when that was the last row.
            toOrderSendInfoList.remove(csncelEntity);
            adapter.notifyDataSetChanged();
            if(toOrderSendInfoList.isEmpty()){
                tvEmptyShow.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void updateStartSendOrDeliveryOrderBaseEntity(OrderBaseEntity entity) {
        //不做操作
    }

    @Override
    public void updateOrderBaseEntityByRequire(OrderBaseEntity entity) {
        //不做操作
    }


    /**
     * 接收 回调数据
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result from the detail screen that carries data removes that order's row, whatever
        // the resultCode.
        if (requestCode == REQUEST_CODE && data != null) {
            OrderBaseEntity entity = (OrderBaseEntity) data.getSerializableExtra("OrderBaseEntity");//取出intent里的entity值

            int position = -1;

            //遍历数据，找到记录
            for (int i = 0; i < toOrderSendInfoList.size(); i++) {
                // Ids are compared as strings here, not as parsed integers as in
                // updateCancelOrderBaseEntity, and the first match is taken.
                if (entity.getId().equals(toOrderSendInfoList.get(i).getId())) {
                    position = i;
                    break;
                }
            }

            if(position != -1){
                toOrderSendInfoList.remove(position);
                adapter.notifyDataSetChanged();
                if(toOrderSendInfoList.isEmpty()){
                    tvEmptyShow.setVisibility(View.VISIBLE);
                }
            }

            return;
        }
    }
}
