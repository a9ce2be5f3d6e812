/*
 * Closes each given Closeable in order and skips nulls; an IOException from one is printed and the
 * rest are still closed.
 */
package com.renledex.loggerlibrary.logger.utils;

import java.io.Closeable;
import java.io.IOException;

/**
 * 关闭流的工具类
 */
public class CloseUtils {

    /**
     * 关闭所有流，跳过null
     */
    public static void closeIO(Closeable... closeables) {
        for (Closeable closeable : closeables) {
            if (closeable == null) {
                continue;
            }
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
