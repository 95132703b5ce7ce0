/*
 * Shows one heating zone of a home on a circular dial: its name, current and target temperature,
 * mode label, an "until" line, status icons, and a ring animation while heating is on. initData
 * reads the HomeDetail and zone position from the arguments and takes the zone list from
 * IntentListDataManager. initUi, and later the host's calls to updateHomeInfo and updateZoneInfo,
 * go through setZoneInfo, which fills the views with text chosen per device type 1, 2 or 3. The
 * plus and minus buttons step the target by 0.5 within the zone's bounds and hand the new value to
 * ActivityForZoneHome. A custom long press asks the view model for user access, and that result
 * starts or cancels a quick boost; hasOpenedHeating links the open and close animation paths.
 */
package com.daltano.ember.ui.detailandcontrol;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.daltano.ember.R;
import com.daltano.ember.commom.base.BaseFragment;
import com.daltano.ember.commom.base.BasePopView;
import com.daltano.ember.commom.base.PopForCommonRemind;
import com.daltano.ember.commom.utils.Constant;
import com.daltano.ember.data.entity.BoostInfo;
import com.daltano.ember.data.entity.GroupEntity;
import com.daltano.ember.data.entity.Home;
import com.daltano.ember.data.entity.HomeDetail;
import com.daltano.ember.data.entity.UserAccess;
import com.daltano.ember.data.entity.Zone;
import com.daltano.ember.data.utils.AttributeUtils;
import com.daltano.ember.data.utils.IntentListDataManager;
import com.daltano.ember.data.utils.LogUtil;
import com.daltano.ember.databinding.FragmentForZoneHomeBinding;
import com.daltano.ember.ui.sidemenu.ActivityForSideMenuFaqs;
import com.daltano.ember.utils.FormatUtil;
import com.daltano.ember.view.LongPressView;
import com.daltano.ember.viewmodel.HomeDetailViewModel;
import com.daltano.ember.views.utils.TextSuperSubFormatter;

import java.util.ArrayList;

/**
 * 分区_主页
 *
 */

public class FragmentForZoneHome extends BaseFragment<HomeDetailViewModel, FragmentForZoneHomeBinding> {

    /**
     * Request code for the schedule screen; it is started through the host activity, so its result
     * goes to that activity's onActivityResult, not to this fragment.
     */
    static final int ZONE_SCHEDULE_INTENT = 0x2010;

    /**
     * Built once in initData and shown by showOffLineRemind; its confirm button opens the FAQ
     * screen and its cancel button just closes it.
     */
    private PopForCommonRemind offLineRemindPop;

    /**
     * Starts empty, is filled in initData and is replaced whenever the host calls updateZoneInfo;
     * selectedPosition indexes into it and is fixed from the arguments.
     */
    private ArrayList<Zone> zoneList = new ArrayList<>();
    private int selectedPosition;
    private GroupEntity groupEntity;
    private Home home;
    private HomeDetail homeDetail;
    private UserAccess userAccess;

    /**
     * True from the start of openHeatingAnim until closeHeating; each animation frame and
     * updateZoneInfo read it to decide whether the rings should keep filling, close, or open.
     */
    private boolean hasOpenedHeating = false;

    /**
     * Only the HomeDetail and the position go into the bundle, under the keys initData reads back;
     * the groupEntity parameter is not stored, and initData takes the current group entity from
     * IntentListDataManager instead.
     */
    public static FragmentForZoneHome newInstance(HomeDetail homeDetail, int selectedPosition, GroupEntity groupEntity) {
        Bundle args = new Bundle();
        args.putParcelable("com.daltano.ember.key.KEY_FOR_HOME_DETAIL", homeDetail);
        args.putInt("com.daltano.ember.key.KEY_FOR_SELECT_ZONE_POSITION", selectedPosition);

        FragmentForZoneHome fragment = new FragmentForZoneHome();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected void initData() {
        super.initData();
        final Bundle arguments = getArguments();
        // Without arguments every field keeps its default, the zone list stays empty, and
        // judgeZoneListIsInvalid then stops setZoneInfo and lazyLoad early.
        if (arguments == null) return;
        homeDetail = arguments.getParcelable("com.daltano.ember.key.KEY_FOR_HOME_DETAIL");
        groupEntity = IntentListDataManager.getInstance().getCurrentGroupEntity();
        home = homeDetail.getHomes();
        userAccess = homeDetail.getCurAccess();

        // A current group entity switches the dial to the group's zone list; otherwise the plain
        // zone list is used, and both come from the shared manager rather than the bundle.
        zoneList = groupEntity != null ? IntentListDataManager.getInstance().getGroupZoneList()
                : IntentListDataManager.getInstance().getZoneList();
        // Defaults to the first zone when the key is missing.
        selectedPosition = arguments.getInt("com.daltano.ember.key.KEY_FOR_SELECT_ZONE_POSITION", 0);

        // The title, body and button texts are set here once; the popup is only shown later, from
        // showOffLineRemind.
        offLineRemindPop = new PopForCommonRemind(getActivity())
                .setTitle(getResources().getString(R.string.pop_title))
                .setContent(getResources().getString(R.string.ol_text_for_off_line_remind_1))
                .setSingleBtn(false)
                .setSureText(getResources().getString(R.string.ol_text_for_help))
                .setCancelText(getResources().getString(R.string.ol_text_for_close));

        // Paired with removeObserver in onDestroy.
        vm.addObserver();

        // The two ring views and the long-press container are registered as lifecycle observers so
        // they receive this fragment's lifecycle events.
        getLifecycle().addObserver(mBinding.amInnerRingForZoneHome);
        getLifecycle().addObserver(mBinding.amOuterRingForZoneHome);
        getLifecycle().addObserver(mBinding.lpvCircleBgContainerForZoneHome);
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        // Posting to the circle background queues the check on the UI thread after the current
        // view work, so the rings are ready when the opening animation starts.
        mBinding.ivCircleBgForZoneHome.post(new Runnable() {
            @Override
            public void run() {
                if (judgeZoneListIsInvalid()) return;
                final Zone zone = zoneList.get(selectedPosition);
                if (AttributeUtils.isHeatingOpen(home, zone)) {
                    openHeatingAnim();
                }
            }
        });
    }

    @Override
    protected void initUi() {
        super.initUi();
        mBinding.ivCircleBgForZoneHome.setSelected(true);
        // false lets setModeTempInfo write the target temperature text on the first render.
        setZoneInfo(false);
    }

    /**
     * shouldClearProgress is only passed on to setModeTempInfo, where true keeps the target text
     * that is currently shown instead of overwriting it.
     */
    private void setZoneInfo(boolean shouldClearProgress) {
        if (judgeZoneListIsInvalid()) return;

        if (zoneList.size() > selectedPosition) {
            final Zone zone = zoneList.get(selectedPosition);
            if (zone != null) {
                mBinding.tvNameForZoneHome.setText(zone.getName());
                // Hot-water zones hide both adjust buttons; other zones show them.
                mBinding.ivReduceTemBtnForZoneHome.setVisibility(zone.isIshotwater() ? View.GONE : View.VISIBLE);
                mBinding.ivAddTemBtnForZoneHome.setVisibility(zone.isIshotwater() ? View.GONE : View.VISIBLE);
                mBinding.ivLowBattery.setVisibility(zone.isLowBattery() ? View.VISIBLE : View.GONE);
                mBinding.ivWindowOpen.setVisibility(zone.isWindowOpenStateOn() ? View.VISIBLE : View.GONE);
                mBinding.ivKeyLock.setVisibility(zone.isKeyLock() ? View.VISIBLE : View.GONE);

                String currentTem = "--";
                // Types 1 and 2 show the reading whenever the zone is online; type 3 also needs
                // the thermostat to be connected for the home's system type; any other type keeps
                // "--".
                if (home.getDeviceType() == 1 || home.getDeviceType() == 2) {
                    currentTem = zone.isIsonline() ? zone.getCurrenttemperature() + "°" : "--";

                } else if (home.getDeviceType() == 3) {
                    if (zone.isIsonline() && zone.isThConnected(home.getSysTemType())) {
                        currentTem = zone.getCurrenttemperature() + "°";

                    } else currentTem = "--";
                }

                SpannableStringBuilder ssb = null;
                // Only a real reading gets resized: for "21.5°" the dot is at index 2, so
                // characters 3 to 5 ("5°") are set to size 50; with no dot, indexOf gives -1, the
                // start becomes 0, and the whole string is resized.
                if (!TextUtils.isEmpty(currentTem) && !"--".equals(currentTem)) {
                    ssb = FormatUtil.changeTextSize(currentTem, 50, currentTem.indexOf(".") + 1, currentTem.length());
                }
                mBinding.tvCurrentTemValueForZoneHome.setText(ssb != null ? ssb : currentTem);
                new TextSuperSubFormatter().superFormat(mBinding.tvCurrentTemValueForZoneHome);

                // The order matters: setModeTempInfo may make the target container visible, and
                // setUntilText runs afterwards so its hiding of offline or disconnected zones is
                // what stays on screen.
                setModeTempInfo(zone, shouldClearProgress);
                setUntilText(zone);
            }
        }
    }

    private boolean judgeZoneListIsInvalid() {
        return zoneList == null || zoneList.isEmpty() || selectedPosition < 0 || selectedPosition >= zoneList.size()
                || zoneList.get(selectedPosition) == null || zoneList.get(selectedPosition).getName() == null;
    }

    /**
     * Fills the line under the dial with boost, advance, schedule or offline text according to
     * device type; types other than 1, 2 and 3 change nothing.
     */
    private void setUntilText(Zone zone) {
        if (home.getDeviceType() == 1) {
            // Type 1 shows the zone prefix unless a boost is active; a boost end time laid out as
            // "yyyy-MM-dd HH:mm..." gives its characters 11 to 15, the HH:mm part, for the until
            // text, and an empty end time gives the generic boost text.
            String content = zone.getPrefix();
            if (zone.isIsboostactive()) {
                String timeBoostEndTime = zone.getV1BoostEndTime();
                if (!TextUtils.isEmpty(timeBoostEndTime))
                    content = getResources().getString(R.string.hp_text_for_is_boost_until_time, timeBoostEndTime.substring(11, 16));
                else content = getResources().getString(R.string.bm_text_for_has_boost_remind_1);
            }

            mBinding.tvUntilTimeForZoneHome.setText(content);

            // An offline type 1 zone keeps its text but hides the target temperature.
            if (!zone.isIsonline()) {
                mBinding.llTargetTemContainerForZoneHome.setVisibility(View.INVISIBLE);
            }
        } else if (home.getDeviceType() == 2) {
            if (zone.isIsonline()) {
                BoostInfo info = zone.getBoostActivations();
                // A boost counts here only when the zone's boost activation data is present;
                // otherwise the mode text is used even if the boost flag is set.
                if (zone.isIsboostactive() && info != null) {

                    setBoostUntilTimeV2(info);
                } else {

                    int mode = zone.getMode();
                    // Mode 0 shows the auto programme number and time, 1 manual and 4 off; any
                    // other mode leaves the previous text in place.
                    switch (mode) {
                        case 0:
                            //V2: Default "6" to get the auto until info when the index is not positive.
                            int index = zone.getV2PmIndex();
                            index = index > 0 ? index : 6;

                            String pText = "P" + index;
                            String targetText = getResources().getString(R.string.hp_text_for_auto_mode_remind, pText, zone.getV2PmTime());
                            mBinding.tvUntilTimeForZoneHome.setText(targetText);
                            break;

                        case 1:
                            mBinding.tvUntilTimeForZoneHome.setText(getResources().getString(R.string.hp_text_for_is_manual_model));
                            break;

                        case 4:
                            mBinding.tvUntilTimeForZoneHome.setText(getResources().getString(R.string.hp_text_for_is_off_model));
                            break;
                    }
                }
            } else {
                // Offline type 2 zones show the offline text and hide the target temperature.
                mBinding.tvUntilTimeForZoneHome.setText(getResources().getString(R.string.hp_text_for_off_line_remind));
                mBinding.llTargetTemContainerForZoneHome.setVisibility(View.INVISIBLE);
            }
        } else if (home.getDeviceType() == 3) {
            if (zone.isIsonline()) {

                //boost until
                BoostInfo info = zone.getBoostActivations();
                if (zone.isIsboostactive() && info != null) {
                    // A real device type of 4 takes the boost end time from the activation data,
                    // as type 2 does; any other real type asks the zone for its own end time,
                    // falling back to the generic boost text when it is empty.
                    if (home.getRealDeviceType() != 4) {
                        String remindConnect = zone.getV3BoostEndTime(home.getRealDeviceType());
                        if (!TextUtils.isEmpty(remindConnect)) {
                            remindConnect = remindConnect.substring(11, 16);
                            remindConnect = getResources().getString(R.string.hp_text_for_is_boost_until_time, remindConnect);
                            mBinding.tvUntilTimeForZoneHome.setText(remindConnect);
                        } else mBinding.tvUntilTimeForZoneHome.setText(getResources().getString(R.string.bm_text_for_has_boost_remind_1));

                    } else if (home.getRealDeviceType() == 4) {
                        setBoostUntilTimeV2(info);
                    }

                    //advance
                } else if (zone.isIsadvanceactive()) {
                    mBinding.tvUntilTimeForZoneHome.setText(getResources().getString(R.string.hp_text_for_is_advance_mode));

                } else {

                    //Schedule
                    int scheduleMode = AttributeUtils.parsePsMode(home.getSysTemType(), zone.getMode());
                    // parsePsMode turns the system type and raw mode into a schedule mode: 2 and 3
                    // give fixed on and off texts, while 0 and 1 read the auto or all-day
                    // programme. A positive index n gives "Pn" with its time, for example 2 gives
                    // "P2"; zero or below gives an "off until" text with that time instead.
                    switch (scheduleMode) {
                        case 2:
                            mBinding.tvUntilTimeForZoneHome.setText(getResources().getString(R.string.hp_text_for_is_on_model));
                            break;
                        case 3:
                            mBinding.tvUntilTimeForZoneHome.setText(getResources().getString(R.string.hp_text_for_is_off_model));
                            break;

                        case 0:
                            int index = zone.getV3PmIndexOnAuto();
                            String text = index > 0 ? getResources().getString(R.string.hp_text_for_auto_mode_remind, "P" + Math.abs(index), zone.getV3PmTimeOnAuto()) :
                                    getResources().getString(R.string.hp_text_for_is_off_until_time, zone.getV3PmTimeOnAuto());
                            mBinding.tvUntilTimeForZoneHome.setText(text);
                            break;
                        case 1:
                            int index1 = zone.getV3PmIndexOnAllDay();
                            String text1 = index1 > 0 ? getResources().getString(R.string.hp_text_for_auto_mode_remind, "P" + Math.abs(index1), zone.getV3PmTimeOnAllDay()) :
                                    getResources().getString(R.string.hp_text_for_is_off_until_time, zone.getV3PmTimeOnAllDay());
                            mBinding.tvUntilTimeForZoneHome.setText(text1);
                            break;
                    }
                }
            } else {
                mBinding.tvUntilTimeForZoneHome.setText(getResources().getString(R.string.hp_text_for_off_line_remind));
            }

            //目标温度
            if (!zone.isIsonline() || !zone.isThConnected(home.getSysTemType())) {
                // Runs after all the type 3 branches, so offline zones and zones with a
                // disconnected thermostat always end up with the target temperature hidden.
                mBinding.llTargetTemContainerForZoneHome.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Takes characters 11 to 15 of the display finish time, the HH:mm part of a "yyyy-MM-dd
     * HH:mm..." string, and puts them into the boost-until text.
     */
    private void setBoostUntilTimeV2(BoostInfo info) {
        String remindConnect = info.getDispayFinishdatetime();
        remindConnect = remindConnect.substring(11, 16);
        remindConnect = getResources().getString(R.string.hp_text_for_is_boost_until_time, remindConnect);
        mBinding.tvUntilTimeForZoneHome.setText(remindConnect);
    }

    /**
     * Writes the new home into homeDetail too, so the HomeDetail later sent to the schedule screen
     * carries it, then redraws with the zone list already held.
     */
    void updateHomeInfo(Home home, boolean shouldClearProgress) {
        this.home = home;
        homeDetail.setHomes(home);

        updateZoneInfo(zoneList, shouldClearProgress);
    }

    /**
     * Picks the mode label and target text with boost first, advance second and the schedule mode
     * last. For type 2 boosts, hot-water zones use the zone's target while others use the boost
     * activation target, and "--" is shown when that data is missing.
     */
    private void setModeTempInfo(Zone zone, boolean shouldClearProgress) {
        String tempText = "--";
        if (zone.isIsboostactive() || zone.isIsadvanceactive()) {
            if (zone.isIsboostactive()) {
                mBinding.tvProgrammerModeForZoneHome.setText(getResources().getString(R.string.hp_text_for_boost));

                if (home.getDeviceType() == 1) {
                    tempText = zone.isIsonline() ? zone.getTargetTemperature(home) + "°" : "--";
                } else if (home.getDeviceType() == 2) {
                    tempText = zone.isIsonline() ? (zone.isIshotwater() ? zone.getTargetTemperature(home) + "°" : (zone.getBoostActivations() != null ? zone.getBoostActivations().getTargettemperature() + "°" : "--")) : "--";
                } else if (home.getDeviceType() == 3) {
                    if (zone.isIsonline() && zone.isThConnected(home.getSysTemType()) && zone.getBoostActivations() != null) tempText = zone.getBoostActivations().getTargettemperature() + "°";
                    else tempText = "--";
                }

            } else {
                mBinding.tvProgrammerModeForZoneHome.setText(getResources().getString(R.string.hp_text_for_advance));

                if (home.getDeviceType() == 1 || home.getDeviceType() == 2) {
                    tempText = zone.isIsonline() ? zone.getTargetTemperature(home) + "°" : "--";
                } else if (home.getDeviceType() == 3) {
                    if (zone.isIsonline() && zone.isThConnected(home.getSysTemType())) tempText = zone.getTargetTemperature(home) + "°";
                }
            }

            // Boost and advance always make the target container visible here; setUntilText may
            // hide it again for offline zones.
            mBinding.llTargetTemContainerForZoneHome.setVisibility(View.VISIBLE);
        } else {
            // The target text follows the same online and thermostat rules as the current
            // temperature in setZoneInfo.
            int code = zone.getMode();
            if (home.getDeviceType() == 1 || home.getDeviceType() == 2) {
                tempText = zone.isIsonline() ? zone.getTargetTemperature(home) + "°" : "--";
            } else if (home.getDeviceType() == 3) {
                if (zone.isIsonline() && zone.isThConnected(home.getSysTemType())) tempText = zone.getTargetTemperature(home) + "°";
            }

            if (home.getDeviceType() == 2) {
                // Type 2 uses the raw mode code: auto shows the target only when the zone says so,
                // off hides it, and manual shows it.
                switch (code) {
                    case 0:
                        mBinding.tvProgrammerModeForZoneHome.setText(getResources().getString(R.string.hp_text_for_auto_mode_1));
                        mBinding.llTargetTemContainerForZoneHome.setVisibility(zone.showV2TarTemOnAuto() ? View.VISIBLE : View.INVISIBLE);
                        break;

                    case 4:
                        mBinding.tvProgrammerModeForZoneHome.setText(getResources().getString(R.string.hp_text_for_off_mode_1));
                        mBinding.llTargetTemContainerForZoneHome.setVisibility(View.INVISIBLE);
                        break;

                    case 1:
                        mBinding.tvProgrammerModeForZoneHome.setText(getResources().getString(R.string.hp_text_for_manual_mode_1));
                        mBinding.llTargetTemContainerForZoneHome.setVisibility(View.VISIBLE);
                        break;
                }
            } else if (home.getDeviceType() == 1 || home.getDeviceType() == 3) {
                // Types 1 and 3 go through parsePsMode; only the off schedule mode (3) hides the
                // target temperature.
                int scheduleMode = AttributeUtils.parsePsMode(home.getSysTemType(), code);
                switch (scheduleMode) {
                    case 2:
                        mBinding.tvProgrammerModeForZoneHome.setText(getResources().getString(R.string.hp_text_for_on_mode_1));

                        mBinding.llTargetTemContainerForZoneHome.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        mBinding.tvProgrammerModeForZoneHome.setText(getResources().getString(R.string.hp_text_for_off_mode_1));

                        mBinding.llTargetTemContainerForZoneHome.setVisibility(View.INVISIBLE);
                        break;

                    case 0:
                        mBinding.tvProgrammerModeForZoneHome.setText(getResources().getString(R.string.hp_text_for_auto_mode_1));

                        mBinding.llTargetTemContainerForZoneHome.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        mBinding.tvProgrammerModeForZoneHome.setText(getResources().getString(R.string.hp_text_for_all_day_mode_1));

                        mBinding.llTargetTemContainerForZoneHome.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }

        //tem
        double value;
        // "--" or empty maps to -1, which disables both buttons; "21.5°" parses to 21.5, and even
        // 0° enables them because the check is >= 0.
        if (!TextUtils.isEmpty(tempText) && !"--".equals(tempText)) value = Double.parseDouble(tempText.replace("°", ""));
        else value = -1;

        mBinding.ivAddTemBtnForZoneHome.setEnabled(value >= 0);
        mBinding.ivReduceTemBtnForZoneHome.setEnabled(value >= 0);
        // The buttons are updated in both cases; only the text keeps its current value when
        // shouldClearProgress is true.
        if (!shouldClearProgress) mBinding.tvTargetTmpValueForZoneHome.setText(tempText);
    }

    /**
     * Redraws first, then matches the ring animation to the heating state. If the rings are open
     * and heating has stopped they are closed, and if they are closed and heating has started they
     * are opened, but only while the fragment is visible to the user. Both are posted to the
     * circle view so they run on the UI thread.
     */
    void updateZoneInfo(ArrayList<Zone> zoneList, boolean shouldClearProgress) {
        this.zoneList = zoneList;
        setZoneInfo(shouldClearProgress);
        if (judgeZoneListIsInvalid()) return;

        final Zone zone = zoneList.get(selectedPosition);
        boolean isHeatingOpen = AttributeUtils.isHeatingOpen(home, zone);
        if (hasOpenedHeating) {
            if (getUserVisibleHint() && !isHeatingOpen) {
                mBinding.ivCircleBgForZoneHome.post(new Runnable() {
                    @Override
                    public void run() {
                        closeHeating();
                    }
                });
            }
        } else {
            if (getUserVisibleHint() && isHeatingOpen) {
                mBinding.ivCircleBgForZoneHome.post(new Runnable() {
                    @Override
                    public void run() {
                        openHeatingAnim();
                    }
                });
            }
        }
    }

    @Override
    protected void subscribeEvents() {
        // Handles the access check started by the long press. A result with an empty home user id
        // is merged into the stored userAccess, which gets the returned operated action and is
        // used in its place. Without boost permission the loading state becomes a failure and an
        // error popup appears; otherwise the boost is started or cancelled according to the
        // selected zone's current state.
        vm.getLoadUserAccessResult().observe(this, new Observer<UserAccess>() {
            @Override
            public void onChanged(UserAccess accesses) {
                if (TextUtils.isEmpty(accesses.getHomeuserid())) {
                    UserAccess tempAccess = userAccess;
                    tempAccess.setOperatedAction(accesses.getOperatedAction());
                    accesses = tempAccess;
                }
                if (!accesses.isBoost()) {
                    vm.showLoading(Constant.FAILURE);
                    errorRemindPop.initPopShow(new BasePopView.OperationPopListener(), "",
                            getResources().getString(R.string.no_permission_for_operation));
                } else {
                    //Start Boost Or Cancel Boost
                    Zone zone = zoneList.get(selectedPosition);
                    if (!zone.isIsboostactive()) {
                        vm.openQuickBoostMode(home, zone, FragmentForZoneHome.this.getClass());
                    } else {
                        vm.cancelBoostSingle(home, zone, FragmentForZoneHome.this.getClass());
                    }

                    // Resets the host's loadZoneWaitTime to 0 after a boost request, only when
                    // hosted by ActivityForZoneHome.
                    if (getActivity() instanceof ActivityForZoneHome) {
                        ((ActivityForZoneHome) getActivity()).loadZoneWaitTime = 0;
                    }
                }
            }
        });
    }

    /**
     * Animates from 0 to 1 over 2000 ms and sets each value times 100 as the erasure progress of
     * both rings, so 0.375 gives 37. If closeHeating clears the flag, the next frame cancels the
     * animator.
     */
    private synchronized void openHeatingAnim() {
        //打开暖气动画
        this.hasOpenedHeating = true;
        final ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(2000);
        animator.start();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator va) {
                if (hasOpenedHeating) {
                    float fl = (float) va.getAnimatedValue();
                    mBinding.amInnerRingForZoneHome.setErasuresProgress((int) (fl * 100));
                    mBinding.amOuterRingForZoneHome.setErasuresProgress((int) (fl * 100));
                } else {
                    animator.cancel();
                }
            }
        });
    }

    /**
     * Clearing the flag also stops a running opening animation at its next frame; both rings then
     * get a marker progress of 100.
     */
    private void closeHeating() {
        //关闭暖气动画
        this.hasOpenedHeating = false;
        mBinding.amInnerRingForZoneHome.setMarkerProgress(100);
        mBinding.amOuterRingForZoneHome.setMarkerProgress(100);
    }

    /**
     * Serves both buttons and tells them apart by view identity.
     */
    private View.OnClickListener changeTemValueListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == mBinding.ivAddTemBtnForZoneHome) {
                changeTemp(true);
            } else if (v == mBinding.ivReduceTemBtnForZoneHome) {
                changeTemp(false);
            }
        }
    };

    /**
     * Works from the text on screen: "--" fails to parse, the exception is logged, and nothing
     * changes. Otherwise the value moves by 0.5, is rounded through FormatUtil's formatter and is
     * clamped to the zone's bounds. With an upper bound of 22.0, adding to 21.5 gives 22.0 and
     * leaves both buttons enabled; adding again gives 22.5, which is clamped back to 22.0 and
     * disables plus.
     */
    private void changeTemp(boolean add) {
        try {
            String valueStr = mBinding.tvTargetTmpValueForZoneHome.getText().toString().replace("°", "");
            double value = Float.parseFloat(valueStr);

            value = add ? value + 0.5 : value - 0.5;
            value = Double.parseDouble(FormatUtil.getFormatter().format(value));

            final Zone zone = zoneList.get(selectedPosition);
            if (value > zone.getTargetTempUpper(home)) {
                value = zone.getTargetTempUpper(home);
                mBinding.ivAddTemBtnForZoneHome.setEnabled(false);
                mBinding.ivReduceTemBtnForZoneHome.setEnabled(true);
            } else if (value < zone.getTargetTempLower(home)) {
                value = zone.getTargetTempLower(home);
                mBinding.ivAddTemBtnForZoneHome.setEnabled(true);
                mBinding.ivReduceTemBtnForZoneHome.setEnabled(false);
            } else {
                mBinding.ivAddTemBtnForZoneHome.setEnabled(true);
                mBinding.ivReduceTemBtnForZoneHome.setEnabled(true);
            }

            mBinding.tvTargetTmpValueForZoneHome.setText(value + "°");
            setChangeTempInfo(value);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
    }

    /**
     * The new target is sent with the zone position, and only when the host is
     * ActivityForZoneHome; any other host gets nothing.
     */
    private void setChangeTempInfo(double value) {
        if (getActivity() instanceof ActivityForZoneHome) {
            ((ActivityForZoneHome) getActivity()).setChangeTempInfo(selectedPosition, value);
        }
    }

    @Override
    protected void initListener() {
        // The fragment itself is the dial's click listener, and taps are handled in clickResponse.
        mBinding.lpvCircleBgContainerForZoneHome.setOnClickListener(this);
        mBinding.ivAddTemBtnForZoneHome.setOnClickListener(changeTemValueListener);
        mBinding.ivReduceTemBtnForZoneHome.setOnClickListener(changeTemValueListener);

        //长按监听
        mBinding.lpvCircleBgContainerForZoneHome.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the platform long click, so releasing after a long press
                // does not also trigger the tap that opens the schedule.
                return true;
            }
        });
        mBinding.lpvCircleBgContainerForZoneHome.setCustomLongClickListener(new LongPressView.OnCustomLongClickListener() {
            @Override
            public void onLongClick() {
                // Offline type 2 and type 3 zones get the offline popup instead. Otherwise a start
                // or cancel boost reminder is set to match the current boost state, and user
                // access is requested; the reply arrives in the observer registered in
                // subscribeEvents.
                final Zone zone = zoneList.get(selectedPosition);
                if ((home.getDeviceType() == 2 || home.getDeviceType() == 3) && !zone.isIsonline())
                    showOffLineRemind();
                else {
                    if (!zone.isIsboostactive())
                        setLoadingSuccessfulRemind(getResources().getString(R.string.hp_text_for_quick_boost_remind));
                    else
                        setLoadingSuccessfulRemind(getResources().getString(R.string.hp_text_for_cancel_boost_remind));

                    vm.loadUserAccess(true, home.getGatewayid(), -1);
                }
            }
        });
    }

    /**
     * Confirming opens the FAQ screen with the from-device action and the current home attached.
     */
    void showOffLineRemind() {
        offLineRemindPop.initPopShow(new BasePopView.OperationPopListener() {
            @Override
            public void onSure(Object... email) {
                super.onSure(email);
                Intent intent = new Intent(getActivity(), ActivityForSideMenuFaqs.class);
                intent.setAction("com.daltano.ember.action.ACTION_FOR_FROM_DEVICE");
                intent.putExtra("com.daltano.ember.key.KEY_FOR_HOME", home);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Undoes the vm.addObserver call made in initData before the base class tears down.
        vm.removeObserver();
        super.onDestroy();
    }

    @Override
    protected void clickResponse(View v) {
        // Offline type 2 and type 3 zones show the offline popup; otherwise the schedule screen
        // opens with the same HomeDetail and position keys this fragment reads, and nothing opens
        // when the fragment has no activity.
        if (v == mBinding.lpvCircleBgContainerForZoneHome) {

            if ((home.getDeviceType() == 2 || home.getDeviceType() == 3) && !zoneList.get(selectedPosition).isIsonline())
                showOffLineRemind();
            else {
                Intent scheduleIntent = new Intent(getActivity(), ActivityForScheduleSet.class);
                scheduleIntent.putExtra("com.daltano.ember.key.KEY_FOR_HOME_DETAIL", homeDetail);
                scheduleIntent.putExtra("com.daltano.ember.key.KEY_FOR_SELECT_ZONE_POSITION", selectedPosition);
                if (getActivity() != null) getActivity().startActivityForResult(scheduleIntent, ZONE_SCHEDULE_INTENT);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_for_zone_home;
    }
}
