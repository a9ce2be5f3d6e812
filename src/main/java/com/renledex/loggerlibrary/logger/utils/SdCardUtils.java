/*
 * Lists possible external storage roots: each writable entry directly under /storage other than
 * emulated and self, then the primary external storage path. Because that path is always appended,
 * the list is never empty.
 */
package com.renledex.loggerlibrary.logger.utils;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * SD卡路径工具类
 */
public class SdCardUtils {

    /**
     * 获取所有外部存储路径：先是可移除的SD卡(/storage下除emulated和self外的目录)，最后是内置存储
     */
    public static List<String> getAllExternalSdcardPath() {
        ArrayList<String> mPaths = new ArrayList<>();
        // listFiles returns null when /storage is missing or unreadable, and then only the primary
        // path is returned.
        File[] volumes = new File("/storage").listFiles();
        if (volumes != null) {
            for (File volume : volumes) {
                String name = volume.getName();
                if (!"emulated".equals(name) && !"self".equals(name) && volume.canWrite()) {
                    mPaths.add(volume.getAbsolutePath());
                }
            }
        }
        mPaths.add(getInnerSDCardPath());
        return mPaths;
    }

    /**
     * 获取内置SD卡路径
     */
    public static String getInnerSDCardPath() {
        return Environment.getExternalStorageDirectory().getPath();
    }
}
