/*
 * Lets the user edit each zone's weekly schedule, made of three periods P1, P2 and P3 per day. It
 * can then save the schedule, copy it on another page, or open an overview. Loaded ZoneSchedule
 * lists go through updateV1Data, which splits each one into seven day lists of three Periods in
 * weekPeriodMap and keeps a Parcelable copy of each as the original. The three ScheduleV1Options
 * widgets show the selected zone and day, and their time picks are written back into those Period
 * objects. Before copying or leaving, checkScheduleChange compares the live list with the
 * originals to decide whether to prompt, save or discard.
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
import com.daltano.ember.databinding.FragmentForTemBookV1Binding;
import com.daltano.ember.viewmodel.ZoneScheduleViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FragmentForBookTemV1 extends BaseFragment<ZoneScheduleViewModel, FragmentForTemBookV1Binding> {

    /**
     * 保存当前zone每天的P1P2P3  周时间表数据
     */
    private HashMap<Integer, List<List<Period>>> weekPeriodMap = new HashMap<>();
    private Home home;
    private HomeDetail homeDetail;
    /**
     * 存完 P1P2P3 所接收的所有zone
     */
    private ArrayList<ZoneSchedule> zoneScheduleList = new ArrayList<>();
    /**
     * 保存服务器返回的原始ZoneSchedule 数据
     */
    private ArrayList<ZoneSchedule> originalZoneScheduleList = new ArrayList<>();
    /**
     * Its size sets which zone indexes get a weekPeriodMap entry, and it supplies the zone passed
     * to the overview page.
     */
    private List<Zone> zoneList = new ArrayList<>();
    /**
     * Index into zoneList and key into weekPeriodMap; it is also sent to the copy page.
     */
    private int selectedZoneIndex = 0;
    /**
     * 用于设定当前显示第几天的时间表 index 0-6对应Monday -- Sunday
     */
    private int selectedWeekIndex = 0;

    /**
     * One widget per period, each bound to its own included layout; all three always show the same
     * zone and day.
     */
    private ScheduleV1Options p1Options, p2Options, p3Options;
    /**
     * onActivityResult matches this code to recognise the copy page returning.
     */
    private final int COPY_SCHEDULE_REQUEST_CODE = 0x110;
    /**
     * Built once in initData and reused for every save prompt.
     */
    private PopForCommonRemind saveRemindPop;
    /**
     * 是否复制过schedule
     */
    private boolean hasCopiedSchedule = false;

    /**
     * The bundle must carry the home detail and zone position keys that initData reads.
     */
    public static FragmentForBookTemV1 newInstance(Bundle bundle) {
        FragmentForBookTemV1 fragment = new FragmentForBookTemV1();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
        super.initData();
        // The arguments and the HomeDetail are used without null checks, so both must be present.
        homeDetail = getArguments().getParcelable("com.daltano.ember.key.KEY_FOR_HOME_DETAIL");
        home = homeDetail.getHomes();
        zoneList = IntentListDataManager.getInstance().getZoneList();
        selectedZoneIndex = getArguments().getInt("com.daltano.ember.key.KEY_FOR_SELECT_ZONE_POSITION");
        // 设置今天所在星期为选中，即设置今天所在星期的时间表为显示，数组index对应Mon-Sun为0-6
        selectedWeekIndex = DataFactory.getTodayWeekIndex();

        // initListener and updateV1ZoneInfo use these widgets, so they must run after this point.
        p1Options = new ScheduleV1Options(getContext(), mBinding.pmV1N1.clPmContainerForTemBook1);
        p2Options = new ScheduleV1Options(getContext(), mBinding.pmV1N2.clPmContainerForTemBook1);
        p3Options = new ScheduleV1Options(getContext(), mBinding.pmV1N3.clPmContainerForTemBook1);

        // 初始化保存 P1P2P3 的ArrayList 存完 P1 P2 P3 后每一天的数据都有三个P的数据 那条数据数组的size == 3
        for (int i = 0; i < zoneList.size(); i++) {
            // Each zone index ends up with one empty list; updateV1Data and restoreOriginalData
            // later call clear on it, which needs the entry to exist.
            for (int j = 0; j < 7; j++) {
                weekPeriodMap.put(i, new ArrayList<>());
            }
        }
        saveRemindPop = new PopForCommonRemind(getActivity())
                .setTitle(getResources().getString(R.string.ss_text_for_save_schedule))
                .setContent(getResources().getString(R.string.ss_text_for_remind_save))
                .setSureText(getResources().getString(R.string.ss_text_for_save))
                .setCancelText(getResources().getString(R.string.ss_text_for_no))
                .setSingleBtn(false);
        vm.init(home);
    }

    @Override
    protected void subscribeEvents() {
        // Null or empty loads are ignored, so the current data stays on screen.
        vm.getLoadV1ZoneScheduleResult().observe(this, zoneScheduleList -> {
            if (zoneScheduleList != null && !zoneScheduleList.isEmpty())
                updateV1Data(zoneScheduleList);
        });
        // The value is handled as the save action: 2 closes the page, 1 refreshes the snapshot and
        // opens the copy page, 0 only refreshes the snapshot.
        vm.getSaveV1ResultResult().observe(this, saveResult -> {
            if (saveResult == null) return;
            if (getActivity() == null) return;
            // 保存成功后把当前数据备份为新的原始数据，否则下次比较时拿到的是之前的备份值
            getActivity().setResult(Activity.RESULT_OK, new Intent());
            if (saveResult == 2) {
                getActivity().finish();
            } else {
                originalZoneScheduleList.clear();
                for (ZoneSchedule zoneSchedule : zoneScheduleList) {
                    ZoneSchedule copy = ParcelableCopy.copy(zoneSchedule);
                    originalZoneScheduleList.add(copy);
                }
                if (saveResult == 1) {
                    // Passing true hands the copy page null instead of the original list.
                    skipToCopySchedulePage(true);
                }
            }
        });
    }

    @Override
    protected void initListener() {
        // All three widgets start from the same default period list until updateV1ZoneInfo
        // supplies real data.
        List<Period> initV1PeriodData = DataFactory.getInitV1PeriodData();

        // Both the start and end pickers span 00:00 to 23:50; index 0 tells the widget which entry
        // of the period list it shows.
        p1Options.init("00:00", "23:50", "00:00", "23:50",
                initV1PeriodData, 0, new ScheduleV1Options.SelectTimeListener() {
                    @Override
                    public void onSelectBookTime(String newStartTime, String newEndTime, boolean isOuter) {
                        updateSelectedPeriod(newStartTime, newEndTime, isOuter, 0);
                        //修改P2的起始时间，P1的endTime = P2的startTime
                        p2Options.updatePeriodsForOuter(newEndTime, true);
                    }

                    @Override
                    public void onClickParentItem(boolean isOpen) {
                        // Opening one period collapses the others; the bottom buttons stay hidden
                        // while a period is expanded.
                        if (isOpen) openUnique(p1Options);
                        mBinding.llBottomOperationBtnForTemBook1.setVisibility(isOpen ? View.GONE : View.VISIBLE);
                    }
                });

        p2Options.init("00:00", "23:50", "00:00", "23:50",
                initV1PeriodData, 1, new ScheduleV1Options.SelectTimeListener() {
                    @Override
                    public void onSelectBookTime(String newStartTime, String newEndTime, boolean isOuter) {
                        updateSelectedPeriod(newStartTime, newEndTime, isOuter, 1);
                        // 修改 P3的起始时间，P2的endTime = P3的startTime
                        p3Options.updatePeriodsForOuter(newEndTime, true);
                    }

                    @Override
                    public void onClickParentItem(boolean isOpen) {
                        if (isOpen) {
                            openUnique(p2Options);
                        }
                        mBinding.llBottomOperationBtnForTemBook1.setVisibility(isOpen ? View.GONE : View.VISIBLE);
                    }
                });

        p3Options.init("00:00", "23:50", "00:00", "23:50",
                initV1PeriodData, 2, new ScheduleV1Options.SelectTimeListener() {
                    @Override
                    public void onSelectBookTime(String newStartTime, String newEndTime, boolean isOuter) {
                        // P3 is the last period, so no later period's start is moved.
                        updateSelectedPeriod(newStartTime, newEndTime, isOuter, 2);
                    }

                    @Override
                    public void onClickParentItem(boolean isOpen) {
                        if (isOpen) {
                            openUnique(p3Options);
                        }
                        mBinding.llBottomOperationBtnForTemBook1.setVisibility(isOpen ? View.GONE : View.VISIBLE);
                    }
                });
        // Both buttons are handled in clickResponse.
        mBinding.tvCopyBtnForTemBook1.setOnClickListener(this);
        mBinding.tvOverviewBtnForTemBook1.setOnClickListener(this);
    }

    /**
     * 更新选中 zone 对应 week 的 period数据
     * @param pmTimeFlag   选择第几个p 的 index 0 1 2
     */
    private void updateSelectedPeriod(String newStartTime, String newEndTime, boolean isOuter, int pmTimeFlag) {
        // Updates flagged as outer are skipped; only direct picks on this period are stored.
        if (isOuter)
            return;
        List<List<Period>> data = weekPeriodMap.get(selectedZoneIndex);
        List<Period> periodList = null;
        if (data != null && !data.isEmpty()) {
            // Each zone holds seven day lists, so selectedWeekIndex 0 to 6 picks the day; for
            // example, zone 1 with index 4 gives Friday's P1 to P3.
            periodList = data.get(selectedWeekIndex);
        }
        if (periodList == null || periodList.isEmpty())
            return;

        // pmTimeFlag 0, 1 or 2 matches the order P1, P2, P3 built by initWeekDayPeriod. The edit
        // goes into the Period object that initWeekDayPeriod took from the zone's Programme.
        Period period = periodList.get(pmTimeFlag);
        // 保存p的起止时间，刷新显示列表的时候会显示新设定的时间
        period.setStarttime(newStartTime);
        period.setEndtime(newEndTime);
    }

    /**
     * Keeps at most one period expanded at a time.
     */
    private void openUnique(ScheduleV1Options scheduleV1Options) {
        closeAllItem();
        scheduleV1Options.childSwitch(true);
    }

    private void closeAllItem() {
        p1Options.childSwitch(false);
        p2Options.childSwitch(false);
        p3Options.childSwitch(false);
    }

    /**
     * 用服务器返回的时间表更新各zone每天的P1P2P3数据并刷新显示
     */
    void updateV1Data(ArrayList<ZoneSchedule> zoneScheduleList) {
        // The live list and the snapshot are both cleared, so each load replaces every zone rather
        // than merging.
        if (zoneScheduleList == null) return;
        this.zoneScheduleList.clear();
        this.originalZoneScheduleList.clear();
        int zoneCount = zoneScheduleList.size();
        for (int i = 0; i < zoneCount; i++) {
            ZoneSchedule zoneSchedule = zoneScheduleList.get(i);
            Programme programmes = zoneSchedule.getProgrammes();
            List<List<Period>> wp = new ArrayList<>();
            wp.add(initWeekDayPeriod(programmes.getMonday()));
            wp.add(initWeekDayPeriod(programmes.getTuesday()));
            wp.add(initWeekDayPeriod(programmes.getWednesday()));
            wp.add(initWeekDayPeriod(programmes.getThursday()));
            wp.add(initWeekDayPeriod(programmes.getFriday()));
            wp.add(initWeekDayPeriod(programmes.getSaturday()));
            wp.add(initWeekDayPeriod(programmes.getSunday()));
            this.zoneScheduleList.add(zoneSchedule);
            // The copy is taken after initWeekDayPeriod has set the P names, so the snapshot
            // starts with the same names and times as the live data.
            ZoneSchedule copy = ParcelableCopy.copy(zoneSchedule);
            originalZoneScheduleList.add(copy);
            // Needs key i, which initData created for each index of zoneList.
            weekPeriodMap.get(i).clear();
            weekPeriodMap.get(i).addAll(wp);
        }
        // Redisplays the zone and day already selected, so a reload keeps the user's place.
        updateV1ZoneInfo(selectedZoneIndex, selectedWeekIndex);
    }

    /**
     * 恢复到zone 原始的时间列表数据
     */
    private void restoreOriginalData() {
        zoneScheduleList.clear();
        int count = originalZoneScheduleList.size();
        for (int i = 0; i < count; i++) {
            // The live list is rebuilt from copies, so the snapshot itself stays unchanged and can
            // be restored again.
            zoneScheduleList.add(ParcelableCopy.copy(originalZoneScheduleList.get(i)));
            ZoneSchedule zoneSchedule = zoneScheduleList.get(i);
            Programme programmes = zoneSchedule.getProgrammes();
            List<List<Period>> wp = new ArrayList<>();
            wp.add(initWeekDayPeriod(programmes.getMonday()));
            wp.add(initWeekDayPeriod(programmes.getTuesday()));
            wp.add(initWeekDayPeriod(programmes.getWednesday()));
            wp.add(initWeekDayPeriod(programmes.getThursday()));
            wp.add(initWeekDayPeriod(programmes.getFriday()));
            wp.add(initWeekDayPeriod(programmes.getSaturday()));
            wp.add(initWeekDayPeriod(programmes.getSunday()));
            weekPeriodMap.get(i).clear();
            weekPeriodMap.get(i).addAll(wp);
        }
    }

    /**
     * 动态获取某一天的p1 p2 p3数据
     */
    private List<Period> initWeekDayPeriod(WeekPeriod programme) {
        // The order P1, P2, P3 fixes the index 0 to 2 used by updateSelectedPeriod and
        // updatePeriod.
        List<Period> periodList = new ArrayList<>();
        Period p1 = programme.getP1();
        p1.setPmName("P1");
        periodList.add(p1);
        Period p2 = programme.getP2();
        p2.setPmName("P2");
        periodList.add(p2);
        Period p3 = programme.getP3();
        p3.setPmName("P3");
        periodList.add(p3);
        return periodList;
    }

    /**
     * 切换WEEK是显示对应周期的数据
     */
    void updateV1ZoneInfo(int zoneIndex, int weekIndex) {
        // The selection is stored before the data checks, so it changes even when nothing has been
        // loaded yet.
        this.selectedZoneIndex = zoneIndex;
        this.selectedWeekIndex = weekIndex;
        // After switching no item is open, so all periods collapse and the bottom buttons
        // reappear.
        closeAllItem();
        mBinding.llBottomOperationBtnForTemBook1.setVisibility(View.VISIBLE);
        List<List<Period>> data = weekPeriodMap.get(zoneIndex);
        if (data == null || data.isEmpty()) return;
        List<Period> periods = data.get(weekIndex);
        if (periods == null || periods.isEmpty()) return;
        p1Options.updatePeriod("00:00", "23:50", "00:00", "23:50", periods, 0);
        p2Options.updatePeriod("00:00", "23:50", "00:00", "23:50", periods, 1);
        p3Options.updatePeriod("00:00", "23:50", "00:00", "23:50", periods, 2);
    }

    /**
     * 判断是否修改了 开始结束时间
     */
    private boolean checkScheduleChange() {
        // Schedules are paired by zone id, and zones present in only one list are ignored; empty
        // lists give false. For example, if zone 5's original P1 is 06:00 to 08:00 and the live
        // one is 06:00 to 08:30, equals reports a difference and the result is true.
        for (ZoneSchedule originalZoneSchedule : originalZoneScheduleList) {
            for (ZoneSchedule zoneSchedule : zoneScheduleList) {
                if (originalZoneSchedule.getZoneid() == zoneSchedule.getZoneid()) {
                    if (!zoneSchedule.equals(originalZoneSchedule))
                        return true;
                }
            }
        }
        return false;
    }

    /**
     * 保存时，先判断是否更改过开始结束时间，
     * 1.若有更改，showPop,确定则调接口保存，取消则不保存
     * 2.没更改则不调接口 直接退出或跳转到copy界面
     */
    private void showSaveRemindPop(int action) {
        // action 1 means copy and 2 means go back; without changes, neither path calls the view
        // model.
        if (checkScheduleChange()) {
            saveRemindPop.initPopShow(new BasePopView.OperationPopListener() {
                @Override
                public void onSure(Object... t) {
                    super.onSure(t);
                    // What happens next (finishing, snapshotting or opening the copy page) is
                    // decided by the save-result observer.
                    vm.saveAllV1Schedule(zoneScheduleList, originalZoneScheduleList, action);
                }

                @Override
                public void onCancel() {
                    super.onCancel();
                    if (action == 2 && getActivity() != null) {
                        if (hasCopiedSchedule) {
                            // A completed copy already reloaded data in onActivityResult, so the
                            // page still returns RESULT_OK even though this edit is discarded.
                            getActivity().setResult(Activity.RESULT_OK, new Intent());
                        }
                        getActivity().finish();
                        return;
                    }
                    if (action == 1) {
                        // The copy page receives the unchanged originals; then the unsaved edits
                        // are dropped and the view is redrawn from the snapshot.
                        skipToCopySchedulePage(false);
                        restoreOriginalData();
                        updateV1ZoneInfo(selectedZoneIndex, selectedWeekIndex);
                    }
                }
            });
        } else if (action == 2 && getActivity() != null) {
            if (hasCopiedSchedule) {
                getActivity().setResult(Activity.RESULT_OK, new Intent());
            }
            getActivity().finish();
            return;
        } else if (action == 1) {
            skipToCopySchedulePage(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The reload happens only on an OK return that carries data; it replaces both the live
        // data and the snapshot through updateV1Data.
        if (requestCode == COPY_SCHEDULE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                //本地数据已经被修改 重新请求获取完整的时间表数据
                vm.loadV1ZoneSchedule(home.getGatewayid(), false);
                // A later back exit will now return RESULT_OK even if nothing else is saved.
                hasCopiedSchedule = true;
            }
        }

    }

    /**
     * action 为 2：返回上一层(需要弹出提示框)  0：有修改时直接保存
     */
    void saveV1AllSchedule(int action) {
        // Other action values do nothing; action 0 saves without a prompt, and only when
        // checkScheduleChange finds a difference.
        if (action == 2) {//返回
            showSaveRemindPop(action);
        } else if (action == 0 && checkScheduleChange()) {
            vm.saveAllV1Schedule(zoneScheduleList, originalZoneScheduleList, action);
        }
    }

    @Override
    protected void noNetworkTryAgain() {
        // 重新加载时间表
        if (tryAgainCode == TryAgainTagCode.LOAD_ZONE_SCHEDULE) {
            // Only the schedule load is retried here; other retry tags are left to the base class.
            vm.loadV1ZoneSchedule(home.getGatewayid(), true);
        }
        super.noNetworkTryAgain();
    }

    /**
     * 跳转到copy界面
     */
    private void skipToCopySchedulePage(boolean clearOriginalZonScheduleList) {
        Bundle arguments = new Bundle();
        Intent intent = new Intent(getContext(), ActivityForCopySchedule.class);
        arguments.putInt("com.daltano.ember.key.KEY_FOR_SELECT_ZONE_POSITION", selectedZoneIndex);
        arguments.putInt("com.daltano.ember.key.KEY_FOR_COPY_WEEK_INDEX", selectedWeekIndex);
        arguments.putParcelable("com.daltano.ember.key.KEY_FOR_HOME_DETAIL", homeDetail);
        // The original list travels through the shared manager instead of the Intent, and is null
        // when the caller asks to clear it.
        IntentListDataManager.getInstance().setV1OriginalZoneScheduleList(clearOriginalZonScheduleList ? null : originalZoneScheduleList);
        intent.putExtra("com.daltano.ember.key.KEY_FOR_ZONE_ARGUMENTS", arguments);
        // The result returns to onActivityResult under this request code.
        skipWithResult(intent, COPY_SCHEDULE_REQUEST_CODE);
    }

    @Override
    protected void clickResponse(View v) {
        if (v == mBinding.tvCopyBtnForTemBook1) {
            // Copying needs loaded schedules; before the first load the button does nothing.
            if (zoneScheduleList == null || zoneScheduleList.isEmpty())
                return;
            showSaveRemindPop(1);
        } else if (v == mBinding.tvOverviewBtnForTemBook1) {
            Intent intent = new Intent(getContext(), ActivityForOverview.class);
            intent.putExtra("com.daltano.ember.key.KEY_FOR_HOME", home);
            // Uses the same selectedZoneIndex as weekPeriodMap, so the overview opens for the zone
            // being edited.
            intent.putExtra("com.daltano.ember.key.KEY_FOR_ZONE",zoneList.get(selectedZoneIndex));
            skipTo(intent);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_for_tem_book_v1;
    }
}
