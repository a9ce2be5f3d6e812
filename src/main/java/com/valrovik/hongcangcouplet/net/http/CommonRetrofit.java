/*
 * Provides one shared object that builds Retrofit clients and hands out API interfaces from the
 * client chosen last. Each createRetrofit or createRetrofitWithUrl variant asks
 * OkHttpClientManager for a configured OkHttp builder and builds a Retrofit with Gson conversion
 * and RxJava2 call adapters. It caches that Retrofit under a key for the variant, stores it in
 * mRetrofit and returns the singleton for chaining. createHttpSource then creates the service from
 * mRetrofit, so callers pick a variant first, as in
 * newInstance().createRetrofit().createHttpSource(api). Because mRetrofit is shared, another
 * variant call between those two steps changes which client the service uses.
 */
package com.valrovik.hongcangcouplet.net.http;

import android.content.Context;

import com.valrovik.hongcangcouplet.net.ApiConstant;
import com.valrovik.hongcangcouplet.net.service.IHttpApiSource;

import java.io.InputStream;
import java.util.HashMap;

import okhttp3.Interceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 描述：单例的模式
 */
public class CommonRetrofit implements IRetrofitSource {
    private static final String TAG = CommonRetrofit.class.getSimpleName();
    /**
     * Created on first use by newInstance and never reset in this class.
     */
    private static CommonRetrofit instance;

    //第三方的mRetrofit实例
    private Retrofit mRetrofit;
    /**
     * Source of every OkHttp builder, obtained once in the constructor.
     */
    private IOkhttpClientSource iOkhttpClientManager;

    /**
     * Keys are "Object_N" for variants on BASE_URL and "Object_N" plus the url for variants with a
     * custom url. Keys leave out interceptors and certificates, so the first arguments used for a
     * key are kept and later differing ones have no effect.
     */
    private  HashMap<String, Retrofit> stringRetrofitHashMap;

    /**
     * The outer check skips locking once the instance exists. The inner check stops two threads
     * that both saw null from each creating an instance.
     */
    public static CommonRetrofit newInstance() {
        if (instance == null) {
            synchronized (CommonRetrofit.class) {
                if (instance == null) {
                    instance = new CommonRetrofit();
                }
            }
        }
        return instance;
    }

    /**
     * Private, so instances come only from newInstance.
     */
    private CommonRetrofit() {
        iOkhttpClientManager = OkHttpClientManager.newInstance();
        stringRetrofitHashMap =new HashMap<>();
    }

    /**
     * 使用泛型创建对应的接口service,对应接口service的创建。
     * @param service
     * @param <T>
     * @return
     */
    private <T extends IHttpApiSource> T create(Class<T> service) {
        // Needs mRetrofit to have been set by an earlier createRetrofit or createRetrofitWithUrl
        // call; until then it is null.
        return mRetrofit.create(service);
    }


    /**
     * 创建service
     * 注意需要加以区分
     *
     * @param service
     * @param <T>
     * @return
     */
    @Override
    public  <T extends IHttpApiSource> T createHttpSource(Class<T> service) {
        return create(service);
    }

    /**
     * 创建一个默认的retrofit，只带baseurl的baseretrofit
     */
    @Override
    public CommonRetrofit createRetrofit() {
        // Example: the first call finds no "Object_1" entry, builds a client on BASE_URL and
        // stores it. A second call skips building and reuses that entry, so both callers share one
        // Retrofit and one OkHttp client.
        if (stringRetrofitHashMap.get("Object_1") == null) {
            mRetrofit = new Retrofit.Builder()
                    .client(iOkhttpClientManager.createBuilder().build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .baseUrl(ApiConstant.BASE_URL)
                    .build();
            stringRetrofitHashMap.put("Object_1", mRetrofit);
        }else{
            mRetrofit = stringRetrofitHashMap.get("Object_1");
        }
        // Returns the static instance rather than this; both refer to the same object once
        // newInstance has run.
        return instance;
    }

    /**
     * 创建一个带url(调用第三方的方法)的base的retrofit
     */
    @Override
    public CommonRetrofit createRetrofitWithUrl(String url) {
        // For url u the key is "Object_2" + u, so each distinct url gets its own client and
        // repeated calls with the same url reuse it. Retrofit's builder rejects a base url whose
        // path does not end in "/".
        if (stringRetrofitHashMap.get("Object_2" + url) == null) {
            mRetrofit = new Retrofit.Builder()
                    .client(iOkhttpClientManager.createBuilder().build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .baseUrl(url)
                    .build();
            stringRetrofitHashMap.put("Object_2" + url, mRetrofit);
        }else{
            mRetrofit = stringRetrofitHashMap.get("Object_2" + url);
        }
        return instance;
    }

    /**
     * 创建带拦截器的retrofit
     * @param interceptors
     * @return
     */
    @Override
    public CommonRetrofit createRetrofit(Interceptor[] interceptors) {
        // The interceptor array is used only when "Object_3" is first built. Later calls get that
        // client whatever array they pass.
        if (stringRetrofitHashMap.get("Object_3") == null) {
            mRetrofit = new Retrofit.Builder()
                    .client(iOkhttpClientManager.createBuilder(interceptors).build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .baseUrl(ApiConstant.BASE_URL)  //注意这个地方跟第三方的地址不同
                    .build();
            stringRetrofitHashMap.put("Object_3", mRetrofit);
        }else{
            mRetrofit = stringRetrofitHashMap.get("Object_3");
        }
        return instance;
    }

    /**
     * 具有网络拦截器和地址
     * @param url
     * @param interceptors
     * @return
     */
    @Override
    public CommonRetrofit createRetrofitWithUrl(String url, Interceptor[] interceptors) {
        // Cached per url; interceptors passed with an already cached url are not applied.
        if (stringRetrofitHashMap.get("Object_4" + url) == null) {
            mRetrofit = new Retrofit.Builder()
                    .client(iOkhttpClientManager.createBuilder(interceptors).build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .baseUrl(url)
                    .build();
            stringRetrofitHashMap.put("Object_4" + url, mRetrofit);
        }else{
            mRetrofit = stringRetrofitHashMap.get("Object_4" + url);
        }
        return instance;
    }

    /**
     * 创建只带证书的retrofit
     *
     * @param cretInputStream
     * @return
     */
    @Override
    public CommonRetrofit createRetrofit(InputStream cretInputStream) {
        // The certificate stream is handed to the builder only on the first build for "Object_5".
        // On later calls it is accepted but not used here.
        if (stringRetrofitHashMap.get("Object_5") == null) {
            mRetrofit = new Retrofit.Builder()
                    .client(iOkhttpClientManager.createSSLBuilder(cretInputStream).build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .baseUrl(ApiConstant.BASE_URL)
                    .build();
            stringRetrofitHashMap.put("Object_5", mRetrofit);
        }else{
            mRetrofit = stringRetrofitHashMap.get("Object_5");
        }
        return instance;
    }

    @Override
    public CommonRetrofit createRetrofitWithUrl(String url, InputStream cretInputStream) {
        // Keyed per url like the other url variants; the stream matters only on the first build
        // for that url.
        if (stringRetrofitHashMap.get("Object_6" + url) == null) {
            mRetrofit = new Retrofit.Builder()
                    .client(iOkhttpClientManager.createSSLBuilder(cretInputStream).build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .baseUrl(url)
                    .build();
            stringRetrofitHashMap.put("Object_6" + url, mRetrofit);
        }else{
            mRetrofit = stringRetrofitHashMap.get("Object_6" + url);
        }
        return instance;
    }

    @Override
    public CommonRetrofit createRetrofit(Interceptor[] interceptors, InputStream certInputSteam) {
        // After the first build, the "Object_7" entry is returned whatever interceptors and stream
        // are passed.
        if (stringRetrofitHashMap.get("Object_7") == null) {
            mRetrofit = new Retrofit.Builder()
                    .client(iOkhttpClientManager.createSSLBuilder(interceptors, certInputSteam).build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .baseUrl(ApiConstant.BASE_URL)
                    .build();
            stringRetrofitHashMap.put("Object_7", mRetrofit);
        }else{
            mRetrofit = stringRetrofitHashMap.get("Object_7");
        }
        return instance;
    }

    @Override
    public CommonRetrofit createRetrofitWithUrl(String url, Interceptor[] interceptors, InputStream certInputSteam) {
        // Combines a custom url, interceptors and one certificate stream, and caches per url under
        // "Object_8".
        if (stringRetrofitHashMap.get("Object_8" + url) == null) {
            mRetrofit = new Retrofit.Builder()
                    .client(iOkhttpClientManager.createSSLBuilder(interceptors, certInputSteam).build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .baseUrl(url)
                    .build();
            stringRetrofitHashMap.put("Object_8" + url, mRetrofit);
        }else{
            mRetrofit = stringRetrofitHashMap.get("Object_8" + url);
        }
        return instance;
    }

    /**
     * 多证书校验和拦截的相关的接口
     *
     * @param interceptors
     * @param mContext
     * @param certis
     * @return
     */
    @Override
    public CommonRetrofit createRetrofit(Interceptor[] interceptors, Context mContext, int[] certis) {
        // The context and the certis array go with the interceptors to createSSLBuilder, and the
        // result is cached under "Object_9" after the first call.
        if (stringRetrofitHashMap.get("Object_9") == null) {
            mRetrofit = new Retrofit.Builder()
                    .client(iOkhttpClientManager.createSSLBuilder(interceptors, mContext, certis).build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .baseUrl(ApiConstant.BASE_URL)
                    .build();
            stringRetrofitHashMap.put("Object_9", mRetrofit);
        }else{
            mRetrofit = stringRetrofitHashMap.get("Object_9");
        }
        return instance;
    }

    @Override
    public CommonRetrofit createRetrofitWithUrl(String url, Interceptor[] interceptors, Context mContext, int[] certis) {
        // Url variant of the certis form, cached per url under "Object_10", so a repeated url
        // returns the first client built for it.
        if (stringRetrofitHashMap.get("Object_10" + url) == null) {
        mRetrofit = new Retrofit.Builder()
                .client(iOkhttpClientManager.createSSLBuilder(interceptors, mContext, certis).build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(url)
                .build();
            stringRetrofitHashMap.put("Object_10" + url, mRetrofit);
        }else{
            mRetrofit = stringRetrofitHashMap.get("Object_10" + url);
        }
        return instance;
    }
}
