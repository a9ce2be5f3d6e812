/*
 * Decodes an image file downsampled by a power of two toward about 480 by 800 pixels, reading only
 * the image bounds first.
 */
package com.valrovik.hongcangcouplet.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 图片压缩工具类
 */
public class BitmapUtils {

    /* 压缩后的最大宽高 */
    private static final int MAX_WIDTH = 480;
    private static final int MAX_HEIGHT = 800;

    /**
     * 按采样率压缩像素后解码图片，解码失败返回 null
     */
    public static Bitmap compressPixel(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // The sample size doubles while the next halving would still reach the limit. For a 2000
        // by 3000 image: 1000 ≥ 480 gives 2, then 500 ≥ 480 gives 4, then 250 and 375 are both
        // under the limits, so it stops at 4 and decodes about 500 by 750.
        while (options.outWidth / (sampleSize * 2) >= MAX_WIDTH
                || options.outHeight / (sampleSize * 2) >= MAX_HEIGHT) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }
}
