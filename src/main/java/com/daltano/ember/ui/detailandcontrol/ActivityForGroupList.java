/*
 * Shows one home's groups in a list, with a weather header, footer buttons for mode, boost and
 * advance, and a side menu drawer. initData reads the home, home detail and weather from the
 * intent and the groups from IntentListDataManager, then asks the view model to load home detail.
 * Results come back through the LiveData observers registered in subscribeEvents; they replace
 * homeDetail, home and userAccess, refill groupListData in place, and refresh the adapter and
 * footer. GlobalViewModel observers copy name, weather location, switch, settings and holiday
 * changes into the shared homeDetail and side menu. Footer actions act directly on a single
 * group's devices, or open ActivityForGroupListMultiChoice when there are several groups.
 */
package com.daltano.ember.ui.detailandcontrol;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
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
import com.daltano.ember.adapter.AdapterForGroupList;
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
import com.daltano.ember.data.entity.GroupName;
import com.daltano.ember.data.entity.Home;
import com.daltano.ember.data.entity.HomeDetail;
import com.daltano.ember.data.entity.HomeWeather;
import com.daltano.ember.data.entity.Setting;
import com.daltano.ember.data.entity.UserAccess;
import com.daltano.ember.data.entity.Zone;
import com.daltano.ember.data.mqtt.TBMqttManager;
import com.daltano.ember.data.utils.AppUtils;
import com.daltano.ember.data.utils.IntentListDataManager;
import com.daltano.ember.data.utils.LogUtil;
import com.daltano.ember.data.utils.SpUtils;
import com.daltano.ember.databinding.ActivityForGroupListBinding;
import com.daltano.ember.pop.PopForAddOrRenameGroup;
import com.daltano.ember.pop.PopForSelectBoost;
import com.daltano.ember.pop.PopForSelectMode;
import com.daltano.ember.ui.sidemenu.ActivityForSideMenuFaqs;
import com.daltano.ember.viewmodel.GroupListViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements OperateListener so that the adapter's add, rename and delete actions come back to
 * this activity; vm, mBinding, mHandler and errorRemindPop are inherited from BaseActivity.
 */
public class ActivityForGroupList extends BaseActivity<GroupListViewModel, ActivityForGroupListBinding> implements AdapterForGroupList.OperateListener{

    /**
     * The adapter is built on this same list object, so observers must clear and refill it rather
     * than assign a new list, or the adapter would keep showing the old one. It starts as whatever
     * IntentListDataManager holds, and initUi replaces it with an empty list when that is null.
     */
    private ArrayList<GroupEntity> groupListData,tempGroupListData = new ArrayList<>();
    private AdapterForGroupList groupListAdapter;
    /**
     * Most server calls key on this home's gateway id. It is replaced whenever a fresh HomeDetail
     * arrives, and several observers write the same change to both home and homeDetail.getHomes()
     * so the two stay consistent.
     */
    private Home home;
    /**
     * May be null when the intent carries no detail; observers then skip side menu updates, and
     * the title stays empty until a detail arrives.
     */
    private HomeDetail homeDetail;
    /**
     * Fallback access record used by the user access observer when a loaded record has an empty
     * homeuserid.
     */
    private UserAccess userAccess;
    /**
     * Null means no weather is known yet; the weather container stays hidden until the weather
     * observer receives a value.
     */
    private HomeWeather weather;

    private SideMenu sideMenu;
    private PopForSelectMode selectModePop;
    private PopForSelectBoost selectBoostPop;

    private PopForCommonRemind offLineRemindPop;

    /**
     * Ensures the holiday page is started at most once per activity instance, even if holiday
     * status 1 is reported again.
     */
    private boolean hasOpenedHolidayMode =false;
    private int longClickIndex = 0;
    private int selectedPosition = 0;

    /**
     * Action code passed to loadUserAccess and read back through getOperatedAction; it marks the
     * request as a cancel of boost over all zones rather than a single zone check.
     */
    private final int OPERATED_BOOST_ALL = 2;

    /**
     * Two separate instances, so the add and rename result observers can hide the keyboard and
     * dismiss the right pop independently.
     */
    private PopForAddOrRenameGroup addGroupPop,renameGroupPop;
    private int removeHomePosition = -1;
    private final int START_FROM_GROUP_LIST =0x0101;
    /**
     * Saved when the rename pop opens, so its onSure callback renames the group that was chosen at
     * that time.
     */
    private int renamePosition;

    @Override
    protected void initData() {
        // The base setup runs first; everything below relies on vm and mBinding being ready.
        super.initData();
        setDarkStatusBar(false);
        home = getIntent().getParcelableExtra("com.daltano.ember.key.KEY_FOR_HOME");
        homeDetail = getIntent().getParcelableExtra("com.daltano.ember.key.KEY_FOR_HOME_DETAIL");
        groupListData=IntentListDataManager.getInstance().getGroupList();
        weather = getIntent().getParcelableExtra("com.daltano.ember.key.KEY_FOR_HOME_WEATHER");

        //init pop
        selectModePop = new PopForSelectMode(this);
        selectBoostPop = new PopForSelectBoost(this);
        addGroupPop = new PopForAddOrRenameGroup(this);
        renameGroupPop=new PopForAddOrRenameGroup(this);

        // When a HomeDetail is passed, its home replaces the one read from the intent, and
        // userAccess is taken from it too.
        if (null != homeDetail){
            home = homeDetail.getHomes();
            userAccess = homeDetail.getCurAccess();
        }
        // Must come after the homeDetail branch so MQTT and the stored last gateway id both use
        // the final home; home has to be non-null here, since getGatewayid is called on it.
        TBMqttManager.getInstance().setOperatedHome(home);
        SpUtils.setUserLastGatewayId(home.getGatewayid());

        //init page data
        loadHomeDetailInfo(homeDetail, true);

        // Weather is fetched only when the caller did not pass one; the result arrives in the
        // getHomeWeatherResult observer.
        if (null == weather){
            vm.getWeatherInfo(home.getGatewayid());
        }

        //side menu
        sideMenu = new SideMenu(this, mBinding.sideMenuLayout.clContainerForSideMenu);
        // Without a detail the side menu stays uninitialised until the home detail observer calls
        // init.
        if (null != homeDetail) {
            sideMenu.init(homeDetail);
        }

        // Built once and reused by showOffLineRemind; the sure button is labelled as help and the
        // cancel button as close.
        this.offLineRemindPop = new PopForCommonRemind(this).setTitle(getResources().getString(R.string.pop_title)).
                setContent(getResources().getString(R.string.ol_text_for_off_line_remind_1)).
                setSingleBtn(false).setSureText(getResources().getString(R.string.ol_text_for_help)).
                setCancelText(getResources().getString(R.string.ol_text_for_close));

        // Paired with removeObserver in onDestroy.
        vm.addObserver();
    }

    /**
     * Adds the current gateway id and this class as a tag to the view model call; results are
     * delivered to the observers registered in subscribeEvents.
     */
    private void loadHomeDetailInfo(HomeDetail homeDetail, boolean showLoading) {
        vm.loadHomeDetailInfoForGroupList(homeDetail, home.getGatewayid(), showLoading, getClass());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_for_group_list;
    }

    @Override
    protected void initUi() {
        super.initUi();
        setToolBarShow(false);
        // The title is left empty without a detail even though home is known; the home detail
        // observer sets it once data arrives.
        String text = homeDetail == null ? "" : home.getName();
        mBinding.tvTitleForZoneList.setText(text);
        // Leaves 90dp for the icons beside the title; for example, on a 1080px-wide screen at
        // density 3 the maximum width is 1080 - 270 = 810px.
        mBinding.tvTitleForZoneList.setMaxWidth(DensityUtil.getScreenWidth(this) - DensityUtil.dip2px(this, 90));
        // Sizes the placeholder view to the status bar height so the content starts below it.
        mBinding.vStatusBarPlaceHolderForZoneList.getLayoutParams().height = AppUtils.getStatusHeight(this);

        setVersionInfo();

        // Guards against a null list before the adapter is created on it.
        if (groupListData==null){
            groupListData = new ArrayList<>();
        }
        setHomeWeatherInfo(weather);

        // The adapter shares groupListData, so later in-place edits only need
        // notifyDataSetChanged.
        groupListAdapter = new AdapterForGroupList(this,groupListData,this);
        mBinding.rvInfoContentForZoneList.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvInfoContentForZoneList.setAdapter(groupListAdapter);

        // Make swipe to open drawer layout away.
        mBinding.fdlPageContainerForZoneList.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // Together with the drawer locked closed, hiding this switch means the drawer is not
        // opened from this page's toolbar.
        mBinding.ivSideMenuSwitchForZoneList.setVisibility(View.GONE);
        // Sets the footer for the initial list; it hides the mode and boost buttons when there are
        // no groups.
        updateFooterView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the shared zone list and current group so the next page opened from here receives
        // freshly set values.
        IntentListDataManager.getInstance().setZoneList(null);
        IntentListDataManager.getInstance().setCurrentGroupEntity(null);
        // Reloads quietly every time the page comes back to the front, so changes made on other
        // pages are shown.
        loadHomeDetailInfo(homeDetail, false);
    }

    @Override
    protected void subscribeEvents() {
        // Uses sideMenu, so it needs initData to have created it first.
        sideMenu.getGoBack().observe(this, new Observer<View>() {
            @Override
            public void onChanged(View view) {
                closeDrawer();
            }
        });

        //get home detail data
        sideMenu.getRefreshSideMenu().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isRefresh) {
                // The value may be null, so it is checked before unboxing; only a true value
                // triggers a detail update with loading shown.
                if (null != isRefresh && isRefresh) {
                    vm.updateHomeDetailInfo(home.getGatewayid(), true);
                }
            }
        });

        sideMenu.getLoadingShow().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer loadCode) {
                vm.showLoading(loadCode);
            }
        });

        // The tag is set first, then the registrations are chained; each observer returns early
        // when the value is missing or the activity is no longer live.
        GlobalViewModel.getInstance().setTag(getClass())
                .getResetHomeNameResult(new Observer<Home>() {
                    @Override
                    public void onChanged(Home h) {
                        if (null == h || !activityIsLive) {
                            return;
                        }
                        String name = h.getName();
                        // The new name is written to the window title, home, the title view and,
                        // when present, homeDetail's home, and the side menu is then refreshed.
                        setTitle(name);
                        home.setName(name);
                        mBinding.tvTitleForZoneList.setText(name);
                        if (null != homeDetail) {
                            homeDetail.getHomes().setName(name);
                            sideMenu.updateHomeInfo(homeDetail);
                        }
                    }
                }).getWeatherLocationResult(new Observer<String>() {
            @Override
            public void onChanged(String weatherLocation) {
                if (TextUtils.isEmpty(weatherLocation) || !activityIsLive) {
                    return;
                }
                // A new location changes the weather, so after storing it the weather is fetched
                // again for this gateway.
                home.setWeatherlocation(weatherLocation);
                if (null != homeDetail) {
                    homeDetail.getHomes().setWeatherlocation(weatherLocation);
                    sideMenu.updateHomeInfo(homeDetail);
                }
                vm.getWeatherInfo(home.getGatewayid());
            }
        }).getZoneListResult(new Observer<ArrayList<Zone>>() {
            // Registered with an empty body, so zone list results are ignored on this page.
            @Override
            public void onChanged(ArrayList<Zone> zones) {

            }
        }).getGroupListResult(new Observer<ArrayList<GroupEntity>>() {
            @Override
            public void onChanged(ArrayList<GroupEntity> zoneList) {
                if (null == zoneList || !activityIsLive) {
                    return;
                }

                // The received list is not copied into groupListData; only the adapter and footer
                // are refreshed from the current contents.
                groupListAdapter.notifyDataSetChanged();
                updateFooterView();
            }
        }).getGroupZonesSwitchResult(new Observer<Home>() {
                    @Override
                    public void onChanged(Home home) {
                        // The parameter named home hides the field, so the field is reached
                        // through ActivityForGroupList.this.
                        if(!activityIsLive){
                            return;
                        }
                        if(null != homeDetail){
                            if(null != home){
                                homeDetail.getHomes().setGroupSwitch(home.getGroupSwitch());
                                // The switch value is written to both homeDetail's home and the
                                // field, so both copies agree.
                                ActivityForGroupList.this.home.setGroupSwitch(home.getGroupSwitch());
                            }
                            Log.e("ActivityForGroupList","ActivityForGroupList getGroupSwitch: "+(null != home ? home.getGroupSwitch() : null));
                            sideMenu.updateHomeInfo(homeDetail);
                        }
                        // Runs even without a detail: loading is shown, the drawer closes, and
                        // after 1000 ms loading is dismissed and the home list page opens.
                        showLoading();
                        closeDrawer();
                        mHandler.postDelayed(new Runnable(){
                            @Override
                            public void run(){
                                dismissLoading(Constant.DISMISS);
                                startHomeListActivity();
                            }
                        }, 1000);
                    }
                }).getUpdateNotificationResult(new Observer<Setting>() {
            @Override
            public void onChanged(Setting s) {
                if(null == s || !activityIsLive){
                    return;
                }
                if(null != homeDetail){
                    // Only the two notification flags are copied into the stored settings before
                    // the side menu is refreshed.
                    homeDetail.getSettings().setNewuserhasjoinedhome(s.getNewuserhasjoinedhome());
                    homeDetail.getSettings().setZonescheduleupdated(s.getZonescheduleupdated());

                    sideMenu.updateHomeInfo(homeDetail);
                }
            }
        }).getEcoMonitorSwitchResult(new Observer<Home>() {
            @Override
            public void onChanged(Home h) {
                if (null == h || !activityIsLive) {
                    return;
                }
                if (null != homeDetail) {
                    // Only the eco switch is copied; the side menu then redraws from homeDetail.
                    homeDetail.getHomes().setEcoSwitch(h.getEcoSwitch());
                    sideMenu.updateHomeInfo(homeDetail);
                }
            }
        }).getGroupRenameResult(new Observer<List<GroupName>>() {
            @Override
            public void onChanged(List<GroupName> list) {
                if (null == list || list.isEmpty() || !activityIsLive) {
                    return;
                }
                // For each renamed entry, the first group with an equal id takes the new name; ids
                // with no matching group are ignored. getGroupId on each entry must be non-null
                // for equals to run.
                for (GroupName item : list) {
                    for (GroupEntity zone : groupListData) {
                        if (item.getGroupId().equals(zone.getGroupId())) {
                            zone.setName(item.getName());
                            break;
                        }
                    }
                }
                groupListAdapter.notifyDataSetChanged();
            }
        }).getSwitchFrostResult(new Observer<Home>() {
            @Override
            public void onChanged(Home h) {
                // The side menu is refreshed even when h is null, as long as a detail exists.
                if (null == homeDetail || !activityIsLive) {
                    return;
                }

                if (null != h) {
                    homeDetail.getHomes().setFrostprotectionenabled(h.isFrostprotectionenabled());
                    // Frost protection is stored on both homeDetail's home and the field, since
                    // home may be a separate object.
                    home.setFrostprotectionenabled(h.isFrostprotectionenabled());
                }
                sideMenu.updateHomeInfo(homeDetail);
            }
        }).getQuickBoostTemResult(new Observer<Home>() {
            @Override
            public void onChanged(Home h) {
                if (null == homeDetail || !activityIsLive) {
                    return;
                }
                if (null != h) {
                    homeDetail.getHomes().setQuickboosttemperature(h.getQuickboosttemperature());
                    // Same double write as frost protection, for the quick boost temperature used
                    // by the boost action.
                    home.setQuickboosttemperature(h.getQuickboosttemperature());
                }
                sideMenu.updateHomeInfo(homeDetail);
            }
        }).getHolidayStatusResult(new Observer<HomeDetail>() {
            @Override
            public void onChanged(HomeDetail hd) {
                if (null == hd || !activityIsLive) {
                    return;
                }

                // homeDetail is replaced only after the homes check. On the offline path home
                // still holds the previous one, and that previous home is passed to the offline
                // page.
                if (null == hd.getHomes()) {
                    Intent intent = new Intent(ActivityForGroupList.this, ActivityForNoNet.class);
                    intent.setAction("com.daltano.ember.action.ACTION_FOR_HOME_OFF_LINE");
                    intent.putExtra("com.daltano.ember.key.KEY_FOR_HOME", home);
                    startActivity(intent);
                    return;
                }

                // From here home, userAccess and the MQTT operated home all come from hd.
                homeDetail = hd;
                sideMenu.updateHomeInfo(hd);
                home = hd.getHomes();
                userAccess = hd.getCurAccess();
                TBMqttManager.getInstance().setOperatedHome(home);

                // open the holiday mode page once when the home is in holiday mode
                if(home.getHolidayStatus() == 1 && !hasOpenedHolidayMode){
                    // Set before starting the page, so a repeated status update does not start it
                    // again.
                    hasOpenedHolidayMode = true;
                    Intent intent = new Intent(ActivityForGroupList.this, ActivityForHolidayModeHome.class);
                    intent.putExtra("com.daltano.ember.key.KEY_FOR_HOME_DETAIL", hd);
                    intent.putExtra("com.xb.key.KEY_FOR_CLOSE_OTHER_PAGE", true);
                    startActivity(intent);
                }
            }
        });

        //get home detail data
        vm.getHomeDetailResult().observe(this, new Observer<HomeDetail>() {
            @Override
            public void onChanged(HomeDetail homeDetail) {
                // The parameter hides the field, hence the qualified assignment; a null detail
                // leaves the current state untouched.
                if (null == homeDetail) {
                    return;
                }

                ActivityForGroupList.this.homeDetail = homeDetail;
                home = homeDetail.getHomes();
                userAccess = homeDetail.getCurAccess();
                // MQTT is pointed at the home from the new detail so later operations use it.
                TBMqttManager.getInstance().setOperatedHome(home);

                mBinding.tvTitleForZoneList.setText(home.getName());
                // Re-evaluated because the new home may have a different device type or system
                // type.
                setVersionInfo();

                // A full init rather than updateHomeInfo, so the side menu is rebuilt from the new
                // detail.
                sideMenu.init(homeDetail);
            }
        });

        vm.getHomeWeatherResult().observe(this, new Observer<HomeWeather>() {
            @Override
            public void onChanged(HomeWeather w) {
                // A null value is stored too, which hides the weather container.
                weather = w;
                setHomeWeatherInfo(weather);
            }
        });

        vm.getLoadUserAccessResult().observe(this, new Observer<UserAccess>() {
            @Override
            public void onChanged(UserAccess ua) {
                // An empty homeuserid means the response carries only the action: the action is
                // copied onto the stored userAccess, which is then checked instead.
                if (TextUtils.isEmpty(ua.getHomeuserid())){
                    userAccess.setOperatedAction(ua.getOperatedAction());
                    ua = userAccess;
                }

                // For a boost-all request, no boost permission shows a failure state and an error
                // pop; with permission the boost on all zones of this home is cancelled.
                if (ua.getOperatedAction() == OPERATED_BOOST_ALL) { // operate all zones
                    if (!ua.isBoost()) {
                        vm.showLoading(Constant.FAILURE);
                        errorRemindPop.initPopShow(new BasePopView.OperationPopListener(), "",
                                getResources().getString(R.string.no_permission_for_operation));
                        return;
                    } else {
                        vm.cancelBoostAll(home, true, ActivityForGroupList.this.getClass());
                        return;
                    }
                }

                // check user if can operate this zone
                if (!ua.isBoost()) {
                    vm.showLoading(Constant.FAILURE);
                    errorRemindPop.initPopShow(new BasePopView.OperationPopListener(), "",
                            getResources().getString(R.string.no_permission_for_operation));
                    return;
                }
            }
        });

        vm.getGroupListResult().observe(this, new Observer<ArrayList<GroupEntity>>() {
            @Override
            public void onChanged(ArrayList<GroupEntity> groupEntities) {
                // The list is always cleared, so a null or empty result empties the page and the
                // footer hides the mode and boost buttons.
                groupListData.clear();
                if (groupEntities!=null&&!groupEntities.isEmpty()){
                    groupListData.addAll(groupEntities);
                }
                groupListAdapter.notifyDataSetChanged();
                updateFooterView();
            }
        });

        vm.getAddGroupResult().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean success) {
                // The pop is closed only on success; on failure it stays open with the text the
                // user entered.
                if (success){
                    addGroupPop.hideKeyboard(ActivityForGroupList.this);
                    addGroupPop.dismissPop();
                }
            }
        });

        vm.getRenameGroupResult().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean success) {
                // Same as adding: the rename pop stays open unless the rename succeeded.
                if (success){
                    renameGroupPop.hideKeyboard(ActivityForGroupList.this);
                    renameGroupPop.dismissPop();
                }
            }
        });

        vm.getRefreshGroupList().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // A true value triggers a quiet reload using the current detail.
                if (aBoolean){
                    loadHomeDetailInfo(ActivityForGroupList.this.homeDetail, false);
                }
            }
        });
    }

    private void closeDrawer() {
        // Acts only when the end drawer is open; the navigation bar is made transparent again
        // after closing.
        if (mBinding.fdlPageContainerForZoneList.isDrawerOpen(Gravity.END)) {
            mBinding.fdlPageContainerForZoneList.closeDrawer(Gravity.END);
            //when close drawer, make the navigation bar transparent
            StatusNavigationBarUtils.transparentNavigationBar(this);
        }
    }

    private void startHomeListActivity() {
        // Starts the home list without finishing this page; callers decide whether to finish.
        Intent intent = new Intent(this, ActivityForHomeList.class);
        startActivity(intent);
    }

    private void startNoZoneActivity() {
        // Opens the no-net page with the no-zone action and the current home.
        Intent intent = new Intent(this, ActivityForNoNet.class);
        intent.setAction("com.daltano.ember.action.ACTION_FOR_NO_ZONE");
        intent.putExtra("com.daltano.ember.key.KEY_FOR_HOME", home);
        startActivity(intent);
    }

    private void updateBoostBtnText() {
        // The label is chosen by the view model's boost check over groupListData: cancel when it
        // reports active, boost otherwise.
        int resId = vm.isZoneListBoostActive(groupListData) ? R.string.hp_text_for_cancel : R.string.hp_text_for_boost;
        mBinding.tvBoostBtnForZoneHome.setText(resId);
    }

    private void updateFooterView() {
        // Show means the list is empty; in that case the mode and boost buttons and their dividers
        // are hidden, and setVersionInfo then decides the advance button separately.
        boolean show = null == groupListData || groupListData.isEmpty();
        mBinding.vDivider2ForZoneHome.setVisibility(show ? View.GONE : View.VISIBLE);
        mBinding.rlModeBtnForZoneHome.setVisibility(show ? View.GONE : View.VISIBLE);
        mBinding.vDivider3ForZoneHome.setVisibility(show ? View.GONE : View.VISIBLE);
        mBinding.rlBoostBtnForZoneHome.setVisibility(show ? View.GONE : View.VISIBLE);
        setVersionInfo();
    }

    private void setHomeWeatherInfo(HomeWeather weather) {
        // Without weather the whole weather container is hidden.
        if (null == weather) {
            mBinding.llWeatherInfoContainerForZoneList.setVisibility(View.GONE);
            return;
        }
        String iconPath = weather.getIconPath();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP
                && !TextUtils.isEmpty(iconPath) && iconPath.startsWith("https")) {
            iconPath = "http" + iconPath.substring(5);
        }

        Glide.with(getApplicationContext())
                .load(iconPath)
                .into(mBinding.ivWeatherIconForZoneList);
        // The location text comes from home, not from the weather object, so it reflects the last
        // location update.
        mBinding.tvWeatherLocationForZoneList.setText(home.getWeatherlocation());
        // Temperature is shown with the degrees Celsius sign appended.
        mBinding.tvWeatherTemperatureForZoneList.setText(weather.getTemperature() + "\u2103");

        mBinding.llWeatherInfoContainerForZoneList.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The drawer closes only when request 769 returns OK with data; other results are ignored
        // here.
        if (requestCode == 769
                && resultCode == RESULT_OK
                && null != data) {
            closeDrawer();
        }
    }

    /**
     * Shows the offline pop; its sure button opens the FAQ page with the from-device action and
     * the current home.
     */
    public void showOffLineRemind() {
        offLineRemindPop.initPopShow(new BasePopView.OperationPopListener(){
            @Override
            public void onSure(Object... params) {
                super.onSure(params);
                Intent intent = new Intent(ActivityForGroupList.this, ActivityForSideMenuFaqs.class);
                intent.setAction("com.daltano.ember.action.ACTION_FOR_FROM_DEVICE");
                intent.putExtra("com.daltano.ember.key.KEY_FOR_HOME", home);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initListener() {
        // Requires groupListAdapter to exist, so initUi must run before this method.
        mBinding.ivGoBackIconForZoneList.setOnClickListener(this);
        mBinding.tvTitleForZoneList.setOnClickListener(this);
        mBinding.ivSideMenuSwitchForZoneList.setOnClickListener(this);
        mBinding.rlModeBtnForZoneHome.setOnClickListener(this);
        mBinding.rlBoostBtnForZoneHome.setOnClickListener(this);
        mBinding.rlAdvanceBtnForZoneHome.setOnClickListener(this);
        mBinding.llContentContainerForAllZone.setOnClickListener(this);
        groupListAdapter.setOnRvViewInItemClickListener(new BaseRvAdapter.OnRvViewInItemClickListener(){
            @Override
            public void onViewInItemClick(View view, int i) {
                // Tapping a group stores it in IntentListDataManager, which onResume clears again,
                // and opens the zone list with the home detail and weather.
                if(view.getId() == R.id.ll_content_container_for_home_item){
                    Intent intent = new Intent(ActivityForGroupList.this, ActivityForZoneList.class);
                    intent.putExtra("com.daltano.ember.key.KEY_FOR_HOME_DETAIL",homeDetail);
                    intent.putExtra("com.daltano.ember.key.KEY_FOR_HOME_WEATHER",weather);
                    IntentListDataManager.getInstance().setCurrentGroupEntity(groupListData.get(i));
                    skipTo(intent);
                }
            }
        },R.id.ll_content_container_for_home_item);
    }

    @Override
    protected void noNetworkTryAgain() {
        // Either retry tag reloads both the home detail and the weather, before the base class
        // handles the retry.
        if (tryAgainCode == TryAgainTagCode.HOME_DETAIL
                || tryAgainCode == TryAgainTagCode.WEATHER_INFO) {
            loadHomeDetailInfo(homeDetail, true);
            vm.getWeatherInfo(home.getGatewayid());
        }
        super.noNetworkTryAgain();
    }

    private void setVersionInfo(){
        boolean show;
        // Device types 1 and 3 show the advance button unless the system type equals the given
        // string; type 2 always hides it; any other type shows it. For example, type 3 with a
        // different system type shows it, while type 2 hides it. getSysTemType must be non-null
        // for types 1 and 3.
        switch (home.getDeviceType()){
            case 1:
            case 3:
                show=!home.getSysTemType().equals("EMBER-US");
                mBinding.vDivider4ForZoneHome.setVisibility(show ? View.VISIBLE : View.GONE);
                mBinding.rlAdvanceBtnForZoneHome.setVisibility(show ? View.VISIBLE : View.GONE);
                break;
            case 2:
                show = false;
                mBinding.vDivider4ForZoneHome.setVisibility(show ? View.VISIBLE : View.GONE);
                mBinding.rlAdvanceBtnForZoneHome.setVisibility(show ? View.VISIBLE : View.GONE);
                break;
            default:
                show = true;
                mBinding.vDivider4ForZoneHome.setVisibility(show ? View.VISIBLE : View.GONE);
                mBinding.rlAdvanceBtnForZoneHome.setVisibility(show ? View.VISIBLE : View.GONE);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // An open drawer is closed first; a further back press leaves the page.
        if (mBinding.fdlPageContainerForZoneList.isDrawerOpen(Gravity.END)) {
            mBinding.fdlPageContainerForZoneList.closeDrawer(Gravity.END);
            //when close drawer, make the navigation bar transparent
            StatusNavigationBarUtils.transparentNavigationBar(this);
        } else {
            boolean isHomeListActive = false;
            // Scans the managed activity stack; when no home list page is in it, one is started
            // before finishing, so back leads to a home list.
            List<Activity> data = ActivityManager.getManager().getActivityStack();
            for (Activity activity : data) {
                //if the home list page is not in the stack, open it before leaving
                if (activity instanceof ActivityForHomeList) {
                    isHomeListActive = true;
                    break;
                }
            }

            if (!isHomeListActive) {
                startHomeListActivity();
            }

            finish();
        }
    }

    private boolean isPageDestroyed = false;
    @Override
    protected void onDestroy() {
        // The view model observers are removed before the base class tears down.
        isPageDestroyed = true;
        vm.removeObserver();
        super.onDestroy();
    }

    @Override
    protected void clickResponse(View view) {
        if (view == mBinding.ivGoBackIconForZoneList) {
            //go back to pre page
            onBackPressed();
        } else if (view == mBinding.tvTitleForZoneList) {
            // Tapping the title reloads with a null detail and shows loading, and refetches the
            // weather.
            loadHomeDetailInfo(null, true);
            vm.getWeatherInfo(home.getGatewayid());
        } else if (view == mBinding.ivSideMenuSwitchForZoneList) {
            // Opening the drawer selects the first zone when groups exist, restores the navigation
            // bar and quietly refreshes the home detail.
            if (!mBinding.fdlPageContainerForZoneList.isDrawerOpen(Gravity.END)) {
                if (null != groupListData && !groupListData.isEmpty()) {
                    //let the first zone be the selected item
                    sideMenu.setSelectedZoneIndex(0);
                }
                mBinding.fdlPageContainerForZoneList.openDrawer(Gravity.END);
                StatusNavigationBarUtils.restoreNavigationBar(this);
                vm.updateHomeDetailInfo(home.getGatewayid(), false);
            }
        } else if (view == mBinding.rlModeBtnForZoneHome) {
            selectModePop.initPopShow(new BasePopView.OperationPopListener() {
                @Override
                public void onSure(Object... params) {
                    super.onSure(params);
                    // The mode index comes from params[0]; a missing or non-int value falls back
                    // to 3. Empty data stops here after parsing.
                    int position;
                    try {
                        position = (int) params[0];
                    } catch (Exception e) {
                        LogUtil.e(e.getMessage());
                        position = 3;
                    }
                    if (null == groupListData || groupListData.isEmpty()) {
                        return;
                    }

                        // With one group the mode is set directly on its devices; with several the
                        // user picks groups on the multi-choice page.
                        if (groupListData.size() == 1) {
                            ArrayList<Zone> zoneList = groupListData.get(0).getDevices();
                            if (zoneList != null) {
                                vm.setZoneMode(home, zoneList, position, true, ActivityForGroupList.this.getClass());
                            }
                        } else {
                            startMultiChoiceActivityForMode(position);
                        }

                }
            }, home, -1, true);
        } else if (view == mBinding.rlBoostBtnForZoneHome) {

            selectBoostPop.initPopShow(new BasePopView.OperationPopListener() {
                @Override
                public void onSure(Object... params) {
                    super.onSure(params);
                    // The boost hours come from params[0]; a missing or non-float value falls back
                    // to 0.5.
                    float value;
                    try {
                        value = (float) params[0];
                    } catch (Exception e) {
                        LogUtil.e(e.getMessage());
                        value = 0.5f;
                    }
                    if (null == groupListData || groupListData.isEmpty()) {
                        return;
                    }
                    // -1 means cancel boost on all zones; the permission is loaded first, and the
                    // user access observer then performs the cancel.
                    if (value == -1) {
                        vm.loadUserAccess(true, home.getGatewayid(), OPERATED_BOOST_ALL);
                        return;
                    }

                    if (groupListData.size() == 1) {
                        ArrayList<Zone> zoneList = groupListData.get(0).getDevices();
                        if (null != zoneList) {
                            int index = 0;
                            // For device types 2 and 3 offline zones are skipped. Each remaining
                            // zone is boosted 1000 ms after the previous one, because index counts
                            // only scheduled zones. For example, with three zones, the middle one
                            // offline and type 2, calls run at 0 and 1000 ms.
                            for (int i = 0; i < zoneList.size(); i++) {
                                final Zone zone = zoneList.get(i);
                                if((home.getDeviceType()==2 || home.getDeviceType()==3) && !zone.isIsonline()){
                                    continue;
                                }
                                final float finalValue = value;
                                float sh = (float) home.getQuickboosttemperature();
                                // The quick boost temperature is used only within 16 to 28;
                                // outside that it becomes 22, so 30 gives 22 and 16 stays 16.
                                sh = (sh >= 16 && sh <= 28) ? sh : 22;
                                final float shm = sh;
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        vm.openZoneBoost(home, zone, finalValue, shm, true, false, getClass());
                                    }
                                }, index * 1000);
                                index += 1;
                            }

                            // The reload waits 3000 ms after the last slot; in the three-zone
                            // example above it runs at 2 * 1000 + 3000 = 5000 ms.
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    loadHomeDetailInfo(homeDetail, false);
                                }
                            }, index * 1000 + 3000);
                        }
                    } else {
                        startMultiChoiceActivityForBoost(value);
                    }
                }
            }, home, -1, vm.isZoneListBoostActive(groupListData));
        } else if (view == mBinding.rlAdvanceBtnForZoneHome) {
            // With no groups the advance button leads to the no-zone page instead.
            if (null == groupListData || groupListData.isEmpty()) {
                startNoZoneActivity();
                return;
            }

            if (groupListData.size() == 1) {
                ArrayList<Zone> zoneList = groupListData.get(0).getDevices();
                if (null != zoneList) {
                    // Zones already in advance are skipped; the rest are opened one after another
                    // without delay, unlike boost.
                    for (int i = 0; i < zoneList.size(); i++) {
                        if (zoneList.get(i).isIsadvanceactive()) {
                            continue;
                        }
                        vm.openAdvanceMode(home, zoneList.get(i), getClass());
                    }
                }
            } else {
                startMultiChoiceActivityForAdvance();
            }
        }else if(view == mBinding.llContentContainerForAllZone){
            // Opens the zone list for all zones of the home rather than for one group.
            Intent intent = new Intent(this, ActivityForZoneList.class);
            intent.putExtra("com.daltano.ember.key.KEY_FOR_HOME_DETAIL",homeDetail);
            intent.putExtra("com.daltano.ember.key.KEY_FOR_ALL_ZONE_LIST",true);
            startActivity(intent);
        }

    }

    private void startMultiChoiceActivityForMode(int position) {
        Intent intent = new Intent(this, ActivityForGroupListMultiChoice.class);
        // The multi-choice page reads 0 as mode, 1 as boost and 2 as advance, and gets the chosen
        // mode position with it.
        intent.putExtra("com.daltano.ember.key.KEY_FOR_MULTI_BOOST_OR_MODE", 0);
        intent.putExtra("com.daltano.ember.key.KEY_FOR_MULTI_ZONE_MODE_POSITION", position);
        intent.putExtra("com.daltano.ember.key.KEY_FOR_HOME_DETAIL", homeDetail);
        startActivity(intent);
    }

    private void startMultiChoiceActivityForAdvance() {
        Intent intent = new Intent(this, ActivityForGroupListMultiChoice.class);
        // Advance needs no extra value, only the action code and the home detail.
        intent.putExtra("com.daltano.ember.key.KEY_FOR_MULTI_BOOST_OR_MODE", 2);
        intent.putExtra("com.daltano.ember.key.KEY_FOR_HOME_DETAIL", homeDetail);
        startActivity(intent);
    }

    private void startMultiChoiceActivityForBoost(float hours) {
        Intent intent = new Intent(this, ActivityForGroupListMultiChoice.class);
        // Passes the chosen boost hours along with the action code 1.
        intent.putExtra("com.daltano.ember.key.KEY_FOR_MULTI_BOOST_OR_MODE", 1);
        intent.putExtra("com.daltano.ember.key.KEY_FOR_MULTI_ZONE_BOOST_HOUR", hours);
        intent.putExtra("com.daltano.ember.key.KEY_FOR_HOME_DETAIL", homeDetail);
        startActivity(intent);
    }


    @Override
    public void onDelete(int position) {
        // Deletes by the group id at that position; the list is refreshed through the view model
        // results, not edited here.
        vm.removeGroup(home,groupListData.get(position).getGroupId(),getClass());
    }

    @Override
    public void onRename(int position) {
        renamePosition=position;
        // The pop is prefilled with the group's current name; an empty or non-string result shows
        // a toast and renames nothing.
        renameGroupPop.initPopShow(new BasePopView.OperationPopListener(){
            @Override
            public void onSure(Object... params) {
                super.onSure(params);
                String name ="";
                try {
                    name = (String) params[0];
                }catch (Exception e){
                    LogUtil.e(e.getMessage());
                }
                if (TextUtils.isEmpty(name)){
                    Toast.makeText(ActivityForGroupList.this, R.string.gl_group_name_empty, Toast.LENGTH_SHORT).show();
                }else {
                    vm.renameGroup(home,groupListData.get(renamePosition).getGroupId(),name,getClass());
                }
            }
        }, getString(R.string.gl_group_rename_title), getString(R.string.gl_group_rename_content), getString(R.string.gl_group_rename_confirm), groupListData.get(renamePosition).getName());
    }

    @Override
    public void onAdd() {
        // The create pop opens with only a title; an empty name shows a toast, otherwise the group
        // is added to this home.
        addGroupPop.initPopShow(new BasePopView.OperationPopListener(){
            @Override
            public void onSure(Object... params) {
                super.onSure(params);
                String name = "";
                try {
                    name = (String) params[0];
                }catch (Exception e){
                    LogUtil.e(e.getMessage());
                }
                if(TextUtils.isEmpty(name)){
                    Toast.makeText(ActivityForGroupList.this, R.string.gl_group_name_empty, Toast.LENGTH_SHORT).show();
                }else {
                    vm.addGroup(home,name,getClass());
                }
            }
        }, getString(R.string.gl_create_title),"","","");
    }

    /**
     * Message 2 resets the selected position, drops every pending message and callback, and
     * finishes the page.
     */
    private Handler waitHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    break;
                case 2:
                    selectedPosition = 0;
                    waitHandler.removeCallbacksAndMessages(null);
                    finish();
                    break;
            }
        }
    };


}
