/*
 * Distinct int tags, numbered 0 through 27, that label request kinds such as login, weather and
 * location calls, zone, group and home list loads, and feature switches. As interface fields they
 * are implicitly public static final compile-time constants, so callers can use them directly as
 * switch case labels.
 */
package com.daltano.ember.commom.utils;

public interface TryAgainTagCode {
    /**
     * The values run consecutively with no gaps or repeats, so a new tag needs 28 or higher to
     * stay unique.
     */
    int COMMON = 0;
    int HOME_DETAIL = 1;
    int WEATHER_INFO = 2;
    int SET_TARGET_TEM =3;
    int LOAD_HOME_LIST = 4;
    int GET_WEATHER_LOCATION = 5;
    int SET_WEATHER_LOCATION = 6;
    int SYSTEM_MAINTENANCE_SWITCH = 7;
    int NEWS_MARKETING_SWITCH = 8;
    int LOGIN = 9;
    int REFRESH_INVITE = 10;
    int INVITE_USER_ACCESS = 11;
    int CHANGE_USER_ROLE = 12;
    int USER_BOOST_ACCESS = 13;
    int USER_SCHEDULE_ACCESS = 14;
    int LOAD_ZONE_SCHEDULE = 15;
    int UPDATE_NOTIFICATION = 16;
    int FROST_PROTECT_SWITCH =17;
    int QUICK_BOOST_TEMPERATURE = 18;
    int LOAD_ZONE_LIST = 19;
    int HOLIDAY_INFO = 20;
    int OPEN_HOLIDAY_MODE = 21;
    int WINDOW_OPEN_SWITCH = 22;
    int KEY_LOCK_SWITCH = 23;
    int SETBACK_SWITCH = 24;
    int LOAD_GROUP_LIST = 25;
    int LOAD_GROUP_ZONE_LIST = 26;
    int ECO_MONITOR_SWITCH = 27;
}
