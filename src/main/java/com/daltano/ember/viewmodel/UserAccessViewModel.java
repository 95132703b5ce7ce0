/*
 * Runs a gateway user's access actions (load the access record, change role, toggle boost or
 * schedule access, remove the user) and publishes each outcome on its own LiveData, which
 * observers read through the getters. Each action first calls the overridden
 * checkNetworkConnected, which posts false to the matching result LiveData when a role or access
 * change is blocked offline. In demo mode a canned result is posted on vmHandler after
 * DEMO_DATA_LOADING_TIME and the method returns. Otherwise a POST goes through HttpRequestManager
 * with a HashMap of parameters, and a CommonFormatCallBack bound to this view model writes the
 * result.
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

public class UserAccessViewModel extends BaseViewModel {

    /**
     * Set only by getUserAccess, from either the demo data or the parsed response entity.
     */
    private MutableLiveData<UserAccess> userAccessResult=new MutableLiveData<>();
    /**
     * Gets true when a role change succeeds and false when it fails or is blocked offline.
     */
    private MutableLiveData<Boolean> changeRoleResult=new MutableLiveData<>();
    /**
     * Gets true or false only for changeAccess calls with type 1, and false when such a call is
     * blocked offline.
     */
    private MutableLiveData<Boolean> changeBoostAccessResult=new MutableLiveData<>();
    /**
     * Gets true or false only for changeAccess calls with type 2. It is also the LiveData set to
     * false when any type other than 1 is blocked offline, because that type is checked with the
     * schedule try-again code.
     */
    private MutableLiveData<Boolean> changeScheduleAccessResult=new MutableLiveData<>();
    /**
     * Only ever set to true here: removeUser has no failure override, and its try-again code posts
     * nothing from checkNetworkConnected.
     */
    private MutableLiveData<Boolean> removeUserResult=new MutableLiveData<>();

    public MutableLiveData<UserAccess> getUserAccessResult() {
        return userAccessResult;
    }

    public MutableLiveData<Boolean> getChangeRoleResult() {
        return changeRoleResult;
    }

    public MutableLiveData<Boolean> getChangeBoostAccessResult() {
        return changeBoostAccessResult;
    }

    public MutableLiveData<Boolean> getChangeScheduleAccessResult() {
        return changeScheduleAccessResult;
    }

    public MutableLiveData<Boolean> getRemoveUserResult() {
        return removeUserResult;
    }

    /**
     * Unlike the role and access changes, this drives the loading state: SHOW before the work, and
     * SUCCESSFUL at the end of the demo path.
     */
    public void getUserAccess(String id,String gateWayId){
        // 11: request code for loading user access
        if (!checkNetworkConnected(TryAgainTagCode.INVITE_USER_ACCESS))
            return;
        // Shown before the demo branch, so both paths start in the loading state. The demo
        // runnable closes it itself with SUCCESSFUL.
        showLoading(Constant.SHOW);
        if (DemoDataManager.IS_DEMO_MODE){
            // The demo result is delivered later on vmHandler, not synchronously, so observers see
            // the same asynchronous order as with a network reply.
            vmHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getUserAccessResult().setValue(DemoDataManager.getInstance().getUserAccess());
                    showLoading(Constant.SUCCESSFUL);
                }
            },DEMO_DATA_LOADING_TIME);
            // Without this return, demo mode would also send the real request and set the result
            // twice.
            return;
        }
        HashMap<String,Object> params = new HashMap<>();
        params.put("id", id);
        params.put("gateWayId", gateWayId);

        // The typed callback hands onSuccess an already parsed UserAccess.
        HttpRequestManager.postRequest("user/inviteUserAccess", params, new CommonFormatCallBack<UserAccess>(this) {
            @Override
            public void onSuccess(UserAccess userAccess) {
                // The base success handling runs before the value is published.
                super.onSuccess(userAccess);
                userAccessResult.setValue(userAccess);
            }

        });
    }

    /**
     * Posts no loading state, and both callbacks report a plain true or false on changeRoleResult.
     */
    public void changeRole(String gateWayId,String id,int role){
        // 12: request code for changing the role
        if (!checkNetworkConnected(TryAgainTagCode.CHANGE_USER_ROLE))
            return;
        if (DemoDataManager.IS_DEMO_MODE){
            vmHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getChangeRoleResult().setValue(true);
                }
            },DEMO_DATA_LOADING_TIME);
            return;
        }
        HashMap<String,Object> params = new HashMap<>();
        params.put("gateWayId", gateWayId);
        params.put("id", id);
        params.put("role", role);

        // Neither override calls super, so the base callback handling is replaced for this
        // request.
        HttpRequestManager.postRequest("user/changRole", params, new CommonFormatCallBack(this) {
            @Override
            public void onSuccess(Object o) {
                changeRoleResult.setValue(true);
            }

            @Override
            public void onFailure(int errorNo, String errorMsg) {
                changeRoleResult.setValue(false);
            }
        });
    }

    /**
     * type selects the result LiveData: 1 is boost and 2 is schedule. For example, type 3 is
     * network-checked with USER_SCHEDULE_ACCESS, but once connected no LiveData is updated on any
     * path.
     */
    public void changeAccess(String gateWayId,String id,int type,String button){
        // 13: boost access request, 14: schedule access request
        if (!checkNetworkConnected(type==1 ? TryAgainTagCode.USER_BOOST_ACCESS : TryAgainTagCode.USER_SCHEDULE_ACCESS))
            return;
        if (DemoDataManager.IS_DEMO_MODE){
            vmHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // type is captured by the anonymous Runnable, so it must stay effectively
                    // final.
                    if (type==1){
                        getChangeBoostAccessResult().setValue(true);
                    }else if (type==2){
                        getChangeScheduleAccessResult().setValue(true);
                    }
                }
            },DEMO_DATA_LOADING_TIME);
            return;
        }
        HashMap<String,Object> params = new HashMap<>();
        params.put("gateWayId", gateWayId);
        params.put("id", id);
        params.put("type", type);
        // button is sent unchanged, as a string.
        params.put("button", button);

        HttpRequestManager.postRequest("user/changAccess", params, new CommonFormatCallBack(this) {
            @Override
            public void onSuccess(Object o) {
                if (type==1){
                    getChangeBoostAccessResult().setValue(true);
                }else if (type==2){
                    getChangeScheduleAccessResult().setValue(true);
                }
            }

            @Override
            public void onFailure(int errorNo, String errorMsg) {
                // Mirrors the success branch, so a boost failure never touches the schedule
                // result.
                if (type==1){
                    getChangeBoostAccessResult().setValue(false);
                }else if (type==2){
                    getChangeScheduleAccessResult().setValue(false);
                }
            }
        });
    }

    /**
     * Uses the COMMON try-again code, so the override below adds no result posting on disconnect.
     */
    public void removeUser(String gateWayId,String id){
        if (!checkNetworkConnected(TryAgainTagCode.COMMON))
            return;
        showLoading(Constant.SHOW);
        if (DemoDataManager.IS_DEMO_MODE){
            vmHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getRemoveUserResult().setValue(true);
                    showLoading(Constant.SUCCESSFUL);
                }
            },DEMO_DATA_LOADING_TIME);
            return;
        }
        HashMap<String,Object> params = new HashMap<>();
        params.put("gateWayId", gateWayId);
        params.put("id", id);

        HttpRequestManager.postRequest("user/removeUsers", params, new CommonFormatCallBack(this) {

            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                removeUserResult.setValue(true);
            }
        });
    }

    // Reports a failed result for role/access changes when there is no network
    @Override
    public boolean checkNetworkConnected(int tryAgainCode) {
        // The base class decides connectivity and does its own try-again handling. This override
        // only adds result reporting.
        boolean isConnected = super.checkNetworkConnected(tryAgainCode);

        // Each branch posts false to the result of the blocked action, so its observers get an
        // outcome even though no request was sent.
        if (!isConnected && tryAgainCode==TryAgainTagCode.CHANGE_USER_ROLE){
            showPop("");
            getChangeRoleResult().setValue(false);

        }else if (!isConnected && tryAgainCode==TryAgainTagCode.USER_BOOST_ACCESS){
            showPop("");
            getChangeBoostAccessResult().setValue(false);
        }
        if (!isConnected && tryAgainCode==TryAgainTagCode.USER_SCHEDULE_ACCESS){
            showPop("");
            getChangeScheduleAccessResult().setValue(false);
        }
        // Returned unchanged. Every caller returns immediately on false.
        return isConnected;
    }


}
