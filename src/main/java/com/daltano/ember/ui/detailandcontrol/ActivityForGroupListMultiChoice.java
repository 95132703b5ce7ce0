/*
 * Lets the user tick several groups of a home and apply one action (a zone mode, a boost or an
 * advance) to every zone in the ticked groups, then closes the page. The intent supplies the home,
 * its detail, the action type, the mode position and the boost length, while the group list comes
 * from IntentListDataManager and is wrapped into MultiGroup check entries that the adapter shares.
 * Pressing apply either starts TimerThread at once (mode) or first asks the view model for user
 * access and starts it from that result (boost, advance). TimerThread hands one zone at a time to
 * waitHandler every 1.5 seconds, which sends the request on the main thread, and a final message
 * resets the checks and finishes the page. A side menu drawer and GlobalViewModel observers keep
 * the home, its detail and the side menu in step with changes made elsewhere.
 */
package com.daltano.ember.ui.detailandcontrol;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.daltano.ember.R;
import com.daltano.ember.adapter.AdapterForGroupListMultiChoice;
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
import com.daltano.ember.data.entity.MultiGroup;
import com.daltano.ember.data.entity.Setting;
import com.daltano.ember.data.entity.UserAccess;
import com.daltano.ember.data.entity.Zone;
import com.daltano.ember.data.mqtt.TBMqttManager;
import com.daltano.ember.data.utils.AppUtils;
import com.daltano.ember.data.utils.IntentListDataManager;
import com.daltano.ember.data.utils.SpUtils;
import com.daltano.ember.databinding.ActivityForZoneListMultiChoiceBinding;
import com.daltano.ember.ui.sidemenu.ActivityForSideMenuFaqs;
import com.daltano.ember.viewmodel.GroupListViewModel;

import java.util.ArrayList;

//应用多选多模式页
public class ActivityForGroupListMultiChoice extends BaseActivity<GroupListViewModel, ActivityForZoneListMultiChoiceBinding> {

    /**
     * Values of applyType read from the intent; they pick the title, the apply button text, which
     * check runs when a group is ticked and which request waitHandler sends for each zone.
     */
    public static final int MULTI_APPLY_TYPE_MODE = 0;
    public static final int MULTI_APPLY_TYPE_BOOST = 1;
    public static final int MULTI_APPLY_TYPE_ADVANCE = 2;
    private HomeDetail homeDetail;
    private Home home;
    private UserAccess userAccess;
    private SideMenu sideMenu;
    private boolean hasOpenedHolidayMode = false;
    private PopForCommonRemind offLineRemindPop;
    /**
     * Mode position from the intent, passed unchanged to setZoneMode for each zone when applyType
     * is mode.
     */
    private int selectedMode = 0;
    /**
     * Boost length in hours from the intent, 0.5 when absent, passed to openZoneBoost for each
     * zone.
     */
    private float boostHour = 0.5f;
    private AdapterForGroupListMultiChoice groupListAdapter;
    private int applyType = 0;
    /**
     * Action codes passed to loadUserAccess and compared with getOperatedAction in its result
     * observer to decide whether TimerThread starts.
     */
    private final int OPERATED_BOOST = 2, OPERATED_ADVANCE = 3;
    /**
     * Index of the next zone TimerThread posts; it lives on the activity and is only set back to 0
     * when waitHandler handles the finishing message.
     */
    private int selectedPosition = 0;
    private TimerThread timerThread;
    /**
     * Written on the main thread in onDestroy and read by TimerThread in its loop; volatile makes
     * the write visible so the loop stops at its next check.
     */
    private volatile boolean isPageDestroyed = false;
    private ArrayList<GroupEntity> groupList;
    /**
     * One MultiGroup per group holding its check state; the same list object goes to the adapter
     * and is read by selectOneZoneAtLeast and TimerThread, so it is cleared and refilled rather
     * than replaced.
     */
    private ArrayList<MultiGroup> multiList;

    @Override
    protected void initData() {
        super.initData();
        setDarkStatusBar(false);
        // Reads the home, detail and action parameters from the intent; when a detail is given,
        // its own home and access replace the home read here.
        home = getIntent().getParcelableExtra("com.daltano.ember.key.KEY_FOR_HOME");
        homeDetail = getIntent().getParcelableExtra("com.daltano.ember.key.KEY_FOR_HOME_DETAIL");
        applyType = getIntent().getIntExtra("com.daltano.ember.key.KEY_FOR_MULTI_BOOST_OR_MODE", MULTI_APPLY_TYPE_MODE);
        selectedMode = getIntent().getIntExtra("com.daltano.ember.key.KEY_FOR_MULTI_ZONE_MODE_POSITION", 0);
        boostHour = getIntent().getFloatExtra("com.daltano.ember.key.KEY_FOR_MULTI_ZONE_BOOST_HOUR",0.5F);
        groupList = IntentListDataManager.getInstance().getGroupList();
        // Builds the unchecked entries before initUi hands multiList to the adapter.
        resetGroupCheckList();

        if (homeDetail != null) {
            home = homeDetail.getHomes();
            userAccess = homeDetail.getCurAccess();
        }
        // home is dereferenced here, so it must come from either the intent or the detail; its
        // gateway id is used by every later request.
        TBMqttManager.getInstance().setOperatedHome(home);
        SpUtils.setUserLastGatewayId(home.getGatewayid());
        // Fetches the detail when none was passed or there are no groups to show; the result
        // arrives in the getHomeDetailResult observer.
        if (homeDetail == null || multiList == null || multiList.isEmpty()) {
            loadHomeDetailInfo(homeDetail);
        }
        sideMenu = new SideMenu(this, mBinding.sideMenuLayout.clContainerForSideMenu);
        // Without a detail the side menu is filled later by the getHomeDetailResult observer.
        if (homeDetail != null) {
            sideMenu.init(homeDetail);
        }
        offLineRemindPop = new PopForCommonRemind(this)
                .setTitle(getResources().getString(R.string.pop_title))
                .setContent(getResources().getString(R.string.gl_ol_text_for_off_line_remind_1))
                .setSingleBtn(false)
                .setSureText(getResources().getString(R.string.ol_text_for_help))
                .setCancelText(getResources().getString(R.string.ol_text_for_close));
        // Paired with removeObserver in onDestroy.
        vm.addObserver();
    }

    private void loadHomeDetailInfo(HomeDetail homeDetail) {
        // clickResponse passes null here, while initData and noNetworkTryAgain pass the current
        // detail.
        vm.loadHomeDetailInfoForGroupList(homeDetail, home.getGatewayid(), true, getClass());
    }

    /**
     * Rebuilds multiList as one unchecked MultiGroup per group; with an empty groupList the list
     * is left untouched, so on the first call it stays empty.
     */
    private void resetGroupCheckList() {
        if (multiList == null) {
            multiList = new ArrayList<>();
        }
        if (!groupList.isEmpty()) {
            multiList.clear();
            for (GroupEntity group : groupList) {
                MultiGroup multiGroup = new MultiGroup();
                multiGroup.setGroup(group);
                multiGroup.setGroupCheck(false);
                multiList.add(multiGroup);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_for_zone_list_multi_choice;
    }

    @Override
    protected void initUi() {
        super.initUi();
        setToolBarShow(false);
        if (homeDetail != null) {
            home.getName();
        }
        // Keeps the title 90 dp narrower than the screen width.
        mBinding.tvTitleForZoneList.setMaxWidth(DensityUtil.getScreenWidth(this) - DensityUtil.dip2px(this, 90));
        // Sizes the placeholder to the status bar height so content starts below it.
        mBinding.vStatusBarPlaceHolderForZoneList.getLayoutParams().height = AppUtils.getStatusHeight(this);
        // Only the three known apply types set a title and button text; any other value keeps the
        // layout's text.
        if (applyType == ActivityForGroupListMultiChoice.MULTI_APPLY_TYPE_MODE) {
            mBinding.tvTitleForZoneList.setText(getString(R.string.gl_multi_title_mode));
            mBinding.lbApplyBtnForMultiChoice.setText(getString(R.string.hp_text_for_multi_apply_mode));
        } else if (applyType == ActivityForGroupListMultiChoice.MULTI_APPLY_TYPE_BOOST) {
            mBinding.tvTitleForZoneList.setText(getString(R.string.gl_multi_title_boost));
            mBinding.lbApplyBtnForMultiChoice.setText(getString(R.string.bm_text_for_apply_boost));
        } else if (applyType == ActivityForGroupListMultiChoice.MULTI_APPLY_TYPE_ADVANCE) {
            mBinding.tvTitleForZoneList.setText(getString(R.string.gl_multi_title_advance));
            mBinding.lbApplyBtnForMultiChoice.setText(getString(R.string.hp_text_for_multi_apply_advance));
        }
        if (groupList == null) {
            groupList = new ArrayList<>();
        }
        // The adapter gets multiList itself, so ticks recorded in the check listener are the ones
        // apply later reads.
        groupListAdapter = new AdapterForGroupListMultiChoice(this, multiList, home, applyType);
        mBinding.rvInfoContentForZoneList.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvInfoContentForZoneList.setAdapter(groupListAdapter);
        // Locked closed so the user cannot swipe it open; clickResponse opens it with openDrawer.
        mBinding.fdlPageContainerForZoneList.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mBinding.tvMultiBoostRemind.setText(R.string.gl_multi_remind);
    }

    @Override
    protected void subscribeEvents() {
        //Side menu go back
        sideMenu.getGoBack().observe(this, new Observer<View>() {
            @Override
            public void onChanged(View view) {
                //关闭侧滑菜单
                if (mBinding.fdlPageContainerForZoneList.isDrawerOpen(GravityCompat.END)) {
                    mBinding.fdlPageContainerForZoneList.closeDrawer(GravityCompat.END);
                    // Restores the transparent navigation bar that clickResponse swaps out when
                    // the drawer opens.
                    StatusNavigationBarUtils.transparentNavigationBar(ActivityForGroupListMultiChoice.this);
                }
            }
        });
        //更新侧滑栏需要显示的数据
        sideMenu.getRefreshSideMenu().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean b) {
                if (b != null && b) {
                    // Refreshes the detail only when the side menu sends true; null and false are
                    // ignored.
                    vm.updateHomeDetailInfo(home.getGatewayid(), true);
                }
            }
        });
        //修改名称需要加载框
        sideMenu.getLoadingShow().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer operatedType) {
                vm.showLoading(operatedType);
            }
        });
        //home修改名称结果
        GlobalViewModel.getInstance().setTag(this.getClass()).getResetHomeNameResult(new Observer<Home>() {
            @Override
            public void onChanged(Home home) {
                // Each GlobalViewModel observer here returns early unless the activity is live, so
                // results arriving after it ends change nothing.
                if (home == null || !activityIsLive) {
                    return;
                }
                String newHomeName = home.getName();
                setTitle(newHomeName);
                // Both the page's home and the detail's home get the new name so the title and
                // side menu agree.
                ActivityForGroupListMultiChoice.this.home.setName(newHomeName);
                mBinding.tvTitleForZoneList.setText(newHomeName);
                if (homeDetail != null) {
                    homeDetail.getHomes().setName(newHomeName);
                    sideMenu.updateHomeInfo(homeDetail);
                }
            }
        })
                //地址修改
                .getWeatherLocationResult(new Observer<String>() {
                    @Override
                    public void onChanged(String s) {
                        if (!TextUtils.isEmpty(s) && activityIsLive) {
                            home.setWeatherlocation(s);
                            if (homeDetail != null) {
                                homeDetail.getHomes().setWeatherlocation(s);
                                sideMenu.updateHomeInfo(homeDetail);
                            }
                            // Reloads the weather for the new location.
                            vm.getWeatherInfo(home.getGatewayid());
                        }
                    }
                })
        //区域列表为空时给出提示
                .getZoneListResult(new Observer<ArrayList<Zone>>() {
                    @Override
                    public void onChanged(ArrayList<Zone> zoneList) {
                        if (zoneList != null && activityIsLive) {
                            if (zoneList.isEmpty()) {
                                //显示序号输入提示
                                AnimatorUtils.viewShow(mBinding.tvInputRemindForZoneList);
                                // Hides the empty-list hint again after 3 seconds through
                                // mHandler.
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        AnimatorUtils.viewHide(mBinding.tvInputRemindForZoneList);
                                    }
                                }, 3000);
                            }
                        }
                    }
                })
                //更新homeSetting信息
                .getUpdateNotificationResult(new Observer<Setting>() {
                    @Override
                    public void onChanged(Setting setting) {
                        if (setting != null && activityIsLive) {
                            if (homeDetail != null) {
                                homeDetail.getSettings().setNewuserhasjoinedhome(setting.getNewuserhasjoinedhome());
                                homeDetail.getSettings().setZonescheduleupdated(setting.getZonescheduleupdated());
                                sideMenu.updateHomeInfo(homeDetail);
                            }
                        }
                    }
                })
                //eco开关修改成功
                .getEcoMonitorSwitchResult(new Observer<Home>() {
                    @Override
                    public void onChanged(Home home) {
                        if (home != null && activityIsLive && homeDetail != null) {
                            homeDetail.getHomes().setEcoSwitch(home.getEcoSwitch());
                            sideMenu.updateHomeInfo(homeDetail);
                        }
                    }
                })
                //Frost开关修改成功
                .getSwitchFrostResult(new Observer<Home>() {
                    @Override
                    public void onChanged(Home home) {
                        if (homeDetail == null || !activityIsLive) {
                            return;
                        }
                        if (home != null) {
                            ActivityForGroupListMultiChoice.this.homeDetail.getHomes().setFrostprotectionenabled(home.isFrostprotectionenabled());
                            ActivityForGroupListMultiChoice.this.home.setFrostprotectionenabled(home.isFrostprotectionenabled());
                        }
                        // The side menu is refreshed even when the result carries no home.
                        sideMenu.updateHomeInfo(homeDetail);
                    }
                })
                //Boost Temperature修改成功
                .getQuickBoostTemResult(new Observer<Home>() {
                    @Override
                    public void onChanged(Home home) {
                        if (homeDetail == null || !activityIsLive) {
                            return;
                        }
                        if (home != null) {
                            homeDetail.getHomes().setQuickboosttemperature(home.getQuickboosttemperature());
                            ActivityForGroupListMultiChoice.this.home.setQuickboosttemperature(home.getQuickboosttemperature());
                        }
                        sideMenu.updateHomeInfo(homeDetail);
                    }
                })
                //holiday状态设置
                .getHolidayStatusResult(new Observer<HomeDetail>() {
                    @Override
                    public void onChanged(HomeDetail detail) {
                        if (detail != null && activityIsLive) {
                            if (detail.getHomes() == null) {
                                //没有home信息，跳到nonet提示页
                                Intent intent = new Intent(ActivityForGroupListMultiChoice.this, ActivityForNoNet.class);
                                intent.setAction("com.daltano.ember.action.ACTION_FOR_HOME_OFF_LINE");
                                intent.putExtra("com.daltano.ember.key.KEY_FOR_HOME", home);
                                startActivity(intent);
                            } else {
                                // A detail with a home replaces the current one and updates the
                                // side menu, access and MQTT target.
                                homeDetail = detail;
                                sideMenu.updateHomeInfo(detail);
                                home = detail.getHomes();
                                userAccess = detail.getCurAccess();
                                TBMqttManager.getInstance().setOperatedHome(home);
                                // hasOpenedHolidayMode keeps later results from opening the
                                // holiday page again for this activity.
                                if (home.getHolidayStatus() == 1 && !hasOpenedHolidayMode) {
                                    //此时home处在度假模式
                                    hasOpenedHolidayMode = true;
                                    Intent intent = new Intent(ActivityForGroupListMultiChoice.this, ActivityForHolidayModeHome.class);
                                    intent.putExtra("com.daltano.ember.key.KEY_FOR_HOME_DETAIL", detail);
                                    intent.putExtra("com.xb.key.KEY_FOR_CLOSE_OTHER_PAGE", true);
                                    startActivity(intent);
                                }
                            }
                        }
                    }
                });


        //刷新界面数据
        vm.getHomeDetailResult().observe(this, new Observer<HomeDetail>() {
            @Override
            public void onChanged(HomeDetail homeDetail) {
                if (homeDetail == null) {
                    return;
                }
                // Replaces the page's home and access with the fresh detail and points the MQTT
                // manager at the new home.
                ActivityForGroupListMultiChoice.this.homeDetail = homeDetail;
                ActivityForGroupListMultiChoice.this.home = homeDetail.getHomes();
                userAccess = homeDetail.getCurAccess();
                TBMqttManager.getInstance().setOperatedHome(home);
                mBinding.tvTitleForZoneList.setText(home.getName());
                sideMenu.init(homeDetail);
            }
        });
        vm.getLoadUserAccessResult().observe(this, new Observer<UserAccess>() {
            @Override
            public void onChanged(UserAccess userAccess) {
                // An empty homeuserid means only the action code came back, so it is copied into
                // the current userAccess and that object is used; this needs userAccess to be set
                // from a detail already.
                if (TextUtils.isEmpty(userAccess.getHomeuserid())) {
                    //说明只是传回了新的操作数据
                    ActivityForGroupListMultiChoice.this.userAccess.setOperatedAction(userAccess.getOperatedAction());
                    userAccess = ActivityForGroupListMultiChoice.this.userAccess;
                }
                // Boost and advance both require isBoost; with it TimerThread starts, without it
                // the button shows failure and the permission error pop appears.
                int operatedMode = userAccess.getOperatedAction();
                if (operatedMode == OPERATED_BOOST) {
                    if (userAccess.isBoost()) {
                        //可以进行boost操作
                        timerThread = new TimerThread();
                        timerThread.start();
                    } else {
                        mBinding.lbApplyBtnForMultiChoice.loadingFailure();
                        errorRemindPop.initPopShow(new BasePopView.OperationPopListener(),
                                "", getResources().getString(R.string.no_permission_for_operation));
                    }
                } else if (operatedMode == OPERATED_ADVANCE) {
                    if (userAccess.isBoost()) {
                        timerThread = new TimerThread();
                        timerThread.start();
                    } else {
                        mBinding.lbApplyBtnForMultiChoice.loadingFailure();
                        errorRemindPop.initPopShow(new BasePopView.OperationPopListener(),
                                "", getResources().getString(R.string.no_permission_for_operation));
                    }
                }
            }
        });
        vm.getOpenBoostResult().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Reflects the view model's boost result on the apply button; null is ignored.
                if (aBoolean == null) {
                    return;
                }
                if (aBoolean) {
                    mBinding.lbApplyBtnForMultiChoice.loadingSuccess(true);
                } else {
                    mBinding.lbApplyBtnForMultiChoice.loadingFailure();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The side menu sees every result first; this page then only closes the drawer for request
        // 769 with RESULT_OK and non-null data.
        sideMenu.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 769 && resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }
            //关闭侧滑菜单
            if (mBinding.fdlPageContainerForZoneList.isDrawerOpen(GravityCompat.END)) {
                mBinding.fdlPageContainerForZoneList.closeDrawer(GravityCompat.END);
                StatusNavigationBarUtils.transparentNavigationBar(this);
            }
        }
    }

    public void showOffLineRemind() {
        // Shown when a group that is off is ticked; its sure button opens the FAQ page for the
        // current home.
        offLineRemindPop.initPopShow(new BasePopView.OperationPopListener() {
            @Override
            public void onSure(Object... o) {
                super.onSure(o);
                Intent intent = new Intent(ActivityForGroupListMultiChoice.this, ActivityForSideMenuFaqs.class);
                intent.setAction("com.daltano.ember.action.ACTION_FOR_FROM_DEVICE");
                intent.putExtra("com.daltano.ember.key.KEY_FOR_HOME", ActivityForGroupListMultiChoice.this.home);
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
        groupListAdapter.setOnCheckChangeListener(new AdapterForGroupListMultiChoice.OnCheckChangeListener() {
            @Override
            public void onCheckChange(int position, boolean checked) {
                GroupEntity curGroup = multiList.get(position).getGroup();
                // A group goes on to the type checks when it is being unticked or is not off;
                // ticking a group that is off shows the offline pop and leaves its check
                // unrecorded.
                if (!checked || !vm.isZoneOff(curGroup, home.getDeviceType())) {
                    if (applyType == MULTI_APPLY_TYPE_MODE) {//多选apply mode
                        // For device types 1 and 3 a tick is refused with showPop when the view
                        // model says the mode cannot change; other device types skip this check.
                        if (home.getDeviceType() == 1
                                || home.getDeviceType() == 3) {
                            if (checked && vm.cantChangeMode(curGroup)) {
                                //底部弹窗提示不可更改
                                showPop();
                                return;
                            }
                        }
                    } else if (applyType == MULTI_APPLY_TYPE_BOOST) {//多选apply boost
                        if (home.getDeviceType() == 1
                                || home.getDeviceType() == 3) {
                            // cantOpenBoost, like cantOpenAdv below, also takes the home's system
                            // type.
                            if (checked && vm.cantOpenBoost(curGroup, home.getSysTemType())) {
                                //底部弹窗提示不可更改
                                showPop();
                                return;
                            }
                        }
                    } else if (applyType == MULTI_APPLY_TYPE_ADVANCE) {//多选apply advance
                        if (home.getDeviceType() == 1
                                || home.getDeviceType() == 3) {
                            if (checked && vm.cantOpenAdv(curGroup, home.getSysTemType())) {
                                //底部弹窗提示不可更改
                                showPop();
                                return;
                            }
                        }
                    }
                    // Reached only when no check refused the tick; unticking always gets here
                    // because every refusal needs checked to be true.
                    multiList.get(position).setGroupCheck(checked);
                } else {
                    showOffLineRemind();
                }
            }
        });
    }

    @Override
    protected void noNetworkTryAgain() {
        // Both retry codes reload the detail and the weather before the base class handles the
        // retry.
        if (tryAgainCode == TryAgainTagCode.HOME_DETAIL || tryAgainCode == TryAgainTagCode.WEATHER_INFO) {
            loadHomeDetailInfo(homeDetail);
            vm.getWeatherInfo(home.getGatewayid());
        }
        super.noNetworkTryAgain();
    }

    @Override
    public void onBackPressed() {
        // An open drawer is closed first; back only finishes the page when the drawer is already
        // closed.
        if (mBinding.fdlPageContainerForZoneList.isDrawerOpen(GravityCompat.END)) {
            mBinding.fdlPageContainerForZoneList.closeDrawer(GravityCompat.END);
            StatusNavigationBarUtils.transparentNavigationBar(this);
        } else {
            for (Activity activity : ActivityManager.getManager().getActivityStack()) {
                if (activity instanceof ActivityForHomeList) {
                    break;
                }
            }
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Set before anything else so a running TimerThread stops at its next loop check.
        isPageDestroyed = true;
        vm.removeObserver();
        super.onDestroy();
        // Dropping the reference does not stop the thread; it ends through isPageDestroyed.
        if (timerThread != null) {
            timerThread = null;
        }
    }

    @Override
    protected void clickResponse(View v) {
        if (v == mBinding.ivGoBackIconForZoneList) {
            onBackPressed();
        } else if (v == mBinding.tvTitleForZoneList) {
            // Reloads the detail with null rather than the current one, then the weather.
            loadHomeDetailInfo(null);
            vm.getWeatherInfo(home.getGatewayid());
        } else if (v == mBinding.ivSideMenuSwitchForZoneList) {
            //判断是否关闭侧滑菜单
            if (!mBinding.fdlPageContainerForZoneList.isDrawerOpen(GravityCompat.END)) {
                // Preselects the first entry in the side menu when there are any groups.
                if (multiList != null && !multiList.isEmpty())
                    sideMenu.setSelectedZoneIndex(0);
                mBinding.fdlPageContainerForZoneList.openDrawer(GravityCompat.END);
                StatusNavigationBarUtils.restoreNavigationBar(this);
                vm.updateHomeDetailInfo(home.getGatewayid(), false);
            }
        } else if (v == mBinding.lbApplyBtnForMultiChoice) {
            // Apply needs at least one ticked group.
            if (!selectOneZoneAtLeast()) {
                return;
            }
            // The button stays loading until the finishing message reports success or a failure is
            // shown.
            mBinding.lbApplyBtnForMultiChoice.startLoading(this);
            // Mode starts sending at once; boost and advance first check user access, and the
            // getLoadUserAccessResult observer starts TimerThread.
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

    private boolean selectOneZoneAtLeast() {
        // Counts ticked entries; with none it sets the reminder text in the view model, shows the
        // pop and apply stops.
        int selectCount = 0;
        for (int i = 0; i < multiList.size(); i++) {
            if (multiList.get(i).isGroupCheck()) {
                selectCount++;
            }
        }
        if (selectCount <= 0) {
            vm.showPop(getString(R.string.gl_multi_select_remind));
            showPop();
            return false;
        }
        return true;
    }

    //逐个区域发送操作，每次间隔1.5秒
    private class TimerThread extends  Thread {
        @Override
        public void run() {
            super.run();
            try {
                // The zone list is taken once from the view model, built from multiList, so ticks
                // changed during the run do not affect it.
                ArrayList<Zone> zones = vm.getZoneListInAllGroup(multiList);
                // Each pass posts one zone and sleeps 1.5 seconds: with 3 zones the posts go at
                // about 0, 1.5 and 3 seconds, position 3 is reached at 4.5 and the finishing
                // message follows a second later. An empty list finishes after one second; a
                // destroyed page ends the loop with no finishing message.
                while (!isPageDestroyed) {
                    if (selectedPosition >= zones.size()) {
                        Thread.sleep(1000);
                        waitHandler.sendEmptyMessage(2);
                        return;
                    }
                    Message message = new Message();
                    // what 1 carries a zone to send; what 2 marks the end of the run.
                    message.what = 1;
                    message.obj = zones.get(selectedPosition);
                    waitHandler.sendMessage(message);
                    Thread.sleep(1500);
                    selectedPosition ++;
                }
            } catch (Exception e) {
                // An interrupted sleep lands here and ends the thread without the finishing
                // message.
                e.printStackTrace();
            }
        }
    }

    /**
     * Made with the no-argument Handler constructor while the activity is built, so it uses the
     * main thread's looper and the view model calls and view updates run there, not on
     * TimerThread.
     */
    private Handler waitHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                Zone zone = (Zone) msg.obj;
                if (applyType == MULTI_APPLY_TYPE_MODE) {
                    vm.setZoneMode(home, zone, selectedMode, false, ActivityForGroupListMultiChoice.this.getClass());
                } else if (applyType == MULTI_APPLY_TYPE_BOOST) {
                    // Boost skips offline zones for device types 2 and 3; other device types send
                    // regardless of the online flag.
                    boolean compactAble = (home.getDeviceType() == 2
                            || home.getDeviceType() == 3) && !zone.isIsonline();
                    if (compactAble) return;
                    float quickBoostTem = (float) home.getQuickboosttemperature();
                    // Temperatures outside 16 to 28 fall back to 22: a stored 30 is sent as 22,
                    // while 18 is sent as 18.
                    if (!(quickBoostTem >= 16.0f && quickBoostTem <= 28.0f)) {
                        quickBoostTem = 22.0f;
                    }
                    vm.openZoneBoost(home, zone, boostHour, quickBoostTem, false, false, this.getClass());
                } else if (applyType == MULTI_APPLY_TYPE_ADVANCE) {
                    //跳过已开启高级模式的区域
                    if (!zone.isIsadvanceactive()) {
                        vm.openAdvanceMode(home, zone, this.getClass());
                    }
                }
            } else if (msg.what == 2) {
                // Finishing: the position goes back to 0, checks are rebuilt unticked, the button
                // shows success, pending messages are dropped and the page closes.
                selectedPosition = 0;
                resetGroupCheckList();
                mBinding.lbApplyBtnForMultiChoice.loadingSuccess(true);
                waitHandler.removeCallbacksAndMessages(null);
                finish();
            }
        }
    };

}
