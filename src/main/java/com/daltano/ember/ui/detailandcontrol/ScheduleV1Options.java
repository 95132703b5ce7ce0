/*
 * Drives one schedule period row: a collapsible header showing a start and end time, and four
 * wheel pickers for start hour, start minute, end hour and end minute. Each bound arrives as an
 * "H:mm" string and is turned into both a millisecond value on one fixed reference date and a pair
 * of wheel indexes. Every wheel change goes through whenSelectedTime, which clamps start and end
 * into their ranges, snaps the wheels back and reports the result to a SelectTimeListener. init
 * must run before any other call, because it installs the adapters and listeners that the later
 * updates rely on. Fields are shared mutable state, and the order of the update methods matters.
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
import com.daltano.ember.data.entity.Period;
import com.daltano.ember.data.utils.DataFactory;
import com.daltano.ember.data.utils.DateFormatUtils;
import com.daltano.ember.views.pickerview.adapter.ArrayWheelAdapter;
import com.daltano.ember.views.pickerview.lib.WheelView;
import com.daltano.ember.views.pickerview.listener.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * One instance serves one row view; every limit and wheel index below belongs to that row and
 * changes as the wheels move.
 */
class ScheduleV1Options {

    private Context context;

    /**
     * Holds the views of the row, looked up once in the constructor.
     */
    private Options1ViewHolder holder;

    /**
     * Each wheel gets its own copy of the list from DataFactory. The code reads an hour string at
     * the hour's own index and a minute string at minute / 10, so these lists must keep that
     * order.
     */
    private List<String> startHourList = new ArrayList<>();
    private List<String> startMinuteList = new ArrayList<>();
    private List<String> endHourList = new ArrayList<>();
    private List<String> endMinuteList = new ArrayList<>();

    /**
     * All times are set on this single date, so two millis values differ only by hour and minute
     * and can be compared directly.
     */
    private final int initYear = 2000;
    private final int initMonth = 1;
    private final int initDay = 1;

    /**
     * Start and end as the wheels last showed them. whenSelectedTime overwrites both on each
     * selection.
     */
    private Calendar startCalendar = Calendar.getInstance();
    private Calendar endCalendar   = Calendar.getInstance();

    /**
     * Bounds in "H:mm" form. They are shown as-is in the labels when a selection is clamped, and
     * parsed into the millis and index fields below.
     */
    private String minStartTime = "";
    private String maxStartTime = "";
    private String minEndTime   = "";
    private String maxEndTime   = "";

    /**
     * The same bounds as millis on the fixed date. Comparisons drop the millisecond part by
     * dividing by 1000.
     */
    private long minStartMillis = 0;
    private long maxStartMillis = 0;
    private long minEndMillis   = 0;
    private long maxEndMillis   = 0;

    // min，max Indexes
    private int minStartHourIndex   = 0;
    /**
     * Wheel positions of each bound: hour index = hour, minute index = minute / 10. For example,
     * 08:40 gives hour index 8 and minute index 4.
     */
    private int minStartMinuteIndex = 0;
    private int maxStartHourIndex   = 0;
    private int maxStartMinuteIndex = 0;
    private int minEndHourIndex     = 0;
    private int minEndMinuteIndex   = 0;
    private int maxEndHourIndex     = 0;
    private int maxEndMinuteIndex   = 0;

    static final int P1 = 0;
    static final int P2 = 1;
    static final int P3 = 2;

    /**
     * Set in init. It may be null, so every call to it is guarded.
     */
    private SelectTimeListener selectTimeListener;

    /**
     * Only looks up the views and fills the lists. The wheels have no adapters until init runs.
     */
    ScheduleV1Options(Context context, View view) {
        this.context = context;
        holder = new Options1ViewHolder(view);

        startHourList.addAll(DataFactory.getHourList());
        startMinuteList.addAll(DataFactory.getStep10MinuteList());
        endHourList.addAll(DataFactory.getHourList());
        endMinuteList.addAll(DataFactory.getStep10MinuteList());
    }

    /**
     * updatePeriod runs first so that limits and wheel positions exist before the listeners are
     * attached. After that, any wheel scroll is clamped against those limits.
     */
    public void init(String minStartTime, String maxStartTime, String minEndTime, String maxEndTime, List<Period> periods, int period, SelectTimeListener selectTimeListener) {
        updatePeriod(minStartTime, maxStartTime, minEndTime, maxEndTime, periods, period);
        this.selectTimeListener = selectTimeListener;

        // Each wheel shows its own list, so a wheel's current item indexes the matching list in
        // whenSelectedTime.
        holder.wvStartHour.setAdapter(new ArrayWheelAdapter<>(startHourList));
        holder.wvStartMinute.setAdapter(new ArrayWheelAdapter<>(startMinuteList));
        holder.wvEndHour.setAdapter(new ArrayWheelAdapter<>(endHourList));
        holder.wvEndMinute.setAdapter(new ArrayWheelAdapter<>(endMinuteList));

        // Tapping the header asks to expand when the child area is hidden and to collapse
        // otherwise. Collapsing happens here, but expanding is only reported to the listener.
        holder.clParentItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isShow = holder.clChildItem.getVisibility() != View.VISIBLE;
                if (ScheduleV1Options.this.selectTimeListener != null) {
                    ScheduleV1Options.this.selectTimeListener.onClickParentItem(isShow);
                }
                if (!isShow) {
                    childSwitch(false);
                }
            }
        });

        // Listeners are attached last, after the initial positions are set.
        initListener();

    }



    /*Initialization of min, max value related */
    private void initLimitTimeRelated() {
        // Parses the four bound strings into millis and wheel indexes. A string without a ':' or
        // with non-numeric parts throws.
        String[] startParts;
        String[] endParts;

        Calendar instance1  = Calendar.getInstance();
        startParts          = minStartTime.split(":");
        int startHour       = Integer.parseInt(startParts[0]);
        int startMinute     = Integer.parseInt(startParts[1]);
        // The calendar came from getInstance, and this call sets only date, hour and minute.
        instance1.set(initYear, initMonth, initDay, startHour, startMinute);
        minStartMillis      = instance1.getTimeInMillis();
        minStartHourIndex   = startHour;
        // Minutes are mapped to steps of ten, so 08:45 gives minute index 4, the same as 08:40.
        minStartMinuteIndex = startMinute / 10;

        Calendar instance2  = Calendar.getInstance();
        startParts          = maxStartTime.split(":");
        int endHour         = Integer.parseInt(startParts[0]);
        int endMinute       = Integer.parseInt(startParts[1]);
        instance2.set(initYear, initMonth, initDay, endHour, endMinute);
        maxStartMillis      = instance2.getTimeInMillis();
        maxStartHourIndex   = endHour;
        maxStartMinuteIndex = endMinute / 10;

        Calendar instance3  = Calendar.getInstance();
        endParts            = minEndTime.split(":");
        int minEndHour      = Integer.parseInt(endParts[0]);
        int minEndMinute    = Integer.parseInt(endParts[1]);
        instance3.set(initYear, initMonth, initDay, minEndHour, minEndMinute);
        minEndMillis        = instance3.getTimeInMillis();
        minEndHourIndex     = minEndHour;
        minEndMinuteIndex   = minEndMinute / 10;

        Calendar instance4  = Calendar.getInstance();
        endParts            = maxEndTime.split(":");
        int maxEndHour      = Integer.parseInt(endParts[0]);
        int maxEndMinute    = Integer.parseInt(endParts[1]);
        instance4.set(initYear, initMonth, initDay, maxEndHour, maxEndMinute);
        maxEndMillis        = instance4.getTimeInMillis();
        maxEndHourIndex     = maxEndHour;
        maxEndMinuteIndex   = maxEndMinute / 10;

    }


    /**
     * Narrows the end or start limits using the period's saved start, but only when that start
     * lies inside the allowed start range at whole-second resolution. Otherwise the limits from
     * initLimitTimeRelated stay as they are.
     */
    private void checkLimitValueAgain(List<Period> periods, int period) {
        long startMillis;
        Period curPeriod;
        // period must be a valid index into periods, or get throws.
        curPeriod = periods.get(period);

        Calendar instance = Calendar.getInstance();
        String[] split = curPeriod.getStarttime().split(":");
        instance.set(initYear, initMonth, initDay, Integer.parseInt(split[0]), Integer.parseInt(split[1]));
        startMillis = instance.getTimeInMillis();

        boolean isValid = startMillis/1000 >= minStartMillis/1000              && startMillis/1000 <= maxStartMillis/1000;
        if (isValid) {
            // In the first period the earliest allowed end becomes this period's start. For
            // example, a start of 07:20 sets end indexes 7 and 2.
            if (period == 0) {
                minEndMillis    = startMillis;

                Calendar instance1 = Calendar.getInstance();
                instance1.setTimeInMillis(minEndMillis);
                minEndHourIndex     = instance1.get(Calendar.HOUR_OF_DAY);
                minEndMinuteIndex   = instance1.get(Calendar.MINUTE) / 10;

                // Keeps the five characters at positions 11 to 15 of the service-formatted time as
                // the new minimum end string.
                String format   = DateFormatUtils.serviceSdf.format(instance1.getTime());
                String substring = format.substring(11, 16);
                minEndTime      = substring;
            } else {
                // Later periods take the previous period's end as their earliest start. isClick is
                // false, so no selection is reported.
                Period period2     = periods.get(period - 1);
                String endTime1     = period2.getEndtime();
                updatePeriodsForOuter(endTime1, false);
            }
        }
    }

    /**
     * Shows the wheels and on/off labels and hides the summary times when expanding, and does the
     * reverse when collapsing. The switch icon's selected state tracks the expanded state.
     */
    void childSwitch(boolean isShow) {
        // Collapsing a row that is already collapsed does nothing.
        if (!holder.ivUpDownSwitch.isSelected() && !isShow) {
            return;
        }
        holder.clChildItem.setVisibility(isShow ? View.VISIBLE : View.GONE);
        holder.tvOnText.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
        holder.tvOffText.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
        holder.tvStartTime.setVisibility(isShow ? View.INVISIBLE : View.VISIBLE);
        holder.tvEndTime.setVisibility(isShow ? View.INVISIBLE : View.VISIBLE);
        holder.ivUpDownSwitch.setSelected(isShow);
    }

    /*Initialize rollable controls*/
    private void initWheelView(WheelView wheelView, boolean isMain, int curIndex) {
        // Both colors are read from resources on each call. The centre and outer text share the
        // same color.
        int dividerColor = context.getResources().getColor(R.color.ac_333333);
        int textColorCenter = context.getResources().getColor(R.color.ac_f3891e);

        // Hour wheels are right-aligned and carry the ":" label. Minute wheels are left-aligned
        // beside them.
        if (isMain) {
            wheelView.setGravity(Gravity.RIGHT);
            wheelView.isCenterLabel(true);
            wheelView.setCenterLabelConfig(2, "0");
            wheelView.setLabel(":");
            wheelView.setLabelPadding(12);
        } else {
            wheelView.setGravity(Gravity.LEFT);
            wheelView.setGravityLeftPadding(12);
        }
        // curIndex is an index into the wheel's list, not a raw minute; callers pass minute / 10.
        wheelView.setCurrentItem(curIndex);
        wheelView.setCenterTextBold(true);
        wheelView.setCenterGuide(true);
        wheelView.setTextSize(17);
        wheelView.setItemsVisible(5);
        wheelView.setLineSpacingMultiplier(1.8f);
        // The font is loaded from assets on every call, once per wheel.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/helvetica.ttf");
        wheelView.setTypeface(typeface);

        wheelView.setDividerColor(dividerColor);
        wheelView.setTextColorCenter(textColorCenter);
        wheelView.setTextColorOut(textColorCenter);
    }

    /**
     * A null periods list leaves all state untouched. Otherwise the bounds are replaced and
     * reparsed before checkLimitValueAgain reads them.
     */
    void updatePeriod(String minStart, String maxStart, String minEnd, String maxEnd, List<Period> periods, int period) {
        if (periods == null) {
            return;
        }

        minStartTime = minStart;
        maxStartTime = maxStart;
        minEndTime   = minEnd;
        maxEndTime   = maxEnd;

        // Must come before checkLimitValueAgain, which compares against minStartMillis and
        // maxStartMillis.
        initLimitTimeRelated();
        Period curPeriod = periods.get(period);

        String startTime = "--";
        String endTime   = "--";
        String[] startParts;
        String[] endParts;
        int startHour    = 0;
        int startMinute  = 0;
        int endHour      = 0;
        int endMinute    = 0;
        // A negative period id counts as unset: the labels show "--" and every wheel goes to index
        // 0.
        int configIndex  = curPeriod.getPeriodid();

        // Parses the saved times and only then tightens limits from them. For example, 06:30–08:00
        // places the wheels at 6, 3, 8 and 0.
        if (configIndex >= 0) {
            startTime  = curPeriod.getStarttime();
            endTime    = curPeriod.getEndtime();
            startParts = startTime.split(":");
            endParts   = endTime.split(":");

            startHour   = Integer.parseInt(startParts[0]);
            startMinute = Integer.parseInt(startParts[1]);
            endHour     = Integer.parseInt(endParts[0]);
            endMinute   = Integer.parseInt(endParts[1]);

            startCalendar.set(initYear, initMonth, initDay, startHour, startMinute);
            endCalendar.set(initYear, initMonth, initDay, endHour, endMinute);
            checkLimitValueAgain(periods, period);
        }

        holder.tvPmName.setText(curPeriod.getPmName());
        holder.tvStartTime.setText(startTime);
        holder.tvEndTime.setText(endTime);

        // Each wheel is restyled and placed on every update, not only on the first.
        initWheelView(holder.wvStartHour, true, startHour);
        initWheelView(holder.wvStartMinute, false, startMinute / 10);
        initWheelView(holder.wvEndHour, true, endHour);
        initWheelView(holder.wvEndMinute, false, endMinute / 10);
    }

    /**
     * Raises this row's earliest start to an outer end time, usually the previous period's end,
     * and makes the earliest end match it. With isClick true, the change is reported through
     * whenSelectedTime.
     */
    void updatePeriodsForOuter(String endTime, boolean isClick) {
        boolean b = false;

        // Read before any change, so the test below compares against the start the row showed.
        long start = startCalendar.getTimeInMillis();

        Calendar calendar2 = Calendar.getInstance();
        String[] split2 = endTime.split(":");

        calendar2.set(initYear, initMonth, initDay, Integer.parseInt(split2[0]), Integer.parseInt(split2[1]));
        // endTime is parsed like the other bounds and must be "H:mm".
        minStartMillis = calendar2.getTimeInMillis();

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(minStartMillis);
        minStartHourIndex   = calendar.get(Calendar.HOUR_OF_DAY);
        minStartMinuteIndex = calendar.get(Calendar.MINUTE) / 10;
        // Rebuilt from the wheel lists rather than copied from endTime, so it reads like the wheel
        // values.
        minStartTime        = startHourList.get(minStartHourIndex) + ":" + startMinuteList.get(minStartMinuteIndex);

        // Move the start forward only when the new minimum is more than a minute later
        if (minStartMillis > start + 60000L) {
            // For example, a current start of 08:00 and a new minimum of 09:30 move the wheels to
            // 9 and 3. With a current start of 10:00 the wheels stay and b becomes true.
            startCalendar = calendar;
            holder.wvStartHour.setCurrentItem(minStartHourIndex);
            holder.wvStartMinute.setCurrentItem(minStartMinuteIndex);
        } else {
            // b tells the listener that the start was left where it was.
            b = true;
        }

        // The end may not precede the new minimum start.
        minEndMillis        = minStartMillis;

        Calendar calendar1  = Calendar.getInstance();
        calendar1.setTimeInMillis(minEndMillis);
        minEndHourIndex     = calendar1.get(Calendar.HOUR_OF_DAY);
        minEndMinuteIndex   = calendar1.get(Calendar.MINUTE) / 10;
        minEndTime         = endHourList.get(minEndHourIndex) + ":" + endMinuteList.get(minEndMinuteIndex);

        // Reports the result, clamped against the new limits, with isJustSet set to b.
        if (isClick) {
            whenSelectedTime(b);
        }

    }


    /**
     * All four wheels share one handler, so any single scroll re-clamps both times.
     */
    private void initListener() {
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
     * Reads all four wheels, clamps the start into [minStart, maxStart], then sets the earliest
     * end to that clamped start and clamps the end into [minEnd, maxEnd]. The wheels are moved
     * back to any clamped value, and the labels and listener get the final strings.
     */
    private void whenSelectedTime(boolean isSet) {
        int startHourIndex  = holder.wvStartHour.getCurrentItem();
        int startMinuteIndex = holder.wvStartMinute.getCurrentItem();
        int endHoursIndex   = holder.wvEndHour.getCurrentItem();
        int endMinuteIndex  = holder.wvEndMinute.getCurrentItem();

        // Current items index the matching lists; the list strings are parsed back to numbers just
        // below.
        String startHour    = startHourList.get(startHourIndex);
        String startMinute  = startMinuteList.get(startMinuteIndex);
        String endHour      = endHourList.get(endHoursIndex);
        String endMinute    = endMinuteList.get(endMinuteIndex);

        String newStartTime = startHour + ":" + startMinute;
        String newEndTime   = endHour + ":" + endMinute;

        // Both calendars take the raw wheel values first; a clamp below may replace them.
        startCalendar.set(initYear, initMonth, initDay, Integer.parseInt(startHour), Integer.parseInt(startMinute));
        endCalendar.set(initYear, initMonth, initDay, Integer.parseInt(endHour), Integer.parseInt(endMinute));
        long newStartMillis = startCalendar.getTimeInMillis();
        long newEndMillis   = endCalendar.getTimeInMillis();

        // Clamp the start time into the allowed range
        if (newStartMillis/1000 < minStartMillis/1000) {
            // For example, with a range of 08:00–12:00, picking 07:10 snaps to 08:00 and picking
            // 13:20 snaps to 12:00.
            newStartTime = minStartTime;
            newStartMillis  = minStartMillis;
            startCalendar.setTimeInMillis(newStartMillis);
            holder.wvStartHour.setCurrentItem(minStartHourIndex);
            holder.wvStartMinute.setCurrentItem(minStartMinuteIndex);
        } else if (newStartMillis/1000 > maxStartMillis/1000) {
            newStartTime = maxStartTime;
            newStartMillis  = maxStartMillis;
            startCalendar.setTimeInMillis(newStartMillis);
            holder.wvStartHour.setCurrentItem(maxStartHourIndex);
            holder.wvStartMinute.setCurrentItem(maxStartMinuteIndex);
        }

        // Uses the clamped start, so after a start clamped to 12:00 an end of 11:00 is pushed up
        // to 12:00.
        minEndMillis        = newStartMillis;

        Calendar calendar1  = Calendar.getInstance();
        calendar1.setTimeInMillis(minEndMillis);
        minEndHourIndex     = calendar1.get(Calendar.HOUR_OF_DAY);
        minEndMinuteIndex   = calendar1.get(Calendar.MINUTE) / 10;
        // Same fixed-position slice of the service format as in checkLimitValueAgain.
        String format       = DateFormatUtils.serviceSdf.format(calendar1.getTime());
        String subString = format.substring(11, 16);
        minEndTime          = subString;

        // Clamp the end time into the allowed range
        if (newEndMillis/1000 < minEndMillis/1000) {
            // The end label uses the bound string, while the wheels take the bound's stored
            // indexes.
            newEndTime  = minEndTime;
            endCalendar.setTimeInMillis(minEndMillis);
            holder.wvEndHour.setCurrentItem(minEndHourIndex);
            holder.wvEndMinute.setCurrentItem(minEndMinuteIndex);
        } else if (newEndMillis/1000 > maxEndMillis/1000) {
            newEndTime  = maxEndTime;
            endCalendar.setTimeInMillis(maxEndMillis);
            holder.wvEndHour.setCurrentItem(maxEndHourIndex);
            holder.wvEndMinute.setCurrentItem(maxEndMinuteIndex);
        }

        // The labels show the final, clamped values.
        holder.tvStartTime.setText(newStartTime);
        holder.tvEndTime.setText(newEndTime);
        // isSet is false for wheel scrolls and carries updatePeriodsForOuter's flag otherwise.
        if (selectTimeListener != null) {
            selectTimeListener.onSelectBookTime(newStartTime, newEndTime, isSet);
        }
    }


    /**
     * Every view is looked up once by id from the row's root view.
     */
    private class Options1ViewHolder {

        private TextView tvPmName;
        private TextView tvOnText;
        private TextView tvOffText;
        private TextView tvStartTime;
        private TextView tvEndTime;
        private ImageView ivUpDownSwitch;
        private ConstraintLayout clParentItem;

        private WheelView wvStartHour;
        private WheelView wvStartMinute;
        private WheelView wvEndHour;
        private WheelView wvEndMinute;

        private ConstraintLayout clChildItem;


        /**
         * Any id missing from rootView leaves its field null, and the first use of that field then
         * fails.
         */
        Options1ViewHolder(View rootView) {
            tvPmName          = rootView.findViewById(R.id.tv_pm_name_for_tem_book_1);
            tvOnText          = rootView.findViewById(R.id.tv_on_text_for_tem_book_1);
            tvOffText         = rootView.findViewById(R.id.tv_off_text_for_tem_book_1);
            tvStartTime       = rootView.findViewById(R.id.tv_start_time_for_tem_book_1);
            tvEndTime         = rootView.findViewById(R.id.tv_end_time_for_tem_book_1);

            ivUpDownSwitch    = rootView.findViewById(R.id.iv_up_down_switch_for_tem_book_1);
            clParentItem      = rootView.findViewById(R.id.cl_parent_item_for_tem_book_1);

            wvStartHour       = rootView.findViewById(R.id.wv_start_hour_for_tem_book_1);
            wvStartMinute     = rootView.findViewById(R.id.wv_start_minute_for_tem_book_1);
            wvEndHour         = rootView.findViewById(R.id.wv_end_hour_for_tem_book_1);
            wvEndMinute       = rootView.findViewById(R.id.wv_end_minute_for_tem_book_1);

            clChildItem       = rootView.findViewById(R.id.cl_child_item_for_tem_book_1);

        }
    }

    /**
     * Callbacks for the row's owner: one when the header is tapped, one whenever the times are
     * recomputed.
     */
    public interface SelectTimeListener {
        public void onClickParentItem(boolean isShow);
        /**
         * startTime and endTime are the clamped "H:mm" strings shown in the labels.
         */
        public void onSelectBookTime(String startTime, String endTime, boolean isJustSet);
    }




}
