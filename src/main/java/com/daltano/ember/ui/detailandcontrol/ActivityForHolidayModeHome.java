/*
 * Shows a home whose holiday mode is active: a title with the home name, a weather block, a list
 * of zones, a side-menu drawer and a deactivate button. Home, home detail and weather come in as
 * intent extras, and initData asks the view model for whatever is missing. subscribeEvents sends
 * view-model results and global update callbacks back into the shared fields home, homeDetail and
 * zoneList and into the side menu. Each fresh home detail or holiday info goes through
 * dealWithIfCloseHoliday, which leaves for the offline page, leaves for the normal home screens
 * once holiday mode is off, or refreshes the "until" text.
 */
package com.daltano.ember.ui.detailandcontrol;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.daltano.ember.R;
import com.daltano.ember.adapter.AdapterForHolidayZoneInfo;
import com.daltano.ember.commom.base.BaseActivity;
import com.daltano.ember.commom.base.BasePopView;
import com.daltano.ember.commom.utils.ActivityManager;
import com.daltano.ember.commom.utils.DensityUtil;
import com.daltano.ember.commom.utils.TryAgainTagCode;
import com.daltano.ember.commom.viewmodel.GlobalViewModel;
import com.daltano.ember.data.entity.HolidayModeInfo;
import com.daltano.ember.data.entity.HolidaySchedule;
import com.daltano.ember.data.entity.Home;
import com.daltano.ember.data.entity.HomeDetail;
import com.daltano.ember.data.entity.HomeWeather;
import com.daltano.ember.data.entity.Zone;
import com.daltano.ember.data.entity.ZoneName;
import com.daltano.ember.data.mqtt.TBMqttManager;
import com.daltano.ember.data.utils.AppUtils;
import com.daltano.ember.data.utils.AttributeUtils;
import com.daltano.ember.data.utils.DateFormatUtils;
import com.daltano.ember.data.utils.IntentListDataManager;
import com.daltano.ember.data.utils.SpUtils;
import com.daltano.ember.databinding.ActivityForHolidayModeHomeBinding;
import com.daltano.ember.pop.PopForCommonDelete;
import com.daltano.ember.viewmodel.HomeDetailViewModel;

import java.util.ArrayList;
import java.util.Objects;

/**
 * description：当homepage的状态为holiday的时候展示此界面。
 */
public class ActivityForHolidayModeHome extends BaseActivity<HomeDetailViewModel, ActivityForHolidayModeHomeBinding> {

    /**
     * Home being shown. It is replaced by the detail's home whenever a fresh HomeDetail is
     * checked, and every load request reads its gateway id.
     */
    private Home home;
    private HomeDetail homeDetail;
    private HomeWeather weather;
    private HolidayModeInfo holidayModeInfo;
    /**
     * Backing list handed to the zone adapter in initUi. It is cleared and refilled in place
     * rather than reassigned, so the adapter keeps showing the same list object.
     */
    private ArrayList<Zone> zoneList = new ArrayList<>();
    private SideMenu sideMenu;
    private AdapterForHolidayZoneInfo holidayZoneInfoAdapter;
    private PopForCommonDelete deactivatePop;
    /**
     * Stops the page from navigating away a second time when several later results all report
     * holiday mode off.
     */
    private boolean hasClosedHolidayMode = false;   // 标识 holiday 模式是否已关闭


    /**
     * The MQTT target and the last gateway id are set from home before any view-model request,
     * because every request below uses home.getGatewayid().
     */
    @Override
    protected void initData() {
        super.initData();
        setDarkStatusBar(false);
        home = getIntent().getParcelableExtra("com.daltano.ember.key.KEY_FOR_HOME");
        homeDetail = getIntent().getParcelableExtra("com.daltano.ember.key.KEY_FOR_HOME_DETAIL");
        weather = getIntent().getParcelableExtra("com.daltano.ember.key.KEY_FOR_HOME_WEATHER");
        // A passed HomeDetail wins over the plain Home extra, so both fields describe the same
        // home.
        if (homeDetail != null)
            home = homeDetail.getHomes();
        TBMqttManager.getInstance().setOperatedHome(home);
        SpUtils.setUserLastGatewayId(home.getGatewayid());

        deactivatePop = new PopForCommonDelete(this).setTitle(getResources().getString(R.string.hmh_text_for_deactivate_1))
                .setRemindContent(getResources().getString(R.string.hmh_text_for_deactivate_remind))
                .setBtnText(getResources().getString(R.string.hmh_text_for_deactivate));
        // zoneList still holds only its initial empty contents here, so the condition holds and
        // the home detail is requested even when a HomeDetail extra was passed.
        if (homeDetail == null || zoneList == null || zoneList.isEmpty())
            vm.loadHomeDetailInfo(homeDetail, home.getGatewayid(), getClass());
        if (weather == null)
            vm.getWeatherInfo(home.getGatewayid());
        // The side menu is created before subscribeEvents observes it. When no detail is known
        // yet, the home-detail observer initializes it later.
        sideMenu = new SideMenu(this, mBinding.sideMenuLayout.clContainerForSideMenu);
        if (homeDetail != null)
            sideMenu.init(homeDetail);
        // Paired with removeObserver in onDestroy.
        vm.addObserver();
    }

    @Override
    protected void initUi() {
        super.initUi();
        setToolBarShow(false);
        // Falls back to an empty title when no home was passed.
        String homeName = home == null ? "" : home.getName();
        mBinding.tvTitleForHolidayHome.setText(homeName);
        mBinding.tvTitleForHolidayHome.setMaxWidth(DensityUtil.getScreenWidth(this) -
                DensityUtil.dip2px(this, 90));
        // 状态栏占位控件重新设置下尺寸
        mBinding.vStatusBarPlaceHolderForHolidayHome.getLayoutParams().height =
                AppUtils.getStatusHeight(this);

        if (zoneList == null) zoneList = new ArrayList<>();
        // 天气信息初始化
        setHomeWeatherInfo(weather);
        // 房间列表的初始化
        holidayZoneInfoAdapter = new AdapterForHolidayZoneInfo(this, home, zoneList);
        mBinding.rvZoneInfoContainerForHolidayHome.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvZoneInfoContainerForHolidayHome.setAdapter(holidayZoneInfoAdapter);

        // The drawer is locked closed so a swipe cannot open it. Only the side-menu button opens
        // it, through openDrawer.
        mBinding.fdlPageContainerForHolidayHome.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    protected void subscribeEvents() {
        // The side menu asks to go back, and the end drawer is closed only if it is open.
        sideMenu.getGoBack().observe(this, view -> {
            if (mBinding.fdlPageContainerForHolidayHome.isDrawerOpen(Gravity.END))
                mBinding.fdlPageContainerForHolidayHome.closeDrawer(Gravity.END);
        });
        sideMenu.getRefreshSideMenu().observe(this, val -> {
            // 侧边菜单重新获取网关信息
            if (val != null && val)
                vm.updateHomeDetailInfo(home.getGatewayid(), true);
        });
        // Forwards the side menu's loading state to the view model's loading display.
        sideMenu.getLoadingShow().observe(this, show -> vm.showLoading(show));

        // The global callbacks are tagged with this class. Each handler checks activityIsLive so
        // results that arrive after the page has gone are ignored.
        GlobalViewModel.getInstance().setTag(getClass())
                .getResetHomeNameResult(home -> {
                    if (home != null && activityIsLive) {
                        String newName = home.getName();
                        setTitle(newName);
                        // Both this.home and the detail's home take the new name, so later
                        // navigation and the side menu carry it.
                        this.home.setName(newName);
                        mBinding.tvTitleForHolidayHome.setText(newName);
                        // 如果是有HomeDetail数据的情况下, 就更新侧边菜单中的对应数据
                        if (homeDetail != null) {
                            homeDetail.getHomes().setName(newName);
                            // 更新侧边菜单中的网关信息
                            sideMenu.updateHomeInfo(homeDetail);
                        }
                    }
                }).getZoneListResult(list -> {
                    if (activityIsLive) {
                        // With no current group entity, the whole list is replaced. Otherwise only
                        // zones already shown are swapped for incoming ones with the same zoneid.
                        // For example, shown A,B and incoming B',C give A,B', and C is not added.
                        if (IntentListDataManager.getInstance().getCurrentGroupEntity() == null) {
                            if (list != null && activityIsLive) {
                                zoneList.clear();
                                zoneList.addAll(list);
                            }
                        } else if (!list.isEmpty() && !zoneList.isEmpty()) {
                            // group 中的房间刷新
                            for (int i = 0; i < zoneList.size(); i++)
                                for (int j = 0; j < list.size(); j++)
                                    if (list.get(j).getZoneid().equals(zoneList.get(i).getZoneid()))
                                        zoneList.set(i, list.get(j));
                            // The merged list is stored as a copy, so the stored group list and
                            // the adapter's list stay separate objects.
                            ArrayList<Zone> interList = new ArrayList<>();
                            interList.addAll(zoneList);
                            IntentListDataManager.getInstance().setGroupZoneList(interList);
                        }
                        holidayZoneInfoAdapter.notifyDataSetChanged();
                    }
                }).getWeatherLocationResult(weatherLocation -> {
                    // Only a non-empty location is applied. Weather is then fetched again for the
                    // gateway so the block can reflect the new location.
                    if (!TextUtils.isEmpty(weatherLocation) && activityIsLive) {
                        home.setWeatherlocation(weatherLocation);
                        if (homeDetail != null) {
                            homeDetail.getHomes().setWeatherlocation(weatherLocation);
                            sideMenu.updateHomeInfo(homeDetail);
                        }
                        vm.getWeatherInfo(home.getGatewayid());
                    }
                }).getUpdateNotificationResult(setting -> {
                    // Copies just the two notification flags into the cached settings before the
                    // side menu is redrawn.
                    if (setting != null && activityIsLive && homeDetail != null) {
                        homeDetail.getSettings().setNewuserhasjoinedhome(
                                setting.getNewuserhasjoinedhome());
                        homeDetail.getSettings().setZonescheduleupdated(
                                setting.getZonescheduleupdated());
                        // 更新侧边栏数据
                        sideMenu.updateHomeInfo(homeDetail);
                    }
                }).getEcoMonitorSwitchResult(home -> {
                    if (home != null && activityIsLive && homeDetail != null) {
                        homeDetail.getHomes().setEcoSwitch(home.getEcoSwitch());
                        sideMenu.updateHomeInfo(homeDetail);
                    }
                }).getZoneRenameResult(zoneNameList -> {
                    // Matches renamed zones by zoneid and stops at the first match. Names for
                    // zones that are not shown are ignored.
                    if (zoneNameList != null && !zoneNameList.isEmpty() && activityIsLive) {
                        for (ZoneName zoneName : zoneNameList) {
                            for (Zone zone : zoneList) {
                                if (zoneName.getZoneid().equals(zone.getZoneid())) {
                                    zone.setName(zoneName.getName());
                                    break;
                                }
                            }
                        }
                        holidayZoneInfoAdapter.notifyDataSetChanged();
                    }
                }).getSwitchFrostResult(home -> {
                    // The side menu is refreshed even when the callback carries no home.
                    if (homeDetail != null && activityIsLive) {
                        if (home != null) {
                            homeDetail.getHomes().setFrostprotectionenabled(
                                    home.isFrostprotectionenabled());
                            this.home.setFrostprotectionenabled(home.isFrostprotectionenabled());
                        }
                        sideMenu.updateHomeInfo(homeDetail);
                    }
                }).getQuickBoostTemResult(home -> {
                    if (homeDetail != null && activityIsLive) {
                        if (home != null) {
                            homeDetail.getHomes().setQuickboosttemperature(
                                    home.getQuickboosttemperature());
                            this.home.setQuickboosttemperature(home.getQuickboosttemperature());
                        }
                        sideMenu.updateHomeInfo(homeDetail);
                    }
                }).getHolidayStatusResult(homeDetail -> {
                    // A holiday status result replaces the cached detail and is checked the same
                    // way as a home-detail result.
                    if (homeDetail != null && activityIsLive) {
                        this.homeDetail = homeDetail;

                        // 根据返回的信息判断是否已经关闭了Holiday Mode,有可能会是其他设备在操作
                        dealWithIfCloseHoliday();
                    }
                });

        vm.getHomeDetailResult().observe(this, homeDetail -> {
            if (homeDetail == null) return;
            // The side menu is rebuilt from every fresh detail, not only the first one.
            sideMenu.init(homeDetail);
            this.homeDetail = homeDetail;
            // 根据返回的信息判断是否已经关闭了Holiday Mode,有可能会是其他设备在操作
            dealWithIfCloseHoliday();
        });

        // Weather may be null here, in which case setHomeWeatherInfo hides the block.
        vm.getHomeWeatherResult().observe(this, weather -> {
            this.weather = weather;
            setHomeWeatherInfo(weather);
        });

        vm.getHolidayModeInfoResult().observe(this, holidayModeInfo -> {
            if (holidayModeInfo == null) return;
            // Stored before dealWithIfCloseHoliday runs, because the device-type-1 branch reads
            // the holiday schedule from this field.
            this.holidayModeInfo = holidayModeInfo;
            if (holidayModeInfo.getZones() != null) {
                zoneList.clear();
                zoneList.addAll(holidayModeInfo.getZones());
                holidayZoneInfoAdapter.notifyDataSetChanged();
            }
            // 根据返回的信息判断是否已经关闭了Holiday Mode,有可能会是其他设备在操作
            dealWithIfCloseHoliday();
        });
    }

    /**
     * 判断是否需要在本页面处理 holiday 模式关闭的事宜
     */
    private void dealWithIfCloseHoliday() {
        // A detail with no home is treated as an offline gateway. The page moves to
        // ActivityForNoNet with the offline action and the last known home, then finishes.
        if (homeDetail.getHomes() == null) {
            // 当前网关已经离线不能接受到手动关闭holidayMode了。
            Intent intent = new Intent(this, ActivityForNoNet.class);
            intent.setAction("com.daltano.ember.action.ACTION_FOR_HOME_OFF_LINE");
            intent.putExtra("com.daltano.ember.key.KEY_FOR_HOME", home);
            startActivity(intent);
            finish();
        } else {
            // Adopts the fresh home and points MQTT at it before deciding where to go.
            home = homeDetail.getHomes();
            TBMqttManager.getInstance().setOperatedHome(home);
            // Navigation happens only the first time holiday mode is seen off, and the flag is set
            // before any intent is started.
            if (!home.isHolidaymodeactive() && !hasClosedHolidayMode) {
                hasClosedHolidayMode = true;

                // Every route passes the detail and the close-other-page flag. The group switch
                // takes priority over the zone count.
                if (home.getGroupSwitch()) {
                    // 如果开启了分组的情况就跳转到 分组列表的地方
                    Intent groupIntent = new Intent(this, ActivityForGroupList.class);
                    groupIntent.putExtra("com.daltano.ember.key.KEY_FOR_HOME_DETAIL", homeDetail);
                    groupIntent.putExtra("com.xb.key.KEY_FOR_CLOSE_OTHER_PAGE", true);
                    startActivity(groupIntent);
                } else {
                    // 先把残留的zoneListData置空
                    IntentListDataManager.getInstance().setZoneList(null);
                    // Exactly one zone opens the single-zone page. Zero or two or more zones open
                    // the zone list.
                    if (home.getZoneCount() == 1) {
                        // 如果是只有一个房间的情况，就直接跳转到单个房间的首页
                        Intent singleZoneIntent = new Intent(this, ActivityForZoneHome.class);
                        singleZoneIntent.putExtra("com.daltano.ember.key.KEY_FOR_HOME_DETAIL", homeDetail);
                        singleZoneIntent.putExtra("com.xb.key.KEY_FOR_CLOSE_OTHER_PAGE", true);
                        startActivity(singleZoneIntent);
                    } else {
                        // 如果有2个及以上的zone 就跳转到zone List
                        Intent zoneIntent = new Intent(this, ActivityForZoneList.class);
                        zoneIntent.putExtra("com.daltano.ember.key.KEY_FOR_HOME_DETAIL", homeDetail);
                        zoneIntent.putExtra("com.xb.key.KEY_FOR_CLOSE_OTHER_PAGE", true);
                        startActivity(zoneIntent);
                    }
                }
            } else {
                // 当前 holiday mode 处于开启状态，那么就在结束时间对应的地方进行刷新。
                String endTimeStr;
                // Device type 1 takes the end date from the loaded holiday schedule. If that
                // schedule has not arrived yet, the text is left unchanged until
                // loadHolidayModeInfo delivers it.
                if (home.getDeviceType() == 1) {
                    HolidaySchedule holidaySchedule = holidayModeInfo != null ?
                            holidayModeInfo.getHolidaySchedules() : null;
                    if (holidaySchedule != null) {
                        endTimeStr = holidaySchedule.getDisplayEnddate();
                        endTimeStr = DateFormatUtils.dateFormat(endTimeStr);
                        // The formatted string is split by position: characters 0–7 become the
                        // date and characters 9–13 the time, shown time first.
                        String dateStr = endTimeStr.substring(0, 8);
                        String timeStr = endTimeStr.substring(9, 14);
                        mBinding.tvUntilTimeForHolidayHome.setText(
                                getResources().getString(R.string.hmh_text_for_until_time, timeStr + " " + dateStr));
                    }
                } else {
                    String endTime = home.getPointDataList() != null ?
                            AttributeUtils.getHolidayEndTime(home) : null;
                    // Without point data or an end time, the "until" text keeps its previous
                    // value.
                    if (TextUtils.isEmpty(endTime)) return;
                    endTimeStr = DateFormatUtils.dateFormat(endTime);

                    String dateStr = endTimeStr.substring(0, 8);
                    String timeStr = endTimeStr.substring(9, 14);
                    mBinding.tvUntilTimeForHolidayHome.setText(getResources().getString(
                            R.string.hmh_text_for_until_time, timeStr + " " + dateStr));
                }
            }
        }
    }

    /**
     * 设置Homepage的天气信息
     *
     * @param weather HomeWeather
     */
    private void setHomeWeatherInfo(HomeWeather weather) {
        // With no weather, the whole block is hidden instead of showing stale values.
        if (weather == null) {
            mBinding.llWeatherInfoContainerForHolidayHome.setVisibility(View.GONE);
            return;
        }
        String icon = weather.getIconPath();
        if (Build.VERSION.SDK_INT < 21 && !TextUtils.isEmpty(icon) && icon.startsWith("https"))
            icon = "http" + icon.substring(5);
        // 天气状态的加载
        Glide.with(getApplicationContext())
                .load(icon)
                .into(mBinding.ivWeatherIconForHolidayHome);
        // 天气位置的加载
        mBinding.tvWeatherLocationForHolidayHome.setText(home.getWeatherlocation());
        // 天气温度的加载
        mBinding.tvWeatherTemperatureForHolidayHome.setText(weather.getTemperature() + "\u2103");
        mBinding.llWeatherInfoContainerForHolidayHome.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initListener() {
        // All four views are handled in clickResponse.
        mBinding.ivGoBackIconForHolidayHome.setOnClickListener(this);
        mBinding.tvTitleForHolidayHome.setOnClickListener(this);
        mBinding.ivSideMenuSwitchForHolidayHome.setOnClickListener(this);
        mBinding.tvDeactivateBtnForHolidayHome.setOnClickListener(this);
    }

    @Override
    protected void clickResponse(View view) {
        if (view == mBinding.ivGoBackIconForHolidayHome) {
            onBackPressed();
        } else if (view == mBinding.tvTitleForHolidayHome) {
            // Tapping the title reloads the home detail, passing null instead of the cached
            // detail.
            vm.loadHomeDetailInfo(null, home.getGatewayid(), getClass());
        } else if (view == mBinding.ivSideMenuSwitchForHolidayHome) {
            if (mBinding.fdlPageContainerForHolidayHome.isDrawerOpen(Gravity.END)) return;
            // When zones exist, the first zone is selected before the drawer opens. The detail
            // refresh then passes false, whereas the side menu's own refresh passes true.
            if (zoneList != null && !zoneList.isEmpty()) sideMenu.setSelectedZoneIndex(0);
            mBinding.fdlPageContainerForHolidayHome.openDrawer(Gravity.END);
            vm.updateHomeDetailInfo(home.getGatewayid(), false);
        } else if (view == mBinding.tvDeactivateBtnForHolidayHome) {
            // Deactivation is sent only after the user confirms in the popup. The page itself
            // navigates only once a later result shows holiday mode off.
            deactivatePop.initPopShow(new BasePopView.OperationPopListener() {
                @Override
                public void onSure(Object... objects) {
                    super.onSure(objects);
                    vm.closeHolidayMode(home);
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Throws if the side menu was never created.
        Objects.requireNonNull(sideMenu);
        // Only this request code, with an OK result and non-null data, triggers the refresh.
        if (requestCode == 769
                && resultCode == RESULT_OK && data != null) {
            // 当前有设置holidayMode就把侧边菜单收起,并且在这里再次拉取数据进行刷新。
            if (mBinding.fdlPageContainerForHolidayHome.isDrawerOpen(Gravity.END))
                mBinding.fdlPageContainerForHolidayHome.closeDrawer(Gravity.END);
            // The holiday info observer then refills the zones and recomputes the end time.
            vm.loadHolidayModeInfo(home);
        }
    }

    @Override
    protected void onDestroy() {
        // Observers are removed before super.onDestroy runs.
        vm.removeObserver();
        super.onDestroy();
    }

    @Override
    protected void noNetworkTryAgain() {
        // Retries only home-detail or weather failures, and reissues just the pieces still
        // missing.
        if (tryAgainCode == TryAgainTagCode.HOME_DETAIL || tryAgainCode == TryAgainTagCode.WEATHER_INFO) {
            if (homeDetail == null || zoneList == null)
                vm.loadHomeDetailInfo(homeDetail, home.getGatewayid(), getClass());
            if (weather == null)
                vm.getWeatherInfo(home.getGatewayid());
        }
        super.noNetworkTryAgain();
    }

    @Override
    public void onBackPressed() {
        // 侧边菜单收缩
        if (mBinding.fdlPageContainerForHolidayHome.isDrawerOpen(Gravity.END)) {
            mBinding.fdlPageContainerForHolidayHome.closeDrawer(Gravity.END);
            return;
        }
        // 查看是否有 ActivityForHomeList 的活动 有则不需要重复打开页面了
        boolean isOpen = false;
        // Scans the managed activity stack so a second home list is not opened on top of an
        // existing one.
        for (Activity activity : ActivityManager.getManager().getActivityStack()) {
            if (activity instanceof ActivityForHomeList) {
                isOpen = true;
                break;
            }
        }
        if (!isOpen) startActivity(new Intent(this, ActivityForHomeList.class));
        // The page finishes whether or not a home list had to be started.
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_for_holiday_mode_home;
    }
}
