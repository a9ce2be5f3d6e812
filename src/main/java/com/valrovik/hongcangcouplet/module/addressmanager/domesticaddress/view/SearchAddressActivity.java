/*
 * Lets the user type an address and shows the points of interest near it; tapping one returns it
 * to the caller. The submit button sends the text to getLocationTitudeByStr for a forward geocode.
 * onGetGeoCodeResult takes the coordinates and passes them to getLocationTitudeByLanLng for a
 * reverse geocode. onGetReverseGeoCodeResult then replaces the contents of datas and refreshes the
 * adapter. The adapter and the item click handler share that one list, and a starting list may
 * come in through the intent. One GeoCoder serves both lookups; it is made on first use and
 * destroyed in onDestroy.
 */
package com.valrovik.hongcangcouplet.module.addressmanager.domesticaddress.view;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.CityInfo;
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
import com.valrovik.hongcangcouplet.module.addressmanager.domesticaddress.adapter.SearchAdapter;
import com.valrovik.hongcangcouplet.module.addressmanager.domesticaddress.contract.SearchAddressContract;
import com.valrovik.hongcangcouplet.utils.TitleBar;
import com.valrovik.hongcangcouplet.weiget.DividerItemDecoration;

import java.util.ArrayList;

public class SearchAddressActivity extends BaseActivity implements SearchAddressContract.View,
        OnGetGeoCoderResultListener ,OnGetPoiSearchResultListener {

    @BindView(R.id.domestic_search_address_titlebar)
    TitleBar mTitlebar;

    @BindView(R.id.domestic_search_edittext)
    EditText mSearchText;

    @BindView(R.id.domestic_search_title_btn)
    Button mSubmitBtn;

    @BindView(R.id.domestic_search_title_list)
    RecyclerView mSearchRecycleView;

    /**
     * Created in initRecycleView, so it is null until initData has called that method.
     */
    private SearchAdapter adapter;

    private PoiSearch mPoisearch = null;

    /**
     * The adapter holds this same instance, so the list is changed in place with clear and addAll
     * and is never reassigned.
     */
    private ArrayList<PoiInfo> datas = new ArrayList<>();

    /**
     * Shared by the forward and reverse lookups. It is created lazily with this activity as
     * listener and released in onDestroy.
     */
    private GeoCoder mSearch = null;

    private static final String TAG = SearchAddressActivity.class.getSimpleName();
    @Override
    protected int getLayoutResId() {
        return R.layout.domestic_search_address_layout;
    }

    @Override
    protected void initView() {
        mTitlebar.setTvTitleText(R.string.tv_title_domestic_area);
        mTitlebar.setTitleRightParentVisible(View.INVISIBLE);
    }

    @Override
    protected void initData() {
        mTitlebar.setTitleLeftParentListener();
        /*******************初始化recycleview****************************/
        initRecycleView();

        // This runs after initRecycleView, because notifyDataSetChanged below needs the adapter to
        // exist.
        Intent mIntent = getIntent();
        if (mIntent.hasExtra("SearchAddressActivity")) {
            // The extra is read back as a Serializable ArrayList under the same key this activity
            // uses for its result. If the key is present but its value is null, addAll throws.
            ArrayList<PoiInfo> data = (ArrayList<PoiInfo>) mIntent.getSerializableExtra("SearchAddressActivity");
            datas.addAll(data);
            adapter.notifyDataSetChanged();
        }

        mSubmitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is sent as typed, with no empty check; a failed lookup ends in the
                // toast in onGetGeoCodeResult.
                String msg = mSearchText.getEditableText().toString();
                Log.i(TAG, "msg:" + msg);
                getLocationTitudeByStr(msg);
            }
        });
    }

    private void getLocationTitudeByStr(String msg) {
        // The GeoCoder is created on first use, and both this method and getLocationTitudeByLanLng
        // reuse it. Registering this activity as listener sends both kinds of result to the
        // callbacks below.
        if (mSearch == null) {
            mSearch = GeoCoder.newInstance();
            mSearch.setOnGetGeoCodeResultListener(this);
        }
        Log.i(TAG, "MSG:" + msg);
        /**
         * 使用地址信息检索结果
         */
        mSearch.geocode(new GeoCodeOption().city(
                "").address(msg));
    }

    /**
     * This is the second step of a search; its result arrives in onGetReverseGeoCodeResult, which
     * fills the list.
     */
    private void getLocationTitudeByLanLng(LatLng latLng) {
        if (mSearch == null) {
            mSearch = GeoCoder.newInstance();
            mSearch.setOnGetGeoCodeResultListener(this);
        }
        mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
    }

    /**
     * 初始化recycleview
     */
    private void initRecycleView() {
        mSearchRecycleView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mSearchRecycleView.setItemAnimator(new DefaultItemAnimator());
        // 1: vertical divider orientation
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, 1);
        dividerItemDecoration.setDivider(R.drawable.bg_recycler_divider);
        mSearchRecycleView.addItemDecoration(dividerItemDecoration);
        // The adapter gets the datas reference, so later changes to datas show up after
        // notifyDataSetChanged.
        adapter = new SearchAdapter(datas);
        mSearchRecycleView.setAdapter(adapter);
        adapter.setOnRecycleViewItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // pos indexes the shared list. The chosen PoiInfo goes back under the key
                // "SearchAddressActivity" with result code 0, and the activity closes.
                PoiInfo poiinfo = datas.get(pos);
                Intent intent = new Intent();
                intent.putExtra("SearchAddressActivity", poiinfo);
                setResult(0, intent);
                finish();
            }

            @Override
            public void onItemEditClick(View view, int pos) {

            }

            @Override
            public void onItemDeleteClick(View view, int pos) {

            }
        });
    }


    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
        // A null result or any error code shows a toast and stops the chain, so no reverse lookup
        // runs and the list stays as it was.
        if (geoCodeResult == null
                || geoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(this, "抱歉，未能找到结果", Toast.LENGTH_LONG)
                    .show();
            return;
        }
        LatLng latLng = geoCodeResult.getLocation();
        double longitude = latLng.longitude;
        double latitude = latLng.latitude;
        Log.i(TAG, "longitude:" + longitude + "\tlatitude:" + latitude);
        // The list is not filled here. A new LatLng with the same coordinates starts the reverse
        // lookup, and its callback fills the list.
        getLocationTitudeByLanLng(new LatLng(latitude, longitude));
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        if (reverseGeoCodeResult == null
                || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(this, "抱歉，未能找到地址", Toast.LENGTH_LONG)
                    .show();
            return;
        }

        LatLng latLng = reverseGeoCodeResult.getLocation();
        double longitude = latLng.longitude;
        double latitude = latLng.latitude;
        Log.i(TAG, "longitude:" + longitude + "\tlatitude:" + latitude);
        // Clearing first means the new points of interest replace earlier results, including any
        // list passed in through the intent.
        datas.clear();
        datas.addAll(reverseGeoCodeResult.getPoiList());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        //获取POI检索结果
        if (poiResult == null || poiResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            Toast.makeText(this, "未找到结果", Toast.LENGTH_LONG)
                    .show();
            return;
        }
        if (poiResult.error == SearchResult.ERRORNO.NO_ERROR && poiResult != null && poiResult.getAllPoi() != null && poiResult.getAllPoi().size() > 0) {
            return;
        }
        if (poiResult.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) {

            // 当输入关键字在本市没有找到，但在其他城市找到时，返回包含该关键字信息的城市列表
            String strInfo = "在";
            // The message is built from every suggested city. With suggested cities A and B it
            // becomes the prefix, then "A,B,", then the suffix, so a trailing comma is kept.
            for (CityInfo cityInfo : poiResult.getSuggestCityList()) {
                strInfo += cityInfo.city;
                strInfo += ",";
            }
            strInfo += "找到结果";
            Toast.makeText(this, strInfo, Toast.LENGTH_LONG)
                    .show();
        }
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
        //获取Place详情页检索结果
        if (poiDetailResult.error != SearchResult.ERRORNO.NO_ERROR) {
            // Uses the application context for the toast, not the activity.
            Toast.makeText(getApplication(), "抱歉，未找到结果",
                    Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getApplication(), poiDetailResult.getName() + ": "
                    + poiDetailResult.getAddress(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }

    @Override
    protected void onDestroy() {
        // The GeoCoder is released before super.onDestroy. The field is nulled so a later call to
        // either lookup method would create a new one.
        if (mSearch != null) {
            mSearch.destroy();
            mSearch = null;
        }
        super.onDestroy();
    }
}
