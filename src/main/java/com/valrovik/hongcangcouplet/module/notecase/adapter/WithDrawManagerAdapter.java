/*
 * Shows withdrawal accounts as RecyclerView rows, styled by account type and filled with the
 * holder name and account number. onBindViewHolder reads each entity's type string and matches it
 * against the two constant keys to choose a background and an icon, then sets the two text fields.
 * Row clicks reach the adapter-level listener through MyViewHolder, with the row's position.
 * getItemCount reads the list directly, so the list must be non-null before the RecyclerView asks
 * for its size.
 */
package com.valrovik.hongcangcouplet.module.notecase.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrovik.hongcangcouplet.R;
import com.valrovik.hongcangcouplet.common.OnRecyclerViewItemClickListener;
import com.valrovik.hongcangcouplet.module.notecase.entity.WithDrawAccountManagerEntity;

import java.util.List;

// 提现账户管理适配器
public class WithDrawManagerAdapter extends RecyclerView.Adapter {

    private final String TAG = WithDrawManagerAdapter.class.getSimpleName();

    private List<WithDrawAccountManagerEntity> withDrawAccountManagerlist;
    private OnRecyclerViewItemClickListener itemClickListener;
    /**
     * These must be compile-time constant strings (final, initialised with a literal) to serve as
     * case labels in the String switch below.
     */
    private final String ALIPAY = "alipay";  // =0
    private final String WECHAT_PAY = "wxpay"; // =1

    public WithDrawManagerAdapter(List<WithDrawAccountManagerEntity> withDrawAccountManagerlist) {
        this.withDrawAccountManagerlist = withDrawAccountManagerlist;
    }

    public void setOnRecycleViewItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.itemClickListener = listener;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 绑定布局,返回 ViewHolder
        View groupView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.withdraw_account_manager_item, parent, false);
        RecyclerView.ViewHolder viewHolder = new MyViewHolder(groupView);
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder viewHolder = (MyViewHolder) holder;
        String accountType = withDrawAccountManagerlist.get(position).getType();
        // A String switch calls hashCode on the value, so a null type throws NullPointerException.
        // A type matching neither key leaves the background and icon untouched, so a recycled
        // holder keeps the previous row's styling.
        switch (accountType) {
            case ALIPAY:
                viewHolder.rlWithdrawAccountItemBg.setBackgroundResource(R.drawable.ali_withdraw_manage);
                viewHolder.ivWithdrawAccountType.setImageResource(R.drawable.ali_withdraw_manage_ic);
                break;
            case WECHAT_PAY:
                viewHolder.rlWithdrawAccountItemBg.setBackgroundResource(R.drawable.wechat_withdraw_manage);
                viewHolder.ivWithdrawAccountType.setImageResource(R.drawable.wechat_withdraw_manage_ic);
                break;
        }

        Log.i("hgzhgz--->", " : " + withDrawAccountManagerlist.get(position).toString());
        //账户姓名
        viewHolder.tvAccountName.setText(withDrawAccountManagerlist.get(position).getFullname());
        //账户手机号
        viewHolder.tvAccountPhoneNum.setText(withDrawAccountManagerlist.get(position).getAcc_number());
    }

    //返回数据条目数量的方法，如果不正确，显示的数量则不对
    @Override
    public int getItemCount() {
        return withDrawAccountManagerlist.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        RelativeLayout rlWithdrawAccountItemBg;
        TextView tvAccountPhoneNum;
        TextView tvAccountName;
        ImageView ivWithdrawAccountType;

        public MyViewHolder(View itemView) {
            super(itemView);
            rlWithdrawAccountItemBg = (RelativeLayout) itemView.findViewById(R.id.rl_withdraw_account_item_bg);
            ivWithdrawAccountType = (ImageView) itemView.findViewById(R.id.iv_withdraw_account_type);
            tvAccountName = (TextView) itemView.findViewById(R.id.tv_account_name);
            tvAccountPhoneNum = (TextView) itemView.findViewById(R.id.tv_account_phoone_num);
            // The whole row is clickable, and the holder itself is the handler.
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // The listener is read at click time, so setOnRecycleViewItemClickListener must be
            // called before the user can tap a row.
            itemClickListener.onItemClick(v, getAdapterPosition());
        }
    }
}
