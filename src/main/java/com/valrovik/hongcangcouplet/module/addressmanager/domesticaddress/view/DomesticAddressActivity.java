/*
 * Lets the user pick an address on a Baidu map and hands it back to the calling screen as an
 * activity result. The start point comes from a SenderAndReceiverInfoEntity in the launching
 * intent, or from a location result that the presenter sends to updateMapViewByLocation.
 * locationOnMap then places the map there and reverse-geocodes it. Reverse-geocode, geocode and
 * presenter search callbacks each refill the shared sourceDatas list and show it in a bottom popup
 * run by PoiPopController, whose item click sets the result and finishes. The isInterNational
 * flag, set by location and reverse-geocode results, decides whether the search button uses the
 * Baidu GeoCoder or the presenter's international search.
 */
package com.valrovik.hongcangcouplet.module.addressmanager.domesticaddress.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.animation.Animation;
import com.baidu.mapapi.animation.Transformation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiDetailInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.valrovik.hongcangcouplet.R;
import com.valrovik.hongcangcouplet.base.BaseActivity;
import com.valrovik.hongcangcouplet.common.OnRecyclerViewItemClickListener;
import com.valrovik.hongcangcouplet.module.addressmanager.addressrecord.entity.SenderAndReceiverInfoEntity;
import com.valrovik.hongcangcouplet.module.addressmanager.domesticaddress.adapter.SearchAdapter;
import com.valrovik.hongcangcouplet.module.addressmanager.domesticaddress.contract.DomesticAddressContract;
import com.valrovik.hongcangcouplet.module.addressmanager.domesticaddress.model.AddressEntity;
import com.valrovik.hongcangcouplet.module.addressmanager.domesticaddress.model.GeoResult;
import com.valrovik.hongcangcouplet.module.addressmanager.domesticaddress.model.SearchInterNationAddressBean;
import com.valrovik.hongcangcouplet.module.addressmanager.domesticaddress.presenter.DomesticAddressPresenter;
import com.valrovik.hongcangcouplet.utils.TitleBar;
import com.valrovik.hongcangcouplet.weiget.DividerItemDecoration;
import com.valrovik.hongcangcouplet.weiget.citypicker.SideBar;
import com.valrovik.hongcangcouplet.weiget.citypicker.adapter.CityRecyclerAdapter;
import com.valrovik.hongcangcouplet.weiget.citypicker.db.DBManager;
import com.valrovik.hongcangcouplet.weiget.citypicker.model.City;
import com.wm.machine.baselibrary.utils.KeyBroadUtils;
import com.wm.machine.baselibrary.utils.ScreenUtils;
import com.wm.machine.baselibrary.utils.ToastUtils;
import com.renledex.loggerlibrary.logger.utils.StringHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Serves as the presenter's view, the orientation sensor listener and the GeoCoder result
 * listener, so all three kinds of callback land on this one object and share its fields.
 */
public class DomesticAddressActivity extends BaseActivity implements DomesticAddressContract.View, SensorEventListener, OnGetGeoCoderResultListener {
    private static final String TAG = DomesticAddressActivity.class.getSimpleName();
    @BindView(R.id.domestic_layout_mapview)
    MapView mMapView;
    BitmapDescriptor mCurrentMarker;
    @BindView(R.id.domestic_layout_position)
    TextView showLocation;
    @BindView(R.id.search_edit_text)
    EditText mSearchEdit;
    @BindView(R.id.domestic_layout_titlebar)
    TitleBar titleBar;
    @BindView(R.id.search_btn)
    TextView mSearchBtn;
    @BindView(R.id.recy_city)
    RecyclerView mRecyCity;
    @BindView(R.id.contact_sidebar)
    SideBar mContactSideber;
    @BindView(R.id.contact_dialog)
    TextView mContactDialog;
    @BindView(R.id.actvity_city_main)
    RelativeLayout relativeLayout;
    private BaiduMap mBaiduMap;
    private SensorManager mSensorManager;
    boolean isFirstLoc = true;// 是否首次定位
    private MyLocationData locData;
    /**
     * Accuracy, direction, latitude and longitude are kept in fields so that locationOnMap or
     * onSensorChanged can rebuild the full MyLocationData when only one part changes.
     */
    private float mCurrentAccracy;
    /**
     * Holds the previous orientation reading for the comparison in onSensorChanged; it is
     * overwritten on every event, not only when the arrow turns.
     */
    private Double lastX = 0.0;
    private int mCurrentDirection = 0;
    private double mCurrentLat = 0.0;
    private double mCurrentLon = 0.0;
    private MyLocationConfiguration.LocationMode mCurrentMode;
    PoiPopController poiPopController = new PoiPopController();
    private DomesticAddressPresenter presenter;
    /**
     * Set only by a successful reverse geocode and sent back with the chosen POI. They stay null
     * until one succeeds, and later searches that skip reverse geocoding keep the last values.
     */
    private String province = null;
    private String country = null;
    private String district = null;
    /**
     * Set from the intent entity in onResume and used only there.
     */
    LatLng currentPt;
    /**
     * Marker icon created with the activity and recycled in onDestroy, after which it must not be
     * used.
     */
    BitmapDescriptor bdA = BitmapDescriptorFactory.fromResource(R.drawable.icon_marka);
    /**
     * Shared result list that each search path clears and refills before passing it to the popup,
     * which copies it into its own list.
     */
    ArrayList<PoiInfo> sourceDatas = new ArrayList<>();
    private Marker mMarker = null;
    boolean isInterNational = false;  //是否是国外定位地址
    private ArrayList<AddressEntity> coutryList = new ArrayList<>();   //所有的国家信息
    /**
     * Short city or county name from extractLocation, passed to the city list adapter on the first
     * placement and in every initCityData.
     */
    String currentLocation = "";
    /**
     * Address passed in by the caller; when present, its coordinates replace a fresh location
     * request.
     */
    SenderAndReceiverInfoEntity entity;
    @Override
    protected int getLayoutResId() {
        return R.layout.domestic_address_layout;
    }

    @Override
    protected void initView() {
        titleBar.setTvTitleText(R.string.tv_title_domestic_area);
        titleBar.setTitleRightParentVisible(View.INVISIBLE);
    }

    @Override
    protected void initData() {
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        presenter = new DomesticAddressPresenter(this, mLifecycleProvider);
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        mBaiduMap.setMyLocationConfiguration(new MyLocationConfiguration(
                mCurrentMode, true, mCurrentMarker));
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.overlook(0f);
        // Listeners and the city view are set up before location starts, because location
        // callbacks reach locationOnMap and initCityData, which use the map, dbManager and the
        // sidebar.
        initBaiduMapListener();
        initCityView();
        //开始监听定位
        presenter.registerLocationListener();
        //调用国家列表，缓存数据
        if (presenter != null){
            // The country list requested here comes back through updateCountryList.
            // onGetReverseGeoCodeResult later matches it by name.
            presenter.intCountry();
        }
    }


    @Override
    protected void initListener() {
        titleBar.setTitleLeftParentListener();
        titleBar.setTitleRightParentVisible(View.GONE);
        // Tapping the search field enters search mode: the result popup and the city list close
        // and the search button reappears. A finished map drag hides the button again.
        mSearchEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                poiPopController.dismissPopWindow();
                if (mSearchBtn.getVisibility() == View.GONE) {
                    mSearchBtn.setVisibility(View.VISIBLE);
                }
                if (relativeLayout.getVisibility() == View.VISIBLE) {
                    relativeLayout.setVisibility(View.GONE);
                }

            }
        });
        mSearchEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i2, int i3, int i4) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i2, int i3, int i4) {


            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // Tapping the city label opens the city list and closes the popup and keyboard; picking a
        // city there writes it back to this label.
        showLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                relativeLayout.setVisibility(View.VISIBLE);
                poiPopController.dismissPopWindow();
                KeyBroadUtils.close(mSearchEdit, DomesticAddressActivity.this);
            }
        });
        mSearchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The label text is the city for both search routes, so a placement, reverse
                // geocode or city pick must set it first; otherwise the "city is empty" toast
                // shows.
                String city = showLocation.getText().toString();
                String address = mSearchEdit.getEditableText().toString();
                if (TextUtils.isEmpty(city)) {
                    ToastUtils.showShort(DomesticAddressActivity.this, "城市为空");
                } else if (TextUtils.isEmpty(address)) {
                    ToastUtils.showShort(DomesticAddressActivity.this, "地址为空");
                } else {
                    if (isInterNational) {     //国外查询城市，根据地址名
                        if (presenter != null) {
                            // The answer comes back through updateSearchInternationCity.
                            presenter.searchInternationCity(address, city);
                        }
                    } else {   //查询经纬度,根据地址解析经纬度
                        // The answer arrives in onGetGeoCodeResult, which recentres the map and
                        // reverse-geocodes the point to list nearby POIs.
                        getLocationByStr(city, address);
                    }
                }
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 地图初始化
        mMapView.onCreate(this, savedInstanceState);
        // Results from this PoiSearch feed the popup the same way the geocoder results do; it is
        // destroyed in onDestroy.
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult poiResult) {
                // The popup is built once and the list cleared before the error check, so a failed
                // search still shows an empty popup a second later.
                poiPopController.initPopWindow();
                sourceDatas.clear();
                Log.i(TAG, "poi:" + Arrays.toString(sourceDatas.toArray()));
                // The Handler is bound to the looper of the calling thread. Both posted runnables
                // pass the same sourceDatas object, so each shows whatever the list holds when it
                // runs 1000 ms later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        poiPopController.showPopWindow(sourceDatas);
                        KeyBroadUtils.close(mSearchEdit, DomesticAddressActivity.this);
                    }
                }, 1000);

                if (poiResult == null || poiResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                    Toast.makeText(DomesticAddressActivity.this, "未找到结果", Toast.LENGTH_LONG).show();
                    return;
                }
                // Only NO_ERROR adds results; any other error code leaves the popup empty with no
                // toast.
                if (poiResult.error == SearchResult.ERRORNO.NO_ERROR) {
                    //获取POI检索结果
                    poiPopController.initPopWindow();
                    sourceDatas.addAll(poiResult.getAllPoi());
                    Log.i(TAG, "poi:" + Arrays.toString(sourceDatas.toArray()));
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            poiPopController.showPopWindow(sourceDatas);
                            KeyBroadUtils.close(mSearchEdit, DomesticAddressActivity.this);
                        }
                    }, 1000);
                }
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult result) {

            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
        // The sensor is registered on each resume and released in onStop, so the arrow turns only
        // while the screen is in use.
        mSensorManager.registerListener(this,
                mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
                SensorManager.SENSOR_DELAY_UI);
        Intent mIntent = getIntent();
        // The intent is read again on every resume, so coming back to this screen recentres on the
        // passed entity again. If the extra is present but null, a new location is requested. If
        // there is no extra at all, nothing is started here.
        if (mIntent.hasExtra("SenderAndReceiverInfoEntity")) {

            entity = (SenderAndReceiverInfoEntity) mIntent.getSerializableExtra("SenderAndReceiverInfoEntity");
           if (entity == null){
               if (presenter != null) {
                   presenter.startBaiduLocation();
               }
           } else {
               Log.i(TAG, "entity:" + entity.toString());
               // Latitude and longitude arrive as strings and must parse as decimals, or
               // Double.parseDouble throws; 10f is passed as the accuracy radius.
               currentPt = new LatLng(Double.parseDouble(entity.getLatitude()),Double.parseDouble(entity.getLongitude()));
               locationOnMap(currentPt,10f,entity.getCity(),entity.getDistrict());
           }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        //取消注册传感器监听
        mSensorManager.unregisterListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        if (presenter != null) {
            presenter.unregisterLocationListener();
        }
        if (poiPopController != null) {
            poiPopController.dismissPopWindow();
        }
        // The marker animation is cancelled and both search objects are destroyed, so their work
        // ends with the activity.
        if (mMarker != null) {
            mMarker.cancelAnimation();
        }
        if (mPoiSearch != null) {
            mPoiSearch.destroy();
        }
        if (mSearch != null) {
            mSearch.destroy();
        }
        bdA.recycle();
    }

    @Override
    public void updateMapViewByLocation(final BDLocation location) {
        // Posting to the UI thread lets the presenter call this from any thread while the map and
        // views are still changed on the main one.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                locationOnMap(new LatLng(location.getLatitude(),location.getLongitude()),location.getRadius(),location.getCity(),location.getDistrict());
                // The SDK region flag picks the city source: the local database inside China, or
                // the presenter's list for the country code abroad. Any other value leaves both
                // the list and isInterNational unchanged.
                int locationWhere = location.getLocationWhere();
                //百度 SDk 定位在国内
                if (locationWhere == BDLocation.LOCATION_WHERE_IN_CN) {
                    // The old list is cleared and then replaced by a new list from the database,
                    // and initCityData binds a new adapter to it.
                    allCities.clear();
                    allCities = dbManager.getAllCities();
                    isInterNational = false;
                    initCityData();
                } else if (locationWhere == BDLocation.LOCATION_WHERE_OUT_CN) {
                    String countryCode = location.getCountryCode();
                    if (presenter != null) {
                        // The cities arrive later in uodateCityList.
                        presenter.intCity(countryCode);
                    }
                    isInterNational = true;
                }
            }
        });
    }

    @Override
    public void updateCountryList(List<AddressEntity> addressEntities) {
        // The list is replaced rather than appended to, so repeated loads never duplicate
        // countries.
        coutryList.clear();
        coutryList.addAll(addressEntities);
    }

    @Override
    public void uodateCityList(List<AddressEntity> addressEntities) {
        //重新装载数据源
        allCities.clear();
        for (AddressEntity address : addressEntities) {
            // The entity name fills both City arguments.
            allCities.add(new City(address.getName(), address.getName()));
        }
        Log.i(TAG, "uodateCityList end");
        // initCityData builds a new adapter over the reloaded list, so the notify call after it
        // acts on that new adapter.
        initCityData();
        adapter.notifyDataSetChanged();
    }

    /**
     * @param internationAddressBean 国外根据地址名检索得到的结果，需要更新POI检索。
     */
    @Override
    public void updateSearchInternationCity(SearchInterNationAddressBean internationAddressBean) {
        // Each result becomes a PoiInfo so the same popup adapter can show it. The city is copied
        // from the label, and location stays unset when the result has no location.
        List<SearchInterNationAddressBean.ResultsBean> results = internationAddressBean.getResults();
        sourceDatas.clear();
        for (SearchInterNationAddressBean.ResultsBean bean : results) {

            PoiInfo info = new PoiInfo();
            info.name = bean.getName();
            info.address = bean.getAddress();
            info.detail = bean.getDetail();
            info.uid = bean.getUid();
            info.phoneNum = bean.getTelephone();
            info.city = showLocation.getText().toString();
            if (bean.getLocation() != null) {
                info.location = new LatLng(bean.getLocation().getLat(), bean.getLocation().getLng());
            }
            sourceDatas.add(info);
        }
        poiPopController.initPopWindow();
        Log.i(TAG, "poi:" + Arrays.toString(sourceDatas.toArray()));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                poiPopController.showPopWindow(sourceDatas);
                KeyBroadUtils.close(mSearchEdit, DomesticAddressActivity.this);
            }
        }, 1000);
    }

    /**
     * @param geoResult 国外根据经纬度地址详情，需要更新POI检索。
     */
    @Override
    public void updateGeoInternationCity(GeoResult geoResult) {
        // A null result clears the list and still shows an empty popup after the delay.
        GeoResult.ResultBean result = geoResult.getResult();
        sourceDatas.clear();
        if (result != null) {
            List<GeoResult.ResultBean.PoisBean> results = result.getPois();
            for (GeoResult.ResultBean.PoisBean bean : results) {

                PoiInfo info = new PoiInfo();
                info.name = bean.getName();
                info.address = bean.getAddr();
                info.uid = bean.getUid();
                info.city = showLocation.getText().toString();
                if (bean.getPoint() != null) {
                    // Point Y is used as latitude and X as longitude, e.g. x 100.5 and y 13.7 give
                    // LatLng(13.7, 100.5).
                    info.location = new LatLng(bean.getPoint().getY(), bean.getPoint().getX());
                }
                sourceDatas.add(info);
            }

        }
        poiPopController.initPopWindow();
        Log.i(TAG, "poi:" + Arrays.toString(sourceDatas.toArray()));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                poiPopController.showPopWindow(sourceDatas);
                KeyBroadUtils.close(mSearchEdit, DomesticAddressActivity.this);
            }
        }, 1000);
    }

    private void locationOnMap(LatLng point,float radius,String city,String district){
        // My-location display is switched on before the null check, so it turns on even when
        // nothing is placed.
        mBaiduMap.setMyLocationEnabled(true);
        if (point == null || mMapView == null) {
            return;
        }
        // Placing a point asks the presenter to stop locating, so one location result or one
        // passed entity sets the start point.
        if (presenter != null) {
            presenter.stopBaiduLocation();
        }
        // 构造定位数据
        mCurrentLat = point.latitude;
        mCurrentLon = point.longitude;
        mCurrentAccracy = radius;
        locData = new MyLocationData.Builder()
                .accuracy(radius)
                // 此处设置开发者获取到的方向信息，顺时针0-360
                .direction(mCurrentDirection).latitude(mCurrentLat)
                .longitude(mCurrentLon).build();
        // 设置定位数据
        mBaiduMap.setMyLocationData(locData);

        // Only the first placement animates to zoom 18 and reports the short name to the city
        // list. Later calls update the arrow data, the label and the POIs but leave the camera
        // where it is.
        if (isFirstLoc) {
            isFirstLoc = false;
            LatLng ll = new LatLng(point.latitude,
                    point.longitude);
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(ll).zoom(18.0f);
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            currentLocation = extractLocation(city, district);
            if (adapter != null) {
                adapter.updateLocateState(888, currentLocation);
            }
        }
        //定位国内外地址
        showLocation.setText(city);
        //获取街道地址
        getLocationTitudeByStr(new LatLng(point.latitude,point.longitude));
    }
    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        // Only values[0], the heading, is used. The arrow is rebuilt only when the reading moves
        // more than 1 degree from the previous sample. For example, 10.0 then 11.5 updates it to
        // 11, but steps of 10.0, 10.6 and 11.2 never do, because lastX follows every sample.
        double x = sensorEvent.values[SensorManager.DATA_X];
        if (Math.abs(x - lastX) > 1.0) {
            // The cast truncates, e.g. 359.8 becomes 359.
            mCurrentDirection = (int) x;
            locData = new MyLocationData.Builder()
                    .accuracy(mCurrentAccracy).direction(mCurrentDirection)
                    .latitude(mCurrentLat).longitude(mCurrentLon).build();
            mBaiduMap.setMyLocationData(locData);
        }
        lastX = x;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

        // A null result or any error gives the same "address not found" toast and leaves the map
        // where it was.
        if (null == geoCodeResult || geoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(DomesticAddressActivity.this, "抱歉，未能找到地址", Toast.LENGTH_LONG).show();
        } else {
            // setMapStatus jumps without animation; the reverse geocode that follows lists the
            // POIs around the found point.
            mBaiduMap.setMapStatus(MapStatusUpdateFactory
                    .newLatLng(geoCodeResult.getLocation()));
            getLocationTitudeByStr(geoCodeResult.getLocation());
        }
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        if (null == reverseGeoCodeResult || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(DomesticAddressActivity.this, "抱歉，未能找到地址", Toast.LENGTH_LONG).show();
        } else {

            LatLng location = reverseGeoCodeResult.getLocation();
             // These three fields outlive this call and are returned with whichever POI the user
             // picks.
             province = reverseGeoCodeResult.getAddressDetail().province;
             country = reverseGeoCodeResult.getAddressDetail().countryName;
             district = reverseGeoCodeResult.getAddressDetail().district;
            // The adcode is only logged.
            int countryCode = reverseGeoCodeResult.getAdcode();
            double longitude = location.longitude;
            double latitude = location.latitude;
            Log.i(TAG, "province:" + province + "\tcountry:" + country + "\tdistrict:" + district + "\tcountrycode" + countryCode);
            // Any country name other than "中国" is treated as abroad.
            if (!country.equals("中国")) {
                if (coutryList != null && coutryList.size() != 0) {
                    // Every country whose trimmed name matches triggers a city reload with its id,
                    // so a duplicated name reloads more than once. With no match, the city list
                    // stays as it was.
                    for (AddressEntity entity : coutryList) {
                        //切换国家经纬度，重新加载城市
                        if (entity.getName().trim().equals(country) && presenter != null) {
                            presenter.intCity(String.valueOf(entity.getId()));
                        }
                    }
                }
                isInterNational = true;
                if (presenter != null) {
                    // The point goes to the presenter as a "lat,lng" string, e.g. "48.85,2.35";
                    // the answer comes back through updateGeoInternationCity.
                    presenter.geoInternationCity(StringHandler.append(String.valueOf(latitude), ",", String.valueOf(longitude)));
                }
            } else {
                Log.i(TAG, "longitude:" + longitude + "\tlatitude:" + latitude);
                sourceDatas.clear();
                poiPopController.initPopWindow();
                // A null POI list leaves the popup empty.
                if (reverseGeoCodeResult.getPoiList() != null) {
                    sourceDatas.addAll(reverseGeoCodeResult.getPoiList());
                }
                Log.i(TAG, "poi:" + Arrays.toString(sourceDatas.toArray()));
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        poiPopController.showPopWindow(sourceDatas);
                        KeyBroadUtils.close(mSearchEdit, DomesticAddressActivity.this);
                    }
                }, 1000);
                isInterNational = false;
            }


        }
    }

    PoiSearch mPoiSearch = null;

    private void getLocationTitudeByStr(LatLng lntLng) {

        // Both geocode helpers share one GeoCoder, created on first use with this activity as its
        // listener, so forward and reverse answers arrive in the two callbacks above.
        if (mSearch == null) {
            mSearch = GeoCoder.newInstance();
            mSearch.setOnGetGeoCodeResultListener(this);
        }
        Log.i(TAG, lntLng.toString());
        mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(lntLng));

    }

    private GeoCoder mSearch = null; // 搜索模块，也可去掉地图模块独立使用

    private void getLocationByStr(String city, String address) {

        if (mSearch == null) {
            mSearch = GeoCoder.newInstance();
            mSearch.setOnGetGeoCodeResultListener(this);
        }
        // Forward geocode of the typed address within the city taken from the label.
        mSearch.geocode(new GeoCodeOption().city(city).address(address));

    }

    /**
     * Owns the bottom result popup and its adapter. Its own sourceDatas field hides the activity's
     * list of the same name. Callers pass the activity list in and updateDatas copies it, while
     * the adapter and item clicks read only the copy. Clearing the activity list therefore does
     * not change the rows on screen until the next show.
     */
    class PoiPopController {

        private ArrayList<PoiInfo> sourceDatas = new ArrayList<>();
        private boolean isInit = false;
        PopupWindow popupWindow;
        SearchAdapter mAdapter;

        public void initPopWindow() {
            // isInit makes the popup, the recycler and the adapter get built once per activity;
            // later calls do nothing.
            if (!isInit) {
                View popView = View.inflate(DomesticAddressActivity.this, R.layout.map_poi_search_pop_layout, null);
                // Full width and one third of the screen height, e.g. 640 px tall on a 1920 px
                // screen.
                popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight(DomesticAddressActivity.this) / 3);
                popupWindow.setTouchable(true);
                popupWindow.setOutsideTouchable(false);
                popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
                popupWindow.setAnimationStyle(R.style.anim_map_pop);
                RecyclerView mRecycleView = (RecyclerView) popView.findViewById(R.id.map_poi_search_recycleview);
                mRecycleView.setLayoutManager(new LinearLayoutManager(DomesticAddressActivity.this, LinearLayoutManager.VERTICAL, false));
                mRecycleView.setItemAnimator(new DefaultItemAnimator());
                DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(DomesticAddressActivity.this, LinearLayoutManager.VERTICAL);
                dividerItemDecoration.setDivider(R.drawable.bg_recycler_divider);
                mRecycleView.addItemDecoration(dividerItemDecoration);
                mAdapter = new SearchAdapter(sourceDatas);
                mRecycleView.setAdapter(mAdapter);
                mAdapter.setOnRecycleViewItemClickListener(new OnRecyclerViewItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // position indexes the popup's own copied list, the same list the adapter
                        // shows, so the item matches the row tapped.
                        PoiInfo info = sourceDatas.get(position);
                        Intent mIntent = new Intent();
                        mIntent.putExtra("DomesticAddressActivity", info);
                        mIntent.putExtra("DomesticAddressActivity_province",province);
                        mIntent.putExtra("DomesticAddressActivity_country",country);
                        mIntent.putExtra("DomesticAddressActivity_district",district);
                        // Result code 0 equals Activity.RESULT_CANCELED, so the caller has to read
                        // the extras rather than test for RESULT_OK.
                        int resultCode = 0;
                        setResult(resultCode, mIntent);
                        dismissPopWindow();
                        DomesticAddressActivity.this.finish();
                    }

                    @Override
                    public void onItemEditClick(View view, int position) {

                    }

                    @Override
                    public void onItemDeleteClick(View view, int position) {

                    }
                });
                isInit = true;
            }
        }

        public void showPopWindow(ArrayList<PoiInfo> sourceDatas) {
            // Calling this before initPopWindow does nothing, since popupWindow is still null.
            if (popupWindow != null) {
                if (!isShow()) {
                    // The popup is shown at the bottom of map_main_layout only when it is not
                    // already visible; a repeat call just swaps the rows.
                    popupWindow.showAtLocation((View) findViewById(R.id.map_main_layout), Gravity.BOTTOM, 0, 0);
                }
                updateDatas(sourceDatas);
            }
        }

        public void dismissPopWindow() {
            if (isShow()) {
                popupWindow.dismiss();
            }
        }

        public void updateDatas(ArrayList<PoiInfo> datas) {
            // A null or empty list leaves no rows, and the adapter is refreshed either way.
            sourceDatas.clear();
            if (datas != null && datas.size() != 0) {
                sourceDatas.addAll(datas);
            }
            mAdapter.notifyDataSetChanged();
        }

        public boolean isShow() {
            return popupWindow != null ? popupWindow.isShowing() : false;
        }
    }

    //控制动画特效 start

    Point mScreemyCenterPoint = null;
    private LatLng mll;

    private void initBaiduMapListener() {
        // initOverLay runs when the map reports it has loaded, and it places the marker from the
        // current target.
        mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                initOverLay();
            }
        });
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // Nothing happens until initOverLay has made the marker. After that, each finished
                // pan or zoom bounces the marker and reverse-geocodes the new center to refresh
                // the POIs. It also leaves search mode by closing the keyboard and hiding the
                // button.
                if (mMarker != null) {
                    mMarker.setAnimation(getTransformationPoint());
                    mMarker.startAnimation();
                    getLocationTitudeByStr(mapStatus.target);
                    KeyBroadUtils.close(mSearchEdit, DomesticAddressActivity.this);
                    if (mSearchBtn.getVisibility() == View.VISIBLE) {
                        mSearchBtn.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    private Animation getTransformationPoint() {
        Transformation animation = null;
        if (mScreemyCenterPoint != null) {
            // The stored point already sits 100 px above the map center, so the bounce goes
            // another 100 px up and back: a stored (540, 860) moves to (540, 760) and returns.
            Point pointTo = new Point(mScreemyCenterPoint.x, mScreemyCenterPoint.y - 100);
            animation = new Transformation(mScreemyCenterPoint, pointTo, mScreemyCenterPoint);
            animation.setDuration(500);
            animation.setRepeatMode(Animation.RepeatMode.RESTART);
            // Each pass takes 500 ms and restarts once. If the center point is still null, null is
            // returned and setAnimation receives null.
            animation.setRepeatCount(1);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart() {

                }

                @Override
                public void onAnimationEnd() {

                }

                @Override
                public void onAnimationCancel() {

                }

                @Override
                public void onAnimationRepeat() {

                }
            });
        }
        return animation;
    }

    private void initOverLay() {
        if (mBaiduMap.getMapStatus() != null) {
            // The marker is fixed to a screen position, so it stays put while the map moves under
            // it. Its point is 100 px above the projected target, e.g. a target at (540, 960)
            // gives (540, 860).
            mll = mBaiduMap.getMapStatus().target;
            mScreemyCenterPoint = mBaiduMap.getProjection().toScreenLocation(mll);
            mScreemyCenterPoint.y = mScreemyCenterPoint.y - 100;
            MarkerOptions ooF = new MarkerOptions().position(mll).icon(bdA)
                    .perspective(true).fixedScreenPosition(mScreemyCenterPoint);
            mMarker = (Marker) (mBaiduMap.addOverlay(ooF));

        }
        // Zoom 18 is applied even when no map status was available.
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(18.0f);
        mBaiduMap.setMapStatus(msu);
    }

//控制动画特效 end

    private List<City> allCities = new ArrayList<>();
    private DBManager dbManager;
    private LinearLayoutManager linearLayoutManager;
    private CityRecyclerAdapter adapter;

    private void initCityView() {
        // Only the database helper and the sidebar label are set here; the list adapter waits for
        // initCityData, which runs once a city source is known.
        dbManager = new DBManager(this);
        mContactSideber.setTextView(mContactDialog);
    }


    private void initCityData() {
        //获取城市
        adapter = new CityRecyclerAdapter(DomesticAddressActivity.this, allCities);
        linearLayoutManager = new LinearLayoutManager(this);
        mRecyCity.setLayoutManager(linearLayoutManager);
        mRecyCity.setAdapter(adapter);
        adapter.setOnCityClickListener(new CityRecyclerAdapter.OnCityClickListener() {
            @Override
            public void onCityClick(String name) {
                Log.e("MainActivity", "onCityClick:" + name);
                // A picked city changes only the label used for search; the map and
                // isInterNational stay as they were.
                showLocation.setText(name);
                relativeLayout.setVisibility(View.GONE);
            }

            @Override
            public void onLocateClick() {
                Log.e("MainActivity", "onLocateClick");
                adapter.updateLocateState(111, null);
            }
        });
        mContactSideber.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                int position = adapter.getPositionForSection(s);
                // A position of -1 skips the scroll.
                if (position != -1) {
                    linearLayoutManager.scrollToPositionWithOffset(position, 0);
                }
            }
        });
        if (adapter != null) {
            // adapter is always non-null here because it was set at the top of this method. The
            // current short name is passed with state 888.
            adapter.updateLocateState(888, currentLocation);
        }
        Log.i(TAG, "initCityData end");
    }

    /**
     * Drops the last character of the district when it contains 县, otherwise of the city, e.g.
     * "某某县" gives "某某" and "北京市" gives "北京". A null district falls back to the city, and an
     * empty city when 县 is absent throws.
     */
    public static String extractLocation(String city, String district) {
        // The 县 test matches anywhere in the district, but only the last character is removed.
        if (district != null && district.contains("县")) {
            return district.substring(0, district.length() - 1);
        } else {
            return city.substring(0, city.length() - 1);
        }
    }

    private void printPoiInfo(PoiInfo info) {
        // Reads every listed PoiInfo field and logs them on one tab-separated line.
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
        Log.i(TAG, "name:" + name + "\tuid" + uid + "\taddress" + address + "\tprovince:" + province + "\tcity:" + city + "\tarea:" + area + "\tstreet_id:" + street_id + "\tphonenum:" + phoneNum + "\tpostCode:" + postCode + "\tdetail:" + detail + "\ttype:" + type + "\tlocation:" + location + "\thasCateDetails:" + hasCaterDetails + "\tisPano:" + isPano + "\tpoiDetailInfo:" + poiDetailInfo);
    }


}
