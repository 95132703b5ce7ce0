package com.daltano.ember.data.entity;

/**
 * The tokens returned by appLogin/login and appLogin/refreshAccessToken.
 */
public class UserToken extends BaseEntity {
    private String token;
    private String refresh_token;

    public String getToken() {
        return token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }
}
