/*
 * Binds a gateway to a home and reports the outcome through one LiveData that holds a map. If the
 * binding request succeeds, or fails with GATEWAY_CODE_HAS_ASSIGNED_BY_SELF, a home detail request
 * follows and its result is stored under one of two keys. GATEWAY_CODE_HAS_ASSIGNED_BY_OTHER gives
 * an empty map, and other failures, being offline and demo mode give null. A separate request
 * reports whether the gateway is online.
 */
package com.daltano.ember.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.daltano.ember.commom.base.BaseViewModel;
import com.daltano.ember.commom.callbackformat.CommonFormatCallBack;
import com.daltano.ember.commom.utils.Constant;
import com.daltano.ember.commom.utils.TryAgainTagCode;
import com.daltano.ember.data.entity.HomeDetail;
import com.daltano.ember.data.net.HttpRequestManager;
import com.daltano.ember.data.utils.AttributeUtils;
import com.daltano.ember.data.utils.DemoDataManager;
import com.daltano.ember.data.utils.ErrorCode;
import com.google.gson.JsonObject;

import java.util.HashMap;

public class BindHomeViewModel extends BaseViewModel {

    /**
     * KEY_FOR_BIND_SUCCESS marks a detail fetched after a successful binding request, and
     * KEY_FOR_ALREADY_BIND_SUCCESS marks one fetched after the assigned-by-self error.
     */
    public static final String KEY_FOR_BIND_SUCCESS = "com.daltano.ember.KEY_FOR_BIND_SUCCESS";
    public static final String KEY_FOR_ALREADY_BIND_SUCCESS = "com.daltano.ember.KEY_FOR_ALREADY_BIND_SUCCESS";

    /**
     * Observers must tell three values apart: null for failure or demo mode, an empty map for the
     * assigned-by-other code, and a one-entry map keyed by one of the constants above.
     */
    private MutableLiveData<HashMap<String, HomeDetail>> bindHomeResult = new MutableLiveData<>();
    private MutableLiveData<Boolean> deviceConnectedResult = new MutableLiveData<>();

    public MutableLiveData<HashMap<String, HomeDetail>> getBindHomeResult() {
        return bindHomeResult;
    }

    public MutableLiveData<Boolean> getDeviceConnectedResult() {
        return deviceConnectedResult;
    }

    public void bindHome(int role, String gateWayId) {
        // The override below also shows a popup and publishes null when offline, so observers
        // still receive an outcome.
        if (!checkNetworkConnected(TryAgainTagCode.COMMON)) {
            return;
        }
        if (DemoDataManager.IS_DEMO_MODE) {
            vmHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Demo mode publishes null, the same value that failures use, while setting
                    // the loading state to successful.
                    bindHomeResult.setValue(null);
                    showLoading(Constant.SUCCESSFUL);
                }
            }, DEMO_DATA_LOADING_TIME);
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("role", role);
        params.put("gateWayId", gateWayId);
        HttpRequestManager.postRequest("homes/binding", params, new CommonFormatCallBack(this) {
            @Override
            public void onSuccess(Object data) {
                // Action 1 makes the detail request store its result under KEY_FOR_BIND_SUCCESS.
                getHomeDetailInfo(gateWayId, 1);
            }
            @Override
            public void onFailure(int errorCode, String msg) {
                if (errorCode == ErrorCode.GATEWAY_CODE_HAS_ASSIGNED_BY_OTHER) {
                    // An empty map, unlike null, lets observers single out this particular error
                    // code.
                    HashMap<String, HomeDetail> result = new HashMap<>();
                    bindHomeResult.setValue(result);
                } else if (errorCode == ErrorCode.GATEWAY_CODE_HAS_ASSIGNED_BY_SELF) {
                    getHomeDetailInfo(gateWayId, 2);
                } else {
                    showPop(msg);
                    bindHomeResult.setValue(null);
                }
            }
        });
    }

    /**
     * Any action other than 1 stores the detail under KEY_FOR_ALREADY_BIND_SUCCESS. Before
     * publishing, the homes field is replaced by its parsed form; a null body or a failed request
     * publishes null instead.
     */
    private void getHomeDetailInfo(String gateWayId, int action) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("gateWayId", gateWayId);
        HttpRequestManager.postRequest("homes/detail", params, new CommonFormatCallBack<HomeDetail>(this) {
            @Override
            public void onSuccess(HomeDetail data) {
                if (data == null) {
                    bindHomeResult.setValue(null);
                    return;
                }
                data.setHomes(AttributeUtils.parseHomeAttribute(data.getHomes()));
                HashMap<String, HomeDetail> result = new HashMap<>();
                result.put(action == 1 ? KEY_FOR_BIND_SUCCESS : KEY_FOR_ALREADY_BIND_SUCCESS, data);
                bindHomeResult.setValue(result);
            }
            @Override
            public void onFailure(int errorCode, String msg) {
                bindHomeResult.setValue(null);
            }
        });
    }

    /**
     * Publishes true when the check request succeeds and false on any failure, using
     * deviceConnectedResult and never touching bindHomeResult.
     */
    public void checkHomeOnline(String id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("gateWayId", id);
        HttpRequestManager.postRequest("homes/checkOnline", params, new CommonFormatCallBack<JsonObject>(this) {
            @Override
            public void onSuccess(JsonObject data) {
                deviceConnectedResult.setValue(true);
            }
            @Override
            public void onFailure(int errorCode, String msg) {
                deviceConnectedResult.setValue(false);
            }
        });
    }

    @Override
    public boolean checkNetworkConnected(int tryAgainCode) {
        boolean connected = super.checkNetworkConnected(tryAgainCode);
        if (!connected) {
            showPop("");
            bindHomeResult.setValue(null);
        }
        return connected;
    }
}
