/*
 * Lets the user add or edit a sender or receiver address, then hands it to the presenter. initView
 * reads the intent flags (0 sender, 1 receiver) and whether an entity extra exists, and from these
 * picks one of four coming types. The shared entity field is filled from several sources: the
 * domestic picker result in onActivityResult, the international wheel picker callbacks and the
 * location update. getAddData copies the typed fields into that entity, and submitAddressInfo
 * routes it to the create or modify call that matches the coming type.
 * finishAddGoodsAddressViewByReturnEntity returns the saved entity with RESULT_CODE and closes the
 * screen.
 */
package com.valrovik.hongcangcouplet.module.addressmanager.addaddress.view;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiDetailInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.valrovik.hongcangcouplet.R;
import com.valrovik.hongcangcouplet.base.BaseActivity;
import com.valrovik.hongcangcouplet.module.addressmanager.addaddress.contract.AddGoodsAddressContract;
import com.valrovik.hongcangcouplet.module.addressmanager.addaddress.countryinterface.PickAddressInterface;
import com.valrovik.hongcangcouplet.module.addressmanager.addaddress.entity.CountryAddressBeans;
import com.valrovik.hongcangcouplet.module.addressmanager.addaddress.entity.CountryEntity;
import com.valrovik.hongcangcouplet.module.addressmanager.addaddress.presenter.AddGoodsAddressPresenter;
import com.valrovik.hongcangcouplet.module.addressmanager.addressrecord.entity.SenderAndReceiverInfoEntity;
import com.valrovik.hongcangcouplet.module.addressmanager.domesticaddress.view.DomesticAddressActivity;
import com.valrovik.hongcangcouplet.utils.TitleBar;
import com.valrovik.hongcangcouplet.weiget.customwheelview.PickAddressView;
import com.wm.machine.baselibrary.utils.StringUtils;
import com.wm.machine.baselibrary.utils.ToastUtils;
import com.renledex.loggerlibrary.logger.utils.StringHandler;

import java.util.List;

/**
 * 添加地址界面
 */
public class AddGoodsAddressActivity extends BaseActivity implements AddGoodsAddressContract.View, PickAddressInterface {
    private final String TAG = AddGoodsAddressActivity.class.getSimpleName();
    /**
     * Result code passed to setResult on every finish through
     * finishAddGoodsAddressViewByReturnEntity, whether or not an entity is attached.
     */
    public static final int RESULT_CODE = 1000;
    /**
     * Request code for DomesticAddressActivity; onActivityResult reads extras only when the
     * returned request code matches it.
     */
    private static final int REQUEST_CODE = 1001;
    /**
     * initView chooses one of these four values from addressType and from whether an entity was
     * passed, and submitAddressInfo maps each value to one presenter call; a comingType left at -1
     * matches none of them, so nothing is submitted.
     */
    private static final int COMING_TYPE_SENDER_ADD = 0; //添加寄件人的信息
    private static final int COMING_TYPE_SENDER_MODIFY = 1; //修改寄件人的信息
    private static final int COMING_TYPE_RECEIVER_ADD = 2; //添加收件人的信息
    private static final int COMING_TYPE_RECEIVER_MODIFY = 3; //修改收件人的信息
    @BindView(R.id.title_bar_parent)
    TitleBar titleBarParent;     //自定的title
    @BindView(R.id.rl_add_area_parent)
    RelativeLayout rlAddAreaParent;     //城市的父布局
    @BindView(R.id.tv_area)
    TextView tvArea;        //城市的TextView
    @BindView(R.id.et_address)
    EditText etAddress;    //详细地址
    @BindView(R.id.et_doorplate)
    EditText etAddDoorPlate; //门牌号
    @BindView(R.id.et_name)
    EditText etName;    //收、寄人的名字
    @BindView(R.id.et_contact_way)
    EditText etContactWay;   //收、寄人的联系方式
    @BindView(R.id.bt_save_address)
    Button btSaveAddress;   //保存按钮

    /**
     * Replaced by each initSelAreaPop call; only the latest window is held, and that is the one
     * closeAreaSelectPop dismisses.
     */
    private PopupWindow popupWindow = null; //地址选择框（国内、国际）
    private RelativeLayout rlAreaSelectParent;  //选择框的父布局
    private TextView tvDomesticArea;    //国内的TextView
    private TextView tvInternationalArea;   //国际的TextView
    /**
     * Reset to -1 by cancel and by the picker callbacks; getAddData writes it into the entity's
     * international field only when it is not -1.
     */
    private int areaType = -1;  //地址类型 -1:未选择（默认） 0:国内  1:国际
    /**
     * Set only when the international layout is inflated and null before that, which
     * initInternationalArea checks.
     */
    private PickAddressView pickAddressView;    //省市级三级联动控件
    /**
     * Null in add mode until a picker, the location update or a save creates it; in modify mode it
     * is the object from the intent, changed in place.
     */
    SenderAndReceiverInfoEntity entity; //地址信息的实体对象
    AddGoodsAddressPresenter presenter = null;  //中间层
    private int comingType = -1;    //进入到当前界面的类型
    /**
     * Read from the intent flags, not from an extra; any value other than 0 or 1 leaves comingType
     * at -1.
     */
    int addressType;    //地址类型 0:寄件人 1:收件人

    @Override
    protected int getLayoutResId() {    //加载布局文件
        return R.layout.activity_add_address;
    }

    @Override
    protected void initView() {
        // getFlags returns the whole flag set of the intent, so the caller has to start this
        // screen with flags equal to exactly 0 or 1.
        addressType = getIntent().getFlags();
        if(getIntent().hasExtra("SenderAndReceiverInfoEntity"))
        {
            entity = (SenderAndReceiverInfoEntity) getIntent().getSerializableExtra("SenderAndReceiverInfoEntity");  //当点击的地址有值时，可以获取到值（默认地址）
            android.util.Log.i(TAG,addressType+"\t-----------"+entity);
        }

        // The presenter gets this view and the inherited lifecycle provider; its results come back
        // through the View methods below.
        presenter = new AddGoodsAddressPresenter(this,mLifecycleProvider);
        // Example: flags 1 with an entity extra give COMING_TYPE_RECEIVER_MODIFY (3), and flags 0
        // without one give COMING_TYPE_SENDER_ADD (0).
        if(addressType == 0)    //寄件人
        {
            if(entity == null)
                comingType = COMING_TYPE_SENDER_ADD;    //添加寄件人
            else
                comingType = COMING_TYPE_SENDER_MODIFY;   //修改寄件人的信息
        }
        else if(addressType == 1)   //收件人
        {
            if(entity == null)
            {
                comingType = COMING_TYPE_RECEIVER_ADD; //添加收件人
            }
            else
            {
                comingType = COMING_TYPE_RECEIVER_MODIFY; //修改收件人
            }
        }
    }

    @Override
    protected void initData() {
        titleBarParent.setTvTitleText(R.string.tv_title_add_address);    //显示标题
        titleBarParent.setTvTitleRightVisible(View.INVISIBLE);  //不显示右边的TV
        titleBarParent.setTitleRightParentVisible(View.INVISIBLE);  //不显示右边的LL

        // Builds the domestic/international choice window without showing it; because
        // isInternationalArea is false, no picker is wired.
        initSelAreaPop(R.layout.stub_area_select, false,null);  //未选择城市的弹出窗口（国内/国际）
        // tvArea shows the stored district, which the pickers fill with the full space-joined area
        // rather than the district alone.
        if(entity!=null)    //当前地址是默认地址
        {
            tvArea.setText(entity.getDistrict());   //城市  必填
            etAddress.setText(entity.getAddress()); //具体地址  必填
            etName.setText(entity.getName());   //名字  必填
            etContactWay.setText(entity.getTelephone());    //联系方式  必填
            etAddDoorPlate.setText(entity.getHouse_number());   //门牌号  必填
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        //左侧返回按钮的点击监听
        titleBarParent.setTitleLeftParentListener();
    }


    /**
     * Replaces popupWindow with a new window inflated from resLayout, full width and wrap-content
     * height. Only when isInternationalArea is true does it find the fourPicker view, hook its
     * country and final-select callbacks, and load countryAddressBeans into it. The activity is
     * also its top-bar listener, so onOkClick and onCancelClick close the window.
     */
    private void initSelAreaPop(int resLayout, boolean isInternationalArea, List<CountryEntity> countryAddressBeans) {
        /*把一个Layout看出一个View*/
        popupWindow = new PopupWindow(this.getLayoutInflater().inflate(resLayout, null), ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true); //让PopupWindow获取焦点以及可交互（要显示PopupWindow里的控件必须将PopupWindow设置为这个）
        popupWindow.setOutsideTouchable(true); //点击Popupwinndow外面区域消失
        popupWindow.setBackgroundDrawable(new BitmapDrawable());    //加上这个FLAGS的Popupwindow，点击范围在窗口外面时，Popupwindow消失，如果不加的话，无法离开窗口区域Popupwindow将无法消失
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }

        if (isInternationalArea) {    //国际地址
            pickAddressView = (PickAddressView) popupWindow.getContentView().findViewById(R.id.fourPicker);
            pickAddressView.setOnCountryItemSelectListener(new PickAddressView.OnCountryItemSelectListener() {
                @Override
                public void selectCountryItem(String id) {
                    // Asks the presenter for the chosen country's zones; they arrive through
                    // initInternationalArea, which fills the picker's lower levels.
                    if (presenter != null)
                        presenter.getCountryZoneById(id);   //根据国家的id查询国家的省市
                }

                @Override
                public void selectInfo(String country, String province, String city, String street) {
                    // Creates the entity if no earlier source did, so a later save keeps these
                    // picks. The district joins all four parts with single spaces: country A,
                    // province B, city C and street D give "A B C D".
                    if(entity == null)
                        entity = new SenderAndReceiverInfoEntity();
                    entity.setCountry(country);
                    entity.setProvince(province);
                    entity.setCity(city);
                    //地址信息的拼接
                    entity.setDistrict(country + ' ' + province + ' ' + city + ' '+street);
                }
            });
            pickAddressView.setCountryList(countryAddressBeans);    //设置国际的列表数据
            pickAddressView.setOnTopClicklistener(this);    //设置顶部popwindow的点击事件
        }
    }

    /**
     * 关闭地址选择框
     */
    private void closeAreaSelectPop() {
        // The null check covers the window cleared by setTitleTv.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * 返回当前popwindow的子布局
     */
    private void initPopChildView() {
        // Each of the four views gets its own PopClickListener; all of them read and write the
        // activity's areaType.
        rlAreaSelectParent = (RelativeLayout) popupWindow.getContentView().findViewById(R.id.rl_area_select_parent);
        TextView tvAreaCancel = (TextView) popupWindow.getContentView().findViewById(R.id.tv_area_cancel);
        TextView tvAreaSave = (TextView) popupWindow.getContentView().findViewById(R.id.tv_area_save);
        tvDomesticArea = (TextView) popupWindow.getContentView().findViewById(R.id.tv_domestic_area);
        tvInternationalArea = (TextView) popupWindow.getContentView().findViewById(R.id.tv_international_area);
        tvAreaCancel.setOnClickListener(new PopClickListener());    //取消按钮的点击监听
        tvAreaSave.setOnClickListener(new PopClickListener());  //保存按钮的点击监听
        tvDomesticArea.setOnClickListener(new PopClickListener());
        tvInternationalArea.setOnClickListener(new PopClickListener());
    }

    /**
     * 修改、新增信息成功之后返回结果并关闭当前界面
     */
    @Override
    public void finishAddGoodsAddressViewByReturnEntity(SenderAndReceiverInfoEntity senderAndReceiverInfoEntity) {
        // With a null argument the result intent carries no extra, so the caller gets RESULT_CODE
        // with an empty intent.
        Intent mIntent = new Intent();
        if(senderAndReceiverInfoEntity != null)
        {
            mIntent.putExtra("finishAddGoodsAddressViewByReturnEntity",senderAndReceiverInfoEntity);
        }
        setResult(RESULT_CODE,mIntent);
        finish();
    }

    /**
     * 当百度地图定位成功之后，更新地址实体
     */
    @Override
    public void updateEntityByBaiduLocation(SenderAndReceiverInfoEntity locationentity, String addr) {
        // Copies only location and area fields, so a name, phone, address or house number already
        // in the entity is kept.
        if (entity == null) {
            entity = new SenderAndReceiverInfoEntity();
        }
        entity.setLongitude(locationentity.getLongitude());
        entity.setLatitude(locationentity.getLatitude());
        entity.setCountry(locationentity.getCountry());
        entity.setProvince(locationentity.getProvince());
        entity.setCity(locationentity.getCity());
        entity.setDistrict(locationentity.getDistrict());
    }

    @Override
    public void initInternationalArea(CountryAddressBeans beans) {
        // Does nothing until updateCountryList has built an international picker.
        if(pickAddressView!=null)
        {
            pickAddressView.setChinaData(beans);    //为国际列表赋值
        }
    }

    @Override
    public void updateCountryList(List<CountryEntity> countryEntities) {
        // Re-enables the area row that setTitleTv disabled before requesting countries, even when
        // the list is null. A non-null list rebuilds the window with the country layout and shows
        // it at the bottom.
        rlAddAreaParent.setClickable(true);
        if (countryEntities != null) {
            initSelAreaPop(R.layout.stub_country_pop, true, countryEntities);   //当获取到国际信息之后，显示popwindow
            popupWindow.showAtLocation(rlAreaSelectParent, Gravity.BOTTOM, 0, 0);   //显示到底部
        }
    }

    @Override
    public void onOkClick(String name, List<CountryAddressBeans.DataBean.ProvinceBean.CityBean> beans) {
        // selectInfo has already set the entity fields, so only the label is shown here; resetting
        // areaType to -1 makes getAddData leave the international field as it was.
        closeAreaSelectPop();
        tvArea.setText(name);
        areaType = -1;  //查询国际地址时，未选择地址往下走的类型是初始值
    }

    @Override
    public void onCancelClick() {
        closeAreaSelectPop();
        areaType = -1;  //查询国际地址时，未选择地址往下走的类型是初始值
    }

    /**
     * Bound through Butter Knife. A tap on the area row opens the domestic picker directly with
     * the current entity and skips the domestic/international choice window.
     */
    @OnClick({R.id.bt_save_address, R.id.rl_add_area_parent})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_save_address:
                getAddData();
                break;
            case R.id.rl_add_area_parent:
                Intent mIntent = new Intent(AddGoodsAddressActivity.this, DomesticAddressActivity.class);
                mIntent.putExtra("SenderAndReceiverInfoEntity",entity);
                startActivityForResult(mIntent, REQUEST_CODE);
                break;
        }
    }

    /**
     * 获取输入框的数据
     */
    public void getAddData() {
        // Every field is trimmed, so input made only of spaces counts as empty.
        String areaStr = tvArea.getText().toString().trim();
        String addressStr = etAddress.getText().toString().trim();
        String nameStr = etName.getText().toString().trim();
        String contactWayStr = etContactWay.getText().toString().trim();
        String houseNumber = etAddDoorPlate.getText().toString().trim();

        // Checks run in form order and stop at the first failure, showing a single toast; the
        // phone number must also pass checkMobileOne.
        if (StringUtils.isEmpty(areaStr)) {
            ToastUtils.showShort(this, R.string.error_area);
        } else if (StringUtils.isEmpty(addressStr)) {
            ToastUtils.showShort(this, R.string.error_address);
        } else if (StringUtils.isEmpty(nameStr)) {
            ToastUtils.showShort(this, R.string.error_name);
        } else if (StringUtils.isEmpty(contactWayStr)) {
            ToastUtils.showShort(this,"手机号为空");
        } else if (!StringUtils.checkMobileOne(contactWayStr)) {
            ToastUtils.showShort(this,R.string.error_contact_way);
        } else if (StringUtils.isEmpty(houseNumber)) {
            ToastUtils.showShort(this,"请输入门牌号");
        } else
        {
            // The typed fields overwrite the entity's values; area, coordinates and country set by
            // the pickers stay as they are.
            if(entity!=null)
            {
                entity.setName(nameStr);
                entity.setAddress(addressStr);
                entity.setTelephone(contactWayStr);
                entity.setHouse_number(houseNumber);
            }else{
                entity = new SenderAndReceiverInfoEntity();
                entity.setName(nameStr);
                entity.setAddress(addressStr);
                entity.setTelephone(contactWayStr);
                entity.setHouse_number(houseNumber);
            }
            // Example: after choosing international and saving, areaType 1 is stored as "1"; with
            // -1 the field is not touched.
            if(areaType!=-1)
            {
                entity.setInternational(areaType+"");
            }
            submitAddressInfo();    //提交地址信息
        }
    }

    /**
     * 提交地址信息
     */
    private void submitAddressInfo()
    {
        // Without a presenter nothing is sent and the screen stays open.
        if(presenter == null)
        {
            android.util.Log.i(TAG,"presenter is null");
            return;
        }
        if(entity == null)
        {
            android.util.Log.i(TAG,"entity is null");
        }
        android.util.Log.i(TAG,"commingType:"+comingType+"\tentity:"+entity.toString());
        // Coming types 0 to 3 each lead to exactly one create or modify call; any other value
        // makes no call.
        if(comingType == COMING_TYPE_RECEIVER_ADD)
        {
            presenter.createNewReceiverAddress(entity);
        }
        else if(comingType == COMING_TYPE_RECEIVER_MODIFY)
        {
            presenter.modifyReceiverAddress(entity);
        }
        else if(comingType==COMING_TYPE_SENDER_ADD)
        {
            presenter.createNewSenderAddress(entity);
        }
        else if(comingType==COMING_TYPE_SENDER_MODIFY)
        {
            presenter.modifySenderAddress(entity);
        }
    }

    /**
     * 创建测试数据
     */
    private SenderAndReceiverInfoEntity createTestEntity(String name)
    {
        // Overwrites the shared entity field with fixed values and returns the same object, so a
        // later save would send those values.
        entity = new SenderAndReceiverInfoEntity();
        entity.setName(name);
        entity.setTelephone("13800000000");
        entity.setAddress("祖冲之路");
        entity.setCity("上海市");
        entity.setCountry("中国");
        entity.setCreated_at("2018-05-16 09:36:31");
        entity.setDef("1");
        entity.setDistrict("浦东新区");
        entity.setLatitude("86.234233");
        entity.setLongitude("120.34543");
        entity.setProvince("上海市");
        entity.setPostcode("postcode");
        return entity;
    }

    /**
     * 选地址时，标题栏的切换
     *
     * @param areaType 当前选择的地区信息
     */
    public void setTitleTv(int areaType) {
        //国内选地址->tv_area 此刻正在点击保存，因此姑且能相信areaType!=-1
        switch (areaType) {
            // For domestic only the title changes; the save handler then opens the domestic
            // picker.
            case 0: //国内
                titleBarParent.setTvTitleText(R.string.tv_title_domestic_area); //设置对应的标题
                break;
            case 1: //国际
                titleBarParent.setTvTitleText(R.string.tv_title_international_area);    //设置标题
                // The area row stays unclickable until updateCountryList re-enables it, so it
                // cannot open the domestic picker while the country list loads.
                if (presenter != null) {
                    rlAddAreaParent.setClickable(false);
                    presenter.getPopCountryZoneList();  //直接根据国际查询国家信息
                }
                // Dropping the reference leaves the next window to updateCountryList, which builds
                // one from the country layout.
                if(popupWindow!=null)//当国际的界面显示之后，是在另一个界面中展示的
                {
                    popupWindow = null;
                }
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * 获取返回的数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //通过子界面获取PoiInfo信息
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code is accepted; only the request code and a non-null intent are checked,
        // and nothing changes unless the POI extra is present.
        if (requestCode == REQUEST_CODE && data != null) {
            PoiInfo info = data.getParcelableExtra("DomesticAddressActivity");
            String province = data.getStringExtra("DomesticAddressActivity_province");
            String country = data.getStringExtra("DomesticAddressActivity_country");
            String district = data.getStringExtra("DomesticAddressActivity_district");
            if (info != null) {
                printPoiInfo(info);
                if (entity == null)
                    entity = new SenderAndReceiverInfoEntity();
                // Coordinates come from the POI location and are stored as text; a longitude of
                // 121.5 becomes "121.5".
                entity.setLongitude(String.valueOf(info.location.longitude));   //经度
                entity.setLatitude(String.valueOf(info.location.latitude)); //纬度
                entity.setProvince(province);   //省
                entity.setCity(info.city);  //市
                // The area text is country, province, POI city and district with single-space
                // separators between them; it is shown in tvArea and stored as the district, while
                // the POI name fills the detail address.
                String msg = StringHandler.append(country," ", province," ", info.city," ", district);  //拼接地址
                entity.setDistrict(msg);    //拼接的传递给后台
                entity.setCountry(country);
                tvArea.setText(msg); //通过字符串拼凑地址
                etAddress.setText(info.name);   //具体地址
            }
        }
    }

    /**
     * 输出POI信息
     */
    private void printPoiInfo(PoiInfo info) {
        // Copies each public POI field into a local only to write them all in one info log line;
        // nothing is returned or changed.
        String name = info.name;
        String uid = info.uid;
        String address = info.address;
        String province = info.province;
        String city = info.city;
        String area = info.area;
        String street_id = info.street_id;
        String phoneNum = info.phoneNum;
        String postCode = info.postCode;
        int detail = info.detail;
        PoiInfo.POITYPE type = info.type;
        LatLng location = info.location;
        boolean hasCaterDetails = info.hasCaterDetails;
        boolean isPano = info.isPano;
        PoiDetailInfo poiDetailInfo = info.poiDetailInfo;
        android.util.Log.i(TAG,"name:"+name+"\tuid"+uid+"\taddress"+address+"\tprovince:"+province+"\tcity:"+city+"\tarea:"+area+"\tstreet_id:"+street_id
                +"\tphonenum:"+phoneNum+"\tpostCode:"+postCode+"\tdetail:"+detail+"\ttype:"+type+"\tlocation:"+location+"\thasCateDetails:"+hasCaterDetails+"\tisPano:"+isPano+"\tpoiDetailInfo:"+poiDetailInfo);
    }

    /**
     * 地址选择框的点击监听
     */
    class PopClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The domestic and international items only record areaType and swap the black and
            // gray text colours; the save item acts on that choice.
            switch (v.getId()) {
                case R.id.tv_area_cancel:   //取消按钮
                    // Cancel forgets the choice, so a later save leaves the international field
                    // unchanged.
                    areaType = -1;
                    closeAreaSelectPop();   //关闭当前窗口。
                    break;
                case R.id.tv_area_save: //保存按钮
                    // A save with no choice falls back to domestic (0). The window closes before
                    // setTitleTv runs: for international that requests the country list, and for
                    // domestic it retitles, after which the domestic picker starts with the
                    // current entity.
                    if (areaType == -1) {
                        areaType = 0;   //默认为国内
                    }
                    closeAreaSelectPop();   //关闭当前窗口。
                    setTitleTv(areaType);   //重新设置窗口的标题
                    if (areaType == 1) { //弹出国际地址
                    } else {    //弹出国内地址
                        if(areaType==0)
                        {
                            Intent mIntent = new Intent(AddGoodsAddressActivity.this, DomesticAddressActivity.class);
                            mIntent.putExtra("SenderAndReceiverInfoEntity",entity);
                            startActivityForResult(mIntent, REQUEST_CODE);
                        }
                    }
                    break;
                case R.id.tv_domestic_area: //国内
                    areaType = 0;
                    tvDomesticArea.setTextColor(AddGoodsAddressActivity.this.getResources().getColor(R.color.black));
                    tvInternationalArea.setTextColor(AddGoodsAddressActivity.this.getResources().getColor(R.color.gray));
                    break;
                case R.id.tv_international_area:    //国际
                    areaType = 1;
                    tvDomesticArea.setTextColor(AddGoodsAddressActivity.this.getResources().getColor(R.color.gray));
                    tvInternationalArea.setTextColor(AddGoodsAddressActivity.this.getResources().getColor(R.color.black));
                    break;
            }
        }
    }
}
