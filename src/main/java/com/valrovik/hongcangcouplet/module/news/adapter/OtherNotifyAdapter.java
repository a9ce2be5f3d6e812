package com.valrovik.hongcangcouplet.module.news.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrovik.hongcangcouplet.R;
import com.valrovik.hongcangcouplet.common.OnRecyclerViewItemClickListener;
import com.valrovik.hongcangcouplet.module.news.entity.NotificationEntity;

import java.util.List;

/**
 * Shows each NotificationEntity as a stub_other_notify_item row with title, content, time, an
 * unread dot and a delete icon. Row taps and delete taps both go to the listener set through
 * setOnRecycleViewItemClickListener.
 */
public class OtherNotifyAdapter extends RecyclerView.Adapter {
    private final String TAG = OtherNotifyAdapter.class.getSimpleName();
    private List<NotificationEntity> otherNotifyInfoList;
    private OnRecyclerViewItemClickListener itemClickListener;

    public OtherNotifyAdapter(List<NotificationEntity> otherNotifyInfoList) {
        this.otherNotifyInfoList = otherNotifyInfoList;
    }

    public void setOnRecycleViewItemClickListener(OnRecyclerViewItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Replaces the list reference rather than copying it, then redraws every row. A null list is
     * allowed and shows zero rows.
     */
    public void refreshData(List<NotificationEntity> otherNotifyInfoList) {
        this.otherNotifyInfoList = otherNotifyInfoList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.stub_other_notify_item, viewGroup, false);
        RecyclerView.ViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int i) {
        MyViewHolder myViewHolder = (MyViewHolder) viewHolder;
        myViewHolder.tvNotifyTitle.setText(otherNotifyInfoList.get(i).getTitle());
        myViewHolder.tvNotifyInfo.setText(otherNotifyInfoList.get(i).getContent());
        myViewHolder.tvNotifyTime.setText(otherNotifyInfoList.get(i).getCreated_at());
        // Only is_read == 0 counts as unread; any other value hides the dot. INVISIBLE keeps the
        // dot's space, so the text does not shift between read and unread rows.
        if (otherNotifyInfoList.get(i).getIs_read() == 0) {
            myViewHolder.viewRedReadFlag.setVisibility(View.VISIBLE);
        } else {
            myViewHolder.viewRedReadFlag.setVisibility(View.INVISIBLE);
        }
        // A new listener is set on every bind, so a recycled holder never keeps the index from its
        // previous row. The index i is fixed when the row is bound.
        myViewHolder.ivNotifyDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the click happens, so it must be set before any row
                // can be tapped.
                itemClickListener.onItemDeleteClick(v,i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return otherNotifyInfoList == null ? 0 : otherNotifyInfoList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView ivNotifyDel;
        TextView tvNotifyTitle, tvNotifyInfo, tvNotifyTime;
        View viewRedReadFlag;

        public MyViewHolder(View itemView) {
            super(itemView);
            ivNotifyDel = itemView.findViewById(R.id.iv_notify_del);
            tvNotifyTitle = itemView.findViewById(R.id.tv_notify_title);
            tvNotifyTime = itemView.findViewById(R.id.tv_notify_time);
            tvNotifyInfo = itemView.findViewById(R.id.tv_notify_info);
            viewRedReadFlag = itemView.findViewById(R.id.view_red_read_flag);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition is taken at click time, so it follows inserts and removals made
            // after the bind.
            itemClickListener.onItemClick(v, getAdapterPosition());
        }
    }


}
