/*
 * Registers a new account over HTTP and reports the outcome on registerLiveData, with failure
 * details on errorLiveData. register posts the CreateAccountInfo to new/user/regist; on success
 * the email is stored as the saved account before true is posted.
 */
package com.daltano.ember.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.daltano.ember.commom.base.BaseViewModel;
import com.daltano.ember.commom.callbackformat.CommonFormatCallBack;
import com.daltano.ember.commom.utils.TryAgainTagCode;
import com.daltano.ember.data.entity.CreateAccountInfo;
import com.daltano.ember.data.net.HttpRequestManager;
import com.daltano.ember.data.utils.SpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 注册账户
 */
public class CreateAccountViewModel extends BaseViewModel {
    private MutableLiveData<Boolean> registerLiveData = new MutableLiveData<>();
    /**
     * Holds a single entry per failure, the server error code mapped to its message; nothing is
     * posted here when offline.
     */
    private MutableLiveData<Map<Integer,String>> errorLiveData = new MutableLiveData<>();

    public MutableLiveData<Boolean> getRegisterLiveData() {
        return registerLiveData;
    }

    public MutableLiveData<Map<Integer, String>> getErrorLiveData() {
        return errorLiveData;
    }

    /**
     * 注册账户
     * @param createAccountInfo
     */
    public void register(CreateAccountInfo createAccountInfo){
        if (!checkNetworkConnected(TryAgainTagCode.COMMON)){
            return;
        }
        HttpRequestManager.postRequest("new/user/regist", createAccountInfo, new CommonFormatCallBack<String>(this) {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                //保存账户
                SpUtils.setAccount(createAccountInfo.getEmail());
                //注册结果
                registerLiveData.postValue(true);
            }

            @Override
            public void onFailure(int code, String msg) {
                // The error map is posted before false, and both go through postValue, while the
                // offline path sets false with setValue.
                super.onFailure(code, msg);
                Map<Integer,String> map=new HashMap<>();
                map.put(code,msg);
                errorLiveData.postValue(map);
                registerLiveData.postValue(false);

            }
        });

    }

    /**
     * Offline, shows an empty popup and reports false with no error map.
     */
    @Override
    public boolean checkNetworkConnected(int tryAgainCode) {
        boolean networkConnected = super.checkNetworkConnected(tryAgainCode);
        if (!networkConnected){
            showPop("");
            registerLiveData.setValue(false);
        }
        return networkConnected;
    }
}
