/*
 * Builds a cached network service: RxCache persists responses in the given directory using Gson,
 * and its implementation is wrapped in a JDK dynamic proxy whose handler moves returned
 * Observables onto background and main threads.
 */
package com.wm.machine.baselibrary.utils.net.core;

import io.rx_cache2.internal.RxCache;
import io.victoralbertos.jolyglot.GsonSpeaker;

import java.io.File;
import java.lang.reflect.Proxy;

/**
 * 网络缓存工具类
 */
public class NetCacheUtil {
    /**
     * 获取网络和缓存的对象实例
     *
     * @param file          缓存目录
     * @param cacheProvider 代理接口
     * @param <S>           类型
     * @return 封装Cache后的对象实例
     */
    @SuppressWarnings("unchecked")
    public static <S> S getCacheNet(File file, Class<S> cacheProvider) {
        // A null directory is rejected before any cache is built.
        if (file == null) {
            throw new IllegalArgumentException("file cant be null or arg is not file");
        }
        S cachedService = new RxCache.Builder()
                .persistence(file, new GsonSpeaker()).using(cacheProvider);
        return (S) Proxy.newProxyInstance(cacheProvider.getClassLoader(),
                new Class<?>[]{cacheProvider}, new NetInvocationHandler<>(cachedService));
    }


}
