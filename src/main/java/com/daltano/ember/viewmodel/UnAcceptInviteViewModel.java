/*
 * Refreshes or deletes one pending invitation on a gateway. A refresh posts user/refreshInvite,
 * then reloads the gateway's whole invite list and publishes the entry whose id matches; an
 * offline check or a failed request publishes null after a popup. A delete posts user/removeInvite
 * and publishes true. In demo mode both skip the network and answer from DemoDataManager after
 * DEMO_DATA_LOADING_TIME.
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
import java.util.Map;

public class UnAcceptInviteViewModel extends BaseViewModel {
    /**
     * Null signals a failed refresh. When no entry has the requested id, nothing is published.
     */
    private MutableLiveData<InviteUser> refreshInviteResult = new MutableLiveData<>();
    private MutableLiveData<Boolean> deleteInviteResult = new MutableLiveData<>();

    public MutableLiveData<InviteUser> getRefreshInviteResult() {
        return refreshInviteResult;
    }

    public MutableLiveData<Boolean> getDeleteInviteResult() {
        return deleteInviteResult;
    }

    public void refreshInvite(String gatewayId, String id) {
        if (!checkNetworkConnected(TryAgainTagCode.REFRESH_INVITE)) return;
        if (DemoDataManager.IS_DEMO_MODE) {
            vmHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ArrayList<InviteUser> inviteUsers = DemoDataManager.getInstance().getDemoInviteUserList();
                    // If no demo invite has the id, nothing is published.
                    for (InviteUser inviteUser : inviteUsers) {
                        if (inviteUser.getId().equals(id)) {
                            getRefreshInviteResult().setValue(inviteUser);
                            break;
                        }

                    }
                }
            }, DEMO_DATA_LOADING_TIME);

            return;
        }

        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("gateWayId", gatewayId);
        paramsMap.put("id", id);
        HttpRequestManager.postRequest("user/refreshInvite", paramsMap, new CommonFormatCallBack<Object>(UnAcceptInviteViewModel.this) {
            @Override
            public void onSuccess(Object successResult) {
                // The refresh response body is ignored; the updated entry is taken from a fresh
                // list request.
                loadInviteUserList(gatewayId, id);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                showPop(errorMsg);
                getRefreshInviteResult().setValue(null);
            }
        });
    }

    private void loadInviteUserList(String gatewayId, String id) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("gateWayId", gatewayId);
        HttpRequestManager.postRequest("user/inviteUserList", paramsMap, new CommonFormatCallBack<ArrayList<InviteUser>>(UnAcceptInviteViewModel.this) {
            @Override
            public void onSuccess(ArrayList<InviteUser> successResult) {
                super.onSuccess(successResult);
                // Publishes only the first entry with the matching id.
                for (InviteUser inviteUser : successResult) {
                    if (inviteUser.getId().equals(id)) {
                        getRefreshInviteResult().setValue(inviteUser);
                        break;
                    }

                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                showPop(errorMsg);
                getRefreshInviteResult().setValue(null);
            }
        });
    }

    public void deleteInvite(String gatewayId, String id) {
        if (!checkNetworkConnected(TryAgainTagCode.COMMON)) return;
        showLoading(Constant.SHOW);
        // Loading is already shown at this point, so the demo path calls showLoading(Constant.SUCCESSFUL) itself
        // after its delay.
        if (DemoDataManager.IS_DEMO_MODE) {
            vmHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getDeleteInviteResult().setValue(true);
                    showLoading(Constant.SUCCESSFUL);
                }
            }, DEMO_DATA_LOADING_TIME);

            return;
        }

        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("gateWayId", gatewayId);
        paramsMap.put("id", id);
        // There is no onFailure override, so failures get only the base handling and
        // deleteInviteResult is left unchanged.
        HttpRequestManager.postRequest("user/removeInvite", paramsMap, new CommonFormatCallBack<Object>(UnAcceptInviteViewModel.this) {
            @Override
            public void onSuccess(Object successResult) {
                super.onSuccess(successResult);
                getDeleteInviteResult().setValue(true);
            }
        });
    }

    @Override
    public boolean checkNetworkConnected(int tryAgainCode) {
        boolean isConnected = super.checkNetworkConnected(tryAgainCode);
        // Only the REFRESH_INVITE code adds a popup and publishes null; deleteInvite's COMMON code
        // behaves as in the base class.
        if (!isConnected && tryAgainCode == TryAgainTagCode.REFRESH_INVITE) {
            showPop("");
            getRefreshInviteResult().setValue(null);
        }
        return isConnected;
    }
}
