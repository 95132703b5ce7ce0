/*
 * Loads and saves zone heating programmes for three device generations and reports results to the
 * screen through LiveData. Loads either read demo data after a delay or post an HTTP request. Each
 * result is cached in IntentListDataManager before it is published, and v2/v3 results are parsed
 * into subscribed Zone entities first. v1 saves go over HTTP and report on the response; v2/v3
 * saves publish the programme over MQTT. Their outcome arrives later in update, once addObserver
 * has registered this object, and it shares the home, attrZoneSaveAction, isSaveProgramme and
 * saveProgrammeTimeout fields with the save methods.
 */
package com.daltano.ember.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.daltano.ember.commom.base.BaseViewModel;
import com.daltano.ember.commom.callbackformat.CommonFormatCallBack;
import com.daltano.ember.commom.utils.Constant;
import com.daltano.ember.commom.utils.TryAgainTagCode;
import com.daltano.ember.data.entity.BoostInfo;
import com.daltano.ember.data.entity.EphAttribute;
import com.daltano.ember.data.entity.GroupEntity;
import com.daltano.ember.data.entity.Home;
import com.daltano.ember.data.entity.TBDevice;
import com.daltano.ember.data.entity.UserAccess;
import com.daltano.ember.data.entity.WeekPeriodTemp;
import com.daltano.ember.data.entity.Zone;
import com.daltano.ember.data.entity.ZoneSchedule;
import com.daltano.ember.data.mqtt.EphDeviceManager;
import com.daltano.ember.data.mqtt.TBMqttManager;
import com.daltano.ember.data.net.HttpRequestManager;
import com.daltano.ember.data.utils.AttributeUtils;
import com.daltano.ember.data.utils.DemoDataManager;
import com.daltano.ember.data.utils.IntentListDataManager;
import com.daltano.ember.data.utils.LogUtil;
import com.daltano.ember.data.utils.ParcelableCopy;
import com.daltano.ember.utils.ProgrammeUtils;
import com.topband.lib.mqtt.MqttCommand;
import com.topband.lib.mqtt.MqttSendCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * @Description: 分区viewModel
 */
public class ZoneScheduleViewModel extends BaseViewModel implements Observer {
    private MutableLiveData<ArrayList<ZoneSchedule>> loadV1ZoneScheduleResult = new MutableLiveData<>();
    private MutableLiveData<ArrayList<Zone>> loadV2ZoneScheduleResult = new MutableLiveData<>();
    private MutableLiveData<ArrayList<Zone>> loadV3ZoneScheduleResult = new MutableLiveData<>();
    /**
     * Each save LiveData carries the action code the caller passed in, not a success flag, so the
     * observer can decide what to do after a save completes.
     */
    private MutableLiveData<Integer> saveV1ResultResult = new MutableLiveData<>();
    private MutableLiveData<Integer> saveV2ResultResult = new MutableLiveData<>();
    private MutableLiveData<Integer> saveV3ResultResult = new MutableLiveData<>();
    private MutableLiveData<UserAccess> loadUserAccessResult = new MutableLiveData<>();
    /**
     * Set by init; update reads its device type to choose between the v2 and v3 result LiveData
     * and between the v2 and v3 reload.
     */
    private Home home;
    /**
     * Holds the caller's action from saveV2Schedule or saveV3Schedule until the MQTT reply reaches
     * update; actions 1 and 2 end with a plain dismiss, any other value with a success indicator.
     */
    private int attrZoneSaveAction = 0;
    //标识是否是保存节目数据时的加载动画
    private boolean isSaveProgramme = false;
    /**
     * Kept in a field so the next save can remove the previous pending timeout before posting its
     * own.
     */
    private Runnable saveProgrammeTimeout;

    public MutableLiveData<ArrayList<ZoneSchedule>> getLoadV1ZoneScheduleResult() {
        return loadV1ZoneScheduleResult;
    }

    public MutableLiveData<ArrayList<Zone>> getLoadV2ZoneScheduleResult() {
        return loadV2ZoneScheduleResult;
    }

    public MutableLiveData<ArrayList<Zone>> getLoadV3ZoneScheduleResult() {
        return loadV3ZoneScheduleResult;
    }

    public MutableLiveData<Integer> getSaveV1ResultResult() {
        return saveV1ResultResult;
    }

    public MutableLiveData<Integer> getSaveV2ResultResult() {
        return saveV2ResultResult;
    }

    public MutableLiveData<Integer> getSaveV3ResultResult() {
        return saveV3ResultResult;
    }

    public MutableLiveData<UserAccess> getLoadUserAccessResult() {
        return loadUserAccessResult;
    }

    public void init(Home home) {
        this.home = home;
    }

    /**
     * 注册Mqtt消息观察者
     */
    public void addObserver() {
        // Must be paired with removeObserver, or update keeps receiving messages after the screen
        // is gone.
        TBMqttManager.getInstance().addObserver(this);
    }

    /**
     * 移除Mqtt消息观察者
     */
    public void removeObserver() {
        TBMqttManager.getInstance().deleteObserver(this);
    }

    /**
     * 加载v1版本的分区数据
     *
     * @param gatewayId 网关标识ID
     */
    public void loadV1ZoneSchedule(String gatewayId, boolean showLoadingDialog) {
        // When offline the method returns at once, so no loading indicator is shown and no
        // LiveData value is posted.
        if (!checkNetworkConnected(TryAgainTagCode.LOAD_ZONE_SCHEDULE)) return;
        if (showLoadingDialog) showLoading(Constant.SHOW);
        //演示模式
        if (DemoDataManager.IS_DEMO_MODE) {
            // In demo mode no request is made: after DEMO_DATA_LOADING_TIME the demo list is
            // cached and published, and the loading indicator ends with SUCCESSFUL.
            vmHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ArrayList<ZoneSchedule> scheduleList = DemoDataManager.getInstance().getDemoV1ZoneScheduleList();
                    IntentListDataManager.getInstance().setV1ZoneScheduleList(scheduleList);
                    getLoadV1ZoneScheduleResult().setValue(scheduleList);
                    showLoading(Constant.SUCCESSFUL);
                }
            }, DEMO_DATA_LOADING_TIME);
            return;
        }
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("gateWayId", gatewayId);
        HttpRequestManager.postRequest("zones/polling", paramMap, new CommonFormatCallBack<ArrayList<ZoneSchedule>>(this) {
            @Override
            public void onSuccess(ArrayList<ZoneSchedule> scheduleList) {
                super.onSuccess(scheduleList);
                // The list is cached before the LiveData is set, so an observer that reads
                // IntentListDataManager on the change already sees the new list.
                IntentListDataManager.getInstance().setV1ZoneScheduleList(scheduleList);
                getLoadV1ZoneScheduleResult().setValue(scheduleList);
            }
        });
    }

    /**
     * 加载v2版本的分区数据
     *
     * @param home 设备实体类
     */
    public void loadV2ZoneSchedule(Home home, boolean showLoadingDialog) {
        if (!checkNetworkConnected(TryAgainTagCode.LOAD_ZONE_SCHEDULE)) return;
        if (showLoadingDialog) showLoading(Constant.SHOW);
        //演示模式
        if (DemoDataManager.IS_DEMO_MODE) {
            vmHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ArrayList<Zone> scheduleList = DemoDataManager.getInstance().getDemoV2ZoneScheduleList();
                    IntentListDataManager.getInstance().setV2ZoneScheduleList(scheduleList);
                    getLoadV2ZoneScheduleResult().setValue(scheduleList);
                    showLoading(Constant.SUCCESSFUL);
                }
            }, DEMO_DATA_LOADING_TIME);
            return;
        }
        HashMap<String, Object> paramMap = new HashMap<>();
        //当前选中的分组
        GroupEntity groupEntity = IntentListDataManager.getInstance().getCurrentGroupEntity();
        String url = "homesVT/zoneProgram";
        if (groupEntity != null) {
            url = "homesVT/groupZoneList";
        }
        if (groupEntity != null) {
            paramMap.put("groupId", groupEntity.getGroupId());
        } else {
            paramMap.put("gateWayId", home.getGatewayid());
        }
        HttpRequestManager.postRequest(url, paramMap, new CommonFormatCallBack<ArrayList<Zone>>(this) {
            @Override
            public void onSuccess(ArrayList<Zone> scheduleList) {
                super.onSuccess(scheduleList);
                // v2ParseAttribute changes the zones in place and returns the same list, which is
                // then cached as the v2 list and as either the group list or the zone list.
                ArrayList<Zone> list = v2ParseAttribute(home.getDeviceUid(), scheduleList);
                IntentListDataManager.getInstance().setV2ZoneScheduleList(list);
                if (groupEntity != null) {
                    IntentListDataManager.getInstance().setGroupZoneList(list);
                } else {
                    IntentListDataManager.getInstance().setZoneList(list);
                }
                getLoadV2ZoneScheduleResult().setValue(list);
            }
        });
    }

    /**
     * 加载v3版本的分区数据
     *
     * @param home 设备实体类
     */
    public void loadV3ZoneSchedule(Home home, boolean showLoadingDialog) {
        if (!checkNetworkConnected(TryAgainTagCode.LOAD_ZONE_SCHEDULE)) return;
        if (showLoadingDialog) showLoading(Constant.SHOW);
        //演示模式
        if (DemoDataManager.IS_DEMO_MODE) {
            vmHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ArrayList<Zone> scheduleList = DemoDataManager.getInstance().getDemoV3ZoneScheduleList();
                    IntentListDataManager.getInstance().setV3ZoneScheduleList(scheduleList);
                    getLoadV3ZoneScheduleResult().setValue(scheduleList);
                    showLoading(Constant.SUCCESSFUL);
                }
            }, DEMO_DATA_LOADING_TIME);
            return;
        }
        HashMap<String, Object> paramMap = new HashMap<>();
        //当前选中的分组
        GroupEntity groupEntity = IntentListDataManager.getInstance().getCurrentGroupEntity();
        String url = "homesVT/zoneProgram";
        if (groupEntity != null) {
            url = "homesVT/groupZoneList";
        }
        if (groupEntity != null) {
            paramMap.put("groupId", groupEntity.getGroupId());
        } else {
            paramMap.put("gateWayId", home.getGatewayid());
        }
        HttpRequestManager.postRequest(url, paramMap, new CommonFormatCallBack<ArrayList<Zone>>(this) {
            @Override
            public void onSuccess(ArrayList<Zone> scheduleList) {
                super.onSuccess(scheduleList);
                ArrayList<Zone> list;
                //EMBER-US和EMBER-PS2设备按v2的方式解析属性数据
                if (home.getSysTemType().equals("EMBER-US") || home.getSysTemType().equals("EMBER-PS2")) {
                    // v3 loads use the same endpoints and caching as v2; only the attribute parser
                    // differs by system type.
                    list = v2ParseAttribute(home.getDeviceUid(), scheduleList);
                } else {
                    list = v3ParseAttribute(home.getDeviceUid(), scheduleList);
                }
                IntentListDataManager.getInstance().setV3ZoneScheduleList(list);
                if (groupEntity != null) {
                    IntentListDataManager.getInstance().setGroupZoneList(list);
                } else {
                    IntentListDataManager.getInstance().setZoneList(list);
                }
                getLoadV3ZoneScheduleResult().setValue(list);
            }
        });
    }

    /**
     * 清除指定uid设备下的所有订阅分区
     */
    private void clearAttrZoneByUid(String uid) {
        // The clear and add act on the list returned by getDeviceList. For example, [Home, Zone A,
        // Zone B] becomes [copy of Home], so zones from a previous load are no longer subscribed.
        List<TBDevice> deviceList = EphDeviceManager.getInstance().getDeviceList(uid);
        Home home = null;
        for (TBDevice device : deviceList) {
            if (device instanceof Home) {
                home = ParcelableCopy.copy((Home) device);
                break;
            }
        }
        //清除所有的子分区数据
        deviceList.clear();
        //保留当前的设备
        deviceList.add(home);
    }

    /**
     * v2版本zone JSON数据解析
     *
     * @param zoneList 网络返回的zone集合数据
     */
    private ArrayList<Zone> v2ParseAttribute(String uid, ArrayList<Zone> zoneList) {
        //先清除所有的分区数据
        clearAttrZoneByUid(uid);
        //解析属性数据
        for (Zone zone : zoneList) {
            //将第一天的数据移到末尾
            List<WeekPeriodTemp> weekPeriodDataList = zone.getDeviceDays();
            // The index is taken before the removal, so it equals the new size and the add
            // appends. For example, seven days [d0..d6] give index 6; removing d0 leaves six, and
            // adding at 6 yields [d1..d6, d0].
            if (weekPeriodDataList != null && !weekPeriodDataList.isEmpty()) {
                int index = weekPeriodDataList.size() - 1;
                WeekPeriodTemp weekPeriodTemp = weekPeriodDataList.remove(0);
                weekPeriodDataList.add(index, weekPeriodTemp);
            }
            //boostActivations字段为null，则采用默认值
            if (zone.getBoostActivations() == null) {
                // A default BoostInfo means later code reading boost fields of a zone never sees
                // null here.
                zone.setBoostActivations(new BoostInfo());
            }
            //解析属性数据
            List<EphAttribute> attribute = zone.getPointDataList();
            if (attribute != null && !attribute.isEmpty()) {
                for (EphAttribute ephAttribute : attribute) {
                    // Every point entry in the list is handed to parseZoneAttributeV2, which fills
                    // the zone's fields from it.
                    AttributeUtils.parseZoneAttributeV2(zone, ephAttribute);
                }
            }
            //订阅分区实体类
            EphDeviceManager.getInstance().addSubscribeDevice(zone);
        }
        return zoneList;
    }

    /**
     * v3版本zone JSON数据解析
     *
     * @param zoneList 网络返回的zone集合数据
     */
    private ArrayList<Zone> v3ParseAttribute(String uid, ArrayList<Zone> zoneList) {
        //先清除所有的分区数据
        clearAttrZoneByUid(uid);
        //解析属性数据
        for (Zone zone : zoneList) {
            //将第一天的数据移到末尾
            List<WeekPeriodTemp> weekPeriodDataList = zone.getDeviceDays();
            if (weekPeriodDataList != null && !weekPeriodDataList.isEmpty()) {
                int index = weekPeriodDataList.size() - 1;
                WeekPeriodTemp weekPeriodTemp = weekPeriodDataList.remove(0);
                weekPeriodDataList.add(index, weekPeriodTemp);
            }
            //boostActivations字段为null，则采用默认值
            if (zone.getBoostActivations() == null) {
                zone.setBoostActivations(new BoostInfo());
            }
            //解析属性数据
            List<EphAttribute> attribute = zone.getPointDataList();
            if (attribute != null && !attribute.isEmpty()) {
                for (EphAttribute ephAttribute : attribute) {
                    // Apart from calling parseZoneAttributeV3 here, the steps match
                    // v2ParseAttribute: the day rotation, the boost default, the clearing and the
                    // subscription.
                    AttributeUtils.parseZoneAttributeV3(zone, ephAttribute);
                }
            }
            //订阅分区实体类
            EphDeviceManager.getInstance().addSubscribeDevice(zone);
        }
        return zoneList;
    }

    /**
     * 保存V1设备的数据
     *
     * @param newList    新集合数据
     * @param sourceList 源集合数据
     * @param action     保存后的跳转行为动作
     */
    public void saveAllV1Schedule(List<ZoneSchedule> newList, List<ZoneSchedule> sourceList, final int action) {
        if (!checkNetworkConnected(TryAgainTagCode.COMMON)) return;
        // The loading indicator is shown for every online save, including one where nothing
        // changed.
        showLoading(Constant.SHOW);
        //演示模式
        if (DemoDataManager.IS_DEMO_MODE) {
            vmHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Demo saves post the action after the same delay, ending the indicator with a
                    // dismiss for actions 1 and 2 and with SUCCESSFUL otherwise.
                    if (action == 2 || action == 1) {
                        showLoading(Constant.DISMISS);
                    } else {
                        showLoading(Constant.SUCCESSFUL);
                    }
                    getSaveV1ResultResult().setValue(action);
                }
            }, DEMO_DATA_LOADING_TIME);
            return;
        }
        List<ZoneSchedule> modifyList = new ArrayList<>();
        // A new schedule is kept only if some source schedule has the same zone id and is not
        // equal to it. For example, new [A', B] against source [A, B], with A' edited, gives [A'];
        // a zone missing from sourceList is never sent.
        for (ZoneSchedule newSchedule : newList) {
            for (ZoneSchedule sourceSchedule : sourceList) {
                if (newSchedule.getZoneid() == sourceSchedule.getZoneid() && !newSchedule.equals(sourceSchedule)) {
                    modifyList.add(newSchedule);
                    break;
                }
            }
        }
        if (!modifyList.isEmpty()) {
            // The boost and advance cancels are fired before the update request and are not
            // awaited, so their requests run independently of it.
            for (ZoneSchedule zoneSchedule : modifyList) {
                //取消boost
                cancelBoost(zoneSchedule);
                //取消advance
                cancelAdvance(zoneSchedule);
            }
        }
        //保存数据
        HashMap<String, Object> paramMap = new HashMap<>();
        // Only the changed schedules are posted; an empty list is still sent and still produces a
        // result.
        paramMap.put("data", modifyList);
        HttpRequestManager.postRequest("zones/updateData", paramMap, new CommonFormatCallBack(this) {
            @Override
            public void onSuccess(Object object) {
                // Actions 1 and 2 only dismiss the indicator; every path posts the action to
                // saveV1ResultResult.
                if (action == 2 || action == 1) {
                    showLoading(Constant.DISMISS);
                } else {
                    showLoading((1));
                }
                getSaveV1ResultResult().setValue(action);
            }
        });
    }

    /**
     * 取消boost
     */
    private void cancelBoost(ZoneSchedule zoneSchedule) {
        // The request is sent only while boost is active. The empty onSuccess and onFailure bodies
        // replace the base handling, so the result is ignored either way.
        if (!zoneSchedule.isIsboostactive()) return;
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("zoneid", zoneSchedule.getZoneid());
        HttpRequestManager.postRequest("zones/cancelBoost", paramMap, new CommonFormatCallBack(this) {
            @Override
            public void onSuccess(Object object) {
            }

            @Override
            public void onFailure(int errorCode, String message) {
            }
        });
    }

    /**
     * 取消advance
     */
    private void cancelAdvance(ZoneSchedule zoneSchedule) {
        // As with cancelBoost, this runs only while advance is active, and both the outcome and
        // any failure are dropped.
        if (!zoneSchedule.isIsadvanceactive()) return;
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("zoneid", zoneSchedule.getZoneid());
        HttpRequestManager.postRequest("zones/cancelAdv", paramMap, new CommonFormatCallBack(this) {
            @Override
            public void onSuccess(Object object) {
            }

            @Override
            public void onFailure(int errorCode, String message) {
            }
        });
    }

    /**
     * 保存V2版本的属性数据
     *
     * @param home               设备实体类
     * @param zone               分区实体类
     * @param attrZoneSaveAction 保存后的跳转行为动作
     */
    public void saveV2Schedule(Home home, Zone zone, int attrZoneSaveAction) {
        if (!checkNetworkConnected(TryAgainTagCode.COMMON)) {
            // Resetting to 0 when offline keeps an action from an abandoned save from being stored
            // for later use.
            this.attrZoneSaveAction = 0;
            return;
        }
        this.attrZoneSaveAction = attrZoneSaveAction;
        //演示模式
        if (DemoDataManager.IS_DEMO_MODE) {
            vmHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (ZoneScheduleViewModel.this.attrZoneSaveAction == 2 || ZoneScheduleViewModel.this.attrZoneSaveAction == 1) {
                        showLoading(Constant.DISMISS);
                    } else {
                        showLoading(Constant.SUCCESSFUL);
                    }
                    getSaveV2ResultResult().setValue(ZoneScheduleViewModel.this.attrZoneSaveAction);
                    isSaveProgramme = false;
                }
            }, DEMO_DATA_LOADING_TIME);
            return;
        }
        List<Object> zoneSchedule = ProgrammeUtils.getProgrammeDataForSchedule(zone);
        //该分区数据没有发生改变
        if (zoneSchedule == null) {
            // This path only dismisses the indicator. isSaveProgramme stays unchanged and nothing
            // is posted to saveV2ResultResult.
            showLoading(Constant.DISMISS);
            return;
        }
        //发布消息数据
        TBMqttManager.getInstance().sendZoneProgrammeData(home, zone, zoneSchedule, new MqttSendCallback() {
            @Override
            public void onSendComplete(MqttCommand mqttCommand) {
                // The send callback only logs. Whether the save succeeded is decided later, when
                // update receives PROGRAMME_DATA_MSG or the timeout fires.
                LogUtil.i("zone send programme data result：" + (mqttCommand.getResult() != 0 ? "-=> failure！" : "-=>successfully！"));
            }
        });
        // The flag is raised after publishing so that update treats the next programme message as
        // this save's reply rather than as a reason to reload.
        isSaveProgramme = true;
        //请求超时处理机制
        vmHandler.removeCallbacks(saveProgrammeTimeout);
        vmHandler.postDelayed(saveProgrammeTimeout = new Runnable() {
            @Override
            public void run() {
                if (isSaveProgramme) {
                    isSaveProgramme = false;
                    showLoading(Constant.FAILURE);
                }
            }
        }, DEFAULT_TIME_OUT);
    }

    /**
     * 保存V3版本的属性数据
     *
     * @param home 设备实体类
     */
    public void saveV3Schedule(Home home, List<Zone> mList, int zoneIndex, final int attrZoneSaveAction) {
        if (!checkNetworkConnected(TryAgainTagCode.COMMON)) {
            this.attrZoneSaveAction = 0;
            return;
        }
        this.attrZoneSaveAction = attrZoneSaveAction;
        //演示模式
        if (DemoDataManager.IS_DEMO_MODE) {
            vmHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (ZoneScheduleViewModel.this.attrZoneSaveAction == 2 || ZoneScheduleViewModel.this.attrZoneSaveAction == 1) {
                        showLoading(Constant.DISMISS);
                    } else {
                        showLoading(Constant.SUCCESSFUL);
                    }
                    getSaveV3ResultResult().setValue(ZoneScheduleViewModel.this.attrZoneSaveAction);
                    isSaveProgramme = false;
                }
            }, DEMO_DATA_LOADING_TIME);
            return;
        }
        // zoneIndex must be a valid position in mList, or get throws before any command is sent.
        final Zone zone = mList.get(zoneIndex);
        final List<Object> zoneSchedule = ProgrammeUtils.getProgrammeDataForSchedule(zone);
        //该分区数据没有发生改变
        if (zoneSchedule == null) {
            showLoading(Constant.DISMISS);
            return;
        }
        // Commands to close boost and advance are collected into one map and sent together through
        // sendCommands, and only when at least one of the two is active.
        HashMap<Integer, Object> attrMap = new HashMap<>();
        if (zone.isIsboostactive()) {
            attrMap = AttributeUtils.boostClose(home, attrMap);
        }
        if (zone.isIsadvanceactive()) {
            attrMap = AttributeUtils.advanceClose(home, attrMap);
        }
        //取消advance和boost
        if (!attrMap.isEmpty()) {
            sendCommands(zone, attrMap);
        }
        //延时发送节目数据
        vmHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //发布消息数据
                TBMqttManager.getInstance().sendZoneProgrammeData(home, zone, zoneSchedule, new MqttSendCallback() {
                    @Override
                    public void onSendComplete(MqttCommand mqttCommand) {
                        LogUtil.i("zone send programme data result：" + (mqttCommand.getResult() != 0 ? "-=> failure！" : "-=>successfully！"));
                    }
                });
                isSaveProgramme = true;
                //请求超时处理机制
                vmHandler.removeCallbacks(saveProgrammeTimeout);
                vmHandler.postDelayed(saveProgrammeTimeout = new Runnable() {
                    @Override
                    public void run() {
                        if (isSaveProgramme) {
                            isSaveProgramme = false;
                            showLoading(Constant.FAILURE);
                        }
                    }
                }, DEFAULT_TIME_OUT);
            }
        }, 1680L);
    }

    /**
     * 加载用户权限
     */
    public void loadUserAccess(boolean showLoading, final String gatwayUid, final int operatedAction) {
        // When offline nothing is posted, so the observer receives no UserAccess for this
        // operatedAction.
        if (!checkNetworkConnected(TryAgainTagCode.COMMON)) {
            return;
        }
        if (showLoading) {
            showLoading(Constant.SHOW);
        }
        //演示模式
        if (DemoDataManager.IS_DEMO_MODE) {
            vmHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    UserAccess userAccess = DemoDataManager.getInstance().getUserAccess();
                    // The caller's operatedAction is stamped on the result so the observer knows
                    // which operation asked for the access check.
                    userAccess.setOperatedAction(operatedAction);
                    getLoadUserAccessResult().setValue(userAccess);
                }
            }, DEMO_DATA_LOADING_TIME);
            return;
        }
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("gateWayId", gatwayUid);
        HttpRequestManager.postRequest("user/currentAccess", paramMap, new CommonFormatCallBack<UserAccess>(this) {
            @Override
            public void onSuccess(UserAccess userAccess) {
                // A null body is replaced by an empty UserAccess, and onFailure posts one too. The
                // observer therefore gets a value tagged with operatedAction whether or not the
                // request succeeds.
                if (userAccess == null) {
                    userAccess = new UserAccess();
                }
                userAccess.setOperatedAction(operatedAction);
                getLoadUserAccessResult().setValue(userAccess);
            }

            @Override
            public void onFailure(int errorCode, String message) {
                // This override replaces the base failure handling, so the fallback UserAccess is
                // the only response to a failure.
                UserAccess userAccess = new UserAccess();
                userAccess.setOperatedAction(operatedAction);
                getLoadUserAccessResult().setValue(userAccess);
            }
        });
    }

    @Override
    public void update(Observable o, Object arg) {
        // Only String arguments are handled, and of these only PROGRAMME_DATA_MSG; any other
        // notification is ignored.
        if (arg instanceof String) {
            switch ((String) arg) {
                case "com.daltano.ember.PROGRAMME_DATA_MSG":
                    // A pending save consumes the message: the flag is cleared first, so a second
                    // message leads to a reload rather than a second result.
                    if (isSaveProgramme) {
                        isSaveProgramme = false;
                        if (attrZoneSaveAction == 2 || attrZoneSaveAction == 1) {
                            showLoading(Constant.DISMISS);
                        } else {
                            showLoading(Constant.SUCCESSFUL);
                        }
                        // This branch reads home without a null check, so init must have run
                        // before a save's reply arrives. Device types other than 2 and 3 post no
                        // result.
                        if (home.getDeviceType() == 2) {
                            getSaveV2ResultResult().setValue(attrZoneSaveAction);
                        } else if (home.getDeviceType() == 3) {
                            getSaveV3ResultResult().setValue(attrZoneSaveAction);
                        }
                    } else {
                        // With no pending save the message is treated as a change made elsewhere,
                        // and the zones are reloaded without a loading dialog.
                        if (home != null) {
                            //请求分区属性数据(刷新界面)
                            if (home.getDeviceType() == 2) {
                                loadV2ZoneSchedule(home,false);
                            } else if (home.getDeviceType() == 3) {
                                loadV3ZoneSchedule(home,false);
                            }
                        }
                    }
                    break;
            }
        }
    }
}
