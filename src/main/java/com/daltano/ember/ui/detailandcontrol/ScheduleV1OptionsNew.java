/*
 * Drives one period's row in a schedule editor: a collapsible header that shows a start and end
 * time, and two wheel pickers whose positions are kept inside allowed start and end ranges.
 * Callers build it with the row view and then call init, which sets the limits through
 * updatePeriod and attaches wheel adapters and listeners. Later, updatePeriod and
 * updatePeriodsForOuter can shift those limits. Every time is turned into millis on one fixed date
 * and into a wheel index of hour*6 + minute/10. The limit fields this produces are shared with the
 * clamping in whenSelectedTime, which reports each result to the SelectTimeListener.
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

class ScheduleV1OptionsNew {
    /**
     * Both wheels show copies of the same step list. Every index formula here assumes entry k
     * stands for k*10 minutes after 00:00, so 08:30 is index 8*6 + 3 = 51.
     */
    private List<String> startTimeList = new ArrayList<>();
    private List<String> endTimeList = new ArrayList<>();

    /**
     * Every Calendar is put on this fixed date, so only hour and minute differ between compared
     * times. Calendar months count from zero, so 1 is February.
     */
    private final int  initYear = 2000;
    private final int   initMonth = 1;
    private final int  initDay = 1;

    /**
     * These hold the currently selected start and end. updatePeriodsForOuter reads startCalendar
     * as the previous start, and whenSelectedTime rewrites both.
     */
    private Calendar startCalendar = Calendar.getInstance();
    private Calendar endCalendar = Calendar.getInstance();

    // start / end period time
    private String minStartTime = "", maxStartTime = "", minEndTime = "", maxEndTime = "";

    /**
     * Limits as millis on the fixed date, compared after dividing by 1000 so that milliseconds are
     * ignored. Each paired index is the wheel position for the same limit.
     */
    private long minStartMillis = 0, maxStartMillis = 0, minEndMillis = 0, maxEndMillis = 0;

    private int minStartTimeIndex = 0, maxStartTimeIndex = 0, minEndTimeIndex = 0, maxEndTimeIndex = 0;

    private Options1ViewHolder holder;

    private Context context;



  /**
   * Positions in the periods list. Only P1 is tested by name; any other index is treated as having
   * an earlier period at index - 1.
   */
  static final int P1 = 0, P2 = 1, P3 = 2;


    /**
     * onSelectBookTime receives the clamped HH:mm strings after each selection. onClickParentItem
     * receives true when the header is tapped while the child area is hidden.
     */
    public interface SelectTimeListener{
        void onSelectBookTime(String startTime, String endTime, boolean moveBitMap);
        void onClickParentItem(boolean isSelected);
    }

    private SelectTimeListener selectTimeListener;

    /**
     * Only fills the step lists. The wheels get their adapters and listeners in init, so init must
     * run before they are used.
     */
    ScheduleV1OptionsNew(Context context, View contentView) {
        this.context = context;
        holder = new Options1ViewHolder(contentView);

        startTimeList.addAll(DataFactory.getStep10TimeList()) ;
        endTimeList.addAll(DataFactory.getStep10TimeList()) ;

    }

    /**
     *   初始化，设置数据
     * @param minStartTime  开始时间最小值
     * @param maxStartTime  开始时间最大值
     * @param minEndTime    结束时间最小值
     * @param maxEndTime    结束时间最大值
     * @param periods       P1 P2 P3
     * @param index         更新第几个周期的数据
     */
    public void init(final String minStartTime, String maxStartTime, String minEndTime, String maxEndTime,
                     List<Period> periods, int index, SelectTimeListener listener) {

        this.updatePeriod(minStartTime, maxStartTime, minEndTime, maxEndTime, periods, index);
        selectTimeListener = listener;

        holder.wvStartTime.setAdapter(new ArrayWheelAdapter<>(startTimeList));
        holder.wvEndTime.setAdapter(new ArrayWheelAdapter<>(endTimeList));

        holder.clParentItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping while the child area is hidden asks to expand, and expanding is left to
                // the listener; collapsing is done here through childSwitch(false).
                boolean isSelected = holder.clChildItem.getVisibility() != View.VISIBLE;
                if (selectTimeListener != null) {
                    selectTimeListener.onClickParentItem(isSelected);
                }

                if (!isSelected) {
                    childSwitch(false);
                }
            }
        });

        initListener();
    }




    /**
     * Turns the four HH:mm limit strings into millis and wheel indices; 08:35 gives index 8*6 + 3
     * = 51. A string without a colon or with non-numeric parts throws, and minutes off a
     * ten-minute step round down to the earlier index.
     */
    private void initLimitTimeRelated() {
        // min start millis and index
        Calendar minStartCalendar = Calendar.getInstance();
        String[] data = minStartTime.split(":");
        int hour = Integer.parseInt(data[0]);
        int minute = Integer.parseInt(data[1]);
        minStartCalendar.set(initYear, initMonth, initDay, hour, minute);
        minStartMillis = minStartCalendar.getTimeInMillis();

        minStartTimeIndex = hour*6 + minute / 10;

        // max start millis and index
        Calendar maxStartCalendar = Calendar.getInstance();
        data = maxStartTime.split(":");
        hour = Integer.parseInt(data[0]);
        minute = Integer.parseInt(data[1]);
        maxStartCalendar.set(initYear, initMonth, initDay, hour, minute);
        maxStartMillis = maxStartCalendar.getTimeInMillis();

        maxStartTimeIndex = hour*6 + minute / 10;

        // min end millis and index
        Calendar minEndCalendar = Calendar.getInstance();
        data = minEndTime.split(":");
        hour = Integer.parseInt(data[0]);
        minute = Integer.parseInt(data[1]);
        minEndCalendar.set(initYear, initMonth, initDay, hour, minute);
        minEndMillis = minEndCalendar.getTimeInMillis();

        minEndTimeIndex = hour*6 + minute / 10;

        // max end millis and index
        Calendar maxEndCalendar = Calendar.getInstance();
        data = maxEndTime.split(":");
        hour = Integer.parseInt(data[0]);
        minute = Integer.parseInt(data[1]);
        maxEndCalendar.set(initYear, initMonth, initDay, hour, minute);
        maxEndMillis = maxEndCalendar.getTimeInMillis();

        maxEndTimeIndex = hour*6 + minute / 10;

    }

    /**
     *   P1，P2，P3时间检查
     */
    private void checkLimitValueAgain(List<Period> periods, int index) {
        // Only the start of the period at index is tested. If it lies inside the start limits at
        // second resolution, the end or start minimums are tightened.
        Period period = periods.get(index);
        Calendar calendar = Calendar.getInstance();
        String[] data = period.getStarttime().split(":");
        calendar.set(initYear, initMonth, initDay, Integer.parseInt(data[0]), Integer.parseInt(data[1]));
        long millis = calendar.getTimeInMillis();

        // P1 P2 P3 周期中的某个start处于新时间段中, 那么对应的上一个周期end=start时间
        if (millis / 1000 >= minStartMillis / 1000 && millis / 1000 <= maxStartMillis / 1000) {
            // For P1 the minimum end becomes this start; its index is recomputed, and characters
            // 11 to 15 of the serviceSdf output are taken as its HH:mm text.
            if (index == P1) {
                minEndMillis = millis;
                Calendar tempCal = Calendar.getInstance();
                tempCal.setTimeInMillis(minEndMillis);
                minEndTimeIndex = tempCal.get(Calendar.HOUR_OF_DAY) * 6 + tempCal.get(Calendar.MINUTE) / 10;
                minEndTime = DateFormatUtils.serviceSdf.format(tempCal.getTime()).substring(11, 16);
            } else {
                // For later periods, the previous period's end becomes the minimum start and end.
                // Passing false keeps whenSelectedTime and the listener from running here.
                updatePeriodsForOuter(periods.get(index - 1).getEndtime(), false);
            }
        }
    }



    void childSwitch(boolean show)
    {
        // Hiding an already collapsed row does nothing. The switch icon's selected state records
        // whether the row is expanded.
        if(!holder.ivUpDownSwitch.isSelected() && !show)return;

        // Expanding shows the wheels and the on/off labels and hides the summary texts; collapsing
        // does the reverse, and INVISIBLE keeps the space of the hidden texts.
        holder.clChildItem.setVisibility(show ? View.VISIBLE : View.GONE);

        holder.tvOnText.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        holder.tvOffText.setVisibility(show ? View.VISIBLE : View.INVISIBLE);

        holder.tvStartTime.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
        holder.tvEndTime.setVisibility(show ? View.INVISIBLE : View.VISIBLE);

        holder.ivUpDownSwitch.setSelected(show);
    }


    /**
     * Styles a wheel and sets its position; startTime here is a list index, not a time. The
     * typeface is read from assets on each call.
     */
    private void initWheelView(WheelView wheelView, int startTime) {
        int theme_color = context.getResources().getColor(R.color.ac_333333);
        int accent_color = context.getResources().getColor(R.color.ac_f3891e);

        wheelView.setGravity(Gravity.CENTER);
        wheelView.setCurrentItem(startTime);

        wheelView.setCenterTextBold(true);
        wheelView.setCenterGuide(true);
        wheelView.setTextSize(17);
        wheelView.setItemsVisible(5);
        wheelView.setLineSpacingMultiplier(1.8f);
        wheelView.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/helvetica.ttf"));
        wheelView.setDividerColor(theme_color);
        wheelView.setTextColorCenter(accent_color);
        wheelView.setTextColorOut(accent_color);
    }


    /**
     *  此更新只是设置上下间距，数据未更新
     */
    void updatePeriod(String minStartTime, String maxStartTime, String minEndTime, String maxEndTime,
                      List<Period> periods, int index) {

        // With no periods, the old limits and the shown texts stay as they were.
        if (periods == null) return ;

        this.minStartTime = minStartTime;
        this.maxStartTime = maxStartTime;
        this.minEndTime = minEndTime;
        this.maxEndTime = maxEndTime;
        // Must follow the four assignments above, because it parses the fields, not the
        // parameters.
        initLimitTimeRelated();

        // update cur period
        String startTime = "--", endTime = "--";
        Period period = periods.get(index);

        // A negative period id leaves both summary texts at -- and both wheels at index 0.
        int startHour = 0, startMinute = 0, endHour = 0, endMinute = 0;
        if (period.getPeriodid() >= 0) {
            startTime = period.getStarttime();
            String[] data = startTime.split(":");
            endTime = period.getEndtime();
            String[] data1 = endTime.split(":");

            startHour = Integer.parseInt(data[0]);
            startMinute = Integer.parseInt(data[1]);
            endHour =  Integer.parseInt(data1[0]);
            endMinute =  Integer.parseInt(data1[1]);

            // startCalendar must be set before checkLimitValueAgain, because updatePeriodsForOuter
            // compares the new minimum against it.
            startCalendar.set(initYear, initMonth, initDay, startHour, startMinute);
            endCalendar.set(initYear, initMonth, initDay, endHour, endMinute);

            // P1 P2 P3 周期中的某个start处于新时间段中, 那么对应的上一个周期end=start时间
            checkLimitValueAgain(periods, index);
        }


        holder.tvPmName.setText(period.getPmName());
        holder.tvStartTime.setText(startTime);
        holder.tvEndTime.setText(endTime);

        // 09:20 puts the wheel at 9*6 + 2 = 56. These calls run after checkLimitValueAgain, so
        // they set the wheel positions last.
        initWheelView(holder.wvStartTime, startHour * 6 + startMinute / 10);
        initWheelView(holder.wvEndTime, endHour * 6 + endMinute / 10);

    }

    /**
     * 更新范围的数据, 检查正确性. 注意 此更新，只更新minStartTime - startCal之间的间距，不更新maxStartTime等，一直不变
     * @param updateData    更新那个时间，作为最小值，比如更新end, minEndTime就变
     * @param moveBitMap    是否移动图标
     */
    void updatePeriodsForOuter(String updateData, boolean moveBitMap) {
        // updateData must be HH:mm. It becomes both the minimum start and the minimum end, while
        // the maximums are left unchanged.
        String[] data = updateData.split(":");
        long preStartTimeMillis = startCalendar.getTimeInMillis();

        // min P3 start
        Calendar minP3StartCal = Calendar.getInstance();
        minP3StartCal.set(initYear, initMonth, initDay,
                Integer.parseInt(data[0]), Integer.parseInt(data[1]));
        long restrictStartTimeMillis = minP3StartCal.getTimeInMillis();
        minStartMillis = restrictStartTimeMillis;

        Calendar startCal = Calendar.getInstance();
        startCal.setTimeInMillis(restrictStartTimeMillis);
        minStartTimeIndex = startCal.get(Calendar.HOUR_OF_DAY) * 6 + startCal.get(Calendar.MINUTE) / 10;
        // The text comes from the wheel list entry with its spaces removed, so it matches the
        // wheel rather than updateData; 10:05 gives the 10:00 entry at index 60.
        minStartTime = startTimeList.get(minStartTimeIndex).replace(" ", "");

        // The start is pushed up only when the new minimum is more than a minute later than the
        // previous start, because set() keeps each calendar's seconds and the margin stops those
        // leftovers from counting. When the start is pushed, the flag passed on becomes false. For
        // example, a minimum of 10:00 against a start of 09:30 moves the wheel to index 60.
        boolean shouldMoveBitmap = moveBitMap;

        // 小于等于1分钟的误差导致滚轮周期偏移
        if (restrictStartTimeMillis > preStartTimeMillis + 60 * 1000) {
            // 当前开始时间 < P3需要开始的时间
            shouldMoveBitmap = false;
            startCalendar = startCal;
            holder.wvStartTime.setCurrentItem(minStartTimeIndex);
        }

        // The end limit moves to the same time, but the end wheel is only re-clamped when
        // whenSelectedTime runs.
        minEndMillis = restrictStartTimeMillis;

        Calendar reStartCal = Calendar.getInstance();
        reStartCal.setTimeInMillis(restrictStartTimeMillis);

        minEndTimeIndex = reStartCal.get(Calendar.HOUR_OF_DAY) * 6 + reStartCal.get(Calendar.MINUTE) / 10;
        minEndTime = endTimeList.get(minEndTimeIndex).replace(" ", "");
        //注意第二参，如果重置了数据，则不会移动

        //图标是否移动 查询业务的实际处理
        if (moveBitMap) {
            // Re-clamps both wheels against the new limits and reports to the listener, with false
            // if the start was pushed.
            whenSelectedTime(shouldMoveBitmap);
        }
    }

    private void initListener() {
        // Scrolling either wheel re-clamps and reports with moveBitMap false, so user scrolling
        // never asks to move the marker.
        holder.wvStartTime.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                whenSelectedTime(false);
            }
        });

        holder.wvEndTime.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                whenSelectedTime(false);
            }
        });
    }

    //注意勾选后，拨动滚轮，不移动latLng
    private void whenSelectedTime( boolean moveBitMap) {
        // Spaces in wheel entries are stripped before the HH:mm text is parsed.
        String startTime = startTimeList.get(holder.wvStartTime.getCurrentItem()).replace(" ", "");
        String endTime = endTimeList.get(holder.wvEndTime.getCurrentItem()).replace(" ", "");

        String[] data1 = startTime.split(":");
        String[] data2 = endTime.split(":");

        startCalendar.set(initYear, initMonth, initDay, Integer.parseInt(data1[0]), Integer.parseInt(data1[1]));
        endCalendar.set(initYear, initMonth, initDay, Integer.parseInt(data2[0]), Integer.parseInt(data2[1]));

        // The start is clamped first, because the minimum end is then set to the clamped start.
        // With limits of 08:00 to 12:00, a pick of 13:00 becomes 12:00 at index 72.
        long startMillis= startCalendar.getTimeInMillis();
        long endMillis = endCalendar.getTimeInMillis();

        //early
        if(startMillis / 1000 < minStartMillis / 1000) {
            startTime = minStartTime;
            startMillis = minStartMillis;

            startCalendar.setTimeInMillis(startMillis);
            holder.wvStartTime.setCurrentItem(minStartTimeIndex);
        }else if(startMillis / 1000 > maxStartMillis / 1000){
            startTime = maxStartTime;
            startMillis = maxStartMillis;
            startCalendar.setTimeInMillis(startMillis);
            holder.wvStartTime.setCurrentItem(maxStartTimeIndex);
        }

        // Overwrites any minimum end set by updatePeriodsForOuter or checkLimitValueAgain, so the
        // end can never precede the start. An end pick of 11:00 against a 12:00 start snaps to
        // 12:00.
        minEndMillis = startMillis;
        Calendar tempCal = Calendar.getInstance();
        tempCal.setTimeInMillis(minEndMillis);
        minEndTimeIndex = tempCal.get(Calendar.HOUR_OF_DAY) * 6 + tempCal.get(Calendar.MINUTE) / 10;
        minEndTime = DateFormatUtils.serviceSdf.format(tempCal.getTime()).substring(11, 16);

        if(endMillis / 1000 < minEndMillis / 1000){
            endTime = minEndTime;
            endMillis = minEndMillis;
            endCalendar.setTimeInMillis(endMillis);
            holder.wvEndTime.setCurrentItem(minEndTimeIndex);
        }else if (endMillis / 1000 > maxEndMillis / 1000) {
            endTime = maxEndTime;
            endMillis = maxEndMillis;
            endCalendar.setTimeInMillis(endMillis);
            holder.wvEndTime.setCurrentItem(maxEndTimeIndex);
        }

        // The summary texts and the listener get the clamped values, which can differ from what
        // the wheels showed before clamping.
        holder.tvStartTime.setText(startTime);
        holder.tvEndTime.setText(endTime);

        if (null != selectTimeListener) {
            selectTimeListener.onSelectBookTime(startTime, endTime, moveBitMap);
        }
    }


    /**
     * Looks up the row's views once, by id, in the content view passed to the constructor.
     */
    private class Options1ViewHolder {
        private TextView tvPmName;

        private TextView tvOnText;
        private TextView tvOffText;

        private TextView tvStartTime;
        private TextView tvEndTime;

        private ImageView ivUpDownSwitch;
        private ConstraintLayout clParentItem;

        private WheelView wvStartTime;
        private WheelView wvEndTime;

        private ConstraintLayout clChildItem;

        Options1ViewHolder(View view)
        {
            tvPmName = view.findViewById(R.id.tv_pm_name_for_tem_book_1);

            tvOnText = view.findViewById(R.id.tv_on_text_for_tem_book_1);
            tvOffText = view.findViewById(R.id.tv_off_text_for_tem_book_1);

            tvStartTime = view.findViewById(R.id.tv_start_time_for_tem_book_1);
            tvEndTime = view.findViewById(R.id.tv_end_time_for_tem_book_1);

            ivUpDownSwitch = view.findViewById(R.id.iv_up_down_switch_for_tem_book_1);
            clParentItem = view.findViewById(R.id.cl_parent_item_for_tem_book_1);

            wvStartTime = view.findViewById(R.id.wv_start_time_for_tem_book_1);
            wvEndTime = view.findViewById(R.id.wv_end_time_for_tem_book_1);

            clChildItem = view.findViewById(R.id.cl_child_item_for_tem_book_1);
        }
    }

}
