/*
 * Runs home, zone and user settings changes and zone and group list loads, and publishes each
 * outcome to its own MutableLiveData. A null value means failure or no network. Each operation
 * takes one of three paths: demo data from DemoDataManager, an HTTP request through
 * HttpRequestManager, or attribute commands sent with sendCommands for device types 2 and 3.
 * Screens call setTag(cls) and then chain getXxxResult(observer) calls, which register
 * observeForever observers and record them under the class name. Calling removeObserver(cls) later
 * detaches them. Attribute commands are confirmed through update(), which clears the pending flags
 * set by the switch methods; if nothing arrives, a delayed runnable posts null after
 * DEFAULT_TIME_OUT.
 */
package com.daltano.ember.commom.viewmodel;

import android.app.Activity;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.daltano.ember.commom.base.BaseViewModel;
import com.daltano.ember.commom.callbackformat.CommonFormatCallBack;
import com.daltano.ember.commom.utils.ActivityManager;
import com.daltano.ember.commom.utils.Constant;
import com.daltano.ember.commom.utils.TryAgainTagCode;
import com.daltano.ember.data.entity.BoostInfo;
import com.daltano.ember.data.entity.EphAttribute;
import com.daltano.ember.data.entity.GroupEntity;
import com.daltano.ember.data.entity.GroupName;
import com.daltano.ember.data.entity.Home;
import com.daltano.ember.data.entity.HomeDetail;
import com.daltano.ember.data.entity.Setting;
import com.daltano.ember.data.entity.TBDevice;
import com.daltano.ember.data.entity.User;
import com.daltano.ember.data.entity.WeekPeriodTemp;
import com.daltano.ember.data.entity.Zone;
import com.daltano.ember.data.entity.ZoneName;
import com.daltano.ember.data.mqtt.EphDeviceManager;
import com.daltano.ember.data.mqtt.TBMqttManager;
import com.daltano.ember.data.mqtt.V2AttributeIndex;
import com.daltano.ember.data.mqtt.V3AttributeIndex;
import com.daltano.ember.data.net.HttpRequestManager;
import com.daltano.ember.data.utils.AttributeUtils;
import com.daltano.ember.data.utils.DemoDataManager;
import com.daltano.ember.data.utils.ErrorCode;
import com.daltano.ember.data.utils.IntentListDataManager;
import com.daltano.ember.data.utils.ParcelableCopy;
import com.daltano.ember.data.utils.UserInfoUtils;
import com.topband.lib.itv.TBAttribute;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;

/**
 * Implements java.util.Observer, whose update(Observable, Object) receives attribute and status
 * notifications. The name is fully qualified because androidx.lifecycle.Observer is imported for
 * the LiveData observers.
 */
public class GlobalViewModel extends BaseViewModel implements java.util.Observer {

    /**
     * The single shared instance, created lazily by getInstance(). Every fluent method returns it,
     * so chained calls all act on the same object.
     */
    private static GlobalViewModel gvm;

    /**
     * Maps a class name to a second map from one of the *_TAG constants to the observer registered
     * for it. removeObserver(cls) uses this to find what to detach; a class holds at most one
     * observer per tag, and a later registration overwrites the entry.
     */
    private HashMap<String, HashMap<String, Observer<?>>> observerMap = new HashMap<>();

    /**
     * Class name selected by the latest effective setTag call. The getXxxResult methods record
     * observers under this key.
     */
    private String tagKey = "";

    private GlobalViewModel() {

    }

    /**
     * Lazy creation with a second null check inside the class lock, so two threads racing past the
     * first check still create only one instance.
     */
    public static GlobalViewModel getInstance() {
        if (gvm == null) {
            synchronized (GlobalViewModel.class) {
                if (gvm == null) {
                    gvm = new GlobalViewModel();
                }
            }
        }
        return gvm;
    }

    /**
     * Selects the class whose observers are registered by the following getXxxResult calls.
     *
     * @param cls class used as tag
     * @return GlobalViewModel
     */
    public GlobalViewModel setTag(Class<?> cls) {
        String clsName = cls.getName();
        // If observerMap already holds keys and every one of them equals clsName, then the only
        // tag ever opened is this class. tagKey already equals it, so the method returns early and
        // keeps that class's recorded observers. With any other key present, or an empty map, it
        // falls through.
        if (!observerMap.keySet().isEmpty()) {
            boolean isOnlySameTag = true;
            for (String className : observerMap.keySet()) {
                if (!clsName.equals(className)) {
                    isOnlySameTag = false;
                    break;
                }
            }
            if (isOnlySameTag) {
                return gvm;
            }
        }
        // From here a fresh empty observer map is stored under the class name, replacing any map
        // the same class had before. Observers recorded in a replaced map are no longer reachable
        // through removeObserver.
        tagKey = clsName;
        observerMap.put(tagKey, new HashMap<>());
        return gvm;
    }

    /**
     * Pending-operation flags for attribute commands. A switch method sets its flag after sending;
     * update() clears it when the matching attribute arrives, and the timeout runnable clears it
     * and posts null otherwise. Whichever runs first wins, because each side checks or resets the
     * same flag.
     */
    private boolean isOperateFrost = false;
    private boolean isOperateWindowOpen = false;
    private boolean isOperateKeyLock = false;
    private boolean isOperateSetback = false;

    /**
     * Time in epoch milliseconds of the last zone list reload started by getAttrZoneByUid. It
     * throttles reloads to one per 1000 ms.
     */
    private long lastTimeToQueryZoneList = 0;

    /**
     * One LiveData per operation. Each receives the result on success and null on failure, so
     * observers must treat null as the failure case.
     */
    private MutableLiveData<Home> resetHomeNameResult;
    private MutableLiveData<String> weatherLocationResult;
    private MutableLiveData<Setting> updateNotificationResult;
    private MutableLiveData<Home> switchEcoMonitorResult;
    private MutableLiveData<List<ZoneName>> zoneRenameResult;
    private MutableLiveData<List<GroupName>> groupRenameResult;
    private MutableLiveData<Home> switchGroupZonesResult;
    private MutableLiveData<Home> switchFrostResult;
    private MutableLiveData<Home> quickBoostTempResult;
    private MutableLiveData<Home> switchWindowOpenResult;
    private MutableLiveData<Home> switchKeyLockResult;
    private MutableLiveData<Home> switchSetbackResult;
    private MutableLiveData<Boolean> modifyUserNameResult;
    private MutableLiveData<Boolean> modifyUserPhoneResult;
    private MutableLiveData<ArrayList<Zone>> loadZoneListResult;
    private MutableLiveData<ArrayList<Zone>> loadGroupZoneListResult;
    private MutableLiveData<ArrayList<GroupEntity>> loadGroupListResult;
    private MutableLiveData<HomeDetail> holidayStatusResult;

    /**
     * Keys for the inner maps of observerMap. Each identifies which LiveData an observer was
     * attached to, so removeObserver can cast it back and detach it from the right one.
     */
    private final String RESET_HOME_NAME_TAG = "com.global.RESET_HOME_NAME_TAG";
    private final String WEATHER_LOCATION_TAG = "com.global.WEATHER_LOCATION_TAG";
    private final String UPDATE_NOTIFICATION_TAG = "com.global.UPDATE_NOTIFICATION_TAG";
    private final String SWITCH_ECO_MONITOR_TAG = "com.global.switch_eco_monitor_tag";
    private final String ZONE_RENAME_TAG = "com.global.ZONE_RENAME_TAG";
    private final String GROUP_RENAME_TAG = "com.global.GROUP_RENAME_TAG";
    private final String SWITCH_GROUP_ZONES_TAG = "com.global.SWITCH_GROUP_ZONES_TAG";
    private final String SWITCH_FROST_TAG = "com.global.SWITCH_FROST_TAG";
    private final String SWITCH_WINDOW_OPEN_TAG = "com.global.SWITCH_WINDOW_OPEN_TAG";
    private final String SWITCH_KEY_LOCK_TAG = "com.global.SWITCH_KEY_LOCK_TAG";
    private final String SWITCH_KEY_SETBACK_TAG = "com.global.SWITCH_KEY_SETBACK_TAG";
    private final String QUICK_BOOST_TEMP_TAG = "com.global.QUICK_BOOST_TEMP_TAG";
    private final String MODIFY_USER_NAME_TAG = "com.global.MODIFY_USER_NAME_TAG";
    private final String MODIFY_USER_PHONE_TAG = "com.global.MODIFY_USER_PHONE_TAG";
    private final String LOAD_ZONE_LIST_TAG = "com.global.LOAD_ZONE_LIST_TAG";
    private final String LOAD_GROUP_LIST_TAG = "com.global.LOAD_GROUP_LIST_TAG";
    private final String LOAD_GROUP_ZONE_LIST_TAG = "com.global.LOAD_GROUP_ZONE_LIST_TAG";
    private final String HOLIDAY_STATUS_TAG = "com.global.HOLIDAY_STATUS_TAG";

    {
        // Created once in the instance initializer. Because the object is a singleton, these
        // LiveData instances live for the whole process and keep their last value.
        resetHomeNameResult = new MutableLiveData<>();
        weatherLocationResult = new MutableLiveData<>();
        updateNotificationResult = new MutableLiveData<>();
        switchEcoMonitorResult = new MutableLiveData<>();
        zoneRenameResult = new MutableLiveData<>();
        groupRenameResult = new MutableLiveData<>();
        switchGroupZonesResult = new MutableLiveData<>();
        switchFrostResult = new MutableLiveData<>();
        quickBoostTempResult = new MutableLiveData<>();
        switchWindowOpenResult = new MutableLiveData<>();
        switchKeyLockResult = new MutableLiveData<>();
        switchSetbackResult = new MutableLiveData<>();
        modifyUserNameResult = new MutableLiveData<>();
        modifyUserPhoneResult = new MutableLiveData<>();
        loadZoneListResult = new MutableLiveData<>();
        loadGroupZoneListResult = new MutableLiveData<>();
        loadGroupListResult = new MutableLiveData<>();
        holidayStatusResult = new MutableLiveData<>();
    }

    /**
     * Every getXxxResult method follows the same pattern: record the observer under the current
     * tag when a map exists for tagKey, attach it with observeForever, and return the instance for
     * chaining.
     */
    public GlobalViewModel getResetHomeNameResult(Observer<Home> observer) {
        HashMap<String, Observer<?>> map = observerMap.get(tagKey);
        // When setTag was never called, or its map is missing, the observer is still attached but
        // not recorded. removeObserver then cannot detach it.
        if (map != null) {
            map.put(RESET_HOME_NAME_TAG, observer);
        }
        // observeForever has no lifecycle owner, so the observer stays attached until
        // removeObserver(cls) removes it. LiveData delivers the current value, if one was set,
        // right after attaching.
        resetHomeNameResult.observeForever(observer);
        return gvm;
    }

    public GlobalViewModel getWeatherLocationResult(Observer<String> observer) {
        HashMap<String, Observer<?>> map = observerMap.get(tagKey);
        if (map != null) {
            map.put(WEATHER_LOCATION_TAG, observer);
        }
        weatherLocationResult.observeForever(observer);
        return gvm;
    }

    public GlobalViewModel getUpdateNotificationResult(Observer<Setting> observer) {
        HashMap<String, Observer<?>> map = observerMap.get(tagKey);
        if (map != null) {
            map.put(UPDATE_NOTIFICATION_TAG, observer);
        }
        updateNotificationResult.observeForever(observer);
        return gvm;
    }

    /**
     * Observes the result of ecoMonitorSwitch: the caller's Home with its eco flag updated, or
     * null on failure or no network.
     */
    public GlobalViewModel getEcoMonitorSwitchResult(Observer<Home> observer) {
        HashMap<String, Observer<?>> map = observerMap.get(tagKey);
        if (map != null) {
            map.put(SWITCH_ECO_MONITOR_TAG, observer);
        }
        switchEcoMonitorResult.observeForever(observer);
        return gvm;
    }

    public GlobalViewModel getZoneRenameResult(Observer<List<ZoneName>> observer) {
        HashMap<String, Observer<?>> map = observerMap.get(tagKey);
        if (map != null) {
            map.put(ZONE_RENAME_TAG, observer);
        }
        zoneRenameResult.observeForever(observer);
        return gvm;
    }

    public GlobalViewModel getGroupRenameResult(Observer<List<GroupName>> observer) {
        HashMap<String, Observer<?>> map = observerMap.get(tagKey);
        if (map != null) {
            map.put(GROUP_RENAME_TAG, observer);
        }
        groupRenameResult.observeForever(observer);
        return gvm;
    }

    /**
     * Observes switchGroupZones. The Home posted is a new object carrying only the group switch
     * state.
     */
    public GlobalViewModel getGroupZonesSwitchResult(Observer<Home> observer) {
        HashMap<String, Observer<?>> map = observerMap.get(tagKey);
        if (map != null) {
            map.put(SWITCH_GROUP_ZONES_TAG, observer);
        }
        switchGroupZonesResult.observeForever(observer);
        return gvm;
    }

    public GlobalViewModel getSwitchFrostResult(Observer<Home> observer) {
        HashMap<String, Observer<?>> map = observerMap.get(tagKey);
        if (map != null) {
            map.put(SWITCH_FROST_TAG, observer);
        }
        switchFrostResult.observeForever(observer);
        return gvm;
    }

    public GlobalViewModel getSwitchWindowOpenResult(Observer<Home> observer) {
        HashMap<String, Observer<?>> map = observerMap.get(tagKey);
        if (map != null) {
            map.put(SWITCH_WINDOW_OPEN_TAG, observer);
        }
        switchWindowOpenResult.observeForever(observer);
        return gvm;
    }

    public GlobalViewModel getSwitchKeyLockResult(Observer<Home> observer) {
        HashMap<String, Observer<?>> map = observerMap.get(tagKey);
        if (map != null) {
            map.put(SWITCH_KEY_LOCK_TAG, observer);
        }
        switchKeyLockResult.observeForever(observer);
        return gvm;
    }

    public GlobalViewModel getSwitchSetbackResult(Observer<Home> observer) {
        HashMap<String, Observer<?>> map = observerMap.get(tagKey);
        if (map != null) {
            map.put(SWITCH_KEY_SETBACK_TAG, observer);
        }
        switchSetbackResult.observeForever(observer);
        return gvm;
    }

    /**
     * Observes setQuickBoostTem. The posted Home holds only the quick boost temperature.
     */
    public GlobalViewModel getQuickBoostTemResult(Observer<Home> observer) {
        HashMap<String, Observer<?>> map = observerMap.get(tagKey);
        if (map != null) {
            map.put(QUICK_BOOST_TEMP_TAG, observer);
        }
        quickBoostTempResult.observeForever(observer);
        return gvm;
    }

    public GlobalViewModel getModifyUserNameResult(Observer<Boolean> observer) {
        HashMap<String, Observer<?>> map = observerMap.get(tagKey);
        if (map != null) {
            map.put(MODIFY_USER_NAME_TAG, observer);
        }
        modifyUserNameResult.observeForever(observer);
        return gvm;
    }

    public GlobalViewModel getModifyUserPhoneResult(Observer<Boolean> observer) {
        HashMap<String, Observer<?>> map = observerMap.get(tagKey);
        if (map != null) {
            map.put(MODIFY_USER_PHONE_TAG, observer);
        }
        modifyUserPhoneResult.observeForever(observer);
        return gvm;
    }

    /**
     * Observes zone lists from loadZoneListV1, loadAttrZoneList and getAttrZoneByUid; all three
     * post to the same LiveData.
     */
    public GlobalViewModel getZoneListResult(Observer<ArrayList<Zone>> observer) {
        HashMap<String, Observer<?>> map = observerMap.get(tagKey);
        if (map != null) {
            map.put(LOAD_ZONE_LIST_TAG, observer);
        }
        loadZoneListResult.observeForever(observer);
        return gvm;
    }

    public GlobalViewModel getGroupListResult(Observer<ArrayList<GroupEntity>> observer) {
        HashMap<String, Observer<?>> map = observerMap.get(tagKey);
        if (map != null) {
            map.put(LOAD_GROUP_LIST_TAG, observer);
        }
        loadGroupListResult.observeForever(observer);
        return gvm;
    }

    public GlobalViewModel getGroupZoneListResult(Observer<ArrayList<Zone>> observer) {
        HashMap<String, Observer<?>> map = observerMap.get(tagKey);
        if (map != null) {
            map.put(LOAD_GROUP_ZONE_LIST_TAG, observer);
        }
        loadGroupZoneListResult.observeForever(observer);
        return gvm;
    }

    /**
     * Observes getHolidayStatus. It receives a parsed HomeDetail, or an empty one for the offline
     * status.
     */
    public GlobalViewModel getHolidayStatusResult(Observer<HomeDetail> observer) {
        HashMap<String, Observer<?>> map = observerMap.get(tagKey);
        if (map != null) {
            map.put(HOLIDAY_STATUS_TAG, observer);
        }
        holidayStatusResult.observeForever(observer);
        return gvm;
    }

    /**
     * Removes every observer that was registered under the given class tag.
     */
    public void removeObserver(Class<?> cls) {
        String clsName = cls.getName();
        Log.e("", "========removeObserver");
        // The class must have been opened with setTag. The loop checks that its name is a key
        // before anything is removed; otherwise the method returns without effect.
        if (observerMap != null) {
            boolean tagIsOpen = false;
            for (String key : observerMap.keySet()) {
                if (key.equals(clsName)) {
                    tagIsOpen = true;
                    break;
                }
            }
            if (!tagIsOpen) {
                return;
            }
            if (observerMap.get(clsName) == null) {
                return;
            }
            HashMap<String, Observer<?>> map = observerMap.get(clsName);
            // Each lookup casts the stored Observer<?> back to the element type of its LiveData.
            // This works because each tag is only ever stored together with an observer of that
            // LiveData's type.
            Observer<?> resetHomeNameObserver = map.get(RESET_HOME_NAME_TAG);
            if (resetHomeNameObserver != null) {
                resetHomeNameResult.removeObserver((Observer<? super Home>) resetHomeNameObserver);
            }
            Observer<?> weatherLocationObserver = map.get(WEATHER_LOCATION_TAG);
            if (weatherLocationObserver != null) {
                weatherLocationResult.removeObserver((Observer<? super String>) weatherLocationObserver);
            }
            Observer<?> updateNotificationObserver = map.get(UPDATE_NOTIFICATION_TAG);
            if (updateNotificationObserver != null) {
                updateNotificationResult.removeObserver((Observer<? super Setting>) updateNotificationObserver);
            }
            Observer<?> switchEcoMonitorObserver = map.get(SWITCH_ECO_MONITOR_TAG);
            if (switchEcoMonitorObserver != null) {
                switchEcoMonitorResult.removeObserver((Observer<? super Home>) switchEcoMonitorObserver);
            }
            Observer<?> zoneRenameObserver = map.get(ZONE_RENAME_TAG);
            if (zoneRenameObserver != null) {
                zoneRenameResult.removeObserver((Observer<? super List<ZoneName>>) zoneRenameObserver);
            }
            Observer<?> groupRenameObserver = map.get(GROUP_RENAME_TAG);
            if (groupRenameObserver != null) {
                groupRenameResult.removeObserver((Observer<? super List<GroupName>>) groupRenameObserver);
            }
            Observer<?> switchFrostObserver = map.get(SWITCH_FROST_TAG);
            if (switchFrostObserver != null) {
                switchFrostResult.removeObserver((Observer<? super Home>) switchFrostObserver);
            }
            Observer<?> groupZonesResult = map.get(SWITCH_GROUP_ZONES_TAG);
            if (groupZonesResult != null) {
                Log.e("", "========remove GroupZonesObserver");
                switchGroupZonesResult.removeObserver((Observer<? super Home>) groupZonesResult);
            }
            Observer<?> switchWindowOpenObserver = map.get(SWITCH_WINDOW_OPEN_TAG);
            if (switchWindowOpenObserver != null) {
                switchWindowOpenResult.removeObserver((Observer<? super Home>) switchWindowOpenObserver);
            }
            Observer<?> switchKeyLockObserver = map.get(SWITCH_KEY_LOCK_TAG);
            if (switchKeyLockObserver != null) {
                switchKeyLockResult.removeObserver((Observer<? super Home>) switchKeyLockObserver);
            }
            Observer<?> switchSetbackObserver = map.get(SWITCH_KEY_SETBACK_TAG);
            if (switchSetbackObserver != null) {
                switchSetbackResult.removeObserver((Observer<? super Home>) switchSetbackObserver);
            }
            Observer<?> quickBoostTempObserver = map.get(QUICK_BOOST_TEMP_TAG);
            if (quickBoostTempObserver != null) {
                quickBoostTempResult.removeObserver((Observer<? super Home>) quickBoostTempObserver);
            }
            Observer<?> modifyUserNameObserver = map.get(MODIFY_USER_NAME_TAG);
            if (modifyUserNameObserver != null) {
                modifyUserNameResult.removeObserver((Observer<? super Boolean>) modifyUserNameObserver);
            }
            Observer<?> modifyUserPhoneObserver = map.get(MODIFY_USER_PHONE_TAG);
            if (modifyUserPhoneObserver != null) {
                modifyUserPhoneResult.removeObserver((Observer<? super Boolean>) modifyUserPhoneObserver);
            }
            Observer<?> zoneListObserver = map.get(LOAD_ZONE_LIST_TAG);
            if (zoneListObserver != null) {
                loadZoneListResult.removeObserver((Observer<? super ArrayList<Zone>>) zoneListObserver);
            }
            Observer<?> groupListObserver = map.get(LOAD_GROUP_LIST_TAG);
            if (groupListObserver != null) {
                loadGroupListResult.removeObserver((Observer<? super ArrayList<GroupEntity>>) groupListObserver);
            }
            Observer<?> groupZoneListObserver = map.get(LOAD_GROUP_ZONE_LIST_TAG);
            if (groupZoneListObserver != null) {
                loadGroupZoneListResult.removeObserver((Observer<? super ArrayList<Zone>>) groupZoneListObserver);
            }
            Observer<?> holidayStatusObserver = map.get(HOLIDAY_STATUS_TAG);
            if (holidayStatusObserver != null) {
                holidayStatusResult.removeObserver((Observer<? super HomeDetail>) holidayStatusObserver);
            }
        }
    }

    public void resetHomeName(String gateWayId, String name) {
        // In demo mode the name is stored in DemoDataManager and the result is posted right away,
        // with no network check or request.
        if (DemoDataManager.IS_DEMO_MODE) {
            DemoDataManager.getInstance().setHomeName(gateWayId, name);

            Home home = new Home();
            home.setGatewayid(gateWayId);
            home.setName(name);
            resetHomeNameResult.setValue(home);
            return;
        }

        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("gateWayId", gateWayId);
        paramMap.put("name", name);

        // The posted Home is built from the arguments rather than the response. It carries only
        // the gateway id and the new name.
        HttpRequestManager.postRequest("homes/updateName", paramMap, new CommonFormatCallBack(this) {
            @Override
            public void onSuccess(Object o) {
                Home home = new Home();
                home.setGatewayid(gateWayId);
                home.setName(name);
                resetHomeNameResult.setValue(home);
            }

            @Override
            public void onFailure(int status, String errMsg) {
                resetHomeNameResult.setValue(null);
            }
        });
    }

    /**
     * Posts the location string directly, with no request; observers of getWeatherLocationResult
     * see it immediately.
     */
    public void resetHomeLocation(String location) {
        weatherLocationResult.setValue(location);
    }

    public void updateNotification(int type, String button, Setting setting, Class<?> cls) {
        // Without network, the override of globalCheckNetworkConnected has already posted null to
        // updateNotificationResult before this returns.
        if (!globalCheckNetworkConnected(cls, TryAgainTagCode.UPDATE_NOTIFICATION)) {
            return;
        }
        if (DemoDataManager.IS_DEMO_MODE) {
            // Type 1 sets the new-user-joined flag and type 2 the zone-schedule-updated flag. A
            // button other than "on" or "off", or another type, leaves the setting unchanged, but
            // it is still posted.
            if (type == 1) {
                if (button.equals("on")) {
                    setting.setNewuserhasjoinedhome(true);
                } else if (button.equals("off")) {
                    setting.setNewuserhasjoinedhome(false);
                }
            } else if (type == 2) {
                if (button.equals("on")) {
                    setting.setZonescheduleupdated(true);
                } else if (button.equals("off")) {
                    setting.setZonescheduleupdated(false);
                }
            }
            // The caller's Setting instance is changed in place and that same object is posted, so
            // the caller's copy already reflects the change.
            updateNotificationResult.setValue(setting);
            return;
        }

        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("type", type);
        paramMap.put("button", button);

        // The response body is ignored. On success the same type and button rules as the demo
        // branch are applied to the caller's Setting.
        HttpRequestManager.postRequest("user/updateNotificationSettings", paramMap, new CommonFormatCallBack(this) {
            @Override
            public void onSuccess(Object o) {
                if (type == 1) {
                    if (button.equals("on")) {
                        setting.setNewuserhasjoinedhome(true);
                    } else if (button.equals("off")) {
                        setting.setNewuserhasjoinedhome(false);
                    }
                } else if (type == 2) {
                    if (button.equals("on")) {
                        setting.setZonescheduleupdated(true);
                    } else if (button.equals("off")) {
                        setting.setZonescheduleupdated(false);
                    }
                }
                updateNotificationResult.setValue(setting);
            }

            @Override
            public void onFailure(int status, String errMsg) {
                updateNotificationResult.setValue(null);
            }
        });
    }

    public void ecoMonitorSwitch(Home home, int switchCode, Class<?> cls) {
        if (!globalCheckNetworkConnected(cls, TryAgainTagCode.ECO_MONITOR_SWITCH)) {
            return;
        }
        if (DemoDataManager.IS_DEMO_MODE) {
            // switchCode 1 means on; any other value, such as 0 or 2, turns the eco switch off in
            // the local Home.
            home.setEcoSwitch(switchCode == 1);
            switchEcoMonitorResult.setValue(home);
            return;
        }

        HashMap<String, Object> paramMap = new HashMap<>();
        // The request sends switchCode as given, while the local flag is derived with == 1.
        paramMap.put("gatewayId", home.getGatewayid());
        paramMap.put("ecoSwitch", switchCode);

        HttpRequestManager.postRequest("homesVT/updateEcoSwitch", paramMap, new CommonFormatCallBack(this) {
            @Override
            public void onSuccess(Object o) {
                home.setEcoSwitch(switchCode == 1);
                switchEcoMonitorResult.setValue(home);
            }

            @Override
            public void onFailure(int status, String errMsg) {
                switchEcoMonitorResult.setValue(null);
            }
        });
    }

    /**
     * No network check is made here. The same list passed in is posted on success, and null on
     * failure.
     */
    public void zoneRename(Home home, List<ZoneName> dataList) {
        if (DemoDataManager.IS_DEMO_MODE) {
            DemoDataManager.getInstance().setZoneListName(home, dataList);
            zoneRenameResult.setValue(dataList);
            return;
        }
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("gateWayId", home.getGatewayid());
        paramMap.put("data", dataList);

        HttpRequestManager.postRequest("zones/batchUpdateName", paramMap, new CommonFormatCallBack(this) {
            @Override
            public void onSuccess(Object o) {
                zoneRenameResult.setValue(dataList);
            }

            @Override
            public void onFailure(int status, String errMsg) {
                zoneRenameResult.setValue(null);
            }
        });
    }

    public void switchGroupZones(Home home, boolean isOpen, Class<?> cls) {
        if (!globalCheckNetworkConnected(cls, 17)) {
            return;
        }
        if (DemoDataManager.IS_DEMO_MODE) {
            // The demo branch stores the switch in DemoDataManager; the real branch sends 1 for
            // open and 0 for closed.
            DemoDataManager.getInstance().setHomeGroupSwitch(home.getGatewayid(), isOpen);

            Home homeSW = new Home();
            homeSW.setGroupSwitch(isOpen);
            switchGroupZonesResult.setValue(homeSW);
            return;
        }

        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("gateWayId", home.getGatewayid());
        paramMap.put("groupSwitch", isOpen ? 1 : 0);

        HttpRequestManager.postRequest("homesVT/groupSet", paramMap, new CommonFormatCallBack(this) {
            @Override
            public void onSuccess(Object o) {
                Home homeSW = new Home();
                homeSW.setGroupSwitch(isOpen);
                switchGroupZonesResult.setValue(homeSW);
            }

            @Override
            public void onFailure(int status, String errMsg) {
                switchGroupZonesResult.setValue(null);
            }
        });
    }

    /**
     * Device type 1 uses the HTTP API and gets its result from the callback. Types 2 and 3 send an
     * attribute and wait for update() or the timeout.
     */
    public void switchFrost(Home home, boolean isOpen, Class<?> cls) {
        if (!globalCheckNetworkConnected(cls, TryAgainTagCode.FROST_PROTECT_SWITCH)) {
            return;
        }
        if (DemoDataManager.IS_DEMO_MODE) {
            DemoDataManager.getInstance().setHomeFrostSwitch(home.getGatewayid(), isOpen);
            Home h = new Home();
            h.setFrostprotectionenabled(isOpen);
            switchFrostResult.setValue(h);
            return;
        }

        // The HTTP branch reports through the callback immediately and never sets isOperateFrost.
        if (home.getDeviceType() == 1) {  // v1 devices go through the HTTP API

            HashMap<String, String> paramMap = new HashMap<>();
            paramMap.put("gateWayId", home.getGatewayid());
            paramMap.put("button", isOpen ? Home.ON : Home.OFF);

            HttpRequestManager.postRequest("homes/changeFrostProtection", paramMap, new CommonFormatCallBack(this) {
                @Override
                public void onSuccess(Object o) {
                    Home h = new Home();
                    h.setFrostprotectionenabled(isOpen);
                    switchFrostResult.setValue(h);
                }

                @Override
                public void onFailure(int status, String errMsg) {
                    switchFrostResult.setValue(null);
                }
            });
        } else {    // v2 and v3 devices are switched by attribute commands
            HashMap<Integer, Object> set = new HashMap<>();
            if (home.getDeviceType() == 2) {
                set.put(V2AttributeIndex.FROST_PROTECT_INDEX, isOpen ? 1 : 0);
            } else if (home.getDeviceType() == 3) {
                // Type 3 homes whose system type is EMBER-PS2 or EMBER-US use the V2 frost index;
                // other type 3 homes use the V3 index. parseZoneList and update() apply the same
                // split.
                if (home.getSysTemType().equals("EMBER-PS2") || home.getSysTemType().equals("EMBER-US")) {
                    set.put(V2AttributeIndex.FROST_PROTECT_INDEX, isOpen ? 1 : 0);
                } else {
                    set.put(V3AttributeIndex.FROST_PROTECT_INDEX, isOpen ? 1 : 0);
                }
            }
            // The command is sent first and the pending flag set after. update() posts the Home
            // whenever a frost attribute arrives for it, whether or not this flag is set.
            sendCommands(home, set);
            isOperateFrost = true;
            // Timeout path: if update() has not cleared the flag by DEFAULT_TIME_OUT, null is
            // posted as a failure. A late acknowledgement after that still posts the Home through
            // update().
            vmHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isOperateFrost) {
                        isOperateFrost = false;
                        switchFrostResult.setValue(null);
                    }
                }
            }, DEFAULT_TIME_OUT);
        }
    }

    /**
     * Always writes the V2 window-open index, whatever the home's device type, and has no demo
     * branch. The outcome comes from update() or the timeout runnable.
     */
    public void switchWindowDetection(Zone zone, boolean isOpen, Class<?> cls) {
        if (!globalCheckNetworkConnected(cls, TryAgainTagCode.WINDOW_OPEN_SWITCH)) {
            return;
        }
        HashMap<Integer, Object> set = new HashMap<>();
        set.put(V2AttributeIndex.WINDOW_OPEN_OPTION_INDEX, isOpen ? 1 : 0);
        sendCommands(zone, set);
        // Set after sending so update() treats the next WINDOW_OPEN_OPTION_INDEX attribute as the
        // acknowledgement. The Home later posted is TBMqttManager's operated home, not the zone.
        isOperateWindowOpen = true;
        vmHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isOperateWindowOpen) {
                    isOperateWindowOpen = false;
                    switchWindowOpenResult.setValue(null);
                }
            }
        }, DEFAULT_TIME_OUT);
    }

    /**
     * Same acknowledgement scheme as switchWindowDetection, using KEY_LOCK_STATUS_INDEX and
     * isOperateKeyLock.
     */
    public void switchKeyLock(Zone zone, boolean isOpen, Class<?> cls) {
        if (!globalCheckNetworkConnected(cls, TryAgainTagCode.KEY_LOCK_SWITCH)) {
            return;
        }
        HashMap<Integer, Object> set = new HashMap<>();
        set.put(V2AttributeIndex.KEY_LOCK_STATUS_INDEX, isOpen ? 1 : 0);
        sendCommands(zone, set);
        isOperateKeyLock = true;
        vmHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isOperateKeyLock) {
                    isOperateKeyLock = false;
                    switchKeyLockResult.setValue(null);
                }
            }
        }, DEFAULT_TIME_OUT);
    }

    /**
     * Same acknowledgement scheme, using SETBACK_ENABLE and isOperateSetback. Its observer is
     * recorded under SWITCH_KEY_SETBACK_TAG.
     */
    public void switchSetback(Zone zone, boolean isOpen, Class<?> cls) {
        if (!globalCheckNetworkConnected(cls, TryAgainTagCode.SETBACK_SWITCH)) {
            return;
        }
        HashMap<Integer, Object> set = new HashMap<>();
        set.put(V2AttributeIndex.SETBACK_ENABLE, isOpen ? 1 : 0);
        sendCommands(zone, set);
        isOperateSetback = true;
        vmHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isOperateSetback) {
                    isOperateSetback = false;
                    switchSetbackResult.setValue(null);
                }
            }
        }, DEFAULT_TIME_OUT);
    }

    /**
     * Both branches post a new Home carrying only quickboosttemperature. On success the response
     * body is not read.
     */
    public void setQuickBoostTem(String gateWayId, double quickBoostTem, Class<?> cls) {
        if (!globalCheckNetworkConnected(cls, TryAgainTagCode.QUICK_BOOST_TEMPERATURE)) {
            return;
        }
        if (DemoDataManager.IS_DEMO_MODE) {
            DemoDataManager.getInstance().setQuickBoostTem(gateWayId, quickBoostTem);
            Home home = new Home();
            home.setQuickboosttemperature(quickBoostTem);
            quickBoostTempResult.setValue(home);
            return;
        }

        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("gateWayId", gateWayId);
        paramMap.put("quickboosttemperature", quickBoostTem);

        HttpRequestManager.postRequest("homes/saveQuickBoostTem", paramMap, new CommonFormatCallBack(this) {
            @Override
            public void onSuccess(Object o) {
                Home home = new Home();
                home.setQuickboosttemperature(quickBoostTem);
                quickBoostTempResult.setValue(home);
            }

            @Override
            public void onFailure(int status, String errMsg) {
                quickBoostTempResult.setValue(null);
            }
        });
    }

    /**
     * On success the cached user from UserInfoUtils gets the new first and last names and is saved
     * back before true is posted. Failure posts null, not false.
     */
    public void modifyUserName(String firstName, String lastName) {
        if (DemoDataManager.IS_DEMO_MODE) {
            DemoDataManager.getInstance().setUserName(firstName, lastName);
            modifyUserNameResult.setValue(true);
            return;
        }

        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("firstName", firstName);
        paramMap.put("lastName", lastName);

        HttpRequestManager.postRequest("user/updateUser", paramMap, new CommonFormatCallBack(this) {
            @Override
            public void onSuccess(Object o) {
                // The cache is updated only after the server accepts the change, so a failed
                // request leaves the stored user unchanged.
                User user = UserInfoUtils.getUser();
                user.setFirstname(firstName);
                user.setLastname(lastName);
                UserInfoUtils.setUser(user);
                modifyUserNameResult.setValue(true);
            }

            @Override
            public void onFailure(int status, String errMsg) {
                modifyUserNameResult.setValue(null);
            }
        });
    }

    /**
     * Uses the same endpoint as modifyUserName but sends only phoneNumber, and updates only the
     * cached phone number.
     */
    public void modifyUserPhone(String phoneNumber) {
        if (DemoDataManager.IS_DEMO_MODE) {
            DemoDataManager.getInstance().setUserPhone(phoneNumber);
            modifyUserPhoneResult.setValue(true);
            return;
        }

        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("phoneNumber", phoneNumber);

        HttpRequestManager.postRequest("user/updateUser", paramMap, new CommonFormatCallBack(this) {
            @Override
            public void onSuccess(Object o) {
                User user = UserInfoUtils.getUser();
                user.setPhonenumber(phoneNumber);
                UserInfoUtils.setUser(user);
                modifyUserPhoneResult.setValue(true);
            }

            @Override
            public void onFailure(int status, String errMsg) {
                modifyUserPhoneResult.setValue(null);
            }
        });
    }

    /**
     * Loads zones for device type 1. The list goes both to IntentListDataManager and to
     * loadZoneListResult.
     */
    public void loadZoneListV1(String gatewayId, Class<?> cls, LoadingFinishListener listener) {
        if (!globalCheckNetworkConnected(cls, TryAgainTagCode.LOAD_ZONE_LIST)) {
            return;
        }
        if (DemoDataManager.IS_DEMO_MODE) {
            // The demo list is delivered after DEMO_DATA_LOADING_TIME to imitate a request. It
            // then reports SUCCESSFUL through showLoading for the calling class.
            vmHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ArrayList<Zone> zones = DemoDataManager.getInstance().getDemoV1ZoneList();
                    IntentListDataManager.getInstance().setZoneList(zones);
                    loadZoneListResult.setValue(zones);
                    if (listener != null) {
                        listener.onLoadedResult(true);
                    }
                    showLoading(Constant.SUCCESSFUL, cls);
                }
            }, DEMO_DATA_LOADING_TIME);

            return;
        }

        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("gateWayId", gatewayId);

        HttpRequestManager.postRequest("zones/polling", paramMap, new CommonFormatCallBack<ArrayList<Zone>>(this) {
            @Override
            public void onSuccess(ArrayList<Zone> zones) {
                // The base callback receives the result and cls first, before the list is
                // published.
                super.onSuccess(zones, cls);
                // A null body is replaced by an empty list, so observers get an empty list on
                // success and null only on failure.
                if (zones == null) {
                    zones = new ArrayList<>();
                }
                IntentListDataManager.getInstance().setZoneList(zones);
                loadZoneListResult.setValue(zones);
                if (listener != null) {
                    listener.onLoadedResult(true);
                }
            }

            @Override
            public void onFailure(int status, String errMsg) {
                super.onFailure(status, errMsg, cls);
                loadZoneListResult.setValue(null);
                if (listener != null) {
                    // The listener gets true on failure too, so it signals that loading finished,
                    // not that it succeeded.
                    listener.onLoadedResult(true);
                }
            }
        });
    }

    public void setTargetTem(Home home, Zone zone, double temVal, Class<?> cls) {
        if (!globalCheckNetworkConnected(cls, TryAgainTagCode.SET_TARGET_TEM)) {
            return;
        }
        // Hot-water zones are skipped entirely: nothing is sent and nothing is posted.
        if (zone.isIshotwater()) {
            return;
        }
        // The demo branch changes DemoDataManager and then reloads the list for the home's type,
        // so the change reaches observers through loadZoneListResult.
        if (DemoDataManager.IS_DEMO_MODE) {
            DemoDataManager.getInstance().setZoneTargetTemp(home, zone, temVal);
            if (home.getDeviceType() == 1) {
                loadZoneListV1(home.getGatewayid(), cls, null);
            } else {
                loadAttrZoneList(home, cls, null);
            }
            return;
        }

        if (home.getDeviceType() == 1) { // v1 devices go through the HTTP API
            HashMap<String, Object> paramMap = new HashMap<>();
            paramMap.put("zoneid", zone.getZoneid());
            paramMap.put("temperature", temVal);
            // Only onSuccess is overridden. It reloads the whole zone list, so a failed request
            // posts nothing from here.
            HttpRequestManager.postRequest("zones/setTargetTemperature", paramMap, new CommonFormatCallBack(this) {
                @Override
                public void onSuccess(Object o) {
                    loadZoneListV1(home.getGatewayid(), cls, null);
                }
            });
        } else {    // v2 and v3 devices take the temperature in tenths of a degree
            // Example: 21.5 becomes 215. The int cast truncates, so 21.57 gives 215.7 and then
            // 215.
            int temValMsg = (int) (temVal * 10);
            HashMap<Integer, Object> set = new HashMap<>();
            if (home.getDeviceType() == 2) {
                // For type 2, an active boost takes priority and only the boost temperature is
                // changed. Otherwise mode 1 writes the manual temperature, and any other mode goes
                // through the temporary-status pair.
                if (zone.isIsboostactive()) {
                    set.put(V2AttributeIndex.BOOST_TEMPERATURE_INDEX, temValMsg);
                } else {
                    if (zone.getMode() == 1) {
                        set.put(V2AttributeIndex.MANUAL_TEMPERATURE_INDEX, temValMsg);
                    } else {                        // switch to mode 1 together with the new temperature
                        set.put(V2AttributeIndex.TEMPORARY_STATUS_INDEX, 1);
                        set.put(V2AttributeIndex.TEMPORARY_TEMPERATURE_INDEX, temValMsg);
                    }
                }
            } else if (home.getDeviceType() == 3) {
                // Type 3 homes get their attribute set from AttributeUtils.setPsTargetTemp, which
                // receives the same tenths value.
                set = AttributeUtils.setPsTargetTemp(home, zone, set, temValMsg);
            }
            // No LiveData is posted here. Any refresh for types 2 and 3 has to come from later
            // attribute updates handled in update().
            sendCommands(zone, set);
        }
    }

    /**
     * No network check is made here. In demo mode the detail comes from DemoDataManager after
     * DEMO_DATA_LOADING_TIME.
     */
    public void getHolidayStatus(Home home) {

        if (DemoDataManager.IS_DEMO_MODE) {
            vmHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    HomeDetail homeDetail = DemoDataManager.getInstance().getDemoHomeDetail(home.getGatewayid());
                    holidayStatusResult.setValue(homeDetail);
                }
            }, DEMO_DATA_LOADING_TIME);

            return;
        }

        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("gateWayId", home.getGatewayid());

        HttpRequestManager.postRequest("homes/detail", paramMap, new CommonFormatCallBack<HomeDetail>(this) {
            @Override
            public void onSuccess(HomeDetail homeDetail) {
                // A null body posts nothing, so observers do not hear about this response at all.
                if (homeDetail == null) {
                    return;
                }
                // The raw homes list is replaced with the result of parseHomeAttribute before the
                // detail is published.
                homeDetail.setHomes(AttributeUtils.parseHomeAttribute(homeDetail.getHomes()));
                holidayStatusResult.setValue(homeDetail);
            }

            @Override
            public void onFailure(int status, String errMsg) {
                // status 32 is answered with an empty detail
                if (status == ErrorCode.HOME_HAS_OFFLINE) {
                    HomeDetail homeDetail = new HomeDetail();
                    holidayStatusResult.setValue(homeDetail);
                }
            }
        });
    }

    /**
     * Prepares a v2-style zone list in place and returns the same list instance. Each zone's day
     * schedule is rotated, a missing BoostInfo is filled in, its attributes are applied, and it is
     * registered with EphDeviceManager.
     */
    private ArrayList<Zone> v2ParseAttribute(String uid, boolean isGroup, ArrayList<Zone> dataList) {
        // For a full zone list, the uid's device list is first reduced to its home, so zones from
        // an earlier load do not remain. Group lists are added on top without clearing.
        if (!isGroup) {
            clearAttrZoneByUid(uid);
        }
        for (Zone zone : dataList) {
            List<WeekPeriodTemp> dayList = zone.getDeviceDays();
            if (dayList != null && !dayList.isEmpty()) {
                // move the first day to the end of the list
                int lastIndex = dayList.size() - 1;
                // Example with 7 days [d0..d6]: lastIndex is 6, remove(0) leaves 6 items, and
                // add(6, d0) appends, giving [d1..d6, d0]. A single-day list goes back to its
                // original state.
                WeekPeriodTemp w = dayList.remove(0);
                dayList.add(lastIndex, w);
            }
            // Zones without boost data get an empty BoostInfo, so later code can read boost fields
            // without a null check.
            if (zone.getBoostActivations() == null) {
                zone.setBoostActivations(new BoostInfo());
            }
            List<EphAttribute> attributeList = zone.getPointDataList();
            if (attributeList != null && !attributeList.isEmpty()) {
                for (EphAttribute attr : attributeList) {
                    AttributeUtils.parseZoneAttributeV2(zone, attr);
                }
            }
            // Registering each zone lets getDevice(uid, did) in update() resolve later attribute
            // messages to this Zone.
            EphDeviceManager.getInstance().addSubscribeDevice(zone);
        }
        return dataList;
    }

    /**
     * Identical to v2ParseAttribute except that attributes are applied with parseZoneAttributeV3.
     */
    private ArrayList<Zone> v3ParseAttribute(String uid, boolean isGroup, ArrayList<Zone> dataList) {
        if (!isGroup) {
            clearAttrZoneByUid(uid);
        }
        for (Zone zone : dataList) {

            List<WeekPeriodTemp> dayList = zone.getDeviceDays();
            if (dayList != null && !dayList.isEmpty()) {
                // move the first day to the end of the list
                int lastIndex = dayList.size() - 1;
                WeekPeriodTemp w = dayList.remove(0);
                dayList.add(lastIndex, w);
            }
            if (zone.getBoostActivations() == null) {
                zone.setBoostActivations(new BoostInfo());
            }
            List<EphAttribute> attributeList = zone.getPointDataList();
            if (attributeList != null && !attributeList.isEmpty()) {
                for (EphAttribute attr : attributeList) {
                    AttributeUtils.parseZoneAttributeV3(zone, attr);
                }
            }
            EphDeviceManager.getInstance().addSubscribeDevice(zone);
        }
        return dataList;
    }

    /**
     * Loads zones for device types 2 and 3. The parsing and publishing are shared with
     * loadGroupZoneList through loadAttrZoneListSuccess.
     */
    public void loadAttrZoneList(Home home, Class<?> cls, LoadingFinishListener listener) {
        if (!globalCheckNetworkConnected(cls, TryAgainTagCode.LOAD_ZONE_LIST)) {
            return;
        }

        if (DemoDataManager.IS_DEMO_MODE) {
            vmHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ArrayList<Zone> zones = new ArrayList<>();
                    // In demo mode a device type other than 2 or 3 publishes an empty list.
                    if (home.getDeviceType() == 2) {
                        zones = DemoDataManager.getInstance().getDemoV2ZoneList();
                    } else if (home.getDeviceType() == 3) {
                        zones = DemoDataManager.getInstance().getDemoV3ZoneList();
                    }
                    IntentListDataManager.getInstance().setZoneList(zones);
                    loadZoneListResult.setValue(zones);
                    if (listener != null) {
                        listener.onLoadedResult(true);
                    }
                    showLoading(Constant.SUCCESSFUL, cls);
                }
            }, DEMO_DATA_LOADING_TIME);

            return;
        }

        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("gateWayId", home.getGatewayid());

        HttpRequestManager.postRequest("homesVT/zoneProgram", paramMap, new CommonFormatCallBack<ArrayList<Zone>>(this) {
            @Override
            public void onSuccess(ArrayList<Zone> zones) {
                super.onSuccess(zones, cls);
                // false selects the full zone list: the device list is cleared before parsing, and
                // the result goes to loadZoneListResult.
                loadAttrZoneListSuccess(zones, home, false, listener);
            }

            @Override
            public void onFailure(int status, String errMsg) {
                super.onFailure(status, errMsg, cls);
                // Failure posts null and still calls the listener with true.
                loadZoneListResult.setValue(null);
                if (listener != null) {
                    listener.onLoadedResult(true);
                }
            }
        });
    }

    /**
     * Requests by groupId; the home is used only to choose the parser and the device uid.
     */
    public void loadGroupZoneList(Home home, String groupId, Class<?> cls, LoadingFinishListener listener) {
        if (!globalCheckNetworkConnected(cls, TryAgainTagCode.LOAD_GROUP_ZONE_LIST)) {
            return;
        }

        if (DemoDataManager.IS_DEMO_MODE) {
            vmHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ArrayList<Zone> zones = new ArrayList<>();
                    if (home.getDeviceType() == 2) {
                        zones = DemoDataManager.getInstance().getDemoV2ZoneList();
                    } else if (home.getDeviceType() == 3) {
                        zones = DemoDataManager.getInstance().getDemoV3ZoneList();
                    }
                    IntentListDataManager.getInstance().setGroupZoneList(zones);
                    loadGroupZoneListResult.setValue(zones);
                    if (listener != null) {
                        listener.onLoadedResult(true);
                    }
                    showLoading(Constant.SUCCESSFUL, cls);
                }
            }, DEMO_DATA_LOADING_TIME);

            return;
        }

        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("groupId", groupId);

        HttpRequestManager.postRequest("homesVT/groupZoneList", paramMap, new CommonFormatCallBack<ArrayList<Zone>>(this) {
            @Override
            public void onSuccess(ArrayList<Zone> zones) {
                super.onSuccess(zones, cls);
                // true keeps the existing devices for the uid and sends the parsed list to the
                // group zone LiveData and cache.
                loadAttrZoneListSuccess(zones, home, true, listener);
            }

            @Override
            public void onFailure(int status, String errMsg) {
                super.onFailure(status, errMsg, cls);
                loadGroupZoneListResult.setValue(null);
                if (listener != null) {
                    listener.onLoadedResult(true);
                }
            }
        });
    }

    /**
     * Parses, then caches the list in IntentListDataManager before posting it, so code reading the
     * cache from an observer sees the same list.
     */
    private void loadAttrZoneListSuccess(ArrayList<Zone> dataList, Home home, boolean isGroupZones, LoadingFinishListener listener) {
        dataList = parseZoneList(dataList, home, isGroupZones);

        if (isGroupZones) {
            IntentListDataManager.getInstance().setGroupZoneList(dataList);
            loadGroupZoneListResult.setValue(dataList);
        } else {
            IntentListDataManager.getInstance().setZoneList(dataList);
            loadZoneListResult.setValue(dataList);
        }

        if (listener != null) {
            listener.onLoadedResult(true);
        }
    }

    /**
     * Returns a new empty list for a null or empty input, and for device types other than 2 and 3.
     * Otherwise it returns the same list instance after parsing it in place.
     */
    public ArrayList<Zone> parseZoneList(ArrayList<Zone> dataList, Home home, boolean isGroupZones) {
        ArrayList<Zone> zoneArrayList = new ArrayList<>();
        if (dataList != null && !dataList.isEmpty()) {
            if (home.getDeviceType() == 2) {
                zoneArrayList = v2ParseAttribute(home.getDeviceUid(), isGroupZones, dataList);
            } else if (home.getDeviceType() == 3) {
                // The EMBER-PS2 or EMBER-US split matches switchFrost: those type 3 systems are
                // parsed with the v2 rules.
                if (home.getSysTemType().equals("EMBER-PS2") || home.getSysTemType().equals("EMBER-US")) {
                    zoneArrayList = v2ParseAttribute(home.getDeviceUid(), isGroupZones, dataList);
                } else {
                    zoneArrayList = v3ParseAttribute(home.getDeviceUid(), isGroupZones, dataList);
                }
            }
        }
        return zoneArrayList;
    }

    /**
     * Group lists are not parsed. The list from the response, possibly null, is cached and posted
     * as is.
     */
    public void loadGroupList(Home home, Class<?> cls, LoadingFinishListener listener) {
        if (!globalCheckNetworkConnected(cls, TryAgainTagCode.LOAD_GROUP_LIST)) {
            return;
        }

        if (DemoDataManager.IS_DEMO_MODE) {
            vmHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ArrayList<GroupEntity> groups = DemoDataManager.getInstance().getDemoGroupList();
                    IntentListDataManager.getInstance().setGroupList(groups);
                    loadGroupListResult.setValue(groups);
                    if (listener != null) {
                        listener.onLoadedResult(true);
                    }
                    showLoading(Constant.SUCCESSFUL, cls);
                }
            }, DEMO_DATA_LOADING_TIME);

            return;
        }

        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("gateWayId", home.getGatewayid());

        HttpRequestManager.postRequest("homesVT/groupList", paramMap, new CommonFormatCallBack<ArrayList<GroupEntity>>(this) {
            @Override
            public void onSuccess(ArrayList<GroupEntity> groups) {
                // The base callback receives the result and cls before the list is cached.
                super.onSuccess(groups, cls);
                IntentListDataManager.getInstance().setGroupList(groups);
                loadGroupListResult.setValue(groups);
                if (listener != null) {
                    listener.onLoadedResult(true);
                }
            }

            @Override
            public void onFailure(int status, String errMsg) {
                super.onFailure(status, errMsg, cls);
                loadGroupListResult.setValue(null);
                if (listener != null) {
                    listener.onLoadedResult(true);
                }
            }
        });
    }

    @Override
    public boolean globalCheckNetworkConnected(Class<?> cls, int tryAgainCode) {
        // The base class decides connectivity for cls and tryAgainCode. This override only adds
        // the null posting for the listed codes.
        boolean isConnected = super.globalCheckNetworkConnected(cls, tryAgainCode);
        // without network, report a failed result to the matching LiveData
        if (!isConnected && tryAgainCode == TryAgainTagCode.UPDATE_NOTIFICATION) {
            updateNotificationResult.setValue(null);
        } else if (!isConnected && tryAgainCode == TryAgainTagCode.FROST_PROTECT_SWITCH) {
            switchFrostResult.setValue(null);
        } else if (!isConnected && tryAgainCode == TryAgainTagCode.QUICK_BOOST_TEMPERATURE) {
            quickBoostTempResult.setValue(null);
        } else if (!isConnected && tryAgainCode == TryAgainTagCode.LOAD_ZONE_LIST) {
            loadZoneListResult.setValue(null);
        } else if (!isConnected && tryAgainCode == TryAgainTagCode.LOAD_GROUP_ZONE_LIST) {
            loadGroupZoneListResult.setValue(null);
        } else if (!isConnected && tryAgainCode == TryAgainTagCode.ECO_MONITOR_SWITCH) {
            switchEcoMonitorResult.setValue(null);
        }
        // For a code with no branch above, no LiveData is touched and the caller just returns on
        // false.
        return isConnected;
    }

    /**
     * Every call in this class passes true, on success and failure alike.
     */
    public interface LoadingFinishListener {
        void onLoadedResult(boolean result);
    }

    /**
     * Rebuilds the zone list from devices already registered in EphDeviceManager, with no request,
     * unless an online zone still lacks a target temperature. In that case a reload is triggered
     * instead.
     */
    public void getAttrZoneByUid(String uid) {
        List<TBDevice> deviceList = EphDeviceManager.getInstance().getDeviceList(uid);
        ArrayList<Zone> lists = new ArrayList<>();
        // Only Zone devices are kept; the Home entry and any other device types in the uid's list
        // are skipped.
        for (TBDevice device : deviceList) {
            if (device instanceof Zone) {
                lists.add((Zone) device);
            }
        }
        boolean isNeedLoadZoneList = false;
        Home home = TBMqttManager.getInstance().getOperatedHome();
        for (Zone zone : lists) {
            int deviceType = home.getDeviceType();
            String sysTemType = home.getSysTemType();
            // A type 2 zone counts as online from its own flag alone. A type 3 zone must also
            // report isThConnected for the home's system type. Zones of any other type never
            // trigger a reload.
            boolean isZoneOnline = (deviceType == 2) && zone.isIsonline() ||
                    (deviceType == 3) && zone.isIsonline() && zone.isThConnected(sysTemType);

            // an online zone without a target temperature needs a full reload
            if (isZoneOnline && zone.getTargetTemperature(home) <= 0) {
                isNeedLoadZoneList = true;
                break;
            }
        }

        if (isNeedLoadZoneList) {

            // query the zone list at most once per second
            if (System.currentTimeMillis() - lastTimeToQueryZoneList < 1000) {
                // Example: last query at 10000 ms and a call at 10600 gives 600 < 1000, so the
                // method returns and posts nothing. A call at 11000 gives 1000 and proceeds.
                return;
            }
            // The timestamp is updated before the reload starts, so repeated updates within a
            // second cannot queue more loads.
            lastTimeToQueryZoneList = System.currentTimeMillis();
            Activity activity = ActivityManager.getManager().getCurrentActivity();
            if (activity != null) {
                // The current activity's class stands in as the cls for network checks and loading
                // feedback; with no current activity the reload is skipped.
                loadAttrZoneList(home, activity.getClass(), null);
            }
        } else {
            // When every online zone has a target temperature, the zones collected from the device
            // manager are posted directly.
            loadZoneListResult.setValue(lists);
        }
    }

    /**
     * Keeps a ParcelableCopy of the first Home found in the uid's device list, clears the list,
     * and adds that copy back. Zone parsing then registers zones into a list that starts with just
     * the home.
     */
    private void clearAttrZoneByUid(String uid) {
        List<TBDevice> deviceList = EphDeviceManager.getInstance().getDeviceList(uid);
        Iterator<TBDevice> iterator = deviceList.iterator();
        Home home = null;
        while (iterator.hasNext()) {
            TBDevice device = iterator.next();
            if (device instanceof Home) {
                home = (Home) device;
                home = ParcelableCopy.copy(home);
                break;
            }
        }
        // The list obtained from getDeviceList is cleared and refilled directly, so this relies on
        // it being the list EphDeviceManager holds for the uid.
        deviceList.clear();
        deviceList.add(home);
    }

    /**
     * Two notification shapes are handled. A HashMap carries attributes for one device, and a
     * String names an event; any other payload is ignored.
     */
    @Override
    public void update(Observable o, Object obj) {
        if (obj instanceof HashMap<?, ?>) {
            HashMap<String, List<TBAttribute>> map = (HashMap<String, List<TBAttribute>>) obj;
            // Only the first key is read. It is expected to look like "uid/did"; for example
            // "abc/7" gives uid "abc" and did "7".
            String fullId = map.keySet().toArray(new String[1])[0];
            String[] ids = fullId.split("/");
            String uid = ids[0];
            String did = ids[1];
            TBDevice owner = EphDeviceManager.getInstance().getDevice(uid, did);
            List<TBAttribute> attributes = map.get(fullId);
            if (attributes == null) {
                return;
            }
            // Home attributes are checked only for the frost switch. The first frost attribute
            // ends processing of the whole message.
            if (owner instanceof Home) {
                Home home = (Home) owner;
                for (TBAttribute attribute : attributes) {
                    int deviceType = home.getDeviceType();
                    String sysTemType = home.getSysTemType();
                    int code = attribute.getI();
                    // The frost attribute index depends on the home's type and system: V2 for type
                    // 2 and for EMBER-PS2 or EMBER-US type 3 homes, V3 for other type 3 homes.
                    boolean isFrostSwitchChange = (deviceType == 2) && code == V2AttributeIndex.FROST_PROTECT_INDEX ||
                            (deviceType == 3) && (sysTemType.equals("EMBER-PS2") || sysTemType.equals("EMBER-US")) && code == V2AttributeIndex.FROST_PROTECT_INDEX ||
                            (deviceType == 3) && !sysTemType.equals("EMBER-PS2") && !sysTemType.equals("EMBER-US") && code == V3AttributeIndex.FROST_PROTECT_INDEX;
                    if (isFrostSwitchChange) {
                        // Clearing the flag first stops the pending timeout runnable from also
                        // posting null for the same switch.
                        isOperateFrost = false;
                        switchFrostResult.setValue(home);
                        return;
                    }
                }
            } else if (owner instanceof Zone) {

                for (TBAttribute attribute : attributes) {

                    // Zone acknowledgements post TBMqttManager's operated home rather than the
                    // zone that sent the attribute.
                    Home operatedHome = TBMqttManager.getInstance().getOperatedHome();
                    int operatedCode = attribute.getI();
                    // The flag check means an attribute is treated as an acknowledgement only
                    // while that switch is pending; otherwise it is ignored here.
                    if (operatedCode == V2AttributeIndex.WINDOW_OPEN_OPTION_INDEX && isOperateWindowOpen) {
                        isOperateWindowOpen = false;
                        switchWindowOpenResult.setValue(operatedHome);
                    } else if (operatedCode == V2AttributeIndex.KEY_LOCK_STATUS_INDEX && isOperateKeyLock) {
                        isOperateKeyLock = false;
                        switchKeyLockResult.setValue(operatedHome);
                    } else if (operatedCode == V2AttributeIndex.SETBACK_ENABLE && isOperateSetback) {
                        isOperateSetback = false;
                        switchSetbackResult.setValue(operatedHome);
                    }
                    // If any attribute changes zone information for the operated home, the list is
                    // rebuilt once and the remaining attributes in the message are not examined.
                    boolean isNeedLoad = AttributeUtils.isZoneInfoChange(operatedHome, operatedCode);
                    if (isNeedLoad) {
                        getAttrZoneByUid(uid);
                        return;
                    }
                }
            }
        } else if (obj instanceof String) {
            String str = (String) obj;
            // A zone online-status event reloads the full zone list for the operated home, using
            // the current activity's class, when both the home and the activity are available.
            if ("com.daltano.ember.ZONE_ONLINE_STATUS".equals(str)) {

                Home home = TBMqttManager.getInstance().getOperatedHome();
                Activity currentActivity = ActivityManager.getManager().getCurrentActivity();
                if (home != null && currentActivity != null) {
                    loadAttrZoneList(home, currentActivity.getClass(), null);
                }
            }
        }
    }
}
