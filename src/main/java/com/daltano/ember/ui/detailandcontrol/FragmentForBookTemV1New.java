/*
 * Edits a weekly schedule of three periods per day for each zone of a home, and saves it. initData
 * reads the home detail and selected zone from the fragment arguments and the zone list from
 * IntentListDataManager. When the view model publishes loaded schedules, updateV1Data splits each
 * zone's programme into seven day lists of P1–P3 Period objects in weekPeriodMap and keeps deep
 * copies as the baseline. The three option panels show the selected zone and day, and their
 * callbacks write edited times into the Period objects taken from those programmes.
 * checkScheduleChange compares the working schedules with the baseline. The copy button and
 * leaving both go through showSaveRemindPop, and the save-result observer then finishes, refreshes
 * the baseline or opens the copy page.
 */
package com.daltano.ember.ui.detailandcontrol;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import com.daltano.ember.R;
import com.daltano.ember.commom.base.BaseFragment;
import com.daltano.ember.commom.base.BasePopView;
import com.daltano.ember.commom.base.PopForCommonRemind;
import com.daltano.ember.commom.utils.TryAgainTagCode;
import com.daltano.ember.data.entity.Home;
import com.daltano.ember.data.entity.HomeDetail;
import com.daltano.ember.data.entity.Period;
import com.daltano.ember.data.entity.Programme;
import com.daltano.ember.data.entity.WeekPeriod;
import com.daltano.ember.data.entity.Zone;
import com.daltano.ember.data.entity.ZoneSchedule;
import com.daltano.ember.data.utils.DataFactory;
import com.daltano.ember.data.utils.IntentListDataManager;
import com.daltano.ember.data.utils.ParcelableCopy;
import com.daltano.ember.databinding.FragmentForTemBookV1NewBinding;
import com.daltano.ember.viewmodel.ZoneScheduleViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FragmentForBookTemV1New extends BaseFragment<ZoneScheduleViewModel, FragmentForTemBookV1NewBinding> {
    private ScheduleV1OptionsNew p1Options, p2Options, p3Options;
    private Home home;
    private HomeDetail homeDetail;
    private PopForCommonRemind saveRemindPop;
    /**
     * Keyed by zone index; each value holds seven day lists in the order updateV1Data adds them
     * (Monday at 0 through Sunday at 6), and each day list holds P1, P2 and P3 at indexes 0 to 2.
     */
    private HashMap<Integer, List<List<Period>>> weekPeriodMap = new HashMap<>();
    /**
     * zoneScheduleList is the working set the panels edit. originalZoneScheduleList holds
     * ParcelableCopy copies that serve as the baseline for change detection and for
     * restoreOriginalData.
     */
    private ArrayList<ZoneSchedule> zoneScheduleList = new ArrayList<>(), originalZoneScheduleList = new ArrayList<>();
    private List<Zone> zoneList = new ArrayList<>();
    private int selectedZoneIndex = 0, selectedWeekIndex = 0;
    private final int COPY_SCHEDULE_REQUEST_CODE = 0x111;
    /**
     * Set once the copy page has returned OK, so that leaving later still reports RESULT_OK and
     * the caller refreshes even without a new save.
     */
    private boolean hasCopiedSchedule = false;

    /**
     * The bundle must hold the home detail and zone position keys read in initData; without them
     * initData fails on the home detail.
     */
    public static FragmentForBookTemV1New newInstance(Bundle params) {
        FragmentForBookTemV1New fragmentForBookTemV1New = new FragmentForBookTemV1New();
        fragmentForBookTemV1New.setArguments(params);
        return fragmentForBookTemV1New;
    }

    @Override
    protected void initData() {
        super.initData();
        homeDetail = getArguments().getParcelable("com.daltano.ember.key.KEY_FOR_HOME_DETAIL");
        home = homeDetail.getHomes();
        zoneList = IntentListDataManager.getInstance().getZoneList();
        selectedZoneIndex = getArguments().getInt("com.daltano.ember.key.KEY_FOR_SELECT_ZONE_POSITION");
        selectedWeekIndex = DataFactory.getTodayWeekIndex();

        p1Options = new ScheduleV1OptionsNew(getContext(), mBinding.pmV1N1.clPmContainerForTemBook1);
        p2Options = new ScheduleV1OptionsNew(getContext(), mBinding.pmV1N2.clPmContainerForTemBook1);
        p3Options = new ScheduleV1OptionsNew(getContext(), mBinding.pmV1N3.clPmContainerForTemBook1);

        // Gives each zone index an empty list, so that updateV1Data and restoreOriginalData can
        // clear and refill it by index. A schedule index with no matching zone has no entry here.
        int zoneSize = zoneList.size();
        for (int i = 0; i < zoneSize; i++) {
            for (int j = 0; j < 7; j++) {
                weekPeriodMap.put(i, new ArrayList<>());
            }
        }
        // A two-button prompt. Sure saves through the view model and cancel discards; see
        // showSaveRemindPop.
        saveRemindPop = new PopForCommonRemind(getActivity()).setTitle(getResources().getString(R.string.ss_text_for_save_schedule)).setContent(getResources().getString(R.string.ss_text_for_remind_save))
                .setSureText(getResources().getString(R.string.ss_text_for_save)).setCancelText(getResources().getString(R.string.ss_text_for_no)).setSingleBtn(false);

        vm.init(home);
    }

    @Override
    protected void subscribeEvents() {
        vm.getLoadV1ZoneScheduleResult().observe(this, new Observer<ArrayList<ZoneSchedule>>() {
            @Override
            public void onChanged(ArrayList<ZoneSchedule> zoneSchedules) {
                if (zoneSchedules != null && !zoneSchedules.isEmpty()) {
                    updateV1Data(zoneSchedules);
                }
            }
        });
        // Action codes match saveV1AllSchedule and showSaveRemindPop: 2 leaves, 1 goes on to the
        // copy page, 0 is a plain save.
        vm.getSaveV1ResultResult().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer action) {
                if (action == null || getActivity() == null)
                    return;
                // Set on every non-null result, so the calling activity sees RESULT_OK whenever a
                // save has completed.
                getActivity().setResult(Activity.RESULT_OK, new Intent());
                if (action == 2) {
                    getActivity().finish();
                } else {
                    // After a save the current schedules become the new baseline. Otherwise
                    // checkScheduleChange would keep reporting the saved edits as unsaved.
                    originalZoneScheduleList.clear();
                    for (ZoneSchedule zoneSchedule : zoneScheduleList) {
                        ZoneSchedule originalZoneSchedule = ParcelableCopy.copy(zoneSchedule);
                        originalZoneScheduleList.add(originalZoneSchedule);
                    }
                    if (action == 1) {
                        // Passes isClear true, so the copy page gets a null baseline, because the
                        // baseline now equals the saved data.
                        skipToCopySchedulePage(true);
                    }
                }
            }
        });
    }

    @Override
    protected void initListener() {
        // Placeholder periods shown until real data arrives; the trailing 0, 1 or 2 picks which
        // period of the list a panel edits.
        List<Period> initData = DataFactory.getInitV1PeriodData();
        p1Options.init("00:00", "23:50", "00:00", "23:50", initData, 0, new ScheduleV1OptionsNew.SelectTimeListener() {
            @Override
            public void onSelectBookTime(String startTime, String endTime, boolean clearTime) {
                updateSelectedPeriod(startTime, endTime, clearTime, 0);
                // Chains the panels: P1's new end time is handed to P2, and P2's end time is
                // handed to P3. P3 has no follower.
                p2Options.updatePeriodsForOuter(endTime, true);
            }

            @Override
            public void onClickParentItem(boolean isOpen) {
                // Opening a panel closes the other two first, and the bottom buttons stay hidden
                // while a panel is open.
                if (isOpen) openUnique(p1Options);
                mBinding.llBottomOperationBtnForTemBook1.setVisibility(isOpen ? View.GONE : View.VISIBLE);
            }
        });

        p2Options.init("00:00", "23:50", "00:00", "23:50", initData, 1, new ScheduleV1OptionsNew.SelectTimeListener() {
            @Override
            public void onSelectBookTime(String startTime, String endTime, boolean clearTime) {
                updateSelectedPeriod(startTime, endTime, clearTime, 1);
                p3Options.updatePeriodsForOuter(endTime, true);
            }

            @Override
            public void onClickParentItem(boolean isOpen) {
                if (isOpen) openUnique(p2Options);
                mBinding.llBottomOperationBtnForTemBook1.setVisibility(isOpen ? View.GONE : View.VISIBLE);
            }
        });

        p3Options.init("00:00", "23:50", "00:00", "23:50", initData, 2, new ScheduleV1OptionsNew.SelectTimeListener() {
            @Override
            public void onSelectBookTime(String startTime, String endTime, boolean clearTime) {
                updateSelectedPeriod(startTime, endTime, clearTime, 2);
            }

            @Override
            public void onClickParentItem(boolean isOpen) {
                if (isOpen) openUnique(p3Options);
                mBinding.llBottomOperationBtnForTemBook1.setVisibility(isOpen ? View.GONE : View.VISIBLE);
            }
        });

        mBinding.tvCopyBtnForTemBook1.setOnClickListener(this);
        mBinding.tvOverviewBtnForTemBook1.setOnClickListener(this);
    }

    /**
     * Writes the new times into period i (0 to 2) of the selected zone and day. It does nothing
     * when clearTime is set or when that zone or day has no data yet, for example before the first
     * load.
     */
    private void updateSelectedPeriod(String newStartTime, String newEndTime, boolean clearTime, int i) {
        if (clearTime) return;
        List<List<Period>> lists = weekPeriodMap.get(selectedZoneIndex);
        List<Period> periods = lists != null && !lists.isEmpty() ? lists.get(selectedWeekIndex) : null;
        if (periods != null && !periods.isEmpty()) {
            Period period = periods.get(i);
            period.setStarttime(newStartTime);
            period.setEndtime(newEndTime);
        }
    }

    /**
     * Closes all three panels and opens only the given one, so at most one panel is expanded.
     */
    private void openUnique(ScheduleV1OptionsNew options) {
        closeAllItem();
        options.childSwitch(true);
    }

    private void closeAllItem() {
        p1Options.childSwitch(false);
        p2Options.childSwitch(false);
        p3Options.childSwitch(false);
    }

    /**
     * Rebuilds both schedule lists and the period map from a fresh load. Incoming index i is
     * stored under weekPeriodMap key i, so the list order must match zoneList, and there must be
     * no more schedules than zones, or get(i) returns null.
     */
    void updateV1Data(ArrayList<ZoneSchedule> zoneScheduleList) {
        if (zoneScheduleList == null)
            return;
        this.zoneScheduleList.clear();
        this.originalZoneScheduleList.clear();
        int size = zoneScheduleList.size();
        for (int i = 0; i < size; i++) {
            ZoneSchedule zoneSchedule = zoneScheduleList.get(i);
            Programme programme = zoneSchedule.getProgrammes();
            List<List<Period>> allZoneWeekData = new ArrayList<>();
            allZoneWeekData.add(initWeekDayPeriod(programme.getMonday()));
            allZoneWeekData.add(initWeekDayPeriod(programme.getTuesday()));
            allZoneWeekData.add(initWeekDayPeriod(programme.getWednesday()));
            allZoneWeekData.add(initWeekDayPeriod(programme.getThursday()));
            allZoneWeekData.add(initWeekDayPeriod(programme.getFriday()));
            allZoneWeekData.add(initWeekDayPeriod(programme.getSaturday()));
            allZoneWeekData.add(initWeekDayPeriod(programme.getSunday()));
            // The working list keeps the received objects that the panels will edit. The baseline
            // gets deep copies, so edits do not reach it.
            this.zoneScheduleList.add(zoneSchedule);
            ZoneSchedule originalZoneSchedule = ParcelableCopy.copy(zoneSchedule);
            originalZoneScheduleList.add(originalZoneSchedule);
            weekPeriodMap.get(i).clear();
            weekPeriodMap.get(i).addAll(allZoneWeekData);
        }
        // Redraws the panels for the zone and day already selected, so a reload keeps the user's
        // place.
        updateV1ZoneInfo(selectedZoneIndex, selectedWeekIndex);
    }

    /**
     * Rebuilds the working schedules from fresh copies of the baseline, so the baseline stays
     * untouched for any later restore. It does not redraw; the caller follows with
     * updateV1ZoneInfo.
     */
    private void restoreOriginalData() {
        zoneScheduleList.clear();
        int size = originalZoneScheduleList.size();
        for (int i = 0; i < size; i++) {
            ZoneSchedule newZoneSchedule = ParcelableCopy.copy(originalZoneScheduleList.get(i));
            zoneScheduleList.add(newZoneSchedule);
            Programme programme = zoneScheduleList.get(i).getProgrammes();
            List<List<Period>> allZoneWeekData = new ArrayList<>();
            allZoneWeekData.add(initWeekDayPeriod(programme.getMonday()));
            allZoneWeekData.add(initWeekDayPeriod(programme.getTuesday()));
            allZoneWeekData.add(initWeekDayPeriod(programme.getWednesday()));
            allZoneWeekData.add(initWeekDayPeriod(programme.getThursday()));
            allZoneWeekData.add(initWeekDayPeriod(programme.getFriday()));
            allZoneWeekData.add(initWeekDayPeriod(programme.getSaturday()));
            allZoneWeekData.add(initWeekDayPeriod(programme.getSunday()));
            weekPeriodMap.get(i).clear();
            weekPeriodMap.get(i).addAll(allZoneWeekData);
        }
    }

    /**
     * Labels the programme's own P1–P3 objects and returns them in index order 0, 1, 2, the order
     * the panels and updateSelectedPeriod use.
     */
    private List<Period> initWeekDayPeriod(WeekPeriod weekPeriod) {
        List<Period> weekPeriodList = new ArrayList<>();
        Period P1 = weekPeriod.getP1();
        P1.setPmName("P1");
        weekPeriodList.add(P1);
        Period P2 = weekPeriod.getP2();
        P2.setPmName("P2");
        weekPeriodList.add(P2);
        Period P3 = weekPeriod.getP3();
        P3.setPmName("P3");
        weekPeriodList.add(P3);
        return weekPeriodList;
    }

    /**
     * Records the zone and day, collapses all panels, shows the bottom buttons again, and reloads
     * each panel with that day's list plus its own period index. If the map has no data for the
     * zone or day, the panels keep their previous content.
     */
    void updateV1ZoneInfo(int zonePosition, int dayPosition) {
        selectedZoneIndex = zonePosition;
        selectedWeekIndex = dayPosition;
        closeAllItem();
        mBinding.llBottomOperationBtnForTemBook1.setVisibility(View.VISIBLE);
        List<List<Period>> lists = weekPeriodMap.get(zonePosition);
        if (lists != null && !lists.isEmpty()) {
            List<Period> showPeriod = lists.get(dayPosition);
            if (showPeriod != null && !showPeriod.isEmpty()) {
                p1Options.updatePeriod("00:00", "23:50", "00:00", "23:50", showPeriod, 0);
                p2Options.updatePeriod("00:00", "23:50", "00:00", "23:50", showPeriod, 1);
                p3Options.updatePeriod("00:00", "23:50", "00:00", "23:50", showPeriod, 2);
            }
        }
    }

    /**
     * Pairs schedules by zone id and compares them with equals; the first differing pair returns
     * true. For example, with baseline zones 1 and 2 and zone 2's P1 end time edited, the zone 2
     * pair differs and it returns true. A zone present in only one list is never compared.
     */
    private boolean checkScheduleChange() {
        for (ZoneSchedule originalZoneSchedule : originalZoneScheduleList) {
            for (ZoneSchedule zoneSchedule : zoneScheduleList) {
                if (originalZoneSchedule.getZoneid() == zoneSchedule.getZoneid() && !zoneSchedule.equals(originalZoneSchedule)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * action 2 means leave and action 1 means go to the copy page. With unsaved changes, the user
     * either saves, and the save-result observer carries out the action, or discards. Without
     * changes, the action runs at once.
     */
    private void showSaveRemindPop(int action) {
        if (checkScheduleChange()) {
            saveRemindPop.initPopShow(new BasePopView.OperationPopListener() {
                @Override
                public void onCancel() {
                    super.onCancel();
                    if (action == 2 && getActivity() != null) {
                        if (hasCopiedSchedule) {//From copy page jump in here,back and autoRefresh data.
                            getActivity().setResult(Activity.RESULT_OK, new Intent());
                        }
                        getActivity().finish();
                    } else if (action == 1) {
                        // The copy page gets the unsaved baseline, then local edits are dropped
                        // and the panels are redrawn from it.
                        skipToCopySchedulePage(false);
                        restoreOriginalData();
                        updateV1ZoneInfo(selectedZoneIndex, selectedWeekIndex);
                    }
                }

                @Override
                public void onSure(Object... args) {
                    super.onSure(args);
                    // The action goes to the view model, so its result returns through the
                    // observer in subscribeEvents, which finishes or opens the copy page.
                    vm.saveAllV1Schedule(zoneScheduleList, originalZoneScheduleList, action);
                }
            });
        } else if (action == 2 && getActivity() != null) {
            if (hasCopiedSchedule) {//From copy page jump in here,back and autoRefresh data.
                getActivity().setResult(Activity.RESULT_OK, new Intent());
            }
            getActivity().finish();
        } else if (action == 1) {
            skipToCopySchedulePage(false);
        }
    }

    /**
     * A successful return from the copy page means schedules may have changed on the gateway, so
     * they are reloaded, and updateV1Data then resets both lists.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == COPY_SCHEDULE_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            vm.loadV1ZoneSchedule(home.getGatewayid(), true);
            hasCopiedSchedule = true;
        }
    }

    /**
     * 2 always goes through the prompt. 0 saves silently and only when something changed. Any
     * other value does nothing here.
     */
    void saveV1AllSchedule(int action) {
        if (action == 2) {
            showSaveRemindPop(action);
        } else if (action == 0 && checkScheduleChange()) {
            vm.saveAllV1Schedule(zoneScheduleList, originalZoneScheduleList, action);
        }
    }

    /**
     * Repeats the schedule load only when the failed request was that load; other retry codes go
     * only to the base class.
     */
    @Override
    protected void noNetworkTryAgain() {
        if (tryAgainCode == TryAgainTagCode.LOAD_ZONE_SCHEDULE) {
            vm.loadV1ZoneSchedule(home.getGatewayid(), true);
        }
        super.noNetworkTryAgain();
    }

    /**
     * The baseline list is handed over through the IntentListDataManager singleton rather than the
     * bundle, and a null value tells the copy page there is no separate baseline.
     */
    private void skipToCopySchedulePage(boolean isClear) {
        Bundle params = new Bundle();
        Intent toCopySchedule = new Intent(getContext(), ActivityForCopySchedule.class);
        params.putInt("com.daltano.ember.key.KEY_FOR_SELECT_ZONE_POSITION", selectedZoneIndex);
        params.putInt("com.daltano.ember.key.KEY_FOR_COPY_WEEK_INDEX", selectedWeekIndex);
        params.putParcelable("com.daltano.ember.key.KEY_FOR_HOME_DETAIL", homeDetail);
        IntentListDataManager.getInstance().setV1OriginalZoneScheduleList(isClear ? null : originalZoneScheduleList);
        toCopySchedule.putExtra("com.daltano.ember.key.KEY_FOR_ZONE_ARGUMENTS", params);
        skipWithResult(toCopySchedule, COPY_SCHEDULE_REQUEST_CODE);
    }

    @Override
    protected void clickResponse(View v) {
        // Copying needs loaded schedules; before the first load the click is ignored.
        if (v == mBinding.tvCopyBtnForTemBook1) {
            if (zoneScheduleList == null || zoneScheduleList.isEmpty()) {
                return;
            }
            showSaveRemindPop(1);
        } else if (v == mBinding.tvOverviewBtnForTemBook1) {
            Intent intent = new Intent(getContext(), ActivityForOverview.class);
            intent.putExtra("com.daltano.ember.key.KEY_FOR_HOME", home);
            // Uses the currently selected zone index into zoneList to pick the zone for the
            // overview.
            intent.putExtra("com.daltano.ember.key.KEY_FOR_ZONE", zoneList.get(selectedZoneIndex));
            skipTo(intent);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_for_tem_book_v1_new;
    }
}
