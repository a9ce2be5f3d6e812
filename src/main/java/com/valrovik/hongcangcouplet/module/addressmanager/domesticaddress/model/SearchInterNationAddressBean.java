/*
 * Read-only shape of an overseas place-search reply: status, a message and a list of places, each
 * with name, address, an int detail value, uid, telephone and a lat/lng location. Nothing here
 * checks status before results are read.
 */
package com.valrovik.hongcangcouplet.module.addressmanager.domesticaddress.model;

import java.util.List;

/**
 * Describe:百度海外地点检索结果，status为0时成功
 */
public class SearchInterNationAddressBean {

    private int status;
    /**
     * Text that comes with the status; only a getter exists.
     */
    private String message;
    private List<ResultsBean> results;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Stays null when the reply has no results field, so a null check is needed before looping.
     */
    public List<ResultsBean> getResults() {
        return results;
    }

    public static class ResultsBean {

        private String name;
        private String address;
        private int detail;
        private String uid;
        private String telephone;
        private LocationBean location;

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public int getDetail() {
            return detail;
        }

        public String getUid() {
            return uid;
        }

        public String getTelephone() {
            return telephone;
        }

        public LocationBean getLocation() {
            return location;
        }

        public static class LocationBean {

            /**
             * Stored as lat and lng doubles, the reverse naming from GeoResult's x and y.
             */
            private double lat;
            private double lng;

            public double getLat() {
                return lat;
            }

            public double getLng() {
                return lng;
            }
        }
    }
}
