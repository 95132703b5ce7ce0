/*
 * Signs the user out in two stages. First the device's push token is reported to the server; then
 * the cloud MQTT session is logged out and the logout endpoint is called. The logout runs whether
 * the token report succeeds or fails. Only a successful logout clears the stored tokens, the user
 * and the cached list data, and posts true.
 */
package com.daltano.ember.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.daltano.ember.app.App;
import com.daltano.ember.commom.base.BaseViewModel;
import com.daltano.ember.commom.callbackformat.CommonFormatCallBack;
import com.daltano.ember.commom.utils.Constant;
import com.daltano.ember.commom.utils.TryAgainTagCode;
import com.daltano.ember.data.mqtt.TBMqttManager;
import com.daltano.ember.data.net.HttpRequestManager;
import com.daltano.ember.data.utils.IntentListDataManager;
import com.daltano.ember.data.utils.SpUtils;
import com.daltano.ember.data.utils.UserInfoUtils;

import java.util.HashMap;

public class InitialSetupViewModel extends BaseViewModel {

    private MutableLiveData<Boolean> signOutResult = new MutableLiveData<>();

    public MutableLiveData<Boolean> getSignOutResult() {
        return signOutResult;
    }

    public void pushTokenAndSignOut(){
        if (!checkNetworkConnected(TryAgainTagCode.COMMON)) return;
        showLoading(Constant.SHOW);

        HashMap<String, Object> parmes = new HashMap<>();
        parmes.put("os", "android");
        parmes.put("phoneToken", App.pushToken);
        parmes.put("type",2);

        HttpRequestManager.postRequest("user/reportToken"
                , parmes, new CommonFormatCallBack<String>(this) {
                    @Override
                    public void onSuccess(String result) {
                        signOut();
                    }

                    @Override
                    public void onFailure(int errCode, String failMsg) {
                        // A failed token report is not shown to the user; logout still goes ahead,
                        // so an error here never stops sign-out.
                        signOut();
                    }
                });
    }

    private void signOut(){
        HashMap<String,Object> param = new HashMap<>();
        // The MQTT cloud logout happens before the HTTP call and is not undone if that call fails.
        TBMqttManager.getInstance().cloudLogout();
        HttpRequestManager.getRequest("appLogin/logout",
                param, new CommonFormatCallBack<String>(this) {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        // The result is posted first, and the local session data is cleared
                        // afterwards in this same callback.
                        getSignOutResult().setValue(true);
                        SpUtils.setAccessToken("");
                        SpUtils.setRefreshToken("");
                        UserInfoUtils.setUser(null);
                        IntentListDataManager.getInstance().releaseAll();
                        TBMqttManager.getInstance().release();
                    }
                });
    }
}
