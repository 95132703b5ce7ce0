/*
 * Copies schedules and loads the user's access rights, reporting outcomes through two LiveData
 * results. copyV1Schedule works over HTTP: it cancels boost or advance on target zones, then posts
 * the copy request. copyAttrZoneSchedule builds programme data and sends it over MQTT, and learns
 * of completion in update(), which this object only receives between addObserver and
 * removeObserver. A timeout posts null if no programme message arrives in time. The send callback,
 * the timeout and update() share operateCopySchedule, copyScheduleId and scheduleSwitchList, and
 * in demo mode every operation resolves from local data after DEMO_DATA_LOADING_TIME.
 */
package com.daltano.ember.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.daltano.ember.commom.base.BaseViewModel;
import com.daltano.ember.commom.callbackformat.CommonFormatCallBack;
import com.daltano.ember.commom.utils.Constant;
import com.daltano.ember.commom.utils.TryAgainTagCode;
import com.daltano.ember.data.entity.CopySchedule;
import com.daltano.ember.data.entity.CopyScheduleParam;
import com.daltano.ember.data.entity.CopyScheduleSwitch;
import com.daltano.ember.data.entity.Home;
import com.daltano.ember.data.entity.UserAccess;
import com.daltano.ember.data.entity.WeekPeriodTemp;
import com.daltano.ember.data.entity.Zone;
import com.daltano.ember.data.entity.ZoneSchedule;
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
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

public class CopyScheduleViewModel extends BaseViewModel  implements Observer  {
    /**
     * Null means the copy failed, timed out or found no network; a list means success, with each
     * open switch marked as copied.
     */
    private MutableLiveData<List<CopyScheduleSwitch>>  copyScheduleResult=new MutableLiveData<>();
    private MutableLiveData<UserAccess>  loadUserAccessResult=new MutableLiveData<>();

    /**
     * True only while an MQTT copy waits for its programme message; whichever of update() or the
     * timeout sees it true first clears it, so only one of them posts a result.
     */
    private boolean operateCopySchedule=false;
    /**
     * Incremented by each MQTT copy so that a timeout scheduled by an earlier call is ignored once
     * a newer call has started; e.g. call A gets id 1, call B gets id 2, and A's timeout sees 1 !=
     * 2 and does nothing.
     */
    private int copyScheduleId=0;
    public MutableLiveData<List<CopyScheduleSwitch>> getCopyScheduleResult(){
        return copyScheduleResult;
    }

    public MutableLiveData<UserAccess> getLoadUserAccessResult(){
        return loadUserAccessResult;
    }

    /**
     * update() only receives programme messages while registered here, so this must be called
     * before an MQTT copy and paired with removeObserver.
     */
    public void addObserver(){
        TBMqttManager.getInstance().addObserver(this);
    }

    public void removeObserver(){
        TBMqttManager.getInstance().deleteObserver(this);
    }



    public void copyV1Schedule(final CopyScheduleParam param, final List<CopyScheduleSwitch> switchList){
        if (!checkNetworkConnected(TryAgainTagCode.COMMON)){
            return;
        }
        if (DemoDataManager.IS_DEMO_MODE){
            vmHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    for(CopyScheduleSwitch css:switchList){
                        if(css.isOpen())
                            css.setCopiedObj(true);
                    }
                    getCopyScheduleResult().setValue(switchList);
                }
            }, DEMO_DATA_LOADING_TIME);
            return;
        }
        // Each zone in the request is matched to the cached V1 schedule by comparing its text id
        // with the cached id converted to text, e.g. "12" matches 12.
        List<CopySchedule> zoneVos = param.getZoneVos();
        if(zoneVos!=null){
            for(CopySchedule cs:zoneVos){
                ZoneSchedule zoneSchedule=null;
                List<ZoneSchedule> zoneSchedules = IntentListDataManager.getInstance().getV1ZoneScheduleList();
                if(zoneSchedules!=null){
                    for(ZoneSchedule zs:zoneSchedules){
                        if(cs.getZoneid().equals(""+zs.getZoneid())){
                            zoneSchedule=zs;
                            break;
                        }
                    }
                }
                // 有boost或者advance模式，当前zoneid为拷贝对象，先关闭
                if(zoneSchedule!=null&&zoneSchedule.isIsboostactive()) cancelBoost(cs.getZoneid());
                if(zoneSchedule!=null&&zoneSchedule.isIsadvanceactive()) cancelAdvance(cs.getZoneid());
            }
        }
        // The copy request is posted right after any cancel requests, without waiting for their
        // replies, and the whole param is sent under the key "data".
        Map<String,Object> param2 = new HashMap<>();
        param2.put("data",param);
        HttpRequestManager.postRequest("zones/copyData", param2, new CommonFormatCallBack<Object>(this) {
            @Override
            public void onSuccess(Object o) {
                // Open switches are marked copied on the caller's list, and the result holds
                // ParcelableCopy copies of every switch, open or not.
                List<CopyScheduleSwitch> list = new ArrayList<>();
                for (CopyScheduleSwitch css:switchList){
                    if(css.isOpen())
                        css.setCopiedObj(true);
                    list.add((CopyScheduleSwitch) ParcelableCopy.copy(css));
                }
                getCopyScheduleResult().setValue(list);
            }

            @Override
            public void onFailure(int code, String msg) {
                showPop(msg);
                getCopyScheduleResult().setValue(null);
            }
        });
    }


    /**
     * Both callbacks are empty, so the outcome of the cancel is not reported and does not hold
     * back the copy request.
     */
    private void cancelBoost(String zoneid) {

        Map<String,Object> params = new HashMap<>();
        params.put("zoneid",zoneid);
        HttpRequestManager.postRequest("zones/cancelBoost", params, new CommonFormatCallBack<Object>(this) {
            @Override
            public void onSuccess(Object o) {

            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }


    /**
     * Same pattern as cancelBoost against zones/cancelAdv; its outcome is ignored.
     */
    private void cancelAdvance(String zoneid) {

        Map<String,Object> params = new HashMap<>();
        params.put("zoneid",zoneid);
        HttpRequestManager.postRequest("zones/cancelAdv", params, new CommonFormatCallBack<Object>(this) {
            @Override
            public void onSuccess(Object o) {

            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    /**
     * Each switch contributes one day: an open switch not yet copied takes the weekPeriodTemp
     * data, while every other switch keeps the zone's current data for its week name.
     */
    public void copyAttrZoneSchedule(final WeekPeriodTemp weekPeriodTemp, final Zone applyToZone, final List<CopyScheduleSwitch> switchList){
        if (!checkNetworkConnected(TryAgainTagCode.COMMON)){
            return;
        }
        if (DemoDataManager.IS_DEMO_MODE){
            vmHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    for(CopyScheduleSwitch css:switchList){
                        if(css.isOpen())
                            css.setCopiedObj(true);
                    }
                    getCopyScheduleResult().setValue(switchList);
                    // Clearing the stored list leaves update() nothing to report from an earlier
                    // MQTT send.
                    scheduleSwitchList.clear();
                }
            }, DEMO_DATA_LOADING_TIME);
            return;
        }
        List<Object> pmData = new ArrayList<>();
        List<Object> list = new ArrayList<>();
        pmData.add(applyToZone.getDeviceId());
        for(CopyScheduleSwitch cs:switchList){
            if(cs.isOpen()&&!cs.isCopiedObj()){
                list.add(ProgrammeUtils.getWeekDayDataForCopy(weekPeriodTemp));
            }else{
                list.add(ProgrammeUtils.getWeekDayDataByWeekName(applyToZone,cs.getWeekName()));
            }
        }
        // Moves the last day entry to the front, e.g. [a,b,c,d,e,f,g] becomes [g,a,b,c,d,e,f], so
        // the sent order starts with the switch list's final entry.
        list.add(0,list.remove(list.size()-1));
        // pmData ends up as [deviceId, dayList].
        pmData.add(list);
        LogUtil.i("上传的编程数据为："+pmData.toString());

        final Home home = TBMqttManager.getInstance().getOperatedHome();
        // Device type 2 sends at once; type 3 first closes an active boost or advance with
        // attribute commands; any other type sends nothing and posts no result.
        if(home.getDeviceType()==2){
            attrZoneScheduleCopy(home,applyToZone,pmData,switchList);

        }else if(home.getDeviceType()==3){
            HashMap<Integer,Object> valueMap = new HashMap<>();
            if(applyToZone.isIsboostactive()){
                valueMap=AttributeUtils.boostClose(home,valueMap);
            }
            if(applyToZone.isIsadvanceactive()){
                valueMap=AttributeUtils.advanceClose(home, valueMap);
            }
            if(!valueMap.isEmpty())
                sendCommands(applyToZone,valueMap);
            // The send waits 1680 ms even when no close command went out, so the programme data
            // always follows any close commands.
            vmHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    attrZoneScheduleCopy(home,applyToZone,pmData,switchList);
                }
            },1680L);
        }
    }
    /**
     * Sends the programme data, then arms the timeout; the completion callback stores switchList
     * for update() whatever command.getResult() is, and only logs that result.
     */
    private void attrZoneScheduleCopy(Home home, final Zone applyToZone, List list, final List<CopyScheduleSwitch> switchList){
        TBMqttManager.getInstance().sendZoneProgrammeData(home, applyToZone, list, new MqttSendCallback() {
            @Override
            public void onSendComplete(MqttCommand command) {
                scheduleSwitchList=switchList;
                LogUtil.i("zone send programme data result："+((command.getResult()!=0)?"-=> failure！":"-=>successfully！"));
            }
        });
        operateCopySchedule=true;
        // Captured per call so the timeout can tell whether a newer copy has started since.
        final int copyId=++copyScheduleId;
        vmHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(operateCopySchedule&&copyId==copyScheduleId){
                    operateCopySchedule=false;
                    // Null tells the observer that no programme message arrived within
                    // DEFAULT_TIME_OUT.
                    getCopyScheduleResult().setValue(null);
                }
            }
        },DEFAULT_TIME_OUT);
    }

    /**
     * Answers with a non-null UserAccess tagged with operatedAction: a null response or a failure
     * yields an empty UserAccess, so observers can tell which action asked. Loading is shown only
     * when showLoading is true but dismissed in every branch. Offline, this result gets nothing;
     * null goes to the copy result instead.
     */
    public void loadUserAccess(boolean showLoading, String gateWayId, final int operatedAction){
        if (!checkNetworkConnected(TryAgainTagCode.COMMON)){
            return;
        }
        if (showLoading){
            showLoading(Constant.SHOW);
        }
        if (DemoDataManager.IS_DEMO_MODE){
            vmHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    UserAccess userAccess = DemoDataManager.getInstance().getUserAccess();
                    userAccess.setOperatedAction(operatedAction);
                    getLoadUserAccessResult().setValue(userAccess);
                    showLoading(Constant.DISMISS);
                }
            }, DEMO_DATA_LOADING_TIME);
            return;
        }
        Map<String,Object> params = new HashMap<>();
        params.put("gateWayId",gateWayId);

        HttpRequestManager.postRequest("user/currentAccess", params, new CommonFormatCallBack<UserAccess>(this) {
            @Override
            public void onSuccess(UserAccess userAccess) {
                showLoading(Constant.DISMISS);
                if (userAccess == null) {
                    userAccess = new UserAccess();
                }
                userAccess.setOperatedAction(operatedAction);
                getLoadUserAccessResult().setValue(userAccess);
            }

            @Override
            public void onFailure(int code, String msg) {
                showLoading(Constant.DISMISS);
                UserAccess userAccess = new UserAccess();
                userAccess.setOperatedAction(operatedAction);
                getLoadUserAccessResult().setValue(userAccess);
            }
        });
    }

    /**
     * Offline, shows an empty popup and posts null on the copy result so a waiting copy screen
     * stops; this also happens when loadUserAccess is the caller.
     */
    @Override
    public boolean checkNetworkConnected(int tryAgainCode) {
        boolean networkConnected = super.checkNetworkConnected(tryAgainCode);
        if (!networkConnected){
            showPop("");
            getCopyScheduleResult().setValue(null);
        }
        return networkConnected;
    }


    /**
     * Switches of the pending MQTT copy, set when the send completes and cleared once update() has
     * reported them.
     */
    private List<CopyScheduleSwitch> scheduleSwitchList=new ArrayList<>();
    /**
     * Marks open switches copied on the stored list itself and returns ParcelableCopy copies of
     * all of them.
     */
    private List<CopyScheduleSwitch> copyScheduleSwitch(){
        List<CopyScheduleSwitch> list = new ArrayList<>();
        for (CopyScheduleSwitch css:scheduleSwitchList){
            if(css.isOpen())
                css.setCopiedObj(true);
            list.add((CopyScheduleSwitch) ParcelableCopy.copy(css));
        }
        return list;
    }

    @Override
    public void update(Observable o, Object arg) {
        // Reports success only if a send has completed, so the list is not empty, and the copy is
        // still pending; a message after the timeout or with no copy in flight is ignored.
        if (arg instanceof String && "com.daltano.ember.PROGRAMME_DATA_MSG".equals(arg)) {
            if(!scheduleSwitchList.isEmpty()&&operateCopySchedule){
                operateCopySchedule=false;
                getCopyScheduleResult().setValue(copyScheduleSwitch());
                scheduleSwitchList.clear();
            }
        }
    }

}
