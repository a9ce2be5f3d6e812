/*
 * Shows help-center entries in a RecyclerView, one expandable text row per SystemSettingEntity.
 * The adapter keeps the caller's list by reference, so the owner changes that list and calls
 * notifyDataSetChanged to refresh it. Each bind rebuilds a styled text from the entry's title and
 * content.
 */
package com.valrovik.hongcangcouplet.module.systemsetting.settings.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrovik.hongcangcouplet.R;
import com.valrovik.hongcangcouplet.module.systemsetting.settings.model.SystemSettingEntity;
import com.ms.square.android.expandabletextview.ExpandableTextView;

import java.util.ArrayList;

public class HelpCenterAdapter extends RecyclerView.Adapter<HelpCenterAdapter.HelpCenterViewHolder> {

    /**
     * Shared with the owner; getItemCount treats a null list as empty.
     */
    private ArrayList<SystemSettingEntity> mDatas = null;
    public HelpCenterAdapter(ArrayList<SystemSettingEntity> datas){
        mDatas  = datas;
    }

    @NonNull
    @Override
    public HelpCenterViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.help_center_item_view, null, false);
        return new HelpCenterViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull HelpCenterViewHolder helpCenterViewHolder, int position) {

        // Builds HTML and parses it into styled text: title "Login" and content "Use your phone"
        // become "<h5>Login</h5><p>Use your phone</p>", a heading above a paragraph.
        Spanned msg = Html.fromHtml("<h5>"+mDatas.get(position).getTitle()+"</h5>" +
                "<p>"+mDatas.get(position).getContent()+"</p>");
        helpCenterViewHolder.expandableTextView.setText(msg);

    }

    @Override
    public int getItemCount() {
        return mDatas==null?0:mDatas.size();
    }

    class HelpCenterViewHolder extends RecyclerView.ViewHolder {

        ExpandableTextView expandableTextView = null;
        public HelpCenterViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder, so binding only has to set the text.
            expandableTextView = itemView.findViewById(R.id.expand_text_view);
            expandableTextView.setOnExpandStateChangeListener(new ExpandableTextView.OnExpandStateChangeListener() {
                @Override
                public void onExpandStateChanged(TextView textView, boolean isExpanded) {

                }
            });
        }
    }
}
