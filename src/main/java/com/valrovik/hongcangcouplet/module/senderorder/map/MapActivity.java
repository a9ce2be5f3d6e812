/*
 * Shows one order on a Baidu map in one of three modes taken from the int extra "commingType": 2
 * marks the start, end and deliverer points and follows the device's own position and heading, 3
 * follows a delivery in progress, and 4 replays a finished one. initView reads the serialized
 * order and fills the deliverer header, then initData draws the start and end markers and runs the
 * setup for the mode, and each of the three setups requests order details from MapPresenter. Each
 * order result arrives through the MapContract.View callback updateOrderBaseEntityByRequire, which
 * replaces the shared entity and then, by mode, adds the deliverer marker, starts paged day-by-day
 * history track queries whose points collect in positionLatitus, or extends the live line.
 * updateOverLayState redraws the deliverer marker and the polyline from that list, and in mode 3 a
 * Handler repeats the order request every minute.
 */
package com.valrovik.hongcangcouplet.module.senderorder.map;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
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
import com.baidu.trace.api.entity.OnEntityListener;
import com.baidu.trace.api.track.HistoryTrackResponse;
import com.baidu.trace.api.track.LatestPoint;
import com.baidu.trace.api.track.LatestPointResponse;
import com.baidu.trace.api.track.OnTrackListener;
import com.baidu.trace.api.track.TrackPoint;
import com.baidu.trace.model.TraceLocation;
import com.baidu.track.CommonUtil;
import com.baidu.track.MapUtil;
import com.baidu.track.TrackClientProxy;
import com.baidu.track.TrackSubmitInfoCreator;
import com.baidu.track.ZoomUtils;
import com.bumptech.glide.Glide;
import com.valrovik.hongcangcouplet.R;
import com.valrovik.hongcangcouplet.base.BaseActivity;
import com.valrovik.hongcangcouplet.module.senderorder.entity.OrderBaseEntity;
import com.valrovik.hongcangcouplet.module.senderorder.map.contract.MapContract;
import com.valrovik.hongcangcouplet.module.senderorder.map.presenter.MapPresenter;
import com.valrovik.hongcangcouplet.utils.CircleImageView;
import com.valrovik.hongcangcouplet.utils.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 配送员地图列表信息（送货中）
 */

public class MapActivity extends BaseActivity implements MapContract.View, SensorEventListener,View.OnClickListener {

    private static final String TAG = MapActivity.class.getSimpleName();

    /**
     * Set in initView; order-details requests and device location start, stop and listener
     * registration all go through it.
     */
    MapPresenter presenter = null;

    @BindView(R.id.title_bar_parent)
    TitleBar titleBarParent;

    @BindView(R.id.map_dialog_icon)
    CircleImageView imageView;
    @BindView(R.id.map_dialog_phone_icon)
    ImageView sendPhoneIcon;

    @BindView(R.id.map_view)
    MapView mMapView;
    @BindView(R.id.map_dialog_name)
    TextView senderName;                    //配送员名称
    @BindView(R.id.map_dialog_phoneno)
    TextView senderPhone;                                  //配送员手机号

    @BindView(R.id.map_dialog_billNo)
    TextView billNoMonth;                                //本月送单量

    @BindView(R.id.map_dialog_total_billNo_text)
    TextView billtotalNo;                                //总送单量

    /**
     * Not bound from the activity layout; getBitmapDescriptor points it at the label inside the
     * most recently inflated marker view.
     */
    TextView distanceText;

    /**
     * Starts as the serialized extra under key "MapActivity" and is replaced by each result passed
     * to updateOrderBaseEntityByRequire, so track callbacks and the repeating handler read the
     * latest result. Modes 3 and 4 call entity.getDelivery_user_id() during setup, so a missing
     * extra throws NullPointerException there.
     */
    private OrderBaseEntity entity;

    private BaiduMap mBaiduMap;

    /**
     * In modes 3 and 4, updateOverLayState removes this marker from the map and from overlayList
     * before adding its replacement.
     */
    private Overlay diliveringMarker;
    /**
     * Current track polyline, removed and redrawn from the whole positionLatitus list on each
     * overlay update.
     */
    private Overlay lineOverlay;
    /**
     * Never assigned in this class, so initBaiduView passes null to the location configuration.
     */
    BitmapDescriptor mCurrentMarker;


    SensorManager mSensorManager;
    /**
     * The last fix's data, accuracy and position are cached so onSensorChanged can rebuild the
     * location data with a new direction without waiting for another fix.
     */
    private MyLocationData locData;
    private float mCurrentAccracy;
    private MyLocationConfiguration.LocationMode mCurrentMode;

    /**
     * Previous azimuth reading in degrees; onSensorChanged compares each new reading with it.
     */
    private Double lastX=0.0;
    private int mCurrentDirection = 0;
    private double mCurrentLat = 0.0;
    private double mCurrentLon = 0.0;
    /**
     * Cleared by the first fix, so only that fix animates the camera.
     */
    boolean isFirstLoc = true; // 是否首次定位

    /**
     * Created along with the activity object and recycled in onDestroy through releaseBitMap.
     */
    BitmapDescriptor bitmapDescriptorStart = BitmapDescriptorFactory.fromResource(R.drawable.start_destination);          //配送开始点坐标
    BitmapDescriptor bitmapDescriptorEnd = BitmapDescriptorFactory.fromResource(R.drawable.end_destination);                //配送结束点坐标
    /**
     * Replaced by getBitmapDescriptor on every deliverer marker update, so the distance label
     * matches the latest order result.
     */
    BitmapDescriptor bitmapDelivering = null;                //配送中的状态

    /**
     * Markers that ZoomUtils.zoomToSpan fits into view: the start and end markers that passed
     * validation plus any deliverer marker.
     */
    List<Overlay> overlayList = new ArrayList<>();

    /**
     * Set once a history track query starts; in mode 3 it turns later order results from starting
     * the history query into appending live points.
     */
    private boolean isQueriedTrack=false;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_map;
    }

    /**
     * -1 when the extra is absent, which matches none of the three modes, so initData then draws
     * only the start and end markers.
     */
    private int commingType = -1;
    private static final int COMMING_TYPE_WAIT_DELIVERY = 2;//待配送
    private static final int COMMING_TYPE_DELIVERYING = 3;//正在派送
    private static final int COMMING_TYPE_DELIVERD = 4;//配送已完成


    @Override
    protected void initView() {

        Intent mIntent = getIntent();
        if (mIntent.hasExtra("MapActivity")) {
            entity = (OrderBaseEntity) mIntent.getSerializableExtra("MapActivity");
        }
        if(mIntent.hasExtra("commingType")){
            commingType = mIntent.getIntExtra("commingType",-1);
        }
        Log.i(TAG, "commingType：" + commingType);
        initBaiduView();
        presenter = new MapPresenter(this, mLifecycleProvider);
        // Used for the orientation sensor in mode 2; onStop unregisters this activity whatever the
        // mode.
        mSensorManager = (SensorManager) this.getSystemService(Context.SENSOR_SERVICE);


        Log.i(TAG, "===="+entity);

        // Each header text falls back to empty when its value is null or empty; the avatar is
        // loaded with Glide only when a small image URL exists.
        if (entity != null) {
            String diliverNickName = entity.getDeliver_nickname();
            String diliverTelPhone = entity.getDeliver_telephone();
            OrderBaseEntity.ImagesBean bean = entity.getDeliver_avatar();
            String monthFinishCounts = entity.getMonth_finish_counts();
            String finishCounts = entity.getFinish_counts();

            if(!TextUtils.isEmpty(diliverNickName)) {
                senderName.setText(diliverNickName);
            }else{
                senderName.setText("");
            }

            if(!TextUtils.isEmpty(diliverTelPhone)) {
                senderPhone.setText(diliverTelPhone);
            }else{
                senderPhone.setText("");
            }

            if (bean != null) {
                String small = bean.getSmall();
                if(!TextUtils.isEmpty(small)) {
                    Glide.with(this).load(small).into(imageView);
                }
            }
            if(!TextUtils.isEmpty(monthFinishCounts)) {
                billNoMonth.setText(monthFinishCounts);
            }else{
                billNoMonth.setText("");
            }

            if(!TextUtils.isEmpty(finishCounts)) {
                billtotalNo.setText(finishCounts);
            }else{
                billtotalNo.setText("");
            }
        }
    }


    /**
     * 初始化百度地图属性
     */
    private void initBaiduView() {
        // NORMAL mode does not move the camera on location updates, and the true argument turns on
        // the direction display that onSensorChanged feeds.
        mBaiduMap = mMapView.getMap();

        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;

        mBaiduMap.setMyLocationConfiguration(new MyLocationConfiguration(mCurrentMode, true, mCurrentMarker));

    }


    @Override
    protected void initData() {
        titleBarParent.setTvTitleText(R.string.tv_title_map);
        titleBarParent.setTitleRightParentVisible(View.INVISIBLE);

        // Start and end markers go in before the mode setup, so overlayList already holds them
        // when later zoomToSpan calls add the deliverer marker.
        initOverLay();

        if(commingType==COMMING_TYPE_WAIT_DELIVERY) {//待配送-显示 配送起止点
            initCommingtypeWaitDeliveryMap();
        }else if(commingType==COMMING_TYPE_DELIVERYING){  //配送中
            initCommingTypeDelivering();
        }else if(commingType==COMMING_TYPE_DELIVERD) { //配送完成
            initCommingTypeDeliverd();
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        titleBarParent.setTitleLeftParentListener();
        sendPhoneIcon.setOnClickListener(this);
        senderPhone.setOnClickListener(this);



    }

    @Override
    protected void onResume() {
        super.onResume();
        if (commingType == COMMING_TYPE_WAIT_DELIVERY) {
            mSensorManager.registerListener(this, mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
                    SensorManager.SENSOR_DELAY_UI);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        mSensorManager.unregisterListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter's location listener is removed and pending GET_ENTITY_CIRCLE messages are
        // dropped, so no order refresh fires after destruction.
        if (presenter != null) {
            presenter.unregisterLocationListener();
        }

        if(locationHander!=null){
            locationHander.removeMessages(GET_ENTITY_CIRCLE);
            locationHander.removeMessages(GET_TRACK);
            locationHander=null;
        }

        releaseBitMap();
    }

    private void releaseBitMap() {
        // Null descriptors are skipped; bitmapDelivering stays null unless a deliverer marker was
        // built.
        if(bitmapDescriptorStart!=null) {
            bitmapDescriptorStart.recycle();
        }
        if(bitmapDescriptorEnd!=null){
            bitmapDescriptorEnd.recycle();
        }
        if(bitmapDelivering!=null){
            bitmapDelivering.recycle();
        }
    }

    /**
     * 配送未完成
     */
    private void initCommingtypeWaitDeliveryMap() {

        // The orientation sensor is only registered in wait-delivery mode. onStop unregisters it and
        // onResume registers it again.
        mSensorManager.registerListener(this, mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
                SensorManager.SENSOR_DELAY_UI);

        // Registers the presenter's location listener and then starts location; onDestroy
        // unregisters the listener.
        if (presenter != null) {
            presenter.registerLocationListener();
        }
        presenter.startBaiduLocation();

        MapStatus.Builder builder = new MapStatus.Builder();
        builder.overlook(0);

        if (presenter != null) {
            // The result of this request reaches updateWaitDeliverOverLayState, which adds the
            // deliverer marker next to the start and end markers.
            presenter.getOrderDetailsInfo(entity);
        }
    }

    /**
     * 初始化覆盖物  (收货地址，发货地址)
     */
    private void initOverLay() {

        // The coordinate strings are stored in fields because updateLocationStatus reads them
        // again. A point is drawn only when both strings are non-empty and CommonUtil.isZeroPoint
        // returns false for it; a non-empty string that is not a number makes Double.valueOf throw
        // NumberFormatException.
        if (entity != null) {

            receiver_latitude = entity.getRec_latitude();
            receiver_longtitude = entity.getRec_longitude();

            if (!TextUtils.isEmpty(receiver_latitude) && !TextUtils.isEmpty(receiver_longtitude) && !CommonUtil.isZeroPoint(Double.valueOf(receiver_latitude),Double.valueOf(receiver_longtitude))) {

                OverlayOptions ooEnd = new MarkerOptions()
                        .position(new LatLng(Double.valueOf(receiver_latitude), Double.valueOf(receiver_longtitude)))
                        .icon(bitmapDescriptorEnd )
                        .zIndex(9).draggable(true);



                // Kept so updateLocationStatus can fit the view to the two order markers alone.
                markerEnd = mBaiduMap.addOverlay(ooEnd);
                overlayList.add(markerEnd);
            }

            sender_latitude = entity.getSend_latitude();
            sender_longtitude = entity.getSend_longitude();
            if (!TextUtils.isEmpty(sender_latitude) && !TextUtils.isEmpty(sender_longtitude) && !CommonUtil.isZeroPoint(Double.valueOf(sender_latitude),Double.valueOf(sender_longtitude))) {
                OverlayOptions ooStart = new MarkerOptions()
                        .position(new LatLng(Double.valueOf(sender_latitude), Double.valueOf(sender_longtitude)))
                        .icon(bitmapDescriptorStart)
                        .zIndex(9).draggable(true);
                markerStart = mBaiduMap.addOverlay(ooStart);
                overlayList.add(markerStart);
            }
            // Runs even when neither marker was added and overlayList is empty.
            ZoomUtils.zoomToSpan(mBaiduMap, overlayList);
        }

    }

    private void initCommingTypeDelivering() {

        // The handler exists only in this mode, so the per-minute refresh and its cleanup in
        // onDestroy apply only here.
        locationHander = new MyLocationHander();
        // The track entity name comes from the order's delivery user id; every later history query
        // rebuilds the same name from entity.
        trackClientProxy = TrackClientProxy.newInstance(this,TrackSubmitInfoCreator.createTrackEntityNameById(entity.getDelivery_user_id()));
        if (presenter != null){
            presenter.getOrderDetailsInfo(entity);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.map_dialog_phone_icon:
            case R.id.map_dialog_phoneno:{
                String phone = senderPhone.getText().toString();
                Log.i(TAG,"phone:"+phone);
                if(!TextUtils.isEmpty(phone)){
                    // ACTION_DIAL only opens the dialer with the number filled in; it places no
                    // call. An empty number does nothing.
                    Intent mIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                    startActivity(mIntent);
                }
            }
            break;
        }
    }

    /**
     * 配送完成
     */
    private void initCommingTypeDeliverd() {

        // No handler is created here, so this mode has no periodic refresh.
        trackClientProxy = TrackClientProxy.newInstance(this,TrackSubmitInfoCreator.createTrackEntityNameById(entity.getDelivery_user_id()));

        if (presenter != null){
            presenter.getOrderDetailsInfo(entity);
        }
    }

    @Override
    public void updateMapViewByLocation(BDLocation location) {

        // The location layer is switched on before the null check, so it is on even when the
        // callback carries no location.
        mBaiduMap.setMyLocationEnabled(true);

        if (location == null || mMapView == null) {
            return;
        }
        if(presenter!=null){
            // Location stops on the first usable fix, so the position shown stays at that fix
            // while onSensorChanged keeps turning the heading.
            presenter.stopBaiduLocation();
        }
        if (location == null || mMapView == null) {
            return;
        }
        // Cached for onSensorChanged, which reuses them with each new direction.
        mCurrentLat = location.getLatitude();
        mCurrentLon = location.getLongitude();
        mCurrentAccracy = location.getRadius();

        // 构建 配置数据
        locData = new MyLocationData.Builder().accuracy(location.getRadius()) // 设置定位数据的精度信息，单位：米
                .direction(mCurrentDirection).latitude(location.getLatitude()) //
                .longitude(location.getLongitude()).build();

        // 设置定位数据
        mBaiduMap.setMyLocationData(locData);

        // 第一次定位时，刷新地图状态
        if (isFirstLoc) {
            isFirstLoc = false;
            LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
            MapStatus.Builder builder = new MapStatus.Builder().target(ll);
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        }

    }


    String receiver_latitude;
    String receiver_longtitude;
    String sender_latitude;
    String sender_longtitude;
    String delivering_latitude;
    String delivering_longitude;

    Overlay markerStart = null;
    Overlay markerEnd = null;

    boolean firstRefreash = false;
    @Override
    public synchronized void updateOrderBaseEntityByRequire(OrderBaseEntity entityObj) {


        this.entity = entityObj;
        Log.i(TAG, "entityObj:" + entityObj + "\t isQuiredTrack:" + isQueriedTrack);
        if(commingType==COMMING_TYPE_WAIT_DELIVERY) {//待配送
            updateWaitDeliverOverLayState(entity);
        }else if(commingType==COMMING_TYPE_DELIVERYING){//配送中
            // The first result in mode 3 starts the history query and the per-minute refresh;
            // every later one, including those the refresh triggers, appends the reported
            // deliverer position to the line.
            if (!isQueriedTrack) {
                queryDeliveryingTrackInfo(entityObj);
                if (locationHander != null) {
                    // 60000 ms is one minute; the handler reschedules itself after each refresh.
                    locationHander.sendEmptyMessageDelayed(GET_ENTITY_CIRCLE, 60000);
                }
            } else {
                // Missing deliverer coordinates add no point; present ones must parse as numbers.
                if (!TextUtils.isEmpty(entityObj.getDeliver_latitude()) && !TextUtils.isEmpty(entityObj.getDeliver_longitude())) {
                    positionLatitus.add(new LatLng(Double.valueOf(entityObj.getDeliver_latitude()), Double.valueOf(entityObj.getDeliver_longitude())));
                }
                updateOverLayState(entityObj);
            }
        }else if(commingType==COMMING_TYPE_DELIVERD){//配送完成
            // Mode 4 starts a history query on every result, spanning the order's delivered time
            // to its arrived time.
            queryDeliveredTrackInfo(entityObj);
        }

        // Called for every mode and result, but it acts only on its first call.
        updateLocationStatus(entityObj);
    }

    /**
     * 显示规定区域的地图。（显示收货地址，发货地址，和当前位置时的地图）
     * @param entityObj
     */
    private void updateLocationStatus(OrderBaseEntity entityObj) {
        // Works only when all six coordinate strings are non-empty; firstRefreash is set
        // regardless, so the camera is positioned at most once.
        if(!firstRefreash) {
            String delivering_lantitude = entityObj.getDeliver_latitude();
            String delivering_longtiude = entityObj.getDeliver_longitude();

            if (!TextUtils.isEmpty(sender_latitude) && !TextUtils.isEmpty(sender_longtitude) &&
                    !TextUtils.isEmpty(receiver_latitude) && !TextUtils.isEmpty(receiver_longtitude) &&
                    !TextUtils.isEmpty(delivering_lantitude) && !TextUtils.isEmpty(delivering_longtiude)) {
                double ax = Double.parseDouble(sender_latitude);
                double ay = Double.parseDouble(sender_longtitude);
                double bx = Double.parseDouble(receiver_latitude);
                double by = Double.parseDouble(receiver_longtitude);
                double cx = Double.parseDouble(delivering_lantitude);
                double cy = Double.parseDouble(delivering_longtiude);
                if(!CommonUtil.isZeroPoint(ax,ay)&&!CommonUtil.isZeroPoint(bx,by)&&!CommonUtil.isZeroPoint(cx,cy)){
                    Log.i("123", "--------------1");
                    // Centre of the three points: sender (30.0, 120.0), receiver (30.3, 120.3) and
                    // deliverer (30.6, 120.6) give (30.3, 120.3), after which zoomToSpan fits all
                    // markers.
                    double middleLatitude = (ax + bx + cx) / 3;
                    double middleLongitude = (ay + by + cy) / 3;
                    LatLng ll = new LatLng(middleLatitude, middleLongitude);
                    MapStatus.Builder builder = new MapStatus.Builder();
                    builder.target(ll);
                    mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                    ZoomUtils.zoomToSpan(mBaiduMap, overlayList);
                }else if(CommonUtil.isZeroPoint(cx,cy)&&!CommonUtil.isZeroPoint(ax,ay)&&!CommonUtil.isZeroPoint(bx,by)){
                    // markerStart and markerEnd are non-null here, because initOverLay built them
                    // from these same strings under the same non-empty and non-zero checks.
                    List<Overlay> orderMarkers = new ArrayList<>();
                    orderMarkers.add(markerStart);
                    orderMarkers.add(markerEnd);
                    ZoomUtils.zoomToSpan(mBaiduMap, orderMarkers);
                }else{
                    // Reached for the remaining cases where a point is rejected by
                    // CommonUtil.isZeroPoint. The camera then goes to the deliverer point at zoom 11.
                    Log.i("123", "--------------2");
                    LatLng ll = new LatLng(cx, cy);
                    MapStatus.Builder builder = new MapStatus.Builder();
                    builder.target(ll).zoom(11f);
                    mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                }
            }
            firstRefreash = true;
        }
    }

    private static final int GET_ENTITY_CIRCLE = 1;
    private static final int GET_TRACK = 2;


    MyLocationHander locationHander;//实时轨迹

    /**
     * 获取上次查询到订单未完成时距现在的时间
     * @param entity
     */
    private void queryDeliveryingTrackInfo(OrderBaseEntity entity) {
        if(entity!=null) {

            // The window starts at the order's delivered time and ends now;
            // CommonUtil.caculateDifferentDays decides whether one query covers it or it is split
            // into days.
            startTime = TrackSubmitInfoCreator.exchangeTimeToMilles(entity.getDeliveried_at());
            endTime = System.currentTimeMillis();
            differentDays = CommonUtil.caculateDifferentDays(startTime, endTime);
            Log.i(TAG,"differentDays:"+differentDays);
            Log.i(TAG,"startTime:"+startTime);
            if (differentDays == 0) {
                trackClientProxy.queryHistroyTrack(TrackSubmitInfoCreator.createTrackEntityNameById(entity.getDelivery_user_id()),startTime, endTime, pageIndex, onTrackListener);
            } else {
                currentTrackDaysCount = currentTrackDaysCount + 1;
                // 86400000 ms is 24 hours, so the first query covers only the first day;
                // onHistoryTrackCallback chains the following days.
                endTime = startTime + 86400000;
                trackClientProxy.queryHistroyTrack(TrackSubmitInfoCreator.createTrackEntityNameById(entity.getDelivery_user_id()),startTime, endTime, pageIndex, onTrackListener);
            }

            // Set even though the reply is asynchronous, so a second order result cannot start
            // another history query.
            isQueriedTrack = true;
        }

    }

    /**
     * 获取配送过程轨迹
     * @param entity
     */
    private void queryDeliveredTrackInfo(OrderBaseEntity entity) {
        if(entity!=null) {

            startTime = TrackSubmitInfoCreator.exchangeTimeToMilles(entity.getDeliveried_at());
            // The window ends at the arrived time; splitting into days then follows the same rules
            // as the live query.
            endTime = TrackSubmitInfoCreator.exchangeTimeToMilles(entity.getArrived_at());
            differentDays = CommonUtil.caculateDifferentDays(startTime, endTime);
            if (differentDays == 0) {
                trackClientProxy.queryHistroyTrack(TrackSubmitInfoCreator.createTrackEntityNameById(entity.getDelivery_user_id()),startTime, endTime, pageIndex, onTrackListener);
            } else {
                currentTrackDaysCount = currentTrackDaysCount + 1;
                endTime = startTime + 86400000; //按一天为一段查询
                trackClientProxy.queryHistroyTrack(TrackSubmitInfoCreator.createTrackEntityNameById(entity.getDelivery_user_id()),startTime, endTime, pageIndex, onTrackListener);
            }

            isQueriedTrack = true;
        }
    }

    /**
     * Track points in map coordinates, in the order they arrive; history pages, latest point
     * replies, entity locations and later mode 3 order results all append to it, and nothing
     * clears it, so the line only grows.
     */
    List<LatLng> positionLatitus = new ArrayList<>();

    /**
     * 1-based page within the current day window; reset to 1 after the last page of a window.
     */
    private int pageIndex = 1;

    TrackClientProxy trackClientProxy = null;
    /**
     * Current query window, advanced by onHistoryTrackCallback; currentTrackDaysCount counts the
     * day windows already requested.
     */
    long startTime = 0;
    long endTime = 0;
    long differentDays = 0;
    long currentTrackDaysCount = 0;
    OnTrackListener onTrackListener = new OnTrackListener() {

        @Override
        public void onHistoryTrackCallback(HistoryTrackResponse response) {

            // total is read before the status check, so the paging test below runs even on a
            // failed reply.
            int total = response.getTotal();

            Log.i(TAG,response.toString());
            // Status 0 means success; points that CommonUtil.isZeroPoint flags are skipped, and
            // the rest are converted to map coordinates before being appended.
            if (response.getStatus() == 0 && total != 0) {

                List<TrackPoint> points = response.getTrackPoints();
                if (null != points) {
                    for (TrackPoint trackPoint : points) {
                        if (!CommonUtil.isZeroPoint(trackPoint.getLocation().getLatitude(), trackPoint.getLocation().getLongitude())) {
                            positionLatitus.add(MapUtil.convertTrace2Map(trackPoint.getLocation()));
                        }
                    }
                }
            }
            // 每页最多5000个点，超出则查询下一页
            if (total > pageIndex * 5000) {
                // Example: total 12000 asks for page 2 (12000 > 5000), then page 3 (12000 >
                // 10000), then stops because 12000 is not above 15000.
                trackClientProxy.queryHistroyTrack(TrackSubmitInfoCreator.createTrackEntityNameById(entity.getDelivery_user_id()), startTime, endTime, ++pageIndex, onTrackListener);
            } else {
                pageIndex = 1;
                // Example with differentDays 2: the first query set the count to 1; the last page
                // then gives 2 >= 1 and requests day 2, then 2 >= 2 requests day 3, then 2 >= 3
                // fails and the line is drawn. Each window is a fixed 24 hours, so the last one
                // can end after the original end time.
                if (differentDays != 0 && differentDays >= currentTrackDaysCount) {
                    currentTrackDaysCount = currentTrackDaysCount + 1;
                    startTime = endTime;
                    endTime = endTime + 86400000;
                    trackClientProxy.queryHistroyTrack(TrackSubmitInfoCreator.createTrackEntityNameById(entity.getDelivery_user_id()), startTime, endTime, pageIndex, onTrackListener);
                } else {
                    // Reached once every page of every day window is in, so the polyline is drawn
                    // once from the full history.
                    updateOverLayState(entity);
                }
            }
        }

        @Override
        public void onLatestPointCallback(LatestPointResponse response) {

            // A failed reply, a missing point or a point flagged by CommonUtil.isZeroPoint leaves
            // the line unchanged.
            if (response.getStatus() != 0) {
                return;
            }

            LatestPoint point = response.getLatestPoint();
            if (point == null || CommonUtil.isZeroPoint(point.getLocation().getLatitude(),point.getLocation().getLongitude())) {
                return;
            }

            LatLng currentLatLng=null;
            if(point!=null){
                currentLatLng = MapUtil.convertTrace2Map(point.getLocation());
            }
            if(currentLatLng==null){
                return;
            }

            if(positionLatitus!=null){
                // The latest point is appended and the overlays redrawn, extending the polyline by
                // one segment.
                positionLatitus.add(currentLatLng);
            }

            updateOverLayState(entity);
        }

    };

    /**
     * Passed only to queryCurrentLocation in getCurrentDeliveryPosition.
     */
    OnEntityListener entityListener = new OnEntityListener() {
        @Override
        public void onReceiveLocation(TraceLocation location) {
            // A non-zero status or a point flagged by CommonUtil.isZeroPoint adds nothing;
            // otherwise the point is converted to map coordinates, appended, and the overlays
            // redrawn.
            if (location.getStatus() != 0 || CommonUtil.isZeroPoint(location.getLatitude(),location.getLongitude())) {
                return;
            }
            LatLng currentLatLng=null;
            if (location != null){
                currentLatLng = MapUtil.convertTraceLocation2Map(location);
            }

            if(currentLatLng==null){
                return;
            }

            if(positionLatitus!=null){
                positionLatitus.add(currentLatLng);
            }
            updateOverLayState(entity);
        }

    };

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {

        // Example: lastX 10.0, x 10.8 changes nothing; a next reading of 11.9 differs by 1.1, so
        // the direction becomes 11 after the int cast. lastX is overwritten on every event, so
        // each comparison is with the previous reading, not the last one applied.
        double x =  sensorEvent.values[SensorManager.DATA_X];

        if (Math.abs(x - lastX) > 1.0) {
            mCurrentDirection = (int) x;
            locData = new MyLocationData.Builder().accuracy(mCurrentAccracy)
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
     *   配送未完成覆盖物更新
     * @param  entityObj
     */
    public void updateWaitDeliverOverLayState(OrderBaseEntity entityObj) {


        // The deliverer marker is added only when both coordinate strings are non-empty; the
        // camera is refitted to overlayList either way.
        if(entityObj!=null) {

            bitmapDelivering = getBitmapDescriptor(entityObj);
            String delivering_lantitude = entityObj.getDeliver_latitude();
            String delivering_longitude = entityObj.getDeliver_longitude();

            if (!TextUtils.isEmpty(delivering_lantitude) && !TextUtils.isEmpty(delivering_longitude)) {

                OverlayOptions ooDeliving = new MarkerOptions()
                        .position(new LatLng(Double.valueOf(delivering_lantitude), Double.valueOf(delivering_longitude)))
                        .icon(bitmapDelivering)
                        .zIndex(9).draggable(true);
                diliveringMarker = mBaiduMap.addOverlay(ooDeliving);
                overlayList.add(diliveringMarker);
            }
            ZoomUtils.zoomToSpan(mBaiduMap, overlayList);
        }
    }

    /**
     * 实时轨迹覆盖物更新更新
     *
     */
    public void updateOverLayState(OrderBaseEntity entityObj) {

        Log.i(TAG,"=======updateOverLayState");

        if(entityObj!=null) {

            // The old marker leaves both the map and overlayList before the new one is added, so
            // later zoomToSpan calls see one deliverer marker.
            if (diliveringMarker != null) {
                overlayList.remove(diliveringMarker);
                diliveringMarker.remove();
            }
            if (lineOverlay != null) {
                lineOverlay.remove();
            }
            // A new descriptor is built each time so the marker shows the distance from this order
            // result.
            bitmapDelivering = getBitmapDescriptor(entityObj);
            String delivering_lantitude = entityObj.getDeliver_latitude();
            String delivering_longitude = entityObj.getDeliver_longitude();
            if (!TextUtils.isEmpty(delivering_lantitude) && !TextUtils.isEmpty(delivering_longitude)) {
                OverlayOptions ooDeliving = new MarkerOptions()
                        .position(new LatLng(Double.valueOf(delivering_lantitude), Double.valueOf(delivering_longitude)))
                        .icon(bitmapDelivering)
                        .zIndex(9).draggable(true);
                diliveringMarker = mBaiduMap.addOverlay(ooDeliving);
                overlayList.add(diliveringMarker);

            }

            // The line is drawn only once two points exist, since a single point forms no segment.
            if (null != positionLatitus && positionLatitus.size() > 1) {
                OverlayOptions ooPolyline = new PolylineOptions().width(10).color(0xf0d3f7e3).points(positionLatitus);
                lineOverlay = mBaiduMap.addOverlay(ooPolyline);
            }
        }
    }

    /**
     * 将view 生成 bitmapdrawer
     *
     * @param orderBaseEntity
     * @return
     */
    public BitmapDescriptor getBitmapDescriptor(OrderBaseEntity orderBaseEntity) {
        // Inflated with no parent, used only to render the marker image through
        // BitmapDescriptorFactory.fromView.
        View item_view = LayoutInflater.from(this).inflate(R.layout.map_view_sender_deliving_layout, null);

        distanceText = (TextView) item_view.findViewById(R.id.map_view_distance);

        String distance = orderBaseEntity.getDistance();
        // A null distance gives the text "null公里" through string concatenation.
        distanceText.setText(distance+"公里");

        return BitmapDescriptorFactory.fromView(item_view);
    }


    /**
     * Runs GET_ENTITY_CIRCLE only; each run requests fresh order details, whose result goes
     * through updateOrderBaseEntityByRequire and appends the deliverer position.
     */
    class MyLocationHander extends Handler {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GET_ENTITY_CIRCLE: {

                    if (presenter != null) {
                        presenter.getOrderDetailsInfo(entity);
                    }

                    // Rescheduling here keeps the one-minute cycle going until onDestroy removes
                    // the pending message.
                    locationHander.sendEmptyMessageDelayed(GET_ENTITY_CIRCLE, 60000);
                }
                break;
            }
        }
    }

    /**
     * Asks the track service for the deliverer's current location with entityListener and
     * onTrackListener, whose callbacks append to positionLatitus and redraw; it does nothing until
     * mode 3 or 4 has created trackClientProxy.
     */
    private void getCurrentDeliveryPosition() {
        if (trackClientProxy != null) {
            trackClientProxy.queryCurrentLocation(entityListener,onTrackListener);
        }
    }
}
