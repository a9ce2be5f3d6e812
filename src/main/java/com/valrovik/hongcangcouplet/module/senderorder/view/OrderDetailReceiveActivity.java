/*
 * Shows one order's details on the receiving side. It fills in the sender, receiver, pickup time,
 * goods type and weight from the OrderBaseEntity in the launching Intent, and marks the start and
 * end points on a Baidu map. The "type" extra sets commingType, which chooses one of two ways to
 * get the courier's history track: up to now, refreshed every minute by MyLocationHander, or once,
 * up to the arrival time. Entities from the presenter arrive in updateOrderBaseEntityByRequire,
 * which starts a paged, day-by-day track query. Its listener collects points into positionLatitus
 * and then lets updateOverLayState redraw the courier marker and route line. initData relies on
 * entity and mBaiduMap, which initView sets.
 */
package com.valrovik.hongcangcouplet.module.senderorder.view;

import android.content.Context;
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
import com.valrovik.hongcangcouplet.module.senderorder.map.contract.MapContract;
import com.valrovik.hongcangcouplet.module.senderorder.map.presenter.MapPresenter;
import com.valrovik.hongcangcouplet.utils.TitleBar;
import com.wm.machine.baselibrary.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the view for both the order presenter contract and the map presenter contract, and as
 * the orientation-sensor listener that turns the "my location" dot.
 */
public class OrderDetailReceiveActivity extends BaseActivity implements OrderBaseContract.View, MapContract.View,
        SensorEventListener {
    private static final String TAG = OrderDetailSendActivity.class.getSimpleName();
    @BindView(R.id.tv_order_remark)
    TextView tbShowOrderGoodsType;//货物类型
    @BindView(R.id.order_detail_receive_bar)
    TitleBar titleBarParent;
    private MyLocationData locData;
    private float mCurrentAccracy;
    BitmapDescriptor mCurrentMarker;
    private BaiduMap mBaiduMap;
    @BindView(R.id.activity_order_detail_receive)
    MapView mapView;
    MapPresenter mapPresenter = null;
    SensorManager mSensorManager;
    /**
     * Heading from the previous sensor event, used to ignore changes of one degree or less.
     */
    private Double lastX = 0.0;
    private int mCurrentDirection = 0;
    /**
     * Latest location fix, kept so that sensor-driven updates redraw the dot in place rather than
     * at 0,0.
     */
    private double mCurrentLat = 0.0;
    private double mCurrentLon = 0.0;
    private MyLocationConfiguration.LocationMode mCurrentMode;
    BitmapDescriptor bitmapDescriptorStart = BitmapDescriptorFactory.fromResource(R.drawable.start_destination);
    BitmapDescriptor bitmapDescriptorEnd = BitmapDescriptorFactory.fromResource(R.drawable.end_destination);
    BitmapDescriptor bitmapDelivering = null;
    boolean isFirstLoc = true; // 是否首次定位
    @BindView(R.id.tv_order_details_weight)
    TextView tvOrderDetailsWeight;
    @BindView(R.id.tv_receive_name)
    TextView tvShowReceiveName;//收件人姓名
    @BindView(R.id.tv_receive_address)
    TextView tvShowReceiverAddress;//收件人地址
    @BindView(R.id.tv_receive_phone)
    TextView tvShowReceiverPhone;//收件人电话
    @BindView(R.id.tv_mail_send_name)
    TextView tvShowSenderName;//发件人姓名
    @BindView(R.id.tv_mail_send_phoneNo)
    TextView tvShowSenderPhoneNum;//发件人电话
    @BindView(R.id.tv_mail_send_address)
    TextView tvShowSenderAddress;//发件人地址
    @BindView(R.id.order_send_time)
    TextView tvShowOrderDetailTime;//取件时间
    @BindView(R.id.order_state_flayout)
    FrameLayout frameLayout;
    /**
     * Stays -1 unless the "type" extra matches one of the two known states. A value of 0 means
     * waiting to receive; 1 means delivered.
     */
    private int commingType = -1;
    private String sender_latitude;
    private String sender_longtitude;
    private String receiver_latitude;
    private String receiver_longtitude;
    OrderBaseEntity entity;
    private static final int GETED_GOODS = 1;
    private static final int WAIT_GET_GOODS = 0;
    /**
     * Message code for the once-a-minute refresh of the order entity.
     */
    private static final int GET_ENTITY_CIRCLE = 1;
    /**
     * Route points in map coordinates, collected across pages, day windows and minute refreshes. A
     * line is drawn only once there are at least two.
     */
    List<LatLng> positionLatitus = new ArrayList<>();
    TrackClientProxy trackClientProxy = null;
    MyLocationHander locationHander;
    Overlay markerStart = null;
    Overlay markerEnd = null;
    /**
     * Markers that ZoomUtils.zoomToSpan fits the view to. The courier marker is swapped out of it
     * on each redraw, so it holds at most one.
     */
    List<Overlay> overlayList = new ArrayList<>();
    private Overlay diliveringMarker;
    private Overlay lineOverlay;
    /**
     * Becomes true once a history query has started. After that, waiting-mode refreshes only
     * append the courier's latest position.
     */
    private boolean isQueriedTrack = false;
    /**
     * Makes sure updateLocationStatus positions the camera only once.
     */
    boolean firstRefreash = false;
    /**
     * One-based page of the current history query. It goes back to 1 when a time window is fully
     * read.
     */
    private int pageIndex=1;
    /**
     * Bounds of the current query window in epoch milliseconds, plus the day span between them and
     * how many day windows have been issued so far.
     */
    long startTime = 0;
    long endTime = 0;
    long differentDays=0;
    long currentTrackDaysCount=0;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_order_detail_receive;
    }

    @Override
    protected void initView() {
        if (getIntent() != null) {
            // The background and commingType depend on this extra; any string other than the two
            // checked leaves the defaults.
            String state = getIntent().getStringExtra("type");
            if (state.equals("待收件")) {
                frameLayout.setBackgroundResource(R.drawable.waiting_receive);
                commingType = 0;
            } else if (state.equals("已送达")) {
                frameLayout.setBackgroundResource(R.drawable.order_delivery);
                commingType = 1;
            }
            // The entity must be read before showDetails, which only fills the fields when it is
            // not null.
            entity = (OrderBaseEntity) getIntent().getSerializableExtra("OrderBaseEntity");
            showDetails();
            mBaiduMap = mapView.getMap();
        }
    }

    @OnClick({R.id.tv_order_receive_remark_btn, R.id.tv_order_receive_checkImg})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_order_receive_remark_btn:
                Intent intent = new Intent(this, GoodSelectedActivity.class);
                // Type 2 tells GoodSelectedActivity which mode it was opened from; the same entity
                // is passed along.
                intent.putExtra("type", 2);
                intent.putExtra("OrderBaseEntity", entity);
                startActivity(intent);
                break;
            case R.id.tv_order_receive_checkImg:
                Intent intent2 = new Intent(this, RemarkImgActivity.class);
                intent2.putExtra("OrderBaseEntity", entity);
                startActivity(intent2);
                break;
        }
    }

    @Override
    protected void initData() {
        titleBarParent.setTvTitleText(R.string.tv_title_order_details);
        titleBarParent.setTitleRightParentVisible(View.INVISIBLE);
        mapPresenter = new MapPresenter(this, mLifecycleProvider);
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        // Orientation events at UI rate feed onSensorChanged until onDestroy unregisters the
        // listener.
        mSensorManager.registerListener(this, mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_UI);
        if (mapPresenter != null) {
            mapPresenter.registerLocationListener();
        }
        // The first fix arrives in updateMapViewByLocation, which stops location updates again, so
        // this amounts to a single fix.
        mapPresenter.startBaiduLocation();
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        mBaiduMap.setMyLocationConfiguration(new MyLocationConfiguration(
                mCurrentMode, true, mCurrentMarker));//更改定位图标样式

        MapStatus.Builder builder = new MapStatus.Builder();
        builder.overlook(0);
        // Must run before either branch below, because it stores the sender and receiver
        // coordinates that updateLocationStatus later reads.
        initOverLay();
        // Any commingType other than 0, including the unset -1, takes the delivered path.
        if(commingType==WAIT_GET_GOODS){
            initWaitGetGoods();
        }else{
            initCommingTypeDeliverd();
        }
    }

    private void initWaitGetGoods() {
        // Only waiting mode creates the handler, so only waiting mode polls once a minute.
        locationHander = new MyLocationHander();
        // The track service is asked about an entity whose name comes from the courier's user id.
        // updateOrderBaseEntityByRequire is called back by the presenter.
        trackClientProxy = TrackClientProxy.newInstance(this, TrackSubmitInfoCreator.createTrackEntityNameById(entity.getDelivery_user_id()));
        if (mapPresenter != null) {
            mapPresenter.getOrderDetailsInfo(entity);
        }
    }

    private void initCommingTypeDeliverd() {
        trackClientProxy = TrackClientProxy.newInstance(this, TrackSubmitInfoCreator.createTrackEntityNameById(entity.getDelivery_user_id()));
        if (mapPresenter != null) {
            mapPresenter.getOrderDetailsInfo(entity);
        }
    }

    @Override
    protected void onDestroy() {
        // 离开页面时停止每分钟的订单刷新和方向传感器
        if (locationHander != null) {
            // Drops the pending minute refresh so the handler does not ask the presenter again
            // after the screen is gone.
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

    /**
     * 显示订单
     *
     */
    private void showDetails() {
        if (entity != null) {
            //发件人信息
            String senderNanme = entity.getSend_name();
            String senderAddress = entity.getSend_address();
            String senderPhone = entity.getSend_telephone();
            tvShowSenderName.setText(senderNanme);
            tvShowSenderPhoneNum.setText(senderPhone);
            tvShowSenderAddress.setText(senderAddress);

            //收件人信息
            String receiverName = entity.getRec_name();
            String receiverAddress = entity.getRec_address();
            String receiverPhone = entity.getRec_telephone();
            tvShowReceiveName.setText(receiverName);
            tvShowReceiverPhone.setText(receiverPhone);
            tvShowReceiverAddress.setText(receiverAddress);

            //取件时间
            String time = entity.getPickup_time();
            // "NOW" stands for immediate pickup and is replaced by a string resource; any other
            // value is shown as it is.
            if (time.equals("NOW")) {
                tvShowOrderDetailTime.setText(R.string.tv_confirm_order_time);
            } else {
                tvShowOrderDetailTime.setText(time);
            }
            //货物类型
            String goodType = entity.getGoods_type();
            tbShowOrderGoodsType.setText(goodType);
            //货物重量
            String goodsWeiht = entity.getNet_weight();
            // Weight is shown with the "公斤" unit appended.
            tvOrderDetailsWeight.setText(goodsWeiht + "公斤");
        }
    }


    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        // DATA_X of the orientation sensor is the azimuth, clockwise from 0 to 360.
        double x = sensorEvent.values[SensorManager.DATA_X];
        // Compared with the previous event only: with lastX 90.0, a reading of 90.6 is ignored,
        // while 91.5 redraws the dot with direction 91.
        if (Math.abs(x - lastX) > 1.0) {
            mCurrentDirection = (int) x;
            // 构造定位数据
            locData = new MyLocationData.Builder()
                    .accuracy(mCurrentAccracy)
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(mCurrentDirection).latitude(mCurrentLat)
                    .longitude(mCurrentLon).build();
            // 设置定位数据
            mBaiduMap.setMyLocationData(locData);
        }
        // Updated on every event, even ignored ones, so drift of under one degree per event never
        // redraws.
        lastX = x;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }


    @Override
    public void updateOrderBaseListData(List<OrderBaseEntity> dataSources, int refreshType, PagerEntity pagerEntity) {

    }

    @Override
    public void updateCancelOrderBaseEntity(OrderBaseEntity entity) {

    }

    @Override
    public void updateStartSendOrDeliveryOrderBaseEntity(OrderBaseEntity entity) {

    }

    @Override
    public void updateMapViewByLocation(BDLocation location) {
        // Turns on the my-location layer before any checks, so it is enabled even when the fix is
        // null.
        mBaiduMap.setMyLocationEnabled(true);
        if (location == null || mapView == null) {
            return;
        }
        if (mapPresenter != null) {
            // Stops location after the first usable fix, so further position changes reach the dot
            // only through sensor redraws of stored coordinates.
            mapPresenter.stopBaiduLocation();
        }
        if (location == null || mapView == null) {
            return;
        }
        // Saved so that onSensorChanged can rebuild the location data with a new heading.
        mCurrentLat = location.getLatitude();
        mCurrentLon = location.getLongitude();
        mCurrentAccracy = location.getRadius();
        locData = new MyLocationData.Builder()
                .accuracy(location.getRadius())
                // 此处设置开发者获取到的方向信息，顺时针0-360
                .direction(mCurrentDirection)
                .latitude(location.getLatitude())
                .accuracy(mCurrentAccracy)
                .longitude(location.getLongitude()).build();
        mBaiduMap.setMyLocationData(locData);
        // Runs only for the first fix.
        if (isFirstLoc) {
            isFirstLoc = false;
            MapStatus.Builder builder = new MapStatus.Builder();
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory
                    .newMapStatus(builder.build()));
        }

    }

    @Override
    public synchronized void updateOrderBaseEntityByRequire(OrderBaseEntity entityObj) {

        // Replaces the stored entity so that the minute poll and the track listener use the latest
        // order data.
        entity=entityObj;
        Log.i(TAG,"enyityObj:"+entityObj);
        // In waiting mode the first call queries history from the deliveried_at time up to now.
        // Later calls append the courier's current position and redraw at once.
        if (commingType == 0) {
            //待收件
            if (!isQueriedTrack) {
                queryDeliveryingTrackInfo(entityObj,false);
                // Schedules the poll only if none is pending, which keeps the handler's
                // self-rescheduling chain to one.
                if (locationHander != null && !locationHander.hasMessages(GET_ENTITY_CIRCLE)) {
                    locationHander.sendEmptyMessageDelayed(GET_ENTITY_CIRCLE, 60 * 1000);
                }
            } else {
                //补充进一条数据
                if (!TextUtils.isEmpty(entityObj.getDeliver_latitude()) && !TextUtils.isEmpty(entityObj.getDeliver_longitude())) {
                    positionLatitus.add(new LatLng(Double.valueOf(entityObj.getDeliver_latitude()), Double.valueOf(entityObj.getDeliver_longitude())));
                }
                updateOverLayState(entityObj);
            }

        } else if (commingType == 1) {
            //已送达

            queryDeliveryingTrackInfo(entityObj,true);

        }
        // Runs on every call, but updateLocationStatus acts only the first time.
        updateLocationStatus(entityObj);

    }

    /**
     * isEnd picks the end of the span: the arrival time when true, the current time when false.
     */
    private void queryDeliveryingTrackInfo(OrderBaseEntity entity,boolean isEnd) {
        if (entity != null) {
            // With no start time nothing is queried and isQueriedTrack stays false, so each later
            // refresh tries again.
            if (StringUtils.isEmpty(entity.getDeliveried_at())) {
                Log.i(TAG, "deliveried_at is null");

            } else {
                startTime = TrackSubmitInfoCreator.exchangeTimeToMilles(entity.getDeliveried_at());
                if (isEnd) {
                    endTime = TrackSubmitInfoCreator.exchangeTimeToMilles(entity.getArrived_at());
                } else {
                    endTime = System.currentTimeMillis();
                }
                differentDays=CommonUtil.caculateDifferentDays(startTime,endTime);
                Log.i(TAG,"differentDays:"+differentDays);
                Log.i(TAG,"startTime:"+startTime);
                // A span within one day is fetched as a single window.
                if(differentDays==0){
                 trackClientProxy.queryHistroyTrack(TrackSubmitInfoCreator.createTrackEntityNameById(entity.getDelivery_user_id()), startTime, endTime,pageIndex, onTrackListener);

                }else{
                    // A span over several days starts with a 24-hour window from startTime, which
                    // counts as day one. The listener walks the remaining days. With differentDays
                    // 2 this gives windows from start to +24h, +24h to +48h, and +48h to +72h
                    // before drawing.
                    currentTrackDaysCount++;
                    endTime =startTime+1000L * 60 * 60 * 24;
                    trackClientProxy.queryHistroyTrack(TrackSubmitInfoCreator.createTrackEntityNameById(entity.getDelivery_user_id()), startTime,endTime,pageIndex,onTrackListener);
                }
                // Set only after a query has been sent.
                isQueriedTrack = true;
            }
        }
    }

    /**
     * Receives every page of every window. It asks for the next page, then the next day, and draws
     * once neither is left.
     */
    OnTrackListener onTrackListener = new OnTrackListener() {

        @Override
        public void onHistoryTrackCallback(HistoryTrackResponse response) {

            int total = response.getTotal();
            Log.i(TAG, response.toString());
            // Points are kept only when the status is 0. Zero coordinates are skipped, and the
            // rest are converted to map coordinates.
            if (response.getStatus() == 0) {
                if (total != 0) {
                    List<TrackPoint> points = response.getTrackPoints();
                    if (points != null) {
                        for (TrackPoint trackPoint : points) {
                            if (!CommonUtil.isZeroPoint(trackPoint.getLocation().getLatitude(),
                                    trackPoint.getLocation().getLongitude())) {
                                positionLatitus.add(MapUtil.convertTrace2Map(trackPoint.getLocation()));
                            }
                        }
                    }

                }

            }

            // Pages are taken to hold 5000 points. With total 12000, pages 2 and 3 follow page 1,
            // and then 12000 > 15000 fails. This check runs whatever the status.
            if (total > pageIndex * 5000) {
                trackClientProxy.queryHistroyTrack(TrackSubmitInfoCreator.createTrackEntityNameById(entity.getDelivery_user_id()), startTime, endTime,++pageIndex, onTrackListener);
            } else {
                pageIndex=1;
               //查询完所有数据并且并且跨天的情况下,总跨天数大于已经查询了的数据
                if(differentDays!=0&&differentDays>=currentTrackDaysCount) {
                    currentTrackDaysCount++;
                    startTime=endTime;
                    endTime=endTime+1000L * 60 * 60 * 24;
                    trackClientProxy.queryHistroyTrack(TrackSubmitInfoCreator.createTrackEntityNameById(entity.getDelivery_user_id()), startTime,endTime,pageIndex,onTrackListener);
                }else{
                  // Draws with the entity field, the one most recently stored by
                  // updateOrderBaseEntityByRequire.
                  updateOverLayState(entity);

                }

            }


        }
    };


    private void updateLocationStatus(OrderBaseEntity entityObj) {
        // The flag is set even when coordinates are missing, so a first call with incomplete data
        // means the camera is never repositioned.
        if (!firstRefreash) {
            String delivering_lantitude = entityObj.getDeliver_latitude();
            String delivering_longtiude = entityObj.getDeliver_longitude();

            // Needs sender, receiver and courier coordinates all non-empty before parsing.
            if (!TextUtils.isEmpty(sender_latitude) && !TextUtils.isEmpty(sender_longtitude)
                    && !TextUtils.isEmpty(receiver_latitude) && !TextUtils.isEmpty(receiver_longtitude)
                    && !TextUtils.isEmpty(delivering_lantitude) && !TextUtils.isEmpty(delivering_longtiude)) {
                double ax = Double.parseDouble(sender_latitude);
                double ay = Double.parseDouble(sender_longtitude);
                double bx = Double.parseDouble(receiver_latitude);
                double by = Double.parseDouble(receiver_longtitude);
                double cx = Double.parseDouble(delivering_lantitude);
                double cy = Double.parseDouble(delivering_longtiude);
                if (!CommonUtil.isZeroPoint(ax, ay) && !CommonUtil.isZeroPoint(bx, by)
                        && !CommonUtil.isZeroPoint(cx, cy)) {
                    LatLng ll = null;
                    Log.i("123", "--------------1");
                    // Centres on the average of the three points. For example, (30,120), (31,121)
                    // and (32,122) give (31,121); the zoom then fits the markers.
                    double middleLatitude = (ax + bx + cx) / 3;
                    double middleLongitude = (ay + by + cy) / 3;
                    ll = new LatLng(middleLatitude, middleLongitude);
                    MapStatus.Builder builder = new MapStatus.Builder();
                    builder.target(ll); //地图中心点
                    mBaiduMap.animateMapStatus(MapStatusUpdateFactory
                            .newMapStatus(builder.build()));
                    ZoomUtils.zoomToSpan(mBaiduMap, overlayList);

                } else {
                    Log.i("123", "--------------2");

                    // When any of the three points is at zero, the camera centres on the courier
                    // at zoom level 11 instead.
                    LatLng ll = new LatLng(cx, cy);
                    MapStatus.Builder builder = new MapStatus.Builder();
                    builder.target(ll).zoom(11.0f);
                    mBaiduMap.animateMapStatus(MapStatusUpdateFactory
                            .newMapStatus(builder.build()));
                }
            }
            firstRefreash = true;
        }

    }


    private void initOverLay() {
        // Stored in fields because updateLocationStatus reads them later.
        sender_latitude = entity.getSend_latitude();
        sender_longtitude = entity.getSend_longitude();
        // Each marker is added only when both of its coordinate strings are non-empty, so
        // overlayList may hold zero, one or two markers here.
        if (!TextUtils.isEmpty(sender_latitude) && !TextUtils.isEmpty(sender_longtitude)) {
            //设置marker标记
            OverlayOptions ooStart = new MarkerOptions()
                    .position(new LatLng(Double.parseDouble(sender_latitude), Double.parseDouble(sender_longtitude)))
                    .icon(bitmapDescriptorStart).zIndex(9).draggable(true);
            //在地图上添加Marker，并显示
            markerStart = mBaiduMap.addOverlay(ooStart);
            overlayList.add(markerStart);
        }
        receiver_latitude = entity.getRec_latitude();
        receiver_longtitude = entity.getRec_longitude();
        if (!TextUtils.isEmpty(receiver_latitude) && !TextUtils.isEmpty(receiver_longtitude)) {

            //设置marker标记
            OverlayOptions ooEnd = new MarkerOptions()
                    .position(new LatLng(Double.parseDouble(receiver_latitude), Double.parseDouble(receiver_longtitude)))
                    .icon(bitmapDescriptorEnd).zIndex(9).draggable(true);
            //在地图上添加Marker，并显示
            markerEnd = mBaiduMap.addOverlay(ooEnd);
            overlayList.add(markerEnd);
        }

        // Fits the view to whichever start and end markers were added.
        ZoomUtils.zoomToSpan(mBaiduMap, overlayList);
    }

    /**
     * Draws the courier marker from a layout, with the order's distance followed by "公里". A
     * visiable value of 0 shows the text and any other value hides it.
     */
    public BitmapDescriptor getBitmapDescriptor(OrderBaseEntity orderBaseEntity, int visiable) {
        View item_view = LayoutInflater.from(this)
                .inflate(R.layout.map_view_sender_deliving_layout, null);
        TextView distanceText = (TextView) item_view.findViewById(R.id.map_view_distance);
        String distance = orderBaseEntity.getDistance();
        distanceText.setText(distance + "公里");
        if(visiable==0){
            distanceText.setVisibility(View.VISIBLE);
        }else{
            distanceText.setVisibility(View.GONE);
        }


        return BitmapDescriptorFactory.fromView(item_view);
    }

    public void updateOverLayState(OrderBaseEntity entityObj) {
        Log.i(TAG,"updateOverLayState");

        if (entityObj != null) {
            // Removes the previous courier marker and route line first, so only one of each is on
            // the map.
            if (diliveringMarker != null) {
                overlayList.remove(diliveringMarker);
                diliveringMarker.remove();
            }
            if (lineOverlay != null) {
                lineOverlay.remove();
            }

            // Built on every redraw so that the distance label is current.
            bitmapDelivering = getBitmapDescriptor(entityObj,0);
            String delivering_lantitude = entityObj.getDeliver_latitude();
            String delivering_longitude = entityObj.getDeliver_longitude();

            if (!TextUtils.isEmpty(delivering_lantitude) && !TextUtils.isEmpty(delivering_longitude)) {

                //设置marker标记
                OverlayOptions ooStart = new MarkerOptions()
                        .position(new LatLng(Double.valueOf(delivering_lantitude), Double.valueOf(delivering_longitude)))
                        .icon(bitmapDelivering)
                        .zIndex(9).draggable(true);
                //在地图上添加Marker，并显示
                diliveringMarker = mBaiduMap.addOverlay(ooStart);
                // Added to overlayList so later zoomToSpan calls include the courier.
                overlayList.add(diliveringMarker);
            }


            // Draws the route from every point collected so far; one or zero points draw no line.
            if (positionLatitus != null && positionLatitus.size()>1) {
                OverlayOptions ooPolyline = new PolylineOptions().width(10)
                        .color(0xf0d3f7e3)
                        .points(positionLatitus);
                lineOverlay = mBaiduMap.addOverlay(ooPolyline);
            }

        }

    }


    /**
     * Each GET_ENTITY_CIRCLE message asks for fresh order details and schedules itself again 60
     * seconds later. Polling continues until onDestroy removes the pending message.
     */
    class MyLocationHander extends Handler {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case GET_ENTITY_CIRCLE:
                    if (mapPresenter != null) {
                        mapPresenter.getOrderDetailsInfo(entity);
                        locationHander.sendEmptyMessageDelayed(GET_ENTITY_CIRCLE, 60 * 1000);
                    }
                    break;
            }
        }

    }


}
