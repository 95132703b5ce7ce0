/*
 * Requests a verification email code for registration. getCode checks the network, shows loading
 * and posts both addresses with type 1. The outcome goes to getCodeLiveData: true on success,
 * false on failure or no network. On a server failure, errorLiveData also receives a map from the
 * error code to its message.
 */
package com.daltano.ember.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.daltano.ember.commom.base.BaseViewModel;
import com.daltano.ember.commom.callbackformat.CommonFormatCallBack;
import com.daltano.ember.commom.utils.Constant;
import com.daltano.ember.commom.utils.TryAgainTagCode;
import com.daltano.ember.data.net.HttpRequestManager;

import java.util.HashMap;
import java.util.Map;

public class RegisterViewModel extends BaseViewModel {

    private MutableLiveData<Boolean> getCodeLiveData;

    private MutableLiveData<Map<Integer, String>> errorLiveData;

    public RegisterViewModel() {
        getCodeLiveData = new MutableLiveData<>();
        errorLiveData = new MutableLiveData<>();
    }


    public MutableLiveData<Boolean> getCodeLiveData() {
        return getCodeLiveData;
    }

    public MutableLiveData<Map<Integer, String>> getErrorLiveData() {
        return errorLiveData;
    }

    public void getCode(String email, String confirmEmail) {
        if (!checkNetworkConnected(TryAgainTagCode.COMMON))
            return;

        HashMap<String, Object> params = new HashMap<>();
        params.put("email", email);
        params.put("confirmEmail", confirmEmail);
        params.put("type", 1);
        showLoading(Constant.SHOW);
        // The callback may run off the main thread, so results are sent with postValue.
        HttpRequestManager.postRequest("new/user/getCode", params, new CommonFormatCallBack(this) {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                getCodeLiveData.postValue(true);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // The base failure handling gets an empty message, and the server message travels
                // through errorLiveData for the screen to show instead.
                super.onFailure(errorCode, "");
                Map<Integer, String> errorMap = new HashMap<>();
                errorMap.put(errorCode, msg);
                errorLiveData.postValue(errorMap);
                getCodeLiveData.postValue(false);
            }
        });
    }

    /**
     * Adds a pop-up and an immediate false on getCodeLiveData when offline. It uses setValue, so
     * it must be called on the main thread.
     */
    @Override
    public boolean checkNetworkConnected(int tryAgainCode) {
        boolean networkConnected = super.checkNetworkConnected(tryAgainCode);
        if (!networkConnected) {
            showPop("");
            getCodeLiveData.setValue(false);
        }
        return networkConnected;
    }
}
