/*
 * Shows invoice records in a RecyclerView with the taker, phone, date, amount and address of each
 * entry. Each row's background reflects its status string. The adapter stores the caller's list by
 * reference and reads it on every bind. A click listener is set by the caller before rows exist
 * and is captured per holder, and row taps report the tapped view and adapter position to it.
 */
package com.valrovik.hongcangcouplet.module.debitnote.debitemanager.debitrecord.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrovik.hongcangcouplet.R;
import com.valrovik.hongcangcouplet.common.OnRecyclerViewItemClickListener;
import com.valrovik.hongcangcouplet.module.debitnote.debitemanager.debitrecord.entity.DebitRecordEntity;

import java.util.List;

public class DebitRecordAdapter extends RecyclerView.Adapter{

    private final String TAG = DebitRecordAdapter.class.getSimpleName();
    private List<DebitRecordEntity> debitRecordInfos;
    private OnRecyclerViewItemClickListener itemClickListener;

    //实例化数据适配器
    public DebitRecordAdapter(List<DebitRecordEntity> debitRecordInfos) {
        this.debitRecordInfos = debitRecordInfos;
    }

    /**
     * 设置事件监听
     */
    public void setOnRecycleViewItemClickListener(OnRecyclerViewItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View groupView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.debitrecord_recyclerview_item, viewGroup, false);
        RecyclerView.ViewHolder viewHolder = new MyViewHolder(groupView, itemClickListener);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        final MyViewHolder holder = (MyViewHolder) viewHolder;
        holder.tvCheckTaker  .setText(debitRecordInfos.get(position).getName());
        holder.tvTelephone.setText(debitRecordInfos.get(position).getPhone());
        holder.tvInvoiceDate.setText(debitRecordInfos.get(position).getCreated_at());
        holder.tvInvoiceAmount.setText(debitRecordInfos.get(position).getMoney());
        holder.tvAddress.setText(debitRecordInfos.get(position).getAddress());
        String invoiceRecord = debitRecordInfos.get(position).getStatus();
        // Status "1" selects already_send. "0", empty, null or any other value falls to
        // await_send; e.g. "2" shows await_send.
        if(!TextUtils.isEmpty(invoiceRecord) && invoiceRecord.equals("1")) {
            holder.rlInvoiceParentBg.setBackgroundResource(R.drawable.already_send);
        } else if(!TextUtils.isEmpty(invoiceRecord) && invoiceRecord.equals("0")) {
            holder.rlInvoiceParentBg.setBackgroundResource(R.drawable.await_send);
        } else {
            holder.rlInvoiceParentBg.setBackgroundResource(R.drawable.await_send);
        }
    }

    @Override
    public int getItemCount() {
        // Requires a non-null list, unlike a null-checked count; a null list throws here.
        return debitRecordInfos.size();
    }

    /**
     * 内部类
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView tvCheckTaker;
        TextView tvTelephone;
        TextView tvInvoiceAmount;
        TextView tvInvoiceDate;
        TextView tvAddress;
        /**
         * Its background, not a text field, carries the record status.
         */
        RelativeLayout rlInvoiceParentBg;
        private OnRecyclerViewItemClickListener itemClickListener;

        public MyViewHolder(View itemView,OnRecyclerViewItemClickListener itemClickListener) {
            super(itemView);
            this.itemClickListener=itemClickListener;
            rlInvoiceParentBg = itemView.findViewById(R.id.rl_invoice_parent_bg);
            tvCheckTaker = itemView.findViewById(R.id.tv_check_taker);
            tvTelephone = itemView.findViewById(R.id.tv_telephone);
            tvInvoiceAmount = itemView.findViewById(R.id.tv_invoice_amount);
            tvInvoiceDate = itemView.findViewById(R.id.tv_invoice_date);
            tvAddress = itemView.findViewById(R.id.tv_address);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position comes from getAdapterPosition and is -1 while a removal is pending
            // layout. A listener must have been set before this holder was built, otherwise this
            // throws NullPointerException.
            itemClickListener.onItemClick(v, getAdapterPosition());
        }
    }
}
