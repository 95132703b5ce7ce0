/*
 * Lets the user copy one weekday's schedule from one zone onto other weekdays of a chosen target
 * zone, for device types 1, 2 and 3. initData picks the zone list that matches the device type and
 * builds one day-switch list per zone, marking the source day. The adapter shows the target zone's
 * list, and host code can change the target through updateCopyInfo. Tapping apply goes through
 * toCopy. The access observer checks the schedule permission and then calls the copy method for
 * the device type, which sends the request through the view model. The copy result observer writes
 * the returned switch states back into that zone's stored list.
 */
package com.daltano.ember.ui.detailandcontrol;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.daltano.ember.R;
import com.daltano.ember.adapter.AdapterForCopyScheduleSwitch;
import com.daltano.ember.commom.base.BaseFragment;
import com.daltano.ember.commom.base.BasePopView;
import com.daltano.ember.commom.base.PopForCommonRemind;
import com.daltano.ember.commom.utils.Constant;
import com.daltano.ember.data.entity.CopySchedule;
import com.daltano.ember.data.entity.CopyScheduleParam;
import com.daltano.ember.data.entity.CopyScheduleSwitch;
import com.daltano.ember.data.entity.Home;
import com.daltano.ember.data.entity.HomeDetail;
import com.daltano.ember.data.entity.Programme;
import com.daltano.ember.data.entity.UserAccess;
import com.daltano.ember.data.entity.WeekPeriodTemp;
import com.daltano.ember.data.entity.Zone;
import com.daltano.ember.data.entity.ZoneSchedule;
import com.daltano.ember.data.utils.DataFactory;
import com.daltano.ember.data.utils.IntentListDataManager;
import com.daltano.ember.databinding.FragmentForCopyScheduleBinding;
import com.daltano.ember.ui.sidemenu.ActivityForSideMenuFaqs;
import com.daltano.ember.view.LoadingBtn;
import com.daltano.ember.viewmodel.CopyScheduleViewModel;

import java.util.ArrayList;
import java.util.List;

public class FragmentForCopySchedule extends BaseFragment<CopyScheduleViewModel, FragmentForCopyScheduleBinding> {

    /**
     * Only the list matching home.getDeviceType() is filled in initData; the other two stay empty.
     */
    private ArrayList<ZoneSchedule> zoneScheduleV1List = new ArrayList<>();
    private ArrayList<Zone> zoneScheduleV2List = new ArrayList<>();
    private ArrayList<Zone> zoneScheduleV3List = new ArrayList<>();

    /**
     * Backing list given to the adapter in initUi; later zone changes go through refreshList
     * rather than this list.
     */
    private List<CopyScheduleSwitch> scheduleSwitchList = new ArrayList<>();
    /**
     * One switch list per zone, in the same order as the zone list, so each zone keeps its own day
     * toggles and results when the user switches target zones.
     */
    private List<List<CopyScheduleSwitch>> allScheduleSwitchList = new ArrayList<>();
    private AdapterForCopyScheduleSwitch scheduleSwitchAdapter;

    /**
     * Source zone index and source weekday index (0 is Monday) from the arguments; nothing in this
     * class changes them after initData.
     */
    private int copiedZonePosition, copiedWeekPosition;
    /**
     * Target zone index; it starts at the source zone and is changed by updateCopyInfo.
     */
    private int applyToZonePosition;
    private Home home;
    private UserAccess userAccess;
    private PopForCommonRemind offLineRemindPop;

    /**
     * Set on the first non-empty copy result and never cleared.
     */
    private boolean hasCopiedSchedule = false;
    /**
     * Decides whether a successful copy closes the screen; set from the operatedAction of the
     * access that started the copy.
     */
    private boolean isGoBack = true;

    /**
     * Both positions are later used as list indexes, for the zone lists and for each zone's switch
     * list, so they must be in range for them.
     */
    public static FragmentForCopySchedule newInstance(HomeDetail detail, int selectZonePosition, int copyWeekIndex) {
        Bundle args = new Bundle();
        args.putParcelable("com.daltano.ember.key.KEY_FOR_HOME_DETAIL", detail);
        args.putInt("com.daltano.ember.key.KEY_FOR_SELECT_ZONE_POSITION", selectZonePosition);
        args.putInt("com.daltano.ember.key.KEY_FOR_COPY_WEEK_INDEX", copyWeekIndex);
        FragmentForCopySchedule fragment = new FragmentForCopySchedule();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_for_copy_schedule;
    }

    @Override
    protected void initData() {
        super.initData();
        HomeDetail homeDetail = getArguments().getParcelable("com.daltano.ember.key.KEY_FOR_HOME_DETAIL");
        home = homeDetail.getHomes();
        userAccess = homeDetail.getCurAccess();
        // A device type other than 1, 2 or 3 leaves all three lists empty, so zoneSize stays 0 and
        // no switch lists are built.
        if (home.getDeviceType() == 1) {
            zoneScheduleV1List = IntentListDataManager.getInstance().getV1CopiedScheduleList();
        } else if (home.getDeviceType() == 2) {
            zoneScheduleV2List = IntentListDataManager.getInstance().getV2CopiedScheduleList();
        } else if (home.getDeviceType() == 3) {
            zoneScheduleV3List = IntentListDataManager.getInstance().getV3CopiedScheduleList();
        }
        copiedZonePosition = getArguments().getInt("com.daltano.ember.key.KEY_FOR_SELECT_ZONE_POSITION");
        copiedWeekPosition = getArguments().getInt("com.daltano.ember.key.KEY_FOR_COPY_WEEK_INDEX");
        // The first target is the source zone, so initUi first shows the source zone with its
        // source day marked.
        applyToZonePosition = copiedZonePosition;
        int zoneSize = 0;
        if (home.getDeviceType() == 1) {
            zoneSize = zoneScheduleV1List.size();
        } else if (home.getDeviceType() == 2) {
            zoneSize = zoneScheduleV2List.size();
        } else if (home.getDeviceType() == 3) {
            zoneSize = zoneScheduleV3List.size();
        }
        // Example: three zones, copiedZonePosition 1, copiedWeekPosition 2 gives three lists, and
        // only zone 1's entry 2 is set open and copied; the copied flag keeps that day out of
        // every need-copy test and copy request.
        for (int i = 0; i < zoneSize; i++) {
            List<CopyScheduleSwitch> copyScheduleSwitchList = DataFactory.getCopyScheduleSwitchList();
            if (i == copiedZonePosition) {
                CopyScheduleSwitch copyScheduleSwitch = copyScheduleSwitchList.get(copiedWeekPosition);
                copyScheduleSwitch.setOpen(true);
                copyScheduleSwitch.setCopiedObj(true);
            }
            allScheduleSwitchList.add(copyScheduleSwitchList);
        }
        offLineRemindPop = new PopForCommonRemind(getActivity())
                .setTitle(getResources().getString(R.string.pop_title))
                .setContent(getResources().getString(R.string.ol_text_for_off_line_remind_1))
                .setSingleBtn(false)
                .setSureText(getResources().getString(R.string.ol_text_for_help))
                .setCancelText(getResources().getString(R.string.ol_text_for_close));
        // Paired with removeObserver in onDestroy.
        vm.addObserver();
    }


    @Override
    protected void initUi() {
        super.initUi();
        // The button stays unselected until the adapter's change listener reports a copyable
        // selection.
        mBinding.lbApplyBtnForCopySchedule.setSelected(false);
        scheduleSwitchList.clear();
        // Loads the source zone's switches, which is also the target zone at this point.
        scheduleSwitchList.addAll(allScheduleSwitchList.get(copiedZonePosition));
        scheduleSwitchAdapter = new AdapterForCopyScheduleSwitch(getContext(), scheduleSwitchList);
        mBinding.rvSwitchListForCopySchedule
                .setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.rvSwitchListForCopySchedule.setAdapter(scheduleSwitchAdapter);
    }

    @Override
    protected void subscribeEvents() {

        vm.getCopyScheduleResult().observe(this, new Observer<List<CopyScheduleSwitch>>() {
            @Override
            public void onChanged(List<CopyScheduleSwitch> copyScheduleList) {
                // A null or empty result counts as failure; loadingFailure leads to the finish
                // listener, which calls showPop.
                if (copyScheduleList == null || copyScheduleList.isEmpty()) {
                    mBinding.lbApplyBtnForCopySchedule.loadingFailure();
                } else {
                    scheduleSwitchAdapter.refreshList(copyScheduleList);
                    // Clears and refills the stored list for the target, rather than replacing it,
                    // so the outer list keeps the same inner list object.
                    allScheduleSwitchList.get(applyToZonePosition).clear();
                    allScheduleSwitchList.get(applyToZonePosition).addAll(copyScheduleList);
                    mBinding.lbApplyBtnForCopySchedule.loadingSuccess(true);
                    hasCopiedSchedule = true;
                    mBinding.lbApplyBtnForCopySchedule.setSelected(false);
                    // Only operatedAction 1 returns to the previous screen; other values keep the
                    // user here to pick another zone.
                    if (isGoBack){
                        getActivity().onBackPressed();
                    }
                }
            }
        });

        vm.getLoadUserAccessResult().observe(this, new Observer<UserAccess>() {
            @Override
            public void onChanged(UserAccess access) {
                // An access with an empty homeuserid is swapped for the cached access from the
                // home detail. Only the new operatedAction is carried over, so the go-back choice
                // still follows this request.
                if (TextUtils.isEmpty(access.getHomeuserid())) {
                    userAccess.setOperatedAction(access.getOperatedAction());
                    access = userAccess;
                }
                // Without schedule permission the loading state is shown as failure and a
                // no-permission message is shown; no copy is sent.
                if (!access.isSchedulesmanagement()) {
                    vm.showLoading(Constant.FAILURE);
                    errorRemindPop.initPopShow(new BasePopView.OperationPopListener(),
                            "",
                            getResources().getString(R.string.no_permission_for_operation));
                } else {
                    isGoBack = access.getOperatedAction()==1;
                    if (home.getDeviceType() == 1) {
                        copyV1Schedule();
                    } else if (home.getDeviceType() == 2) {
                        copyV2Schedule();
                    } else if (home.getDeviceType() == 3) {
                        copyV3Schedule();
                    }
                }
            }
        });
    }

    public boolean hasCopiedSchedule() {
        return hasCopiedSchedule;
    }

    /**
     * True when the shown list has a day switched on that is not the source day; false before
     * initUi has created the adapter.
     */
    public boolean hasWeekDayNeedCopy() {
        if (scheduleSwitchAdapter != null && allScheduleSwitchList != null && !allScheduleSwitchList.isEmpty()) {
            List<CopyScheduleSwitch> currentSwitchList = scheduleSwitchAdapter.getCurrentSwitchList();
            for (CopyScheduleSwitch scheduleSwitch : currentSwitchList) {
                if (scheduleSwitch.isOpen() && !scheduleSwitch.isCopiedObj()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Does nothing before initUi. Otherwise it shows a warning if the current zone still has
     * unapplied toggles, which does not stop the switch. It then records the new target. An index
     * past the last zone keeps the new target but leaves the adapter showing the previous list.
     */
    public void updateCopyInfo(int applyToZonePosition) {
        if (scheduleSwitchAdapter == null) {
            return;
        }
        showNotApplyRemind();
        this.applyToZonePosition = applyToZonePosition;
        if (allScheduleSwitchList.size() <= applyToZonePosition) {
            return;
        }
        List<CopyScheduleSwitch> scheduleSwitchList = allScheduleSwitchList.get(applyToZonePosition);
        scheduleSwitchAdapter.refreshList(scheduleSwitchList);
        mBinding.lbApplyBtnForCopySchedule.setSelected(false);
    }

    /**
     * Uses the same open-and-not-source test as hasWeekDayNeedCopy, on the list shown before the
     * target changes.
     */
    private void showNotApplyRemind() {
        boolean needShow = false;
        List<CopyScheduleSwitch> currentSwitchList = scheduleSwitchAdapter.getCurrentSwitchList();
        for (CopyScheduleSwitch currentSwitch : currentSwitchList) {
            if (currentSwitch.isOpen() && !currentSwitch.isCopiedObj()) {
                needShow = true;
                break;
            }
        }
        if (needShow) {
            errorRemindPop.initPopShow(new BasePopView.OperationPopListener(),
                    "",
                    getResources().getString(R.string.cs_text_for_no_apply_remind_1));
        }
    }

    @Override
    protected void initListener() {
        mBinding.lbApplyBtnForCopySchedule.setOnClickListener(this);
        // A false finish comes from loadingFailure in the copy result observer.
        mBinding.lbApplyBtnForCopySchedule.setLoadingFinishListener(new LoadingBtn.OnLoadingFinishListener() {
            @Override
            public void onLoadingFinish(boolean b) {
                if (!b) {
                    showPop();
                }
            }

            @Override
            public void onBtnRestore() {

            }
        });
        // Depends on initUi having created the adapter. The selected state only changes how the
        // button looks: clicks still reach toCopy, and the copy methods return on their own when
        // nothing is selected.
        scheduleSwitchAdapter.setCopyChangeListener(new AdapterForCopyScheduleSwitch.CopyChangeListener() {
            @Override
            public void onChange(boolean canClick) {
                mBinding.lbApplyBtnForCopySchedule.setSelected(canClick);
            }
        });
    }

    // Week index 0 is Monday; anything past Saturday maps to Sunday.
    private int getWeekDayIdWithWeekIndex(Programme programme, int weekIndex) {
        // Example: weekIndex 2 returns the Wednesday day period id; copyV1Schedule uses this for
        // the source day and for each target position i.
        switch (weekIndex) {
            case 0:
                return programme.getMondayDayperiodid();
            case 1:
                return programme.getTuesdayDayperiodid();
            case 2:
                return programme.getWednesdayDayperiodid();
            case 3:
                return programme.getThursdayDayperiodid();
            case 4:
                return programme.getFridayDayperiodid();
            case 5:
                return programme.getSaturdayDayperiodid();
            default:
                return programme.getSundayDayperiodid();
        }
    }

    public void showOffLineRemind() {
        // Sure opens the FAQ screen with the device action and the current home; other buttons use
        // the default listener behaviour.
        offLineRemindPop.initPopShow(new BasePopView.OperationPopListener() {

            @Override
            public void onSure(Object... objects) {
                super.onSure(objects);
                Intent intent = new Intent(getActivity(), ActivityForSideMenuFaqs.class);
                intent.setAction("com.daltano.ember.action.ACTION_FOR_FROM_DEVICE");
                intent.putExtra("com.daltano.ember.key.KEY_FOR_HOME", home);
                startActivity(intent);
            }
        });
    }

    /**
     * Needs no online check. Example: source Monday, with Wednesday and Friday switched on for the
     * target. This sends originalId set to the source zone's Monday period id, plus two entries.
     * Each entry holds the target zone id as a string and the target zone's Wednesday or Friday
     * period id.
     */
    private void copyV1Schedule() {
        ZoneSchedule toCopyZoneSchedule = zoneScheduleV1List.get(applyToZonePosition);
        List<CopyScheduleSwitch> currentSwitchList = scheduleSwitchAdapter.getCurrentSwitchList();
        CopyScheduleParam param = new CopyScheduleParam();
        param.setOriginalId(getWeekDayIdWithWeekIndex(zoneScheduleV1List.get(copiedZonePosition).getProgrammes(), copiedWeekPosition));
        List<CopySchedule> targetZones = new ArrayList<>();
        boolean needCopy = false;
        for (int i = 0, len = currentSwitchList.size(); i < len; i++) {
            CopyScheduleSwitch scheduleSwitch = currentSwitchList.get(i);
            if (!scheduleSwitch.isOpen() || scheduleSwitch.isCopiedObj()) {
                continue;
            }
            needCopy = true;
            CopySchedule copySchedule = new CopySchedule();
            copySchedule.setZoneid(toCopyZoneSchedule.getZoneid() + "");
            copySchedule.setTargetId(getWeekDayIdWithWeekIndex(toCopyZoneSchedule.getProgrammes(), i));
            targetZones.add(copySchedule);
        }
        // With nothing to copy it returns before startLoading, so the button never enters the
        // loading state.
        if (!needCopy) {
            return;
        }
        param.setZoneVos(targetZones);
        mBinding.lbApplyBtnForCopySchedule.startLoading(getActivity());
        vm.copyV1Schedule(param, currentSwitchList);
    }

    private void copyV2Schedule() {
        Zone toCopyZone = zoneScheduleV2List.get(applyToZonePosition);
        // An offline target only shows the offline pop; no request is sent and the button does not
        // start loading.
        if (!toCopyZone.isIsonline()) {
            showOffLineRemind();
            return;
        }
        List<CopyScheduleSwitch> currentSwitchList = scheduleSwitchAdapter.getCurrentSwitchList();
        // The source day comes from the source zone's deviceDays at the source weekday index.
        WeekPeriodTemp originalWeekPeriod = zoneScheduleV2List.get(copiedZonePosition).getDeviceDays().get(copiedWeekPosition);

        boolean needCopy = false;
        // Only checks that at least one non-source day is on; the whole switch list is passed on
        // to the view model.
        for (int i = 0, len = currentSwitchList.size(); i < len; i++) {
            CopyScheduleSwitch scheduleSwitch = currentSwitchList.get(i);
            if (scheduleSwitch.isOpen() && !scheduleSwitch.isCopiedObj()) {
                needCopy = true;
                break;
            }
        }
        if (!needCopy) {
            return;
        }
        mBinding.lbApplyBtnForCopySchedule.startLoading(getActivity());
        vm.copyAttrZoneSchedule(originalWeekPeriod, toCopyZone, currentSwitchList);
    }

    /**
     * Same path as copyV2Schedule but reads the V3 list; both send through copyAttrZoneSchedule.
     */
    private void copyV3Schedule() {
        Zone toCopyZone = zoneScheduleV3List.get(applyToZonePosition);
        if (!toCopyZone.isIsonline()) {
            showOffLineRemind();
            return;
        }
        List<CopyScheduleSwitch> currentSwitchList = scheduleSwitchAdapter.getCurrentSwitchList();
        WeekPeriodTemp originalWeekPeriod = zoneScheduleV3List.get(copiedZonePosition).getDeviceDays().get(copiedWeekPosition);

        boolean needCopy = false;
        for (int i = 0, len = currentSwitchList.size(); i < len; i++) {
            CopyScheduleSwitch scheduleSwitch = currentSwitchList.get(i);
            if (scheduleSwitch.isOpen() && !scheduleSwitch.isCopiedObj()) {
                needCopy = true;
                break;
            }
        }
        if (!needCopy) {
            return;
        }
        mBinding.lbApplyBtnForCopySchedule.startLoading(getActivity());
        vm.copyAttrZoneSchedule(originalWeekPeriod, toCopyZone, currentSwitchList);
    }

    public void toCopy(boolean needLoading) {
        // Starts only the permission check. The copy itself runs in the access observer.
        // needLoading is sent as 1 or 0 in the third argument.
        vm.loadUserAccess(true, home.getGatewayid(), needLoading ? 1 : 0);
    }

    @Override
    public void onDestroy() {
        // Detaches the view model's observer registered in initData before the fragment's own
        // teardown.
        vm.removeObserver();
        super.onDestroy();
    }

    @Override
    protected void clickResponse(View view) {
        if (view == mBinding.lbApplyBtnForCopySchedule) {
            // Apply taps pass false; the loading state comes from the button's own startLoading in
            // the copy methods.
            toCopy(false);
        }
    }
}
