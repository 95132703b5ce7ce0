/*
 * Holds the demo-mode data for the app in memory: a demo user, four homes, three sets of zones
 * with their schedules, invite users, groups, and generated activity logs and chart points. Each
 * cached list is built by its getter when it is null or empty and then kept in the one
 * process-wide instance, so all later getters and mutating methods work on the same objects. The
 * mutating methods for target temperature, mode, boost and advance mode branch on
 * Home.getDeviceType() 1, 2 or 3. They find the zone by id in the matching V1, V2 or V3 list and
 * change Zone fields and, for types 2 and 3, the zone's EphAttribute data points through
 * setDemoV2DataPoint or setDemoV3DataPoint. V1 boosts save the pre-boost target in
 * psLastTargetTemperature, and a cancel removes and restores it; resetDataInit and release drop
 * the cached data so the next getter rebuilds the defaults.
 */
package com.daltano.ember.data.utils;

import com.daltano.ember.data.entity.ActivityLog;
import com.daltano.ember.data.entity.BoostInfo;
import com.daltano.ember.data.entity.EphAttribute;
import com.daltano.ember.data.entity.GroupEntity;
import com.daltano.ember.data.entity.Home;
import com.daltano.ember.data.entity.HomeDetail;
import com.daltano.ember.data.entity.InviteUser;
import com.daltano.ember.data.entity.Period;
import com.daltano.ember.data.entity.PeriodTemp;
import com.daltano.ember.data.entity.Programme;
import com.daltano.ember.data.entity.Setting;
import com.daltano.ember.data.entity.TempPoint;
import com.daltano.ember.data.entity.UsedTimePoint;
import com.daltano.ember.data.entity.User;
import com.daltano.ember.data.entity.UserAccess;
import com.daltano.ember.data.entity.WeekPeriod;
import com.daltano.ember.data.entity.WeekPeriodTemp;
import com.daltano.ember.data.entity.Zone;
import com.daltano.ember.data.entity.ZoneName;
import com.daltano.ember.data.entity.ZoneSchedule;
import com.daltano.ember.data.mqtt.V2AttributeIndex;
import com.daltano.ember.data.mqtt.V3AttributeIndex;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 模式数据管理类
 */

public class DemoDataManager {

    /**
     * 模式开关
     */
    public static boolean IS_DEMO_MODE = false;
    /**
     * demo的GatewayID
     */
    private final String V1_GATEWAY_ID = "PS123456789";
    /**
     * Gateway ids of the demo homes. getHomeByGateWayId and getDemoHomeDetail match callers' ids
     * against these exact strings, and getDemoActivityLogList repeats them as case literals, so a
     * change here must be made there too.
     */
    private final String V2_GATEWAY_ID = "TS123456789";
    private final String V3_GATEWAY_ID = "PS1_123456789";
    private final String V4_GATEWAY_ID = "RS1123456789";
    private final String V5_GATEWAY_ID = "US1123456789";

    /**
     * Process-wide instance created by getInstance; every cached list below lives in it, so all
     * callers see the same demo state until resetDataInit runs.
     */
    private static DemoDataManager demoDataManager;

    /**
     * Cached demo data. Each field is null until its getter first runs; a getter rebuilds defaults
     * when the list is null or empty, and a setter replaces the reference outright.
     */
    private User demoUser;
    private ArrayList<Home> demoHomeList;
    private ArrayList<ZoneSchedule> demoV1ScheduleList;
    private ArrayList<Zone> demoV1ZoneList;
    /**
     * Schedule view of the V2 zones, filled with the ParcelableCopy.copy result for each V2 zone
     * by getDemoV2ZoneScheduleList.
     */
    private ArrayList<Zone> demoV2ScheduleList;
    private ArrayList<Zone> demoV2ZoneList;

    private ArrayList<Zone> demoV3ScheduleList;
    private ArrayList<Zone> demoV3ZoneList;

    private ArrayList<InviteUser> demoInviteUserList;

    /**
     * Group data; resetDataInit does not clear these two fields, so groups set or built before a
     * reset remain afterwards.
     */
    private ArrayList<GroupEntity> demoGroupList;
    private ArrayList<Zone> demoGroupZoneList;

    /**
     * Stores the target temperature of PS zones before a boost, restored when the boost is cancelled
     */
    private Map<String, Double> psLastTargetTemperature = new HashMap<>();

    /**
     * Private, so getInstance is the one way to obtain the manager.
     */
    private DemoDataManager() {

    }

    /**
     * Creates the singleton on first call; the second null check inside the synchronized block
     * stops two threads that both saw null from each creating an instance.
     */
    public static DemoDataManager getInstance() {
        if (demoDataManager == null) {
            synchronized (GsonBuilder.class) {
                if (demoDataManager == null) {
                    demoDataManager = new DemoDataManager();
                }
            }
        }
        return demoDataManager;
    }

    /**
     * reset all Demo data
     */
    public void resetDataInit() {
        // Each cached field is set to null so the next getter rebuilds its default content; any
        // edits made during the demo are discarded.
        if (demoUser != null) {
            demoUser = null;
        }
        if (demoHomeList != null) {
            demoHomeList = null;
        }
        if (demoV1ZoneList != null) {
            demoV1ZoneList = null;
        }
        if (demoV1ScheduleList != null) {
            demoV1ScheduleList = null;
        }

        if (demoV2ZoneList != null) {
            demoV2ZoneList = null;
        }
        if (demoV2ScheduleList != null) {
            demoV2ScheduleList = null;
        }

        if (demoV3ZoneList != null) {
            demoV3ZoneList = null;
        }
        if (demoV3ScheduleList != null) {
            demoV3ScheduleList = null;
        }

        if (demoInviteUserList != null) {
            demoInviteUserList = null;
        }
        // Clears saved pre-boost targets so a target saved before the reset cannot be restored
        // onto the freshly built V1 zones.
        psLastTargetTemperature.clear();
    }

    /**
     * release demo DataManager
     */
    public void release() {
        // Turns demo mode off before dropping the data; IS_DEMO_MODE is a public static flag, so
        // any code reading it sees false once this returns.
        IS_DEMO_MODE = false;
        resetDataInit();
    }

    /*****************************
     * User data
     ******************************/
    public User getDemoUser() {
        // Builds the default demo user once. setUserName, setUserPhone and the switch setters all
        // go through this getter, so they edit this same object and a null user is rebuilt first.
        if (demoUser == null) {
            demoUser = new User();
            demoUser.setFirstname("Demo");
            demoUser.setLastname("User");
            demoUser.setEmail("demo@demo.example");
            demoUser.setPhonenumber("01200000");
            demoUser.setNewsmarketing(false);
            demoUser.setSystemmaintenance(false);
        }
        return demoUser;
    }

    /**
     * Replaces the cached user; passing null makes the next getDemoUser call rebuild the defaults.
     */
    public void setDemoUser(User demoUser) {
        this.demoUser = demoUser;
    }

    /*****************************
     * Home data
     ******************************/
    public ArrayList<Home> getDemoHomeList() {
        // Rebuilds when the list is null or empty; an empty list passed to setDemoHomeList is
        // refilled in place rather than replaced, so the caller's list object gains the four
        // default homes.
        if (demoHomeList == null || demoHomeList.isEmpty()) {
            if (demoHomeList == null)
                demoHomeList = new ArrayList<>();

            // V1 PS GateWay
            Home psHome = new Home();
            // Each home sets weatherlocation twice; the later "Dublin" value is the one the home
            // keeps.
            psHome.setGatewayid(V1_GATEWAY_ID);
            psHome.setHolidaymodeactive(false);
            psHome.setFrostprotectionenabled(false);
            psHome.setHolidayStatus(0);
            psHome.setWeatherlocation("");
            psHome.setInvitecode("0F129");
            psHome.setQuickboosttemperature(22.0);
            psHome.setName("PS Demo Home");
            // Device type 1 selects the V1 branches of the zone methods, so this home's actions
            // edit getDemoV1ZoneList.
            psHome.setDeviceType(1);
            psHome.setWeatherlocation("Dublin");
            psHome.setSysTemType("EMBER-PS");
            psHome.setUid("V1-888888");
            // The zone count of 3 matches the three zones each zone-list getter builds.
            psHome.setZoneCount(3);
            demoHomeList.add(psHome);
            // V2 TS GateWay
            Home tsHome = new Home();
            tsHome.setGatewayid(V2_GATEWAY_ID);
            tsHome.setHolidaymodeactive(false);
            tsHome.setFrostprotectionenabled(false);
            tsHome.setHolidayStatus(0);
            tsHome.setWeatherlocation("");
            tsHome.setInvitecode("76A23");
            tsHome.setQuickboosttemperature(22.0);
            tsHome.setName("TS Demo Home");
            // The TS, RS and US homes all use device type 2, so zone actions on any of them edit
            // the same getDemoV2ZoneList entries.
            tsHome.setDeviceType(2);
            tsHome.setWeatherlocation("Dublin");
            tsHome.setSysTemType("EMBER-TS");
            tsHome.setUid("V2-888888");
            tsHome.setZoneCount(3);

            demoHomeList.add(tsHome);

            // V4 RS GateWay
            Home rsHome = new Home();
            rsHome.setGatewayid(V4_GATEWAY_ID);
            rsHome.setHolidaymodeactive(false);
            rsHome.setFrostprotectionenabled(false);
            rsHome.setHolidayStatus(0);
            rsHome.setWeatherlocation("");
            rsHome.setInvitecode("12F56");
            rsHome.setQuickboosttemperature(22.0);
            rsHome.setName("RS Demo Home");
            rsHome.setDeviceType(2);
            rsHome.setWeatherlocation("Dublin");
            rsHome.setSysTemType("EMBER-RS");
            rsHome.setUid("V4-888888");
            rsHome.setZoneCount(3);

            demoHomeList.add(rsHome);

            // V5 US GateWay
            Home usHome = new Home();
            usHome.setGatewayid(V5_GATEWAY_ID);
            usHome.setHolidaymodeactive(false);
            usHome.setFrostprotectionenabled(false);
            usHome.setHolidayStatus(0);
            usHome.setWeatherlocation("");
            usHome.setInvitecode("37A42");
            usHome.setQuickboosttemperature(22.0);
            usHome.setName("US Demo Home");
            usHome.setDeviceType(2);
            usHome.setWeatherlocation("Dublin");
            usHome.setSysTemType("EMBER-US");
            usHome.setUid("V5-888888");
            usHome.setZoneCount(3);

            demoHomeList.add(usHome);
        }

        return demoHomeList;
    }

    /**
     * Replaces the cached list; homes looked up afterwards by getHomeByGateWayId and the setHome
     * methods come from the new list.
     */
    public void setDemoHomeList(ArrayList<Home> demoHomeList) {
        this.demoHomeList = demoHomeList;
    }

    /**
     * Linear search by exact gateway id through getDemoHomeList, so the default homes are built
     * first if needed; returns null when no home matches.
     */
    private Home getHomeByGateWayId(String gatewayId) {
        for (Home home : getDemoHomeList()) {
            if (gatewayId.equals(home.getGatewayid())) {
                return home;
            }
        }
        return null;
    }

    /**
     * Wraps the cached Home object itself, so the point list set below is stored on that home in
     * demoHomeList and stays there across calls.
     */
    public HomeDetail getDemoHomeDetail(String gatewayId) {
        HomeDetail homeDetail = new HomeDetail();

        Home home = getHomeByGateWayId(gatewayId);
        // V2, V4 and V5 homes get the TS home point list and V3 the PS1 list; a V1 id matches
        // neither branch, so its home keeps whatever point list it already has. A fresh list is
        // built on every call, replacing any earlier edits to the home's points.
        if (V2_GATEWAY_ID.equals(gatewayId) || V4_GATEWAY_ID.equals(gatewayId) || V5_GATEWAY_ID.equals(gatewayId)) {
            home.setPointDataList(getTsHomeDataPointList());
        } else if (V3_GATEWAY_ID.equals(gatewayId)){
            home.setPointDataList(getPs1HomeDataPointList());
        }
        homeDetail.setHomes(home);

        // Both setting flags are true in every detail returned.
        Setting setting = new Setting();
        setting.setZonescheduleupdated(true);
        setting.setNewuserhasjoinedhome(true);
        homeDetail.setSettings(setting);

        // A new UserAccess is built on each call, with every permission enabled.
        homeDetail.setCurAccess(getUserAccess());
        return homeDetail;
    }

    /**
     * Grants the demo user role 3 with home management, boost and schedule management all enabled.
     */
    public UserAccess getUserAccess() {
        UserAccess userAccess = new UserAccess();
        userAccess.setHomeuserid("");
        userAccess.setHomemanagement(true);
        userAccess.setRoleId(3);
        userAccess.setBoost(true);
        userAccess.setSchedulesmanagement(true);
        return userAccess;
    }

    /**
     * Home-level data points for the type-2 homes, keyed by V2AttributeIndex constants: frost
     * protection "1", and holiday start, end and status all "0".
     */
    private List<EphAttribute> getTsHomeDataPointList() {
        List<EphAttribute> attributeList = new ArrayList<>();
        EphAttribute attribute;
        attribute = new EphAttribute();
        attribute.setPointIndex(V2AttributeIndex.FROST_PROTECT_INDEX);
        attribute.setValue("1");
        attributeList.add(attribute);

        attribute = new EphAttribute();
        attribute.setPointIndex(V2AttributeIndex.HOLIDAY_START_INDEX);
        attribute.setValue("0");
        attributeList.add(attribute);

        attribute = new EphAttribute();
        attribute.setPointIndex(V2AttributeIndex.HOLIDAY_END_INDEX);
        attribute.setValue("0");
        attributeList.add(attribute);

        attribute = new EphAttribute();
        attribute.setPointIndex(V2AttributeIndex.HOLIDAY_STATUS_INDEX);
        attribute.setValue("0");
        attributeList.add(attribute);
        return attributeList;
    }

    /**
     * Home-level data points for the PS1 home, keyed by raw indices 4, 10, 9 and 6, each with the
     * value "0".
     */
    private List<EphAttribute> getPs1HomeDataPointList() {
        List<EphAttribute> attributeList = new ArrayList<>();
        EphAttribute attribute;
        attribute = new EphAttribute();
        attribute.setPointIndex(4);
        attribute.setValue("0");
        attributeList.add(attribute);

        attribute = new EphAttribute();
        attribute.setPointIndex(10);
        attribute.setValue("0");
        attributeList.add(attribute);

        attribute = new EphAttribute();
        attribute.setPointIndex(9);
        attribute.setValue("0");
        attributeList.add(attribute);

        attribute = new EphAttribute();
        attribute.setPointIndex(6);
        attribute.setValue("0");
        attributeList.add(attribute);
        return attributeList;
    }

    /*****************************
     * v1 Zone data
     ******************************/
    public ArrayList<Zone> getDemoV1ZoneList() {
        // Builds three V1 zones with ids "1", "2" and "3" and modes 0, 1 and 2; the third is the
        // hot-water zone (device type 4, ishotwater true). Their prefixes name periods built by
        // getV1WeekDayData, e.g. P1 ends at 08:30.
        if (demoV1ZoneList == null || demoV1ZoneList.isEmpty()) {
            if (demoV1ZoneList == null)
                demoV1ZoneList = new ArrayList<>();

            Zone zone = new Zone();
            zone.setZoneid("1");
            zone.setStatus(2);
            zone.setBoostActivations(null);
            zone.setIsboostactive(false);
            zone.setMode(0);
            zone.setTargettemperature(29.5);
            zone.setCurrenttemperature(23.0);
            // Each zone gets its own Programme from getV1ProgrammeData, so editing one zone's
            // periods does not change another's.
            zone.setProgrammes(getV1ProgrammeData(1));
            zone.setIsonline(true);
            zone.setName("Kitchen");
            zone.setDeviceDays(null);
            zone.setDeviceType(2);
            zone.setIsadvanceactive(false);
            zone.setIshotwater(false);
            zone.setMac("");
            zone.setPointDataList(null);
            // The prefix is the zone's status text; setZoneMode, both cancel-boost methods and
            // cancelAdvanceMode rewrite it from the mode, where mode 2 gives the ON text used here
            // for zone 3.
            zone.setPrefix("P1 active until 08:30");
            zone.setUid("");
            demoV1ZoneList.add(zone);

            zone = new Zone();
            zone.setZoneid("2");
            zone.setStatus(2);
            zone.setBoostActivations(null);
            zone.setIsboostactive(false);
            zone.setMode(1);
            zone.setTargettemperature(29.5);
            zone.setCurrenttemperature(28.0);
            zone.setProgrammes(getV1ProgrammeData(2));
            zone.setIsonline(true);
            zone.setName("Bedroom");
            zone.setDeviceDays(null);
            zone.setDeviceType(2);
            zone.setIsadvanceactive(false);
            zone.setIshotwater(false);
            zone.setMac("");
            zone.setPointDataList(null);
            zone.setPrefix("P3 active until 15:30");
            zone.setUid("");
            demoV1ZoneList.add(zone);

            zone = new Zone();
            zone.setZoneid("3");
            zone.setStatus(2);
            zone.setBoostActivations(null);
            zone.setIsboostactive(false);
            zone.setMode(2);
            zone.setTargettemperature(60.0);
            zone.setCurrenttemperature(30.8);
            zone.setProgrammes(getV1ProgrammeData(3));
            zone.setIsonline(true);
            zone.setName("Hot Water");
            zone.setDeviceDays(null);
            zone.setDeviceType(4);
            zone.setIsadvanceactive(false);
            zone.setIshotwater(true);
            zone.setMac("");
            zone.setPointDataList(null);
            zone.setPrefix("This zone is in ON mode");
            zone.setUid("");
            demoV1ZoneList.add(zone);
        }

        return demoV1ZoneList;
    }

    public void setDemoV1ZoneList(ArrayList<Zone> demoV1ZoneList) {
        this.demoV1ZoneList = demoV1ZoneList;
    }

    /**
     * Builds one ZoneSchedule per V1 zone, pairing ids 1 to 3 with entries 0 to 2 of
     * getDemoV1ZoneList. Name and target are read from those zones when the schedule is first
     * built and are not updated when the zones change later.
     */
    public ArrayList<ZoneSchedule> getDemoV1ZoneScheduleList() {
        if (demoV1ScheduleList == null || demoV1ScheduleList.isEmpty()) {
            if (demoV1ScheduleList == null)
                demoV1ScheduleList = new ArrayList<>();

            ZoneSchedule schedule = new ZoneSchedule();
            schedule.setZoneid(1);
            // getDemoV1ZoneList() builds the zone list first if it is null or empty, so this
            // getter can run before the zone list exists.
            schedule.setTargettemperature(getDemoV1ZoneList().get(0).getTargetTemperature(1));
            schedule.setName(getDemoV1ZoneList().get(0).getName());
            // A fresh Programme per schedule, separate from the one held by the zone of the same
            // id.
            schedule.setProgrammes(getV1ProgrammeData(1));
            demoV1ScheduleList.add(schedule);

            schedule = new ZoneSchedule();
            schedule.setZoneid(2);
            schedule.setTargettemperature(getDemoV1ZoneList().get(1).getTargetTemperature(1));
            schedule.setName(getDemoV1ZoneList().get(1).getName());
            schedule.setProgrammes(getV1ProgrammeData(2));
            demoV1ScheduleList.add(schedule);

            schedule = new ZoneSchedule();
            schedule.setZoneid(3);
            schedule.setTargettemperature(getDemoV1ZoneList().get(2).getTargetTemperature(1));
            schedule.setName(getDemoV1ZoneList().get(2).getName());
            schedule.setProgrammes(getV1ProgrammeData(3));
            demoV1ScheduleList.add(schedule);
        }

        return demoV1ScheduleList;
    }

    /**
     * Replacing the list with an empty one makes the next getDemoV1ZoneScheduleList call refill it
     * with defaults.
     */
    public void setDemoV1ScheduleList(ArrayList<ZoneSchedule> demoV1ScheduleList) {
        this.demoV1ScheduleList = demoV1ScheduleList;
    }


    /**
     * Builds a week in which Monday to Sunday carry day period ids 0 to 6, each day a new
     * WeekPeriod holding the same three periods from getV1WeekDayData.
     */
    private Programme getV1ProgrammeData(int zoneId) {
        Programme data = new Programme();
        data.setZoneid(zoneId);
        data.setMondayDayperiodid(0);
        data.setMonday(getV1WeekDayData(0));
        data.setTuesdayDayperiodid(1);
        data.setTuesday(getV1WeekDayData(1));

        data.setWednesdayDayperiodid(2);
        data.setWednesday(getV1WeekDayData(2));
        data.setThursdayDayperiodid(3);
        data.setThursday(getV1WeekDayData(3));

        data.setFridayDayperiodid(4);
        data.setFriday(getV1WeekDayData(4));
        data.setSaturdayDayperiodid(5);
        data.setSaturday(getV1WeekDayData(5));

        data.setSundayDayperiodid(6);
        data.setSunday(getV1WeekDayData(6));
        return data;
    }

    /**
     * Every day gets the same three periods as HH:mm strings: P1 06:30 to 08:30, P2 09:30 to 10:30
     * and P3 13:30 to 15:30, with period ids 1 to 3.
     */
    private WeekPeriod getV1WeekDayData(int dayperiodid) {
        WeekPeriod data = new WeekPeriod();
        data.setDayperiodid(dayperiodid);
        Period p = new Period();
        p.setPeriodid(1);
        p.setStarttime("06:30");
        p.setEndtime("08:30");
        data.setP1(p);

        p = new Period();
        p.setPeriodid(2);
        p.setStarttime("09:30");
        p.setEndtime("10:30");
        data.setP2(p);

        p = new Period();
        p.setPeriodid(3);
        p.setStarttime("13:30");
        p.setEndtime("15:30");
        data.setP3(p);

        return data;
    }

    /*****************************
     * v2 Zone data
     ******************************/
    public ArrayList<Zone> getDemoV2ZoneList() {
        // Builds V2 zones "4", "5" and "6", with "6" as the hot-water zone. Unlike the V1 zones,
        // no Zone target is set here; the temperatures the setters change live in the data points
        // from getV2ZoneDataPointList.
        if (demoV2ZoneList == null || demoV2ZoneList.isEmpty()) {
            if (demoV2ZoneList == null)
                demoV2ZoneList = new ArrayList<>();

            Zone zone = new Zone();
            zone.setZoneid("4");
            zone.setBoostActivations(null);
            zone.setIsboostactive(false);
            zone.setMode(0);
            // 23.5 matches the "235" real temperature point, because temperatures in these data
            // points are written times ten, as setZoneTargetTemp does with (int)(t * 10).
            zone.setCurrenttemperature(23.5);
            zone.setIsonline(true);
            zone.setName("Kitchen");
            zone.setDeviceDays(getV2ScheduleProgrammeData("4"));
            zone.setDeviceType(2);
            zone.setIshotwater(false);
            zone.setMac("v2zonemac01");
            zone.setPointDataList(getV2ZoneDataPointList("4"));
            zone.setUid("v2zoneuid01");
            demoV2ZoneList.add(zone);

            zone = new Zone();
            zone.setZoneid("5");
            zone.setBoostActivations(null);
            zone.setIsboostactive(false);
            zone.setMode(0);
            zone.setCurrenttemperature(23.5);
            zone.setIsonline(true);
            zone.setName("Bedroom");
            zone.setDeviceDays(getV2ScheduleProgrammeData("5"));
            zone.setDeviceType(2);
            zone.setIshotwater(false);
            zone.setMac("v2zonemac02");
            zone.setPointDataList(getV2ZoneDataPointList("5"));
            zone.setUid("v2zoneuid02");
            demoV2ZoneList.add(zone);

            zone = new Zone();
            zone.setZoneid("6");
            zone.setBoostActivations(null);
            zone.setIsboostactive(false);
            zone.setMode(0);
            zone.setCurrenttemperature(23.5);
            zone.setIsonline(true);
            zone.setName("Hot Water");
            zone.setDeviceDays(getV2ScheduleProgrammeData("6"));
            zone.setDeviceType(4);
            zone.setIshotwater(true);
            zone.setMac("v2zonemac03");
            zone.setPointDataList(getV2ZoneDataPointList("6"));
            zone.setUid("v2zoneuid03");
            demoV2ZoneList.add(zone);
        }

        return demoV2ZoneList;
    }

    public void setDemoV2ZoneList(ArrayList<Zone> demoV2ZoneList) {
        this.demoV2ZoneList = demoV2ZoneList;
    }

    /**
     * Ensures the zone list exists first, then fills the schedule list once from
     * ParcelableCopy.copy of each zone; while the schedule list is non-empty it is returned as is,
     * without re-reading the zones.
     */
    public ArrayList<Zone> getDemoV2ZoneScheduleList() {
        ArrayList<Zone> zoneList = getDemoV2ZoneList();
        if (demoV2ScheduleList == null)
            demoV2ScheduleList = new ArrayList<>();
        if (demoV2ScheduleList.isEmpty()) {
            for (Zone zone : zoneList) {
                demoV2ScheduleList.add(ParcelableCopy.copy(zone));
            }
        }
        return demoV2ScheduleList;
    }

    public void setDemoV2ScheduleList(ArrayList<Zone> demoV2ScheduleList) {
        this.demoV2ScheduleList = demoV2ScheduleList;
    }

    /**
     * Builds the nine data points of a V2 zone, temperatures times ten, e.g. "235" for 23.5 and
     * "300" for 30.0. Zone "6" gets 600 for the manual, boost and temporary temperatures; the
     * other zones get 300, 230 and 275.
     */
    private List<EphAttribute> getV2ZoneDataPointList(String zoneId) {
        List<EphAttribute> attributeList = new ArrayList<>();
        EphAttribute attribute;
        attribute = new EphAttribute();
        attribute.setPointIndex(V2AttributeIndex.REAL_TEMPERATURE_INDEX);
        attribute.setValue("235");
        attributeList.add(attribute);

        attribute = new EphAttribute();
        attribute.setPointIndex(V2AttributeIndex.WORK_MODE_INDEX);
        attribute.setValue("0");
        attributeList.add(attribute);

        attribute = new EphAttribute();
        attribute.setPointIndex(V2AttributeIndex.MANUAL_TEMPERATURE_INDEX);
        if ("6".equals(zoneId)) {
            attribute.setValue("600");
        } else {
            attribute.setValue("300");
        }
        attributeList.add(attribute);

        attribute = new EphAttribute();
        attribute.setPointIndex(V2AttributeIndex.BOOST_STATUS_INDEX);
        attribute.setValue("0");
        attributeList.add(attribute);

        attribute = new EphAttribute();
        attribute.setPointIndex(V2AttributeIndex.BOOST_TEMPERATURE_INDEX);
        if ("6".equals(zoneId)) {
            attribute.setValue("600");
        } else {
            attribute.setValue("230");
        }
        attributeList.add(attribute);

        attribute = new EphAttribute();
        attribute.setPointIndex(V2AttributeIndex.BOOST_END_TIME_INDEX);
        // Boost end time in Unix seconds, one hour after the list is built; built at 1,000,000,000
        // s it holds "1000003600". openZoneBoost later overwrites it with its own end time.
        attribute.setValue((System.currentTimeMillis() / 1000 + 3600) + "");
        attributeList.add(attribute);

        attribute = new EphAttribute();
        attribute.setPointIndex(V2AttributeIndex.TEMPORARY_STATUS_INDEX);
        attribute.setValue("0");
        attributeList.add(attribute);

        attribute = new EphAttribute();
        attribute.setPointIndex(V2AttributeIndex.TEMPORARY_TEMPERATURE_INDEX);
        if ("6".equals(zoneId)) {
            attribute.setValue("600");
        } else {
            attribute.setValue("275");
        }
        attributeList.add(attribute);

        attribute = new EphAttribute();
        attribute.setPointIndex(V2AttributeIndex.BATTERY_POWER_INDEX);
        attribute.setValue("1");
        attributeList.add(attribute);
        return attributeList;
    }

    /**
     * Finds the V2 zone by id, then updates the first data point with the given index and stops.
     * If the zone or the index is absent nothing changes and no point is added; getDemoV2ZoneList
     * builds the zones first if needed.
     */
    public void setDemoV2DataPoint(String zoneId, int pointIndex, String pointValue) {
        for (Zone zone : getDemoV2ZoneList()) {
            if (zoneId.equals(zone.getZoneid())) {
                for(EphAttribute attribute : zone.getPointDataList()) {
                    if (attribute.getPointIndex() == pointIndex) {
                        attribute.setValue(pointValue);
                        break;
                    }
                }
                break;
            }
        }
    }

    /**
     * Builds seven WeekPeriodTemp days, day types 0 to 6, with six periods each for a V2 zone;
     * hot-water handling is chosen by comparing the zone id with "6", and the period times are
     * fixed values passed through unchanged.
     */
    public ArrayList<WeekPeriodTemp> getV2ScheduleProgrammeData(String zoneId) {
        ArrayList<WeekPeriodTemp> programme = new ArrayList<>();
        WeekPeriodTemp data;
        for (int i = 0; i < 7; i++) {
            data = new WeekPeriodTemp();
            data.setDayType(i);
            data.setDeviceId(zoneId);
            // Day ids run "v20" to "v26", and period ids like "3-2" mean day 3, slot 2;
            // getV2WeekdayData inspects that id text.
            data.setId("v2" + i);
            data.setP1(getV2WeekdayData(83, i + "-1", "6".equals(zoneId)));
            data.setP2(getV2WeekdayData(85, i + "-2", "6".equals(zoneId)));
            data.setP3(getV2WeekdayData(103, i + "-3", "6".equals(zoneId)));
            data.setP4(getV2WeekdayData(112, i + "-4", "6".equals(zoneId)));
            data.setP5(getV2WeekdayData(135, i + "-5", "6".equals(zoneId)));
            data.setP6(getV2WeekdayData(201, i + "-6", "6".equals(zoneId)));
            programme.add(data);
        }
        return programme;
    }

    /**
     * Non-hot-water periods all get 245. For hot water the value depends on whether the id
     * contains a 2 or a 5 anywhere, day digit included: "3-2" and "3-5" give 50, "3-1" gives 600,
     * and "2-1" gives 50 through its day digit, so days 2 and 5 get 50 in every slot.
     */
    private PeriodTemp getV2WeekdayData(int time, String id, boolean isHotWater) {
        PeriodTemp data = new PeriodTemp();
        data.setId(id);
        data.setTime(time);
        int temperature;
        if (isHotWater) {
            if (id.contains("2") || id.contains("5")) {
                temperature = 50;
            } else {
                temperature = 600;
            }
        } else {
            temperature = 245;
        }
        data.setTemperature(temperature);
        return data;
    }

    /*****************************
     * v3 Zone data
     ******************************/
    public ArrayList<Zone> getDemoV3ZoneList() {
        // Builds V3 zones "7", "8" and "9" with modes 0, 1 and 2; "9" is the hot-water zone.
        // Unlike V2, these zones carry Zone target temperatures (29.5, 29.5, 60.0) as well as data
        // points, and setZoneTargetTemp updates both.
        if (demoV3ZoneList == null || demoV3ZoneList.isEmpty()) {
            if (demoV3ZoneList == null)
                demoV3ZoneList = new ArrayList<>();

            Zone zone = new Zone();
            zone.setZoneid("7");
            zone.setBoostActivations(null);
            zone.setIsboostactive(false);
            zone.setMode(0);
            zone.setStatus(2);
            zone.setTargettemperature(29.5);
            zone.setCurrenttemperature(23.0);
            zone.setIsonline(true);
            zone.setName("Kitchen");
            zone.setDeviceDays(getV3ScheduleProgrammeData("7"));
            zone.setDeviceType(2);
            zone.setIshotwater(false);
            zone.setMac("v3zonemac01");
            zone.setPointDataList(getV3ZoneDataPointList("7"));
            zone.setUid("v3zoneuid01");
            demoV3ZoneList.add(zone);

            zone = new Zone();
            zone.setZoneid("8");
            zone.setBoostActivations(null);
            zone.setIsboostactive(false);
            zone.setMode(1);
            zone.setStatus(2);
            zone.setTargettemperature(29.5);
            zone.setCurrenttemperature(28.0);
            zone.setIsonline(true);
            zone.setName("Bedroom");
            zone.setDeviceDays(getV3ScheduleProgrammeData("8"));
            zone.setDeviceType(2);
            zone.setIshotwater(false);
            zone.setMac("v3zonemac02");
            zone.setPointDataList(getV3ZoneDataPointList("8"));
            zone.setUid("v3zoneuid02");
            demoV3ZoneList.add(zone);

            zone = new Zone();
            zone.setZoneid("9");
            zone.setBoostActivations(null);
            zone.setIsboostactive(false);
            zone.setMode(2);
            zone.setStatus(2);
            zone.setTargettemperature(60.0);
            zone.setCurrenttemperature(30.8);
            zone.setIsonline(true);
            zone.setName("Hot Water");
            zone.setDeviceDays(getV3ScheduleProgrammeData("9"));
            zone.setDeviceType(4);
            zone.setIshotwater(true);
            zone.setMac("v3zonemac03");
            zone.setPointDataList(getV3ZoneDataPointList("9"));
            zone.setUid("v3zoneuid03");
            demoV3ZoneList.add(zone);
        }

        return demoV3ZoneList;
    }

    public void setDemoV3ZoneList(ArrayList<Zone> demoV3ZoneList) {
        this.demoV3ZoneList = demoV3ZoneList;
    }

    /**
     * Same pattern as the V2 schedule list: the zone list is ensured first, then the schedule list
     * is filled once from ParcelableCopy.copy of each zone and returned as is while non-empty.
     */
    public ArrayList<Zone> getDemoV3ZoneScheduleList() {
        ArrayList<Zone> zoneList = getDemoV3ZoneList();
        if (demoV3ScheduleList == null)
            demoV3ScheduleList = new ArrayList<>();
        if (demoV3ScheduleList.isEmpty()) {
            for (Zone zone : zoneList) {
                demoV3ScheduleList.add(ParcelableCopy.copy(zone));
            }
        }
        return demoV3ScheduleList;
    }

    public void setDemoV3ScheduleList(ArrayList<Zone> demoV3ScheduleList) {
        this.demoV3ScheduleList = demoV3ScheduleList;
    }

    /**
     * Builds the V3 zone data points keyed by V3AttributeIndex, temperatures times ten; zone "9"
     * gets 600 for target and boost temperature, the others 275 and 235.
     */
    private ArrayList<EphAttribute> getV3ZoneDataPointList(String zoneId) {
        ArrayList<EphAttribute> zoneDataPointList = new ArrayList<>();

        ArrayList<EphAttribute> attributeList = new ArrayList<>();
        EphAttribute attribute;
        attribute = new EphAttribute();
        attribute.setPointIndex(V3AttributeIndex.REAL_TEMPERATURE_INDEX);
        attribute.setValue("235");
        attributeList.add(attribute);

        attribute = new EphAttribute();
        attribute.setPointIndex(V3AttributeIndex.WORK_MODE_INDEX);
        attribute.setValue("0");
        attributeList.add(attribute);

        attribute = new EphAttribute();
        attribute.setPointIndex(V3AttributeIndex.TARGET_TEMPERATURE_INDEX);
        if ("9".equals(zoneId)) {
            attribute.setValue("600");
        } else {
            attribute.setValue("275");
        }
        attributeList.add(attribute);

        attribute = new EphAttribute();
        attribute.setPointIndex(V3AttributeIndex.BOOST_STATUS_INDEX);
        attribute.setValue("0");
        attributeList.add(attribute);

        attribute = new EphAttribute();
        attribute.setPointIndex(V3AttributeIndex.BOOST_TEMPERATURE_INDEX);
        if ("9".equals(zoneId)) {
            attribute.setValue("600");
        } else {
            attribute.setValue("235");
        }
        attributeList.add(attribute);

        attribute = new EphAttribute();
        attribute.setPointIndex(V3AttributeIndex.BOOST_START_TIME_INDEX);
        // Boost start time is the build moment in Unix seconds; openZoneBoost rewrites it with its
        // own start time plus the time-zone offset.
        attribute.setValue(System.currentTimeMillis() / 1000 + "");
        attributeList.add(attribute);

        attribute = new EphAttribute();
        attribute.setPointIndex(V3AttributeIndex.ADVANCE_ENABLE_INDEX);
        attribute.setValue("0");
        attributeList.add(attribute);

        attribute = new EphAttribute();
        attribute.setPointIndex(V3AttributeIndex.TH_IS_CONNECTED);
        attribute.setValue("1");
        attributeList.add(attribute);

        attribute = new EphAttribute();
        attribute.setPointIndex(V3AttributeIndex.BATTERY_STATUS_INDEX);
        attribute.setValue("0");
        attributeList.add(attribute);

        return attributeList;
    }

    /**
     * Counterpart of setDemoV2DataPoint for the V3 zones: updates the first point with the given
     * index in the matching zone, and does nothing when either is not found.
     */
    public void setDemoV3DataPoint(String zoneId, int pointIndex, String pointValue) {
        for (Zone zone : getDemoV3ZoneList()) {
            if (zoneId.equals(zone.getZoneid())) {
                for(EphAttribute attribute : zone.getPointDataList()) {
                    if (attribute.getPointIndex() == pointIndex) {
                        attribute.setValue(pointValue);
                        break;
                    }
                }
                break;
            }
        }
    }

    /**
     * Seven days, day types 0 to 6 with ids "v30" to "v36", of three periods each; every period
     * gets a start and end value and no temperature.
     */
    public ArrayList<WeekPeriodTemp> getV3ScheduleProgrammeData(String zoneId) {
        ArrayList<WeekPeriodTemp> programme = new ArrayList<>();
        WeekPeriodTemp data;
        for (int i = 0; i < 7; i++) {
            data = new WeekPeriodTemp();
            data.setDayType(i);
            data.setDeviceId(zoneId);
            data.setId("v3" + i);
            data.setP1(getV3WeekdayData(63, 83, i + "-1"));
            data.setP2(getV3WeekdayData(93, 103,  i + "-2"));
            data.setP3(getV3WeekdayData(133, 153,  i + "-3"));
            programme.add(data);
        }
        return programme;
    }

    /**
     * Unlike getV2WeekdayData, sets start and end times and leaves the temperature unset.
     */
    private PeriodTemp getV3WeekdayData(int startTime, int endTime, String id) {
        PeriodTemp data = new PeriodTemp();
        data.setId(id);
        data.setStartTime(startTime);
        data.setEndTime(endTime);
        return data;
    }

    /*****************************
     * Activity log data
     ******************************/
    public ArrayList<ActivityLog> getDemoActivityLogList(String gateId) {
        // Maps a gateway id to the home name used as the location of the home-level entries; an
        // unknown id gives an empty location. The case literals equal the gateway constants and
        // must change with them.
        String name;
        switch (gateId) {
            case "PS1_123456789":
                name = "PS1 Demo Home";
                break;
            case "TS123456789":
                name = "TS Demo Home";
                break;
            case "RS1123456789":
                name = "RS Demo Home";
                break;
            case "US1123456789":
                name = "US Demo Home";
                break;
            case "PS123456789":
                name = "PS Demo Home";
                break;
            default:
                name = "";
                break;
        }
        // Returns six new entries on every call, none cached: three about the home, then entries
        // for Bedroom and Kitchen whose locations are fixed strings, not read from the zones.
        ArrayList<ActivityLog> activityLogList = new ArrayList<>();
        ActivityLog log;
        log = new ActivityLog();
        log.setLocation(name);
        log.setTitle("New User ");
        log.setMessage("Demo User has joined the home");
        // Every entry is stamped with the current time through DateFormatUtils.serviceSdf, so all
        // six show nearly the same time.
        log.setAddedon(DateFormatUtils.serviceSdf.format(new Date()));
        activityLogList.add(log);

        log = new ActivityLog();
        log.setLocation(name);
        log.setTitle("Holiday mode activated");
        log.setMessage("Holiday mode was activated by Demo User");
        log.setAddedon(DateFormatUtils.serviceSdf.format(new Date()));
        activityLogList.add(log);

        log = new ActivityLog();
        log.setLocation(name);
        log.setTitle("Holiday mode cancelled");
        log.setMessage("Holiday mode was cancelled by Demo User");
        log.setAddedon(DateFormatUtils.serviceSdf.format(new Date()));
        activityLogList.add(log);

        log = new ActivityLog();
        log.setLocation("Bedroom");
        log.setTitle("Auto mode");
        log.setMessage("Auto mode was activated by Demo User");
        log.setAddedon(DateFormatUtils.serviceSdf.format(new Date()));
        activityLogList.add(log);

        log = new ActivityLog();
        log.setLocation("Kitchen");
        log.setTitle("Boost for 1 hour");
        log.setMessage("Boost was activated for 1 hour by Demo User");
        log.setAddedon(DateFormatUtils.serviceSdf.format(new Date()));
        activityLogList.add(log);

        log = new ActivityLog();
        log.setLocation("Kitchen");
        log.setTitle("Boost cancelled");
        log.setMessage("Boost was cancelled by Demo User");
        log.setAddedon(DateFormatUtils.serviceSdf.format(new Date()));
        activityLogList.add(log);

        return activityLogList;
    }

    /*****************************
     * InviteUser data
     ******************************/
    public ArrayList<InviteUser> getDemoInviteUserList() {
        // Builds three invite users once, with role ids 3, 4 and 6; the first, the demo user, is
        // the only one with show set to false.
        if (demoInviteUserList == null || demoInviteUserList.isEmpty()) {
            if (demoInviteUserList == null)
                demoInviteUserList = new ArrayList<>();

            InviteUser user;
            user = new InviteUser();
            user.setId("1");
            user.setRoleid(3);
            user.setEmail("demo@demo.example");
            user.setName("Demo User");
            // Invite and join times are 24 * 60 * 60 * 1000 = 86,400,000 ms, one day, before the
            // list was first built; they stay fixed while the list is cached.
            user.setInvitetime(DateFormatUtils.serviceSdf.format(new Date(System.currentTimeMillis() - 24 * 60 * 60 * 1000)));
            user.setJointime(DateFormatUtils.serviceSdf.format(new Date(System.currentTimeMillis() - 24 * 60 * 60 * 1000)));
            user.setShow(false);
            demoInviteUserList.add(user);


            user = new InviteUser();
            user.setId("2");
            user.setRoleid(4);
            user.setEmail("userb@demo.example");
            user.setName("User B");
            user.setInvitetime(DateFormatUtils.serviceSdf.format(new Date(System.currentTimeMillis() - 24 * 60 * 60 * 1000)));
            user.setJointime(DateFormatUtils.serviceSdf.format(new Date(System.currentTimeMillis() - 24 * 60 * 60 * 1000)));
            user.setShow(true);
            demoInviteUserList.add(user);

            user = new InviteUser();
            user.setId("3");
            user.setRoleid(6);
            user.setEmail("userc@demo.example");
            user.setName("User C");
            user.setInvitetime(DateFormatUtils.serviceSdf.format(new Date(System.currentTimeMillis() - 24 * 60 * 60 * 1000)));
            user.setJointime(DateFormatUtils.serviceSdf.format(new Date(System.currentTimeMillis() - 24 * 60 * 60 * 1000)));
            user.setShow(true);
            demoInviteUserList.add(user);
        }
        return demoInviteUserList;
    }


    /*****************************
     * Zone Temperature & UsedTime data
     ******************************/
    public List<TempPoint> getZoneTempChartData(String startDateTime, String endDateTime) {
        // Builds random temperature chart points four hours apart between the two limits from
        // DateFormatUtils.getTempLimitTime, moving the start so times fall at minute 0 of hours
        // divisible by four.
        List<TempPoint> tempPointList = new ArrayList<>();
        // Limits are converted from milliseconds to whole seconds before stepping.
        long startTime = DateFormatUtils.getTempLimitTime(startDateTime) / 1000;
        long endTime = DateFormatUtils.getTempLimitTime(endDateTime) / 1000;
        // Number of four-hour steps, truncated; the loop runs 0 to dayCount inclusive, so a
        // 24-hour span gives dayCount 6 and seven points. A span under four hours still gives one
        // point; an end four or more hours before the start gives none.
        long dayCount = (endTime - startTime) / (4 * 60 * 60);
        TempPoint point;
        for (long i = 0; i <= dayCount; i++) {
            point = new TempPoint();

            // Offset of point i from the start, which may have been shifted, in seconds: 14,400 *
            // i.
            long offset = 4 * 60 * 60 * i;
            String timestamp = DateFormatUtils.boostSdf.format(new Date((startTime + offset) * 1000));

            // Reads the hour from characters 11 to 12 and the minute from 14 to 15 of the boostSdf
            // text, so that format must put HH and mm at those positions.
            int hour = Integer.parseInt(timestamp.substring(11, 13));
            int min = Integer.parseInt(timestamp.substring(14, 16));

            // A point already at minute 0 of an hour divisible by four keeps its time; any other
            // point triggers the realignment below.
            boolean b = (hour % 4 == 0 && min == 0);
            if (!b) {
                // shift the start time so that the points fall on 4-hour boundaries
                int startHour = hour - hour % 4 - 4;
                if (startHour < 0 || startHour == 1) {
                    startHour = 0;
                }
                // Traced at 13:25: startHour is 13 - 1 - 4 = 8, and minT is 130 + 25 / 10 - 80 =
                // 130 + 2 - 80 = 52.
                int minT = hour * 10 + min / 10 - (startHour * 10 + 0);
                // The shift is the distance of minT from 40, in tenths of an hour. At 13:25, minT
                // 52 is 12 above 40, so startTime moves back 1.2 h = 4,320 s to 12:13. At 02:30,
                // startHour is clamped to 0, minT is 23, and startTime moves forward 1.7 h = 6,120
                // s to 04:12.
                if (minT > 40) {
                    minT = minT - 40;
                    startTime = (long) (startTime - (minT / 10.0) * 60 * 60);
                } else if (minT < 40) {
                    startTime = (long) (startTime + ((40 - minT) / 10.0) * 60 * 60);
                }

                // startTime itself has changed, so this point and every later offset are measured
                // from the shifted start; the time is re-read to trim the minutes left over.
                timestamp = DateFormatUtils.boostSdf.format(new Date((startTime + offset) * 1000));
                hour = Integer.parseInt(timestamp.substring(11, 13));
                min = Integer.parseInt(timestamp.substring(14, 16));

                // Leftover minutes are removed by rounding up before 04:00 and down from 04:00 on:
                // 12:13 becomes 12:00, 04:12 becomes 04:00, and 03:50 becomes 04:00.
                if (min != 0) {
                    if (hour < 4) {
                        startTime = startTime + ((60 - min) * 60L);
                    } else if (hour >= 4) {
                        startTime = startTime - (min * 60L);
                    }
                    timestamp = DateFormatUtils.boostSdf.format(new Date((offset + startTime) * 1000));
                }
            }
            // The stored time is the realigned text when an adjustment ran, otherwise the raw
            // offset time.
            point.setTime(timestamp);
            // The random temperature runs from 50 to 349 inclusive after the int cast.
            point.setTemperature((int) (Math.random() * 300 + 50));
            // Marks points from dayCount - 22 to dayCount - 10 and from dayCount - 38 to dayCount
            // - 31 as holiday (1). With dayCount 41, points 19 to 31 and 3 to 10 are flagged; with
            // dayCount under 10 none are.
            point.setIsHoliday(i <= dayCount - 10 && i >= dayCount - 22 ? 1 : i <= dayCount - 31 && i >= dayCount - 38 ? 1 : 0);
            tempPointList.add(point);
        }

        return tempPointList;
    }

    /**
     * Builds one random usage point per day between the limits from
     * DateFormatUtils.getUsedTimeLimit.
     */
    public List<UsedTimePoint> getZoneUsedTimeChartData(String startDateTime, String endDateTime) {
        List<UsedTimePoint> usedTimePointList = new ArrayList<>();
        long startTime = DateFormatUtils.getUsedTimeLimit(startDateTime) / 1000;
        // The end limit is pulled back one day before counting, so limits seven days apart give
        // endTime six days after startTime, dayCount 6 and seven points, i = 0 to 6.
        long endTime = DateFormatUtils.getUsedTimeLimit(endDateTime) / 1000 - 24 * 60 * 60;
        long dayCount = (endTime - startTime) / (24 * 60 * 60);
        UsedTimePoint point;
        for (long i = 0; i <= dayCount; i++) {
            point = new UsedTimePoint();
            // Each point's time is startTime plus i whole days, formatted with boostSdf; no
            // alignment step is applied here.
            point.setTime(DateFormatUtils.boostSdf.format(new Date((i * 24 * 60 * 60 + startTime) * 1000)));
            // Heating time is a random value from 0 up to, but not including, 24 * 60 * 60 =
            // 86,400.
            point.setHeatingTime((int) (Math.random() * 24 * 60 * 60));
            // Same holiday ranges as getZoneTempChartData, counted in days here.
            point.setIsHoliday(i <= dayCount - 10 && i >= dayCount - 22 ? 1 : i <= dayCount - 31 && i >= dayCount - 38 ? 1 : 0);
            usedTimePointList.add(point);
        }
        return usedTimePointList;
    }

    /*****************************
     * Set Zone Target Temperature
     ******************************/
    public void setZoneTargetTemp(Home home, Zone zone, double tsTargetTemperature) {
        // Applies a new target to the cached zone whose id matches zone.getZoneid(); the passed
        // zone supplies its id and nothing else. Type 1 edits V1 zone fields, type 2 edits V2 data
        // points, type 3 edits both, and other types change nothing.
        if (home.getDeviceType() == 1) {
            for (Zone tempZone : getDemoV1ZoneList()) {
                if (tempZone.getZoneid().equals(zone.getZoneid())) {
                    // 修改温度的时候也要修改状态
                    tempZone.setTargettemperature(tsTargetTemperature);
                    // Status 2 when the new target is above the current temperature, otherwise 1;
                    // target 25.0 with current 23.0 gives 2, and an equal target gives 1.
                    tempZone.setStatus(tsTargetTemperature > tempZone.getCurrenttemperature() ? 2 : 1);
                    break;
                }
            }
        } else if (home.getDeviceType() == 2) {
            for (Zone tempZone : getDemoV2ZoneList()) {
                if (tempZone.getZoneid().equals(zone.getZoneid())) {
                    // For type 2 the target goes where the zone is currently steered: the boost
                    // temperature while boosting, the manual temperature in mode 1, and otherwise
                    // a temporary override.
                    if (tempZone.isIsboostactive()) {
                        // Data points hold the target times ten, truncated by the int cast: 21.5
                        // becomes "215".
                        int targetTem = (int) (tsTargetTemperature * 10);
                        setDemoV2DataPoint(tempZone.getZoneid(), V2AttributeIndex.BOOST_TEMPERATURE_INDEX, targetTem + "");
                        tempZone.getBoostActivations().setTargettemperature(tsTargetTemperature);
                    } else {
                        if (tempZone.getMode() == 1) {
                            int targetTem = (int) (tsTargetTemperature * 10);
                            setDemoV2DataPoint(tempZone.getZoneid(), V2AttributeIndex.MANUAL_TEMPERATURE_INDEX, targetTem + "");
                        } else {
                            // Temporary status "1" switches the override on before its temperature
                            // is written; both points already exist from getV2ZoneDataPointList,
                            // so setDemoV2DataPoint updates them in place.
                            setDemoV2DataPoint(tempZone.getZoneid(), V2AttributeIndex.TEMPORARY_STATUS_INDEX, "1");
                            setDemoV2DataPoint(tempZone.getZoneid(), V2AttributeIndex.TEMPORARY_TEMPERATURE_INDEX, ((int) (tsTargetTemperature * 10)) + "");
                        }
                    }
                    break;
                }
            }
        } else if (home.getDeviceType() == 3) {
            for (Zone tempZone : getDemoV3ZoneList()) {
                if (tempZone.getZoneid().equals(zone.getZoneid())) {
                    // 修改温度的时候也要修改状态
                    if (tempZone.isIsboostactive()) {
                        // While boosting, a V3 zone's own target field is left alone and the boost
                        // temperature changes; otherwise the target field and the
                        // TARGET_TEMPERATURE_INDEX point are updated together.
                        tempZone.getBoostActivations().setTargettemperature(tsTargetTemperature);
                        setDemoV3DataPoint(tempZone.getZoneid(), V3AttributeIndex.BOOST_TEMPERATURE_INDEX, ((int)(tsTargetTemperature * 10))+"");
                    } else {
                        tempZone.setTargettemperature(tsTargetTemperature);
                        setDemoV3DataPoint(tempZone.getZoneid(), V3AttributeIndex.TARGET_TEMPERATURE_INDEX, ((int)(tsTargetTemperature * 10))+"");
                    }
                    // Status uses the same rule as V1, comparing against the new value whichever
                    // field received it.
                    tempZone.setStatus(tsTargetTemperature > tempZone.getCurrenttemperature() ? 2 : 1);
                    break;
                }
            }
        }
    }

    /*****************************
     *  Set Zone Mode
     ******************************/
    public void setZoneMode(Home home, Zone zone, int modeId) {
        // Changes the mode of the cached zone with the matching id. V1 also rewrites the prefix
        // and status, V2 writes WORK_MODE_INDEX and clears the boost fields, and V3 writes
        // WORK_MODE_INDEX and status but keeps a running boost.
        if (home.getDeviceType() == 1) {
            for (Zone tempZone : getDemoV1ZoneList()) {
                if (tempZone.getZoneid().equals(zone.getZoneid())) {
                    tempZone.setMode(modeId);
                    // Mode 2 shows the ON text, 3 the Off text, and any other mode the P1 period
                    // text; the cancel methods use the same mapping.
                    if (modeId == 2) {
                        tempZone.setPrefix("This zone is in ON mode");
                    } else if (modeId == 3) {
                        tempZone.setPrefix("This zone is in Off mode");
                    } else {
                        tempZone.setPrefix("P1 active until 08:30");
                    }
                    // Status is recomputed after setMode, comparing
                    // Zone.getTargetTemperature(home) with the current temperature: 2 when the
                    // target is higher, otherwise 1.
                    double currentTemp = tempZone.getCurrenttemperature();
                    double targetTemp = tempZone.getTargetTemperature(home);
                    tempZone.setStatus(targetTemp > currentTemp ? 2 : 1);
                    break;
                }
            }
        } else if (home.getDeviceType() == 2) {
            for (Zone tempZone : getDemoV2ZoneList()) {
                if (tempZone.getZoneid().equals(zone.getZoneid())) {
                    tempZone.setMode(modeId);
                    setDemoV2DataPoint(zone.getZoneid(), V2AttributeIndex.WORK_MODE_INDEX, modeId + "");
                    // A V2 mode change clears the zone's boost fields; the BOOST_STATUS_INDEX
                    // point keeps its last value.
                    tempZone.setIsboostactive(false);
                    tempZone.setBoostActivations(null);
                    break;
                }
            }
        } else if (home.getDeviceType() == 3) {
            for (Zone tempZone : getDemoV3ZoneList()) {
                if (tempZone.getZoneid().equals(zone.getZoneid())) {
                    // The data point is written before setMode, both with the same modeId; modeId
                    // 1 stores "1".
                    setDemoV3DataPoint(tempZone.getZoneid(), V3AttributeIndex.WORK_MODE_INDEX, modeId+"");
                    tempZone.setMode(modeId);
                    double currentTemp = tempZone.getCurrenttemperature();
                    double targetTemp = tempZone.getTargetTemperature(home);
                    tempZone.setStatus(targetTemp > currentTemp ? 2 : 1);
                    break;
                }
            }
        }
    }


    /*****************************
     * Use Boost
     ******************************/
    public void openZoneBoost(Home home, Zone zone, float numOfHour, double setPoint) {
        // Starts a boost of numOfHour hours at setPoint on the cached zone with the matching id.
        // An existing BoostInfo is kept as is, so boosting an already boosted zone keeps its
        // stored target, hours and finish time, while the zone fields and data points below are
        // still rewritten.
        if (home.getDeviceType() == 1) {
            /**
             * Store the target temperature before the boost based on zoneId, so it can be restored when the boost is cancelled
             */
            if (!psLastTargetTemperature.containsKey(zone.getZoneid()))
                psLastTargetTemperature.put(zone.getZoneid(), zone.getTargetTemperature(home));

            // The containsKey check means only the first boost stores a value: boosting a zone at
            // 20.0 to 24.0 and then to 26.0 still restores 20.0 on cancel. The value is read from
            // the passed zone, not the cached one.
            for (Zone tempZone : getDemoV1ZoneList()) {
                if (tempZone.getZoneid().equals(zone.getZoneid())) {
                    BoostInfo zoneBoost = tempZone.getBoostActivations();
                    if (null == zoneBoost) {
                        zoneBoost = new BoostInfo();
                        zoneBoost.setZoneid(tempZone.getZoneid());
                        // Hot-water zones get no boost target and keep their own target field;
                        // heating zones take setPoint.
                        if (!tempZone.isIshotwater()) {
                            zoneBoost.setTargettemperature(setPoint);
                        }
                        // Finish time is now plus DateFormatUtils.getTimeZoneMills() plus
                        // numOfHour hours in ms; 1.5 h adds (int)(1.5 * 3,600,000) = 5,400,000 ms
                        // before serviceSdf formats it.
                        zoneBoost.setDispayFinishdatetime(DateFormatUtils.serviceSdf.format(new Date(System.currentTimeMillis() + DateFormatUtils.getTimeZoneMills() + (int) (numOfHour * 60 * 60 * 1000))));
                        zoneBoost.setNumberofhours(numOfHour);
                    }
                    tempZone.setBoostActivations(zoneBoost);
                    if (!tempZone.isIshotwater()) {
                        tempZone.setTargettemperature(setPoint);
                    }
                    tempZone.setIsboostactive(true);
                    // Status is recomputed from the new target: boosting a zone at 23.0 to 24.0
                    // gives 2.
                    double currentTemp = tempZone.getCurrenttemperature();
                    double targetTemp = tempZone.getTargetTemperature(home);
                    tempZone.setStatus(targetTemp > currentTemp ? 2 : 1);
                    break;
                }
            }
        } else if (home.getDeviceType() == 2) {
            // Type 2 boosts leave the zone's target and status fields alone; the boost is held in
            // BoostInfo and the data points.
            for (Zone tempZone : getDemoV2ZoneList()) {
                if (tempZone.getZoneid().equals(zone.getZoneid())) {
                    BoostInfo zoneBoost = tempZone.getBoostActivations();
                    if (null == zoneBoost) {
                        zoneBoost = new BoostInfo();
                        zoneBoost.setZoneid(tempZone.getZoneid());
                        zoneBoost.setTargettemperature(setPoint);

                        // The V2 display finish time adds no time-zone offset, while the
                        // BOOST_END_TIME_INDEX point below adds getTimeZoneMills() / 1000 seconds.
                        zoneBoost.setDispayFinishdatetime(DateFormatUtils.serviceSdf.format(new Date(System.currentTimeMillis() + (int) (numOfHour * 60 * 60 * 1000))));
                        zoneBoost.setNumberofhours(numOfHour);
                    }
                    tempZone.setIsboostactive(true);
                    // Boost status "1" marks the boost on, and the boost temperature is setPoint
                    // times ten, truncated: 22.0 gives "220".
                    setDemoV2DataPoint(tempZone.getZoneid(), V2AttributeIndex.BOOST_STATUS_INDEX, "1");
                    setDemoV2DataPoint(tempZone.getZoneid(), V2AttributeIndex.BOOST_TEMPERATURE_INDEX, ((int) (setPoint * 10))+"");
                    // End time in seconds: now / 1000, plus the time-zone offset in seconds, plus
                    // numOfHour hours; one hour adds 3,600.
                    setDemoV2DataPoint(tempZone.getZoneid(), V2AttributeIndex.BOOST_END_TIME_INDEX, (System.currentTimeMillis() / 1000 + DateFormatUtils.getTimeZoneMills() / 1000 + (int) (numOfHour * 60 * 60)) + "");
                    tempZone.setBoostActivations(zoneBoost);
                    break;
                }
            }
        } else if (home.getDeviceType() == 3) {
            // Type 3 keeps the zone's own target field as is, records the boost in BoostInfo and
            // three data points, and then recomputes status.
            for (Zone tempZone : getDemoV3ZoneList()) {
                if (tempZone.getZoneid().equals(zone.getZoneid())) {
                    BoostInfo zoneBoost = tempZone.getBoostActivations();
                    // One timestamp serves both BoostInfo.setBoostStartTimeMs and the start-time
                    // data point, so they agree apart from the time-zone offset that the data
                    // point adds.
                    long currentTime = System.currentTimeMillis();
                    if (null == zoneBoost) {
                        zoneBoost = new BoostInfo();
                        zoneBoost.setZoneid(tempZone.getZoneid());
                        zoneBoost.setTargettemperature(setPoint);
                        zoneBoost.setBoostStartTimeMs(currentTime);
                        zoneBoost.setNumberofhours(numOfHour);
                    }
                    // The V3 boost status point holds the duration in whole hours, truncated by
                    // the cast: 1.5 h is stored as "1".
                    setDemoV3DataPoint(tempZone.getZoneid(), V3AttributeIndex.BOOST_STATUS_INDEX, ((int)numOfHour)+"");
                    setDemoV3DataPoint(tempZone.getZoneid(), V3AttributeIndex.BOOST_TEMPERATURE_INDEX, ((int)(setPoint*10))+"");
                    setDemoV3DataPoint(tempZone.getZoneid(), V3AttributeIndex.BOOST_START_TIME_INDEX, currentTime/1000+DateFormatUtils.getTimeZoneMills() / 1000+"");
                    tempZone.setBoostActivations(zoneBoost);
                    tempZone.setIsboostactive(true);
                    double currentTemp = tempZone.getCurrenttemperature();
                    double targetTemp = tempZone.getTargetTemperature(home);
                    tempZone.setStatus(targetTemp > currentTemp ? 2 : 1);
                    break;
                }
            }
        }
    }


    /*****************************
     *  Cancel Zone Boost
     ******************************/
    public void cancelBoostSingle(Home home, Zone zone) {
        // Ends the boost on the cached zone with the matching id. V1 restores the prefix from the
        // mode and the saved pre-boost target; V2 clears the boost fields and status point; V3
        // clears them and also recomputes status.
        if (home.getDeviceType() == 1) {
            for (Zone tempZone : getDemoV1ZoneList()) {
                if (tempZone.getZoneid().equals(zone.getZoneid())) {
                    tempZone.setIsboostactive(false);
                    tempZone.setBoostActivations(null);
                    // Prefix mapping matches setZoneMode: 2 gives the ON text, 3 the Off text,
                    // otherwise the P1 text.
                    if (tempZone.getMode() == 2) {
                        tempZone.setPrefix("This zone is in ON mode");
                    } else if (tempZone.getMode() == 3) {
                        tempZone.setPrefix("This zone is in Off mode");
                    } else {
                        tempZone.setPrefix("P1 active until 08:30");
                    }
                    double currentTemp = tempZone.getCurrenttemperature();
                    // The saved pre-boost target is restored when one exists. The map entry is
                    // removed, so a later cancel does not restore it again. A zone that was
                    // never boosted keeps its current target.
                    Double lastTarget = psLastTargetTemperature.remove(tempZone.getZoneid());
                    if (lastTarget != null)
                        tempZone.setTargettemperature(lastTarget);
                    // Status is recomputed after the restore, so a restored 20.0 against a current
                    // 23.0 gives 1.
                    double targetTemp = tempZone.getTargetTemperature(home);
                    tempZone.setStatus(targetTemp > currentTemp ? 2 : 1);
                    break;
                }
            }
        } else if (home.getDeviceType() == 2) {
            for (Zone tempZone : getDemoV2ZoneList()) {
                if (tempZone.getZoneid().equals(zone.getZoneid())) {
                    tempZone.setIsboostactive(false);
                    tempZone.setBoostActivations(null);
                    // Status "0" marks the V2 boost off; the boost temperature and end time points
                    // keep their last values.
                    setDemoV2DataPoint(zone.getZoneid(), V2AttributeIndex.BOOST_STATUS_INDEX, "0");
                    break;
                }
            }
        } else if (home.getDeviceType() == 3) {
            for (Zone tempZone : getDemoV3ZoneList()) {
                if (tempZone.getZoneid().equals(zone.getZoneid())) {
                    setDemoV3DataPoint(zone.getZoneid(), V3AttributeIndex.BOOST_STATUS_INDEX, "0");
                    tempZone.setIsboostactive(false);
                    tempZone.setBoostActivations(null);
                    double currentTemp = tempZone.getCurrenttemperature();
                    double targetTemp = tempZone.getTargetTemperature(home);
                    tempZone.setStatus(targetTemp > currentTemp ? 2 : 1);
                    break;
                }
            }
        }
    }

    /**
     * Applies the cancelBoostSingle steps to every zone in the list for the home's device type,
     * boosted or not.
     */
    public void cancelBoostAll(Home home) {
        if (home.getDeviceType() == 1) {
            for (Zone tempZone : getDemoV1ZoneList()) {
                tempZone.setIsboostactive(false);
                tempZone.setBoostActivations(null);
                if (tempZone.getMode() == 2) {
                    tempZone.setPrefix("This zone is in ON mode");
                } else if (tempZone.getMode() == 3) {
                    tempZone.setPrefix("This zone is in Off mode");
                } else {
                    tempZone.setPrefix("P1 active until 08:30");
                }
                double currentTemp = tempZone.getCurrenttemperature();
                // Same restore-and-remove as cancelBoostSingle, so each V1 zone's saved target is
                // applied at most once.
                Double lastTarget = psLastTargetTemperature.remove(tempZone.getZoneid());
                if (lastTarget != null)
                    tempZone.setTargettemperature(lastTarget);
                double targetTemp = tempZone.getTargetTemperature(home);
                tempZone.setStatus(targetTemp > currentTemp ? 2 : 1);
            }
        } else if (home.getDeviceType() == 2) {
            for (Zone tempZone : getDemoV2ZoneList()) {
                tempZone.setIsboostactive(false);
                tempZone.setBoostActivations(null);
                // Writes status "0" for each V2 zone; setDemoV2DataPoint looks each zone up again
                // by id.
                setDemoV2DataPoint(tempZone.getZoneid(), V2AttributeIndex.BOOST_STATUS_INDEX, "0");
            }
        }else if (home.getDeviceType() == 3) {
            for (Zone tempZone : getDemoV3ZoneList()) {
                setDemoV3DataPoint(tempZone.getZoneid(), V3AttributeIndex.BOOST_STATUS_INDEX, "0");
                tempZone.setIsboostactive(false);
                tempZone.setBoostActivations(null);
                double currentTemp = tempZone.getCurrenttemperature();
                double targetTemp = tempZone.getTargetTemperature(home);
                tempZone.setStatus(targetTemp > currentTemp ? 2 : 1);
            }
        }
    }

    /*****************************
     *  Open Advance Mode
     ******************************/
    public void openAdvanceMode(Home home, String zoneId) {
        // Advance mode is handled for device types 1 and 3 alone; type 2 and other types leave the
        // zones untouched. V1 shows the adv prefix, V3 sets ADVANCE_ENABLE_INDEX to "1".
        if (home.getDeviceType() == 1) {
            for (Zone tempZone : getDemoV1ZoneList()) {
                if (tempZone.getZoneid().equals(zoneId)) {
                    tempZone.setPrefix("This zone is in adv mode");
                    tempZone.setIsadvanceactive(true);
                    break;
                }
            }
        } else if (home.getDeviceType() == 3) {
            for (Zone tempZone : getDemoV3ZoneList()) {
                if (tempZone.getZoneid().equals(zoneId)) {
                    setDemoV3DataPoint(zoneId, V3AttributeIndex.ADVANCE_ENABLE_INDEX, "1");
                    tempZone.setIsadvanceactive(true);
                    break;
                }
            }
        }
    }

    /*****************************
     *  Cancel Advance Mode
     ******************************/
    public void cancelAdvanceMode(Home home, String zoneId) {
        // Reverses openAdvanceMode: V1 restores the prefix from the mode with the same mapping as
        // setZoneMode, and V3 writes "0" to ADVANCE_ENABLE_INDEX.
        if (home.getDeviceType() == 1) {
            for (Zone tempZone : getDemoV1ZoneList()) {
                if (tempZone.getZoneid().equals(zoneId)) {
                    tempZone.setIsadvanceactive(false);
                    if (tempZone.getMode() == 2) {
                        tempZone.setPrefix("This zone is in ON mode");
                    } else if (tempZone.getMode() == 3) {
                        tempZone.setPrefix("This zone is in Off mode");
                    } else {
                        tempZone.setPrefix("P1 active until 08:30");
                    }
                    break;
                }
            }
        } else if (home.getDeviceType() == 3) {
            for (Zone tempZone : getDemoV3ZoneList()) {
                if (tempZone.getZoneid().equals(zoneId)) {
                    setDemoV3DataPoint(zoneId, V3AttributeIndex.ADVANCE_ENABLE_INDEX, "0");
                    tempZone.setIsadvanceactive(false);
                    break;
                }
            }
        }
    }

    /*****************************
     *  Set Frost Switch
     ******************************/
    public void setHomeFrostSwitch(String gateId, boolean status) {
        // The home setters edit the first cached home with the matching gateway id and do nothing
        // when none matches; getDemoHomeDetail wraps the same Home object, so later details show
        // the change.
        for (Home home : getDemoHomeList()) {
            if (home.getGatewayid().equals(gateId)) {
                home.setFrostprotectionenabled(status);
                break;
            }
        }
    }

    /*****************************
     *  Set Group Switch
     ******************************/
    public void setHomeGroupSwitch(String gateId, boolean status) {
        for (Home home : getDemoHomeList()) {
            if (home.getGatewayid().equals(gateId)) {
               home.setGroupSwitch(status);
                break;
            }
        }
    }

    /*****************************
     *  Set Home Name
     ******************************/
    public void setHomeName(String gateId, String newName) {
        for (Home home : getDemoHomeList()) {
            if (home.getGatewayid().equals(gateId)) {
                home.setName(newName);
                break;
            }
        }
    }

    /*****************************
     *  Set Quick Boost Temperature
     ******************************/
    public void setQuickBoostTem(String gateId, double quickBoostTem) {
        for (Home home : getDemoHomeList()) {
            if (home.getGatewayid().equals(gateId)) {
                home.setQuickboosttemperature(quickBoostTem);
                break;
            }
        }
    }

    /*****************************
     *  Set Change zone name
     ******************************/
    public void setZoneListName(Home home, List<ZoneName> zoneNameList) {
        // Starts as an empty list, so a device type other than 1, 2 or 3 renames nothing.
        List<Zone> zoneList = new ArrayList<>();
        switch (home.getDeviceType()) {
            case 1:
                zoneList = getDemoV1ZoneList();
                break;
            case 2:
                zoneList = getDemoV2ZoneList();
                break;
            case 3:
                zoneList = getDemoV3ZoneList();
                break;
        }
        // Each zone takes the name of the first ZoneName with the same id; zones without a match
        // keep their names, and entries that match no zone are ignored. V1 schedule names were
        // copied when the schedules were built and do not change here.
        for (Zone zone : zoneList) {
            for (ZoneName zoneName : zoneNameList) {
                if (zone.getZoneid().equals(zoneName.getZoneid())) {
                    zone.setName(zoneName.getName());
                    break;
                }
            }
        }
    }


    /*****************************
     *  Set user name, phone number and notification switches
     ******************************/
    public void setUserName(String firstName, String lastName) {
        // Both calls go through getDemoUser, which rebuilds the default user if it is null, so the
        // change lands on the cached user.
        getDemoUser().setFirstname(firstName);
        getDemoUser().setLastname(lastName);
    }

    public void setUserPhone(String phone) {
        getDemoUser().setPhonenumber(phone);
    }

    public void setUserSystemSwitch(boolean status) {
        getDemoUser().setSystemmaintenance(status);
    }

    public void setUserNewsSwitch(boolean status) {
        getDemoUser().setNewsmarketing(status);
    }

    /*****************************
     * Group data
     ******************************/
    public ArrayList<GroupEntity> getDemoGroupList() {
        // Builds two groups, "Front of the house" with id "111" and "Downstairs" with id "222",
        // when the list is null or empty.
        if (demoGroupList == null || demoGroupList.isEmpty()) {
            if (demoGroupList == null)
                demoGroupList = new ArrayList<>();

            GroupEntity group = new GroupEntity();
            group.setName("Front of the house");
            group.setGroupId("111");
            demoGroupList.add(group);
            GroupEntity group2 = new GroupEntity();
            group2.setName("Downstairs");
            group2.setGroupId("222");
            demoGroupList.add(group2);
        }

        return demoGroupList;
    }

    /**
     * Replaces the cached groups; an empty list is refilled with the defaults on the next
     * getDemoGroupList call.
     */
    public void setDemoGroupList(ArrayList<GroupEntity> demoGroupList) {
        this.demoGroupList = demoGroupList;
    }


    /**
     * Stores the group zone list in demoGroupZoneList, which resetDataInit leaves in place.
     */
    public void setDemoGroupZoneList(ArrayList<Zone> demoGroupZoneList) {
        this.demoGroupZoneList = demoGroupZoneList;
    }
}
