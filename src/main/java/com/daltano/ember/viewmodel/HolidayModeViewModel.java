/*
 * Loads, turns on and turns off holiday mode for one home, and picks the transport from
 * home.getDeviceType(). Type 1 homes use HTTP endpoints. Types 2 and 3 send device commands over
 * MQTT. Demo mode posts canned results after DEMO_DATA_LOADING_TIME. Results reach the screen
 * through three LiveData fields. On the MQTT paths a pending flag and a DEFAULT_TIME_OUT timer are
 * set, and update() settles the operation when a holiday attribute arrives, so addObserver() must
 * be called before opening or closing and removeObserver() once done.
 */
package com.daltano.ember.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.daltano.ember.commom.base.BaseViewModel;
import com.daltano.ember.commom.callbackformat.CommonFormatCallBack;
import com.daltano.ember.commom.utils.Constant;
import com.daltano.ember.commom.utils.TryAgainTagCode;
import com.daltano.ember.commom.viewmodel.GlobalViewModel;
import com.daltano.ember.data.entity.HolidayModeInfo;
import com.daltano.ember.data.entity.HolidaySchedule;
import com.daltano.ember.data.entity.Home;
import com.daltano.ember.data.entity.HomeDetail;
import com.daltano.ember.data.entity.TBDevice;
import com.daltano.ember.data.entity.V3HolidayInfo;
import com.daltano.ember.data.mqtt.EphDeviceManager;
import com.daltano.ember.data.mqtt.TBMqttManager;
import com.daltano.ember.data.net.HttpRequestManager;
import com.daltano.ember.data.utils.AttributeUtils;
import com.daltano.ember.data.utils.DateFormatUtils;
import com.daltano.ember.data.utils.DemoDataManager;
import com.daltano.ember.data.utils.LogUtil;
import com.topband.lib.itv.TBAttribute;
import com.topband.lib.mqtt.MqttCommand;
import com.topband.lib.mqtt.MqttSendCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class HolidayModeViewModel extends BaseViewModel implements Observer {

    private MutableLiveData<HolidaySchedule> holidayModeInfoResult = new MutableLiveData<>();
    private MutableLiveData<Boolean> openHolidayModeResult = new MutableLiveData<>();
    private MutableLiveData<Boolean> closeHolidayModeResult = new MutableLiveData<>();

    /**
     * Pending flags, set only on the MQTT paths. Whichever runs first, the timeout runnable or the
     * delayed runnable from update(), clears the flag and posts the result. The other then finds
     * it false and posts nothing more for that operation.
     */
    private boolean operateOpenHoliday = false;
    private boolean operateCloseHoliday = false;

    public MutableLiveData<HolidaySchedule> getHolidayModeInfoResult() {
        return holidayModeInfoResult;
    }

    public MutableLiveData<Boolean> getOpenHolidayModeResult() {
        return openHolidayModeResult;
    }

    public MutableLiveData<Boolean> getCloseHolidayModeResult() {
        return closeHolidayModeResult;
    }


    public void addObserver() {
        TBMqttManager.getInstance().addObserver(this);
    }

    public void removeObserver() {
        TBMqttManager.getInstance().deleteObserver(this);
    }


    /**
     * Type 1 homes ask a dedicated endpoint that returns the schedule directly. Every other type
     * fetches the full home detail and parses the schedule out of the home's attributes. Demo mode
     * posts null, and it returns before home is ever read.
     */
    public void loadHolidayModeInfo(Home home) {
        if (!checkNetworkConnected(TryAgainTagCode.HOLIDAY_INFO)) {
            return;
        }
        showLoading(Constant.SHOW);
        if (DemoDataManager.IS_DEMO_MODE) {
            vmHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getHolidayModeInfoResult().setValue(null);
                    showLoading(Constant.SUCCESSFUL);
                }
            }, DEMO_DATA_LOADING_TIME);
            return;
        }
        if (home.getDeviceType() == 1) {
            HashMap<String, String> requestMap = new HashMap<>();
            requestMap.put("gateWayId", home.getGatewayid());
            HttpRequestManager.postRequest("homes/holidayInfo", requestMap, new CommonFormatCallBack<HolidayModeInfo>(this) {
                @Override
                public void onSuccess(HolidayModeInfo holidayModeInfo) {
                    super.onSuccess(holidayModeInfo);
                    // A null response still posts a null schedule, so the observer is always told
                    // that the request finished.
                    HolidaySchedule holidaySchedule = null;
                    if (holidayModeInfo != null) {
                        holidaySchedule = holidayModeInfo.getHolidaySchedules();
                    }
                    getHolidayModeInfoResult().setValue(holidaySchedule);
                }
            });
        } else {
            HashMap<String, String> requestMap = new HashMap<>();
            requestMap.put("gateWayId", home.getGatewayid());
            HttpRequestManager.postRequest("homes/detail", requestMap, new CommonFormatCallBack<HomeDetail>(this) {
                @Override
                public void onSuccess(HomeDetail homeDetail) {
                    super.onSuccess(homeDetail);
                    // A missing detail or a missing home posts nothing at all, unlike the type 1
                    // path, which posts null.
                    if (homeDetail == null)
                        return;
                    Home home = homeDetail.getHomes();
                    if (home == null) return;
                    HolidaySchedule holidaySchedule = AttributeUtils.parseHolidayAttribute(home);
                    getHolidayModeInfoResult().setValue(holidaySchedule);
                }
            });
        }
    }

    /**
     * holidayBeginTime and holidayEndTime are formatted date strings. Type 1 sends them to the
     * server unchanged, and the MQTT paths convert them to seconds first.
     */
    public void openHolidayMode(final Home home, final String holidayBeginTime, final String holidayEndTime) {
        if (!checkNetworkConnected(TryAgainTagCode.OPEN_HOLIDAY_MODE)) {
            return;
        }
        if (DemoDataManager.IS_DEMO_MODE) {
            vmHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getOpenHolidayModeResult().setValue(true);
                    GlobalViewModel.getInstance().getHolidayStatus(home);
                }
            }, DEMO_DATA_LOADING_TIME);
            return;
        }
        if (home.getDeviceType() == 1) {
            HashMap<String, String> requestMap = new HashMap<>();
            requestMap.put("gateWayId", home.getGatewayid());
            requestMap.put("startTime", holidayBeginTime);
            requestMap.put("endTime", holidayEndTime);
            HttpRequestManager.postRequest("homes/setHoliday", requestMap, new CommonFormatCallBack<Object>(this) {
                @Override
                public void onSuccess(Object o) {
                    getOpenHolidayModeResult().setValue(true);
                    GlobalViewModel.getInstance().getHolidayStatus(home);
                }

                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    showPop(errorMsg);
                    getOpenHolidayModeResult().setValue(false);
                }
            });
        } else {
            // Both times become epoch seconds shifted by the zone offset. For example, an offset
            // of 3,600,000 ms adds 3,600 s to each time.
            long timeZoneMills = DateFormatUtils.getTimeZoneMills() / 1000;
            long holidayBeginTimeSeconds = DateFormatUtils.getMillisFromFormatDate(holidayBeginTime) / 1000 + timeZoneMills;
            long holidayEndTimeSeconds = DateFormatUtils.getMillisFromFormatDate(holidayEndTime) / 1000 + timeZoneMills;
            if (home.getDeviceType() == 2) {
                sendCommands(home, AttributeUtils.openHolidayModeV2(home, holidayBeginTimeSeconds, holidayEndTimeSeconds));
            } else if (home.getDeviceType() == 3) {
                // The EMBER-PS2 and EMBER-US systems on type 3 take the same V2 attribute command
                // as type 2 homes. Any other type 3 system receives a V3HolidayInfo packet
                // instead.
                if (home.getSysTemType().equals("EMBER-PS2") ||
                        home.getSysTemType().equals("EMBER-US")) {
                    sendCommands(home, AttributeUtils.openHolidayModeV2(home, holidayBeginTimeSeconds, holidayEndTimeSeconds));
                } else {
                    V3HolidayInfo info = new V3HolidayInfo();
                    // holidayCnt counts hours from the 2013-01-01 reference to the end time, not
                    // from the begin time. The reference is parsed without the zone offset. A
                    // leftover of 60 s or more rounds the count up: 7,230 s gives 2 hours, while
                    // 7,260 s gives 3.
                    long holidayDuration = holidayEndTimeSeconds - (DateFormatUtils.getMillisFromFormatDate("2013-01-01 00:00:00.000") / 1000);
                    long holidayDurationToHours = holidayDuration / 3600;
                    if (holidayDuration % 3600 >= 60)
                        holidayDurationToHours += 1;
                    info.setHolidayFlag(0);
                    info.setHolidayCnt(holidayDurationToHours);
                    info.setHolidayStartTime(holidayBeginTimeSeconds);
                    info.setHolidayEndTime(holidayEndTimeSeconds);
                    TBMqttManager.getInstance().sendHolidayData(home, info, new MqttSendCallback() {
                        @Override
                        public void onSendComplete(MqttCommand mqttCommand) {
                            // Result code 0 means the send succeeded. This callback only logs. No
                            // LiveData is updated here, because completion comes from update() or
                            // from the timeout.
                            LogUtil.i("home's holiday information send result：" + (mqttCommand.getResult() != 0 ? "-=> failure！" : "-=>successfully！"));
                        }
                    });
                }
            }
            operateOpenHoliday = true;
            // If no holiday attribute arrives within DEFAULT_TIME_OUT, the open is reported as
            // failed.
            vmHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (operateOpenHoliday) {
                        operateOpenHoliday = false;
                        getOpenHolidayModeResult().setValue(false);
                    }
                }
            }, DEFAULT_TIME_OUT);
        }

    }

    /**
     * Closing uses the COMMON try-again code, so the offline branch of the override below does not
     * apply. An offline close posts nothing to closeHolidayModeResult.
     */
    public void closeHolidayMode(final Home home) {
        if (!checkNetworkConnected(TryAgainTagCode.COMMON)) {
            return;
        }
        if (DemoDataManager.IS_DEMO_MODE) {
            vmHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getCloseHolidayModeResult().setValue(true);
                    GlobalViewModel.getInstance().getHolidayStatus(home);
                }
            }, DEMO_DATA_LOADING_TIME);
            return;
        }
        if (home.getDeviceType() == 1) {
            HashMap<String, String> requestMap = new HashMap<>();
            requestMap.put("gateWayId", home.getGatewayid());
            HttpRequestManager.postRequest("homes/cancelHoliday", requestMap, new CommonFormatCallBack<Object>(this) {
                @Override
                public void onSuccess(Object o) {
                    getCloseHolidayModeResult().setValue(true);
                    GlobalViewModel.getInstance().getHolidayStatus(home);
                }

                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    showPop(errorMsg);
                    getCloseHolidayModeResult().setValue(false);
                }
            });
        } else {
            if (home.getDeviceType() == 2) {
                sendCommands(home, AttributeUtils.closeHolidayModeCommandV2());
            } else if (home.getDeviceType() == 3) {
                if (home.getSysTemType().equals("EMBER-PS2") ||
                        home.getSysTemType().equals("EMBER-US")) {
                    sendCommands(home, AttributeUtils.closeHolidayModeCommandV2());
                } else {
                    V3HolidayInfo info = new V3HolidayInfo();
                    // A stored status of 1 is sent back as 1, and a status of 2 is sent as 0. Any
                    // other value leaves the status unset on the packet.
                    if (home.getHolidayStatus() == 1) {
                        info.setHolidayStatus(1L);
                    } else if (home.getHolidayStatus() == 2) {
                        info.setHolidayStatus(0L);
                    }
                    TBMqttManager.getInstance().sendHolidayData(home, info, new MqttSendCallback() {
                        @Override
                        public void onSendComplete(MqttCommand mqttCommand) {
                            LogUtil.i("home's holiday information send result：" + (mqttCommand.getResult() != 0 ? "-=> failure！" : "-=>successfully！"));
                        }
                    });
                }
            }
            operateCloseHoliday = true;
            vmHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (operateCloseHoliday) {
                        operateCloseHoliday = false;
                        getCloseHolidayModeResult().setValue(false);
                    }
                }
            }, DEFAULT_TIME_OUT);
        }
    }


    /**
     * The override only adds behaviour for OPEN_HOLIDAY_MODE. When offline, it shows a popup with
     * an empty message and posts false, so a screen waiting on the open result is released. Other
     * codes return the base result alone.
     */
    @Override
    public boolean checkNetworkConnected(int tryAgainCode) {
        boolean isNetworkConnect = super.checkNetworkConnected(tryAgainCode);
        if (!isNetworkConnect) {
            if (tryAgainCode == TryAgainTagCode.OPEN_HOLIDAY_MODE) {
                showPop("");
                getOpenHolidayModeResult().setValue(false);
            }
        }
        return isNetworkConnect;
    }

    @Override
    public void update(Observable o, Object arg) {
        if (!(arg instanceof HashMap<?, ?>))
            return;
        @SuppressWarnings("unchecked")
        HashMap<String, List<TBAttribute>> hashMap = (HashMap<String, List<TBAttribute>>) arg;
        String[] topicInfos = hashMap.keySet().toArray(new String[1]);
        String topicKey = topicInfos[0];
        String[] keys = topicKey.split("/");
        String ownerId = keys[0];
        String deviceId = keys[1];
        TBDevice tbDevice = EphDeviceManager.getInstance().getDevice(ownerId, deviceId);
        List<TBAttribute> mAttributeList = hashMap.get(topicKey);
        if (mAttributeList == null) return;
        if (tbDevice instanceof Home) {
            Home home = (Home) tbDevice;
            for (TBAttribute attribute : mAttributeList) {
                boolean isHolidayAttribute = AttributeUtils.isHolidayUpdate(home, attribute.getI());
                // Attribute updates count only while an open or a close is pending. Any other time
                // they are ignored here.
                if (operateOpenHoliday || operateCloseHoliday) {
                    if (isHolidayAttribute) {
                        // The result is posted after 1680 ms. The runnable checks the flags again
                        // when it runs, so if the timeout already fired, only the global status
                        // refresh happens. If both flags are set, open is settled first.
                        vmHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (operateOpenHoliday) {
                                    operateOpenHoliday = false;
                                    getOpenHolidayModeResult().setValue(true);
                                } else if (operateCloseHoliday) {
                                    operateCloseHoliday = false;
                                    getCloseHolidayModeResult().setValue(true);
                                }
                                GlobalViewModel.getInstance().getHolidayStatus(home);
                            }
                        }, 1680L);
                        // Stop after the first holiday attribute, so one notification schedules at
                        // most one runnable.
                        break;
                    }
                }
            }
        }
    }
}
