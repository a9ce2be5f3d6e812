package com.baidu.track;

/**
 * 常量类
 */
public class Constant {
    /**
     * Not final, so it can be reassigned at runtime. Trace and location requests read it when they
     * are built.
     */
    public static long serviceId = 202508l;                        //	鹰眼服务ID
    public static final int PAGE_SIZE = 5000;                       //	分页大小

    /**
     * TrackClientProxy passes these two to setInterval: a point is gathered every 60 s and sent in
     * packs every 120 s.
     */
    public static final int DEFAULT_GATHER_INTERVAL = 60;           // 默认采集周期（单位 : 秒）
    public static final int DEFAULT_PACK_INTERVAL = 120;            // 默认打包周期（单位 : 秒）
    public static final int LOC_INTERVAL = 10;                      // 定位请求周期（单位 : 秒）

}
