/*
 * Drives sign-in, automatic sign-in, sign-out and agreement acceptance, publishing each outcome
 * through the LiveData fields the screen observes. A sign-in runs a chain of requests: login
 * stores the account and tokens, user/selectUser stores the user, homes/list picks a home, and
 * homes/detail publishes a map keyed by KEY_FOR_LOGIN_SUCCESS. The isAutoLogin flag is passed down
 * this chain. On the automatic path, failures end in autoLoginResult false. On the manual path,
 * failures show a popup and publish null to newestHomeInfoResult. Sign-out reports the push token
 * first, then logs out and clears the stored credentials whatever either request returns.
 */
package com.daltano.ember.viewmodel;

import android.app.Application;
import android.os.Build;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.daltano.ember.app.App;
import com.daltano.ember.commom.base.BaseApp;
import com.daltano.ember.commom.base.BaseViewModel;
import com.daltano.ember.commom.callbackformat.CommonFormatCallBack;
import com.daltano.ember.commom.utils.Constant;
import com.daltano.ember.commom.utils.TryAgainTagCode;
import com.daltano.ember.data.entity.Home;
import com.daltano.ember.data.entity.HomeDetail;
import com.daltano.ember.data.entity.Protocal;
import com.daltano.ember.data.entity.User;
import com.daltano.ember.data.entity.UserToken;
import com.daltano.ember.data.mqtt.TBMqttManager;
import com.daltano.ember.data.net.HttpRequestManager;
import com.daltano.ember.data.utils.AppUtils;
import com.daltano.ember.data.utils.AttributeUtils;
import com.daltano.ember.data.utils.DemoDataManager;
import com.daltano.ember.data.utils.ErrorCode;
import com.daltano.ember.data.utils.IntentListDataManager;
import com.daltano.ember.data.utils.SpUtils;
import com.daltano.ember.data.utils.UserInfoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SignInViewModel extends BaseViewModel {
    /**
     * Set to true once the automatic chain reaches a home decision, even when there is no
     * remembered home or the detail request fails. Set to false when user/selectUser or homes/list
     * fails.
     */
    private MutableLiveData<Boolean> autoLoginResult = new MutableLiveData<>();
    private MutableLiveData<ArrayList<Home>> userHomeResult = new MutableLiveData<>();
    /**
     * Null means the manual sign-in failed, including when the device is offline. An empty map
     * means no home was selected, the detail body was empty, or an unlisted error occurred.
     * Otherwise KEY_FOR_LOGIN_SUCCESS maps to the parsed detail, to null for HOME_HAS_OFFLINE, or
     * to an empty HomeDetail for RECEIVE_OFF_LINE.
     */
    private MutableLiveData<HashMap<String, HomeDetail>> newestHomeInfoResult = new MutableLiveData<>();
    /**
     * Carries the server error code from the login request only; later steps of the chain never
     * set it.
     */
    private MutableLiveData<Integer> loginFailureResult = new MutableLiveData<>();
    /**
     * Set only when exactly one home exists or when the remembered gateway id matches a listed
     * home.
     */
    private MutableLiveData<Home> selectedHomeResult = new MutableLiveData<>();
    private MutableLiveData<Boolean> loginOutResult = new MutableLiveData<>();
    private MutableLiveData<Boolean> toAgreeResult = new MutableLiveData<>();

    /**
     * Only key ever put into the newestHomeInfoResult maps. It is present only after a detail
     * response or one of the two offline error codes.
     */
    public static final String KEY_FOR_LOGIN_SUCCESS = "com.daltano.ember.KEY_FOR_LOGIN_SUCCESS";

    public MutableLiveData<Boolean> getAutoLoginResult() {
        return autoLoginResult;
    }

    public MutableLiveData<ArrayList<Home>> getUserHomeResult() {
        return userHomeResult;
    }

    public MutableLiveData<HashMap<String, HomeDetail>> getNewestHomeInfoResult() {
        return newestHomeInfoResult;
    }

    public MutableLiveData<Integer> getLoginFailureResult() {
        return loginFailureResult;
    }

    public MutableLiveData<Home> getSelectedHomeResult() {
        return selectedHomeResult;
    }

    public MutableLiveData<Boolean> getLoginOutResult() {
        return loginOutResult;
    }

    public MutableLiveData<Boolean> getToAgreeResult() {
        return toAgreeResult;
    }

    public void signIn(String userName, String password) {
        // When offline, the checkNetworkConnected override has already published null for the
        // LOGIN code, so returning here is enough.
        if (!checkNetworkConnected(TryAgainTagCode.LOGIN)) return;
        // Demo mode skips every request and publishes the demo homes plus an empty detail map
        // after DEMO_DATA_LOADING_TIME.
        if (DemoDataManager.IS_DEMO_MODE) {
            showLoading(Constant.SHOW);
            vmHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getUserHomeResult().setValue(DemoDataManager.getInstance().getDemoHomeList());
                    HashMap<String, HomeDetail> stringHomeDetailHashMap = new HashMap<String, HomeDetail>();
                    getNewestHomeInfoResult().setValue(stringHomeDetailHashMap);
                    showLoading(Constant.DISMISS);
                }
            }, DEMO_DATA_LOADING_TIME);

            return;
        }

        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("userName", userName);
        paramsMap.put("password", password);
        paramsMap.put("model", android.os.Build.MODEL);
        paramsMap.put("os", Build.VERSION.RELEASE);
        Application application = HttpRequestManager.context;
        // appVersion is sent only when HttpRequestManager.context has been set.
        if (application != null) {
            paramsMap.put("appVersion", AppUtils.getVersionName(application));
        }

        paramsMap.put("type", "1");

        HttpRequestManager.postRequest("appLogin/login", paramsMap, new CommonFormatCallBack<UserToken>(SignInViewModel.this) {
            @Override
            public void onSuccess(UserToken successResult) {
                // Saves the account and both tokens, then continues with getUserInfo(false), so
                // any later failure takes the manual path.
                SpUtils.setAccount(userName);
                SpUtils.setAccessToken(successResult.getToken());
                SpUtils.setRefreshToken(successResult.getRefresh_token());
                Application application = HttpRequestManager.context;
                // The MQTT observer is registered only when the context is an App instance.
                if (application instanceof App) {
                    ((App) application).addObserverForMqtt();
                }
                getUserInfo(false);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                // A failed login publishes the error code, shows the message, and publishes null
                // so the screen leaves its waiting state.
                getLoginFailureResult().setValue(errorCode);
                showPop(errorMsg);
                getNewestHomeInfoResult().setValue(null);
            }
        });
    }

    public void signInAuto() {
        // Skips the login request and starts the chain at user/selectUser with isAutoLogin true.
        // The two agreement requests are fired alongside it and are not waited for.
        if (!checkNetworkConnected(TryAgainTagCode.LOGIN)) return;
        loadAgreement();
        getUserInfo(true);
    }

    public void loadAgreement() {
        loadPolicyAgreement(Constant.PRIVACY_AGREEMENT);
        loadPolicyAgreement(Constant.USER_AGREEMENT);
    }

    /**
     * Stores the result in a BaseApp static field. A null body or a failed request leaves the
     * previous value unchanged.
     */
    private void loadPolicyAgreement(int type) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("type", type);
        HttpRequestManager.postRequest("protocol/url", paramsMap, new CommonFormatCallBack<Protocal>(SignInViewModel.this) {
            @Override
            public void onSuccess(Protocal successResult) {
                if (successResult == null) {
                    return;
                }

                // Any type other than the two agreement constants is fetched but discarded.
                if (type == Constant.PRIVACY_AGREEMENT) {
                    BaseApp.privacyPolicy = successResult;
                } else if (type == Constant.USER_AGREEMENT) {
                    BaseApp.userAgreement = successResult;
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
            }
        });
    }

    /**
     * On success it saves the user and then starts three independent steps: the homes list, the
     * MQTT cloud login and the push token report. Only the homes list feeds the result LiveData.
     */
    private void getUserInfo(boolean isAutoLogin) {
        Map<String, Object> paramsMap = new HashMap<>();
        HttpRequestManager.getRequest("user/selectUser", paramsMap, new CommonFormatCallBack<User>(SignInViewModel.this) {
            @Override
            public void onSuccess(User successResult) {
                UserInfoUtils.setUser(successResult);
                getUserHomes(isAutoLogin);
                TBMqttManager.getInstance().cloudLogin();
                reportPushToken();
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                if (isAutoLogin) {
                    getAutoLoginResult().setValue(false);
                } else {
                    showPop(errorMsg);
                    getNewestHomeInfoResult().setValue(null);
                }
            }
        });
    }

    /**
     * Fire-and-forget. The response goes only to the default CommonFormatCallBack handling.
     * pushTokenAndLoginOut posts to the same endpoint with type 2.
     */
    private void reportPushToken() {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("os", "android");
        paramsMap.put("phoneToken", App.pushToken);
        paramsMap.put("type", 1);
        Application application = HttpRequestManager.context;
        if (application != null) {
            paramsMap.put("appVersion", AppUtils.getVersionName(application));
        }

        HttpRequestManager.postRequest("user/reportToken", paramsMap, new CommonFormatCallBack<Object>(SignInViewModel.this));
    }

    private void getUserHomes(boolean isAutoLogin) {
        Map<String, Object> paramsMap = new HashMap<>();
        HttpRequestManager.getRequest("homes/list", paramsMap, new CommonFormatCallBack<ArrayList<Home>>(SignInViewModel.this) {
            @Override
            public void onSuccess(ArrayList<Home> successResult) {
                // A null body is treated as an empty list, so zero homes falls into the
                // remembered-gateway branch below.
                if (successResult == null)
                    successResult = new ArrayList<>();
                getUserHomeResult().setValue(successResult);
                int homeNumber = successResult.size();
                // A single home is selected without consulting the remembered gateway id.
                if (homeNumber == 1) {
                    getSelectedHomeResult().setValue(successResult.get(0));
                    getNewestHomeInfo(successResult.get(0).getGatewayid(), isAutoLogin);
                } else {
                    // With zero or several homes, the gateway id saved in SpUtils decides. For
                    // example, with homes "A" and "B" and a saved "B", the second home is selected
                    // and its detail requested. A saved "C" matches nothing.
                    String userLastGatewayId = SpUtils.getUserLastGatewayId();
                    if (TextUtils.isEmpty(userLastGatewayId)) {
                        HashMap<String, HomeDetail> stringHomeDetailHashMap = new HashMap<String, HomeDetail>();
                        getNewestHomeInfoResult().setValue(stringHomeDetailHashMap);
                        if (isAutoLogin) {
                            getAutoLoginResult().setValue(true);
                        }
                    } else {
                        // Stops at the first home whose gateway id equals the saved one; the
                        // return skips the no-match handling below.
                        for (int i = 0, len = homeNumber; i < len; i++) {
                            String gId = successResult.get(i).getGatewayid();
                            if (userLastGatewayId.equals(gId)) {
                                getSelectedHomeResult().setValue(successResult.get(i));
                                getNewestHomeInfo(gId, isAutoLogin);
                                return;
                            }
                        }

                        // The saved id matched no home, so it is cleared and an empty map is
                        // published.
                        SpUtils.setUserLastGatewayId("");
                        HashMap<String, HomeDetail> stringHomeDetailHashMap = new HashMap<String, HomeDetail>();
                        getNewestHomeInfoResult().setValue(stringHomeDetailHashMap);
                        if (isAutoLogin) {
                            getAutoLoginResult().setValue(true);
                        }
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                if (isAutoLogin) {
                    getAutoLoginResult().setValue(false);
                } else {
                    showPop(errorMsg);
                    getNewestHomeInfoResult().setValue(null);
                }
            }
        });
    }

    /**
     * Every outcome publishes a map and, on the automatic path, true. The automatic sign-in
     * therefore counts as finished once a home is chosen, even if its detail fails.
     */
    private void getNewestHomeInfo(String gateWayId, boolean isAutoLogin) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("gateWayId", gateWayId);
        HttpRequestManager.postRequest("homes/detail", paramsMap, new CommonFormatCallBack<HomeDetail>(SignInViewModel.this) {
            @Override
            public void onSuccess(HomeDetail successResult) {
                super.onSuccess(successResult);
                HashMap<String, HomeDetail> stringHomeInfoHashMap = new HashMap<>();
                if (successResult == null) {
                    getNewestHomeInfoResult().setValue(stringHomeInfoHashMap);
                    if (isAutoLogin) {
                        getAutoLoginResult().setValue(true);
                    }
                    return;
                }
                // Home attributes are parsed before publishing, so observers receive the parsed
                // form.
                successResult.setHomes(AttributeUtils.parseHomeAttribute(successResult.getHomes()));
                stringHomeInfoHashMap.put(KEY_FOR_LOGIN_SUCCESS, successResult);
                getNewestHomeInfoResult().setValue(stringHomeInfoHashMap);
                if (isAutoLogin) {
                    getAutoLoginResult().setValue(true);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                HashMap<String, HomeDetail> stringHomeInfoHashMap = new HashMap<>();
                // The two offline codes still put the key, with null or an empty HomeDetail so
                // observers can tell them apart. Any other code publishes an empty map.
                if (errorCode == ErrorCode.HOME_HAS_OFFLINE) {
                    stringHomeInfoHashMap.put(KEY_FOR_LOGIN_SUCCESS, null);
                } else if (errorCode == ErrorCode.RECEIVE_OFF_LINE) {
                    stringHomeInfoHashMap.put(KEY_FOR_LOGIN_SUCCESS, new HomeDetail());
                }

                getNewestHomeInfoResult().setValue(stringHomeInfoHashMap);
                if (isAutoLogin) {
                    getAutoLoginResult().setValue(true);
                }
            }
        });
    }

    public void refreshRegisterEmail(String email) {
        // No LiveData is set; the response is left to the default CommonFormatCallBack behaviour.
        if (!checkNetworkConnected(TryAgainTagCode.COMMON)) return;
        showLoading(Constant.SHOW);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("email", email);
        HttpRequestManager.postRequest("user/getRegistEmail", paramsMap, new CommonFormatCallBack<Object>(SignInViewModel.this));
    }

    public void pushTokenAndLoginOut() {
        if (!checkNetworkConnected(TryAgainTagCode.COMMON)) return;
        showLoading(Constant.SHOW);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("os", "android");
        paramsMap.put("phoneToken", App.pushToken);
        paramsMap.put("type", 2);
        // Logout proceeds whether the token report succeeds or fails.
        HttpRequestManager.postRequest("user/reportToken", paramsMap, new CommonFormatCallBack<String>(SignInViewModel.this) {
            @Override
            public void onSuccess(String successResult) {
                loginOut();
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                loginOut();
            }
        });
    }

    private void loginOut() {
        Map<String, Object> paramsMap = new HashMap<>();
        // The MQTT cloud logout happens before the logout request is sent.
        TBMqttManager.getInstance().cloudLogout();
        HttpRequestManager.getRequest("appLogin/logout", paramsMap, new CommonFormatCallBack<String>(SignInViewModel.this) {
            @Override
            public void onSuccess(String successResult) {
                // Both outcomes dismiss loading and clear local user data. Only the value
                // published to loginOutResult differs.
                showLoading(Constant.DISMISS);
                clearUserInfo();
                getLoginOutResult().setValue(true);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                showLoading(Constant.DISMISS);
                clearUserInfo();
                getLoginOutResult().setValue(false);
            }
        });
    }

    public void toAgreeAgreement() {
        if (!checkNetworkConnected(TryAgainTagCode.COMMON)) return;
        showLoading(Constant.SHOW);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("type", 1);
        HttpRequestManager.postRequest("user/acceptProtocol", paramsMap, new CommonFormatCallBack<Object>(SignInViewModel.this) {
            @Override
            public void onSuccess(Object successResult) {
                // The base handling runs before the result is published, in both branches.
                super.onSuccess(successResult);
                getToAgreeResult().setValue(true);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                super.onFailure(errorCode, errorMsg);
                getToAgreeResult().setValue(false);
            }
        });
    }

    private void clearUserInfo() {
        // Tokens are reset to empty strings and the user to null, and the intent list data and
        // MQTT manager are released.
        SpUtils.setAccessToken("");
        SpUtils.setRefreshToken("");
        UserInfoUtils.setUser(null);
        IntentListDataManager.getInstance().releaseAll();
        TBMqttManager.getInstance().release();
    }

    @Override
    public boolean checkNetworkConnected(int tryAgainCode) {
        boolean isConnected = super.checkNetworkConnected(tryAgainCode);
        // Only the LOGIN code adds a popup with an empty message and a null result, so the sign-in
        // screen sees a failure. Other codes behave as in the base class.
        if (!isConnected && tryAgainCode == TryAgainTagCode.LOGIN) {
            showPop("");
            getNewestHomeInfoResult().setValue(null);
        }
        return isConnected;
    }
}
