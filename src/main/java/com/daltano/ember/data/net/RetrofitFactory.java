/*
 * Builds the app's Retrofit client through fluent setup calls followed by create. create builds an
 * OkHttp client with body-level logging, 20-second timeouts, a 10 MB cache in the external cache
 * directory and SSLContextUtils' SSL setup, then attaches a Gson converter. Only the base URL is
 * kept on this object. The format options go straight into GsonFactory.getInstance(), so they must
 * be set before create for the converter to use them.
 */
package com.daltano.ember.data.net;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.daltano.ember.data.utils.GsonFactory;
import com.daltano.ember.data.utils.SSLContextUtils;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 创建工厂
 */

public class RetrofitFactory {
    // 默认请求时长
    private final int defaultTimeoutSeconds = 20;
    // 默认缓存区域大小
    private final int cacheSize = 10 * 1024 * 1024;
    // 基础地址
    private String baseUrl;

    private static RetrofitFactory retrofitFactory;

    private RetrofitFactory() {
    }

    public static RetrofitFactory getInstance() {
        if (null == retrofitFactory) {
            synchronized (RetrofitFactory.class) {
                if (null == retrofitFactory) {
                    retrofitFactory = new RetrofitFactory();
                }
            }
        }
        return new RetrofitFactory();
    }

    /**
     * 创建Retrofit
     *
     * @return Retrofit
     */
    public Retrofit create(final Context context, final boolean isDebug) {
        // 想展示的log格式
        PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .tag("http") // optional
                .build();
        // 添加log
        com.orhanobut.logger.Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy) {
            // Every priority and tag passes through this adapter.
            @Override
            public boolean isLoggable(int priority, String tag) {
                return true;
            }
        });
        // log打印级别
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                // The interceptor always captures full bodies; isDebug only decides whether they
                // reach Logcat.
                if (isDebug) {
                    Log.i("http", message);
                }
            }
        });
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        // okhttp
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(loggingInterceptor)
                .connectTimeout(defaultTimeoutSeconds, TimeUnit.SECONDS)
                .writeTimeout(defaultTimeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(defaultTimeoutSeconds, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true);

        // With no external cache directory available, the client is built without a cache.
        if (context.getExternalCacheDir() != null) {
            builder.cache(getCache(context.getExternalCacheDir().getAbsolutePath()));
        }

        // SSL配置
        SSLContextUtils.setSSLContext(context, builder, true);

        // 设置BaseUrl
        if (!TextUtils.isEmpty(baseUrl)) {
            // A missing base URL only prints a stack trace and returns null, so
            // HttpRequestManager's retrofit stays null and a later init can try again.
            return new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(builder.build())
                    .addConverterFactory(GsonConverterFactory.create(GsonFactory.getInstance().create()))
                    .build();
        } else {
            try {
                throw new Exception("Must need a base url!");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * An empty path gives no cache; otherwise the directory is created if needed and capped at
     * cacheSize.
     */
    private Cache getCache(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        File cacheFile = new File(path);
        if (!cacheFile.exists()) {
            cacheFile.mkdirs();
        }
        return new Cache(cacheFile, cacheSize);
    }


    public RetrofitFactory baseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    /**
     * An empty pattern leaves GsonFactory's current date format unchanged.
     */
    public RetrofitFactory dateFormat(String dateFormat) {
        if (TextUtils.isEmpty(dateFormat)) {
            return this;
        }
        GsonFactory.getInstance().dateFormat(dateFormat);
        return this;
    }

    public RetrofitFactory decimalFormat(int fractionDigits) {
        GsonFactory.getInstance().decimalFormat(fractionDigits);
        return this;
    }

    public RetrofitFactory numberNoChange() {
        GsonFactory.getInstance().numberNoChange();
        return this;
    }
}
