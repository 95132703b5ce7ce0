/*
 * Starts and cancels boost on a zone and loads the user's access, publishing each outcome through
 * LiveData. Homes with device type 1 use HTTP requests and report the result of a zone list reload
 * that follows. Other homes send attribute commands and wait for the MQTT observer callback to see
 * a matching boost attribute, with a timeout that reports false if none arrives. Pending flags are
 * shared by the send methods, the timeout runnables and update, so without addObserver those
 * command paths can only end in the timeout's false. Demo mode changes demo data and reloads the
 * zone list after a delay.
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
import com.daltano.ember.data.entity.Home;
import com.daltano.ember.data.entity.TBDevice;
import com.daltano.ember.data.entity.UserAccess;
import com.daltano.ember.data.entity.Zone;
import com.daltano.ember.data.mqtt.EphDeviceManager;
import com.daltano.ember.data.mqtt.TBMqttManager;
import com.daltano.ember.data.net.HttpRequestManager;
import com.daltano.ember.data.utils.AttributeUtils;
import com.daltano.ember.data.utils.DemoDataManager;
import com.topband.lib.itv.TBAttribute;

import java.util.HashMap;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class BoostOperateViewModel extends BaseViewModel implements Observer {

    /**
     * Each result stream carries true for confirmed success and false for failure, timeout or
     * refusal.
     */
    private MutableLiveData<Boolean> openBoostResult = new MutableLiveData<>();
    private MutableLiveData<Boolean> cancelBoostResult = new MutableLiveData<>();
    private MutableLiveData<UserAccess> loadUserAccessResult = new MutableLiveData<>();
    /**
     * Each flag is set after a command is sent and cleared by whichever comes first, the matching
     * update or the timeout, so only that first one publishes a result.
     */
    private boolean operateOpenBoost;
    private boolean operateCloseBoost;
    /**
     * The runnable is kept so that a repeated send can remove the earlier timeout before posting a
     * new one.
     */
    private Runnable openBoostTimeout;
    private Runnable closeBoostTimeout;

    public MutableLiveData<Boolean> getOpenBoostResult() {
        return openBoostResult;
    }

    public MutableLiveData<Boolean> getCancelBoostResult() {
        return cancelBoostResult;
    }

    public MutableLiveData<UserAccess> getLoadUserAccessResult() {
        return loadUserAccessResult;
    }

    public BoostOperateViewModel() {
        operateOpenBoost = false;
        operateCloseBoost = false;
    }

    /**
     * Registers with the MQTT manager so that update receives attribute changes; pair this with
     * removeObserver to stop those callbacks.
     */
    public void addObserver() {
        TBMqttManager.getInstance().addObserver(this);
    }

    public void removeObserver() {
        TBMqttManager.getInstance().deleteObserver(this);
    }

    public void openZoneBoost(Home home, Zone selectedZone, float oldHours, double temperature, Class<?> tag) {
        if (!checkNetworkConnected(TryAgainTagCode.COMMON)) {
            return;
        }
        if (DemoDataManager.IS_DEMO_MODE) {
            vmHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // In demo mode the refusal check runs for device types 1 and 3; when
                    // cantOpenBoost returns true it has already shown a popup and published false.
                    if ((home.getDeviceType() == 1 || home.getDeviceType() == 3) && cantOpenBoost(selectedZone, home.getSysTemType())) {
                        return;
                    }
                    DemoDataManager.getInstance().openZoneBoost(home, selectedZone, oldHours, temperature);
                    if (home.getDeviceType() == 1) {
                        // Device type 1 reloads through the V1 zone list and other types through
                        // the attribute zone list, and the reload's boolean result is what gets
                        // published.
                        GlobalViewModel.getInstance().loadZoneListV1(home.getGatewayid(), tag, new GlobalViewModel.LoadingFinishListener() {
                            @Override
                            public void onLoadedResult(boolean result) {
                                openBoostResult.setValue(result);
                            }
                        });
                    } else {
                        GlobalViewModel.getInstance().loadAttrZoneList(home, tag, new GlobalViewModel.LoadingFinishListener() {
                            @Override
                            public void onLoadedResult(boolean result) {
                                openBoostResult.setValue(result);
                            }
                        });
                    }
                }
            }, DEMO_DATA_LOADING_TIME);
            return;
        }
        if (home.getDeviceType() == 1) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("zoneid", selectedZone.getZoneid());
            params.put("hours", oldHours);
            // Temperature is sent only for a zone that is not hot water and is online; otherwise
            // the request carries just the zone id and oldHours as hours.
            if (!selectedZone.isIshotwater() && selectedZone.isIsonline()) {
                params.put("temperature", temperature);
            }
            HttpRequestManager.postRequest("zones/boost", params, new CommonFormatCallBack(this) {
                @Override
                public void onSuccess(Object data) {
                    // Success is reported only after the zone list reload, so openBoostResult
                    // carries the reload's result rather than the boost request's.
                    GlobalViewModel.getInstance().loadZoneListV1(home.getGatewayid(), tag, new GlobalViewModel.LoadingFinishListener() {
                        @Override
                        public void onLoadedResult(boolean result) {
                            openBoostResult.setValue(result);
                        }
                    });
                }
                @Override
                public void onFailure(int errorCode, String msg) {
                    showPop(msg);
                    openBoostResult.setValue(false);
                }
            });
        } else {
            // In live mode the refusal check applies only to device type 3, and other device types
            // send without it.
            if (home.getDeviceType() == 3 && cantOpenBoost(selectedZone, home.getSysTemType())) {
                return;
            }
            sendCommands(selectedZone, AttributeUtils.boostOpen(home, selectedZone, oldHours, temperature));
            // The flag is raised after the commands are sent; update clears it and publishes true
            // when a boost attribute arrives for the operated home.
            operateOpenBoost = true;
            // Removing the earlier timeout first keeps a single timer across repeated sends,
            // measured from the latest one.
            vmHandler.removeCallbacks(openBoostTimeout);
            vmHandler.postDelayed(openBoostTimeout = new Runnable() {
                @Override
                public void run() {
                    // Checking the flag stops the timeout from publishing false after update has
                    // already published true.
                    if (operateOpenBoost) {
                        operateOpenBoost = false;
                        openBoostResult.setValue(false);
                    }
                }
            }, DEFAULT_TIME_OUT);
        }
    }

    /**
     * Returns true after showing a popup and publishing false when boost is refused. An active
     * advance on the zone always refuses. Otherwise the mode check depends on the system type:
     * mode 10 refuses for "EMBER-PS2" and "EMBER-US", and mode 2 refuses for any other type, so
     * mode 10 on another system type is allowed.
     */
    private boolean cantOpenBoost(Zone selectedZone, String sysTemType) {
        if (selectedZone.isIsadvanceactive()) {
            showPop(BaseApp.app.getResources().getString(R.string.hp_text_for_adv_running));
            openBoostResult.setValue(false);
            return true;
        }
        if (sysTemType.equals("EMBER-PS2") || sysTemType.equals("EMBER-US")) {
            if (selectedZone.getMode() == 10) {
                showPop(BaseApp.app.getResources().getString(R.string.hp_text_for_boost_remind));
                openBoostResult.setValue(false);
                return true;
            }
        } else {
            if (selectedZone.getMode() == 2) {
                showPop(BaseApp.app.getResources().getString(R.string.hp_text_for_boost_remind));
                openBoostResult.setValue(false);
                return true;
            }
        }
        return false;
    }

    /**
     * This follows openZoneBoost's structure, but demo data is changed at once rather than inside
     * the delayed runnable, and no refusal check is made.
     */
    public void cancelBoostSingle(Home home, Zone selectedZone, Class<?> tag) {
        if (!checkNetworkConnected(TryAgainTagCode.COMMON)) {
            return;
        }
        if (DemoDataManager.IS_DEMO_MODE) {
            DemoDataManager.getInstance().cancelBoostSingle(home, selectedZone);
            vmHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (home.getDeviceType() == 1) {
                        GlobalViewModel.getInstance().loadZoneListV1(home.getGatewayid(), tag, new GlobalViewModel.LoadingFinishListener() {
                            @Override
                            public void onLoadedResult(boolean result) {
                                cancelBoostResult.setValue(result);
                            }
                        });
                    } else {
                        GlobalViewModel.getInstance().loadAttrZoneList(home, tag, new GlobalViewModel.LoadingFinishListener() {
                            @Override
                            public void onLoadedResult(boolean result) {
                                cancelBoostResult.setValue(result);
                            }
                        });
                    }
                }
            }, DEMO_DATA_LOADING_TIME);
            return;
        }
        if (home.getDeviceType() == 1) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("zoneid", selectedZone.getZoneid());
            HttpRequestManager.postRequest("zones/cancelBoost", params, new CommonFormatCallBack(this) {
                @Override
                public void onSuccess(Object data) {
                    GlobalViewModel.getInstance().loadZoneListV1(home.getGatewayid(), tag, new GlobalViewModel.LoadingFinishListener() {
                        @Override
                        public void onLoadedResult(boolean result) {
                            cancelBoostResult.setValue(result);
                        }
                    });
                }
                @Override
                public void onFailure(int errorCode, String msg) {
                    showPop(msg);
                    cancelBoostResult.setValue(false);
                }
            });
        } else {
            // Types other than 1 send close commands and wait for update or the timeout, as the
            // open path does, but using the close flag.
            sendCommands(selectedZone, AttributeUtils.boostClose(home));
            operateCloseBoost = true;
            vmHandler.removeCallbacks(closeBoostTimeout);
            vmHandler.postDelayed(closeBoostTimeout = new Runnable() {
                @Override
                public void run() {
                    if (operateCloseBoost) {
                        operateCloseBoost = false;
                        cancelBoostResult.setValue(false);
                    }
                }
            }, DEFAULT_TIME_OUT);
        }
    }

    /**
     * The action value is copied into every published UserAccess so the observer can tell which
     * operation asked for it. A failed request or a null body still publishes a new UserAccess
     * carrying that action, not null.
     */
    public void loadUserAccess(boolean showLoading, String gateWayId, int action) {
        if (!checkNetworkConnected(TryAgainTagCode.COMMON)) {
            return;
        }
        // The loading indicator is shown only on request, and only after the network check has
        // passed.
        if (showLoading) {
            showLoading(Constant.SHOW);
        }
        if (DemoDataManager.IS_DEMO_MODE) {
            vmHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    UserAccess userAccess = DemoDataManager.getInstance().getUserAccess();
                    userAccess.setOperatedAction(action);
                    loadUserAccessResult.setValue(userAccess);
                }
            }, DEMO_DATA_LOADING_TIME);
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("gateWayId", gateWayId);
        HttpRequestManager.postRequest("user/currentAccess", params, new CommonFormatCallBack<UserAccess>(this) {
            @Override
            public void onSuccess(UserAccess data) {
                if (data == null) {
                    data = new UserAccess();
                }
                data.setOperatedAction(action);
                loadUserAccessResult.setValue(data);
            }
            @Override
            public void onFailure(int errorCode, String msg) {
                UserAccess userAccess = new UserAccess();
                userAccess.setOperatedAction(action);
                loadUserAccessResult.setValue(userAccess);
            }
        });
    }

    @Override
    public boolean checkNetworkConnected(int tryAgainCode) {
        boolean connected = super.checkNetworkConnected(tryAgainCode);
        if (!connected) {
            showPop("");
            cancelBoostResult.setValue(false);
        }
        return connected;
    }

    @Override
    public void update(Observable o, Object arg) {
        if (!(arg instanceof HashMap)) {
            return;
        }
        HashMap mapList = (HashMap) arg;
        String[] keys = (String[]) mapList.keySet().toArray(new String[1]);
        String deviceKey = keys[0];
        // For example, the key "z7/g2" gives zone uid "z7" and gateway id "g2", which are used to
        // look up the device.
        String[] arr = deviceKey.split("/");
        String zoneUid = arr[0];
        String homeGateWayId = arr[1];
        TBDevice device = EphDeviceManager.getInstance().getDevice(zoneUid, homeGateWayId);
        List<TBAttribute> attributes = (List<TBAttribute>) mapList.get(deviceKey);
        if (attributes == null) {
            return;
        }
        // Only an update for a Zone device can confirm a pending boost, and every other device
        // type is ignored.
        if (device instanceof Zone) {
            for (TBAttribute attribute : attributes) {
                int i = attribute.getI();
                boolean result = AttributeUtils.isBoostUpdate(TBMqttManager.getInstance().getOperatedHome(), i);
                // The first attribute that isBoostUpdate accepts for the operated home confirms a
                // pending command. Open wins when both flags are set, so a pending close then
                // waits for a later update or its own timeout.
                if ((operateCloseBoost || operateOpenBoost) && result) {
                    if (operateOpenBoost) {
                        operateOpenBoost = false;
                        openBoostResult.setValue(true);
                        showLoading(Constant.SUCCESSFUL);
                    } else if (operateCloseBoost) {
                        operateCloseBoost = false;
                        cancelBoostResult.setValue(true);
                        showLoading(Constant.SUCCESSFUL);
                    }
                    // After confirming, the zone is refreshed by uid and the loop stops, so one
                    // notification confirms at most one command.
                    GlobalViewModel.getInstance().getAttrZoneByUid(zoneUid);
                    break;
                }
            }
        }
    }
}
