/*
 * Saves and loads the location of a home identified by a gateway id. setLocationResult carries the
 * saved location on success and null on failure, when offline, or in demo mode. getLocationResult
 * carries the server's location, or a fixed sample location in demo mode. Demo mode skips the
 * request and answers after DEMO_DATA_LOADING_TIME on vmHandler. checkNetworkConnected is
 * overridden so that only the save path publishes a result when offline.
 */
package com.daltano.ember.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.daltano.ember.commom.base.BaseViewModel;
import com.daltano.ember.commom.callbackformat.CommonFormatCallBack;
import com.daltano.ember.commom.utils.Constant;
import com.daltano.ember.commom.utils.TryAgainTagCode;
import com.daltano.ember.data.entity.HomeLocation;
import com.daltano.ember.data.net.HttpRequestManager;
import com.daltano.ember.data.utils.DemoDataManager;

import java.util.HashMap;

public class SetLocationViewModel extends BaseViewModel {

    private MutableLiveData<HomeLocation> setLocationResult;

    private MutableLiveData<HomeLocation> getLocationResult;

    public SetLocationViewModel() {
        setLocationResult = new MutableLiveData<>();
        getLocationResult = new MutableLiveData<>();
    }

    public MutableLiveData<HomeLocation> getSetLocationResult() {
        return setLocationResult;
    }

    public MutableLiveData<HomeLocation> getGetLocationResult() {
        return getLocationResult;
    }

    public void setHomeLocation(HomeLocation location) {
        if (!checkNetworkConnected(TryAgainTagCode.SET_WEATHER_LOCATION))
            return;

        // Demo mode publishes null, the same value as a failure, so the caller cannot tell a demo
        // save from a failed one.
        if (DemoDataManager.IS_DEMO_MODE) {
            vmHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getSetLocationResult().setValue(null);
                }
            }, DEMO_DATA_LOADING_TIME);
        } else {
            // onSuccess and onFailure here do not call the base handlers, so the base success and
            // failure handling is skipped for saving.
            HttpRequestManager.postRequest("homes/saveLocaltion", location, new CommonFormatCallBack(this) {
                @Override
                public void onSuccess(Object data) {
                    // Publishes the location object that was passed in, not data from the server
                    // reply.
                    getSetLocationResult().setValue(location);
                }

                @Override
                public void onFailure(int errorCode, String msg) {
                    // The server message is shown in a pop-up before null is published.
                    showPop(msg);
                    getSetLocationResult().setValue(null);
                }
            });
        }
    }

    public void getHomeLocation(String gateWayId) {
        if (!checkNetworkConnected(TryAgainTagCode.GET_WEATHER_LOCATION))
            return;

        // The demo path ends loading itself with showLoading(Constant.SUCCESSFUL). The request path relies on
        // CommonFormatCallBack, including on failure, which is not overridden here.
        showLoading(Constant.SHOW);
        if (DemoDataManager.IS_DEMO_MODE) {
            vmHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Builds a fixed sample location for the given gateway id, so the screen has
                    // something to show without a server.
                    HomeLocation rsp = new HomeLocation();
                    rsp.setGateWayId(gateWayId);
                    rsp.setProvince("Dublin");
                    rsp.setCountry("Ireland");
                    getLocationResult.setValue(rsp);
                    showLoading(Constant.SUCCESSFUL);
                }
            }, DEMO_DATA_LOADING_TIME);
        } else {
            HashMap<String, Object> params = new HashMap<>();
            params.put("gateWayId", gateWayId);
            // The typed callback hands onSuccess a HomeLocation directly. super.onSuccess is kept
            // so the base handling, such as ending the loading state, still runs.
            HttpRequestManager.postRequest("homes/localtionInfo", params, new CommonFormatCallBack<HomeLocation>(this) {
                        @Override
                        public void onSuccess(HomeLocation location) {
                            super.onSuccess(location);
                            getLocationResult.setValue(location);
                        }
                    }
            );
        }
    }

    /**
     * Only a save reports being offline to its LiveData, with a pop-up and null. When loading,
     * just the base class handling applies and getLocationResult is left unchanged.
     */
    @Override
    public boolean checkNetworkConnected(int tryAgainCode) {
        boolean networkConnected = super.checkNetworkConnected(tryAgainCode);
        if (!networkConnected && tryAgainCode == TryAgainTagCode.SET_WEATHER_LOCATION) {
            showPop("");
            getSetLocationResult().setValue(null);
        }
        return networkConnected;
    }
}
