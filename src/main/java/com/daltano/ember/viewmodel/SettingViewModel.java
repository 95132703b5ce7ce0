/*
 * Backs the settings screen: it loads the user profile, toggles the maintenance and news
 * notification switches, logs out, deletes the account and exits demo mode, publishing each result
 * through its own LiveData. When demo mode is on, profile and switch calls read or write
 * DemoDataManager instead of the server. A switch call that succeeds updates the stored User and
 * emits the new state. A network or server failure emits null, so the screen can tell failure
 * apart from true or false. Logout and account deletion first report the push token and go on
 * whether that succeeds or not. On success they clear stored tokens, the user, cached list data
 * and the MQTT manager.
 */
package com.daltano.ember.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.daltano.ember.app.App;
import com.daltano.ember.commom.base.BaseViewModel;
import com.daltano.ember.commom.callbackformat.CommonFormatCallBack;
import com.daltano.ember.commom.utils.Constant;
import com.daltano.ember.commom.utils.TryAgainTagCode;
import com.daltano.ember.data.entity.User;
import com.daltano.ember.data.mqtt.TBMqttManager;
import com.daltano.ember.data.net.HttpRequestManager;
import com.daltano.ember.data.utils.DemoDataManager;
import com.daltano.ember.data.utils.IntentListDataManager;
import com.daltano.ember.data.utils.SpUtils;
import com.daltano.ember.data.utils.UserInfoUtils;

import java.util.HashMap;

public class SettingViewModel extends BaseViewModel {
    private MutableLiveData<User> userInfoResult = new MutableLiveData<>();
    private MutableLiveData<Boolean> maintenanceSwitchResult = new MutableLiveData<>();
    private MutableLiveData<Boolean> newsSwitchResult = new MutableLiveData<>();
    private MutableLiveData<Boolean> loginOutResult = new MutableLiveData<>();
    private MutableLiveData<Boolean> deleteAccountResult = new MutableLiveData<>();

    public MutableLiveData<User> getUserInfoResult() {
        return userInfoResult;
    }

    public MutableLiveData<Boolean> getMaintenanceSwitchResult() {
        return maintenanceSwitchResult;
    }

    public MutableLiveData<Boolean> getNewsSwitchResult() {
        return newsSwitchResult;
    }

    public MutableLiveData<Boolean> getLoginOutResult() {
        return loginOutResult;
    }

    public MutableLiveData<Boolean> getDeleteAccountResult() {
        return deleteAccountResult;
    }

    public void loadUserInfo() {
        // With the COMMON code, the overridden check adds nothing to the base behaviour, so no
        // LiveData value is posted when offline.
        if (!checkNetworkConnected(TryAgainTagCode.COMMON)) {
            return;
        }
        if (DemoDataManager.IS_DEMO_MODE) {
            // The demo user is emitted at once, with no request and no delay.
            User mockUser = DemoDataManager.getInstance().getDemoUser();
            getUserInfoResult().setValue(mockUser);
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        HttpRequestManager.getRequest("user/selectUser", params, new CommonFormatCallBack<User>(this) {
            @Override
            public void onSuccess(User result) {
                // A reply with no user keeps the stored one, which the screen already shows.
                if (result == null) {
                    return;
                }
                // The user is stored before it is published, so observers reading UserInfoUtils
                // see the fresh profile.
                UserInfoUtils.setUser(result);
                getUserInfoResult().setValue(result);
            }
        });
    }

    public void maintenanceSwitch(boolean isOpen) {
        if (!checkNetworkConnected(TryAgainTagCode.SYSTEM_MAINTENANCE_SWITCH)) {
            return;
        }
        if (DemoDataManager.IS_DEMO_MODE) {
            DemoDataManager.getInstance().setUserSystemSwitch(isOpen);
            getMaintenanceSwitchResult().setValue(isOpen);
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        // Both switches post to the same endpoint and differ only in the parameter key.
        params.put("systemMaintenance", isOpen);
        HttpRequestManager.postRequest("user/pushNotification", params, new CommonFormatCallBack(this) {
            @Override
            public void onSuccess(Object result) {
                // The local copy changes only after the server accepts the change.
                User user = UserInfoUtils.getUser();
                user.setSystemmaintenance(isOpen);
                UserInfoUtils.setUser(user);
                getMaintenanceSwitchResult().setValue(isOpen);
            }

            @Override
            public void onFailure(int code, String msg) {
                // null marks failure, which is neither true nor false.
                getMaintenanceSwitchResult().setValue(null);
            }
        });
    }

    /**
     * Works like maintenanceSwitch, but for the news marketing flag and its own try-again code.
     */
    public void newsSwitch(boolean isOpen) {
        if (!checkNetworkConnected(TryAgainTagCode.NEWS_MARKETING_SWITCH)) {
            return;
        }
        if (DemoDataManager.IS_DEMO_MODE) {
            DemoDataManager.getInstance().setUserNewsSwitch(isOpen);
            getNewsSwitchResult().setValue(isOpen);
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("newsMarketing", isOpen);
        HttpRequestManager.postRequest("user/pushNotification", params, new CommonFormatCallBack(this) {
            @Override
            public void onSuccess(Object result) {
                User user = UserInfoUtils.getUser();
                user.setNewsmarketing(isOpen);
                UserInfoUtils.setUser(user);
                getNewsSwitchResult().setValue(isOpen);
            }

            @Override
            public void onFailure(int code, String msg) {
                getNewsSwitchResult().setValue(null);
            }
        });
    }

    public void pushTokenAndLoginOut() {
        if (!checkNetworkConnected(TryAgainTagCode.COMMON)) {
            return;
        }
        // The loading indicator is shown before the token report and stays up across the chained
        // logout request.
        showLoading(Constant.SHOW);

        HashMap<String, Object> params = new HashMap<>();
        params.put("os", "android");
        params.put("phoneToken", App.pushToken);
        params.put("type", 2);
        HttpRequestManager.postRequest("user/reportToken", params, new CommonFormatCallBack<String>(this) {
            @Override
            public void onSuccess(String result) {
                // Logout proceeds whether or not the token report succeeds.
                loginOut();
            }

            @Override
            public void onFailure(int code, String msg) {
                loginOut();
            }
        });
    }

    private void loginOut() {
        HashMap<String, Object> params = new HashMap<>();
        // The MQTT cloud logout is issued before the HTTP logout request and does not wait for its
        // result.
        TBMqttManager.getInstance().cloudLogout();
        HttpRequestManager.getRequest("appLogin/logout", params, new CommonFormatCallBack<String>(this) {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                // setValue notifies active observers straight away, so they run before the tokens
                // and user below are cleared.
                getLoginOutResult().setValue(true);
                // Empty strings are stored to clear the saved tokens.
                SpUtils.setAccessToken("");
                SpUtils.setRefreshToken("");
                UserInfoUtils.setUser(null);
                IntentListDataManager.getInstance().releaseAll();
                TBMqttManager.getInstance().release();
            }
        });
    }

    public void pushTokenAndDeleteAccount() {
        if (!checkNetworkConnected(TryAgainTagCode.COMMON)) {
            return;
        }
        showLoading(Constant.SHOW);

        HashMap<String, Object> params = new HashMap<>();
        params.put("os", "android");
        params.put("phoneToken", App.pushToken);
        params.put("type", 2);
        HttpRequestManager.postRequest("user/reportToken", params, new CommonFormatCallBack<String>(this) {
            @Override
            public void onSuccess(String result) {
                // The MQTT cloud logout runs whether or not the token report succeeds.
                TBMqttManager.getInstance().cloudLogout();
                deleteAccount();
            }

            @Override
            public void onFailure(int code, String msg) {
                TBMqttManager.getInstance().cloudLogout();
                deleteAccount();
            }
        });
    }

    /**
     * Mirrors loginOut's cleanup on success, but also clears the saved account and emits through
     * deleteAccountResult.
     */
    private void deleteAccount() {
        HashMap<String, Object> params = new HashMap<>();
        HttpRequestManager.postRequest("user/removeAccount", params, new CommonFormatCallBack(this) {
            @Override
            public void onSuccess(Object result) {
                getDeleteAccountResult().setValue(true);
                SpUtils.setAccessToken("");
                SpUtils.setRefreshToken("");
                UserInfoUtils.setUser(null);
                // Unlike logout, deletion also clears the remembered account name.
                SpUtils.setAccount("");
                IntentListDataManager.getInstance().releaseAll();
                TBMqttManager.getInstance().release();
            }
        });
    }

    /**
     * Outside demo mode this does nothing. Inside it, the exit is reported through loginOutResult,
     * so the logout observer also handles it.
     */
    public void exitDemo() {
        if (DemoDataManager.IS_DEMO_MODE) {
            showLoading(Constant.SHOW);
            vmHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getLoginOutResult().setValue(true);
                    DemoDataManager.getInstance().release();
                    showLoading(Constant.SUCCESSFUL);
                }
            }, DEMO_DATA_LOADING_TIME);
        }
    }

    @Override
    public boolean checkNetworkConnected(int tryAgainCode) {
        boolean result = super.checkNetworkConnected(tryAgainCode);
        if (!result) {
            if (tryAgainCode == TryAgainTagCode.SYSTEM_MAINTENANCE_SWITCH) {
                showPop("");
                getMaintenanceSwitchResult().setValue(null);
            } else if (tryAgainCode == TryAgainTagCode.NEWS_MARKETING_SWITCH) {
                showPop("");
                getNewsSwitchResult().setValue(null);
            }
        }
        return result;
    }
}
