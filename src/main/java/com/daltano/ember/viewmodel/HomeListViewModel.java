/*
 * Backs the home list screen. It loads the homes, removes a home and then reloads the list,
 * fetches one home's detail, and fetches the user's access for a gateway. Each call goes through
 * HTTP or, in demo mode, posts canned data after DEMO_DATA_LOADING_TIME.
 */
package com.daltano.ember.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.daltano.ember.commom.base.BaseViewModel;
import com.daltano.ember.commom.callbackformat.CommonFormatCallBack;
import com.daltano.ember.commom.utils.Constant;
import com.daltano.ember.commom.utils.TryAgainTagCode;
import com.daltano.ember.data.entity.Home;
import com.daltano.ember.data.entity.HomeDetail;
import com.daltano.ember.data.entity.UserAccess;
import com.daltano.ember.data.net.HttpRequestManager;
import com.daltano.ember.data.utils.AttributeUtils;
import com.daltano.ember.data.utils.DemoDataManager;
import com.daltano.ember.data.utils.ErrorCode;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeListViewModel extends BaseViewModel {

    private MutableLiveData<ArrayList<Home>> homeListResult = new MutableLiveData<>();
    private MutableLiveData<HomeDetail> newestHomeResult = new MutableLiveData<>();
    private MutableLiveData<UserAccess> loadUserAccessResult = new MutableLiveData<>();

    public MutableLiveData<ArrayList<Home>> getHomeListResult() {
        return homeListResult;
    }

    public MutableLiveData<HomeDetail> getNewestHomeResult() {
        return newestHomeResult;
    }

    public MutableLiveData<UserAccess> getLoadUserAccessResult() {
        return loadUserAccessResult;
    }


    public void loadHomeList() {
        if (!checkNetworkConnected(TryAgainTagCode.LOAD_HOME_LIST)) {
            // Even when offline, showLoading(Constant.DISMISS) is sent so any spinner already shown gets closed.
            showLoading(Constant.DISMISS);
            return;
        }
        if (DemoDataManager.IS_DEMO_MODE) {
            vmHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getHomeListResult().setValue(DemoDataManager.getInstance().getDemoHomeList());
                    showLoading(Constant.SUCCESSFUL);
                }
            }, DEMO_DATA_LOADING_TIME);
            return;
        }
        HttpRequestManager.getRequest("homes/list", new HashMap<>(), new CommonFormatCallBack<ArrayList<Home>>(this) {
            @Override
            public void onSuccess(ArrayList<Home> homes) {
                super.onSuccess(homes);
                getHomeListResult().setValue(homes);
            }
        });
    }

    /**
     * A successful removal is reported through homeListResult as a refreshed list, not as a
     * boolean. The spinner is shown only after the demo check, unlike the other loaders in this
     * class.
     */
    public void removeHome(final String gatewayId) {
        if (!checkNetworkConnected(TryAgainTagCode.COMMON)) {
            return;
        }
        if (DemoDataManager.IS_DEMO_MODE) {
            vmHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The demo run just republishes the unchanged demo list. Unlike the real path,
                    // it calls showLoading(Constant.SUCCESSFUL) without a preceding showLoading(Constant.SHOW).
                    getHomeListResult().setValue(DemoDataManager.getInstance().getDemoHomeList());
                    showLoading(Constant.SUCCESSFUL);
                }
            }, DEMO_DATA_LOADING_TIME);
            return;
        }
        showLoading(Constant.SHOW);
        HashMap<String, String> requestMap = new HashMap<>();
        requestMap.put("gateWayId", gatewayId);
        HttpRequestManager.postRequest("homes/removeHome", requestMap, new CommonFormatCallBack<Object>(this) {
            @Override
            public void onSuccess(Object o) {
                // Removal is confirmed by reloading the list. If the network is gone by then,
                // loadHomeList posts nothing new.
                loadHomeList();
            }
        });
    }

    /**
     * Observers can tell three outcomes apart: a populated HomeDetail, null when the home has gone
     * offline, and an empty HomeDetail for RECEIVE_OFF_LINE.
     */
    public void loadHomeDetailInfo(final String gatewayId) {
        if (!checkNetworkConnected(TryAgainTagCode.COMMON)) {
            return;
        }
        showLoading(Constant.SHOW);
        if (DemoDataManager.IS_DEMO_MODE) {
            vmHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getNewestHomeResult().setValue(DemoDataManager.getInstance().getDemoHomeDetail(gatewayId));
                    showLoading(Constant.DISMISS);
                }
            }, DEMO_DATA_LOADING_TIME);
            return;
        }
        HashMap<String, String> requestMap = new HashMap<>();
        requestMap.put("gateWayId", gatewayId);
        HttpRequestManager.postRequest("homes/detail", requestMap, new CommonFormatCallBack<HomeDetail>(this) {
            @Override
            public void onSuccess(HomeDetail homeDetail) {
                showLoading(Constant.DISMISS);
                Home home = homeDetail.getHomes();
                // The raw Home is replaced by its attribute-parsed form before publishing, so
                // observers receive the parsed fields.
                home = AttributeUtils.parseHomeAttribute(home);
                homeDetail.setHomes(home);
                getNewestHomeResult().setValue(homeDetail);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                if (errorCode == ErrorCode.HOME_HAS_OFFLINE) {
                    showLoading(Constant.DISMISS);
                    getNewestHomeResult().setValue(null);
                } else if (errorCode == ErrorCode.RECEIVE_OFF_LINE) {
                    showLoading(Constant.DISMISS);
                    getNewestHomeResult().setValue(new HomeDetail());
                } else {
                    // Any other error code is left to the base callback's default handling.
                    super.onFailure(errorCode, errorMessage);
                }
            }
        });
    }

    /**
     * The body is posted as received, including null. Failures use the base callback's default
     * handling, unlike HomeInfoViewModel, which substitutes an empty UserAccess.
     */
    public void loadUserAccess(String gatewayId) {
        if (!checkNetworkConnected(TryAgainTagCode.COMMON)) {
            return;
        }
        showLoading(Constant.SHOW);
        if (DemoDataManager.IS_DEMO_MODE) {
            vmHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getLoadUserAccessResult().setValue(DemoDataManager.getInstance().getUserAccess());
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
                getLoadUserAccessResult().setValue(userAccess);
            }
        });
    }


}
