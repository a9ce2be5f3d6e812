/*
 * Shows a list of order images in a RecyclerView. Glide loads each row's image from the item's mid
 * value. Row clicks go to one listener, which is handed to each holder when the holder is created.
 */
package com.valrovik.hongcangcouplet.module.senderorder.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.valrovik.hongcangcouplet.R;
import com.valrovik.hongcangcouplet.common.OnRecyclerViewItemClickListener;
import com.valrovik.hongcangcouplet.module.senderorder.entity.OrderBaseEntity;

import java.util.List;

/**
 * 查看图片 - 适配器
 */
public class CheckImgAdapter extends RecyclerView.Adapter{

    private List<OrderBaseEntity.ImagesBean> list;
    private int screenWidth;
    private int rv_width;
    private OnRecyclerViewItemClickListener itemClickListener;
    private Context mContext;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // onBindViewHolder reuses the context kept here, so binding depends on this adapter having
        // created at least one holder.
        mContext = viewGroup.getContext();
        View groupView = LayoutInflater.from(mContext).inflate(R.layout.item_picture_view, viewGroup, false);
        // The listener is copied into the holder at this point, so
        // setOnRecycleViewItemClickListener must be called before holders are created for their
        // clicks to reach it.
        RecyclerView.ViewHolder viewHolder = new MyViewHolder(groupView,itemClickListener);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        MyViewHolder holder = (MyViewHolder) viewHolder;
        Glide.with(mContext).load(list.get(i).getMid()).into(holder.imageView);

    }

    @Override
    public int getItemCount() {
        // Counts the list passed to the constructor directly, since the adapter keeps no copy of
        // it.
        return list.size();
    }

    public CheckImgAdapter(List<OrderBaseEntity.ImagesBean> list,int screenWidth) {
        this.list = list;
        this.screenWidth = screenWidth;
    }

    public void setOnRecycleViewItemClickListener(OnRecyclerViewItemClickListener listener) {
        itemClickListener = listener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView imageView;
        private OnRecyclerViewItemClickListener itemClickListener;

        public MyViewHolder(View itemView, OnRecyclerViewItemClickListener listener) {
            super(itemView);
            this.itemClickListener = listener;
            imageView = (ImageView) itemView.findViewById(R.id.check_picture_img);
            itemView.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            // Passes the holder's position to the listener as the index of the clicked item.
            itemClickListener.onItemClick(v, getPosition());
        }
    }
}
