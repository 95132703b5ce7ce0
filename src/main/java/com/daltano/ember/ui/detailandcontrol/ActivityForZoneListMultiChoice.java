/*
 * Lets the user tick several zones of one home and apply a single action to all of them: a heating
 * mode, a boost, or advance, chosen by an intent extra. initData reads the home, detail and zone
 * list, builds the checkable multiList, and asks the view model to reload when the detail or zones
 * are missing. The apply button checks that at least one zone is ticked and, for boost and
 * advance, first checks permission. A TimerThread then walks multiList and posts one message per
 * ticked zone to waitHandler on the main thread, which sends the request for that zone. A final
 * message resets the list and closes the page.
 */
package com.daltano.ember.ui.detailandcontrol;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.daltano.ember.R;
import com.daltano.ember.adapter.AdapterForZoneListMultiChoice;
import com.daltano.ember.commom.base.BaseActivity;
import com.daltano.ember.commom.base.BasePopView;
import com.daltano.ember.commom.base.PopForCommonRemind;
import com.daltano.ember.commom.utils.ActivityManager;
import com.daltano.ember.commom.utils.AnimatorUtils;
import com.daltano.ember.commom.utils.DensityUtil;
import com.daltano.ember.commom.utils.StatusNavigationBarUtils;
import com.daltano.ember.commom.utils.TryAgainTagCode;
import com.daltano.ember.commom.viewmodel.GlobalViewModel;
import com.daltano.ember.data.entity.GroupEntity;
import com.daltano.ember.data.entity.Home;
import com.daltano.ember.data.entity.HomeDetail;
import com.daltano.ember.data.entity.Multizone;
import com.daltano.ember.data.entity.Setting;
import com.daltano.ember.data.entity.UserAccess;
import com.daltano.ember.data.entity.Zone;
import com.daltano.ember.data.entity.ZoneName;
import com.daltano.ember.data.mqtt.TBMqttManager;
import com.daltano.ember.data.utils.AppUtils;
import com.daltano.ember.data.utils.IntentListDataManager;
import com.daltano.ember.data.utils.SpUtils;
import com.daltano.ember.databinding.ActivityForZoneListMultiChoiceBinding;
import com.daltano.ember.ui.sidemenu.ActivityForSideMenuFaqs;
import com.daltano.ember.viewmodel.GroupListViewModel;

import java.util.ArrayList;
import java.util.List;

public class ActivityForZoneListMultiChoice extends BaseActivity<GroupListViewModel, ActivityForZoneListMultiChoiceBinding> {

    /**
     * home is reassigned from homeDetail.getHomes() whenever a detail is loaded, so later requests
     * use the freshest home. Observers still write changes to both because the intent can supply
     * them as separate objects.
     */
    private Home home;
    private HomeDetail homeDetail;

    /**
     * Makes sure the holiday mode page is opened at most once for this activity instance, even if
     * the holiday status result arrives repeatedly.
     */
    private boolean hasOpenedHolidayMode = false;
    private SideMenu sideMenu;
    private UserAccess userAccess;
    /**
     * Source of the rows. It is the group's zones when a current GroupEntity exists, otherwise the
     * home's zones. Each zone is wrapped in a Multizone in multiList.
     */
    private ArrayList<Zone> zoneList;
    private AdapterForZoneListMultiChoice zoneListAdapter;

    private GroupEntity groupEntity;

    private PopForCommonRemind offLineRemindPop;

    /**
     * Values of applyType. They pick the title, the button text, the per-zone checks in the check
     * listener and the request sent in waitHandler.
     */
    public static final int MULTI_APPLY_TYPE_MODE = 0;
    public static final int MULTI_APPLY_TYPE_BOOST = 1;
    public static final int MULTI_APPLY_TYPE_ADVANCE = 2;

    /**
     * Mode index forwarded unchanged to vm.setZoneMode for every ticked zone when applyType is
     * MULTI_APPLY_TYPE_MODE.
     */
    private int selectedMode = 0;

    /**
     * Boost duration in hours. It defaults to 0.5 when the intent has no value and is sent as is
     * to vm.openZoneBoost.
     */
    private float boostHour = 0.5F;

    /**
     * One Multizone per zone, holding the tick state. The adapter, the check listener, the
     * TimerThread and waitHandler all index into this same list by position.
     */
    private ArrayList<Multizone> multiList;

    private int applyType = MULTI_APPLY_TYPE_MODE;

    /**
     * Action codes passed to vm.loadUserAccess when apply is clicked. The user access observer
     * compares getOperatedAction() with them to decide which permission check to run.
     */
    private final int OPERATED_BOOST = 2;
    private final int OPERATED_ADVANCE = 3;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_for_zone_list_multi_choice;
    }

    @Override
    protected void initData() {
        super.initData();
        setDarkStatusBar(false);
        // The detail extra, when present, overrides the home extra a few lines below. The mode
        // position and boost hour only matter for their matching apply type.
        home = getIntent().getParcelableExtra("com.daltano.ember.key.KEY_FOR_HOME");
        homeDetail = getIntent().getParcelableExtra("com.daltano.ember.key.KEY_FOR_HOME_DETAIL");
        applyType = getIntent().getIntExtra("com.daltano.ember.key.KEY_FOR_MULTI_BOOST_OR_MODE",MULTI_APPLY_TYPE_MODE);
        selectedMode = getIntent().getIntExtra("com.daltano.ember.key.KEY_FOR_MULTI_ZONE_MODE_POSITION",0);
        boostHour = getIntent().getFloatExtra("com.daltano.ember.key.KEY_FOR_MULTI_ZONE_BOOST_HOUR",0.5F);

        // A non-null group entity also makes every zone start ticked in resetZoneCheckList.
        groupEntity = IntentListDataManager.getInstance().getCurrentGroupEntity();
        if (groupEntity != null) {
            zoneList = IntentListDataManager.getInstance().getGroupZoneList();
        } else {
            zoneList = IntentListDataManager.getInstance().getZoneList();
        }

        // Must run before initUi, which hands multiList to the adapter. If zoneList is null or
        // empty here, multiList stays empty.
        resetZoneCheckList();

        // Prefers the home and access carried by the detail over the plain home extra.
        if (homeDetail != null) {
            home = homeDetail.getHomes();
            userAccess = homeDetail.getCurAccess();
        }

        // From here on home must be non-null, coming either from the intent or from homeDetail,
        // because its gateway id is read directly.
        TBMqttManager.getInstance().setOperatedHome(home);
        SpUtils.setUserLastGatewayId(home.getGatewayid());

        // Reloads when either the detail or the zones are missing. The result arrives through
        // getHomeDetailResult in subscribeEvents.
        if (homeDetail == null || (zoneList == null || zoneList.isEmpty())) {
            vm.loadHomeDetailInfoForZoneList(groupEntity,homeDetail, home.getGatewayid(), getClass());
        }

        // The side menu is only initialised here when a detail is already known. Otherwise the
        // home detail observer initialises it once the load finishes.
        sideMenu = new SideMenu(this, mBinding.sideMenuLayout.clContainerForSideMenu);
        if (homeDetail != null) {
            sideMenu.init(homeDetail);
        }

        // Built once and reused by showOffLineRemind. It has two buttons, where sure opens help
        // and cancel only closes.
        offLineRemindPop = new PopForCommonRemind(this)
                .setTitle(getResources().getString(R.string.pop_title))
                .setContent(getResources().getString(R.string.ol_text_for_off_line_remind_1))
                .setSingleBtn(false)
                .setSureText(getResources().getString(R.string.ol_text_for_help))
                .setCancelText(getResources().getString(R.string.ol_text_for_close));

        vm.addObserver();
    }

    /**
     * Rebuilds the tick model from zoneList, so every earlier tick is lost. The list object itself
     * is reused, so the adapter that holds it sees the new rows.
     */
    private void resetZoneCheckList() {
        if (multiList == null) {
            multiList = new ArrayList<>();
        }

        if (zoneList != null && !zoneList.isEmpty()) {
            multiList.clear();
            for (Zone zone : zoneList) {
                Multizone multizone = new Multizone();
                multizone.setZone(zone);
                // Example: opened from a group, three zones give three ticked rows. Opened from a
                // home, the same three zones give three unticked rows.
                multizone.setZoneCheck(groupEntity != null);
                multiList.add(multizone);
            }
        }
    }

    @Override
    protected void initUi() {
        super.initUi();
        setToolBarShow(false);
        if (homeDetail != null) {
            home.getName();
        }
        // Caps the title at the screen width minus 90 dp so a long home name cannot push into the
        // icons beside it.
        mBinding.tvTitleForZoneList.setMaxWidth(DensityUtil.getScreenWidth(this) - DensityUtil.dip2px(this,90));

        // The placeholder view stands in for the status bar, so content starts below it.
        mBinding.vStatusBarPlaceHolderForZoneList.getLayoutParams().height = AppUtils.getStatusHeight(this);

        // Any other applyType value leaves the layout's default title and button text.
        if (applyType == MULTI_APPLY_TYPE_MODE) {
            mBinding.tvTitleForZoneList.setText(getString(R.string.hp_text_for_multi_title_mode));
            mBinding.lbApplyBtnForMultiChoice.setText(getString(R.string.hp_text_for_multi_apply_mode));
        } else if (applyType == MULTI_APPLY_TYPE_BOOST) {
            mBinding.tvTitleForZoneList.setText(getString(R.string.hp_text_for_multi_title_boost));
            mBinding.lbApplyBtnForMultiChoice.setText(getString(R.string.bm_text_for_apply_boost));
        } else if (applyType == MULTI_APPLY_TYPE_ADVANCE) {
            mBinding.tvTitleForZoneList.setText(getString(R.string.hp_text_for_multi_title_advance));
            mBinding.lbApplyBtnForMultiChoice.setText(getString(R.string.hp_text_for_multi_apply_advance));
        }

        if (zoneList == null) {
            zoneList = new ArrayList<>();
        }

        // The adapter receives multiList, not zoneList. Later changes to multiList need
        // notifyDataSetChanged to appear.
        zoneListAdapter = new AdapterForZoneListMultiChoice(this, multiList,home,applyType);
        mBinding.rvInfoContentForZoneList.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvInfoContentForZoneList.setAdapter(zoneListAdapter);

        // Locked closed so swipes cannot open the side menu. clickResponse opens it
        // programmatically from the menu icon.
        mBinding.fdlPageContainerForZoneList.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    protected void subscribeEvents() {
        // The drawer is only closed, and the navigation bar made transparent again, if it is
        // actually open.
        sideMenu.getGoBack().observe(this, new Observer<View>() {
            @Override
            public void onChanged(View view) {
                if (mBinding.fdlPageContainerForZoneList.isDrawerOpen(Gravity.END)) {
                    mBinding.fdlPageContainerForZoneList.closeDrawer(Gravity.END);
                    StatusNavigationBarUtils.transparentNavigationBar(ActivityForZoneListMultiChoice.this);
                }
            }
        });

        // Only a true value triggers a refresh; null and false are ignored.
        sideMenu.getRefreshSideMenu().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean refresh) {
                if (refresh != null && refresh) {
                    vm.updateHomeDetailInfo(home.getGatewayid(),true);
                }
            }
        });

        sideMenu.getLoadingShow().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer type) {
                vm.showLoading(type);
            }
        });

        // These global observers are registered under this class's tag. Each one returns early
        // once activityIsLive is false, so late results do not touch a closing page.
        GlobalViewModel.getInstance().setTag(getClass()).getResetHomeNameResult(new Observer<Home>() {
            @Override
            public void onChanged(Home mHome) {
                if(mHome != null && activityIsLive) {
                    String homeName = mHome.getName();
                    ActivityForZoneListMultiChoice.this.setTitle(homeName);
                    home.setName(homeName);
                    mBinding.tvTitleForZoneList.setText(homeName);
                    if (homeDetail != null) {
                        homeDetail.getHomes().setName(homeName);
                        sideMenu.updateHomeInfo(homeDetail);
                    }
                }
            }
        }).getWeatherLocationResult(new Observer<String>() {
            @Override
            public void onChanged(String location) {
                // An empty location is ignored. Otherwise the location is stored on home and the
                // detail, and the weather is re-fetched for the gateway.
                if (TextUtils.isEmpty(location)
                        || !activityIsLive) {
                    return;
                }
                home.setWeatherlocation(location);
                if (homeDetail != null) {
                    homeDetail.getHomes().setWeatherlocation(location);
                    sideMenu.updateHomeInfo(homeDetail);
                }
                vm.getWeatherInfo(home.getGatewayid());
            }
        }).getZoneListResult(new Observer<ArrayList<Zone>>() {
            @Override
            public void onChanged(ArrayList<Zone> zones) {
                if (zones == null || !activityIsLive) {
                    return;
                }
                // An empty zone list shows the input reminder, and a delayed task hides it 3000 ms
                // later. A null list is ignored entirely.
                if (zones.isEmpty()) {
                    AnimatorUtils.viewShow(mBinding.tvInputRemindForZoneList);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AnimatorUtils.viewHide(mBinding.tvInputRemindForZoneList);
                        }
                    }, 3000);
                }
            }
        }).getUpdateNotificationResult(new Observer<Setting>() {
            @Override
            public void onChanged(Setting setting) {
                if (setting == null || !activityIsLive || homeDetail == null) {
                    return;
                }
                //更新主页的消息信息
                homeDetail.getSettings().setNewuserhasjoinedhome(setting.getNewuserhasjoinedhome());
                homeDetail.getSettings().setZonescheduleupdated(setting.getZonescheduleupdated());
                sideMenu.updateHomeInfo(homeDetail);
            }
        }).getEcoMonitorSwitchResult(new Observer<Home>() {
            @Override
            public void onChanged(Home mHome) {
                if (mHome == null || !activityIsLive || homeDetail == null) {
                    return;
                }
                homeDetail.getHomes().setEcoSwitch(mHome.getEcoSwitch());
                sideMenu.updateHomeInfo(homeDetail);
            }
        }).getZoneRenameResult(new Observer<List<ZoneName>>() {
            @Override
            public void onChanged(List<ZoneName> zoneNames) {
                if (zoneNames == null || zoneNames.isEmpty() || !activityIsLive) {
                    return;
                }
                // For each renamed zone, the first row with the same zone id gets the new name.
                // Example: renames for ids A and C with rows A, B, C update rows 0 and 2, then
                // redraw once.
                for (ZoneName name : zoneNames) {
                    for (Multizone mz : multiList) {
                        Zone zone = mz.getZone();
                        if (name.getZoneid().equals(zone.getZoneid())) {
                            zone.setName(name.getName());
                            break;
                        }
                    }
                }
                zoneListAdapter.notifyDataSetChanged();
            }
        }).getSwitchFrostResult(new Observer<Home>() {
            @Override
            public void onChanged(Home mHome) {
                // The side menu is refreshed even when the result is null, as long as a detail is
                // known.
                if (homeDetail != null && activityIsLive) {
                    if (mHome != null) {
                        homeDetail.getHomes().setFrostprotectionenabled(mHome.isFrostprotectionenabled());
                        home.setFrostprotectionenabled(mHome.isFrostprotectionenabled());
                    }
                    sideMenu.updateHomeInfo(homeDetail);
                }
            }
        }).getQuickBoostTemResult(new Observer<Home>() {
            @Override
            public void onChanged(Home mHome) {
                if (homeDetail != null && activityIsLive) {
                    if (mHome != null) {
                        homeDetail.getHomes().setQuickboosttemperature(mHome.getQuickboosttemperature());
                        home.setQuickboosttemperature(mHome.getQuickboosttemperature());
                    }
                    sideMenu.updateHomeInfo(homeDetail);
                }
            }
        }).getHolidayStatusResult(new Observer<HomeDetail>() {
            @Override
            public void onChanged(HomeDetail homes) {
                // A detail with no home is taken to mean the home is off line, so the no-network
                // page is opened with the current home.
                if (homes == null || !activityIsLive) {
                    return;
                }
                if (homes.getHomes() == null) {
                    Intent intent = new Intent(ActivityForZoneListMultiChoice.this,ActivityForNoNet.class);
                    intent.setAction("com.daltano.ember.action.ACTION_FOR_HOME_OFF_LINE");
                    intent.putExtra("com.daltano.ember.key.KEY_FOR_HOME", home);
                    startActivity(intent);
                } else {
                    homeDetail = homes;
                    sideMenu.updateHomeInfo(homes);
                    home = homes.getHomes();
                    userAccess = homes.getCurAccess();
                    TBMqttManager.getInstance().setOperatedHome(home);
                    // Holiday status 1 opens the holiday page and asks it to close other pages.
                    // The flag stops a second launch.
                    if (home.getHolidayStatus() == 1 && !hasOpenedHolidayMode) {
                        //跳转到假日模式
                        hasOpenedHolidayMode = true;
                        Intent intent = new Intent(ActivityForZoneListMultiChoice.this, ActivityForHolidayModeHome.class);
                        intent.putExtra("com.daltano.ember.key.KEY_FOR_HOME_DETAIL", homes);
                        intent.putExtra("com.xb.key.KEY_FOR_CLOSE_OTHER_PAGE", true);
                        startActivity(intent);
                    }
                }
            }
        });

        // Result of loadHomeDetailInfoForZoneList or updateHomeDetailInfo. It replaces the home,
        // detail and access, and re-initialises the side menu. It does not rebuild multiList.
        vm.getHomeDetailResult().observe(this, new Observer<HomeDetail>() {
            @Override
            public void onChanged(HomeDetail homes) {
                if (homes == null) {
                    return;
                }
                homeDetail = homes;
                home = homes.getHomes();
                userAccess = homes.getCurAccess();
                TBMqttManager.getInstance().setOperatedHome(home);
                mBinding.tvTitleForZoneList.setText(home.getName());
                sideMenu.init(homes);
            }
        });

        vm.getLoadUserAccessResult().observe(this, new Observer<UserAccess>() {
            @Override
            public void onChanged(UserAccess userAccess) {
                // An empty home user id means the result carries only the operated action. That
                // action is copied into the cached userAccess, whose permission flags are then
                // used.
                UserAccess access ;
                if (TextUtils.isEmpty(userAccess.getHomeuserid())) {
                    ActivityForZoneListMultiChoice.this.userAccess.setOperatedAction(userAccess.getOperatedAction());
                    access = ActivityForZoneListMultiChoice.this.userAccess;
                } else {
                    access = userAccess;
                }
                // Both boost and advance are gated on isBoost(). A permitted action starts the
                // zone walk, and a refused one stops the button loading and shows the
                // no-permission pop. Other action codes do nothing.
                int type = access.getOperatedAction();
                if (type == OPERATED_BOOST) {
                    if (access.isBoost()) {
                        timerThread = new TimerThread();
                        timerThread.start();
                    } else {
                        mBinding.lbApplyBtnForMultiChoice.loadingFailure();
                        errorRemindPop.initPopShow(new BasePopView.OperationPopListener(), "", getResources().getString(R.string.no_permission_for_operation));
                    }
                } else if (type == OPERATED_ADVANCE) {
                    if (access.isBoost()) {
                        timerThread = new TimerThread();
                        timerThread.start();
                    } else {
                        //loading结束
                        mBinding.lbApplyBtnForMultiChoice.loadingFailure();
                        errorRemindPop.initPopShow(new BasePopView.OperationPopListener(), "", getResources().getString(R.string.no_permission_for_operation));
                    }
                }
            }
        });

        // Maps the boost result onto the apply button: true shows success and false shows failure.
        // A null value leaves the button unchanged.
        vm.getOpenBoostResult().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isSuccess) {
                if (isSuccess == null) {
                    return;
                }
                if (isSuccess) {
                    mBinding.lbApplyBtnForMultiChoice.loadingSuccess(true);
                } else {
                    mBinding.lbApplyBtnForMultiChoice.loadingFailure();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only when the side menu reports that it handled the result is the drawer closed and the
        // navigation bar restored to transparent.
        if (sideMenu.onActivityResult(requestCode,resultCode,data)) {
            if (mBinding.fdlPageContainerForZoneList.isDrawerOpen(Gravity.END)) {
                mBinding.fdlPageContainerForZoneList.closeDrawer(Gravity.END);
                StatusNavigationBarUtils.transparentNavigationBar(ActivityForZoneListMultiChoice.this);
            }
        }
    }

    /**
     * On sure, the FAQ page is opened with the device action and the current home. Cancel uses the
     * listener's default handling.
     */
    public void showOffLineRemind() {
        offLineRemindPop.initPopShow(new BasePopView.OperationPopListener() {
            @Override
            public void onSure(Object... object) {
                super.onSure(object);
                Intent intent = new Intent(ActivityForZoneListMultiChoice.this, ActivityForSideMenuFaqs.class);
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
        mBinding.lbApplyBtnForMultiChoice.setOnClickListener(this);

        // A rejected tick returns before setZoneCheck, so that row's model value stays false.
        // Unticking is never rejected, because every check requires isChecked.
        zoneListAdapter.setOnCheckChangeListener(new AdapterForZoneListMultiChoice.OnCheckChangeListener() {
            @Override
            public void onCheckChange(int position, boolean isChecked) {
                Zone zone = multiList.get(position).getZone();
                // When vm.isZoneOf is true for the zone and the home's device type, the off-line
                // reminder is shown instead of ticking.
                if (isChecked && vm.isZoneOf(zone, home.getDeviceType())){
                    showOffLineRemind();
                    return;
                }
                // For device types 1 and 3 only, each apply type has its own view model check on
                // the zone. Boost and advance also pass the home's system type. A failing check
                // shows the common pop.
                if (applyType == MULTI_APPLY_TYPE_MODE) {
                    if (home.getDeviceType() == 1 || home.getDeviceType() == 3) {
                        if(isChecked && vm.cantChangeMode(multiList.get(position).getZone())){
                            showPop();
                            return;
                        }
                    }
                } else if (applyType == MULTI_APPLY_TYPE_BOOST) {
                    if (home.getDeviceType() == 1 || home.getDeviceType() == 3) {
                        if(isChecked && vm.cantOpenBoost(multiList.get(position).getZone(),home.getSysTemType())){
                            showPop();
                            return;
                        }
                    }
                } else if (applyType == MULTI_APPLY_TYPE_ADVANCE) {
                    if (home.getDeviceType() == 1 || home.getDeviceType() == 3) {
                        if(isChecked && vm.cantOpenAdv(multiList.get(position).getZone(),home.getSysTemType())){
                            showPop();
                            return;
                        }
                    }
                }
                // Reached only if no check rejected the tick. This is the only place a user's
                // choice enters multiList.
                multiList.get(position).setZoneCheck(isChecked);
            }
        });
    }

    @Override
    protected void noNetworkTryAgain() {
        // Only failures tagged as home detail or weather are retried, by reloading both. Other
        // tags are left to the base class.
        if (tryAgainCode == TryAgainTagCode.HOME_DETAIL || tryAgainCode == TryAgainTagCode.WEATHER_INFO) {
            vm.loadHomeDetailInfoForZoneList(groupEntity,homeDetail, home.getGatewayid(), getClass());
            vm.getWeatherInfo(home.getGatewayid());
        }
        super.noNetworkTryAgain();
    }

    @Override
    public void onBackPressed() {
        // An open drawer is closed first. Only a second back press leaves the page.
        if (mBinding.fdlPageContainerForZoneList.isDrawerOpen(Gravity.END)) {
            mBinding.fdlPageContainerForZoneList.closeDrawer(Gravity.END);
            StatusNavigationBarUtils.transparentNavigationBar(ActivityForZoneListMultiChoice.this);
        } else {
            boolean isInHomeList = false;
            for (Activity activity : ActivityManager.getManager().getActivityStack()) {
                if (activity instanceof ActivityForHomeList) {
                    isInHomeList = true;
                    break;
                }
            }
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Set before anything else so the TimerThread loop stops at its next check. The field is
        // volatile so the worker thread sees the change.
        isPageDestroyed = true;
        vm.removeObserver();
        super.onDestroy();
        if (timerThread != null) {
            timerThread = null;
        }
    }

    @Override
    protected void clickResponse(View view) {
        if (view == mBinding.ivGoBackIconForZoneList) {
            onBackPressed();
        } else if (view == mBinding.tvTitleForZoneList) {
            // Passing null as the detail asks for a full reload of the detail, together with the
            // weather.
            vm.loadHomeDetailInfoForZoneList(groupEntity,null, home.getGatewayid(), getClass());
            vm.getWeatherInfo(home.getGatewayid());
        } else if (view == mBinding.ivSideMenuSwitchForZoneList) {
            if (!mBinding.fdlPageContainerForZoneList.isDrawerOpen(Gravity.END)) {
                // Resets the side menu to the first zone when there is at least one row. The home
                // detail is refreshed each time the drawer opens.
                if (multiList != null && !multiList.isEmpty()) {
                    sideMenu.setSelectedZoneIndex(0);
                }
                mBinding.fdlPageContainerForZoneList.openDrawer(Gravity.END);
                StatusNavigationBarUtils.restoreNavigationBar(ActivityForZoneListMultiChoice.this);
                vm.updateHomeDetailInfo(home.getGatewayid(),false);
            }
        } else if (view == mBinding.lbApplyBtnForMultiChoice) {
            // At least one ticked row is required. Otherwise a reminder is shown and nothing is
            // sent.
            if(!selectOneZoneAtLeast()){
                return;
            }
            mBinding.lbApplyBtnForMultiChoice.startLoading(this);
            // Mode needs no permission check, so the zone walk starts at once. Boost and advance
            // first load user access, and the walk starts from that observer.
            if (applyType == MULTI_APPLY_TYPE_MODE) {
                timerThread = new TimerThread();
                timerThread.start();
            } else if (applyType == MULTI_APPLY_TYPE_BOOST) {
                vm.loadUserAccess(false,home.getGatewayid(),OPERATED_BOOST);
            } else if (applyType == MULTI_APPLY_TYPE_ADVANCE) {
                vm.loadUserAccess(false,home.getGatewayid(),OPERATED_ADVANCE);
            }
        }
    }

    /**
     * Counts ticked rows in multiList. With none, the reminder text is handed to vm.showPop before
     * showPop() is called, and false is returned.
     */
    private boolean selectOneZoneAtLeast(){
        int checkCount = 0;
        for (int index = 0;index < multiList.size();index ++) {
            if (multiList.get(index).isZoneCheck()) {
                checkCount = checkCount + 1;
            }
        }
        if(checkCount <= 0){
            vm.showPop(getString(R.string.hp_text_for_multi_select_remind));
            showPop();
            return false;
        }
        return true;
    }

    /**
     * The worker started by apply. A new instance is created for each apply or permitted access
     * result.
     */
    private TimerThread timerThread;

    /**
     * Index of the zone currently being applied. The TimerThread advances it and waitHandler reads
     * it on the main thread. It returns to 0 only when the walk finishes.
     */
    private int selectedPosition = 0;
    /**
     * Written on the main thread in onDestroy and read by the worker's loop.
     */
    private volatile boolean isPageDestroyed = false;

    /**
     * Walks multiList from selectedPosition. Each ticked row posts message 1 and then waits 2000
     * ms, which spaces the requests apart. After the last row it waits 1000 ms and posts message
     * 2.
     */
    private class TimerThread extends Thread {

        @Override
        public void run() {
            super.run();
            try {
                while (!isPageDestroyed) {
                    //所有的 zone的开启流程结束
                    if (selectedPosition >= multiList.size()) {
                        Thread.sleep(1000);
                        waitHandler.sendEmptyMessage(2);
                        break;
                    }

                    // The message for a position is posted before the increment and the 2 s sleep,
                    // so the handler normally still sees the same selectedPosition.
                    if (multiList.get(selectedPosition).isZoneCheck()) {
                        //下一个开启流程
                        waitHandler.sendEmptyMessage(1);
                        Thread.sleep(2000);
                    }
                    // Unticked rows are skipped without any delay.
                    selectedPosition ++;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Created without a Looper argument, so it binds to the thread that builds the activity, and
     * every request below is sent from that thread. Message 1 applies the action to the current
     * position, and message 2 ends the walk.
     */
    private Handler waitHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // Rechecks bounds and the tick, because the worker may have moved on or the list
                // may have changed since the message was posted.
                if (selectedPosition < multiList.size() && multiList.get(selectedPosition).isZoneCheck()) {
                    Zone zone = multiList.get(selectedPosition).getZone();
                    if (applyType == MULTI_APPLY_TYPE_MODE) {
                        vm.setZoneMode(home,zone,selectedMode,false,getClass());
                    } else if (applyType == MULTI_APPLY_TYPE_BOOST) {
                        // device types 2 and 3 only accept boost for online zones
                        if (home.getDeviceType() == 2 || home.getDeviceType() == 3) {
                            if (!zone.isIsonline()) {
                                return;
                            }
                        }
                        // Boost temperatures outside 16 to 28 fall back to 22. Example: 30 becomes
                        // 22, while 20 is kept.
                        float boostTemp = (float)home.getQuickboosttemperature();
                        if (!(boostTemp >= 16f && boostTemp <= 28f)) {
                            boostTemp = 22;
                        }
                        vm.openZoneBoost(home, zone, boostHour, boostTemp, false, false,getClass());
                    } else if (applyType == MULTI_APPLY_TYPE_ADVANCE) {
                        if (zone.isIsadvanceactive()) {
                            // advance is already active on this zone
                            return;
                        }
                        vm.openAdvanceMode(home, zone, getClass());
                    }
                }
            } else if (msg.what == 2) {
                // Resets the index and the ticks so the state is clean, then shows success and
                // finishes the page.
                selectedPosition = 0;
                resetZoneCheckList();
                mBinding.lbApplyBtnForMultiChoice.loadingSuccess(true);
                // Drops any messages still queued, so nothing is handled after the finish.
                waitHandler.removeCallbacksAndMessages(null);
                finish();
            }
        }
    };
}
