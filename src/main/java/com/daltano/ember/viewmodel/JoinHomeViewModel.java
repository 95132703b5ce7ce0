/*
 * Joins a home with an invite code and publishes the parsed home on success. Failure always posts
 * null to the home stream. When the server sends a Home along with the error, a one-entry map from
 * the error code to that Home is first posted on a separate stream. In demo mode no request is
 * sent, and null is posted after a fixed delay.
 */
package com.daltano.ember.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.daltano.ember.commom.base.BaseViewModel;
import com.daltano.ember.commom.callbackformat.CommonFormatCallBack;
import com.daltano.ember.commom.utils.TryAgainTagCode;
import com.daltano.ember.data.entity.Home;
import com.daltano.ember.data.net.HttpRequestManager;
import com.daltano.ember.data.utils.AttributeUtils;
import com.daltano.ember.data.utils.DemoDataManager;

import java.util.HashMap;

public class JoinHomeViewModel extends BaseViewModel {

    private MutableLiveData<Home> joinHomeResult= new MutableLiveData<>();
    /**
     * Each value holds one entry: the error code as key and the Home from the failed response as
     * value.
     */
    private MutableLiveData<HashMap<Integer,Object>> inviteErrorCode= new MutableLiveData<>();

    public MutableLiveData<Home> getJoinHomeResult() {
        return joinHomeResult;
    }

    public MutableLiveData<HashMap<Integer, Object>> getInviteErrorCode() {
        return inviteErrorCode;
    }

    public void joinHome(String inviteCode) {
        if (!checkNetworkConnected(TryAgainTagCode.COMMON)) return;

        if (DemoDataManager.IS_DEMO_MODE) {
            vmHandler.postDelayed(new Runnable() {//using fake data
                @Override
                public void run() {
                    getJoinHomeResult().setValue(null);
                }
            }, DEMO_DATA_LOADING_TIME);

            return;
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("invitecode", inviteCode);

        HttpRequestManager.postRequest("user/joinHome", params,
                new CommonFormatCallBack<Home>(this) {
                    @Override
                    public void onSuccess(Home getResult) {

                        // A null body posts nothing, so observers get no value in that case.
                        if (getResult == null) return;

                        getResult = AttributeUtils.parseHomeAttribute(getResult);

                        getJoinHomeResult().setValue(getResult);
                    }

                    @Override
                    public void onFailure(Home data, int errCode, String failMsg) {
                        // The error map is posted before the null home result, and only when the
                        // failed response carried a Home.
                        if(data != null){
                            HashMap<Integer,Object> map = new HashMap<>();
                            map.put(errCode, data);
                            getInviteErrorCode().setValue(map);
                        }

                        showPop(failMsg);
                        getJoinHomeResult().setValue(null);
                    }
                });
    }

    @Override
    public boolean checkNetworkConnected(int tryAgainCode) {
        // Being offline posts null to the home stream, which matches the request-failure signal.
        boolean result = super.checkNetworkConnected(tryAgainCode);
        if (!result){
            showPop("");
            getJoinHomeResult().setValue(null);
        }
        return result;
    }

}
