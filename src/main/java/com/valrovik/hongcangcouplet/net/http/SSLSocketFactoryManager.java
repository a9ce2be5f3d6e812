/*
 * Builds an SSLSocketFactory whose TLS context uses the given certificates as its trust anchors,
 * read either from streams or from raw resources. Both public builders hand their streams to
 * create. create loads each X.509 certificate into a fresh, empty key store, then initialises a
 * trust manager factory and a TLS context from that store. Each stream is closed as soon as its
 * certificate is read, so callers must not reuse the streams afterwards.
 */
package com.valrovik.hongcangcouplet.net.http;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * 描述：用指定证书创建SSLSocketFactory
 */
public class SSLSocketFactoryManager {

    /**
     * 信任给定证书流中的证书
     */
    public static SSLSocketFactory getSSLSocketFactory(InputStream... certificates) {
        try {
            return create(certificates);
        } catch (Exception e) {
            // Every checked failure, such as bad certificate data, an unreadable stream or a
            // missing algorithm, is wrapped in an unchecked exception, so callers need no try
            // block; the raw-resource variant rethrows the checked exceptions instead.
            throw new IllegalStateException(e);
        }
    }

    /**
     * 信任raw资源中的证书
     */
    public static SSLSocketFactory getSSLSocketFactory(Context context, int[] certis) throws KeyStoreException,
            CertificateException, NoSuchAlgorithmException, IOException, KeyManagementException {
        // Opens one stream per resource id, in the same order as the ids; create closes them, so
        // this method does not.
        InputStream[] streams = new InputStream[certis.length];
        for (int i = 0; i < certis.length; i++) {
            streams[i] = context.getResources().openRawResource(certis[i]);
        }
        return create(streams);
    }

    private static SSLSocketFactory create(InputStream... certificates) throws KeyStoreException,
            CertificateException, NoSuchAlgorithmException, IOException, KeyManagementException {
        CertificateFactory factory = CertificateFactory.getInstance("X.509");
        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        // Loading with null gives an empty store, so only the supplied certificates end up as
        // trusted entries.
        keyStore.load(null);
        for (int i = 0; i < certificates.length; i++) {
            // The alias is the array index, such as "0" or "1", so every certificate gets its own
            // entry even if two of them are identical.
            keyStore.setCertificateEntry(String.valueOf(i), factory.generateCertificate(certificates[i]));
            certificates[i].close();
        }
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(keyStore);
        SSLContext sslContext = SSLContext.getInstance("TLS");
        // No key managers and the default randomness source are used, so the context checks the
        // server's certificate but presents no client certificate.
        sslContext.init(null, tmf.getTrustManagers(), null);
        return sslContext.getSocketFactory();
    }

    /**
     * 不校验证书链的TrustManager
     */
    public static X509TrustManager createTrustAllManager() {
        return new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        };
    }
}
