/*
 * Holds the server endpoint paths the app requests, as string constants grouped by path prefix:
 * appLogin for sign-in, sign-out and token refresh, user for account and invitations, homes and
 * homesVT for homes and zone groups, zones for per-zone modes and schedules, plus notifications,
 * deviceTem charts, content pages and a new/user set for registration and codes. Interface fields
 * are implicitly public static final, so callers read them as Api.NAME and cannot change them.
 * None starts with a slash, so whatever joins them to a base address must supply that separator.
 */
package com.daltano.ember.data.api;

public interface Api {
    String LOGIN_IN = "appLogin/login";

    String USER_INFO = "user/selectUser";

    String CREATE_ACCOUNT = "user/regist";

    String MODIFY_PASSWORD = "user/changePassword";

    String RESET_PASSWORD = "user/forgetPassword";

    /**
     * Holds the paged faq path, whatever the constant name suggests.
     */
    String FAT = "faq/pageFaq";

    String VIDEO = "video/pageVideo";

    String CONTACT_US = "contactUS/pageContactUS";

    String INVITE_USERS = "user/inviteUser";

    String INVITE_USER_ACCESS = "user/inviteUserAccess";

    String REMOVE_INVITE = "user/removeInvite";

    String LOAD_USER_ACCESS = "user/currentAccess";

    String JOIN_HOME = "user/joinHome";

    String INVITE_USER_LIST = "user/inviteUserList";

    /**
     * Values are sent exactly as written, so each path's spelling must match the server route;
     * editing the text changes which endpoint is requested.
     */
    String CHANGE_ACCESS = "user/changAccess";

    String CHANGE_ROLE = "user/changRole";

    String REMOVE_INVITE_USER = "user/removeUsers";

    String HOME_LIST = "homes/list";

    String ZONE_LIST = "homes/zonesList";

    String BIND_HOME = "homes/binding";

    String HOME_DETAIL = "homes/detail";

    String GET_HOME_LOCATION = "homes/localtionInfo";

    String GET_HOME_WEATHER = "homes/weathInfo";

    String SET_HOME_LOCATION = "homes/saveLocaltion";

    String SWITCH_FROST = "homes/changeFrostProtection";

    String CHECK_HOME_ONLINE = "homes/checkOnline";

    String REFRESH_INVITE = "user/refreshInvite";

    String POLL_ZONE_LIST = "zones/polling";

    String LOGIN_OUT = "appLogin/logout";

    String GOOGLE_FIRE_PUSH = "user/reportToken";

    String REFRESH_TOKEN = "appLogin/refreshAccessToken";

    String ACCEPT_AGREEMENT = "user/acceptProtocol";

    String FEEDBACK = "user/feedbackEmail";

    String PROTOCOL = "protocol/url";

    String REMOVE_HOME = "homes/removeHome";

    String ACTIVITY_LOG_LIST = "notifications/list";

    String SET_TARGET_TEM = "zones/setTargetTemperature";

    String MODIFY_ZONE_NAME = "zones/batchUpdateName";

    /**
     * Holiday mode is set and cancelled under homes, unlike boost and advance, which sit under
     * zones, while the holiday zone list comes from homesVT.
     */
    String OPEN_HOLIDAY_MODE = "homes/setHoliday";

    String CLOSE_HOLIDAY_MODE = "homes/cancelHoliday";

    String OPEN_BOOST_MODE = "zones/boost";

    String OPEN_QUICK_BOOST_MODE = "zones/quickboost";

    String OPEN_ADVANCE_MODE = "zones/adv";

    String CANCEL_ADVANCE_MODE = "zones/cancelAdv";

    String CANCEL_BOOST_SINGLE = "zones/cancelBoost";

    String CANCEL_BOOST_ALL = "zones/cancelAllBoost";

    String PUSH_NOTIFY_SWITCH = "user/pushNotification";

    String REFRESH_REGISTER_EMAIL = "user/getRegistEmail";

    String DELETE_ACCOUNT = "user/removeAccount";

    String TEMPERATURE_CHART_DATA = "deviceTem/list";

    String USE_TIME_CHART_DATA = "deviceTem/heatList";

    String CLEAR_ALL_CHART_DATA = "deviceTem/deleteAll";

    String COPY_ZONE_SCHEDULE = "zones/copyData";

    String SURE_RECEIVE_NOTIFICATION = "notifications/changeStatus";

    String GROUP_RENAME = "homesVT/updateGroup";

    String GROUP_ENABLE = "homesVT/groupSet";

    String GROUP_LIST = "homesVT/groupList";

    String GROUP_NO_GROUP_ZONE_LIST = "homesVT/noGroupZoneList";

    String GROUP_DELETE = "homesVT/delGroup";

    String GROUP_CREATE = "homesVT/createGroup";

    String GROUP_ZONE_LIST = "homesVT/groupZoneList";

    String ZONE_ASSOCIATE_GROUP = "homesVT/zoneAssociateGroup";//改组

    String ZONE_SET_MODE = "zones/setModel";

    String UPDATE_HOME_NAME = "homes/updateName";

    String UPDATE_USER_INFO = "user/updateUser";

    String UPDATE_NOTIFICATION = "user/updateNotificationSettings";

    String HOLIDAY_ZONE_LIST = "homesVT/zoneAttributes";

    String HOLIDAY_MODE_INFO = "homes/holidayInfo";

    String DEMO_WEATHER = "homes/demoWeather";

    String ATTR_ZONE_DETAIL_LIST = "homesVT/zoneProgram";

    String QUICK_BOOST_TEM = "homes/saveQuickBoostTem";

    String UPDATE_ECO_SWITCH = "homesVT/updateEcoSwitch";

    /**
     * Registration has two separate paths here, this new/user one and CREATE_ACCOUNT's
     * user/regist; they are distinct constants and not interchangeable.
     */
    String USER_REGISTER = "new/user/regist";//注册

    String USER_CHECK_CODE = "new/user/checkCode";//验证邮箱验证码

    String USER_RESET_PASSWORD = "new/user/setPassword";//重置密码接口

    String SAVE_ALL_SCHEDULE = "zones/updateData";

    String USER_GET_CODE = "new/user/getCode";//重新获取code

    String TUTORIALS_PIC = "tutorials/getPics"; //教程图片

    String TUTORIALS = "tutorials/pageTutorials"; //教程

}
