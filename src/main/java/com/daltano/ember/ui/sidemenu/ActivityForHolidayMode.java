/*
 * Lets the user pick a leave and a return date-time for a home's holiday mode, then switches
 * holiday mode on or off through HolidayModeViewModel. initData builds two wheel pickers and asks
 * the view model for the stored schedule. initListener sets the pickers' ranges, seeds times from
 * the home's point data and wires the buttons; it relies on the pickers made in initData. Both the
 * loaded schedule and the seeded point data pass through setHolidayTimeInfo, which clamps the
 * times and redraws the pickers. The leaveTime and returnTime strings are shared state, written by
 * loaders and picker callbacks and sent on save.
 */
package com.daltano.ember.ui.sidemenu;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.daltano.ember.R;
import com.daltano.ember.commom.base.BaseActivity;
import com.daltano.ember.commom.base.BasePopView;
import com.daltano.ember.commom.base.PopForCommonRemind;
import com.daltano.ember.commom.utils.TryAgainTagCode;
import com.daltano.ember.data.entity.EphAttribute;
import com.daltano.ember.data.entity.Home;
import com.daltano.ember.data.entity.Zone;
import com.daltano.ember.data.utils.DateFormatUtils;
import com.daltano.ember.data.utils.IntentListDataManager;
import com.daltano.ember.databinding.ActivityForHolidayModeBinding;
import com.daltano.ember.utils.FormatUtil;
import com.daltano.ember.view.LoadingBtn;
import com.daltano.ember.viewmodel.HolidayModeViewModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class ActivityForHolidayMode extends BaseActivity<HolidayModeViewModel, ActivityForHolidayModeBinding> {
    /**
     * Each picker drives four wheels (year, date, hour and minute) from the layout binding.
     */
    private HolidayModeOptions leaveTimeOptions,returnTimeOptions;
    /**
     * Held in the "year-month-day hour:minute:second.millis" text form used with
     * DateFormatUtils.serviceSdf, as in the cap built in setHolidayTimeInfo.
     */
    private String leaveTime,returnTime;
    private Home home;
    /**
     * One-button reminder shown by clickResponse when the chosen leave time is under a minute
     * away.
     */
    private PopForCommonRemind setTimeRemindPop;
    @Override
    protected void initData() {
        super.initData();
        setDarkStatusBar(false);
        // Most methods here dereference home without a null check, so the launching intent must
        // carry it under this key.
        home = getIntent().getParcelableExtra("com.daltano.ember.key.KEY_FOR_HOME");
        leaveTimeOptions = new HolidayModeOptions(this,mBinding.wvLeaveYearForHolidayMode,mBinding.wvLeaveDateForHolidayMode,
                mBinding.wvLeaveHourForHolidayMode,mBinding.wvLeaveMinuteForHolidayMode);
        returnTimeOptions = new HolidayModeOptions(this,mBinding.wvReturnYearForHolidayMode,mBinding.wvReturnDateForHolidayMode,
                mBinding.wvReturnHourForHolidayMode,mBinding.wvReturnMinuteForHolidayMode);
        setTimeRemindPop = new PopForCommonRemind(this).setTitle(getResources().getString(R.string.pop_title)).setContent(getResources().getString(R.string.hm_text_for_set_time_remind)).setSingleBtn(true)
                .setSureText(getResources().getString(R.string.hm_text_for_i_know));
        // The result comes back through getHolidayModeInfoResult, observed in subscribeEvents;
        // addObserver is paired with removeObserver in onDestroy.
        vm.loadHolidayModeInfo(home);
        vm.addObserver();
    }

    @Override
    protected void initUi() {
        super.initUi();
        setTitle(FormatUtil.changeTextSizeAndColor(getResources().getString(R.string.hm_text_for_title, home.getName()), getResources().getColor(R.color.ac_ffffff), 12, home.getName()));
        setLeft1Content(null,R.drawable.selector_for_white_back_icon);
        setToolBarColor(getResources().getColor(R.color.ac_555555));
        // The cancel button is shown only when the home's holiday status is non-zero.
        mBinding.lbCancelBtnForHolidayMode.setVisibility(home.getHolidayStatus() == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void subscribeEvents() {
        // A null schedule is ignored. With status 0 the current picker strings are kept, and
        // setHolidayTimeInfo then moves them forward if they are already past.
        vm.getHolidayModeInfoResult().observe(this,holidaySchedule -> {
            if (holidaySchedule == null)
                return;
            int holidayMode = holidaySchedule.getStatus();
            // The status is written back to home so the cancel visibility and the return picker's
            // listener see the loaded value.
            home.setHolidayStatus(holidayMode);
            if (holidayMode == 2 || holidayMode == 1) {
                leaveTime = holidaySchedule.getDisplayStartdate();
                returnTime = holidaySchedule.getDisplayEnddate();
            }
            setHolidayTimeInfo(holidayMode);
        });
        // Success or failure only animates the button; loadingFinishListener decides whether to
        // close the screen.
        vm.getOpenHolidayModeResult().observe(this,result -> {
            if (result)
                mBinding.lbSaveBtnForHolidayMode.loadingSuccess(true);
            else
                mBinding.lbSaveBtnForHolidayMode.loadingFailure();
        });
        vm.getCloseHolidayModeResult().observe(this,result -> {
            if (result)
                mBinding.lbCancelBtnForHolidayMode.loadingSuccess(true);
            else
                mBinding.lbCancelBtnForHolidayMode.loadingFailure();
        });
    }

    /**
     * Clamps both times, compared in whole seconds, and pushes them into the pickers. Example with
     * status 0: stored leave 10:00, now 10:05. Leave becomes now, the minimum return becomes
     * 10:06, and a return earlier than that is raised to 10:06.
     */
    private void setHolidayTimeInfo(int holidayMode) {
        long systemTime = System.currentTimeMillis();
        long leaveTimeMill = DateFormatUtils.getMillisFromFormatDate(leaveTime);
        long returnTimeMill = DateFormatUtils.getMillisFromFormatDate(returnTime);
        // Only status 0 is adjusted; in the other states the stored times are shown as they are.
        boolean isLeaveTimePassed = systemTime/1000 > leaveTimeMill/1000 && holidayMode == 0;
        if(isLeaveTimePassed){
            leaveTimeMill = systemTime;
            leaveTime = DateFormatUtils.serviceSdf.format(new Date(systemTime));
        }
        // The return time must be at least one minute (60000 ms) after the leave time.
        long minReturnTimeMill = leaveTimeMill + 60000;
        if(minReturnTimeMill/1000 > returnTimeMill/1000 && holidayMode == 0){
            returnTimeMill = minReturnTimeMill;
            returnTime = DateFormatUtils.serviceSdf.format(new Date(returnTimeMill));
        }
        // Return time is capped at the end of next year
        int maxYearIndex = Integer.parseInt(DateFormatUtils.serviceSdf.format(new Date()).substring(0, 4)) + 1;
        long maxTimeMill = DateFormatUtils.getMillisFromFormatDate(maxYearIndex + "-12-31 23:59:00.000");
        // Only the return string is capped; returnTimeMill is not used again after this.
        if(returnTimeMill/1000 > maxTimeMill/1000)
            returnTime = maxYearIndex + "-12-31 23:59:00.000";
        // The leave picker's floor is the current time, and the return picker's floor is one
        // minute after the possibly adjusted leave time.
        leaveTimeOptions.refreshMinTime(systemTime,false);
        returnTimeOptions.refreshMinTime(minReturnTimeMill,false);
        // The flag passed to the leave picker is false only while the status is 1.
        leaveTimeOptions.refreshTimeShow(leaveTime,holidayMode != 1);
        returnTimeOptions.refreshTimeShow(returnTime, true);
        mBinding.lbCancelBtnForHolidayMode.setVisibility(home.getHolidayStatus() == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Seeds the times from the home's point data for status 1 or 2. Device type 2, and type 3 with
     * system type "EMBER-PS2" or "EMBER-US", use points 4 and 5; other type 3 systems use points
     * 9, 10 and 5. Status 0 and other device types keep the values the pickers started with. Every
     * path ends in setHolidayTimeInfo.
     */
    private void initHolidayTime() {
        int holidayMode = home.getHolidayStatus();
        if(home.getDeviceType() == 2){
            if(holidayMode == 2 || holidayMode == 1)
                initHolidayTimeV2();
        }else if (home.getDeviceType() == 3){
            if(holidayMode == 2 || holidayMode == 1){
                // getSysTemType() must be non-null here because equals is called on it.
                if(home.getSysTemType().equals("EMBER-PS2")|| home.getSysTemType().equals("EMBER-US")) {
                    initHolidayTimeV2();
                }else {
                    long leaveTimeMill = 0;
                    long returnTimeMill = 0;
                    long modeDuration = 0;
                    // Point 9: leave time, point 10: return time (seconds), point 5: duration in hours
                    for (EphAttribute attribute : home.getPointDataList()) {
                        if (attribute.getPointIndex() == 9) {
                            // The point holds seconds; it is turned into millis and shifted by
                            // DateFormatUtils' time-zone offset. Long.parseLong throws on a
                            // non-numeric value.
                            leaveTimeMill = Long.parseLong(attribute.getValue()) * 1000L - DateFormatUtils.getTimeZoneMills();
                        } else if (attribute.getPointIndex() == 10) {
                            returnTimeMill = Long.parseLong(attribute.getValue()) * 1000L - DateFormatUtils.getTimeZoneMills();
                        }else if(attribute.getPointIndex() == 5){
                            modeDuration = Long.parseLong(attribute.getValue());
                        }
                    }
                    // For status 1, a missing or already passed return time moves the leave time
                    // to one minute before now.
                    if(holidayMode == 1 && (returnTimeMill <= 0 || returnTimeMill < System.currentTimeMillis())){
                        leaveTimeMill = System.currentTimeMillis() - 60*1000;
                    }
                    if(holidayMode == 1){
                        // For status 1 the return time is the fixed base instant plus the duration
                        // in hours, e.g. a duration of 48 adds 48 × 3,600,000 = 172,800,000 ms.
                        returnTimeMill = DateFormatUtils.getMillisFromFormatDate("2013-01-01 00:00:00.000") + modeDuration * 60 * 60 * 1000 - DateFormatUtils.getTimeZoneMills();
                    }
                    // A point that is absent leaves its millis at 0, which formats as the epoch
                    // instant.
                    leaveTime = DateFormatUtils.serviceSdf.format(new Date(leaveTimeMill));
                    returnTime = DateFormatUtils.serviceSdf.format(new Date(returnTimeMill));
                }
            }
        }
        setHolidayTimeInfo(holidayMode);
    }

    /**
     * A point that is absent leaves the matching string unchanged.
     */
    private void initHolidayTimeV2() {
        // Point 4: leave time, point 5: return time (seconds)
        for(EphAttribute attribute: home.getPointDataList()){
            if(attribute.getPointIndex() == 4){
                long leaveTimeMill = Long.parseLong(attribute.getValue()) * 1000L - DateFormatUtils.getTimeZoneMills();
                leaveTime = DateFormatUtils.serviceSdf.format(new Date(leaveTimeMill));
            }else if(attribute.getPointIndex() == 5){
                long returnTimeMill = Long.parseLong(attribute.getValue()) * 1000L - DateFormatUtils.getTimeZoneMills();
                returnTime = DateFormatUtils.serviceSdf.format(new Date(returnTimeMill));
            }
        }
    }

    @Override
    protected void initListener() {
        // maxTimeMill becomes 23:00 today, or 23:00 tomorrow if that time has passed; e.g. at
        // 23:30 it moves 24 hours ahead. Seconds and millis keep the current values, since set()
        // leaves them untouched.
        Calendar currentTime = Calendar.getInstance();
        int year = currentTime.get(Calendar.YEAR);
        int month = currentTime.get(Calendar.MONTH);
        int day = currentTime.get(Calendar.DATE);
        Calendar maxCalendar = Calendar.getInstance();
        maxCalendar.set(year,month,day,23,0);
        long maxTimeMill = maxCalendar.getTimeInMillis();
        if(maxTimeMill < currentTime.getTimeInMillis()){
            maxTimeMill += 24 * 60 * 60 * 1000;
        }
        long currentTimeStamp = System.currentTimeMillis();
        // The leave picker spans now to maxTimeMill. Each selection also updates the return picker
        // and raises its floor to one minute after the leave time.
        leaveTimeOptions.init(currentTimeStamp,maxTimeMill,true,new HolidayModeOptions.SelectTimeListener(){
            @Override
            public void onSelectTime(String time) {
                leaveTime = time;
                returnTimeOptions.updateTime(time);
                long leaveTimeMill = DateFormatUtils.getMillisFromFormatDate(time);
                returnTimeOptions.refreshMinTime(leaveTimeMill + 60000, false);
            }
            @Override
            public void initTime(String time){
                leaveTime = time;
            }
        });
        // The return picker spans one minute after maxTimeMill to eight days after it (8 ×
        // 86,400,000 = 691,200,000 ms).
        returnTimeOptions.init(maxTimeMill + 60000,maxTimeMill + 8 * 24 * 60 * 60 * 1000,false,new HolidayModeOptions.SelectTimeListener(){
            @Override
            public void onSelectTime(String time) {
                returnTime = time;
                // Outside status 1, picking a return time re-floors the leave picker at the
                // current time.
                if(home.getHolidayStatus() != 1)
                    leaveTimeOptions.refreshMinTime(System.currentTimeMillis(),false);
            }
            @Override
            public void initTime(String time){
                returnTime = time;
            }
        });
        // Runs after both pickers are initialised, because it refreshes them through
        // setHolidayTimeInfo.
        initHolidayTime();
        mBinding.lbSaveBtnForHolidayMode.setOnClickListener(this);
        mBinding.lbCancelBtnForHolidayMode.setOnClickListener(this);
        mBinding.lbSaveBtnForHolidayMode.setLoadingFinishListener(loadingFinishListener);
        mBinding.lbCancelBtnForHolidayMode.setLoadingFinishListener(loadingFinishListener);
        // On ACTION_DOWN with no zones or no online zone, an error pop is shown and true consumes
        // the touch, so the click never reaches clickResponse.
        mBinding.lbSaveBtnForHolidayMode.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if(motionEvent.getAction() == MotionEvent.ACTION_DOWN){
                    if(hasOnlineZone() == 1){
                        errorRemindPop.initPopShow(new BasePopView.OperationPopListener(),"",getResources().getString(R.string.sm_text_for_no_zone_to_holiday));
                        return true;
                    }else if(hasOnlineZone() == 2){
                        errorRemindPop.initPopShow(new BasePopView.OperationPopListener(),"",getResources().getString(R.string.sm_text_for_no_online_zone_to_holiday));
                        return true;
                    }
                }
                return false;
            }
        });
    }

    // Returns 0 if an online zone exists, 1 if there are no zones, 2 if no zone is online
    private int hasOnlineZone() {
        // Zones come from the current group when one is selected, otherwise from the full list.
        ArrayList<Zone> zoneList;
        if(IntentListDataManager.getInstance().getCurrentGroupEntity() != null)
            zoneList = IntentListDataManager.getInstance().getGroupZoneList();
        else
            zoneList = IntentListDataManager.getInstance().getZoneList();
        if(zoneList == null || zoneList.isEmpty())
            return 1;
        for(Zone zone : zoneList){
            // Device types 1 and 2, and real device type 4, only need an online zone. Type 3 also
            // needs isThConnected for the home's system type. Any other type never returns 0, so
            // the loop ends in 2.
            if(home.getRealDeviceType() == 4 || home.getDeviceType() == 1){
                if(zone.isIsonline())
                    return 0;
            }else if(home.getDeviceType() == 2){
                if(zone.isIsonline())
                    return 0;
            }else if(home.getDeviceType() == 3){
                if(zone.isIsonline() && zone.isThConnected(home.getSysTemType()))
                    return 0;
            }
        }
        return 2;
    }

    @Override
    public void onTitleClick(View view) {
        super.onTitleClick(view);
        // Clicking the title reloads the schedule from the view model.
        vm.loadHolidayModeInfo(home);
    }

    @Override
    protected void onDestroy() {
        // The observer added in initData is removed before the base class tears down.
        vm.removeObserver();
        super.onDestroy();
    }

    @Override
    protected void noNetworkTryAgain(){
        // Only the holiday-info retry tag reloads here; the base class handles the rest.
        if(tryAgainCode == TryAgainTagCode.HOLIDAY_INFO){
            vm.loadHolidayModeInfo(home);
        }
        super.noNetworkTryAgain();
    }

    @Override
    protected void clickResponse(View view) {
        if(view == mBinding.lbSaveBtnForHolidayMode){
            // Only when holiday mode is not active: the leave time, pushed to second 59 of its
            // minute, must be at least 60 s ahead. E.g. now 10:00:30 and leave 10:00 gives
            // 10:00:59, which is 29 s away, so the reminder shows. Leave 10:01 gives 89 s and the
            // save goes ahead.
            if(!home.isHolidaymodeactive()){
                long leaveTimeMill = DateFormatUtils.getMillisFromFormatDate(leaveTime.substring(0,16) + ":59.000");
                if((leaveTimeMill/1000 - System.currentTimeMillis()/1000) < 60){
                    setTimeRemindPop.initPopShow(new BasePopView.OperationPopListener());
                    return;
                }
            }
            mBinding.lbSaveBtnForHolidayMode.startLoading(this);
            // The rewritten string is stored back, so a repeated save sends the same :59.000 form.
            returnTime = returnTime.substring(0,16) + ":59.000";
            vm.openHolidayMode(home,leaveTime,returnTime);
        }else if(view == mBinding.lbCancelBtnForHolidayMode){
            mBinding.lbCancelBtnForHolidayMode.startLoading(this);
            vm.closeHolidayMode(home);
        }
    }

    /**
     * Shared by both buttons: on success the screen closes with RESULT_OK, and on failure the base
     * class's showPop runs.
     */
    private LoadingBtn.OnLoadingFinishListener loadingFinishListener = new LoadingBtn.OnLoadingFinishListener(){
        @Override
        public void onLoadingFinish(boolean result) {
            if(result){
                setResult(RESULT_OK,new Intent());
                finish();
            }else
                showPop();
        }
        @Override
        public void onBtnRestore(){}
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_for_holiday_mode;
    }
}
