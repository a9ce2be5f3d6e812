/*
 * Shows a list of debit orders in a RecyclerView, one row per entity, with a checkbox driven by
 * each order's flag. The caller supplies the list and keeps ownership of it, since the adapter
 * stores the reference it is given. The caller also sets the click listener, which each holder
 * captures when it is created. A row tap reports the view and adapter position back to that
 * listener. The caller can then change an entity's flag and call refreshItemData so that only that
 * row rebinds.
 */
package com.valrovik.hongcangcouplet.module.debitnote.debitemanager.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.valrovik.hongcangcouplet.R;
import com.valrovik.hongcangcouplet.common.OnRecyclerViewItemClickListener;
import com.valrovik.hongcangcouplet.module.debitnote.debitemanager.entity.DebitOrderEntity;

import java.util.ArrayList;
import java.util.List;

public class DebitManagerAdapter extends RecyclerView.Adapter {

    private final String TAG = DebitManagerAdapter.class.getSimpleName();
    /**
     * The empty default is replaced by the constructor argument, which may be null; getItemCount
     * then reports 0.
     */
    private List<DebitOrderEntity> debitOrderEntities = new ArrayList<>();
    private OnRecyclerViewItemClickListener itemClickListener;

    public DebitManagerAdapter(List<DebitOrderEntity> debitOrderEntities) {
        this.debitOrderEntities = debitOrderEntities;
    }

    /**
     *设置适配器条目点击事件用户回调方法监听
     */
    public void setOnRecycleViewItemClickListener(OnRecyclerViewItemClickListener itemClickListener){
        this.itemClickListener=itemClickListener;
    }

    /**
     * 刷新条目
     */
    public void refreshItemData(int position) {
        // Triggers onBindViewHolder for that position only; e.g. after flipping order 3's flag to
        // 1, row 3 redraws with its box checked.
        notifyItemChanged(position);//刷新条目
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View groupView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.debitmaneger_recyclerview_item, viewGroup, false);
        RecyclerView.ViewHolder viewHolder = new MyViewHolder(groupView, itemClickListener);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        final MyViewHolder holder = (MyViewHolder) viewHolder;
        holder.tvOrderNum.setText(debitOrderEntities.get(position).getSerial_no());
        holder.tvOrderDate.setText(debitOrderEntities.get(position).getCreated_at());
        holder.tvOrderName.setText(debitOrderEntities.get(position).getSend_name());
        holder.tvOrderPhoneNum.setText(debitOrderEntities.get(position).getSend_telephone());
        holder.tvOrderMoney.setText(debitOrderEntities.get(position).getTotal());
        holder.tvOrderAddress.setText(debitOrderEntities.get(position).getSend_address());
        // Flag 0 unchecks the box and flag 1 checks it. Any other value leaves the box as this
        // recycled holder last showed it.
        int orderSelectFlag = debitOrderEntities.get(position).getOrderFlag();
        Log.i("hgzhgz--->", " orderSelectFlag: " + orderSelectFlag);
        switch (orderSelectFlag) {
            case 0:
                holder.cbSelectStatus.setChecked(false);
                break;
            case 1:
                holder.cbSelectStatus.setChecked(true);
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Null-safe, so a null list shows an empty RecyclerView.
        return debitOrderEntities == null ? 0 : debitOrderEntities.size();
    }

    /**
     * 内部类
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView tvOrderNum;
        TextView tvOrderDate;
        TextView tvOrderName;
        TextView tvOrderPhoneNum;
        TextView tvOrderMoney;
        TextView tvOrderAddress;
        CheckBox cbSelectStatus;
        private OnRecyclerViewItemClickListener itemClickListener;

        public MyViewHolder(View itemView,OnRecyclerViewItemClickListener itemClickListener) {
            super(itemView);
            this.itemClickListener=itemClickListener;
            cbSelectStatus = itemView.findViewById(R.id.cb_select_status);
            tvOrderNum = itemView.findViewById(R.id.tv_order_num);
            tvOrderDate = itemView.findViewById(R.id.tv_order_date);
            tvOrderName = itemView.findViewById(R.id.tv_order_name);
            tvOrderPhoneNum = itemView.findViewById(R.id.tv_order_phone_num);
            tvOrderMoney = itemView.findViewById(R.id.tv_order_money);
            tvOrderAddress = itemView.findViewById(R.id.tv_order_address);
            itemView.setOnClickListener(this);
        }

        /**
         * Lets the click handler reach the row's checkbox directly.
         */
        public CheckBox getCbStatus(){
            return cbSelectStatus;
        }

        @Override
        public void onClick(View v) {
            // The position comes from getAdapterPosition, which is -1 while a removal is pending
            // layout. A listener must have been set before this holder was built, or the call
            // throws NullPointerException.
            itemClickListener.onItemClick(v,getAdapterPosition());
        }
    }
}
