/*
 * Edits a weekly schedule of three periods (P1, P2, P3) per zone and day, loaded and saved through
 * ZoneScheduleViewModel. Loaded zones are kept as a working list plus a ParcelableCopy snapshot,
 * and each zone's days are split into three-item PeriodTemp lists in weekPeriodMap. Three
 * ScheduleV3Options widgets show the selected zone and day and write committed times back into
 * those PeriodTemp objects. A save first reloads user access, whose result decides between saving,
 * an offline notice and a no-permission notice. The copy button opens a copy activity for a
 * result, and a successful result reloads every schedule.
 */
package com.daltano.ember.ui.detailandcontrol;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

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
import com.daltano.ember.databinding.FragmentForTemBookV1Binding;
import com.daltano.ember.ui.sidemenu.ActivityForSideMenuFaqs;
import com.daltano.ember.viewmodel.ZoneScheduleViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FragmentForBookTemV3 extends BaseFragment<ZoneScheduleViewModel, FragmentForTemBookV1Binding> {
    /**
     * Keyed by zone index; each value holds one list per day, indexed by the week index, of three
     * PeriodTemp in P1, P2, P3 order, so a pmIndex of 0 to 2 picks the period.
     */
    private final HashMap<Integer, List<List<PeriodTemp>>> weekPeriodMap = new HashMap<>();
    private HomeDetail homeDetail;
    private PopForCommonRemind saveRemindPop;
    private PopForCommonRemind offLineRemindPop;
    private Home home;
    private UserAccess userAccess;

    /**
     * zoneScheduleList is what the user edits; originalZoneScheduleList is the baseline, and
     * comparing their entries with equals detects unsaved edits.
     */
    private ArrayList<Zone> zoneScheduleList = new ArrayList<>();
    private ArrayList<Zone> originalZoneScheduleList = new ArrayList<>();

    /**
     * Read together with selectedZoneIndex for the online check and the overview page.
     */
    private List<Zone> zoneList = new ArrayList<>();

    private int selectedZoneIndex = 0;
    private int selectedWeekIndex = 0;

    /**
     * Zone shown last; updateV3ZoneInfo checks it for unsaved edits before moving to another zone.
     */
    private int previousSelectedZoneIndex = -1;
    /**
     * Set after a successful copy so that leaving without saving still reports RESULT_OK to the
     * caller.
     */
    private boolean hasCopiedSchedule = false;

    private ScheduleV3Options p1Options;
    private ScheduleV3Options p2Options;
    private ScheduleV3Options p3Options;

    /**
     * Pairs skipToCopySchedulePage with onActivityResult.
     */
    private final int COPY_SCHEDULE_REQUEST_CODE = 0x114;

    public FragmentForBookTemV3() {
    }

    public static FragmentForBookTemV3 newInstance(Bundle bundle) {
        FragmentForBookTemV3 fragment = new FragmentForBookTemV3();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
        super.initData();
        // The arguments must carry the home detail, since home and userAccess are read from it at
        // once.
        homeDetail = getArguments().getParcelable("com.daltano.ember.key.KEY_FOR_HOME_DETAIL");
        home = homeDetail.getHomes();
        userAccess = homeDetail.getCurAccess();
        selectedZoneIndex = getArguments().getInt("com.daltano.ember.key.KEY_FOR_SELECT_ZONE_POSITION");
        // When a group is current, the group's zones are used instead of all zones.
        zoneList = IntentListDataManager.getInstance().getCurrentGroupEntity() != null ? IntentListDataManager.getInstance().getGroupZoneList() : IntentListDataManager.getInstance().getZoneList();
        // Opens on today's day.
        selectedWeekIndex = DataFactory.getTodayWeekIndex();
        previousSelectedZoneIndex = selectedZoneIndex;
        // One widget per included period layout; pm indexes 0, 1 and 2 follow this order.
        p1Options = new ScheduleV3Options(getContext(), mBinding.pmV1N1.clPmContainerForTemBook1);
        p2Options = new ScheduleV3Options(getContext(), mBinding.pmV1N2.clPmContainerForTemBook1);
        p3Options = new ScheduleV3Options(getContext(), mBinding.pmV1N3.clPmContainerForTemBook1);

        // Gives every zone index an empty entry; updateV3Data and restoreOriginalData call
        // get(i).clear() for each loaded zone, so each result index needs an entry made here.
        int count = zoneList.size();
        for (int i = 0; i < count; i++) {
            for (int j = 0; j < 7; j++) {
                weekPeriodMap.put(i, new ArrayList<>());
            }
        }

        // Built once and reused by showSaveRemindPop.
        saveRemindPop = new PopForCommonRemind(getActivity())
                .setTitle(getResources().getString(R.string.ss_text_for_save_schedule))
                .setContent(getResources().getString(R.string.ss_text_for_remind_save))
                .setSureText(getResources().getString(R.string.ss_text_for_save))
                .setCancelText(getResources().getString(R.string.ss_text_for_no))
                .setSingleBtn(false);

        // Its sure button opens the help page in clickResponse; in the access flow, closing it
        // finishes the activity.
        offLineRemindPop = new PopForCommonRemind(getActivity()).setTitle(getResources().getString(R.string.pop_title))
                .setContent(getResources().getString(R.string.ol_text_for_off_line_remind_1)).setSingleBtn(false)
                .setSureText(getResources().getString(R.string.ol_text_for_help))
                .setCancelText(getResources().getString(R.string.ol_text_for_close));

        // Observers added here are removed in onDestroy.
        vm.init(home);
        vm.init(home);
        vm.addObserver();
    }


    @Override
    protected void subscribeEvents() {
        // A null or empty load leaves the current schedule on screen.
        vm.getLoadV3ZoneScheduleResult().observe(this, results -> {
            if (results == null || results.isEmpty()) {
                return;
            }
            updateV3Data(results);
        });

        // A result of 2 finishes the activity. Any other value re-snapshots the working list so
        // the saved state becomes the new baseline; 1 then also opens the copy page, passing true
        // so no original list is handed over.
        vm.getSaveV3ResultResult().observe(this, saveResult -> {
            if (saveResult == null || getActivity() == null) {
                return;
            }
            // Set before branching, so the caller learns of the save even when the page stays
            // open.
            getActivity().setResult(Activity.RESULT_OK, new Intent());
            if (saveResult == 2) {
                getActivity().finish();
            } else {
                originalZoneScheduleList.clear();
                for (Zone zoneSchedule : zoneScheduleList) {
                    Zone zone = ParcelableCopy.copy(zoneSchedule);
                    originalZoneScheduleList.add(zone);
                }
                if (saveResult == 1) {
                    skipToCopySchedulePage(true);
                }
            }
        });

        // The lambda parameter shadows the field. When the returned access has no home user id,
        // only its operatedAction is copied into the fragment's own access, and that object is
        // used for the checks below.
        vm.getLoadUserAccessResult().observe(this, userAccess -> {
            if (TextUtils.isEmpty(userAccess.getHomeuserid())) {
                FragmentForBookTemV3.this.userAccess.setOperatedAction(userAccess.getOperatedAction());
                userAccess = FragmentForBookTemV3.this.userAccess;
            }
            int operatedAction = userAccess.getOperatedAction();
            if (userAccess.isSchedulesmanagement()) {
                // Saving needs the selected zone to be online; the operatedAction travels through
                // the save and comes back as the save result.
                if (zoneScheduleList.get(selectedZoneIndex).isIsonline()) {
                    vm.saveV3Schedule(home, zoneScheduleList, selectedZoneIndex, operatedAction);
                } else {
                    // The loading state is dismissed before the offline notice; closing the notice
                    // finishes the activity.
                    vm.showLoading(Constant.DISMISS);
                    offLineRemindPop.initPopShow(new BasePopView.OperationPopListener() {
                        @Override
                        public void onDismiss() {
                            super.onDismiss();
                            if (getActivity() != null) {
                                getActivity().finish();
                            }
                        }
                    });
                }
            } else {
                // Without schedule-management permission nothing is saved: confirming with action
                // 1 still opens the copy page, and dismissing with action 2 finishes the activity.
                vm.showLoading(Constant.FAILURE);
                errorRemindPop.initPopShow(new BasePopView.OperationPopListener() {
                    @Override
                    public void onSure(Object... obj) {
                        super.onSure(obj);
                        if (operatedAction == 1) {
                            skipToCopySchedulePage(false);
                        }
                    }

                    @Override
                    public void onDismiss() {
                        super.onDismiss();
                        if (operatedAction == 2 && getActivity() != null) {
                            getActivity().finish();
                        }
                    }
                }, "", getResources().getString(R.string.no_permission_for_operation));
            }
        });
    }


    @Override
    protected void initListener() {
        // All three widgets start from the same initial period data.
        ArrayList<PeriodTemp> periodTemps = DataFactory.getInitV3PeriodData();
        // A committed P1 end time is handed to P2's options, and P2's to P3's, so each period
        // follows on from the previous one; P3 passes nothing on.
        p1Options.init("00:00", "23:50", "00:00", "23:50", periodTemps, 0, new ScheduleV3Options.SelectTimeListener() {
            @Override
            public void onSelectBookTime(int startTime, int endTime, boolean isTemporary) {
                updateSelectedPeriod(startTime, endTime, isTemporary, 0);
                p2Options.updatePeriodsForOuter(endTime, true);
            }

            @Override
            public void onClickParentItem(boolean isClose) {
                // When isClose is true, every other item is closed, this one is opened and the
                // bottom buttons hide; otherwise the buttons show again.
                if (isClose) {
                    openUnique(p1Options);
                }
                mBinding.llBottomOperationBtnForTemBook1.setVisibility(isClose ? View.GONE : View.VISIBLE);
            }
        });

        p2Options.init("00:00", "23:50", "00:00", "23:50", periodTemps, 1, new ScheduleV3Options.SelectTimeListener() {
            @Override
            public void onSelectBookTime(int startTime, int endTime, boolean isTemporary) {
                updateSelectedPeriod(startTime, endTime, isTemporary, 1);
                p3Options.updatePeriodsForOuter(endTime, true);
            }

            @Override
            public void onClickParentItem(boolean isClose) {
                if (isClose) {
                    openUnique(p2Options);
                }
                mBinding.llBottomOperationBtnForTemBook1.setVisibility(isClose ? View.GONE : View.VISIBLE);
            }
        });

        p3Options.init("00:00", "23:50", "00:00", "23:50", periodTemps, 2, new ScheduleV3Options.SelectTimeListener() {
            @Override
            public void onSelectBookTime(int startTime, int endTime, boolean isTemporary) {
                updateSelectedPeriod(startTime, endTime, isTemporary, 2);
            }

            @Override
            public void onClickParentItem(boolean isClose) {
                if (isClose) {
                    openUnique(p3Options);
                }
                mBinding.llBottomOperationBtnForTemBook1.setVisibility(isClose ? View.GONE : View.VISIBLE);
            }
        });
        mBinding.tvCopyBtnForTemBook1.setOnClickListener(this);
        mBinding.tvOverviewBtnForTemBook1.setOnClickListener(this);
    }

    /**
     * Only committed picks are stored; temporary ones change the widget alone. Example: zone 1,
     * week index 3, pmIndex 2 sets the times of the third period of day 3 of zone 1. A zone whose
     * day list is empty is skipped.
     */
    private void updateSelectedPeriod(int startTime, int endTime, boolean isTemporary, int pmIndex) {
        if (!isTemporary) {
            List<List<PeriodTemp>> periodList = weekPeriodMap.get(selectedZoneIndex);
            List<PeriodTemp> periodTemp = null;
            if (periodList != null && !periodList.isEmpty()) {
                periodTemp = periodList.get(selectedWeekIndex);
            }
            if (periodTemp != null && !periodTemp.isEmpty()) {
                PeriodTemp period = periodTemp.get(pmIndex);
                period.setStartTime(startTime);
                period.setEndTime(endTime);
            }
        }
    }

    /**
     * Keeps at most one period expanded.
     */
    private void openUnique(ScheduleV3Options options) {
        closeAllItem();
        options.childSwitch(true);
    }

    private void closeAllItem() {
        p1Options.childSwitch(false);
        p2Options.childSwitch(false);
        p3Options.childSwitch(false);
    }

    /**
     * Rebuilds both lists and the period map from a fresh load. A zone with null or fewer than
     * seven device days gets an empty day list, which makes updateV3ZoneInfo return before filling
     * the widgets; with seven or more, every day is converted. It finishes by showing the selected
     * zone and day.
     */
    void updateV3Data(ArrayList<Zone> results) {
        if (results == null) {
            return;
        }
        zoneScheduleList.clear();
        originalZoneScheduleList.clear();
        int count = results.size();
        for (int i = 0; i < count; i++) {
            Zone zone = results.get(i);
            List<WeekPeriodTemp> periodTemps = zone.getDeviceDays();
            List<List<PeriodTemp>> weekDayTimeList = new ArrayList<>();
            if (periodTemps != null && periodTemps.size() >= 7) {
                int size = periodTemps.size();
                for (int j = 0; j < size; j++) {
                    List<PeriodTemp> periodTempList = initWeekDayPeriod(periodTemps.get(j));
                    weekDayTimeList.add(periodTempList);
                }
            }
            zoneScheduleList.add(zone);
            Zone originalZone = ParcelableCopy.copy(zone);
            originalZoneScheduleList.add(originalZone);
            weekPeriodMap.get(i).clear();
            weekPeriodMap.get(i).addAll(weekDayTimeList);
        }
        updateV3ZoneInfo(selectedZoneIndex, selectedWeekIndex);
    }

    /**
     * List order fixes the pmIndex used by the widgets, and the P1 to P3 names are set on the
     * PeriodTemp objects themselves.
     */
    private List<PeriodTemp> initWeekDayPeriod(WeekPeriodTemp weekPeriodTemp) {
        List<PeriodTemp> periodTemps = new ArrayList<>();
        PeriodTemp p1 = weekPeriodTemp.getP1();
        p1.setPmName("P1");
        periodTemps.add(p1);
        PeriodTemp p2 = weekPeriodTemp.getP2();
        p2.setPmName("P2");
        periodTemps.add(p2);
        PeriodTemp p3 = weekPeriodTemp.getP3();
        p3.setPmName("P3");
        periodTemps.add(p3);
        return periodTemps;
    }

    /**
     * Rebuilds each working zone from ParcelableCopy.copy of its snapshot rather than the snapshot
     * object, then rebuilds weekPeriodMap from the new objects. The widgets are not refreshed
     * here, so callers follow with updateV3ZoneInfo.
     */
    private void restoreOriginalData() {
        zoneScheduleList.clear();
        int count = originalZoneScheduleList.size();
        for (int i = 0; i < count; i++) {
            Zone zone = ParcelableCopy.copy(originalZoneScheduleList.get(i));
            zoneScheduleList.add(zone);
            List<WeekPeriodTemp> periodTemps = zoneScheduleList.get(i).getDeviceDays();
            List<List<PeriodTemp>> weekDayTimeList = new ArrayList<>();
            if (periodTemps != null && periodTemps.size() >= 7) {
                int size = periodTemps.size();
                for (int j = 0; j < size; j++) {
                    List<PeriodTemp> periodTempList = initWeekDayPeriod(periodTemps.get(j));
                    weekDayTimeList.add(periodTempList);
                }
            }

            weekPeriodMap.get(i).clear();
            weekPeriodMap.get(i).addAll(weekDayTimeList);
        }
    }

    /**
     * Returns at once when nothing has loaded. Edits to the previous zone survive a change of day
     * on the same zone, but moving to another zone shows a notice and restores every zone.
     * Example: zone 0 edited, then zone 2 chosen shows the notice, restores and shows zone 2.
     */
    void updateV3ZoneInfo(int newSelectedZoneIndex, int weekIndex) {
        if (zoneScheduleList == null || originalZoneScheduleList == null || zoneScheduleList.isEmpty() || originalZoneScheduleList.isEmpty()) {
            return;
        }
        // Keeps the index usable when it was never set.
        if (previousSelectedZoneIndex < 0) {
            previousSelectedZoneIndex = 0;
        }

        selectedZoneIndex = newSelectedZoneIndex;
        selectedWeekIndex = weekIndex;

        // Switching away from a zone with unsaved edits discards them
        Zone originalZone = originalZoneScheduleList.get(previousSelectedZoneIndex);
        Zone zoneSchedule = zoneScheduleList.get(previousSelectedZoneIndex);
        if (!originalZone.equals(zoneSchedule)) {
            if (previousSelectedZoneIndex != selectedZoneIndex) {
                errorRemindPop.initPopShow(new BasePopView.OperationPopListener(), "", getResources().getString(R.string.ss_text_for_no_save_remind));
                restoreOriginalData();
            }
        }
        closeAllItem();
        mBinding.llBottomOperationBtnForTemBook1.setVisibility(View.VISIBLE);
        // When the new zone has no day data, it returns here without updating
        // previousSelectedZoneIndex, so the old zone stays the one checked next time.
        List<List<PeriodTemp>> temp = weekPeriodMap.get(newSelectedZoneIndex);
        if (temp == null || temp.isEmpty()) {
            return;
        }
        List<PeriodTemp> pmScheduleV2List = temp.get(weekIndex);
        if (pmScheduleV2List == null || pmScheduleV2List.isEmpty()) {
            return;
        }
        p1Options.updatePeriod("00:00", "23:50", "00:00", "23:50", pmScheduleV2List, 0);
        p2Options.updatePeriod("00:00", "23:50", "00:00", "23:50", pmScheduleV2List, 1);
        p3Options.updatePeriod("00:00", "23:50", "00:00", "23:50", pmScheduleV2List, 2);
        previousSelectedZoneIndex = newSelectedZoneIndex;
    }

    /**
     * Compares only the selected zone, so unsaved edits elsewhere are not seen.
     */
    private boolean checkScheduleChange() {
        return !originalZoneScheduleList.get(selectedZoneIndex).equals(zoneScheduleList.get(selectedZoneIndex));
    }

    /**
     * Action 2 means leave and action 1 means go to the copy page. With changes, the user is asked
     * first: confirming reloads access, which leads to a save carrying the same action. Declining
     * with 2 finishes the activity; declining with 1 opens the copy page with the current
     * baseline, then discards the edits and redraws. Without changes the same leave or copy step
     * runs with no prompt.
     */
    private void showSaveRemindPop(int operatedAction) {
        if (checkScheduleChange()) {
            saveRemindPop.initPopShow(new BasePopView.OperationPopListener() {
                @Override
                public void onSure(Object... obj) {
                    super.onSure(obj);
                    vm.loadUserAccess(true, home.getGatewayid(), operatedAction);
                }

                @Override
                public void onCancel() {
                    super.onCancel();
                    if (operatedAction == 2 && getActivity() != null) {
                        if (hasCopiedSchedule) {
                            getActivity().setResult(Activity.RESULT_OK, new Intent());
                        }
                        getActivity().finish();
                    } else if (operatedAction == 1) {
                        skipToCopySchedulePage(false);
                        restoreOriginalData();
                        updateV3ZoneInfo(selectedZoneIndex, selectedWeekIndex);
                    }
                }
            });
        } else {
            if (operatedAction == 2 && getActivity() != null) {
                if (hasCopiedSchedule) {
                    getActivity().setResult(Activity.RESULT_OK, new Intent());
                }
                getActivity().finish();
            } else if (operatedAction == 1) {
                skipToCopySchedulePage(false);
            }
        }
    }

    /**
     * A successful copy reloads every zone with the false flag and marks the page as changed for
     * the caller.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == COPY_SCHEDULE_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            vm.loadV3ZoneSchedule(home, false);
            hasCopiedSchedule = true;
        }
    }

    /**
     * Action 2 goes through the save prompt; action 0 saves without asking, and only when the
     * selected zone has changed; any other value does nothing.
     */
    void saveV3AllSchedule(int operatedAction) {
        if (operatedAction == 2) {
            showSaveRemindPop(operatedAction);
        } else if (operatedAction == 0) {
            if (checkScheduleChange()) {
                vm.loadUserAccess(true, home.getGatewayid(), operatedAction);
            }
        }
    }

    /**
     * Reloads schedules with the true flag only when the failed request was the schedule load.
     */
    @Override
    protected void noNetworkTryAgain() {
        if (tryAgainCode == TryAgainTagCode.LOAD_ZONE_SCHEDULE) {
            vm.loadV3ZoneSchedule(home, true);
        }
        super.noNetworkTryAgain();
    }

    @Override
    public void onDestroy() {
        // Removed before super.onDestroy, matching addObserver in initData.
        vm.removeObserver();
        super.onDestroy();
    }

    /**
     * Sends the zone index, the day and the home detail in a nested bundle under the zone
     * arguments key. The baseline list goes through the IntentListDataManager singleton rather
     * than the intent, and a true argument stores null there.
     */
    private void skipToCopySchedulePage(boolean needOriginalList) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(getContext(), ActivityForCopySchedule.class);
        bundle.putInt("com.daltano.ember.key.KEY_FOR_SELECT_ZONE_POSITION", selectedZoneIndex);
        bundle.putInt("com.daltano.ember.key.KEY_FOR_COPY_WEEK_INDEX", selectedWeekIndex);
        bundle.putParcelable("com.daltano.ember.key.KEY_FOR_HOME_DETAIL", homeDetail);
        IntentListDataManager.getInstance().setV3OriginalZoneScheduleList(needOriginalList ? null : originalZoneScheduleList);
        intent.putExtra("com.daltano.ember.key.KEY_FOR_ZONE_ARGUMENTS", bundle);
        skipWithResult(intent, COPY_SCHEDULE_REQUEST_CODE);
    }

    @Override
    protected void clickResponse(View v) {
        // Ignored until schedules load. An offline zone gets the notice, whose sure button opens
        // the help page; an online zone goes through the save prompt with action 1.
        if (v == mBinding.tvCopyBtnForTemBook1) {
            if (zoneScheduleList == null || zoneScheduleList.isEmpty()) {
                return;
            }
            if (!zoneList.get(selectedZoneIndex).isIsonline()) {
                offLineRemindPop.initPopShow(new BasePopView.OperationPopListener() {
                    @Override
                    public void onSure(Object... object) {
                        super.onSure(object);
                        Intent intent = new Intent(getActivity(), ActivityForSideMenuFaqs.class);
                        intent.setAction("com.daltano.ember.action.ACTION_FOR_FROM_DEVICE");
                        intent.putExtra("com.daltano.ember.key.KEY_FOR_HOME", home);
                        startActivity(intent);
                    }
                });
            } else {
                showSaveRemindPop(1);
            }
        } else if (v == mBinding.tvOverviewBtnForTemBook1) {
            // Opens the overview page for the selected zone with no request code, so nothing is
            // reloaded on return.
            Intent intent = new Intent(getContext(), ActivityForOverview.class);
            intent.putExtra("com.daltano.ember.key.KEY_FOR_HOME", home);
            intent.putExtra("com.daltano.ember.key.KEY_FOR_ZONE", zoneList.get(selectedZoneIndex));
            skipTo(intent);
        }
    }

    /**
     * Layout inflated into FragmentForTemBookV1Binding.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_for_tem_book_v1;
    }
}
