/*
 * Names the numeric positions of second-generation device attributes as plain int constants, for
 * code that reads or writes attributes by index. The numbers run from 2 to 36 and are not all
 * distinct: 5 and 6 each name two attributes, so a number alone cannot be mapped back to one name.
 */
package com.daltano.ember.data.mqtt;

public interface V2AttributeIndex {
    int FROST_PROTECT_INDEX = 2;//防冰
    int BATTERY_POWER_INDEX = 3;//电池电量
    int REAL_TEMPERATURE_INDEX = 5;//当前温度
    int HOLIDAY_STATUS_INDEX = 6;//假期状态
    int HOLIDAY_START_INDEX = 4;//假期开始时间
    int HOLIDAY_END_INDEX =5;//假期结束时间
    int TARGET_TEMPERATURE_INDEX = 6;//目标温度
    int TARGET_TEMP_UPPER_LIMIT_INDEX = 7;//目标温度上限
    int TARGET_TEMP_UPPER_LOWER_INDEX = 8;//目标温度下限
    int WORK_MODE_INDEX = 11;
    int MANUAL_TEMPERATURE_INDEX = 12;
    int  BOOST_STATUS_INDEX=13;//BOOST状态
    int  BOOST_TEMPERATURE_INDEX=14;//BOOST温度
    int  BOOST_END_TIME_INDEX=15;//BOOST结束时间
    int TEMPORARY_STATUS_INDEX=16;//临时状态
    int TEMPORARY_TEMPERATURE_INDEX=17;//临时目标温度
    int  FIRE_FLAG_STATUS=18;//火焰状态
    int  LIMIT_TEMP_ON = 19;
    int LIMIT_TEMP_OFF = 20;
    int HUB_VERSION_INDEX = 21;
    int ZONE_VERSION_INDEX = 22;
    int ADVANCE_ENABLE_INDEX = 23;
    int SYSTEM_RESET_INDEX = 24;//系统重置
    int SYSTEM_ERROR_CODE_INDEX = 25;//系统状态码
    int KEY_LOCK_STATUS_INDEX=26;//按键锁
    int VALVE_CURRENT_POST_INDEX=27;//阀电机当前位置
    int VALVE_TARGET_POST_INDEX=28;//阀电机目标位置
    int WINDOW_OPEN_OPTION_INDEX =29;//开窗开关
    int WINDOW_OPEN_STATE_INDEX = 30;//开窗状态
    int TH_IS_CONNECTED_INDEX = 31 ;//是否和TH连接
    int PROGRAM_RELAY_STATE = 32;//当前program状态


    /**
     * The four setback positions take the consecutive slots 33 to 36, right after the program
     * relay state at 32.
     */
    int SETBACK_ENABLE = 33;
    int SETBACK_TEMP = 34;
    int SETBACK_STATUS = 35;
    int SETBACK_TARGET_TEMP = 36;



}
