/*
 * Shows one order on a map: pins for the send and receive points from the intent's order entity,
 * the device's own location and compass heading, and, once delivery has started, the courier's
 * history track as a polyline with a marker at the courier's latest position. initData draws the
 * pins and asks the map presenter for order details. When a reply to
 * updateOrderBaseEntityByRequire carries deliveried_at, the track is fetched one day window and
 * one page at a time, and a handler then re-requests details every 60 seconds, appending each new
 * courier position to the same point list. The first location fix after each resume supplies the
 * start point for external navigation, and commingType picks whether the destination is the send
 * or the receive address.
 */
package com.valrovik.hongcangcouplet.module.senderorder.map;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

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
import com.baidu.mapapi.utils.route.BaiduMapRoutePlan;
import com.baidu.mapapi.utils.route.RouteParaOption;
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
import com.valrovik.hongcangcouplet.module.senderorder.entity.OrderBaseEntity;
import com.valrovik.hongcangcouplet.module.senderorder.map.contract.MapContract;
import com.valrovik.hongcangcouplet.module.senderorder.map.contract.SceneMapContract;
import com.valrovik.hongcangcouplet.module.senderorder.map.presenter.MapPresenter;
import com.valrovik.hongcangcouplet.module.senderorder.map.presenter.SceneMapPresenter;
import com.valrovik.hongcangcouplet.utils.MapNaviUtils;
import com.valrovik.hongcangcouplet.utils.TitleBar;
import com.valrovik.hongcangcouplet.weiget.CustomDialog;
import com.wm.machine.baselibrary.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class SceneMapActivity extends BaseActivity implements View.OnClickListener,
        SceneMapContract.View,MapContract.View,SensorEventListener {

    /**
     * What code of the message that drives the one-minute order refresh; onDestroy removes pending
     * messages with this code.
     */
    private static final int GET_ORDER_INFO = 1001;
    private static final String TAG = SceneMapActivity.class.getSimpleName();

    @BindView(R.id.scene_map_activity_titlebar)
    TitleBar mTitleBar;
    @BindView(R.id.scene_map_activity_btn)
    Button mBtn;
    @BindView(R.id.scene_map_view)
    MapView mapView;

    BaiduMap mBaidumap;
    OrderBaseEntity entity;
    private PopupWindow mediaPopupWindow = null;

    /**
     * Navigation start point, filled from the device's location fix in updateMapViewByLocation, so
     * it stays 0.0 until a fix arrives.
     */
    private double sender_latitude_d = 0.0;
    private double sender_longtitude_d = 0.0;

    private String sendAddress = "";
    private String receiverAddress = "";

    /**
     * Navigation destination, chosen by commingType in updateMapViewByLocation; it stays 0.0 while
     * the chosen coordinate strings are empty.
     */
    private double rec_latitude_d = 0.0;
    private double rec_longitude_d = 0.0;

    /**
     * 0 sends navigation to the send address and 1 to the receive address; a missing "type" extra
     * keeps 0, and any other value sets neither the button label nor the destination.
     */
    int commingType = 0;
    /**
     * Cleared by the first location fix, so the camera centers on the device only once per
     * activity.
     */
    boolean isFirstLoc = true;
    /**
     * Previous orientation reading; onSensorChanged compares each new reading against it.
     */
    private Double lastX = 0.0;
    private int mCurrentDirection = 0;
    /**
     * Latest fix, reused by onSensorChanged so that heading updates keep the last known position
     * and accuracy.
     */
    private double mCurrentLat = 0.0;
    private double mCurrentLon = 0.0;
    private float mCurrentAccracy;
    private MyLocationData locData;
    private MyLocationConfiguration.LocationMode mCurrentMode;
    BitmapDescriptor mCurrentMarker;

    /**
     * sensorPresenter supplies location fixes; mapPresenter fetches order details for both the
     * first request and the timed refresh.
     */
    SceneMapContract.Presenter sensorPresenter;
    MapContract.Presenter mapPresenter;


    //历史轨迹坐标点
    List<LatLng> positionLatitus = new ArrayList<>();

    //覆盖物
    private Overlay diliveringMarker;
    /**
     * Handles to the courier marker and route polyline, kept so that updateOverLayState can remove
     * the previous ones before it draws new ones.
     */
    private Overlay lineOverlay;


    /**
     * Created on the activity's thread; each GET_ORDER_INFO requests order details and then
     * reposts itself, so once started the request repeats every 60 000 ms until onDestroy removes
     * the pending message.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GET_ORDER_INFO:
                    if (mapPresenter != null){
                        mapPresenter.getOrderDetailsInfo(entity);
                    }
                    mHandler.sendEmptyMessageDelayed(GET_ORDER_INFO, 60000);
                    break;
            }
        }
    };

    private SensorManager mSensorManager;

    @Override
    protected int getLayoutResId() {
        return R.layout.scene_map_activity;
    }

    /**
     * 1-based page of the history query being requested; the track callback advances it and resets
     * it to 1 after each day window.
     */
    private int pageIndex = 1;

    @Override
    protected void initView() {
        mTitleBar.setTvTitleText(R.string.scene_map);
        Intent mIntent = getIntent();
        // The order entity comes in as a Serializable extra under this key; without it entity
        // stays null.
        if (mIntent.hasExtra("SceneMapActivity")) {
            entity = (OrderBaseEntity) mIntent.getSerializableExtra("SceneMapActivity");
        }
        if (mIntent.hasExtra("type")) {
            commingType = mIntent.getIntExtra("type", -1);
            if (commingType == 0) {
                mBtn.setText("导航到寄件地址");
            } else if (commingType == 1) {
                mBtn.setText("导航到收件地址");
            }
        }

        mTitleBar.setTitleRightParentVisible(View.INVISIBLE);
        // The location listener is registered here so that it is in place before onResume starts
        // location.
        sensorPresenter = new SceneMapPresenter(this, mLifecycleProvider);
        sensorPresenter.registerLocationListener();

        mapPresenter  = new MapPresenter(this, mLifecycleProvider);
    }

    @Override
    protected void initData() {
        mBaidumap = mapView.getMap();
        // Clearing first means initOverLay draws onto an empty map.
        mBaidumap.clear();
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        //开启定位图层
        mBaidumap.setMyLocationEnabled(true);
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        mBaidumap.setMyLocationConfiguration(
                new MyLocationConfiguration(mCurrentMode, true, mCurrentMarker));

        // The popup is built once here, because showMapSelectPop later looks up its child views.
        initMapSelectPop();
        initOverLay();


        //添加轨迹监听
        trackClientProxy = TrackClientProxy
                .newInstance(this, TrackSubmitInfoCreator.createTrackEntityNameById(entity.getDelivery_user_id()));

        // This follows the proxy's creation because a reply with deliveried_at set leads to
        // queryDeliveryingTrackInfo, which calls trackClientProxy.
        if (mapPresenter != null){
            mapPresenter.getOrderDetailsInfo(entity);
        }
    }

    /**
     * 根据状态更新overlay图层
     *
     * @param entityObj
     */
    private synchronized void updateOverLayState(OrderBaseEntity entityObj) {
        Log.i(TAG, "=======updateOverLayState");
        if (entityObj != null) {
            // Redraw order: remove the old courier marker, also from overlayList, and the old
            // polyline; then add the marker only when the entity has courier coordinates, and the
            // polyline only when at least two points exist.
            if (diliveringMarker != null) {
                overlayList.remove(diliveringMarker);
                diliveringMarker.remove();
            }

            if (lineOverlay != null) {
                lineOverlay.remove();
            }
            // The marker icon is a rendered view that shows the entity's distance, built again on
            // each call so that the label follows the latest reply.
            BitmapDescriptor bitmapDelivering = getBitmapDescriptor(entityObj);
            //添加途经覆盖物
            String delivering_lantitude = entityObj.getDeliver_latitude();
            String delivering_longitude = entityObj.getDeliver_longitude();
            if (!TextUtils.isEmpty(delivering_lantitude) && !TextUtils.isEmpty(delivering_longitude)) {
                OverlayOptions ooStart = new MarkerOptions()
                        .position(new LatLng(Double.valueOf(delivering_lantitude), Double.valueOf(delivering_longitude)))
                        .icon(bitmapDelivering).zIndex(9).draggable(true);
                // zIndex 9 matches the start and end pins; Double.valueOf needs both strings to be
                // numeric.
                diliveringMarker = mBaidumap.addOverlay(ooStart);
                overlayList.add(diliveringMarker);
            }

            //设置途径点
            if (positionLatitus != null && positionLatitus.size() > 1) {
                OverlayOptions ooPolyline = new PolylineOptions().width(10)
                        .color(0xF0D3F7E3).points(positionLatitus);
                lineOverlay = mBaidumap.addOverlay(ooPolyline);
            }
        }
    }

    /**
     * Icons for the send (start) and receive (end) pins, created when the activity object is
     * constructed.
     */
    BitmapDescriptor bitmapDescriptorStart = BitmapDescriptorFactory.fromResource(R.drawable.start_destination);
    BitmapDescriptor bitmapDescriptorEnd = BitmapDescriptorFactory.fromResource(R.drawable.end_destination);
    Overlay markerStart = null;
    Overlay markerEnd = null;

    /**
     * Overlays used for fitting the camera: the end, start and courier markers are added here.
     */
    List<Overlay> overlayList = new ArrayList<>();

    /**
     * 初始化起点和终点覆盖物
     */
    private void initOverLay() {
        // Draws only when the intent supplied an entity; each pin is added only when both of its
        // coordinate strings are non-empty.
        if (entity != null) {
            //结束点位置
            String receiver_latitude = entity.getRec_latitude();
            String receiver_longtitude = entity.getRec_longitude();
            if (!TextUtils.isEmpty(receiver_latitude) && !TextUtils.isEmpty(receiver_longtitude)) {
                OverlayOptions ooEnd = new MarkerOptions()
                        .position(new LatLng(Double.valueOf(receiver_latitude), Double.valueOf(receiver_longtitude)))
                        .icon(bitmapDescriptorEnd).zIndex(9).draggable(true);
                markerEnd = mBaidumap.addOverlay(ooEnd);
                overlayList.add(markerEnd);
            }

            //开始点位置
            String sender_latitude = entity.getSend_latitude();
            String sender_longtitude = entity.getSend_longitude();
            if (!TextUtils.isEmpty(sender_latitude) && !TextUtils.isEmpty(sender_longtitude)) {
                OverlayOptions ooStart = new MarkerOptions()
                        .position(new LatLng(Double.valueOf(sender_latitude), Double.valueOf(sender_longtitude)))
                        .icon(bitmapDescriptorStart).zIndex(9).draggable(true);
                markerStart = mBaidumap.addOverlay(ooStart);
                overlayList.add(markerStart);
            }
            // Runs once at init, with only the end and start pins in the list; courier markers
            // added later never re-zoom the map.
            ZoomUtils.zoomToSpan(mBaidumap, overlayList);
        }
    }

    @Override
    protected void initListener() {
        mTitleBar.setTitleRightParentVisible(View.GONE);
        mTitleBar.setTitleLeftParentListener();
        mBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.scene_map_activity_btn:
                // Opens the popup that offers two navigation apps and a cancel row.
                showMapSelectPop();
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map view needs its own lifecycle calls; this one pairs with the onResume, onPause
        // and onDestroy calls below.
        mapView.onCreate(this, savedInstanceState);
    }


    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        // Location restarts on every resume, and updateMapViewByLocation stops it after the first
        // non-null fix, so one fix is taken per resume.
        sensorPresenter.startBaiduLocation();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The orientation listener is registered only while the activity is started and is removed
        // again in onStop.
        mSensorManager.registerListener(this,
                mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
                SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mSensorManager.unregisterListener(this);
    }

    @Override
    protected void onDestroy() {
        // 离开页面时停止每分钟的订单刷新
        mHandler.removeMessages(GET_ORDER_INFO);
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        // For the orientation sensor, values[0] is the azimuth in degrees.
        double x = sensorEvent.values[SensorManager.DATA_X];
        // lastX is updated on every event, so each reading is compared with the previous reading,
        // not with the last one pushed: 10.0, 10.6 and 11.2 each differ by 0.6 and push nothing.
        if (Math.abs(x - lastX) > 1) {
            // Truncated to whole degrees, so 87.9 becomes 87.
            mCurrentDirection = (int) x;
            locData = new MyLocationData.Builder()
                    .accuracy(mCurrentAccracy)
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(mCurrentDirection).latitude(mCurrentLat)
                    .longitude(mCurrentLon).build();
            mBaidumap.setMyLocationData(locData);
        }
        lastX = x;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }



    @Override
    public void updateMapViewByLocation(BDLocation location) {
        mBaidumap.setMyLocationEnabled(true);

        // A null fix returns before location is stopped, so updates keep coming until a usable fix
        // arrives.
        if (location == null || mapView == null) {
            return;
        }
        if (sensorPresenter != null) {
            sensorPresenter.stopBaiduLocation();
        }
        mCurrentLat = location.getLatitude();
        mCurrentLon = location.getLongitude();
        mCurrentAccracy = location.getRadius();
        locData = new MyLocationData.Builder()
                .accuracy(mCurrentAccracy)
                .direction(mCurrentDirection).latitude(mCurrentLat)
                .longitude(mCurrentLon).build();
        mBaidumap.setMyLocationData(locData);
        if (isFirstLoc) {
            isFirstLoc = false;
            LatLng ll = new LatLng(location.getLatitude(),
                    location.getLongitude());
            MapStatus.Builder builder = new MapStatus.Builder().target(ll);
            mBaidumap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        }
        sender_latitude_d = mCurrentLat;
        sender_longtitude_d = mCurrentLon;
        // The device's address becomes the start name for navigation.
        sendAddress = location.getAddress().address;

        // The destination depends on commingType: 0 is the sender address and 1 is the receiver
        // address. parseDouble needs the chosen strings to be numeric. Empty or missing strings
        // leave the destination unset.
        if (entity != null) {
            String receiver_latitude = null;
            String receiver_longitude = null;
            if (commingType == 0) {
                receiver_latitude = entity.getSend_latitude();
                receiver_longitude = entity.getSend_longitude();
                receiverAddress = entity.getSend_address();
            } else if (commingType == 1) {
                receiver_latitude = entity.getRec_latitude();
                receiver_longitude = entity.getRec_longitude();
                receiverAddress = entity.getRec_address();
            }
            if (!TextUtils.isEmpty(receiver_latitude) && !TextUtils.isEmpty(receiver_longitude)) {
                rec_latitude_d = Double.parseDouble(receiver_latitude);
                rec_longitude_d = Double.parseDouble(receiver_longitude);
            }
        }
    }

    /**
     * Set once the history query has started; after that, order replies are handled as live
     * updates.
     */
    private boolean isQueriedTrack = false;

    /**
     * While no history has been queried, a reply only starts the history query and the 60 s
     * polling once deliveried_at is set; otherwise it just stores the entity. Every reply after
     * that appends the current delivery position, when present, to the route and redraws.
     */
    @Override
    public synchronized void updateOrderBaseEntityByRequire(OrderBaseEntity entity) {
        // Stored first, so the track callback and later location fixes work from the newest reply.
        this.entity = entity;
        Log.i(TAG,"entityObj:"+entity+"\t isQuiredTrack:"+isQueriedTrack);
        if (!isQueriedTrack) {
            if (!StringUtils.isEmpty(entity.getDeliveried_at())) {
                //查询历史轨迹
                queryDeliveryingTrackInfo(entity);
                mHandler.sendEmptyMessageDelayed(GET_ORDER_INFO, 60000);
            }
        } else {
            // Each reply with courier coordinates appends a point, even when the position is
            // unchanged.
            if (!TextUtils.isEmpty(entity.getDeliver_latitude()) && !TextUtils.isEmpty(entity.getDeliver_longitude())) {
                positionLatitus.add(new LatLng(Double.valueOf(entity.getDeliver_latitude()),
                        Double.valueOf(entity.getDeliver_longitude())));
            }
            updateOverLayState(entity);
        }
    }

    /**
     * Current query window in epoch milliseconds; the track callback moves it forward one day at a
     * time.
     */
    long startTime = 0;
    long endTime = 0;
    /**
     * differentDays is the value that CommonUtil.caculateDifferentDays gives between start and
     * now, with 0 handled as the same day; currentTrackDaysCount counts the day windows already
     * requested.
     */
    long differentDays = 0;
    long currentTrackDaysCount = 0;

    TrackClientProxy trackClientProxy = null;


    /**
     * 查询继续配送中的历史轨迹
     *
     * @param entity
     */
    private void queryDeliveryingTrackInfo(OrderBaseEntity entity) {
        if (entity != null && !StringUtils.isEmpty(entity.getDeliveried_at())) {
            startTime = TrackSubmitInfoCreator.exchangeTimeToMilles(entity.getDeliveried_at());
            endTime = System.currentTimeMillis();
            differentDays = CommonUtil.caculateDifferentDays(startTime, endTime);
            Log.i(TAG, "differentDays:" + differentDays);
            Log.i(TAG, "startTime:" + startTime);

            // Same day: a single window from deliveried_at up to now.
            if (differentDays == 0) {
                //同一天
                trackClientProxy.queryHistroyTrack(TrackSubmitInfoCreator.createTrackEntityNameById(entity.getDelivery_user_id()), startTime, endTime, pageIndex, onTrackListener);
            } else {
                // Otherwise the first window is the 24 hours from deliveried_at; a start at 08:00
                // ends at 08:00 the next day, 86 400 000 ms later.
                currentTrackDaysCount += 1;
                //非同一天,被派单那天剩余的时间
                endTime = startTime + 24 * 60 * 60 * 1000;
                trackClientProxy.queryHistroyTrack(TrackSubmitInfoCreator.createTrackEntityNameById(entity.getDelivery_user_id()), startTime, endTime, pageIndex, onTrackListener);
            }
            // Set right after the asynchronous query is sent, so order replies that follow go to
            // the live-update branch.
            isQueriedTrack = true;
        }
    }

    //查询结果接受
    OnTrackListener onTrackListener = new OnTrackListener() {
        @Override
        public void onHistoryTrackCallback(HistoryTrackResponse response) {
            // Points are taken only from a status-0 reply; points that isZeroPoint flags are
            // skipped and the rest are converted with MapUtil before being appended to the shared
            // list.
            int total = response.getTotal();
            Log.i(TAG, response.toString());
            if (0 == response.getStatus()) {
                if (total != 0) {
                    List<TrackPoint> points = response.getTrackPoints();
                    if (null != points) {
                        for (TrackPoint trackPoint : points) {
                            if (!CommonUtil.isZeroPoint(trackPoint.getLocation().getLatitude(),
                                    trackPoint.getLocation().getLongitude())) {
                                positionLatitus.add(MapUtil.convertTrace2Map(trackPoint.getLocation()));
                            }
                        }
                    }
                }
            }
            // 每页最多5000个轨迹点，未取完则继续查询下一页
            if (total > pageIndex * 5000) {
                // With total 12000: page 1 requests page 2 (12000 > 5000), page 2 requests page 3
                // (12000 > 10000), and page 3 stops (12000 is not above 15000).
                trackClientProxy.queryHistroyTrack(TrackSubmitInfoCreator.createTrackEntityNameById(entity.getDelivery_user_id()), startTime, endTime, ++pageIndex, onTrackListener);
            } else {
                //本天的轨迹点返回完成
                pageIndex = 1;
                // Day windows continue while differentDays is at least the count: with
                // differentDays 2 the count goes 1, 2, 3, so three back-to-back 24-hour windows
                // are fetched before the map is drawn.
                if (differentDays != 0 && (differentDays >= currentTrackDaysCount)) {
                    currentTrackDaysCount += 1;
                    //非同一天,被派单那天剩余的时间
                    startTime = endTime;
                    endTime = endTime + 24 * 60 * 60 * 1000;
                    trackClientProxy.queryHistroyTrack(TrackSubmitInfoCreator.createTrackEntityNameById(entity.getDelivery_user_id()), startTime, endTime, pageIndex, onTrackListener);
                } else {
                    //做地图渲染操作
                    updateOverLayState(entity);
                }
            }
        }
    };

    /**
     * 返回配送中的范围图层
     *
     * @param entity
     * @return
     */
    public BitmapDescriptor getBitmapDescriptor(OrderBaseEntity entity) {

        // Inflated with no parent and then turned into a bitmap by fromView, so the layout is
        // never attached to the screen.
        View item_view = LayoutInflater.from(this).inflate(R.layout.map_view_sender_deliving_layout, null);

        TextView distanceText = (TextView) item_view.findViewById(R.id.map_view_distance);
        String distance = entity.getDistance();

        distanceText.setText(distance + "公里");

        return BitmapDescriptorFactory.fromView(item_view);
    }

    public void showMapSelectPop() {
        // Listeners are attached again on each show; mediaPopupWindow must already exist, which
        // initData ensures through initMapSelectPop.
        initMapSelectChildView();
        // Shown over the decor view, 100 px down from the vertical center.
        mediaPopupWindow.showAtLocation(getWindow().getDecorView(),
                Gravity.CENTER_VERTICAL, 0, 100);
    }

    private void closeMapSelectPop() {
        if (mediaPopupWindow != null) {
            mediaPopupWindow.dismiss();
        }
    }

    private void initMapSelectChildView() {
        // These ids map to actions as PopClickListener sets them: tv_taking_pictures uses the app
        // checked by isGdMapInstalled, and tv_local_select_photos uses the Baidu map route.
        TextView tvTakePic = (TextView) mediaPopupWindow.getContentView()
                .findViewById(R.id.tv_taking_pictures);
        TextView tvSelectLocalPic = (TextView) mediaPopupWindow.getContentView()
                .findViewById(R.id.tv_local_select_photos);
        TextView tvCancle = (TextView) mediaPopupWindow.getContentView()
                .findViewById(R.id.tv_cancel);
        tvTakePic.setOnClickListener(new PopClickListener());
        tvSelectLocalPic.setOnClickListener(new PopClickListener());
        tvCancle.setOnClickListener(new PopClickListener());
    }

    private void initMapSelectPop() {
        // Created only once; later calls only dismiss it if it is showing.
        if (mediaPopupWindow == null) {
            mediaPopupWindow = new PopupWindow(getLayoutInflater().inflate(
                    R.layout.map_select_item, null),
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mediaPopupWindow.setFocusable(true);
            mediaPopupWindow.setOutsideTouchable(true); // 设置允许在外点击消失
            mediaPopupWindow.setBackgroundDrawable(new BitmapDrawable()); // 设置所有layout响应事件
        }
        if (mediaPopupWindow.isShowing()) { // 如果当前正在显示，则关闭
            mediaPopupWindow.dismiss();
        }
    }

    /**
     * Both navigation rows use the start and destination that updateMapViewByLocation fills in,
     * which stay 0.0 until a fix has arrived.
     */
    class PopClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tv_taking_pictures:
                    if (MapNaviUtils.isGdMapInstalled()) {
                        // When that app is installed, MapNaviUtils gets both coordinate pairs and
                        // names; otherwise a toast and a confirm dialog offer to open a download
                        // page in the browser.
                        MapNaviUtils.openGaoDeNavi(SceneMapActivity.this, sender_latitude_d,
                                sender_longtitude_d, sendAddress,
                                rec_latitude_d, rec_longitude_d, receiverAddress);
                    } else {
                        showMessage("您还未安装高德地图");

                        new CustomDialog(SceneMapActivity.this, R.style.dialog, "确认开始下载高德地图？", new CustomDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                if (confirm) {
                                    startActivity(new Intent("android.intent.action.VIEW",
                                            Uri.parse("http://www.autonavi.com/")));
                                }
                                // The dialog closes whether the user confirmed or cancelled.
                                if (dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                            }
                        }).setTitle("提示").setNegativeButton("取消").setPositiveButton("确定").show();
                    }
                    break;
                case R.id.tv_local_select_photos:
                    if (MapNaviUtils.isBaiduMapInstalled()) {
                        LatLng ptStart = new LatLng(sender_latitude_d, sender_longtitude_d);
                        LatLng ptEnd = new LatLng(rec_latitude_d, rec_longitude_d);

                        // Driving-route request for the Baidu map app; an exception from the SDK
                        // call is caught and only printed.
                        RouteParaOption para = new RouteParaOption()
                                .startPoint(ptStart)
                                .startName(sendAddress)
                                .endPoint(ptEnd)
                                .endName(receiverAddress);
                        try {
                            BaiduMapRoutePlan.openBaiduMapDrivingRoute(para, SceneMapActivity.this);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        showMessage("您还未安装百度地图");
                        new CustomDialog(SceneMapActivity.this, R.style.dialog, "确认开始下载百度地图？", new CustomDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                if (confirm) {
                                    startActivity(new Intent("android.intent.action.VIEW",
                                            Uri.parse("http://map.baidu.com/zt/client/index/")));
                                }
                                if (dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                            }
                        }).setTitle("提示").setNegativeButton("取消").setPositiveButton("确定").show();
                    }
                    break;
                case R.id.tv_cancel:
                    // Cancel only hides the popup; the popup's views and their listeners stay in
                    // place for the next show.
                    closeMapSelectPop();
                    break;
            }
        }
    }

}
