/*
 * Changes the user's password and publishes a three-way result: true on success, false when the
 * server returns PASSWORD_INPUT_ERROR_MODIFY, and null for any other failure. It extends
 * InitialSetupViewModel, so it also carries the sign-out flow, and its network-check override
 * applies there too. Demo mode posts true after a fixed delay.
 */
package com.daltano.ember.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.daltano.ember.commom.callbackformat.CommonFormatCallBack;
import com.daltano.ember.commom.utils.Constant;
import com.daltano.ember.commom.utils.TryAgainTagCode;
import com.daltano.ember.data.net.HttpRequestManager;
import com.daltano.ember.data.utils.DemoDataManager;
import com.daltano.ember.data.utils.ErrorCode;

import java.util.HashMap;

public class ModifyPasswordViewModel extends InitialSetupViewModel {

    private MutableLiveData<Boolean> modifyPasswordResult = new MutableLiveData<>();

    public MutableLiveData<Boolean> getModifyPasswordResult() {
        return modifyPasswordResult;
    }

    public void modifyPassword(String oldPassword, String newPassword){
        if (!checkNetworkConnected(TryAgainTagCode.COMMON)) return;

        if (DemoDataManager.IS_DEMO_MODE) {
            vmHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getModifyPasswordResult().setValue(true);
                }
            }, DEMO_DATA_LOADING_TIME);
            return;
        }

        HashMap<String,Object> params = new HashMap<>();
        // Both values are sent as given under the hash keys; no hashing is done here.
        params.put("passwordHash", oldPassword);
        params.put("newPasswordHash", newPassword);

        HttpRequestManager.postRequest("user/changePassword", params, new CommonFormatCallBack(this) {
            @Override
            public void onSuccess(Object get) {
                getModifyPasswordResult().setValue(true);
            }

            @Override
            public void onFailure(int errCode, String failMsg) {
                // This code is reported through the loading state's FAILURE mode instead of a
                // popup. It posts false so the screen can tell it apart from other errors.
                if(errCode == ErrorCode.PASSWORD_INPUT_ERROR_MODIFY){
                    showLoading(Constant.FAILURE);
                    getModifyPasswordResult().setValue(false);//password is incorrect, so need not toast
                }else {
                    showPop(failMsg);
                    getModifyPasswordResult().setValue(null);
                }
            }
        });


    }

    @Override
    public boolean checkNetworkConnected(int tryAgainCode) {
        // Because the method is overridden, pushTokenAndSignOut's network check also runs this
        // version, so being offline during sign-out posts null to the password stream.
        boolean result = super.checkNetworkConnected(tryAgainCode);
        if (!result){
            showPop("");
            getModifyPasswordResult().setValue(null);
        }
        return result;
    }

}
