/*
 * Loads the detail of one home by gateway id, parses its home attributes, and publishes it as a
 * single HomeDetail. Two offline error codes are turned into distinct published values.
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
import com.daltano.ember.data.utils.ErrorCode;

import java.util.HashMap;
import java.util.Map;

public class SummaryViewModel extends BaseViewModel {
    /**
     * Holds the parsed detail. It is null for an empty body or HOME_HAS_OFFLINE, and an empty
     * HomeDetail for RECEIVE_OFF_LINE.
     */
    private MutableLiveData<HomeDetail> newestHomeInfoResult = new MutableLiveData<>();

    public MutableLiveData<HomeDetail> getNewestHomeInfoResult() {
        return newestHomeInfoResult;
    }

    public void loadHomeDetailInfo(String gateWayId) {
        if (!checkNetworkConnected(TryAgainTagCode.HOME_DETAIL)) return;
        showLoading(Constant.SHOW);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("gateWayId", gateWayId);
        HttpRequestManager.postRequest("homes/detail", paramsMap, new CommonFormatCallBack<HomeDetail>(SummaryViewModel.this) {
            @Override
            public void onSuccess(HomeDetail successResult) {
                // Loading is dismissed before the null check, so both success branches close it.
                showLoading(Constant.DISMISS);
                // A null body publishes null.
                if (successResult == null) {
                    getNewestHomeInfoResult().setValue(null);
                    return;
                }
                successResult.setHomes(AttributeUtils.parseHomeAttribute(successResult.getHomes()));
                getNewestHomeInfoResult().setValue(successResult);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                // HOME_HAS_OFFLINE publishes null and RECEIVE_OFF_LINE publishes an empty
                // HomeDetail, each with the FAILURE loading state. Other codes go to the base
                // handling and publish nothing.
                if (errorCode == ErrorCode.HOME_HAS_OFFLINE) {
                    showLoading(Constant.FAILURE);
                    getNewestHomeInfoResult().setValue(null);
                } else if (errorCode == ErrorCode.RECEIVE_OFF_LINE) {
                    showLoading(Constant.FAILURE);
                    getNewestHomeInfoResult().setValue(new HomeDetail());
                } else {
                    super.onFailure(errorCode, errorMsg);
                }
            }
        });
    }
}
