/*
 * Binds a list of wallet detail entries into RecyclerView rows, each showing the entry's time,
 * event and money. onCreateViewHolder inflates the row layout into a MyViewHolder, which looks up
 * its three TextViews once and handles its own row's clicks. onBindViewHolder then fills those
 * views from the entry at the bound position. Clicks go, with the adapter position, to whatever
 * listener was set through setOnRecycleViewItemClickListener.
 */
package com.valrovik.hongcangcouplet.module.notecase.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrovik.hongcangcouplet.R;
import com.valrovik.hongcangcouplet.common.OnRecyclerViewItemClickListener;
import com.valrovik.hongcangcouplet.module.news.adapter.OtherNotifyAdapter;
import com.valrovik.hongcangcouplet.module.notecase.entity.WalletDetailEntity;

import java.util.List;

public class WalletDetailAdapter extends RecyclerView.Adapter
{
    private final String TAG = OtherNotifyAdapter .class.getSimpleName();

    /**
     * Held by reference, so later changes by the caller show up once the adapter is notified.
     */
    private List<WalletDetailEntity> otherNotifyInfoList;

    private OnRecyclerViewItemClickListener itemClickListener;

    public WalletDetailAdapter(List<WalletDetailEntity> otherNotifyInfoList) {
        this.otherNotifyInfoList = otherNotifyInfoList;
    }

    public void setOnRecycleViewItemClickListener(OnRecyclerViewItemClickListener listener) {
        itemClickListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Passing false for attachToRoot lets RecyclerView attach the row itself while still using
        // the parent's layout params.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.wallet_detail_item, viewGroup, false);
        RecyclerView.ViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only creates MyViewHolder.
        MyViewHolder holder = (MyViewHolder) viewHolder;

        holder.walletTime.setText(otherNotifyInfoList.get(i).getCreated_at());
        holder.walletEvent.setText(otherNotifyInfoList.get(i).getEvent());
        holder.walletMoney.setText(otherNotifyInfoList.get(i).getMoney());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so an adapter built before data arrives shows no rows.
        return otherNotifyInfoList == null ? 0 : otherNotifyInfoList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        TextView walletTime;
        TextView walletEvent;
        TextView walletMoney;

        public MyViewHolder(View itemView)
        {
            super(itemView);
            walletTime = (TextView)itemView.findViewById(R.id.wallet_detail_item_time);
            walletEvent = (TextView)itemView.findViewById(R.id.wallet_detail_item_event);
            walletMoney = (TextView)itemView.findViewById(R.id.wallet_detail_item_money);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Clicks made before a listener is set are ignored.
            if (itemClickListener != null) {
                itemClickListener.onItemClick(view, getAdapterPosition());
            }
        }
    }
}
