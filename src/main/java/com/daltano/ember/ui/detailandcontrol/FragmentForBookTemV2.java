/*
 * Edits the weekly period schedule of one zone at a time: each zone has seven days of six periods
 * (P1–P6), and each period has a time and a temperature shown through six ScheduleV2Options
 * panels. Loaded zones go into three places: zoneScheduleList, a snapshot in
 * originalZoneScheduleList kept as the last saved state, and weekPeriodMap, whose per-day period
 * lists are what the panels edit in place. Saving, copying and leaving share one flow keyed by an
 * action code (0 save, 1 copy, 2 exit). The flow runs through a reminder pop, then
 * vm.loadUserAccess, then a permission and online check in the access observer, then
 * vm.saveV2Schedule, whose result observer finishes the page, refreshes the saved snapshot or
 * opens the copy page. Switching zones with unsaved edits shows a notice and throws the edits
 * away.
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
import com.daltano.ember.databinding.FragmentForTemBookV2Binding;
import com.daltano.ember.ui.sidemenu.ActivityForSideMenuFaqs;
import com.daltano.ember.viewmodel.ZoneScheduleViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Relies on the base class for vm, mBinding, errorRemindPop, tryAgainCode, skipTo and
 * skipWithResult, none of which are declared here.
 */
public class FragmentForBookTemV2 extends BaseFragment<ZoneScheduleViewModel, FragmentForTemBookV2Binding> {

    private HomeDetail homeDetail;
    private Home home;
    private UserAccess userAccess;
    /**
     * One panel controller per period, P1 to P6, each bound to its own included layout in
     * initData; period index 0-5 in the methods below maps to them in this order.
     */
    private ScheduleV2Options p1Options, p2Options, p3Options,
            p4Options, p5Options, p6Options;

    // key - selectedZoneIndex, value - List[List<P1-P6>]
    private HashMap<Integer, List<List<PeriodTemp>>> weekPeriodMap = new HashMap<>();
    // selectedZoneIndex which displays
    private int selectedZoneIndex;
    // selectedWeekIndex which displays
    private int selectedWeekIndex;
    /**
     * Zones as currently edited; compared with originalZoneScheduleList by equals to decide
     * whether anything is unsaved.
     */
    private ArrayList<Zone> zoneScheduleList = new ArrayList<>();
    // Last saved copy of the schedules, used to detect unsaved changes
    private ArrayList<Zone> originalZoneScheduleList = new ArrayList<>();
    /**
     * Source for online, hot-water and overview lookups by selectedZoneIndex, and its size sets
     * how many weekPeriodMap entries exist, so it must share zone order with the loaded schedules.
     */
    private List<Zone> zoneList = new ArrayList<>();

    /**
     * Zone shown before the latest switch; updateV2ZoneInfo checks this zone for unsaved edits
     * when a different zone is selected, and treats -1 as 0.
     */
    private int previousSelectedZoneIndex = -1;
    /**
     * Set once the copy page reports success, so leaving this page still returns RESULT_OK even
     * when nothing is saved here.
     */
    private boolean hasCopiedSchedule;
    /**
     * Request code for the copy page; onActivityResult reloads schedules only for this code.
     */
    private final int COPY_SCHEDULE_REQUEST_CODE = 274;

    /**
     * Built once in initData and reused: saveRemindPop asks whether to save pending edits,
     * offLineRemindPop warns that the zone is offline.
     */
    private PopForCommonRemind saveRemindPop, offLineRemindPop;

    /**
     * The bundle must carry the home detail parcelable and the selected zone position, both read
     * in initData.
     */
    public static FragmentForBookTemV2 newInstance(Bundle args) {
        FragmentForBookTemV2 fragment = new FragmentForBookTemV2();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_for_tem_book_v2;
    }

    @Override
    protected void initData() {
        super.initData();
        // Arguments are required: a missing bundle or home detail fails on this line or the next.
        homeDetail = getArguments().getParcelable("com.daltano.ember.key.KEY_FOR_HOME_DETAIL");
        home = homeDetail.getHomes();
        userAccess = homeDetail.getCurAccess();
        selectedZoneIndex = getArguments().getInt("com.daltano.ember.key.KEY_FOR_SELECT_ZONE_POSITION");
        // When a group is current, its zones are used instead of the full list, so zone indices
        // refer to that group's zones.
        zoneList = IntentListDataManager.getInstance().getCurrentGroupEntity() != null
                ? IntentListDataManager.getInstance().getGroupZoneList()
                : IntentListDataManager.getInstance().getZoneList();
        // Starting equal to the selected zone keeps the first render from being treated as a zone
        // switch.
        previousSelectedZoneIndex = selectedZoneIndex;
        // The page opens on today's day of the week.
        selectedWeekIndex = DataFactory.getTodayWeekIndex();
        p1Options = new ScheduleV2Options(getContext(), mBinding.pmV2N1.clPmContainerForTemBook2);
        p2Options = new ScheduleV2Options(getContext(), mBinding.pmV2N2.clPmContainerForTemBook2);
        p3Options = new ScheduleV2Options(getContext(), mBinding.pmV2N3.clPmContainerForTemBook2);
        p4Options = new ScheduleV2Options(getContext(), mBinding.pmV2N4.clPmContainerForTemBook2);
        p5Options = new ScheduleV2Options(getContext(), mBinding.pmV2N5.clPmContainerForTemBook2);
        p6Options = new ScheduleV2Options(getContext(), mBinding.pmV2N6.clPmContainerForTemBook2);

        // Each zone index from 0 to zoneSize-1 ends up mapped to one empty list, which
        // updateV2Data and restoreOriginalData later fill in place by the same index.
        int zoneSize = zoneList.size();
        for (int i = 0; i < zoneSize; i++) {
            for (int j = 0; j < 7; j++) {
                weekPeriodMap.put(i, new ArrayList<>());
            }
        }
        saveRemindPop = new PopForCommonRemind(getActivity())
                .setTitle(getResources().getString(R.string.pop_title))
                .setContent(getResources().getString(R.string.ss_text_for_remind_save))
                .setSingleBtn(false)
                .setSureText(getResources().getString(R.string.ss_text_for_save))
                .setCancelText(getResources().getString(R.string.ss_text_for_no));
        offLineRemindPop = new PopForCommonRemind(getActivity())
                .setTitle(getResources().getString(R.string.pop_title))
                .setContent(getResources().getString(R.string.ol_text_for_off_line_remind_1))
                .setSingleBtn(false)
                .setSureText(getResources().getString(R.string.ol_text_for_help))
                .setCancelText(getResources().getString(R.string.ol_text_for_close));

        // addObserver here is paired with removeObserver in onDestroy.
        vm.init(home);
        vm.addObserver();
    }

    @Override
    protected void subscribeEvents() {
        // Null or empty load results are ignored, leaving the current display as it is.
        vm.getLoadV2ZoneScheduleResult().observe(this, list -> {
            if (list != null && !list.isEmpty()) {
                updateV2Data(list);
            }
        });
        // userSelect carries the action code that started the save, matched against the same codes
        // as elsewhere: 2 exit, 1 copy, otherwise a plain save.
        vm.getSaveV2ResultResult().observe(this, userSelect -> {
            if (userSelect != null && getActivity() != null) {
                // Any successful save marks the result OK so the calling screen knows schedules
                // changed.
                getActivity().setResult(Activity.RESULT_OK,new Intent());
                if (userSelect == 2) {
                    getActivity().finish();
                } else {
                    // After a save the current edits become the new saved state, snapshotted zone
                    // by zone through ParcelableCopy.
                    originalZoneScheduleList.clear();
                    for (Zone item : zoneScheduleList) {
                        Zone copy = ParcelableCopy.copy(item);
                        originalZoneScheduleList.add(copy);
                    }
                    // Action 1 means the save came from the copy button, so go on to the copy page
                    if (userSelect == 1) {
                        skipToCopySchedulePage(true);
                    }
                }
            }
        });
        vm.getLoadUserAccessResult().observe(this, userAccess -> {
            // When the loaded access has no home user id, the access from the home detail is kept,
            // taking over only the operated action from the result.
            if (TextUtils.isEmpty(userAccess.getHomeuserid())) {
                this.userAccess.setOperatedAction(userAccess.getOperatedAction());
                userAccess = this.userAccess;
            }
            // The action code travels with the access result so the branches below know whether a
            // save, copy or exit started this.
            int operatedAction = userAccess.getOperatedAction();
            if (userAccess.isSchedulesmanagement()) {
                // Only the selected zone is sent to be saved.
                Zone zone = zoneScheduleList.get(selectedZoneIndex);
                if (zone.isIsonline()) {
                    vm.saveV2Schedule(home, zone, operatedAction);
                } else {
                    //If it's offline...
                    vm.showLoading(Constant.DISMISS);
                    offLineRemindPop.initPopShow(new BasePopView.OperationPopListener() {
                        @Override
                        public void onDismiss() {
                            super.onDismiss();
                            // Close the page once the offline remind is dismissed
                            if (getActivity() != null) {
                                getActivity().finish();
                            }
                        }
                    });
                }
            } else {
                // Without schedule management nothing is saved: confirming the error still opens
                // the copy page for action 1 with the saved list, and dismissing it closes the
                // page for action 2.
                vm.showLoading(Constant.FAILURE);
                errorRemindPop.initPopShow(new BasePopView.OperationPopListener() {
                    @Override
                    public void onSure(Object... args) {
                        super.onSure(args);
                        if (operatedAction == 1) { // User executes copy
                            skipToCopySchedulePage( false);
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
        // All six panels start from the same initial period data before any schedule is loaded.
        ArrayList<PeriodTemp> periodTemps = DataFactory.getInitV2PeriodData();
        // Each panel's listener writes its choice into the matching period and passes the chosen
        // time to the next panel, so P1's time reaches P2, P2's reaches P3 and so on.
        p1Options.init(periodTemps, 0, new ScheduleV2Options.SelectTimeTemListener() {
            @Override
            public void onSelectBookTimeTem(int selectTime, int selectTem, boolean isPreview) {
                updateSelectedPeriod(selectTime, selectTem, isPreview, 0);
                p2Options.updatePeriodsForOuter(selectTime, true);
            }

            @Override
            public void onClickParentItem(boolean isOpen) {
                // Opening a panel closes the others, and the bottom buttons stay hidden while it
                // is open and return when it closes.
                if (isOpen) {
                    openUnique(p1Options);
                }
                mBinding.llBottomOperationBtnForTemBook2.setVisibility(isOpen ? View.GONE : View.VISIBLE);
            }
        });
        p2Options.init(periodTemps, 1, new ScheduleV2Options.SelectTimeTemListener() {
            @Override
            public void onSelectBookTimeTem(int selectTime, int selectTem, boolean isPreview) {
                updateSelectedPeriod(selectTime, selectTem, isPreview, 1);
                p3Options.updatePeriodsForOuter(selectTime, true);
            }

            @Override
            public void onClickParentItem(boolean isOpen) {
                if (isOpen) {
                    openUnique(p2Options);
                }
                mBinding.llBottomOperationBtnForTemBook2.setVisibility(isOpen ? View.GONE : View.VISIBLE);
            }
        });
        p3Options.init(periodTemps, 2, new ScheduleV2Options.SelectTimeTemListener() {
            @Override
            public void onSelectBookTimeTem(int selectTime, int selectTem, boolean isPreview) {
                updateSelectedPeriod(selectTime, selectTem, isPreview, 2);
                p4Options.updatePeriodsForOuter(selectTime, true);
            }

            @Override
            public void onClickParentItem(boolean isOpen) {
                if (isOpen) {
                    openUnique(p3Options);
                }
                mBinding.llBottomOperationBtnForTemBook2.setVisibility(isOpen ? View.GONE : View.VISIBLE);
            }
        });
        p4Options.init(periodTemps, 3, new ScheduleV2Options.SelectTimeTemListener() {
            @Override
            public void onSelectBookTimeTem(int selectTime, int selectTem, boolean isPreview) {
                updateSelectedPeriod(selectTime, selectTem, isPreview, 3);
                p5Options.updatePeriodsForOuter(selectTime, true);
            }

            @Override
            public void onClickParentItem(boolean isOpen) {
                if (isOpen) {
                    openUnique(p4Options);
                }
                mBinding.llBottomOperationBtnForTemBook2.setVisibility(isOpen ? View.GONE : View.VISIBLE);
            }
        });
        p5Options.init(periodTemps, 4, new ScheduleV2Options.SelectTimeTemListener() {
            @Override
            public void onSelectBookTimeTem(int selectTime, int selectTem, boolean isPreview) {
                updateSelectedPeriod(selectTime, selectTem, isPreview, 4);
                p6Options.updatePeriodsForOuter(selectTime, true);
            }

            @Override
            public void onClickParentItem(boolean isOpen) {
                if (isOpen) {
                    openUnique(p5Options);
                }
                mBinding.llBottomOperationBtnForTemBook2.setVisibility(isOpen ? View.GONE : View.VISIBLE);
            }
        });
        // P6 is the last period, so there is no following panel to update.
        p6Options.init(periodTemps, 5, new ScheduleV2Options.SelectTimeTemListener() {
            @Override
            public void onSelectBookTimeTem(int selectTime, int selectTem, boolean isPreview) {
                updateSelectedPeriod(selectTime, selectTem, isPreview, 5);
            }

            @Override
            public void onClickParentItem(boolean isOpen) {
                if (isOpen) {
                    openUnique(p6Options);
                }
                mBinding.llBottomOperationBtnForTemBook2.setVisibility(isOpen ? View.GONE : View.VISIBLE);
            }
        });
        // Both buttons are handled in clickResponse.
        mBinding.tvCopyBtnForTemBook2.setOnClickListener(this);
        mBinding.tvOverviewBtnForTemBook2.setOnClickListener(this);
    }

    /**
     * * Update selected temperature
     *
     * @param periodPosition 0-5 means P1-P6
     */
    private void updateSelectedPeriod(int selectTime, int selectTem, boolean isPreview, int periodPosition) {
        // Preview selections are left to the panel and not stored.
        if (!isPreview) {
            List<PeriodTemp> periodList = null;
            // Edits go to the day list of the selected zone and week; with no loaded schedule the
            // change is dropped.
            List<List<PeriodTemp>> weekPeriods = weekPeriodMap.get(selectedZoneIndex);
            if (weekPeriods != null && !weekPeriods.isEmpty()) {
                periodList = weekPeriods.get(selectedWeekIndex);
            }
            if (periodList == null || periodList.isEmpty()) {
                return;
            }
            // periodPosition must be 0-5, matching the six entries built by initWeekDayPeriod.
            PeriodTemp periodTemp = periodList.get(periodPosition);
            periodTemp.setTime(selectTime);
            // The time is always stored, but the temperature only when it is 50 to 350 or exactly
            // 600; for example 200 is stored, while 400 leaves the old temperature next to the new
            // time.
            boolean canSet = (selectTem >= 50 && selectTem <= 350)
                    || (selectTem == 600);
            if (canSet) {
                periodTemp.setTemperature(selectTem);
            }
        }
    }

    /**
     * Closing every panel first leaves only the given one expanded.
     */
    private void openUnique(ScheduleV2Options options) {
        closeAllItem();
        options.childSwitch(true);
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
     * Refresh data
     */
    void updateV2Data(ArrayList<Zone> zones) {
        // Both lists are rebuilt from the load result, with the saved list snapshotted per zone
        // through ParcelableCopy.
        if (zones != null && !zones.isEmpty()) {
            zoneScheduleList.clear();
            originalZoneScheduleList.clear();
            int size = zones.size();
            for (int i = 0; i < size; i++) {
                Zone itemZone = zones.get(i);
                List<WeekPeriodTemp> temp = itemZone.getDeviceDays();
                List<List<PeriodTemp>> weekPeriod = new ArrayList<>();
                // Days are read only when at least seven are present; otherwise the zone gets an
                // empty week and updateV2ZoneInfo stops before filling the panels.
                if (null != temp && temp.size() >= 7) {
                    int days = temp.size();
                    for (int j = 0; j < days; j++) {
                        weekPeriod.add(initWeekDayPeriod(temp.get(j)));
                    }
                }
                zoneScheduleList.add(itemZone);
                Zone copy = ParcelableCopy.copy(itemZone);
                originalZoneScheduleList.add(copy);
                // Assumes weekPeriodMap has an entry for index i, which initData creates for each
                // zone in zoneList.
                weekPeriodMap.get(i).clear();
                weekPeriodMap.get(i).addAll(weekPeriod);
            }
            // Renders the current zone and day with the fresh data.
            updateV2ZoneInfo(selectedZoneIndex, selectedWeekIndex);
        }
    }

    /**
     * Resets the displayed data to the last saved data
     */
    private void restoreOriginalData() {
        // Rebuilds zoneScheduleList from fresh ParcelableCopy copies so later edits leave the
        // saved list untouched, then refills weekPeriodMap from them; it does not refresh the
        // panels, so callers render afterwards.
        zoneScheduleList.clear();
        int size = originalZoneScheduleList.size();
        for (int i = 0; i < size; i++) {
            zoneScheduleList.add(ParcelableCopy.copy(originalZoneScheduleList.get(i)));
            Zone itemZone = zoneScheduleList.get(i);
            List<WeekPeriodTemp> temp = itemZone.getDeviceDays();
            List<List<PeriodTemp>> weekPeriod = new ArrayList<>();
            if (null != temp && temp.size() >= 7) {
                int days = temp.size();
                for (int j = 0; j < days; j++) {
                    weekPeriod.add(initWeekDayPeriod(temp.get(j)));
                }
            }
            weekPeriodMap.get(i).clear();
            weekPeriodMap.get(i).addAll(weekPeriod);
        }
    }

    /**
     * Builds the six-entry list for one day, naming the periods P1 to P6 in order so list index
     * 0-5 matches periodPosition elsewhere; the objects from the getters go into the list and
     * receive the names.
     */
    private List<PeriodTemp> initWeekDayPeriod(WeekPeriodTemp item) {
        List<PeriodTemp> temp = new ArrayList<>();
        PeriodTemp itemPeriod;
        itemPeriod = item.getP1();
        itemPeriod.setPmName("P1");
        temp.add(itemPeriod);
        itemPeriod = item.getP2();
        itemPeriod.setPmName("P2");
        temp.add(itemPeriod);
        itemPeriod = item.getP3();
        itemPeriod.setPmName("P3");
        temp.add(itemPeriod);
        itemPeriod = item.getP4();
        itemPeriod.setPmName("P4");
        temp.add(itemPeriod);
        itemPeriod = item.getP5();
        itemPeriod.setPmName("P5");
        temp.add(itemPeriod);
        itemPeriod = item.getP6();
        itemPeriod.setPmName("P6");
        temp.add(itemPeriod);
        return temp;
    }

    /**
     * Refresh UI based on the selection of zone and week
     */
    synchronized void updateV2ZoneInfo(int zoneIndex, int weekIndex) {
        // Nothing to show before the first load.
        if (zoneScheduleList == null || originalZoneScheduleList == null || zoneScheduleList.isEmpty() || originalZoneScheduleList.isEmpty()) {
            return;
        }
        if (previousSelectedZoneIndex < 0) {
            previousSelectedZoneIndex = 0;
        }
        selectedZoneIndex = zoneIndex;
        selectedWeekIndex = weekIndex;
        Zone previousZone = originalZoneScheduleList.get(previousSelectedZoneIndex);
        // The previously shown zone is checked against its saved copy, not the newly selected one.
        boolean handChanged = !previousZone.equals(zoneScheduleList.get(previousSelectedZoneIndex));
        // If the previous zone has unsaved changes and another zone is selected,
        // tell the user and restore the saved data
        if (handChanged && previousSelectedZoneIndex != selectedZoneIndex) {
            // Example: editing zone 0 and then picking zone 1 shows this notice, restores every
            // zone, and renders zone 1 from the saved data.
            errorRemindPop.initPopShow(new BasePopView.OperationPopListener() {},
                    "", getResources().getString(R.string.ss_text_for_no_save_remind));
            restoreOriginalData();
        }
        // Every render starts with all panels closed and the bottom buttons shown.
        closeAllItem();
        mBinding.llBottomOperationBtnForTemBook2.setVisibility(View.VISIBLE);
        List<List<PeriodTemp>> periodTempsList = weekPeriodMap.get(zoneIndex);
        // Early returns here leave previousSelectedZoneIndex unchanged.
        if (periodTempsList == null || periodTempsList.isEmpty()) {
            return;
        }
        List<PeriodTemp> periodTemps = periodTempsList.get(weekIndex);
        if (periodTemps == null || periodTemps.isEmpty()) {
            return;
        }
        // Hot-water state comes from zoneList rather than the loaded schedule.
        boolean hotwater = zoneList.get(zoneIndex).isIshotwater();
        p1Options.updatePeriod(periodTemps, 0, hotwater);
        p2Options.updatePeriod(periodTemps, 1, hotwater);
        p3Options.updatePeriod(periodTemps, 2, hotwater);
        p4Options.updatePeriod(periodTemps, 3, hotwater);
        p5Options.updatePeriod(periodTemps, 4, hotwater);
        p6Options.updatePeriod(periodTemps, 5, hotwater);
        // Recorded only after a full render.
        previousSelectedZoneIndex = selectedZoneIndex;
    }

    /**
     * Reports a change only for an online zone; edits to an offline zone count as none, so exit
     * leaves directly and save does nothing.
     */
    private boolean checkScheduleChange() {
        Zone originalZone = originalZoneScheduleList.get(selectedZoneIndex);
        Zone zone = zoneScheduleList.get(selectedZoneIndex);
        return !originalZone.equals(zone) && originalZone.isIsonline();
    }

    /**
     * With pending changes the user either saves through the access check or goes on without
     * saving; without changes the action runs at once.
     */
    private void showSaveRemindPop(final int action) {
        boolean change = checkScheduleChange();
        if (change) {
            saveRemindPop.initPopShow(new BasePopView.OperationPopListener() {
                @Override
                public void onCancel() {
                    super.onCancel();
                    // Exit without saving
                    if (action == 2 && getActivity() != null) {
                        // An earlier successful copy still counts as a change for the calling
                        // screen.
                        if (hasCopiedSchedule) {
                            getActivity().setResult(Activity.RESULT_OK,new Intent());
                        }
                        getActivity().finish();
                    } else if (action == 1) { // Copy: open the copy page and discard the changes
                        // The copy page receives the saved list before the edits are discarded and
                        // the panels re-rendered.
                        skipToCopySchedulePage( false);
                        restoreOriginalData();
                        updateV2ZoneInfo(selectedZoneIndex, selectedWeekIndex);
                    }
                }

                @Override
                public void onSure(Object... args) {
                    super.onSure(args);
                    // The action comes back through the access and save observers in
                    // subscribeEvents.
                    vm.loadUserAccess(true, home.getGatewayid(), action);
                }
            });
        } else {
            // Nothing to save: exit directly
            if (action == 2 && getActivity() != null) {
                if (hasCopiedSchedule) {
                    getActivity().setResult(Activity.RESULT_OK,new Intent());
                }
                getActivity().finish();
            } else if (action == 1) { // Copy: open the copy page
                skipToCopySchedulePage( false);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads the schedules after a successful copy so the page shows the copied days.
        if (requestCode == COPY_SCHEDULE_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            vm.loadV2ZoneSchedule(home, false);
            hasCopiedSchedule = true;
        }
    }

    /**
     * Save scheduling according to resourceType
     *
     * @param resourceType 2: Exit; 0: Save
     */
    void saveV2Schedule(int resourceType) {
        // Exit always goes through the reminder; save (0) requests access only when
        // checkScheduleChange reports a change, and any other value does nothing.
        if (resourceType == 2) {
            showSaveRemindPop(resourceType);
        } else if (resourceType == 0) {
            if (checkScheduleChange()) {
                vm.loadUserAccess(true, home.getGatewayid(), resourceType);
            }
        }
    }

    @Override
    protected void noNetworkTryAgain() {
        // Retries the schedule load only when that load was the failed request.
        if (tryAgainCode == TryAgainTagCode.LOAD_ZONE_SCHEDULE) {
            vm.loadV2ZoneSchedule(home, true);
        }
        super.noNetworkTryAgain();
    }

    @Override
    public void onDestroy() {
        vm.removeObserver();
        super.onDestroy();
    }

    /**
     * needClear true hands null to the copy page instead of originalZoneScheduleList; the save
     * result observer passes true and the other callers false.
     */
    private void skipToCopySchedulePage(boolean needClear) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(getContext(), ActivityForCopySchedule.class);
        // The copy page receives the selected zone, the shown day and the home detail inside one
        // bundle extra.
        bundle.putInt("com.daltano.ember.key.KEY_FOR_SELECT_ZONE_POSITION", selectedZoneIndex);
        bundle.putInt("com.daltano.ember.key.KEY_FOR_COPY_WEEK_INDEX", selectedWeekIndex);
        bundle.putParcelable("com.daltano.ember.key.KEY_FOR_HOME_DETAIL", homeDetail);
        // Set the saved data to IntentListDataManager
        IntentListDataManager.getInstance().setV2OriginalZoneScheduleList(needClear ? null : originalZoneScheduleList);
        intent.putExtra("com.daltano.ember.key.KEY_FOR_ZONE_ARGUMENTS", bundle);
        // Started for a result so onActivityResult can reload after a copy.
        skipWithResult(intent, COPY_SCHEDULE_REQUEST_CODE);
    }

    @Override
    protected void clickResponse(View view) {
        if (view == mBinding.tvCopyBtnForTemBook2) {
            // Online state for the copy button comes from zoneList; for an offline zone,
            // confirming the remind pop opens the FAQ page for this home.
            boolean online = zoneList.get(selectedZoneIndex).isIsonline();
            if (!online) {
                offLineRemindPop.initPopShow(new BasePopView.OperationPopListener() {
                    @Override
                    public void onSure(Object... args) {
                        super.onSure(args);
                        Intent intent = new Intent(getActivity(), ActivityForSideMenuFaqs.class);
                        intent.setAction("com.daltano.ember.action.ACTION_FOR_FROM_DEVICE");
                        intent.putExtra("com.daltano.ember.key.KEY_FOR_HOME", home);
                        startActivity(intent);
                    }
                });
            } else {
                // Copying is ignored until schedules are loaded.
                if (zoneScheduleList == null || zoneScheduleList.isEmpty()) {
                    return;
                }
                showSaveRemindPop(1);
            }
        } else if (view == mBinding.tvOverviewBtnForTemBook2) {
            // The overview opens for the home and the selected zone, without a result.
            Intent intent = new Intent(getContext(), ActivityForOverview.class);
            intent.putExtra("com.daltano.ember.key.KEY_FOR_HOME", home);
            intent.putExtra("com.daltano.ember.key.KEY_FOR_ZONE", zoneList.get(selectedZoneIndex));
            skipTo(intent);
        }
    }


}
