/*
 * RecyclerView adapter showing point-of-interest search results, one row per PoiInfo with its name
 * and address. It reads the list it was given in place and reports taps through an optional
 * listener set after construction.
 */
package com.valrovik.hongcangcouplet.module.addressmanager.domesticaddress.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.valrovik.hongcangcouplet.R;
import com.valrovik.hongcangcouplet.common.OnRecyclerViewItemClickListener;

import java.util.ArrayList;

/**
 * POI搜索结果列表，显示名称和地址
 */
public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.SearchViewHolder> {

    private ArrayList<PoiInfo> mDatas;
    private OnRecyclerViewItemClickListener listener;

    public SearchAdapter(ArrayList<PoiInfo> datas) {
        // Keeps the caller's list itself, not a copy, so the caller must change it and then notify
        // this adapter.
        mDatas = datas;
    }

    public void setOnRecycleViewItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public SearchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.stub_search_poi_item, parent, false);
        return new SearchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final SearchViewHolder holder, int position) {
        PoiInfo info = mDatas.get(position);
        holder.tvName.setText(info.name);
        holder.tvAddress.setText(info.address);
        // The click listener is re-created on every bind, so a recycled row always reports through
        // the listener current at tap time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // getAdapterPosition is read at tap time rather than using the bound position,
                    // so rows that shifted after insertions report their current index, which can
                    // be RecyclerView.NO_POSITION (-1) during a layout change.
                    listener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, giving zero rows instead of a NullPointerException.
        return mDatas == null ? 0 : mDatas.size();
    }

    class SearchViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvAddress;

        public SearchViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_poi_name);
            tvAddress = (TextView) itemView.findViewById(R.id.tv_poi_address);
        }
    }
}
