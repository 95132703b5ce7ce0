/*
 * Asks the server to send a verification code by email and checks a code against the server, each
 * through one request with its own Boolean LiveData. Failure messages from both requests go to the
 * shared errorLiveData. type is passed through to both requests unchanged. Both methods begin with
 * the overridden checkNetworkConnected, and no request is sent when it returns false.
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

public class CodeViewModel extends BaseViewModel {
    private MutableLiveData<Boolean> getCodeLiveData = new MutableLiveData<>();
    private MutableLiveData<String> errorLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> checkCodeLiveData = new MutableLiveData<>();

    public MutableLiveData<Boolean> getCodeLiveData() {
        return getCodeLiveData;
    }

    public MutableLiveData<Boolean> getCheckCodeLiveData() {
        return checkCodeLiveData;
    }

    public MutableLiveData<String> getErrorLiveData() {
        return errorLiveData;
    }

    /**
     * The same email is sent as both email and confirmEmail.
     */
    public void getCode(String email, int type) {
        if (!checkNetworkConnected(TryAgainTagCode.COMMON)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("email", email);
        params.put("confirmEmail", email);
        params.put("type", type);
        showLoading(Constant.SHOW);
        HttpRequestManager.postRequest("new/user/getCode", params, new CommonFormatCallBack<Object>(this) {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                getCodeLiveData.postValue(true);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                errorLiveData.postValue(msg);
                getCodeLiveData.postValue(false);
            }
        });
    }

    public void checkCode(String email, String code, int type) {
        if (!checkNetworkConnected(TryAgainTagCode.COMMON)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("email", email);
        params.put("code", code);
        params.put("type", type);
        showLoading(Constant.SHOW);
        HttpRequestManager.postRequest("new/user/checkCode", params, new CommonFormatCallBack<Boolean>(this) {
            @Override
            public void onSuccess(Boolean o) {
                super.onSuccess(o);
                // The server's Boolean is forwarded as is, so checkCodeLiveData can hold false
                // after a successful request as well as after a failed one. Only a failure also
                // posts a message to errorLiveData.
                checkCodeLiveData.postValue(o);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                errorLiveData.postValue(msg);
                checkCodeLiveData.postValue(false);
            }
        });
    }

    @Override
    public boolean checkNetworkConnected(int tryAgainCode) {
        // When the base check fails, a popup with an empty message is shown and getCodeLiveData is
        // set to false synchronously, whichever of the two methods called it.
        boolean superResult = super.checkNetworkConnected(tryAgainCode);
        if (!superResult){
            showPop("");
            getCodeLiveData.setValue(false);
        }
        return superResult;
    }
}
