/*
 * Holds network settings: a base URL that the app.base.url system property can override, two
 * timeouts, and a logging flag.
 */
package com.valrovik.hongcangcouplet.net;

public class ApiConstant {
    //线上
     public  static final String BASE_URL = System.getProperty("app.base.url", "http://203.0.113.10/interface/");
    //	超时时间
    public static final int CONNECT_TIME_OUT = 20;
    public static final int READ_TIME_OUT = 60;

    public static  final boolean NEED_OPEN_LOG = true;

}
