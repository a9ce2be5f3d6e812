/*
 * Shows one order's sender, receiver, pickup time, goods, weight and price, and a Baidu map with
 * start, end and courier markers, in one of two modes picked from the launching intent's "type"
 * extra. initView reads the mode and the OrderBaseEntity extra, fills the text views and wires the
 * buttons. initData then places the sender and receiver markers, starts device location and asks
 * MapPresenter for fresh order details. The reply comes back through
 * updateOrderBaseEntityByRequire: the waiting mode adds a courier marker with a distance label,
 * while the delivered mode fetches the courier's history track page by page and day by day, then
 * draws it as a polyline. entity, commingType, overlayList, positionLatitus and the time and page
 * counters are shared across these callbacks, and initData relies on entity and commingType set by
 * initView.
 */
package com.valrovik.hongcangcouplet.module.senderorder.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.trace.api.track.HistoryTrackResponse;
import com.baidu.trace.api.track.LatestPoint;
import com.baidu.trace.api.track.LatestPointResponse;
import com.baidu.trace.api.track.OnTrackListener;
import com.baidu.trace.api.track.TrackPoint;
import com.baidu.track.CommonUtil;
import com.baidu.track.MapUtil;
import com.baidu.track.TrackClientProxy;
import com.baidu.track.TrackSubmitInfoCreator;
import com.baidu.track.ZoomUtils;
import com.valrovik.hongcangcouplet.R;
import com.valrovik.hongcangcouplet.base.BaseActivity;
import com.valrovik.hongcangcouplet.module.goodstype.view.GoodSelectedActivity;
import com.valrovik.hongcangcouplet.module.news.entity.PagerEntity;
import com.valrovik.hongcangcouplet.module.senderorder.contract.OrderBaseContract;
import com.valrovik.hongcangcouplet.module.senderorder.entity.OrderBaseEntity;
import com.valrovik.hongcangcouplet.module.senderorder.map.SceneMapActivity;
import com.valrovik.hongcangcouplet.module.senderorder.map.contract.MapContract;
import com.valrovik.hongcangcouplet.module.senderorder.map.presenter.MapPresenter;
import com.valrovik.hongcangcouplet.module.senderorder.presenter.OrderBasePresenter;
import com.valrovik.hongcangcouplet.utils.TitleBar;
import com.valrovik.hongcangcouplet.weiget.CustomDialog;
import com.renledex.loggerlibrary.logger.utils.StringHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * @function:订单详情-派送中
 */
public class OrderDetailDeliveryActivity extends BaseActivity implements OrderBaseContract.View, MapContract.View, SensorEventListener {

    private static final String TAG = OrderDetailSendActivity.class.getSimpleName();
    // 判断传入的数据显示已送达还是待配送
    private static final int WAIT_DILIVER = 1;
    /**
     * Value for the delivered mode. commingType stays -1 when the status string matches neither
     * mode, and then initData starts neither map mode.
     */
    private static final int DILIVED = 2;
    @BindView(R.id.order_detail_delivery_bar)
    TitleBar titleBarParent;//上方TitleBar对象
    @BindView(R.id.tv_mail_send_name)
    TextView tvShowSenderName;
    @BindView(R.id.tv_mail_send_phoneNo)
    TextView tvShowSenderPhoneNum;
    @BindView(R.id.tv_mail_send_address)
    TextView tvShowSenderAddress;
    @BindView(R.id.tv_receive_name)
    TextView tvShowReceiveName;
    @BindView(R.id.tv_receive_phone)
    TextView tvShowReceiverPhone;
    @BindView(R.id.tv_receive_address)
    TextView tvShowReceiverAddress;
    @BindView(R.id.order_send_time)
    TextView tvShowOrderDetailTime;
    @BindView(R.id.tv_order_remark)
    TextView tbShowOrderGoodsType;
    @BindView(R.id.activity_order_detail_map_layout)
    MapView mapView;
    @BindView(R.id.total_price)
    TextView totalFree;
    @BindView(R.id.order_start_send_btn)
    RelativeLayout start_sendBtn;
    @BindView(R.id.order_delivery_cancel_btn)
    RelativeLayout cancel_btn;
    @BindView(R.id.order_state_flayout)
    FrameLayout frameLayout;
    @BindView(R.id.tv_order_receive_remark_btn)
    TextView remarkBtn;
    @BindView(R.id.tv_order_receive_checkImg)
    TextView remarkimage;
    @BindView(R.id.tv_order_details_weight)
    TextView tvOrderDetailsWeight;
    /**
     * Handles order actions such as start-send; its results arrive in the OrderBaseContract.View
     * methods below.
     */
    OrderBasePresenter presenter;
    BaiduMap mBaiduMap;
    SensorManager mSensorManager;
    /**
     * Drives device location and the order-details refresh; its results arrive in
     * updateMapViewByLocation and updateOrderBaseEntityByRequire.
     */
    MapPresenter mapPresenter = null;
    // 获得一个定位图层
    BitmapDescriptor mCurrentMarker;
    private int commingType = -1;
    private Double lastX = 0.0;
    private int mCurrentDirection = 0;
    private double mCurrentLat = 0.0;
    private double mCurrentLon = 0.0;
    /*******
     * 地图相关
     ********/
    private float mCurrentAccracy;
    private MyLocationData locData;
    private MyLocationConfiguration.LocationMode mCurrentMode;
    /**
     * Start and end icons are built once per activity, while bitmapDelivering is rebuilt from an
     * inflated layout on every courier update.
     */
    BitmapDescriptor bitmapDescriptorStart = BitmapDescriptorFactory.fromResource(R.drawable.start_destination);
    BitmapDescriptor bitmapDescriptorEnd = BitmapDescriptorFactory.fromResource(R.drawable.end_destination);
    BitmapDescriptor bitmapDelivering = null;
    /**
     * Track points in map coordinates, appended across every page and day of the history query and
     * by each latest-point callback; the shown code only ever adds to it.
     */
    List<LatLng> positionLatitus = new ArrayList<>();
    private Overlay overlayStart = null;
    private Overlay overlayEnd = null;
    private Overlay overlayDeliving = null;
    /**
     * Overlays that ZoomUtils.zoomToSpan fits the view around: the sender and receiver markers
     * plus any courier markers added later.
     */
    private List<Overlay> overlayList = new ArrayList<>();
    /**
     * One-based page number for the history query, reset to 1 after the last page of each day
     * window.
     */
    private int pageIndex = 1;
    /**
     * Current courier marker and track polyline, kept so updateOverLayState can remove them before
     * drawing new ones.
     */
    private Overlay diliveringMarker;
    private Overlay lineOverlay;
    /**
     * Coordinates kept as strings from the entity so updateLocationStatus can reuse them after
     * initOverLay.
     */
    private String sender_latitude;
    private String sender_longtitude;
    private String receiver_latitude;
    private String receiver_longtitude;
    TrackClientProxy trackClientProxy = null;
    /**
     * Track query window in milliseconds; differentDays comes from CommonUtil and
     * currentTrackDaysCount counts the day windows already requested.
     */
    long startTime = 0;
    long endTime = 0;
    long differentDays = 0;
    long currentTrackDaysCount = 0;
    /**
     * Set once the track query starts, so later detail refreshes in the delivered mode do not
     * start another one.
     */
    private boolean isQueriedTrack = false;
    /**
     * The order shown; it is replaced by each details refresh from MapPresenter.
     */
    OrderBaseEntity entity;

    /**
     * 监听
     */
    OnTrackListener onTrackListener = new OnTrackListener() {
        // 历史轨迹回调
        @Override
        public void onHistoryTrackCallback(HistoryTrackResponse response) {
            // total is the point count for the whole query window, across all pages.
            int total = response.getTotal();
            Log.i(TAG, response.toString());
            // Points are collected only on status 0 with a nonzero total; points that
            // CommonUtil.isZeroPoint flags are dropped rather than drawn.
            if (0 == response.getStatus() && 0 != total) {
                List<TrackPoint> pointList = response.getTrackPoints();
                if (pointList != null) {
                    for (TrackPoint trackPoint : pointList) {
                        if (!CommonUtil.isZeroPoint(trackPoint.getLocation().getLatitude(),
                                trackPoint.getLocation().getLongitude())) {
                            positionLatitus.add(MapUtil.convertTrace2Map(trackPoint
                                    .getLocation()));
                        }
                    }

                }
            }

            // 每页5000个点，未取完则继续查询下一页
            if (total > pageIndex * 5000) {
                // Example with total 12000: page 1 covers 5000, so page 2 is requested; 10000 <
                // 12000, so page 3 follows; 15000 is not below 12000, so paging ends.
                trackClientProxy.queryHistroyTrack(TrackSubmitInfoCreator.createTrackEntityNameById(entity.getDelivery_user_id()), startTime,
                        endTime, ++pageIndex, this);
            } else {
                // Resetting here makes the next day window start again at page 1.
                pageIndex = 1;

                // 跨天的轨迹按天逐段查询
                if (0 != differentDays && differentDays >= currentTrackDaysCount) {
                    // Trace for differentDays 2: the first window already set the count to 1;
                    // callbacks then raise it to 2 and 3, requesting two more one-day windows;
                    // when 2 >= 3 fails, drawing starts. Three windows in all, each 86,400,000 ms
                    // long.
                    currentTrackDaysCount++;
                    startTime = endTime;
                    endTime += 86400000L;
                    trackClientProxy.queryHistroyTrack(TrackSubmitInfoCreator.createTrackEntityNameById(entity.getDelivery_user_id()), startTime,
                            endTime, pageIndex, this);
                } else {
                    // Only after every page of every day window has been read does the marker and
                    // polyline get drawn.
                    updateOverLayState(entity);
                }
            }
        }

        @Override
        public void onLatestPointCallback(LatestPointResponse response) {
            // Adds the courier's newest position to the track and redraws it, ignoring failed
            // responses, missing points and zero points.
            if (0 != response.getStatus()) {
                return;
            }
            LatestPoint point = response.getLatestPoint();
            if (null == point || CommonUtil.isZeroPoint(point.getLocation().getLatitude(),
                    point.getLocation().getLongitude())) {
                return;
            }
            LatLng currentLatLng = MapUtil.convertTrace2Map(point.getLocation());
            if (null == currentLatLng) {
                return;
            }
            if (positionLatitus != null) {
                positionLatitus.add(currentLatLng);
            }
            updateOverLayState(entity);
        }
    };
    boolean isFirstLoc = true;
    boolean firstRefreash = false;

    @Override
    protected int getLayoutResId() {
        //最底层布局
        return R.layout.activity_order_detail_delivery;
    }

    @Override
    protected void initView() {
        if (getIntent() != null) {
            String state = getIntent().getStringExtra("type");
            // The status string picks the mode: the waiting type shows the cancel and start-send
            // buttons on the waiting background, and the delivered type hides both.
            if (state.equals("待配送")) {
                frameLayout.setBackgroundResource(R.drawable.waiting_delivery);
                cancel_btn.setVisibility(View.VISIBLE);
                start_sendBtn.setVisibility(View.VISIBLE);
                commingType = WAIT_DILIVER;

            } else if (state.equals("已送达")) {
                cancel_btn.setVisibility(View.GONE);
                start_sendBtn.setVisibility(View.GONE);
                frameLayout.setBackgroundResource(R.drawable.order_delivery);
                commingType = DILIVED;
            }
            // The entity is read here because showDetails and, later, initOverLay in initData both
            // depend on it.
            entity = (OrderBaseEntity) getIntent().getSerializableExtra("OrderBaseEntity");
            showDetails();
        }
        presenter = new OrderBasePresenter(this, mLifecycleProvider, 0);
        presenter.setmContext(this);
        // The remark button opens GoodSelectedActivity with type 2 and the current entity.
        remarkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//备注
                Intent intent = new Intent(OrderDetailDeliveryActivity.this, GoodSelectedActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("OrderBaseEntity", entity);
                startActivity(intent);

            }
        });
        // The photo button opens RemarkImgActivity with the current entity.
        remarkimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//拍照上传
                Intent intent = new Intent(OrderDetailDeliveryActivity.this, RemarkImgActivity.class);
                Log.i("-----------", entity.toString());
                intent.putExtra("OrderBaseEntity", entity);
                startActivity(intent);
            }
        });

        mBaiduMap = mapView.getMap();

        // Only the waiting mode gets a double-tap handler; it opens the scene map with the same
        // extras as a successful start-send.
        if (commingType == WAIT_DILIVER) {
            mBaiduMap.setOnMapDoubleClickListener(new BaiduMap.OnMapDoubleClickListener() {

                @Override
                public void onMapDoubleClick(LatLng latLng) {
                    Intent mIntent = new Intent(OrderDetailDeliveryActivity.this, SceneMapActivity.class);
                    mIntent.putExtra("type", 0);
                    mIntent.putExtra("SceneMapActivity", entity);
                    startActivity(mIntent);
                }
            });


        }
    }

    /**
     * Cancel does not cancel here; it shows a dialog that offers to phone the receiver. Start-send
     * asks for confirmation first.
     */
    @OnClick({R.id.order_delivery_cancel_btn, R.id.order_start_send_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.order_delivery_cancel_btn:
                //取消订单
                initDialog();
                break;
            case R.id.order_start_send_btn:
                //开始送件
                CustomDialog dialog = new CustomDialog(this, R.style.dialog, "确认开始送件？", new CustomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        // On confirm, the start-send request goes to the presenter; the scene screen
                        // opens when it succeeds. The dialog is dismissed for both answers.
                        if (confirm) {
                            if (presenter != null) {
                                presenter.startSendOrderBaseEntity(entity);
                            }
                        }
                        dialog.dismiss();
                    }
                });
                // The button labels and title are set on the dialog before it is shown.
                dialog.setNegativeButton("取消").setPositiveButton("确定").setTitle("提示")
                        .show();

                break;
            default:
                break;
        }
    }

    /**
     * On confirm, ACTION_DIAL opens the dialer with the receiver's number filled in; the call
     * itself is left to the user, so no call permission is needed.
     */
    private void initDialog() {
        CustomDialog dialog = new CustomDialog(this, R.style.dialog, "如果您想取消订单，请联系收件人，\n说明理由后由寄件人取消订单\n谢谢合作", new CustomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    //拨打收件人电话
                    Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + entity.getRec_telephone()));
                    startActivity(dialIntent);
                }
                dialog.dismiss();
            }
        });

        dialog.setTitle("取消提示").show();
    }

    @Override
    protected void initData() {
        // Sets up the title bar and MapPresenter, then draws the fixed markers before either mode
        // starts location and the details request.
        titleBarParent.setTvTitleText(R.string.tv_title_order_details);
        titleBarParent.setTitleRightParentVisible(View.INVISIBLE);
        mapPresenter = new MapPresenter(this, mLifecycleProvider);
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        // 初始化地图覆盖物相关
        initOverLay();
        // The mode set in initView decides whether the track proxy is created, so any value other
        // than the two modes skips the map setup.
        if (commingType == WAIT_DILIVER) {//待配送类型
            initCommingWaitDeliveringType();
        } else if (commingType == DILIVED) {//已送达类型
            initCommintDeliveredType();
        }
    }

    /**
     * A marker is added only when both coordinate strings are non-empty; parseDouble throws on
     * text that is not numeric. With both ends present, overlayList holds two markers before the
     * view is fitted.
     */
    private void initOverLay() {
        sender_latitude = entity.getSend_latitude();
        sender_longtitude = entity.getSend_longitude();
        if (!TextUtils.isEmpty(sender_latitude) && !TextUtils.isEmpty(sender_longtitude)) {
            MarkerOptions ooStart = new MarkerOptions().position(new LatLng(Double.parseDouble(sender_latitude), Double.parseDouble(sender_longtitude))).icon(bitmapDescriptorStart)
                    .zIndex(9).draggable(true);
            overlayStart = mBaiduMap.addOverlay(ooStart);
            overlayList.add(overlayStart);
        }
        receiver_latitude = entity.getRec_latitude();
        receiver_longtitude = entity.getRec_longitude();
        if (!TextUtils.isEmpty(receiver_latitude) && !TextUtils.isEmpty(receiver_longtitude)) {
            MarkerOptions ooEnd = new MarkerOptions().position(new LatLng(Double.parseDouble(receiver_latitude), Double.parseDouble(receiver_longtitude))).icon(bitmapDescriptorEnd)
                    .zIndex(9).draggable(true);
            overlayEnd = mBaiduMap.addOverlay(ooEnd);
            overlayList.add(overlayEnd);
        }
        ZoomUtils.zoomToSpan(mBaiduMap, overlayList);
    }

    /**
     * 显示已送达状态
     */
    private void initCommintDeliveredType() {

        // Only the delivered mode creates trackClientProxy, keyed by the delivery user's id. The
        // track methods are reached only in this mode, because updateOrderBaseEntityByRequire
        // gates them on commingType.
        mSensorManager.registerListener(this, mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_NORMAL);
        //轨迹查询接口
        trackClientProxy = TrackClientProxy.newInstance(this, TrackSubmitInfoCreator.createTrackEntityNameById(entity.getDelivery_user_id()));
        if (mapPresenter != null) {
            mapPresenter.registerLocationListener();
        }
        mapPresenter.startBaiduLocation();//开始定位
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        mBaiduMap
                .setMyLocationConfiguration(new MyLocationConfiguration(
                        mCurrentMode, true, mCurrentMarker));
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.overlook(0);
        if (mapPresenter != null) {
            // The refreshed order comes back in updateOrderBaseEntityByRequire, which starts the
            // track query.
            mapPresenter.getOrderDetailsInfo(entity);
        }

    }

    /**
     * 显示待配送状态
     */
    private void initCommingWaitDeliveringType() {
        //传感器
        mSensorManager.registerListener(this, mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_NORMAL);
        // Same setup as the delivered mode, except that no track proxy is created, since this mode
        // only shows the courier marker.
        if (mapPresenter != null) {
            mapPresenter.registerLocationListener();
        }
        mapPresenter.startBaiduLocation();//开始定位
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        //设置定位图层显示方式
        mBaiduMap
                .setMyLocationConfiguration(new MyLocationConfiguration(
                        mCurrentMode, true, mCurrentMarker));
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.overlook(0);
        if (mapPresenter != null) {
            mapPresenter.getOrderDetailsInfo(entity);
        }

    }

    @Override
    protected void initListener() {
        super.initListener();
        // Wires the title bar's left area through TitleBar's own handler.
        titleBarParent.setTitleLeftParentListener();

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Baidu's MapView must receive the activity lifecycle calls, here and in onPause, onResume
        // and onDestroy.
        mapView.onCreate(this, savedInstanceState);

    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onDestroy() {
        // The orientation listener registered in either mode is removed before the activity is
        // torn down.
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(this);
        }
        super.onDestroy();
        mapView.onDestroy();
    }

    /**
     * 显示订单详情数据
     */
    private void showDetails() {

        // Fills the sender and receiver views from the entity. A pickup time of "NOW" shows a
        // fixed string resource instead of the raw value. Weight gets a kilogram suffix, and the
        // total gets a yuan prefix, so a total of "12.5" shows as "￥12.5".
        if (entity != null) {
            String senderNanme = entity.getSend_name();
            String senderAddress = entity.getSend_address();
            String senderPhone = entity.getSend_telephone();
            tvShowSenderName.setText(senderNanme);
            tvShowSenderPhoneNum.setText(senderPhone);
            tvShowSenderAddress.setText(senderAddress);
            String receiverName = entity.getRec_name();
            String receiverAddress = entity.getRec_address();
            String receiverPhone = entity.getRec_telephone();
            tvShowReceiveName.setText(receiverName);
            tvShowReceiverPhone.setText(receiverPhone);
            tvShowReceiverAddress.setText(receiverAddress);
            String time = entity.getPickup_time();
            if (time.equals("NOW")) {
                tvShowOrderDetailTime.setText(R.string.tv_confirm_order_time);
            } else {
                tvShowOrderDetailTime.setText(time);
            }
            String goodType = entity.getGoods_type();
            tbShowOrderGoodsType.setText(goodType);
            String goodsWeiht = entity.getNet_weight();
            tvOrderDetailsWeight.setText(goodsWeiht + "公斤");
            String total = entity.getTotal();
            totalFree.setText(StringHandler.append("￥", total + ""));
        }
    }

    /**
     * List and cancel updates from the shared contract have no use on this screen.
     */
    @Override
    public void updateOrderBaseListData(List<OrderBaseEntity> dataSources, int refreshType, PagerEntity pagerEntity) {

    }

    @Override
    public void updateCancelOrderBaseEntity(OrderBaseEntity entity) {

    }

    @Override
    public void updateStartSendOrDeliveryOrderBaseEntity(OrderBaseEntity entity) {
        //地图显示布置场景
        Intent mIntent = new Intent(this, SceneMapActivity.class);
        // The scene map receives type 0 and the order under the key "SceneMapActivity", matching
        // the double-tap path in initView.
        mIntent.putExtra("type", 0);
        mIntent.putExtra("SceneMapActivity", entity);
        startActivity(mIntent);
    }

    @Override
    public void updateMapViewByLocation(BDLocation location) {
        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        if (location == null || mapView == null) {
            return;
        }
        // Location stops after the first fix, so the blue dot shows a single position.
        if (mapPresenter != null) {
            mapPresenter.stopBaiduLocation();
        }
        if (location == null || mapView == null) {
            return;
        }
        mCurrentLat = location.getLatitude();
        mCurrentLon = location.getLongitude();
        mCurrentAccracy = location.getRadius();
        locData = new MyLocationData.Builder().accuracy(location.getRadius())
                // 此处设置开发者获取到的方向信息，顺时针0-360
                .direction(mCurrentDirection).latitude(location.getLatitude())
                .accuracy(mCurrentAccracy)
                .longitude(location.getLongitude()).build();
        mBaiduMap.setMyLocationData(locData);
        // The map centers on the device only for the first fix; later fixes update only the
        // location data.
        if (isFirstLoc) {
            isFirstLoc = false;
            LatLng ll = new LatLng(location.getLatitude(),
                    location.getLongitude());
            MapStatus.Builder builder = new MapStatus.Builder().target(ll);
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory
                    .newMapStatus(builder.build()));
        }
    }


    /**
     * Each refresh replaces entity. The waiting mode adds a courier marker on every refresh, while
     * the delivered mode starts the track query only once.
     */
    @Override
    public synchronized void updateOrderBaseEntityByRequire(OrderBaseEntity entityObj) {
        entity = entityObj;
        if (commingType == WAIT_DILIVER) {
            //待配送
            updateWaitDeliverOverLayState(entityObj);
        } else if (commingType == DILIVED) {
            //已送达
            if (!isQueriedTrack) {
                updateWaitDeliveredOverLayState(entityObj);
            }
        }
        // The centering step runs on every refresh but acts only the first time.
        updateLocationStatus(entityObj);

    }

    /**
     * 更新寄件人，收件人和配送人的中心点
     */
    private void updateLocationStatus(OrderBaseEntity entityObj) {
        // Runs once. With sender (30.0, 120.0), receiver (30.3, 120.3) and courier (30.6, 120.6),
        // the center is (30.3, 120.3), and then the view is fitted to the markers. If any point is
        // a zero point, the map centers on the courier at zoom 11.
        if (!firstRefreash) {
            String delivering_lantitude;
            String delivering_longtiude;
            delivering_lantitude = entityObj.getDeliver_latitude();
            delivering_longtiude = entityObj.getDeliver_longitude();
            //经纬度不为空  才显示地图上的定位点
            if (!TextUtils.isEmpty(sender_latitude) && !TextUtils.isEmpty(sender_longtitude) && !TextUtils.isEmpty(receiver_latitude) && !TextUtils.isEmpty(receiver_longtitude) &&
                    !TextUtils.isEmpty(delivering_lantitude) && !TextUtils.isEmpty(delivering_longtiude)) {
                double ax = Double.parseDouble(sender_latitude), ay = Double.parseDouble(sender_longtitude),
                        bx = Double.parseDouble(receiver_latitude), by = Double.parseDouble(receiver_longtitude),
                        cx = Double.parseDouble(delivering_lantitude), cy = Double.parseDouble(delivering_longtiude);
                if (!CommonUtil.isZeroPoint(ax, ay) && !CommonUtil.isZeroPoint(bx, by) && !CommonUtil.isZeroPoint(cx, cy)) {
                    Log.i(TAG, "--------------1");
                    double middleLatitude = (ax + bx + cx) / 3;
                    double middleLongitude = (ay + by + cy) / 3;
                    LatLng ll = new LatLng(middleLatitude, middleLongitude);
                    MapStatus.Builder builder = new MapStatus.Builder();
                    builder.target(ll);
                    mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                    ZoomUtils.zoomToSpan(mBaiduMap, overlayList);
                } else {
                    Log.i(TAG, "--------------2");
                    LatLng ll = new LatLng(cx, cy);
                    MapStatus.Builder builder = new MapStatus.Builder();
                    builder.target(ll).zoom(11.0f);
                    mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                }
            }

            // Set even when some coordinates were empty, so only the first refresh ever tries to
            // center the map.
            firstRefreash = true;
        }
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    /**
     * Inflates the marker layout with the distance plus a kilometre suffix; visiable 0 shows the
     * label, and any other value, such as the 8 passed for the delivered mode, hides it.
     */
    public BitmapDescriptor getBitmapDescriptor(OrderBaseEntity orderBaseEntity, int visiable) {
        View item_view = LayoutInflater.from(this).inflate(R.layout.map_view_sender_deliving_layout, null);
        TextView distanceText = item_view.findViewById(R.id.map_view_distance);
        String distance = orderBaseEntity.getDistance();
        distanceText.setText(distance + "公里");
        if (visiable == 0) {
            distanceText.setVisibility(View.VISIBLE);
        } else {
            distanceText.setVisibility(View.GONE);
        }
        return BitmapDescriptorFactory.fromView(item_view);
    }

    /**
     * 待配送
     */
    public void updateWaitDeliverOverLayState(OrderBaseEntity entityObj) {
        // Each call adds a new courier marker with a visible distance label to the map and to
        // overlayList, then refits the view.
        if (entityObj != null) {
            bitmapDelivering = getBitmapDescriptor(entityObj, 0);
            String delivering_lantitude = entityObj.getDeliver_latitude();
            String delivering_longitude = entityObj.getDeliver_longitude();
            if (!TextUtils.isEmpty(delivering_lantitude) && !TextUtils.isEmpty(delivering_longitude)) {
                MarkerOptions ooDeliving = new MarkerOptions().position(new LatLng(Double.valueOf(delivering_lantitude), Double.valueOf(delivering_longitude))).icon(bitmapDelivering).zIndex(9).draggable(true);
                overlayDeliving = mBaiduMap.addOverlay(ooDeliving);
                overlayList.add(overlayDeliving);
            }
            ZoomUtils.zoomToSpan(mBaiduMap, overlayList);
        }
    }

    /**
     * 已送达
     */
    public void updateWaitDeliveredOverLayState(OrderBaseEntity entity) {
        // The window runs from the delivery start time to the arrival time, both converted to
        // milliseconds by TrackSubmitInfoCreator.
        startTime = TrackSubmitInfoCreator.exchangeTimeToMilles(entity.getDeliveried_at());
        endTime = TrackSubmitInfoCreator.exchangeTimeToMilles(entity.getArrived_at());
        differentDays = CommonUtil.caculateDifferentDays(startTime, endTime);
        if (0 == differentDays) {//不足一天的运动轨迹
            trackClientProxy.queryHistroyTrack(TrackSubmitInfoCreator.createTrackEntityNameById(entity.getDelivery_user_id()), startTime, endTime, pageIndex, onTrackListener);
        } else {
            // For a multi-day window, the first request covers one day from the start time and
            // sets the count to 1; onHistoryTrackCallback chains the remaining days.
            currentTrackDaysCount++;

            endTime = startTime + 86400000L;
            trackClientProxy.queryHistroyTrack(TrackSubmitInfoCreator.createTrackEntityNameById(entity.getDelivery_user_id()), startTime, endTime, pageIndex, onTrackListener);
        }
        // Set right after the first request, before any callback, so another refresh arriving
        // meanwhile does not start a second query.
        isQueriedTrack = true;
    }

    //更新driver标志点
    public void updateOverLayState(OrderBaseEntity entityObj) {
        // The old courier marker is removed from overlayList and from the map, and the old
        // polyline from the map, so each redraw leaves one marker and one line.
        if (entityObj != null) {
            if (diliveringMarker != null) {
                overlayList.remove(diliveringMarker);
                diliveringMarker.remove();
            }
            if (lineOverlay != null) {
                lineOverlay.remove();
            }
            bitmapDelivering = getBitmapDescriptor(entityObj, 8);
            String delivering_lantitude = entityObj.getDeliver_latitude();
            String delivering_longitude = entityObj.getDeliver_longitude();
            if (!TextUtils.isEmpty(delivering_lantitude) && !TextUtils.isEmpty(delivering_longitude)) {
                MarkerOptions ooDeliving = new MarkerOptions().position(new LatLng(Double.valueOf(delivering_lantitude), Double.valueOf(delivering_longitude))).icon(bitmapDelivering).zIndex(9).draggable(true);
                diliveringMarker = mBaiduMap.addOverlay(ooDeliving);
                overlayList.add(diliveringMarker);
            }
            //绘制运动轨迹
            if (positionLatitus != null && positionLatitus.size() > 1) {
                // A polyline needs at least two points; it is drawn 10 pixels wide through every
                // collected track point.
                OverlayOptions ooPolyline = new PolylineOptions().width(10).color(0xF0D3F7E3).points(positionLatitus);
                lineOverlay = mBaiduMap.addOverlay(ooPolyline);
            }

        }
    }
}
