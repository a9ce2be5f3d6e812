/*
 * Shows a list of goods-type items as text cells. Each cell's look comes from its isSelect flag.
 * Clicks go to an optional listener, which receives the view and adapter position. The list is
 * held as given, so the caller changes the entities and notifies the adapter to restyle them.
 */
package com.valrovik.hongcangcouplet.module.goodstype.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrovik.hongcangcouplet.R;
import com.valrovik.hongcangcouplet.common.OnRecyclerViewItemClickListener;
import com.valrovik.hongcangcouplet.module.goodstype.entity.GoodsTypeItemEntity;

import java.util.List;

public class GoodsSelectAdapter extends RecyclerView.Adapter{

	/**
	 * Set in onCreateViewHolder and read in onBindViewHolder for colours, so binding relies on at
	 * least one holder having been created first.
	 */
	Context mContext;
	private OnRecyclerViewItemClickListener itemClickListener;
	private List<GoodsTypeItemEntity> list;
	/**
	 * Only stored and returned by getType; it does not change the item count.
	 */
	private int type;

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
		mContext = viewGroup.getContext();
		View groupView = LayoutInflater.from(mContext).inflate(R.layout.item_order_remark, viewGroup, false);
		RecyclerView.ViewHolder viewHolder = new MyViewHolder(groupView);
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
		MyViewHolder holder = (MyViewHolder) viewHolder;
		holder.textView.setText(list.get(i).getName());
		int isSelect = list.get(i).getIsSelect();
		// 0 gives the plain frame with main-font text, and 1 gives the pressed frame with white
		// text. Any other value sets nothing, so a recycled holder keeps its previous styling.
		switch (isSelect) {
			case 0:
				holder.textView.setBackgroundResource(R.drawable.bg_drak_frame);
				holder.textView.setTextColor(mContext.getResources().getColor(R.color.main_font_color));
				break;
			case 1:
				holder.textView.setBackgroundResource(R.drawable.bg_drak_frame_press);
				holder.textView.setTextColor(mContext.getResources().getColor(R.color.white));
				break;

		}

	}

	@Override
	public int getItemCount() {
		// Both branches return list.size(), so a list of 5 gives 5 rows whatever type is; a null
		// list throws here.
		return type == 1 ? list.size() : list.size();
	}

	public GoodsSelectAdapter(List<GoodsTypeItemEntity> list, int type){
		this.list = list;
		this.type = type;
	}

	/**
	 * Optional; clicks are dropped while no listener is set.
	 */
	public void setOnRecycleViewItemClickListener(
			OnRecyclerViewItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	public int getType(){
		return type;
	}


	public class MyViewHolder extends RecyclerView.ViewHolder implements
			View.OnClickListener {
		TextView textView;
		public MyViewHolder(View itemView) {
			super(itemView);
			textView = itemView.findViewById(R.id.item_tv_order_remark);
			itemView.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			if (null != itemClickListener) {
				// getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the item is being
				// removed or the adapter is changing, so the listener should check for it.
				itemClickListener.onItemClick(v, getAdapterPosition());
			}
		}
	}
}
