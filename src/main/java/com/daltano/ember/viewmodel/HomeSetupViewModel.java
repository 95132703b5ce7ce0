/*
 * Loads a home's detail and zone list for a gateway and renames the home and its zones, with each
 * outcome published through its own LiveData. The rename is chained: the home name request runs
 * first, and only if it succeeds is the zone list passed to the batch zone rename, so one result
 * stream reports both steps. On the rename stream, null means failure, whether it came from either
 * request or from the offline check in the override at the bottom, which each load and rename
 * method calls first.
 */
package com.daltano.ember.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.daltano.ember.commom.base.BaseViewModel;
import com.daltano.ember.commom.callbackformat.CommonFormatCallBack;
import com.daltano.ember.commom.utils.Constant;
import com.daltano.ember.commom.utils.TryAgainTagCode;
import com.daltano.ember.data.entity.HomeDetail;
import com.daltano.ember.data.entity.Zone;
import com.daltano.ember.data.entity.ZoneName;
import com.daltano.ember.data.net.HttpRequestManager;
import com.daltano.ember.data.utils.AttributeUtils;
import com.daltano.ember.data.utils.ErrorCode;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeSetupViewModel extends BaseViewModel {

    /**
     * Rename outcome: null on any failure, an empty list when only the home name was changed,
     * otherwise the zone list that was submitted.
     */
    private MutableLiveData<ArrayList<ZoneName>> setZonesNameResult= new MutableLiveData<>();
    /**
     * Home detail outcome: the parsed detail on success, null for a null body or HOME_HAS_OFFLINE,
     * and an empty HomeDetail for RECEIVE_OFF_LINE, so observers can tell the two offline codes
     * apart.
     */
    private MutableLiveData<HomeDetail> newestHomeInfoResult = new MutableLiveData<>();
    private MutableLiveData<ArrayList<Zone>> zoneListResult= new MutableLiveData<>();

    public MutableLiveData<HomeDetail> getNewestHomeInfoResult() {
        return newestHomeInfoResult;
    }

    public MutableLiveData<ArrayList<ZoneName>> getSetZonesNameResult() {
        return setZonesNameResult;
    }

    public MutableLiveData<ArrayList<Zone>> getZoneListResult() {
        return zoneListResult;
    }

    public void loadHomeDetailInfo(String gatewayId){
        if (!checkNetworkConnected(TryAgainTagCode.COMMON)) return;

        showLoading(Constant.SHOW);

        HashMap<String,Object> params = new HashMap<>();
        params.put("gateWayId",gatewayId);
        HttpRequestManager.postRequest("homes/detail", params,
                new CommonFormatCallBack<HomeDetail>(this) {
                    @Override
                    public void onSuccess(HomeDetail getResult) {

                        // A null body closes the loading state and publishes null.
                        if (getResult == null) {
                            showLoading(Constant.DISMISS);
                            getNewestHomeInfoResult().setValue(null);
                            return;
                        }

                        // The raw homes value is replaced by the result of
                        // AttributeUtils.parseHomeAttribute before the detail is published.
                        getResult.setHomes(AttributeUtils.parseHomeAttribute(getResult.getHomes()));

                        showLoading(Constant.DISMISS);

                        getNewestHomeInfoResult().setValue(getResult);
                    }

                    @Override
                    public void onFailure(int errCode, String failMsg) {
                        // Both offline codes are handled here rather than by the inherited
                        // callback, and each one closes the loading state itself. Any other code
                        // falls through to the inherited handling.
                        if(errCode == ErrorCode.HOME_HAS_OFFLINE) {
                            showLoading(Constant.DISMISS);
                            getNewestHomeInfoResult().setValue(null);
                        }else if(errCode == ErrorCode.RECEIVE_OFF_LINE) {
                            showLoading(Constant.DISMISS);
                            getNewestHomeInfoResult().setValue(new HomeDetail());
                        }else {
                            super.onFailure(errCode, failMsg);
                        }
                    }
                });
    }

    public void loadZoneList(String gatewayId) {
        if (!checkNetworkConnected(TryAgainTagCode.COMMON)) return;

        showLoading(Constant.SHOW);

        HashMap<String, Object> params = new HashMap<>();
        params.put("gateWayId",gatewayId);
        HttpRequestManager.postRequest("homes/zonesList", params,
                new CommonFormatCallBack<ArrayList<Zone>>(this) {
                    @Override
                    public void onSuccess(ArrayList<Zone> getResult) {
                        // The inherited success handling runs before the list is published.
                        super.onSuccess(getResult);
                        getZoneListResult().setValue(getResult);
                    }
                });
    }

    /**
     * There are three cases. A non-empty name is sent first, and the zones follow only if that
     * succeeds. An empty name with zones goes straight to the zone rename. An empty name with no
     * zones sends nothing and publishes nothing.
     */
    public void setHomeName(String gatewayId, String homeName, ArrayList<ZoneName> zoneNameList){
        if (!checkNetworkConnected(TryAgainTagCode.COMMON)) return;

        if(!TextUtils.isEmpty(homeName)){
            HashMap<String,Object> params = new HashMap<>();
            params.put("gateWayId",gatewayId);
            params.put("name", homeName);
            HttpRequestManager.postRequest("homes/updateName", params, new CommonFormatCallBack(this) {
                @Override
                public void onSuccess(Object getResult) {
                    // The result is an empty list rather than null, so observers read it as a
                    // success in which no zone names changed.
                    if(zoneNameList == null || zoneNameList.isEmpty()) {//no zone names to set
                        getSetZonesNameResult().setValue(new ArrayList<ZoneName>());
                    }else {
                        //change home name successfully, continue to reset zone name
                        setZonesName(gatewayId, zoneNameList);
                    }
                }

                @Override
                public void onFailure(int errCode, String failMsg) {
                    // A failed home rename ends the chain, and the zone rename is never attempted.
                    showPop(failMsg);
                    getSetZonesNameResult().setValue(null);
                }
            });
        }else if(zoneNameList != null && !zoneNameList.isEmpty()){
            //don't need to set home's name and just need to reset zone's name
            setZonesName(gatewayId, zoneNameList);
        }

    }

    private void setZonesName(String gateWayId, ArrayList<ZoneName> zonesNameList){
        HashMap<String,Object> params = new HashMap<>();
        params.put("gateWayId",gateWayId);
        // The whole list is sent in one request under "data", and on success that same list object
        // is published back.
        params.put("data", zonesNameList);

        HttpRequestManager.postRequest("zones/batchUpdateName", params, new CommonFormatCallBack(this) {
            @Override
            public void onSuccess(Object get) {
                getSetZonesNameResult().setValue(zonesNameList);//modify zoneNames successfully
            }

            @Override
            public void onFailure(int errCode, String failMsg) {
                showPop(failMsg);
                getSetZonesNameResult().setValue(null);
            }
        });
    }

    @Override
    public boolean checkNetworkConnected(int tryAgainCode) {
        // Each load and rename method calls this first, so being offline also posts null to the
        // rename stream, even when the caller was loading the detail or the zone list.
        boolean result = super.checkNetworkConnected(tryAgainCode);
        if (!result){
            showPop("");
            getSetZonesNameResult().setValue(null);
        }
        return result;
    }

}
