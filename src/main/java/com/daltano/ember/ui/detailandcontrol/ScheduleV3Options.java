/*
 * Drives one period row of a schedule editor: a collapsible header showing a start and end time,
 * and four wheel pickers (start hour, start minute, end hour, end minute) in a child panel.
 * updatePeriod parses the HH:mm limit strings into millisecond bounds on one fixed calendar date,
 * so comparisons depend only on time of day, and positions the wheels from the period's encoded
 * times. Each wheel change runs whenSelectedTime, which clamps the start into its limits, raises
 * the earliest end to the chosen start, clamps the end, and reports both times to the
 * SelectTimeListener as hour*10 + minute/10. updatePeriodsForOuter lets the caller push in a new
 * earliest start, such as the previous period's end.
 */
package com.daltano.ember.ui.detailandcontrol;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.daltano.ember.R;
import com.daltano.ember.data.entity.PeriodTemp;
import com.daltano.ember.data.utils.DataFactory;
import com.daltano.ember.data.utils.DateFormatUtils;
import com.daltano.ember.views.pickerview.adapter.ArrayWheelAdapter;
import com.daltano.ember.views.pickerview.lib.WheelView;
import com.daltano.ember.views.pickerview.listener.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * State is shared across methods: the limit fields below are rewritten by initLimitTimeRelated,
 * checkLimitValueAgain, updatePeriodsForOuter and whenSelectedTime, while startCalendar and
 * endCalendar keep the last chosen start and end.
 */
class ScheduleV3Options {
    private Context context;
    private Options1ViewHolder holder;
    private SelectTimeListener selectTimeListener;

    /**
     * Wheel item lists. The code treats an hour value as its index in an hour list and minute/10
     * as its index in a minute list, and parses the selected strings back to ints, so entries must
     * stay in that order and be plain numbers.
     */
    private List<String> startHourList = new ArrayList<>();
    private List<String> startMinuteList = new ArrayList<>();
    private List<String> endHourList = new ArrayList<>();
    private List<String> endMinuteList = new ArrayList<>();
    /**
     * Every time is set on this one fixed date so millisecond comparisons reduce to time of day;
     * Calendar months are zero-based, so month 1 is February, which is harmless as long as every
     * time uses the same date.
     */
    private final int initYear = 2000;
    private final int initMonth = 1;
    private final int initDay = 1;
    private Calendar startCalendar = Calendar.getInstance();
    private Calendar endCalendar = Calendar.getInstance();
    /**
     * Limits as HH:mm text; minEndTime starts from the caller's value and is later raised to the
     * chosen start.
     */
    private String minStartTime = "", maxStartTime = "", minEndTime = "", maxEndTime = "";
    /**
     * The same limits as millis on the fixed date, compared at whole-second precision so leftover
     * milliseconds from Calendar.getInstance() do not matter.
     */
    private long minStartMillis = 0, maxStartMillis = 0, minEndMillis = 0, maxEndMillis = 0;
    /**
     * Wheel positions of the limits, used to snap a wheel back when a choice is clamped.
     */
    private int minStartHourIndex = 0, minStartMinuteIndex = 0, maxStartHourIndex = 0, maxStartMinuteIndex = 0;
    private int minEndHourIndex = 0, minEndMinuteIndex = 0, maxEndHourIndex = 0, maxEndMinuteIndex = 0;

    // elements for indicate period
    static final int P1 = 0, P2 = 1, P3 = 2;

    /**
     * Each wheel gets its own list copy; the holder resolves all views once from the given row
     * view.
     */
    ScheduleV3Options(Context context, View v1View) {
        this.context = context;
        this.holder = new Options1ViewHolder(v1View);

        startHourList.addAll(DataFactory.getHourList());
        startMinuteList.addAll(DataFactory.getStep10MinuteList());
        endHourList.addAll(DataFactory.getHourList());
        endMinuteList.addAll(DataFactory.getStep10MinuteList());
    }

    /**
     * Call once before use: it loads limits and the current period, installs the adapters, and
     * registers the wheel listeners last. The header click tells the listener whether the tap asks
     * to open; the handler collapses the panel itself through childSwitch(false) but never opens
     * it.
     */
    public void init(String minStartTime, String maxStartTime, String minEndTime, String maxEndTime,
                     List<PeriodTemp> periods, int currentPeriod, SelectTimeListener selectTimeListener) {
        updatePeriod(minStartTime, maxStartTime, minEndTime, maxEndTime, periods, currentPeriod);

        this.selectTimeListener = selectTimeListener;

        holder.wvStartHour.setAdapter(new ArrayWheelAdapter<>(startHourList));
        holder.wvStartMinute.setAdapter(new ArrayWheelAdapter<>(startMinuteList));
        holder.wvEndHour.setAdapter(new ArrayWheelAdapter<>(endHourList));
        holder.wvEndMinute.setAdapter(new ArrayWheelAdapter<>(endMinuteList));

        holder.clParentItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A hidden panel means the tap asks to show it.
                boolean wantShow = holder.clChildItem.getVisibility() != View.VISIBLE;

                if (ScheduleV3Options.this.selectTimeListener != null)
                    ScheduleV3Options.this.selectTimeListener.onClickParentItem(wantShow);

                if (!wantShow) childSwitch(false);
            }
        });

        initListener();
    }

    /**
     * Each limit must be "H:mm" or "HH:mm": without a colon the [1] access throws
     * ArrayIndexOutOfBoundsException, and non-digits throw NumberFormatException. Example: "08:30"
     * gives hour index 8, minute index 30 / 10 = 3, and the millis of 08:30 on the fixed date.
     */
    private void initLimitTimeRelated() {
        Calendar minStartTimeCalendar = Calendar.getInstance();
        String[] timeElements = minStartTime.split(":");
        int hour = Integer.parseInt(timeElements[0]), minute = Integer.parseInt(timeElements[1]);
        minStartTimeCalendar.set(initYear, initMonth, initDay, hour, minute);
        minStartMillis = minStartTimeCalendar.getTimeInMillis();
        minStartHourIndex = hour;
        minStartMinuteIndex = minute / 10;

        Calendar maxStartTimeCalendar = Calendar.getInstance();
        timeElements = maxStartTime.split(":");
        hour = Integer.parseInt(timeElements[0]);
        minute = Integer.parseInt(timeElements[1]);
        maxStartTimeCalendar.set(initYear, initMonth, initDay, hour, minute);
        maxStartMillis = maxStartTimeCalendar.getTimeInMillis();
        maxStartHourIndex = hour;
        maxStartMinuteIndex = minute / 10;

        Calendar minEndTimeCalendar = Calendar.getInstance();
        timeElements = minEndTime.split(":");
        hour = Integer.parseInt(timeElements[0]);
        minute = Integer.parseInt(timeElements[1]);
        minEndTimeCalendar.set(initYear, initMonth, initDay, hour, minute);
        minEndMillis = minEndTimeCalendar.getTimeInMillis();
        minEndHourIndex = hour;
        minEndMinuteIndex = minute / 10;

        Calendar maxEndTimeCalendar = Calendar.getInstance();
        timeElements = maxEndTime.split(":");
        hour = Integer.parseInt(timeElements[0]);
        minute = Integer.parseInt(timeElements[1]);
        maxEndTimeCalendar.set(initYear, initMonth, initDay, hour, minute);
        maxEndMillis = maxEndTimeCalendar.getTimeInMillis();
        maxEndHourIndex = hour;
        maxEndMinuteIndex = minute / 10;
    }

    /**
     * call it by {@link #updatePeriod(String, String, String, String, List, int)}
     *
     * @param periods       change the min|max time -> make it in valid range
     * @param currentPeriod in [0,1,2]
     */
    private void checkLimitValueAgain(List<PeriodTemp> periods, int currentPeriod) {
        // currentPeriod must be a valid index into periods. Period times are encoded as hour*10 +
        // minute/10, so 83 decodes to hour 8 and minute 3 * 10 = 30.
        PeriodTemp period = periods.get(currentPeriod);
        Calendar startTimeCalendar = Calendar.getInstance();
        int startTime = period.getStartTime();
        startTimeCalendar.set(initYear, initMonth, initDay, startTime / 10, (startTime % 10) * 10);
        long startTimeMillis = startTimeCalendar.getTimeInMillis();

        // Only a start that lies inside the start limits changes the end limit; otherwise the
        // limits stay as initLimitTimeRelated set them.
        boolean valid = startTimeMillis / 1000 >= minStartMillis / 1000 && startTimeMillis / 1000 <= maxStartMillis / 1000;
        if (valid) {
            // The first period's end may not precede its own start; a later period instead takes
            // the previous period's end as its earliest start, through updatePeriodsForOuter
            // without notifying the listener.
            if (currentPeriod == 0) {
                minEndMillis = startTimeMillis;
                Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(minEndMillis);
                minEndHourIndex = cal.get(Calendar.HOUR_OF_DAY);
                minEndMinuteIndex = cal.get(Calendar.MINUTE) / 10;
                // Characters 11 to 16 of the formatted date are taken as the HH:mm part, per the
                // inline note.
                minEndTime = DateFormatUtils.serviceSdf.format(cal.getTime()).substring(11, 16);//HH:mm
            } else {
                PeriodTemp prePeriod = periods.get(currentPeriod - 1);
                updatePeriodsForOuter(prePeriod.getEndTime(), false);
            }
        }
    }

    /**
     * Opening shows the wheel panel and the on/off labels and hides the summary times; closing
     * does the reverse, using INVISIBLE so hidden labels keep their layout space. The switch
     * icon's selected state records whether the panel is open.
     */
    void childSwitch(boolean open) {
        // already collapsed and asked to collapse: nothing to do
        if (!holder.ivUpDownSwitch.isSelected() && !open) return;

        holder.clChildItem.setVisibility(open ? View.VISIBLE : View.GONE);

        holder.tvOnText.setVisibility(open ? View.VISIBLE : View.INVISIBLE);
        holder.tvOffText.setVisibility(open ? View.VISIBLE : View.INVISIBLE);
        holder.tvStartTime.setVisibility(open ? View.INVISIBLE : View.VISIBLE);
        holder.tvEndTime.setVisibility(open ? View.INVISIBLE : View.VISIBLE);
        holder.ivUpDownSwitch.setSelected(open);
    }

    /**
     * Hour wheels are right-aligned with a ":" label and minute wheels left-aligned, so the pair
     * reads as one HH:mm value. currentItem is the wheel index: the hour itself or minute/10. The
     * typeface is loaded from assets on every call.
     */
    private void initWheelView(WheelView wv, boolean isHour, int currentItem) {
        int dividerColor = context.getResources().getColor(R.color.ac_333333);
        int textColor = context.getResources().getColor(R.color.ac_f3891e);

        if (isHour) {
            wv.setGravity(Gravity.RIGHT);
            wv.isCenterLabel(true);
            wv.setCenterLabelConfig(2, "0");
            wv.setLabel(":");
            wv.setLabelPadding(12f);
        } else {
            wv.setGravity(Gravity.LEFT);
            wv.setGravityLeftPadding(12f);
        }
        wv.setCurrentItem(currentItem);
        wv.setCenterTextBold(true);
        wv.setCenterGuide(true);
        wv.setTextSize(17f);
        wv.setItemsVisible(5);
        wv.setLineSpacingMultiplier(1.8f);
        wv.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/helvetica.ttf"));
        wv.setDividerColor(dividerColor);
        wv.setTextColorCenter(textColor);
        wv.setTextColorOut(textColor);
    }

    void updatePeriod(String minStartTime, String maxStartTime, String minEndTime, String maxEndTime,
                      List<PeriodTemp> periods, int currentPeriod) {
        // A null list leaves all state and views unchanged.
        if (periods == null) return;

        this.minStartTime = minStartTime;
        this.maxStartTime = maxStartTime;
        this.minEndTime = minEndTime;
        this.maxEndTime = maxEndTime;
        // Limits are parsed before the period is read so checkLimitValueAgain compares against the
        // new bounds.
        initLimitTimeRelated();

        // A period with an empty id keeps these zeros: it shows 00:00 to 00:00, its wheels sit at
        // index 0, and the limit check is skipped.
        int sh = 0, sm = 0, eh = 0, em = 0;
        PeriodTemp period = periods.get(currentPeriod);
        if (!TextUtils.isEmpty(period.getId())) {
            int start = period.getStartTime();
            int end = period.getEndTime();

            sh = start / 10;
            sm = (start % 10) * 10;
            eh = end / 10;
            em = (end % 10) * 10;

            // Stored so updatePeriodsForOuter can compare a new minimum against the current start.
            startCalendar.set(initYear, initMonth, initDay, sh, sm);
            endCalendar.set(initYear, initMonth, initDay, eh, em);

            // 需要再次检查
            checkLimitValueAgain(periods, currentPeriod);
        }

        // Two-digit padding: hour 8 becomes "08" and minute 0 becomes "00".
        String sh1 = sh < 10 ? "0" + sh : sh + "";
        String sm1 = sm < 10 ? "0" + sm : sm + "";
        String eh1 = eh < 10 ? "0" + eh : eh + "";
        String em1 = em < 10 ? "0" + em : em + "";

        holder.tvPmName.setText(period.getPmName());
        holder.tvStartTime.setText(sh1 + ":" + sm1);
        holder.tvEndTime.setText(eh1 + ":" + em1);

        initWheelView(holder.wvStartHour, true, sh);
        initWheelView(holder.wvStartMinute, false, sm / 10);
        initWheelView(holder.wvEndHour, true, eh);
        initWheelView(holder.wvEndMinute, false, em / 10);
    }

    void updatePeriodsForOuter(int startTime, boolean needUpdate) {
        // Holds the current start from startCalendar, which the new minimum is measured against.
        long preEndTimeMillis = startCalendar.getTimeInMillis();

        Calendar startTimeCalendar = Calendar.getInstance();
        // Example: startTime 83 gives 08:30, which becomes the new earliest start.
        int sh = startTime / 10;
        int sm = (startTime % 10) * 10;
        startTimeCalendar.set(initYear, initMonth, initDay, sh, sm);
        minStartMillis = startTimeCalendar.getTimeInMillis();
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(minStartMillis);
        minStartHourIndex = cal.get(Calendar.HOUR_OF_DAY);
        minStartMinuteIndex = cal.get(Calendar.MINUTE) / 10;
        minStartTime = startHourList.get(minStartHourIndex) + ":" + startMinuteList.get(minStartMinuteIndex);

        boolean reset = true;
        // The start moves forward to the new minimum only when that minimum is more than one
        // minute after the current start; then the start wheels move and reset becomes false.
        // Otherwise reset stays true, and whenSelectedTime forwards it to the listener as
        // askUpdateUI.
        if (minStartMillis > preEndTimeMillis + 60 * 1000) {
            reset = false;
            // cal is reassigned just below, so startCalendar does not end up sharing the end-limit
            // calendar.
            startCalendar = cal;
            holder.wvStartHour.setCurrentItem(minStartHourIndex);
            holder.wvStartMinute.setCurrentItem(minStartMinuteIndex);
        }

        // The end may not precede the new earliest start.
        minEndMillis = minStartMillis;
        cal = Calendar.getInstance();
        cal.setTimeInMillis(minEndMillis);
        minEndHourIndex = cal.get(Calendar.HOUR_OF_DAY);
        minEndMinuteIndex = cal.get(Calendar.MINUTE) / 10;
        minEndTime = endHourList.get(minEndHourIndex) + ":" + endMinuteList.get(minEndMinuteIndex);

        // With needUpdate false, as from checkLimitValueAgain, only the limits change: no text
        // update and no listener call.
        if (needUpdate) whenSelectedTime(reset);
    }

    private void initListener() {
        // The selected index is ignored because whenSelectedTime rereads all four wheels, so a
        // change on any wheel recomputes and reports both times.
        holder.wvStartHour.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                whenSelectedTime(false);
            }
        });
        holder.wvStartMinute.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                whenSelectedTime(false);
            }
        });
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
    }

    /**
     * needUpdate only passes through to the listener; the clamping and text updates happen on
     * every call.
     */
    private void whenSelectedTime(boolean needUpdate) {
        String sh = startHourList.get(holder.wvStartHour.getCurrentItem());
        String sm = startMinuteList.get(holder.wvStartMinute.getCurrentItem());
        String eh = endHourList.get(holder.wvEndHour.getCurrentItem());
        String em = endMinuteList.get(holder.wvEndMinute.getCurrentItem());

        String startTime = sh + ":" + sm;
        String endTime = eh + ":" + em;

        // The wheel strings are parsed back to numbers, which requires every list entry to be a
        // plain integer.
        startCalendar.set(initYear, initMonth, initDay, Integer.parseInt(sh), Integer.parseInt(sm));
        endCalendar.set(initYear, initMonth, initDay, Integer.parseInt(eh), Integer.parseInt(em));

        long startTimeMillis = startCalendar.getTimeInMillis();
        long endTimeMillis = endCalendar.getTimeInMillis();

        // Example: with start limits 08:00 to 20:00, a choice of 07:30 snaps the start to 08:00
        // and moves both start wheels back to the minimum's indices.
        if (startTimeMillis / 1000 < minStartMillis / 1000) {
            startTime = minStartTime;
            startTimeMillis = minStartMillis;
            startCalendar.setTimeInMillis(minStartMillis);
            holder.wvStartHour.setCurrentItem(minStartHourIndex);
            holder.wvStartMinute.setCurrentItem(minStartMinuteIndex);
        } else if (startTimeMillis / 1000 > maxStartMillis / 1000) {
            startTime = maxStartTime;
            startTimeMillis = maxStartMillis;
            startCalendar.setTimeInMillis(maxStartMillis);
            holder.wvStartHour.setCurrentItem(maxStartHourIndex);
            holder.wvStartMinute.setCurrentItem(maxStartMinuteIndex);
        }

        // The earliest end follows the clamped start, so an end before the start is lifted to it;
        // the start is never moved to fit the end.
        minEndMillis = startTimeMillis;
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(minEndMillis);
        minEndHourIndex = cal.get(Calendar.HOUR_OF_DAY);
        minEndMinuteIndex = cal.get(Calendar.MINUTE) / 10;
        minEndTime = DateFormatUtils.serviceSdf.format(cal.getTime()).substring(11, 16);//HH:mm

        // The end is clamped after the start, against the just-raised minimum and the fixed
        // maximum.
        if (endTimeMillis / 1000 < minEndMillis / 1000) {
            endTime = minEndTime;
            endCalendar.setTimeInMillis(minEndMillis);
            holder.wvEndHour.setCurrentItem(minEndHourIndex);
            holder.wvEndMinute.setCurrentItem(minEndMinuteIndex);
        } else if (endTimeMillis / 1000 > maxEndMillis / 1000) {
            endTime = maxEndTime;
            endCalendar.setTimeInMillis(maxEndMillis);
            holder.wvEndHour.setCurrentItem(maxEndHourIndex);
            holder.wvEndMinute.setCurrentItem(maxEndMinuteIndex);
        }

        holder.tvStartTime.setText(startTime);
        holder.tvEndTime.setText(endTime);

        if (selectTimeListener != null) {
            String[] starts = startTime.split(":");
            String[] ends = endTime.split(":");
            // Encodes back to hour*10 + minute/10: 08:30 becomes 8*10 + 30/10 = 83, the same form
            // PeriodTemp uses.
            int start = Integer.parseInt(starts[0]) * 10 + Integer.parseInt(starts[1]) / 10;
            int end = Integer.parseInt(ends[0]) * 10 + Integer.parseInt(ends[1]) / 10;

            selectTimeListener.onSelectBookTime(start, end, needUpdate);
        }
    }

    /**
     * Resolves every view of one period row once, so later calls reuse these references instead of
     * searching again.
     */
    private class Options1ViewHolder {
        private ConstraintLayout clParentItem, clChildItem;
        private TextView tvPmName, tvOnText, tvOffText, tvStartTime, tvEndTime;
        private WheelView wvStartHour, wvStartMinute, wvEndHour, wvEndMinute;
        private ImageView ivUpDownSwitch;

        Options1ViewHolder(View v) {
            tvPmName = v.findViewById(R.id.tv_pm_name_for_tem_book_1);
            tvOnText = v.findViewById(R.id.tv_on_text_for_tem_book_1);
            tvOffText = v.findViewById(R.id.tv_off_text_for_tem_book_1);
            tvStartTime = v.findViewById(R.id.tv_start_time_for_tem_book_1);
            tvEndTime = v.findViewById(R.id.tv_end_time_for_tem_book_1);
            ivUpDownSwitch = v.findViewById(R.id.iv_up_down_switch_for_tem_book_1);
            clParentItem = v.findViewById(R.id.cl_parent_item_for_tem_book_1);
            wvStartHour = v.findViewById(R.id.wv_start_hour_for_tem_book_1);
            wvStartMinute = v.findViewById(R.id.wv_start_minute_for_tem_book_1);
            wvEndHour = v.findViewById(R.id.wv_end_hour_for_tem_book_1);
            wvEndMinute = v.findViewById(R.id.wv_end_minute_for_tem_book_1);
            clChildItem = v.findViewById(R.id.cl_child_item_for_tem_book_1);
        }
    }

    /**
     * onClickParentItem gets true when the tap asks to open the panel; onSelectBookTime gets start
     * and end in the hour*10 + minute/10 form plus the flag passed to whenSelectedTime.
     */
    public interface SelectTimeListener {
        void onClickParentItem(boolean showOrClose);

        void onSelectBookTime(int start, int end, boolean askUpdateUI);
    }
}
