/*
 * Shows goods-type choices plus one bulky-goods toggle with size and note fields, in one of two
 * modes read from the intent's "type" extra. initView reads the mode and its input object.
 * initData builds both grids, starts the presenter fetch, creates the adapters and, in mode 1,
 * installs the click handlers. The type list is delivered to updateViewByGoodsTypeEntity, which
 * copies it into goodsSelType and pre-marks earlier choices. In mode 1 the confirm button checks
 * the marks and sizes and returns a SelectGoodsInfo; in mode 2 showDetails locks every input and
 * hides that button.
 */
package com.valrovik.hongcangcouplet.module.goodstype.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.valrovik.hongcangcouplet.R;
import com.valrovik.hongcangcouplet.base.BaseActivity;
import com.valrovik.hongcangcouplet.common.OnRecyclerViewItemClickListener;
import com.valrovik.hongcangcouplet.module.goodstype.adapter.GoodsSelectAdapter;
import com.valrovik.hongcangcouplet.module.goodstype.contract.GoodSelectedContract;
import com.valrovik.hongcangcouplet.module.goodstype.entity.GoodsTypeItemEntity;
import com.valrovik.hongcangcouplet.module.goodstype.entity.SelectGoodsInfo;
import com.valrovik.hongcangcouplet.module.goodstype.presenter.GoodSelectedPresenter;
import com.valrovik.hongcangcouplet.module.senderorder.entity.OrderBaseEntity;
import com.valrovik.hongcangcouplet.utils.TitleBar;
import com.wm.machine.baselibrary.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 确认物品类型
 */
@SuppressLint("Registered")
public class GoodSelectedActivity extends BaseActivity implements GoodSelectedContract.View {

    private final String TAG = GoodSelectedActivity.class.getSimpleName();

    @BindView(R.id.title_bar_parent)
    TitleBar titleBarParent;
    @BindView(R.id.rv_goods_type_item)
    RecyclerView rvGoodsTypeItem;
    @BindView(R.id.rv_goods_style_item)
    RecyclerView rvGoodsStyleItem;
    @BindView(R.id.et_goods_length)
    EditText etGoodsLength;
    @BindView(R.id.et_goods_width)
    EditText etGoodsWidth;
    @BindView(R.id.et_goods_height)
    EditText etGoodsHeight;
    @BindView(R.id.et_order_goods_note)
    EditText etOrderGoodsNote;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    private GoodSelectedPresenter goodSelectedPresenter;
    int type;                           //  1:类型选择，2:展示具体信息
    private GoodsSelectAdapter goodsTypeAdapter;
    private GoodsSelectAdapter goodsStyleAdapter;
    /**
     * Type entries shown in the first grid; updateViewByGoodsTypeEntity refills this list in place
     * and then notifies the adapter built on it.
     */
    private List<GoodsTypeItemEntity> goodsSelType = new ArrayList<>();
    /**
     * Holds the single bulky-goods entry added by setAdapter; index 0 is read as the bulky flag
     * everywhere, with 1 meaning selected and 0 not.
     */
    private List<GoodsTypeItemEntity> goodsSelStyle = new ArrayList<>();
    /**
     * Order shown read-only in mode 2, taken from the OrderBaseEntity extra.
     */
    OrderBaseEntity entity;
    /**
     * Earlier selection passed in mode 1 under the key selectGoodsInfo; when it is absent, nothing
     * is pre-marked.
     */
    SelectGoodsInfo info;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_goods_type;
    }

    @Override
    protected void initView() {
        // An intent without the extra opens selection mode.
        type = getIntent().getIntExtra("type", 1); //  1:类型选择，2:展示具体信息

        titleBarParent.setTitleRightParentVisible(View.INVISIBLE);
        switch (type){
            case 1:
                titleBarParent.setTvTitleText(R.string.order_remark_title_a);
                 info = (SelectGoodsInfo) getIntent().getSerializableExtra("selectGoodsInfo");
                break;

            case 2:
                titleBarParent.setTvTitleText(R.string.order_remark_title_top);
                entity = (OrderBaseEntity) getIntent().getSerializableExtra("OrderBaseEntity");
                Log.i(TAG,"Eentity:"+entity.toString());
                break;
        }
    }
    @Override
    protected void initData() {
        goodSelectedPresenter = new GoodSelectedPresenter(this,mLifecycleProvider);

        // Both grids lay out four items per row.
        rvGoodsTypeItem.setLayoutManager(new GridLayoutManager(this, 4));
        rvGoodsTypeItem.setItemAnimator(new DefaultItemAnimator());
        rvGoodsStyleItem.setLayoutManager(new GridLayoutManager(this, 4));
        rvGoodsStyleItem.setItemAnimator(new DefaultItemAnimator());
        goodSelectedPresenter.startGetData();
        // updateViewByGoodsTypeEntity and showGoodsDetails notify both adapters and read
        // goodsSelStyle entry 0, and setAdapter is what creates all of these.
        setAdapter();
        // Only selection mode gets click handlers and starts with the size fields locked; in mode
        // 2 the grids have no listeners.
        if (type==1){
            // 设置物品属性输入框不可编辑
            unableEditText(etGoodsLength);
            unableEditText(etGoodsHeight);
            unableEditText(etGoodsWidth);
            // 物品类型单选
            goodsTypeAdapter.setOnRecycleViewItemClickListener(new OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int positon) {
                    // Single choice: every type is cleared and then the tapped one is marked, so
                    // tapping position 2 after position 0 leaves only 2 marked.
                    for (GoodsTypeItemEntity  entity:goodsSelType){
                        entity.setIsSelect(0);
                    }
                    goodsSelType.get(positon).setIsSelect(1);
                    goodsTypeAdapter.notifyDataSetChanged();
                }

                @Override
                public void onItemEditClick(View view, int positon) {

                }

                @Override
                public void onItemDeleteClick(View view, int positon) {

                }
            });
           // Toggles the bulky entry. Marking it unlocks the three size fields and unmarking locks
           // them again, but text already typed stays in the fields.
           goodsStyleAdapter.setOnRecycleViewItemClickListener(new OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int clickPosition) {
                    Log.i(TAG,"clickPosition"+clickPosition);
                    if (goodsSelStyle.get(clickPosition).getIsSelect()==0){
                        goodsSelStyle.get(clickPosition).setIsSelect(1);
                        enableEditText(etGoodsLength);
                        enableEditText(etGoodsHeight);
                        enableEditText(etGoodsWidth);
                    }else{
                        goodsSelStyle.get(clickPosition).setIsSelect(0);
                        unableEditText(etGoodsLength);
                        unableEditText(etGoodsHeight);
                        unableEditText(etGoodsWidth);
                    }
                    goodsStyleAdapter.notifyDataSetChanged();
                }

                @Override
                public void onItemEditClick(View view, int positon) {
                }

                @Override
                public void onItemDeleteClick(View view, int positon) {

                }
            });
        }else if (type==2){
        }

    }
    // 设置编辑框可编辑，获得输入焦点
    private void enableEditText(EditText mEdittext){
        mEdittext.setCursorVisible(true);
        mEdittext.setFocusable(true);
        mEdittext.setFocusableInTouchMode(true);
    }
    // 设置编辑框不可编辑，没有输入焦点
    private void unableEditText(EditText mEdittext){
        mEdittext.setCursorVisible(false);
        mEdittext.setFocusable(false);
        mEdittext.setFocusableInTouchMode(false);
    }
    /**
     * Builds each adapter once and binds it to its grid; on later calls it only notifies the
     * adapter.
     */
    public void  setAdapter(){
        if (goodsTypeAdapter==null){
            goodsTypeAdapter = new GoodsSelectAdapter(goodsSelType,1);
            rvGoodsTypeItem.setAdapter(goodsTypeAdapter);
        }else{
            goodsTypeAdapter.notifyDataSetChanged();
        }
        // Each call appends another bulky entry. It is called once, from initData, which leaves
        // exactly one entry at index 0.
        GoodsTypeItemEntity markBeana = new GoodsTypeItemEntity( getResources().getString(R.string.type_bulky),0);
        goodsSelStyle.add(markBeana);
        if (goodsStyleAdapter==null){
            goodsStyleAdapter = new GoodsSelectAdapter(goodsSelStyle,2);
            rvGoodsStyleItem.setAdapter(goodsStyleAdapter);
        }else{
            goodsStyleAdapter.notifyDataSetChanged();
        }

    }

    @Override
    protected void initListener() {
        super.initListener();
        titleBarParent.setTitleLeftParentListener();
    }

    @OnClick({R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                confirmAllInfo();
                break;
            default:
                break;
        }
    }
    /**
     *   更新物品类型相关对象
     */
    @Override
    public void updateViewByGoodsTypeEntity(List<GoodsTypeItemEntity> entityList) {

        Log.i(TAG,Arrays.toString(entityList.toArray()));
        // Refilled in place so that goodsTypeAdapter, built on this list, sees the new entries.
        goodsSelType.clear();
        goodsSelType.addAll(entityList);
        goodsTypeAdapter.notifyDataSetChanged();
        // Mode 2 marks the order's types; mode 1 marks the earlier selection only when one was
        // passed in.
        if (type==2){
            showDetails(goodsSelType);
            goodsTypeAdapter.notifyDataSetChanged();
        }else if (type==1&&info!=null){
            showGoodsDetails(entityList);
        }
    }

    /**
     * Restores an earlier mode 1 selection. It marks fetched entries whose names match previously
     * chosen ones, restores the note, and for bulky goods (isPaoHuo 1) writes the sizes and
     * unlocks their fields.
     */
    private void showGoodsDetails(List<GoodsTypeItemEntity> entityList) {
        int ispaoHuo = info.getIsPaoHuo();

        String backnote = info.getBackupNote();
        List<GoodsTypeItemEntity> entities = info.getGoodsTypes();
        for (int i = 0; i <entities.size() ; i++) {
            for (int j = 0; j <entityList.size() ; j++) {
                    // Names must match exactly; an earlier choice whose name is not in the fresh
                    // list is dropped without notice.
                    if (entities.get(i).getName().equals(entityList.get(j).getName())){
                        entityList.get(j).setIsSelect(1);
                    }
            }
        }

        etOrderGoodsNote.setText(backnote);
        if (ispaoHuo==1){
            double length = info.getLength();
            double width = info.getWidth();
            double height = info.getHeight();
            // Doubles print in Java's default form, so 12 becomes "12.0" and 12.5 stays "12.5";
            // confirmAllInfo parses both back.
            etGoodsLength.setText(""+length);
            etGoodsHeight.setText(""+height);
            etGoodsWidth.setText(""+width);
            goodsSelStyle.get(0).setIsSelect(1);
            enableEditText(etGoodsWidth);
            enableEditText(etGoodsHeight);
            enableEditText(etGoodsLength);
        }else {
            // When the goods are not bulky, the size fields stay locked as initData left them.
            goodsSelStyle.get(0).setIsSelect(0);
        }
        goodsStyleAdapter.notifyDataSetChanged();
    }

    /**
     * Read-only view of an existing order: it locks all inputs, marks the order's types and bulky
     * flag, fills in the sizes and remark, and hides the confirm button so no result is sent back.
     */
    private void showDetails(List<GoodsTypeItemEntity> entityList) {
        unableEditText(etGoodsLength);
        unableEditText(etGoodsHeight);
        unableEditText(etGoodsWidth);
        // goods_type holds names separated by single spaces. For example, "Food Clothes" gives
        // ["Food","Clothes"], and each piece is trimmed before it is compared with entry names.
        String[] types = entity.getGoods_type().split(" ");
        Log.i(TAG,Arrays.toString(types));
          for (int i1=0;i1<types.length;i1++){
              for (int j=0;j<entityList.size();j++){
                  if (types[i1].trim().equals(entityList.get(j).getName())){
                      entityList.get(j).setIsSelect(1);
                  }
              }
          }
        Log.i(TAG,"-----:"+Arrays.toString(entityList.toArray()));
        String isback = entity.getBulky();
        Log.i(TAG,isback);
        // Bulky is the string "1"; any other value shows the order as not bulky and leaves the
        // size fields unset.
        if (isback .equals("1")){
            String length = entity.getLength();
            String width = entity.getWidth();
            String height = entity.getHeight();
            etGoodsLength.setText(length);
            etGoodsHeight.setText(height);
            etGoodsWidth.setText(width);
            // Unlike mode 1, the size fields stay locked here even for bulky goods.
            goodsSelStyle.get(0).setIsSelect(1);
        }else {
            goodsSelStyle.get(0).setIsSelect(0);
        }
        goodsStyleAdapter.notifyDataSetChanged();
        String remark = entity.getRemark();
        etOrderGoodsNote.setText(remark);
        unableEditText(etOrderGoodsNote);
        btnConfirm.setVisibility(View.GONE);
    }

    /**
     *    确认后把所选信息返回给调用方
     */
    private void confirmAllInfo() {
        // Collects the marked types. If the fetched list is empty, the "choose a type" check is
        // skipped and an empty type list is returned.
        List<GoodsTypeItemEntity> entities = new ArrayList<>();
        if (goodsSelType != null && goodsSelType.size() != 0) {
            List<Integer> statusInteger = new ArrayList<>();
            for (GoodsTypeItemEntity entity :goodsSelType){
                statusInteger.add(entity.getIsSelect());
                if (entity.getIsSelect()==1){
                    entities.add(entity);
                }
            }
            if (!statusInteger.contains(1)){
                ToastUtils.showCustom(this,"请选择类型", Toast.LENGTH_SHORT);
                return;
            }
        }
        String  length = etGoodsLength.getEditableText().toString();
        String  width =   etGoodsWidth.getEditableText().toString();
        String  height = etGoodsHeight.getEditableText().toString();
        // Sizes are required only when the bulky entry is marked; otherwise fixed zero strings are
        // used, and all of them parse to 0.0.
        int status = goodsSelStyle.get(0).getIsSelect();
        if (status==1){
            if (TextUtils.isEmpty(length)) {
                ToastUtils.showShort(this,  "请输入长度");
                 return;
            }
            if (TextUtils.isEmpty(width)) {
                ToastUtils.showShort(this,  "请输入宽度");
                return;
            }
            if (TextUtils.isEmpty(height)) {
                ToastUtils.showShort(this,  "请输入高度");
                return;
            }
        }else {
            length ="0.0";
            width ="0";
            height ="0";
        }

        String backUpNote =   etOrderGoodsNote.getEditableText().toString();
        // Text that is not a number, such as ".", stops here with a toast.
        SelectGoodsInfo info;
        try {
            // Parsing happens only here, so a failure leaves the screen open with no result set.
            info =new SelectGoodsInfo(entities,status,Double.parseDouble(length),Double.parseDouble(width),Double.parseDouble(height),backUpNote);
        } catch (NumberFormatException e) {
            ToastUtils.showShort(this,  "请输入正确的尺寸");
            return;
        }
        Intent mIntent = new Intent();
        // Returned under the key SelectGoodsInfo, capitalised unlike the selectGoodsInfo key read
        // in initView, with result code 0.
        mIntent.putExtra("SelectGoodsInfo", info);
        setResult(0, mIntent);
        finish();
    }
}
