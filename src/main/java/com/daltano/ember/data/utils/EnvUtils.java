/*
 * Holds the selected backend environment, stores it through SpUtils, and looks up the matching
 * base URL in string resources.
 */
package com.daltano.ember.data.utils;

import android.app.Application;

import com.daltano.ember.data.R;

public class EnvUtils {
    public static final int DEVELOP_BASE_ENV = 1; //开发测试环境
    public static final int TEST_BASE_ENV = 2; //测试环境
    public static final int EUROPE_TEST_BASE_ENV = 3;// 欧洲地址
    public static final int OFFICIAL_BASE_ENV = 4; //正式环境
    private static Application application;
    private static int currentEnv = EUROPE_TEST_BASE_ENV;

    /**
     * Must run before getEnvBaseUrl or setEnv, because both use the stored application; setEnv
     * passes on whatever application was saved here.
     */
    public static void init(Application application, int env) {
        EnvUtils.application = application;
        SpUtils.setEnvType(env);
        currentEnv = env;
    }

    public static void setEnv(int env) {
        init(application, env);
    }

    public static int getCurrentEnv() {
        return currentEnv;
    }

    /**
     * Reads the type stored in SpUtils, not currentEnv. Any value outside the three cases keeps
     * the develop URL, and DEVELOP_BASE_ENV falls into that default as well.
     */
    public static String getEnvBaseUrl() {
        int env = SpUtils.getEnvType();
        String baseUrl = application.getResources().getString(R.string.develop_base_url);
        switch (env) {
            case TEST_BASE_ENV:
                baseUrl = application.getResources().getString(R.string.test_base_url);
                break;
            case EUROPE_TEST_BASE_ENV:
                baseUrl = application.getResources().getString(R.string.europe_test_base_url);
                break;
            case OFFICIAL_BASE_ENV:
                baseUrl = application.getResources().getString(R.string.official_base_url);
                break;
        }

        return baseUrl;
    }
}
