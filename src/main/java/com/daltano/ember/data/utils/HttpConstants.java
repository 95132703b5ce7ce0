/*
 * Two fully qualified action strings, shared as interface constants.
 */
package com.daltano.ember.data.utils;

public interface HttpConstants {
     String ACTION_FOR_REFRESH_TOKEN_FAILURE ="com.daltano.ember.action.ACTION_FOR_REFRESH_TOKEN_FAILURE";
     String ACTION_FOR_ACCOUNT_HAS_BEEN_DELETED ="com.daltano.ember.action.ACTION_FOR_ACCOUNT_HAS_BEEN_DELETED";
}
