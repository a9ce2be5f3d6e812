/*
 * Hands out OkHttp client builders with the same base setup, from one lazily created instance
 * reached through newInstance. Every builder gets a body-level logging network interceptor, retry
 * on connection failure, a 20-second connect timeout and a 60-second read timeout. The
 * interceptor-array variant also adds the caller's interceptors. The SSL variants first make one
 * of those plain builders, then set a socket factory that SSLSocketFactoryManager builds either
 * from a certificate stream or from a Context and int array. Builders are returned unbuilt, so
 * callers can still add settings before calling build.
 */
package com.valrovik.hongcangcouplet.net.http;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class OkHttpClientManager implements IOkhttpClientSource {
    private static final String TAG = OkHttpClientManager.class.getSimpleName();
    private static OkHttpClientManager instance = null;

    private OkHttpClientManager() {
    }

    /**
     * Creates the instance on the first call. The second null check inside the class lock stops
     * two threads that both saw null from each creating one.
     */
    public static OkHttpClientManager newInstance() {
        if (instance == null) {
            synchronized (OkHttpClientManager.class) {
                if (instance == null) {
                    instance = new OkHttpClientManager();
                }
            }
        }
        return instance;
    }

    @Override
    public OkHttpClient.Builder createBuilder() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        builder.addNetworkInterceptor(interceptor);
        builder.retryOnConnectionFailure(true);
        builder.connectTimeout(20L, TimeUnit.SECONDS);
        builder.readTimeout(60L, TimeUnit.SECONDS);
        return builder;
    }

    @Override
    public OkHttpClient.Builder createBuilder(Interceptor[] interceptors) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        builder.addNetworkInterceptor(interceptor);
        // A null array just skips the loop. Entries are added in array order as application
        // interceptors, which OkHttp runs before the network-level logging interceptor.
        if (interceptors != null) {
            for (Interceptor in : interceptors) {
                builder.addInterceptor(in);
            }
        }
        builder.retryOnConnectionFailure(true);
        builder.connectTimeout(20L, TimeUnit.SECONDS);
        builder.readTimeout(60L, TimeUnit.SECONDS);
        return builder;
    }

    @Override
    public OkHttpClient.Builder createSSLBuilder(InputStream cretInputStream) {
        // Starting from createBuilder keeps timeouts, retry and logging identical to the plain
        // builder, and only the socket factory is set on top.
        OkHttpClient.Builder mBuilder = createBuilder();
        mBuilder.sslSocketFactory(SSLSocketFactoryManager.getSSLSocketFactory(cretInputStream),
                SSLSocketFactoryManager.createTrustAllManager());
        return mBuilder;
    }

    @Override
    public OkHttpClient.Builder createSSLBuilder(Interceptor[] interceptors, InputStream certInputSteam) {
        OkHttpClient.Builder mBuilder = createBuilder(interceptors);
        mBuilder.sslSocketFactory(SSLSocketFactoryManager.getSSLSocketFactory(certInputSteam),
                SSLSocketFactoryManager.createTrustAllManager());
        return mBuilder;
    }

    @Override
    public OkHttpClient.Builder createSSLBuilder(Interceptor[] interceptors, Context mContext, int[] certis) {
        OkHttpClient.Builder mBuilder = createBuilder(interceptors);
        // Each checked failure from loading the certificates is wrapped in an unchecked
        // IllegalStateException. No builder is returned in that case, and callers need no throws
        // clause.
        try {
            mBuilder.sslSocketFactory(SSLSocketFactoryManager.getSSLSocketFactory(mContext, certis),
                    SSLSocketFactoryManager.createTrustAllManager());
        } catch (KeyStoreException e) {
            throw new IllegalStateException(e);
        } catch (CertificateException e) {
            throw new IllegalStateException(e);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        } catch (KeyManagementException e) {
            throw new IllegalStateException(e);
        }
        return mBuilder;
    }
}
