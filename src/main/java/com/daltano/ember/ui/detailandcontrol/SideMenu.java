/*
 * Runs the side-menu drawer of a home page. It binds the drawer's views, shows or hides option
 * rows by the home's device and system type, and turns taps into page launches or GlobalViewModel
 * requests. The host activity creates it; the first init call loads the zone list and attaches
 * listeners, and every call refreshes the displayed values through updateHomeInfo. The switch rows
 * share one check-change listener and one touch listener, which find the owning ExpandView by
 * walking up the view parents; the touch listener can block a toggle when no zone is online. User
 * Management and Rename Zone first load the user's access and open their page only for roles other
 * than 5.
 */
package com.daltano.ember.ui.detailandcontrol;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import com.daltano.ember.R;
import com.daltano.ember.commom.base.BaseActivity;
import com.daltano.ember.commom.base.BasePopView;
import com.daltano.ember.commom.base.BaseViewModel;
import com.daltano.ember.commom.base.PopForCommonRemind;
import com.daltano.ember.commom.callbackformat.CommonFormatCallBack;
import com.daltano.ember.commom.imllistener.CommonSeekBarChangeListener;
import com.daltano.ember.commom.utils.Constant;
import com.daltano.ember.commom.utils.DensityUtil;
import com.daltano.ember.commom.utils.TryAgainTagCode;
import com.daltano.ember.commom.viewmodel.GlobalViewModel;
import com.daltano.ember.data.entity.Home;
import com.daltano.ember.data.entity.HomeDetail;
import com.daltano.ember.data.entity.UserAccess;
import com.daltano.ember.data.entity.Zone;
import com.daltano.ember.data.net.HttpRequestManager;
import com.daltano.ember.data.utils.AppUtils;
import com.daltano.ember.data.utils.DemoDataManager;
import com.daltano.ember.data.utils.IntentListDataManager;
import com.daltano.ember.ui.addhome.ActivityForWiFiSetUp;
import com.daltano.ember.ui.sidemenu.ActivityForActivityLog;
import com.daltano.ember.ui.sidemenu.ActivityForEcoMonitor;
import com.daltano.ember.ui.sidemenu.ActivityForHolidayMode;
import com.daltano.ember.ui.sidemenu.ActivityForHomeInfo;
import com.daltano.ember.ui.sidemenu.ActivityForRenameZone;
import com.daltano.ember.ui.sidemenu.ActivityForSideMenuFaqs;
import com.daltano.ember.ui.sidemenu.ActivityForSideMenuTutorials;
import com.daltano.ember.ui.sidemenu.ActivityForSideMenuVideos;
import com.daltano.ember.ui.sidemenu.ActivityForUserManagement;
import com.daltano.ember.view.ExpandView;

import java.util.ArrayList;
import java.util.HashMap;

public class SideMenu extends BaseViewModel implements View.OnClickListener {

    /**
     * Set to the back icon view after every expandable row has been collapsed; the host observes
     * it through getGoBack.
     */
    private MutableLiveData<View> goBack = new MutableLiveData<>();
    /**
     * Set to true when the title is tapped, so an observer of getRefreshSideMenu can reload the
     * menu.
     */
    private MutableLiveData<Boolean> refreshSideMenu = new MutableLiveData<>();

    private SideMenuViewHolder holder;
    private BaseActivity activity;

    /**
     * Replaced on the first init with the group zone list or the plain zone list from
     * IntentListDataManager; hasOnlineZone reads it.
     */
    private ArrayList<Zone> zoneList = new ArrayList<>();

    /**
     * Makes sure the zone-list load and the listener wiring happen on the first successful init
     * only, so listeners are not attached twice.
     */
    private boolean hasInit = false;
    //当前选中的房间的索引
    private int selectedZoneIndex = -1;
    //没有房间的错误码
    public static final int NO_ZONE = 1;
    //没有在线房间的错误码
    public static final int NO_ONLINE_ZONE = 2;
    //没有错误时的值
    public static final int OK = 0;
    //当前的HomeDetail对象
    private HomeDetail homeDetail;
    //sideMenu当前展示的Home
    private Home home;
    //分区住宅对应的Zone
    private Zone zone;
    /**
     * Passed to skipWithResult when the holiday mode page opens, and matched again in
     * onActivityResult.
     */
    final int HOLIDAY_MODE_REQUEST_CODE = 0x301;

    /**
     * Action codes stored on a UserAccess while the access request is pending, so
     * dealWithPermission knows which page to open when the result arrives.
     */
    private final int OPERATED_USER_MANAGER = 1;
    private final int OPERATED_RENAME_ZONE = 2;

    //权限信息(UserManager的权限)
    private UserAccess userAccess;

    /**
     * One shared reminder popup, with its title and OK text set once in the constructor. It is
     * reused for the no-permission, no-zone-data and no-online-zone messages.
     */
    private PopForCommonRemind accessRemindPop;

    /**
     * Results of the pages the menu opens for its page: true for a saved holiday mode (RESULT_OK
     * with data), after which the page closes the drawer.
     */
    boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return requestCode == HOLIDAY_MODE_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null;
    }

    MutableLiveData<View> getGoBack() {
        return goBack;
    }

    MutableLiveData<Boolean> getRefreshSideMenu() {
        return refreshSideMenu;
    }

    /**
     * Sizes the status-bar placeholder to the real status bar height and makes the drawer as wide
     * as the screen. No listeners are attached until init runs.
     */
    SideMenu(BaseActivity activity, View parentView) {
        this.activity = activity;
        holder = new SideMenuViewHolder(parentView);
        holder.vStatusPlaceHolder.getLayoutParams().height = AppUtils.getStatusHeight(activity);
        parentView.getLayoutParams().width = DensityUtil.getScreenWidth(activity);
        accessRemindPop = new PopForCommonRemind(activity)
                .setTitle(activity.getResources().getString(R.string.pop_title))
                .setSureText(activity.getResources().getString(R.string.pop_ok));
    }

    /**
     * A null holder or homeDetail returns at once without setting hasInit, so the first call with
     * real data is the one that loads zones and wires listeners.
     */
    public void init(HomeDetail homeDetail) {
        if (holder == null) return;
        if (homeDetail == null) return;
        if (!hasInit) {
            hasInit = true;
            //判断是否是选中了多个房间分组
            if (IntentListDataManager.getInstance().getCurrentGroupEntity() != null) {
                zoneList = IntentListDataManager.getInstance().getGroupZoneList();
            } else {
                zoneList = IntentListDataManager.getInstance().getZoneList();
            }
            // The first pass fills the views before any listener exists; initSwitch attaches
            // checkedChangeListener itself, so switches are live after this call.
            updateHomeInfo(homeDetail);
            initListener();
        } else {
            updateHomeInfo(homeDetail);
        }
    }

    /**
     * Stays -1 until the host sets it. A negative index makes the Eco Monitor tap show a
     * no-zone-data popup instead of opening the page.
     */
    public void setSelectedZoneIndex(int selectedZoneIndex) {
        this.selectedZoneIndex = selectedZoneIndex;
    }

    /**
     * Every row routes taps through onClick. The switch rows also share checkedChangeListener.
     * Frost, key lock, window open and set back also get onTouchListener, which can veto a toggle;
     * group zone has no touch check.
     */
    private void initListener() {
        holder.ivGoBack.setOnClickListener(this);
        holder.tvTitle.setOnClickListener(this);
        holder.tvHomeInfo.setOnClickListener(this);
        holder.tvUserManagement.setOnClickListener(this);
        holder.tvActivityLog.setOnClickListener(this);
        holder.tvEcoMonitor.setOnClickListener(this);
        holder.tvWifiManagement.setOnClickListener(this);
        holder.tvRenameZone.setOnClickListener(this);
        holder.llGroupZone.setOnClickListener(this);
        holder.llKeyLock.setOnClickListener(this);
        holder.llWindowOpen.setOnClickListener(this);
        holder.llSetBack.setOnClickListener(this);
        holder.llFrost.setOnClickListener(this);
        holder.llQuickBoost.setOnClickListener(this);
        holder.tvHolidayMode.setOnClickListener(this);
        holder.tvDefaultBtn.setOnClickListener(this);
        holder.tvTutorials.setOnClickListener(this);
        holder.tvVideos.setOnClickListener(this);
        holder.tvFaqs.setOnClickListener(this);
        holder.llGroupZone.setSwitchOnCheckChangeListener(checkedChangeListener);
        holder.llFrost.setSwitchOnCheckChangeListener(checkedChangeListener);
        holder.llFrost.setSwitchOnTouchListener(onTouchListener);
        holder.llKeyLock.setSwitchOnCheckChangeListener(checkedChangeListener);
        holder.llKeyLock.setSwitchOnTouchListener(onTouchListener);
        holder.llWindowOpen.setSwitchOnCheckChangeListener(checkedChangeListener);
        holder.llWindowOpen.setSwitchOnTouchListener(onTouchListener);
        holder.llSetBack.setSwitchOnCheckChangeListener(checkedChangeListener);
        holder.llSetBack.setSwitchOnTouchListener(onTouchListener);

        holder.llQuickBoost.setOnSeekBarChangeListener(new CommonSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                super.onStopTrackingTouch(seekBar);
                // The slider is ignored once the activity is no longer live, and only the final
                // position is sent when the finger lifts.
                if (activity.activityIsLive) {
                    // Progress is offset by 16 to get degrees, matching updateHomeInfo's reverse
                    // mapping: progress 0 sends 16, progress 7 sends 23.
                    int progress = seekBar.getProgress();
                    GlobalViewModel.getInstance().setQuickBoostTem(home.getGatewayid(), (progress + 16), activity.getClass());
                }
            }
        });
    }


    /**
     * Stores homeDetail, home and userAccess. The userAccess kept here is the fallback that
     * dealWithPermission uses when a loaded access has no homeuserid.
     */
    void updateHomeInfo(HomeDetail homeDetail) {
        if (homeDetail == null) return;
        this.homeDetail = homeDetail;
        home = homeDetail.getHomes();
        userAccess = homeDetail.getCurAccess();
        //设备类型为1时隐藏Group Zone
        if (home.getDeviceType() == 1) {
            holder.llGroupZone.setVisibility(View.GONE);
        }
        //判断当前设备是否开启节能监控
        if (home.getRealDeviceType() == 1 || home.getRealDeviceType() == 3) {
            holder.tvEcoMonitor.setVisibility(View.GONE);
            holder.vEcoMonitorDivider.setVisibility(View.GONE);
            holder.llFrost.setVisibility(View.GONE);
            holder.vSideMenuDivider.setVisibility(View.GONE);
        } else {
            holder.tvEcoMonitor.setVisibility(home.getEcoSwitch() ? View.VISIBLE : View.GONE);
            holder.vEcoMonitorDivider.setVisibility(home.getEcoSwitch() ? View.VISIBLE : View.GONE);
        }
        //RS住宅显示窗检和童锁
        if (isRsHome()) {
            holder.llWindowOpen.setVisibility(View.VISIBLE);
            holder.llKeyLock.setVisibility(View.VISIBLE);
            holder.llSetBack.setVisibility(View.GONE);
            boolean keyLock = zone.isKeyLock();
            initSwitch(holder.llKeyLock, keyLock);
            boolean windowOpenOptionOn = zone.isWindowOpenOptionOn();
            initSwitch(holder.llWindowOpen, windowOpenOptionOn);
        } else {
            holder.llWindowOpen.setVisibility(View.GONE);
            holder.llKeyLock.setVisibility(View.GONE);
            //非RS住宅显示SetBack Option,判断PS2或US且不为热水模 才显示Setback
            if (isUsOrPs2Home() && !zone.isIshotwater()) {
                holder.llSetBack.setVisibility(View.VISIBLE);
                boolean setBackOptionOn = zone.isSetBackOptionOn();
                initSwitch(holder.llSetBack, setBackOptionOn);
            } else {
                holder.llSetBack.setVisibility(View.GONE);
            }
        }
        holder.tvTitle.setText(home.getName());
        // Caps the title at the screen width minus 90dp.
        holder.tvTitle.setMaxWidth(DensityUtil.getScreenWidth(activity) - DensityUtil.dip2px(activity, 90));
        // The group zone and frost switches are synced even when their rows are hidden.
        initSwitch(holder.llGroupZone, home.getGroupSwitch());
        initSwitch(holder.llFrost, home.isFrostprotectionenabled());
        String holidayModeValue;
        // Holiday status 0 shows off, 1 shows on and 2 shows set; any other value leaves the text
        // blank.
        switch (home.getHolidayStatus()) {
            case 0:
                holidayModeValue = activity.getResources().getString(R.string.sm_text_for_off);
                break;
            case 1:
                holidayModeValue = activity.getResources().getString(R.string.sm_text_for_on);
                break;
            case 2:
                holidayModeValue = activity.getResources().getString(R.string.sm_text_for_set);
                break;
            default:
                holidayModeValue = "";
        }
        holder.tvHolidayModeValue.setText(holidayModeValue);
        //设置Quick boost info
        int quickboosttemperature = (int) home.getQuickboosttemperature();
        holder.llQuickBoost.setValue(quickboosttemperature + "\u02DAC");
        holder.llQuickBoost.setSeekbarProgress(quickboosttemperature - 16);
    }

    /**
     * 设置Switch状态
     */
    private void initSwitch(ExpandView expandView, boolean active) {
        // The row label shows on or off to match the switch.
        expandView.setValue(active ? R.string.sm_text_for_on : R.string.sm_text_for_off);
        // The listener is detached while the check state is set in code, so that syncing the
        // display does not fire checkedChangeListener and send a switch request. It is reattached
        // afterwards.
        expandView.setSwitchOnCheckChangeListener(null);
        expandView.setSwitchCheck(active);
        expandView.setSwitchOnCheckChangeListener(checkedChangeListener);
    }

    /**
     * When the host is an ActivityForZoneHome, this refreshes zone from its current selection; for
     * any other host, zone keeps whatever value it last had. Returns true only for a non-null zone
     * on an "EMBER-RS" home.
     */
    private boolean isRsHome() {
        if (activity instanceof ActivityForZoneHome) {
            zone = ((ActivityForZoneHome) activity).getCurrentSelectedZone();
        }
        return zone != null && home.getSysTemType().equals("EMBER-RS");
    }

    /**
     * Refreshes zone like isRsHome does. Returns true only for a non-null zone whose home system
     * type is "EMBER-PS2" or "EMBER-US".
     */
    private boolean isUsOrPs2Home() {
        if (activity instanceof ActivityForZoneHome) {
            zone = ((ActivityForZoneHome) activity).getCurrentSelectedZone();
        }
        return zone != null && (home.getSysTemType().equals("EMBER-PS2") || home.getSysTemType().equals("EMBER-US"));
    }

    /**
     * Works as an accordion. The tapped row is expanded only when its getSelected() is false, and
     * every other row is collapsed. A null openView collapses all of them.
     */
    private void showExpandView(View openView) {
        holder.llGroupZone.showExpand(openView == holder.llGroupZone && !holder.llGroupZone.getSelected());
        holder.llKeyLock.showExpand(openView == holder.llKeyLock && !holder.llKeyLock.getSelected());
        holder.llWindowOpen.showExpand(openView == holder.llWindowOpen && !holder.llWindowOpen.getSelected());
        holder.llFrost.showExpand(openView == holder.llFrost && !holder.llFrost.getSelected());
        holder.llQuickBoost.showExpand(openView == holder.llQuickBoost && !holder.llQuickBoost.getSelected());
        holder.llSetBack.showExpand(openView == holder.llSetBack && !holder.llSetBack.getSelected());
    }

    /**
     * 判断是否有在线的房间
     *
     * @return 返回错误码，如果返回0，代表有在线房间
     */
    private int hasOnlineZone() {
        // A null or empty zone list reports NO_ZONE before any device-type check.
        if (zoneList == null || zoneList.isEmpty()) return NO_ZONE;
        for (Zone zone : zoneList) {
            // The first qualifying zone returns OK. Device types 1 and 2 only need an online zone.
            // Type 3 also needs isThConnected for the home's system type. Any other device type
            // never qualifies, so a non-empty list yields NO_ONLINE_ZONE.
            if (home.getDeviceType() == 1 || home.getDeviceType() == 2) {
                if (zone.isIsonline()) return OK;
            } else if (home.getDeviceType() == 3) {
                if (zone.isIsonline() && zone.isThConnected(home.getSysTemType()))
                    return OK;
            }
        }
        return NO_ONLINE_ZONE;
    }

    /**
     * 加载权限信息(UserManager的权限)
     */
    private void loadUserAccess(boolean showLoading, String gatewayId, final int operatedAction) {
        // Without a network connection this returns before the loading indicator is shown, so
        // there is nothing to dismiss.
        if (!checkNetworkConnected(TryAgainTagCode.COMMON)) return;
        if (showLoading) showLoading(Constant.SHOW);
        // Demo mode skips the request and delivers demo access after DEMO_DATA_LOADING_TIME. Like
        // the network paths, it calls showLoading(Constant.DISMISS) afterwards.
        if (DemoDataManager.IS_DEMO_MODE) {
            vmHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    UserAccess userAccess = DemoDataManager.getInstance().getUserAccess();
                    userAccess.setOperatedAction(operatedAction);
                    dealWithPermission(userAccess);
                    showLoading(Constant.DISMISS);
                }
            }, DEMO_DATA_LOADING_TIME);
            return;
        }
        // Requests the current user's access for this gateway. Both outcomes dismiss the loading
        // indicator and pass the pending action on to dealWithPermission.
        HashMap<String, String> param = new HashMap<>();
        param.put("gateWayId", gatewayId);
        HttpRequestManager.postRequest("user/currentAccess", param, new CommonFormatCallBack<UserAccess>(this) {

            @Override
            public void onSuccess(UserAccess access) {
                showLoading(Constant.DISMISS);
                // A null body is replaced by an empty UserAccess, so the action can still be
                // carried; dealWithPermission then falls back if its homeuserid is empty.
                if (access == null) {
                    access = new UserAccess();
                }
                access.setOperatedAction(operatedAction);
                dealWithPermission(access);
            }

            @Override
            public void onFailure(int code, String info) {
                showLoading(Constant.DISMISS);
                // On failure a blank UserAccess carries the action, so the tap still resolves
                // through the cached access when its homeuserid is empty.
                UserAccess access = new UserAccess();
                access.setOperatedAction(operatedAction);
                dealWithPermission(access);
            }
        });
    }

    /**
     * 权限处理
     */
    private void dealWithPermission(UserAccess access) {
        // An access with an empty homeuserid is not used. The pending action is copied onto the
        // userAccess cached from HomeDetail, and that object decides instead.
        if (TextUtils.isEmpty(access.getHomeuserid())) {
            userAccess.setOperatedAction(access.getOperatedAction());
            access = userAccess;
        }
        int operatedAction = access.getOperatedAction();
        if (operatedAction == OPERATED_USER_MANAGER) {
            // Only role id 5 is refused, with a popup. Any other role, including one from the
            // fallback access, opens the page with the Home attached.
            if (access.getRoleId() != 5) {
                Intent intent = new Intent(activity, ActivityForUserManagement.class);
                intent.putExtra("com.daltano.ember.key.KEY_FOR_HOME", home);
                activity.skipTo(intent);
            } else {
                accessRemindPop.initPopShow(new BasePopView.OperationPopListener(), "", activity.getResources().getString(R.string.no_permission_for_user_role));
            }
        } else if (operatedAction == OPERATED_RENAME_ZONE) {
            // Rename Zone applies the same rule: role 5 gets the no-permission popup, and every
            // other role opens the page.
            if (access.getRoleId() != 5) {
                Intent intent = new Intent(activity, ActivityForRenameZone.class);
                intent.putExtra("com.daltano.ember.key.KEY_FOR_HOME", home);
                activity.skipTo(intent);
            } else {
                accessRemindPop.initPopShow(new BasePopView.OperationPopListener(), "", activity.getResources().getString(R.string.no_permission_for_user_role));
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Debounces taps. ExpandView rows always respond. Another view responds at once when it
        // differs from the last tapped view; a repeat of the same view needs more than 1000 ms
        // since the previous tap.
        long nowTime = System.currentTimeMillis();
        if (v instanceof ExpandView) {
            clickResponse(v);
        } else {
            if (lastClickView != null) {
                if (v != lastClickView) {
                    clickResponse(v);
                } else {
                    if (nowTime - lastClickTime > 1000) {
                        clickResponse(v);
                    }
                }
            } else {
                // lastClickView is null only before the first tap. lastClickTime is then 0, so the
                // first tap always passes.
                if (nowTime - lastClickTime > 1000) {
                    clickResponse(v);
                }
            }
        }
        // Updated on every tap, even an ignored one, so rapid repeats keep being dropped. For
        // example, taps on one view at 0, 800 and 1500 ms: the second is 800 ms after the first
        // and the third is 700 ms after the second, so both are ignored.
        lastClickTime = nowTime;
        lastClickView = v;
    }

    private void clickResponse(View v) {
        // Collapses every expandable row before reporting back, so the drawer reopens with all
        // rows closed.
        if (v == holder.ivGoBack) {
            //返回前收起展开的view
            holder.llGroupZone.showExpand(false);
            holder.llKeyLock.showExpand(false);
            holder.llWindowOpen.showExpand(false);
            holder.llSetBack.showExpand(false);
            holder.llFrost.showExpand(false);
            holder.llQuickBoost.showExpand(false);
            getGoBack().setValue(v);
        } else if (v == holder.tvTitle) {
            getRefreshSideMenu().setValue(true);
        } else if (v == holder.tvHomeInfo) {
            Intent intent = new Intent(activity, ActivityForHomeInfo.class);
            // Home Info receives the whole HomeDetail; the other pages opened here receive only
            // the Home.
            intent.putExtra("com.daltano.ember.key.KEY_FOR_HOME_DETAIL", homeDetail);
            activity.skipTo(intent);
        } else if (v == holder.tvUserManagement) {
            loadUserAccess(true, home.getGatewayid(), OPERATED_USER_MANAGER);
        } else if (v == holder.tvActivityLog) {
            Intent intent = new Intent(activity, ActivityForActivityLog.class);
            intent.putExtra("com.daltano.ember.key.KEY_FOR_HOME", home);
            activity.skipTo(intent);
        } else if (v == holder.tvEcoMonitor) {
            // Eco Monitor needs a selected zone; the index stays -1 until setSelectedZoneIndex is
            // called with a valid one.
            if (selectedZoneIndex < 0) {
                accessRemindPop.initPopShow(new BasePopView.OperationPopListener(), "", activity.getResources().getString(R.string.sm_text_for_no_zone_data));
            } else {
                Intent intent = new Intent(activity, ActivityForEcoMonitor.class);
                intent.putExtra("com.daltano.ember.key.KEY_FOR_HOME", home);
                intent.putExtra("com.daltano.ember.key.KEY_FOR_SELECT_ZONE_POSITION", selectedZoneIndex);
                activity.skipTo(intent);
            }
        } else if (v == holder.tvWifiManagement) {
            Intent intent = new Intent(activity, ActivityForWiFiSetUp.class);
            intent.putExtra("com.daltano.ember.key.KEY_FOR_HOME", home);
            // The entry-from value 3 is passed to the Wi-Fi setup page along with the Home.
            intent.putExtra("com.daltano.ember.key.KEY_FOR_ENTER_FROM_TYPE", 3);
            activity.skipTo(intent);
        } else if (v == holder.tvRenameZone) {
            loadUserAccess(true, home.getGatewayid(), OPERATED_RENAME_ZONE);
        } else if (v == holder.llGroupZone) {
            showExpandView(v);
        } else if (v == holder.llKeyLock) {
            showExpandView(v);
        } else if (v == holder.llWindowOpen) {
            showExpandView(v);
        } else if (v == holder.llSetBack) {
            showExpandView(v);
        } else if (v == holder.llFrost) {
            showExpandView(v);
        } else if (v == holder.tvHolidayMode) {
            Intent intent = new Intent(activity, ActivityForHolidayMode.class);
            intent.putExtra("com.daltano.ember.key.KEY_FOR_HOME", home);
            // Opened for a result so that onActivityResult can recognise a saved holiday mode by
            // HOLIDAY_MODE_REQUEST_CODE.
            activity.skipWithResult(intent, HOLIDAY_MODE_REQUEST_CODE);
        } else if (v == holder.llQuickBoost) {
            showExpandView(v);
        } else if (v == holder.tvDefaultBtn) {
            if (activity.activityIsLive) {
                // Resets quick boost to 23.0 degrees, which the next updateHomeInfo shows as
                // slider progress 7. Nothing is sent if the activity is no longer live.
                GlobalViewModel.getInstance().setQuickBoostTem(home.getGatewayid(), 23.0, activity.getClass());
            }
        } else if (v == holder.tvTutorials) {
            Intent intent = new Intent(activity, ActivityForSideMenuTutorials.class);
            // Tutorials, Videos and FAQs are all opened with the same from-device action and the
            // Home extra.
            intent.setAction("com.daltano.ember.action.ACTION_FOR_FROM_DEVICE");
            intent.putExtra("com.daltano.ember.key.KEY_FOR_HOME", home);
            activity.skipTo(intent);
        } else if (v == holder.tvVideos) {
            Intent intent = new Intent(activity, ActivityForSideMenuVideos.class);
            intent.setAction("com.daltano.ember.action.ACTION_FOR_FROM_DEVICE");
            intent.putExtra("com.daltano.ember.key.KEY_FOR_HOME", home);
            activity.skipTo(intent);
        } else if (v == holder.tvFaqs) {
            Intent intent = new Intent(activity, ActivityForSideMenuFaqs.class);
            intent.setAction("com.daltano.ember.action.ACTION_FOR_FROM_DEVICE");
            intent.putExtra("com.daltano.ember.key.KEY_FOR_HOME", home);
            activity.skipTo(intent);
        }
    }

    /**
     * Looks up every drawer view once when the menu is built. A cast throws ClassCastException if
     * a layout id is bound to a view of a different type.
     */
    private static class SideMenuViewHolder {

        private final View vStatusPlaceHolder;
        private final ImageView ivGoBack;
        private final TextView tvTitle;
        private final TextView tvHomeInfo;
        private final TextView tvUserManagement;
        private final TextView tvActivityLog;
        private final TextView tvEcoMonitor;
        private final View vEcoMonitorDivider;
        private final TextView tvWifiManagement;
        private final TextView tvRenameZone;
        private final ExpandView llGroupZone;
        private final ExpandView llKeyLock;
        private final ExpandView llWindowOpen;
        private final ExpandView llSetBack;
        private final ExpandView llFrost;
        private final ExpandView llQuickBoost;
        private final View vSideMenuDivider;
        private final TextView tvHolidayMode;
        private final TextView tvHolidayModeValue;
        private final TextView tvDefaultBtn;
        private final TextView tvTutorials;
        private final TextView tvVideos;
        private final TextView tvFaqs;

        SideMenuViewHolder(View parentViewyView) {
            vStatusPlaceHolder = parentViewyView.findViewById(R.id.v_status_bar_place_holder_for_side_menu);
            ivGoBack = (ImageView) parentViewyView.findViewById(R.id.iv_go_back_icon_for_side_menu);
            tvTitle = (TextView) parentViewyView.findViewById(R.id.tv_title_for_side_menu);
            tvHomeInfo = (TextView) parentViewyView.findViewById(R.id.tv_home_info_for_side_menu);
            tvUserManagement = (TextView) parentViewyView.findViewById(R.id.tv_user_management_for_side_menu);
            tvActivityLog = (TextView) parentViewyView.findViewById(R.id.tv_activity_log_for_side_menu);
            tvEcoMonitor = (TextView) parentViewyView.findViewById(R.id.tv_eco_monitor_btn_for_side_menu);
            vEcoMonitorDivider = parentViewyView.findViewById(R.id.v_eco_monitor_divider_for_side_menu);
            tvWifiManagement = (TextView) parentViewyView.findViewById(R.id.tv_wifi_management_for_side_menu);
            tvRenameZone = (TextView) parentViewyView.findViewById(R.id.tv_rename_zone_for_side_menu);
            llGroupZone = (ExpandView) parentViewyView.findViewById(R.id.ll_group_zones);
            llKeyLock = (ExpandView) parentViewyView.findViewById(R.id.ll_key_lock);
            llWindowOpen = (ExpandView) parentViewyView.findViewById(R.id.ll_window_open);
            llSetBack = (ExpandView) parentViewyView.findViewById(R.id.ll_set_back);
            llFrost = (ExpandView) parentViewyView.findViewById(R.id.ll_frost);
            llQuickBoost = (ExpandView) parentViewyView.findViewById(R.id.ll_quick_boost);
            vSideMenuDivider = parentViewyView.findViewById(R.id.v_divider_14_for_side_menu);
            tvHolidayMode = (TextView) parentViewyView.findViewById(R.id.tv_holiday_mode_for_side_menu);
            tvHolidayModeValue = (TextView) parentViewyView.findViewById(R.id.tv_holiday_switch_text_for_side_menu);
            tvDefaultBtn = (TextView) parentViewyView.findViewById(R.id.tv_default_tem_btn_for_side_menu);
            tvTutorials = (TextView) parentViewyView.findViewById(R.id.tv_tutorials_for_side_menu);
            tvVideos = (TextView) parentViewyView.findViewById(R.id.tv_videos_for_side_menu);
            tvFaqs = (TextView) parentViewyView.findViewById(R.id.tv_faqs_for_side_menu);
        }
    }

    /**
     * Debounce state read and updated by onClick.
     */
    private long lastClickTime = 0;
    private View lastClickView = null;
    /**
     * Acts only on ACTION_DOWN. It finds the ExpandView that owns the switch among its first four
     * ancestors. Returning true consumes the touch, so the switch does not toggle and the reminder
     * popup is shown instead. Returning false lets the switch handle the touch as usual.
     */
    private View.OnTouchListener onTouchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                ExpandView expandView = null;
                if (v.getParent() instanceof ExpandView) {
                    expandView = (ExpandView) v.getParent();
                } else if (v.getParent().getParent() instanceof ExpandView) {
                    expandView = (ExpandView) v.getParent().getParent();
                } else if (v.getParent().getParent().getParent() instanceof ExpandView) {
                    expandView = (ExpandView) v.getParent().getParent().getParent();
                } else if (v.getParent().getParent().getParent().getParent() instanceof ExpandView) {
                    expandView = (ExpandView) v.getParent().getParent().getParent().getParent();
                }
                if (expandView != null) {
                    // Frost gets its own wording for the no-zone and no-online-zone cases; the
                    // other guarded rows share the generic operate wording.
                    if (expandView.getId() == R.id.ll_frost) {
                        if (hasOnlineZone() == NO_ZONE) {
                            String text = activity.getResources().getString(R.string.sm_text_for_no_zone_to_frost);
                            accessRemindPop.initPopShow(new BasePopView.OperationPopListener(), "", text);
                            return true;
                        } else if (hasOnlineZone() == NO_ONLINE_ZONE) {
                            String text = activity.getResources().getString(R.string.sm_text_for_no_online_zone_to_frost);
                            accessRemindPop.initPopShow(new BasePopView.OperationPopListener(), "", text);
                            return true;
                        }
                    } else {
                        if (hasOnlineZone() == NO_ZONE) {
                            String text = activity.getResources().getString(R.string.sm_text_for_no_zone_to_operate);
                            accessRemindPop.initPopShow(new BasePopView.OperationPopListener(), "", text);
                            return true;
                        } else if (hasOnlineZone() == NO_ONLINE_ZONE) {
                            String text = activity.getResources().getString(R.string.sm_text_for_no_online_zone_to_operate);
                            accessRemindPop.initPopShow(new BasePopView.OperationPopListener(), "", text);
                            return true;
                        }
                    }
                }
            }
            // Touches that are not ACTION_DOWN, touches with no ExpandView found, and touches when
            // a zone is online all pass through.
            return false;
        }
    };

    /**
     * Resolves the owning ExpandView the same way as onTouchListener and sends the new state
     * through GlobalViewModel. Group zone and frost act on the Home; key lock, window open and set
     * back act on the zone.
     */
    private CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            ExpandView expandView = null;
            if (buttonView.getParent() instanceof ExpandView) {
                expandView = (ExpandView) buttonView.getParent();
            } else if (buttonView.getParent().getParent() instanceof ExpandView) {
                expandView = (ExpandView) buttonView.getParent().getParent();
            } else if (buttonView.getParent().getParent().getParent() instanceof ExpandView) {
                expandView = (ExpandView) buttonView.getParent().getParent().getParent();
            } else if (buttonView.getParent().getParent().getParent().getParent() instanceof ExpandView) {
                expandView = (ExpandView) buttonView.getParent().getParent().getParent().getParent();
            }
            if (expandView.getId() == R.id.ll_group_zones) {
                // Group zone is sent without the activityIsLive check that the other rows apply.
                GlobalViewModel.getInstance().switchGroupZones(home, isChecked, activity.getClass());
            } else if (expandView != null && expandView.getId() == R.id.ll_frost) {
                if (activity.activityIsLive) {
                    GlobalViewModel.getInstance().switchFrost(home, isChecked, activity.getClass());
                }
            } else if (expandView.getId() == R.id.ll_key_lock) {
                // isRsHome is called again here, which also refreshes zone to the activity's
                // current selection before it is sent.
                if (activity.activityIsLive && isRsHome()) {
                    GlobalViewModel.getInstance().switchKeyLock(zone, isChecked, activity.getClass());
                }
            } else if (expandView.getId() == R.id.ll_window_open) {
                if (activity.activityIsLive && isRsHome()) {
                    GlobalViewModel.getInstance().switchWindowDetection(zone, isChecked, activity.getClass());
                }
            } else if (expandView.getId() == R.id.ll_set_back) {
                // isUsOrPs2Home re-checks the home type and refreshes zone before the set-back
                // change is sent.
                if (activity.activityIsLive && isUsOrPs2Home()) {
                    GlobalViewModel.getInstance().switchSetback(zone, isChecked, activity.getClass());
                }
            }

        }
    };
}
