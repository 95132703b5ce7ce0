/*
 * Fetches the list of users invited to a gateway's home and publishes it. The list comes from the
 * server, or in demo mode from canned demo data after a fixed delay.
 */
package com.daltano.ember.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.daltano.ember.commom.base.BaseViewModel;
import com.daltano.ember.commom.callbackformat.CommonFormatCallBack;
import com.daltano.ember.commom.utils.Constant;
import com.daltano.ember.commom.utils.TryAgainTagCode;
import com.daltano.ember.data.entity.InviteUser;
import com.daltano.ember.data.net.HttpRequestManager;
import com.daltano.ember.data.utils.DemoDataManager;

import java.util.ArrayList;
import java.util.HashMap;

public class InviteUserListViewModel extends BaseViewModel {

    public MutableLiveData<ArrayList<InviteUser>> inviteUserListResult = new MutableLiveData<>();

    public MutableLiveData<ArrayList<InviteUser>> getInviteUserListResult() {
        return inviteUserListResult;
    }

    public void loadInviteUserList(String gatewayId) {
        if (!checkNetworkConnected(TryAgainTagCode.COMMON)) return;

        showLoading(Constant.SHOW);
        // Demo mode never reaches the network. The loading state shown above is closed with
        // SUCCESSFUL once the delayed demo list is posted, so both paths start from the same
        // loading state.
        if (DemoDataManager.IS_DEMO_MODE) {
            vmHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getInviteUserListResult().setValue(DemoDataManager.getInstance().getDemoInviteUserList());
                    showLoading(Constant.SUCCESSFUL);
                }
            }, DEMO_DATA_LOADING_TIME);
            return;
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("gateWayId",gatewayId);
        HttpRequestManager.postRequest("user/inviteUserList", params,
                new CommonFormatCallBack<ArrayList<InviteUser>>(this) {
                    @Override
                    public void onSuccess(ArrayList<InviteUser> getResult) {
                        // The inherited success handling runs before the list is published.
                        super.onSuccess(getResult);
                        getInviteUserListResult().setValue(getResult);
                    }
                });
    }

}
