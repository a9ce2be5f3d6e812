/*
 * Builds per-purpose folders under an app directory at the root of external storage, creating them
 * on demand. It also deletes single files or whole directory trees.
 */
package com.valrovik.hongcangcouplet.utils;

import android.os.Environment;

import java.io.File;

/**
 * 本地图片的存放路径和删除
 */
public class CollectionTools {

    /* SD 卡上本应用的目录 */
    private static final String APP_DIR = "hongcangcouplet";

    /**
     * 删除文件，或递归删除整个目录
     */
    public static void deleteFile(File file) {
        // Children are deleted first because a directory must be empty before its own delete can
        // succeed.
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        // The boolean result is ignored, so a file that cannot be deleted is left in place without
        // any signal.
        file.delete();
    }

    /**
     * 物品照片的存放目录
     */
    public static String getLocalGoodsPicPath() {
        return getAppDir("goodspic").getPath();
    }

    /**
     * 拍照和裁剪头像的文件路径
     */
    public static String headPortraitPath() {
        return new File(getAppDir("head"), "head_portrait.jpg").getPath();
    }

    private static File getAppDir(String name) {
        File dir = new File(new File(Environment.getExternalStorageDirectory(), APP_DIR), name);
        // Missing parent folders are created too; the same path is returned whether or not
        // creation worked.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
