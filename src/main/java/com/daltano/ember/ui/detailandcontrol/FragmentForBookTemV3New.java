/*
 * Edits a per-zone weekly schedule in which each day holds three time periods, P1 to P3. The view
 * model loads the zones, and updateV3Data splits each zone's day entries into three-period lists
 * in weekPeriodMap. updateV3ZoneInfo then binds the selected zone and day to three
 * ScheduleV3OptionsNew pickers, whose callbacks write start and end times back into those
 * PeriodTemp objects. A ParcelableCopy snapshot list sits beside the working zone list, and
 * comparing the two with equals decides whether unsaved-change prompts appear on zone switch, copy
 * or leave. Saving first loads user access, and saves only with schedule-management permission and
 * an online zone.
 */
package com.daltano.ember.ui.detailandcontrol;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.daltano.ember.R;
import com.daltano.ember.commom.base.BaseFragment;
import com.daltano.ember.commom.base.BasePopView;
import com.daltano.ember.commom.base.PopForCommonRemind;
import com.daltano.ember.commom.utils.Constant;
import com.daltano.ember.commom.utils.TryAgainTagCode;
import com.daltano.ember.data.entity.Home;
import com.daltano.ember.data.entity.HomeDetail;
import com.daltano.ember.data.entity.PeriodTemp;
import com.daltano.ember.data.entity.UserAccess;
import com.daltano.ember.data.entity.WeekPeriodTemp;
import com.daltano.ember.data.entity.Zone;
import com.daltano.ember.data.utils.DataFactory;
import com.daltano.ember.data.utils.IntentListDataManager;
import com.daltano.ember.data.utils.ParcelableCopy;
import com.daltano.ember.databinding.FragmentForTemBookV1NewBinding;
import com.daltano.ember.ui.sidemenu.ActivityForSideMenuFaqs;
import com.daltano.ember.viewmodel.ZoneScheduleViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Bound to ZoneScheduleViewModel and the FragmentForTemBookV1NewBinding layout; vm and mBinding
 * come from BaseFragment.
 */
public class FragmentForBookTemV3New extends BaseFragment<ZoneScheduleViewModel, FragmentForTemBookV1NewBinding> {

    /**
     * Maps a zone index to its day lists, in the order of the zone's day entries, each holding
     * three periods at indexes 0 to 2.
     */
    private HashMap<Integer, List<List<PeriodTemp>>> weekPeriodMap = new HashMap<>();
    /**
     * Working zones as last loaded; picker edits are compared against originalZoneScheduleList at
     * the same index.
     */
    private ArrayList<Zone> zoneScheduleList = new ArrayList<>();
    /**
     * Baseline built at load and after each successful save; checkScheduleChange and
     * restoreOriginalData read it.
     */
    private ArrayList<Zone> originalZoneScheduleList = new ArrayList<>();
    //动态数据成员
    private Home home;
    private HomeDetail homeDetail;
    /**
     * Zones from IntentListDataManager; used for online checks, setback visibility and the
     * overview screen, with indexes assumed to match zoneScheduleList.
     */
    private List<Zone> zoneList = new ArrayList<>();;
    /**
     * Zone and day currently shown; both are passed on to the copy screen.
     */
    private int selectedZoneIndex = 0;
    private int selectedWeekIndex = 0;
    private UserAccess userAccess;
    private PopForCommonRemind saveRemindPop;
    private PopForCommonRemind offLineRemindPop;
    //操作
    private int previousSelectedZoneIndex = -1;
    /**
     * Set once the copy screen returns OK, so leaving still reports RESULT_OK even without a save
     * here.
     */
    private boolean hasCopiedSchedule = false;

    //各个时间段的接口
    private ScheduleV3OptionsNew p1Options;
    private ScheduleV3OptionsNew p2Options;
    private ScheduleV3OptionsNew p3Options;

    /**
     * The arguments bundle must carry the home detail and the selected zone position read in
     * initData.
     */
    public static FragmentForBookTemV3New newInstance(Bundle param){
        FragmentForBookTemV3New fragment = new FragmentForBookTemV3New();
        fragment.setArguments(param);
        return fragment;
    }

    @Override
    protected void initData() {
        super.initData();
        // A missing home detail makes getParcelable return null, and the next line then throws
        // NullPointerException.
        homeDetail = getArguments().getParcelable("com.daltano.ember.key.KEY_FOR_HOME_DETAIL");
        home = homeDetail.getHomes();
        userAccess = homeDetail.getCurAccess();
        selectedZoneIndex = getArguments().getInt("com.daltano.ember.key.KEY_FOR_SELECT_ZONE_POSITION");

        // The group's zone list is used while a group entity is current; otherwise the plain zone
        // list is used.
        zoneList = IntentListDataManager.getInstance().getCurrentGroupEntity() != null ? IntentListDataManager.getInstance().getGroupZoneList() : IntentListDataManager.getInstance().getZoneList();
        // 获取今日星期
        selectedWeekIndex = DataFactory.getTodayWeekIndex();
        // Starting equal to selectedZoneIndex means the first updateV3ZoneInfo call never sees a
        // zone switch and shows no unsaved reminder.
        previousSelectedZoneIndex = selectedZoneIndex;

        // The pickers wrap the containers of the three included period layouts; they are created
        // here and used from initListener onward.
        p1Options = new ScheduleV3OptionsNew(getContext(),mBinding.pmV1N1.clPmContainerForTemBook1);
        p2Options = new ScheduleV3OptionsNew(getContext(),mBinding.pmV1N2.clPmContainerForTemBook1);
        p3Options = new ScheduleV3OptionsNew(getContext(),mBinding.pmV1N3.clPmContainerForTemBook1);

        // Each zone index gets an empty list, because updateV3Data and restoreOriginalData call
        // weekPeriodMap.get(i).clear() with no null check; the loaded schedule must therefore not
        // hold more zones than zoneList.
        for (int i =0; i<zoneList.size(); i++){
            for (int j =0; j<7; j++) {
                weekPeriodMap.put(i, new ArrayList<>());
            }
        }

        // Sure on this prompt leads to the permission check and save; cancel discards edits (see
        // showSaveRemindPop).
        saveRemindPop = new PopForCommonRemind(getActivity())
                .setTitle(getResources().getString(R.string.ss_text_for_save_schedule))
                .setContent(getResources().getString(R.string.ss_text_for_remind_save))
                .setSureText(getResources().getString(R.string.ss_text_for_save))
                .setCancelText(getResources().getString(R.string.ss_text_for_no))
                .setSingleBtn(false);
        // Sure on this prompt opens the help screen in clickResponse; in the access observer, any
        // dismissal finishes the activity.
        offLineRemindPop = new PopForCommonRemind(getActivity())
                .setTitle(getResources().getString(R.string.pop_title))
                .setContent(getResources().getString(R.string.ol_text_for_off_line_remind_1))
                .setSingleBtn(false)
                .setSureText(getResources().getString(R.string.ol_text_for_help))
                .setCancelText(getResources().getString(R.string.ol_text_for_close));
        // The observers added here are removed in onDestroy.
        vm.init(home);
        vm.init(home);
        vm.addObserver();
    }
    
    @Override
    protected void initUi() {
        super.initUi();
    }

    /**
     * The setback button shows only for the two system types checked below, and only when the
     * selected zone exists, is not hot water and has its setback option on; every other case hides
     * it.
     */
    private void showSetbackButton(){
        int showSetBack = View.GONE;
        if (home.getSysTemType().equals("EMBER-US")
                || home.getSysTemType().equals("EMBER-PS2")) {
            if (zoneList.size()>selectedZoneIndex) {
                Zone currentZone = zoneList.get(selectedZoneIndex);
                boolean isEnable = !currentZone.isIshotwater() && currentZone.isSetBackOptionOn();
                showSetBack = isEnable ? View.VISIBLE:View.GONE;
            }
        }
        mBinding.tvBtnForSetback.setVisibility(showSetBack);
    }

    @Override
    protected void subscribeEvents() {
        // A null or empty result is ignored, so the schedule already on screen stays.
        vm.getLoadV3ZoneScheduleResult().observe(this, new Observer<ArrayList<Zone>>() {
            @Override
            public void onChanged(ArrayList<Zone> temps) {
                if (temps != null && !temps.isEmpty()) {
                    updateV3Data(temps);
                }
            }
        });
        // The code is checked against the same action values sent through loadUserAccess: 2 means
        // leave, 1 means continue to the copy screen, 0 means save only. RESULT_OK is set in every
        // case so the caller can refresh.
        vm.getSaveV3ResultResult().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer code) {
                if (code != null && getActivity()!= null) {
                    getActivity().setResult(Activity.RESULT_OK, new Intent());
                    if (code == 2) {
                        getActivity().finish();
                    }else {
                        // Rebuilding the baseline from the saved working list makes
                        // checkScheduleChange return false until the next edit.
                        originalZoneScheduleList.clear();
                        for (Zone zone:zoneScheduleList){
                            Zone zone1 = ParcelableCopy.copy(zone);
                            originalZoneScheduleList.add(zone1);
                        }
                        if (code == 1){
                            // Passing true sends no baseline to the copy screen, since the saved
                            // data is now current.
                            skipToCopySchedulePage(true);
                        }
                    }
                }
            }
        });
        // An answer with an empty home user id falls back to the cached userAccess, carrying over
        // the operatedAction from the answer; operatedAction then picks what follows.
        vm.getLoadUserAccessResult().observe(this, new Observer<UserAccess>() {
            @Override
            public void onChanged(UserAccess access) {
                if(TextUtils.isEmpty(access.getHomeuserid())){
                    userAccess.setOperatedAction(access.getOperatedAction());
                    access = userAccess;
                }
                int operatedAction = access.getOperatedAction();

                if (access.isSchedulesmanagement()) {
                    // Here the online state comes from the loaded schedule, while clickResponse
                    // reads it from zoneList.
                    boolean isOnline = zoneScheduleList.get(selectedZoneIndex).isIsonline();
                    if (isOnline) {
                        vm.saveV3Schedule(home, zoneScheduleList, selectedZoneIndex, operatedAction);
                    } else {
                        // Offline: loading is dismissed, and closing the prompt in any way
                        // finishes the activity, so the edits are not kept.
                        vm.showLoading(Constant.DISMISS);
                        offLineRemindPop.initPopShow(new BasePopView.OperationPopListener() {
                            @Override
                            public void onDismiss() {
                                super.onDismiss();
                                if (getActivity() != null){
                                    getActivity().finish();
                                }
                            }
                        });
                    }
                } else {
                    // No permission: sure on a copy request (1) opens the copy screen without
                    // saving, and dismissal on a leave request (2) finishes the activity.
                    vm.showLoading(Constant.FAILURE);
                    errorRemindPop.initPopShow(new BasePopView.OperationPopListener() {
                        @Override
                        public void onSure(Object... objs) {
                            super.onSure(objs);
                            if (operatedAction == 1){
                                skipToCopySchedulePage(false);
                            }
                        }

                        @Override
                        public void onDismiss() {
                            super.onDismiss();
                            if (operatedAction == 2 && getActivity() != null){
                                getActivity().finish();
                            }
                        }
                    },  "" , getResources().getString(R.string.no_permission_for_operation));
                }
            }
        });
    }

    @Override
    protected void initListener() {


        // All three pickers start from the same default periods and 00:00–23:50 bounds; real
        // values arrive later through updatePeriod in updateV3ZoneInfo.
        ArrayList<PeriodTemp> initPeriod= DataFactory.getInitV3PeriodData();
        p1Options.init("00:00", "23:50","00:00","23:50",initPeriod,0, new ScheduleV3OptionsNew.SelectTimeListener() {
            @Override
            public void onSelectBookTime(int startTime, int endTime, boolean skipUpdate) {
                updateSelectedPeriod(startTime, endTime, skipUpdate, 0);
                // P1's new end time is pushed to P2's picker, and P2 pushes its end to P3 the same
                // way; P3 pushes nothing.
                p2Options.updatePeriodsForOuter(endTime,true);
            }

            // Opening one item closes the others and hides the bottom buttons until it is closed
            // again.
            @Override
            public void onClickParentItem(boolean isOpened) {
                if (isOpened){
                    openUnique(p1Options);
                }
                mBinding.llBottomOperationBtnForTemBook1.setVisibility(isOpened?View.GONE : View.VISIBLE);
            }
        });
        p2Options.init("00:00", "23:50","00:00","23:50",initPeriod,1, new ScheduleV3OptionsNew.SelectTimeListener() {
            @Override
            public void onSelectBookTime(int startTime, int endTime, boolean skipUpdate) {
                updateSelectedPeriod(startTime, endTime, skipUpdate, 1);
                p3Options.updatePeriodsForOuter(endTime,true);
            }

            @Override
            public void onClickParentItem(boolean isOpened) {
                if (isOpened){
                    openUnique(p2Options);
                }
                mBinding.llBottomOperationBtnForTemBook1.setVisibility(isOpened?View.GONE : View.VISIBLE);
            }
        });
        p3Options.init("00:00", "23:50","00:00","23:50",initPeriod,2, new ScheduleV3OptionsNew.SelectTimeListener() {
            @Override
            public void onSelectBookTime(int startTime, int endTime, boolean skipUpdate) {
                updateSelectedPeriod(startTime, endTime, skipUpdate, 2);
            }

            @Override
            public void onClickParentItem(boolean isOpened) {
                if (isOpened){
                    openUnique(p3Options);
                }
                mBinding.llBottomOperationBtnForTemBook1.setVisibility(isOpened?View.GONE : View.VISIBLE);
            }
        });

        mBinding.tvBtnForSetback.setOnClickListener(this);
        mBinding.tvCopyBtnForTemBook1.setOnClickListener(this);
        mBinding.tvOverviewBtnForTemBook1.setOnClickListener(this);
    }

    /**
     * With skipUpdate false, the times go into the PeriodTemp at Index for the selected zone and
     * day. For example, zone 1, day 3, Index 2 writes into weekPeriodMap.get(1).get(3).get(2).
     * Before data loads, the lists are empty and nothing changes.
     */
    private void updateSelectedPeriod(int startTime, int endTime, boolean skipUpdate, int Index){
        if (!skipUpdate) {
            List<List<PeriodTemp>> weekPeriodList = weekPeriodMap.get(selectedZoneIndex);
            List<PeriodTemp> periodTempList = (weekPeriodList==null||weekPeriodList.isEmpty()) ? null:weekPeriodList.get(selectedWeekIndex);

            if (periodTempList!=null && !periodTempList.isEmpty()){
                PeriodTemp currentPeriod = periodTempList.get(Index);
                currentPeriod.setStartTime(startTime);
                currentPeriod.setEndTime(endTime);
            }
        }
    }

    /**
     * 仅打开一个条目
     * @param options
     */
    private void openUnique(ScheduleV3OptionsNew options){
        closeAllItem();
        options.childSwitch(true);
    }

    /**
     * Collapses every picker; openUnique calls it first so that only one stays open.
     */
    private void closeAllItem(){
        p1Options.childSwitch(false);
        p2Options.childSwitch(false);
        p3Options.childSwitch(false);
    }

    /**
     * Rebuilds the working list, baseline and day lists in one pass, then redraws the current zone
     * and day.
     */
    void updateV3Data(ArrayList<Zone> zoneScheduleResult) {
        if (zoneScheduleResult == null) {
            return;
        }
        this.zoneScheduleList.clear();
        this.originalZoneScheduleList.clear();

        for(int i = 0,zoneLen = zoneScheduleResult.size();i<zoneLen;i++) {
            Zone zone = zoneScheduleResult.get(i);

            List<WeekPeriodTemp> periodTempList = zone.getDeviceDays();
            List<List<PeriodTemp>> weekPeriodList = new ArrayList<>();

            // A zone with fewer than seven day entries gets an empty week list, so
            // updateV3ZoneInfo leaves the pickers as they were for it.
            if (periodTempList!=null && periodTempList.size() >= 7) {

                for(int j = 0,periodLen = periodTempList.size(); j<periodLen; j++) {
                    WeekPeriodTemp weekPeriodTemp = periodTempList.get(j);
                    List<PeriodTemp> dayPeriod = initWeekDayPeriod(weekPeriodTemp);
                    weekPeriodList.add(dayPeriod);
                }
            }
            //先加一个副本，初始值数据
            this.zoneScheduleList.add(zone);
            // The baseline entry at index i is what checkScheduleChange later compares against
            // zoneScheduleList.get(i).
            Zone zone1 = ParcelableCopy.copy(zone);
            this.originalZoneScheduleList.add(zone1);
            this.weekPeriodMap.get(i).clear();
            this.weekPeriodMap.get(i).addAll(weekPeriodList);
        }
        updateV3ZoneInfo(selectedZoneIndex, selectedWeekIndex);
    }

    /**
     * Labels the day entry's three periods P1 to P3 in place and returns them in that order, so
     * list index matches picker index. A null period throws NullPointerException.
     */
    private List<PeriodTemp> initWeekDayPeriod (WeekPeriodTemp weekPeriodTemp){
        List<PeriodTemp> list = new ArrayList<>();
        PeriodTemp p1 = weekPeriodTemp.getP1();
        p1.setPmName("P1");
        list.add(p1);
        PeriodTemp p2 = weekPeriodTemp.getP2();
        p2.setPmName("P2");
        list.add(p2);
        PeriodTemp p3 = weekPeriodTemp.getP3();
        p3.setPmName("P3");
        list.add(p3);
        return list;
    }

    /**
     * Replaces every working zone with a ParcelableCopy of its baseline entry and rebuilds the day
     * lists the same way updateV3Data does. It does not redraw; callers follow it with
     * updateV3ZoneInfo.
     */
    private void restoreOriginalData() {
        this.zoneScheduleList.clear();
        for(int i =0, size = originalZoneScheduleList.size(); i < size; i++) {
            this.zoneScheduleList.add(ParcelableCopy.copy(originalZoneScheduleList.get(i)));
            List<WeekPeriodTemp> tempOg = this.zoneScheduleList.get(i).getDeviceDays();
            List<List<PeriodTemp>> weekPeriodList = new ArrayList<>();
            if (tempOg!=null &&  tempOg.size()>=7){
                for (int j=0, periodLen= tempOg.size(); j<periodLen; j++){
                    WeekPeriodTemp weekPeriodTemp = tempOg.get(j);
                    List<PeriodTemp> dayPeriod = initWeekDayPeriod(weekPeriodTemp);
                    weekPeriodList.add(dayPeriod);
                }
            }
            this.weekPeriodMap.get(i).clear();
            this.weekPeriodMap.get(i).addAll(weekPeriodList);
        }
    }

    /**
     * Does nothing until both lists are loaded. Example: after editing zone 0, selecting zone 2
     * finds baseline(0) not equal to working(0) and 0 != 2, so it shows a reminder, reverts all
     * zones, then shows zone 2. Switching days in the same zone keeps the edits.
     */
    void updateV3ZoneInfo( int zoneIndex, int weekSelectIndex){

        if (zoneScheduleList == null
                || originalZoneScheduleList == null
                || zoneScheduleList.isEmpty()
                || originalZoneScheduleList.isEmpty()){
            return;
        }
        // A negative previous index is reset to 0 so the comparison below can read the lists.
        boolean isIllegalZone = previousSelectedZoneIndex < 0 ;
        if (isIllegalZone) {
            this.previousSelectedZoneIndex = 0;
        }

        this.selectedZoneIndex = zoneIndex;
        this.selectedWeekIndex = weekSelectIndex;

        Zone originalZone = originalZoneScheduleList.get(previousSelectedZoneIndex);
        Zone prevZone = zoneScheduleList.get(previousSelectedZoneIndex);
        // True when the zone being left still matches its snapshot, so the branch below runs only
        // when that zone has unsaved edits.
        boolean isUnchanged =  originalZone.equals(prevZone);
        if (!isUnchanged && previousSelectedZoneIndex!=selectedZoneIndex) {
            errorRemindPop.initPopShow(new BasePopView.OperationPopListener(), "", getResources().getString(R.string.ss_text_for_no_save_remind));
            restoreOriginalData();
        }
        // Each redraw starts with every picker closed and the bottom buttons visible.
        closeAllItem();
        mBinding.llBottomOperationBtnForTemBook1.setVisibility(View.VISIBLE);
        List<List<PeriodTemp>> weekPeriodList = weekPeriodMap.get(zoneIndex);
        List<PeriodTemp> periodTemps = (weekPeriodList==null||weekPeriodList.isEmpty()) ? null:weekPeriodList.get(selectedWeekIndex);

        if (periodTemps!=null && !periodTemps.isEmpty()) {
            p1Options.updatePeriod("00:00", "23:50", "00:00", "23:50", periodTemps, 0);
            p2Options.updatePeriod("00:00", "23:50", "00:00", "23:50", periodTemps, 1);
            p3Options.updatePeriod("00:00", "23:50", "00:00", "23:50", periodTemps, 2);
            // The previous zone only moves forward when the new zone has day data to show.
            this.previousSelectedZoneIndex = selectedZoneIndex;

            showSetbackButton();
        }

    }

    /**
     * Checks only the selected zone; an index beyond either list, as before loading, counts as
     * unchanged.
     */
    private boolean checkScheduleChange() {
        if (selectedZoneIndex >= originalZoneScheduleList.size() || selectedZoneIndex >= zoneScheduleList.size()) {
            return false;
        }
        Zone originalZone = originalZoneScheduleList.get(selectedZoneIndex);
        Zone prevZone = zoneScheduleList.get(selectedZoneIndex);
        return !originalZone.equals(prevZone);
    }

    /**
     * action 1 continues to the copy screen and action 2 leaves. With unsaved edits, cancel
     * discards them and sure starts the permission check that leads to saving with the same
     * action; without edits, it goes straight on.
     */
    private void showSaveRemindPop(int action) {
        if(checkScheduleChange()) {
            saveRemindPop.initPopShow(new BasePopView.OperationPopListener() {
                @Override
                public void onCancel() {
                    super.onCancel();
                    if (action == 2 && getActivity() != null){
                        if (hasCopiedSchedule){
                            getActivity().setResult(Activity.RESULT_OK, new Intent());
                        }
                        getActivity().finish();
                    }else if (action ==1){
                        // The copy screen gets the baseline, and then the working data is reverted
                        // to it and redrawn.
                        skipToCopySchedulePage(false);
                        restoreOriginalData();
                        updateV3ZoneInfo(selectedZoneIndex, selectedWeekIndex);
                    }
                }

                @Override
                public void onSure(Object ... objs) {
                    super.onSure(objs);
                    vm.loadUserAccess(true, home.getGatewayid(), action);
                }
            });
        }else{
            if (action == 2 && getActivity() != null){
                if (hasCopiedSchedule){
                    getActivity().setResult(Activity.RESULT_OK, new Intent());
                }
                getActivity().finish();
            }else if (action == 1){
                skipToCopySchedulePage(false);
            }
        }
    }

    /**
     * When the copy screen returns OK, the schedules are reloaded and hasCopiedSchedule makes a
     * later leave report RESULT_OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == COPY_SCHEDULE_REQUEST_CODE && resultCode == Activity.RESULT_OK && data!=null){
            vm.loadV3ZoneSchedule(home, true);
            hasCopiedSchedule = true;
        }
    }

    /**
     * Action 2 goes through the save prompt. Action 0 saves silently only when the selected zone
     * has changed. Other values do nothing.
     */
    void saveV3AllSchedule(int action) {
        if (action ==2) {
            showSaveRemindPop(action);
        }else if (action == 0){
            if (checkScheduleChange()) {
                vm.loadUserAccess(true, home.getGatewayid(), 0);
            }
        }
    }

    /**
     * Only a failed zone-schedule load is retried here; BaseFragment handles the rest.
     */
    @Override
    protected void noNetworkTryAgain() {
        if (tryAgainCode == TryAgainTagCode.LOAD_ZONE_SCHEDULE){
            vm.loadV3ZoneSchedule(home, true);
        }
        super.noNetworkTryAgain();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_for_tem_book_v1_new;
    }

    /**
     * Observers are removed before the base class tears down the fragment.
     */
    @Override
    public void onDestroy() {
        vm.removeObserver();
        super.onDestroy();

    }

    /**
     * Matched in onActivityResult to recognise the copy screen's reply.
     */
    private final int COPY_SCHEDULE_REQUEST_CODE = 0x115;

    /**
     * Zone, day and home detail go in a nested bundle under the zone-arguments key. The baseline
     * list is passed through the IntentListDataManager singleton, and is null when the call
     * follows a save.
     */
    private void skipToCopySchedulePage(boolean isCreatedBySave) {
        Bundle zoneBundle = new Bundle();
        Intent intent = new Intent(getContext(), ActivityForCopySchedule.class);

        zoneBundle.putInt("com.daltano.ember.key.KEY_FOR_SELECT_ZONE_POSITION", selectedZoneIndex);
        zoneBundle.putInt("com.daltano.ember.key.KEY_FOR_COPY_WEEK_INDEX", selectedWeekIndex);
        zoneBundle.putParcelable("com.daltano.ember.key.KEY_FOR_HOME_DETAIL", homeDetail);
        IntentListDataManager.getInstance().setV3OriginalZoneScheduleList(isCreatedBySave ? null:originalZoneScheduleList);
        intent.putExtra("com.daltano.ember.key.KEY_FOR_ZONE_ARGUMENTS", zoneBundle);
        skipWithResult(intent, COPY_SCHEDULE_REQUEST_CODE);
    }

    private final int SET_BACK_REQUEST_CODE = 0x116;

    /**
     * Opens the setback screen for the selected zone without waiting for a result.
     */
    private void skipToSetbackPage(){
        Intent intent = new Intent(getContext(), ActivityForSetback.class);
        intent.putExtra("com.daltano.ember.key.KEY_FOR_HOME_DETAIL", homeDetail);
        intent.putExtra("com.daltano.ember.key.KEY_FOR_SELECT_ZONE_POSITION", selectedZoneIndex);
        skipTo(intent);
    }

    /**
     * Copy and setback both need loaded schedules and an online zone per zoneList; when offline,
     * sure on the prompt opens the help screen with the home. Overview opens with no checks.
     */
    @Override
    protected void clickResponse(View view) {
        if (view == mBinding.tvCopyBtnForTemBook1){
            if (zoneScheduleList == null || zoneScheduleList.isEmpty()){
                return;
            }
            boolean isOnline = zoneList.get(selectedZoneIndex).isIsonline();
            if (!isOnline){
                offLineRemindPop.initPopShow(new BasePopView.OperationPopListener(){
                    @Override
                    public void onSure(Object ... objs) {
                        super.onSure(objs);
                        Intent helpIntent = new Intent(getActivity(), ActivityForSideMenuFaqs.class);
                        helpIntent.setAction("com.daltano.ember.action.ACTION_FOR_FROM_DEVICE");
                        helpIntent.putExtra("com.daltano.ember.key.KEY_FOR_HOME",home);
                        startActivity(helpIntent);
                    }
                });
            }else{
                showSaveRemindPop(1);
            }

        }else if (view == mBinding.tvOverviewBtnForTemBook1){
            Intent pmIntent = new Intent(getContext(), ActivityForOverview.class);
            pmIntent.putExtra("com.daltano.ember.key.KEY_FOR_HOME", home);
            pmIntent.putExtra("com.daltano.ember.key.KEY_FOR_ZONE", zoneList.get(selectedZoneIndex));
            skipTo(pmIntent);
        }else if (view == mBinding.tvBtnForSetback){
            if (zoneScheduleList == null || zoneScheduleList.isEmpty()){
                return;
            }
            boolean isOnline = zoneList.get(selectedZoneIndex).isIsonline();
            if (!isOnline){
                offLineRemindPop.initPopShow(new BasePopView.OperationPopListener(){
                    @Override
                    public void onSure(Object ... objs) {
                        super.onSure(objs);
                        Intent helpIntent = new Intent(getActivity(), ActivityForSideMenuFaqs.class);
                        helpIntent.setAction("com.daltano.ember.action.ACTION_FOR_FROM_DEVICE");
                        helpIntent.putExtra("com.daltano.ember.key.KEY_FOR_HOME",home);
                        startActivity(helpIntent);
                    }
                });
            }else {
                skipToSetbackPage();
            }
        }
    }


}
