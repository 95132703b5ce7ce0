/*
 * Sends a password reset request and reports the outcome through two LiveData streams:
 * resetPasswordLiveData carries true or false, and errorLiveData carries the server message on
 * failure. resetPassword first goes through the overridden checkNetworkConnected, so a missing
 * connection also produces false and no request is sent.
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

public class ChangePasswordViewModel extends BaseViewModel {
    private MutableLiveData<Boolean> resetPasswordLiveData = new MutableLiveData<>();
    private MutableLiveData<String> errorLiveData = new MutableLiveData<>();

    public MutableLiveData<Boolean> getResetPasswordLiveData() {
        return resetPasswordLiveData;
    }

    public MutableLiveData<String> getErrorLiveData() {
        return errorLiveData;
    }

    /**
     * All four values go into the request body unchanged under their own keys, and nothing here
     * compares password with confirmPassword. Results arrive through postValue, so observers
     * receive them on the main thread whichever thread runs the callback.
     */
    public void resetPassword(String email,String password,String confirmPassword,String code) {
        if (!checkNetworkConnected(TryAgainTagCode.COMMON)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("email", email);
        params.put("password", password);
        params.put("confirmPassword", confirmPassword);
        params.put("code", code);
        showLoading(Constant.SHOW);
        HttpRequestManager.postRequest("new/user/setPassword", params, new CommonFormatCallBack<Object>(this) {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                resetPasswordLiveData.postValue(true);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                errorLiveData.postValue(msg);
                resetPasswordLiveData.postValue(false);
            }
        });
    }

    @Override
    public boolean checkNetworkConnected(int tryAgainCode) {
        // When the base check fails, a popup with an empty message is shown and false is set
        // synchronously, so observers of resetPasswordLiveData see false at once.
        boolean superResult = super.checkNetworkConnected(tryAgainCode);
        if (!superResult){
            showPop("");
            resetPasswordLiveData.setValue(false);
        }
        return superResult;
    }
}
