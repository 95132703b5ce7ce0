/*
 * Holds constants for web-page and account extras under a prefix separate from AppConstant, the
 * two agreement types, the loading-state codes that CommonFormatCallBack passes to the view model,
 * and a click interval.
 */
package com.daltano.ember.commom.utils;

public class Constant {
    public static final String KEY_FOR_WEB_PAGE_TYPE = "com.xb.key.KEY_FOR_WEB_PAGE_TYPE";
    public static final String KEY_FOR_WEB_PAGE_URL = "com.xb.key.KEY_FOR_WEB_PAGE_URL";
    public static final String KEY_FOR_WEB_PAGE_TITLE = "com.xb.key.KEY_FOR_WEB_PAGE_TITLE";
    public static final String KEY_FOR_CLOSE_OTHER_PAGE = "com.xb.key.KEY_FOR_CLOSE_OTHER_PAGE";
    public static final String KEY_FOR_CREATE_ACCOUNT = "com.xb.key.KEY_FOR_CREATE_ACCOUNT";
    /**
     * These two are static but not final, so they can be reassigned at run time.
     */
    public static int PRIVACY_AGREEMENT = 1, USER_AGREEMENT = 2;
    //表示展示loading
    public static final int SHOW = 0, SUCCESSFUL = 1, FAILURE = 2, DISMISS = 3;
    public static final String GOOGLE_LOCATION_KEY_ENCODE = "YOUR_ENCODED_GOOGLE_API_KEY";
    public static final int CLICK_INTERVAL_TIME = 1000;
}
