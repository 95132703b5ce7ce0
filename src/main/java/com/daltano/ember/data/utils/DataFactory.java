/*
 * Static helpers that build the app's schedule placeholders, picker option lists, arrays of
 * today's period times and the time axes for the temperature and usage charts. Several methods
 * index a seven-entry week list with the Monday-first index from getTodayWeekIndex or
 * getWeekIndexByWeekName. Text labels come from the shared Sunday-first weeks and months arrays.
 * The chart helpers make evenly spaced time points: four-hour steps for temperature, daily steps
 * for usage. The two comparison methods use those generators to fill the current month out to its
 * last day. They then slice the series into current, previous-period and same-period-last-year
 * lists.
 */
package com.daltano.ember.data.utils;

import android.content.Context;

import com.daltano.ember.data.R;
import com.daltano.ember.data.entity.CopyScheduleSwitch;
import com.daltano.ember.data.entity.Period;
import com.daltano.ember.data.entity.PeriodTemp;
import com.daltano.ember.data.entity.TempPoint;
import com.daltano.ember.data.entity.UsedTimePoint;
import com.daltano.ember.data.entity.WeekPeriodTemp;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class DataFactory {
    public static String beDeletedRemind = "";
    public static int errorCode = -1;
    /**
     * Sunday-first, so index 0 is "Sun"; this matches Calendar.DAY_OF_WEEK minus 1 as used in
     * getMonthDateList, not the Monday-first week index used by the schedule methods. The array is
     * public and mutable, and every label built here reads it.
     */
    public static String[] weeks = {"Sun", "Mon", "Tue", "Wed", "Thu", "Fri",
            "Sat"};
    public static String[] months = {"Jan", "Feb", "Mar", "Apr", "May",
            "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};

    /**
     * Returns seven switches ordered Monday to Sunday, the same order as the Monday-first week
     * index; only the week name is set, so every other field keeps the CopyScheduleSwitch
     * defaults.
     */
    public static List<CopyScheduleSwitch> getCopyScheduleSwitchList() {
        List<CopyScheduleSwitch> list = new ArrayList<>();
        CopyScheduleSwitch mon = new CopyScheduleSwitch();
        mon.setWeekName(weeks[1]);
        list.add(mon);
        CopyScheduleSwitch tue = new CopyScheduleSwitch();
        tue.setWeekName(weeks[2]);
        list.add(tue);
        CopyScheduleSwitch wed = new CopyScheduleSwitch();
        wed.setWeekName(weeks[3]);
        list.add(wed);
        CopyScheduleSwitch thu = new CopyScheduleSwitch();
        thu.setWeekName(weeks[4]);
        list.add(thu);
        CopyScheduleSwitch fri = new CopyScheduleSwitch();
        fri.setWeekName(weeks[5]);
        list.add(fri);
        CopyScheduleSwitch sat = new CopyScheduleSwitch();
        sat.setWeekName(weeks[6]);
        list.add(sat);
        CopyScheduleSwitch sun = new CopyScheduleSwitch();
        sun.setWeekName(weeks[0]);
        list.add(sun);
        return list;
    }


    /**
     * Expects a seven-entry list indexed Monday=0…Sunday=6; a shorter non-empty list throws
     * IndexOutOfBoundsException from get. Slot 0 holds the current time, slots 1–6 hold today's
     * P1–P6 getTime values and slot 7 holds tomorrow's P1. Returns null for a null or empty list
     * or a null day model.
     */
    public static int[] getTodayV2PmTimeArr(List<WeekPeriodTemp> listBean) {
        if (listBean == null || listBean.isEmpty()) return null;

        // V2-events[0..7]
        int[] events = new int[8];

        int todayWeekIndex = getTodayWeekIndex();
        // Sunday (6) wraps to Monday (0) so the week is treated as a cycle.
        int tomorrowWeekIndex = todayWeekIndex + 1;
        if (tomorrowWeekIndex >= 7) {
            tomorrowWeekIndex = 0;
        }

        // 取到今天数据模型
        WeekPeriodTemp todayPeriodData = listBean.get(todayWeekIndex);
        if (todayPeriodData == null) {
            return null;
        }
        // 取到明日数据模型
        WeekPeriodTemp tomorrowPeriodData = listBean.get(tomorrowWeekIndex);
        if (tomorrowPeriodData == null) return null;

        // 取到当前时间
        Date curDate = new Date();
        String nowTime = DateFormatUtils.hmSdf.format(curDate);
        String[] curTimeArr = nowTime.split(":");
        // Relies on hmSdf putting hour and minute on either side of a colon; minutes are cut to
        // tens, so 14:37 encodes as 14*10 + 3 = 143 and 09:05 as 90.
        events[0] = Integer.parseInt(curTimeArr[0]) * 10 + Integer.parseInt(curTimeArr[1]) / 10;
        //取到今日P1-6时间值
        events[1] = todayPeriodData.getP1().getTime();
        events[2] = todayPeriodData.getP2().getTime();
        events[3] = todayPeriodData.getP3().getTime();
        events[4] = todayPeriodData.getP4().getTime();
        events[5] = todayPeriodData.getP5().getTime();
        events[6] = todayPeriodData.getP6().getTime();
        //取到明日P1时间值
        events[7] = tomorrowPeriodData.getP1().getTime();

        return events;
    }


    /**
     * Returns [yesterday, today] taken from a seven-entry Monday-first list, or an empty list for
     * null or empty input; entries are not null-checked, so the result may contain null.
     */
    public static List<WeekPeriodTemp> getTodayPmData(List<WeekPeriodTemp> listBean) {
        List<WeekPeriodTemp> list = new ArrayList<>();
        if (listBean == null || listBean.isEmpty()) return list;
        int todayWeekIndex = getTodayWeekIndex();
        int yesterdayWeekIndex = todayWeekIndex - 1;
        // Monday (0) wraps back to Sunday (6).
        if (yesterdayWeekIndex <= -1) {
            yesterdayWeekIndex = 6;
        }
        // 取到今天数据模型
        WeekPeriodTemp todayPeriodData = listBean.get(todayWeekIndex);
        // 取到昨天数据模型
        WeekPeriodTemp yesterdayPeriodData = listBean.get(yesterdayWeekIndex);
        list.add(yesterdayPeriodData);
        list.add(todayPeriodData);
        return list;
    }


    /**
     * Thirteen slots: 0 is the current time encoded as in the V2 method, 1–6 are today's P1–P3
     * start/end pairs and 7–12 are tomorrow's. No null check on the day models, so a null entry
     * throws NullPointerException.
     */
    public static int[] getTodayV3PmTimeArr(List<WeekPeriodTemp> listBean) {
        if (listBean == null || listBean.isEmpty()) return null;
        // V3-events[13]
        int[] events = new int[13];
        int todayWeekIndex = getTodayWeekIndex();
        int tomorrowWeekIndex = todayWeekIndex + 1;
        if (tomorrowWeekIndex >= 7) {
            tomorrowWeekIndex = 0;
        }
//        取到今天数据模型
        WeekPeriodTemp todayPeriodData = listBean.get(todayWeekIndex);
//        取到第二天数据--
        WeekPeriodTemp mPeriodData2 = listBean.get(tomorrowWeekIndex);
        // 取到当前时间
        Date curDate = new Date();
        String nowTime = DateFormatUtils.hmSdf.format(curDate);
        String[] curTimeArr = nowTime.split(":");
        // Same encoding as above: hour*10 + minute/10, for example 23:59 becomes 235.
        events[0] = Integer.parseInt(curTimeArr[0]) * 10 + Integer.parseInt(curTimeArr[1]) / 10;

        //今日P1/P2/P3起始时间值
        events[1] = todayPeriodData.getP1().getStartTime();
        events[2] = todayPeriodData.getP1().getEndTime();
        events[3] = todayPeriodData.getP2().getStartTime();
        events[4] = todayPeriodData.getP2().getEndTime();
        events[5] = todayPeriodData.getP3().getStartTime();
        events[6] = todayPeriodData.getP3().getEndTime();

        //明日P1/P2/P3起始时间值
        events[7] = mPeriodData2.getP1().getStartTime();
        events[8] = mPeriodData2.getP1().getEndTime();
        events[9] = mPeriodData2.getP2().getStartTime();
        events[10] = mPeriodData2.getP2().getEndTime();
        events[11] = mPeriodData2.getP3().getStartTime();
        events[12] = mPeriodData2.getP3().getEndTime();

        return events;
    }

    /**
     * Builds boost end-time labels and advances the caller's Date in place. Each label formats
     * curDate before that step's advance. With isLeqFive and a start of 10:00 the labels pair
     * 0.5→10:00, 1→10:30, 2→11:30 and 3→12:30, and curDate ends at 12:30. Without it the labels
     * are 1→10:00, 2→11:00 and 3→12:00.
     */
    public static List<String> getBoostUntilTimeList(Context context, Date curDate, boolean isLeqFive) {
        List<String> list = new ArrayList<>();
        if (isLeqFive) {
            list.add(context.getResources().getString(R.string.bm_text_for_delay_time_f, 0.5f, DateFormatUtils.hmSdf.format(curDate)));
            // Adds 30 minutes in milliseconds; the int product 1,800,000 is widened when it is
            // added to the long.
            curDate.setTime(curDate.getTime() + 30 * 60 * 1000);
        }
        list.add(context.getResources().getString(R.string.bm_text_for_delay_time, 1, DateFormatUtils.hmSdf.format(curDate)));
        curDate.setTime(curDate.getTime() + 60 * 60 * 1000);
        list.add(context.getResources().getString(R.string.bm_text_for_delay_time, 2, DateFormatUtils.hmSdf.format(curDate)));
        curDate.setTime(curDate.getTime() + 60 * 60 * 1000);
        list.add(context.getResources().getString(R.string.bm_text_for_delay_time, 3, DateFormatUtils.hmSdf.format(curDate)));
        return list;
    }

    /**
     * 获取BoostModeTemp列表
     */
    public static List<String> getBoostModeTem() {
        List list = new ArrayList<String>();
        // 61 values for i = 5…65, mapped to 5.0…35.0 in 0.5 steps; for example i = 6 gives 5.5.
        // The list is declared raw, so the String element type is not checked here.
        for (int i = 5; i <= 65; i++) {
            float temFloat = 5 + ((i - 5) * (0.5f));
            if (temFloat < 10) {
                // A "0" is prepended below 10, so float concatenation gives "05.0˚" and "09.5˚",
                // while 10 and above give "10.0˚".
                list.add("0" + temFloat + "˚");
            } else {
                list.add(temFloat + "˚");
            }
        }
        return list;
    }

    /**
     * 获取小时列表
     */
    public static ArrayList<String> getHourList() {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            // Zero-pads to two digits: "00" through "23".
            list.add((i < 10) ? "0" + i : i + "");
        }
        return list;
    }

    /**
     * 获取以10分钟为单位的分钟
     */
    public static ArrayList<String> getStep10MinuteList() {
        ArrayList<String> list = new ArrayList<>();
        // Six entries: "00", "10", "20", "30", "40" and "50".
        for (int i = 0; i < 6; i++) {
            int temp = i * 10;
            list.add((temp < 10) ? "0" + temp : temp + "");
        }
        return list;
    }

    /**
     * 获取以1分钟为单位分钟
     */
    public static ArrayList<String> getStep1MinuteList() {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            list.add((i < 10) ? "0" + i : i + "");
        }
        return list;
    }

    /**
     * 获取以10分钟为单位的时间列表
     */
    public static ArrayList<String> getStep10TimeList() {
        ArrayList<String> list = new ArrayList<>();

        // 24 × 6 = 144 entries from "00 : 00" to "23 : 50"; note the spaces around the colon,
        // unlike the other lists.
        for (int i = 0; i < 24; i++) {

            String hour = (i < 10) ? "0" + i : i + "";
            for (int j = 0; j < 6; j++) {
                int temp = j * 10;

                String minute = (temp < 10) ? "0" + temp : temp + "";
                list.add(hour + " : " + minute);

            }
        }
        return list;
    }

    public static ArrayList<String> getHolidayYearList() {
        ArrayList list = new ArrayList();
        // Field 1 is Calendar.YEAR, so the list holds the current year and the next, as strings.
        int now = Calendar.getInstance().get(1);
        for (int i = now; i < (now + 2); i++) {
            list.add("" + i);
        }
        return list;
    }

    /**
     * map中key是年份，value是该年每一天的日期文本
     */
    public static HashMap<String, ArrayList<String>> getHolidayDateList() {
        // Builds one map entry for each year from getHolidayYearList, giving 365 or 366 day labels
        // in calendar order; today's label is "Today".
        HashMap<String, ArrayList<String>> map = new HashMap<>();
        /**
         * 返回年份列表
         */
        List<String> yearList = getHolidayYearList();
        Calendar curDate = Calendar.getInstance();
        // Today's year, month and day must be read before the loop, because getMonthDateList calls
        // set on this same Calendar and moves it through every day.
        int nowYear = curDate.get(1);
        int nowMonth = curDate.get(Calendar.MONTH);
        int nowDay = curDate.get(Calendar.DAY_OF_MONTH); // 返回日
        for (String mYear : yearList) {
            /**
             * 当前年份
             */
            int year = Integer.parseInt(mYear);

            /**
             * 是否为闰年
             */
            boolean isLeapYear = year % 400 == 0 || (year % 100 != 0 && year % 4 == 0);

            /**
             * 返回上面选中的年份的每一个月
             */
            ArrayList<String> monthdaylist = new ArrayList<>();
            // Month indices 0–11 follow Calendar.MONTH, where 0 is January.
            for (int i = 0; i < 12; i++) {
                ArrayList<String> templist = getMonthDateList(curDate, year, isLeapYear, i, nowYear, nowMonth, nowDay);
                monthdaylist.addAll(templist);
            }
            map.put(mYear, monthdaylist);

        }
        return map;
    }

    /**
     * Produces one label per day of a 0-based month, such as "Sun Jan 7", or "Today" for the
     * current date. It mutates the shared Calendar passed in.
     */
    private static ArrayList<String> getMonthDateList(Calendar curDate, int year, boolean isLeapYear, int month, int nowYear, int nowMonth, int nowDay) {

        ArrayList<String> monthdaylist = new ArrayList<>();
        // 获取当月天数
        int TotalDay = 31;
        // Month is 0-based here (1 = February), unlike getTotalDayNumOfMonth, which is 1-based.
        switch (month) {
            case 0:
                TotalDay = 31;
                break;
            case 1:
                TotalDay = isLeapYear ? 29 : 28;
                break;

            case 2:
                TotalDay = 31;
                break;
            case 3:
                TotalDay = 30;
                break;
            case 4:
                TotalDay = 31;
                break;
            case 5:
                TotalDay = 30;
                break;
            case 6:
                TotalDay = 31;
                break;
            case 7:
                TotalDay = 31;
                break;
            case 8:
                TotalDay = 30;
                break;
            case 9:
                TotalDay = 31;
                break;
            case 10:
                TotalDay = 30;
                break;
            case 11:
                TotalDay = 31;
                break;
        }

        for (int k = 1; k <= TotalDay; k++) {
            // All three parts must match, so the same day in the other year still gets a weekday
            // label.
            if (year == nowYear && month == nowMonth && k == nowDay) {
                // 当前时间
                String nowtime = "Today";
                monthdaylist.add(nowtime);
            } else {
                /**
                 * 获取该日期是星期几
                 */
                String monthdatetime = months[month];
                // set changes only the date fields and leaves time of day as it was. DAY_OF_WEEK
                // runs from 1 (Sunday) to 7, so minus 1 indexes the Sunday-first weeks array.
                curDate.set(year, month, k);
                int week = curDate.get(Calendar.DAY_OF_WEEK) - 1;

                monthdaylist.add(weeks[week] + " " + monthdatetime + " " + k);
            }
        }

        return monthdaylist;
    }

    /**
     * 获取一周P1-P3的初始化数据
     */
    public static List<Period> getInitV1PeriodData() {
        // Three placeholder periods, P1–P3, with "--" as start and end text.
        List<Period> pmDatas = new ArrayList<>();
        Period mPeriodData = new Period();
        mPeriodData.setPmName("P1");
        mPeriodData.setStarttime("--");
        mPeriodData.setEndtime("--");
        pmDatas.add(mPeriodData);
        Period mPeriodData2 = new Period();
        mPeriodData2.setPmName("P2");
        mPeriodData2.setStarttime("--");
        mPeriodData2.setEndtime("--");
        pmDatas.add(mPeriodData2);
        Period mPeriodData3 = new Period();
        mPeriodData3.setPmName("P3");
        mPeriodData3.setStarttime("--");
        mPeriodData3.setEndtime("--");
        pmDatas.add(mPeriodData3);
        return pmDatas;
    }

    /**
     * 获取一周P1-P6的初始化数据
     */
    public static ArrayList<PeriodTemp> getInitV2PeriodData() {
        // Six entries, P1–P6, with every numeric field set to -1.
        ArrayList<PeriodTemp> datas = new ArrayList<>();

        PeriodTemp mPeroid1 = new PeriodTemp();
        mPeroid1.setPmName("P1");
        mPeroid1.setTime(-1);
        mPeroid1.setTemperature(-1);
        mPeroid1.setStartTime(-1);
        mPeroid1.setEndTime(-1);
        datas.add(mPeroid1);

        PeriodTemp mPeroid2 = new PeriodTemp();
        mPeroid2.setPmName("P2");
        mPeroid2.setTime(-1);
        mPeroid2.setTemperature(-1);
        mPeroid2.setStartTime(-1);
        mPeroid2.setEndTime(-1);
        datas.add(mPeroid2);

        PeriodTemp mPeroid3 = new PeriodTemp();
        mPeroid3.setPmName("P3");
        mPeroid3.setTime(-1);
        mPeroid3.setTemperature(-1);
        mPeroid3.setStartTime(-1);
        mPeroid3.setEndTime(-1);
        datas.add(mPeroid3);

        PeriodTemp mPeroid4 = new PeriodTemp();
        mPeroid4.setPmName("P4");
        mPeroid4.setTime(-1);
        mPeroid4.setTemperature(-1);
        mPeroid4.setStartTime(-1);
        mPeroid4.setEndTime(-1);
        datas.add(mPeroid4);

        PeriodTemp mPeroid5 = new PeriodTemp();
        mPeroid5.setPmName("P5");
        mPeroid5.setTime(-1);
        mPeroid5.setTemperature(-1);
        mPeroid5.setStartTime(-1);
        mPeroid5.setEndTime(-1);
        datas.add(mPeroid5);

        PeriodTemp mPeroid6 = new PeriodTemp();
        mPeroid6.setPmName("P6");
        mPeroid6.setTime(-1);
        mPeroid6.setTemperature(-1);
        mPeroid6.setStartTime(-1);
        mPeroid6.setEndTime(-1);
        datas.add(mPeroid6);

        return datas;
    }

    /**
     * 获取一周P1-P3的初始化数据
     */
    public static ArrayList<PeriodTemp> getInitV3PeriodData() {
        // Same placeholders as the six-entry version, but only P1–P3.
        ArrayList<PeriodTemp> datas = new ArrayList<>();
        PeriodTemp mPeroid1 = new PeriodTemp();
        mPeroid1.setPmName("P1");
        mPeroid1.setTime(-1);
        mPeroid1.setTemperature(-1);
        mPeroid1.setStartTime(-1);
        mPeroid1.setEndTime(-1);
        datas.add(mPeroid1);

        PeriodTemp mPeroid2 = new PeriodTemp();
        mPeroid2.setPmName("P2");
        mPeroid2.setTime(-1);
        mPeroid2.setTemperature(-1);
        mPeroid2.setStartTime(-1);
        mPeroid2.setEndTime(-1);
        datas.add(mPeroid2);

        PeriodTemp mPeroid3 = new PeriodTemp();
        mPeroid3.setPmName("P3");
        mPeroid3.setTime(-1);
        mPeroid3.setTemperature(-1);
        mPeroid3.setStartTime(-1);
        mPeroid3.setEndTime(-1);
        datas.add(mPeroid3);
        return datas;
    }


    /**
     * Converts Calendar's Sunday=1…Saturday=7 into a Monday-first index 0–6 with Sunday as 6. This
     * is the index every week-list lookup in this class uses.
     */
    public static int getTodayWeekIndex() {
        // 用来表示一周中的对应数据模型的index
        int todayWeekIndex;
        // 获取当前周数
        int WEEK_OF_DAY = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        switch (WEEK_OF_DAY) {
            case Calendar.SUNDAY:
                todayWeekIndex = 6;
                break;
            case Calendar.MONDAY:
                todayWeekIndex = 0;
                break;
            case Calendar.TUESDAY:
                todayWeekIndex = 1;
                break;
            case Calendar.WEDNESDAY:
                todayWeekIndex = 2;
                break;
            case Calendar.THURSDAY:
                todayWeekIndex = 3;
                break;
            case Calendar.FRIDAY:
                todayWeekIndex = 4;
                break;
            case Calendar.SATURDAY:
                todayWeekIndex = 5;
                break;
            // Not reached for standard DAY_OF_WEEK values; if it were, it would give Monday's
            // index.
            default:
                todayWeekIndex = 0;
                break;
        }
        return todayWeekIndex;
    }

    /**
     * Maps the short names in weeks to the same Monday-first index as getTodayWeekIndex, so "Sun"
     * gives 6 and "Mon" gives 0.
     */
    public static int getWeekIndexByWeekName(String weekName) {
        int weekIndex;
        if (weeks[0].equals(weekName)) {
            weekIndex = 6;
        } else if (weeks[1].equals(weekName)) {
            weekIndex = 0;
        } else if (weeks[2].equals(weekName)) {
            weekIndex = 1;
        } else if (weeks[3].equals(weekName)) {
            weekIndex = 2;
        } else if (weeks[4].equals(weekName)) {
            weekIndex = 3;
        } else if (weeks[5].equals(weekName)) {
            weekIndex = 4;
        } else if (weeks[6].equals(weekName)) {
            weekIndex = 5;
        } else {
            weekIndex = 0;
        }
        return weekIndex;
    }

    /**
     * ----------在WorkMode模块：生成Temperature图表基础数据源（Time Temp）
     *
     * @param startTime 正常曲线的开始时间
     * @param endTime   正常曲线的截至时间
     */
    public static List<TempPoint> getTempPointChartData(String startTime, String endTime) {
        List<TempPoint> list = new ArrayList<>();
        // Divided by 1000 here and multiplied by 1000 again when a Date is built, so the loop
        // works in seconds.
        long tempStartTime = DateFormatUtils.getTempLimitTime(startTime) / 1000;
        long tempEndTime = DateFormatUtils.getTempLimitTime(endTime) / 1000;
        // 时间间隔秒数
        long flagDiffTime = 4 * 60 * 60;
        // 图表X轴共有横坐标的数量
        long xValueCount = (tempEndTime - tempStartTime) / flagDiffTime;
        for (long i = 0; i <= xValueCount; i++) {
            TempPoint mTempPointModel = new TempPoint();
            // 该点距第一单元的偏移量
            long offset = i * flagDiffTime;
            String dateTime = DateFormatUtils.boostSdf.format(new Date((tempStartTime + offset) * 1000));
            // Relies on boostSdf placing the hour at characters 11–12 and the minute at 14–15; the
            // comparison methods read year, month and day from positions 0–10 of the same text.
            int hour = Integer.parseInt(dateTime.substring(11, 13));
            int minute = Integer.parseInt(dateTime.substring(14, 16));
            // 是否是4的倍数
            int ifDiv4 = hour % 4;
            // 整除直接存时间点值
            if (ifDiv4 != 0 || minute != 0) {
                // Always a multiple of 4 or negative, for example 10 - 2 - 4 = 4.
                int hourStart = hour - hour % 4 - 4;
                if (hourStart < 0 || hourStart == 1) {
                    hourStart = 0;
                }
                int now = hour * 10 + minute / 10;
                int start = hourStart * 10;
                if ((now - start) > 40) {
                    int num = now - start;
                    // Compound assignment narrows the double back to long. For 05:30, now = 53 and
                    // start = 0, so 1.3 h (4680 s) is subtracted, giving 04:12.
                    tempStartTime -= (num - 40) / 10.0 * 60 * 60;
                } else if ((now - start) < 40) {
                    tempStartTime += (40 - (now - start)) / 10.0 * 60 * 60;
                }
                dateTime = DateFormatUtils.boostSdf.format(new Date((offset + tempStartTime) * 1000));
                hour = Integer.parseInt(dateTime.substring(11, 13));
                minute = Integer.parseInt(dateTime.substring(14, 16));
                // The tens-of-minutes encoding drops minute % 10, so a residue such as the 12 in
                // 04:12 is removed here and the point lands on the hour.
                if (minute != 0) {
                    // The result is re-formatted from the shifted start, and the shift carries
                    // into every later point.
                    if (hour < 4) {
                        // 凌晨时段--进到下一个整点
                        tempStartTime += (60 - minute) * 60;
                    } else if (hour >= 4) {
                        // 其余时段--退回到当前整点
                        tempStartTime -= minute * 60;
                    }
                    dateTime = DateFormatUtils.boostSdf.format(new Date((offset + tempStartTime) * 1000));
                }
            }
            mTempPointModel.setTime(dateTime);
            list.add(mTempPointModel);
        }
        return list;
    }


    /**
     * (比较)-曲线数据
     *
     * @param pointModels 根据需求得到的总的数据量
     * @param chartFlag   显示曲线标志：0 一天，1 一周，2 一个月
     */
    public static List<List<TempPoint>> getMlTempPointData(List<TempPoint> pointModels, int chartFlag) {
        // Expects points in ascending time order on the four-hour grid. Returns [current, previous
        // period, same period last year] for chartFlag 0 (day), 1 (week) or 2 (month); any other
        // flag returns an empty list.
        List<List<TempPoint>> list = new ArrayList<>();
        int datSize = pointModels.size();
        int totalSize = datSize - 1;


        // Index meanings: D0 and D1 are the starts of the latest and the previous day; D2 and D3
        // are the starts of the last and the previous seven-day windows; D4 is the current month's
        // start. Each stays 0 when its marker is not found.
        int startIndexD0 = 0;
        int startIndexD1 = 0;
        int startIndexD2 = 0;
        int startIndexD3 = 0;
        int startIndexD4 = 0;
        int countMidnight = 0;
        int countFirstMonth = 0;
        int syncTimePointIndexM1 = 0;
        // --1.装载不同曲线不同点的起始索引值
        for (int i = totalSize; i >= 0; i--) {
            String time = pointModels.get(i).getTime();
            String timeHHSS00 = time.substring(11, 16);
            // Counting from the newest point, midnight 1 is D0, midnight 2 is D1, midnight 7 is D2
            // and midnight 14 is D3. A "01 00:00" point also counts as a midnight here.
            if ("00:00".equals(timeHHSS00) && countMidnight <= 14) {
                countMidnight++;
                if (countMidnight == 1) {
                    startIndexD0 = i;
                } else if (countMidnight == 2) {
                    startIndexD1 = i;
                } else if (countMidnight == 7) {
                    startIndexD2 = i;
                } else if (countMidnight == 14) {
                    startIndexD3 = i;
                }
            }
            String timeF = time.substring(8, 16);
            // The first month-start found going backward is the current month (D4); the second is
            // the previous month, and the scan stops there.
            if ("01 00:00".equals(timeF)) {
                countFirstMonth++;
                if (countFirstMonth == 1) {
                    startIndexD4 = i;
                } else if (countFirstMonth == 2) {
                    syncTimePointIndexM1 = i;
                    break;
                }
            }
        }

        // --2.通过天/周/月的起始时间点，找到去年同期的起始时间点
        String startD0Time = pointModels.get(startIndexD0).getTime();
        String startD2Time = pointModels.get(startIndexD2).getTime();
        String startD4Time = pointModels.get(startIndexD4).getTime();

        // Builds the same timestamp one year earlier by decrementing the four-digit year and
        // keeping "-MM-dd HH:mm". If no point matches, the index stays 0.
        String lastThreeM0 = (Integer.parseInt(startD0Time.substring(0, 4)) - 1) + startD0Time.substring(4, 16);
        String lastThreeM2 = (Integer.parseInt(startD2Time.substring(0, 4)) - 1) + startD2Time.substring(4, 16);
        String lastThreeM4 = (Integer.parseInt(startD4Time.substring(0, 4)) - 1) + startD4Time.substring(4, 16);

        // 去年同一周期的起始索引值
        int startIndexD0SameTime = 0;
        int startIndexD2SameTime = 0;
        int startIndexD4SameTime = 0;
        // Each iteration checks the month and week timestamps before the day one, and neither can
        // be later in time than the day start. Stopping at the day match therefore does not skip
        // them.
        for (int i = 0; i < datSize; i++) {
            String time = pointModels.get(i).getTime();
            if (time.equals(lastThreeM4)) {
                startIndexD4SameTime = i;
                LogUtil.i("温度曲线(比较)-去年1个月曲线的开始下标值：" + i);
            }
            if (time.equals(lastThreeM2)) {
                startIndexD2SameTime = i;
                LogUtil.i("温度曲线(比较)-去年1个星期曲线的开始下标值：" + i);
            }
            if (time.equals(lastThreeM0)) {
                startIndexD0SameTime = i;
                LogUtil.i("温度曲线(比较)-去年1天曲线的开始下标值：" + i);
                break;
            }
        }

        // --3.用本月剩余的时间点补齐本月的曲线数据
        List<TempPoint> monthModelList = pointModels.subList(startIndexD4, datSize);
        int monthCurrentSize = monthModelList.size();
        String mSystemEndTime = pointModels.get(totalSize).getTime();
        String mSystemEndTimeStart = mSystemEndTime.substring(0, 8) + "01 00:00";
        int mSystemEndTimeYear = Integer.parseInt(mSystemEndTime.substring(0, 4));
        int mSystemEndTimeMonth = Integer.parseInt(mSystemEndTime.substring(5, 7));
        int totalDayNumOfMonth = getTotalDayNumOfMonth(mSystemEndTimeYear, mSystemEndTimeMonth);
        // Day counts are at least 28, so the unpadded number is always two digits. A 31-day month
        // gives a grid from the 1st 00:00 to the 31st 20:00: 185 steps, 186 points.
        String mSystemEndTimeEnd = mSystemEndTime.substring(0, 8) + totalDayNumOfMonth + " 20:00";
        List<TempPoint> mSystemModelData = getTempPointChartData(mSystemEndTimeStart, mSystemEndTimeEnd);
        int finalNeedSize = mSystemModelData.size();

        // Drops as many generated points as already exist, leaving only the future slots that fill
        // the month to its end.
        mSystemModelData = mSystemModelData.subList(monthCurrentSize, finalNeedSize);

        List<TempPoint> monthModelListCurrentZeroing = new ArrayList<>();
        monthModelListCurrentZeroing.addAll(monthModelList);
        monthModelListCurrentZeroing.addAll(mSystemModelData);

        // The prefix is copied unchanged and the existing month points keep their positions, so
        // every index from step 1 still addresses the same point in this combined list.
        List<TempPoint> toYearMonthModelList = new ArrayList<>();
        toYearMonthModelList.addAll(pointModels.subList(0, startIndexD4));
        toYearMonthModelList.addAll(monthModelListCurrentZeroing);

        // The returned lists are subList views of toYearMonthModelList; a window that runs past
        // the end throws IndexOutOfBoundsException.
        switch (chartFlag) {
            case 0:
                // Six points cover one day at four-hour steps.
                List<TempPoint> mPerModel = toYearMonthModelList.subList(startIndexD0, startIndexD0 + 6);
                List<TempPoint> mSameModel = toYearMonthModelList.subList(startIndexD1, startIndexD1 + 6);
                List<TempPoint> mLastYearModel = toYearMonthModelList.subList(startIndexD0SameTime, startIndexD0SameTime + 6);
                list.add(mPerModel);
                list.add(mSameModel);
                list.add(mLastYearModel);
                LogUtil.i("ONE-DAY-->温度曲线(比较)-当前线的开始点为：" + toYearMonthModelList.get(startIndexD0) + ",上一周期的开始点为：" + toYearMonthModelList.get(startIndexD1) + ",去年的开始点为：" + toYearMonthModelList.get(startIndexD0SameTime));
                break;
            case 1:
                // 42 points = 7 days × 6; the previous-week and last-year windows reuse that size.
                List<TempPoint> week1CurrentModel = toYearMonthModelList.subList(startIndexD2, startIndexD2 + 42);
                int toWeekDataSize1 = week1CurrentModel.size();
                List<TempPoint> week1PreModel = toYearMonthModelList.subList(startIndexD3, startIndexD3 + toWeekDataSize1);
                List<TempPoint> week1LastModel = toYearMonthModelList.subList(startIndexD2SameTime, startIndexD2SameTime + toWeekDataSize1);
                list.add(week1CurrentModel);
                list.add(week1PreModel);
                list.add(week1LastModel);
                LogUtil.i("ONE-WEEK-->温度曲线(比较)-当前线的开始点为：" + week1CurrentModel.get(0) + ",上一周期的开始点为：" + toYearMonthModelList.get(startIndexD3) + ",去年的开始点为：" + toYearMonthModelList.get(startIndexD2SameTime));
                break;
            case 2:
                // The padded current month is compared with the windows that start at the previous
                // month's start and at last year's month start, each finalNeedSize long, which is
                // the current month's length.
                list.add(monthModelListCurrentZeroing);
                list.add(toYearMonthModelList.subList(syncTimePointIndexM1, syncTimePointIndexM1 + finalNeedSize));
                list.add(toYearMonthModelList.subList(startIndexD4SameTime, startIndexD4SameTime + finalNeedSize));
                LogUtil.i("ONE-MONTH-->温度曲线(比较)-当前线的开始点为：" + monthModelListCurrentZeroing.get(0) + ",上一周期的开始点为：" + toYearMonthModelList.get(syncTimePointIndexM1) + ",去年的开始点为：" + toYearMonthModelList.get(startIndexD4SameTime));
                break;
        }
        return list;

    }


    /**
     * 根据月份获取总天数
     */
    private static int getTotalDayNumOfMonth(int year, int month) {
        // Month is 1-based here (2 = February), unlike getMonthDateList. Any value outside 1–12
        // falls to the default and gives 31.
        int flag = 0;
        if (year % 400 == 0 || (year % 100 != 0 && year % 4 == 0)) {
            flag = 1;
        }
        int totalDayNum = 31;
        // Only February, April, June, September and November differ from the default of 31.
        switch (month) {
            case 2:
                totalDayNum = flag == 1 ? 29 : 28;
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                totalDayNum = 30;
                break;
            default:
                break;
        }
        return totalDayNum;
    }

    /**
     * 使用曲线图表基础数据-------
     */
    public static List<UsedTimePoint> getUsedTimePointChartData(String startTime, String endTime) {
        List<UsedTimePoint> list = new ArrayList<>();
        long tempStartTime = DateFormatUtils.getUsedTimeLimit(startTime) / 1000;
        long tempEndTime = DateFormatUtils.getUsedTimeLimit(endTime) / 1000;
        // 时间间隔秒数
        long flagDiffTime = 24 * 60 * 60;
        // 横坐标的数量
        long xValueCount = (tempEndTime - tempStartTime) / flagDiffTime;
        for (long i = 0; i <= xValueCount; i++) {
            // 该点距第一单元的偏移量
            long offset = i * flagDiffTime;
            UsedTimePoint mUsedTimePointModel = new UsedTimePoint();
            // The millisecond value goes through a String and back to long; the value is
            // unchanged.
            String time = (offset + tempStartTime) * 1000 + "";
            long stringToLong = Long.parseLong(time);
            mUsedTimePointModel.setTime(DateFormatUtils.boostSdf.format(new Date(stringToLong)));
            list.add(mUsedTimePointModel);
        }

        return list;
    }

    /**
     * 使用曲线-历史使用时间（总时间）
     *
     * @param flag 显示曲线标志：0 一周，1 一个月，2 三个月
     */
    public static List<List<UsedTimePoint>> getMlUsedTimePointData(List<UsedTimePoint> dataList, int flag) {
        // flag 0 compares the last seven points, 1 the current month and 2 roughly the last three
        // months. Each gives [current, previous period, last year]; any other flag returns an
        // empty list.
        List<List<UsedTimePoint>> totalList = new ArrayList<>();
        int size = dataList.size();
        int lastPoint = size - 1;

        int firstWeekEndIndex = 0;
        int firstHalfYearEndIndex = 0;
        int secondHalfYearStartIndex = 0;

        int startIndexM0 = 0;
        int startIndexM2 = 0;
        int startIndexM0SameTime = 0;
        int countHalfYear = 0;
        int countSecondYearIndex = 0;
        // The backward scan counts every point: the 7th from the end starts the last seven days,
        // and the 14th starts the seven before them.
        for (int i = lastPoint; i >= 0; i--) {
            UsedTimePoint usedTimePoint = dataList.get(i);
            String dateTime = usedTimePoint.getTime();
            countSecondYearIndex++;
            if (countSecondYearIndex == 7) {
                firstWeekEndIndex = i;
            } else if (countSecondYearIndex == 14) {
                secondHalfYearStartIndex = i;
            }

            String day = dateTime.substring(8, 10);
            // Month starts found going backward: 1st is the current month (startIndexM2), 2nd the
            // previous (startIndexM0), 3rd two months back (startIndexM0SameTime) and 6th five
            // months back, where the scan stops.
            if ("01".equals(day)) {
                countHalfYear++;
                if (countHalfYear == 1) {
                    startIndexM2 = i;
                } else if (countHalfYear == 2) {
                    startIndexM0 = i;
                } else if (countHalfYear == 3) {
                    startIndexM0SameTime = i;
                } else if (countHalfYear == 6) {
                    firstHalfYearEndIndex = i;
                    break;
                }
            }

        }
        String startD20Time = dataList.get(firstWeekEndIndex).getTime();
        String startD21Time = dataList.get(startIndexM2).getTime();
        String startD22Time = dataList.get(startIndexM0SameTime).getTime();

        // Each timestamp has its year decremented to find last year's matching point; substring(4,
        // 16) needs at least 16 characters.
        String lastTime2 = (Integer.parseInt(startD20Time.substring(0, 4)) - 1) + startD20Time.substring(4, 16);
        String lastTime2M1 = (Integer.parseInt(startD21Time.substring(0, 4)) - 1) + startD21Time.substring(4, 16);
        String lastTime2M0 = (Integer.parseInt(startD22Time.substring(0, 4)) - 1) + startD22Time.substring(4, 16);

        // 去年同期的起始索引值
        int startIndexM0OfTime = 0;
        int startIndexM1OfTime = 0;
        int startIndexM2OfTime = 0;
        // Ascending scan. The 7-day match ends the loop once the month start has also been found.
        for (int i = 0; i < size; i++) {
            UsedTimePoint usedTimePoint = dataList.get(i);
            String timeI = usedTimePoint.getTime();
            if (timeI.equals(lastTime2M0)) {
                startIndexM2OfTime = i;
                LogUtil.i("使用曲线(比较)-去年3个月的开始时间点：" + i);
            }
            if (timeI.equals(lastTime2M1)) {
                startIndexM1OfTime = i;
                LogUtil.i("使用曲线(比较)-去年1个月的开始时间点：" + i);
            }
            if (timeI.equals(lastTime2)) {
                startIndexM0OfTime = i;
                LogUtil.i("使用曲线(比较)-去年1个星期的开始时间点：" + i);
                // Index 0 counts as "month match not yet found", so the loop keeps scanning until
                // both matches are known.
                if (startIndexM1OfTime != 0) {
                    break;
                }
            }
        }
        // 本月已有的曲线数据
        List<UsedTimePoint> history1 = dataList.subList(startIndexM2, size);
        // The current month is padded with a daily 12:00 grid from the 1st to the month's last
        // day, leaving out as many slots as already have data. A 31-day month gives 31 points.
        int monthDataSize = history1.size();
        String mSystemEndTime2 = dataList.get(lastPoint).getTime();
        String mSystemEndTimeStart2 = mSystemEndTime2.substring(0, 8) + "01 12:00";
        int mSystemEndTimeYear2 = Integer.parseInt(mSystemEndTime2.substring(0, 4));
        int mSystemEndTimeMonth2 = Integer.parseInt(mSystemEndTime2.substring(5, 7));

        int totalDayNumOfMonth2 = getTotalDayNumOfMonth(mSystemEndTimeYear2, mSystemEndTimeMonth2);
        String mSystemEndTimeEnd2 = mSystemEndTime2.substring(0, 8) + totalDayNumOfMonth2 + " 12:00";
        List<UsedTimePoint> mSystemModelData2 = getUsedTimePointChartData(mSystemEndTimeStart2, mSystemEndTimeEnd2);
        int mSystemModelDataSize2 = mSystemModelData2.size();
        // Throws if the stored month has more points than the generated grid.
        List<UsedTimePoint> mSystemModelDataCurrent2 = mSystemModelData2.subList(monthDataSize, mSystemModelDataSize2);

        List<UsedTimePoint> toYearMonthModelList2 = new ArrayList<>();
        toYearMonthModelList2.addAll(history1);
        toYearMonthModelList2.addAll(mSystemModelDataCurrent2);

        // Same layout as in the temperature method: the unchanged prefix keeps every earlier index
        // valid in this combined list.
        List<UsedTimePoint> pointModelList = new ArrayList<>();
        pointModelList.addAll(dataList.subList(0, startIndexM2));
        pointModelList.addAll(toYearMonthModelList2);

        int finalDataSize = pointModelList.size();


        List<UsedTimePoint> mOneM1CurrentModel;
        List<UsedTimePoint> mOneM1SameTimeModel;
        List<UsedTimePoint> mOneM1LastYearModel;
        switch (flag) {
            case 0:
                // Seven-day windows: the current one, the previous one and the one starting at
                // last year's matching day.
                List<UsedTimePoint> mPerModel = pointModelList.subList(firstWeekEndIndex, firstWeekEndIndex + 7);
                int getFlag = mPerModel.size();
                List<UsedTimePoint> mSameModel = pointModelList.subList(secondHalfYearStartIndex, secondHalfYearStartIndex + getFlag);
                List<UsedTimePoint> mLastModel = pointModelList.subList(startIndexM0OfTime, startIndexM0OfTime + getFlag);
                totalList.add(mPerModel);
                totalList.add(mSameModel);
                totalList.add(mLastModel);
                LogUtil.i("ONE-WEEK-->使用曲线(比较)-当前线的开始点为：" + mPerModel.get(0) + ",上一周期的开始点为：" + pointModelList.get(secondHalfYearStartIndex) + ",去年的开始点为：" + pointModelList.get(startIndexM0OfTime));
                break;
            case 1:
                mOneM1CurrentModel = toYearMonthModelList2;
                // Both comparison windows take the full length of the current month, not the
                // length of the previous month.
                mOneM1SameTimeModel = pointModelList.subList(startIndexM0, startIndexM0 + mSystemModelDataSize2);
                mOneM1LastYearModel = pointModelList.subList(startIndexM1OfTime, startIndexM1OfTime + mSystemModelDataSize2);
                totalList.add(mOneM1CurrentModel);
                totalList.add(mOneM1SameTimeModel);
                totalList.add(mOneM1LastYearModel);
                LogUtil.i("ONE-MONTH-->使用曲线(比较)-当前线的开始点为：" + mOneM1CurrentModel.get(0) + ",上一周期的开始点为：" + pointModelList.get(startIndexM0) + ",去年的开始点为：" + pointModelList.get(startIndexM1OfTime));
                break;
            case 2:
                // The current window runs from the start of two months back to the padded end,
                // about three months. The previous window starts five months back with the same
                // length.
                List<UsedTimePoint> mT3CurrentModel = pointModelList.subList(startIndexM0SameTime, finalDataSize);
                int currentDataSize3D = mT3CurrentModel.size();
                totalList.add(mT3CurrentModel);
                List<UsedTimePoint> mT3CurrentModel3 = pointModelList.subList(firstHalfYearEndIndex, firstHalfYearEndIndex + currentDataSize3D);
                totalList.add(mT3CurrentModel3);

                // ------去年同期
                List<UsedTimePoint> mT3SameTimeModel = pointModelList.subList(startIndexM2OfTime, currentDataSize3D + startIndexM2OfTime);
                totalList.add(mT3SameTimeModel);
                LogUtil.i("THREE-MONTH-->使用曲线(比较)-当前线的开始点为：" + mT3CurrentModel.get(0) + ",上一周期的开始点为：" + pointModelList.get(firstHalfYearEndIndex) + ",去年的开始点为：" + pointModelList.get(startIndexM2OfTime));
                break;
        }
        return totalList;
    }


}
