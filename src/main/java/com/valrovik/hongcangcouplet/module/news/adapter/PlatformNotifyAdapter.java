package com.valrovik.hongcangcouplet.module.news.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valrovik.hongcangcouplet.R;
import com.valrovik.hongcangcouplet.common.OnRecyclerViewItemClickListener;
import com.valrovik.hongcangcouplet.module.news.entity.NotificationEntity;

import java.util.List;

/**
 * Shows each NotificationEntity as a stub_platform_notify_item row: an icon loaded from the
 * entity's content, with the title and time beside it.
 */
public class PlatformNotifyAdapter extends RecyclerView.Adapter {

    private final String TAG = PlatformNotifyAdapter.class.getSimpleName();
    private List<NotificationEntity> platformNotifyInfoList;
    private Context mContext;
    private OnRecyclerViewItemClickListener itemClickListener;

    public PlatformNotifyAdapter(List<NotificationEntity> platformNotifyInfoList) {
        this.platformNotifyInfoList = platformNotifyInfoList;
    }

    public void setOnRecycleViewItemClickListener(OnRecyclerViewItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void refreshData(List<NotificationEntity> platformNotifyInfoList) {
        this.platformNotifyInfoList = platformNotifyInfoList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Kept for Glide in onBindViewHolder. A holder is always created before it is bound, so
        // this is set by the first bind.
        mContext = viewGroup.getContext();
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.stub_platform_notify_item, viewGroup, false);
        RecyclerView.ViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        MyViewHolder myViewHolder = (MyViewHolder) viewHolder;
        // The content field is used as an image URL here, not as display text.
        String image_url = platformNotifyInfoList.get(i).getContent();
        // The load is asynchronous. Reusing the same ImageView target lets Glide drop the previous
        // load when a holder is recycled.
        Glide.with(mContext).load(image_url).into(myViewHolder.ivPlatformNotifyIcon);
        myViewHolder.tvPlatformNotifyDes.setText(platformNotifyInfoList.get(i).getTitle());
        myViewHolder.tvPlatformNotifyTime.setText(platformNotifyInfoList.get(i).getCreated_at());
    }

    @Override
    public int getItemCount() {
        // A null list from the constructor or refreshData shows zero rows.
        return platformNotifyInfoList == null ? 0 : platformNotifyInfoList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView ivPlatformNotifyIcon;
        TextView tvPlatformNotifyTime, tvPlatformNotifyDes;

        public MyViewHolder(View itemView) {
            super(itemView);
            ivPlatformNotifyIcon = itemView.findViewById(R.id.iv_platform_notify_icon);
            tvPlatformNotifyDes = itemView.findViewById(R.id.tv_platform_notify_des);
            tvPlatformNotifyTime = itemView.findViewById(R.id.tv_platform_notify_time);
            tvPlatformNotifyTime = itemView.findViewById(R.id.tv_platform_notify_time);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The listener is read at click time, so it must be set before any row can be tapped.
            itemClickListener.onItemClick(v, getAdapterPosition());
        }
    }
}
