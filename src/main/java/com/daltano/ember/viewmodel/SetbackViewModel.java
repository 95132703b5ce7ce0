/*
 * Sends a setback temperature command for a zone and reports through setbackResult whether the
 * device confirmed it. The operateSetback flag is shared by setbackTemp, its timeout runnable and
 * update: whichever clears it first decides the result, true from a matching MQTT attribute update
 * or false when DEFAULT_TIME_OUT passes first. update only runs while this view model is
 * registered with TBMqttManager through addObserver. It also loads the user's current access for a
 * gateway, from the server or from demo data, tagging each result with the caller's action code.
 */
package com.daltano.ember.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.daltano.ember.commom.base.BaseViewModel;
import com.daltano.ember.commom.callbackformat.CommonFormatCallBack;
import com.daltano.ember.commom.utils.Constant;
import com.daltano.ember.commom.utils.TryAgainTagCode;
import com.daltano.ember.commom.viewmodel.GlobalViewModel;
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

public class SetbackViewModel extends BaseViewModel implements Observer {
    /**
     * Set to false by the timeout and to true by update.
     */
    private MutableLiveData<Boolean> setbackResult = new MutableLiveData<>();
    /**
     * Set to false only when the network check fails.
     */
    private MutableLiveData<Boolean> cancelSetbackResult = new MutableLiveData<>();
    private MutableLiveData<UserAccess> loadUserAccessResult = new MutableLiveData<>();

    /**
     * True from sending a setback until either confirmation or timeout clears it.
     */
    private boolean operateSetback = false;

    private Runnable setbackTimeout;

    public MutableLiveData<Boolean> getSetbackResult() {
        return setbackResult;
    }

    public MutableLiveData<Boolean> getCancelSetbackResult() {
        return cancelSetbackResult;
    }

    public MutableLiveData<UserAccess> getLoadUserAccessResult() {
        return loadUserAccessResult;
    }

    public void addObserver() {
        TBMqttManager.getInstance().addObserver(this);
    }

    public void removeObserver() {
        TBMqttManager.getInstance().deleteObserver(this);
    }

    public void setbackTemp(Zone operatedZone, float targetTemp, Class<?> classCreate) {
        // On failure the overridden check also shows a popup and posts false to
        // cancelSetbackResult.
        if (!checkNetworkConnected(TryAgainTagCode.COMMON)) {
            return;
        }
        sendCommands(operatedZone, AttributeUtils.setSetbackTemp(operatedZone, targetTemp));
        operateSetback = true;
        // Drops any earlier pending timeout, so a repeated setback restarts the countdown instead
        // of an older one reporting failure early.
        vmHandler.removeCallbacks(setbackTimeout);
        vmHandler.postDelayed(setbackTimeout = new Runnable() {
            @Override
            public void run() {
                // If update has already confirmed the setback, the flag is false and the timeout
                // does nothing.
                if (operateSetback) {
                    operateSetback = false;
                    getSetbackResult().setValue(false);
                }
            }
        }, DEFAULT_TIME_OUT);
    }

    /**
     * operatedAction is copied onto every emitted UserAccess, so the observer can tell which
     * action asked for it.
     */
    public void loadUserAccess(boolean isNeedLoading, String gw, int operatedAction) {
        if (!checkNetworkConnected(TryAgainTagCode.COMMON)) {
            return;
        }
        if (isNeedLoading) {
            showLoading(Constant.SHOW);
        }
        if (DemoDataManager.IS_DEMO_MODE) {
            // Demo data is emitted after DEMO_DATA_LOADING_TIME, and the network request is
            // skipped.
            vmHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    UserAccess result = DemoDataManager.getInstance().getUserAccess();
                    result.setOperatedAction(operatedAction);
                    getLoadUserAccessResult().setValue(result);
                }
            }, DEMO_DATA_LOADING_TIME);
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("gateWayId", gw);
        HttpRequestManager.postRequest("user/currentAccess", params, new CommonFormatCallBack<UserAccess>(this) {
            @Override
            public void onSuccess(UserAccess result) {
                // A null reply becomes an empty UserAccess, so the observer always receives a
                // non-null value.
                if (result == null) {
                    result = new UserAccess();
                }
                result.setOperatedAction(operatedAction);
                getLoadUserAccessResult().setValue(result);
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failed request is reported like an empty reply: a default UserAccess carrying
                // the action code.
                UserAccess result = new UserAccess();
                result.setOperatedAction(operatedAction);
                getLoadUserAccessResult().setValue(result);
            }
        });
    }

    @Override
    public boolean checkNetworkConnected(int tryAgainCode) {
        boolean result = super.checkNetworkConnected(tryAgainCode);
        if (!result) {
            showPop("");
            getCancelSetbackResult().setValue(false);
        }
        return result;
    }

    @Override
    public void update(Observable o, Object arg) {
        // Notifications whose payload is not a map are ignored.
        if (!(arg instanceof HashMap)) {
            return;
        }

        HashMap<String, List<TBAttribute>> changeData = (HashMap<String, List<TBAttribute>>) arg;
        // Only the first key is read. It has the form "uid/idx", so "abc/2" gives uid "abc" and
        // index "2" for the device lookup.
        String[] keys = changeData.keySet().toArray(new String[1]);
        String[] uidAndIdx = keys[0].split("/");
        TBDevice operatedDevice = EphDeviceManager.getInstance().getDevice(uidAndIdx[0], uidAndIdx[1]);
        List<TBAttribute> attributes = changeData.get(keys[0]);
        if (attributes == null) {
            return;
        }

        // Updates for devices that are not zones are ignored.
        if (operatedDevice instanceof Zone) {
            // Only react once a setback attribute arrives while a setback is pending
            boolean matched = false;
            for (TBAttribute attr : attributes) {
                int attrId = attr.getI();
                boolean isSetbackUpdate = AttributeUtils.isSetbackUpdate(TBMqttManager.getInstance().getOperatedHome(), attrId);
                if (operateSetback && isSetbackUpdate) {
                    matched = true;
                    break;
                }
            }
            if (!matched) {
                return;
            }
            // Reached only when matched, which already needs operateSetback to be true.
            if (operateSetback) {
                operateSetback = false;
                getSetbackResult().setValue(true);
                showLoading(Constant.SUCCESSFUL);
            }

            // After a matched setback update, the zone's attributes are reloaded through the
            // global view model.
            GlobalViewModel.getInstance().getAttrZoneByUid(uidAndIdx[0]);
        }
    }
}
