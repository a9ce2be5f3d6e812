package com.valrovik.hongcangcouplet.net.http;

import android.content.Context;

import java.io.InputStream;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * 描述：
 * 注意：该子接口 关于okhttpclient的多种创建方式
 */
public interface IOkhttpClientSource {
    //最基本的okhttpclient
    OkHttpClient.Builder createBuilder();
    //带有拦截器的okhttpclient
    OkHttpClient.Builder createBuilder(Interceptor[] interceptors);
    //带有单个证书的okhttpclient
    OkHttpClient.Builder createSSLBuilder(InputStream certInputSteam);
    //带有拦截器和证书的okhttpclient
    OkHttpClient.Builder createSSLBuilder(Interceptor[] interceptors,InputStream certInputSteam);
    //带有拦截器和证书的数组的okhttpclient
    OkHttpClient.Builder createSSLBuilder(Interceptor[] interceptors,Context mContext,int[] certis);

}
