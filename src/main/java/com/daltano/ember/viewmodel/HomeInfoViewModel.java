/*
 * Removes a home and fetches the current user's access for a gateway over HTTP. Demo mode
 * substitutes canned results, and each result goes out through its own LiveData.
 */
package com.daltano.ember.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.daltano.ember.commom.base.BaseViewModel;
import com.daltano.ember.commom.callbackformat.CommonFormatCallBack;
import com.daltano.ember.commom.utils.Constant;
import com.daltano.ember.commom.utils.TryAgainTagCode;
import com.daltano.ember.data.entity.UserAccess;
import com.daltano.ember.data.net.HttpRequestManager;
import com.daltano.ember.data.utils.DemoDataManager;

import java.util.HashMap;

public class HomeInfoViewModel extends BaseViewModel {


    private MutableLiveData<Boolean> removeHomeResult = new MutableLiveData<>();
    private MutableLiveData<UserAccess> loadUserAccessResult = new MutableLiveData<>();


    public MutableLiveData<Boolean> getRemoveHomeResult() {
        return removeHomeResult;
    }

    public MutableLiveData<UserAccess> getLoadUserAccessResult() {
        return loadUserAccessResult;
    }


    /**
     * Only success posts a value. onFailure is not overridden here, so removeHomeResult never
     * receives false from this call.
     */
    public void removeHome(String gatewayId) {
        if (!checkNetworkConnected(TryAgainTagCode.COMMON)) {
            return;
        }
        showLoading(Constant.SHOW);
        if (DemoDataManager.IS_DEMO_MODE) {
            vmHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    removeHomeResult.setValue(true);
                    showLoading(Constant.SUCCESSFUL);
                }
            }, DEMO_DATA_LOADING_TIME);
            return;
        }
        HashMap<String, String> requestMap = new HashMap<>();
        requestMap.put("gateWayId", gatewayId);
        HttpRequestManager.postRequest("homes/removeHome", requestMap, new CommonFormatCallBack<Object>(this) {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                removeHomeResult.setValue(true);
            }
        });
    }


    /**
     * operatedAction is stamped on every result, so the observer can tell which action asked for
     * the access.
     */
    public void loadUserAccess(boolean isLoading, String gatewayId, final int operatedAction) {
        if (!checkNetworkConnected(TryAgainTagCode.COMMON)) {
            return;
        }
        // The spinner is optional, but showLoading(Constant.DISMISS) runs on every completion either way.
        if (isLoading) {
            showLoading(Constant.SHOW);
        }
        if (DemoDataManager.IS_DEMO_MODE) {
            vmHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    UserAccess demoUserAccess = DemoDataManager.getInstance().getUserAccess();
                    demoUserAccess.setOperatedAction(operatedAction);
                    loadUserAccessResult.setValue(demoUserAccess);
                    showLoading(Constant.DISMISS);
                }
            }, DEMO_DATA_LOADING_TIME);
            return;
        }
        HashMap<String, String> requestMap = new HashMap<>();
        requestMap.put("gateWayId", gatewayId);
        HttpRequestManager.postRequest("user/currentAccess", requestMap, new CommonFormatCallBack<UserAccess>(this) {
            @Override
            public void onSuccess(UserAccess userAccess) {
                showLoading(Constant.DISMISS);
                // A null body on success and a failed request both post an empty UserAccess that
                // carries only the action. The observer therefore gets a value whenever the
                // request completes.
                if (userAccess == null) {
                    userAccess = new UserAccess();
                }
                userAccess.setOperatedAction(operatedAction);
                loadUserAccessResult.setValue(userAccess);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                showLoading(Constant.DISMISS);
                UserAccess userAccess = new UserAccess();
                userAccess.setOperatedAction(operatedAction);
                loadUserAccessResult.setValue(userAccess);
            }
        });
    }

}
