/*
 * Nested read-only shape of a reverse-geocoding reply: a status code, then a result holding a list
 * of nearby points, each with name, address, uid and a coordinate point. Nothing here checks
 * status.
 */
package com.valrovik.hongcangcouplet.module.addressmanager.domesticaddress.model;

import java.util.List;

/**
 * Describe:百度逆地理编码结果，status为0时成功
 */
public class GeoResult {

    private int status;
    /**
     * Stays null if the reply omits it, so check it and its pois list before iterating.
     */
    private ResultBean result;

    public int getStatus() {
        return status;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private List<PoisBean> pois;

        public List<PoisBean> getPois() {
            return pois;
        }

        public static class PoisBean {

            private String name;
            private String addr;
            private String uid;
            /**
             * Point may be null for an entry without coordinates; its values are doubles, not
             * strings.
             */
            private PointBean point;

            public String getName() {
                return name;
            }

            public String getAddr() {
                return addr;
            }

            public String getUid() {
                return uid;
            }

            public PointBean getPoint() {
                return point;
            }

            /**
             * x为经度，y为纬度
             */
            public static class PointBean {

                private double x;
                private double y;

                public double getX() {
                    return x;
                }

                public double getY() {
                    return y;
                }
            }
        }
    }
}
