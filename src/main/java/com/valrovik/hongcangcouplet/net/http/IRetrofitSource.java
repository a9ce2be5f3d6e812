package com.valrovik.hongcangcouplet.net.http;

import android.content.Context;

import com.valrovik.hongcangcouplet.net.service.IHttpApiSource;

import java.io.InputStream;

import okhttp3.Interceptor;

/**
 * 描述：
 * 注意：关于retrofit的多种创建方式
 */
public interface IRetrofitSource {
    <T extends IHttpApiSource> T createHttpSource(Class<T> service);

    //最基本的retrofit
    CommonRetrofit createRetrofit();
    //带有拦截器的retrofit
    CommonRetrofit createRetrofit(Interceptor[] interceptors);
    //带有一个个证书的retrofit
    CommonRetrofit createRetrofit(InputStream certInputSteam);
    //带有证书和拦截器的retrofit
    CommonRetrofit createRetrofit(Interceptor[] interceptors,InputStream certInputSteam);
    //带有证书数组和拦截器数组的retrofit
    CommonRetrofit createRetrofit(Interceptor[] interceptors,Context mContext,int[] certis);
    //带有基础url的retrofit

    CommonRetrofit createRetrofitWithUrl(String url);
    //带有基础url和拦截器的retrofit
    CommonRetrofit createRetrofitWithUrl(String url,Interceptor[] interceptors);
    //带有基础url和证书流的retrofit
    CommonRetrofit createRetrofitWithUrl(String url,InputStream certInputSteam);
    //带有基础url、拦截器和证书流的retrofit
    CommonRetrofit createRetrofitWithUrl(String url,Interceptor[] interceptors,InputStream certInputSteam);
    //带有基础url、拦截器和证书数组的retrofit
    CommonRetrofit createRetrofitWithUrl(String url,Interceptor[] interceptors,Context mContext,int[] certis);
}
