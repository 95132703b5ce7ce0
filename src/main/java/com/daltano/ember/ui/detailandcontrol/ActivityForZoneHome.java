/*
 * Runs one screen per home that shows each zone's page in a swipeable pager. The screen also holds
 * mode, boost and advance buttons for the zone on screen, an end-side drawer menu, a title and a
 * weather strip. Setup reads the home, its detail, the zone list and the weather from the
 * launching intent and the shared list manager, and asks the view model for whatever is missing.
 * The zone pages are built once, when the home detail and a non-empty zone list are both at hand.
 * Later results from the view models are copied into the local home, detail and zone objects and
 * pushed down to every page. A background thread ticks once a second into a main-thread handler.
 * That handler sends a pending target temperature after a short pause, and for device type 1 it
 * reloads the zone list every 20 seconds while the screen is visible.
 */
package com.daltano.ember.ui.detailandcontrol;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.daltano.ember.R;
import com.daltano.ember.commom.base.BaseActivity;
import com.daltano.ember.commom.base.BasePopView;
import com.daltano.ember.commom.imllistener.CommonOnPageChangeListener;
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
import com.daltano.ember.databinding.ActivityForZoneHomeBinding;
import com.daltano.ember.pop.PopForCancelBoost;
import com.daltano.ember.pop.PopForSelectMode;
import com.daltano.ember.viewmodel.GroupListViewModel;

import java.util.ArrayList;
import java.util.List;

public class ActivityForZoneHome extends BaseActivity<GroupListViewModel, ActivityForZoneHomeBinding> {

    /**
     * Drawer content; it reports back through live data observed in subscribeEvents and is
     * refreshed with updateHomeInfo whenever the home detail changes.
     */
    private SideMenu sideMenu;

    /**
     * Index of the zone on screen, shared by zoneList, zoneFragmentList and the pager;
     * judgeZoneListIsValid clamps it to the last index.
     */
    private int selectedPosition = 0;
    /**
     * One page per zone, in zoneList order, filled only once by createZoneHomeFragments; later
     * data reaches the pages through updateZoneInfo and updateHomeInfo.
     */
    private List<FragmentForZoneHome> zoneFragmentList = new ArrayList<>();

    private PopForSelectMode selectModePop;

    /**
     * Operation codes sent with loadUserAccess and read back from getOperatedAction in
     * dealWithUserPermission, so the permission result knows which action to carry out.
     */
    private final int OPERATED_BOOST_SINGLE = 1;
    private final int OPERATED_BOOST_ALL = 2;
    private final int OPERATED_ADVANCE = 3;
    private PopForCancelBoost cancelBoostPop;

    /**
     * Set the first time holiday status 1 is seen, so the holiday page is opened at most once per
     * instance of this screen.
     */
    private boolean hasOpenedHolidayMode = false;

    /**
     * Target temperature waiting to be sent for the zone at changeTempZoneIndex.
     */
    private double willSetTargetTem = 0;

    /**
     * Milliseconds since the last zone list load, grown by TimerThread in steps of 1000 and reset
     * after each refresh.
     */
    protected int loadZoneWaitTime = 0;
    /**
     * -1 means no temperature change is pending for any zone.
     */
    private int changeTempZoneIndex = -1;
    /**
     * Milliseconds since the last setChangeTempInfo call; the handler sends the change once this
     * reaches 2000.
     */
    protected int changeTempWaitTime = 0;
    /**
     * True between setChangeTempInfo and the moment the change is sent or dropped; passed to the
     * pages on every update.
     */
    private boolean isWaitToChangeTemp = false;
    private TimerThread timerThread;
    /**
     * Gates the periodic reload: cleared when a reload is requested and set again when a zone list
     * arrives, so only one reload is in flight at a time.
     */
    private boolean loadZoneHasFinished = false;
    /**
     * Volatile because TimerThread reads it in its loop while onDestroy writes it on the main
     * thread.
     */
    private volatile boolean isPageDestroyed = false;
    /**
     * Lets onResume build the pages only on the first resume; later builds go through
     * dealWithZoneListRefresh.
     */
    private boolean isPageCreated = true;
    /**
     * True from onResume until onStop; the periodic zone reload runs only while it is true.
     */
    private boolean isVisibleToUser = false;
    private UserAccess userAccess;
    HomeDetail homeDetail;
    Home home;
    private GroupEntity groupEntity;
    private ArrayList<Zone> zoneList;
    private HomeWeather weather;

    @Override
    protected void initData() {
        // At least one of the home or home-detail extras must be present, since home is
        // dereferenced below without a null check.
        super.initData();
        setDarkStatusBar(false);
        home = getIntent().getParcelableExtra("com.daltano.ember.key.KEY_FOR_HOME");
        homeDetail = getIntent().getParcelableExtra("com.daltano.ember.key.KEY_FOR_HOME_DETAIL");
        groupEntity = IntentListDataManager.getInstance().getCurrentGroupEntity();
        // With a current group, the group's zone list is used; otherwise the whole home's zone
        // list is used.
        zoneList = groupEntity != null ? IntentListDataManager.getInstance().getGroupZoneList() : IntentListDataManager.getInstance().getZoneList();
        weather = getIntent().getParcelableExtra("com.daltano.ember.key.KEY_FOR_HOME_WEATHER");
        // The home held inside the detail takes over from the separate home extra.
        if (homeDetail != null) {
            home = homeDetail.getHomes();
            userAccess = homeDetail.getCurAccess();
        }
        // Marks this home as the one being operated on for the shared MQTT manager.
        TBMqttManager.getInstance().setOperatedHome(home);
        SpUtils.setUserLastGatewayId(home.getGatewayid());
        // Falls back to the first zone when the caller passes no position.
        selectedPosition = getIntent().getIntExtra("com.daltano.ember.key.KEY_FOR_SELECT_ZONE_POSITION", 0);
        selectModePop = new PopForSelectMode(this);
        cancelBoostPop = new PopForCancelBoost(this);

        // Any missing piece triggers a full reload; the results arrive through the observers
        // registered in subscribeEvents.
        if (homeDetail == null || zoneList == null || zoneList.isEmpty()) {
            vm.loadHomeDetailInfoForZoneList(groupEntity, homeDetail, home.getGatewayid(), getClass());
        }

        if (weather == null) {
            vm.getWeatherInfo(home.getGatewayid());
        }
        // Needs the drawer's container view from the binding, so it is created before initUi calls
        // sideMenu.init.
        sideMenu = new SideMenu(this, mBinding.sideMenuLayout.clContainerForSideMenu);
        // For device type 1, a zone list that is already present counts as a finished load, so the
        // 20-second reload countdown starts at once.
        if (home.getDeviceType() == 1) {
            if (zoneList != null && zoneList.size() > 0) {
                loadZoneHasFinished = true;
                loadZoneWaitTime = 0;
            }
        }
        // Started here and stopped only through isPageDestroyed in onDestroy.
        timerThread = new TimerThread();
        timerThread.start();
        vm.addObserver();
    }

    @Override
    protected void initUi() {
        super.initUi();
        setToolBarShow(false);
        // The title stays empty without a home detail; the home-detail observer fills it in when
        // the detail arrives.
        String title = homeDetail == null ? "" : home.getName();
        mBinding.tvTitleForZoneHome.setText(title);
        // Leaves 90dp of the screen width for the icons beside the title.
        mBinding.tvTitleForZoneHome.setMaxWidth(DensityUtil.getScreenWidth(this) - DensityUtil.dip2px(this, 90));
        // Sizes the placeholder view to the status bar height, so the content starts below the
        // status bar.
        mBinding.vStatusBarPlaceHolderForZoneHome.getLayoutParams().height = AppUtils.getStatusHeight(this);
        setVersionInfo();
        if (homeDetail != null) {
            sideMenu.init(homeDetail);
        }
        // A null weather hides the weather strip until getHomeWeatherResult delivers a value.
        setHomeWeatherInfo(weather);
    }

    /**
     * 创建各个区域的主页
     */
    private synchronized void createZoneHomeFragments() {
        // Makes the build run only once; repeated zone list results update the existing pages
        // instead of adding new ones.
        if (zoneFragmentList.size() > 0) return;
        int size = zoneList.size();
        for (int i = 0; i < size; i++) {
            // Each page gets its zone index, and the shared home detail and group.
            zoneFragmentList.add(FragmentForZoneHome.newInstance(homeDetail, i, groupEntity));
        }
        // The pager and indicator are set up only after the pages exist, because the adapter reads
        // zoneFragmentList.
        initViewPagerRelated();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isVisibleToUser = true;
        // Builds the pages on the first resume only when the data is already complete; otherwise
        // they are built when a zone list arrives.
        if (isPageCreated && homeDetail != null && zoneList != null && !zoneList.isEmpty()) {
            isPageCreated = false;
            createZoneHomeFragments();
        }
    }

    private void setVersionInfo() {
        // The advance button is hidden for device type 2, and for types 1 and 3 when the system
        // type is "EMBER-US"; every other type keeps it visible.
        boolean showAdvance = true;
        int deviceType = home.getDeviceType();

        switch (deviceType) {
            case 1:
            case 3: {
                showAdvance = !home.getSysTemType().equals("EMBER-US");
                break;
            }
            case 2: {
                showAdvance = false;
                break;
            }
        }
        // The divider is hidden and shown together with the advance button.
        mBinding.vDivider4ForZoneHome.setVisibility(showAdvance ? View.VISIBLE : View.GONE);
        mBinding.rlAdvanceBtnForZoneHome.setVisibility(showAdvance ? View.VISIBLE : View.GONE);
    }

    private void initViewPagerRelated() {
        // With no zones there is nothing to page through, so the pager is left without an adapter.
        if (!judgeZoneListIsValid()) return;
        // Disables the arrow that would move past the first or the last page at the starting
        // position.
        if (selectedPosition == 0) {
            mBinding.ivPreviousIconForZoneHome.setEnabled(false);
        } else if (selectedPosition == zoneList.size() - 1) {
            mBinding.ivNextIconForZoneHome.setEnabled(false);
        }
        // Arrows are shown only above 6 zones, the number of dots the indicator can hold; for
        // example, 7 zones show the arrows and 6 do not.
        boolean zoneCountMoreThanMax = zoneList.size() > 6; //区域过多时显示左右切换按钮
        mBinding.ivPreviousIconForZoneHome.setVisibility(zoneCountMoreThanMax ? View.VISIBLE : View.GONE);
        mBinding.ivNextIconForZoneHome.setVisibility(zoneCountMoreThanMax ? View.VISIBLE : View.GONE);
        createIndicator();
        mBinding.vpContainerForZoneHome.setAdapter(new ZoneHomeFragmentAdapter(getSupportFragmentManager()));
        // The drawer is locked closed against swipes, so it opens only through the side-menu
        // button.
        mBinding.fdlPageContainerForZoneHome.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        if (judgeZoneListIsValid()) {
            // Keeps every zone page alive, so updates pushed to the pages reach all of them, not
            // only those near the current one.
            mBinding.vpContainerForZoneHome.setOffscreenPageLimit(zoneList.size());
            mBinding.vpContainerForZoneHome.setCurrentItem(selectedPosition);
            // The indicator has at most 6 dots with ids 0 to 5, so any later zone lights the last
            // dot; for example, position 8 checks dot 5.
            int tempPosition = selectedPosition > 5 ? 5 : selectedPosition;
            mBinding.rgPageIndicatorForZoneHome.check(tempPosition);
        }
        // Sets the button labels for the zone at selectedPosition.
        initViews();
    }

    private void initViews() {
        if (!judgeZoneListIsValid()) return;
        // selectedPosition was already clamped by judgeZoneListIsValid, so the lookup stays inside
        // the list.
        Zone currentZone = zoneList.get(selectedPosition);
        // When advance or boost is active, its button reads cancel instead of starting the action.
        mBinding.tvAdvanceBtnForZoneHome.setText(currentZone.isIsadvanceactive() ? R.string.hp_text_for_cancel : R.string.hp_text_for_advance);
        mBinding.tvBoostBtnForZoneHome.setText(!currentZone.isIsboostactive() ? R.string.hp_text_for_boost : R.string.hp_text_for_cancel);
        // Which mode numbers count as a monitored state depends on the system type, as the
        // branches below show.
        int mode = currentZone.getMode();
        //监控zone状态
        boolean monitorState = false;
        if (home.getSysTemType().equals("EMBER-PS2") || home.getSysTemType().equals("EMBER-US")) {
            monitorState = mode == 10 || mode == 4;
        } else {
            monitorState = mode == 2 || mode == 3;
        }
        // The selected state of the advance label marks those monitored modes.
        mBinding.tvAdvanceBtnForZoneHome.setSelected(monitorState);
    }

    /**
     * 获取当前选中的区域
     *
     * @return 当前选中的区域
     */
    public Zone getCurrentSelectedZone() {
        // Returns null when the list is missing or the position is beyond its end, so callers must
        // check for null.
        if (zoneList != null && zoneList.size() > selectedPosition) {
            return zoneList.get(selectedPosition);
        }
        return null;
    }

    /**
     * 判断区域数据是否有效
     *
     * @return 当区域为空时，返回false，否则数据有效，返回true
     */
    private boolean judgeZoneListIsValid() {
        // An empty list counts as invalid, so callers return early.
        if (zoneList == null || zoneList.isEmpty()) {
            return false;
        }
        // Side effect: an out-of-range position is pulled back to the last zone; for example, 3
        // zones and position 5 give position 2.
        if (selectedPosition >= zoneList.size()) {
            selectedPosition = zoneList.size() - 1;
        }
        return true;
    }

    /**
     * 底部指示器
     */
    private void createIndicator() {
        // Only called after the zone list was checked as non-empty.
        int zoneSize = zoneList.size();
        // A single zone gets no dots at all.
        if (zoneSize <= 1) return;
        // At most 6 dots are drawn, matching the cap applied when a dot is checked.
        zoneSize = zoneSize > 6 ? 6 : zoneSize;
        int mBottomViewSize = getResources().getDimensionPixelSize(R.dimen.dp7);
        int mBottomDivWidth = getResources().getDimensionPixelOffset(R.dimen.dp12);
        // Clears earlier dots so the group holds only the current set.
        mBinding.rgPageIndicatorForZoneHome.removeAllViews();
        for (int i = 0; i < zoneSize; i++) {
            RadioButton radioButton = new RadioButton(this);
            // Disabled so the dots only show the page and cannot be tapped.
            radioButton.setEnabled(false);
            radioButton.setHeight(mBottomViewSize);
            radioButton.setWidth(mBottomViewSize);
            // The dot's id equals its index, which is what check(position) in the page listener
            // relies on.
            radioButton.setId(i);
            // An empty StateListDrawable removes the radio circle, leaving only the selector
            // background as the dot.
            radioButton.setButtonDrawable(new StateListDrawable());
            radioButton.setBackgroundResource(R.drawable.selector_for_page_indicator_white);
            mBinding.rgPageIndicatorForZoneHome.addView(radioButton);
            // A spacer view goes between dots, but not after the last one.
            if (i < zoneSize - 1) {
                TextView space = new TextView(this);
                space.setHeight(mBottomDivWidth);
                space.setWidth(mBottomDivWidth);
                mBinding.rgPageIndicatorForZoneHome.addView(space);
            }
        }
    }

    /**
     * 切换区域
     *
     * @param isNext true：下一个，false：上一个
     */
    private void changeZone(boolean isNext) {
        // Counts pages rather than zones, since the pager pages through zoneFragmentList.
        int zoneSize = zoneFragmentList.size();
        // Works from the pager's own current item, not from selectedPosition.
        int curItem = mBinding.vpContainerForZoneHome.getCurrentItem();
        // Moving one way always re-enables the arrow for the other way, and disables its own arrow
        // on reaching the end.
        if (isNext) {
            mBinding.ivPreviousIconForZoneHome.setEnabled(true);
            curItem++;
            if (curItem >= zoneSize - 1) {
                mBinding.ivNextIconForZoneHome.setEnabled(false);
            }
        } else {
            mBinding.ivNextIconForZoneHome.setEnabled(true);
            curItem--;
            if (curItem <= 0) {
                mBinding.ivPreviousIconForZoneHome.setEnabled(false);
            }
        }
        // Scrolls smoothly; the page listener then updates selectedPosition through
        // whenChangeZone.
        mBinding.vpContainerForZoneHome.setCurrentItem(curItem, true);
    }

    @Override
    protected void subscribeEvents() {
        // The drawer's back action only closes the drawer.
        sideMenu.getGoBack().observe(this, new Observer<View>() {
            @Override
            public void onChanged(View view) {
                closeDrawer();
            }
        });
        // A true value asks the view model to refresh the home detail with its true flag set.
        sideMenu.getRefreshSideMenu().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean != null && aBoolean) {
                    vm.updateHomeDetailInfo(home.getGatewayid(), true);
                }
            }
        });
        // Loading states from the drawer are shown through the view model.
        sideMenu.getLoadingShow().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer loadType) {
                vm.showLoading(loadType);
            }
        });
        // Registers a chain of observers on the shared GlobalViewModel, tagged with this class;
        // each one returns early when the activity is no longer live.
        GlobalViewModel.getInstance().setTag(getClass()).getResetHomeNameResult(new Observer<Home>() {
            @Override
            public void onChanged(Home aHome) {
                // A rename updates the title, the local home, the copy inside the detail, the
                // drawer and every page.
                if (aHome == null || !activityIsLive) return;
                String homeName = aHome.getName();
                setTitle(homeName);
                home.setName(homeName);
                mBinding.tvTitleForZoneHome.setText(homeName);
                if (homeDetail != null) {
                    homeDetail.getHomes().setName(homeName);
                    sideMenu.updateHomeInfo(homeDetail);
                }
                if (zoneFragmentList != null && !zoneFragmentList.isEmpty()) {
                    for (FragmentForZoneHome zoneFragment : zoneFragmentList) {
                        zoneFragment.updateHomeInfo(home, isWaitToChangeTemp);
                    }
                }
            }
        }).getWeatherLocationResult(new Observer<String>() {
            @Override
            public void onChanged(String weatherLocation) {
                // A new weather location is stored in both home objects, then the weather is
                // fetched again for it.
                if (!TextUtils.isEmpty(weatherLocation) && activityIsLive) {
                    home.setWeatherlocation(weatherLocation);
                    if (homeDetail != null) {
                        homeDetail.getHomes().setWeatherlocation(weatherLocation);
                        sideMenu.updateHomeInfo(homeDetail);
                    }
                    vm.getWeatherInfo(home.getGatewayid());
                }
            }
        }).getZoneListResult(new Observer<ArrayList<Zone>>() {
            @Override
            public void onChanged(ArrayList<Zone> zones) {
                // Without a group, the result replaces the zone list directly.
                if (!activityIsLive || zones == null) return;
                if (groupEntity == null) {
                    dealWithZoneListRefresh(zones);
                } else if (!zones.isEmpty() && !zoneList.isEmpty()) {
                    for (int i = 0; i < zoneList.size(); i++) {
                        for (int j = 0; j < zones.size(); j++) {
                            if (zones.get(j).getZoneid().equals(zoneList.get(i).getZoneid())) {
                                zoneList.set(i, zones.get(j));
                            }
                        }
                    }
                    // A fresh copy of the merged list is stored in the manager as the group's zone
                    // list and then refreshed on screen.
                    ArrayList<Zone> newZones = new ArrayList<>();
                    newZones.addAll(zoneList);
                    IntentListDataManager.getInstance().setGroupZoneList(newZones);
                    dealWithZoneListRefresh(newZones);
                }
                // The drawer is updated even when the group merge was skipped because a list was
                // empty.
                sideMenu.updateHomeInfo(homeDetail);
            }
        }).getGroupZoneListResult(new Observer<ArrayList<Zone>>() {
            @Override
            public void onChanged(ArrayList<Zone> zones) {
                // Group zone lists matter only when this screen shows a group.
                if (groupEntity != null && activityIsLive) {
                    dealWithZoneListRefresh(zones);
                }
            }
        }).getGroupZonesSwitchResult(new Observer<Home>() {
            @Override
            public void onChanged(Home aHome) {
                // A change to the group switch updates both home objects and the drawer, then
                // leaves for the home list.
                if (!activityIsLive) return;
                if (homeDetail != null) {
                    if (aHome != null) {
                        homeDetail.getHomes().setGroupSwitch(aHome.getGroupSwitch());
                        home.setGroupSwitch(aHome.getGroupSwitch());
                        Log.e("ActivityForZoneList", "ActivityForZoneList getGroupSwitch: " + aHome.getGroupSwitch());
                    }
                    sideMenu.updateHomeInfo(homeDetail);
                }
                // The loading indicator stays up for one second before the home list page is
                // started.
                showLoading();
                closeDrawer();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading(Constant.DISMISS);
                        Intent intent = new Intent(ActivityForZoneHome.this, ActivityForHomeList.class);
                        startActivity(intent);
                    }
                }, 1000);
            }
        }).getUpdateNotificationResult(new Observer<Setting>() {
            @Override
            public void onChanged(Setting setting) {
                // Only the two notification flags are copied from the result into the settings of
                // the current detail.
                if (setting == null || !activityIsLive || homeDetail == null) {
                    return;
                }
                homeDetail.getSettings().setNewuserhasjoinedhome(setting.getNewuserhasjoinedhome());
                homeDetail.getSettings().setZonescheduleupdated(setting.getZonescheduleupdated());
                sideMenu.updateHomeInfo(homeDetail);
            }
        }).getEcoMonitorSwitchResult(new Observer<Home>() {
            @Override
            public void onChanged(Home aHome) {
                // The eco switch is stored in the detail's home and shown in the drawer; the pages
                // are not updated.
                if (aHome == null || !activityIsLive || homeDetail == null) {
                    return;
                }
                homeDetail.getHomes().setEcoSwitch(aHome.getEcoSwitch());
                sideMenu.updateHomeInfo(homeDetail);
            }
        }).getZoneRenameResult(new Observer<List<ZoneName>>() {
            @Override
            public void onChanged(List<ZoneName> zoneNames) {
                // Zones are matched by id; a name with no matching zone is ignored, and the first
                // match stops the inner search.
                if (zoneNames == null || zoneNames.isEmpty() || !activityIsLive) return;
                for (ZoneName zoneName : zoneNames) {
                    for (Zone zone : zoneList) {
                        if (zoneName.getZoneid().equals(zone.getZoneid())) {
                            zone.setName(zoneName.getName());
                            break;
                        }
                    }
                }
                // Every page gets the renamed list, not only the one on screen.
                for (FragmentForZoneHome zoneFragment : zoneFragmentList) {
                    zoneFragment.updateZoneInfo(zoneList, isWaitToChangeTemp);
                }
            }
        }).getSwitchFrostResult(new Observer<Home>() {
            @Override
            public void onChanged(Home mHome) {
                // Frost protection is stored in both home objects and pushed to every page; the
                // drawer is updated even when the result is null.
                if (homeDetail == null || !activityIsLive) return;
                if (mHome != null) {
                    homeDetail.getHomes().setFrostprotectionenabled(mHome.isFrostprotectionenabled());
                    home.setFrostprotectionenabled(mHome.isFrostprotectionenabled());
                    if (zoneFragmentList != null && !zoneFragmentList.isEmpty()) {
                        for (FragmentForZoneHome zoneFragment : zoneFragmentList) {
                            zoneFragment.updateHomeInfo(home, isWaitToChangeTemp);
                        }
                    }
                }
                sideMenu.updateHomeInfo(homeDetail);
            }
        }).getQuickBoostTemResult(new Observer<Home>() {
            @Override
            public void onChanged(Home mHome) {
                // The quick boost temperature follows the same path as frost protection.
                if (homeDetail == null || !activityIsLive) return;
                if (mHome != null) {
                    homeDetail.getHomes().setQuickboosttemperature(mHome.getQuickboosttemperature());
                    home.setQuickboosttemperature(mHome.getQuickboosttemperature());
                    if (zoneFragmentList != null && !zoneFragmentList.isEmpty()) {
                        for (FragmentForZoneHome zoneFragment : zoneFragmentList) {
                            zoneFragment.updateHomeInfo(home, isWaitToChangeTemp);
                        }
                    }
                }
                sideMenu.updateHomeInfo(homeDetail);
            }
        }).getHolidayStatusResult(new Observer<HomeDetail>() {
            @Override
            public void onChanged(HomeDetail mHomeDetail) {
                // A null result is ignored; otherwise the holiday handler may switch pages.
                if (mHomeDetail == null || !activityIsLive) return;
                dealWithHolidayStatusChanged(mHomeDetail);
            }
        });

        // A new home detail replaces the detail, home, access and operated home, and re-runs the
        // title, advance button and drawer setup.
        vm.getHomeDetailResult().observe(this, new Observer<HomeDetail>() {
            @Override
            public void onChanged(HomeDetail homeDetail) {
                if (homeDetail == null) return;
                // Qualified with the outer class because the observer's parameter hides the
                // homeDetail field.
                ActivityForZoneHome.this.homeDetail = homeDetail;
                home = homeDetail.getHomes();
                userAccess = homeDetail.getCurAccess();
                TBMqttManager.getInstance().setOperatedHome(home);
                mBinding.tvTitleForZoneHome.setText(home.getName());
                setVersionInfo();
                // The zone pages are not rebuilt here; they are built only from a zone list.
                sideMenu.init(homeDetail);
            }
        });

        // A null weather hides the weather strip.
        vm.getHomeWeatherResult().observe(this, new Observer<HomeWeather>() {
            @Override
            public void onChanged(HomeWeather homeWeather) {
                weather = homeWeather;
                setHomeWeatherInfo(weather);
            }
        });

        // Answers a loadUserAccess request made from a button tap in clickResponse.
        vm.getLoadUserAccessResult().observe(this, new Observer<UserAccess>() {
            @Override
            public void onChanged(UserAccess userAccess) {
                dealWithUserPermission(userAccess);
            }
        });
    }

    /**
     * 判断Zone列表是否有更新
     */
    private boolean zoneListHasChanged(ArrayList<Zone> newZones) {
        // Compares against the last list the manager stored for either the group or the whole
        // home.
        List<Zone> zones = groupEntity != null ? IntentListDataManager.getInstance().getLastGroupZoneList() : IntentListDataManager.getInstance().getLastZoneList();
        boolean hasDelete = false;
        // Reports only deletions: true when some zone in the last list has no id match in the new
        // list. Added or reordered zones give false; for example, last A,B and new A,B,C give
        // false, while new A alone gives true.
        for (Zone zone : zones) {
            boolean hasFound = false;
            for (Zone newZone : newZones) {
                if (zone.getZoneid().equals(newZone.getZoneid())) {
                    hasFound = true;
                    break;
                }
            }
            if (!hasFound) {
                hasDelete = true;
                break;
            }
        }
        return hasDelete;
    }

    /**
     * 处理区域列表刷新问题
     *
     * @param zones 区域列表数据
     */
    private void dealWithZoneListRefresh(ArrayList<Zone> zones) {
        // An empty list means there are no zones left to show, so the screen goes back to the zone
        // list and closes the other pages.
        if (zones == null || zones.isEmpty()) {
            goBackToZoneList(true); //回到区域列表界面
        } else {
            zoneList = zones;
            // The first list to arrive builds the pages; later lists update them.
            if (zoneFragmentList.size() <= 0) {
                createZoneHomeFragments(); //创建各个区域的主页
            } else {
                // A deleted zone would leave a page without data, so the screen goes back to the
                // zone list instead.
                if (zoneListHasChanged(zones)) {
                    goBackToZoneList(true); //回到区域列表界面
                } else {
                    // The existing pages get the new list and the pending-temperature flag, then
                    // the buttons are refreshed for the current zone.
                    for (FragmentForZoneHome zoneFragment : zoneFragmentList) {
                        zoneFragment.updateZoneInfo(zoneList, isWaitToChangeTemp);
                    }
                    initViews();
                }
            }
        }
        // For device type 1, any arriving list, even an empty one, restarts the 20-second reload
        // countdown.
        if (home.getDeviceType() == 1) {
            loadZoneHasFinished = true;
            loadZoneWaitTime = 0;
        }
    }

    /**
     * 处理 度假模式状态变化
     *
     * @param detail 返回的HomeDetail数据
     */
    private void dealWithHolidayStatusChanged(HomeDetail detail) {
        // A detail without a home opens the off-line page; this screen stays open.
        if (detail.getHomes() == null) {
            Intent intent = new Intent(this, ActivityForNoNet.class);
            intent.setAction("com.daltano.ember.action.ACTION_FOR_HOME_OFF_LINE");
            intent.putExtra("com.daltano.ember.key.KEY_FOR_HOME", home);
            startActivity(intent);
        } else {
            // The new detail replaces the local detail, home, access and operated home.
            homeDetail = detail;
            sideMenu.updateHomeInfo(detail);
            home = homeDetail.getHomes();
            userAccess = homeDetail.getCurAccess();
            TBMqttManager.getInstance().setOperatedHome(home);
            if (home.getHolidayStatus() == 1 && !hasOpenedHolidayMode) {
                // The flag is set before the stack check, so when a zone list already exists the
                // holiday page is skipped and is not tried again later.
                hasOpenedHolidayMode = true;
                // Leaves the opening of the holiday page to the existing zone list activity.
                for (Activity activity : ActivityManager.getManager().getActivityStack()) {
                    if (activity instanceof ActivityForZoneList) {
                        return; //已经存在区域列表，直接返回，不开启
                    }
                }
                // Asks the holiday page to close the other pages, passing the new detail.
                Intent intent = new Intent(this, ActivityForHolidayModeHome.class);
                intent.putExtra("com.daltano.ember.key.KEY_FOR_HOME_DETAIL", detail);
                intent.putExtra("com.xb.key.KEY_FOR_CLOSE_OTHER_PAGE", true);
                startActivity(intent);
            }
        }
    }

    /**
     * 处理用户权限操作问题
     *
     * @param mUserAccess 权限原数据
     */
    private void dealWithUserPermission(UserAccess mUserAccess) {
        // An empty home user id means the load gave no access data, so the action code is moved
        // onto the access object already held and that object is used; userAccess must be non-null
        // here.
        if (TextUtils.isEmpty(mUserAccess.getHomeuserid())) { //未获取到用户权限时使用原有权限
            userAccess.setOperatedAction(mUserAccess.getOperatedAction());
            mUserAccess = userAccess;
        }
        // The action code decides which operation runs; an unknown code does nothing.
        switch (mUserAccess.getOperatedAction()) {
            case OPERATED_BOOST_SINGLE: {
                // All three actions, advance included, are checked against the boost permission.
                if (mUserAccess.isBoost()) {
                    vm.cancelBoostSingle(home, zoneList.get(selectedPosition), getClass());
                } else {
                    // Without permission, the loading state shows failure and a no-permission
                    // message is displayed.
                    vm.showLoading(Constant.FAILURE);
                    errorRemindPop.initPopShow(new BasePopView.OperationPopListener(), "", getResources().getString(R.string.no_permission_for_operation));
                }
                break;
            }
            case OPERATED_BOOST_ALL: {
                if (mUserAccess.isBoost()) {
                    vm.cancelBoostAll(home, false, getClass());
                } else {
                    vm.showLoading(Constant.FAILURE);
                    errorRemindPop.initPopShow(new BasePopView.OperationPopListener(), "", getResources().getString(R.string.no_permission_for_operation));
                }
                break;
            }
            case OPERATED_ADVANCE: {
                // Advance toggles: an active advance is cancelled, an inactive one is opened.
                if (mUserAccess.isBoost()) {
                    Zone zone = zoneList.get(selectedPosition);
                    if (zone.isIsadvanceactive()) {
                        vm.cancelAdvanceMode(home, zone, getClass());
                    } else {
                        vm.openAdvanceMode(home, zone, getClass());
                    }
                } else {
                    vm.showLoading(Constant.FAILURE);
                    errorRemindPop.initPopShow(new BasePopView.OperationPopListener(), "", getResources().getString(R.string.no_permission_for_operation));
                }
                break;
            }
        }
    }

    /**
     * 设置当前屋位置天气信息
     *
     * @param mWeather 天气原数据
     */
    private void setHomeWeatherInfo(HomeWeather mWeather) {
        // No weather hides the whole strip.
        if (mWeather == null) {
            mBinding.llWeatherInfoContainerForZoneHome.setVisibility(View.GONE);
        } else {
            String iconPath = mWeather.getIconPath();
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP && !TextUtils.isEmpty(iconPath) && iconPath.startsWith("https")) {
                iconPath = "http" + iconPath.substring(5);
            }
            // Loads with the application context, so the request is not tied to this activity.
            Glide.with(getApplicationContext()).load(iconPath).into(mBinding.ivWeatherIconForZoneHome);
            mBinding.tvWeatherLocationForZoneHome.setText(home.getWeatherlocation());
            // The temperature is shown with the Celsius sign as it arrives.
            mBinding.tvWeatherTemperatureForZoneHome.setText(mWeather.getTemperature() + "℃");
            mBinding.llWeatherInfoContainerForZoneHome.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initListener() {
        // The first page listener only moves the indicator dot, using the same cap of 5 as
        // initViewPagerRelated.
        mBinding.vpContainerForZoneHome.addOnPageChangeListener(new CommonOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                int tempPosition = position > 5 ? 5 : position;
                mBinding.rgPageIndicatorForZoneHome.check(tempPosition);
            }
        });
        // The activity itself is the click listener for these views.
        mBinding.ivGoBackIconForZoneHome.setOnClickListener(this);
        mBinding.tvTitleForZoneHome.setOnClickListener(this);
        mBinding.ivSideMenuSwitchForZoneHome.setOnClickListener(this);
        mBinding.rlModeBtnForZoneHome.setOnClickListener(this);
        mBinding.rlBoostBtnForZoneHome.setOnClickListener(this);
        mBinding.rlAdvanceBtnForZoneHome.setOnClickListener(this);
        // The arrows use their own listener, which moves the pager one page.
        mBinding.ivPreviousIconForZoneHome.setOnClickListener(changeZoneListener);
        mBinding.ivNextIconForZoneHome.setOnClickListener(changeZoneListener);

        // The second page listener updates the arrows and the selected zone.
        mBinding.vpContainerForZoneHome.addOnPageChangeListener(new CommonOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Position 0 disables the previous arrow, the last page disables the next arrow,
                // and any middle page enables both.
                if (position <= 0) {
                    mBinding.ivPreviousIconForZoneHome.setEnabled(false);
                } else if (position >= zoneFragmentList.size() - 1) {
                    mBinding.ivNextIconForZoneHome.setEnabled(false);
                } else {
                    mBinding.ivPreviousIconForZoneHome.setEnabled(true);
                    mBinding.ivNextIconForZoneHome.setEnabled(true);
                }
                // Updates selectedPosition, the buttons and any pending temperature for the new
                // page.
                whenChangeZone(position);
            }
        });
    }

    /**
     * 设置改变温度信息
     *
     * @param zoneIndex        区域索引
     * @param toSetTargetValue 目标温度
     */
    public void setChangeTempInfo(int zoneIndex, double toSetTargetValue) {
        // Each call replaces the zone and the value and restarts the wait, so quick repeated
        // changes collapse into a single request with the latest value, sent once two timer ticks
        // pass without another call.
        changeTempZoneIndex = zoneIndex;
        willSetTargetTem = toSetTargetValue;
        // Marks the change as pending for the handler and for the pages, which receive this flag
        // on updates.
        isWaitToChangeTemp = true;
        changeTempWaitTime = 0;
    }

    /**
     * 开始执行设置温度操作
     */
    private void toChangeTargetTem() {
        // While the changed zone's index is outside the list nothing is sent and the pending flag
        // is cleared.
        if (zoneList == null || changeTempZoneIndex < 0 || zoneList.size() <= changeTempZoneIndex) {
            isWaitToChangeTemp = false;
            return;
        }
        // The allowed range comes from the zone's limits for this home.
        Zone zone = zoneList.get(changeTempZoneIndex);
        // The bounds are inclusive: a value equal to the lower or upper limit counts as in range.
        // When it is out of range nothing is sent and the pending flag is cleared.
        boolean isRegularTime = !(willSetTargetTem < zone.getTargetTempLower(home) || willSetTargetTem > zone.getTargetTempUpper(home));
        // 启动温度变化程序
        if (isWaitToChangeTemp && isRegularTime && changeTempZoneIndex >= 0) {
            // Sends through the shared view model, then clears the pending state; if nothing was
            // pending and the value is in range, nothing happens.
            GlobalViewModel.getInstance().setTargetTem(home, zoneList.get(changeTempZoneIndex), willSetTargetTem, getClass());
            isWaitToChangeTemp = false;
            changeTempWaitTime = 0;
        } else if (!isRegularTime) {
            isWaitToChangeTemp = false;
        }
    }

    /**
     * 切换区域时的相关处理
     *
     * @param position 切换到的区域Position
     */
    protected void whenChangeZone(int position) {
        // Changing pages sends a pending temperature at once instead of waiting for the timer.
        this.selectedPosition = position;
        initViews();
        toChangeTargetTem();
    }

    @Override
    public void onStop() {
        super.onStop();
        isVisibleToUser = false;
        // Leaving the screen sends a pending temperature at once; clearing isVisibleToUser also
        // pauses the periodic reload.
        toChangeTargetTem();
    }

    @Override
    public void onDestroy() {
        // Set first so the timer loop stops at its next check.
        isPageDestroyed = true;
        vm.removeObserver();
        super.onDestroy();
        // Dropping the reference does not interrupt the thread; it ends on its own after its
        // current sleep, once it sees isPageDestroyed.
        if (timerThread != null) {
            timerThread = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 769 with a result only closes the drawer.
        if (requestCode == 769 && resultCode == Activity.RESULT_OK && data != null) {
            closeDrawer();
        } else if (requestCode == 8208 && resultCode == Activity.RESULT_OK && data != null) {
            showLoading();
            // Device type 1 uses the first zone list loader; every other type uses the attribute
            // loader.
            if (home.getDeviceType() == 1) {
                GlobalViewModel.getInstance().loadZoneListV1(home.getGatewayid(), getClass(), null);
            } else {
                GlobalViewModel.getInstance().loadAttrZoneList(home, getClass(), null);
            }
        }
    }

    private void closeDrawer() {
        // Restores the transparent navigation bar that clickResponse switches off when it opens
        // the drawer.
        if (mBinding.fdlPageContainerForZoneHome.isDrawerOpen(Gravity.END)) {
            mBinding.fdlPageContainerForZoneHome.closeDrawer(Gravity.END);
            StatusNavigationBarUtils.transparentNavigationBar(this);
        }
    }

    @Override
    protected void noNetworkTryAgain() {
        // A failed home detail load or a failed weather load both retry both.
        if (tryAgainCode == TryAgainTagCode.HOME_DETAIL
                || tryAgainCode == TryAgainTagCode.WEATHER_INFO) {
            vm.loadHomeDetailInfoForZoneList(groupEntity, homeDetail, home.getGatewayid(), getClass());
            vm.getWeatherInfo(home.getGatewayid());
        } else if (tryAgainCode == TryAgainTagCode.LOAD_ZONE_LIST) {
            // Retries always use the first zone list loader, whatever the device type.
            GlobalViewModel.getInstance().loadZoneListV1(home.getGatewayid(), getClass(), null);
        } else if (tryAgainCode == TryAgainTagCode.SET_TARGET_TEM) {
            // Resends the stored temperature without the range check that toChangeTargetTem
            // applies.
            if (zoneList != null && !zoneList.isEmpty() && changeTempZoneIndex >= 0) {
                GlobalViewModel.getInstance().setTargetTem(home, zoneList.get(changeTempZoneIndex), willSetTargetTem, getClass());
                isWaitToChangeTemp = false;
                changeTempWaitTime = 0;
            }
        }
        // The superclass call follows the retry request issued here.
        super.noNetworkTryAgain();
    }

    @Override
    public void onBackPressed() {
        // The back key closes an open drawer before it leaves the screen.
        if (mBinding.fdlPageContainerForZoneHome.isDrawerOpen(Gravity.END)) {
            mBinding.fdlPageContainerForZoneHome.closeDrawer(Gravity.END);
            StatusNavigationBarUtils.transparentNavigationBar(this);
            return;
        }
        // A normal back does not ask the zone list to close the other pages.
        goBackToZoneList(false); //回到区域列表界面
    }

    /**
     * 回到区域列表界面
     *
     * @param closeOtherPage 是否关闭其他界面
     */
    private void goBackToZoneList(boolean closeOtherPage) {
        // Scans the activity stack so an existing zone list is reused instead of stacked again.
        boolean hasZoneList = false;
        for (Activity activity : ActivityManager.getManager().getActivityStack()) {
            if (activity instanceof ActivityForZoneList) {
                hasZoneList = true;
                break;
            }
        }
        // A new zone list gets the current detail and weather, so it need not load them again.
        if (!hasZoneList) { //不存在区域列表
            Intent intent = new Intent(this, ActivityForZoneList.class);
            intent.putExtra("com.daltano.ember.key.KEY_FOR_HOME_DETAIL", homeDetail);
            intent.putExtra("com.daltano.ember.key.KEY_FOR_HOME_WEATHER", weather);
            intent.putExtra("com.xb.key.KEY_FOR_CLOSE_OTHER_PAGE", closeOtherPage);
            startActivity(intent);
        }
        // Finishes in both cases, so this screen never stays behind the zone list.
        finish();
    }

    @Override
    protected void clickResponse(View view) {
        if (view == mBinding.ivGoBackIconForZoneHome) {
            onBackPressed();
        } else if (view == mBinding.tvTitleForZoneHome) {
            // A tap on the title reloads the home detail, passing null instead of the current
            // detail, and reloads the weather.
            vm.loadHomeDetailInfoForZoneList(groupEntity, null, home.getGatewayid(), getClass());
            vm.getWeatherInfo(home.getGatewayid());
        } else if (view == mBinding.ivSideMenuSwitchForZoneHome) {
            // Does nothing when the drawer is already open.
            if (!mBinding.fdlPageContainerForZoneHome.isDrawerOpen(Gravity.END)) {
                if (zoneList != null && !zoneList.isEmpty()) {
                    // Tells the drawer which zone is on screen before it opens.
                    sideMenu.setSelectedZoneIndex(mBinding.vpContainerForZoneHome.getCurrentItem());
                }
                mBinding.fdlPageContainerForZoneHome.openDrawer(Gravity.END);
                // Undoes the transparent navigation bar while the drawer is open; closeDrawer
                // restores it.
                StatusNavigationBarUtils.restoreNavigationBar(this);
                // Refreshes the drawer data each time it opens.
                vm.updateHomeDetailInfo(home.getGatewayid(), false);
            }
        } else if (view == mBinding.rlModeBtnForZoneHome) {
            // The mode picker opens with the current zone's mode.
            selectModePop.initPopShow(new BasePopView.OperationPopListener() {
                @Override
                public void onSure(Object... objects) {
                    super.onSure(objects);
                    // For device types 2 and 3, an off-line zone shows an off-line reminder
                    // instead of a request.
                    boolean unableToOperate = (home.getDeviceType() == 2 || home.getDeviceType() == 3) && !zoneList.get(selectedPosition).isIsonline();
                    if (unableToOperate) {
                        zoneFragmentList.get(selectedPosition).showOffLineRemind();
                    } else {
                        int targetMode;
                        try {
                            // The picked mode is the first callback argument; if it is missing or
                            // not an int, mode 3 is used.
                            targetMode = (int) objects[0];
                        } catch (Exception e) {
                            LogUtil.e(e.getMessage());
                            targetMode = 3;
                        }
                        vm.setZoneMode(home, zoneList.get(selectedPosition), targetMode, true, getClass());
                    }
                }
            }, home, zoneList.get(selectedPosition).getMode());
        } else if (view == mBinding.rlBoostBtnForZoneHome) {
            // The boost button starts boost when it is inactive and cancels it when it is active.
            Zone zone = zoneList.get(selectedPosition);
            boolean unableToOperate = (home.getDeviceType() == 2 || home.getDeviceType() == 3) && !zone.isIsonline();
            if (unableToOperate) {
                zoneFragmentList.get(selectedPosition).showOffLineRemind();
                return;
            }
            if (!zone.isIsboostactive()) {
                Intent intent = new Intent(this, ActivityForBoostMode.class);
                intent.putExtra("com.daltano.ember.key.KEY_FOR_HOME_DETAIL", homeDetail);
                // Passes the pager's current item as the zone position for the boost page.
                intent.putExtra("com.daltano.ember.key.KEY_FOR_SELECT_ZONE_POSITION", mBinding.vpContainerForZoneHome.getCurrentItem());
                skipTo(intent);
            } else {
                // The cancel choice goes through a permission load; the answer arrives in
                // dealWithUserPermission with the matching action code.
                cancelBoostPop.initPopShow(new BasePopView.OperationPopListener() {
                    @Override
                    public void onSure(Object... objects) {
                        super.onSure(objects);
                        int selectedOne;
                        try {
                            selectedOne = (int) objects[0];
                        } catch (Exception e) {
                            LogUtil.e(e.getMessage());
                            selectedOne = 1;
                        }
                        // Choice 1 cancels this zone, choice 2 cancels all zones, a failed read
                        // counts as 1, and any other value does nothing.
                        if (selectedOne == 1) {
                            vm.loadUserAccess(true, home.getGatewayid(), OPERATED_BOOST_SINGLE);
                        } else if (selectedOne == 2) {
                            vm.loadUserAccess(true, home.getGatewayid(), OPERATED_BOOST_ALL);
                        }
                    }
                }, zoneList.get(selectedPosition).getName(), zoneList.size() == 1);
            }
        } else if (view == mBinding.rlAdvanceBtnForZoneHome) {
            Zone zone = zoneList.get(selectedPosition);
            // The off-line check for advance applies only to device type 3.
            boolean unableToOperate = home.getDeviceType() == 3 && !zone.isIsonline();
            if (unableToOperate) {
                zoneFragmentList.get(selectedPosition).showOffLineRemind();
                return;
            }
            // Advance always goes through the permission load, and the toggle happens in
            // dealWithUserPermission.
            vm.loadUserAccess(true, home.getGatewayid(), OPERATED_ADVANCE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_for_zone_home;
    }

    /**
     * Serves the pages already built rather than creating them, so getItem returns the same
     * fragment objects each time.
     */
    private class ZoneHomeFragmentAdapter extends FragmentStatePagerAdapter {

        public ZoneHomeFragmentAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return zoneFragmentList.get(position);
        }

        @Override
        public int getCount() {
            // The page count follows zoneFragmentList, which is filled only once.
            return zoneFragmentList.size();
        }
    }

    /**
     * Drives the two wait counters; it runs until onDestroy sets isPageDestroyed.
     */
    private class TimerThread extends Thread {
        @Override
        public void run() {
            super.run();
            try {
                // Each pass sleeps one second, adds 1000 to both counters and posts message 1 to
                // the main-thread handler.
                while (!isPageDestroyed) {
                    Thread.sleep(1000);
                    loadZoneWaitTime = loadZoneWaitTime + 1000;
                    changeTempWaitTime = changeTempWaitTime + 1000;
                    waitHandler.sendEmptyMessage(1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Created during field setup, so it uses the looper of the thread that builds the activity.
     */
    private Handler waitHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // A pending temperature takes priority: once 2000 ms have passed it is sent, and
                // the periodic reload is skipped on that tick.
                if (isWaitToChangeTemp && changeTempWaitTime >= 2000) {
                    toChangeTargetTem();
                } else if (home.getDeviceType() == 1 && isVisibleToUser && loadZoneHasFinished) {
                    // Reloads after 20 seconds; for example, 20 ticks after the last list arrived.
                    if (loadZoneWaitTime >= 20000) {
                        GlobalViewModel.getInstance().loadZoneListV1(home.getGatewayid(), getClass(), null);
                        // Both are reset so no second reload starts until dealWithZoneListRefresh
                        // sets loadZoneHasFinished again.
                        loadZoneWaitTime = 0;
                        loadZoneHasFinished = false;
                    }
                }
            }
        }
    };

    /**
     * Maps the previous arrow to one page back and the next arrow to one page forward.
     */
    private View.OnClickListener changeZoneListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == mBinding.ivPreviousIconForZoneHome) {
                changeZone(false);
            } else if (v == mBinding.ivNextIconForZoneHome) {
                changeZone(true);
            }
        }
    };
}
