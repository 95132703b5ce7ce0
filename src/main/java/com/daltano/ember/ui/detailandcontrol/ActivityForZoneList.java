/*
 * Shows the zones of one home, of one group, or of all zones as a list with the current weather,
 * and sends mode, boost and advance commands for them. initData reads the home, detail and weather
 * from the intent and starts loads for whatever is missing. initUi builds the adapter on the
 * shared zoneListData list. subscribeEvents then keeps that list and the cached home, detail and
 * access in step with results from the view model, the global view model and the side menu.
 * Commands for one zone go straight to the view model; for several zones they open a multi-choice
 * screen.
 */
package com.daltano.ember.ui.detailandcontrol;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.daltano.ember.R;
import com.daltano.ember.adapter.AdapterForZoneList;
import com.daltano.ember.commom.base.BaseActivity;
import com.daltano.ember.commom.base.BasePopView;
import com.daltano.ember.commom.base.BaseRvAdapter;
import com.daltano.ember.commom.base.PopForCommonRemind;
import com.daltano.ember.commom.utils.ActivityManager;
import com.daltano.ember.commom.utils.Constant;
import com.daltano.ember.commom.utils.DensityUtil;
import com.daltano.ember.commom.utils.StatusNavigationBarUtils;
import com.daltano.ember.commom.utils.TryAgainTagCode;
import com.daltano.ember.commom.viewmodel.GlobalViewModel;
import com.daltano.ember.data.entity.GroupEntity;
import com.daltano.ember.data.entity.Home;
import com.daltano.ember.data.entity.HomeDetail;
import com.daltano.ember.data.entity.HomeWeather;
import com.daltano.ember.data.entity.Setting;
import com.daltano.ember.data.entity.UserAccess;
import com.daltano.ember.data.entity.Zone;
import com.daltano.ember.data.entity.ZoneName;
import com.daltano.ember.data.mqtt.TBMqttManager;
import com.daltano.ember.data.utils.AppUtils;
import com.daltano.ember.data.utils.IntentListDataManager;
import com.daltano.ember.data.utils.LogUtil;
import com.daltano.ember.data.utils.SpUtils;
import com.daltano.ember.databinding.ActivityForZoneListBinding;
import com.daltano.ember.pop.PopForAddZoneToGroup;
import com.daltano.ember.pop.PopForSelectBoost;
import com.daltano.ember.pop.PopForSelectMode;
import com.daltano.ember.ui.sidemenu.ActivityForSideMenuFaqs;
import com.daltano.ember.viewmodel.GroupListViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 区域列表页，展示某个group下的所有区域，及各个区域的状态
 */
public class ActivityForZoneList extends BaseActivity<GroupListViewModel, ActivityForZoneListBinding>
        implements AdapterForZoneList.OperateListener {

    /**
     * Built once in initUi over zoneListData; later updates change that same list in place and
     * then notify this adapter.
     */
    private AdapterForZoneList zoneListAdapter;
    /**
     * Shared with the adapter, so it is filled with clear/addAll/set and never swapped for a new
     * list, which would leave the adapter showing the old one.
     */
    private ArrayList<Zone> zoneListData;

    private SideMenu sideMenu;
    private PopForSelectMode selectModePop;
    private PopForSelectBoost selectBoostPop;
    private PopForCommonRemind offLineRemindPop;
    private PopForAddZoneToGroup addZoneToGroupPop;

    private Home home;
    private HomeDetail homeDetail;
    private HomeWeather weather;
    private UserAccess userAccess;
    private GroupEntity groupEntity;

    /**
     * Keeps the holiday-mode screen from opening more than once per instance of this activity,
     * however many holiday status results arrive.
     */
    private boolean hasOpenedHolidayMode = false;
    /**
     * Set by a zone long-press and read later, when the user-access result for that press comes
     * back, to find the zone to boost or unboost.
     */
    private int longClickIndex = 0;
    /**
     * Starts at 0 and chooses the zone for mode, boost and advance commands when the list holds
     * exactly one zone.
     */
    private int selectedPosition = 0;
    /**
     * Action code passed to loadUserAccess and checked in the access observer to choose boost-all
     * over a single-zone boost.
     */
    private final int OPERATED_BOOST_ALL = 2;
    private boolean isAllZonesList = false;
    /**
     * Set once zones are added to the group, and handed back in the result on back press so the
     * caller knows whether to reload its group list.
     */
    private boolean hasAddZoneToGroup = false;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_for_zone_list;
    }

    @Override
    protected void initData() {
        super.initData();

        setDarkStatusBar(false);
        home = getIntent().getParcelableExtra("com.daltano.ember.key.KEY_FOR_HOME");
        homeDetail = getIntent().getParcelableExtra("com.daltano.ember.key.KEY_FOR_HOME_DETAIL");
        weather = getIntent().getParcelableExtra("com.daltano.ember.key.KEY_FOR_HOME_WEATHER");
        // When a group is selected, the preloaded zone list is not used, so zoneListData stays
        // null and the check below always starts a fresh load.
        groupEntity = IntentListDataManager.getInstance().getCurrentGroupEntity();
        zoneListData = groupEntity != null ? null : IntentListDataManager.getInstance().getZoneList();

        // Decides the title and how zone results are merged; it only matters when no group is set.
        isAllZonesList = getIntent().getBooleanExtra("com.daltano.ember.key.KEY_FOR_ALL_ZONE_LIST", false);


        selectModePop = new PopForSelectMode(ActivityForZoneList.this);
        selectBoostPop = new PopForSelectBoost(ActivityForZoneList.this);
        addZoneToGroupPop = new PopForAddZoneToGroup(this);

        // A passed detail overrides the bare home extra, so home and access always come from the
        // same detail object when one exists.
        if (homeDetail != null) {
            home = homeDetail.getHomes();
            userAccess = homeDetail.getCurAccess();
        }

        // Tells the MQTT layer which home commands apply to; it is set again each time the cached
        // home is replaced by a newer detail.
        TBMqttManager.getInstance().setOperatedHome(home);

//        保存最近操作的homeId
        SpUtils.setUserLastGatewayId(home.getGatewayid());

        // Loads when any piece is missing: no detail, no preloaded list (always so for a group),
        // or an empty list. Zones then arrive through the zone-list observers.
        if (homeDetail == null || zoneListData == null || zoneListData.isEmpty()) {
            vm.loadHomeDetailInfoForZoneList(groupEntity, homeDetail, home.getGatewayid(), getClass());
        }
        if (weather == null) {
            vm.getWeatherInfo(home.getGatewayid());
        }

        // The side menu can only be filled once a detail exists; when it does not, sideMenu.init
        // runs later from the home-detail observer.
        sideMenu = new SideMenu(this, mBinding.sideMenuLayout.clContainerForSideMenu);
        if (homeDetail != null) {
            sideMenu.init(homeDetail);
        }

        // Two-button reminder shown when an offline zone is long-pressed; its confirm button opens
        // the FAQ screen with the home attached.
        offLineRemindPop = new PopForCommonRemind(this)
                .setTitle(getResources().getString(R.string.pop_title))
                .setContent(getResources().getString(R.string.ol_text_for_off_line_remind_1))
                .setSingleBtn(false)
                .setSureText(getResources().getString(R.string.ol_text_for_help))
                .setCancelText(getResources().getString(R.string.ol_text_for_close));

        // Paired with removeObserver in onDestroy.
        vm.addObserver();
    }

    @Override
    protected void initUi() {
        super.initUi();

        setToolBarShow(false);

        mBinding.tvTitleForZoneList.setText(getHomeName());
        mBinding.tvTitleForZoneList.setMaxWidth(DensityUtil.getScreenWidth(this) - DensityUtil.dip2px(this, 90));
        mBinding.vStatusBarPlaceHolderForZoneList.getLayoutParams().height = AppUtils.getStatusHeight(this);
        setVersionInfo();

        // Still null when a group is set or nothing was preloaded; an empty list is made here so
        // the adapter has an instance to share before any result arrives.
        if (zoneListData == null) {
            zoneListData = new ArrayList<>();
        }
        setHomeWeatherInfo(weather);

        // The fourth argument is true when a group is shown; the click handler in initListener
        // relies on the same group flag.
        zoneListAdapter = new AdapterForZoneList(ActivityForZoneList.this, zoneListData, home, groupEntity != null, this);
        zoneListAdapter.setFrostprotectionenabled(home.isFrostprotectionenabled());

        mBinding.rvInfoContentForZoneList.setLayoutManager(new LinearLayoutManager(ActivityForZoneList.this));
        mBinding.rvInfoContentForZoneList.setAdapter(zoneListAdapter);

        // The drawer is locked closed against swipes and is opened only by the side-menu button in
        // clickResponse.
        mBinding.fdlPageContainerForZoneList.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    /**
     * Picks the title in order: group name, then the all-zones label, then the home name. With no
     * group, not all zones and no detail yet, it returns "" even when home has a name; the
     * home-detail observer sets the title again once the detail arrives.
     */
    private String getHomeName() {
        if (groupEntity != null) {
            return groupEntity.getName();
        }
        if (isAllZonesList) {
            return getString(R.string.gl_all_zone);
        } else {
            return homeDetail == null ? "" : home.getName();
        }
    }

    @Override
    protected void subscribeEvents() {
        // The side menu's back event and refresh request close the drawer and reload the detail,
        // and its loading state is passed on to the view model.
        sideMenu.getGoBack().observe(this, new Observer<View>() {
            @Override
            public void onChanged(View view) {
                closeDrawer();
            }
        });
        sideMenu.getRefreshSideMenu().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean != null && aBoolean) {
                    vm.updateHomeDetailInfo(home.getGatewayid(), true);
                }
            }
        });

        sideMenu.getLoadingShow().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                vm.showLoading(integer);
            }
        });

        // These observers sit on a shared singleton and not on this activity's lifecycle, so each
        // one checks activityIsLive before it changes any fields or views.
        GlobalViewModel.getInstance().setTag(getClass()).getResetHomeNameResult(new Observer<Home>() {
            @Override
            public void onChanged(Home o) {
                if (o != null) {
                    if (activityIsLive) {
                        String name = o.getName();
                        // The rename is written to home and to the detail's own home, because
                        // either may be passed to later screens and loads.
                        home.setName(name);
                        setTitle(getHomeName());
                        mBinding.tvTitleForZoneList.setText(getHomeName());
                        if (homeDetail != null) {
                            homeDetail.getHomes().setName(name);
                            sideMenu.updateHomeInfo(homeDetail);
                        }
                    }
                }
            }
        }).getWeatherLocationResult(new Observer<String>() {
            @Override
            public void onChanged(String o) {
                if (!TextUtils.isEmpty(o)) {
                    if (activityIsLive) {
                        // A new weather location is stored and then weather is loaded again, and
                        // setHomeWeatherInfo shows the result.
                        home.setWeatherlocation(o);
                        if (homeDetail != null) {
                            homeDetail.getHomes().setWeatherlocation(o);
                            sideMenu.updateHomeInfo(homeDetail);
                        }
                        vm.getWeatherInfo(home.getGatewayid());
                    }
                }
            }
        }).getZoneListResult(new Observer<ArrayList<Zone>>() {
            @Override
            public void onChanged(ArrayList<Zone> zones) {
                if (activityIsLive && (zones != null)) {
                    // In group and all-zones modes, incoming zones only replace entries with the
                    // same zoneid. For example, list [A, B] and result [B', C] become [A, B'], and
                    // C is dropped. A copy of the merged list is then stored as the group zone
                    // list.
                    if (groupEntity != null || isAllZonesList) {
                        for (int j = 0; j < zoneListData.size(); j++) {
                            for (int i = 0; i < zones.size(); i++) {
                                if (zones.get(i).getZoneid().equals(zoneListData.get(j).getZoneid())) {
                                    zoneListData.set(j, zones.get(i));
                                }
                            }
                        }
                        ArrayList<Zone> zoneList = new ArrayList<>();
                        zoneList.addAll(zoneListData);
                        IntentListDataManager.getInstance().setGroupZoneList(zoneList);
                        zoneListAdapter.notifyDataSetChanged();
                    } else {
                        // If the result is this very list, clearing it first would empty both, so
                        // the copy is skipped and only the notify happens.
                        if (zones != zoneListData) {
                            zoneListData.clear();
                            zoneListData.addAll(zones);
                        }
                        zoneListAdapter.notifyDataSetChanged();
                        // For a home, an empty zone result moves on to the no-zone screen.
                        if (zones.isEmpty()) {
                            startNoZoneActivity();
                        }
                    }
                }
            }
        }).getGroupZoneListResult(new Observer<ArrayList<Zone>>() {
            @Override
            public void onChanged(ArrayList<Zone> zones) {

                if (zones != null) {
                    if (activityIsLive) {
                        // Group reload results, such as those after adding zones to the group,
                        // replace the whole list.
                        zoneListData.clear();
                        zoneListData.addAll(zones);
                        zoneListAdapter.notifyDataSetChanged();
                    }
                }
            }
        }).getUpdateNotificationResult(new Observer<Setting>() {
            @Override
            public void onChanged(Setting o) {
                if (o != null) {
                    if (activityIsLive && (homeDetail != null)) {
                        // Only the two notification flags are copied into the cached settings, and
                        // the side menu is redrawn from the updated detail.
                        homeDetail.getSettings().setNewuserhasjoinedhome(o.getNewuserhasjoinedhome());
                        homeDetail.getSettings().setZonescheduleupdated(o.getZonescheduleupdated());

                        sideMenu.updateHomeInfo(homeDetail);
                    }
                }
            }
        }).getEcoMonitorSwitchResult(new Observer<Home>() {
            @Override
            public void onChanged(Home home) {
                if (home != null) {
                    if (activityIsLive && (homeDetail != null)) {
                        homeDetail.getHomes().setEcoSwitch(home.getEcoSwitch());
                        sideMenu.updateHomeInfo(homeDetail);
                    }
                }
            }
        }).getZoneRenameResult(new Observer<List<ZoneName>>() {
            @Override
            public void onChanged(List<ZoneName> zoneNames) {
                if (zoneNames != null && !zoneNames.isEmpty()) {
                    if (activityIsLive) {
                        for (ZoneName zoneName : zoneNames) {
                            for (Zone zone : zoneListData) {
                                if (zoneName.getZoneid().equals(zone.getZoneid())) {
                                    zone.setName(zoneName.getName());
                                    break;
                                }
                            }
                        }
                        zoneListAdapter.notifyDataSetChanged();
                    }
                }
            }
        }).getGroupZonesSwitchResult(new Observer<Home>() {
            @Override
            public void onChanged(Home home) {
                if (activityIsLive) {
                    if (homeDetail != null) {
                        if (home != null) {
                            homeDetail.getHomes().setGroupSwitch(home.getGroupSwitch());
                            // The parameter home hides the field, so the outer reference is needed
                            // to update the cached home as well as the detail's copy.
                            ActivityForZoneList.this.home.setGroupSwitch(home.getGroupSwitch());
                            Log.e("ActivityForZoneList", "ActivityForZoneList getGroupSwitch: " + home.getGroupSwitch());
                        }

                        sideMenu.updateHomeInfo(homeDetail);
                    }

                    // After a group switch the spinner shows for one second and then the home list
                    // opens; the drawer is closed first so the move is not made with it open.
                    showLoading();
                    closeDrawer();
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoading(Constant.DISMISS);
                            Intent intent = new Intent(ActivityForZoneList.this, ActivityForHomeList.class);
                            startActivity(intent);
                        }
                    }, 1000);
                }
            }
        }).getSwitchFrostResult(new Observer<Home>() {
            @Override
            public void onChanged(Home home) {
                if (homeDetail != null && activityIsLive) {
                    if (home != null) {
                        // The frost flag is set in three places, the detail, the cached home and
                        // the adapter, so the list, the side menu and later commands all agree.
                        homeDetail.getHomes().setFrostprotectionenabled(home.isFrostprotectionenabled());
                        ActivityForZoneList.this.home.setFrostprotectionenabled(home.isFrostprotectionenabled());
                        if (zoneListAdapter != null) {
                            zoneListAdapter.setFrostprotectionenabled(home.isFrostprotectionenabled());
                        }
                    }

                    sideMenu.updateHomeInfo(homeDetail);
                }
            }
        }).getQuickBoostTemResult(new Observer<Home>() {
            @Override
            public void onChanged(Home home) {
                if (homeDetail != null && activityIsLive) {
                    if (home != null) {
                        homeDetail.getHomes().setQuickboosttemperature(home.getQuickboosttemperature());
                        ActivityForZoneList.this.home.setQuickboosttemperature(home.getQuickboosttemperature());
                    }

                    sideMenu.updateHomeInfo(homeDetail);
                }
            }
        }).getHolidayStatusResult(new Observer<HomeDetail>() {
            @Override
            public void onChanged(HomeDetail homeDetail) {
                if (homeDetail != null) {
                    if (activityIsLive) {
                        // A detail with no homes is treated as the home being offline, and the
                        // offline screen opens with the last known home.
                        if (homeDetail.getHomes() == null) {
                            Intent intent = new Intent(ActivityForZoneList.this, ActivityForNoNet.class);
                            intent.setAction("com.daltano.ember.action.ACTION_FOR_HOME_OFF_LINE");
                            intent.putExtra("com.daltano.ember.key.KEY_FOR_HOME", home);

                            startActivity(intent);
                        } else {
                            // A full detail replaces the cached detail, home and access and
                            // updates the MQTT target, the same way as the home-detail observer
                            // below.
                            ActivityForZoneList.this.homeDetail = homeDetail;
                            sideMenu.updateHomeInfo(homeDetail);

                            ActivityForZoneList.this.home = ActivityForZoneList.this.homeDetail.getHomes();
                            if (zoneListAdapter != null) {
                                zoneListAdapter.setFrostprotectionenabled(home.isFrostprotectionenabled());
                            }
                            userAccess = ActivityForZoneList.this.homeDetail.getCurAccess();

                            TBMqttManager.getInstance().setOperatedHome(ActivityForZoneList.this.home);

                            // Holiday status 1 opens the holiday-mode screen and asks it to close
                            // other pages; the flag keeps later results from opening it again.
                            if (home.getHolidayStatus() == 1 && !hasOpenedHolidayMode) {
                                hasOpenedHolidayMode = true;

                                Intent intent = new Intent(ActivityForZoneList.this, ActivityForHolidayModeHome.class);
                                intent.putExtra("com.daltano.ember.key.KEY_FOR_HOME_DETAIL", homeDetail);
                                intent.putExtra("com.xb.key.KEY_FOR_CLOSE_OTHER_PAGE", true);

                                startActivity(intent);
                            }
                        }
                    }
                }
            }
        });


        vm.getHomeDetailResult().observe(this, new Observer<HomeDetail>() {
            @Override
            public void onChanged(HomeDetail homeDetail) {
                if (homeDetail == null) {
                    return;
                }

                // Each detail result replaces the cached state, then redraws the title, the
                // advance button visibility and the side menu. It is also how a null title from
                // getHomeName is filled in.
                ActivityForZoneList.this.homeDetail = homeDetail;
                home = homeDetail.getHomes();
                if (zoneListAdapter != null) {
                    zoneListAdapter.setFrostprotectionenabled(home.isFrostprotectionenabled());
                }
                userAccess = homeDetail.getCurAccess();

                TBMqttManager.getInstance().setOperatedHome(home);
                mBinding.tvTitleForZoneList.setText(getHomeName());
                setVersionInfo();
                sideMenu.init(homeDetail);
            }
        });

        vm.getHomeWeatherResult().observe(this, new Observer<HomeWeather>() {
            @Override
            public void onChanged(HomeWeather homeWeather) {
                // A null result hides the weather row.
                ActivityForZoneList.this.weather = homeWeather;
                setHomeWeatherInfo(weather);
            }
        });

        vm.getLoadUserAccessResult().observe(this, new Observer<UserAccess>() {
            @Override
            public void onChanged(UserAccess o) {
                // A result with an empty home user id does not carry permissions, so the cached
                // userAccess is used with the new result's action copied onto it.
                if (TextUtils.isEmpty(o.getHomeuserid())) {
                    userAccess.setOperatedAction(o.getOperatedAction());
                    o = userAccess;
                }
                // Action 2 is a boost-all request: with permission, boost on every zone is
                // cancelled; without it, a no-permission reminder is shown.
                if (o.getOperatedAction() == OPERATED_BOOST_ALL) {
                    if (o.isBoost()) {
                        vm.cancelBoostAll(home, false, ActivityForZoneList.this.getClass());
                    } else {
                        vm.showLoading(Constant.FAILURE);
                        errorRemindPop.initPopShow(new BasePopView.OperationPopListener(), "", getResources().getString(R.string.no_permission_for_operation));
                    }
                } else {
                    // Any other action, such as the -1 sent by a long-press, works on the
                    // long-pressed zone: with permission it starts quick boost, or cancels boost
                    // if the zone is already boosting.
                    if (o.isBoost()) {
                        Zone zone = zoneListData.get(longClickIndex);
                        if (!zone.isIsboostactive()) {
                            vm.openQuickBoostMode(home, zone, ActivityForZoneList.this.getClass());
                        } else {
                            vm.cancelBoostSingle(home, zone, ActivityForZoneList.this.getClass());
                        }
                    } else {
                        vm.showLoading(Constant.FAILURE);
                        errorRemindPop.initPopShow(new BasePopView.OperationPopListener(), "", getResources().getString(R.string.no_permission_for_operation));
                    }

                }
            }
        });

        vm.getLoadNoGroupZoneListResult().observe(this, new Observer<ArrayList<Zone>>() {
            @Override
            public void onChanged(ArrayList<Zone> listZone) {
                // Zones not in any group, asked for by onAdd, fill the pop; its confirm adds the
                // picked zone ids to the current group.
                if (listZone != null) {
                    addZoneToGroupPop.initPopShow(new BasePopView.OperationPopListener() {

                        @Override
                        public void onSure(Object... objects) {
                            super.onSure(objects);
                            // The pop passes the picked zones' ids. A payload that is not such a
                            // list leaves this null, which shows the same reminder as an empty
                            // selection.
                            ArrayList<String> zoneArrayList = null;
                            try {
                                zoneArrayList = (ArrayList<String>) objects[0];
                            } catch (Exception e) {
                                LogUtil.e(e.getMessage());
                            }
                            if (zoneArrayList != null && !zoneArrayList.isEmpty()) {
                                // groupEntity is non-null here, because this path only starts from
                                // onAdd, which needs a group.
                                vm.addZoneToGroup(groupEntity.getGroupId(), zoneArrayList, getClass());
                            } else {
                                Toast.makeText(ActivityForZoneList.this, R.string.gl_zone_multi_select_remind, Toast.LENGTH_SHORT).show();
                            }

                        }
                    }, listZone);
                }

            }
        });

        vm.getAddZoneToGroupResult().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Sets hasAddZoneToGroup for the back-press result, then reloads the group's
                // zones; the reloaded list arrives through the group zone-list observer.
                addZoneToGroupPop.dismissPop();
                hasAddZoneToGroup = true;
                GlobalViewModel.getInstance().loadGroupZoneList(home, groupEntity.getGroupId(),
                        ActivityForZoneList.this.getClass(), null);
            }
        });
    }


    /**
     * Restores the transparent navigation bar on closing, as opposed to restoreNavigationBar when
     * the drawer opens.
     */
    private void closeDrawer() {
        if (mBinding.fdlPageContainerForZoneList.isDrawerOpen(Gravity.END)) {
            mBinding.fdlPageContainerForZoneList.closeDrawer(Gravity.END);
            StatusNavigationBarUtils.transparentNavigationBar(this);
        }
    }

    /**
     * Carries the home so the no-zone screen can work with it.
     */
    private void startNoZoneActivity() {
        Intent intent = new Intent(ActivityForZoneList.this, ActivityForNoNet.class);
        intent.setAction("com.daltano.ember.action.ACTION_FOR_NO_ZONE");
        intent.putExtra("com.daltano.ember.key.KEY_FOR_HOME", home);
        startActivity(intent);
    }

    /**
     * The button reads as cancel when at least one zone is boosting, and as boost otherwise.
     */
    private void updateBoostBtnText() {
        mBinding.tvBoostBtnForZoneHome.setText(isZoneListBoostActive() ? R.string.hp_text_for_cancel : R.string.hp_text_for_boost);
    }

    /**
     * A null weather hides the whole row. Otherwise the icon is loaded with the application
     * context, and the location comes from the cached home, not from the weather object.
     */
    private void setHomeWeatherInfo(HomeWeather weather) {
        if (weather == null) {
            mBinding.llWeatherInfoContainerForZoneList.setVisibility(View.GONE);
        } else {
            String iconPath = weather.getIconPath();
            if (Build.VERSION.SDK_INT < 21) {
                if (!TextUtils.isEmpty(iconPath)) {
                    if (iconPath.startsWith("https")) {
                        iconPath = "http" + iconPath.substring(5);
                    }
                }
            }
            Glide.with(this.getApplicationContext())
                    .load(iconPath)
                    .into(mBinding.ivWeatherIconForZoneList);

            mBinding.tvWeatherLocationForZoneList.setText(home.getWeatherlocation());
            mBinding.tvWeatherTemperatureForZoneList.setText(weather.getTemperature() + "℃");
            mBinding.llWeatherInfoContainerForZoneList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A RESULT_OK with data for request 769 closes the drawer; other results change nothing here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 769) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    closeDrawer();
                }
            }
        }
    }

    /**
     * Shown only for device types 2 and 3 when the long-pressed zone is offline.
     */
    public void showOffLineRemind() {
        offLineRemindPop.initPopShow(new BasePopView.OperationPopListener() {
            @Override
            public void onSure(Object... objects) {
                super.onSure(objects);
                Intent intent = new Intent(ActivityForZoneList.this, ActivityForSideMenuFaqs.class);
                intent.setAction("com.daltano.ember.action.ACTION_FOR_FROM_DEVICE");
                intent.putExtra("com.daltano.ember.key.KEY_FOR_HOME", home);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initListener() {
        mBinding.ivGoBackIconForZoneList.setOnClickListener(this);
        mBinding.tvTitleForZoneList.setOnClickListener(this);
        mBinding.ivSideMenuSwitchForZoneList.setOnClickListener(this);

        mBinding.rlModeBtnForZoneHome.setOnClickListener(this);
        mBinding.rlBoostBtnForZoneHome.setOnClickListener(this);
        mBinding.rlAdvanceBtnForZoneHome.setOnClickListener(this);

        // The group check runs after the intent is built but before it is used: in group mode a
        // click at position zoneListData.size() is past the last zone and opens nothing.
        zoneListAdapter.setOnRvItemClickListener(new BaseRvAdapter.OnRvItemClickListener() {
            @Override
            public void onItemClick(View mView, int position) {
                Intent intent = new Intent(ActivityForZoneList.this, ActivityForZoneHome.class);
                if (groupEntity != null && position == zoneListData.size()) {
                    return;
                }
                intent.putExtra("com.daltano.ember.key.KEY_FOR_HOME_DETAIL", homeDetail);
                // The zone screen gets the clicked position and the cached detail and weather; it
                // does not get the zone object itself.
                intent.putExtra("com.daltano.ember.key.KEY_FOR_SELECT_ZONE_POSITION", position);
                intent.putExtra("com.daltano.ember.key.KEY_FOR_HOME_WEATHER", weather);

                skipTo(intent);
            }
        });

        zoneListAdapter.setItemLongClickListener(new AdapterForZoneList.OnItemLongClickListener() {
            @Override
            public void onLongClick(int index) {
                // Stored before the access check, because the zone is looked up again by this
                // index when the access result comes back.
                ActivityForZoneList.this.longClickIndex = index;
                Zone zone = zoneListData.get(index);
                // Device types 2 and 3 with an offline zone only show the offline reminder, and no
                // access check or boost is started.
                if (((home.getDeviceType() == 2) ||
                        (home.getDeviceType() == 3)) && !zone.isIsonline()) {
                    showOffLineRemind();
                } else {
                    if (!zone.isIsboostactive()) {
                        setLoadingSuccessfulRemind(getResources().getString(R.string.hp_text_for_quick_boost_remind));
                    } else {
                        setLoadingSuccessfulRemind(getResources().getString(R.string.hp_text_for_cancel_boost_remind));
                    }
                    // Action -1 makes the access observer take the single-zone branch for
                    // longClickIndex.
                    vm.loadUserAccess(true, home.getGatewayid(), -1);
                }
            }
        });
    }

    @Override
    protected void noNetworkTryAgain() {
        // Only home-detail and weather failures are retried here, and both loads are started
        // again.
        if (tryAgainCode == TryAgainTagCode.HOME_DETAIL || tryAgainCode == TryAgainTagCode.WEATHER_INFO) {
            vm.loadHomeDetailInfoForZoneList(groupEntity, homeDetail, home.getGatewayid(), getClass());
            vm.getWeatherInfo(home.getGatewayid());
        }
        super.noNetworkTryAgain();
    }

    /**
     * Decides whether the advance button and its divider show: device type 2 hides them, types 1
     * and 3 hide them only for system type "EMBER-US", and any other type shows them.
     */
    private void setVersionInfo() {
        boolean isShowHoliday = true;

        switch (home.getDeviceType()) {
            case 2:
                isShowHoliday = false;
                break;

            case 1:
            case 3:
                if (home.getSysTemType().equals("EMBER-US")) {
                    isShowHoliday = false;
                }
                break;

            default:
                break;
        }

        mBinding.vDivider4ForZoneHome.setVisibility(isShowHoliday ? View.VISIBLE : View.GONE);
        mBinding.rlAdvanceBtnForZoneHome.setVisibility(isShowHoliday ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only a second press leaves the screen.
        if (mBinding.fdlPageContainerForZoneList.isDrawerOpen(Gravity.END)) {
            mBinding.fdlPageContainerForZoneList.closeDrawer(Gravity.END);
            StatusNavigationBarUtils.transparentNavigationBar(this);
        } else {
            // A home-level list with no home-list screen anywhere in the stack starts one, so
            // leaving does not close the app's last screen. Group and all-zones lists return to
            // their caller instead.
            boolean hasHomeList = false;
            for (Activity activity : ActivityManager.getManager().getActivityStack()) {
                if (activity instanceof ActivityForHomeList) {
                    hasHomeList = true;
                    break;
                }
            }
            if (groupEntity == null && !isAllZonesList && !hasHomeList) {
                startActivity(new Intent(ActivityForZoneList.this, ActivityForHomeList.class));
            }

            Intent intent = new Intent();
            // Always RESULT_OK; the extra tells the caller whether zones were added to the group
            // here.
            intent.putExtra("com.daltano.ember.key.KEY_FOR_REFRESH_GROUP_LIST", hasAddZoneToGroup);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        vm.removeObserver();
        super.onDestroy();
    }

    @Override
    protected void clickResponse(View v) {
        if (v == mBinding.ivGoBackIconForZoneList) {
            onBackPressed();
        } else if (v == mBinding.tvTitleForZoneList) {
            // Tapping the title reloads with null in place of the cached detail, and reloads the
            // weather too.
            vm.loadHomeDetailInfoForZoneList(groupEntity, null, home.getGatewayid(), getClass());
            vm.getWeatherInfo(home.getGatewayid());
        } else if (v == mBinding.ivSideMenuSwitchForZoneList) {
            if (!mBinding.fdlPageContainerForZoneList.isDrawerOpen(Gravity.END)) {
                // The side menu is pointed at the first zone only when there is one; opening the
                // drawer also asks for a detail refresh with false, while the menu's own refresh
                // uses true.
                if (zoneListData != null && !zoneListData.isEmpty()) {
                    sideMenu.setSelectedZoneIndex(0);
                }

                mBinding.fdlPageContainerForZoneList.openDrawer(Gravity.END);
                StatusNavigationBarUtils.restoreNavigationBar(this);


                vm.updateHomeDetailInfo(home.getGatewayid(), false);
            }
        } else if (v == mBinding.rlModeBtnForZoneHome) {
            selectModePop.initPopShow(new BasePopView.OperationPopListener() {
                @Override
                public void onSure(Object... objects) {
                    super.onSure(objects);
                    int mode;
                    try {
                        // A payload that is not an int falls back to 3. One zone gets the mode
                        // directly; more zones open the multi-choice screen; no zones open the
                        // no-zone screen.
                        mode = (int) objects[0];
                    } catch (Exception e) {
                        mode = 3;
                        LogUtil.e(e.getMessage());
                    }
                    if (zoneListData != null && !zoneListData.isEmpty()) {
                        if (zoneListData.size() == 1) {
                            vm.setZoneMode(home, zoneListData.get(selectedPosition), mode, true, ActivityForZoneList.this.getClass());
                        } else {
                            startMultiChoiceActivityForMode(mode);
                        }
                    } else {
                        startNoZoneActivity();
                    }
                }
            }, home, -1, true);
        } else if (v == mBinding.rlBoostBtnForZoneHome) {
            selectBoostPop.initPopShow(new BasePopView.OperationPopListener() {
                @Override
                public void onSure(Object... objects) {
                    super.onSure(objects);
                    float boost;
                    try {
                        // A payload that is not a float falls back to 0.5f. A value of -1 goes
                        // through the boost-all access check, and other values boost one zone
                        // directly or open the multi-choice screen.
                        boost = (float) objects[0];
                    } catch (Exception e) {
                        boost = 0.5f;
                        LogUtil.e(e.getMessage());
                    }
                    if (zoneListData != null && !zoneListData.isEmpty()) {
                        if (boost == -1) {
                            vm.loadUserAccess(true, home.getGatewayid(), OPERATED_BOOST_ALL);
                        } else {
                            if (zoneListData.size() == 1) {
                                // For device types 2 and 3 an offline single zone is skipped
                                // without any message.
                                if (!(home.getDeviceType() == 2
                                        || home.getDeviceType() == 3)
                                        || zoneListData.get(selectedPosition).isIsonline()) {
                                    float defaultTemperature = 22f;
                                    float boostTemperature = (float) home.getQuickboosttemperature();
                                    // The home's quick-boost temperature is used only within 16 to
                                    // 28 inclusive: 30 becomes 22, while 16 or 28 are kept.
                                    if (!(boostTemperature >= 16f && boostTemperature <= 28f)) {
                                        boostTemperature = defaultTemperature;
                                    }
                                    vm.openZoneBoost(home, zoneListData.get(selectedPosition), boost, boostTemperature, true, true, getClass());
                                }
                            } else {
                                startMultiChoiceActivityForBoost(boost);
                            }
                        }
                    } else {
                        startNoZoneActivity();
                    }
                }
            }, home, -1, isZoneListBoostActive());
        } else if (v == mBinding.rlAdvanceBtnForZoneHome) {
            if (zoneListData != null && !zoneListData.isEmpty()) {
                if (zoneListData.size() == 1) {
                    // A single zone already in advance mode is left unchanged.
                    if (!zoneListData.get(selectedPosition).isIsadvanceactive()) {
                        vm.openAdvanceMode(home, zoneListData.get(selectedPosition), getClass());
                    }
                } else {
                    startMultiChoiceActivityForAdvance();
                }
            } else {
                startNoZoneActivity();
            }
        }
    }

    private void startMultiChoiceActivityForMode(int mode) {
        Intent intent = new Intent(ActivityForZoneList.this, ActivityForZoneListMultiChoice.class);
        // KEY_FOR_MULTI_BOOST_OR_MODE tells the multi-choice screen which command to run: 0 for
        // mode, 1 for boost and 2 for advance, each sent with the cached detail.
        intent.putExtra("com.daltano.ember.key.KEY_FOR_MULTI_BOOST_OR_MODE", 0);
        intent.putExtra("com.daltano.ember.key.KEY_FOR_MULTI_ZONE_MODE_POSITION", mode);
        intent.putExtra("com.daltano.ember.key.KEY_FOR_HOME_DETAIL", homeDetail);
        startActivity(intent);
    }

    private void startMultiChoiceActivityForAdvance() {
        Intent intent = new Intent(ActivityForZoneList.this, ActivityForZoneListMultiChoice.class);
        intent.putExtra("com.daltano.ember.key.KEY_FOR_MULTI_BOOST_OR_MODE", 2);
        intent.putExtra("com.daltano.ember.key.KEY_FOR_HOME_DETAIL", homeDetail);
        startActivity(intent);
    }

    private void startMultiChoiceActivityForBoost(float boost) {
        Intent intent = new Intent(ActivityForZoneList.this, ActivityForZoneListMultiChoice.class);
        intent.putExtra("com.daltano.ember.key.KEY_FOR_MULTI_BOOST_OR_MODE", 1);
        intent.putExtra("com.daltano.ember.key.KEY_FOR_MULTI_ZONE_BOOST_HOUR", boost);
        intent.putExtra("com.daltano.ember.key.KEY_FOR_HOME_DETAIL", homeDetail);
        startActivity(intent);
    }

    /**
     * Stops at the first boosting zone; an empty list gives false.
     */
    private boolean isZoneListBoostActive() {
        boolean result = false;
        for (Zone zone : zoneListData) {
            if (zone.isIsboostactive()) {
                result = true;
                break;
            }
        }

        return result;
    }

    /**
     * Loads zones that are not in any group; the result opens the add-to-group pop. It reads
     * groupEntity's id, so it needs a group to be set.
     */
    @Override
    public void onAdd() {
        vm.loadNoGroupZoneList(groupEntity.getGroupId(), getClass(), null);
    }
}
