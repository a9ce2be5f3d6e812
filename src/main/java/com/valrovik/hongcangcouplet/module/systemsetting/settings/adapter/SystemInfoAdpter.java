/*
 * Lists settings rows, each with a title and an optional hint, and reports taps to an optional
 * listener. The adapter keeps the caller's list by reference. Row views are recycled, so every
 * bind sets both text views. A click is turned into the holder's current adapter position before
 * it reaches the listener.
 */
package com.valrovik.hongcangcouplet.module.systemsetting.settings.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrovik.hongcangcouplet.R;
import com.valrovik.hongcangcouplet.common.OnRecyclerViewItemClickListener;
import com.valrovik.hongcangcouplet.module.systemsetting.settings.model.ItemEntry;

import java.util.ArrayList;

public class SystemInfoAdpter extends RecyclerView.Adapter<SystemInfoAdpter.SystemInfoViewHolder> {
    private static final String TAG = SystemInfoAdpter.class.getSimpleName();
    private ArrayList<ItemEntry> mSystemInfoDatas = null;
    /**
     * Optional; while it is null, taps are ignored.
     */
    private OnRecyclerViewItemClickListener listener;

    public SystemInfoAdpter(ArrayList<ItemEntry> datas){
        mSystemInfoDatas = datas;
    }

    public void setOnRecycleViewItemClickListener(OnRecyclerViewItemClickListener listener){
        this.listener = listener;
    }

    @Override
    public SystemInfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view, null, false);

        return new SystemInfoViewHolder(v);
    }

    @Override
    public void onBindViewHolder(SystemInfoViewHolder holder, int position) {

        String name = mSystemInfoDatas.get(position).name;
        holder.titleName.setText(name);
        String hint = mSystemInfoDatas.get(position).hint;
        // A null or empty hint is written as "" rather than skipped, because a recycled holder
        // would otherwise keep the previous row's hint, such as a cache size.
        if(!TextUtils.isEmpty(hint)) {
            holder.hintName.setText(hint);
        } else {
            holder.hintName.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return mSystemInfoDatas==null?0:mSystemInfoDatas.size();
    }

    class SystemInfoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        TextView titleName;
        TextView hintName;
        public SystemInfoViewHolder(View itemView) {
            super(itemView);

            titleName = itemView.findViewById(R.id.item_title);
            hintName = itemView.findViewById(R.id.item_hint);

            // The whole row is the click target, and the holder handles the click itself.
            itemView.setClickable(true);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if(listener != null) {

                // Read at click time rather than stored at bind time, so it follows moved rows. It
                // can be RecyclerView.NO_POSITION (-1) while the adapter has pending changes, and
                // it is passed on unchanged.
                int position = getAdapterPosition();
                listener.onItemClick(v, position);
            }
        }
    }
}
