/*
 * Runs the home screen where a logged-in user fills in a delivery order and opens the other
 * account screens from a left sliding menu. initView gets the user in one of two ways: from the
 * launching intent, or by logging in again with the stored phone and password. Both ways end in
 * the same setup: store the user, start courier tracking, register the push alias, then run
 * initDataNew. Sender, receiver, goods, photos, weight and pickup time come from pickers and from
 * child activities read back in onActivityResult, and each change asks HomePresenter for a freight
 * quote that updateOrderDistanceAndFeight folds into the shared money fields. confirmOrder turns
 * the form into a SubmitOrderInfo for the confirmation screen, the static isNeedRecover flag makes
 * onResume wipe the form, and CustomTraceListener keeps the tracking proxy's started flags in step
 * with the trace service callbacks.
 */
package com.valrovik.hongcangcouplet.module.homepage.main.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.baidu.trace.model.OnTraceListener;
import com.baidu.trace.model.PushMessage;
import com.baidu.track.TrackClientProxy;
import com.baidu.track.TrackReceiverImpl;
import com.baidu.track.TrackSubmitInfoCreator;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.valrovik.hongcangcouplet.R;
import com.valrovik.hongcangcouplet.base.BaseActivity;
import com.valrovik.hongcangcouplet.module.addressmanager.addressrecord.entity.SenderAndReceiverInfoEntity;
import com.valrovik.hongcangcouplet.module.addressmanager.addressrecord.view.AddressRecordActivity;
import com.valrovik.hongcangcouplet.module.applysender.model.RequestAndConformSenderEntity;
import com.valrovik.hongcangcouplet.module.applysender.view.ConfirmSenderActivity;
import com.valrovik.hongcangcouplet.module.applysender.view.RequestSenderActvity;
import com.valrovik.hongcangcouplet.module.confirmorder.view.ConfirmOrderActivity;
import com.valrovik.hongcangcouplet.module.debitnote.debitemanager.DebitManagerActivity;
import com.valrovik.hongcangcouplet.module.goodspic.entity.GoodsPicEntity;
import com.valrovik.hongcangcouplet.module.goodspic.view.GoodsPicActivity;
import com.valrovik.hongcangcouplet.module.goodstype.entity.GoodsTypeItemEntity;
import com.valrovik.hongcangcouplet.module.goodstype.entity.SelectGoodsInfo;
import com.valrovik.hongcangcouplet.module.goodstype.view.GoodSelectedActivity;
import com.valrovik.hongcangcouplet.module.graborder.view.GrabOrderActivty;
import com.valrovik.hongcangcouplet.module.homepage.main.TimeExchange;
import com.valrovik.hongcangcouplet.module.homepage.main.contract.HomeContract;
import com.valrovik.hongcangcouplet.module.homepage.main.entity.BannerEntity;
import com.valrovik.hongcangcouplet.module.homepage.main.entity.DateSelectItem;
import com.valrovik.hongcangcouplet.module.homepage.main.entity.NotifyTyprEntity;
import com.valrovik.hongcangcouplet.module.homepage.main.entity.SubmitOrderInfo;
import com.valrovik.hongcangcouplet.module.homepage.main.model.OrderFreightEntity;
import com.valrovik.hongcangcouplet.module.homepage.main.presenter.HomePresenter;
import com.valrovik.hongcangcouplet.module.login_register.entity.AvatarEntity;
import com.valrovik.hongcangcouplet.module.login_register.entity.LoginUserEntity;
import com.valrovik.hongcangcouplet.module.login_register.entity.LoginUserResponseErrorList;
import com.valrovik.hongcangcouplet.module.news.view.DetailNotificationListActivity;
import com.valrovik.hongcangcouplet.module.notecase.MyNotecase;
import com.valrovik.hongcangcouplet.module.person.personinfo.view.PersonInfoActivity;
import com.valrovik.hongcangcouplet.module.popularize.view.PopularizeActivity;
import com.valrovik.hongcangcouplet.module.senderorder.view.DeliveryOrderMainActivity;
import com.valrovik.hongcangcouplet.module.senderorder.view.ReceiveOrderMainActivity;
import com.valrovik.hongcangcouplet.module.senderorder.view.SenderOrderMainActivity;
import com.valrovik.hongcangcouplet.module.systemsetting.settings.view.SystemSettingsActivity;
import com.valrovik.hongcangcouplet.net.http.CommonRetrofit;
import com.valrovik.hongcangcouplet.net.service.IHttpApiSource;
import com.valrovik.hongcangcouplet.service.UpdateLocationService;
import com.valrovik.hongcangcouplet.utils.CollectionTools;
import com.valrovik.hongcangcouplet.utils.DateUtils;
import com.valrovik.hongcangcouplet.utils.GlideImageLoader;
import com.valrovik.hongcangcouplet.weiget.CustomDialog;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.wm.machine.baselibrary.utils.LogUtils;
import com.wm.machine.baselibrary.utils.ScreenUtils;
import com.wm.machine.baselibrary.utils.SharedPreferencesUtils;
import com.wm.machine.baselibrary.utils.StringUtils;
import com.wm.machine.baselibrary.utils.ToastUtils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.renledex.loggerlibrary.logger.utils.StringHandler;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Serves as the presenter's HomeContract.View and as the banner's click listener; all presenter
 * results arrive through the update methods further down.
 */
public class OrderMainActivity
        extends BaseActivity
        implements HomeContract.View, OnBannerListener {

    /**
     * Public codes for the profile screen; RESULT_CODE_FROMPERSONINFO is the only result code
     * onActivityResult checks, and it makes the avatar and name load again.
     */
    public static final int REQUEST_CODE_PERSONINFO = 1000;
    public static final int RESULT_CODE_FROMPERSONINFO = 1001;
    /**
     * Private request codes, one for each child activity whose result onActivityResult reads;
     * every value must stay distinct, or two branches would collide.
     */
    private static final int SENDER_REQUEST_CODE = 1002;
    private static final int RECEIVER_REQUEST_CODE = 1003;
    private static final int GOODS_SELECT_REQUEST_CODE = 1004;
    private static final int ADD_GOODS_PIC_REQUEST_CODE = 1005;
    private static final int REQUES_SENDER = 1006;
    /**
     * Static and public so other classes can set it; when it is true, the next onResume resets
     * every order field and sets it back to false, so the reset runs once per request.
     */
    public static boolean isNeedRecover = false;
    @BindView(R.id.home_rl_menu_parent)
    RelativeLayout homeRlMenuParent;
    @BindView(R.id.banner_viewpager)
    Banner bannerViewpager;
    @BindView(R.id.iv_fab_invitation)
    ImageView ivFabInvitation;
    @BindView(R.id.tv_notify_count)
    TextView tvNotifyCount;
    @BindView(R.id.home_rl_notification_parent)
    RelativeLayout homeRlNotificationParent;
    @BindView(R.id.tv_order_submit)
    TextView tvOrderSubmit;
    @BindView(R.id.tv_send_address_hint)
    TextView tvSendAddressHint;
    @BindView(R.id.tv_mail_address_edit)
    TextView tvMailAddressEdit;
    @BindView(R.id.tv_mail_name_edit)
    TextView tvMailNameEdit;
    @BindView(R.id.tv_mail_phone_edit)
    TextView tvMailPhoneEdit;
    @BindView(R.id.rl_mail_address_parent)
    RelativeLayout rlMailAddressParent;
    @BindView(R.id.tv_receive_address_hint)
    TextView tvReceiveAddressHint;
    @BindView(R.id.tv_receive_address_edit)
    TextView tvReceiveAddressEdit;
    @BindView(R.id.tv_receive_name_edit)
    TextView tvReceiveNameEdit;
    @BindView(R.id.tv_receive_phone_edit)
    TextView tvReceivePhoneEdit;
    @BindView(R.id.rl_receive_address_parent)
    RelativeLayout rlReceiveAddressParent;
    @BindView(R.id.rl_receive_time_parent)
    RelativeLayout rlReceiveTimeParent;
    @BindView(R.id.tv_goods_receive_time_edit)
    TextView tvGoodsReceiveTimeEdit;
    @BindView(R.id.rl_goods_weight_parent)
    RelativeLayout rlGoodsWeightParent;
    @BindView(R.id.tv_goods_weight_edit)
    TextView tvGoodsWeightEdit;
    @BindView(R.id.rl_goods_type_parent)
    RelativeLayout rlGoodsTypeParent;
    @BindView(R.id.tv_goods_type_edit)
    TextView tvGoodsTypeEdit;
    @BindView(R.id.rl_goods_pic_parent)
    RelativeLayout rlGoodsPicParent;
    @BindView(R.id.tv_goods_pic_edit)
    TextView tvGoodsPicEdit;
    @BindView(R.id.cb_insurance_btn)
    CheckBox cbInsuranceBtn;
    @BindView(R.id.et_hedging_value)
    EditText etHedgingValue;
    @BindView(R.id.cb_loss_insurance_btn)
    CheckBox cbLossInsuranceBtn;
    @BindView(R.id.tv_total_distances)
    TextView tvTotalDistances;
    @BindView(R.id.tv_total_weight)
    TextView tvTotalWeight;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    private final String TAG = OrderMainActivity.class.getSimpleName();
    /**
     * Created only for couriers in initDeliveryLocationService and null otherwise, which onDestroy
     * checks before it stops tracing.
     */
    TrackClientProxy trackClientProxy;
    private SlidingMenu slidingMenu;
    private LinearLayout llOrderMenuContent;
    private String[] weightValue = {"<5", "6", "7", "8", "9", "10", "15", "20", "30", ">30"};
    private String[] unitPrice = {"10", "12", "16", "18", "30", "40", "50", "60", "70", "200"};
    /**
     * Rebuilt on every showWeightPickerView call; the confirm and cancel buttons in its custom
     * layout reach the picker through this field.
     */
    private OptionsPickerView weightPickerView;
    /**
     * Target chosen by onViewClicked; each branch either sets it or nulls it, so the launch step
     * after the switch never starts a screen left over from an earlier click.
     */
    private Intent intent;
    /**
     * Destination chosen by OnClickMenuItem; only the branches that break out of the switch set
     * it, and the ones that return leave it untouched.
     */
    private Intent intentLeftMenu;
    private ImageView ivMenuHeadPortrait;
    private LoginUserEntity userEntity;
    /**
     * Weight labels from 3 to 200, filled by addGoodsWeightData; a wheel index from the weight
     * picker indexes straight into this list.
     */
    private ArrayList<DateSelectItem> goodsWeightItems = new ArrayList<>();
    //时间选择器的数据源
    private ArrayList<DateSelectItem> options1Items = new ArrayList<>();
    /**
     * Per-day hour labels and per-day, per-hour minute labels. All three lists must stay
     * index-aligned, so options2Items.get(d) and options3Items.get(d) belong to
     * options1Items.get(d).
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Cost hint inside the weight picker's custom layout; it is assigned in customLayout before
     * the change listener uses it.
     */
    private TextView tvWeightCost;
    /**
     * Stay null until an address is picked; confirmOrder will not build an order while either one
     * is null, but freight requests are sent with whatever is set.
     */
    private SenderAndReceiverInfoEntity senderEntity = null;
    private SenderAndReceiverInfoEntity receiverEntity = null;
    private SelectGoodsInfo selectGoodsInfo;
    /**
     * Display label of the chosen pickup time, for example 明天09时30分; TimeExchange converts it when
     * the order is built, and an empty value blocks submission.
     */
    private String pickTime;
    /**
     * Goods photos returned by GoodsPicActivity; they are passed back to that screen on the next
     * visit and copied into the order.
     */
    private List<GoodsPicEntity> bitmaps = new ArrayList<>();
    /**
     * Money and size state of the order. Every recomputation sets totalMoney to transportMoney +
     * insuranceMoney + loseMoney, while goodsValueMoney is the declared value carried separately
     * into the order.
     */
    private double goodsWeight = 0;
    private double goodsValueMoney = 0;
    private double totalMoney = 0;
    private double insuranceMoney = 0;
    private double transportMoney = 0;
    private double loseMoney = 0;
    private double distance = 0;
    /**
     * Read from preferences only on the auto-login route and passed to loginByPwd.
     */
    private String autoLoginPhone = null;
    private String autoLoginPwd = null;
    private HomePresenter homePresenter;
    /**
     * Kept so onDestroy can pass the same listener to stopTraceService.
     */
    CustomTraceListener listener = null;
    /**
     * True when the immediate-pickup row was chosen; it is copied into the order next to the
     * converted time.
     */
    private boolean isNowPickUp = false;
    private TextView tvMenuPhone;
    /**
     * Sum of unread counts, rebuilt from zero on each updateNotifyTypeInfo call.
     */
    private int unReadNotifyCount = 0;

    private List<NotifyTyprEntity> allNotifyDatas = new ArrayList<>();
    /**
     * Latest courier application record from the presenter. While it is null, the courier menu
     * item opens the application screen for a result, so the record is fetched again afterwards.
     */
    RequestAndConformSenderEntity requestAndConformSenderEntity;

    @Override
    protected int getLayoutResId() {
        // Layout that supplies every @BindView id above.
        return R.layout.activity_order_main;
    }

    @Override
    protected void initView() {
        // Created first, and the sliding menu is built right after it, because both login routes
        // reach initDataNew and setCircleImage, which write into menu views such as
        // llOrderMenuContent, ivMenuHeadPortrait and tvMenuPhone.
        homePresenter = new HomePresenter(this, mLifecycleProvider);

        //增加自动登录
        boolean isAutoLogin = SharedPreferencesUtils.getBoolean(this, "OrderMainAutoLogin", false);
        //初始化侧滑菜单
        initSlidingMenuData();
        //直接从登录界面切换而来没有进行过自动登录没有initDataNew
        if (!isAutoLogin) {
            // Intent route, taken when the OrderMainAutoLogin preference is false: the user entity
            // arrives as the loginInfo extra.
            Intent mIntent = getIntent();
            if (mIntent != null) {
                // Saved under loginUserSpName so setCircleImage, the avatar menu item and logout
                // can read it back; the steps that follow match startActvityByData in the same
                // order.
                userEntity = (LoginUserEntity) mIntent.getSerializableExtra("loginInfo");
                SharedPreferencesUtils.putObject(this, "loginUserSpName", userEntity);
                tvTotalMoney.setText("¥" + totalMoney);
                // The declared-value field stays locked until the insurance box is ticked.
                unableetHedgingValue();

                //开启获取快递员client
                initDeliveryLocationService();

                //极光注册
                aliasRegisterJiGuang();
                //初始化Data
                initDataNew();
            } else {
                Log.i(TAG, " 首次登陆 mIntent is null... ");
            }
        } else {
            // Auto-login route: the credentials come from preferences, and the rest of the setup
            // waits for the login to succeed in startActvityByData.
            autoLoginPhone = SharedPreferencesUtils.getString(this, "phone");
            autoLoginPwd = SharedPreferencesUtils.getString(this, "pwd");

            // If either stored value is empty, no login is requested, and the screen stays without
            // a user and without the initDataNew setup.
            if (StringUtils.isNotEmpty(autoLoginPhone) && StringUtils.isNotEmpty(autoLoginPwd) && homePresenter != null) {
                Log.i(TAG, " 开始自动登录 ");
                homePresenter.loginByPwd(autoLoginPhone, autoLoginPwd);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The notifyRead preference asks for a fresh unread count on return; updateNotifyTypeInfo
        // sets it back to false after applying the result.
        boolean readNotifyFlag = SharedPreferencesUtils.getBoolean(this, "notifyRead");
        if (readNotifyFlag) {
            if (homePresenter != null) {
                //刷新未读取消息的数量
                homePresenter.getNotifyTypeTotalCount();
            }
        }

        Log.i(TAG, "---OrderMainActivity---start-----:");
        Log.i(TAG, "-----------:" + isNeedRecover);
        // Puts back the hint texts, clears every input, the money fields and the cached goods
        // photos so a new order starts empty, then refreshes the totals to ¥0.0, 0.0公里 and 0公斤.
        if (isNeedRecover) {
            tvSendAddressHint.setVisibility(View.VISIBLE);
            tvReceiveAddressHint.setVisibility(View.VISIBLE);
            tvMailAddressEdit.setText("");
            tvMailNameEdit.setText("");
            tvMailPhoneEdit.setText("");
            tvReceivePhoneEdit.setText("");
            tvReceiveNameEdit.setText("");
            tvReceiveAddressEdit.setText("");
            tvGoodsTypeEdit.setText(R.string.tv_home_select_goods_type_hint);
            tvGoodsWeightEdit.setText(R.string.tv_home_select_goods_weight_hint);
            tvGoodsReceiveTimeEdit.setText(R.string.tv_home_select_receive_time_hint);
            tvGoodsPicEdit.setText(R.string.tv_home_take_photo_up);
            cbInsuranceBtn.setChecked(false);
            cbLossInsuranceBtn.setChecked(false);
            // Re-enables the weight row, which a volume-based goods selection disables.
            rlGoodsWeightParent.setClickable(true);
            // Deletes the locally cached goods photo directory; the in-memory list is cleared just
            // below.
            CollectionTools.deleteFile(new File(CollectionTools.getLocalGoodsPicPath()));
            pickTime = "";
            bitmaps.clear();
            goodsWeight = 0;
            goodsValueMoney = 0;
            totalMoney = 0;
            insuranceMoney = 0;
            transportMoney = 0;
            loseMoney = 0;
            distance = 0;
            senderEntity = null;
            receiverEntity = null;
            selectGoodsInfo = null;
            isNeedRecover = false;
            tvTotalMoney.setText("¥" + totalMoney);
            tvTotalDistances.setText(distance + "公里");
            tvTotalWeight.setText("0公斤");
        }

    }

    /**
     * Builds the push alias as the user id, then "id", then the id again (an id of 42 gives
     * 42id42), and shows the grab-order button only to couriers.
     */
    public void aliasRegisterJiGuang() {
        String aliasRegister = null;
        if (userEntity != null) {
            aliasRegister = userEntity.getId() + "id" + userEntity.getId();

            // A deliver value of 0 hides the grab-order button, and any other value shows it.
            if (userEntity.getDeliver() == 0) {
                ivFabInvitation.setVisibility(View.GONE);
            } else {
                ivFabInvitation.setVisibility(View.VISIBLE);
            }
        } else {
            Log.e(TAG, " userEntity is null... ");
        }

        // Only a non-empty alias is registered, and a stopped push service is resumed before
        // setAlias is called.
        if (StringUtils.isNotEmpty(aliasRegister)) {
            boolean isPushStopped = JPushInterface.isPushStopped(getApplicationContext());
            Log.e(TAG, " aliasRegister： " + aliasRegister);
            Log.e(TAG, " isPushStopped： " + isPushStopped);
            if (isPushStopped) {
                Log.e(TAG, "onMessageResponse, resumeJPush start, Jpush isPushStopped!!!");
                JPushInterface.resumePush(this.getApplicationContext());
            }
            Log.e(TAG, " aliasRegister start... ");
            JPushInterface.setAlias(this.getApplicationContext(), 9527, aliasRegister);
        } else {
            Log.e(TAG, " aliasRegister is null... ");
        }
    }

    /**
     * Precondition: userEntity must be set, because getDeliver() is called on it directly. Only
     * couriers (deliver 1) start UpdateLocationService and the trace service, with the tracked
     * entity named after the user id.
     */
    private void initDeliveryLocationService() {
        //开启获取快递员client
        if (userEntity.getDeliver() == 1) {
            //开启服务
            Intent serviceIntent = new Intent(this, UpdateLocationService.class);
            this.startService(serviceIntent);
            Log.i(TAG, "=============initDeliveryLocationService====");
            trackClientProxy = TrackClientProxy.newInstance(this, TrackSubmitInfoCreator.createTrackEntityNameById(String.valueOf(userEntity.getId())));
            // The listener keeps the proxy so that its start callback can begin location gathering
            // on that same proxy.
            listener = new CustomTraceListener(this, trackClientProxy);
            trackClientProxy.startTraceService(listener);
        }
    }

    /**
     * Left empty; the data setup needs a logged-in user, so it runs in initDataNew, which both
     * login routes call.
     */
    @Override
    protected void initData() {

    }

    /**
     * Runs once a user is known, from either login route. It loads the avatar and name, requests
     * the unread count, the courier application record and the banners, builds both picker
     * sources, watches the declared-value field and sizes the banner.
     */
    protected void initDataNew() {
        // The order sub-menu starts collapsed, and the my-order row toggles it.
        llOrderMenuContent.setVisibility(View.GONE);

        //显示圆形头像
        setCircleImage();

        // The date and weight fillers called next append to their lists without clearing them, so
        // this method has to run only once per activity instance for the pickers to stay free of
        // duplicates.
        homePresenter.getNotifyTypeTotalCount();

        //填充取货时间的数据源
        addReceiverDateData();

        //填充重量
        addGoodsWeightData();

        //获取派件人是否存在
        homePresenter.getSenderRequestResponce();
        //获取banner轮播图
        homePresenter.getBanner();

        //可输入文本的监听
        etHedgingValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Parses the declared value: "12.5" gives 12.5, and "12a" gives 0. The total is
                // recomputed from the three charges only, so the declared value never changes it.
                String  value = charSequence.toString();
                // Empty text, or text that is not a number, resets goodsValueMoney to 0.
                if (!TextUtils.isEmpty(value)) {
                    try {
                        goodsValueMoney = Double.parseDouble(value);
                    } catch (NumberFormatException e) {
                        goodsValueMoney = 0;
                    }
                    totalMoney = transportMoney + insuranceMoney + loseMoney;

                } else {
                    goodsValueMoney = 0;
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        //对其适配Baner宽度
        initBananer();

    }

    /**
     * 对其适配Baner宽度
     */
    private void initBananer() {
        // Keeps the banner at a 2.5:1 width-to-height ratio; a 1080 px wide screen gives
        // (int)(1080 / 2.5) = 432 px of height.
        int screenWidth = ScreenUtils.getScreenWidth(this);
        int height = (int) (screenWidth/2.5);
        ViewGroup.LayoutParams layoutParams = bannerViewpager.getLayoutParams();
        layoutParams.height = height;
        layoutParams.width = screenWidth;
        bannerViewpager.setLayoutParams(layoutParams);

    }


    //添加物品重量
    private void addGoodsWeightData() {
        // Adds one label per integer from 3 to 200, which is 198 entries: index 0 reads ≤3, index
        // 197 reads ≥200, and index k stands for k + 3 kg in between.
        for (int i = 3; i <= 200; i++) {
            String str = null;
            if (i == 3) {
                str = StringHandler.append("≤", String.valueOf(i));
            } else if (i == 200) {
                str = StringHandler.append("≥", String.valueOf(i));
            } else {
                str = String.valueOf(i);
            }
            goodsWeightItems.add(new DateSelectItem(str));
        }
    }

    /**
     * 物品重量选择器
     */
    public void showWeightPickerView() {//弹出选择器
        // On selection it shows the label with 公斤, strips the ≤ or ≥ prefix so the text parses
        // (≥200 becomes 200.0), stores goodsWeight and asks for a new quote using whatever sender,
        // receiver and time are set at that moment.
        this.weightPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String weightStr = goodsWeightItems.get(options1).getPickerViewText();
                tvGoodsWeightEdit.setText(weightStr + "公斤");
                tvTotalWeight.setText(weightStr + "公斤");
                //去掉≥、≤符号后再解析
                if (weightStr.contains("≥")) {
                    weightStr = weightStr.replace("≥", "");
                } else if (weightStr.contains("≤")) {
                    weightStr = weightStr.replace("≤", "");
                }
                goodsWeight = Double.parseDouble(weightStr);
                if (homePresenter != null) {
                    homePresenter.getOrderFreight(senderEntity, receiverEntity, goodsWeight, pickTime);
                }
            }
        }).setLayoutRes(R.layout.stub_weight_select, new CustomListener() {

            @Override
            public void customLayout(View v) {
                // Replaces the picker's own buttons with the stub layout: confirm calls
                // returnData, which passes the current wheel position to the select listener
                // above, and cancel only closes the picker.
                final TextView tv_weight_cancel = (TextView) v.findViewById(R.id.tv_weight_cancel);
                final TextView tv_weight_confirm = (TextView) v.findViewById(R.id.tv_weight_confirm);
                tvWeightCost = (TextView) v.findViewById(R.id.tv_weight_cost);
                // Seeds the cost hint with ≤3, the label at wheel index 0; the change listener
                // below rewrites it with each newly centred label.
                String goodPrice = StringUtils.replace(getResources().getString(R.string.tv_home_weight_pop_hint_two), "≤3");
                tvWeightCost.setText(goodPrice);

                tv_weight_confirm.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        weightPickerView.returnData();
                        weightPickerView.dismiss();
                    }
                });

                tv_weight_cancel.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        weightPickerView.dismiss();
                    }
                });
            }
        })
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {
                        // Fills the same hint resource with the label now under the wheel, for
                        // example 15.
                        String goodPrice = StringUtils.replace(getResources().getString(R.string.tv_home_weight_pop_hint_two), goodsWeightItems.get(options1).getPickerViewText());
                        tvWeightCost.setText(goodPrice);


                    }
                })
                .setLineSpacingMultiplier(2.6f)
                .isDialog(false)//是否显示为对话框样式
                .build();



        // Single-level picker over the weight labels; a confirmed index maps straight back into
        // goodsWeightItems.
        weightPickerView.setPicker(goodsWeightItems);
        weightPickerView.show();
    }



    //添加取货时间
    private void addReceiverDateData() {

        // Treats the integer from DateUtils.getTime() as an hour of the day (it is compared with
        // 24) and adds a two-hour lead; 15 gives 17, so today offers immediate pickup and then
        // hours 17 to 23.
        int timeTemp = Integer.valueOf(DateUtils.getTime());
        int currentTime = timeTemp + 2;

        // When the lead reaches 24 or more, only 明天 is listed, and startIndex 1 skips the today
        // branch, so the hour and minute lists each get a single day entry that matches the single
        // day label.
        int startIndex = 0;
        if (currentTime >= 24) {
            startIndex = 1;
            options1Items.add(new DateSelectItem("明天"));
        }else
        {
            options1Items.add(new DateSelectItem("今天"));
            options1Items.add(new DateSelectItem("明天"));
        }

        for (int i = startIndex; i < 2; i++) {
            ArrayList<String> hourList = new ArrayList<>();
            ArrayList<ArrayList<String>> minList = new ArrayList<>();

            // Today branch: it only adds rows while the lead hour is still before midnight.
            if (i == 0) {
                LogUtils.i("hgzhgz---> 当前时间： " + currentTime);
                if (currentTime < 24) {
                    // Row 0 of today is the immediate-pickup entry; it still gets a minute list so
                    // the three levels stay aligned, although the selection handler drops the
                    // minute for it.
                    hourList.add("立即取件");

                    ArrayList<String> hourItemList = new ArrayList<>();

                    // Minute labels in steps of five, zero-padded below 10: 00, 05, 10 … 55, which
                    // is twelve entries.
                    for (int i0 = 0; i0 < 60; i0 += 5) {
                        if (i0 <= 9) {
                            hourItemList.add("0" + i0);
                        } else {
                            hourItemList.add("" + i0);
                        }
                    }

                    minList.add(hourItemList);

                    // Hour labels run from the lead hour to 23; with a lead of 17 that is 17
                    // through 23, each with its own twelve-entry minute list.
                    for (int i0 = currentTime; i0 < 24; i0++) {
                        if (i0 <= 9) {
                            hourList.add("0" + i0);
                        } else {
                            hourList.add("" + i0);
                        }

                        ArrayList<String> hourItemList1 = new ArrayList<>();

                        for (int i1 = 0; i1 < 60; i1 += 5) {
                            if (i1 <= 9) {
                                hourItemList1.add("0" + i1);
                            } else {
                                hourItemList1.add("" + i1);
                            }
                        }
                        minList.add(hourItemList1);
                    }

                }
            } else {
                // Tomorrow offers all 24 hours, 00 to 23, each with the same twelve minute labels.
                for (int i0 = 0; i0 < 24; i0++) {
                    if (i0 <= 9) {
                        hourList.add("0" + i0);
                    } else {
                        hourList.add("" + i0);
                    }

                    ArrayList<String> hourItemList = new ArrayList<>();

                    for (int i1 = 0; i1 < 60; i1 += 5) {
                        if (i1 <= 9) {
                            hourItemList.add("0" + i1);
                        } else {
                            hourItemList.add("" + i1);
                        }
                    }
                    minList.add(hourItemList);
                }
            }

            // Added once per day index, which keeps options2Items and options3Items aligned with
            // options1Items.
            options2Items.add(hourList);
            options3Items.add(minList);
        }
    }

    //时间选择器
    private void showTimePickerView() {

        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                LogUtils.i("hgzhgz--->" + options1 + options1Items.get(options1).getPickerViewText().toString());
                LogUtils.i("hgzhgz--->" + options2 + options2Items.get(options1).get(options2).toString());
                LogUtils.i("hgzhgz--->" + options3 + options3Items.get(options1).get(options2).get(options3).toString());

                // Builds the label from the three wheels: 明天, 09 and 30 give 明天09时30分, and the
                // immediate row gives 今天立即取件 with no minute part.
                String dayStr = options1Items.get(options1).getPickerViewText().toString().trim();
                String hourStr = options2Items.get(options1).get(options2).toString().trim();
                String minuteStr = options3Items.get(options1).get(options2).get(options3).toString().trim();


                String timeStr ;
                if(StringUtils.isNotEmpty(minuteStr)) {

                    // The immediate-pickup row sets isNowPickUp, and any timed row clears it, so
                    // the flag follows the last confirmed choice.
                    if(hourStr.contains("立即取件")){
                        isNowPickUp = true;
                        timeStr = dayStr + hourStr ;
                    }else {
                        isNowPickUp = false;
                        timeStr = dayStr + hourStr +"时"+ minuteStr +"分" ;
                    }
                }else {
                    timeStr = dayStr + hourStr ;
                }

                tvGoodsReceiveTimeEdit.setText(timeStr);
                pickTime = timeStr;
                // The converted value is only logged here; confirmOrder converts pickTime again
                // when it fills the order.
                TimeExchange timeExchange = new TimeExchange();
                String s = timeExchange.exchangeTime(pickTime);
                Log.i(TAG, "=======:" + s );
                if (homePresenter != null) {
                    // Asks for a new quote with the new time and the current sender, receiver and
                    // weight.
                    homePresenter.getOrderFreight(senderEntity,receiverEntity,goodsWeight,pickTime);

                }

            }
        })
                .setTitleText("取件时间")//标题
                .setTitleSize(16)
                .setDividerColor(Color.GRAY)//设置分割线的颜色
                .setLineSpacingMultiplier(2.6f)
                .setTextColorCenter(Color.BLACK)//设置选中项的颜色
                .setContentTextSize(16)
                .build();
        
            // Button colours and sizes are applied to the built picker, before the three linked
            // levels are set.
            pvOptions.setCancelTextColor(Color.GRAY,16);
            pvOptions.setSubmitTextColor(getResources().getColor(R.color.home_bg_color),16);
        //三级选择器
            pvOptions.setPicker(options1Items, options2Items, options3Items);
            pvOptions.show();
    }

    /**
     * 侧滑菜单数据初始化
     */
    private void initSlidingMenuData() {
        // Left menu inflated from menu_layout and attached to the content. The touch mode is set
        // to NONE and later to MARGIN, and the later call is the one in force, so the menu opens
        // by a drag from the screen edge.
        this.slidingMenu = new SlidingMenu(this);
        slidingMenu.setMode(SlidingMenu.LEFT);
        slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        slidingMenu.setShadowWidthRes(R.dimen.x18);
        slidingMenu.setShadowDrawable(null);
        slidingMenu.setBehindOffsetRes(R.dimen.x100);
        slidingMenu.setFadeEnabled(true);
        slidingMenu.setFadeDegree(0f);
        slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
        slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
        slidingMenu.setBehindScrollScale(0.6f);
        slidingMenu.setOffsetFadeDegree(0.2f);
        slidingMenu.setMenu(R.layout.menu_layout);

        // Menu views are looked up once; the avatar, name text and order sub-menu are kept in
        // fields because other methods update them later.
        ivMenuHeadPortrait = (ImageView) slidingMenu.getMenu().findViewById(R.id.iv_menu_head_portrait);
        ImageView ivMenuClose = (ImageView) slidingMenu.getMenu().findViewById(R.id.iv_close_menu);
        tvMenuPhone = (TextView) slidingMenu.getMenu().findViewById(R.id.tv_menu_phone);

        RelativeLayout rlMenuMyOrder = (RelativeLayout) slidingMenu.getMenu().findViewById(R.id.rl_menu_my_order);
        RelativeLayout rlMenuMailParent = (RelativeLayout) slidingMenu.getMenu().findViewById(R.id.rl_menu_mail_parent);
        RelativeLayout rlMenuDeliveryParent = (RelativeLayout) slidingMenu.getMenu().findViewById(R.id.rl_menu_delivery_parent);
        RelativeLayout rlMenuConsigneeParent = (RelativeLayout) slidingMenu.getMenu().findViewById(R.id.rl_menu_consignee_parent);

        RelativeLayout rlMenuMyWallet = (RelativeLayout) slidingMenu.getMenu().findViewById(R.id.rl_menu_my_wallet);
        RelativeLayout rlMenuImCourier = (RelativeLayout) slidingMenu.getMenu().findViewById(R.id.rl_menu_im_courier);
        RelativeLayout rlMenuMyPromotion = (RelativeLayout) slidingMenu.getMenu().findViewById(R.id.rl_menu_my_promotion);
        RelativeLayout rlMenuInvoiceManagement = (RelativeLayout) slidingMenu.getMenu().findViewById(R.id.rl_menu_invoice_management);
        RelativeLayout rlMenuSystemSettings = (RelativeLayout) slidingMenu.getMenu().findViewById(R.id.rl_menu_system_settings);
        RelativeLayout rlMenuLogOut = (RelativeLayout) slidingMenu.getMenu().findViewById(R.id.rl_menu_log_out);
        llOrderMenuContent = (LinearLayout) slidingMenu.getMenu().findViewById(R.id.ll_order_menu_content);

        // Each row gets its own OnClickMenuItem; the instances hold no state and work only through
        // the activity's fields.
        ivMenuClose.setOnClickListener(new OnClickMenuItem());
        ivMenuHeadPortrait.setOnClickListener(new OnClickMenuItem());
        rlMenuMyOrder.setOnClickListener(new OnClickMenuItem());
        rlMenuMailParent.setOnClickListener(new OnClickMenuItem());
        rlMenuDeliveryParent.setOnClickListener(new OnClickMenuItem());
        rlMenuConsigneeParent.setOnClickListener(new OnClickMenuItem());
        rlMenuMyWallet.setOnClickListener(new OnClickMenuItem());
        rlMenuImCourier.setOnClickListener(new OnClickMenuItem());
        rlMenuMyPromotion.setOnClickListener(new OnClickMenuItem());
        rlMenuInvoiceManagement.setOnClickListener(new OnClickMenuItem());
        rlMenuSystemSettings.setOnClickListener(new OnClickMenuItem());
        rlMenuLogOut.setOnClickListener(new OnClickMenuItem());
    }

    private void setCircleImage() {
        // Reads the stored user from preferences, which must be present, since toString and
        // getAvatar are called on it right away.
        LoginUserEntity loginUserEntity = (LoginUserEntity) SharedPreferencesUtils.getObject(this, "loginUserSpName");
        Log.i("TAG", loginUserEntity.toString());

        AvatarEntity entity = loginUserEntity.getAvatar();

        // The avatar uses the first non-empty URL among thumb, small and original; if none is set,
        // the image view keeps what it had.
        if (entity != null) {
            if (!StringUtils.isEmpty(entity.getThumb())) {
                Glide.with(this).load(entity.getThumb()).into(ivMenuHeadPortrait);
            } else if (!StringUtils.isEmpty(entity.getSmall())) {
                Glide.with(this).load(entity.getSmall()).into(ivMenuHeadPortrait);
            } else if (!StringUtils.isEmpty(entity.getOrig())) {
                Glide.with(this).load(entity.getOrig()).into(ivMenuHeadPortrait);
            }
        }

        // The menu shows the nickname, or the phone number when the nickname is empty.
        if (loginUserEntity != null) {
            String nickName = loginUserEntity.getNickname();
            if (!TextUtils.isEmpty(nickName)) {
                tvMenuPhone.setText(nickName);
            } else {
                String userPhoneNum = loginUserEntity.getTelephone();
                tvMenuPhone.setText(userPhoneNum);
            }
        }
    }

    @OnClick({R.id.rl_goods_pic_parent, R.id.iv_fab_invitation, R.id.tv_order_submit,
            R.id.rl_mail_address_parent, R.id.rl_receive_address_parent,
            R.id.home_rl_menu_parent, R.id.home_rl_notification_parent,
            R.id.cb_insurance_btn, R.id.cb_loss_insurance_btn,
            R.id.rl_goods_type_parent, R.id.rl_goods_weight_parent, R.id.rl_receive_time_parent})
    public void onViewClicked(View view) {
        // Branches that only change on-screen state return early. The address, goods type and
        // photo branches start their activity for a result inside the switch and are excluded from
        // the final startActivity; every other branch leaves a target, or null, in intent for that
        // last step.
        switch (view.getId()) {
            case R.id.home_rl_menu_parent:
                slidingMenu.toggle();
                return;
            case R.id.home_rl_notification_parent:
                intent = new Intent(this, DetailNotificationListActivity.class);
                break;

            // Submission opens the confirmation screen only when confirmOrder returns an order;
            // otherwise its toast is the only feedback.
            case R.id.tv_order_submit:

                //判断
                SubmitOrderInfo info = confirmOrder();
                if (info != null) {
                    intent = new Intent(this, ConfirmOrderActivity.class);
                    intent.putExtra("ConfirmOrderActivity", info);
                } else {
                    return;
                }
                break;
            case R.id.rl_mail_address_parent:
                intent = new Intent(this, AddressRecordActivity.class);
                intent.putExtra("address_type", 0);
                startActivityForResult(intent, SENDER_REQUEST_CODE);
                break;
            case R.id.rl_receive_address_parent:
                intent = new Intent(this, AddressRecordActivity.class);
                intent.putExtra("address_type", 1);
                startActivityForResult(intent, RECEIVER_REQUEST_CODE);
                break;
            // Ticking adds 5 to insuranceMoney and unlocks the declared-value field; unticking
            // zeroes it, locks the field and clears its text. Then the total is redrawn, so
            // transport 20, insurance 5 and loss 0 show ¥25.0.
            case R.id.cb_insurance_btn:
                intent = null;
                if (cbInsuranceBtn.isChecked()) {
                    cbInsuranceBtn.setChecked(true);
                    enableetHedgingValue();
                    insuranceMoney += 5;
                } else {
                    cbInsuranceBtn.setChecked(false);
                    unableetHedgingValue();
                    insuranceMoney = 0;
                    etHedgingValue.setText("");
                }

                totalMoney = transportMoney + insuranceMoney + loseMoney;
                tvTotalMoney.setText("¥" + totalMoney);
                return;
            // Ticking adds 5 to loseMoney and unticking subtracts 5, so transport 20 shows ¥25.0
            // and then ¥20.0 again.
            case R.id.cb_loss_insurance_btn:
                intent = null;
                if (cbLossInsuranceBtn.isChecked()) {
                    cbLossInsuranceBtn.setChecked(true);
                    loseMoney += 5;
                } else {
                    cbLossInsuranceBtn.setChecked(false);
                    loseMoney -= 5;
                }

                totalMoney = transportMoney + insuranceMoney + loseMoney;
                tvTotalMoney.setText("¥" + totalMoney);
                return;
            // Passes the current selection so the goods screen opens with it; the returned
            // SelectGoodsInfo arrives under GOODS_SELECT_REQUEST_CODE.
            case R.id.rl_goods_type_parent:
                intent = new Intent(this, GoodSelectedActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("selectGoodsInfo", selectGoodsInfo);
                startActivityForResult(intent, GOODS_SELECT_REQUEST_CODE);
                break;

            // Passes the current photo list, cast to Serializable for the extra; the returned list
            // replaces it under ADD_GOODS_PIC_REQUEST_CODE.
            case R.id.rl_goods_pic_parent:
                intent = new Intent(this, GoodsPicActivity.class);
                intent.putExtra("bitmaps", (Serializable) bitmaps);
                startActivityForResult(intent, ADD_GOODS_PIC_REQUEST_CODE);
                break;

            // Pickers open in place, so intent is nulled and the final startActivity is skipped.
            case R.id.rl_goods_weight_parent:
                intent = null;
                showWeightPickerView();
                break;

            case R.id.rl_receive_time_parent:
                intent = null;
                showTimePickerView();
                break;
            // The grab-order button is visible only for couriers, as set in aliasRegisterJiGuang.
            case R.id.iv_fab_invitation:
                intent = new Intent(this, GrabOrderActivty.class);
                break;
        }

        // These four branches already started their activity for a result, so they are left out
        // here to avoid a second launch.
        if (view.getId() != R.id.rl_mail_address_parent && view.getId() != R.id.rl_receive_address_parent
                && view.getId() != R.id.rl_goods_type_parent && view.getId() != R.id.rl_goods_pic_parent) {
            if (intent != null) {
                startActivity(intent);
            }
        }
    }

    /**
     * Checks the inputs in the order pickup time, weight, sender, receiver, goods, and returns
     * null after a toast for the first one missing. Otherwise it copies every form value into a
     * new SubmitOrderInfo, with the pickup label converted by TimeExchange.
     */
    private SubmitOrderInfo confirmOrder() {
        SubmitOrderInfo info = null;
        //判断
        if (TextUtils.isEmpty(pickTime)) {
            ToastUtils.showShort(this, "请输入送达时间");
        } else if (goodsWeight == 0) {
            ToastUtils.showShort(this, "请选择物品重量");
        } else if (senderEntity == null) {
            ToastUtils.showShort(this, "寄件人地址为空");
        } else if (receiverEntity == null) {
            ToastUtils.showShort(this, "收件人地址为空");
        } else if (selectGoodsInfo == null) {
            ToastUtils.showShort(this, "物品选择为空");
        } else {

            info = new SubmitOrderInfo();
            info.setBitmaps(bitmaps);
            info.setGoodsValueMoney(goodsValueMoney);
            info.setTotalMoney(totalMoney);
            info.setReceiverEntity(receiverEntity);
            info.setSenderEntity(senderEntity);
            info.setSelectGoodsInfo(selectGoodsInfo);
            info.setGoodsWeight(goodsWeight);
            info.setInsuranceMoney(insuranceMoney);
            info.setLoseMoney(loseMoney);
            info.setDistance(distance);
            TimeExchange timeExchange = new TimeExchange();

            String s1 = timeExchange.exchangeTime(pickTime);
            info.setPickTime(s1);
            info.setNowPickUp(isNowPickUp);
            info.setTransportMoney(transportMoney);
        }

        return info;
    }

    /**
     * Banner 的点击事件
     *
     * @param position
     */
    @Override
    public void OnBannerClick(int position) {

    }

    @Override
    public void updateRequestAndConformSenderEntity(RequestAndConformSenderEntity entity) {

        // A null record keeps the previous one, so the courier menu behaves as it did before.
        if (entity != null){
            Log.i(TAG,entity.toString());

            requestAndConformSenderEntity = entity;

        }

    }

    @Override
    public void updateHomeBannersByDate(List<BannerEntity> entities) {
        // Only each banner's image URL is used. A null or empty list leaves the banner unstarted,
        // and the activity is set as its click listener.
        if (entities != null && entities.size() != 0) {
            List<String> list = new ArrayList<>();
            for (BannerEntity entity : entities) {
                list.add(entity.getImage());
            }
            bannerViewpager.setImages(list)
                    .setIndicatorGravity(7)
                    .setImageLoader(new GlideImageLoader())
                    .setOnBannerListener(this).start();
        } else {
            Log.i(TAG, "bannner list is null");
        }
    }

    @Override
    public void updateOrderDistanceAndFeight(OrderFreightEntity entity) {
        // Both quote fields arrive as strings and are parsed, so a non-numeric mileage or fee
        // throws here. Mileage 12.3 and fee 20 with insurance 5 show 12.3公里 and ￥25.0.
        distance = Double.parseDouble(entity.getMileage());
        transportMoney = Double.parseDouble(entity.getFeight());
        totalMoney = transportMoney + insuranceMoney + loseMoney;
        tvTotalDistances.setText(distance + "公里");
        tvTotalMoney.setText("￥" + totalMoney);
    }

    @Override
    public void updateNotifyTypeInfo(List<NotifyTyprEntity> entitys) {
        // Replaces the cached list and recounts from zero: entries with counts 2, 0 and 3 give a
        // badge of 5. An empty or null list leaves the badge as it was, and a non-numeric count
        // throws.
        if (allNotifyDatas != null && allNotifyDatas.size() > 0) {
            allNotifyDatas.clear();
        }
        // Cleared first, so onResume requests a new count only after something sets notifyRead to
        // true again.
        SharedPreferencesUtils.putBoolean(this, "notifyRead", false);
        unReadNotifyCount = 0;
        if (entitys != null && entitys.size() > 0) {
            //缓存
            SharedPreferencesUtils.putObject(this, "notify_count_list", entitys);

            allNotifyDatas = entitys;

            for (NotifyTyprEntity entity : entitys) {
                unReadNotifyCount += Integer.parseInt(entity.getNums());
            }

            if (unReadNotifyCount > 0) {
                tvNotifyCount.setVisibility(View.VISIBLE);
                tvNotifyCount.setText("" + unReadNotifyCount);
            } else {
                tvNotifyCount.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Success path of the auto-login started in initView. The cast takes the generic value to be a
     * LoginUserEntity, and the steps after it repeat the intent route in the same order.
     */
    @Override
    public <T> void startActvityByData(T t) {


        Log.i("autologin:"," 自动登录成功 ");

        userEntity = (LoginUserEntity) t;
        SharedPreferencesUtils.putObject(this, "loginUserSpName", userEntity);

        tvTotalMoney.setText("¥" + totalMoney);
        unableetHedgingValue();
        initDeliveryLocationService();
        //极光注册
        aliasRegisterJiGuang();

        //初始化Data
        initDataNew();
    }

    /**
     * 注销
     */
    private void logout() {
        // Needs the stored user for the access token; with none stored, the activity simply
        // finishes.
        LoginUserEntity entity = (LoginUserEntity) SharedPreferencesUtils.getObject(this, "loginUserSpName");
        if (entity != null) {
            String token = entity.getAccess_token();
            Observable<Map<String, Object>> ob = CommonRetrofit.newInstance().createRetrofit().createHttpSource(IHttpApiSource.class).logout(token);
            // The request runs on the IO scheduler, while the later subscribeOn moves the
            // subscription, and so doOnSubscribe and its progress dialog, onto the main thread.
            ob.subscribeOn(Schedulers.io())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                            showProgerssDialog();
                        }
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Map<String, Object>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Map<String, Object> stringObjectMap) {
                            String json = new Gson().toJson(stringObjectMap);
                            LoginUserResponseErrorList response = new Gson().fromJson(json, LoginUserResponseErrorList.class);
                            Log.i(TAG, response.toString());
                            // On code 0000 it clears both auto-login flags and the stored
                            // credentials so the next launch does not log in again, then finishes
                            // and clears push notifications. Otherwise it only logs a value from
                            // the first error map, the last one the loop visits.
                            if (response.getCode().equals("0000")) {

                                SharedPreferencesUtils.putBoolean(OrderMainActivity.this, "OrderMainAutoLogin", false);
                                SharedPreferencesUtils.putBoolean(OrderMainActivity.this, "isAutoLogin", false);
                                SharedPreferencesUtils.putString(OrderMainActivity.this, "phone", "");
                                SharedPreferencesUtils.putString(OrderMainActivity.this, "pwd", "");
                                finish();
                                JPushInterface.clearAllNotifications(getApplicationContext());
                            } else {
                                List<Map> errorlist = response.getErrors();
                                Map errorMap = errorlist.get(0);
                                String errorMsg = null;
                                Log.i(TAG, errorMap.toString());
                                for (Object s : errorMap.values()) {
                                    errorMsg = (String) s;
                                }
                                Log.i(TAG, "errorMsg:" + errorMsg);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A network failure closes the dialog and shows a toast, and the user
                            // stays logged in.
                            dismissProgressDialog();
                            ToastUtils.showShort(OrderMainActivity.this, "退出失败，请检查网络");
                        }

                        @Override
                        public void onComplete() {
                            dismissProgressDialog();
                        }
                    });
        } else {
            finish();
        }
    }

    /**
     * Branches that only toggle or open a dialog return. The others set intentLeftMenu and reach
     * the launch at the end, where only the avatar opens its screen for a result.
     */
    public class OnClickMenuItem implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                //关闭侧滑菜单
                case R.id.iv_close_menu:
                    slidingMenu.toggle();
                    return;
                //跳转个人信息页面
                case R.id.iv_menu_head_portrait:
                    // Passes the stored copy of the user to the profile screen, which is started
                    // with REQUEST_CODE_PERSONINFO below.
                    userEntity = (LoginUserEntity) SharedPreferencesUtils.getObject(OrderMainActivity.this, "loginUserSpName");
                    intentLeftMenu = new Intent(OrderMainActivity.this, PersonInfoActivity.class);
                    intentLeftMenu.putExtra("loginInfo", userEntity);
                    break;
                //展示订单列表
                case R.id.rl_menu_my_order:
                    // Toggles only between GONE and VISIBLE; any other visibility is left as it
                    // is.
                    switch (llOrderMenuContent.getVisibility()) {
                        case View.GONE:
                            llOrderMenuContent.setVisibility(View.VISIBLE);
                            break;
                        case View.VISIBLE:
                            llOrderMenuContent.setVisibility(View.GONE);
                            break;
                    }
                    return;
                //寄件管理
                case R.id.rl_menu_mail_parent:
                    intentLeftMenu = new Intent(OrderMainActivity.this, SenderOrderMainActivity.class);
                    break;
                //快递管理
                case R.id.rl_menu_delivery_parent:
                    intentLeftMenu = new Intent(OrderMainActivity.this, DeliveryOrderMainActivity.class);

                    break;
                //收件管理
                case R.id.rl_menu_consignee_parent:
                    intentLeftMenu = new Intent(OrderMainActivity.this, ReceiveOrderMainActivity.class);
                    break;

                //钱包
                case R.id.rl_menu_my_wallet:
                    intentLeftMenu = new Intent(OrderMainActivity.this, MyNotecase.class);
                    break;
                //申请成为快递员
                case R.id.rl_menu_im_courier:
                    // 0-未开通  1-已开通
                    if (userEntity.getDeliver() == 0)
                    {
                        Log.i(TAG,"-------0申请送件人");
                        intentLeftMenu = new Intent(OrderMainActivity.this, RequestSenderActvity.class);

                        if (requestAndConformSenderEntity != null)
                        {
                            intentLeftMenu.putExtra("RequestAndConformSenderEntity",requestAndConformSenderEntity);
                        } else {
                            startActivityForResult(intentLeftMenu, REQUES_SENDER);
                            return;
                        }
                    }
                    else if (userEntity.getDeliver() == 1)
                    {
                        Log.i(TAG,"-------1送件人信息");
                        intentLeftMenu = new Intent(OrderMainActivity.this, ConfirmSenderActivity.class);
                        if (requestAndConformSenderEntity != null)
                        {
                            intentLeftMenu.putExtra("RequestAndConformSenderEntity",requestAndConformSenderEntity);
                        }
                    }



                    break;
                //我的推广
                case R.id.rl_menu_my_promotion:
                    intentLeftMenu = new Intent(OrderMainActivity.this, PopularizeActivity.class);
                    break;
                //发票管理
                case R.id.rl_menu_invoice_management:
                    intentLeftMenu = new Intent(OrderMainActivity.this, DebitManagerActivity.class);
                    break;
                //系统设置
                case R.id.rl_menu_system_settings:
                    intentLeftMenu = new Intent(OrderMainActivity.this, SystemSettingsActivity.class);
                    break;
                case R.id.rl_menu_log_out:
                    // Logs out only when the user confirms; the dialog is closed either way.
                    CustomDialog customDialog = new CustomDialog(OrderMainActivity.this, R.style.dialog, "确认要退出吗？", new CustomDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            if (confirm) {
                                logout();
                            }

                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }
                    }).setTitle("提示").setNegativeButton("取消").setPositiveButton("确定");
                    customDialog.show();
                    return;
            }

            // The avatar is the only menu target opened for a result, so a changed profile can
            // reload the avatar and name.
            if (intentLeftMenu != null) {
                if (view.getId() == R.id.iv_menu_head_portrait) {
                    startActivityForResult(intentLeftMenu, REQUEST_CODE_PERSONINFO);
                } else {
                    startActivity(intentLeftMenu);
                }
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch reads what its child returned. Only the profile branch checks resultCode;
        // the others act on any non-null data.
        switch (requestCode) {
            case REQUEST_CODE_PERSONINFO:
                switch (resultCode) {
                    case RESULT_CODE_FROMPERSONINFO:
                        setCircleImage();
                        break;
                }
                break;
            case SENDER_REQUEST_CODE:
                if (data != null) {
                    // Shows the address with its house number, the name and the phone, hides the
                    // hint once any of them is non-empty, and asks for a new quote.
                    senderEntity = (SenderAndReceiverInfoEntity) data.getSerializableExtra("SenderAndReceiverInfoEntity");
                    Log.i(TAG, "senderEntity:" + senderEntity.toString());
                    String house_number = senderEntity.getHouse_number();
                    tvMailAddressEdit.setText(senderEntity.getAddress() + " " + house_number);
                    tvMailNameEdit.setText(senderEntity.getName());
                    tvMailPhoneEdit.setText(senderEntity.getTelephone());
                    if (StringUtils.isNotEmpty(tvMailAddressEdit.getText().toString()) ||
                            StringUtils.isNotEmpty(tvMailNameEdit.getText().toString()) ||
                            StringUtils.isNotEmpty(tvMailPhoneEdit.getText().toString())) {
                        tvSendAddressHint.setVisibility(View.GONE);
                    } else {
                        tvSendAddressHint.setVisibility(View.VISIBLE);
                    }

                    if (homePresenter != null) {
                        homePresenter.getOrderFreight(senderEntity, receiverEntity, goodsWeight, pickTime);
                    }
                }
                break;
            case RECEIVER_REQUEST_CODE:
                if (data != null) {
                    receiverEntity = (SenderAndReceiverInfoEntity) data.getSerializableExtra("SenderAndReceiverInfoEntity");
                    Log.i(TAG, "receiverEntity:" + receiverEntity.toString());
                    // The sender line is rewritten here too when a sender exists; the receiver
                    // address is shown without a house number.
                    if (senderEntity != null) {
                        String houseNumber = senderEntity.getHouse_number();
                        tvMailAddressEdit.setText(senderEntity.getAddress() + " " + houseNumber);
                    }
                    tvReceiveAddressEdit.setText(receiverEntity.getAddress());
                    tvReceiveNameEdit.setText(receiverEntity.getName());
                    tvReceivePhoneEdit.setText(receiverEntity.getTelephone());
                    if (StringUtils.isNotEmpty(tvReceiveAddressEdit.getText().toString()) ||
                            StringUtils.isNotEmpty(tvReceiveNameEdit.getText().toString()) ||
                            StringUtils.isNotEmpty(tvReceivePhoneEdit.getText().toString())) {
                        tvReceiveAddressHint.setVisibility(View.GONE);
                    } else {
                        tvReceiveAddressHint.setVisibility(View.VISIBLE);
                    }
                    if (homePresenter != null) {
                        homePresenter.getOrderFreight(senderEntity, receiverEntity, goodsWeight, pickTime);
                    }
                }
                break;
            case GOODS_SELECT_REQUEST_CODE:
                if (data != null) {
                    selectGoodsInfo = (SelectGoodsInfo) data.getSerializableExtra("SelectGoodsInfo");

                    Log.i(TAG, "selectGoodsInfo:" + selectGoodsInfo.toString());

                    // Joins the selected type names for the row text through StringHandler.append
                    // with a comma.
                    List<GoodsTypeItemEntity> entities = selectGoodsInfo.getGoodsTypes();

                    String title = "";

                    for (GoodsTypeItemEntity entity : entities) {
                        title = StringHandler.append(title, entity.getName(), ",");
                    }
                    Log.i(TAG, "title:" + title);
                    tvGoodsTypeEdit.setText(title);

                    //泡货按体积计算重量
                    if (selectGoodsInfo.getIsPaoHuo() == 1) {
                        // Weight follows the dimensions: 60 × 40 × 30 = 72000, divided by 6000.0
                        // gives 12.0 kg. Two decimals are kept by ×100, Math.round and /100, so
                        // 3.14159 becomes 314 and then 3.14. The weight row is locked because the
                        // weight now comes from the size.
                        goodsWeight = (selectGoodsInfo.getLength() * selectGoodsInfo.getHeight() * selectGoodsInfo.getWidth() / 6000.0);

                        //保留两位小数
                        goodsWeight = Math.round(goodsWeight * 100);
                        goodsWeight = goodsWeight / 100;
                        Log.i(TAG, goodsWeight + "-----");
                        rlGoodsWeightParent.setClickable(false);
                        tvGoodsWeightEdit.setText(goodsWeight + "公斤");
                        tvTotalWeight.setText(goodsWeight + "公斤");
                        // The labels were set before this check, so the screen shows 0.0公斤 while
                        // the quote and the order use 5.
                        if (goodsWeight == 0) {
                            //重量为0时按5公斤计算运费
                            goodsWeight = 5;
                        }


                        if (homePresenter != null) {
                            homePresenter.getOrderFreight(senderEntity, receiverEntity, goodsWeight, pickTime);

                        }
                    } else {
                        // Non-volume goods unlock the weight row, and the quote keeps the weight
                        // already picked.
                        rlGoodsWeightParent.setClickable(true);
                        if (homePresenter != null) {
                            homePresenter.getOrderFreight(senderEntity, receiverEntity, goodsWeight, pickTime);

                        }
                    }

                }
                break;
            case ADD_GOODS_PIC_REQUEST_CODE:
                // Cleared before the data is read, so a return with null data leaves an empty
                // list; with data, the list is replaced by the returned one.
                bitmaps.clear();
                if (data != null) {

                    bitmaps = (List<GoodsPicEntity>) data.getSerializableExtra("GoodsPicActivity");
                    Log.i(TAG, Arrays.toString(bitmaps.toArray()));
                }
                break;
            // Returning from the application screen with data fetches the application record
            // again.
            case REQUES_SENDER:
                if (data != null) {

                    //获取派件人信息
                    if (homePresenter != null) {
                        homePresenter.getSenderRequestResponce();
                    }
                }
                break;
        }
    }

    /**
     * 不可输入状态
     */
    private void unableetHedgingValue() {
        // Locked state: no cursor and no focus by key or by touch, so nothing can be typed.
        etHedgingValue.setCursorVisible(false);
        etHedgingValue.setFocusable(false);
        etHedgingValue.setFocusableInTouchMode(false);
    }

    /**
     * 可输入状态
     */
    private void enableetHedgingValue() {
        // Unlocked state used while the insurance box is ticked.
        etHedgingValue.setCursorVisible(true);//显示光标
        etHedgingValue.setFocusable(true);//设置输入框可聚集
        etHedgingValue.setFocusableInTouchMode(true);//设置触摸聚集
    }


    /**
     * Back sends the task to the background instead of finishing, so the form and any tracing keep
     * running.
     */
    @Override
    public void onBackPressed() {
        //移到后台，不结束当前页面
        moveTaskToBack(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Tracing is stopped only if it was started, which happens for couriers alone.
        if (trackClientProxy != null) {
            trackClientProxy.stopTraceService(listener);
        }

    }

    /**
     * Callback handler for the trace service. A successful start marks the proxy started,
     * registers the track receiver, calls requestWhiteList and begins location gathering; a
     * successful stop clears both flags, stops gathering and unregisters the receiver.
     */
    public static class CustomTraceListener implements OnTraceListener {
        private static final String TAG = CustomTraceListener.class.getSimpleName();

        /**
         * Must be an Activity, because registerTraceReceiver casts it for requestWhiteList.
         */
        private Context mContext = null;
        TrackClientProxy CustomTraceListenerTrackClientProxy;

        public CustomTraceListener(Context mContext, TrackClientProxy trackClientProxy) {
            this.mContext = mContext;
            CustomTraceListenerTrackClientProxy = trackClientProxy;
        }

        /**
         * Created anew on each successful start and null before that, which unregisterTraceReciver
         * checks.
         */
        TrackReceiverImpl trackReceiver;

        private void registerTraceReceiver() {
            trackReceiver = new TrackReceiverImpl(mContext);
            trackReceiver.registerTrackReceiver();
            trackReceiver.requestWhiteList((Activity) mContext);
        }

        public void unregisterTraceReciver() {
            if (trackReceiver != null) {
                trackReceiver.unregisterTrackReceiver();
            }
        }

        @Override
        public void onBindServiceCallback(int errorNo, String message) {
            Log.i(TAG, String.format("onBindServiceCallback, errorNo:%d, message:%s ", errorNo, message));
        }

        @Override
        public void onStartTraceCallback(int errorNo, String message) {
            // errorNo 0, or any value of 10003 and above, counts as started; any other value is
            // only logged.
            if (errorNo == 0 || 10003 <= errorNo) {
                CustomTraceListenerTrackClientProxy.isTraceServiceStarted = true;
                registerTraceReceiver();
                CustomTraceListenerTrackClientProxy.startGatherLocationSample(this);
            }
            Log.i(TAG, String.format("onStartTraceCallback, errorNo:%d, message:%s ", errorNo, message));
        }

        @Override
        public void onStopTraceCallback(int errorNo, String message) {
            // Only 0 or exactly 11004 counts as stopped, and then gathering stops and the receiver
            // is removed.
            if (errorNo == 0 || 11004 == errorNo) {
                CustomTraceListenerTrackClientProxy.isTraceServiceStarted = false;
                CustomTraceListenerTrackClientProxy.isGatherSampleStarted = false;
                CustomTraceListenerTrackClientProxy.stopGatherLocationSample(this);
                unregisterTraceReciver();
            }

            Log.i(TAG, String.format("onStopTraceCallback, errorNo:%d, message:%s ", errorNo, message));
        }

        @Override
        public void onInitBOSCallback(int errorNo, String message) {

        }

        @Override
        public void onStartGatherCallback(int errorNo, String message) {
            // Only 0 or exactly 12003 marks gathering as started.
            if (errorNo == 0 || 12003 == errorNo) {
                CustomTraceListenerTrackClientProxy.isGatherSampleStarted = true;
            }
            Log.i(TAG, String.format("onStartGatherCallback, errorNo:%d, message:%s ", errorNo, message));
        }

        @Override
        public void onStopGatherCallback(int errorNo, String message) {
            // Only 0 or exactly 13003 marks gathering as stopped.
            if (errorNo == 0 || 13003 == errorNo) {
                CustomTraceListenerTrackClientProxy.isGatherSampleStarted = false;

            }
            Log.i(TAG, String.format("onStopGatherCallback, errorNo:%d, message:%s ", errorNo, message));
        }

        @Override
        public void onPushCallback(byte messageNo, PushMessage message) {

        }
    }
}
