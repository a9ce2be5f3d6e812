/*
 * Measures and clears the app's internal cache directory and, when external storage is mounted,
 * its external cache directory too. Sizes are summed recursively and formatted in KB, MB or GB.
 * Clearing deletes each directory's children through CollectionTools.deleteFile and keeps the
 * directories themselves.
 */
package com.valrovik.hongcangcouplet.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 应用缓存（内部缓存目录和外部缓存目录）的大小统计与清除
 */
public class CacheManager {

    /**
     * 缓存总大小，如 "0KB"、"12KB"、"3.25MB"
     */
    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        // The external cache counts only while storage is mounted; getFolderSize also returns 0
        // for a null directory.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * 删除目录下的所有内容，目录本身保留
     */
    private static void deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            File[] children = dir.listFiles();
            if (children != null) {
                for (File child : children) {
                    CollectionTools.deleteFile(child);
                }
            }
        }
    }

    private static long getFolderSize(File file) {
        // A null or missing file counts as 0, so missing cache directories give "0KB".
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        // listFiles can return null on an I/O error, and that case is treated as an empty
        // directory.
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static String getFormatSize(long size) {
        double kiloByte = size / 1024d;
        if (kiloByte < 1024) {
            // Kilobytes are truncated, not rounded: 1536 bytes gives 1KB, and anything under 1024
            // bytes gives 0KB.
            return (long) kiloByte + "KB";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1024) {
            // Megabytes and gigabytes keep two decimals with half-up rounding; for example,
            // 3,407,872 bytes gives 3.25MB.
            return new BigDecimal(megaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        return new BigDecimal(megaByte / 1024).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
