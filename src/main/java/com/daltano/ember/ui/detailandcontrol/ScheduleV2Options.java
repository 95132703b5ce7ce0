/*
 * Edits one period of a six-period schedule: a collapsible row whose child section holds wheel
 * pickers for the period's end time and for either a temperature or a hot-water on/off choice.
 * init sets the allowed end-time range for the position, loads the stored period through
 * updatePeriod, styles the wheels and attaches listeners. After that, each wheel change goes
 * through whenSelectedTime, which clamps the time, refreshes the summary texts and reports the
 * result to SelectTimeTemListener. End times are kept as hour*10 plus a ten-minute step, and
 * temperatures in tenths of a degree; updatePeriod and whenSelectedTime both overwrite the same
 * current-value fields. updatePeriodsForOuter ties a period to the one before it by raising the
 * earliest allowed end time.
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

public class ScheduleV2Options {

    /**
     * Positions of the six periods in the list passed to init and updatePeriod. initLimitValue
     * maps each one to its end-time range, and any position above P1 is also bounded by the
     * previous period's end.
     */
    static final int P1 = 0, P2 = 1, P3 = 2, P4 = 3, P5 = 4, P6 = 5;

    private Context context;
    private Options2ViewHolder holder;

    /**
     * Type tags that tell initWheelView how to style each wheel; they are not indices into any
     * list.
     */
    private final int END_HOUR = 1;
    private final int END_MINUTE = 2;
    private final int TEM_VALUE_1 = 3;
    private final int TEM_VALUE_2 = 4;
    private final int HOT_WATER = 5;

    /**
     * End-time bounds in hour*10 + ten-minute step units, so 230 is 23:00 and 235 is 23:50. Each
     * later period's bounds sit one step above the previous period's.
     */
    private static final int MIN_P1_END_TIME = 0;
    private static final int MAX_P1_END_TIME = 230;

    private static final int MIN_P2_END_TIME = 1;
    private static final int MAX_P2_END_TIME = 231;

    private static final int MIN_P3_END_TIME = 2;
    private static final int MAX_P3_END_TIME = 232;

    private static final int MIN_P4_END_TIME = 3;
    private static final int MAX_P4_END_TIME = 233;

    private static final int MIN_P5_END_TIME = 4;
    private static final int MAX_P5_END_TIME = 234;

    private static final int MIN_P6_END_TIME = 5;
    private static final int MAX_P6_END_TIME = 235;

    /**
     * Active bounds used to clamp currEndTime. initLimitValue sets both, and updatePeriodsForOuter
     * may later replace minEndTime.
     */
    private int minEndTime = 0;
    private int maxEndTime = 0;

    /**
     * Selected end time encoded as hour*10 + minute/10, so 07:30 is 73. It is passed unchanged to
     * onSelectBookTimeTem.
     */
    private int currEndTime = 0;

    /**
     * The two end-time indices are the two digits of currEndTime. The temperature fields hold the
     * whole-degree part and the tenths digit, not wheel indices.
     */
    private int currentEndHourIndex, currentEndMinuteIndex, currentTempValue1, currentTempValue2;

    /**
     * Backing data for the wheels. temValue2List is emptied and refilled in place whenever the
     * whole-degree value reaches 35, so the minor wheel then offers only "0".
     */
    private List<String> endHourList = new ArrayList<>();
    private List<String> endMinuteList = new ArrayList<>();
    private List<String> temValue1List = new ArrayList<>();
    private List<String> temValue2List = new ArrayList<>();
    private List<String> hotWaterSwitchList = new ArrayList<>();

    /**
     * Chooses between the two temperature modes. updatePeriod sets it, and it decides which wheels
     * are visible and how tem is computed.
     */
    private boolean isHotWater = false;

    private SelectTimeTemListener selectTimeTemListener;

    /**
     * onClickParentItem receives the state the row is moving to. onSelectBookTimeTem receives the
     * encoded end time, the temperature in tenths (or 600/50 in hot-water mode) and whether the
     * chosen time was kept.
     */
    public interface SelectTimeTemListener {
        void onClickParentItem(boolean isOpen);

        void onSelectBookTimeTem(int endTime, int tem, boolean isValid);
    }

    /**
     * Binds the view holder and fills the wheel lists once; the wheels get no adapters until init
     * runs.
     */
    ScheduleV2Options(Context context, View view) {
        this.context = context;
        this.holder = new Options2ViewHolder(view);

        endHourList.addAll(DataFactory.getHourList());
        endMinuteList.addAll(DataFactory.getStep10MinuteList());
        temValue1List.addAll(getTempValue1List());
        temValue2List.addAll(getTempValue2List());
        hotWaterSwitchList.addAll(getHotWaterStatusV2List());
    }

    /**
     * Order matters here. initLimitValue must run before updatePeriod, because updatePeriod may
     * raise minEndTime from the previous period's end. updatePeriod must run before initWheelView,
     * because it computes the starting indices used there.
     */
    public void init(List<PeriodTemp> pmTemTimes, int currPosition, SelectTimeTemListener selectTimeTemListener) {

        this.selectTimeTemListener = selectTimeTemListener;

        initLimitValue(currPosition);
        updatePeriod(pmTemTimes, currPosition, isHotWater);

        initWheelView(holder.wvEndHour, END_HOUR, currentEndHourIndex);
        initWheelView(holder.wvEndMinute, END_MINUTE, currentEndMinuteIndex);
        // Clamps the whole-degree value to the 0..30 range of temValue1List, whose first entry is
        // "05"; for example, 21 degrees gives index 16.
        initWheelView(holder.wvTemValue1, TEM_VALUE_1, Math.max(0, Math.min(30, currentTempValue1 - 5)));
        // A tenths digit of 0 or 5 maps to index 0 or 1 of the "0","5" list.
        initWheelView(holder.wvTemValue2, TEM_VALUE_2, currentTempValue2 / 5);
        initWheelView(holder.wvHotWaterSwitch, HOT_WATER, 0);

        holder.wvEndHour.setAdapter(new ArrayWheelAdapter(endHourList));
        holder.wvEndMinute.setAdapter(new ArrayWheelAdapter(endMinuteList));
        holder.wvTemValue1.setAdapter(new ArrayWheelAdapter(temValue1List));
        holder.wvTemValue2.setAdapter(new ArrayWheelAdapter(temValue2List));
        holder.wvHotWaterSwitch.setAdapter(new ArrayWheelAdapter(hotWaterSwitchList));

        holder.clParentItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Computed before any change: a hidden child section means the click is asking to
                // open it.
                boolean isOpen = holder.clChildItem.getVisibility() != View.VISIBLE;

                if (ScheduleV2Options.this.selectTimeTemListener != null) {
                    ScheduleV2Options.this.selectTimeTemListener.onClickParentItem(isOpen);
                }

                // This handler never calls childSwitch(true): it only collapses the section, and
                // opening is left to the listener.
                if (!isOpen) {
                    childSwitch(false);
                }
            }
        });

        initListener();
    }

    /**
     * Positions outside P1..P6 leave both bounds as they were, which is 0 and 0 on a new instance.
     */
    private void initLimitValue(int currPosition) {
        switch (currPosition) {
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
        }
    }

    /**
     * Showing always takes effect. Hiding only happens while the arrow is selected, so repeated
     * hide calls do nothing.
     */
    public void childSwitch(boolean show) {

        if (holder.ivUpDownSwitch.isSelected() || show) {
            holder.clChildItem.setVisibility(show ? View.VISIBLE : View.GONE);
            holder.ivUpDownSwitch.setSelected(show);
        }
    }

    /**
     * END_HOUR and TEM_VALUE_1 are right-aligned with a ":" or "." label, so they read as one
     * value with the left-aligned END_MINUTE and TEM_VALUE_2 wheels, for example "21" "." "5".
     * Only the two time wheels wrap around.
     */
    private void initWheelView(WheelView wheelView, int type, int currentItem) {
        boolean isCyclic = false;
        //Initialize colors
        int wheelViewBgColor = context.getResources().getColor(R.color.ac_333333);
        int wheelViewTextColor = context.getResources().getColor(R.color.ac_f3891e);
        //Set attributes and style the picker
        if (type == END_HOUR || type == TEM_VALUE_1) {
            wheelView.setGravity(Gravity.RIGHT);
            wheelView.isCenterLabel(true);
            wheelView.setCenterLabelConfig(2, "0");
            wheelView.setLabel(type == END_HOUR ? ":" : ".");
            wheelView.setLabelPadding(12);
            wheelView.setCyclic(type == END_HOUR);
        } else if (type == END_MINUTE || type == TEM_VALUE_2) {
            wheelView.setGravity(Gravity.LEFT);
            wheelView.setGravityLeftPadding(12);
            wheelView.setCyclic(type == END_MINUTE);
        } else {
            wheelView.setGravity(Gravity.CENTER);
            wheelView.setCyclic(isCyclic);
        }
        //Set current item
        wheelView.setCurrentItem(currentItem);
        //Set attribute
        wheelView.setCenterTextBold(true);
        wheelView.setCenterGuide(true);
        wheelView.setTextSize(17f);
        wheelView.setItemsVisible(5);
        wheelView.setLineSpacingMultiplier(1.8f);
        wheelView.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/helvetica.ttf"));
        //Set divider and text colors
        wheelView.setDividerColor(wheelViewBgColor);
        wheelView.setTextColorCenter(wheelViewTextColor);
        wheelView.setTextColorOut(wheelViewTextColor);
    }

    /**
     * Every wheel reacts the same way: any change re-reads all wheels in whenSelectedTime and
     * reports with isValid false.
     */
    private void initListener() {

        holder.wvEndHour.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                whenSelectedTime(false);
            }
        });

        holder.wvEndMinute.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                whenSelectedTime(false);
            }
        });

        holder.wvTemValue1.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                whenSelectedTime(false);
            }
        });

        holder.wvTemValue2.setOnItemSelectedListener(new OnItemSelectedListener() {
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
     * Reads the wheels, rebuilds the summary texts and reports one combined selection. isValid is
     * passed through to the listener unchanged.
     */
    private void whenSelectedTime(boolean isValid) {

        //Get string value according to picker index
        String hourString = endHourList.get(holder.wvEndHour.getCurrentItem());
        String minuteString = endMinuteList.get(holder.wvEndMinute.getCurrentItem());
        //Convert the time to ten-minute steps
        currEndTime = Integer.parseInt(hourString) * 10 + (Integer.parseInt(minuteString) / 10);
        // After clamping, the wheels are moved to match. For example, a P2 choice of 00:00 (0)
        // becomes 1, shown as hour index 0 and minute index 1.
        if (currEndTime < minEndTime) {
            currEndTime = minEndTime;
        }
        if (currEndTime > maxEndTime) {
            currEndTime = maxEndTime;
        }
        currentEndHourIndex = currEndTime / 10;
        currentEndMinuteIndex = currEndTime % 10;
        holder.wvEndHour.setCurrentItem(currentEndHourIndex);
        holder.wvEndMinute.setCurrentItem(currentEndMinuteIndex);

        //End time
        String currEndTimeStr = endHourList.get(currentEndHourIndex) + ":" + endMinuteList.get(currentEndMinuteIndex);
        holder.tvEndTime.setText(currEndTimeStr);

        int tem;

        //Temperature
        if (isHotWater) {
            int currentHotWaterItem = holder.wvHotWaterSwitch.getCurrentItem();
            // Item 0 ("On") reports 600 and item 1 ("Off") reports 50. updateTemp_HotWater reads
            // any stored value above 50 back as On.
            tem = currentHotWaterItem == 0 ? 600 : 50;

            String currHotWaterStr = hotWaterSwitchList.get(currentHotWaterItem);
            holder.tvTemValue.setText(currHotWaterStr);

        } else {
            String currTemValue1Str = temValue1List.get(holder.wvTemValue1.getCurrentItem());
            String currTemValue2Str = temValue2List.get(holder.wvTemValue2.getCurrentItem());

            String currTemValueStr = currTemValue1Str + "." + currTemValue2Str + "°";
            holder.tvTemValue.setText(currTemValueStr);

            // At 35 degrees the minor wheel is cut to "0", so 35.5 cannot be picked, and the text
            // and tenths digit are forced to 35.0; below 35 both choices come back. The list
            // instance is reused, so a new adapter is set after each refill.
            temValue2List.clear();
            if ("35".equals(currTemValue1Str)) {
                temValue2List.add("0");
                holder.wvTemValue2.setCurrentItem(0);
                currentTempValue2 = 0;

                holder.tvTemValue.setText("35.0°");
                currTemValue2Str = "0";

            } else {
                temValue2List.addAll(getTempValue2List());
            }
            holder.wvTemValue2.setAdapter(new ArrayWheelAdapter(temValue2List));

            // Tenths of a degree: "21" and "5" give 215.
            tem = Integer.parseInt(currTemValue1Str) * 10 + Integer.parseInt(currTemValue2Str);
        }

        if (selectTimeTemListener != null) {
            selectTimeTemListener.onSelectBookTimeTem(currEndTime, tem, isValid);
        }
    }

    /**
     * Can be called again after init to reload the row; it overwrites the mode and all current
     * indices. updateTime runs first because it may re-clamp the end time against the previous
     * period.
     */
    synchronized void updatePeriod(List<PeriodTemp> pmTemTimes, int currPosition, boolean isHotWater) {
        this.isHotWater = isHotWater;
        updateTime(pmTemTimes, currPosition);
        updateTemp(pmTemTimes, currPosition, isHotWater);
    }

    /**
     * A negative stored time means unset. In that case the label shows "--", both indices stay 0
     * and the previous-period check is skipped.
     */
    private void updateTime(List<PeriodTemp> pmTemTimes, int currPosition) {
        PeriodTemp pmTemTime = pmTemTimes.get(currPosition);
        currEndTime = pmTemTime.getTime();
        currentEndHourIndex = 0;
        currentEndMinuteIndex = 0;
        holder.tvPmName.setText(pmTemTime.getPmName());

        //Time
        String time = "--";
        if (currEndTime >= 0) {
            currentEndHourIndex = currEndTime / 10;
            currentEndMinuteIndex = currEndTime % 10;

            // For example, 73 gives hour "07" and minute 3*10 = 30, so "07:30". Only minute index
            // 0 needs padding, which gives "00".
            String hour = "" + currentEndHourIndex;
            if (currentEndHourIndex < 10) {
                hour = "0" + currentEndHourIndex;
            }
            String minute = "" + currentEndMinuteIndex * 10;
            if ((currentEndMinuteIndex * 10) < 10) {
                minute = "0" + currentEndMinuteIndex * 10;
            }

            time = hour + ":" + minute;

            holder.wvEndHour.setCurrentItem(currentEndHourIndex);
            holder.wvEndMinute.setCurrentItem(currentEndMinuteIndex);

            // Raises minEndTime from the previous period's end without notifying the listener,
            // because action is false.
            if (currPosition > P1) {
                updatePeriodsForOuter(pmTemTimes.get(currPosition - 1).getTime(), false);
            }
        }
        holder.tvEndTime.setText(time);
    }

    /**
     * Switches which wheels are visible before filling values, so only the current mode's wheels
     * stay on screen.
     */
    private void updateTemp(List<PeriodTemp> pmTemTimes, int currPosition, boolean isHotWater) {
        holder.wvTemValue1.setVisibility(isHotWater ? View.GONE : View.VISIBLE);
        holder.wvTemValue2.setVisibility(isHotWater ? View.GONE : View.VISIBLE);
        holder.wvHotWaterSwitch.setVisibility(isHotWater ? View.VISIBLE : View.GONE);

        if (!isHotWater) {
            updateTemp_Common(pmTemTimes, currPosition);
        } else {
            updateTemp_HotWater(pmTemTimes, currPosition);
        }
    }

    private void updateTemp_Common(List<PeriodTemp> pmTemTimes, int currPosition) {
        PeriodTemp pmTemTime = pmTemTimes.get(currPosition);

        //Temperature
        String tem = "--";

        // Restores both tenths choices first, because an earlier 35-degree value may have left
        // only "0".
        temValue2List.clear();
        temValue2List.addAll(getTempValue2List());
        holder.wvTemValue2.setAdapter(new ArrayWheelAdapter(temValue2List));

        currentTempValue1 = 0;
        currentTempValue2 = 0;

        int temDB = pmTemTime.getTemperature();

        // A negative stored temperature means unset and leaves the label at "--". For example, 215
        // gives 21 and 5, shown as "21.5°" with wheel indices 16 and 1.
        if (temDB >= 0) {
            currentTempValue1 = temDB / 10;
            currentTempValue2 = temDB % 10;

            String temValue1Str = "" + currentTempValue1;
            if (currentTempValue1 < 10) {
                temValue1Str = "0" + currentTempValue1;
            }

            // At 35 or more the tenths are dropped, so 353 is shown as "35.0°". Values above 35
            // keep their own whole-degree text, but the major wheel stops at index 30 ("35").
            if (currentTempValue1 >= 35) {
                temValue2List.clear();
                temValue2List.add("0");
                holder.wvTemValue2.setCurrentItem(0);
                currentTempValue2 = 0;

                holder.tvTemValue.setText("35.0°");
                holder.wvTemValue2.setAdapter(new ArrayWheelAdapter(temValue2List));
            }

            tem = temValue1Str + "." + currentTempValue2 + "°";

            int wheel;

            if (currentTempValue1 < 5) {
                wheel = 0;
            } else if (currentTempValue1 <= 35) {
                wheel = currentTempValue1 - 5;
            } else  {
                wheel = 30;
            }

            holder.wvTemValue1.setCurrentItem(wheel);
            holder.wvTemValue2.setCurrentItem(currentTempValue2 / 5);
        }

        holder.tvTemValue.setText(tem);
    }

    /**
     * Only the On/Off choice is restored. The temperature fields are zeroed because this mode uses
     * no numeric wheels.
     */
    private void updateTemp_HotWater(List<PeriodTemp> pmTemTimes, int currPosition) {
        PeriodTemp pmTemTime = pmTemTimes.get(currPosition);

        int temDB = pmTemTime.getTemperature();

        currentTempValue1 = 0;
        currentTempValue2 = 0;

        String hotWaterStr;

        if (temDB > 50) {
            holder.wvHotWaterSwitch.setCurrentItem(0);
            hotWaterStr = hotWaterSwitchList.get(0);
        } else {
            holder.wvHotWaterSwitch.setCurrentItem(1);
            hotWaterStr = hotWaterSwitchList.get(1);
        }

        holder.tvTemValue.setText(hotWaterStr);
    }

    /**
     * Sets the earliest end time to one step after the given inner end time, rolling into the next
     * hour after a :50 step: 73 (07:30) gives 74 (07:40), and 75 (07:50) gives 80 (08:00). This
     * replaces the per-position minimum, while maxEndTime stays. A current time below the new
     * minimum is snapped up and marked invalid, but the listener is called only when action is
     * true.
     */
    void updatePeriodsForOuter(int currentEndTimeForInner, boolean action) {
        boolean isValid = true;
        int afterTimesOfTenMinutes = currentEndTimeForInner % 10;
        if (afterTimesOfTenMinutes >= 5) {
            minEndTime = currentEndTimeForInner + 10 - 5;
        } else {
            minEndTime = currentEndTimeForInner + 1;
        }

        if (currEndTime < minEndTime) {
            isValid = false;
            currEndTime = minEndTime;
            currentEndHourIndex = minEndTime / 10;
            currentEndMinuteIndex = minEndTime % 10;
            holder.wvEndHour.setCurrentItem(currentEndHourIndex);
            holder.wvEndMinute.setCurrentItem(currentEndMinuteIndex);
        }

        if (action) {
            whenSelectedTime(isValid);
        }
    }

    /**
     * Whole degrees 5..35 as two-digit strings, "05" to "35": 31 entries, so the index is degrees
     * minus 5.
     */
    private ArrayList<String> getTempValue1List() {
        ArrayList<String> tempList = new ArrayList<>();
        for (int i = 5; i < 36; i++) {
            tempList.add((i < 10 ? "0" : "") + i);
        }
        return tempList;
    }

    /**
     * Tenths choices; the wheel index is the tenths digit divided by 5.
     */
    private ArrayList<String> getTempValue2List() {
        ArrayList<String> tempList = new ArrayList<>();
        tempList.add("0");
        tempList.add("5");
        return tempList;
    }

    /**
     * Index 0 is "On" and index 1 is "Off"; whenSelectedTime and updateTemp_HotWater both depend
     * on this order.
     */
    private ArrayList<String> getHotWaterStatusV2List() {
        ArrayList<String> tempList = new ArrayList<>();
        tempList.add("On");
        tempList.add("Off");
        return tempList;
    }

    /**
     * Looks up the row's views once. The ids must exist in the passed layout, because every field
     * is used directly.
     */
    private class Options2ViewHolder {
        private TextView tvEndTime, tvTemValue, tvPmName;
        private ImageView ivUpDownSwitch;
        private ConstraintLayout clParentItem, clChildItem;
        private WheelView wvEndHour, wvEndMinute, wvTemValue1, wvTemValue2, wvHotWaterSwitch;

        Options2ViewHolder(View view) {
            tvPmName = view.findViewById(R.id.tv_pm_name_for_tem_book_2);
            tvEndTime = view.findViewById(R.id.tv_end_time_for_tem_book_2);
            tvTemValue = view.findViewById(R.id.tv_tem_value_for_tem_book_2);
            ivUpDownSwitch = view.findViewById(R.id.iv_up_down_switch_for_tem_book_2);
            clParentItem = view.findViewById(R.id.cl_parent_item_for_tem_book_2);

            wvEndHour = view.findViewById(R.id.wv_time_hour_for_tem_book_2);
            wvEndMinute = view.findViewById(R.id.wv_time_minute_for_tem_book_2);
            wvTemValue1 = view.findViewById(R.id.wv_tem_value_1_for_tem_book_2);
            wvTemValue2 = view.findViewById(R.id.wv_tem_value_2_for_tem_book_2);
            wvHotWaterSwitch = view.findViewById(R.id.wv_hot_water_switch_for_tem_book_2);
            clChildItem = view.findViewById(R.id.cl_child_item_for_tem_book_2);
        }
    }
}
