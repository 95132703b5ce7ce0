/*
 * A shared base ViewModel that sends UI signals through LiveData: loading state, error pop text
 * and a no-network retry code. Each signal comes either as a plain value or as a one-entry map
 * keyed by a class name. Screens observe the getters, and subclasses call showLoading, showPop and
 * the network checks. These use setValue, so they must run on the main thread. sendCommands reads
 * the operated home from TBMqttManager, turns a map of point index to value into typed attributes
 * and sends them over MQTT.
 */
package com.daltano.ember.commom.base;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.daltano.ember.commom.callbackformat.CommonFormatCallBack;
import com.daltano.ember.data.entity.Home;
import com.daltano.ember.data.entity.TBDevice;
import com.daltano.ember.data.entity.Zone;
import com.daltano.ember.data.mqtt.TBMqttManager;
import com.daltano.ember.data.net.HttpRequestManager;
import com.daltano.ember.data.utils.LogUtil;
import com.daltano.ember.data.utils.NetworkUtils;
import com.topband.lib.itv.DataTypeEnum;
import com.topband.lib.itv.TBAttribute;
import com.topband.lib.mqtt.MqttCommand;
import com.topband.lib.mqtt.MqttSendCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseViewModel extends ViewModel {
    /**
     * Handler bound to the main looper, so work posted through it runs on the thread where
     * LiveData.setValue is allowed.
     */
    protected Handler vmHandler = new Handler(Looper.getMainLooper());
    protected long DEFAULT_TIME_OUT = 30 * 1000;
    protected long DEMO_DATA_LOADING_TIME = 888;

    private MutableLiveData<Integer> loadingShow;
    private MutableLiveData<Integer> checkNetworkResult;
    private MutableLiveData<Map<String, Integer>> globalCheckNetworkResult;
    private MutableLiveData<Map<String, Integer>> globalLoadingShow;
    private MutableLiveData<String> errorPopShow;
    private MutableLiveData<Map<String, String>> globalErrorPopShow;

    /**
     * Every LiveData is created here and never replaced, so observers attached through the getters
     * stay valid for the ViewModel's whole life.
     */
    public BaseViewModel() {
        super();
        loadingShow = new MutableLiveData<>();
        checkNetworkResult = new MutableLiveData<>();
        globalCheckNetworkResult = new MutableLiveData<>();
        globalLoadingShow = new MutableLiveData<>();

        errorPopShow = new MutableLiveData<>();
        globalErrorPopShow = new MutableLiveData<>();
    }

    public MutableLiveData<Integer> getLoadingShow() {
        return loadingShow;
    }

    public MutableLiveData<Integer> getCheckNetworkResult() {
        return checkNetworkResult;
    }

    public MutableLiveData<Map<String, Integer>> getGlobalCheckNetworkResult() {
        return globalCheckNetworkResult;
    }


    public MutableLiveData<Map<String, Integer>> getGlobalLoadingShow() {
        return globalLoadingShow;
    }

    public MutableLiveData<String> getErrorPopShow() {
        return errorPopShow;
    }

    public MutableLiveData<Map<String, String>> getGlobalErrorPopShow() {
        return globalErrorPopShow;
    }

    /**
     * Posts the id to the notifications/changeStatus endpoint; both callbacks are empty, so the
     * caller learns nothing of the outcome.
     */
    public void sureReceiveNotification(final String id) {
        HashMap params = new HashMap<>();
        params.put("id", id);
        HttpRequestManager.postRequest("notifications/changeStatus", params, new CommonFormatCallBack<Object>(this) {

            @Override
            public void onSuccess(Object response) {
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    public void showLoading(Integer loadingResult) {
        getLoadingShow().setValue(loadingResult);
    }

    /**
     * Posts a new one-entry map from clx's class name to the value, so observers of the shared
     * LiveData can tell which class it is for; showPop with a class does the same for error text.
     */
    public void showLoading(Integer loadingResult, Class<?> clx) {
        Map<String, Integer> resultMap = new HashMap<>();
        resultMap.put(clx.getName(), loadingResult);
        getGlobalLoadingShow().setValue(resultMap);
    }

    public void showPop(String errorMsg) {
        getErrorPopShow().setValue(errorMsg);
    }

    public void showPop(String errorMsg, Class<?> clx) {
        Map<String, String> errorPopMap = new HashMap<>();
        errorPopMap.put(clx.getName(), errorMsg);
        getGlobalErrorPopShow().setValue(errorPopMap);
    }

    /**
     * When NetworkUtils reports -1 for the app context, posts tryAgainCode and returns false;
     * otherwise returns true and posts nothing.
     */
    public boolean checkNetworkConnected(int tryAgainCode) {
        if (NetworkUtils.getNetWorkInfo(BaseApp.app) == -1) {
            getCheckNetworkResult().setValue(tryAgainCode);
            return false;
        } else {
            return true;
        }
    }

    public boolean globalCheckNetworkConnected(Class<?> clx, int tryAgainCode) {
        if (NetworkUtils.getNetWorkInfo(BaseApp.app) == -1) {
            Map<String, Integer> checkNetworkResultMap = new HashMap<>();
            checkNetworkResultMap.put(clx.getName(), tryAgainCode);
            getGlobalCheckNetworkResult().setValue(checkNetworkResultMap);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Returns without sending when no operated home is set. Each key of pointDataMap becomes one
     * TBAttribute whose data type depends on the home's device type, the device's class and the
     * point index.
     */
    public void sendCommands(TBDevice device, Map<Integer, Object> pointDataMap) {
        final List<TBAttribute> pointDataList = new ArrayList<>();
        Home home = TBMqttManager.getInstance().getOperatedHome();

        if (null == home) {
            return;
        }
        // Declared outside the loop. When the device is neither a Home nor a Zone, or the home
        // matches no branch, the type left by the previous key is reused, and BYTE applies to the
        // first key.
        DataTypeEnum dataTypeEnum = DataTypeEnum.BYTE;
        for (Integer index : pointDataMap.keySet()) {
            // Example: for a Zone in a home whose getDeviceType is 2, index 6 becomes SHORT, 14
            // SIGNED_SHORT, 15 INT and 20 BYTE. The realDeviceType check comes first, so a value
            // of 4 takes this branch even when getDeviceType is 3.
            if (home.getRealDeviceType() == 4 || home.getDeviceType() == 2) {
                if (device instanceof Home) {
                    dataTypeEnum = index == 4 || index == 5
                            ? DataTypeEnum.INT : DataTypeEnum.BYTE;
                } else if (device instanceof Zone) {
                    if (index == 6) {
                        dataTypeEnum = DataTypeEnum.SHORT;
                    } else if (index == 12
                            || index == 17
                            || index == 36
                            || index == 14) {
                        dataTypeEnum = DataTypeEnum.SIGNED_SHORT;
                    } else if (index == 15) {
                        dataTypeEnum = DataTypeEnum.INT;
                    } else {
                        dataTypeEnum = DataTypeEnum.BYTE;
                    }
                }
            } else if (home.getDeviceType() == 3) {
                if (device instanceof Home) {
                    if (index == 5
                            || index == 9
                            || index == 10) {
                        dataTypeEnum = DataTypeEnum.INT;
                    } else {
                        dataTypeEnum = DataTypeEnum.BYTE;
                    }
                } else if (device instanceof Zone) {
                    if (index == 6
                    || index == 14) {
                        dataTypeEnum = DataTypeEnum.SHORT;
                    } else if (index == 9) {
                        dataTypeEnum = DataTypeEnum.INT;
                    } else {
                        dataTypeEnum = DataTypeEnum.BYTE;
                    }
                }
            }

            pointDataList.add(TBAttribute.newTBAttribute(index, dataTypeEnum, pointDataMap.get(index)));
        }
        // The callback only logs, reporting the first attribute's index and treating a result code
        // of 0 as success.
        TBMqttManager.getInstance().sendDeviceDataPoint(device, pointDataList, new MqttSendCallback() {
            @Override
            public void onSendComplete(MqttCommand result) {
                LogUtil.i("device instanceof " + (device instanceof Home ? "Home" : "Zone")
                        + "-->send index result：" + pointDataList.get(0).getI()
                        + (result.getResult() != 0 ? "-=> failure！" : "-=>successfully！"));
            }
        });
    }
}
