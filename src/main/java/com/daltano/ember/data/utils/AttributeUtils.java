/*
 * Translates between device attribute points (index/value pairs in a home's point list) and the
 * app's Home, Zone and HolidaySchedule models, and builds outgoing command maps keyed by point
 * index. Most methods choose the V2 or V3 index table from the home's device type. For device type
 * 3, the PS2/US system types reuse the V2 table and V2 rules. Incoming values are text parsed into
 * numbers: temperatures travel in tenths of a degree, and times travel as seconds shifted by
 * DateFormatUtils.getTimeZoneMills(). The command builders apply the inverse shift and scaling.
 * The class holds no state: parse methods change and return the objects passed in, and builders
 * return a new map or the caller's map.
 */
package com.daltano.ember.data.utils;

import com.daltano.ember.data.entity.EphAttribute;
import com.daltano.ember.data.entity.HolidaySchedule;
import com.daltano.ember.data.entity.Home;
import com.daltano.ember.data.entity.Zone;
import com.daltano.ember.data.mqtt.V2AttributeIndex;
import com.daltano.ember.data.mqtt.V3AttributeIndex;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * All members are static. The repeated test for the PS2/US system type strings calls equals on the
 * system type, so that value must be non-null wherever it is read.
 */
public class AttributeUtils {


    /**
     * Default and bounds for the quick-boost temperature in whole degrees. The quick-boost
     * builders below multiply the home's quick-boost temperature by 10 when they send it.
     */
    public static final int QUICK_BOOST_TEMP_DEFAULT = 22;
    public static final int QUICK_BOOST_TEMP_MIN = 16;
    public static final int QUICK_BOOST_TEMP_MAX = 28;

    /**
     * Normalised mode values returned by parsePsMode. For non-PS systems, cantOpenBoost and
     * cantOpenAdv test raw modes 2 and 3, which are the same numbers as PS_MODE_ON and
     * PS_MODE_OFF.
     */
    public static final int PS_MODE_AUTO = 0;
    public static final int PS_MODE_ALL_DAY = 1;
    public static final int PS_MODE_ON = 2;
    public static final int PS_MODE_OFF = 3;


    /**
     * 将psv4的modelist转换成psv3的类型
     *
     * @param systemType
     * @param mode
     * @return
     */
    public static int parsePsMode(String systemType, int mode) {
        // Only the PS2/US system types are remapped: raw 10 becomes PS_MODE_ON (2), 9 becomes
        // PS_MODE_ALL_DAY (1) and 4 becomes PS_MODE_OFF (3). Any other raw value, and every value
        // for other system types, is returned unchanged, so raw 0 stays 0 (PS_MODE_AUTO).
        if ((systemType.equals("EMBER-PS2") || systemType.equals("EMBER-US"))) {
            switch (mode) {
                case 0:
                    mode = PS_MODE_AUTO;
                    break;
                case 4:
                    mode = PS_MODE_OFF;
                    break;
                case 10:
                    mode = PS_MODE_ON;
                    break;
                case 9:
                    mode = PS_MODE_ALL_DAY;
                    break;
            }
        }
        return mode;
    }


    /**
     * 更新家庭属性信息
     */
    public static Home parseHomeAttribute(Home home) {
        List<EphAttribute> epHAttributes = home.getPointDataList();

        // A null or empty point list leaves the home untouched. The same instance is returned in
        // every case, since the V2/V3 parsers change it in place.
        if (epHAttributes != null && !epHAttributes.isEmpty())

        {
            // Device type 2 uses the V2 indices. Type 3 uses V2 only for the PS2/US system types
            // and V3 otherwise. Any other device type is returned unparsed.
            if (home.getDeviceType() == 2) {
                home = parseHomeAttributeV2(home, epHAttributes);
            } else if (home.getDeviceType() == 3) {

                //UIL的PS1的holiday  ON/OFF处理 走V2的逻辑
                if (home.getSysTemType().equals("EMBER-PS2") || home.getSysTemType().equals("EMBER-US")) {
                    home = parseHomeAttributeV2(home, epHAttributes);
                } else {
                    home = parseHomeAttributeV3(home, epHAttributes);
                }
            }
        }


        return home;

    }

    /**
     * Scans every point and sets the frost-protection and holiday fields from the V2 indices. If
     * an index appears twice, the later point wins. A non-numeric value makes Integer.parseInt
     * throw NumberFormatException, which propagates to the caller.
     */
    private static Home parseHomeAttributeV2(Home home, List<EphAttribute> epHAttributes) {
        for (EphAttribute attr : epHAttributes) {

            if (attr.getPointIndex() == V2AttributeIndex.FROST_PROTECT_INDEX) {
                home.setFrostprotectionenabled(Integer.parseInt(attr.getValue()) == 1);
            }

            if (attr.getPointIndex() == V2AttributeIndex.HOLIDAY_STATUS_INDEX) {
                // Holiday status is kept both as a flag (true only for exactly 1) and as the raw
                // number. A status of 2 therefore gives holidaymodeactive false but holidayStatus
                // 2.
                home.setHolidaymodeactive(Integer.parseInt(attr.getValue()) == 1);
                home.setHolidayStatus(Integer.parseInt(attr.getValue()));
            }
        }
        return home;
    }

    /**
     * Same scan as parseHomeAttributeV2, reading the V3 index constants instead.
     */
    private static Home parseHomeAttributeV3(Home home, List<EphAttribute> epHAttributes) {
        for (EphAttribute attr : epHAttributes) {

            if (attr.getPointIndex() == V3AttributeIndex.FROST_PROTECT_INDEX) {
                home.setFrostprotectionenabled(Integer.parseInt(attr.getValue()) == 1);
            }

            if (attr.getPointIndex() == V3AttributeIndex.HOLIDAY_STATUS_INDEX) {
                home.setHolidaymodeactive(Integer.parseInt(attr.getValue()) == 1);
                home.setHolidayStatus(Integer.parseInt(attr.getValue()));
            }
        }
        return home;
    }

    /**
     * 更新Holiday信息
     */
    public static HolidaySchedule parseHolidayAttribute(Home homeBean) {
        // A new schedule is returned even for a null or empty point list, with none of its fields
        // set.
        HolidaySchedule holidaySchedule = new HolidaySchedule();
        List<EphAttribute> epHAttributes = homeBean.getPointDataList();

        if (epHAttributes != null && !epHAttributes.isEmpty()) {
            // Same routing as parseHomeAttribute. The V2/V3 helpers also overwrite the home's
            // holiday status as a side effect.
            if (homeBean.getDeviceType() == 2) {

                holidaySchedule = parseHolidayAttributeV2(
                        holidaySchedule, epHAttributes, homeBean);

            } else if (homeBean.getDeviceType() == 3) {


                //UIL的PS1的holiday  ON/OFF处理 走V2的逻辑
                if (homeBean.getSysTemType().equals("EMBER-PS2") || homeBean.getSysTemType().equals("EMBER-US")) {
                    holidaySchedule = parseHolidayAttributeV2(
                            holidaySchedule, epHAttributes, homeBean);
                } else
                    holidaySchedule = parseHolidayAttributeV3(
                            holidaySchedule, epHAttributes, homeBean);
            }
        }

        return holidaySchedule;

    }

    /**
     * Start and end arrive as device seconds. Each is multiplied by 1000 and has the time-zone
     * offset subtracted, so 3600 becomes 3,600,000 ms minus that offset, then it is formatted with
     * serviceSdf. The status point is first stored on homeBean and then copied into the schedule.
     * A point missing from the list leaves the matching schedule field unset.
     */
    public static HolidaySchedule parseHolidayAttributeV2(
            HolidaySchedule holidaySchedule, List<EphAttribute> epHAttributes, Home homeBean) {


        for (EphAttribute attr : epHAttributes) {

            if (attr.getPointIndex() == V2AttributeIndex.HOLIDAY_START_INDEX) {//日期格式对应

                holidaySchedule.setDisplayStartdate(DateFormatUtils
                        .serviceSdf
                        .format(new Date(Long
                                .parseLong(attr.getValue()) * 1000L - DateFormatUtils.getTimeZoneMills())));

            } else if (attr.getPointIndex() == V2AttributeIndex.HOLIDAY_END_INDEX) {//日期格式对应

                holidaySchedule.setDisplayEnddate(DateFormatUtils
                        .serviceSdf
                        .format(new Date(Long
                                .parseLong(attr.getValue()) * 1000L - DateFormatUtils.getTimeZoneMills())));

            } else if (attr.getPointIndex() == V2AttributeIndex.HOLIDAY_STATUS_INDEX) {

                homeBean.setHolidayStatus(Integer.parseInt(attr.getValue()));

                holidaySchedule.setStatus(homeBean.getHolidayStatus());

            }
        }


        return holidaySchedule;
    }


    /**
     * Works in two passes. The first pass stops at the first status point, so the status is known
     * before dates are resolved. The second pass collects start, end and an hour count, and the
     * last matching point of each index wins.
     */
    private static HolidaySchedule parseHolidayAttributeV3(
            HolidaySchedule holidaySchedule, List<EphAttribute> epHAttributes, Home pHomeBean) {

        for (EphAttribute attr : epHAttributes) {

            if (attr.getPointIndex() == V3AttributeIndex.HOLIDAY_STATUS_INDEX) {
                pHomeBean.setHolidayStatus(Integer.parseInt(attr.getValue()));
                holidaySchedule.setStatus(pHomeBean.getHolidayStatus());
                break;
            }

        }


        // Zero marks a missing start or end; a bound stays zero when its point is absent.
        long holidayStart = 0, holidayEnd = 0;
        long holidayTime = 0;
        for (EphAttribute attr : epHAttributes) {

            if (attr.getPointIndex() == V3AttributeIndex.HOLIDAY_START_INDEX) {
                holidayStart = Long.parseLong(attr.getValue()) * 1000L
                        - DateFormatUtils.getTimeZoneMills();

            } else if (attr.getPointIndex() == V3AttributeIndex.HOLIDAY_END_INDEX) {

                holidayEnd =
                        Long.parseLong(attr.getValue()) * 1000L
                                - DateFormatUtils.getTimeZoneMills();

            } else if (attr.getPointIndex() == V3AttributeIndex.HOLIDAY_END_HOURS_INDEX) {

                // The hour count is an offset from the fixed reference date used below, not a
                // duration measured from now.
                holidayTime = Long.parseLong(attr.getValue());

            }
        }
        //如果是手动设置小时、未设置开始和结束日期，则根据当前时间到现在多少小时设置开始日期和结束日期
        if (holidaySchedule.getStatus() == 1 &&
                (holidayEnd <= 0 || holidayEnd < System.currentTimeMillis())

                ) {
            holidayStart = System.currentTimeMillis() - 60000;

        }

        // For status 1, the end comes only from the hour count and replaces any end read from
        // HOLIDAY_END_INDEX. For example, 48 hours gives the reference date's millis plus
        // 172,800,000, minus the time-zone offset.
        if (holidaySchedule.getStatus() == 1) {

            long time1 = DateFormatUtils.getMillisFromFormatDate("2013-01-01 00:00:00.000");

            // holidayTime is a long, so the multiplication runs in long arithmetic and large hour
            // counts do not wrap at int range.
            time1 = time1 + holidayTime * 60 * 60 * 1000;

            holidayEnd = time1 - DateFormatUtils.getTimeZoneMills();

        }


        // When the status is not 1 and no start or end points exist, both dates are formatted from
        // a zero-millisecond Date.
        holidaySchedule.setDisplayStartdate(DateFormatUtils
                .serviceSdf
                .format(new Date(holidayStart)));

        holidaySchedule.setDisplayEnddate(DateFormatUtils
                .serviceSdf
                .format(new Date(holidayEnd)));

        return holidaySchedule;
    }

    /**
     * v2 v3
     * 更新Zone信息
     */
    public static Zone parseZoneAttributeV2(Zone zone, EphAttribute attr) {
        // Applies one point to the zone. Indices not listed fall to default and change nothing, so
        // a caller can feed every point of a zone through this method in turn.
        int index = attr.getPointIndex();
        switch (index) {
            case V2AttributeIndex.BATTERY_POWER_INDEX:
                zone.setBatteryStatus(Integer.parseInt(attr.getValue()));
                break;
            case V2AttributeIndex.REAL_TEMPERATURE_INDEX:
                // Temperatures arrive in tenths of a degree, the same scale the builders send as
                // (int)(temp * 10). They are passed to AppUtils.div with 10 and a third argument
                // of 1.
                zone.setCurrenttemperature(AppUtils.div(Integer
                        .parseInt(attr.getValue()), 10d, 1));
                break;

            case V2AttributeIndex.ADVANCE_ENABLE_INDEX:
                zone.setIsadvanceactive(Integer.parseInt(attr.getValue()) == 1);
                break;

            case V2AttributeIndex.BOOST_STATUS_INDEX:
                // Any non-zero boost value counts as active, while advance needs exactly 1.
                zone.setIsboostactive(Integer.parseInt(attr.getValue()) != 0);
                break;

            case V2AttributeIndex.WORK_MODE_INDEX:
                zone.setMode(Integer.parseInt(attr.getValue()));
                break;

            case V2AttributeIndex.BOOST_TEMPERATURE_INDEX:
                // getBoostActivations() is used directly, so the zone must already hold a boost
                // activation object before boost points are parsed.
                zone.getBoostActivations()
                        .setTargettemperature(
                                AppUtils.div(Integer.parseInt(attr.getValue()),
                                        10d, 1));

                break;

            case V2AttributeIndex.BOOST_END_TIME_INDEX:
                // Boost end is device seconds. Like the holiday dates, it is shifted back by the
                // time-zone offset that boostOpenV2 adds when sending, then formatted with
                // serviceSdf.
                zone.getBoostActivations()
                        .setDispayFinishdatetime(DateFormatUtils
                                .serviceSdf
                                .format(new Date(Long
                                        .parseLong(attr.getValue()) * 1000L - DateFormatUtils.getTimeZoneMills())));

                break;


            case V2AttributeIndex.MANUAL_TEMPERATURE_INDEX:
                zone.setTargettemperature(AppUtils.div(Integer
                        .parseInt(attr.getValue()), 10d, 1));

                break;

            case V2AttributeIndex.TARGET_TEMP_UPPER_LIMIT_INDEX:
                zone.setTargetTempUpper(AppUtils.div(Integer
                        .parseInt(attr.getValue()), 10d, 1));
                break;
            case V2AttributeIndex.TARGET_TEMP_UPPER_LOWER_INDEX:
                zone.setTargetTempLower(AppUtils.div(Integer
                        .parseInt(attr.getValue()), 10d, 1));
                break;


            case V2AttributeIndex.KEY_LOCK_STATUS_INDEX:

                zone.setKeyLockStatus(Integer.parseInt(attr.getValue()));
                break;

            case V2AttributeIndex.WINDOW_OPEN_STATE_INDEX:

                zone.setWindowOpenState(Integer.parseInt(attr.getValue()));
                break;

            case V2AttributeIndex.WINDOW_OPEN_OPTION_INDEX:

                zone.setWindowOpenOption(Integer.parseInt(attr.getValue()));
                break;

            //switch attention for v4
            case V2AttributeIndex.SETBACK_ENABLE:

                // setPsTargetTemp later checks the zone's setback option and setback state to
                // decide whether a target temperature goes to SETBACK_TARGET_TEMP.
                zone.setSetBackOption(Integer.parseInt(attr.getValue()));
                break;

            case V2AttributeIndex.SETBACK_TEMP:

                zone.setSetbackTemp(AppUtils.div(Integer
                        .parseInt(attr.getValue()), 10d, 1));
                break;

            case V2AttributeIndex.SETBACK_STATUS:

                zone.setSetBackState(Integer.parseInt(attr.getValue()));

                break;

            case V2AttributeIndex.SETBACK_TARGET_TEMP:

                zone.setSetbackTargetTemp(AppUtils.div(Integer
                        .parseInt(attr.getValue()), 10d, 1));

                break;
            default:
                break;
        }

        return zone;
    }


    /**
     * V3 counterpart of parseZoneAttributeV2: it applies one point at a time, ignores unknown
     * indices and reads temperatures in tenths.
     */
    public static Zone parseZoneAttributeV3(Zone zone, EphAttribute attr) {

        int index = attr.getPointIndex();


        switch (index) {

            case V3AttributeIndex.BATTERY_STATUS_INDEX:
                zone.setBatteryStatus(Integer.parseInt(attr.getValue()));
                break;
            case V3AttributeIndex.ADVANCE_ENABLE_INDEX:

                zone.setIsadvanceactive(Integer.parseInt(attr.getValue()) == 1);


                break;
            case V3AttributeIndex.REAL_TEMPERATURE_INDEX:

                zone.setCurrenttemperature(AppUtils.div(Integer
                        .parseInt(attr.getValue()), 10d, 1));

                break;
            case V3AttributeIndex.TARGET_TEMPERATURE_INDEX:

                zone.setTargettemperature(AppUtils.div(Integer
                        .parseInt(attr.getValue()), 10d, 1));

                break;
            case V3AttributeIndex.WORK_MODE_INDEX:

                zone.setMode(Integer.parseInt(attr.getValue()));

                break;

            case V3AttributeIndex.BOOST_STATUS_INDEX:


                // In V3 the boost status point carries the boost length in hours. One value
                // therefore both marks boost active (when non-zero) and sets numberofhours; a
                // value of 3 gives an active boost of 3 hours.
                zone.setIsboostactive(Integer.parseInt(attr.getValue()) != 0);

                //key为boost时，此值为boost时长
                zone.getBoostActivations().setNumberofhours(Integer.parseInt(attr.getValue()));

                break;

            case V3AttributeIndex.BOOST_START_TIME_INDEX:

                //boost开启的时间设置 单位是s
                long dt = Long.parseLong(attr.getValue()) * 1000L- DateFormatUtils.getTimeZoneMills();

                zone.getBoostActivations().setBoostStartTimeMs(dt);


                break;

            case V3AttributeIndex.BOOST_TEMPERATURE_INDEX:

                zone.getBoostActivations().setTargettemperature(
                        AppUtils.div(Integer.parseInt(attr.getValue()),
                                10d, 1));

                break;

            default:
                break;
        }

        return zone;
    }


    /**
     * 判断是否正在加热
     */
    public static boolean isHeatingOpen(Home homeBean, Zone zone) {
        // Passes the home's own frost-protection flag; the three-argument form lets a caller
        // supply a different value.
        return isHeatingOpen(homeBean, zone, homeBean.isFrostprotectionenabled());
    }

    /**
     * The result depends on device type, online state, mode and boost. A device type other than 1,
     * 2 or 3 yields false.
     */
    public static boolean isHeatingOpen(Home homeBean, Zone zone, boolean isFrostprotectionenabled) {
        int deviceType = homeBean.getDeviceType();
        String SysTemType = homeBean.getSysTemType();
        boolean heatOpen = false;

        boolean off = false;

        boolean boosting = zone.isIsboostactive();


        if (deviceType == 1) {


            // Type 1: the zone counts as off when its mode is 3 and no boost is running, and an
            // off zone is not heating. Otherwise heating means zone.getStatus returns 2.
            off = (zone.getMode() == 3 && !boosting);


            heatOpen = zone.getStatus(deviceType, SysTemType) == 2
                    && !off;


        } else if (deviceType == 2) {
            // An offline type-2 zone returns false before any other check. It also skips the
            // showV2TarTemOnAuto call that runs for every online type-2 zone after the heating
            // decision, so this method can change zone state.
            if (!zone.isIsonline()) {
                heatOpen = false;
            } else {
                // Type 2 uses mode 4 as off, and an active boost overrides off. In off mode,
                // disabled frost protection gives false and enabled frost protection defers to the
                // zone's off-mode heating status.
                off = (zone.getMode() == 4 && !boosting);
                if (off) {//关的状态加热的时候，frost开的状态下不判断直接返回加热
                    if (!isFrostprotectionenabled) {//如果不是开的状态，下次仍然要判断
                        heatOpen = false;
                    } else {//开的状态下

                        heatOpen = zone.getV2OffModeHeatingStatus();//重点判断26开启状态下的日志获取加热状态

                    }
                } else {//非OFF模式
                    heatOpen = zone.getStatus(deviceType, SysTemType) == 2;
                }

                //对于auto模式且活动项下的目标温度显示
                zone.showV2TarTemOnAuto();
            }
        } else if (deviceType == 3) {
            // An offline type-3 zone also gives false. PS2/US zones rely on status 2 alone, with
            // no off-mode test. Other systems use the type-1 rule, where mode 3 without boost
            // means off.
            if (!zone.isIsonline()) {
                heatOpen = false;
            } else {

                //PS1 和UIL处理逻辑一样
                if (SysTemType.equals("EMBER-PS2") || homeBean.getSysTemType().equals("EMBER-US")) {

                    heatOpen = zone.getStatus(deviceType, SysTemType) == 2;
                } else {//UIS 和 RS

                    off = (zone.getMode() == 3 && !boosting);
                    heatOpen = zone.getStatus(deviceType, SysTemType) == 2
                            && !off;
                }


            }
        }
        return heatOpen;
    }


    /**
     * 判断是否是Holiday命令
     */
    public static boolean isHolidayUpdate(Home homeBean, int pointIndex) {
        int deviceType = homeBean.getDeviceType();


        // Real device type 4 is checked first and treats every point index as a holiday update,
        // whatever the device type.
        if (homeBean.getRealDeviceType() == 4) {
            return true;
        } else if (deviceType == 2) {
            return pointIndex == V2AttributeIndex.HOLIDAY_STATUS_INDEX;
        } else if (deviceType == 3) {
            return pointIndex == V3AttributeIndex.HOLIDAY_STATUS_INDEX;
        }

        return false;

    }


    /**
     * 判断是否是Mode命令
     */
    public static boolean isModeUpdate(Home homeBean, int pointIndex) {
        int deviceType = homeBean.getDeviceType();

        // As in isHolidayUpdate, real device type 4 matches every index before the device type is
        // considered.
        if (homeBean.getRealDeviceType() == 4) {
            return true;
        } else if (deviceType == 2) {
            return pointIndex == V2AttributeIndex.WORK_MODE_INDEX;
        } else if (deviceType == 3) {
            return pointIndex == V3AttributeIndex.WORK_MODE_INDEX;
        }

        return false;

    }

    /**
     * 判断是否是Boost命令
     */
    public static boolean isBoostUpdate(Home homeBean, int pointIndex) {

        int deviceType = homeBean.getDeviceType();
        int realType = homeBean.getRealDeviceType();
        // Real type 4 or device type 2 accepts the V2 boost index. A type-3 home that fails this
        // test is then checked against the V3 boost index, so a type-3 home with real type 4
        // matches either index.
        if ((realType == 4 || deviceType == 2) && pointIndex == V2AttributeIndex.BOOST_STATUS_INDEX) {
            return true;
        } else if (deviceType == 3) {
            return pointIndex == V3AttributeIndex.BOOST_STATUS_INDEX;
        }

        return false;

    }


    /**
     * v3温度点 34 判断是否是Setback命令
     */
    public static boolean isSetbackUpdate(Home homeBean, int pointIndex) {

        int deviceType = homeBean.getDeviceType();
        int realType = homeBean.getRealDeviceType();
        // Only a type-3 home with the fixed index 34 counts as a setback update.
        if (deviceType == 3 && pointIndex == 34) {
            return true;
        }


        return false;
    }

    /**
     * 是否允许点击boost开关
     */

    public static boolean cantOpenBoost(Zone zone, String systemType) {

        // Returns true when the zone's raw mode blocks boost: 10 on PS2/US systems, 2 elsewhere.
        // parsePsMode maps 10 to PS_MODE_ON, which equals 2, so both tests match the same
        // normalised mode.
        if ((systemType.equals("EMBER-PS2") || (systemType.equals("EMBER-US")))) {
            //**PS1
            if (zone.getMode() == 10) {
                return true;
            }
        } else {
            //***UIL UIS RS
            if ((zone.getMode() == 2)) {
                return true;
            }
        }


        return false;
    }


    /**
     * 判断是否是advance命令
     */
    public static boolean isAdvanceUpdate(Home homeBean, int pointIndex) {
        int deviceType = homeBean.getDeviceType();
        String systemType = homeBean.getSysTemType();

        // PS2/US systems match the V2 advance index for any device type. If that test fails, a
        // type-3 home still matches the V3 advance index; every other case returns false.
        if ((systemType.equals("EMBER-PS2") || (systemType.equals("EMBER-US"))) && pointIndex == V2AttributeIndex.ADVANCE_ENABLE_INDEX) {
            return true;
        } else if (deviceType == 3) {
            return pointIndex == V3AttributeIndex.ADVANCE_ENABLE_INDEX;
        }


        return false;

    }

    /**
     * 是否允许点击adv开关
     */

    public static boolean cantOpenAdv(Zone zone, String systemType) {

        // Advance is blocked in both the on and off modes: raw 10 or 4 on PS2/US systems
        // (PS_MODE_ON and PS_MODE_OFF after parsePsMode), and 2 or 3 elsewhere.
        if ((systemType.equals("EMBER-PS2") || (systemType.equals("EMBER-US")))) {
            //**PS1
            if ((zone.getMode() == 10) || (zone.getMode() == 4)) {
                return true;
            }
        } else {
            //***UIL UIS RS
            if ((zone.getMode() == 2) || (zone.getMode() == 3)) {
                return true;
            }
        }
        return false;
    }


    ///**********************以下是不同命令的封装******************///

    /**
     * 打开Holiday
     *
     * @param startdate
     * @param enddate
     * @return
     */
    public static HashMap<Integer, Object> openHolidayModeV2(Home pHome, long startdate,
                                                             long enddate) {
        // Start and end are stored as given, with no unit conversion, so the caller must pass them
        // in the device's encoding. The status is 1 only if the home's holidaymodeactive flag is
        // already true when this is called.
        HashMap<Integer, Object> programInfo = new HashMap<>();
        programInfo.put(V2AttributeIndex.HOLIDAY_START_INDEX, startdate);
        programInfo.put(V2AttributeIndex.HOLIDAY_END_INDEX, enddate);
        programInfo.put(V2AttributeIndex.HOLIDAY_STATUS_INDEX, pHome.isHolidaymodeactive() ? 1 : 0);
        return programInfo;

    }


    /**
     * 关闭Holiday 三个值为空
     * set to 0.
     */
    public static HashMap<Integer, Object> closeHolidayModeCommandV2() {
        // Ends holiday by writing 0 to status, start and end together in one map.
        HashMap<Integer, Object> programInfo = new HashMap<Integer, Object>();
        programInfo.put(V2AttributeIndex.HOLIDAY_STATUS_INDEX, 0);
        programInfo.put(V2AttributeIndex.HOLIDAY_START_INDEX, 0);
        programInfo.put(V2AttributeIndex.HOLIDAY_END_INDEX, 0);
        return programInfo;
    }

    /**
     * 当还未返回Holiday接口结果的时候，判断holiday当前的状态
     */
    public static int getHolidayStatus(Home pHome, int currentStatus) {


        // Only a zero status on a home whose device type is not 1 is re-derived from the points.
        // Any non-zero status, and every type-1 home, is returned unchanged.
        if (pHome.getDeviceType() != 1
                && currentStatus == 0) {
            // Zeros go into the helpers as default bounds, so a missing start or end point leaves
            // that bound at 0.
            long startTime = 0, endTime = 0;
            long current = System.currentTimeMillis();
            int deviceType = pHome.getDeviceType();
            if (deviceType == 2) {
                currentStatus = getHolidayStatusV2(pHome, currentStatus, startTime, endTime, current);
            } else if (deviceType == 3) {

                //PS1 和UIL处理逻辑一样
                if (pHome.getSysTemType().equals("EMBER-PS2") || pHome.getSysTemType().equals("EMBER-US")) {
                    currentStatus = getHolidayStatusV2(pHome, currentStatus, startTime, endTime, current);
                } else
                    currentStatus = getHolidayStatusV3(pHome, currentStatus, startTime, endTime, current);
            }

        }
        return currentStatus;
    }

    /**
     * Returns 2 only when start is before end and the current time is before end. For example,
     * start 0 with a future end gives 2, while both points missing (0 < 0 is false) keeps
     * currentStatus. The point list is iterated directly, so it must be non-null.
     */
    private static int getHolidayStatusV2(Home pHome, int currentStatus, long startTme, long endTime, long current) {
        List<EphAttribute> epHAttributes = pHome.getPointDataList();


        for (EphAttribute attr : epHAttributes) {

            if (attr.getPointIndex() == V2AttributeIndex.HOLIDAY_START_INDEX) {
                startTme = Long.parseLong(attr.getValue()) * 1000L - DateFormatUtils.getTimeZoneMills();

            } else if (attr.getPointIndex() == V2AttributeIndex.HOLIDAY_END_INDEX) {
                endTime = Long.parseLong(attr.getValue()) * 1000L - DateFormatUtils.getTimeZoneMills();
            }

        }

        if (startTme < endTime) {
            if (current < endTime) {
                currentStatus = 2;
            }
        }


        return currentStatus;
    }

    /**
     * Same rule as getHolidayStatusV2, read from the V3 start and end indices. The V3 hour-count
     * point is not consulted here.
     */
    private static int getHolidayStatusV3(Home pHome, int currentStatus, long startTme, long endTime, long current) {
        List<EphAttribute> epHAttributes = pHome.getPointDataList();


        for (EphAttribute attr : epHAttributes) {

            if (attr.getPointIndex() == V3AttributeIndex.HOLIDAY_START_INDEX) {
                startTme = Long.parseLong(attr.getValue()) * 1000L - DateFormatUtils.getTimeZoneMills();

            } else if (attr.getPointIndex() == V3AttributeIndex.HOLIDAY_END_INDEX) {
                endTime = Long.parseLong(attr.getValue()) * 1000L - DateFormatUtils.getTimeZoneMills();
            }

        }

        if (startTme < endTime) {
            if (current < endTime) {
                currentStatus = 2;
            }
        }


        return currentStatus;
    }

    /**
     * 获取Holiday 结束时间
     */
    public static String getHolidayEndTime(Home pHome) {

        // Stays an empty string when the V2 path finds no end point, or when the device type is
        // neither 2 nor 3.
        String endTime = "";

        List<EphAttribute> epHAttributes = pHome.getPointDataList();

        int deviceType = pHome.getDeviceType();

        if (deviceType == 2) {
            endTime = getHolidayEndTimeV2(epHAttributes, endTime);

        } else if (pHome.getDeviceType() == 3) {

            //PS1 和UIL处理逻辑一样
            if (pHome.getSysTemType().equals("EMBER-PS2") || pHome.getSysTemType().equals("EMBER-US")) {
                endTime = getHolidayEndTimeV2(epHAttributes, endTime);
            } else {
                // Non-PS V3 homes derive the end from the hour count alone, using the same
                // arithmetic as parseHolidayAttributeV3. The result is formatted with serviceSdf
                // and then passed through DateFormatUtils.dateFormat. Without an hour-count point,
                // the hour count stays 0 and the offset-shifted reference date is shown.
                long end = 0;
                long holidaytime = 0;
                for (EphAttribute attr : epHAttributes) {

                    if (attr.getPointIndex() == V3AttributeIndex.HOLIDAY_END_HOURS_INDEX) {

                        holidaytime = Long.parseLong(attr.getValue());
                        break;

                    }

                }

                LogUtil.i("小时数为：" + holidaytime);

                long time1 = DateFormatUtils.getMillisFromFormatDate("2013-01-01 00:00:00.000");

                time1 += holidaytime * 60 * 60 * 1000;

                end = time1 - DateFormatUtils.getTimeZoneMills();

                endTime = DateFormatUtils.dateFormat(DateFormatUtils
                        .serviceSdf
                        .format(new Date(end)));


            }

        }

        return endTime;
    }

    /**
     * Formats the first V2 end point found and stops. If none exists, the caller's endTime is
     * returned unchanged. No dateFormat pass is applied here, unlike the V3 branch of
     * getHolidayEndTime.
     */
    private static String getHolidayEndTimeV2(List<EphAttribute> epHAttributes, String endTime) {
        for (EphAttribute attr : epHAttributes) {

            if (attr.getPointIndex() == V2AttributeIndex.HOLIDAY_END_INDEX) {
                endTime = DateFormatUtils
                        .serviceSdf
                        .format(new Date(Long
                                .parseLong(attr.getValue()) * 1000L - DateFormatUtils.getTimeZoneMills()));
                break;
            }


        }
        return endTime;
    }


    /**
     * 设置 commandList
     */
    public static HashMap<Integer, Object> advanceClose(Home homeBean) {
        HashMap<Integer, Object> commandList = new HashMap<Integer, Object>();

        // Starts from a fresh map. The two-argument overload writes into the caller's map and
        // returns that same map, so several commands can be combined in one map.
        return advanceClose(homeBean, commandList);
    }

    public static HashMap<Integer, Object> advanceClose(Home homeBean, HashMap<Integer, Object> commandList) {

        // PS2/US systems use the V2 advance index, and every other system writes to the literal
        // key 4. A value of 0 clears advance; advanceOpen writes 1 to the same keys.
        if ((homeBean.getSysTemType().equals("EMBER-PS2")) || (homeBean.getSysTemType().equals("EMBER-US"))) {

            commandList.put(V2AttributeIndex.ADVANCE_ENABLE_INDEX, 0);
        } else {
            commandList.put(4, 0);
        }


        return commandList;
    }

    public static HashMap<Integer, Object> advanceOpen(Home homeBean) {
        HashMap<Integer, Object> commandList = new HashMap<Integer, Object>();

        if ((homeBean.getSysTemType().equals("EMBER-PS2")) || (homeBean.getSysTemType().equals("EMBER-US"))) {

            commandList.put(V2AttributeIndex.ADVANCE_ENABLE_INDEX, 1);
        } else {
            commandList.put(4, 1);
        }
        return commandList;
    }

    public static HashMap<Integer, Object> boostClose(Home homeBean) {
        HashMap<Integer, Object> commandList = new HashMap<Integer, Object>();

        return boostClose(homeBean, commandList);
    }

    /**
     * Type-2 homes and PS2/US type-3 homes clear only the V2 boost status. Other type-3 homes
     * clear both the V3 boost status and the start time, the latter as 0L. Other device types
     * leave the map unchanged.
     */
    public static HashMap<Integer, Object> boostClose(Home homeBean, HashMap<Integer, Object> commandList) {
        //boost close
        if (homeBean.getDeviceType() == 2) {
            commandList.put(V2AttributeIndex.BOOST_STATUS_INDEX, 0);
        } else if ((homeBean.getDeviceType() == 3)) {

            //PS1 和UIL处理逻辑一样
            if (homeBean.getSysTemType().equals("EMBER-PS2") || homeBean.getSysTemType().equals("EMBER-US")) {
                commandList.put(V2AttributeIndex.BOOST_STATUS_INDEX, 0);
            } else {
                commandList.put(V3AttributeIndex.BOOST_STATUS_INDEX, 0);
                commandList.put(V3AttributeIndex.BOOST_START_TIME_INDEX, 0L);
            }
        }
        return commandList;
    }


    public static HashMap<Integer, Object> boostOpen(Home homeBean, Zone zone, float hours, double temp) {

        HashMap<Integer, Object> commandList = new HashMap<Integer, Object>();

        // Type 2 or real type 4 takes the V2 path even when the device type is 3. Otherwise a
        // type-3 home gets V3 points, and any other home gets an empty map.
        if (homeBean.getDeviceType() == 2 || homeBean.getRealDeviceType() == 4) {
            return boostOpenV2(zone, hours, temp, commandList);

        } else if (homeBean.getDeviceType() == 3) {

            //Key  改为boost时长设置
            commandList.put(V3AttributeIndex.BOOST_STATUS_INDEX, (int) hours);

            // V3 sends the boost length as whole hours in the status point; the float is cast to
            // int, so 2.5 hours is sent as 2. The start time is the current time in seconds plus
            // the offset in seconds, the inverse of the subtraction in parseZoneAttributeV3.
            long startTime = System.currentTimeMillis() / 1000
                    + DateFormatUtils.getTimeZoneMills() / 1000;//时区只是时分秒

            // Hot-water zones get no boost temperature. Other zones send it in tenths, so 21.5
            // becomes 215.
            commandList.put(V3AttributeIndex.BOOST_START_TIME_INDEX, startTime);


            //设置温度
            if (!zone.isIshotwater())
                commandList.put(V3AttributeIndex.BOOST_TEMPERATURE_INDEX, (int) (temp * 10));

        }
        return commandList;
    }

    /**
     * v2的boost
     */
    public static HashMap<Integer, Object> boostOpenV2(Zone zone, float hours, double temp, HashMap<Integer, Object> commandList) {
        // Sends status 1, an end time and, for zones that are not hot-water, the temperature in
        // tenths. The end is the current time in seconds plus hours * 3600 plus the offset in
        // seconds, then truncated to long; 1.5 hours adds 5400 seconds.
        long endTime;
        //设置状态
        commandList.put(V2AttributeIndex.BOOST_STATUS_INDEX, 1);
        //时间需要+-时区
        endTime = (long) (System.currentTimeMillis() / 1000 + ((double) hours * 60) * 60 + DateFormatUtils.getTimeZoneMills() / 1000);
        //设置温度
        if (!zone.isIshotwater())
            commandList.put(V2AttributeIndex.BOOST_TEMPERATURE_INDEX, (int) (temp * 10));
        //设置结束时间
        commandList.put(V2AttributeIndex.BOOST_END_TIME_INDEX, endTime);
        return commandList;
    }

    /**
     * 设置Setback Temp 的方法
     */
    public static HashMap<Integer, Object> setSetbackTemp(Zone zone, double settemp) {

        // Writes only the V2 setback temperature in tenths, so 17.5 becomes 175.
        HashMap<Integer, Object> commandList = new HashMap<Integer, Object>();

        commandList.put(V2AttributeIndex.SETBACK_TEMP, (int) (settemp * 10));

        return commandList;

    }


    /**
     * 快速boost
     */
    public static HashMap<Integer, Object> quickBoost(Home home, Zone zone) {
        HashMap<Integer, Object> commandList = new HashMap<Integer, Object>();

        // Routing is like boostOpen, but real device type 4 is not considered, and PS2/US type-3
        // homes also take the V2 path. The V3 branch sends the string "1" in the status point,
        // where boostOpen sends an int hour count.
        if (home.getDeviceType() == 2) {
            return quickBoostV2(home, zone, commandList);
        } else if (home.getDeviceType() == 3) {

            if (home.getSysTemType().equals("EMBER-PS2") || home.getSysTemType().equals("EMBER-US")) {
                return quickBoostV2(home, zone, commandList);
            }

            //Key  改为boost时长设置
            commandList.put(V3AttributeIndex.BOOST_STATUS_INDEX, "1");

            long startTime = System.currentTimeMillis() / 1000
                    + DateFormatUtils.getTimeZoneMills() / 1000;//时区只是时分秒

            // The temperature is the home's quick-boost temperature in tenths; hot-water zones
            // omit it.
            commandList.put(V3AttributeIndex.BOOST_START_TIME_INDEX, startTime);


            //设置温度
            if (!zone.isIshotwater())
                commandList.put(V3AttributeIndex.BOOST_TEMPERATURE_INDEX, (int) (home.getQuickboosttemperature() * 10));

        }


        return commandList;

    }

    /**
     * V2的快速boost
     */
    public static HashMap<Integer, Object> quickBoostV2(Home home, Zone zone, HashMap<Integer, Object> commandList) {
        // Uses a fixed length of one hour: the end is the current time in seconds plus 3600 plus
        // the offset in seconds, the same as boostOpenV2 with hours set to 1.
        long endTime;
        commandList.put(V2AttributeIndex.BOOST_STATUS_INDEX, 1);
        //app默认设置1小时，时间需要+-时区
        endTime = System.currentTimeMillis() / 1000 + 1 * 60 * 60 + DateFormatUtils.getTimeZoneMills() / 1000;
        commandList.put(V2AttributeIndex.BOOST_END_TIME_INDEX, endTime);//1小时

        //快速boost设置的默认温度
        if (!zone.isIshotwater())
            commandList.put(V2AttributeIndex.BOOST_TEMPERATURE_INDEX, (int) (home.getQuickboosttemperature() * 10));


        return commandList;
    }

    /**
     * 设置目标温度
     *
     * @param pointTar  上调或者下调自己的温度值
     */
    public static HashMap<Integer,Object> setPsTargetTemp(Home home, Zone zone,HashMap<Integer,Object> commandList,int pointTar){


        // pointTar is stored without scaling, so it must already be in the device's tenths. PS2/US
        // systems choose the key in priority order: an active boost takes the boost temperature,
        // then a setback that is both enabled and on takes the setback target, and otherwise the
        // manual temperature. Other systems choose between the V3 boost and target temperatures.
        // The caller's map is changed and returned.
        if ((home.getSysTemType().equals("EMBER-PS2")) || (home.getSysTemType().equals("EMBER-US"))) {
            if (zone.isIsboostactive()) {
                commandList.put(V2AttributeIndex.BOOST_TEMPERATURE_INDEX, pointTar);
            } else if(zone.isSetBackOptionOn() && zone.isSetBackStateOn()){
                //setback 开启时设置setback目标温度
                commandList.put(V2AttributeIndex.SETBACK_TARGET_TEMP,pointTar);
            } else {
                commandList.put(V2AttributeIndex.MANUAL_TEMPERATURE_INDEX, pointTar);
            }
        } else {

            if (zone.isIsboostactive()) {
                commandList.put(V3AttributeIndex.BOOST_TEMPERATURE_INDEX, pointTar);
            } else {
                commandList.put(V3AttributeIndex.TARGET_TEMPERATURE_INDEX, pointTar);
            }
        }
        return commandList;
    }


    /**
     * Reports whether a point index carries zone-level data for the home's device and system type.
     * Device types other than 2 and 3 give false.
     */
    public static boolean isZoneInfoChange(Home home, int pointIndex) {

        int deviceType = home.getDeviceType();
        String sysType = home.getSysTemType();

        //v2 zone info change
        if (deviceType == 2) {
            // Base V2 set. RS systems also accept the window-open option and key-lock indices.
            boolean goodIndex = pointIndex == V2AttributeIndex.BATTERY_POWER_INDEX ||
                    pointIndex == V2AttributeIndex.MANUAL_TEMPERATURE_INDEX ||
                    pointIndex == V2AttributeIndex.REAL_TEMPERATURE_INDEX ||
                    pointIndex == V2AttributeIndex.BOOST_TEMPERATURE_INDEX ||
                    pointIndex == V2AttributeIndex.TEMPORARY_TEMPERATURE_INDEX;
            //rs专用
            if (sysType.equals("EMBER-RS")) {
                return goodIndex || pointIndex == V2AttributeIndex.WINDOW_OPEN_OPTION_INDEX || pointIndex == V2AttributeIndex.KEY_LOCK_STATUS_INDEX;
            } else {
                return goodIndex;
            }
        } else if (deviceType == 3) {
            //v4 ps zone info change
            if (sysType.equals(("EMBER-PS2")) || sysType.equals("EMBER-US")) {
                // PS2/US type-3 homes use a wider V2 set: relay state, the four setback points,
                // work mode, and the literal indices 6 and 10.
                boolean goodIndex = pointIndex == V2AttributeIndex.BATTERY_POWER_INDEX ||
                        pointIndex == V2AttributeIndex.MANUAL_TEMPERATURE_INDEX ||
                        pointIndex == V2AttributeIndex.REAL_TEMPERATURE_INDEX ||
                        pointIndex == V2AttributeIndex.BOOST_TEMPERATURE_INDEX ||
                        pointIndex == V2AttributeIndex.PROGRAM_RELAY_STATE ||
                        pointIndex == V2AttributeIndex.SETBACK_TEMP ||
                        pointIndex == V2AttributeIndex.SETBACK_TARGET_TEMP ||
                        pointIndex == V2AttributeIndex.SETBACK_ENABLE ||
                        pointIndex == V2AttributeIndex.SETBACK_STATUS ||
                        pointIndex == 6 ||
                        pointIndex == V2AttributeIndex.WORK_MODE_INDEX ||
                        pointIndex == 10;

                return goodIndex;
            } else {
                //  UIL UIS RS
                boolean goodIndex = pointIndex == V3AttributeIndex.TARGET_TEMPERATURE_INDEX ||
                        pointIndex == V3AttributeIndex.REAL_TEMPERATURE_INDEX ||
                        pointIndex == V3AttributeIndex.BOOST_TEMPERATURE_INDEX ||
                        pointIndex == V3AttributeIndex.BATTERY_STATUS_INDEX ||
                        pointIndex == V3AttributeIndex.RELAY_STATUS;
                // Other type-3 systems use V3 indices: target, real and boost temperature, battery
                // status and relay status.
                return goodIndex;
            }
        }
        return false;
    }


}
