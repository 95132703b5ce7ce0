/*
 * Shows one home's details from a HomeDetail passed in the launching Intent: name, location,
 * invite and gateway codes, system type, two notification toggles, an eco-monitor toggle and the
 * Wi-Fi and MCU versions. initData must run before initUi and initListener, because both read the
 * home, setting and userAccess fields it sets. Tapping the name or location rows does not navigate
 * at once: it asks HomeInfoViewModel to load user access, and that observer decides whether to
 * open the rename or location screen or show a permission error. Switch changes go to the shared
 * GlobalViewModel, and its result observers write the new values back into the local fields and
 * views. Removing a home asks for confirmation, then refreshes and restarts the home list screen.
 */
package com.daltano.ember.ui.sidemenu;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import androidx.lifecycle.Observer;

import com.daltano.ember.R;
import com.daltano.ember.commom.base.BaseActivity;
import com.daltano.ember.commom.base.BasePopView;
import com.daltano.ember.commom.utils.ActivityManager;
import com.daltano.ember.commom.viewmodel.GlobalViewModel;
import com.daltano.ember.data.entity.Home;
import com.daltano.ember.data.entity.HomeDetail;
import com.daltano.ember.data.entity.Setting;
import com.daltano.ember.data.entity.UserAccess;
import com.daltano.ember.databinding.ActivityForHomeInfoBinding;
import com.daltano.ember.pop.PopForCommonDelete;
import com.daltano.ember.ui.addhome.ActivityForSetHomeLocation;
import com.daltano.ember.ui.detailandcontrol.ActivityForHomeList;
import com.daltano.ember.utils.FormatUtil;
import com.daltano.ember.viewmodel.HomeInfoViewModel;

public class ActivityForHomeInfo extends BaseActivity<HomeInfoViewModel, ActivityForHomeInfoBinding> {
    /**
     * Action codes sent through loadUserAccess and read back with getOperatedAction in the access
     * observer to choose which screen to open.
     */
    private final int OPERATED_HOME_NAME = 1;
    private final int OPERATED_HOME_LOCATION = 2;
    /**
     * Parsed from the Intent in initData; home, userAccess and setting are read from it once
     * there, and the observers below then update those fields in place.
     */
    private HomeDetail homeDetail;
    private Home home;
    private UserAccess userAccess;
    private Setting setting;
    /**
     * Built once in initData and reused every time the remove button is tapped.
     */
    private PopForCommonDelete removeHomePop;

    @Override
    protected void initData() {
        super.initData();
        setDarkStatusBar(false);
        // getParcelableExtra returns null when the extra is missing, and the next line would then
        // throw, so callers must always supply this key.
        homeDetail = getIntent().getParcelableExtra("com.daltano.ember.key.KEY_FOR_HOME_DETAIL");
        home = homeDetail.getHomes();
        userAccess = homeDetail.getCurAccess();
        setting = homeDetail.getSettings();
        // The warning text depends on the role: role id 3 gets the super reminder, and every other
        // role gets the common one.
        removeHomePop = new PopForCommonDelete(this)
                .setTitle(getResources().getString(R.string.hi_text_for_remove_home))
                .setRemindContent(getResources().getString(userAccess.getRoleId() == 3 ?
                        R.string.hi_text_for_remove_home_super_remind : R.string.hi_text_for_remove_home_common_remind))
                .setTwinkleOpen(true);
    }

    @Override
    protected void initUi() {
        super.initUi();
        // The title embeds the home name and passes white, 12 and the name to FormatUtil; the
        // rename observer rebuilds it the same way.
        setTitle(FormatUtil.changeTextSizeAndColor(getResources().getString(R.string.hi_text_for_title, home.getName()), getResources().getColor(R.color.ac_ffffff), 12, home.getName()));
        setLeft1Content(null, R.drawable.selector_for_white_back_icon);
        setToolBarColor(getResources().getColor(R.color.ac_555555));
        // Device types 1 and 3 hide the Wi-Fi version, MCU version and eco-monitor rows and their
        // dividers; initListener repeats the same test as isPsType, so the two must change
        // together.
        boolean viewStatus = home.getRealDeviceType() == 1 || home.getRealDeviceType() == 3;
        mBinding.tvWifiVersionTextForHomeInfo.setVisibility(viewStatus ? View.GONE : View.VISIBLE);
        mBinding.tvWifiVersionValueForHomeInfo.setVisibility(viewStatus ? View.GONE : View.VISIBLE);
        mBinding.vDivider6ForHomeInfo.setVisibility(viewStatus ? View.GONE : View.VISIBLE);
        mBinding.tvMcuVersionTextForHomeInfo.setVisibility(viewStatus ? View.GONE : View.VISIBLE);
        mBinding.tvMcuVersionValueForHomeInfo.setVisibility(viewStatus ? View.GONE : View.VISIBLE);
        mBinding.vDivider7ForHomeInfo.setVisibility(viewStatus ? View.GONE : View.VISIBLE);
        mBinding.vDivider8ForHomeInfo.setVisibility(viewStatus ? View.GONE : View.VISIBLE);
        mBinding.tvEcoMonitorTextForHomeInfo.setVisibility(viewStatus ? View.GONE : View.VISIBLE);
        mBinding.tvEcoMonitorValueForHomeInfo.setVisibility(viewStatus ? View.GONE : View.VISIBLE);
        mBinding.ivEcoMonitorEnterIconForHomeInfo.setVisibility(viewStatus ? View.GONE : View.VISIBLE);
        // Runs last, after visibility is set; it fills values only when home and setting are both
        // non-null.
        setHomeInfo();
    }

    @Override
    protected void subscribeEvents() {
        // Runs on each removal result the view model posts.
        vm.getRemoveHomeResult().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Walks the activity stack and refreshes only the first ActivityForHomeList it
                // finds, then starts that screen with the close-other-page flag set.
                for (Activity activity : ActivityManager.getManager().getActivityStack()) {
                    if (activity instanceof ActivityForHomeList) {
                        ((ActivityForHomeList) activity).refreshHomeList(false);
                        break;
                    }
                }
                Intent intent = new Intent(ActivityForHomeInfo.this, ActivityForHomeList.class);
                intent.putExtra("com.xb.key.KEY_FOR_CLOSE_OTHER_PAGE", true);
                startActivity(intent);
            }
        });
        // Tags the shared GlobalViewModel with this class before registering its result observers;
        // the updateNotification and ecoMonitorSwitch calls below pass the same class.
        GlobalViewModel.getInstance().setTag(this.getClass())
                .getResetHomeNameResult(new Observer<Home>() {
                    @Override
                    public void onChanged(Home homeBack) {
                        // Ignores null results and results that arrive after activityIsLive turns
                        // false, so views are not touched once the screen is gone.
                        if (homeBack != null && activityIsLive) {
                            String nHomeName = homeBack.getName();
                            setTitle(FormatUtil.changeTextSizeAndColor(getResources().getString(R.string.hi_text_for_title, nHomeName), getResources().getColor(R.color.ac_ffffff), 12, nHomeName));
                            // Storing the new name on home means later rename and location intents
                            // carry the updated value.
                            home.setName(nHomeName);
                            mBinding.tvNameValueForHomeInfo.setText(nHomeName);
                        }
                    }
                })
                .getWeatherLocationResult(new Observer<String>() {
                    @Override
                    public void onChanged(String locationStr) {
                        // A null or empty location string is ignored and the old location stays on
                        // screen.
                        if (!TextUtils.isEmpty(locationStr) && activityIsLive) {
                            home.setWeatherlocation(locationStr);
                            mBinding.tvLocationValueForHomeInfo.setText(locationStr);
                        }
                    }
                })
                .getUpdateNotificationResult(new Observer<Setting>() {
                    @Override
                    public void onChanged(Setting newSetting) {
                        // Both flags are copied into setting, so the next updateNotification call
                        // sends current values; setChecked triggers the switch listeners only when
                        // the checked state actually changes.
                        if (setting != null && newSetting != null && activityIsLive) {
                            boolean nUserJoined = newSetting.getNewuserhasjoinedhome();
                            boolean nZoneUpdated = newSetting.getZonescheduleupdated();
                            setting.setNewuserhasjoinedhome(nUserJoined);
                            setting.setZonescheduleupdated(nZoneUpdated);
                            mBinding.tvUserActivityValueForHomeInfo.setText(nUserJoined ? R.string.hi_text_for_on : R.string.hi_text_for_off);
                            mBinding.tvZoneActivityValueForHomeInfo.setText(nZoneUpdated ? R.string.hi_text_for_on : R.string.hi_text_for_off);
                            mBinding.shUserActivitySwitchForHomeInfo.setChecked(nUserJoined);
                            mBinding.shZoneActivitySwitchForHomeInfo.setChecked(nZoneUpdated);
                        }
                    }
                })
                .getEcoMonitorSwitchResult(new Observer<Home>() {
                    @Override
                    public void onChanged(Home newHome) {
                        // The eco flag is written through homeDetail.getHomes() rather than the
                        // home field, and the text and switch follow the new value.
                        if (newHome != null && activityIsLive && homeDetail != null) {
                            boolean temp = newHome.getEcoSwitch();
                            homeDetail.getHomes().setEcoSwitch(newHome.getEcoSwitch());
                            mBinding.tvEcoMonitorValueForHomeInfo.setText(temp ? R.string.hi_text_for_on : R.string.hi_text_for_off);
                            mBinding.shEcoMonitorSwitchForHomeInfo.setChecked(temp);
                        }
                    }
                });
        vm.getLoadUserAccessResult().observe(this, new Observer<UserAccess>() {
            @Override
            public void onChanged(UserAccess userAccess) {
                // If the loaded access has an empty home user id, the access from the Intent is
                // used instead, taking only the returned operated action. For example, an empty id
                // with action 2 keeps the stored role id and takes the location branch.
                if (TextUtils.isEmpty(userAccess.getHomeuserid())) {
                    ActivityForHomeInfo.this.userAccess.setOperatedAction(userAccess.getOperatedAction());
                    userAccess = ActivityForHomeInfo.this.userAccess;
                }
                int operatedAction = userAccess.getOperatedAction();
                if (operatedAction == OPERATED_HOME_NAME) {//Rename home
                    // Role id 5 may not rename the home; every other role opens the rename screen
                    // with the current home.
                    if (userAccess.getRoleId() != 5) {
                        Intent intent = new Intent(ActivityForHomeInfo.this, ActivityForRenameHome.class);
                        intent.putExtra("com.daltano.ember.key.KEY_FOR_HOME", home);
                        skipTo(intent);
                    } else {
                        errorRemindPop.initPopShow(new BasePopView.OperationPopListener(), "", getResources().getString(R.string.no_permission_for_user_role));
                    }
                } else if (operatedAction == OPERATED_HOME_LOCATION) {// Set home location
                    // The same role check applies to location: role 5 gets the permission error,
                    // and others open the location screen with entry type 3 and the home.
                    if (userAccess.getRoleId() != 5) {
                        Intent intent = new Intent(ActivityForHomeInfo.this, ActivityForSetHomeLocation.class);
                        intent.putExtra("com.daltano.ember.key.KEY_FOR_ENTER_FROM_TYPE", 3);
                        intent.putExtra("com.daltano.ember.key.KEY_FOR_HOME", home);
                        skipTo(intent);
                    } else {
                        errorRemindPop.initPopShow(new BasePopView.OperationPopListener(), "", getResources().getString(R.string.no_permission_for_user_role));
                    }
                }
            }
        });
    }

    @Override
    protected void initListener() {
        mBinding.tvNameTextForHomeInfo.setOnClickListener(this);
        mBinding.tvLocationTextForHomeInfo.setOnClickListener(this);
        mBinding.tvInviteCodeTextForHomeInfo.setOnClickListener(this);
        // Same device-type test as initUi; it is captured once and passed to each section toggle.
        boolean isPsType = home.getRealDeviceType() == 1 || home.getRealDeviceType() == 3;
        // Tapping a section header expands or collapses that section instead of editing anything.
        mBinding.tvUserActivityTextForHomeInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickUserActivity(isPsType);
            }
        });
        mBinding.tvZoneActivityTextForHomeInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickZoneActivity(isPsType);
            }
        });
        mBinding.tvEcoMonitorTextForHomeInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickEcoMonitor(isPsType);
            }
        });
        mBinding.tvRemoveHomeBtnForHomeInfo.setOnClickListener(this);
        mBinding.shUserActivitySwitchForHomeInfo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Notification type 1 is the user-activity toggle and 2 is the zone toggle, each
                // sent as "on" or "off" together with the current setting.
                GlobalViewModel.getInstance().updateNotification(1, isChecked ? "on" : "off", setting, ActivityForHomeInfo.this.getClass());
            }
        });
        mBinding.shZoneActivitySwitchForHomeInfo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                GlobalViewModel.getInstance().updateNotification(2, isChecked ? "on" : "off", setting, ActivityForHomeInfo.this.getClass());
            }
        });
        mBinding.shEcoMonitorSwitchForHomeInfo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The eco switch sends 1 for on and 0 for off, and only when home is set.
                if (home != null) {
                    GlobalViewModel.getInstance().ecoMonitorSwitch(home, isChecked ? 1 : 0, ActivityForHomeInfo.this.getClass());
                }
            }
        });
    }

    /**
     * Without both home and setting, every value view keeps its layout default.
     */
    private void setHomeInfo() {
        if (home != null && setting != null) {
            mBinding.tvNameValueForHomeInfo.setText(home.getName());
            mBinding.tvLocationValueForHomeInfo.setText(home.getWeatherlocation());
            mBinding.tvInviteCodeValueForHomeInfo.setText(home.getInvitecode());
            mBinding.tvGatewayCodeValueForHomeInfo.setText(home.getGatewayid());
            mBinding.tvSystemTypeValueForHomeInfo.setText(home.getSysTemType());
            mBinding.shUserActivitySwitchForHomeInfo.setChecked(setting.getNewuserhasjoinedhome());
            mBinding.tvUserActivityValueForHomeInfo.setText(setting.getNewuserhasjoinedhome() ? R.string.hi_text_for_on : R.string.hi_text_for_off);
            mBinding.shZoneActivitySwitchForHomeInfo.setChecked(setting.getZonescheduleupdated());
            mBinding.tvZoneActivityValueForHomeInfo.setText(setting.getZonescheduleupdated() ? R.string.hi_text_for_on : R.string.hi_text_for_off);
            mBinding.shEcoMonitorSwitchForHomeInfo.setChecked(home.getEcoSwitch());
            // The condition is inverted here compared with the lines above, but it gives the same
            // result: off when the eco switch is false, on when true.
            mBinding.tvEcoMonitorValueForHomeInfo.setText(!home.getEcoSwitch() ? R.string.hi_text_for_off : R.string.hi_text_for_on);
            // Concatenating with an empty string turns the argument into a String, so setText
            // always takes the text overload and never the resource-id one.
            mBinding.tvWifiVersionValueForHomeInfo.setText(homeDetail.getWifiVersion()+"");
            mBinding.tvMcuVersionValueForHomeInfo.setText(homeDetail.getMcuVersion()+"");
        }
    }

    /**
     * Toggles the user activity section
     */
    private void clickUserActivity(boolean isPsType) {
        // The arrow icon's selected state marks the section as expanded. Collapsing hides the
        // container and shows the summary value; expanding does the reverse and collapses the
        // other sections.
        if (mBinding.ivUserActivityEnterIconForHomeInfo.isSelected()) {
            mBinding.ivUserActivityEnterIconForHomeInfo.setSelected(false);
            mBinding.llUserActivityContainerForHomeInfo.setVisibility(View.GONE);
            mBinding.tvUserActivityValueForHomeInfo.setVisibility(View.VISIBLE);
        } else {
            mBinding.ivUserActivityEnterIconForHomeInfo.setSelected(true);
            mBinding.llUserActivityContainerForHomeInfo.setVisibility(View.VISIBLE);
            mBinding.tvUserActivityValueForHomeInfo.setVisibility(View.GONE);

            mBinding.ivZoneActivityEnterIconForHomeInfo.setSelected(false);
            mBinding.llZoneActivityContainerForHomeInfo.setVisibility(View.GONE);
            mBinding.tvZoneActivityValueForHomeInfo.setVisibility(View.VISIBLE);
            // The eco section is collapsed only for device types other than 1 and 3, because
            // initUi hides the eco row for those types.
            if (!isPsType) {
                mBinding.ivEcoMonitorEnterIconForHomeInfo.setSelected(false);
                mBinding.llEcoMonitorContainerForHomeInfo.setVisibility(View.GONE);
                mBinding.tvEcoMonitorValueForHomeInfo.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Toggles the zone activity section
     */
    private void clickZoneActivity(boolean isPsType) {
        // Same accordion logic as clickUserActivity, with the zone section as the one being
        // toggled.
        if (mBinding.ivZoneActivityEnterIconForHomeInfo.isSelected()) {
            mBinding.ivZoneActivityEnterIconForHomeInfo.setSelected(false);
            mBinding.llZoneActivityContainerForHomeInfo.setVisibility(View.GONE);
            mBinding.tvZoneActivityValueForHomeInfo.setVisibility(View.VISIBLE);
        } else {
            mBinding.ivZoneActivityEnterIconForHomeInfo.setSelected(true);
            mBinding.llZoneActivityContainerForHomeInfo.setVisibility(View.VISIBLE);
            mBinding.tvZoneActivityValueForHomeInfo.setVisibility(View.GONE);

            mBinding.ivUserActivityEnterIconForHomeInfo.setSelected(false);
            mBinding.llUserActivityContainerForHomeInfo.setVisibility(View.GONE);
            mBinding.tvUserActivityValueForHomeInfo.setVisibility(View.VISIBLE);
            // The eco row exists only when the device type is not 1 or 3, so only then is it
            // collapsed.
            if (!isPsType) {
                mBinding.ivEcoMonitorEnterIconForHomeInfo.setSelected(false);
                mBinding.llEcoMonitorContainerForHomeInfo.setVisibility(View.GONE);
                mBinding.tvEcoMonitorValueForHomeInfo.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Toggles the eco monitor section
     *
     * @param isPsType whether the home's device type is 1 or 3
     */
    private void clickEcoMonitor(boolean isPsType) {
        // Opening the eco section always collapses user activity, and collapses zone activity only
        // when isPsType is false.
        if (mBinding.ivEcoMonitorEnterIconForHomeInfo.isSelected()) {
            mBinding.ivEcoMonitorEnterIconForHomeInfo.setSelected(false);
            mBinding.llEcoMonitorContainerForHomeInfo.setVisibility(View.GONE);
            mBinding.tvEcoMonitorValueForHomeInfo.setVisibility(View.VISIBLE);
        } else {
            mBinding.ivEcoMonitorEnterIconForHomeInfo.setSelected(true);
            mBinding.llEcoMonitorContainerForHomeInfo.setVisibility(View.VISIBLE);
            mBinding.tvEcoMonitorValueForHomeInfo.setVisibility(View.GONE);

            mBinding.ivUserActivityEnterIconForHomeInfo.setSelected(false);
            mBinding.llUserActivityContainerForHomeInfo.setVisibility(View.GONE);
            mBinding.tvUserActivityValueForHomeInfo.setVisibility(View.VISIBLE);
            if (!isPsType) {
                mBinding.ivZoneActivityEnterIconForHomeInfo.setSelected(false);
                mBinding.llZoneActivityContainerForHomeInfo.setVisibility(View.GONE);
                mBinding.tvZoneActivityValueForHomeInfo.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void clickResponse(View view) {
        // Name and location taps only request user access; navigation happens later in the
        // load-access observer, once the operated action is known.
        if (view == mBinding.tvNameTextForHomeInfo) {
            vm.loadUserAccess(true, home.getGatewayid(), OPERATED_HOME_NAME);
        } else if (view == mBinding.tvLocationTextForHomeInfo) {
            vm.loadUserAccess(true, home.getGatewayid(), OPERATED_HOME_LOCATION);
        } else if (view == mBinding.tvRemoveHomeBtnForHomeInfo) {
            // The home is removed only after the user confirms in the pop-up; the result comes
            // back through getRemoveHomeResult.
            removeHomePop.initPopShow(new BasePopView.OperationPopListener() {
                @Override
                public void onSure(Object... args) {
                    super.onSure(args);
                    vm.removeHome(home.getGatewayid());
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        // The layout resource this screen inflates; its views make up the binding used throughout
        // this class.
        return R.layout.activity_for_home_info;
    }
}
