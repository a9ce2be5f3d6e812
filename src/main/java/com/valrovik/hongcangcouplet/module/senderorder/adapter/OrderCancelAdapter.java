/*
 * Lists orders in a RecyclerView with the same row fields as the order list. Its only action is
 * cancelling an order, and the cancelType passed to the constructor decides whether that action is
 * shown or hidden. Each holder applies that choice once, when it is created. Taps on the row and
 * on the cancel text go to onItemClick and onItemEditClick of the listener set beforehand.
 */
package com.valrovik.hongcangcouplet.module.senderorder.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrovik.hongcangcouplet.R;
import com.valrovik.hongcangcouplet.common.OnRecyclerViewItemClickListener;
import com.valrovik.hongcangcouplet.module.senderorder.entity.OrderBaseEntity;

import java.util.List;

/**
 * 取消订单 - 适配器
 */
public class OrderCancelAdapter extends RecyclerView.Adapter {

    private List<OrderBaseEntity> cancelOrderSendInfoList;
    private OnRecyclerViewItemClickListener itemClickListener;

    /**
     * Only each holder's constructor reads this value, so all rows show or hide the cancel layout
     * alike.
     */
    private int cancelType;// 0-显示取消订单按钮，1-隐藏

    public OrderCancelAdapter(List<OrderBaseEntity> cancelOrderSendInfoList, int cancelType) {
        this.cancelOrderSendInfoList = cancelOrderSendInfoList;
        this.cancelType = cancelType;
    }

    public void setOnRecycleViewItemClickListener(OnRecyclerViewItemClickListener listener) {
        itemClickListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Each row inflates item_order_cancel_view without attaching it, so RecyclerView adds it
        // to the parent itself.
        View groupView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_order_cancel_view, viewGroup, false);
        RecyclerView.ViewHolder viewHolder = new MyViewHolder(groupView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        MyViewHolder holder = (MyViewHolder) viewHolder;
        holder.orderNo.setText(cancelOrderSendInfoList.get(i).getSerial_no());
        holder.time.setText(cancelOrderSendInfoList.get(i).getCreated_at());
        holder.name.setText(cancelOrderSendInfoList.get(i).getRec_name());
        holder.phoneNo.setText(cancelOrderSendInfoList.get(i).getRec_telephone());
        // The total is shown as getTotal returns it, with no currency prefix.
        holder.price.setText(cancelOrderSendInfoList.get(i).getTotal());
        holder.address.setText(cancelOrderSendInfoList.get(i).getRec_address());
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows instead of failing.
        return cancelOrderSendInfoList != null && cancelOrderSendInfoList.size() > 0 ? cancelOrderSendInfoList.size() : 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView orderNo;
        TextView name; // 用户姓名
        TextView phoneNo; // 用户手机号
        TextView address; // 用户收货地址
        TextView price;//金额
        TextView time;//时间
        TextView tvCancelOrder;//取消订单btn
        RelativeLayout cancelBtn;//取消订单btn的布局

        public MyViewHolder(View itemView) {
            super(itemView);
            this.orderNo = (TextView) itemView.findViewById(R.id.order_no);
            this.name = (TextView) itemView.findViewById(R.id.order_user_name);
            this.phoneNo = (TextView) itemView.findViewById(R.id.order_user_phoneNO);
            this.address = (TextView) itemView.findViewById(R.id.order_user_address);
            this.price = (TextView) itemView.findViewById(R.id.order_price);
            this.time = (TextView) itemView.findViewById(R.id.order_time);
            this.tvCancelOrder = (TextView) itemView.findViewById(R.id.tv_cancel_order);
            this.cancelBtn = (RelativeLayout) itemView.findViewById(R.id.item_order_cancelBtn);

            // A cancelType other than 0 or 1 leaves the cancel layout's visibility as the inflated
            // layout set it.
            switch (cancelType) {
                case 0:
                    cancelBtn.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    cancelBtn.setVisibility(View.GONE);
                    break;
            }

            itemView.setOnClickListener(this);

            // Only the cancel text gets this listener, which reports onItemEditClick with the
            // current adapter position.
            tvCancelOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemEditClick(v, getAdapterPosition());
                }
            });
        }

        @Override
        public void onClick(View v) {
            // A row tap reports onItemClick with the position read at tap time.
            itemClickListener.onItemClick(v, getAdapterPosition());
        }
    }

}
