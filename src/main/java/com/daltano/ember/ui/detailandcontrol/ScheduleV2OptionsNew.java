/*
 * Drives one expandable schedule row: a collapsed header showing a period's name, end time and
 * temperature, and a child panel of wheels for editing them. Times are held as hour*10 plus
 * minutes/10 (13:40 is 134), and temperatures in tenths of a degree. init must run once after
 * construction. It fills the row from a PeriodTemp list, styles the wheels and attaches listeners;
 * after that, updatePeriod and updatePeriodsForOuter refresh the row from outside. Every wheel
 * change goes through whenSelectedTime, which clamps the time, redraws the header and reports the
 * values through SelectTimeTemListener.
 */
package com.daltano.ember.ui.detailandcontrol;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.daltano.ember.R;
import com.daltano.ember.data.entity.PeriodTemp;
import com.daltano.ember.data.utils.DataFactory;
import com.daltano.ember.views.pickerview.adapter.ArrayWheelAdapter;
import com.daltano.ember.views.pickerview.lib.WheelView;
import com.daltano.ember.views.pickerview.listener.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class ScheduleV2OptionsNew {
    private Context context;
    private Options2ViewHolder holder;
    // 最小时间 最大时间
    private int minEndTime = 0;
    /**
     * minEndTime and maxEndTime bound the encoded end time in whenSelectedTime. initLimitValue
     * sets both per period, and updatePeriodsForOuter later raises the minimum to follow the
     * previous period.
     */
    private int maxEndTime = 0;
    /**
     * Last end time read from the data or the wheel, in encoded form, so 23:50 is 235.
     */
    private int currEndTime = 0;

    // 数据列表
    private List<String> endTimeList = new ArrayList<>();
    /**
     * 61 labels from "05.0°" to "35.0°" in half-degree steps; a label's list position equals its
     * temperature wheel index.
     */
    private List<String> temValueList = new ArrayList<>();
    /**
     * Two labels: index 0 is "On" and index 1 is "Off".
     */
    private List<String> hotWaterSwitchList = new ArrayList<>();

    /**
     * Position of currEndTime in endTimeList, computed as (time/10)*6 + time%10; 134 gives 13*6+4
     * = 82.
     */
    private int currentEndTimeIndex = 0;

    /**
     * Picks which value wheel is shown and how whenSelectedTime reads the temperature; only
     * updatePeriod changes it.
     */
    private boolean isHotWater = false;

    // 最小时间
    private static final int MIN_P1_END_TIME = 0;
    /**
     * In the time encoding, these lower bounds run from 00:00 for P1 to 00:50 for P6.
     */
    private static final int MIN_P2_END_TIME = 1;
    private static final int MIN_P3_END_TIME = 2;
    private static final int MIN_P4_END_TIME = 3;
    private static final int MIN_P5_END_TIME = 4;
    private static final int MIN_P6_END_TIME = 5;

    // 最大时间
    private static final int MAX_P1_END_TIME = 230;
    /**
     * In the time encoding, these upper bounds run from 23:00 for P1 to 23:50 for P6.
     */
    private static final int MAX_P2_END_TIME = 231;
    private static final int MAX_P3_END_TIME = 232;
    private static final int MAX_P4_END_TIME = 233;
    private static final int MAX_P5_END_TIME = 234;
    private static final int MAX_P6_END_TIME = 235;
    /**
     * period index
     */
    // P1
    static final int P1 = 0;
    // P2
    static final int P2 = 1;
    // P3
    static final int P3 = 2;
    // P4
    static final int P4 = 3;
    // P5
    static final int P5 = 4;
    // P6
    static final int P6 = 5;

    /**
     * Only the wheel label lists are filled here. whenSelectedTime reads the end-time labels back
     * as "HH:MM" after removing spaces.
     */
    ScheduleV2OptionsNew(Context context, View view) {
        this.context = context;
        holder = new Options2ViewHolder(view);
        // init data
        endTimeList.addAll(DataFactory.getStep10TimeList());
        temValueList.addAll(getTempValueList());
        hotWaterSwitchList.addAll(getHotWaterStatusV2List());
    }

    private SelectTimeTemListener selectTimeTemListener;

    /**
     * updatePeriod positions the end-time wheel before initWheelView, which then reapplies
     * currentEndTimeIndex. Listeners are attached last, so wheel positioning during setup cannot
     * reach whenSelectedTime.
     */
    public void init(List<PeriodTemp> mPeriodTempList, int periodIndex, SelectTimeTemListener selectTimeTemListener) {
        this.selectTimeTemListener = selectTimeTemListener;
        initLimitValue(periodIndex);
        updatePeriod(mPeriodTempList, periodIndex, isHotWater);
        // The third argument makes only the end-time wheel cyclic.
        initWheelView(holder.wvEndTime, currentEndTimeIndex, true);
        initWheelView(holder.wvTemValue, 0, false);
        // 初始化hot water按钮
        initWheelView(holder.wvHotWaterSwitch, 0, false);

        holder.wvEndTime.setAdapter(new ArrayWheelAdapter(endTimeList));
        holder.wvTemValue.setAdapter(new ArrayWheelAdapter(temValueList));
        holder.wvHotWaterSwitch.setAdapter(new ArrayWheelAdapter(hotWaterSwitchList));
        // Puts the temperature and hot water wheels back on the stored value after initWheelView.
        updateTemp(mPeriodTempList, periodIndex, isHotWater);

        holder.clParentItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // desExpend is true when the child panel is hidden, meaning the tap asks to
                // expand. Expanding is left to the listener; collapsing is done here, after the
                // listener has been told.
                boolean desExpend = holder.clChildItem.getVisibility() != View.VISIBLE;
                if (ScheduleV2OptionsNew.this.selectTimeTemListener != null) {
                    ScheduleV2OptionsNew.this.selectTimeTemListener.onClickParentItem(desExpend);
                }
                if (!desExpend) {
                    childSwitch(false);
                }
            }
        });

        initListener();
    }

    /**
     * 珠子item最小最大值
     */
    private void initLimitValue(int periodIndex) {
        // An index outside P1..P6 keeps the previous bounds.
        switch (periodIndex) {
            case P1:
                minEndTime = MIN_P1_END_TIME;
                maxEndTime = MAX_P1_END_TIME;
                break;
            case P2:
                minEndTime = MIN_P2_END_TIME;
                maxEndTime = MAX_P2_END_TIME;
                break;
            case P3:
                minEndTime = MIN_P3_END_TIME;
                maxEndTime = MAX_P3_END_TIME;
                break;
            case P4:
                minEndTime = MIN_P4_END_TIME;
                maxEndTime = MAX_P4_END_TIME;
                break;
            case P5:
                minEndTime = MIN_P5_END_TIME;
                maxEndTime = MAX_P5_END_TIME;
                break;
            case P6:
                minEndTime = MIN_P6_END_TIME;
                maxEndTime = MAX_P6_END_TIME;
                break;
            default:
                break;
        }
    }

    /**
     * 改变内含滚轮选择控件的显示状态
     */
    public void childSwitch(boolean isShow) {
        // Hiding a row whose arrow is not selected does nothing, while showing always applies. The
        // arrow's selected state tracks the panel's visibility.
        if (!holder.ivUpDownSwitch.isSelected() && !isShow) {
            return;
        }
        holder.clChildItem.setVisibility(isShow ? View.VISIBLE : View.GONE);
        holder.ivUpDownSwitch.setSelected(isShow);
    }

    /**
     * 具体wheelview初始化
     */
    private void initWheelView(WheelView wheelView, int defItemAdapter, boolean isHaveSet) {
        // Every wheel gets the same style, and the font is loaded from assets again on each call.
        int dividerColor = context.getResources().getColor(R.color.ac_333333);
        int textColorColor = context.getResources().getColor(R.color.ac_f3891e);
        wheelView.setGravity(Gravity.CENTER);
        wheelView.setCyclic(isHaveSet);
        wheelView.setCurrentItem(defItemAdapter);
        wheelView.setCenterTextBold(true);
        wheelView.setCenterGuide(true);
        wheelView.setTextSize(17);
        wheelView.setItemsVisible(5);
        wheelView.setLineSpacingMultiplier(1.8f);
        Typeface tfRegular = Typeface.createFromAsset(context.getAssets(), "fonts/helvetica.ttf");
        wheelView.setTypeface(tfRegular);
        wheelView.setDividerColor(dividerColor);
        wheelView.setTextColorCenter(textColorColor);
        wheelView.setTextColorOut(textColorColor);
    }

    /**
     * WheelView滚动监听
     */
    private void initListener() {
        holder.wvEndTime.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                whenSelectedTime(false);
            }
        });
        holder.wvTemValue.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                whenSelectedTime(false);
            }
        });
        holder.wvHotWaterSwitch.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                whenSelectedTime(false);
            }
        });
    }

    /**
     * 当前滚到的位置
     */
    private void whenSelectedTime(boolean isUserChange) {
        // The selected label is parsed back into an encoded time: "13:40" gives 13*10 + 40/10 =
        // 134.
        String endTimeStr = endTimeList.get(holder.wvEndTime.getCurrentItem());
        endTimeStr = endTimeStr.replace(" ", "");
        String[] endTimeArr = endTimeStr.split(":");
        currEndTime = Integer.parseInt(endTimeArr[0]) * 10 + Integer.parseInt(endTimeArr[1]) / 10;
        // Clamping to the period's bounds and snapping the wheel back keeps the time in range.
        // With a minimum of 135, picking 13:20 (132) becomes 135, and the wheel moves to index
        // 13*6+5 = 83.
        if (currEndTime < minEndTime) {
            currEndTime = minEndTime;
        }
        if (currEndTime > maxEndTime) {
            currEndTime = maxEndTime;
        }
        currentEndTimeIndex = (currEndTime / 10) * 6 + currEndTime % 10;
        holder.wvEndTime.setCurrentItem(currentEndTimeIndex);
        holder.tvEndTime.setText(endTimeList.get(currentEndTimeIndex).replace(" ", ""));
        int temValue;
        // Hot water reports 600 for "On" (index 0) and 50 for "Off" (index 1) instead of a parsed
        // temperature.
        if (isHotWater) {
            int temIndex = holder.wvHotWaterSwitch.getCurrentItem();
            temValue = temIndex == 0 ? 600 : 50;
            String result = hotWaterSwitchList.get(temIndex);
            holder.tvTemValue.setText(result);
        } else {
            int temIndex = holder.wvTemValue.getCurrentItem();
            // An index past the end of the 61-entry list falls back to the last entry.
            if (temIndex >= temValueList.size()) {
                temIndex = temValueList.size() - 1;
            }
            String result = temValueList.get(temIndex);
            holder.tvTemValue.setText(result);
            // "22.5°" splits into "22" and "5°"; the fraction's first character gives 22*10 + 5 =
            // 225.
            String[] temValueArr = result.split("\\.");
            temValue = Integer.parseInt(temValueArr[0]) * 10 + Integer.parseInt(temValueArr[1].substring(0, 1));
        }
        // The wheel listeners pass false here; updatePeriodsForOuter passes its own flag.
        if (selectTimeTemListener != null) {
            selectTimeTemListener.onSelectBookTimeTem(currEndTime, temValue, isUserChange);
        }
    }

    //**=======================================设置数据============================================*//*

    /**
     * 更新f8显示数据和内含滚轮选择的时间
     */
    synchronized void updatePeriod(List<PeriodTemp> mPeriodTempList, int periodIndex, boolean isHotWater) {
        // The mode is stored first because updateTemp and later whenSelectedTime read it.
        this.isHotWater = isHotWater;
        updateTime(mPeriodTempList, periodIndex);
        updateTemp(mPeriodTempList, periodIndex, this.isHotWater);
    }


    /**
     * 更新时间显示
     */
    private void updateTime(List<PeriodTemp> mPeriodTempList, int periodIndex) {
        PeriodTemp m_PeriodTemp = mPeriodTempList.get(periodIndex);
        currEndTime = m_PeriodTemp.getTime();
        // A negative stored time means unset: the header shows "--", the index stays 0 and the
        // wheel is not moved.
        currentEndTimeIndex = 0;
        String endTimeTemp;
        holder.tvPmName.setText(m_PeriodTemp.getPmName());
        if (currEndTime >= 0) {
            // For example, 85 gives index 8*6+5 = 53 and the text "08:50"; minutes of 0 are padded
            // to "00".
            currentEndTimeIndex = (currEndTime / 10) * 6 + currEndTime % 10;
            int endTimeH = currEndTime / 10;
            String endTimeHstr = "" + endTimeH;
            endTimeHstr = endTimeH < 10 ? "0" + endTimeHstr : endTimeHstr;
            int endTimeMn = (currEndTime % 10) * 10;
            String endTimeMnStr = "" + endTimeMn;
            endTimeMnStr = endTimeMn < 10 ? "0" + endTimeMnStr : endTimeMnStr;
            endTimeTemp = endTimeHstr + ":" + endTimeMnStr;
            holder.wvEndTime.setCurrentItem(currentEndTimeIndex);
            // For later periods, the previous period's end time raises this period's minimum and
            // may push its time up. Passing false keeps the listener silent during this refresh.
            if (periodIndex > 0) {
                updatePeriodsForOuter(mPeriodTempList.get(periodIndex - 1).getTime(), false);
            }
        } else {
            endTimeTemp = "--";
        }
        holder.tvEndTime.setText(endTimeTemp);
    }

    /**
     * 更新温度显示
     */
    private void updateTemp(List<PeriodTemp> mPeriodTempList, int periodIndex, boolean isHotWater) {
        // Exactly one of the two value wheels is visible.
        holder.wvTemValue.setVisibility(isHotWater ? View.GONE : View.VISIBLE);
        holder.wvHotWaterSwitch.setVisibility(isHotWater ? View.VISIBLE : View.GONE);
        if (!isHotWater) {
            updateTemp_Common(mPeriodTempList, periodIndex);
        } else {
            updateTemp_HotWater(mPeriodTempList, periodIndex);
        }
    }

    /**
     * 更新温度滚轮选择
     */
    private void updateTemp_Common(List<PeriodTemp> mPeriodTempList, int periodIndex) {
        String temTemp;
        // The value is in tenths: 225 shows "22.5°" and selects wheel index (22-5)*2 + 5/5 = 35,
        // matching a list that starts at 5.0. A tenths digit other than 0 or 5 falls to the lower
        // half-degree. A negative value shows "--" and leaves the wheel where it is.
        int temValueOri = mPeriodTempList.get(periodIndex).getTemperature();
        if (temValueOri >= 0) {
            int temValueH = temValueOri / 10;
            int temValueTn = temValueOri % 10;
            temTemp = temValueH + "." + temValueTn + "°";
            int wheelIndex = (temValueH - 5) * 2 + (temValueTn / 5);
            holder.wvTemValue.setCurrentItem(wheelIndex);
        } else {
            temTemp = "--";
        }
        holder.tvTemValue.setText(temTemp);
    }

    /**
     * 热水器特殊处理
     */
    private void updateTemp_HotWater(List<PeriodTemp> mPeriodTempList, int periodIndex) {
        String result;
        // A stored value above 50 selects "On"; 50 or less selects "Off". These match the 600 and
        // 50 that whenSelectedTime reports.
        if (mPeriodTempList.get(periodIndex).getTemperature() > 50) {
            holder.wvHotWaterSwitch.setCurrentItem(0);
            result = hotWaterSwitchList.get(0);
        } else {
            holder.wvHotWaterSwitch.setCurrentItem(1);
            result = hotWaterSwitchList.get(1);
        }
        holder.tvTemValue.setText(result);
    }

    /**
     * 主要是联动，这里会更新内部时间数据
     */
    void updatePeriodsForOuter(int outerPeriodData, boolean isRefreshF8) {
        boolean isUserChange = true;
        if (outerPeriodData % 10 >= 5) {
            minEndTime = outerPeriodData + 10 - 5;
        } else {
            minEndTime = outerPeriodData + 1;
        }
        // A current time below the new minimum is raised to it and the wheel is moved, and
        // isUserChange is then reported as false. Only with isRefreshF8 does whenSelectedTime run,
        // redrawing the header and notifying the listener.
        if (currEndTime < minEndTime) {
            isUserChange = false;
            currEndTime = minEndTime;
            currentEndTimeIndex = (currEndTime / 10) * 6 + currEndTime % 10;
            holder.wvEndTime.setCurrentItem(currentEndTimeIndex);
        }
        if (isRefreshF8) {
            whenSelectedTime(isUserChange);
        }
    }

    //**==================================temp setting======================================*//*
    private ArrayList<String> getTempValueList() {
        String delimiter = "";
        ArrayList<String> list = new ArrayList<>();
        // Whole degrees 5 to 35 each get .0 and .5, but 35 stops after .0, giving 31*2-1 = 61
        // labels. Degrees below 10 are zero-padded, as in "05.0°".
        for (int i = 5; i < 36; i++) {
            String intPart = (i < 10 ? "0" + delimiter : delimiter) + i;
            // float part
            for (int j = 0; j < 2; j++) {
                String floatPart = j == 0 ? "0" : "5";
                if (i == 35 && j == 1) {
                    break;
                }
                list.add(intPart + "." + floatPart + "°");
            }
        }
        return list;
    }

    private ArrayList<String> getHotWaterStatusV2List() {
        ArrayList<String> list = new ArrayList<>();
        list.add("On");
        list.add("Off");
        return list;
    }

    //**===========================================holder============================================*//*
    private class Options2ViewHolder {
        private ConstraintLayout clParentItem;//父item布局
        private ConstraintLayout clChildItem;//子item布局
        private TextView tvPmName;
        private TextView tvEndTime;
        private TextView tvTemValue;
        private ImageView ivUpDownSwitch;
        private WheelView wvEndTime;
        private WheelView wvTemValue;
        private WheelView wvHotWaterSwitch;

        /**
         * All of init's wiring depends on finding these ids in the row view passed to the
         * constructor.
         */
        Options2ViewHolder(View view) {
            tvPmName = view.findViewById(R.id.tv_pm_name_for_tem_book_2);
            tvEndTime = view.findViewById(R.id.tv_end_time_for_tem_book_2);
            tvTemValue = view.findViewById(R.id.tv_tem_value_for_tem_book_2);
            ivUpDownSwitch = view.findViewById(R.id.iv_up_down_switch_for_tem_book_2);
            clParentItem = view.findViewById(R.id.cl_parent_item_for_tem_book_2);
            wvEndTime = view.findViewById(R.id.wv_time_for_tem_book_2);
            wvTemValue = view.findViewById(R.id.wv_tem_value_for_tem_book_2);
            wvHotWaterSwitch = view.findViewById(R.id.wv_hot_water_switch_for_tem_book_2);
            clChildItem = view.findViewById(R.id.cl_child_item_for_tem_book_2);
        }
    }

    /**
     * 选择的时间回调
     */
    public interface SelectTimeTemListener {
        /**
         * endTime is in hour*10 plus minutes/10 form. temValue is in tenths of a degree, or 600/50
         * for hot water on/off.
         */
        void onSelectBookTimeTem(int endTime, int temValue, boolean isUserChange);

        /**
         * desExpend is true when the tapped row was collapsed.
         */
        void onClickParentItem(boolean desExpend);
    }

}
