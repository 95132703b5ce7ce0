/*
 * Declares one generic endpoint in two forms, GET with query parameters and POST with a prebuilt
 * body. The API path is substituted without escaping, so paths such as zones/polling keep their
 * slashes, and the token travels in the Authorization header.
 */
package com.daltano.ember.data.net;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * 网络请求相关接口集合
 */
public interface HttpService {

    /**
     * @param method     API
     * @param parameters 参数
     * @param token      token
     */
    @GET("{api}")
    Call<HttpResponse> netDataRequest(@Path(value = "api", encoded = true) String method,
                                      @QueryMap Map<String, Object> parameters,
                                      @Header("Authorization") String token);

    @POST("{api}")
    Call<HttpResponse> netDataRequest(@Path(value = "api", encoded = true) String method,
                                      @Body RequestBody params,
                                      @Header("Authorization") String token);
}
