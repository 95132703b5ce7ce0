/*
 * Sends a batch of invitations for a gateway and reports the outcome as true on success or null on
 * failure, including a failed network check through the override at the bottom. In demo mode
 * nothing is sent, and true is posted after a fixed delay without any loading state being shown.
 */
package com.daltano.ember.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.daltano.ember.commom.base.BaseViewModel;
import com.daltano.ember.commom.callbackformat.CommonFormatCallBack;
import com.daltano.ember.commom.utils.TryAgainTagCode;
import com.daltano.ember.data.entity.SimpleInviteUser;
import com.daltano.ember.data.net.HttpRequestManager;
import com.daltano.ember.data.utils.DemoDataManager;

import java.util.HashMap;
import java.util.List;

public class InviteUserViewModel extends BaseViewModel {

    private MutableLiveData<Boolean> inviteUsersResult= new MutableLiveData<>();

    public MutableLiveData<Boolean> getInviteUsersResult() {
        return inviteUsersResult;
    }

    public void inviteUsers(String gatewayId, List<SimpleInviteUser> inviteUserList){
        if (!checkNetworkConnected(TryAgainTagCode.COMMON)) return;

        if (DemoDataManager.IS_DEMO_MODE) {
            vmHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getInviteUsersResult().setValue(true);
                }
            }, DEMO_DATA_LOADING_TIME);
            return;
        }

        HashMap<String,Object> params = new HashMap<>();
        params.put("gateWayId",gatewayId);
        // The whole invite list is sent in one request under "users".
        params.put("users", inviteUserList);
        HttpRequestManager.postRequest("user/inviteUser", params, new CommonFormatCallBack(this) {
            @Override
            public void onSuccess(Object get) {
                getInviteUsersResult().setValue(true);
            }

            @Override
            public void onFailure(int errCode, String failMsg) {
                // Failure shows the server message and posts null rather than false, so null is
                // the only failure value observers see.
                showPop(failMsg);
                getInviteUsersResult().setValue(null);
            }
        });
    }

    @Override
    public boolean checkNetworkConnected(int tryAgainCode) {
        // Being offline also posts null to the invite stream, which gives the same signal as a
        // request failure.
        boolean result = super.checkNetworkConnected(tryAgainCode);
        if (!result){
            showPop("");
            getInviteUsersResult().setValue(null);
        }
        return result;
    }

}
