/*
 * Numeric result codes kept as interface constants, each explained by its own comment, so code can
 * compare a response code with a named value instead of a bare number.
 */
package com.daltano.ember.data.utils;

public interface ErrorCode {

    /**账号已经被注册*/
    int ACCOUNT_HAS_BEEN_REGISTERED=4;

    /**登录输入密码错误*/
    int PASSWORD_INPUT_ERROR_LOGIN =5;

    /**邮箱未激活*/
    int REGISTER_EMAIL_NOT_ACTIVATE=6;

    /**账号已经被删除*/
    int ACCOUNT_HAS_BEEN_DELETED= 8;

    /**访问令牌失效*/
    int ACCESS_TOKEN_IS_INVALID= 9;

    /**已经加入到该房屋*/
    int HAS_JOINED_THE_HOME= 11;

    /**此验证码已绑定其他网关*/
    int GATEWAY_CODE_HAS_ASSIGNED_BY_OTHER=31;

    /**此房屋已离线*/
    int HOME_HAS_OFFLINE=32;

    /**该邮箱在系统中未注册登录*/
    int ACCOUNT_EMAIL_NOT_FOUND_LOGIN =35;

    /**初次登录输入密码错误*/
    int PASSWORD_INPUT_ERROR_MODIFY =36;

    /**该邮箱在系统中未注册*/
    int ACCOUNT_EMAIL_NOT_FOUND_HELP =38;

    /**离线*/
    int RECEIVE_OFF_LINE=45;

    /**3.0网关已经绑定过了*/
    int GATEWAY_CODE_HAS_ASSIGNED_BY_SELF=50;

    int REPEAT_REQUEST=100;
}
