/*
 * Feeds a RecyclerView of successful friend invites. Row 0 is a header layout the caller supplies,
 * an optional footer layout sits last once it is set, and each row between them shows one
 * InviteBaseEntity. getItemCount, getItemViewType and onBindViewHolder share the header offset and
 * the footer test mFooterViewRes != 0, so they must change together. Header and footer rows both
 * use the plain HeaderViewHolder. Content rows use InviteSuccessViewHolder, which gets the avatar
 * through Glide and the nickname, time and amount as text. Whole lists are swapped through
 * refreshData.
 */
package com.valrovik.hongcangcouplet.module.popularize.adapter;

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
import com.valrovik.hongcangcouplet.module.popularize.eneity.InviteBaseEntity;

import java.util.List;

/**
 * 邀请好友成功信息列表的适配器
 *
 */

public class InviteSuccessInfoAdpter extends RecyclerView.Adapter {
    private static final String TAG = InviteSuccessInfoAdpter.class.getSimpleName();
    /**
     * Held by reference and read on every count and bind; content row n reads index n - 1.
     */
    private List<InviteBaseEntity> infoList;
    private Context mContext;
    private int mHeaderViewRes;
    /**
     * Zero means no footer; any nonzero layout id adds one trailing row and is inflated for
     * TYPE_FOOTER.
     */
    private int mFooterViewRes;
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_CONTENT_ITEM = 1;
    public static final int TYPE_FOOTER = 2;
    private OnRecyclerViewItemClickListener itemClickListener;

    public void setOnRecycleViewItemClickListener(OnRecyclerViewItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public InviteSuccessInfoAdpter(List<InviteBaseEntity> infoList, Context context) {
        this.infoList = infoList;
        mContext = context;
    }

    public void setmHeaderView(int headerView) {
        // onCreateViewHolder inflates this layout for TYPE_HEADER, so it must be a real layout id
        // before the first header row is created.
        mHeaderViewRes = headerView;
        notifyItemInserted(0);
    }

    public void setmFooterView(int footerView) {
        // The footer test is already true at this point, so getItemCount includes the footer and
        // getItemCount() - 1 is its new position; with 3 entries that is row 4.
        mFooterViewRes = footerView;
        notifyItemInserted(getItemCount() - 1);
    }
    //刷新数据
    public void refreshData(List<InviteBaseEntity> infoList) {
        // Swaps the list reference and redraws every row; the header and any footer keep their
        // places around the new entries.
        this.infoList = infoList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the header, and the last position is the footer once one is set.
        // Every other position maps to infoList index position - 1.
        if (position == 0) {
            return TYPE_HEADER;
        } else if (mFooterViewRes != 0 && position == getItemCount() - 1) {
            return TYPE_FOOTER;
        } else {
            return TYPE_CONTENT_ITEM;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(mHeaderViewRes, parent, false);
            return new HeaderViewHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(mFooterViewRes, parent, false);
            return new HeaderViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.stub_invite_recycler_view_item, parent, false);
            return new InviteSuccessViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) != TYPE_CONTENT_ITEM) {
            // The header and footer rows carry no data to bind.
            HeaderViewHolder viewHolder = (HeaderViewHolder) holder;
        } else {
            InviteSuccessViewHolder viewHolder = (InviteSuccessViewHolder) holder;
            // Entries with no avatar object skip the Glide load; otherwise the avatar's small
            // image goes into the head-portrait view.
            if (infoList.get(position - 1).getAvatar() != null) {
                Glide.with(mContext).load(infoList.get(position - 1).getAvatar().getSmall()).into(viewHolder.ivHeadPortrait);
            }
            viewHolder.tvNick.setText(infoList.get(position - 1).getNickname());
            viewHolder.tvGetInviteTime.setText(infoList.get(position - 1).getCreated_at());
            viewHolder.tvGetAward.setText(infoList.get(position - 1).getMoney());
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the header, so an empty list still shows a single header row, plus
        // one more for the footer once it is set.
        return infoList.size() + 1 + (mFooterViewRes != 0 ? 1 : 0);
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Keeps the four child views of the shared invite item layout, found once when the holder is
     * created.
     */
    public class InviteSuccessViewHolder extends RecyclerView.ViewHolder {
        ImageView ivHeadPortrait;
        TextView tvNick;
        TextView tvGetInviteTime;
        TextView tvGetAward;
        public InviteSuccessViewHolder(View itemView) {
            super(itemView);
            ivHeadPortrait = itemView.findViewById(R.id.iv_head_portrait);
            tvNick = itemView.findViewById(R.id.tv_nick);
            tvGetInviteTime = itemView.findViewById(R.id.tv_get_invite_time);
            tvGetAward = itemView.findViewById(R.id.tv_get_award);
        }
    }
}
