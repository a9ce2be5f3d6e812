/*
 * Holds the nested province, city and area tree that AddGoodsAddressPresenter parses with Gson.
 * data holds a province list, each province holds a name and its cities, and each city holds a
 * name and a list of area names. The fields are filled by reflection and have no setters, so their
 * names must match the JSON keys.
 */
package com.valrovik.hongcangcouplet.module.addressmanager.addaddress.entity;

import java.util.List;

/**
 * Describe:国家的省、市、区数据(v1/zone/index)
 */
public class CountryAddressBeans {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ProvinceBean> province;

        public List<ProvinceBean> getProvince() {
            return province;
        }

        public static class ProvinceBean {

            private String name;
            private List<CityBean> city;

            public String getName() {
                return name;
            }

            public List<CityBean> getCity() {
                return city;
            }

            public static class CityBean {

                private String name;
                private List<String> area;

                public String getName() {
                    return name;
                }

                public List<String> getArea() {
                    return area;
                }
            }
        }
    }
}
