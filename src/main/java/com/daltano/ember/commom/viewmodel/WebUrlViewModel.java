/*
 * Fetches an agreement URL from the server and publishes it into one of two LiveData holders,
 * chosen by the agreement type that was requested. A screen observes getPrivacyAgreementUrl or
 * getUserAgreementUrl and then calls loadPolicyAgreement with the matching Constant value. The
 * success callback writes the returned URL into the holder that matches.
 */
package com.daltano.ember.commom.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.daltano.ember.commom.base.BaseViewModel;
import com.daltano.ember.commom.callbackformat.CommonFormatCallBack;
import com.daltano.ember.commom.utils.Constant;
import com.daltano.ember.data.entity.Protocal;
import com.daltano.ember.data.net.HttpRequestManager;

import java.util.HashMap;
import java.util.Map;

public class WebUrlViewModel extends BaseViewModel {

    /**
     * Each holder has a null value until a successful response for its agreement type arrives, and
     * it is overwritten on every later success.
     */
    private MutableLiveData<String> privacyAgreementUrl = new MutableLiveData<>();
    private MutableLiveData<String> userAgreementUrl = new MutableLiveData<>();

    public MutableLiveData<String> getPrivacyAgreementUrl() {
        return privacyAgreementUrl;
    }

    public MutableLiveData<String> getUserAgreementUrl() {
        return userAgreementUrl;
    }

    /**
     * 获取协议url
     *
     * @param type 协议类型
     */
    public void loadPolicyAgreement(int type) {
        Map<String, Object> paramMap = new HashMap<>();
        // The type is the only body parameter sent to the protocol/url endpoint.
        paramMap.put("type", type);

        HttpRequestManager.postRequest("protocol/url", paramMap, new CommonFormatCallBack<Protocal>(this) {
            @Override
            public void onSuccess(Protocal data) {
                // A null payload leaves both holders unchanged, so observers keep whatever URL
                // they last received.
                if (data == null) {
                    return;
                }
                // The callback compares the method's captured type argument. A type that is
                // neither constant still sends a request, but its result is dropped.
                if (type == Constant.PRIVACY_AGREEMENT) {
                    getPrivacyAgreementUrl().setValue(data.getUrl());
                } else if (type == Constant.USER_AGREEMENT) {
                    getUserAgreementUrl().setValue(data.getUrl());
                }
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }
}
