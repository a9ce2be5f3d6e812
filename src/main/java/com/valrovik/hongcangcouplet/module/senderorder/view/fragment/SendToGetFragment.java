/*
 * Lists orders fetched page by page through OrderBasePresenter in a pull-to-refresh list, and
 * shows a text view when there are no rows. The presenter is created in onActivityCreated and
 * reports back through updateOrderBaseListData, updateCancelOrderBaseEntity or showError.
 * currentPage, totalCount and loadingMore are shared between the refresh/load-more listener and
 * those callbacks, so a failed load-more can roll the page back. A row tap opens
 * OrderDetailSendActivity for a result, and an edit tap opens a cancel-reason picker whose choice
 * is sent to the presenter to cancel that order.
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

public class SendToGetFragment extends BaseFragment implements OrderBaseContract.View {

    private static final int REQUEST_CODE = 1000;

    @BindView(R.id.order_mRecyclerView)
    PullLoadMoreRecyclerView mRecyclerView;
    @BindView(R.id.tv_empty_show)
    TextView tvEmptyShow;

    Unbinder unbinder;
    View view;
    private OrderBasePresenter mPresenter;
    private OrderBaseAdapter adapter;
    /**
     * These string resources become the picker's entries in this order, so the index the picker
     * returns maps straight into orderCancelReasonEntities.
     */
    private int[] cancelReason = new int[]{R.string.cancel_order_reason_one, R.string.cancel_order_reason_two, R.string.cancel_order_reason_other};
    private List<OrderCancelReasonEntity> orderCancelReasonEntities = new ArrayList<>();
    private OptionsPickerView cancelReasonPickerView;
    private List<OrderBaseEntity> toOrderGetInfoList = new ArrayList<>();

    /**
     * Pages are 1-based. totalCount comes from the last non-empty page response and limits how far
     * load-more may go.
     */
    private int currentPage = 1;
    private int perpage = 10;
    private int totalCount = 0;

    private int itemBtnType = 0;
    /**
     * Set just before a load-more request, so showError knows whether to undo the page increment.
     */
    private boolean loadingMore = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // getString needs the fragment attached to a context, so the reason entities are built
        // here rather than in a field initialiser.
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
        // The presenter is created only after the views are bound, because its callbacks update
        // mRecyclerView and tvEmptyShow. The first load then asks for page 1 as a replacing
        // refresh.
        mPresenter = new OrderBasePresenter(this, mLifecycleProvider,itemBtnType);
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
        // Later updates change toOrderGetInfoList and call notifyDataSetChanged on this same
        // adapter; they never give it a new list.
        if (adapter == null) {
            adapter = new OrderBaseAdapter(toOrderGetInfoList,itemBtnType);
        } else {
            adapter.notifyDataSetChanged();
        }
        mRecyclerView.setAdapter(adapter);
        adapterListener();
        // On the first call the list is still empty, so the empty text stays visible until the
        // first page arrives.
        if (toOrderGetInfoList != null && toOrderGetInfoList.size() > 0) {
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
                    // position indexes toOrderGetInfoList directly, so the list and the displayed
                    // rows must stay in step.
                    OrderBaseEntity entity=toOrderGetInfoList.get(position);
                    Intent intent=new Intent(getContext(), OrderDetailSendActivity.class);
                    intent.putExtra("flag","待领取");
                    intent.putExtra("OrderBaseEntity",entity);
                    // The returned entity is handled in onActivityResult, matched by REQUEST_CODE.
                    startActivityForResult(intent,REQUEST_CODE);
                }

                @Override
                public void onItemEditClick(View view, int position) {
                    if (toOrderGetInfoList != null && toOrderGetInfoList.size() > 0) {
                        showOrderCancelReasonView(toOrderGetInfoList.get(position));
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
                // A refresh restarts at page 1 and clears loadingMore, so a failure of this
                // request does not decrement the page.
                currentPage = 1;
                loadingMore = false;
                refreashToGetOrderInfo(0);
            }

            @Override
            public void onLoadMore() {
                // Multiplying by 1.0 forces floating division. For example, 25 orders at 10 per
                // page gives 2.5, ceil gives 3 pages, and loading stops once currentPage reaches
                // 3. Integer division would give 2 and never load the last five orders.
                double dpagerCount = totalCount / (perpage * 1.0);
                double totalPager = Math.ceil(dpagerCount);
                if (currentPage < totalPager) {
                    currentPage++;
                    loadingMore = true;
                    refreashToGetOrderInfo(1);
                } else {
                    // No pages are left, so only the loading indicator is stopped.
                    mRecyclerView.setPullLoadMoreCompleted();
                }
            }
        });
    }

    public void addCancelReason() {
        for (int i = 0; i < cancelReason.length; i++) {
            OrderCancelReasonEntity reasonEntity = new OrderCancelReasonEntity();
            reasonEntity.setReason(getString(cancelReason[i]));
            orderCancelReasonEntities.add(reasonEntity);
        }
    }

    public void showOrderCancelReasonView(OrderBaseEntity entity) {
        // A new picker is built on each call. It is kept in cancelReasonPickerView so the custom
        // layout's click handlers can reach it.
        cancelReasonPickerView = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Only the first wheel is used: options1 is the index of the chosen reason. The
                // remark is set, and the cancel sent, only when the text is non-empty and an order
                // was given.
                String cancelReason = orderCancelReasonEntities.get(options1).getPickerViewText();
                if (StringUtils.isNotEmpty(cancelReason) && entity != null) {
                    entity.setRemark(cancelReason);
                    cancelToGetOrderInfo(entity);
                }
            }
        })
                .setLayoutRes(R.layout.stub_weight_select, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        // The shared stub_weight_select layout is reused with a cancel-reason
                        // title, and its cost view is hidden.
                        final TextView tv_weight_cancel = (TextView) v.findViewById(R.id.tv_weight_cancel);
                        final TextView tv_weight_confirm = (TextView) v.findViewById(R.id.tv_weight_confirm);
                        TextView tv_middle_title = (TextView) v.findViewById(R.id.tv_middle_title);
                        tv_middle_title.setText(R.string.select_cancel_order_reason);
                        TextView base_fee = (TextView) v.findViewById(R.id.tv_weight_cost);
                        base_fee.setVisibility(View.GONE);
                        tv_weight_confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData passes the current selection to onOptionsSelect,
                                // which runs the cancel before the picker closes. The cancel
                                // button only dismisses the picker.
                                cancelReasonPickerView.returnData();
                                cancelReasonPickerView.dismiss();
                            }
                        });
                        tv_weight_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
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
        // Passing a single list gives a one-column picker.
        cancelReasonPickerView.setPicker(orderCancelReasonEntities);
        cancelReasonPickerView.show();
    }

    private void refreashToGetOrderInfo(int refreshType) {
        // Before onActivityCreated there is no presenter, so calls made then are silently skipped.
        if (mPresenter != null) {
            mPresenter.initOrderBaseData(currentPage, perpage, refreshType, "sender", 20);
        }
    }

    private void cancelToGetOrderInfo(OrderBaseEntity entity) {
        if (mPresenter != null) {
            mPresenter.cancelOrderBaseEntity(entity);
        }
    }

    @Override
    public void updateOrderBaseListData(List<OrderBaseEntity> dataSources, int refreshType, PagerEntity pagerEntity) {
        // The load finished, so a later showError must not roll back this page.
        loadingMore = false;
        // totalCount changes only when the page has data; an empty first page clears the rows.
        if (dataSources != null && dataSources.size() > 0) {
            tvEmptyShow.setVisibility(View.GONE);
            totalCount = pagerEntity.getTotalCount();
            // refreshType 0 replaces the rows and any other value appends them. For example, a
            // load-more of page 2 adds its 10 rows after the first 10.
            if (refreshType == 0) {
                toOrderGetInfoList.clear();
            }
            toOrderGetInfoList.addAll(dataSources);
            adapter.notifyDataSetChanged();
        } else {
            // An empty appended page keeps the existing rows. The empty text shows only if no rows
            // remain.
            if (refreshType == 0) {
                toOrderGetInfoList.clear();
                adapter.notifyDataSetChanged();
            }
            tvEmptyShow.setVisibility(toOrderGetInfoList.isEmpty() ? View.VISIBLE : View.GONE);
        }
        // The refresh or load indicator is stopped whatever the outcome.
        mRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void updateCancelOrderBaseEntity(OrderBaseEntity entity) {
        // Ids are strings parsed as integers, and a non-numeric id throws NumberFormatException.
        // The comparison unboxes the Integer, so values are compared numerically. If several rows
        // match, the last one is kept.
        int id = Integer.valueOf(entity.getId());
        OrderBaseEntity csncelEntity = null;
        for (OrderBaseEntity orderBaseEntity : toOrderGetInfoList) {
            if (Integer.valueOf(orderBaseEntity.getId()) == id) {
                csncelEntity = orderBaseEntity;
            }
        }
        // If the cancelled order is no longer in the list, for example after a refresh, nothing
        // changes.
        if (csncelEntity != null) {
            toOrderGetInfoList.remove(csncelEntity);
            adapter.notifyDataSetChanged();
            if (toOrderGetInfoList.isEmpty()) {
                tvEmptyShow.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void updateStartSendOrDeliveryOrderBaseEntity(OrderBaseEntity entity) {

    }

    @Override
    public void updateOrderBaseEntityByRequire(OrderBaseEntity entity) {

    }

    @Override
    public void showError(String message) {
        ToastUtils.showShort(getActivity(), message);
        // Undoes the load-more increment. For example, page 3 fails, currentPage returns to 2, and
        // the next load-more asks for page 3 again.
        if (loadingMore) {
            currentPage--;
            loadingMore = false;
        }
        mRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from other requests and results without data are ignored. resultCode is not
        // checked, so any returned entity removes its row.
        if(requestCode!=REQUEST_CODE || data==null){
            return;
        }
        OrderBaseEntity entity=(OrderBaseEntity)data.getSerializableExtra("OrderBaseEntity");
        int position=-1;
        for (int i=0;i<toOrderGetInfoList.size();i++){
            // Here ids are compared as strings, and only the first matching row is removed.
            if(entity.getId().equals(toOrderGetInfoList.get(i).getId())){
                position=i;
                break;
            }
        }
        if(position!=-1){
            toOrderGetInfoList.remove(position);
            adapter.notifyDataSetChanged();;
            if(toOrderGetInfoList.isEmpty()){
                tvEmptyShow.setVisibility(View.VISIBLE);
            }
        }
    }
}
