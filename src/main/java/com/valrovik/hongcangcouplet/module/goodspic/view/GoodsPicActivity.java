/*
 * Lets the user build a list of item photos from the camera or the gallery and hands that list
 * back to the calling screen. The list starts with an empty placeholder entry for the add button,
 * followed by any photos passed in under "bitmaps", and the adapter renders this same list. Each
 * add or delete changes the list, refreshes the adapter, then calls updateResult, so the activity
 * result stays in step with the photos shown. The camera's target path lives in a field and
 * survives recreation through the saved instance state.
 */
package com.valrovik.hongcangcouplet.module.goodspic.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valrovik.hongcangcouplet.R;
import com.valrovik.hongcangcouplet.base.BaseActivity;
import com.valrovik.hongcangcouplet.common.OnRecyclerViewItemClickListener;
import com.valrovik.hongcangcouplet.module.goodspic.adapter.GoodsPicAdapter;
import com.valrovik.hongcangcouplet.module.goodspic.contract.GoodsPicContract;
import com.valrovik.hongcangcouplet.module.goodspic.entity.GoodsPicEntity;
import com.valrovik.hongcangcouplet.module.goodspic.presenter.GoodsPicPresenter;
import com.valrovik.hongcangcouplet.utils.CollectionTools;
import com.valrovik.hongcangcouplet.utils.PhotoUtils;
import com.valrovik.hongcangcouplet.utils.TitleBar;
import com.wm.machine.baselibrary.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 物品照片：拍照或从相册添加，返回所选照片
 */
public class GoodsPicActivity extends BaseActivity implements GoodsPicContract.View {

    /**
     * Request codes that onActivityResult uses to tell camera results from gallery results; the
     * two must differ.
     */
    private static final int CODE_CAMERA_REQUEST = 0xa1;
    private static final int CODE_PHOTO_REQUEST = 0xa2;

    private TitleBar titleBarParent;
    private GoodsPicAdapter adapter;
    //下标0为添加按钮的占位
    private List<GoodsPicEntity> picList = new ArrayList<>();
    /**
     * Path of the file the camera is asked to write; it is set before launching the camera and
     * read back when the camera result arrives.
     */
    private String cameraPath;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_goods_pic;
    }

    @Override
    protected void initView() {
        titleBarParent = (TitleBar) findViewById(R.id.title_bar_parent);
        titleBarParent.setTvTitleBackTextVisible(View.INVISIBLE);
        titleBarParent.setTvTitleText(R.string.order_remark_title_picture);
        titleBarParent.setTitleRightParentVisible(View.INVISIBLE);

        // The placeholder goes in first so the add button sits at index 0 and real photos start at
        // 1, which updateResult relies on.
        picList.add(new GoodsPicEntity());
        List<GoodsPicEntity> selected = (List<GoodsPicEntity>) getIntent().getSerializableExtra("bitmaps");
        if (selected != null) {
            picList.addAll(selected);
        }
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.goods_pic_recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new GoodsPicAdapter(this, picList);
        adapter.setOnClickItem(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }

            @Override
            public void onItemDeleteClick(View view, int position) {
                // position indexes picList directly, placeholder included, so the adapter's
                // positions must match the list's indices.
                picList.remove(position);
                adapter.notifyDataSetChanged();
                updateResult();
            }

            @Override
            public void onItemEditClick(View view, int position) {
                // Editing an item opens the same add dialog; the chosen photo is appended rather
                // than replacing this one.
                showAddPicDialog();
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        titleBarParent.setTitleLeftParentListener();
    }

    @Override
    protected void initData() {
        setPresenter(new GoodsPicPresenter(this, mLifecycleProvider));
        updateResult();
    }

    private void showAddPicDialog() {
        new AlertDialog.Builder(this)
                .setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the index into the items array: 0 is the camera, 1 the gallery.
                        if (which == 0) {
                            takePicture();
                        } else {
                            PhotoUtils.openLocalPhoto(GoodsPicActivity.this, CODE_PHOTO_REQUEST);
                        }
                    }
                }).show();
    }

    private void takePicture() {
        // A millisecond timestamp as the file name gives each shot its own file in the goods
        // picture directory.
        File file = new File(CollectionTools.getLocalGoodsPicPath(), System.currentTimeMillis() + ".jpg");
        cameraPath = file.getPath();
        Uri imgUri = Uri.fromFile(file);
        if (Build.VERSION.SDK_INT >= 24) {
            imgUri = FileProvider.getUriForFile(this, "com.valrovik.hongcangcouplet.fileprovider", file);
        }
        PhotoUtils.takePicture(this, imgUri, CODE_CAMERA_REQUEST);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The process may be destroyed while the camera app is in front; saving cameraPath here
        // lets onActivityResult still find the photo after recreation.
        outState.putString("cameraPath", cameraPath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        cameraPath = savedInstanceState.getString("cameraPath");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick changes nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        String path = null;
        if (requestCode == CODE_CAMERA_REQUEST) {
            path = cameraPath;
        } else if (requestCode == CODE_PHOTO_REQUEST && data != null && data.getData() != null) {
            path = PhotoUtils.getPath(this, data.getData());
        }
        if (StringUtils.isNotEmpty(path)) {
            GoodsPicEntity entity = new GoodsPicEntity();
            entity.setPicUri(path);
            picList.add(entity);
            adapter.notifyDataSetChanged();
            updateResult();
        }
    }

    /**
     * 返回时带回当前已选的照片（不含占位）
     */
    private void updateResult() {
        Intent intent = new Intent();
        // subList(1, size) skips the placeholder: with the placeholder plus two photos, size is 3
        // and the result holds the two photos. It is copied into a new ArrayList because the
        // subList view of an ArrayList is not Serializable.
        intent.putExtra("GoodsPicActivity", new ArrayList<>(picList.subList(1, picList.size())));
        // RESULT_OK is set even when there are no photos, since initData calls this method on
        // start.
        setResult(RESULT_OK, intent);
    }
}
