/*
 * Lists orders in a RecyclerView and fills each row with the serial number, time, recipient,
 * phone, total and address. The itemBtnType given to the constructor is applied once in each
 * holder's constructor. It sets the action button's text and background, or hides the price and
 * the button, so all rows share one mode. Row taps go to onItemClick and action-button taps go to
 * onItemEditClick, on the listener set beforehand.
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
 * 订单列表 - 适配器
 */
public class OrderBaseAdapter extends RecyclerView.Adapter {

    /**
     * Every MyViewHolder constructor reads this value; the switch there shows what each value from
     * 0 to 8 does.
     */
    private int itemBtnType;// 决定操作按钮的文字和显示
    private List<OrderBaseEntity> list;
    private OnRecyclerViewItemClickListener itemClickListener;

    public OrderBaseAdapter(List<OrderBaseEntity> list, int itemBtnType) {
        this.list = list;
        this.itemBtnType = itemBtnType;
    }

    public void setOnRecycleViewItemClickListener(OnRecyclerViewItemClickListener listener) {
        itemClickListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View groupView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_order_view, viewGroup, false);
        RecyclerView.ViewHolder viewHolder = new MyViewHolder(groupView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        MyViewHolder holder = (MyViewHolder) viewHolder;
        holder.orderNo.setText(list.get(i).getSerial_no());
        holder.time.setText(list.get(i).getCreated_at());
        holder.name.setText(list.get(i).getRec_name());
        holder.phoneNo.setText(list.get(i).getRec_telephone());
        // The total gets a yuan-sign prefix, so an item whose total is 25 shows as ￥25.
        holder.price.setText("￥"+list.get(i).getTotal());
        holder.address.setText(list.get(i).getRec_address());
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows instead of failing.
        return list != null && list.size() > 0 ? list.size() : 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView orderNo;// 订单号
        TextView name;// 用户姓名
        TextView phoneNo;// 用户手机号
        TextView address;// 用户收货地址
        TextView price;// 金额
        TextView time;// 下单时间
        TextView tv_btn;// 操作按钮
        RelativeLayout orderItemBtnCancel;// 操作按钮布局

        public MyViewHolder(View itemView) {
            super(itemView);
            this.orderNo = (TextView) itemView.findViewById(R.id.order_no);
            this.name = (TextView) itemView.findViewById(R.id.order_user_name);
            this.phoneNo = (TextView) itemView.findViewById(R.id.order_user_phoneNO);
            this.address = (TextView) itemView.findViewById(R.id.order_user_address);
            this.price = (TextView) itemView.findViewById(R.id.order_price);
            this.time = (TextView) itemView.findViewById(R.id.order_time);
            this.tv_btn = (TextView) itemView.findViewById(R.id.tv_item_btn);
            this.orderItemBtnCancel = (RelativeLayout) itemView.findViewById(R.id.order_itemBtn_cancel);
            // Types 0 and 1 show 取消订单 (cancel order) on bg_order_btn. Type 4 shows 开始送件 (start
            // delivery) and type 5 shows 确认送达 (confirm delivery), both on bg_order_cancel_btn.
            // Types 2, 3 and 6 hide the button layout, and types 7 and 8 also hide the price. Any
            // other value leaves the layout as inflated.
            switch (itemBtnType) {
                case 0:
                case 1:
                    tv_btn.setText("取消订单");
                    tv_btn.setBackgroundResource(R.drawable.bg_order_btn);
                    break;
                case 2:
                case 3:
                case 6:
                    orderItemBtnCancel.setVisibility(View.GONE);
                    break;
                case 4:
                    tv_btn.setText("开始送件");
                    tv_btn.setBackgroundResource(R.drawable.bg_order_cancel_btn);
                    break;
                case 5:
                    tv_btn.setText("确认送达");
                    tv_btn.setBackgroundResource(R.drawable.bg_order_cancel_btn);
                    break;
                case 7:
                case 8:
                    price.setVisibility(View.GONE);
                    orderItemBtnCancel.setVisibility(View.GONE);
                    break;
            }
            itemView.setOnClickListener(this);
            // The action button has its own listener, so a tap on it reports onItemEditClick
            // rather than the row's onItemClick.
            tv_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemEditClick(v, getAdapterPosition());
                }
            });
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition gives the item's current position in the adapter, read at tap
            // time rather than fixed when the holder was created.
            itemClickListener.onItemClick(v, getAdapterPosition());
        }
    }
}
