/*
 * Fills a RecyclerView with picture slots. The first slot is an add-picture button, and each later
 * slot previews a stored picture with a delete button. The item count equals the list size, so the
 * list's entry at index 0 stands for the button slot and its picture is never read. Both kinds of
 * click go to the one listener given to setOnClickItem, which must be set before the user taps,
 * and that listener receives the adapter position.
 */
package com.valrovik.hongcangcouplet.module.goodspic.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valrovik.hongcangcouplet.R;
import com.valrovik.hongcangcouplet.common.OnRecyclerViewItemClickListener;
import com.valrovik.hongcangcouplet.module.goodspic.entity.GoodsPicEntity;
import com.valrovik.hongcangcouplet.utils.BitmapUtils;
import com.wm.machine.baselibrary.utils.StringUtils;

import java.util.List;

public class GoodsPicAdapter extends RecyclerView.Adapter {
    private final String TAG = GoodsPicAdapter.class.getSimpleName();
    private Context mContext;

    /**
     * This is the view type for position 0. getItemViewType and onCreateViewHolder both switch on
     * these two values.
     */
    private final int ADD_PIC_CAMERA = 0;//相机图标
    private final int OTHER_PIC_SHOW = 1;//显示的图片转态

    private List<GoodsPicEntity> goodsPicEntityList;
    private OnRecyclerViewItemClickListener recyclerViewItemClickListener;
    public GoodsPicAdapter(Context context, List<GoodsPicEntity> list){
        mContext = context;
        goodsPicEntityList = list;
    }

    public void setOnClickItem(OnRecyclerViewItemClickListener listener){
        recyclerViewItemClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        int type;
        if(position == 0) {
            type = ADD_PIC_CAMERA;
        }else{
            type = OTHER_PIC_SHOW;
        }
        return type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Any other view type would leave holder null, but getItemViewType only ever returns these
        // two values.
        switch (viewType){
            case ADD_PIC_CAMERA:
                View viewHead = LayoutInflater.from(parent.getContext()).inflate(R.layout.stub_add_pic_head_item, parent, false);
                holder = new HeadViewHolder(viewHead);
                break;
            case OTHER_PIC_SHOW:
                View viewContent = LayoutInflater.from(parent.getContext()).inflate(R.layout.stub_goods_pic_item, parent, false);
                holder = new ContentItemViewHolder(viewContent);
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {

        if(getItemViewType(position) == ADD_PIC_CAMERA){
            HeadViewHolder headViewHolder = (HeadViewHolder) holder;
            headViewHolder.ivAddPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is captured at bind time and passed to the listener as it is.
                    // The listener must be set before the first tap.
                    recyclerViewItemClickListener.onItemEditClick(v,position);
                }
            });
        }else{
            ContentItemViewHolder contentItemViewHolder = (ContentItemViewHolder)holder;
            String picPath = goodsPicEntityList.get(position).getPicUri();
            // Holders are reused, so the old image is cleared first. Without this, a recycled slot
            // with an empty path would still show the previous picture.
            contentItemViewHolder.ivPreviewPic.setImageDrawable(null);
            if(StringUtils.isNotEmpty(picPath)){
                Log.i(TAG, " picPath: " + picPath);
                // The picture is decoded from its path on every bind. An empty path skips decoding
                // and leaves the image view cleared.
                Bitmap bitmap = BitmapUtils.compressPixel(picPath);
                if (bitmap != null) {
                    Log.i(TAG, " bitmap 有数据 ");
                    contentItemViewHolder.ivPreviewPic.setImageBitmap(bitmap);
                }else{
                    Log.e(TAG," bitmap is null... ");
                }
            }

            contentItemViewHolder.ivDelPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This passes the list index, which equals the adapter position because the
                    // button occupies index 0 of the same list.
                    recyclerViewItemClickListener.onItemDeleteClick(v,position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The count includes the button slot, so an empty list shows nothing at all, not even the
        // button.
        return goodsPicEntityList.size();
    }

    /**
     * Holds the add-picture button shown at position 0.
     */
    private class HeadViewHolder extends  RecyclerView.ViewHolder{
        ImageView ivAddPic;
        public HeadViewHolder(View itemView) {
            super(itemView);
            ivAddPic = (ImageView)itemView.findViewById(R.id.iv_add_pic);
        }
    }
    /**
     * Holds the preview image and the delete button for positions 1 and up.
     */
    private class ContentItemViewHolder extends RecyclerView.ViewHolder{
        ImageView ivPreviewPic;
        ImageView ivDelPic;

        public ContentItemViewHolder(View itemView){
            super(itemView);
            ivPreviewPic = (ImageView)itemView.findViewById(R.id.iv_preview_pic);
            ivDelPic = (ImageView)itemView.findViewById(R.id.iv_pic_del);
        }
    }
}
