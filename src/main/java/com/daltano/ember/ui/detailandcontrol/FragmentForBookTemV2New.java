/*
 * Edits each zone's weekly heating schedule of six periods per day, one zone and weekday at a
 * time, and saves or copies it through ZoneScheduleViewModel. Loaded zones go into
 * zoneScheduleList, and a Parcelable copy of each goes into originalZoneScheduleList as the saved
 * baseline. weekPeriodMap holds, per zone, the day lists of period objects that the six
 * ScheduleV2OptionsNew rows show and edit. Saving runs through a permission check: loadUserAccess
 * answers in an observer that either saves, warns that the zone is offline, or reports missing
 * rights. The save observer then finishes the page, refreshes the baseline or opens the copy page.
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
import com.daltano.ember.databinding.FragmentForTemBookV2NewBinding;
import com.daltano.ember.ui.sidemenu.ActivityForSideMenuFaqs;
import com.daltano.ember.viewmodel.ZoneScheduleViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FragmentForBookTemV2New extends BaseFragment<ZoneScheduleViewModel, FragmentForTemBookV2NewBinding> {


    private HomeDetail homeDetail;
    private Home home;
    /**
     * Key is the zone index; the value holds one list per weekday, each with the six period
     * objects P1 to P6 in order.
     */
    private HashMap<Integer, List<List<PeriodTemp>>>  weekPeriodMap = new HashMap<>();
    /**
     * Working zones whose period objects receive the user's edits; compared against
     * originalZoneScheduleList to detect unsaved changes.
     */
    private ArrayList<Zone> zoneScheduleList = new ArrayList<>();
    /**
     * Baseline of deep copies taken at load or after a save; restoreOriginalData copies it back to
     * discard edits.
     */
    private ArrayList<Zone> originalZoneScheduleList = new ArrayList<>();
    /**
     * One row controller per period, P1 to P6, bound to indices 0 to 5 of a day's period list.
     */
    private ScheduleV2OptionsNew p1Options;
    private ScheduleV2OptionsNew p2Options;
    private ScheduleV2OptionsNew p3Options;
    private ScheduleV2OptionsNew p4Options;
    private ScheduleV2OptionsNew p5Options;
    private ScheduleV2OptionsNew p6Options;
    private PopForCommonRemind saveRemindPop;
    private PopForCommonRemind offLineRemindPop;
    private List<Zone> zoneList = new ArrayList<>();
    private int selectedZoneIndex = 0;
    /**
     * Weekday shown in the rows; it starts at today's index from DataFactory.
     */
    private int selectedWeekIndex = 0;
    /**
     * Request code for the copy page, matched in onActivityResult.
     */
    private final int COPY_SCHEDULE_REQUEST_CODE = 275;
    private UserAccess userAccess;
    /**
     * Set once a copy came back OK, so leaving without changes still reports RESULT_OK to the
     * calling activity.
     */
    private boolean hasCopiedSchedule;
    /**
     * Zone shown before the current switch; updateV2ZoneInfo checks this zone for unsaved edits.
     */
    private int previousSelectedZoneIndex = -1;

    public static FragmentForBookTemV2New newInstance(Bundle bundle) {
        FragmentForBookTemV2New fragmentForBookTemNew2 = new FragmentForBookTemV2New();
        fragmentForBookTemNew2.setArguments(bundle);
        return fragmentForBookTemNew2;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_for_tem_book_v2_new;
    }

    @Override
    protected void initData() {
        super.initData();
        // The arguments must carry the home detail, or the next line throws.
        homeDetail = getArguments().getParcelable("com.daltano.ember.key.KEY_FOR_HOME_DETAIL");
        home = homeDetail.getHomes();
        userAccess = homeDetail.getCurAccess();
        selectedZoneIndex = getArguments().getInt("com.daltano.ember.key.KEY_FOR_SELECT_ZONE_POSITION");

        // When a group is current, its zones are listed; otherwise the plain zone list is used,
        // and selectedZoneIndex indexes into whichever list is picked.
        if (IntentListDataManager.getInstance().getCurrentGroupEntity() !=null){
            zoneList = IntentListDataManager.getInstance().getGroupZoneList();
        }else {
            zoneList = IntentListDataManager.getInstance().getZoneList();
        }
        // Starting equal to the selected zone means the first render has no zone switch, so it
        // never shows the unsaved warning.
        previousSelectedZoneIndex = selectedZoneIndex;
        selectedWeekIndex = DataFactory.getTodayWeekIndex();
        p1Options = new ScheduleV2OptionsNew(getContext(), mBinding.pmV2N1.clPmContainerForTemBook2);
        p2Options = new ScheduleV2OptionsNew(getContext(), mBinding.pmV2N2.clPmContainerForTemBook2);
        p3Options = new ScheduleV2OptionsNew(getContext(), mBinding.pmV2N3.clPmContainerForTemBook2);
        p4Options = new ScheduleV2OptionsNew(getContext(), mBinding.pmV2N4.clPmContainerForTemBook2);
        p5Options = new ScheduleV2OptionsNew(getContext(), mBinding.pmV2N5.clPmContainerForTemBook2);
        p6Options = new ScheduleV2OptionsNew(getContext(), mBinding.pmV2N6.clPmContainerForTemBook2);

        // Each zone index ends up with one empty list; updateV2Data and restoreOriginalData call
        // get(n).clear(), so every loaded zone index needs an entry here.
        int size = zoneList.size();
        for (int i = 0; i < size; i++) {
            for (int j = 0; j < 7; j++) {
                weekPeriodMap.put(i, new ArrayList<>());
            }
        }
        saveRemindPop = new PopForCommonRemind(getActivity()).setTitle(getResources().getString(R.string.pop_title)).setContent(getResources().getString(R.string.ss_text_for_remind_save)).
                setSingleBtn(false).setSureText(getResources().getString(R.string.ss_text_for_save)).setCancelText(getResources().getString(R.string.ss_text_for_no));
        offLineRemindPop = new PopForCommonRemind(getActivity()).setTitle(getResources().getString(R.string.pop_title)).setContent(getResources().getString(R.string.ol_text_for_off_line_remind_1)).
                setSingleBtn(false).setSureText(getResources().getString(R.string.ol_text_for_help)).setCancelText(getResources().getString(R.string.ol_text_for_close));

        // The view model must be initialised with the home before any load or save request is
        // made.
        vm.init(home);
        vm.addObserver();
    }

    @Override
    protected void subscribeEvents() {
        // Fresh schedules from the server replace the working data and the baseline; an empty or
        // null result leaves the screen as it was.
        vm.getLoadV2ZoneScheduleResult().observe(this, new Observer<ArrayList<Zone>>() {
            @Override
            public void onChanged(ArrayList<Zone> zoneList) {
                if (zoneList != null && !zoneList.isEmpty()) {
                    updateV2Data(zoneList);
                }
            }
        });
        // The action passed through the save flow decides what follows a successful save: 2
        // finishes the page, 1 re-baselines and opens the copy page, and 0 only re-baselines.
        vm.getSaveV2ResultResult().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer action) {
                if (action != null&&getActivity()!=null) {
                    // RESULT_OK is set before any branch, so the caller learns of the save even
                    // when the page stays open.
                    getActivity().setResult(Activity.RESULT_OK, new Intent());
                    // 2: leaving the page
                    if (action == 2){
                        getActivity().finish();
                    }else {
                        // After a save the working zones become the new baseline, copied so that
                        // later edits do not change it.
                        originalZoneScheduleList.clear();

                        for (Zone zone : zoneScheduleList) {
                            Zone copyZone = ParcelableCopy.copy(zone);
                            originalZoneScheduleList.add(copyZone);
                        }
                     //自动进入拷贝页面
                        if (action == 1){
                            // isClear true stores null instead of the baseline in
                            // IntentListDataManager before launching.
                            skipToCopySchedulePage(true);
                        }
                    }

                }

            }
        });

        // Answer to loadUserAccess sent from the save flow; getOperatedAction carries the action
        // (0, 1 or 2) that started the request.
        vm.getLoadUserAccessResult().observe(this,new Observer<UserAccess>(){
            @Override
            public void onChanged(UserAccess access) {


                if (TextUtils.isEmpty(access.getHomeuserid())) {  // 自己，默认全有权限
                    // The fragment's own access object is kept, but the action from the response
                    // is copied onto it so the branches below still see it.
                    userAccess.setOperatedAction(access.getOperatedAction());
                    access = userAccess;
                }
                int operatedAction = access.getOperatedAction();
                if (access.isSchedulesmanagement()) {
                    // Only the selected zone is saved; an offline zone is not sent, and the page
                    // closes once the offline warning is dismissed.
                    Zone zone = zoneScheduleList.get(selectedZoneIndex);
                    boolean isOnLine = zone.isIsonline();
                    if (isOnLine){
                        vm.saveV2Schedule(home,zone,operatedAction);
                    }else {
                        vm.showLoading(Constant.DISMISS);
                        offLineRemindPop.initPopShow(new BasePopView.OperationPopListener(){
                            @Override
                            public void onDismiss() {
                                super.onDismiss();
                                if (getActivity()!=null) {
                                    getActivity().finish();
                                }
                            }
                        });
                    }
                } else {
                    // Without schedule rights nothing is saved. Pressing sure still opens the copy
                    // page for action 1, and dismissing still leaves for action 2.
                    vm.showLoading(Constant.FAILURE);
                    errorRemindPop.initPopShow(new BasePopView.OperationPopListener() {
                                                @Override
                                                public void onSure(Object... content) {
                                                    super.onSure(content);
                                                    if (operatedAction == 1) {
                                                        skipToCopySchedulePage(false);
                                                    }

                                                }

                                                @Override
                                                public void onDismiss() {
                                                    super.onDismiss();
                                                    if (operatedAction == 2) {
                                                        if (getActivity() != null) getActivity().finish();
                                                    }
                                                }
                                            }, "",
                            getResources().getString(R.string.no_permission_for_operation));
                }

            }
        });

    }

    @Override
    protected void initListener() {
        // Every row starts from the same initial period data and is told its own period index.
        ArrayList<PeriodTemp> periodTemps = DataFactory.getInitV2PeriodData();
        p1Options.init(periodTemps, 0, new ScheduleV2OptionsNew.SelectTimeTemListener() {
            @Override
            public void onSelectBookTimeTem(int periodTime, int periodTem, boolean isForReset) {
                updateSelectedPeriod(periodTime, periodTem, isForReset,0);
                // The chosen time is handed to the next row (P2 here); P6 has no follower, so its
                // listener only stores the value.
                p2Options.updatePeriodsForOuter(periodTime, true);

            }

            @Override
            public void onClickParentItem(boolean isOpenOption) {
                // Opening one row closes all the others, so at most one row is expanded.
                if (isOpenOption) {
                    openUnique(p1Options);
                }
                // The bottom Copy and Overview buttons are hidden while a row is expanded and
                // shown again when it closes.
                mBinding.llBottomOperationBtnForTemBook2.setVisibility(isOpenOption ? View.GONE : View.VISIBLE);
            }
        });
        p2Options.init(periodTemps, 1, new ScheduleV2OptionsNew.SelectTimeTemListener() {
            @Override
            public void onSelectBookTimeTem(int periodTime, int periodTem, boolean isForReset) {
                updateSelectedPeriod(periodTime, periodTem, isForReset,1);
                p3Options.updatePeriodsForOuter(periodTime, true);

            }

            @Override
            public void onClickParentItem(boolean isOpenOption) {
                if (isOpenOption) {
                    openUnique(p2Options);
                }
                mBinding.llBottomOperationBtnForTemBook2.setVisibility(isOpenOption ? View.GONE : View.VISIBLE);

            }
        });
        p3Options.init(periodTemps, 2, new ScheduleV2OptionsNew.SelectTimeTemListener() {
            @Override
            public void onSelectBookTimeTem(int periodTime, int periodTem, boolean isForReset) {
                updateSelectedPeriod(periodTime, periodTem, isForReset,2);
                p4Options.updatePeriodsForOuter(periodTime, true);

            }

            @Override
            public void onClickParentItem(boolean isOpenOption) {
                if (isOpenOption) {
                    openUnique(p3Options);
                }
                mBinding.llBottomOperationBtnForTemBook2.setVisibility(isOpenOption ? View.GONE : View.VISIBLE);
            }
        });
        p4Options.init(periodTemps, 3, new ScheduleV2OptionsNew.SelectTimeTemListener() {
            @Override
            public void onSelectBookTimeTem(int periodTime, int periodTem, boolean isForReset) {
                updateSelectedPeriod(periodTime, periodTem, isForReset,3);
                p5Options.updatePeriodsForOuter(periodTime, true);

            }

            @Override
            public void onClickParentItem(boolean isOpenOption) {
                if (isOpenOption) {
                    openUnique(p4Options);
                }
                mBinding.llBottomOperationBtnForTemBook2.setVisibility(isOpenOption ? View.GONE : View.VISIBLE);

            }
        });
        p5Options.init(periodTemps, 4, new ScheduleV2OptionsNew.SelectTimeTemListener() {
            @Override
            public void onSelectBookTimeTem(int periodTime, int periodTem, boolean isForReset) {
                updateSelectedPeriod(periodTime, periodTem, isForReset,4);
                p6Options.updatePeriodsForOuter(periodTime, true);

            }

            @Override
            public void onClickParentItem(boolean isOpenOption) {
                if (isOpenOption) {
                    openUnique(p5Options);
                }
                mBinding.llBottomOperationBtnForTemBook2.setVisibility(isOpenOption ? View.GONE : View.VISIBLE);

            }
        });
        p6Options.init(periodTemps, 5, new ScheduleV2OptionsNew.SelectTimeTemListener() {
            @Override
            public void onSelectBookTimeTem(int periodTime, int periodTem, boolean isForReset) {
                updateSelectedPeriod(periodTime, periodTem, isForReset,5);

            }

            @Override
            public void onClickParentItem(boolean isOpenOption) {
                if (isOpenOption) {
                    openUnique(p6Options);
                }
                mBinding.llBottomOperationBtnForTemBook2.setVisibility(isOpenOption ? View.GONE : View.VISIBLE);

            }
        });
        mBinding.tvCopyBtnForTemBook2.setOnClickListener(this);
        mBinding.tvOverviewBtnForTemBook2.setOnClickListener(this);
    }

    /**
     * Writes a row's selection into the period object for the selected zone and weekday; the zone
     * is compared with the baseline by checkScheduleChange, so an edit counts there only when the
     * day's getters return the zone's own objects. A reset writes nothing. The time is always
     * written, while the temperature is written only when it lies from 50 to 350 or equals 600.
     * For example, 360 changes the time and keeps the old temperature. If the zone has no day
     * lists, the call does nothing.
     */
    private void updateSelectedPeriod(int periodTime, int periodTem, boolean isForReset,int pmId){
        if (!isForReset) {
            List<List<PeriodTemp>> dailyPeriod = weekPeriodMap.get(selectedZoneIndex);
            List<PeriodTemp> pmDatas = dailyPeriod == null || dailyPeriod.isEmpty()
                            ? null : dailyPeriod.get(selectedWeekIndex);
            if (pmDatas != null && !pmDatas.isEmpty()) {
                // pmId 0 to 5 indexes P1 to P6 in the list built by initWeekDayPeriod.
                PeriodTemp periodTemp = pmDatas.get(pmId);
                periodTemp.setTime(periodTime);
                boolean isTrue = (periodTem >= 50 && periodTem <= 350) || periodTem == 600;
                if (isTrue) {
                    periodTemp.setTemperature(periodTem);
                }
            }
        }
    }


    /**
     * Closes all six rows, then expands only the given one.
     */
    private void openUnique(ScheduleV2OptionsNew scheduleOptions) {
        closeAllItem();
        scheduleOptions.childSwitch(true);

    }

    private void closeAllItem() {
        p1Options.childSwitch(false);
        p2Options.childSwitch(false);
        p3Options.childSwitch(false);
        p4Options.childSwitch(false);
        p5Options.childSwitch(false);
        p6Options.childSwitch(false);
    }

    /**
     * Rebuilds the working list, the baseline and weekPeriodMap from a loaded zone list, then
     * redraws the current zone and day. The position in the list is used as the zone index,
     * matching selectedZoneIndex.
     */
    void updateV2Data(ArrayList<Zone> zoneList) {
        if (zoneList == null || zoneList.isEmpty())  {
            return;
        }
        zoneScheduleList.clear();
        originalZoneScheduleList.clear();
        int size = zoneList.size();
        for (int n = 0; n < size; n++) {
            Zone zone = zoneList.get(n);
            List<WeekPeriodTemp> dailyData = zone.getDeviceDays();
            List<List<PeriodTemp>> dailyPeriod = new ArrayList<>();
            // A zone with fewer than seven day entries gets no day lists, so updateV2ZoneInfo
            // returns before filling the rows for it; every entry is used when there are more than
            // seven.
            if (dailyData != null && dailyData.size() >= 7) {
                int size2 = dailyData.size();
                for (int m = 0; m < size2; m++) {
                    List<PeriodTemp> pmList = initWeekDayPeriod(dailyData.get(m));
                    dailyPeriod.add(pmList);
                }
            }
            zoneScheduleList.add(zone);
            // The baseline gets a separate Parcelable copy so that edits to the working zone leave
            // it unchanged.
            Zone copyZone = ParcelableCopy.copy(zone);
            originalZoneScheduleList.add(copyZone);
            // Relies on initData having created an entry for index n, one per zone in zoneList.
            weekPeriodMap.get(n).clear();
            weekPeriodMap.get(n).addAll(dailyPeriod);
        }
        updateV2ZoneInfo(selectedZoneIndex, selectedWeekIndex);


    }
    /**
     * Discards all edits in every zone by replacing the working zones with fresh copies of the
     * baseline and rebuilding weekPeriodMap from them. The rows are not redrawn here; callers
     * follow with updateV2ZoneInfo.
     */
    private void restoreOriginalData(){
        zoneScheduleList.clear();
        int size = originalZoneScheduleList.size();
        for (int n = 0; n < size; n++) {
            // Copying again keeps the baseline untouched when the restored zones are edited later.
            Zone zone = ParcelableCopy.copy(originalZoneScheduleList.get(n));
            zoneScheduleList.add(zone);
            List<WeekPeriodTemp> dailyData = zoneScheduleList.get(n).getDeviceDays();
            List<List<PeriodTemp>> dailyPeriod = new ArrayList<>();
            if (dailyData != null && dailyData.size() >= 7) {
                int size2 = dailyData.size();
                for (int m = 0; m < size2; m++) {
                    List<PeriodTemp> pmList = initWeekDayPeriod(dailyData.get(m));
                    dailyPeriod.add(pmList);
                }
            }
            weekPeriodMap.get(n).clear();
            weekPeriodMap.get(n).addAll(dailyPeriod);
        }
    }

    /**
     * Returns the day's six period objects in P1 to P6 order and labels each with its name; the
     * objects are the ones the getters return, not new ones.
     */
    private List<PeriodTemp> initWeekDayPeriod(WeekPeriodTemp week) {
        List<PeriodTemp> list = new ArrayList<>();
        PeriodTemp p1 = week.getP1();
        p1.setPmName("P1");
        list.add(p1);
        PeriodTemp p2 = week.getP2();
        p2.setPmName("P2");
        list.add(p2);
        PeriodTemp p3 = week.getP3();
        p3.setPmName("P3");
        list.add(p3);
        PeriodTemp p4 = week.getP4();
        p4.setPmName("P4");
        list.add(p4);
        PeriodTemp p5 = week.getP5();
        p5.setPmName("P5");
        list.add(p5);
        PeriodTemp p6 = week.getP6();
        p6.setPmName("P6");
        list.add(p6);
        return list;
    }

    /**
     * Shows the given zone and weekday in the six rows. If the zone changed and the previous zone
     * has unsaved edits, it warns and restores all zones first. For example, with previous 0,
     * edits on zone 0 and a switch to 2, the warning appears and zone 0's edits are lost. Changing
     * only the day keeps the edits. It returns early before any data is loaded and, if the target
     * zone or day has no periods, it does so without updating previousSelectedZoneIndex.
     */
    synchronized void updateV2ZoneInfo(int zoneIndex, int weekIndex) {
        if (zoneScheduleList == null || originalZoneScheduleList == null || zoneScheduleList.isEmpty() ||
                originalZoneScheduleList.isEmpty()) {
            return;
        }
        // Clamping -1 to 0 keeps the comparison below inside the list.
        if (previousSelectedZoneIndex<0){
            previousSelectedZoneIndex = 0;
        }
        selectedZoneIndex = zoneIndex;
        selectedWeekIndex = weekIndex;

        // Unsaved edits of the previous zone are dropped when switching zones
        boolean equals = originalZoneScheduleList.get(previousSelectedZoneIndex).equals(zoneScheduleList.get(previousSelectedZoneIndex));
        // A warning is shown only when there are edits and the zone actually changed.
        if (!equals&&previousSelectedZoneIndex!=selectedZoneIndex){
            errorRemindPop.initPopShow(new BasePopView.OperationPopListener(), "", getResources().getString(R.string.ss_text_for_no_save_remind));
            restoreOriginalData();

        }
        // All rows are collapsed and the bottom buttons shown, so a redraw never leaves an
        // expanded row.
        closeAllItem();
        mBinding.llBottomOperationBtnForTemBook2.setVisibility(View.VISIBLE);
        List<List<PeriodTemp>> dailyPeriod = weekPeriodMap.get(zoneIndex);
        if (dailyPeriod == null || dailyPeriod.isEmpty()) {
            return;
        }
        List<PeriodTemp> pmList = dailyPeriod.get(weekIndex);
        if (pmList == null || pmList.isEmpty()) {
            return;
        }
        // The hot-water flag is read from zoneList, not from the loaded schedules, so both lists
        // must share the same index order.
        boolean ishotwater = zoneList.get(selectedZoneIndex).isIshotwater();
        p1Options.updatePeriod(pmList, 0,ishotwater);
        p2Options.updatePeriod(pmList, 1,ishotwater);
        p3Options.updatePeriod(pmList, 2,ishotwater);
        p4Options.updatePeriod(pmList, 3,ishotwater);
        p5Options.updatePeriod(pmList, 4,ishotwater);
        p6Options.updatePeriod(pmList, 5,ishotwater);
        // Updated only after a full redraw, so the next switch checks the zone that was last
        // shown.
        previousSelectedZoneIndex = selectedZoneIndex;
    }

    /**
     * Reports whether the selected zone differs from its baseline, using Zone.equals. It returns
     * false when the index is beyond either list, for example before the first load when both
     * lists are empty.
     */
    private boolean checkScheduleChange(){
        if (selectedZoneIndex >= originalZoneScheduleList.size() || selectedZoneIndex >= zoneScheduleList.size()) {
            return false;
        }
        return !originalZoneScheduleList.get(selectedZoneIndex).equals(zoneScheduleList.get(selectedZoneIndex));
    }

    // action 2: leave the page, action 1: open the copy schedule page
    private void showSaveRemindPop(int action) {
        // Only the selected zone is checked; edits to other zones are dropped on zone switch, so
        // none can remain.
        boolean isChanged = checkScheduleChange();
        if (isChanged) {
            // Sure starts the permission-checked save, which continues in the access observer with
            // the same action. Cancel goes on without saving.
            saveRemindPop.initPopShow(new BasePopView.OperationPopListener() {
                @Override
                public void onCancel() {
                    super.onCancel();
                    if (action == 2&&getActivity()!=null) {
                        if (hasCopiedSchedule) {
                            getActivity().setResult(Activity.RESULT_OK, new Intent());
                        }
                        getActivity().finish();
                    } else if (action == 1) {
                        skipToCopySchedulePage(false);
                        restoreOriginalData();
                        updateV2ZoneInfo(selectedZoneIndex,selectedWeekIndex);

                    }

                }

                @Override
                public void onSure(Object... content) {
                    super.onSure(content);
                    vm.loadUserAccess(true, home.getGatewayid(), action);

                }
            });
        } else {
            // With no changes, nothing is saved or restored; the page only leaves or opens the
            // copy page.
            if (action == 2&&getActivity()!=null) {
                if (hasCopiedSchedule) {
                    getActivity().setResult(Activity.RESULT_OK, new Intent());
                }
                getActivity().finish();
            }else if (action == 1){
                skipToCopySchedulePage(false);
            }

        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A copy that came back OK changed stored schedules, so the schedules are loaded again and
        // replace both working data and baseline.
        if (requestCode == COPY_SCHEDULE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                vm.loadV2ZoneSchedule(home,true);
                hasCopiedSchedule = true;
            }
        }
    }

    /**
     * Entry for the save flow with action 2 (leave, asking about unsaved edits) or 0 (save in
     * place). Action 0 starts the access check only when the selected zone changed, and other
     * values are ignored.
     */
    void saveV2Schedule( int action) {
        if (action==2){
            showSaveRemindPop(action);
        }else if (action==0){
            if (checkScheduleChange()) {

                vm.loadUserAccess(true, home.getGatewayid(), action);
            }
        }
    }

    @Override
    protected void noNetworkTryAgain() {
        // Only a failed schedule load is retried here; the base class then handles the retry
        // itself.
        if (tryAgainCode == TryAgainTagCode.LOAD_ZONE_SCHEDULE) {
            vm.loadV2ZoneSchedule(home,true);
        }
        super.noNetworkTryAgain();
    }

    @Override
    public void onDestroy() {
        // The view-model observer is removed before the fragment is torn down, pairing with
        // addObserver in initData.
        vm.removeObserver();
        super.onDestroy();
    }

    /**
     * Opens the copy page for the selected zone and weekday. The baseline list is passed through
     * IntentListDataManager rather than the intent, or null when isClear is true.
     */
    private void skipToCopySchedulePage(boolean isClear) {
        final Bundle bundle = new Bundle();
        Intent intent = new Intent(getContext(), ActivityForCopySchedule.class);
        bundle.putInt("com.daltano.ember.key.KEY_FOR_SELECT_ZONE_POSITION", selectedZoneIndex);
        bundle.putInt("com.daltano.ember.key.KEY_FOR_COPY_WEEK_INDEX", selectedWeekIndex);
        bundle.putParcelable("com.daltano.ember.key.KEY_FOR_HOME_DETAIL", homeDetail);
        IntentListDataManager.getInstance().setV2OriginalZoneScheduleList(isClear?null:originalZoneScheduleList);
        intent.putExtra("com.daltano.ember.key.KEY_FOR_ZONE_ARGUMENTS", bundle);
        // Started for a result so onActivityResult can reload after a successful copy.
        skipWithResult(intent,COPY_SCHEDULE_REQUEST_CODE);
    }


    @Override
    protected void clickResponse(View view) {
        if (view == mBinding.tvCopyBtnForTemBook2) {
            // The copy button checks the zone's online flag in zoneList; an offline zone gets a
            // warning whose sure button opens the help pages.
            boolean isOnline = zoneList.get(selectedZoneIndex).isIsonline();
            if (!isOnline){
                offLineRemindPop.initPopShow(new BasePopView.OperationPopListener(){
                    @Override
                    public void onSure(Object... content) {
                        super.onSure(content);
                        Intent intent = new Intent(getActivity(), ActivityForSideMenuFaqs.class);//自动进入帮助中心页面
                        intent.setAction("com.daltano.ember.action.ACTION_FOR_FROM_DEVICE");
                        intent.putExtra("com.daltano.ember.key.KEY_FOR_HOME", home);
                        startActivity(intent);
                    }
                });
            }else {
                // Copying needs loaded schedules; before the first load the click is ignored.
                if (zoneScheduleList == null || zoneScheduleList.isEmpty()) {
                    return;
                }
                showSaveRemindPop(1);
            }

        } else if (view == mBinding.tvOverviewBtnForTemBook2) {
            // Opens the overview for the selected zone, taken from zoneList, together with the
            // home.
            Intent intent = new Intent(getContext(), ActivityForOverview.class);
            intent.putExtra("com.daltano.ember.key.KEY_FOR_HOME", home);
            intent.putExtra("com.daltano.ember.key.KEY_FOR_ZONE", zoneList.get(selectedZoneIndex));
            skipTo(intent);
        }
    }

}
