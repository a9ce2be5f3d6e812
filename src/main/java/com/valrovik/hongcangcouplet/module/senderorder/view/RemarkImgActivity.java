/*
 * Shows the pictures attached to an order in a grid and opens a full-screen viewer at the tapped
 * picture. setDatas reads an OrderBaseEntity from the intent and collects each image's big source.
 * initView builds one ViewData per image and a grid adapter that loads the cells with Glide.
 * addListener, called from initData, hands the images, cell bounds and a loader to the ImageViewer
 * on each tap. mImageList and mViewDatas are read by the same positions, and a cell's loaded
 * drawable replaces its source in mImageList. Key presses go to the viewer first.
 */
package com.valrovik.hongcangcouplet.module.senderorder.view;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.valrovik.hongcangcouplet.R;
import com.valrovik.hongcangcouplet.base.BaseActivity;
import com.valrovik.hongcangcouplet.module.senderorder.adapter.CheckImgAdapter;
import com.valrovik.hongcangcouplet.module.senderorder.entity.OrderBaseEntity;
import com.valrovik.hongcangcouplet.utils.TitleBar;
import com.liyi.grid.AutoGridView;
import com.liyi.grid.adapter.SimpleAutoGridAdapter;
import com.liyi.viewer.data.ViewData;
import com.liyi.viewer.factory.ImageLoader;
import com.liyi.viewer.listener.OnViewLongClickListener;
import com.liyi.viewer.widget.ImageViewer;

import java.util.ArrayList;
import java.util.List;

public class RemarkImgActivity extends BaseActivity {

    @BindView(R.id.imagePreivew)
    ImageViewer imageViewer;
    @BindView(R.id.title_bar_parent)
    TitleBar titleBarParent;
    OrderBaseEntity entity;
    private CheckImgAdapter adapter;
    private List<OrderBaseEntity.ImagesBean> list = new ArrayList<>();

    private AutoGridView autoGridView;
    private SimpleAutoGridAdapter mImageAdp;
    private RequestOptions mOptions;
    /**
     * One entry per image, at the same index as mImageList. Each entry holds its grid cell's
     * screen bounds and the image's intrinsic size, which the viewer reads.
     */
    private List<ViewData> mViewDatas = new ArrayList<>();
    /**
     * Starts as each image's big source; each entry is swapped for the loaded Drawable once its
     * grid cell finishes loading.
     */
    private List<Object> mImageList = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_remark_img;
    }

    private void setDatas(){
        // The starting intent must carry the entity under the key "OrderBaseEntity"; when it has
        // no images, the grid stays empty.
        OrderBaseEntity entity = (OrderBaseEntity) getIntent().
                getSerializableExtra("OrderBaseEntity");
        Log.i("---------",entity.toString());
        List<OrderBaseEntity.ImagesBean> imagesBeans =
                entity.getImages();
        if (imagesBeans==null || imagesBeans.size()==0){

        }else {
        list.clear();
        list.addAll(imagesBeans);
            }
        // Emptied so initView can rebuild it with exactly one entry per image source.
        if (mViewDatas != null) {
            mViewDatas.clear();
        } else {
            mViewDatas = new ArrayList<>();
        }
        if (imagesBeans != null) {
            for (OrderBaseEntity.ImagesBean bean : imagesBeans
                 ) {
                // Only the big variant of each image is shown, both in the grid and in the viewer.
                mImageList.add(bean.getBig());
            }
        }
    }

    @Override
    protected void initData() {
        titleBarParent.setTvTitleText(R.string.order_remark_title_picture);
        titleBarParent.setTitleRightParentVisible(View.INVISIBLE);
        // addListener uses autoGridView and mImageAdp, which initView assigns, so initView must
        // already have run.
        addListener();
    }

    @Override
    protected void initListener() {
        super.initListener();
        titleBarParent.setTitleLeftParentListener();
    }

    @Override
    protected void initView() {
        imageViewer = (ImageViewer) findViewById(R.id.imagePreivew);
        autoGridView = (AutoGridView) findViewById(R.id.autoGridView);
        setDatas();
        // The same placeholder is shown while loading and on failure.
        mOptions = new RequestOptions()
                .placeholder(R.drawable.img_viewer_placeholder)
                .error(R.drawable.img_viewer_placeholder);
        // One blank ViewData per image, so that position n in the grid, mImageList and mViewDatas
        // all refer to the same picture.
        int len = mImageList.size();
        for (int i = 0; i < len; i++) {
            ViewData viewData = new ViewData();
            mViewDatas.add(viewData);
        }
        mImageAdp = new SimpleAutoGridAdapter();
        mImageAdp.setSource(mImageList);
        mImageAdp.setImageLoader(new SimpleAutoGridAdapter.ImageLoader() {
            @Override
            public void onLoadImage(final int position, Object source, final ImageView view, int viewType) {
                // A SimpleTarget is used instead of loading straight into the view, so the
                // callback can also record the image size and keep the drawable.
                Glide.with(RemarkImgActivity.this).load(source).apply(mOptions).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onLoadStarted(@Nullable Drawable placeholder) {
                        super.onLoadStarted(placeholder);
                        view.setImageDrawable(placeholder);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        view.setImageDrawable(errorDrawable);
                    }

                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        view.setImageDrawable(resource);
                        // Storing the drawable means the viewer is later given the image already
                        // in memory, not the original source.
                        mImageList.set(position, resource);
                        // The intrinsic size is what the viewer uses for the image's real
                        // dimensions.
                        mViewDatas.get(position).setImageWidth(resource.getIntrinsicWidth());
                        mViewDatas.get(position).setImageHeight(resource.getIntrinsicHeight());
                    }
                });

            }
        });
    }

    private void addListener() {
        autoGridView.setOnItemClickListener(new AutoGridView.OnItemClickListener() {
            @Override
            public void onItemClick(final int position, View view) {
                // A width of 0 means the cell bounds were never recorded. They are captured once,
                // on the first tap, when layout is done. For example, a first tap on cell 2 of 3
                // records cells 0, 1 and 2.
                if (mViewDatas.get(position).getWidth() == 0) {
                    for (int i = 0; i < autoGridView.getChildCount(); i++) {
                        int[] location = new int[2];
                        // Screen coordinates, not grid-relative ones, so the viewer can place its
                        // opening image over the tapped cell.
                        autoGridView.getChildAt(i).getLocationOnScreen(location);
                        ViewData viewData = mViewDatas.get(i);
                        viewData.setX(location[0]);
                        viewData.setY(location[1]);
                        // Measured sizes are used, so the grid must have been laid out, which is
                        // true once a cell can be tapped.
                        viewData.setWidth(autoGridView.getChildAt(i).getMeasuredWidth());
                        viewData.setHeight(autoGridView.getChildAt(i).getMeasuredHeight());
                        mViewDatas.set(i, viewData);
                    }
                }
                imageViewer.setStartPosition(position);
                imageViewer.setImageData(mImageList);
                imageViewer.setViewData(mViewDatas);
                // Same loading as the grid, but it only updates the size data; mImageList is left
                // unchanged here.
                imageViewer.setImageLoader(new ImageLoader() {
                    @Override
                    public void displayImage(final int position, Object src, final ImageView view) {
                        Glide.with(RemarkImgActivity.this)
                                .load(src)
                                .apply(mOptions)
                                .into(new SimpleTarget<Drawable>() {
                                    @Override
                                    public void onLoadStarted(@Nullable Drawable placeholder) {
                                        super.onLoadStarted(placeholder);
                                        view.setImageDrawable(placeholder);
                                    }

                                    @Override
                                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                        super.onLoadFailed(errorDrawable);
                                        view.setImageDrawable(errorDrawable);
                                    }

                                    @Override
                                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                        view.setImageDrawable(resource);
                                        mViewDatas.get(position).setImageWidth(resource.getIntrinsicWidth());
                                        mViewDatas.get(position).setImageHeight(resource.getIntrinsicHeight());
                                    }
                                });
                    }
                });
                // Opens the viewer with the start position, images and bounds set above; those
                // setters must come before this call.
                imageViewer.watch();
            }
        });
        // Setting the adapter fills the grid from mImageList through the loader built in initView.
        autoGridView.setAdapter(mImageAdp);
        imageViewer.setOnViewLongClickListener(new OnViewLongClickListener() {
            @Override
            public boolean onViewLongClick(int position, View view) {
                // 号被长按 means "was long-pressed". Returning false leaves the long press unconsumed.
                Toast.makeText(RemarkImgActivity.this, position + "号被长按", Toast.LENGTH_SHORT).show();
                return false;
            }
        });
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The viewer gets each key first; only when it returns false does the activity's default
        // handling run.
        boolean b = imageViewer.onKeyDown(keyCode, event);
        if(!b){
            b = super.onKeyDown(keyCode, event);
        }
        return b;
    }
}
