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
 * Uses the platform notification row layout and treats content as an icon URL. Each holder keeps
 * the listener that was current when it was created.
 */
public class ReceiverNotifyAdapter extends RecyclerView.Adapter {

    private final String TAG = ReceiverNotifyAdapter.class.getSimpleName();
    private List<NotificationEntity> platformNotifyInfoList;
    private Context context;
    private OnRecyclerViewItemClickListener itemClickListener;

    public ReceiverNotifyAdapter(List<NotificationEntity> platformNotifyInfoList) {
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
        context = viewGroup.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.stub_platform_notify_item, viewGroup, false);
        // The holder copies the listener now. A listener set later through
        // setOnRecycleViewItemClickListener reaches only holders created after that call.
        RecyclerView.ViewHolder viewHolder = new MyViewHolder(view, itemClickListener);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        MyViewHolder myViewHolder = (MyViewHolder) viewHolder;
        // The content field is used as an image URL, loaded asynchronously into the icon.
        String image_url = platformNotifyInfoList.get(i).getContent();
        Glide.with(context).load(image_url).into(myViewHolder.ivPlatformNotifyIcon);
        myViewHolder.tvPlatformNotifyDes.setText(platformNotifyInfoList.get(i).getTitle());
        myViewHolder.tvPlatformNotifyTime.setText(platformNotifyInfoList.get(i).getCreated_at());
    }

    @Override
    public int getItemCount() {
        // There is no null check, so the constructor and refreshData must receive a non-null list.
        return platformNotifyInfoList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView ivPlatformNotifyIcon;
        TextView tvPlatformNotifyTime, tvPlatformNotifyDes;
        private OnRecyclerViewItemClickListener itemClickListener;

        public MyViewHolder(View itemView, OnRecyclerViewItemClickListener itemClickListener) {
            super(itemView);
            this.itemClickListener = itemClickListener;
            ivPlatformNotifyIcon = itemView.findViewById(R.id.iv_platform_notify_icon);
            tvPlatformNotifyDes = itemView.findViewById(R.id.tv_platform_notify_des);
            tvPlatformNotifyTime = itemView.findViewById(R.id.tv_platform_notify_time);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Uses the listener this holder captured, with the position it has at click time.
            itemClickListener.onItemClick(v, getPosition());
        }
    }
}
