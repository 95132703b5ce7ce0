/*
 * Requests a verification email code for a password reset. It works like registration but posts
 * type 2. getCodeLiveData gets true on success and false on failure or no network. On a server
 * failure, errorLiveData also receives a map from the error code to its message.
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

public class ResetPasswordViewModel extends BaseViewModel {

    private MutableLiveData<Boolean> getCodeLiveData;

    private MutableLiveData<Map<Integer, String>> errorLiveData;

    public ResetPasswordViewModel() {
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


        // Loading is shown only after the network check passes, so the offline path never opens a
        // loading state.
        showLoading(Constant.SHOW);

        HashMap<String, Object> params = new HashMap<>();
        params.put("email", email);
        params.put("confirmEmail", confirmEmail);
        params.put("type", 2);
        HttpRequestManager.postRequest("new/user/getCode", params, new CommonFormatCallBack(this) {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                getCodeLiveData.postValue(true);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // The base failure handling gets an empty message, and the server message is
                // delivered through errorLiveData instead.
                super.onFailure(errorCode, "");
                Map<Integer, String> errorMap = new HashMap<>();
                errorMap.put(errorCode, msg);
                errorLiveData.postValue(errorMap);
                getCodeLiveData.postValue(false);
            }
        });
    }

    @Override
    public boolean checkNetworkConnected(int tryAgainCode) {
        // When offline, shows a pop-up and reports false with postValue, which works from any
        // thread.
        boolean networkConnected = super.checkNetworkConnected(tryAgainCode);
        if (!networkConnected) {
            showPop("");
            getCodeLiveData.postValue(false);
        }
        return networkConnected;
    }
}
