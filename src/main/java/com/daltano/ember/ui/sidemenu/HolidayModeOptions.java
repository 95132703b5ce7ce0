/*
 * Drives four WheelView columns (year, day of year, hour, minute) for picking a holiday-mode time
 * and keeps the pick from going below a minimum time. The constructor loads the column data from
 * DataFactory, and init must run next to set the minimum and selected times, style the wheels,
 * attach adapters and register listeners. Each wheel change stores its index and calls
 * whenSelectedTime, which rebuilds selectedCalendar from the indices, snaps all wheels to the
 * minimum when the result is earlier, and reports the time through SelectTimeListener.
 * refreshMinTime, updateTime and refreshTimeShow let callers move the minimum or the selection
 * from outside.
 */
package com.daltano.ember.ui.sidemenu;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;

import com.daltano.ember.R;
import com.daltano.ember.data.utils.DataFactory;
import com.daltano.ember.data.utils.DateFormatUtils;
import com.daltano.ember.data.utils.LogUtil;
import com.daltano.ember.views.pickerview.adapter.ArrayWheelAdapter;
import com.daltano.ember.views.pickerview.lib.WheelView;
import com.daltano.ember.views.pickerview.listener.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 假期模式的年、日期、时、分选择轮盘
 */
public class HolidayModeOptions {
    private Context context;
    /**
     * Year labels; each entry is parsed with Integer.parseInt and also used as the key into
     * dateMap.
     */
    private List<String> yearList = new ArrayList<>();// 项数据
    // 子项数据
    private HashMap<String, ArrayList<String>> dateMap = new HashMap<>();
    private List<String> hourList = new ArrayList<>();// 项数据
    private List<String> minuteList = new ArrayList<>();// 项数据
    private WheelView wvYear, wvDate, wvHour, wvMinute;
    /**
     * Wheel positions of the earliest allowed time; whenSelectedTime snaps every wheel back to
     * these when the pick is earlier.
     */
    private int minYearIndex, minDateIndex, minHourIndex, minMinuteIndex;
    /**
     * Current wheel positions; the hour and minute indices are used directly as hour-of-day and
     * minute, and the date index as day of year minus one.
     */
    private int selectedYearIndex, selectedDateIndex, selectedHourIndex, selectedMinuteIndex;
    /**
     * When true the minimum refreshed from the clock is now itself; otherwise it is now plus one
     * minute.
     */
    private boolean isLeave;
    /**
     * Both calendars are shared mutable state; whenSelectedTime may swap selectedCalendar for a
     * fresh instance when the "Today" entry is picked.
     */
    private Calendar minCalendar = Calendar.getInstance(), selectedCalendar = Calendar.getInstance();

    /**
     * initTime is called once from init with the starting time; onSelectTime is called on each
     * later change; both get serviceSdf-formatted text.
     */
    public interface SelectTimeListener {
        void initTime(String mSelectedTimeStartHoliday);
        void onSelectTime(String date);
    }

    private SelectTimeListener selectTimeListener;

    public HolidayModeOptions(Context context, WheelView year, WheelView date, WheelView hour, WheelView minute){
        this.context = context;
        wvYear = year;
        wvDate = date;
        wvHour = hour;
        wvMinute = minute;
        yearList = DataFactory.getHolidayYearList();
        dateMap = DataFactory.getHolidayDateList();
        hourList = DataFactory.getHourList();
        minuteList = DataFactory.getStep1MinuteList();
    }

    public void init(long minTimeInMillis, long selectedTimeInMillis, boolean isLeave, SelectTimeListener selectTimeListener) {
        this.isLeave = isLeave;
        this.selectTimeListener = selectTimeListener;
        minCalendar.setTimeInMillis(minTimeInMillis);
        selectedCalendar.setTimeInMillis(selectedTimeInMillis);
        // 年份默认为第一项(0)，日期、时、分取选中时间对应的位置
        int[] date = getDetailDate(selectedTimeInMillis);
        // Positions come from getDetailDate, e.g. 14:05 on 3 February gives date position 33 (day
        // 34 minus one), hour 14 and minute 5.
        int date_position = date[1], hour = date[2], minute = date[3];
        /*
          最小选中时间
         */
        date = getDetailDate(minTimeInMillis);
        // Both year indices are set to 0 here, so init expects both times to fall in the first
        // year of yearList; refreshMinTime and refreshTimeBySet look up the real year later.
        minYearIndex = 0;
        minDateIndex = date[1];
        minHourIndex = date[2];
        minMinuteIndex = date[3];
        /*
          当前选中时间
         */
        selectedYearIndex = 0;
        selectedDateIndex = date_position;
        selectedHourIndex = hour;
        selectedMinuteIndex = minute;
        /*
          回调初始选中时间
         */
        if (null != this.selectTimeListener) this.selectTimeListener.initTime(DateFormatUtils.serviceSdf.format(new Date(selectedTimeInMillis)));
        /*
          根据位置刷新相关显示
         */
        initWheelView(wvYear, 0);
        initWheelView(wvDate, date_position);
        initWheelView(wvHour, hour);
        initWheelView(wvMinute, minute);
        // 设置数据
        wvYear.setAdapter(new ArrayWheelAdapter<>(yearList));
        // The date wheel starts with the first year's list, matching the year index 0 above.
        wvDate.setAdapter(new ArrayWheelAdapter<>(dateMap.get(yearList.get(0))));
        wvHour.setAdapter(new ArrayWheelAdapter<>(hourList));
        wvMinute.setAdapter(new ArrayWheelAdapter<>(minuteList));
        /*
          添加监听
         */
        wvYear.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                String year = yearList.get(index);
                // 刷新日期信息
                List<String> dateStrings = dateMap.get(year);
                int count = dateStrings.size();
                // Clamps the date index before the list is swapped, e.g. index 365 against a
                // 365-entry list becomes 364.
                if (selectedDateIndex >= count) wvDate.setCurrentItem(selectedDateIndex = count - 1);// 刷新日期前，查看是否需要刷新当前天的位置
                wvDate.setAdapter(new ArrayWheelAdapter<>(dateMap.get(year)));
                // 记录和设置时间
                selectedYearIndex = index;
                whenSelectedTime();
            }
        });
        wvDate.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                selectedDateIndex = index;
                whenSelectedTime();
            }
        });
        wvHour.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                selectedHourIndex = index;
                whenSelectedTime();
            }
        });
        wvMinute.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                selectedMinuteIndex = index;
                whenSelectedTime();
            }
        });
    }

    // 当前时间已过选中时间时，把最小时间刷新为现在（非离开模式时为下一分钟）
    private void refreshMinTimeWithShow() {
        long now = System.currentTimeMillis();
        // Passing isShowing true makes refreshMinTime move only the minimum, leaving the wheels
        // and selection alone. E.g. if it is now 10:00:30 and the selection is 10:00, the minimum
        // becomes 10:01:30 outside leave mode.
        if (now > selectedCalendar.getTimeInMillis()){
            if (isLeave) refreshMinTime(now, true);
            else refreshMinTime(now + 60000L, true);
        }
    }

    /**
     * Returns {0, day of year minus one, hour, minute}; the hour and minute come from splitting
     * hmSdf output on ":", so that format must give hour first, then minute.
     */
    private int[] getDetailDate(long timeInMillis){
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMillis);
        int date_position = calendar.get(Calendar.DAY_OF_YEAR) - 1;
        String[] time = DateFormatUtils.hmSdf.format(calendar.getTime()).split(":");
        return new int[]{0, date_position, Integer.parseInt(time[0]), Integer.parseInt(time[1])};
    }

    /**
     * 选中时间与指定时间相差不足一分钟时，把选中时间刷新为指定时间的后一分钟
     * @param startHoliday 指定时间
     */
    public void updateTime(String startHoliday) {
        Calendar startCalendar = Calendar.getInstance();
        long startInMillis = DateFormatUtils.getMillisFromFormatDate(startHoliday);
        long endInMillis = selectedCalendar.getTimeInMillis();
        startCalendar.setTimeInMillis(startInMillis + 60000L);
        // Moves the selection to start plus one minute when it is less than 60000 ms after the
        // start or before it, e.g. start 09:00 and selection 09:00:30 differ by 30000 ms, so the
        // selection becomes 09:01.
        if (endInMillis - startInMillis < 60000L) {
            refreshTimeBySet(startHoliday, startCalendar);
        }
    }

    /**
     * 限制最小选中范围
     * @param timeInMillis 时间戳
     */
    public void refreshMinTime(long timeInMillis, boolean isShowing) {
        minCalendar.setTimeInMillis(timeInMillis);
        int year = minCalendar.get(Calendar.YEAR);
        // If the year is not in yearList, minYearIndex keeps its previous value.
        int count = yearList.size();
        for (int i = 0; i < count; i++){
            if (Integer.parseInt(yearList.get(i)) == year){
                minYearIndex = i;
                break;
            }
        }
        int[] date = getDetailDate(timeInMillis);
        minDateIndex = date[1];
        minHourIndex = date[2];
        minMinuteIndex = date[3];
        // Only when the call does not come from refreshMinTimeWithShow and the new minimum is
        // later than the selection are the wheels and selectedCalendar moved onto it.
        if (timeInMillis > selectedCalendar.getTimeInMillis() && !isShowing) {
            wvYear.setCurrentItem(minYearIndex);
            wvDate.setCurrentItem(minDateIndex);
            wvHour.setCurrentItem(minHourIndex);
            wvMinute.setCurrentItem(minMinuteIndex);
            selectedCalendar.setTimeInMillis(timeInMillis);
        }
    }

    /**
     * 根据状态显示时间
     * @param startTime 开始时间
     */
    public void refreshTimeShow(String startTime, boolean isClickOrScroll) {
        Calendar startCalendar = Calendar.getInstance();
        long startInMillis = DateFormatUtils.getMillisFromFormatDate(startTime);
        startCalendar.setTimeInMillis(startInMillis);
        refreshTimeBySet(startTime, startCalendar);
        // Touch scrolling on all four wheels is switched on or off together.
        wvYear.setCanScrollTouch(isClickOrScroll);
        wvDate.setCanScrollTouch(isClickOrScroll);
        wvHour.setCanScrollTouch(isClickOrScroll);
        wvMinute.setCanScrollTouch(isClickOrScroll);
    }
    /**
     * 用指定的时间刷新拨号盘中的显示
     * @param startTime 指定的时间，用于取年份
     * @param startCalendar 要显示的时间
     */
    private void refreshTimeBySet(String startTime, Calendar startCalendar) {
        // startTime must begin with a four-digit year; if that year is not in yearList the
        // previous selectedYearIndex stays.
        int year = Integer.parseInt(startTime.substring(0, 4));
        int count = yearList.size();
        for (int i = 0; i < count; i++){
            if (Integer.parseInt(yearList.get(i)) == year){
                selectedYearIndex = i;
                break;
            }
        }
        LogUtil.i("更新date列表数据！");
        // The chosen year's date list is attached before the date position is set, so that the
        // index refers to that year's entries.
        wvDate.setAdapter(new ArrayWheelAdapter<>(dateMap.get(yearList.get(selectedYearIndex))));
        int[] detailDate = getDetailDate(startCalendar.getTimeInMillis());
        selectedDateIndex = detailDate[1];
        selectedHourIndex = detailDate[2];
        selectedMinuteIndex = detailDate[3];
        wvYear.setCurrentItem(selectedYearIndex);
        wvDate.setCurrentItem(selectedDateIndex);
        wvHour.setCurrentItem(selectedHourIndex);
        wvMinute.setCurrentItem(selectedMinuteIndex);
        selectedCalendar.setTimeInMillis(startCalendar.getTimeInMillis());
        if (null != selectTimeListener) selectTimeListener.onSelectTime(DateFormatUtils.serviceSdf.format(selectedCalendar.getTime()));
    }

    /**
     * 初始化轮子位置和样式
     * @param wv 对应的方位的轮盘
     * @param position 轮盘对应的位置
     */
    private void initWheelView(WheelView wv, int position){
        int alphaGrey = context.getResources().getColor(R.color.ac_dddddd);
        int ac333 = context.getResources().getColor(R.color.ac_333333);

        // Year and date stop at their ends; cyclic scrolling is not set here for hour and minute.
        if (wv == wvYear || wv == wvDate) wv.setCyclic(false);// 不循环滚动
        else if (wv == wvHour){
            wv.setGravity(Gravity.RIGHT);
            wv.isCenterLabel(true);
            wv.setCenterLabelConfig(2, "0");
            wv.setLabel("");
            wv.setLabelPadding(17f);
        }else if (wv == wvMinute) {
            wv.setGravity(Gravity.LEFT);
            wv.setGravityLeftPadding(16f);
        }
        wv.setCurrentItem(position);
        wv.setCenterTextBold(true);
        wv.setCenterGuide(true);
        wv.setTextSize(16f);
        // Seven visible rows: the centre one plus three above and three below.
        wv.setItemsVisible(7);// 实际一共7项，中间为前后各3项
        wv.setLineSpacingMultiplier(1.8f);
        wv.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/helvetica.ttf"));
        wv.setDividerColor(alphaGrey);
        wv.setTextColorCenter(ac333);
        wv.setTextColorOut(ac333);
    }

    private void whenSelectedTime(){
        // 设置年、月、日、时、分
        int year = Integer.parseInt(yearList.get(selectedYearIndex));
        // Looks up the list by the parsed year turned back into a string; a missing key returns
        // early with no update and no callback.
        List<String> dateList = dateMap.get(year + "");
        if (null == dateList) return;
        int count = dateList.size();
        if (selectedDateIndex >= count) selectedDateIndex = count - 1;
        String ymdString = dateList.get(selectedDateIndex);
        int ymdMonthInt;
        int ymdDay;
        // The "Today" entry takes its month and day from the current date, and the new instance
        // also carries the current seconds and milliseconds.
        if ("Today".equals(ymdString)){
            selectedCalendar = Calendar.getInstance();
            ymdMonthInt = selectedCalendar.get(Calendar.MONTH);
            ymdDay = selectedCalendar.get(Calendar.DAY_OF_MONTH);
        }else{
            // Other labels hold a month abbreviation at characters 4 to 6 and the day number from
            // character 8 on.
            ymdMonthInt = getMonth(ymdString.substring(4, 7));
            ymdDay = Integer.parseInt(ymdString.substring(8));
        }
        // Calendar months are zero-based, matching getMonth; seconds and milliseconds keep
        // whatever selectedCalendar already held.
        selectedCalendar.set(year, ymdMonthInt, ymdDay, selectedHourIndex, selectedMinuteIndex);

        // 选中时间早于最小时间时，回到最小时间
        long selectedTimeInMillis = selectedCalendar.getTimeInMillis();
        long minTimeInMillis = minCalendar.getTimeInMillis();
        if (selectedTimeInMillis < minTimeInMillis){
            wvYear.setCurrentItem(minYearIndex);
            wvDate.setCurrentItem(minDateIndex);
            wvHour.setCurrentItem(minHourIndex);
            wvMinute.setCurrentItem(minMinuteIndex);
            // 值也一并修改
            selectedYearIndex = minYearIndex;
            selectedDateIndex = minDateIndex;
            selectedHourIndex = minHourIndex;
            selectedMinuteIndex = minMinuteIndex;
            selectedCalendar.setTimeInMillis(minTimeInMillis);
        }
        // After the clamp, the minimum moves up to the clock if the selection has already passed.
        refreshMinTimeWithShow();
        if (null != this.selectTimeListener) this.selectTimeListener.onSelectTime(DateFormatUtils.serviceSdf.format(selectedCalendar.getTime()));
    }

    /**
     * Returns the zero-based position in DataFactory.months, the same numbering Calendar.MONTH
     * uses; an unknown abbreviation gives 0.
     */
    private int getMonth(String month){
        int monthAbbrSize = DataFactory.months.length;
        for (int i = 0; i < monthAbbrSize; i++){
            if (month.equals(DataFactory.months[i])) return i;
        }
        return 0;
    }
}
