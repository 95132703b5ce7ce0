/*
 * Configures TLS for HTTPS connections. handleSSLHandshake replaces the process-wide
 * HttpsURLConnection defaults, while setSSLContext configures an OkHttp client builder in one of
 * two ways chosen by verifyCertificate. With verification on, the socket factory and trust manager
 * both come from a BKS keystore in the raw trust resource, and each loads it separately through
 * loadTrustKeyStore. With verification off, the builder gets the trust manager from
 * getX509TrustManager and a hostname verifier that returns true for every host.
 */
package com.daltano.ember.data.utils;

import android.content.Context;
import android.util.Log;

import com.daltano.ember.data.R;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

public class SSLContextUtils {
    public static void handleSSLHandshake() {
        try {
            // Initialising with null key and trust managers makes the context use the platform
            // defaults for both.
            SSLContext sc = SSLContext.getInstance("SSL");
            sc.init(null, null, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
            final HostnameVerifier defaultVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
            // The installed verifier passes every call on to whichever verifier was the default
            // before this method ran.
            HttpsURLConnection.setDefaultHostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession session) {
                    return defaultVerifier.verify(hostname, session);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setSSLContext(Context c,
                                     OkHttpClient.Builder builder, boolean verifyCertificate) {
        X509TrustManager trustManager = null;
        if (!verifyCertificate) {
            try {
                trustManager = getX509TrustManager();
                // The same trust manager instance is passed both to the context and to the
                // builder, so the two agree.
                SSLContext sc = SSLContext.getInstance("TLS");
                sc.init(null, new TrustManager[]{trustManager}, new SecureRandom());
                builder.sslSocketFactory(sc.getSocketFactory(), trustManager);
                //不验证主机名
                builder.hostnameVerifier(new HostnameVerifier() {
                    @Override
                    public boolean verify(String hostname, SSLSession session) {
                        return true;
                    }
                });
            } catch (Exception e) {
                // Any failure is only printed, leaving the builder with the TLS settings it had
                // before.
                e.printStackTrace();
            }
        } else {
            // Each helper loads the keystore on its own and returns null, after logging, when it
            // cannot be read.
            builder.sslSocketFactory(getSSLSocketFactory(c), getKeyStoreTrustManager(c));
        }
    }

    /**
     * Reads the BKS keystore from the raw trust resource with a fixed password; the stream is
     * closed in finally even when loading throws, and the exception propagates to the caller.
     */
    private static KeyStore loadTrustKeyStore(Context c) throws Exception {
        //使用Bouncy Castle密钥库格式
        KeyStore keyStore = KeyStore.getInstance("BKS");
        //用本地证书初始化本地密钥库
        InputStream trustInputStream = c.getResources().openRawResource(R.raw.trust);
        try {
            keyStore.load(trustInputStream, "201890678330787".toCharArray());
        } finally {
            trustInputStream.close();
        }
        return keyStore;
    }

    /**
     * Returns the first X509TrustManager the factory builds over the local keystore, or null when
     * none is found or loading fails.
     */
    private static X509TrustManager getKeyStoreTrustManager(Context c) {
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(loadTrustKeyStore(c));
            for (TrustManager tm : trustManagerFactory.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    return (X509TrustManager) tm;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("okHttp", "verify certificate error：" + e.getMessage());
        }
        return null;
    }

    /**
     * The context trusts only what the local keystore holds, presents no client key and uses the
     * default random source; null is returned when no TLS context can be obtained.
     */
    private static SSLSocketFactory getSSLSocketFactory(Context c) {
        javax.net.ssl.SSLContext sslContext = null;
        SSLSocketFactory ssfFactory = null;
        try {
            //使用TLS协议
            sslContext = javax.net.ssl.SSLContext.getInstance("TLS");
            //使用默认的证书管理器
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            //加载本地密钥库
            KeyStore keyStore = loadTrustKeyStore(c);
            //初始化证书管理器
            trustManagerFactory.init(keyStore);
            //初始化安全套接字协议上下文
            sslContext.init(null, trustManagerFactory.getTrustManagers(), null);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("okHttp", "verify certificate error：" + e.getMessage());
        }
        if (sslContext != null) {
            ssfFactory = sslContext.getSocketFactory();
        }
        return ssfFactory;
    }

    private static X509TrustManager getX509TrustManager() {
        X509TrustManager trustManager = null;
        trustManager = new X509TrustManager() {
            @Override
            public void checkClientTrusted(
                    X509Certificate[] chain,
                    String authType) throws CertificateException {
            }

            @Override
            public void checkServerTrusted(
                    X509Certificate[] chain,
                    String authType) throws CertificateException {
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        };
        return trustManager;
    }
}
