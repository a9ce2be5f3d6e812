/*
 * Drives four linked wheels for country, province, city and street-level area inside the
 * stub_country_address layout. setCountryList fills the country wheel; ending a country selection
 * empties the other three wheels and reports that country's id to OnCountryItemSelectListener.
 * setChinaData stores a province-city-area tree and fills the lower wheels with its first province
 * and first city. Later province or city selections rebuild only the wheels below them from that
 * stored tree. OK sends the joined selection to PickAddressInterface and the four parts to the
 * select listener; cancel only notifies PickAddressInterface.
 */
package com.valrovik.hongcangcouplet.weiget.customwheelview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrovik.hongcangcouplet.R;
import com.valrovik.hongcangcouplet.module.addressmanager.addaddress.countryinterface.PickAddressInterface;
import com.valrovik.hongcangcouplet.module.addressmanager.addaddress.entity.CountryAddressBeans;
import com.valrovik.hongcangcouplet.module.addressmanager.addaddress.entity.CountryEntity;

import java.util.ArrayList;
import java.util.List;

public class PickAddressView extends LinearLayout {

    private WheelView mCountyPicker;
    private WheelView mProvincePicker;
    private WheelView mCityPicker;
    private WheelView mStreetPicker;
    private TextView cancel;
    private TextView ok;
    private PickAddressInterface pickAddressInterface;
    /**
     * Country entries in wheel order: countryNameArray is built from this list in the same order,
     * so a country wheel index picks the matching entity here.
     */
    ArrayList<CountryEntity> countryEntities=new ArrayList<>();

    CountryAddressBeans.DataBean dataBeans=new CountryAddressBeans.DataBean();

    List<CountryAddressBeans.DataBean.ProvinceBean> provinceBeans =new ArrayList<> ();

    List<CountryAddressBeans.DataBean.ProvinceBean.CityBean> cityBeans =new ArrayList<> ();

    /**
     * Area names last loaded for a city; streetNames is filled from this list.
     */
    List<String> areaBeans=new ArrayList<> ();

    ArrayList<String>countryNameArray=new ArrayList<>();

    ArrayList<String> provinceNames=new ArrayList<>();

    ArrayList<String> cityNames=new ArrayList<>();

    ArrayList<String> streetNames=new ArrayList<>();
    /**
     * Null until setChinaData runs; both province and city selection handlers read it without a
     * check, so setChinaData must come before any province or city wheel selection.
     */
    CountryAddressBeans countyAddressList=null;

    /**
     * Inflates the layout with this view as its attached parent, then initData binds the wheels
     * and buttons found in it; the inflation must come first or findViewById returns null.
     */
    public PickAddressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs,0);
        LayoutInflater.from(context).inflate(R.layout.stub_country_address, this);
        initData();
    }

    public PickAddressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);


    }
    /**
     * selectCountryItem receives the id of the chosen country entity; selectInfo receives the four
     * selected names when OK is tapped.
     */
    public interface  OnCountryItemSelectListener{
        void selectCountryItem(String id);

        void selectInfo(String contry, String province, String city, String area);

    }
    OnCountryItemSelectListener listener;
    public void setOnCountryItemSelectListener(OnCountryItemSelectListener listener){
        this.listener=listener;
    }

    private void initData(){
        mProvincePicker = (WheelView)findViewById(R.id.province);
        mCityPicker = (WheelView)findViewById(R.id.city);
        mCountyPicker = (WheelView) findViewById(R.id.county);
        mStreetPicker = (WheelView) findViewById(R.id.street);
        cancel=(TextView)findViewById(R.id.box_cancel);
        ok=(TextView)findViewById(R.id.box_ok);
        mCountyPicker.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void selecting(int id, String text) {
            }

            @Override
            public void endSelect(int id, String text) {
                // Lower wheels are emptied so they stop showing areas that belong to the
                // previously chosen country.
                mProvincePicker.resetData(new ArrayList<String>());
                mCityPicker.resetData(new ArrayList<String>());
                mStreetPicker.resetData(new ArrayList<String>());
                if(listener!=null){
                    // id is the wheel index, used directly as an index into countryEntities.
                    listener.selectCountryItem(countryEntities.get(id).getId());
                }
            }
        });
        mProvincePicker.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void selecting(int id, String text) {
            }

            @Override
            public void endSelect(int id, String text) {
                updateWheelStatesByProvinceSelected(id);
            }
        });
        mCityPicker.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void selecting(int id, String text) {

            }

            @Override
            public void endSelect(int id, String text) {
                updateWheelStateByCitySelected(id);
            }
        });
        mStreetPicker.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void selecting(int id, String text) {

            }

            @Override
            public void endSelect(int id, String text) {
            }
        });
        ok.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(pickAddressInterface!=null){
                    // Parts are joined with single spaces in country, province, city, street
                    // order; cityBeans is the city list of the province last loaded.
                    pickAddressInterface.onOkClick(countryEntities.get(mCountyPicker.getSelected()).getName()+" "+mProvincePicker.getSelectedText()+" "+mCityPicker.getSelectedText()+" "+mStreetPicker.getSelectedText(),cityBeans);
                }
               if(listener!=null){
                   listener.selectInfo(countryEntities.get(mCountyPicker.getSelected()).getName(),mProvincePicker.getSelectedText(),mCityPicker.getSelectedText(),mStreetPicker.getSelectedText());
               }
            }
        });

        cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(pickAddressInterface!=null){
                    pickAddressInterface.onCancelClick();
                }
            }
        });
    }

    public void setOnTopClicklistener(PickAddressInterface pickAddressInterface){
        this.pickAddressInterface=pickAddressInterface;
    }

   public synchronized void setChinaData(CountryAddressBeans list){
         countyAddressList=list;
        if(provinceBeans!=null){
            provinceBeans.clear();
        }
        cityBeans.clear();
        areaBeans.clear();

        dataBeans=countyAddressList.getData();
        // The stored tree's own province list replaces the field; cities and areas are read from
        // it below.
        provinceBeans =dataBeans.getProvince(); //获取到省份数据

        provinceNames.clear();
        cityNames.clear();
        streetNames.clear();

        if(provinceBeans !=null&& provinceBeans.size()!=0){
            for (CountryAddressBeans.DataBean.ProvinceBean bean: provinceBeans ) {
                provinceNames.add(bean.getName());
            }
            // The first province and its first city are loaded, matching setDefault(0) on each
            // wheel further down.
            cityBeans=provinceBeans.get(0).getCity(); //固定默认选中第一项数据
            if(cityBeans!=null&&cityBeans.size()!=0){
                for (CountryAddressBeans.DataBean.ProvinceBean.CityBean cityBean:cityBeans ) {
                    cityNames.add(cityBean.getName());
                }
                areaBeans=cityBeans.get(0).getArea();
                if(areaBeans!=null&&areaBeans.size()!=0){
                    streetNames.addAll(areaBeans);
                }
            }
        }

        // A wheel is filled only when its name list has entries; when the province or city list is
        // empty, only the street wheel is cleared here.
        if(provinceNames!=null&&provinceNames.size()!=0){
            mProvincePicker.setData(provinceNames);
            mProvincePicker.setDefault(0);
        }else {
            mStreetPicker.resetData(new ArrayList<String>());
        }

        if(cityNames!=null&&cityNames.size()!=0){
            mCityPicker.setData(cityNames);
            mCityPicker.setDefault(0);
        }else {
            mStreetPicker.resetData(new ArrayList<String>());
        }

        if(streetNames!=null&&streetNames.size()!=0){
            mStreetPicker.setData(streetNames);
            mStreetPicker.setDefault(0);
        }else {
            mStreetPicker.resetData(new ArrayList<String>());
        }

    }

    /**
     * cityLocation is the province wheel index. For example, index 2 loads the cities of
     * provinceBeans.get(2) into the city wheel and the areas of that province's first city into
     * the street wheel, both preselected at 0.
     */
    public void updateWheelStatesByProvinceSelected(int cityLocation){
        dataBeans=countyAddressList.getData();
        provinceBeans =dataBeans.getProvince();
        //cityLocation为当前选中的ID
        cityBeans=provinceBeans.get(cityLocation).getCity();
        cityNames.clear();
        streetNames.clear();
        if(cityBeans!=null&&cityBeans.size()!=0){
            for (CountryAddressBeans.DataBean.ProvinceBean.CityBean cityBean:cityBeans ) {
                cityNames.add(cityBean.getName());
            }
            //因为默认选中第一项数据，所以默认把第一项数据对应的地址数据添加进地址列表
            areaBeans=cityBeans.get(0).getArea();
            if(areaBeans!=null&&areaBeans.size()!=0){
                streetNames.addAll(areaBeans);
            }
        }
        if(cityNames!=null&&cityNames.size()!=0){
            //更新城市列表后把强制更新默认选中第一位（因为要知道数据源可能有变）
            mCityPicker.resetData(cityNames);
            mCityPicker.setDefault(0);
        }else {
            // A province without cities empties the city wheel instead of leaving the previous
            // province's cities.
            mCityPicker.resetData(new ArrayList<String>());
        }
        if(streetNames!=null&&streetNames.size()!=0){
            //更新地址列表后把强制更新默认选中第一位（因为要知道数据源可能有变）
            mStreetPicker.resetData(streetNames);
            mStreetPicker.setDefault(0);
        }else {
            mStreetPicker.resetData(new ArrayList<String>());
        }
    }

    /**
     * location is the city wheel index; the province comes from the province wheel's current
     * selection, so both indices refer to the same branch of the stored tree.
     */
    public void updateWheelStateByCitySelected(int location){

        streetNames.clear();
        dataBeans=countyAddressList.getData();
        provinceBeans =dataBeans.getProvince();
        cityBeans=provinceBeans.get(mProvincePicker.getSelected()).getCity();
        streetNames.clear();
        if(cityBeans!=null&&cityBeans.size()!=0){
            areaBeans=cityBeans.get(location).getArea();
            if(areaBeans!=null&&areaBeans.size()!=0){
                streetNames.addAll(areaBeans);
            }
        }
        if(streetNames!=null&&streetNames.size()!=0){
            mStreetPicker.resetData(streetNames);
            mStreetPicker.setDefault(0);
        }else {
            mStreetPicker.resetData(new ArrayList<String>());
        }

    }

    public void setCountryList(List<CountryEntity> countryEntities1){

        // Entries are copied into the field list, so later changes to the caller's list do not
        // alter the wheel.
        countryEntities.clear();
        countryEntities.addAll(countryEntities1);
        countryNameArray.clear();
        for (CountryEntity entity: countryEntities
             ) {
               countryNameArray.add(entity.getName());
        }

        mCountyPicker.setData(countryNameArray);
        mCountyPicker.setDefault(0);
        // The first country is reported as if selected, which needs countryEntities1 to be
        // non-empty whenever a listener is set.
        if(listener!=null){
            listener.selectCountryItem(countryEntities1.get(0).getId());
        }

    }

}
