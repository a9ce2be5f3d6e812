/*
 * Encodes images as single-line Base64 strings, either from a file's raw bytes or from a bitmap
 * recompressed as JPEG.
 */
package com.valrovik.hongcangcouplet.utils;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 图片转 Base64 字符串（不换行），供上传时拼成 data URI
 */
public class Base64Utils {

    /**
     * 读取图片文件并编码，读取失败返回 null
     */
    public static String imageToBase64(String path) {
        try {
            // The file bytes are encoded unchanged, whatever the image format; NO_WRAP keeps the
            // result on one line.
            return Base64.encodeToString(FileUtils.toByteArray3(path), Base64.NO_WRAP);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 按 JPEG 压缩后编码
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 100 keeps the most detail at the cost of a larger output.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
