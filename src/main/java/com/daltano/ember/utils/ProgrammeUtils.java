/*
 * Builds nested integer lists describing a zone's weekly programme of time and temperature
 * periods, with one entry per day. The two getProgrammeDataForSchedule overloads read a zone's
 * deviceDays, which must hold at least seven days. The two-zone form emits only the periods where
 * a source day differs from the matching target day, through getWeekDayDataForSchedule. The
 * one-zone form emits every period through getWeekDayDataForCopy. Both move the last day to the
 * front and pair the days with a device id. getWeekDayDataForCopy reads the operated home from the
 * TBMqttManager singleton, so its output shape depends on that shared state at call time.
 */
package com.daltano.ember.utils;

import com.daltano.ember.data.entity.Home;
import com.daltano.ember.data.entity.PeriodTemp;
import com.daltano.ember.data.entity.WeekPeriodTemp;
import com.daltano.ember.data.entity.Zone;
import com.daltano.ember.data.mqtt.TBMqttManager;
import com.daltano.ember.data.utils.DataFactory;

import java.util.ArrayList;
import java.util.List;

public class ProgrammeUtils {
    /**
     * Returns [source device id, days], or null when either zone's day list is null or has fewer
     * than seven days. Each day entry comes from getWeekDayDataForSchedule, so an unchanged day is
     * an empty list and a changed day holds six period slots.
     */
    public static List<Object> getProgrammeDataForSchedule(Zone sourceZone, Zone targetZone) {
        List<Object> returnData = null;
        List<WeekPeriodTemp> source = sourceZone.getDeviceDays();
        if (source == null || source.size() < 7) {
            return returnData;
        }
        List<WeekPeriodTemp> target = targetZone.getDeviceDays();
        if (target == null || target.size() < 7) {
            return returnData;
        }
        returnData = new ArrayList<>();
        List<List<List<Integer>>> data = new ArrayList<>();
        // Days are paired by dayType, not by position, so the two lists may be in different orders
        // and the output follows the source order. A day type that appears twice in target adds
        // two entries for one source day, and a source day with no match adds none.
        for (WeekPeriodTemp weekPeriodTempSource : source) {
            for (WeekPeriodTemp weekPeriodTempTarget : target) {
                if (weekPeriodTempSource.getDayType() == weekPeriodTempTarget.getDayType()) {
                    data.add(getWeekDayDataForSchedule(weekPeriodTempSource, weekPeriodTempTarget));
                }
            }
        }
        // Moves the last day to the front, so [d0, d1, ..., d6] becomes [d6, d0, ..., d5]. If no
        // day types matched, data is empty and remove(-1) throws IndexOutOfBoundsException.
        data.add(0, data.remove(data.size() - 1));
        // The device id is taken from sourceZone, while the differences are computed against
        // targetZone.
        returnData.add(sourceZone.getDeviceId());
        returnData.add(data);
        return returnData;
    }


    /**
     * Returns [device id, days] with every period of every day, or null when the zone's day list
     * is null or has fewer than seven days. Day entries are null when no home is being operated,
     * because getWeekDayDataForCopy returns null in that case.
     */
    public static List<Object> getProgrammeDataForSchedule(Zone targetZone) {
        List<Object> returnData = null;
        List<WeekPeriodTemp> source = targetZone.getDeviceDays();
        if (source == null || source.size() < 7) {
            return returnData;
        }

        returnData = new ArrayList<>();
        List<List<List<Integer>>> data = new ArrayList<>();
        for (WeekPeriodTemp weekPeriodTempSource : source) {
            data.add(getWeekDayDataForCopy(weekPeriodTempSource));
        }
        // Same rotation as the two-zone form. Here each day adds exactly one entry, so with seven
        // or more days the list is never empty.
        data.add(0, data.remove(data.size() - 1));
        returnData.add(targetZone.getDeviceId());
        returnData.add(data);
        return returnData;
    }

    /**
     * Looks the day up by the index DataFactory returns for weekName, so deviceDays must be
     * ordered to match that index. There is no null or size check here, unlike the schedule
     * methods.
     */
    public static List<List<Integer>> getWeekDayDataByWeekName(Zone zone, String weekName) {
        List<WeekPeriodTemp> source = zone.getDeviceDays();
        WeekPeriodTemp weekPeriodTemp = source.get(DataFactory.getWeekIndexByWeekName(weekName));
        return getWeekDayDataForCopy(weekPeriodTemp);
    }

    /**
     * Builds a diff of one day. The result is either an empty list when the whole day is equal, or
     * exactly six slots for P1 to P6. Each slot is empty when that period equals the target's, and
     * [1, time, temperature] from the source otherwise. Example: if only P2 differs, with time 480
     * and temperature 21, the result is [[], [1, 480, 21], [], [], [], []].
     */
    private static List<List<Integer>> getWeekDayDataForSchedule(WeekPeriodTemp weekPeriodTempSource, WeekPeriodTemp weekPeriodTempTarget) {
        List<List<Integer>> data = new ArrayList<>();
        // Relies on WeekPeriodTemp.equals. An equal day yields no slots at all, not six empty
        // ones.
        if (weekPeriodTempSource.equals(weekPeriodTempTarget)) {
            return data;
        }
        // There are some changes.
        List<Integer> periodData = new ArrayList<>();
        PeriodTemp period1Source = weekPeriodTempSource.getP1();
        PeriodTemp period1Target = weekPeriodTempTarget.getP1();
        // The slot is added even when it is empty, so a slot's position alone identifies which
        // period it stands for.
        if (!period1Source.equals(period1Target)) {
            periodData.add(1);
            periodData.add(period1Source.getTime());
            periodData.add(period1Source.getTemperature());
        }
        data.add(periodData);
        periodData = new ArrayList<>();
        PeriodTemp period2Source = weekPeriodTempSource.getP2();
        PeriodTemp period2Target = weekPeriodTempTarget.getP2();
        if (!period2Source.equals(period2Target)) {
            periodData.add(1);
            periodData.add(period2Source.getTime());
            periodData.add(period2Source.getTemperature());
        }
        data.add(periodData);

        periodData = new ArrayList<>();
        PeriodTemp period3Source = weekPeriodTempSource.getP3();
        PeriodTemp period3Target = weekPeriodTempTarget.getP3();
        if (!period3Source.equals(period3Target)) {
            periodData.add(1);
            periodData.add(period3Source.getTime());
            periodData.add(period3Source.getTemperature());
        }
        data.add(periodData);


        periodData = new ArrayList<>();
        PeriodTemp period4Source = weekPeriodTempSource.getP4();
        PeriodTemp period4Target = weekPeriodTempTarget.getP4();
        if (!period4Source.equals(period4Target)) {
            periodData.add(1);
            periodData.add(period4Source.getTime());
            periodData.add(period4Source.getTemperature());
        }
        data.add(periodData);


        periodData = new ArrayList<>();
        PeriodTemp period5Source = weekPeriodTempSource.getP5();
        PeriodTemp period5Target = weekPeriodTempTarget.getP5();
        if (!period5Source.equals(period5Target)) {
            periodData.add(1);
            periodData.add(period5Source.getTime());
            periodData.add(period5Source.getTemperature());
        }
        data.add(periodData);


        periodData = new ArrayList<>();
        PeriodTemp period6Source = weekPeriodTempSource.getP6();
        PeriodTemp period6Target = weekPeriodTempTarget.getP6();
        if (!period6Source.equals(period6Target)) {
            periodData.add(1);
            periodData.add(period6Source.getTime());
            periodData.add(period6Source.getTemperature());
        }
        data.add(periodData);


        return data;
    }

    /**
     * Serialises every period of one day in a shape chosen by the operated home. Returns null when
     * no home is operated, and an empty list when the home matches none of the three cases.
     */
    public static List<List<Integer>> getWeekDayDataForCopy(WeekPeriodTemp weekPeriodTempSource) {
        Home operatedHome = TBMqttManager.getInstance().getOperatedHome();
        if (operatedHome == null) {
            return null;
        }

        List<List<Integer>> data = new ArrayList<>();
        // The system-type check runs first, so an "EMBER-RS" home gets pairs whatever its device
        // type. getSysTemType must not return null here, or equals throws.
        if (operatedHome.getSysTemType().equals("EMBER-RS")) {
            List<Integer> periodData = new ArrayList<>();
            // Produces six [time, temperature] pairs for P1 to P6, without the leading 1 that
            // device type 2 uses.
            PeriodTemp period1Source = weekPeriodTempSource.getP1();
            periodData.add(period1Source.getTime());
            periodData.add(period1Source.getTemperature());
            data.add(periodData);
            periodData = new ArrayList<>();
            PeriodTemp period2Source = weekPeriodTempSource.getP2();
            periodData.add(period2Source.getTime());
            periodData.add(period2Source.getTemperature());
            data.add(periodData);
            periodData = new ArrayList<>();
            PeriodTemp period3Source = weekPeriodTempSource.getP3();
            periodData.add(period3Source.getTime());
            periodData.add(period3Source.getTemperature());
            data.add(periodData);
            periodData = new ArrayList<>();
            PeriodTemp period4Source = weekPeriodTempSource.getP4();
            periodData.add(period4Source.getTime());
            periodData.add(period4Source.getTemperature());
            data.add(periodData);
            periodData = new ArrayList<>();
            PeriodTemp period5Source = weekPeriodTempSource.getP5();
            periodData.add(period5Source.getTime());
            periodData.add(period5Source.getTemperature());
            data.add(periodData);
            periodData = new ArrayList<>();
            PeriodTemp period6Source = weekPeriodTempSource.getP6();
            periodData.add(period6Source.getTime());
            periodData.add(period6Source.getTemperature());
            data.add(periodData);
        } else if (operatedHome.getDeviceType() == 2) {
            List<Integer> periodData = new ArrayList<>();
            PeriodTemp period1Source = weekPeriodTempSource.getP1();
            periodData.add(1);
            periodData.add(period1Source.getTime());
            periodData.add(period1Source.getTemperature());
            data.add(periodData);


            periodData = new ArrayList<>();
            PeriodTemp period2Source = weekPeriodTempSource.getP2();
            periodData.add(1);
            periodData.add(period2Source.getTime());
            periodData.add(period2Source.getTemperature());
            data.add(periodData);

            periodData = new ArrayList<>();
            PeriodTemp period3Source = weekPeriodTempSource.getP3();
            periodData.add(1);
            periodData.add(period3Source.getTime());
            periodData.add(period3Source.getTemperature());
            data.add(periodData);


            periodData = new ArrayList<>();
            PeriodTemp period4Source = weekPeriodTempSource.getP4();
            periodData.add(1);
            periodData.add(period4Source.getTime());
            periodData.add(period4Source.getTemperature());
            data.add(periodData);


            periodData = new ArrayList<>();
            PeriodTemp period5Source = weekPeriodTempSource.getP5();
            periodData.add(1);
            periodData.add(period5Source.getTime());
            periodData.add(period5Source.getTemperature());
            data.add(periodData);


            periodData = new ArrayList<>();
            PeriodTemp period6Source = weekPeriodTempSource.getP6();
            periodData.add(1);
            periodData.add(period6Source.getTime());
            periodData.add(period6Source.getTemperature());
            data.add(periodData);
        } else if (operatedHome.getDeviceType() == 3) {
            List<Integer> periodData = new ArrayList<>();
            PeriodTemp period1Source = weekPeriodTempSource.getP1();
            periodData.add(period1Source.getStartTime());
            periodData.add(period1Source.getEndTime());
            data.add(periodData);


            periodData = new ArrayList<>();
            PeriodTemp period2Source = weekPeriodTempSource.getP2();
            periodData.add(period2Source.getStartTime());
            periodData.add(period2Source.getEndTime());
            data.add(periodData);

            periodData = new ArrayList<>();
            PeriodTemp period3Source = weekPeriodTempSource.getP3();
            periodData.add(period3Source.getStartTime());
            periodData.add(period3Source.getEndTime());
            data.add(periodData);
        }

        // Any other device type falls through to here with an empty list, not null.
        return data;
    }

}
