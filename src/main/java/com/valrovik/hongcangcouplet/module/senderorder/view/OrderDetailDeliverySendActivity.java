/*
 * Shows an order that is out for delivery: its text details plus a map with the sender and
 * receiver markers, the deliverer's current position with a distance label, and the deliverer's
 * route as a line. initView reads the order from the intent and fills the text views. initData
 * starts location and the orientation sensor, draws the two fixed markers and requests fresh order
 * details. The first reply to updateOrderBaseEntityByRequire loads the whole history track, in
 * pages and day by day through onTrackListener, and starts a one-minute refresh loop in
 * MyLocationHander. Each later refresh appends the deliverer's newest point to positionLatitus and
 * redraws. The query window, page number and day counters are fields shared by
 * queryDeliveryingTrackInfo and the listener.
 */
package com.valrovik.hongcangcouplet.module.senderorder.view;

import android.app.Dialog;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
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
 *配送中订单详情
 */
public class OrderDetailDeliverySendActivity extends BaseActivity implements OrderBaseContract.View, MapContract.View, SensorEventListener {

    private static final String TAG = OrderDetailDeliverySendActivity.class.getSimpleName();
    /**
     * Message id for the one-minute order refresh; it is sent and removed only through
     * locationHander.
     */
    private static final int GET_ENTITY_CIRCLE = 1;
    @BindView(R.id.diliver_sending_mapview)
    MapView mapView;
    @BindView(R.id.order_detail_delivery_bar)
    TitleBar titleBarParent;
    @BindView(R.id.order_state_flayout)
    FrameLayout frameLayout;
    @BindView(R.id.order_send_time)
    TextView tvShowOrderDetailTime;
    @BindView(R.id.tv_receive_phone)
    TextView tvShowReceiverPhone;
    @BindView(R.id.tv_receive_address)
    TextView tvShowReceiverAddress;
    @BindView(R.id.tv_order_remark)
    TextView tbShowOrderGoodsType;
    @BindView(R.id.tv_receive_name)
    TextView tvShowReceiveName;
    @BindView(R.id.tv_order_details_weight)
    TextView tvOrderDetailsWeight;
    @BindView(R.id.tv_mail_send_name)
    TextView tvShowSenderName;
    @BindView(R.id.tv_mail_send_phoneNo)
    TextView tvShowSenderPhoneNum;
    @BindView(R.id.tv_mail_send_address)
    TextView tvShowSenderAddress;
    @BindView(R.id.total_price)
    TextView totalFree;
    @BindView(R.id.tv_order_receive_checkImg)
    TextView textImage;
    @BindView(R.id.tv_order_receive_remark_btn)
    TextView remarkBtn;
    /**
     * Registered for orientation updates in initData and unregistered in onDestroy.
     */
    SensorManager mSensorManager;
    MapPresenter mapPresenter = null;
    private MyLocationData locData;
    /**
     * Previous heading reading; the map heading changes only when a new reading differs from it by
     * more than one degree.
     */
    private Double lastX = 0d;
    private int mCurrentDirection = 0;
    /**
     * Last known position and accuracy, kept so onSensorChanged can rebuild the location data with
     * a new heading but the same position.
     */
    private double mCurrentLat = 0.0;
    private double mCurrentLon = 0.0;
    private float mCurrentAccracy;
    /**
     * Not assigned in this class, so the location configuration in initData receives null here.
     */
    BitmapDescriptor mCurrentMarker;
    private MyLocationConfiguration.LocationMode mCurrentMode;
    private BaiduMap mBaiduMap;
    BitmapDescriptor bitmapDescriptorStart = BitmapDescriptorFactory
            .fromResource(R.drawable.start_destination);
    BitmapDescriptor bitmapDescriptorEnd = BitmapDescriptorFactory
            .fromResource(R.drawable.end_destination);
    BitmapDescriptor bitmapDelivering = null;
    /**
     * Makes only the first location fix move the camera onto the user's position.
     */
    boolean isFirstLoc = true;
    /**
     * Route points for the deliverer line. History track points are added first, then one point
     * per refresh, and drawing follows this order.
     */
    List<LatLng> positionLatitus = new ArrayList<LatLng>();
    Overlay markerStart = null;
    Overlay markerEnd = null;
    /**
     * Sender and receiver markers that were actually added; ZoomUtils.zoomToSpan fits the camera
     * to them.
     */
    List<Overlay> overlayList = new ArrayList<>();
    /**
     * Current deliverer marker and route line, each removed before a redraw so only one of each is
     * on the map.
     */
    private Overlay diliveringMarker;
    private Overlay lineOverlay;
    OrderBaseEntity entity;
    private OrderBasePresenter mPresenter;
    /**
     * Coordinate strings copied from the order in initOverLay and reused by updateLocationStatus
     * to centre the camera.
     */
    private String sender_latitude;
    private String sender_longtitude;
    private String receiver_latitude;
    private String receiver_longtitude;

    private MyLocationHander locationHander;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_order_detail_delivery_send;
    }

    @Override
    protected void initView() {
        if (getIntent() != null) {
            // Orders opened with type "配送中" get the waiting background; other types keep the
            // layout's default.
            if (getIntent().getStringExtra("type").equals("配送中")) {
                frameLayout.setBackgroundResource(R.drawable.waiting);
            }
            // The order must be read before showDetails and before initData, which reads it for
            // markers and track queries.
            entity = (OrderBaseEntity) getIntent().getSerializableExtra("OrderBaseEntity");
            showDetails();

            // The remark button opens GoodSelectedActivity in its mode 2 with the same order.
            remarkBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(OrderDetailDeliverySendActivity.this, GoodSelectedActivity.class);
                    intent.putExtra("type", 2);
                    intent.putExtra("OrderBaseEntity", entity);
                    startActivity(intent);
                }
            });

            textImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(OrderDetailDeliverySendActivity.this, RemarkImgActivity.class);
                    intent.putExtra("OrderBaseEntity", entity);
                    startActivity(intent);
                }
            });
        }

        // initData uses mBaiduMap, so this assignment has to happen first.
        mBaiduMap = mapView.getMap();

        mPresenter = new OrderBasePresenter(this, mLifecycleProvider, 0);
        mPresenter.setmContext(this);

        // A double tap opens SceneMapActivity with type 1, passing the order under the key
        // "SceneMapActivity".
        mBaiduMap.setOnMapDoubleClickListener(new BaiduMap.OnMapDoubleClickListener() {
            @Override
            public void onMapDoubleClick(LatLng latLng) {
                Intent mIntent = new Intent(OrderDetailDeliverySendActivity.this, SceneMapActivity.class);
                mIntent.putExtra("type", 1);
                mIntent.putExtra("SceneMapActivity", entity);
                startActivity(mIntent);
            }
        });
    }

    /**
     * Copies the sender, receiver, time, goods, weight and price fields into the views. If no
     * order was passed, the views keep their layout text.
     */
    private void showDetails() {

        if (null != entity) {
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
            // A pickup time of "NOW" is shown as a fixed string resource, and any other value is
            // shown as it is.
            if (time.equals("NOW")) {
                tvShowOrderDetailTime.setText(R.string.tv_confirm_order_time);
            } else {
                tvShowOrderDetailTime.setText(time);
            }

            String goodType = entity.getGoods_type();
            tbShowOrderGoodsType.setText(goodType);

            String goodsWeiht = entity.getNet_weight();
            // The weight is shown in kilograms, so "12" becomes "12公斤".
            tvOrderDetailsWeight.setText(goodsWeiht + "公斤");

            String total = entity.getTotal();
            totalFree.setText(StringHandler.append("￥", "" + total));
        }
    }

    @OnClick({R.id.order_delivery_sure_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.order_delivery_sure_btn:
                // Delivery is confirmed only after the dialog. The presenter is called only on
                // confirm, and the dialog is dismissed either way.
                final CustomDialog customDialog = new CustomDialog(this, R.style.dialog, "确认已经送达？", new CustomDialog.OnCloseListener() {

                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {

                        if (confirm) {
                            if (mPresenter != null) {
                                mPresenter.confirmDeliveryOrderBaseEntity(entity);
                            }
                        }
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                });
                customDialog.setTitle("提示").setNegativeButton("取消").setPositiveButton("确定").show();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        titleBarParent.setTvTitleText(R.string.tv_title_order_details);
        titleBarParent.setTitleRightParentVisible(View.INVISIBLE);
        // The map presenter has to exist before location listening starts and before the order
        // detail request in initCommingTypeDelivering.
        mapPresenter = new MapPresenter(this, mLifecycleProvider);
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        // Orientation readings arrive at UI rate in onSensorChanged, which rotates the location
        // arrow.
        mSensorManager.registerListener(this, mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_UI);
        if (mapPresenter != null) {
            mapPresenter.registerLocationListener();
        }
        mapPresenter.startBaiduLocation();
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;

        mBaiduMap.setMyLocationConfiguration(new MyLocationConfiguration(
                mCurrentMode, true, mCurrentMarker));
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.overlook(0);
        // Markers are drawn before the details request so the sender and receiver strings are
        // filled before updateLocationStatus reads them.
        initOverLay();
        initCommingTypeDelivering();

    }

    /**
     * The handler is created before the request so the first reply can schedule the refresh loop.
     * The track client is bound to the entity name built from the deliverer's user id.
     */
    private void initCommingTypeDelivering() {
        locationHander = new MyLocationHander();
        trackClientProxy = TrackClientProxy.newInstance(this, TrackSubmitInfoCreator.createTrackEntityNameById(entity.getDelivery_user_id()));
        if (mapPresenter != null) {
            mapPresenter.getOrderDetailsInfo(entity);
        }
    }

    @Override
    protected void onDestroy() {
        // 离开页面时停止每分钟的订单刷新和方向传感器
        if (locationHander != null) {
            // Each handled message schedules the next one, so removing the pending message ends
            // the refresh chain.
            locationHander.removeMessages(GET_ENTITY_CIRCLE);
        }
        mSensorManager.unregisterListener(this);
        super.onDestroy();
    }

    @Override
    protected void initListener() {
        super.initListener();
        titleBarParent.setTitleLeftParentListener();
    }

    @Override
    public void updateOrderBaseListData(List<OrderBaseEntity> dataSources, int refreshType, PagerEntity pagerEntity) {

    }

    @Override
    public void updateCancelOrderBaseEntity(OrderBaseEntity entity) {

    }

    /**
     * Sends the updated order back to the caller with RESULT_CANCELED and closes the screen.
     */
    @Override
    public void updateStartSendOrDeliveryOrderBaseEntity(OrderBaseEntity entity) {
        Intent mIntent = new Intent();
        mIntent.putExtra("OrderBaseEntity", entity);
        setResult(RESULT_CANCELED, mIntent);
        finish();
    }

    /**
     * Turns on the location layer, stops location updates once a fix arrives, and shows that fix
     * with the current heading and accuracy radius.
     */
    @Override
    public void updateMapViewByLocation(BDLocation location) {
        mBaiduMap.setMyLocationEnabled(true);
        if (location == null || mapView == null) {
            return;
        }

        if (mapPresenter != null) {
            mapPresenter.stopBaiduLocation();
        }
        if (location == null || mapView == null) {
            return;
        }

        mCurrentLat = location.getLatitude();
        mCurrentLon = location.getLongitude();
        mCurrentAccracy = location.getRadius();
        locData = new MyLocationData.Builder()
                .accuracy(location.getRadius())
                        // 此处设置开发者获取到的方向信息，顺时针0-360
                .direction(mCurrentDirection).latitude(location.getLatitude())
                .accuracy(mCurrentAccracy)
                .longitude(location.getLongitude()).build();

        mBaiduMap.setMyLocationData(locData);
        // The camera follows the user only on the first fix. Later fixes move the arrow but leave
        // the camera where it is.
        if (isFirstLoc) {
            isFirstLoc = false;
            LatLng ll = new LatLng(location.getLatitude(),
                    location.getLongitude());
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(ll);
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder
                    .build()));

        }
    }

    @Override
    public synchronized void updateOrderBaseEntityByRequire(OrderBaseEntity entityObj) {
        // Replacing the order here means the next poll and the track listener use the newest copy.
        this.entity = entityObj;
        // The first refresh loads the full history and starts the one-minute polling. Every later
        // refresh only appends the deliverer's current position to the line, when the deliverer
        // coordinates are present.
        if (!isQueriedTrack) {
            queryDeliveryingTrackInfo(entityObj);
            if (locationHander != null) {
                // The first refresh tick is scheduled 60000 ms later, and each tick reschedules
                // itself.
                locationHander.sendEmptyMessageDelayed(GET_ENTITY_CIRCLE, 1000 * 60);
            }
        } else {
            if (!TextUtils.isEmpty(entityObj.getDeliver_latitude()) && !TextUtils.isEmpty(entityObj.getDeliver_longitude())) {
                // The new point goes at the end of the list, so the line extends from the last
                // history point.
                positionLatitus.add(new LatLng(Double.valueOf(entityObj.getDeliver_latitude()), Double.valueOf(entityObj.getDeliver_longitude())));
            }
            updateOverLayState(entityObj);
        }
        // Runs on every reply but acts only once, guarded by firstRefreash.
        updateLocationStatus(entityObj);
    }

    /**
     * 查询移动轨迹
     */
    private void queryDeliveryingTrackInfo(OrderBaseEntity entity) {
        if (null != entity) {
            startTime = TrackSubmitInfoCreator.exchangeTimeToMilles(entity.getDeliveried_at());
            endTime = System.currentTimeMillis();
            differentDays = CommonUtil.caculateDifferentDays(startTime, endTime);
            Log.i(TAG, "differentDays:" + differentDays);
            Log.i(TAG, "startTime:" + startTime);

            if (differentDays == 0) {
                trackClientProxy.queryHistroyTrack(TrackSubmitInfoCreator.createTrackEntityNameById(entity.getDelivery_user_id()), startTime, endTime, pageIndex, onTrackListener);
            } else {
                currentTrackDaysCount += 1;
                // 24 * 60 * 60 * 1000 = 86400000 ms, one day, so the first window is the delivery
                // start plus one day.
                endTime = startTime + 24 * 60 * 60 * 1000;
                trackClientProxy.queryHistroyTrack(TrackSubmitInfoCreator.createTrackEntityNameById(entity.getDelivery_user_id()), startTime, endTime, pageIndex, onTrackListener);
            }
            // Set right after sending the query, before any answer, so every later reply takes the
            // append branch.
            isQueriedTrack = true;
        }
    }

    /**
     * Centres the camera once, on the first reply. firstRefreash is set even when a coordinate is
     * missing, so the centring is never tried again.
     */
    private void updateLocationStatus(OrderBaseEntity entityObj) {

        if (!firstRefreash) {
            String delivering_lantitude = entityObj.getDeliver_latitude();
            String delivering_longtiude = entityObj.getDeliver_longitude();
            //查看三个点的状态值

            if (!TextUtils.isEmpty(sender_latitude) && !TextUtils.isEmpty(sender_longtitude) && !TextUtils.isEmpty(receiver_latitude) && !TextUtils.isEmpty(receiver_longtitude) && !TextUtils.isEmpty(delivering_lantitude) && !TextUtils.isEmpty(delivering_longtiude)) {

                double ax = Double.parseDouble(sender_latitude);
                double ay = Double.parseDouble(sender_longtitude);

                double bx = Double.parseDouble(receiver_latitude);
                double by = Double.parseDouble(receiver_longtitude);

                double cx = Double.parseDouble(delivering_lantitude);
                double cy = Double.parseDouble(delivering_longtiude);
                if (!CommonUtil.isZeroPoint(ax, ay) && !CommonUtil.isZeroPoint(bx, by) && !CommonUtil.isZeroPoint(cx, cy)) {
                    Log.i("123","--------------1");
                    // Centre of the three points. For example, latitudes 30, 31 and 32 give 31,
                    // and the same averaging applies to longitude.
                    double middleLatitude = (ax + bx + cx) / 3;
                    double middleLongitude = (ay + by + cy) / 3;

                    LatLng ll = new LatLng(middleLatitude,
                            middleLongitude);
                    MapStatus.Builder builder = new MapStatus.Builder();
                    builder.target(ll);
                    mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder
                            .build()));
                    // After centring, the zoom is fitted to the sender and receiver markers only.
                    ZoomUtils.zoomToSpan(mBaiduMap, overlayList);
                } else {
                    Log.i("123","--------------2");
                    // 有坐标为零点时以配送员位置为中心
                    LatLng ll = new LatLng(cx, cy);
                    MapStatus.Builder builder = new MapStatus.Builder();
                    builder.target(ll).zoom(11f);
                    mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder
                            .build()));
                }
            }
            firstRefreash = true;
        }
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        double x = sensorEvent.values[SensorManager.DATA_X];
        if (Math.abs(x - lastX) > 1.0) {
            mCurrentDirection = (int) x;
            locData = new MyLocationData.Builder().accuracy(mCurrentAccracy)
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(mCurrentDirection).latitude(mCurrentLat)
                    .longitude(mCurrentLon).build();
            mBaiduMap.setMyLocationData(locData);
        }
        lastX = x;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    /**
     * Each marker is added only when both of its coordinates are non-empty. The zoom then fits
     * whichever markers were added, possibly none.
     */
    private void initOverLay() {
        sender_latitude = entity.getSend_latitude();
        sender_longtitude = entity.getSend_longitude();
        if (!TextUtils.isEmpty(sender_latitude) && !TextUtils.isEmpty(sender_longtitude)) {
            OverlayOptions ooStart = new MarkerOptions().position(new LatLng(Double.parseDouble(sender_latitude), Double.parseDouble(sender_longtitude))).icon(bitmapDescriptorStart)
                    .zIndex(9).draggable(true);
            markerStart = mBaiduMap.addOverlay(ooStart);
            overlayList.add(markerStart);
        }
        receiver_latitude = entity.getRec_latitude();
        receiver_longtitude = entity.getRec_longitude();
        if (!TextUtils.isEmpty(receiver_latitude) && !TextUtils.isEmpty(receiver_longtitude)) {
            OverlayOptions ooEnd = new MarkerOptions().position(new LatLng(Double.parseDouble(receiver_latitude), Double.parseDouble(receiver_longtitude))).icon(bitmapDescriptorEnd)
                    .zIndex(9).draggable(true);
            markerEnd = mBaiduMap.addOverlay(ooEnd);
            overlayList.add(markerEnd);
        }
        ZoomUtils.zoomToSpan(mBaiduMap, overlayList);
    }

    /**
     * Rebuilds the deliverer overlays from scratch. The old marker and line are removed, a fresh
     * distance bubble is made, then the marker and line are added again if they have data.
     */
    public void updateOverLayState(OrderBaseEntity entityObj) {
        Log.i(TAG, "=======updateOverLayState");
        if (entityObj != null) {
            if (diliveringMarker != null) {
                diliveringMarker.remove();
            }
            if (lineOverlay != null) {
                lineOverlay.remove();
            }

            bitmapDelivering = getBitmapDescriptor(entityObj);

            String delivering_lantitude = entityObj.getDeliver_latitude();
            String delivering_longitude = entityObj.getDeliver_longitude();
            if (!TextUtils.isEmpty(delivering_lantitude) && !TextUtils.isEmpty(delivering_longitude)) {
                OverlayOptions ooStart = new MarkerOptions().position(new LatLng(Double.valueOf(delivering_lantitude), Double.valueOf(delivering_longitude))).icon(bitmapDelivering)
                        .zIndex(9).draggable(true);
                diliveringMarker = mBaiduMap.addOverlay(ooStart);
            }
            // A line needs at least two points, so a single point draws no line.
            if (null != positionLatitus && positionLatitus.size() > 1) {
                //设置折线的属性
                OverlayOptions ooPolyline = new PolylineOptions().width(10)
                        .color(0xF0D3F7E3).points(positionLatitus);
                //在地图上画出折线图层
                lineOverlay = mBaiduMap.addOverlay(ooPolyline);
            }
        }
    }

    /**
     * Turns a layout into the marker icon, showing the order's distance in kilometres, so "3.2"
     * reads "3.2公里".
     */
    public BitmapDescriptor getBitmapDescriptor(OrderBaseEntity orderBaseEntity) {
        View item_view = LayoutInflater.from(this).inflate(R.layout.map_view_sender_deliving_layout, null);
        TextView distanceText = (TextView) item_view.findViewById(R.id.map_view_distance);
        String distance = orderBaseEntity.getDistance();
        distanceText.setText(distance + "公里");
        return BitmapDescriptorFactory.fromView(item_view);
    }

    /**
     * Refresh loop: each tick requests the latest details for the current order and schedules the
     * next tick a minute later.
     */
    class MyLocationHander extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GET_ENTITY_CIRCLE:
                    if (mapPresenter != null) {
                        mapPresenter.getOrderDetailsInfo(entity);
                        locationHander.sendEmptyMessageDelayed(GET_ENTITY_CIRCLE, 1000 * 60);
                    }
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * One-based page of the current history query, set back to 1 before each new day window.
     */
    private int pageIndex = 1;
    TrackClientProxy trackClientProxy = null;
    /**
     * Receives each page of history track points. It keeps only non-zero points, converted to map
     * coordinates, then asks for the next page, then the next day, and redraws after the last one.
     */
    OnTrackListener onTrackListener = new OnTrackListener() {
        @Override
        public void onHistoryTrackCallback(HistoryTrackResponse response) {
            int total = response.getTotal();
            Log.i(TAG, response.toString());
            // Status 0 with a non-zero total is the only case whose points are used. Other pages
            // still go through the paging logic below.
            if (0 == response.getStatus() && 0 != total) {
                List<TrackPoint> points = response.getTrackPoints();
                if (null != points) {
                    //循环转化坐标位置
                    for (TrackPoint trackPoint : points) {
                        if (!CommonUtil.isZeroPoint(trackPoint.getLocation().getLatitude(), trackPoint.getLocation().getLongitude())) {
                            positionLatitus.add(MapUtil.convertTrace2Map(trackPoint.getLocation()));
                        }
                    }
                }
            }

            // Pages hold 5000 points. A total of 12000 is read as pages 1, 2 and 3: 12000 > 5000,
            // then 12000 > 10000, then 12000 > 15000 fails.
            if (total > pageIndex * 5000) { // 如果总数大于当前的页面
                //继续查询下一页
                pageIndex += 1;
                trackClientProxy.queryHistroyTrack(TrackSubmitInfoCreator.createTrackEntityNameById(entity.getDelivery_user_id()),
                        startTime, endTime, pageIndex, onTrackListener);
            } else {
                pageIndex = 1;
                //跨天时按天继续查询
                if (differentDays != 0 && differentDays >= currentTrackDaysCount) {
                    currentTrackDaysCount += 1;
                    // The next window starts where the previous one ended and spans another day.
                    startTime = endTime;
                    endTime = endTime + 24 * 60 * 60 * 1000;
                    trackClientProxy.queryHistroyTrack(TrackSubmitInfoCreator.createTrackEntityNameById(entity.getDelivery_user_id()), startTime, endTime, pageIndex, onTrackListener);
                } else {
                    //查询完毕，刷新覆盖物
                    updateOverLayState(entity);
                }
            }
        }
    };

    /**
     * Current history query window in milliseconds, shared by queryDeliveryingTrackInfo and
     * onTrackListener.
     */
    long startTime = 0;
    long endTime = 0;
    /**
     * Calendar days between the delivery start and now, as computed by CommonUtil. Zero means a
     * single window.
     */
    long differentDays = 0;
    /**
     * Number of day windows requested so far.
     */
    long currentTrackDaysCount = 0;
    /**
     * Set after the first updateLocationStatus so the camera is centred only once.
     */
    boolean firstRefreash = false;//是否是第一次初始化
    /**
     * Tells updateOrderBaseEntityByRequire whether the history track has already been requested.
     */
    private boolean isQueriedTrack = false;
}
