/*
 * Drives the home detail screen: it fetches the home, its holiday state, outdoor weather and the
 * user's access over HTTP, and publishes each result through its own LiveData. Zone actions (mode,
 * boost, advance, holiday off) go as HTTP requests for homes of device type 1, and as attribute
 * commands through sendCommands for the other types they handle. Each attribute command sets a
 * pending flag and posts a DEFAULT_TIME_OUT runnable on vmHandler. While this object is registered
 * through addObserver, update() matches incoming attribute reports against those flags, ends the
 * loading dialog with success and asks GlobalViewModel to refresh the zone. In demo mode most
 * methods skip the network and apply the change through DemoDataManager after
 * DEMO_DATA_LOADING_TIME.
 */
package com.daltano.ember.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.daltano.ember.R;
import com.daltano.ember.commom.base.BaseApp;
import com.daltano.ember.commom.base.BaseViewModel;
import com.daltano.ember.commom.callbackformat.CommonFormatCallBack;
import com.daltano.ember.commom.utils.Constant;
import com.daltano.ember.commom.utils.TryAgainTagCode;
import com.daltano.ember.commom.viewmodel.GlobalViewModel;
import com.daltano.ember.data.entity.EphAttribute;
import com.daltano.ember.data.entity.GroupEntity;
import com.daltano.ember.data.entity.HolidayModeInfo;
import com.daltano.ember.data.entity.HolidaySchedule;
import com.daltano.ember.data.entity.Home;
import com.daltano.ember.data.entity.HomeDetail;
import com.daltano.ember.data.entity.HomeWeather;
import com.daltano.ember.data.entity.TBDevice;
import com.daltano.ember.data.entity.UserAccess;
import com.daltano.ember.data.entity.V3HolidayInfo;
import com.daltano.ember.data.entity.Zone;
import com.daltano.ember.data.mqtt.EphDeviceManager;
import com.daltano.ember.data.mqtt.TBMqttManager;
import com.daltano.ember.data.mqtt.V2AttributeIndex;
import com.daltano.ember.data.mqtt.V3AttributeIndex;
import com.daltano.ember.data.net.HttpRequestManager;
import com.daltano.ember.data.utils.AppUtils;
import com.daltano.ember.data.utils.AttributeUtils;
import com.daltano.ember.data.utils.DemoDataManager;
import com.daltano.ember.data.utils.GsonFactory;
import com.daltano.ember.data.utils.IntentListDataManager;
import com.daltano.ember.data.utils.LogUtil;
import com.daltano.ember.utils.FormatUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.topband.lib.itv.TBAttribute;
import com.topband.lib.mqtt.MqttCommand;
import com.topband.lib.mqtt.MqttSendCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;

/**
 * Description: ViewModel for home detail page, which has all the request about home interface.
 */
public class HomeDetailViewModel extends BaseViewModel implements Observer {
    /**
     * Set by loadHomeDetailInfo and updateHomeDetailInfo after the server's home has been passed
     * through AttributeUtils.parseHomeAttribute; in demo mode it holds DemoDataManager's home
     * detail without that step.
     */
    private MutableLiveData<HomeDetail> homeDetailResult = new MutableLiveData<>();
    /**
     * Set by loadHolidayModeInfo. For device type 1 it can be set to null when the server returns
     * no body, while other types always get a built object, with an empty zone list at worst.
     */
    private MutableLiveData<HolidayModeInfo> holidayModeInfoResult = new MutableLiveData<>();
    /**
     * Holds null whenever the weather reply is null or cannot be parsed, so observers have to
     * treat null as no weather rather than as not loaded yet.
     */
    private MutableLiveData<HomeWeather> homeWeatherResult = new MutableLiveData<>();
    /**
     * Every value loadUserAccess publishes here is a non-null UserAccess carrying the
     * operatedAction the caller passed in, even after a failed request.
     */
    private MutableLiveData<UserAccess> loadUserAccessResult = new MutableLiveData<>();
    /**
     * Posted true only by cancelBoostAll with isGroupList set, 3000 ms after the last cancel
     * command is scheduled.
     */
    private MutableLiveData<Boolean> refreshGroupList = new MutableLiveData<>();

    /**
     * Each flag marks a command sent over MQTT that is still waiting for its confirming attribute
     * report. update() clears it when the report arrives. Otherwise a runnable scheduled
     * DEFAULT_TIME_OUT later clears it and calls showLoading(Constant.FAILURE).
     */
    private boolean operateCloseHoliday = false;//Operate zone to close holiday mode.//操作区域关闭假期模式
    private boolean operateSetZoneMode = false;//Operate zone to set mode.//操作区域设置模式
    private boolean operateCancelBoostSingle = false;//Operate zone to cancel boost.//操作区域取消升压一个
    private boolean operateCancelBoostAll = false;//Operate zone to cancel all boost.//操作所有区域取消升压
    private boolean operateCancelBoostAllForGroupList = false;//Operate all zone to cancel boost,come from zone group page.//操作所有区域取消升压，来自分区组页面
    private boolean operateOpenAdvance = false;//Operate zone to open advance.//操作区域打开深度睡眠
    private boolean operateCloseAdvance = false;//Operate zone to close advance.//操作区域关闭深度睡眠
    private boolean operateQuickBoost = false;//Operate zone to quick boost.//操作区域快速升压

    /**
     * Reset to 0 at the start of cancelBoostAll's loop and raised for each zone whose cancel is
     * scheduled; its value at that moment also sets the zone's send delay.
     */
    private int operateBoostNum = 0;//Number of zones to cancel boost for.//取消升压的区域数量
    /**
     * Counts the mode reports update() still expects. setZoneMode sets it to the number of zones
     * and each matching report lowers it, so three zones need three reports before success is
     * shown.
     */
    private int operateSetZoneModeSize = 1;//Operate the number of zone while setting mode.//操作区域数量时设置模式

    private boolean operateOpenBoost = false;//Operate zone to open boost.//操作区域打开升压。
    private boolean operateOpenBoostMulti = false;//Operate zone to open boost from multiple zone selection.//从多个区域选择操作区域打开升压。
    /**
     * Receives the zone list reload result after a boost succeeds, and false when the server
     * rejects a type 1 boost or an attribute boost times out.
     */
    private MutableLiveData<Boolean> openBoostResult = new MutableLiveData<>();

    public MutableLiveData<Boolean> getOpenBoostResult() {
        return openBoostResult;
    }

    public MutableLiveData<HomeDetail> getHomeDetailResult() {
        return homeDetailResult;
    }

    public MutableLiveData<HolidayModeInfo> getHolidayModeInfoResult() {
        return holidayModeInfoResult;
    }

    public MutableLiveData<HomeWeather> getHomeWeatherResult() {
        return homeWeatherResult;
    }

    public MutableLiveData<UserAccess> getLoadUserAccessResult() {
        return loadUserAccessResult;
    }

    public MutableLiveData<Boolean> getRefreshGroupList() {
        return refreshGroupList;
    }

    /**
     * Add mqtt observer.
     */
    public void addObserver() {
        // update() receives attribute reports only between this call and removeObserver; the
        // pending flags set by zone actions are cleared by those reports, so without registration
        // they can end only through their timeout.
        TBMqttManager.getInstance().addObserver(this);
    }

    /**
     * Delete mqtt observer.
     */
    public void removeObserver() {
        TBMqttManager.getInstance().deleteObserver(this);
    }

    /**
     * Load holiday information or the zone list for the home.
     */
    private void loadHomeInfo(HomeDetail homeDetail, Class<?> TAG) {
        // Homes other than device type 1 are subscribed for MQTT reports and GlobalViewModel is
        // registered to receive them; type 1 homes work over HTTP alone. An active holiday loads
        // holiday details and zones together, otherwise GlobalViewModel loads the zone list with
        // the type 1 loader or the attribute loader.
        Home home = homeDetail.getHomes();
        if (home.getDeviceType() != 1) {
            EphDeviceManager.getInstance().addSubscribeDevice(home);
            //Receive device attribute reporting notifications.//接收设备属性报告通知
            TBMqttManager.getInstance().addObserver(GlobalViewModel.getInstance());
        }
        if (home.isHolidaymodeactive()) {
            loadHolidayModeInfo(home);
        } else {
            if (home.getDeviceType() == 1) {
                GlobalViewModel.getInstance().loadZoneListV1(home.getGatewayid(), TAG, null);
            } else {
                GlobalViewModel.getInstance().loadAttrZoneList(home, TAG, null);
            }
        }
    }

    /**
     * Load home detail form server.
     */
    public void loadHomeDetailInfo(HomeDetail homeDetail, String gateId, Class<?> TAG) {
        // This returns before showLoading(Constant.SHOW) when offline, so no loading dialog is left open.
        if (!checkNetworkConnected(TryAgainTagCode.HOME_DETAIL)) {
            return;
        }

        showLoading(Constant.SHOW);

        // A null homeDetail means the home has to be fetched first; a given detail skips the
        // request and goes straight to loadHomeInfo.
        if (homeDetail == null) {
            // The demo path publishes the demo home and loads its zones directly, without the
            // subscription and holiday check that loadHomeInfo performs.
            if (DemoDataManager.IS_DEMO_MODE) {
                vmHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        HomeDetail homeDetail = DemoDataManager.getInstance().getDemoHomeDetail(gateId);
                        Home home = homeDetail.getHomes();
                        getHomeDetailResult().setValue(homeDetail);
                        if (home.getDeviceType() == 1) {
                            GlobalViewModel.getInstance().loadZoneListV1(home.getGatewayid(), TAG, null);
                        } else {
                            GlobalViewModel.getInstance().loadAttrZoneList(home, TAG, null);
                        }
                    }
                }, DEMO_DATA_LOADING_TIME);
                return;
            }
            HashMap<String, Object> params = new HashMap<>();
            params.put("gateWayId", gateId);
            HttpRequestManager.postRequest("homes/detail", params, new CommonFormatCallBack<HomeDetail>(this) {

                @Override
                public void onSuccess(HomeDetail result) {
                    // A null reply returns without publishing anything. This onSuccess does not
                    // call super.onSuccess, unlike the one in updateHomeDetailInfo, so the base
                    // success handling is skipped here.
                    if (result == null) {
                        return;
                    }
                    // The raw home is parsed and stored back before publishing, so observers and
                    // loadHomeInfo both see the parsed attributes.
                    Home home = AttributeUtils.parseHomeAttribute(result.getHomes());
                    result.setHomes(home);
                    getHomeDetailResult().setValue(result);
                    loadHomeInfo(result, TAG);
                }
            });
        } else {
            // The given detail is used as it is: it is neither reparsed nor published again.
            loadHomeInfo(homeDetail, TAG);
        }
    }

    /**
     * Update home detail information.
     * 更新家庭详细信息。
     */
    public void updateHomeDetailInfo(String gateId, boolean showLoading) {
        // With showLoading false the refresh is silent: the network check with its retry tag is
        // skipped, and the callbacks below pass nothing to the base handling.
        if (showLoading) {
            if (!checkNetworkConnected(TryAgainTagCode.HOME_DETAIL)) {
                return;
            }
            showLoading(Constant.SHOW);
        }

        // In demo mode the refreshed detail is DemoDataManager's, published without
        // parseHomeAttribute.
        if (DemoDataManager.IS_DEMO_MODE) {
            vmHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    HomeDetail homeDetail = DemoDataManager.getInstance().getDemoHomeDetail(gateId);
                    getHomeDetailResult().setValue(homeDetail);
                    if (showLoading) {
                        showLoading(Constant.SUCCESSFUL);
                    }
                }
            }, DEMO_DATA_LOADING_TIME);
            return;
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("gateWayId", gateId);
        HttpRequestManager.postRequest("homes/detail", params, new CommonFormatCallBack<HomeDetail>(HomeDetailViewModel.this) {

            @Override
            public void onSuccess(HomeDetail result) {
                // The base handling runs only when this call opened the loading dialog, so a
                // silent refresh passes neither success nor failure to it.
                if (showLoading) {
                    super.onSuccess(result);
                }

                if (result == null) {
                    return;
                }
                Home home = AttributeUtils.parseHomeAttribute(result.getHomes());
                result.setHomes(home);
                getHomeDetailResult().setValue(result);
            }

            @Override
            public void onFailure(int code, String msg) {
                if (showLoading) {
                    super.onFailure(code, msg);
                }
            }
        });
    }

    /**
     * Get home outdoor weather （Temperature、weather）
     */
    public void getWeatherInfo(String gateId) {
        // The live and demo requests both feed parseWeather. Their failures are ignored, which
        // leaves the last published weather in place.
        if (!checkNetworkConnected(TryAgainTagCode.WEATHER_INFO)) {
            return;
        }
        if (!DemoDataManager.IS_DEMO_MODE) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("gateWayId", gateId);
            HttpRequestManager.postRequest("homes/weathInfo", params, new CommonFormatCallBack<Object>(HomeDetailViewModel.this) {

                @Override
                public void onSuccess(Object result) {
                    parseWeather(gateId, result);
                }

                @Override
                public void onFailure(int code, String msg) {

                }
            });
            return;
        }

        HttpRequestManager.getRequest("homes/demoWeather", new HashMap<String, Object>(), new CommonFormatCallBack<Object>(this) {

            @Override
            public void onSuccess(Object result) {
                parseWeather(gateId, result);
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    /**
     * Converts the response object back to JSON with GsonFactory's Gson and reads it as a tree. A
     * "main" object with a numeric "temp" is required; "weather" is optional and only its first
     * element is read, for "main" and "url". A missing field, a wrong type or an empty "weather"
     * array throws, and the catch publishes null.
     */
    private void parseWeather(String gateId, Object result) {
        if (result == null) {
            getHomeWeatherResult().setValue(null);
            return;
        }
        try {
            String json = GsonFactory.getInstance().create().toJson(result);
            JsonParser parser = new JsonParser();
            JsonElement el = parser.parse(json);
            JsonObject jsonObject = el.getAsJsonObject();

            HomeWeather homeWeather = new HomeWeather();
            homeWeather.setGateWayId(gateId);

            JsonArray weatherArr = jsonObject.getAsJsonArray("weather");
            if (weatherArr != null) {
                JsonObject weatherInfoObject = weatherArr.get(0).getAsJsonObject();
                homeWeather.setDescription(weatherInfoObject.get("main").getAsString());


                String iconPath = weatherInfoObject.get("url").getAsString();
                homeWeather.setIconPath(iconPath);
            }
            JsonObject object = jsonObject.get("main").getAsJsonObject();
            double temp = object.get("temp").getAsDouble();
            // The server value is in kelvin: 293.15 becomes 20.0 here, and FormatUtil's formatter
            // then turns it into the string stored on the weather.
            temp = temp - 273.15;//Convert to Celsius degree.//转化为摄氏度
            homeWeather.setTemperature(FormatUtil.getFormatter().format(temp));

            getHomeWeatherResult().setValue(homeWeather);
        } catch (Exception e) {
            getHomeWeatherResult().setValue(null);
            e.printStackTrace();
        }
    }

    /**
     * Load holiday mode information and the information of all zones.
     */
    public void loadHolidayModeInfo(Home home) {
        // Type 1 homes get holiday info and zones from one server call; other types fetch zone
        // attributes and build the HolidayModeInfo locally from the home's own holiday attributes.
        // In both cases the zone list also goes to IntentListDataManager.
        HashMap<String, Object> params = new HashMap<>();
        params.put("gateWayId", home.getGatewayid());
        if (home.getDeviceType() == 1) {
            HttpRequestManager.postRequest("homes/holidayInfo", params, new CommonFormatCallBack<HolidayModeInfo>(HomeDetailViewModel.this) {

                @Override
                public void onSuccess(HolidayModeInfo result) {
                    super.onSuccess(result);
                    getHolidayModeInfoResult().setValue(result);
                    // A null reply is still published, but the stored zone list is left as it was.
                    if (result != null) {
                        IntentListDataManager.getInstance().setZoneList(result.getZones());
                    }
                }
            });
        } else {
            HttpRequestManager.postRequest("homesVT/zoneAttributes", params, new CommonFormatCallBack<ArrayList<Zone>>(HomeDetailViewModel.this) {

                @Override
                public void onSuccess(ArrayList<Zone> result) {
                    super.onSuccess(result);
                    // A null list is replaced by an empty one, so the parse and the published info
                    // never hold null zones.
                    if (result == null) {
                        result = new ArrayList<>();
                    }
                    HolidayModeInfo holidayModeInfo = new HolidayModeInfo();

                    HolidaySchedule holidaySchedule = AttributeUtils.parseHolidayAttribute(home);
                    ArrayList<Zone> zoneList = parseZoneAttribute(home, result);
                    IntentListDataManager.getInstance().setZoneList(zoneList);
                    holidayModeInfo.setZones(zoneList);
                    holidayModeInfo.setHolidaySchedules(holidaySchedule);
                    getHolidayModeInfoResult().setValue(holidayModeInfo);
                }
            });
        }
    }

    /**
     * Fills each zone's current temperature from its point data and subscribes the zone for MQTT
     * reports. Homes whose real device type is 4 or whose device type is 2 use the V2 temperature
     * index; type 3 uses the V3 index; other types set no temperature. The raw value is an integer
     * string, so "215" parses to 215 and goes to AppUtils.div with 10.0 and 1. A non-numeric value
     * makes Integer.parseInt throw NumberFormatException out of this method.
     */
    private ArrayList<Zone> parseZoneAttribute(Home home, ArrayList<Zone> zoneList) {
        for (Zone zone : zoneList) {
            for (EphAttribute ephAttribute : zone.getPointDataList()) {
                if (home.getRealDeviceType() == 4 || home.getDeviceType() == 2) {
                    if (ephAttribute.getPointIndex() == V2AttributeIndex.REAL_TEMPERATURE_INDEX) {
                        zone.setCurrenttemperature(AppUtils.div(Integer.parseInt(ephAttribute.getValue()), 10.0, 1));
                        // Only the first matching temperature point of a zone is used; the break
                        // ends the scan of that zone's attributes, not the zone loop.
                        break;
                    }
                } else if (home.getDeviceType() == 3) {
                    if (ephAttribute.getPointIndex() == V3AttributeIndex.REAL_TEMPERATURE_INDEX) {
                        zone.setCurrenttemperature(AppUtils.div(Integer.parseInt(ephAttribute.getValue()), 10.0, 1));
                        break;

                    }
                }
            }
            // Every zone is subscribed, including zones that have no temperature point.
            EphDeviceManager.getInstance().addSubscribeDevice(zone);
        }
        return zoneList;
    }

    /**
     * Close holiday mode.
     */
    public void closeHolidayMode(Home home) {
        if (!checkNetworkConnected(TryAgainTagCode.COMMON)) {
            return;
        }

        showLoading(Constant.SHOW);

        // Demo mode sends no command: after the delay it reports success and refreshes the holiday
        // status.
        if (DemoDataManager.IS_DEMO_MODE) {
            vmHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showLoading(Constant.SUCCESSFUL);
                    GlobalViewModel.getInstance().getHolidayStatus(home);
                }
            }, DEMO_DATA_LOADING_TIME);
            return;
        }

        if (home.getDeviceType() == 1) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("gateWayId", home.getGatewayid());
            HttpRequestManager.postRequest("homes/cancelHoliday", params, new CommonFormatCallBack<Object>(this) {

                @Override
                public void onSuccess(Object result) {
                    super.onSuccess(result);
                    GlobalViewModel.getInstance().getHolidayStatus(home);
                }
            });
        } else {
            // Type 2 homes, and type 3 homes whose system type is EMBER-PS2 or EMBER-US, use the
            // V2 close command; other type 3 homes send a V3HolidayInfo instead.
            if (home.getDeviceType() == 2) {
                //V2 system.
                HashMap<Integer, Object> value = AttributeUtils.closeHolidayModeCommandV2();
                sendCommands(home, value);
            } else if (home.getDeviceType() == 3) {
                //V3 system.//V3系统
                if (home.getSysTemType().equals("EMBER-PS2") || home.getSysTemType().equals("EMBER-US")) {
                    HashMap<Integer, Object> value = AttributeUtils.closeHolidayModeCommandV2();
                    sendCommands(home, value);
                } else {
                    V3HolidayInfo v3HolidayInfo = new V3HolidayInfo();
                    // Holiday status 1 is sent as 1 and status 2 as 0; any other status leaves the
                    // V3HolidayInfo status unset when it is sent.
                    if (home.getHolidayStatus() == 1) {
                        v3HolidayInfo.setHolidayStatus(1L);
                    } else if (home.getHolidayStatus() == 2) {
                        v3HolidayInfo.setHolidayStatus(0L);
                    }
                    TBMqttManager.getInstance().sendHolidayData(home, v3HolidayInfo, new MqttSendCallback() {
                        @Override
                        public void onSendComplete(MqttCommand mqttCommand) {
                            // The send result is only logged; success on screen comes from the
                            // holiday attribute report handled in update().
                            LogUtil.i("home's holiday information send result：" + (mqttCommand.getResult() != 0 ? "-=> failure！" : "-=>successfully！"));
                        }
                    });
                }
            }
            // The flag is set for every home that is not type 1, including types that match
            // neither branch above, so such a call ends only through the timeout.
            operateCloseHoliday = true;
            vmHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (operateCloseHoliday) {
                        operateCloseHoliday = false;
                        showLoading(Constant.FAILURE);
                    }
                }
            }, DEFAULT_TIME_OUT);
        }
    }

    /**
     * Set zone mode.//设置分区模式
     */
    public void setZoneMode(Home home, Object object, int mode, boolean showLoading, Class<?> TAG) {
        if (!checkNetworkConnected(TryAgainTagCode.COMMON)) {
            return;
        }

        if (showLoading) {
            showLoading(Constant.SHOW);
        }
        // A single Zone or an ArrayList of zones is accepted. Any other object leaves the list
        // empty, so nothing is sent and, for attribute homes, the flag is set with a count of 0.
        ArrayList<Zone> zoneList = new ArrayList<>();
        if (object instanceof Zone) {
            zoneList.add((Zone) object);
        } else if (object instanceof ArrayList) {
            // The cast is unchecked: list elements are cast to Zone only when read in the loops
            // below, so a list holding other types throws ClassCastException there.
            zoneList.addAll((ArrayList<Zone>) object);
        }
        if (DemoDataManager.IS_DEMO_MODE) {
            vmHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // For types 1 and 3 the demo loop returns at the first zone in boost or
                    // advance, so later zones stay unchanged; cantChangeMode has already shown the
                    // popup and the failure. Each changed zone triggers its own zone list reload.
                    for (int i = 0; i < zoneList.size(); i++) {
                        Zone zone = zoneList.get(i);
                        if (home.getDeviceType() == 1 || home.getDeviceType() == 3) {
                            if (cantChangeMode(zone)) {
                                return;
                            }
                        }
                        DemoDataManager.getInstance().setZoneMode(home, zone, mode);
                        if (home.getDeviceType() == 1) {
                            GlobalViewModel.getInstance().loadZoneListV1(home.getGatewayid(), TAG, null);
                        } else {
                            GlobalViewModel.getInstance().loadAttrZoneList(home, TAG, null);
                        }
                    }
                }
            }, DEMO_DATA_LOADING_TIME);
            return;
        }
        if (home.getDeviceType() == 1) {
            // Type 1 sends one zones/setModel request per zone, and each success reloads the whole
            // zone list, so n zones cause n reloads. Failures go to the base callback handling.
            for (int i = 0; i < zoneList.size(); i++) {
                Zone zone = zoneList.get(i);

                HashMap<String, Object> params = new HashMap<>();
                params.put("zoneid", zone.getZoneid());
                params.put("model", mode);
                HttpRequestManager.postRequest("zones/setModel", params, new CommonFormatCallBack<Object>(HomeDetailViewModel.this) {

                    @Override
                    public void onSuccess(Object result) {
                        GlobalViewModel.getInstance().loadZoneListV1(home.getGatewayid(), TAG, null);
                    }
                });
            }
        } else {
            for (int i = 0; i < zoneList.size(); i++) {
                Zone zone = zoneList.get(i);

                HashMap<Integer, Object> value = new HashMap<>();
                // For type 2, a zone in boost has the mode map passed through
                // AttributeUtils.boostClose, and the returned map is what gets sent. For type 3 a
                // zone in boost or advance stops the method instead.
                if (home.getDeviceType() == 2) {
                    value.put(V2AttributeIndex.WORK_MODE_INDEX, mode);
                    if (zone.isIsboostactive()) {
                        value = AttributeUtils.boostClose(home, value);
                    }
                } else if (home.getDeviceType() == 3) {
                    // Returning here leaves the commands already sent for earlier zones in place
                    // and sets neither the flag nor a timeout for them.
                    if (cantChangeMode(zone)) {
                        return;
                    }

                    //V3 system.
                    if (home.getSysTemType().equals("EMBER-PS2") || home.getSysTemType().equals("EMBER-US")) {
                        value.put(V2AttributeIndex.WORK_MODE_INDEX, mode);
                    } else {
                        value.put(V3AttributeIndex.WORK_MODE_INDEX, mode);
                    }
                }
                sendCommands(zone, value);
            }

            operateSetZoneMode = true;
            // update() counts one mode report per zone against this size, so two zones need two
            // reports before showLoading(Constant.SUCCESSFUL) runs.
            operateSetZoneModeSize = zoneList.size();
            vmHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (operateSetZoneMode) {
                        operateSetZoneMode = false;
                        showLoading(Constant.FAILURE);
                    }
                }
            }, DEFAULT_TIME_OUT);
        }
    }

    /**
     * Check whether the mode can't be changed.//设置模式
     */
    public boolean cantChangeMode(Object object) {
        // A Zone is checked alone; a GroupEntity is blocked if any of its zones is, stopping at
        // the first one. Any other object, and a group with null devices, pass. The check has side
        // effects: a blocked zone shows a popup and calls showLoading(Constant.FAILURE).
        if (object instanceof Zone) {
            Zone zone = (Zone) object;
            return cantChangeMod(zone);
        } else if (object instanceof GroupEntity) {
            GroupEntity groupEntity = (GroupEntity) object;
            if (groupEntity.getDevices() != null) {
                for (int i = 0; i < groupEntity.getDevices().size(); i++) {
                    Zone zone = groupEntity.getDevices().get(i);
                    if (cantChangeMod(zone))
                        return true;
                }
            }
        }
        return false;
    }

    /**
     * Check whether the mode can't be changed for a single zone.
     */
    private boolean cantChangeMod(Zone zone) {
        // Boost is tested before advance, so a zone in both states shows the boost message.
        if (zone.isIsboostactive()) {
            //set mode is not allowed while is in Boost state.
            //在升压状态时，设置模式是不允许的。
            showPop(BaseApp.app.getResources().getString(R.string.hp_text_for_boost_running));
            showLoading(Constant.FAILURE);
            return true;
        } else if (zone.isIsadvanceactive()) {
            //set mode is not allowed while is in Adv state.
            showPop(BaseApp.app.getResources().getString(R.string.hp_text_for_adv_running));
            showLoading(Constant.FAILURE);
            return true;
        }

        return false;
    }

    /**
     * Cancel zone boost.
     */
    public void cancelBoostSingle(Home home, Zone zone, Class<?> TAG) {
        if (!checkNetworkConnected(TryAgainTagCode.COMMON)) {
            return;
        }

        DemoDataManager.getInstance().cancelBoostSingle(home, zone);
        if (DemoDataManager.IS_DEMO_MODE) {
            vmHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (home.getDeviceType() == 1) {
                        GlobalViewModel.getInstance().loadZoneListV1(home.getGatewayid(), TAG, null);
                    } else {
                        GlobalViewModel.getInstance().loadAttrZoneList(home, TAG, null);
                    }
                }
            }, DEMO_DATA_LOADING_TIME);
            return;
        }

        // Type 1 relies on the server through zones/cancelBoost; other types send the boost-close
        // attributes to this one zone.
        if (home.getDeviceType() == 1) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("zoneid", zone.getZoneid());
            HttpRequestManager.postRequest("zones/cancelBoost", params, new CommonFormatCallBack<Object>(HomeDetailViewModel.this) {

                @Override
                public void onSuccess(Object result) {
                    GlobalViewModel.getInstance().loadZoneListV1(home.getGatewayid(), TAG, null);
                }
            });
        } else {
            HashMap<Integer, Object> value = AttributeUtils.boostClose(home);
            sendCommands(zone, value);

            // This method opens no loading dialog, yet the timeout below still calls
            // showLoading(Constant.FAILURE), and a boost report in update() calls
            // showLoading(Constant.SUCCESSFUL).
            operateCancelBoostSingle = true;
            vmHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (operateCancelBoostSingle) {
                        operateCancelBoostSingle = false;
                        showLoading(Constant.FAILURE);
                    }
                }
            }, DEFAULT_TIME_OUT);
        }
    }

    /**
     * cancel all boost.//取消所有升压
     */
    public void cancelBoostAll(Home home, boolean isGroupList, Class<?> TAG) {
        if (!checkNetworkConnected(TryAgainTagCode.COMMON)) {
            return;
        }

        if (DemoDataManager.IS_DEMO_MODE) {
            DemoDataManager.getInstance().cancelBoostAll(home);
            vmHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (home.getDeviceType() == 1) {
                        GlobalViewModel.getInstance().loadZoneListV1(home.getGatewayid(), TAG, null);
                    } else {
                        GlobalViewModel.getInstance().loadAttrZoneList(home, TAG, null);
                    }
                }
            }, DEMO_DATA_LOADING_TIME);
            return;
        }

        if (home.getDeviceType() == 1) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("gateWayId", home.getGatewayid());
            HttpRequestManager.postRequest("zones/cancelAllBoost", params, new CommonFormatCallBack<Object>(HomeDetailViewModel.this) {

                @Override
                public void onSuccess(Object result) {
                    GlobalViewModel.getInstance().loadZoneListV1(home.getGatewayid(), TAG, null);
                }
            });
        } else {
            // One boost-close map is built once and shared by every scheduled send. Only devices
            // that are Zones, online and in boost get a command; other devices are passed over and
            // take no delay slot.
            HashMap<Integer, Object> value = AttributeUtils.boostClose(home);
            List<TBDevice> itemList = EphDeviceManager.getInstance().getDeviceList(home.getDeviceUid());
            if (itemList != null && !itemList.isEmpty()) {
                int size = itemList.size();
                operateBoostNum = 0;
                for (int i = 0; i < size; i++) {
                    TBDevice item = itemList.get(i);
                    boolean cancel = false;
                    if (item instanceof Zone) {
                        Zone zone = (Zone) item;
                        if (zone.isIsonline() && zone.isIsboostactive()) {
                            cancel = true;
                        }
                    }
                    if (cancel) {
                        // The delay is operateBoostNum * 400 ms, where operateBoostNum is the
                        // zone's place among the sends. Boosting zones at positions 0 and 3 are
                        // sent at 0 ms and 400 ms.
                        vmHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Zone zone = (Zone) item;
                                sendCommands(zone, value);
                            }
                        }, operateBoostNum * 400);
                        operateBoostNum++;
                    }
                    // At the last device, with isGroupList set, the group refresh is posted 3000
                    // ms after the last send slot. operateBoostNum is read when this runnable is
                    // posted, after the last zone has been counted: with two boosting zones it is
                    // 2 and the refresh runs at 2 * 400 + 3000 = 3800 ms.
                    if (i == size - 1 && isGroupList) {
                        vmHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                getRefreshGroupList().postValue(true);
                            }
                        }, operateBoostNum * 400 + 3000);
                    }
                }
            }
            // The flag is set even when the device list is null or empty, so the timeout still
            // runs and reports failure.
            if (isGroupList) {
                operateCancelBoostAllForGroupList = true;
            } else {
                operateCancelBoostAll = true;
            }
            vmHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isGroupList ? operateCancelBoostAllForGroupList : operateCancelBoostAll) {
                        if (isGroupList) {
                            operateCancelBoostAllForGroupList = false;
                        } else {
                            operateCancelBoostAll = false;
                        }

                        showLoading(Constant.FAILURE);
                    }
                }
            }, DEFAULT_TIME_OUT);
        }
    }

    /**
     * Open zone advance mode. //打开区域深度睡眠模式
     */
    public void openAdvanceMode(Home home, Zone zone, Class<?> TAG) {
        if (!checkNetworkConnected(TryAgainTagCode.COMMON)) {
            return;
        }
        // The demo run checks every device type, while the live path checks only type 3; the demo
        // refresh runs only for types 1 and 3.
        if (DemoDataManager.IS_DEMO_MODE) {
            vmHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (cantOpenAdv(zone, home.getSysTemType())) {
                        return;
                    }

                    DemoDataManager.getInstance().openAdvanceMode(home, zone.getZoneid());//打开深度睡眠模式
                    if (home.getDeviceType() == 1) {
                        GlobalViewModel.getInstance().loadZoneListV1(home.getGatewayid(), TAG, null);
                    } else if (home.getDeviceType() == 3) {
                        GlobalViewModel.getInstance().loadAttrZoneList(home, TAG, null);
                    }
                }
            }, DEMO_DATA_LOADING_TIME);
            return;
        }


        // Type 1 requests zones/adv without the local checks; type 3 checks first and sends
        // attributes. Type 2 homes match neither branch, so nothing is sent or scheduled.
        if (home.getDeviceType() == 1) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("zoneid", zone.getZoneid());
            HttpRequestManager.postRequest("zones/adv", params, new CommonFormatCallBack<Object>(HomeDetailViewModel.this) {

                @Override
                public void onSuccess(Object result) {
                    GlobalViewModel.getInstance().loadZoneListV1(home.getGatewayid(), TAG, null);
                }
            });
        } else if (home.getDeviceType() == 3) {

            if (cantOpenAdv(zone, home.getSysTemType())) {
                return;
            }

            HashMap<Integer, Object> value = AttributeUtils.advanceOpen(home);
            sendCommands(zone, value);

            operateOpenAdvance = true;

            vmHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (operateOpenAdvance) {
                        operateOpenAdvance = false;
                        showLoading(Constant.FAILURE);
                    }
                }
            }, DEFAULT_TIME_OUT);
        }
    }

    /**
     * is equals to zone off.//等于分区关闭
     */
    public boolean isZoneOff(Object object, int mode) {
        // True for a Zone, or for a GroupEntity with at least one such zone, that is offline while
        // mode is 2, 3 or 4. Other objects and groups with null devices give false.
        if (object instanceof Zone) {
            Zone zone = (Zone) object;
            return isZoneOf(zone, mode);
        } else if (object instanceof GroupEntity) {
            GroupEntity groupEntity = (GroupEntity) object;
            if (groupEntity.getDevices() != null) {
                for (int i = 0; i < groupEntity.getDevices().size(); i++) {
                    Zone zone = groupEntity.getDevices().get(i);
                    if (isZoneOf(zone, mode)) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * is equals to zone off.//等于分区关闭
     */
    public boolean isZoneOf(Zone zone, int mode) {
        // Example: mode 3 with an offline zone gives true; mode 1 gives false whatever the zone's
        // state, and an online zone gives false for any mode.
        return (mode == 2 || mode == 3 || mode == 4) && !zone.isIsonline();
    }

    /**
     * Check whether Adv can't be opened.//开启Adv
     */
    public boolean cantOpenAdv(Object object, String systemType) {
        // Works like cantChangeMode: a group is blocked by its first blocked zone, and each
        // blocked zone shows a popup and calls showLoading(Constant.FAILURE).
        if (object instanceof Zone) {
            Zone zone = (Zone) object;
            return cantOpenAd(zone, systemType);
        } else if (object instanceof GroupEntity) {
            GroupEntity groupEntity = (GroupEntity) object;
            if (groupEntity.getDevices() != null) {
                for (int i = 0; i < groupEntity.getDevices().size(); i++) {
                    Zone zone = groupEntity.getDevices().get(i);
                    if (cantOpenAd(zone, systemType)) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Check whether Adv can't be opened for a single zone.//开启Adv
     */
    private boolean cantOpenAd(Zone zone, String systemType) {
        // Boost blocks Adv on every system. EMBER-PS2 and EMBER-US zones are also blocked in modes
        // 10 and 4, other systems in modes 2 and 3. systemType must not be null, since equals is
        // called on it.
        if (zone.isIsboostactive()) {
            //开启Adv时，在Boost状态下是不允许的
            showPop(BaseApp.app.getResources().getString(R.string.hp_text_for_boost_running));
            showLoading(Constant.FAILURE);
            return true;
        } else if (systemType.equals("EMBER-PS2") || systemType.equals("EMBER-US")) {
            if (zone.getMode() == 10 || zone.getMode() == 4) {
                showPop(BaseApp.app.getResources().getString(R.string.hp_text_for_adv_remind));
                showLoading(Constant.FAILURE);
                return true;
            }
        } else {
            if (zone.getMode() == 2 || zone.getMode() == 3) {
                showPop(BaseApp.app.getResources().getString(R.string.hp_text_for_adv_remind));
                showLoading(Constant.FAILURE);
                return true;
            }
        }

        return false;
    }

    /**
     * Cancel zone advance mode.
     */
    public void cancelAdvanceMode(Home home, Zone zone, Class<?> TAG) {
        if (!checkNetworkConnected(TryAgainTagCode.COMMON)) {
            return;
        }
        // Unlike openAdvanceMode, no zone state is checked before cancelling, and the demo data
        // changes at once with only the refresh delayed.
        if (DemoDataManager.IS_DEMO_MODE) {
            DemoDataManager.getInstance().cancelAdvanceMode(home, zone.getZoneid());
            vmHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (home.getDeviceType() == 1) {
                        GlobalViewModel.getInstance().loadZoneListV1(home.getGatewayid(), TAG, null);
                    } else if (home.getDeviceType() == 3) {
                        GlobalViewModel.getInstance().loadAttrZoneList(home, TAG, null);
                    }
                }
            }, DEMO_DATA_LOADING_TIME);
            return;
        }

        // As in openAdvanceMode, type 2 homes match neither branch, so nothing is sent and no flag
        // or timeout is set.
        if (home.getDeviceType() == 1) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("zoneid", zone.getZoneid());
            HttpRequestManager.postRequest("zones/cancelAdv", params, new CommonFormatCallBack<Object>(HomeDetailViewModel.this) {

                @Override
                public void onSuccess(Object result) {
                    GlobalViewModel.getInstance().loadZoneListV1(home.getGatewayid(), TAG, null);
                }
            });
        } else if (home.getDeviceType() == 3) {
            HashMap<Integer, Object> value = AttributeUtils.advanceClose(home);
            sendCommands(zone, value);

            operateCloseAdvance = true;
            vmHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (operateCloseAdvance) {
                        operateCloseAdvance = false;
                        showLoading(Constant.FAILURE);
                    }
                }
            }, DEFAULT_TIME_OUT);
        }
    }

    /**
     * Quick boost mode for the zone.
     */
    public void openQuickBoostMode(Home home, Zone zone, Class<?> TAG) {
        if (!checkNetworkConnected(TryAgainTagCode.COMMON)) {
            return;
        }
        if (DemoDataManager.IS_DEMO_MODE) {
            vmHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The demo quick boost checks only types 1 and 3, then applies a 1 hour boost
                    // at 60 for hot water zones and 23 for the others.
                    if (((home.getDeviceType() == 1 || home.getDeviceType() == 3) && cantOpenBoost(zone, home.getSysTemType()))) {
                        return;
                    }
                    float hours = 1;
                    double setTemperature = zone.isIshotwater() ? 60 : 23;

                    DemoDataManager.getInstance().openZoneBoost(home, zone, hours, setTemperature);
                    if (home.getDeviceType() == 1) {
                        GlobalViewModel.getInstance().loadZoneListV1(home.getGatewayid(), TAG, null);
                    } else {
                        GlobalViewModel.getInstance().loadAttrZoneList(home, TAG, null);
                    }
                }
            }, DEMO_DATA_LOADING_TIME);
            return;
        }
        if (home.getDeviceType() == 1) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("zoneid", zone.getZoneid());
            HttpRequestManager.postRequest("zones/quickboost", params, new CommonFormatCallBack<Object>(HomeDetailViewModel.this) {

                @Override
                public void onSuccess(Object result) {
                    GlobalViewModel.getInstance().loadZoneListV1(home.getGatewayid(), TAG, null);
                }
            });
        } else {
            // Type 2 homes skip the check and send the quick boost attributes directly, while type
            // 1 above relies on the server alone.
            if (home.getDeviceType() == 3 && cantOpenBoost(zone, home.getSysTemType())) {
                return;
            }
            HashMap<Integer, Object> value = AttributeUtils.quickBoost(home, zone);
            sendCommands(zone, value);

            operateQuickBoost = true;
            vmHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (operateQuickBoost) {
                        operateQuickBoost = false;
                        showLoading(Constant.FAILURE);
                    }
                }
            }, DEFAULT_TIME_OUT);
        }
    }

    /**
     * Open boost.
     */
    public void openZoneBoost(Home home, Zone zone, float hours, double setTemperature, boolean showLoading, boolean isMulti, Class<?> TAG) {
        if (!checkNetworkConnected(TryAgainTagCode.COMMON)) {
            return;
        }

        if (showLoading) {
            showLoading(Constant.SHOW);
        }
        if (DemoDataManager.IS_DEMO_MODE) {
            vmHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (((home.getDeviceType() == 1 || home.getDeviceType() == 3) && cantOpenBoost(zone, home.getSysTemType()))) {
                        return;
                    }
                    DemoDataManager.getInstance().openZoneBoost(home, zone, hours, setTemperature);
                    if (home.getDeviceType() == 1) {
                        GlobalViewModel.getInstance().loadZoneListV1(home.getGatewayid(), TAG, new GlobalViewModel.LoadingFinishListener() {
                            @Override
                            public void onLoadedResult(boolean isLoadsuccess) {
                                getOpenBoostResult().setValue(isLoadsuccess);
                            }
                        });
                    } else {
                        GlobalViewModel.getInstance().loadAttrZoneList(home, TAG, new GlobalViewModel.LoadingFinishListener() {
                            @Override
                            public void onLoadedResult(boolean isLoadsuccess) {
                                getOpenBoostResult().setValue(isLoadsuccess);
                            }
                        });
                    }
                }
            }, DEMO_DATA_LOADING_TIME);
            return;
        }

        if (home.getDeviceType() == 1) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("zoneid", zone.getZoneid());
            params.put("hours", hours);
            // Temperature is sent only for zones that are not hot water and are online; a hot
            // water or offline zone gets only zoneid and hours.
            if (!zone.isIshotwater() && zone.isIsonline()) {
                params.put("temperature", setTemperature);
            }
            HttpRequestManager.postRequest("zones/boost", params, new CommonFormatCallBack<Object>(HomeDetailViewModel.this) {
                @Override
                public void onSuccess(Object result) {
                    // openBoostResult carries the result of the zone list reload, not of the boost
                    // request itself.
                    GlobalViewModel.getInstance().loadZoneListV1(home.getGatewayid(), TAG, new GlobalViewModel.LoadingFinishListener() {
                        @Override
                        public void onLoadedResult(boolean isLoadsuccess) {
                            getOpenBoostResult().setValue(isLoadsuccess);
                        }
                    });
                }

                @Override
                public void onFailure(int code, String msg) {
                    // A rejected boost shows the server's message and publishes false. With a
                    // loading dialog, the base handling ends it and shows the message.
                    if (showLoading) {
                        super.onFailure(code, msg);
                    } else {
                        HomeDetailViewModel.this.showPop(msg);
                    }
                    getOpenBoostResult().setValue(false);
                }
            });
        } else {
            // A blocked type 3 zone returns after the popup and failure, with openBoostResult left
            // unchanged and no flag set.
            if (home.getDeviceType() == 3 && cantOpenBoost(zone, home.getSysTemType())) {
                return;
            }
            HashMap<Integer, Object> value = AttributeUtils.boostOpen(home, zone, hours, setTemperature);
            sendCommands(zone, value);
            // Multi-zone boosts use their own flag, which update() clears along with the other
            // boost flags.
            if (isMulti) {
                operateOpenBoostMulti = true;
            } else {
                operateOpenBoost = true;
            }
            vmHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isMulti ? operateOpenBoostMulti : operateOpenBoost) {
                        if (isMulti) {
                            operateOpenBoostMulti = false;
                        } else {
                            operateOpenBoost = false;
                        }

                        // The timeout ends the dialog with failure and also publishes false to
                        // openBoostResult; a boost report in update() clears the flag first, so
                        // neither happens.
                        showLoading(Constant.FAILURE);

                        getOpenBoostResult().setValue(false);
                    }
                }
            }, DEFAULT_TIME_OUT);
        }
    }

    /**
     * Load user for home
     */
    public void loadUserAccess(boolean showLoading, String gateId, int operatedAction) {
        // operateActionis not used here: operatedAction is copied onto every UserAccess this
        // method publishes, including the empty ones built after a null reply or a failure.
        if (!checkNetworkConnected(TryAgainTagCode.COMMON)) {
            return;
        }

        if (showLoading) {
            showLoading(Constant.SHOW);
        }
        if (DemoDataManager.IS_DEMO_MODE) {
            vmHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    UserAccess userAccess = DemoDataManager.getInstance().getUserAccess();
                    userAccess.setOperatedAction(operatedAction);
                    getLoadUserAccessResult().setValue(userAccess);
                }
            }, DEMO_DATA_LOADING_TIME);
            return;
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("gateWayId", gateId);
        HttpRequestManager.postRequest("user/currentAccess", params, new CommonFormatCallBack<UserAccess>(HomeDetailViewModel.this) {

            @Override
            public void onSuccess(UserAccess result) {
                if (result == null) {
                    result = new UserAccess();
                }
                result.setOperatedAction(operatedAction);
                getLoadUserAccessResult().setValue(result);
            }

            @Override
            public void onFailure(int code, String msg) {
                // This override does not call super.onFailure, so the base failure handling is
                // skipped and only the empty UserAccess is published.
                UserAccess userAccess = new UserAccess();
                userAccess.setOperatedAction(operatedAction);
                getLoadUserAccessResult().setValue(userAccess);
            }
        });
    }

    /**
     * Check whether boost can't be opened.//可以升压
     */
    public boolean cantOpenBoost(Object object, String systemType) {
        // A group is blocked by its first blocked zone; other objects and groups with null devices
        // pass.
        if (object instanceof Zone) {
            Zone zone = (Zone) object;
            return cantOpenBoos(zone, systemType);
        } else if (object instanceof GroupEntity) {
            GroupEntity groupEntity = (GroupEntity) object;
            if (groupEntity.getDevices() != null) {
                for (int i = 0; i < groupEntity.getDevices().size(); i++) {
                    Zone zone = groupEntity.getDevices().get(i);
                    if (cantOpenBoos(zone, systemType)) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Check whether boost can't be opened for a single zone.//可以升压
     */
    private boolean cantOpenBoos(Zone zone, String systemType) {
        // Advance blocks boost on every system; EMBER-PS2 and EMBER-US also block mode 10, other
        // systems mode 2. Like the other checks, it shows a popup and calls
        // showLoading(Constant.FAILURE) whenever it returns true.
        if (zone.isIsadvanceactive()) {
            //是否处于Adv模式
            showPop(BaseApp.app.getResources().getString(R.string.hp_text_for_adv_running));
            showLoading(Constant.FAILURE);
            return true;
        } else if (systemType.equals("EMBER-PS2") || systemType.equals("EMBER-US")) {
            if (zone.getMode() == 10) {
                showPop(BaseApp.app.getResources().getString(R.string.hp_text_for_boost_remind));
                showLoading(Constant.FAILURE);
                return true;
            }
        } else {
            if (zone.getMode() == 2) {
                showPop(BaseApp.app.getResources().getString(R.string.hp_text_for_boost_remind));
                showLoading(Constant.FAILURE);
                return true;
            }
        }

        return false;
    }

    /**
     * Handles one MQTT attribute report. In the Home branch the first holiday attribute ends the
     * handling; in the Zone branch mode, then boost, then advance are tested for each attribute,
     * and the first one that matches a pending flag ends the handling, so later attributes in the
     * list are not examined.
     */
    @Override
    public void update(Observable o, Object arg) {
        // Arguments that are not a HashMap are ignored.
        if (!(arg instanceof HashMap<?, ?>)) {
            return;
        }

        HashMap<String, List<TBAttribute>> attrMaps = (HashMap<String, List<TBAttribute>>) arg;
        Set<String> sets = attrMaps.keySet();
        // Only the first key is used; any further keys in the same report are ignored.
        String[] uids = sets.toArray(new String[1]);
        String key = uids[0];
        String[] uidArr = key.split("/");
        String realDeviceUid = uidArr[0];

        // The key is split at "/": both parts find the device in EphDeviceManager, and the first
        // part alone is the uid passed to the zone refresh.
        TBDevice parent = EphDeviceManager.getInstance().getDevice(uidArr[0], uidArr[1]);

        List<TBAttribute> attrList = attrMaps.get(uids[0]);
        if (attrList == null) {
            return;
        }
        if (parent instanceof Home) {
            Home home = (Home) parent;
            for (TBAttribute attr : attrList) {
                int index = attr.getI();

                // With a close pending, success is shown and the status refreshed 1680 ms later;
                // without one the status refreshes at once, so holiday changes not started here
                // still update the holiday state.
                if (AttributeUtils.isHolidayUpdate(home, index)) {
                    if (operateCloseHoliday) {
                        vmHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                operateCloseHoliday = false;
                                showLoading(Constant.SUCCESSFUL);

                                GlobalViewModel.getInstance().getHolidayStatus(home);
                            }
                        }, 1680L);
                    } else {
                        GlobalViewModel.getInstance().getHolidayStatus(home);
                    }
                    return;
                }
            }
        } else if (parent instanceof Zone) {
            for (TBAttribute attr : attrList) {
                // Attribute indices are judged against the home TBMqttManager reports as operated,
                // not against the zone's own parent.
                Home operateHome = TBMqttManager.getInstance().getOperatedHome();
                int index = attr.getI();

                boolean modeUpdate = AttributeUtils.isModeUpdate(operateHome, index);
                // Mode reports count only while a mode change is pending. Each one refreshes its
                // zone, and the dialog ends when the count reaches zero.
                if (operateSetZoneMode && modeUpdate) {
                    operateSetZoneModeSize--;
                    if (operateSetZoneModeSize <= 0) {
                        operateSetZoneMode = false;
                        showLoading(Constant.SUCCESSFUL);
                    }

                    GlobalViewModel.getInstance().getAttrZoneByUid(realDeviceUid);
                    return;
                }
                boolean boostUpdate = AttributeUtils.isBoostUpdate(operateHome, index);
                // Any boost report clears all five boost flags together, whichever one was
                // pending. operateCancelBoostAllForGroupList is not checked here, so only its
                // timeout runnable clears it.
                if ((operateCancelBoostSingle || operateCancelBoostAll || operateQuickBoost || operateOpenBoost || operateOpenBoostMulti)
                        && boostUpdate) {
                    operateOpenBoostMulti = false;
                    operateCancelBoostSingle = false;
                    operateCancelBoostAll = false;
                    operateQuickBoost = false;
                    operateOpenBoost = false;
                    showLoading(Constant.SUCCESSFUL);
                    GlobalViewModel.getInstance().getAttrZoneByUid(realDeviceUid);
                    return;

                }
                boolean advanceUpdate = AttributeUtils.isAdvanceUpdate(operateHome, index);
                if ((operateOpenAdvance || operateCloseAdvance)
                        && advanceUpdate) {
                    // Each advance flag hides the loading dialog on its own. If both flags are
                    // set, showLoading(Constant.SUCCESSFUL) is called twice.
                    if (operateOpenAdvance) {
                        operateOpenAdvance = false;
                        showLoading(Constant.SUCCESSFUL);
                    }
                    if (operateCloseAdvance) {
                        operateCloseAdvance = false;
                        showLoading(Constant.SUCCESSFUL);
                    }
                    GlobalViewModel.getInstance().getAttrZoneByUid(realDeviceUid);
                    return;
                }

            }
        }
    }
}
