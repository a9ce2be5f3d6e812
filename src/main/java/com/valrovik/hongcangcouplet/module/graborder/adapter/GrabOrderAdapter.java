/*
 * Renders a list of grabbable orders as RecyclerView rows and reports row taps back to a listener.
 * The list given to the constructor is held by reference, so its owner changes it in place and
 * then calls a notify method. onBindViewHolder reads the order at the bound position and fills
 * seven text views, with the amount suffixed by 元. Each holder wires two click targets: the grab
 * button reports onItemEditClick, and the whole row reports onItemClick, both with the row's
 * adapter position at tap time.
 */
package com.valrovik.hongcangcouplet.module.graborder.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrovik.hongcangcouplet.R;
import com.valrovik.hongcangcouplet.common.OnRecyclerViewItemClickListener;
import com.valrovik.hongcangcouplet.module.senderorder.entity.OrderBaseEntity;

import java.util.List;

public class GrabOrderAdapter extends RecyclerView.Adapter<GrabOrderAdapter.GrabOrderViewHolder> {

    private final static String TAG = GrabOrderAdapter.class.getSimpleName();
    /**
     * Shared with the caller rather than copied; a null list makes getItemCount report zero rows.
     */
    private       List<OrderBaseEntity>     entities = null;
    /**
     * May be set before or after holders exist, since the click handlers read this field only when
     * tapped.
     */
    private OnRecyclerViewItemClickListener listener;

    public GrabOrderAdapter(List<OrderBaseEntity> baseEntities) {
        this.entities = baseEntities;
    }

    public void setOnRecycleViewItemClickListener(OnRecyclerViewItemClickListener itemClickListener) {
        this.listener = itemClickListener;
    }

    @Override
    @NonNull
    public GrabOrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView adds the row itself; the parent is
        // still passed so the item root gets layout params suited to it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grab_order_item, parent, false);
        GrabOrderViewHolder viewHolder = new GrabOrderViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull GrabOrderViewHolder holder, int position) {
        // Every field comes from the same entity, so position must lie within the list's current
        // size.
        String sendName = entities.get(position).getSend_name();
        String sendTelephone = entities.get(position).getSend_telephone();
        String sendAddress = entities.get(position).getSend_address();
        String receiverName = entities.get(position).getRec_name();
        String receiverTelpone = entities.get(position).getRec_telephone();
        String receoberAddress = entities.get(position).getRec_address();
        String deliver_total = entities.get(position).getDeliver_total();
        holder.senderName.setText(sendName);
        holder.senderTelphone.setText(sendTelephone);
        holder.senderAddress.setText(sendAddress);
        holder.receiverName.setText(receiverName);
        holder.receiverTelphone.setText(receiverTelpone);
        holder.receiverAddress.setText(receoberAddress);
        // The amount is shown as text followed by the 元 sign, e.g. "35" becomes "35元".
        holder.totalMoney.setText(deliver_total+"元");

    }

    @Override
    public int getItemCount() {
        return entities == null ? 0 : entities.size();
    }

    /**
     * A non-static inner class, so its click handlers can read the adapter's listener field at tap
     * time.
     */
    class GrabOrderViewHolder extends RecyclerView.ViewHolder {

        private TextView senderName;
        private TextView senderTelphone;
        private TextView senderAddress;
        private TextView receiverName;
        private TextView receiverTelphone;
        private TextView receiverAddress;
        private TextView totalMoney;

        private RelativeLayout grapOrderBtn;

        public GrabOrderViewHolder(View itemView) {
            super(itemView);
            senderName = itemView.findViewById(R.id.grab_order_item_sender_name);
            senderTelphone = itemView.findViewById(R.id.grab_order_item_sender_telphone);
            senderAddress = itemView.findViewById(R.id.grab_order_item_sender_address);
            receiverName = itemView.findViewById(R.id.grab_order_item_receiver_name);
            receiverTelphone = itemView.findViewById(R.id.grab_order_item_receiver_telphone);
            receiverAddress = itemView.findViewById(R.id.grab_order_item_receiver_address);
            totalMoney = itemView.findViewById(R.id.grab_order_item_total_money);

            grapOrderBtn = itemView.findViewById(R.id.grab_order_item_graporder);
            // A button tap goes to onItemEditClick with the row view rather than the button, and
            // only when a listener is set.
            grapOrderBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener!=null){
                        // getAdapterPosition is read at tap time, so the index reflects inserts
                        // and removals made since the row was bound.
                        listener.onItemEditClick(itemView,getAdapterPosition());
                    }
                }
            });

            // A tap anywhere else on the row goes to onItemClick with the row view.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener!=null){
                        listener.onItemClick(view,getAdapterPosition());
                    }
                }
            });
        }
    }
}
