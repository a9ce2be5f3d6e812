/*
 * Declares the app's custom push-message permission string.
 */
package com.valrovik.hongcangcouplet;

/**
 * 自定义权限
 */
public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.valrovik.hongcangcouplet.permission.JPUSH_MESSAGE";
    }
}
