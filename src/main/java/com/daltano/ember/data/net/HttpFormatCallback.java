/*
 * Turns Retrofit's callback for the app's envelope response (status, message, data) into typed
 * onSuccess and onFailure calls. The subclass's type argument is captured at construction and used
 * to parse the envelope's data into that type. Status 0 gives onSuccess. Other statuses either
 * schedule an account-deleted broadcast, start a token refresh followed by a replay of the same
 * call, or go to onFailure. Transport failures, HTTP errors and parse errors also end in
 * onFailure. The main-looper Handler is used only to delay the account-deleted broadcast.
 */
package com.daltano.ember.data.net;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.daltano.ember.data.R;
import com.daltano.ember.data.entity.User;
import com.daltano.ember.data.entity.UserToken;
import com.daltano.ember.data.mqtt.TBMqttManager;
import com.daltano.ember.data.utils.DataFactory;
import com.daltano.ember.data.utils.EnvUtils;
import com.daltano.ember.data.utils.ErrorCode;
import com.daltano.ember.data.utils.GsonFactory;
import com.daltano.ember.data.utils.IntentListDataManager;
import com.daltano.ember.data.utils.LogUtil;
import com.daltano.ember.data.utils.SpUtils;
import com.daltano.ember.data.utils.UserInfoUtils;
import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Http 回调封装
 * 包含：提取response中的data并格式化为对象、错误回调
 */
public abstract class HttpFormatCallback<T> implements Callback<HttpResponse> {

    /**
     * Target type for parsing data, read from the subclass's type argument; Object when the
     * subclass is raw.
     */
    private Type mType;
    private Handler handler;

    /**
     * The class is abstract, so it is always built as a subclass, usually anonymous; that subclass
     * is what keeps T readable after erasure.
     */
    public HttpFormatCallback() {
        handler = new Handler(Looper.getMainLooper());
        mType = getSuperclassTypeParameter(getClass());
    }

    /**
     * Every transport failure reports code -1 with the localized timeout text, whatever the real
     * cause; the exception text is only logged. HttpRequestManager.init must have set the context
     * first.
     */
    @Override
    public void onFailure(Call<HttpResponse> call, Throwable t) {
        String error = t.toString();
        onFailure(-1, HttpRequestManager.context.getResources().getString(R.string.load_time_out));
        LogUtil.e("okHttp", call.request().url().encodedPath() + "->request failed：\n"
                + "error code：-1" + "\n"
                + "error message：" + error);
    }

    @Override
    public void onResponse(Call<HttpResponse> call, Response<HttpResponse> response) {
        onFormatData(call, response);
    }

    /**
     * 数据正确时回调该方法，返回该http请求需要获得的数据
     *
     * @param data 实际需要参数
     */
    public abstract void onSuccess(T data);

    /**
     * 错误回调，检测错误码后可定制化处理方案
     *
     * @param errorCode    错误码
     * @param errorMessage 错误描述
     */
    public abstract void onFailure(int errorCode, String errorMessage);

    /**
     * Also receives any data parsed from an error response. By default it drops that data and
     * delegates to the two-argument form, so override it only when error payloads matter.
     */
    public void onFailure(T data,int errorCode, String errorMessage){
        onFailure(errorCode,errorMessage);
    }

    /**
     * Only the direct superclass is read. For new HttpFormatCallback<User>() {...} it is
     * HttpFormatCallback<User>, giving User. A raw subclass, or one whose direct parent is a plain
     * class, has a Class superclass and gets Object.
     */
    private Type getSuperclassTypeParameter(Class<?> subclass) {
        Type superclass = subclass.getGenericSuperclass();
        if (superclass instanceof Class) {
            return Object.class;
        }
        ParameterizedType parameterized = (ParameterizedType) superclass;
        return $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
    }

    /**
     * 格式化Http返回值并根据status回调指定方法
     */
    private void onFormatData(Call<HttpResponse> call, Response<HttpResponse> response) {
        // Any exception below ends in onFailure(-1, ""), including a JSON mismatch with mType or
        // an exception thrown from a subclass's onSuccess.
        try {

            //正确返回
            if (response.isSuccessful() && response.body() != null) {

                Object data = response.body().getData();
                T resultObject = null;
                // Data that is null, empty, or the literal string "[]" or "null" leaves
                // resultObject null, and onSuccess then receives null.
                if (data != null && !"".equals(data) && !"[]".equals(data) && !"null".equals(data)) {
                    //提取data值并根据格式化对象解析数据
                    String str = GsonFactory.getInstance().create().toJson(data);
                    // data arrives as a loosely typed Object, so it is written back to JSON and
                    // parsed again as mType.
                    resultObject = GsonFactory.getInstance().create().fromJson(str, mType);
                }
                //status = 0：数据正确, status != 0：数据错误
                if (response.body().getStatus() == 0) {
                    //正确回调
                    onSuccess(resultObject);
                    //打印返回内容：正常返回

                    if (resultObject == null) {
                        // onSuccess runs before this log, so if onSuccess throws, the log is
                        // skipped and the catch also calls onFailure.
                        LogUtil.i("okHttp", call.request().url().encodedPath() + "->response data：\n" + "empty");
                    } else {
                        LogUtil.i("okHttp", call.request().url().encodedPath() + "->response data：\n" + GsonFactory.getInstance().create().toJson(resultObject));
                    }

                } else {
                    //错误回调
                    int errorCode = response.body().getStatus();
                    // Keeps the last non-zero status in a shared static; nothing here clears it on
                    // success.
                    DataFactory.errorCode = errorCode;
                    String errorMessage = response.body().getMessage();
                    // For a deleted account the message goes into DataFactory and a broadcast is
                    // sent after 666 ms. Neither onSuccess nor onFailure is called for this
                    // request.
                    if (errorCode == ErrorCode.ACCOUNT_HAS_BEEN_DELETED) { //账号已经被删除或账号不存在
                        DataFactory.beDeletedRemind = errorMessage;
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent("com.daltano.ember.action.ACTION_FOR_ACCOUNT_HAS_BEEN_DELETED");
                                if (HttpRequestManager.context != null) {
                                    HttpRequestManager.context.sendBroadcast(intent);
                                }
                            }
                        }, 666);
                    } else {
                        // The failing call's path relative to the base URL decides whether it was
                        // the refresh call itself. Excluding that path keeps a rejected refresh
                        // from starting another refresh. If the URL does not start with
                        // EnvUtils.getEnvBaseUrl(), the full URL is tested instead.
                        String curApi = call.request().url().toString();
                        curApi = curApi.replace(EnvUtils.getEnvBaseUrl(), "");
                        if (errorCode == ErrorCode.ACCESS_TOKEN_IS_INVALID && !curApi.contains("appLogin/refreshAccessToken")) { //token过期
                            // For an expired token, the caller's callbacks wait until the refresh
                            // and the replay finish.
                            refreshTokenAndRequestAgain(call);
                        } else { //其他错误
                            onFailure(resultObject, errorCode, errorMessage);
                            LogUtil.e("okHttp",
                                    call.request().url().encodedPath() + "->response failed：\n"
                                            + "error code：" + errorCode + "\n"
                                            + "error message：" + errorMessage);
                        }
                    }
                }
                //错误返回
            } else {
                // Covers non-2xx responses and a 2xx with no body; the latter reports code 200
                // with its reason phrase.
                int errorCode = response.code();
                String errorMessage = response.message();
                onFailure(errorCode, errorMessage);
                LogUtil.e("okHttp",
                        call.request().url().encodedPath() + "->response failed：\n"
                                + "error code：" + errorCode + "\n"
                                + "error message：" + errorMessage);
            }
        } catch (Exception e) {
            //解析错误
            String error = e.getMessage();
            // Parse and callback errors carry an empty message, unlike transport failures, which
            // carry the timeout text.
            onFailure(-1, "");
            LogUtil.e("okHttp",
                    call.request().url().encodedPath() + "->parse error：\n" + error);
        }
    }

    /**
     * Refreshes with the stored refresh token and saves the new pair, then replays the original
     * call. The replay callback is raw, so it parses data only to Object. Its result is then
     * re-parsed into this callback's mType before onSuccess.
     */
    private void refreshTokenAndRequestAgain(Call<HttpResponse> call) {
        HttpRequestManager.refreshToken(new HttpFormatCallback<UserToken>() {
            @Override
            public void onSuccess(UserToken object) {
                // The tokens are stored before the replay because requestAgain reads the access
                // token from SpUtils when it rebuilds the call.
                SpUtils.setAccessToken(object.getToken());
                SpUtils.setRefreshToken(object.getRefresh_token());
                HttpRequestManager.requestAgain(call, new HttpFormatCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        // A replay with null data reaches the outer onSuccess as null, as a first
                        // reply does ("null" parses back to null).
                        //提取data值
                        String str = GsonFactory.getInstance().create().toJson(o);
                        Object resultObject = GsonFactory.getInstance().create().fromJson(str, HttpFormatCallback.this.mType);
                        // The caller's onSuccess runs first; the MQTT connection is renewed only
                        // after a successful replay, not right after the refresh.
                        HttpFormatCallback.this.onSuccess((T) resultObject);
                        //token更新后重新获取mqtt连接
                        TBMqttManager.getInstance().onTokenUpdate();
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                        HttpFormatCallback.this.onFailure(errorCode, errorMessage);
                    }
                });
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                // A failed refresh logs the user out locally: both tokens are cleared, the cached
                // user is removed (so hasLogin turns false), lists and MQTT are released, and a
                // broadcast is sent. The original caller's onFailure is never called.
                SpUtils.setAccessToken("");
                SpUtils.setRefreshToken("");
                UserInfoUtils.setUser(null);
                IntentListDataManager.getInstance().releaseAll();
                //清除mqtt相关操作
                TBMqttManager.getInstance().release();
                Intent intent = new Intent("com.daltano.ember.action.ACTION_FOR_REFRESH_TOKEN_FAILURE");
                if (HttpRequestManager.context != null) {
                    HttpRequestManager.context.sendBroadcast(intent);
                }
            }
        });
    }

    /**
     * Sends a user/selectUser GET and ignores its result. Because the reply takes the normal path,
     * an expired token there starts the refresh and replay, which renews the MQTT token on
     * success. A second call within one second is refused by the duplicate filter.
     */
    public static void refreshTokenForMqtt() {
        HttpRequestManager.getRequest("user/selectUser", new HashMap(), new HttpFormatCallback<User>() {

            @Override
            public void onSuccess(User object) {

            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {

            }
        });
    }
}
