/*
 * Wraps one SharedPreferences file for the whole app, named after the last segment of the package
 * name, behind static getters and setters. init must run first, since it stores the Context and
 * file name that getSp uses on every call. Besides generic typed put and get, it holds app
 * settings, tokens and a device UUID under fixed keys, and per-user gateway data under keys
 * suffixed with the id of the user from UserInfoUtils. All writes use apply, so they reach memory
 * at once and disk asynchronously.
 */
package com.daltano.ember.data.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.daltano.ember.data.entity.User;

import java.util.Map;
import java.util.UUID;

/**
 * 这是对sp数据工具类
 *
 */
public class SpUtils {
    private final static String SP_KEY_FOR_USER_HOME_LIST_GATEWAYS = "com.xb.sp.key.SP_KEY_FOR_USER_HOME_LIST_GATEWAYS";
    private final static String SP_KEY_FOR_USER_LAST_GATEWAY_ID = "com.xb.sp.key.SP_KEY_FOR_USER_LAST_GATEWAY_ID";

    private final static String SP_KEY_FOR_FIRST_LAUNCH = "com.xb.sp.SP_KEY_FOR_FIRST_LAUNCH";
    private final static String SP_KEY_FOR_PHONE_RANDOM_UUID = "com.xb.sp.SP_KEY_FOR_PHONE_RANDOM_UUID";
    private final static String SP_KEY_FOR_ACCESS_TOKEN = "com.xb.sp.SP_KEY_FOR_ACCESS_TOKEN";
    private final static String SP_KEY_FOR_REFRESH_TOKEN = "com.xb.sp.SP_KEY_FOR_REFRESH_TOKEN";
    private final static String SP_KEY_FOR_ACCOUNT = "com.xb.sp.SP_KEY_FOR_ACCOUNT";
    private final static String SP_KEY_FOR_ENVIRONMENT = "com.xb.sp.SP_KEY_FOR_ENVIRONMENT";


    /**
     * Set by init and used for every lookup; calling any accessor before init fails with a
     * NullPointerException.
     */
    private static Context spContent;
    private static String spFileName = "";

    /**
     * 初始化文件名
     */
    public static void init(Context context) {
        spContent = context;
        String packageName = context.getPackageName();
        String[] strings = packageName.split("\\.");
        // For a package such as com.example.app the file name is app.
        spFileName = strings[strings.length - 1];
    }

    /**
     * 创建SP文件
     *
     * @return sp
     */
    private static SharedPreferences getSp() {
        return spContent.getSharedPreferences(spFileName, Context.MODE_PRIVATE);
    }

    /**
     * 设置key value
     */
    public static void put(String key, Object value) {

        // Dispatches on the runtime type; any other type is stored as its toString text and reads
        // back only through getString, and a null value throws at toString.
        SharedPreferences.Editor edit = getSp().edit(); //得到编辑器

        if (value instanceof String) {
            edit.putString(key, (String) value);
        } else if (value instanceof Integer) {
            edit.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            edit.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            edit.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            edit.putLong(key, (Long) value);
        } else {
            edit.putString(key, value.toString());
        }
        edit.apply();
    }

    /**
     * 根据key 获得value
     *
     * @param defValue 默认值
     */
    public static int getInt(String key, int defValue) {

        return getSp().getInt(key, defValue);
    }

    /**
     * The int default is widened to long; a key written through put as an Integer is stored as an
     * int, and reading it here throws ClassCastException.
     */
    public static long getLong(String key, int defValue) {

        return getSp().getLong(key, defValue);
    }

    public static String getString(String key, String defValue) {

        return getSp().getString(key, defValue);
    }

    public static boolean getBoolean(String key, boolean defValue) {

        return getSp().getBoolean(key, defValue);
    }

    public static float getFloat(String key, float defValue) {

        return getSp().getFloat(key, defValue);
    }

    public static void remove(String key) {
        getSp().edit().remove(key).apply();
    }

    /**
     * 清理 SP
     */
    public static void clear() {
        // Removes every key in the file, including tokens, the first-launch flag and the device
        // UUID.
        getSp().edit().clear().apply();
    }

    /**
     * 判断是否存在某一个key
     *
     * @return is exist
     */
    public static boolean contains(String key) {
        return getSp().contains(key);
    }

    public static Map<String, ?> getAll() {
        return getSp().getAll();
    }


    //用户相关SP
    public static String getUserHomeListGateways() {
        User user = UserInfoUtils.getUser();
        // The user id is appended to the base key, so user 42 reads the base key followed by 42;
        // with no user the bare base key is used.
        String key = SP_KEY_FOR_USER_HOME_LIST_GATEWAYS + (user != null ? user.getId() : "");
        return getSp().getString(key, "");
    }

    public static void setUserHomeListGateways(String gateways) {
        User user = UserInfoUtils.getUser();
        String key = SP_KEY_FOR_USER_HOME_LIST_GATEWAYS + (user != null ? user.getId() : "");
        getSp().edit().putString(key, gateways).apply();
    }

    /**
     * 获取用户上次选择的网关id
     *
     * @return 网关id
     */
    public static String getUserLastGatewayId() {
        User user = UserInfoUtils.getUser();
        String key = SP_KEY_FOR_USER_LAST_GATEWAY_ID + (user != null ? user.getId() : "");
        return getSp().getString(key, "");
    }

    /**
     * 设置用户上次选择的网关id
     *
     * @param gatewayId 网关id
     */
    public static void setUserLastGatewayId(String gatewayId) {
        User user = UserInfoUtils.getUser();
        String key = SP_KEY_FOR_USER_LAST_GATEWAY_ID + (user != null ? user.getId() : "");
        getSp().edit().putString(key, gatewayId).apply();
    }

    public static boolean isFirstLaunch() {
        // Defaults to true until setFirstLaunch writes a value.
        return getSp().getBoolean(SP_KEY_FOR_FIRST_LAUNCH, true);
    }

    public static void setFirstLaunch(boolean isFirstLaunch) {
        getSp().edit().putBoolean(SP_KEY_FOR_FIRST_LAUNCH, isFirstLaunch).apply();
    }

    public static String getAccount() {
        return getSp().getString(SP_KEY_FOR_ACCOUNT, "");
    }

    public static void setAccount(String uuid) {
        getSp().edit().putString(SP_KEY_FOR_ACCOUNT, uuid).apply();
    }

    public static int getEnvType() {
        // Defaults to 4 when no environment has been saved.
        return getSp().getInt(SP_KEY_FOR_ENVIRONMENT, 4);
    }

    public static void setEnvType(int type) {
        getSp().edit().putInt(SP_KEY_FOR_ENVIRONMENT, type).apply();
    }

    public static void setAccessToken(String accessToken) {
        getSp().edit().putString(SP_KEY_FOR_ACCESS_TOKEN, accessToken).apply();
    }

    public static String getAccessToken() {
        return getSp().getString(SP_KEY_FOR_ACCESS_TOKEN, "");
    }

    public static void setRefreshToken(String refreshToken) {
        getSp().edit().putString(SP_KEY_FOR_REFRESH_TOKEN, refreshToken).apply();
    }

    public static String getRefreshToken() {
        return getSp().getString(SP_KEY_FOR_REFRESH_TOKEN, "");
    }

    public static String getPhoneUuid() {
        // Generated once and saved; later calls return the same value until the key is removed or
        // clear runs, after which a new one is created. apply makes the new value visible to the
        // next read at once.
        String uuid = getSp().getString(SP_KEY_FOR_PHONE_RANDOM_UUID, "");
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            getSp().edit().putString(SP_KEY_FOR_PHONE_RANDOM_UUID, uuid).apply();
        }
        return uuid;
    }


}
