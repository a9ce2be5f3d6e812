/*
 * GridView adapter that shows one avatar image per nearby sender, reusing recycled cells and
 * loading each image with Glide.
 */
package com.valrovik.hongcangcouplet.module.confirmorder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.valrovik.hongcangcouplet.R;
import com.valrovik.hongcangcouplet.module.confirmorder.entity.NearBySenderEntity;
import com.valrovik.hongcangcouplet.module.login_register.entity.AvatarEntity;

import java.util.List;

/**
 * 附近代寄员的头像，一格一人
 */
public class GridViewAdapter extends BaseAdapter {

    private List<NearBySenderEntity> mDatas;
    private Context mContext;

    public GridViewAdapter(List<NearBySenderEntity> datas, Context context) {
        mDatas = datas;
        mContext = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, showing zero cells.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflation happens only for a new cell; recycled cells keep their view and only get a new
        // image.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.stub_nearby_sender_item, parent, false);
        }
        ImageView ivHead = (ImageView) convertView.findViewById(R.id.iv_nearby_sender_head);
        AvatarEntity avatar = mDatas.get(position).getAvatar();
        // Only a non-null, non-empty small URL is loaded.
        if (avatar != null && avatar.getSmall() != null && avatar.getSmall().length() > 0) {
            Glide.with(mContext).load(avatar.getSmall()).into(ivHead);
        } else {
            // Loading null makes Glide drop any earlier request on this recycled ImageView, so the
            // previous sender's avatar is not left in the cell.
            Glide.with(mContext).load((String) null).into(ivHead);
        }
        return convertView;
    }
}
