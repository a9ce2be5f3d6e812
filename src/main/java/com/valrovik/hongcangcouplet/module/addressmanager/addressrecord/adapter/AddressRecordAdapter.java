/*
 * Renders a history list of saved sender or receiver addresses in a RecyclerView, with one header
 * row placed before the records. Adapter position 0 is always the header, and position n shows
 * recordInfoList entry n-1. getItemCount, getItemViewType and onBindViewHolder all depend on this
 * one-row offset. The header text is chosen by addressType. Edit, delete and whole-row taps go to
 * the listener set through setOnRecycleViewItemClickListener, and each reports an adapter position
 * that counts the header.
 */
package com.valrovik.hongcangcouplet.module.addressmanager.addressrecord.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrovik.hongcangcouplet.R;
import com.valrovik.hongcangcouplet.common.OnRecyclerViewItemClickListener;
import com.valrovik.hongcangcouplet.module.addressmanager.addressrecord.entity.SenderAndReceiverInfoEntity;
import com.wm.machine.baselibrary.utils.StringUtils;
import com.renledex.loggerlibrary.logger.utils.StringHandler;

import java.util.List;

public class AddressRecordAdapter extends RecyclerView.Adapter {
    private final String TAG = AddressRecordAdapter.class.getSimpleName();
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_CONTENT_ITEM = 1;

    private OnRecyclerViewItemClickListener itemClickListener;
    /**
     * The list is not copied, so the adapter reads the caller's list directly and later changes
     * appear after a notify call. It must be non-null, because getItemCount calls size() on it.
     */
    private List<SenderAndReceiverInfoEntity> recordInfoList;
    /**
     * Any value other than 0 or 1 leaves the header text as the layout inflates it.
     */
    private int addressType;//0 发件人 列表，1 收件人列表

    public AddressRecordAdapter(List<SenderAndReceiverInfoEntity> recordInfoList, int addressType) {
        this.recordInfoList = recordInfoList;
        this.addressType = addressType;
    }

    public void setOnRecycleViewItemClickListener(OnRecyclerViewItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header, and every other position is treated as a content row.
        int itemType = TYPE_CONTENT_ITEM;
        if (position == 0) {
            itemType = TYPE_HEADER;
        }
        return itemType;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Stays null only for a view type other than the two constants, and getItemViewType never
        // returns another value.
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case TYPE_HEADER:
                View viewHead = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.stub_recycle_address_record_head, viewGroup, false);
                viewHolder = new HeaderViewHolder(viewHead);
                break;
            case TYPE_CONTENT_ITEM:
                View viewContent = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.stub_recycle_address_record_item, viewGroup, false);
                viewHolder = new AddressRecordViewHolder(viewContent);
                break;
            default:
                break;

        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Uses the same position rule as getItemViewType, so the cast below matches the holder
        // type built in onCreateViewHolder.
        if (getItemViewType(position) == TYPE_HEADER) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) viewHolder;
            switch (addressType) {
                case 0:
                    headerViewHolder.tvHistoryAddressHint.setText(R.string.history_send_address);
                    break;
                case 1:
                    headerViewHolder.tvHistoryAddressHint.setText(R.string.history_receiver_address);
                    break;
                default:
                    break;
            }
        } else {
            final AddressRecordViewHolder addressRecordViewHolder = (AddressRecordViewHolder) viewHolder;
            // Position 1 maps to list index 0 because the header takes position 0. For example,
            // with three records getItemCount is 4, and positions 1 to 3 read indexes 0 to 2.
            addressRecordViewHolder.name.setText(recordInfoList.get(position - 1).getName());
            // The telephone is passed through StringUtils.encryptedPhoneNum before it is shown,
            // rather than displayed as stored.
            addressRecordViewHolder.phoneNum.setText(StringUtils.encryptedPhoneNum(recordInfoList.get(position - 1).getTelephone()));
            String country = recordInfoList.get(position - 1).getCountry();
            String province = recordInfoList.get(position - 1).getProvince();
            String city = recordInfoList.get(position - 1).getCity();
            String address = recordInfoList.get(position - 1).getAddress();
            String house_number = recordInfoList.get(position - 1).getHouse_number();
            // Country, province, city and street address are passed with spaces between them, then
            // a line break, so the house number shows on a second line.
            String msg = StringHandler.append(country, " ", province, " ", city, " ", address, " ", "\n", house_number);
            addressRecordViewHolder.address.setText(msg);
            //编辑监听
            addressRecordViewHolder.edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the bind-time position, which counts the header, so a handler that
                    // indexes recordInfoList must subtract one.
                    itemClickListener.onItemEditClick(v,position);
                }
            });
            //删除监听
            addressRecordViewHolder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the same header-inclusive position as the edit handler.
                    itemClickListener.onItemDeleteClick(v,position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Adds one for the header, so an empty list still shows the header row by itself.
        return recordInfoList.size() + 1;
    }

    public class AddressRecordViewHolder extends RecyclerView.ViewHolder {
        TextView name;//姓名
        TextView phoneNum;//电话号码
        TextView address;//地址
        TextView edit;//编辑
        TextView delete;//删除

        public AddressRecordViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_name);
            phoneNum = itemView.findViewById(R.id.tv_phone_num);
            address = itemView.findViewById(R.id.tv_address);
            edit = itemView.findViewById(R.id.tv_edit);
            delete = itemView.findViewById(R.id.tv_delete);

            // Row taps skip the call when no listener is set, and getAdapterPosition is read at
            // click time, so it reflects any moves since binding.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {//每个Item事件监听
                        itemClickListener.onItemClick(view, getAdapterPosition());
                    }
                }
            });
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView tvHistoryAddressHint;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            tvHistoryAddressHint = itemView.findViewById(R.id.tv_history_address_hint);

        }
    }

}
