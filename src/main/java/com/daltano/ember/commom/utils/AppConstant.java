/*
 * Holds constants shared across the app: the two ends of the temperature range, small int codes
 * for schedule saving, back actions, device types and home-entry modes, and string names for
 * intent actions and extra keys. Each name carries the com.daltano.ember.action or
 * com.daltano.ember.key prefix. As interface fields, all of them are implicitly public static
 * final.
 */
package com.daltano.ember.commom.utils;

public interface AppConstant {
    double MAX_TEMPERATURE = 35.0, MIN_TEMPERATURE = 5.0;//最大，最小温度
    /**
     * Flags with the values 1 for copy and 0 for save only.
     */
    int COPY_SCHEDULE = 1, ONLY_SAVE_SCHEDULE = 0;
    int GO_BACK = 2, SET_BACK = 3;
    /**
     * Device type codes start at 1, so 0 is not one of them.
     */
    int DEVICE_TYPE_PS = 1, DEVICE_TYPE_TS = 2, DEVICE_TYPE_TS_5G = 3;
    int TYPE_ADD_FIRST_HOME = 1, TYPE_ADD_HOME_AGAIN = 2, TYPE_FROM_HOME_SETTING = 3;

    /**
     * Each action string is distinct; a sender and a receiver must use the same constant to match.
     */
    String ACTION_FOR_FROM_SETTING = "com.daltano.ember.action.ACTION_FOR_FROM_SETTING";
    String ACTION_FOR_FROM_DEVICE = "com.daltano.ember.action.ACTION_FOR_FROM_DEVICE";
    String ACTION_FOR_NO_NETWORK = "com.daltano.ember.action.ACTION_FOR_NO_NETWORK";
    String ACTION_FOR_WIFI_SET_UP = "com.daltano.ember.action.ACTION_FOR_WIFI_SET_UP";
    String ACTION_FOR_IS_INSTALLER = "com.daltano.ember.action.ACTION_FOR_IS_INSTALLER";
    String ACTION_FOR_IS_HOME_OWNER = "com.daltano.ember.action.ACTION_FOR_IS_HOME_OWNER";
    String ACTION_FOR_NO_ZONE = "com.daltano.ember.action.ACTION_FOR_NO_ZONE";
    String ACTION_FOR_RECEIVE_OFF_LINE = "com.daltano.ember.action.ACTION_FOR_RECEIVE_OFF_LINE";
    String ACTION_FOR_GATEWAY_CODE = "com.daltano.ember.action.ACTION_FOR_GATEWAY_CODE";

    String ACTION_FOR_HOME_OFF_LINE = "com.daltano.ember.action.ACTION_FOR_HOME_OFF_LINE";

    /**
     * Extra keys share this prefix; each one names a single value carried between screens.
     */
    String KEY_FOR_DEVICE_TYPE = "com.daltano.ember.key.KEY_FOR_DEVICE_TYPE";
    String KEY_FOR_ENTER_FROM_TYPE = "com.daltano.ember.key.KEY_FOR_ENTER_FROM_TYPE";
    String KEY_FOR_LOGIN_EMAIL = "com.daltano.ember.key.KEY_FOR_LOGIN_EMAIL";
    String KEY_FOR_BAR_CODE_NUMBER = "com.daltano.ember.key.KEY_FOR_BAR_CODE_NUMBER";
    String KEY_FOR_TUTORIALS = "com.daltano.ember.key.KEY_FOR_TUTORIALS";
    String KEY_FOR_VIDEOS = "com.daltano.ember.key.KEY_FOR_VIDEOS";
    String KEY_FOR_VIDEO_PLAY_INDEX = "com.daltano.ember.key.KEY_FOR_VIDEO_PLAY_INDEX";
    String KEY_FOR_ALL_ZONE_LIST = "com.daltano.ember.key.KEY_FOR_ALL_ZONE_LIST";
    String KEY_FOR_ZONE = "com.daltano.ember.key.KEY_FOR_ZONE";
    String KEY_FOR_ZONE_ARGUMENTS = "com.daltano.ember.key.KEY_FOR_ZONE_ARGUMENTS";
    String KEY_FOR_SELECT_ZONE_POSITION = "com.daltano.ember.key.KEY_FOR_SELECT_ZONE_POSITION";
    String KEY_FOR_MULTI_ZONE_MODE_POSITION = "com.daltano.ember.key.KEY_FOR_MULTI_ZONE_MODE_POSITION";
    String KEY_FOR_MULTI_ZONE_BOOST_HOUR = "com.daltano.ember.key.KEY_FOR_MULTI_ZONE_BOOST_HOUR";
    /**
     * The string value ends in KEY_FOR_MULTI_BOOST_OR_MODE rather than in the constant's own name;
     * any code matching on the raw string must use that value.
     */
    String KEY_FOR_MULTI_APPLY_TYPE = "com.daltano.ember.key.KEY_FOR_MULTI_BOOST_OR_MODE";
    String KEY_FOR_HOME_TYPE = "com.daltano.ember.key.KEY_FOR_HOME_TYPE";
    String KEY_FOR_HOME = "com.daltano.ember.key.KEY_FOR_HOME";
    String KEY_FOR_REFRESH_GROUP_LIST = "com.daltano.ember.key.KEY_FOR_REFRESH_GROUP_LIST";
    String KEY_FOR_CONNECTED_DEVICE_MAC = "com.daltano.ember.key.KEY_FOR_CONNECTED_DEVICE_MAC";
    String KEY_FOR_COPY_WEEK_INDEX = "com.daltano.ember.key.KEY_FOR_COPY_WEEK_INDEX";
    String KEY_FOR_ACTIVITY_ACTION = "com.daltano.ember.key.KEY_FOR_ACTIVITY_ACTION";
    String KEY_FOR_SELECT_GROUP = "com.daltano.ember.key.KEY_FOR_SELECT_GROUP";
    String KEY_FOR_HOME_DETAIL = "com.daltano.ember.key.KEY_FOR_HOME_DETAIL";
    String KEY_FOR_HOME_WEATHER = "com.daltano.ember.key.KEY_FOR_HOME_WEATHER";
    String KEY_FOR_INVITED_USER = "com.daltano.ember.key.KEY_FOR_INVITED_USER";
}
