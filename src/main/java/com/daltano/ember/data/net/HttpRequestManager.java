/*
 * Holds one shared Retrofit instance and sends every app request through it, attaching the stored
 * access token as the Authorization header. getRequest sends a map as query parameters, and
 * postRequest sends a map or object as a JSON body. init must run first: until then each request
 * is refused through callBack.onFailure with ErrorCode.REPEAT_REQUEST. A one-second filter
 * compares each path with the last one sent, except for a fixed whitelist. requestAgain and
 * refreshToken serve HttpFormatCallback's token-refresh path and skip the filter.
 */
package com.daltano.ember.data.net;

import android.app.Application;
import android.text.TextUtils;

import com.daltano.ember.data.utils.EnvUtils;
import com.daltano.ember.data.utils.ErrorCode;
import com.daltano.ember.data.utils.GsonFactory;
import com.daltano.ember.data.utils.LogUtil;
import com.daltano.ember.data.utils.SpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * 网络请求统一管理、统一回收
 */
public class HttpRequestManager {
    private static Retrofit retrofit;
    /**
     * Set by init; HttpFormatCallback reads it for resources and broadcasts.
     */
    public static Application context;
    //记录上一次请求信息,用于过滤短时间内的重复请求
    private static String lastRequestUrl = "";
    private static long lastRequestMillsTime;

    /**
     * Only the first successful init builds Retrofit. Later calls only replace context, and their
     * base URL and debug flag are ignored.
     */
    public static void init(final Application application, String baseUrl, boolean isDebug) {
        context = application;
        if (null == retrofit) {
            synchronized (Retrofit.class) {
                // The second check inside the lock keeps two racing callers from both building a
                // client.
                if (null == retrofit) {
                    retrofit = RetrofitFactory.getInstance()
                            .baseUrl(baseUrl)
                            .numberNoChange()//不改变数字格式
                            .create(application,isDebug);
                }
            }
        }
    }

    /**
     * Also sets the date pattern and decimal digits on GsonFactory.getInstance() before create, so
     * the converter's Gson picks them up.
     */
    public static void init(final Application application, String baseUrl, String dateFormat, int decimalFormat, boolean isDebug) {
        context = application;
        if (null == retrofit) {
            synchronized (Retrofit.class) {
                if (null == retrofit) {
                    retrofit = RetrofitFactory.getInstance()
                            .baseUrl(baseUrl)
                            .numberNoChange()//不改变数字格式
                            .dateFormat(dateFormat)
                            .decimalFormat(decimalFormat)
                            .create(application,isDebug);
                }
            }
        }
    }

    /**
     * Rebuilds from the current instance with a new base URL and does nothing before init. Paths
     * are later recovered by removing EnvUtils.getEnvBaseUrl() from full URLs; a different base
     * URL leaves those URLs whole.
     */
    public static void setBaseUrl(String baseUrl) {
        if(retrofit != null){
            retrofit = retrofit.newBuilder()
                    .baseUrl(baseUrl)
                    .build();
        }
    }

    /**
     * Only the path is compared; query parameters and bodies are ignored. For example, the same
     * path sent at 0 ms and again at 400 ms has the second refused, while at 1200 ms it passes.
     * Whitelisted fragments are matched by contains, so any path containing zones/polling is never
     * refused.
     */
    private static boolean isRepeatRequest(String restApi) {
        final String ADD_ALL_HOME = "protocol/url";
        final String GET_TH_DATA = "zones/polling";//调节器数据轮询
        final String DISABLE_BOOST = "zones/cancelBoost";//cancel boost
        final String CHANGE_REMINDER = "user/pushNotification";
        final String CHANGE_FROST = "homes/changeFrostProtection";//防冰开关
        final String IS_REPEAT_FRIEND_OPERATION = "user/changRole";
        final String CHANGE_FRIENDS_PERMISSION = "user/changAccess";//修改朋友权限
        final String IS_REPEAT_PUSH_OPERATION = "user/updateNotificationSettings";//修改通知设置
        //屏蔽白名单内的请求
        boolean needCheck = !restApi.contains(ADD_ALL_HOME)
                && !restApi.contains(GET_TH_DATA)
                && !restApi.contains(DISABLE_BOOST)
                && !restApi.contains(CHANGE_REMINDER)
                && !restApi.contains(CHANGE_FROST)
                && !restApi.contains(IS_REPEAT_FRIEND_OPERATION)
                && !restApi.contains(CHANGE_FRIENDS_PERMISSION)
                && !restApi.contains(IS_REPEAT_PUSH_OPERATION);
        // Nothing can be refused before the first request has recorded a path and time.
        boolean isCheck = !TextUtils.isEmpty(restApi) && !TextUtils.isEmpty(lastRequestUrl) && lastRequestMillsTime > 0 && needCheck;
        if (isCheck) {
            //1秒内的相同请求视为重复请求
            return restApi.equals(lastRequestUrl) && System.currentTimeMillis() - lastRequestMillsTime <= 1000;
        } else {
            return false;
        }
    }

    /**
     * The access token is read at send time, so a token saved just before is used.
     */
    public static void getRequest(String restApi,Map map, final HttpFormatCallback callBack) {
        if (retrofit != null && !isRepeatRequest(restApi)) {
            Call<HttpResponse> call = retrofit.create(HttpService.class).netDataRequest(restApi, map, SpUtils.getAccessToken());
            LogUtil.i("okHttp", "请求地址：" + retrofit.baseUrl().url().toString() + restApi );
            LogUtil.i("okHttp", "accessToken：" + (TextUtils.isEmpty(SpUtils.getAccessToken()) ? "empty" : "******"));
            LogUtil.i("okHttp", "请求参数为：" + GsonFactory.getInstance().create().toJson(map));
            call.enqueue(callBack);
            // Recorded only after enqueue, for every request sent, including whitelisted ones.
            lastRequestUrl = restApi;
            lastRequestMillsTime = System.currentTimeMillis();
        } else {
            LogUtil.i("okHttp", retrofit == null ? "retrofit为空！" : restApi + "重复请求");
            // A refusal is synchronous: onFailure runs on the caller's thread before this method
            // returns.
            callBack.onFailure(ErrorCode.REPEAT_REQUEST,"Repeated request");
        }
    }

    /**
     * The map is serialized with the shared Gson into a JSON body.
     */
    public static void postRequest(String restApi, Map map, HttpFormatCallback callBack) {
        if (retrofit != null && !isRepeatRequest(restApi)) {
            MediaType contentType = MediaType.parse("application/json; charset=utf-8");
            RequestBody body = RequestBody.create(contentType, GsonFactory.getInstance().create().toJson(map));
            Call<HttpResponse> call = retrofit.create(HttpService.class).netDataRequest(restApi, body, SpUtils.getAccessToken());
            LogUtil.i("okHttp", "请求地址：" + retrofit.baseUrl().url().toString() + restApi );
            LogUtil.i("okHttp", "accessToken：" + (TextUtils.isEmpty(SpUtils.getAccessToken()) ? "empty" : "******"));
            LogUtil.i("okHttp", "请求参数为：" + GsonFactory.getInstance().create().toJson(map));
            call.enqueue(callBack);
            lastRequestUrl = restApi;
            lastRequestMillsTime = System.currentTimeMillis();
        } else {
            LogUtil.i("okHttp", retrofit == null ? "retrofit为空！" : restApi + "重复请求");
            callBack.onFailure(ErrorCode.REPEAT_REQUEST,"Repeated request");
        }
    }

    /**
     * Same as the map form, but any object is serialized as the body.
     */
    public static void postRequest(String restApi, Object object, HttpFormatCallback callBack) {
        if (retrofit != null && !isRepeatRequest(restApi)) {
            MediaType contentType = MediaType.parse("application/json; charset=utf-8");
            RequestBody body = RequestBody.create(contentType, GsonFactory.getInstance().create().toJson(object));
            Call<HttpResponse> call = retrofit.create(HttpService.class).netDataRequest(restApi, body, SpUtils.getAccessToken());
            LogUtil.i("okHttp", "请求地址：" + retrofit.baseUrl().url().toString() + restApi );
            LogUtil.i("okHttp", "accessToken：" + (TextUtils.isEmpty(SpUtils.getAccessToken()) ? "empty" : "******"));
            LogUtil.i("okHttp", "请求参数为：" + GsonFactory.getInstance().create().toJson(object));
            call.enqueue(callBack);
            lastRequestUrl = restApi;
            lastRequestMillsTime = System.currentTimeMillis();
        } else {
            LogUtil.i("okHttp", retrofit == null ? "retrofit为空！" : restApi + "重复请求");
            callBack.onFailure(ErrorCode.REPEAT_REQUEST,"Repeated request");
        }
    }

    /**
     * Rebuilds the call on the same path with the current stored token, skipping the duplicate
     * filter and leaving the last-request record untouched. A null request, or a method other than
     * GET or POST, returns silently and the callback never fires.
     */
    static void requestAgain(Call<HttpResponse> call, final HttpFormatCallback callBack) {
        Request request = call.request();
        if (request == null) return;
        String method = request.method().toUpperCase();
        String curApi = request.url().toString();
        // For example, a request to the base URL plus zones/polling becomes zones/polling.
        curApi = curApi.replace(EnvUtils.getEnvBaseUrl(), "");
        Call<HttpResponse> cuCall = null;
        HttpService httpService = retrofit.create(HttpService.class);
        if ("GET".equals(method.toUpperCase())) {
            cuCall = httpService.netDataRequest(curApi, new HashMap(), SpUtils.getAccessToken());
        } else if ("POST".equals(method.toUpperCase())) {
            cuCall = httpService.netDataRequest(curApi, call.request().body(), SpUtils.getAccessToken());
        }
        if (cuCall == null) return;
        cuCall.enqueue(callBack);
    }

    /**
     * Sends a GET to appLogin/refreshAccessToken with the refresh token, not the access token, in
     * the Authorization header. Before init it only logs and returns, so the callback never runs.
     */
    static void refreshToken(final HttpFormatCallback callBack) {
        if (retrofit == null) {
            LogUtil.i("okHttp", "retrofit为空！");
            return;
        }
        String curApi = "appLogin/refreshAccessToken";
        HttpService httpService = retrofit.create(HttpService.class);
        Map<String, Object> param = new HashMap<>();
        Call<HttpResponse> tokenCall = httpService.netDataRequest(curApi, param, SpUtils.getRefreshToken());
        LogUtil.i("okHttp", "请求地址：" + retrofit.baseUrl().url().toString() + curApi);
        LogUtil.i("okHttp", "refreshToken为：" + (TextUtils.isEmpty(SpUtils.getRefreshToken()) ? "empty" : "******"));
        LogUtil.i("okHttp", "请求参数为：" + GsonFactory.getInstance().create().toJson(param));
        tokenCall.enqueue(callBack);
    }
}
