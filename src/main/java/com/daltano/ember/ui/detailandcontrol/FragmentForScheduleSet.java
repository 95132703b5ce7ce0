/*
 * Hosts one of three schedule sub-fragments, picked by the home's device type, and passes zone and
 * day selections, data updates, save requests and activity results on to that child. For device
 * types 1 and 3 it also shows the selected zone's target temperature with plus and minus buttons.
 * Each click changes the shown value by 0.5 within the zone's limits and marks a change as
 * pending. A background thread posts a tick to waitHandler every second, and once 3000 ms have
 * built up with no further click, the pending value is sent through GlobalViewModel.setTargetTem.
 * A pending value is also sent right away when the zone or day changes and in onStop. initData
 * must run before initUi, since it sets home and builds the child fragments that initUi and every
 * forwarding method use.
 */
package com.daltano.ember.ui.detailandcontrol;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.daltano.ember.R;
import com.daltano.ember.commom.arouter.RouterRuler;
import com.daltano.ember.commom.base.BaseFragment;
import com.daltano.ember.commom.utils.DensityUtil;
import com.daltano.ember.commom.utils.TryAgainTagCode;
import com.daltano.ember.commom.viewmodel.GlobalViewModel;
import com.daltano.ember.data.entity.Home;
import com.daltano.ember.data.entity.HomeDetail;
import com.daltano.ember.data.entity.Zone;
import com.daltano.ember.data.entity.ZoneSchedule;
import com.daltano.ember.data.utils.DataFactory;
import com.daltano.ember.data.utils.IntentListDataManager;
import com.daltano.ember.data.utils.LogUtil;
import com.daltano.ember.databinding.FragmentForScheduleSetBinding;
import com.daltano.ember.viewmodel.ZoneScheduleViewModel;
import com.daltano.ember.views.vpindicator.indicator.Indicator;
import com.daltano.ember.views.vpindicator.indicator.slidebar.TextWidthColorBar;
import com.daltano.ember.views.vpindicator.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc:排程设置页面，按设备类型加载对应的排程子页面，并支持修改区域目标温度；
 */
public class FragmentForScheduleSet extends BaseFragment<ZoneScheduleViewModel, FragmentForScheduleSetBinding> {

    //home
    private Home home;
    //设备类型1的排程页面
    private FragmentForBookTemV1New bookTemV1Fragment;
    //设备类型2的排程页面
    private FragmentForBookTemV2New bookTemV2Fragment;
    //设备类型3的排程页面
    private FragmentForBookTemV3New bookTemV3Fragment;
    //星期名称列表
    private List<String> weekNameList = new ArrayList<>();
    //区域列表
    private ArrayList<Zone> zoneList = new ArrayList<>();
    //选择的区域
    private int selectZonePosition = 0;
    //选择的星期
    private int selectWeekPosition = 0;
    //previous selected weekIndex
    private int previousSelectedWeekIndex = -1;
    //计时器
    private TimerThread timerThread;
    //将要设定的温度
    private double willSetTargetTem = 0;
    //等待时间
    private int hasWaitTime = 0;
    //是否正在等待，改变温度
    private boolean isWaitToChangeTemp = false;
    //停止线程
    private boolean hasFinish = false;

    /**
     * 传入参数创建实例
     *
     * @param homeDetail
     * @param selectZonePosition
     * @return
     */
    public static FragmentForScheduleSet newInstance(HomeDetail homeDetail, int selectZonePosition) {
        // The two keys written here are the ones initData reads back, so they must stay identical
        // in both places.
        Bundle args = new Bundle();
        args.putParcelable("com.daltano.ember.key.KEY_FOR_HOME_DETAIL", homeDetail);
        args.putInt("com.daltano.ember.key.KEY_FOR_SELECT_ZONE_POSITION", selectZonePosition);
        FragmentForScheduleSet f = new FragmentForScheduleSet();
        f.setArguments(args);
        return f;
    }

    /**
     * Reads the arguments, picks the zone list, builds all three child fragments from one shared
     * Bundle and starts the timer thread. Only the child matching the device type is ever shown.
     */
    @Override
    protected void initData() {
        super.initData();
        //获取传递参数
        HomeDetail homedetailIntent = getArguments().getParcelable("com.daltano.ember.key.KEY_FOR_HOME_DETAIL");
        this.home = homedetailIntent.getHomes();
        // When IntentListDataManager has a current group entity, the group's zone list is used;
        // otherwise the full zone list is used. The zone-list subscription makes the same split
        // when it refreshes the list.
        this.zoneList = IntentListDataManager.getInstance().getCurrentGroupEntity() != null ?
                IntentListDataManager.getInstance().getGroupZoneList() :
                IntentListDataManager.getInstance().getZoneList();
        this.selectZonePosition = getArguments().getInt("com.daltano.ember.key.KEY_FOR_SELECT_ZONE_POSITION");
        // Both fields start at today's day index, so the indicator listener ignores a selection of
        // that same day until another day has been chosen.
        previousSelectedWeekIndex = selectWeekPosition = DataFactory.getTodayWeekIndex();
        // The same Bundle instance is passed to all three newInstance calls.
        Bundle bookTemV1Param = new Bundle();
        bookTemV1Param.putParcelable("com.daltano.ember.key.KEY_FOR_HOME_DETAIL", homedetailIntent);
        bookTemV1Param.putInt("com.daltano.ember.key.KEY_FOR_SELECT_ZONE_POSITION", selectZonePosition);
        this.bookTemV1Fragment = FragmentForBookTemV1New.newInstance(bookTemV1Param);
        this.bookTemV2Fragment = FragmentForBookTemV2New.newInstance(bookTemV1Param);
        this.bookTemV3Fragment = FragmentForBookTemV3New.newInstance(bookTemV1Param);

        //星期列表
        weekNameList.add(DataFactory.weeks[1]);
        weekNameList.add(DataFactory.weeks[2]);
        weekNameList.add(DataFactory.weeks[3]);
        weekNameList.add(DataFactory.weeks[4]);
        weekNameList.add(DataFactory.weeks[5]);
        weekNameList.add(DataFactory.weeks[6]);
        // Index 0 is appended last, so the list holds weeks[1] to weeks[6] and then weeks[0].
        // Indicator position p therefore shows weeks[(p + 1) % 7]; for example, position 6 shows
        // weeks[0].
        weekNameList.add(DataFactory.weeks[0]);
        //计时器
        timerThread = new TimerThread();
        // The thread keeps ticking once a second for the fragment's whole life, whether or not a
        // change is pending. It stops only after onDestroy sets hasFinish.
        timerThread.start();
    }

    /**
     * Loads the child for the device type and sets up the day indicator. For any device type other
     * than 1, 2 or 3 it returns early, so no child is loaded and the indicator is never set up.
     */
    @Override
    protected void initUi() {
        super.initUi();
        //根据设备类型选择排程页面
        BaseFragment targetFragment = null;
        //是否显示中心padding，仅设备类型2显示
        boolean locationPadding = true;

        // Types 1 and 3 hide the center padding view; type 2 keeps it visible.
        if (home.getDeviceType() == 1) {
            targetFragment = bookTemV1Fragment;
            locationPadding = false;
        } else if (home.getDeviceType() == 2) {
            targetFragment = bookTemV2Fragment;
        } else if (home.getDeviceType() == 3) {
            targetFragment = bookTemV3Fragment;
            locationPadding = false;
        }

        if (targetFragment == null) {
            return;
        }
        //加载对应设备的排程页面
        getChildFragmentManager().beginTransaction().
                replace(R.id.fl_book_tem_for_schedule_set, targetFragment).commit();
        //界面信息填充
        initBookTem();
        //设置中心padding
        mBinding.vCenterPaddingForScheduleSet.setVisibility(locationPadding ? View.VISIBLE : View.GONE);
    }

    /**
     * 周期排程设置
     */
    private void initBookTem() {
        //checkTemValue
        checkTargetTem();
        //星期指示器适配器
        mBinding.fivWeekIndicatorContainerForScheduleSet.setAdapter(new WeekIndicatorAdapter());
        //底部滚动bar显示
        mBinding.fivWeekIndicatorContainerForScheduleSet.setScrollBar(new TextWidthColorBar(getContext(),
                mBinding.fivWeekIndicatorContainerForScheduleSet,
                getResources().getColor(R.color.ac_f3891e),
                DensityUtil.dip2px(getContext(), 3)));

        // The normal and selected text share one colour resource and the same size of 15, so the
        // colour bar under the tab is the only selection cue.
        int colorTextNormal = getResources().getColor(R.color.ac_ffffff);
        int colorTextSelected = getResources().getColor(R.color.ac_ffffff);
        mBinding.fivWeekIndicatorContainerForScheduleSet.setOnTransitionListener(new OnTransitionTextListener()
                .setColor(colorTextNormal, colorTextSelected).setSize(15, 15));
        //设置默认选中的标签
        mBinding.fivWeekIndicatorContainerForScheduleSet.setCurrentItem(selectWeekPosition, true);
        // Choosing a day keeps the current zone and reloads the child's data for that day.
        mBinding.fivWeekIndicatorContainerForScheduleSet.setOnItemSelectListener(new Indicator.OnItemSelectedListener() {
            @Override
            public void onItemSelected(View view, int select, int preSelect) {
                //如果选中的是之前点击的内容，不更新
                if (select == previousSelectedWeekIndex) {
                    return;
                }
                updateZoneInfo(selectZonePosition, select);
            }
        });
    }

    /**
     * 检查目标温度
     */
    private void checkTargetTem() {
        //区域数据list无效时不处理
        if (!judgeZoneListIsValid()) {
            return;
        }
        // Type 1 shows the target only while the zone is online. Type 3 also requires
        // isThConnected for the home's system type. Type 2 removes the container entirely with
        // GONE, while an offline zone uses INVISIBLE so the layout keeps its space. The buttons
        // are disabled when the target is below 0 and hidden for hot-water zones.
        if (home.getDeviceType() == 1) {
            Zone currentZone = zoneList.get(selectZonePosition);
            if (currentZone.isIsonline()) {
                double targetTem = currentZone.getTargetTemperature(home);
                String temValue = targetTem + "\u00b0";
                mBinding.ivReduceTemBtnForScheduleSet.setEnabled(targetTem >= 0);
                mBinding.ivAddTemBtnForScheduleSet.setEnabled(targetTem >= 0);
                mBinding.ivReduceTemBtnForScheduleSet.setVisibility(currentZone.isIshotwater() ? View.GONE : View.VISIBLE);
                mBinding.ivAddTemBtnForScheduleSet.setVisibility(currentZone.isIshotwater() ? View.GONE : View.VISIBLE);
                // While a change is pending, the shown text is left alone so that a refresh does
                // not overwrite the value the user has not yet sent.
                if (!isWaitToChangeTemp) {
                    mBinding.tvTargetTmpValueForScheduleSet.setText(temValue);
                }
                mBinding.llTargetTemContainerForScheduleSet.setVisibility(View.VISIBLE);
            } else {
                mBinding.llTargetTemContainerForScheduleSet.setVisibility(View.INVISIBLE);
            }
        } else if (home.getDeviceType() == 2) {
            mBinding.llTargetTemContainerForScheduleSet.setVisibility(View.GONE);
        } else if (home.getDeviceType() == 3) {
            Zone currentZone = zoneList.get(selectZonePosition);
            if (currentZone.isIsonline() && currentZone.isThConnected(home.getSysTemType())) {
                // For type 3, the boost target is shown instead of the normal target when a boost
                // is active and its activation data exists.
                double targetTem = currentZone.isIsboostactive() && currentZone.getBoostActivations() != null
                        ? currentZone.getBoostActivations().getTargettemperature()
                        : currentZone.getTargetTemperature(home);
                String temValue = targetTem + "\u00b0";
                mBinding.ivReduceTemBtnForScheduleSet.setEnabled(targetTem >= 0);
                mBinding.ivAddTemBtnForScheduleSet.setEnabled(targetTem >= 0);
                mBinding.ivReduceTemBtnForScheduleSet.setVisibility(currentZone.isIshotwater() ? View.GONE : View.VISIBLE);
                mBinding.ivAddTemBtnForScheduleSet.setVisibility(currentZone.isIshotwater() ? View.GONE : View.VISIBLE);
                if (!isWaitToChangeTemp) {
                    mBinding.tvTargetTmpValueForScheduleSet.setText(temValue);
                }
                mBinding.llTargetTemContainerForScheduleSet.setVisibility(View.VISIBLE);
            } else {
                mBinding.llTargetTemContainerForScheduleSet.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * zoneList有效，非空，selectZonePosition不能超出zoneList实际长度
     *
     * @return
     */
    private boolean judgeZoneListIsValid() {
        // Returns false for a null or empty list. Otherwise it clamps selectZonePosition to the
        // last index as a side effect; for example, with 3 zones and position 5, the field becomes
        // 2.
        if (zoneList == null || zoneList.isEmpty()) {
            return false;
        }

        if (selectZonePosition >= zoneList.size()) {
            selectZonePosition = zoneList.size() - 1;
        }

        return true;
    }

    /**
     * Listens for zone-list results from GlobalViewModel and re-applies the current zone and day
     * after each one. Results that arrive while activityIsLive is false are ignored.
     */
    @Override
    protected void subscribeEvents() {
        //区域列表刷新
        GlobalViewModel.getInstance().setTag(this.getClass())
                .getZoneListResult(new Observer<ArrayList<Zone>>() {
                    @Override
                    public void onChanged(ArrayList<Zone> result) {
                        if (activityIsLive) {
                            //对zoneList赋值
                            if (IntentListDataManager.getInstance().getCurrentGroupEntity() == null) {
                                // Without a group, the whole list is replaced only by a non-empty
                                // result, so a null or empty result keeps the old zones.
                                if (result != null && !result.isEmpty() && activityIsLive) {
                                    zoneList = result;
                                }
                            } else {

                                // With a group, the list keeps its own order and members, and only
                                // entries with a matching zone id are swapped for fresh ones. For
                                // example, group [A, C] with result [A', B', C'] becomes [A', C'].
                                // A copy is then stored back in IntentListDataManager.
                                if (!result.isEmpty() && !zoneList.isEmpty()) {
                                    for (int i = 0; i < zoneList.size(); i++) {
                                        for (int j = 0; j < result.size(); j++) {
                                            if (result.get(j).getZoneid().equals(zoneList.get(i).getZoneid())) {
                                                zoneList.set(i, result.get(j));
                                            }
                                        }
                                    }

                                    ArrayList<Zone> newList = new ArrayList<>();
                                    newList.addAll(zoneList);
                                    IntentListDataManager.getInstance().setGroupZoneList(newList);
                                }

                            }

                            // Refreshes the display and the child with the unchanged zone and day,
                            // now using the new data.
                            updateZoneInfo(selectZonePosition, selectWeekPosition);
                        }

                    }
                });
    }

    /**
     * 切换区域和，星期信息
     * 更新区域信息，区域列表切换，星期切换
     *
     * @param zonePosition 区域选择
     * @param weekPosition 天数选择
     */
    void updateZoneInfo(int zonePosition, int weekPosition) {
        //数据判断
        if (zoneList == null || zoneList.isEmpty()) {
            return;
        }

        //更新下当前的数据修改内容
        if (isWaitToChangeTemp) {
            // A pending temperature is sent before selectZonePosition changes, so it goes to the
            // zone the user was editing.
            toChangeTargetTemp();
        }

        this.selectZonePosition = zonePosition;
        this.selectWeekPosition = weekPosition;

        //首先更新目标温度显示
        checkTargetTem();
        // Reads back the position that checkTargetTem may have clamped, so the child never
        // receives an index past the end of the list. For example, asking for 4 with 2 zones
        // passes 1.
        zonePosition = selectZonePosition;
        //星期
        mBinding.fivWeekIndicatorContainerForScheduleSet.setCurrentItem(weekPosition, true);
        //更新区域的和区域温度
        if (home.getDeviceType() == 1) {
            bookTemV1Fragment.updateV1ZoneInfo(zonePosition, weekPosition);
        } else if (home.getDeviceType() == 2) {
            bookTemV2Fragment.updateV2ZoneInfo(zonePosition, weekPosition);
        } else if (home.getDeviceType() == 3) {
            bookTemV3Fragment.updateV3ZoneInfo(zonePosition, weekPosition);
        }
        //更改previous selectedIndex
        previousSelectedWeekIndex = weekPosition;
    }

    /**
     * 更新设备类型1的排程数据
     */
    void updateV1Data(ArrayList<ZoneSchedule> zoneScheduleList) {
        // Forwards to the type-1 child without checking the device type. The two forwarding
        // methods that follow work the same way for their types.
        bookTemV1Fragment.updateV1Data(zoneScheduleList);
    }

    /**
     * 更新设备类型2的区域数据
     *
     * @param updatedList
     */
    void updateV2Data(ArrayList<Zone> updatedList) {
        bookTemV2Fragment.updateV2Data(updatedList);
    }

    /**
     * 更新设备类型3的区域数据
     *
     * @param updatedList
     */
    void updateV3Data(ArrayList<Zone> updatedList) {
        bookTemV3Fragment.updateV3Data(updatedList);
    }

    /**
     * 保存当前设备类型的排程
     *
     * @param boostWaitTime 传给子页面保存方法的参数
     */
    void saveAllSchedule(int boostWaitTime) {
        // Passes boostWaitTime to the save method of the child for the current type; any other
        // type saves nothing.
        if (home.getDeviceType() == 1) {
            bookTemV1Fragment.saveV1AllSchedule(boostWaitTime);
        } else if (home.getDeviceType() == 2) {
            bookTemV2Fragment.saveV2Schedule(boostWaitTime);
        } else if (home.getDeviceType() == 3) {
            bookTemV3Fragment.saveV3AllSchedule(boostWaitTime);
        }
    }

    //click总控
    @Override
    protected void clickResponse(View view) {

    }

    //星期指示器的适配器
    private class WeekIndicatorAdapter extends Indicator.IndicatorAdapter {

        @Override
        public int getCount() {
            // Always seven tabs, one per entry built in initData.
            return weekNameList.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup container) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.week_indicator, container, false);
            }
            TextView textView = (TextView) convertView;
            // The modulo keeps the index inside the seven-entry list.
            String weekDes = weekNameList.get(position % 7);
            textView.setText(weekDes);
            int textWidth = getTextWidth(textView);
            // The tab width is the measured text width plus 15 dp of padding on each side.
            textView.setWidth(textWidth + DensityUtil.dip2px(getContext(), 15) * 2);
            return convertView;
        }


        /**
         * 获取文本的实际宽度
         *
         * @param tv 文本
         * @return 文本的宽度
         */
        private int getTextWidth(TextView tv) {
            if (tv == null) {
                return 0;
            }
            Rect rect = new Rect();
            String msg = tv.getText().toString();
            Paint paint = tv.getPaint();
            paint.getTextBounds(msg, 0, msg.length(), rect);

            // left plus width gives the right edge of the glyphs measured from the drawing origin,
            // so any leading offset is included in the width.
            return rect.left + rect.width();
        }
    }

    //布局
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_for_schedule_set;
    }

    //timer线程
    private class TimerThread extends Thread {
        @Override
        public void run() {
            // hasFinish is checked only before each sleep, so one more tick can still be posted
            // after it is set. An exception, such as an interrupt during sleep, is printed and
            // ends the loop.
            super.run();
            try {
                //开启线程
                while (true) {
                    //如果该fragment被销毁，停止线程
                    if (hasFinish) {
                        return;
                    }

                    Thread.sleep(1000);
                    waitHandler.sendEmptyMessage(1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //handler等待
    private Handler waitHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Time is counted only while a change is pending. Each click resets the count to 0, so
            // ticks at 1000, 2000 and 3000 ms send the value about three seconds after the last
            // click.
            if (msg.what == 1) {
                if (isWaitToChangeTemp) {
                    hasWaitTime += 1000;

                    if (hasWaitTime >= 3000) {
                        toChangeTargetTemp();
                    }
                }
            }
        }
    };

    //button touch
    private View.OnClickListener changeTemValueListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // One listener serves both buttons and tells them apart by view identity.
            if (v == mBinding.ivAddTemBtnForScheduleSet) {
                changeTem(true);
            } else if (v == mBinding.ivReduceTemBtnForScheduleSet) {
                changeTem(false);
            }
        }
    };

    /**
     * 修改目标温度
     *
     * @param tag true为升温，false为降温
     */
    private void changeTem(boolean tag) {
        try {
            // The new value is based on the displayed text with its degree sign removed, so
            // repeated clicks build on what is shown rather than on the model. If parsing fails,
            // the error is logged and nothing changes.
            String temSrt = mBinding.tvTargetTmpValueForScheduleSet.getText().toString()
                    .replace("\u00b0", "");
            double currentTemValue = Float.parseFloat(temSrt);

            double finalTemValue = tag ? currentTemValue + 0.5 : currentTemValue - 0.5;

            Zone curZone = zoneList.get(selectZonePosition);
            // The value is clamped to the zone's limits, and the button that would leave the range
            // is disabled. For example, with an upper limit of 30 and 30.0 shown, a plus click
            // gives 30.5, which is clamped to 30, and the add button is disabled.
            if (finalTemValue > curZone.getTargetTempUpper(home)) {
                finalTemValue = curZone.getTargetTempUpper(home);
                mBinding.ivAddTemBtnForScheduleSet.setEnabled(false);
                mBinding.ivReduceTemBtnForScheduleSet.setEnabled(true);
            } else if (finalTemValue < curZone.getTargetTempLower(home)) {
                finalTemValue = curZone.getTargetTempLower(home);
                mBinding.ivAddTemBtnForScheduleSet.setEnabled(true);
                mBinding.ivReduceTemBtnForScheduleSet.setEnabled(false);
            } else {
                mBinding.ivAddTemBtnForScheduleSet.setEnabled(true);
                mBinding.ivReduceTemBtnForScheduleSet.setEnabled(true);
            }

            // Setting the pending flag and resetting the wait time starts the three-second
            // countdown over.
            mBinding.tvTargetTmpValueForScheduleSet.setText(finalTemValue + "\u00b0");
            hasWaitTime = 0;
            willSetTargetTem = finalTemValue;
            isWaitToChangeTemp = true;
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
    }

    /**
     * 马上更改温度
     */
    private void toChangeTargetTemp() {
        if (!judgeZoneListIsValid()) { return; }
        Zone curZone = zoneList.get(selectZonePosition);
        // A value outside the current zone's limits is not sent and stays pending, for example
        // after a switch to a zone with a narrower range.
        boolean isTemValid = willSetTargetTem >= curZone.getTargetTempLower(home) && willSetTargetTem <= curZone.getTargetTempUpper(home);

        if (isWaitToChangeTemp && isTemValid) {
            GlobalViewModel.getInstance().setTargetTem(home, zoneList.get(selectZonePosition),
                    willSetTargetTem, this.getClass());
            hasWaitTime = 0;
            willSetTargetTem = 0;
            // Clearing the flag stops the timer from sending the same value again.
            isWaitToChangeTemp = false;
        }
    }

    @Override
    protected void initListener() {
        mBinding.ivAddTemBtnForScheduleSet.setOnClickListener(changeTemValueListener);
        mBinding.ivReduceTemBtnForScheduleSet.setOnClickListener(changeTemValueListener);
    }

    @Override
    public void onStop() {
        // Sends any pending value right away so that leaving the screen does not drop the user's
        // change.
        super.onStop();
        //如果当前有启动的温度修改，fragment停止的时候，直接发送修改指令
        toChangeTargetTemp();
    }

    @Override
    public void onDestroy() {
        // hasFinish is set before the parent teardown so the timer loop exits on its next check.
        // Only the reference is cleared here.
        hasFinish = true;
        super.onDestroy();

        if (timerThread != null) {
            timerThread = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results go to whichever child matches the device type.
        if (home.getDeviceType() == 1) {
            bookTemV1Fragment.onActivityResult(requestCode, resultCode, data);
        } else if (home.getDeviceType() == 2) {
            bookTemV2Fragment.onActivityResult(requestCode, resultCode, data);
        } else if (home.getDeviceType() == 3) {
            bookTemV3Fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void noNetworkTryAgain() {
        // When the failed action was a target change, the displayed value is sent again and the
        // pending state is cleared.
        if (tryAgainCode == TryAgainTagCode.SET_TARGET_TEM) {
            String str = mBinding.tvTargetTmpValueForScheduleSet.getText().toString().trim().replace("\u00b0", "");
            double tem = Float.parseFloat(str);
            GlobalViewModel.getInstance().setTargetTem(home, zoneList.get(selectZonePosition), tem, this.getClass());
            hasWaitTime = 0;
            willSetTargetTem = 0;
            isWaitToChangeTemp = false;
        }

        // The active child also receives NO_NETWORK_REQUEST_CODE with RESULT_OK and a null Intent,
        // so it can handle the retry in its onActivityResult. The parent's retry handling runs
        // last.
        if (home.getDeviceType() == 1) {
            bookTemV1Fragment.onActivityResult(RouterRuler.NO_NETWORK_REQUEST_CODE, Activity.RESULT_OK, null);
        } else if (home.getDeviceType() == 2) {
            bookTemV2Fragment.onActivityResult(RouterRuler.NO_NETWORK_REQUEST_CODE, Activity.RESULT_OK, null);
        } else if (home.getDeviceType() == 3) {
            bookTemV3Fragment.onActivityResult(RouterRuler.NO_NETWORK_REQUEST_CODE, Activity.RESULT_OK, null);
        }

        super.noNetworkTryAgain();
    }
}
