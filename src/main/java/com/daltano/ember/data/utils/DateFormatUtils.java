/*
 * Converts timestamp strings between a service pattern, a client display pattern and a
 * minute-precision pattern, and turns them into epoch milliseconds, using shared static
 * SimpleDateFormat instances that work in the default time zone. The parse helpers return 0 on
 * failure. The slot and noon calculators build on the minute-pattern helper, so bad input becomes
 * epoch 0 instead of an exception. Separately, the device's GMT offset is worked out by formatting
 * the zone as text, then parsing the sign, hours and minutes back out, and is cached.
 */
package com.daltano.ember.data.utils;

import android.text.BidiFormatter;
import android.text.TextDirectionHeuristics;
import android.text.TextUtils;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateFormatUtils {
    /**
     * Several methods below share this formatter. Parsing needs the full pattern, so text without
     * seconds and milliseconds fails.
     */
    public static SimpleDateFormat serviceSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
    private static SimpleDateFormat clientSdf = new SimpleDateFormat("dd/MM/yy HH:mm:ss.SSS");
    public static SimpleDateFormat boostSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    public static SimpleDateFormat hmSdf = new SimpleDateFormat("HH:mm");
    private static Long timeZoneMills = null;

    /**
     * On any parse failure the stack trace is printed and the input comes back unchanged, so
     * callers may get either pattern back.
     */
    public static synchronized String dateFormat(String time) {
        String localTime = time;
        try {
            Date date = serviceSdf.parse(localTime);
            localTime = clientSdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return localTime;
    }

    /**
     * Returns 0 when parsing fails, which cannot be told apart from the epoch itself.
     */
    public static long getMillisFromFormatDate(String formatDate) {
        long millis = 0L;
        try {
            Date date = serviceSdf.parse(formatDate);
            millis = date.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return millis;
    }

    /**
     * Uses the same fallback to 0 as above, but for minute-precision text in the yyyy-MM-dd HH:mm
     * pattern.
     */
    public static long getBoostMillisFromFormatDate(String formatDate) {
        long millis = 0L;
        try {
            Date date = boostSdf.parse(formatDate);
            millis = date.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return millis;
    }

    /**
     * Rounds the given time down to the start of its four-hour slot on the same day: 13:37 gives
     * that day's 12:00, 03:15 gives 00:00 and 22:10 gives 20:00. Unparseable input becomes 0, so
     * the slot is taken on the day that epoch 0 falls on in the default zone.
     */
    public static Long getTempLimitTime(String formatDate) {
        long localLimitTime = getBoostMillisFromFormatDate(formatDate);
        // Reformatting and keeping the first ten characters leaves the yyyy-MM-dd part, and each
        // slot's hour is appended to it.
        String dateStr = boostSdf.format(new Date(localLimitTime)).substring(0, 10);
        //零点
        long startTime = getBoostMillisFromFormatDate(dateStr + " 00:00");
        //4点
        long startTime4 = getBoostMillisFromFormatDate(dateStr + " 04:00");
        //8点
        long startTime8 = getBoostMillisFromFormatDate(dateStr + " 08:00");
        //12点
        long startTime12 = getBoostMillisFromFormatDate(dateStr + " 12:00");
        //16点
        long startTime16 = getBoostMillisFromFormatDate(dateStr + " 16:00");
        //20点
        long startTime20 = getBoostMillisFromFormatDate(dateStr + " 20:00");
        //0点到4点，取今天零点
        long currentTime;
        // Each branch checks only an upper bound, because the branches before it have already
        // ruled out the earlier slots.
        if (localLimitTime >= startTime4) {
            if (localLimitTime < startTime8) {
                //4点到8点，取今天4点
                currentTime = startTime4;
            } else if (localLimitTime < startTime12) {
                //8点到12点，取今天8点
                currentTime = startTime8;
            } else if (localLimitTime < startTime16) {
                //12点到16点，取今天12点
                currentTime = startTime12;
            } else if (localLimitTime < startTime20) {
                //16点到20点，取今天16点
                currentTime = startTime16;
            } else {
                //20点到24点，取今天20点
                currentTime = startTime20;
            }
        } else {
            currentTime = startTime;
        }

        return currentTime;
    }

    /**
     * Returns noon of the same calendar day as the input, so 07:45 and 18:20 both give that day's
     * 12:00. Bad input maps to noon of epoch 0's day.
     */
    public static Long getUsedTimeLimit(String formatDate) {
        long localLimitTime = getBoostMillisFromFormatDate(formatDate);
        String dateStr = boostSdf.format(new Date(localLimitTime)).substring(0, 10);

        return getBoostMillisFromFormatDate(dateStr + " 12:00");
    }

    /**
     * Returns the offset of the current time zone from GMT in milliseconds.
     */
    public static long getTimeZoneMills() {
        // The offset is cached only after a successful parse. If parsing fails the field stays
        // null, so the whole computation and the log run again on the next call. The text comes
        // from the current instant, so any daylight saving in effect then is kept for the rest of
        // the process.
        if (timeZoneMills == null) {
            TimeZone timeZone;
            Calendar gmtCal = Calendar.getInstance();
            Calendar locCal = Calendar.getInstance();
            timeZone = locCal.getTimeZone();
            gmtCal.setTimeZone(timeZone);
            gmtCal.set(locCal.get(Calendar.YEAR), Calendar.JULY, 6, 6, 0, 0);
            String timeZoneStr = getTimeZoneText(locCal.getTimeZone());
            if (!TextUtils.isEmpty(timeZoneStr)) {
                try {
                    // indexOf skips any characters before GMT. For +08:00 the hour digits sit at 1
                    // to 3 and the minutes at 4 to 6, giving 8 × 3,600,000 = 28,800,000.
                    String timeZoneValue = timeZoneStr.substring(timeZoneStr.indexOf("GMT") + 3);
                    String hourStr = timeZoneValue.substring(1, 3);
                    String minuteStr = timeZoneValue.substring(4, 6);
                    long mills = Integer.parseInt(hourStr) * 60 * 60 * 1000L + Integer.parseInt(minuteStr) * 60 * 1000;
                    // The sign is applied after the sum, so -05:30 gives -(18,000,000 + 1,800,000)
                    // = -19,800,000.
                    if (timeZoneValue.startsWith("-")) {
                        mills = -mills;
                    }
                    timeZoneMills = mills;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            LogUtil.i("当前gmt为-->" + timeZoneStr + ",对应的毫秒值为-->" + timeZoneMills);
        }

        // A zero offset is formatted as plain "GMT", which cannot be parsed above
        return timeZoneMills == null ? 0L : timeZoneMills;
    }

    /**
     * Formats the current instant with the ZZZZ pattern in the given zone, then wraps it for the
     * default locale's text direction.
     */
    private static String getTimeZoneText(TimeZone timeZone) {
        Date date = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("ZZZZ");
        simpleDateFormat.setTimeZone(timeZone);
        String gmt = simpleDateFormat.format(date);
        BidiFormatter bidiFormatter = BidiFormatter.getInstance();
        boolean isRtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
        return bidiFormatter.unicodeWrap(gmt, isRtl ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR);
    }
}
