/*
 * ViewModel for the group screens: it loads a home's detail, its groups and the zones outside a
 * group, and it creates, renames and deletes groups and assigns zones to them through HTTP POST
 * endpoints. Results go to the LiveData fields that the view observes. Every network method first
 * checks connectivity and returns silently if offline. In demo mode most methods skip the network
 * and publish canned data after DEMO_DATA_LOADING_TIME through vmHandler. Group changes that
 * succeed reload the group list, so groupListResult always reflects the server after a create,
 * rename or delete.
 */
package com.daltano.ember.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.daltano.ember.commom.callbackformat.CommonFormatCallBack;
import com.daltano.ember.commom.utils.Constant;
import com.daltano.ember.commom.utils.TryAgainTagCode;
import com.daltano.ember.commom.viewmodel.GlobalViewModel;
import com.daltano.ember.data.entity.GroupEntity;
import com.daltano.ember.data.entity.Home;
import com.daltano.ember.data.entity.HomeDetail;
import com.daltano.ember.data.entity.MultiGroup;
import com.daltano.ember.data.entity.UserAccess;
import com.daltano.ember.data.entity.Zone;
import com.daltano.ember.data.mqtt.EphDeviceManager;
import com.daltano.ember.data.mqtt.TBMqttManager;
import com.daltano.ember.data.net.HttpRequestManager;
import com.daltano.ember.data.utils.AttributeUtils;
import com.daltano.ember.data.utils.DemoDataManager;

import java.util.ArrayList;
import java.util.HashMap;

public class GroupListViewModel extends HomeDetailViewModel {

    /**
     * Receives the group list from loadGroupList and from the demo paths; a failed request leaves
     * it unchanged.
     */
    private MutableLiveData<ArrayList<GroupEntity>> groupListResult = new MutableLiveData<>();

    private MutableLiveData<Boolean> addGroupResult = new MutableLiveData<>();

    private MutableLiveData<Boolean> renameGroupResult = new MutableLiveData<>();

    private MutableLiveData<Boolean> addZoneToGroupResult = new MutableLiveData<>();

    /**
     * Declared with a getter-free field, so nothing in this class writes or exposes it.
     */
    private MutableLiveData<HomeDetail> newestHomeResult = new MutableLiveData<>();

    /**
     * Shadows the parent's user-access LiveData through the overriding getter below, so observers
     * of this ViewModel see this instance and not the parent's.
     */
    private MutableLiveData<UserAccess> loadUserAccessResult = new MutableLiveData<>();

    /**
     * Set to the server's list on success and to null on failure, so observers must treat null as
     * a load error.
     */
    private MutableLiveData<ArrayList<Zone>> loadNoGroupZoneListResult = new MutableLiveData<>();

    public MutableLiveData<ArrayList<GroupEntity>> getGroupListResult() {
        return groupListResult;
    }

    public MutableLiveData<Boolean> getAddGroupResult() {
        return addGroupResult;
    }

    public MutableLiveData<Boolean> getAddZoneToGroupResult() {
        return addZoneToGroupResult;
    }

    public MutableLiveData<Boolean> getRenameGroupResult() {
        return renameGroupResult;
    }

    @Override
    public MutableLiveData<UserAccess> getLoadUserAccessResult() {
        return loadUserAccessResult;
    }

    public MutableLiveData<ArrayList<Zone>> getLoadNoGroupZoneListResult() {
        return loadNoGroupZoneListResult;
    }

    /**
     * A null group means the whole home's zones via the inherited loadHomeDetailInfo; otherwise
     * only that group's zones are loaded.
     */
    public void loadHomeDetailInfoForZoneList(GroupEntity group, HomeDetail homeDetail, String gateWayId, Class<?> tag) {
        if (group != null) {
            loadHomeDetailInfoForGroupZoneList(homeDetail, gateWayId, group.getGroupId(), tag);
        } else {
            loadHomeDetailInfo(homeDetail, gateWayId, tag);
        }
    }

    /**
     * When homeDetail is null it is fetched first and published to getHomeDetailResult before the
     * groups are requested; otherwise the cached Home is reused and only the groups are fetched.
     */
    public void loadHomeDetailInfoForGroupList(HomeDetail homeDetail, final String gateWayId, final boolean showloading, final Class<?> tag) {
        // Uses the HOME_DETAIL retry tag, so a retry after reconnecting restarts from the
        // home-detail step and not just the group list.
        if (!checkNetworkConnected(TryAgainTagCode.HOME_DETAIL)) {
            return;
        }

        if (showloading) {
            showLoading(Constant.SHOW);
        }

        if (homeDetail == null) {
            // The demo branch delegates to GlobalViewModel.loadGroupList rather than this class's
            // loadGroupList, so demo groups reach the global model's observers.
            if (DemoDataManager.IS_DEMO_MODE) {
                vmHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        HomeDetail homeDetail = DemoDataManager.getInstance().getDemoHomeDetail(gateWayId);
                        Home home = homeDetail.getHomes();
                        getHomeDetailResult().setValue(homeDetail);

                        GlobalViewModel.getInstance().loadGroupList(home, tag, null);
                    }
                }, DEMO_DATA_LOADING_TIME);
                return;
            }

            HashMap<String, Object> param = new HashMap<>();
            param.put("gateWayId", gateWayId);
            HttpRequestManager.postRequest("homes/detail", param, new CommonFormatCallBack<HomeDetail>(GroupListViewModel.this) {
                @Override
                public void onSuccess(HomeDetail homeDetail) {
                    // A null body returns without publishing, which leaves any loading indicator
                    // for the callback base class to handle.
                    if (homeDetail == null) {
                        return;
                    }

                    Home home = homeDetail.getHomes();
                    // Home attributes are parsed before publishing, so observers of
                    // getHomeDetailResult get the parsed Home; the group request below receives
                    // the Home read before setHomes.
                    homeDetail.setHomes(AttributeUtils.parseHomeAttribute(home));
                    getHomeDetailResult().setValue(homeDetail);

                    loadGroupList(home, showloading, tag);
                }
            });
        } else {
            loadGroupList(homeDetail.getHomes(), showloading, tag);
        }
    }

    /**
     * showLoadingFinish is a Boolean that is unboxed, so passing null throws NullPointerException.
     * In demo mode it is ignored and showLoading(Constant.SUCCESSFUL) always runs.
     */
    public void loadGroupList(Home home, Boolean showLoadingFinish, Class<?> tag) {
        if (!checkNetworkConnected(TryAgainTagCode.COMMON)) {
            return;
        }

        if (DemoDataManager.IS_DEMO_MODE) {
            vmHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getGroupListResult().setValue(DemoDataManager.getInstance().getDemoGroupList());
                    showLoading(Constant.SUCCESSFUL);
                }
            }, DEMO_DATA_LOADING_TIME);
            return;
        }

        // Unboxed here, after the demo return, so the null case described above applies only
        // outside demo mode.
        if (showLoadingFinish) {
            showLoading(Constant.SHOW);
        }

        HashMap<String, Object> param = new HashMap<>();
        param.put("gateWayId", home.getGatewayid());
        HttpRequestManager.postRequest("homesVT/groupList", param, new CommonFormatCallBack<ArrayList<GroupEntity>>(GroupListViewModel.this) {
            @Override
            public void onSuccess(ArrayList<GroupEntity> groupEntities) {
                // The base onSuccess runs first; the group list is published after it.
                super.onSuccess(groupEntities);

                if (groupEntities != null) {
                    for (int i = 0; i < groupEntities.size(); i++) {
                        GroupEntity groupEntity = groupEntities.get(i);
                        // Each group's devices are parsed against the same Home with the flag
                        // true, so zone objects are ready before observers receive the list.
                        GlobalViewModel.getInstance().parseZoneList(groupEntity.getDevices(), home, true);
                    }
                }

                // Published even when null, so observers see a null list when the server returns
                // no body.
                getGroupListResult().setValue(groupEntities);
            }
        });
    }

    /**
     * Unlike loadHomeDetailInfoForGroupList, this method always shows the loading indicator and
     * finishes by loading one group's zones instead of the group list.
     */
    public void loadHomeDetailInfoForGroupZoneList(HomeDetail homeDetail, final String gateWayId, final String groupId, final Class<?> tag) {
        if (!checkNetworkConnected(TryAgainTagCode.HOME_DETAIL)) {
            return;
        }

        showLoading(Constant.SHOW);

        if (homeDetail == null) {
            if (DemoDataManager.IS_DEMO_MODE) {
                vmHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        HomeDetail homeDetail = DemoDataManager.getInstance().getDemoHomeDetail(gateWayId);
                        Home home = homeDetail.getHomes();
                        getHomeDetailResult().setValue(homeDetail);

                        // Device type 1 homes use the V1 zone endpoint keyed by gateway id; every
                        // other type uses the attribute-based zone list built from the Home.
                        if (home.getDeviceType() == 1) {
                            GlobalViewModel.getInstance().loadZoneListV1(home.getGatewayid(), tag, null);
                        } else {
                            GlobalViewModel.getInstance().loadAttrZoneList(home, tag, null);
                        }
                    }
                }, DEMO_DATA_LOADING_TIME);
                return;
            }

            HashMap<String, Object> param = new HashMap<>();
            param.put("gateWayId", gateWayId);
            HttpRequestManager.postRequest("homes/detail", param, new CommonFormatCallBack<HomeDetail>(GroupListViewModel.this) {
                @Override
                public void onSuccess(HomeDetail homeDetail) {
                    if (homeDetail == null) {
                        return;
                    }

                    Home home = homeDetail.getHomes();
                    homeDetail.setHomes(AttributeUtils.parseHomeAttribute(home));
                    getHomeDetailResult().setValue(homeDetail);

                    loadGroupZoneList(homeDetail, groupId, tag);
                }
            });
        } else {
            loadGroupZoneList(homeDetail, groupId, tag);
        }
    }

    /**
     * The listener is used only on failure, where it is called with true; success only publishes
     * the list.
     */
    public void loadNoGroupZoneList(String groupId, Class<?> tag, GlobalViewModel.LoadingFinishListener listener) {
        if (!checkNetworkConnected(TryAgainTagCode.COMMON)) {
            return;
        }

        showLoading(Constant.SHOW);
        HashMap<String, Object> param = new HashMap<>();
        param.put("groupId", groupId);
        HttpRequestManager.postRequest("homesVT/noGroupZoneList", param, new CommonFormatCallBack<ArrayList<Zone>>(GroupListViewModel.this) {
            @Override
            public void onSuccess(ArrayList<Zone> zoneList) {
                super.onSuccess(zoneList);

                loadNoGroupZoneListResult.setValue(zoneList);
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                // This is the three-argument onFailure with the tag, unlike the two-argument calls
                // in the group mutation methods.
                super.onFailure(statusCode, errorMsg, tag);

                loadNoGroupZoneListResult.setValue(null);

                if (listener != null) {
                    listener.onLoadedResult(true);
                }
            }
        });
    }

    /**
     * Shared by both branches of loadHomeDetailInfoForGroupZoneList, so homeDetail and its Home
     * must be non-null here.
     */
    private void loadGroupZoneList(HomeDetail homeDetail, String groupId, Class<?> tag) {
        Home home = homeDetail.getHomes();
        // Homes other than device type 1 are subscribed for live device updates, and
        // GlobalViewModel is registered as the MQTT observer that receives them.
        if (home.getDeviceType() != 1) {
            EphDeviceManager.getInstance().addSubscribeDevice(home);
            TBMqttManager.getInstance().addObserver(GlobalViewModel.getInstance());
        }

        // When holiday mode is active the holiday info is loaded instead, and the group's zone
        // list is not requested in this call.
        if (home.isHolidaymodeactive()) {
            loadHolidayModeInfo(home);
        } else {
            GlobalViewModel.getInstance().loadGroupZoneList(home, groupId, tag, null);
        }
    }

    /**
     * The demo check comes before showLoading(Constant.SHOW), but the demo path still calls showLoading(Constant.SUCCESSFUL). On
     * success true is posted and the group list is reloaded with loading shown. On failure the
     * server message is shown in a popup.
     */
    public void addGroup(final Home home, String groupName, final Class<?> tag) {
        if (!checkNetworkConnected(TryAgainTagCode.COMMON)) {
            return;
        }

        if (DemoDataManager.IS_DEMO_MODE) {
            vmHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    addGroupResult.postValue(true);
                    showLoading(Constant.SUCCESSFUL);
                }
            }, DEMO_DATA_LOADING_TIME);
            return;
        }

        showLoading(Constant.SHOW);
        HashMap<String, Object> param = new HashMap<>();
        param.put("gateWayId", home.getGatewayid());
        param.put("groupName", groupName);
        // A raw CommonFormatCallBack is used because only success or failure matters; the response
        // body is ignored.
        HttpRequestManager.postRequest("homesVT/createGroup", param, new CommonFormatCallBack(GroupListViewModel.this) {
            @Override
            public void onSuccess(Object object) {
                // postValue is used here, so delivery to observers happens on the main thread
                // after this callback returns, while loadGroupList starts the list reload right
                // away.
                addGroupResult.postValue(true);
                loadGroupList(home, true, tag);
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                super.onFailure(statusCode, errorMsg);

                showPop(errorMsg);
            }
        });
    }

    /**
     * The demo branch republishes the demo group list instead of removing a group. Server failures
     * fall to the callback's default handling, since no onFailure override shows a popup here.
     */
    public void removeGroup(final Home home, String groupId, final Class<?> tag) {
        if (!checkNetworkConnected(TryAgainTagCode.COMMON)) {
            return;
        }

        if (DemoDataManager.IS_DEMO_MODE) {
            vmHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getGroupListResult().setValue(DemoDataManager.getInstance().getDemoGroupList());
                    showLoading(Constant.SUCCESSFUL);
                }
            }, DEMO_DATA_LOADING_TIME);
            return;
        }

        showLoading(Constant.SHOW);
        HashMap<String, Object> param = new HashMap<>();
        param.put("groupId", groupId);
        HttpRequestManager.postRequest("homesVT/delGroup", param, new CommonFormatCallBack(GroupListViewModel.this) {
            @Override
            public void onSuccess(Object object) {
                // The deleted group disappears from the UI only through this reload; removeGroup
                // posts no dedicated result.
                loadGroupList(home, true, tag);
            }
        });
    }

    /**
     * This method has no demo-mode branch, so the update request is sent whenever the device is
     * connected.
     */
    public void renameGroup(final Home home, String groupId, String groupName, final Class<?> tag) {
        if (!checkNetworkConnected(TryAgainTagCode.COMMON)) {
            return;
        }

        showLoading(Constant.SHOW);
        HashMap<String, Object> param = new HashMap<>();
        param.put("groupId", groupId);
        param.put("groupName", groupName);
        HttpRequestManager.postRequest("homesVT/updateGroup", param, new CommonFormatCallBack(GroupListViewModel.this) {
            @Override
            public void onSuccess(Object object) {
                renameGroupResult.postValue(true);
                loadGroupList(home, true, tag);
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                super.onFailure(statusCode, errorMsg);

                showPop(errorMsg);
            }
        });
    }

    public void addZoneToGroup(String groupId, ArrayList<String> zonelist, Class<?> tag) {
        if (!checkNetworkConnected(TryAgainTagCode.COMMON)) {
            return;
        }

        showLoading(Constant.SHOW);
        HashMap<String, Object> param = new HashMap<>();
        param.put("groupId", groupId);
        // The whole zone id list is sent in one request under zoneIdList; an empty list is still
        // posted.
        param.put("zoneIdList", zonelist);
        HttpRequestManager.postRequest("homesVT/zoneAssociateGroup", param, new CommonFormatCallBack(GroupListViewModel.this) {
            @Override
            public void onSuccess(Object object) {
                // No group list reload follows, so callers that need fresh group contents must
                // request them after observing true.
                addZoneToGroupResult.postValue(true);
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                super.onFailure(statusCode, errorMsg);

                showPop(errorMsg);
            }
        });
    }

    /**
     * Returns the union of zones from the checked groups, keeping the first occurrence of each
     * zone id in group order. Example: checked A=[z1,z2], checked B=[z2,z3], unchecked C=[z4]
     * gives [z1,z2,z3]. Groups whose devices are null add nothing, and an empty input gives an
     * empty list.
     */
    public ArrayList<Zone> getZoneListInAllGroup(ArrayList<MultiGroup> multiGroupList) {
        ArrayList<Zone> allZoneList = new ArrayList<>();

        for (int i = 0; i < multiGroupList.size(); i++) {
            MultiGroup multiGroup = multiGroupList.get(i);
            if (multiGroup.isGroupCheck()) {
                GroupEntity group = multiGroup.getGroup();
                ArrayList<Zone> zoneList = group.getDevices();
                if (zoneList != null) {
                    for (int j = 0; j < zoneList.size(); j++) {
                        Zone zone = zoneList.get(j);
                        if (!hasAddZone(allZoneList, zone)) {
                            allZoneList.add(zone);
                        }
                    }
                }
            }
        }

        return allZoneList;
    }

    /**
     * A linear scan comparing zone ids with equals, so two distinct Zone objects with the same id
     * count as the same zone; the caller's deduplication is quadratic in the number of zones.
     */
    private boolean hasAddZone(ArrayList<Zone> zoneList, Zone zone){
        for (int i = 0; i < zoneList.size(); i++){
            if(zoneList.get(i).getZoneid().equals(zone.getZoneid())){
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true at the first zone with boost active in any group, and false for an empty list
     * or when every group's devices are null or have no boost active.
     */
    public boolean isZoneListBoostActive(ArrayList<GroupEntity> homeGroupList) {
        for (GroupEntity groupEntity : homeGroupList) {
            ArrayList<Zone> zoneList = groupEntity.getDevices();
            if (zoneList != null) {
                for (Zone zone : zoneList) {
                    if (zone.isIsboostactive()) {
                        return true;
                    }
                }
            }
        }

        return false;
    }
}
