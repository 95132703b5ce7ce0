/*
 * Attribute positions for the third generation, numbered apart from V2. Several numbers are shared
 * (4, 5, 6, 9, 10), so one number can name more than one attribute.
 */
package com.daltano.ember.data.mqtt;

public interface V3AttributeIndex {
    int WORK_MODE_INDEX = 7;
    int RELAY_STATUS = 10;
    int BATTERY_STATUS_INDEX=11;
    int BOOST_START_TIME_INDEX = 9;
    int BOOST_STATUS_INDEX = 8;
    int BOOST_TEMPERATURE_INDEX = 14;
    int ADVANCE_ENABLE_INDEX = 4;
    int TARGET_TEMPERATURE_INDEX = 6;
    int REAL_TEMPERATURE_INDEX = 5;
    int FROST_PROTECT_INDEX = 6;
    int HOLIDAY_STATUS_INDEX = 4;
    int TH_IS_CONNECTED=13;
    int HOLIDAY_START_INDEX = 9;
    int HOLIDAY_END_INDEX = 10;
    int HOLIDAY_END_HOURS_INDEX = 5;

}
