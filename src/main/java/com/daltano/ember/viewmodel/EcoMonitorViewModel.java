/*
 * Clears a gateway's stored chart line data over HTTP and reports it on clearDataResult. The real
 * request posts the gateway id to deviceTem/deleteAll, while demo mode skips it and reports
 * success after DEMO_DATA_LOADING_TIME.
 */
package com.daltano.ember.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.daltano.ember.commom.base.BaseViewModel;
import com.daltano.ember.commom.callbackformat.CommonFormatCallBack;
import com.daltano.ember.commom.utils.Constant;
import com.daltano.ember.commom.utils.TryAgainTagCode;
import com.daltano.ember.data.net.HttpRequestManager;
import com.daltano.ember.data.utils.DemoDataManager;

import java.util.HashMap;
import java.util.Map;

public class EcoMonitorViewModel extends BaseViewModel {
    /**
     * True on success, null on failure or when offline; false is never posted.
     */
    private MutableLiveData<Boolean> clearDataResult=new MutableLiveData<>();
    public MutableLiveData<Boolean>  getClearDataResult(){
        return clearDataResult;
    }
    public void clearChartLineData(String gateWayId){
        if (!checkNetworkConnected(TryAgainTagCode.COMMON)){
            return;
        }
        // Shown before the demo branch. In demo mode showLoading(Constant.SUCCESSFUL) follows after the delay.
        showLoading(Constant.SHOW);
        if (DemoDataManager.IS_DEMO_MODE){
            vmHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getClearDataResult().setValue(true);
                    showLoading(Constant.SUCCESSFUL);
                }
            }, DEMO_DATA_LOADING_TIME);
            return;
        }
        Map<String,Object> params = new HashMap<>();
        params.put("gateWayId",gateWayId);
        HttpRequestManager.postRequest("deviceTem/deleteAll", params, new CommonFormatCallBack<Object>(this) {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                getClearDataResult().setValue(true);
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                // Failure shows the server message in a popup and posts null, the same value the
                // offline check posts, so observers handle both alike.
                showPop(msg);
                getClearDataResult().setValue(null);
            }
        });
    }

    /**
     * Offline, shows an empty popup and posts null without sending the request.
     */
    @Override
    public boolean checkNetworkConnected(int tryAgainCode) {
        boolean networkConnected = super.checkNetworkConnected(tryAgainCode);
        if (!networkConnected){
            showPop("");
            getClearDataResult().setValue(null);
        }
        return networkConnected;
    }
}
