/*
 * Holds one zone's state as received and derives what the app shows from it: target temperature,
 * heating status, the current schedule period, the next change time and the boost end time. Raw
 * data points in pointDataList are looked up by point index, using V2AttributeIndex or
 * V3AttributeIndex depending on the data-point version or the system type. Several getters write
 * their results back into status, targettemperature or ishotwater as a side effect. Schedule
 * lookups go through DataFactory, which turns deviceDays into an int array whose element 0 is
 * compared against later boundary elements, and those boundaries are printed with getFormatTime.
 * The object is Parcelable, and the Parcel constructor must read fields in exactly the order
 * writeToParcel writes them.
 */
package com.daltano.ember.data.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.daltano.ember.data.mqtt.V2AttributeIndex;
import com.daltano.ember.data.mqtt.V3AttributeIndex;
import com.daltano.ember.data.utils.AppUtils;
import com.daltano.ember.data.utils.DataFactory;
import com.daltano.ember.data.utils.DateFormatUtils;
import com.daltano.ember.data.utils.LogUtil;

import java.util.Date;
import java.util.List;

public class Zone extends TBDevice implements Parcelable {
    /**
     * Starts empty; getProductId replaces an empty or null value with a fixed id and stores it
     * back.
     */
    private String productId = "";

    private String name = "";

    /**
     * Both bounds only matter for EMBER-PS2, EMBER-RS and EMBER-US systems, through
     * getTargetTempUpper, getTargetTempLower and the setback clamp in getTargetTemperature(Home).
     * Neither is written to a Parcel, so a copy read back always has 35 and 5.
     */
    private double targetTempUpper = 35;    //目标温度上限
    private double targetTempLower = 5;     //目标温度下限

    /**
     * 该设备所属的房间ID
     */
    private String zoneid = "";

    /**
     * Returned by getDeviceUid.
     */
    private String uid = "";

    /**
     * Returned by getDeviceId, so TBDevice callers use the MAC as the device id.
     */
    private String mac = "";

    /**
     * 系统类型
     */
    private String systemType;
    /**
     * 是否是热水器
     */
    private boolean ishotwater = false;
    /**
     * 就是那个16进制字符串转10进制后的值
     */
    private int deviceType = -1;

    /**
     * 热水器模式 off模式时:0 没达到目标温度 1 达到;
     * 其他模式:  0-不加热  1-关闭加热  2-开启加热
     */
    private int status;


    /**
     * 目标温度
     */
    private double targettemperature;


    /**
     * Only the value 1 makes isLowBattery true; 0 and any other value read as not low.
     */
    private int batteryStatus = 0;

    /**
     * Weekly schedule used only by the V1 path; getV1TodayPeriod picks one day from it.
     */
    private Programme programmes;

    /**
     * V2/V3 schedule, indexed directly by DataFactory.getTodayWeekIndex in getV3TodayPeriod and
     * showV2TarTemOnAuto. When non-empty it must hold an entry for every index those can return,
     * or get throws IndexOutOfBoundsException.
     */
    private List<WeekPeriodTemp> deviceDays;

    /**
     * 当前温度
     */
    private double currenttemperature;

    /**
     * 状态模式
     */
    private int mode;

    /**
     * Read through isIsonline by the isOnline override.
     */
    private boolean isonline;
    /**
     * boost模式若开启时
     */
    private boolean isboostactive;
    /**
     * Each of these four ints counts as on only when it equals 1. A setback lowers the ceiling and
     * replaces the shown target only while both setBackOption and setBackState are 1.
     */
    private int windowOpenOption;
    private int windowOpenState;
    private int setBackOption;
    private int setBackState;

    /**
     * 例如：当前温度为20度，设置降低10度，则setbackTemp = 10；
     */
    private double setbackTemp;
    /**
     * While setback is active, getTargetTemperature(Home) returns this value clamped into
     * [targetTempLower, targetTempUpper] instead of targettemperature.
     */
    private double setbackTargetTemp;

    /**
     * 当前device为湿度时,绑定的device的名字
     */
    private String prefix;

    /**
     * Raw data points. Every lookup is a linear scan where the first point with a matching index
     * wins. Values go through Integer.parseInt, so a non-numeric value throws
     * NumberFormatException out of the calling getter.
     */
    private List<EphAttribute> pointDataList;
    /**
     * 1 means locked, any other value unlocked.
     */
    private int keyLockStatus = 0;


    /**
     * Leaves every field at its default: deviceType stays -1, systemType stays null, and the
     * temperature bounds stay 35 and 5.
     */
    public Zone() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding, removing or moving a
     * field on one side without the other shifts every later read. systemType, targetTempUpper and
     * targetTempLower are not read, so they keep their defaults in the copy.
     */
    protected Zone(Parcel in) {
        productId = in.readString();
        boostActivations = in.readParcelable(BoostInfo.class.getClassLoader());
        currenttemperature = in.readDouble();
        name = in.readString();
        prefix = in.readString();
        mode = in.readInt();
        // Each boolean travels as one byte; any non-zero byte reads as true.
        ishotwater = in.readByte() != 0;
        isonline = in.readByte() != 0;
        isboostactive = in.readByte() != 0;
        isadvanceactive = in.readByte() != 0;
        status = in.readInt();
        targettemperature = in.readDouble();
        zoneid = in.readString();
        uid = in.readString();
        mac = in.readString();
        deviceType = in.readInt();
        // Pairs with writeTypedList in writeToParcel; a null list written there comes back as null
        // here.
        pointDataList = in.createTypedArrayList(EphAttribute.CREATOR);
        programmes = in.readParcelable(Programme.class.getClassLoader());
        deviceDays = in.createTypedArrayList(WeekPeriodTemp.CREATOR);
        hour = in.readInt();
        startTime = in.readLong();
        batteryStatus = in.readInt();
        keyLockStatus = in.readInt();
        windowOpenState = in.readInt();
        windowOpenOption = in.readInt();
        setBackOption = in.readInt();
        setBackState = in.readInt();
        setbackTemp = in.readDouble();
        setbackTargetTemp = in.readDouble();
    }

    public String getSystemType() {
        return systemType;
    }

    public void setSystemType(String systemType) {
        this.systemType = systemType;
    }

    public int getSetBackOption() {
        return setBackOption;
    }

    public int getSetBackState() {
        return setBackState;
    }

    public double getSetbackTemp() {
        return setbackTemp;
    }

    public void setSetbackTemp(double setbackTemp) {
        this.setbackTemp = setbackTemp;
    }

    public double getSetbackTargetTemp() {
        return setbackTargetTemp;
    }

    public void setSetbackTargetTemp(double setbackTargetTemp) {
        this.setbackTargetTemp = setbackTargetTemp;
    }

    /**
     * Only 1 means low battery.
     */
    public boolean isLowBattery() {
        return batteryStatus == 1 ? true : false;
    }

    public void setBatteryStatus(int batteryStatus) {
        this.batteryStatus = batteryStatus;
    }

    public boolean isKeyLock() {
        return keyLockStatus == 1;
    }

    public void setKeyLockStatus(int keyLockStatus) {
        this.keyLockStatus = keyLockStatus;
    }

    /**
     * Only 1 counts as on; the same rule holds for the other window and setback flags below.
     */
    public boolean isWindowOpenOptionOn() {
        return windowOpenOption == 1;
    }

    public void setWindowOpenOption(int p) {
        this.windowOpenOption = p;
    }

    public boolean isWindowOpenStateOn() {
        return windowOpenState == 1;
    }

    public void setWindowOpenState(int p) {
        this.windowOpenState = p;
    }

    public boolean isSetBackOptionOn() {
        return setBackOption == 1;
    }

    public void setSetBackOption(int p) {
        this.setBackOption = p;
    }

    public boolean isSetBackStateOn() {
        return setBackState == 1;
    }

    public void setSetBackState(int p) {
        this.setBackState = p;
    }


    /**
     * An empty or null id is not kept as such: getProductId later swaps it for the fixed id.
     */
    public void setProductId(String PRODUCT_ID) {
        this.productId = PRODUCT_ID;
    }


    /**
     * 本地属性
     * 开启boost模式的信息
     */
    private BoostInfo boostActivations;

    /**
     * May be null. The boost end-time methods and the V2 status calculation check for null before
     * using it.
     */
    public BoostInfo getBoostActivations() {
        return boostActivations;
    }

    public void setBoostActivations(BoostInfo boostActivations) {
        this.boostActivations = boostActivations;
    }

    public double getCurrenttemperature() {
        return currenttemperature;
    }


    public void setCurrenttemperature(double currenttemperature) {
        this.currenttemperature = currenttemperature;
    }

    public String getName() {
        return name;
    }

    /**
     * The TBDevice device name is the zone name.
     */
    @Override
    public String getDeviceName() {
        return getName();
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }


    /**
     * 判断是否是热水器
     */
    public boolean isIshotwater() {
        // A deviceType of 4, 260, 516, 774 or 1028 sets ishotwater to true. The flag latches: a
        // later deviceType change does not clear it, and only setIshotwater(false) does. For any
        // other type, the stored flag is returned as set.
        if (getDeviceType() == 4 || getDeviceType() == 260
                || getDeviceType() == 516 || getDeviceType() == 774
                || getDeviceType() == 1028) {
            ishotwater = true;
        }
        return ishotwater;
    }

    public void setIshotwater(boolean ishotwater) {
        this.ishotwater = ishotwater;
    }


    public boolean isIsonline() {
        return isonline;
    }

    public void setIsonline(boolean isonline) {
        this.isonline = isonline;
    }


    public boolean isIsboostactive() {
        return isboostactive;
    }

    public void setIsboostactive(boolean isboostactive) {
        this.isboostactive = isboostactive;
    }

    /**
     * Parcelled alongside the other flags but not read by any logic in this class.
     */
    private boolean isadvanceactive;

    public boolean isIsadvanceactive() {
        return isadvanceactive;
    }

    public void setIsadvanceactive(boolean isadvanceactive) {
        this.isadvanceactive = isadvanceactive;
    }

    /**
     * For data-point version 2 or 3 with a non-empty point list, status is recomputed from the
     * points before it is returned, overwriting whatever setStatus stored. Any other version, or
     * an empty or null list, returns the last stored status unchanged. For example, version 3 with
     * systemType "EMBER-RS" reads the V3 RELAY_STATUS point.
     */
    public int getStatus(int dataPointVersion, String systemType) {
        if (dataPointVersion == 2 && getPointDataList() != null && !getPointDataList().isEmpty()) {
            setV2HeatingStatusByDataPoint();
        }else if(dataPointVersion == 3 && getPointDataList() != null && !getPointDataList().isEmpty()) {
            setV3HeatingStatusByDataPoint(systemType);
        }
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Only version 2 with points refreshes targettemperature, through setV2TargetTempByDataPoint.
     * Every other version returns the stored value.
     */
    public double getTargetTemperature(int dataPointVersion) {
        if (dataPointVersion == 2&& getPointDataList() != null && !getPointDataList().isEmpty()) {
            setV2TargetTempByDataPoint();
        }
        return targettemperature;
    }

    /**
     * The version comes from home.getDeviceType() and the system type from home.getSysTemType().
     * With no points at all, the stored targettemperature is returned.
     */
    public double getTargetTemperature(Home home) {
        int dataPointVersion = home.getDeviceType();
        String systemType = home.getSysTemType();
        if(getPointDataList() != null && !getPointDataList().isEmpty()) {
            // On setback systems with both flags at 1, the setback target is clamped to the zone
            // bounds: with bounds 5 and 35, a setback target of 3 returns 5 and 40 returns 35.
            // With setback inactive, control falls to the final return and the stored value is
            // used without any refresh from points.
            if(hasSetbackAttribute(systemType)){
                if(isSetBackOptionOn()&&isSetBackStateOn()){
                    if(setbackTargetTemp<targetTempLower){
                        return targetTempLower;
                    }else if(setbackTargetTemp > targetTempUpper){
                        return targetTempUpper;
                    }else{
                        return setbackTargetTemp;
                    }
                }
            }else{
                // Non-setback systems, including EMBER-RS, take the version-based path, which
                // refreshes from points only for version 2.
                return getTargetTemperature(dataPointVersion);
            }
        }
        return targettemperature;
    }

    public void setTargettemperature(double targettemperature) {
        this.targettemperature = targettemperature;
    }

    /**
     * Fixed bounds returned by getTargetTempUpper and getTargetTempLower for systems outside
     * EMBER-PS2, EMBER-RS and EMBER-US, and the floor applied by setTargetTempLower.
     */
    static final double MAX_TEMPERATURE = 35;//最大设置温度
    static final double MIN_TEMPERATURE = 5;//最小设置温度

    /**
     * @param home 包含系统类型
     */
    public double getTargetTempUpper(Home home) {
        // Starts at 35 and returns it unchanged for systems without upper/lower limits. Otherwise
        // it starts from targetTempUpper and may lower it by the setback amount.
        double upperTemp = MAX_TEMPERATURE;
        String systemType = home.getSysTemType();
        if(!hasUpperLowerTempAttribute(systemType)){
            return upperTemp;
        }
        upperTemp = targetTempUpper;

        if (hasSetbackAttribute(systemType)){
            if( setBackOption == 1 && setBackState == 1) {
                // The ceiling drops by the setback amount; for example, upper 35 with setbackTemp
                // 10 gives 25.
                upperTemp = targetTempUpper - setbackTemp;
            }
        }

        // Floors the ceiling at the lower bound. With upper 35, setbackTemp 32 and lower 5, the
        // result 3 becomes 5, so the ceiling is never below the floor.
        if (upperTemp <= targetTempLower) {
            upperTemp = targetTempLower;
        }
        return upperTemp;
    }

    public void setTargetTempUpper(double targetTempUpper) {
        this.targetTempUpper = targetTempUpper;
    }

    /**
     * @param home 包含系统类型
     */
    public double getTargetTempLower(Home home) {
        // Systems without upper/lower limits always get 5, whatever targetTempLower holds.
        if(!hasUpperLowerTempAttribute(home.getSysTemType())){
            return MIN_TEMPERATURE;
        }
        return targetTempLower;
    }

    public void setTargetTempLower(double targetTempLower) {
        // Values below 5 are stored as 5; for example, 3 is stored as 5, while 5 and 7 are kept as
        // given.
        if (targetTempLower < MIN_TEMPERATURE) {
            this.targetTempLower = MIN_TEMPERATURE;
        } else {
            this.targetTempLower = targetTempLower;
        }
    }

    /**
     * systemType must be non-null, because equals is called on it. The same holds for
     * hasSetbackAttribute and every caller that passes systemType through.
     */
    public boolean hasUpperLowerTempAttribute(String systemType){
        if(systemType.equals("EMBER-PS2")||systemType.equals("EMBER-RS")
            ||systemType.equals("EMBER-US")){
            return true;
        }else{
            return false;
        }
    }



    /**
     * Only EMBER-PS2 and EMBER-US support setback; EMBER-RS has upper/lower limits but no setback.
     */
    public boolean hasSetbackAttribute(String systemType){
        if(systemType.equals("EMBER-PS2")||systemType.equals("EMBER-US")){
            return true;
        }else{
            return false;
        }

    }

    /**
     * Removes every ".0" substring, so "12.0" comes back as "12". Both getter and setter strip it,
     * so a raw id arriving through the Parcel constructor is also stripped when read.
     */
    public String getZoneid() {
        return zoneid.replace(".0", "");
    }

    public void setZoneid(String zoneid) {
        this.zoneid = zoneid.replace(".0", "");
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    @Override
    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    /**
     * Fills in the fixed id on first read when productId is empty or null, and keeps it for later
     * calls.
     */
    @Override
    public String getProductId() {
        if (TextUtils.isEmpty(productId)) {
            productId = "YOUR_PRODUCT_ID";
        }
        return productId;
    }

    /**
     * The TBDevice identity overrides map the device id to mac, the uid to uid, and online to
     * isonline.
     */
    @Override
    public String getDeviceId() {
        return getMac();
    }

    @Override
    public String getDeviceUid() {
        return getUid();
    }

    @Override
    public boolean isOnline() {
        return isIsonline();
    }

    @Override
    public List<EphAttribute> getPointDataList() {
        return pointDataList;
    }

    public void setPointDataList(List<EphAttribute> pointDataList) {
        this.pointDataList = pointDataList;
    }

    public Programme getProgrammes() {
        return programmes;
    }

    public void setProgrammes(Programme programmes) {
        this.programmes = programmes;
    }


    public List<WeekPeriodTemp> getDeviceDays() {
        return deviceDays;
    }

    public void setDeviceDays(List<WeekPeriodTemp> list) {
        this.deviceDays = list;
    }

    /**
     * 3,600,000 milliseconds. The boost code multiplies it by float hours and casts to int, so 0.5
     * hours becomes 1,800,000.
     */
    public static final int ONE_HOUR = 60 * 60 * 1000;

    @Override
    public String getCompanyId() {
        // Always the same fixed company id, whatever the zone.
        return "YOUR_COMPANY_ID";
    }

    /**
     * Fallback boost data for the V1 path, used when no BoostInfo is set. startTime is multiplied
     * by 1000 there, so it is kept in seconds.
     */
    private int hour;
    private long startTime;

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * @return 1、2、3代表当前处于第几个时段，负数代表处于时段之间，0代表没有数据
     */
    public int getV3PmIndexOnAuto(){
        // Array element 0 is compared against the boundaries: elements 1–2, 3–4 and 5–6 bound the
        // three periods, and being within one gives 1, 2 or 3. The gap after period 1 gives -2,
        // the gap after period 2 gives -3, and before element 1 or at/after element 6 gives -1. A
        // null array gives 0.
        int[] v3PmTimes = DataFactory.getTodayV3PmTimeArr(getDeviceDays());
        int v3PmIndexOnAuto = 0;
        if(v3PmTimes != null){
            //0-1/1-2/2-3/3-4/4-5/5-6/6-12
            if(v3PmTimes[0]>=v3PmTimes[1]) {
                if (v3PmTimes[0] < v3PmTimes[2]) {
                    v3PmIndexOnAuto = 1;
                }else if (v3PmTimes[0] < v3PmTimes[3]) {
                    v3PmIndexOnAuto = -2;
                }else if (v3PmTimes[0] < v3PmTimes[4]) {
                    v3PmIndexOnAuto = 2;
                }else if (v3PmTimes[0] < v3PmTimes[5]) {
                    v3PmIndexOnAuto = -3;
                }else if (v3PmTimes[0] < v3PmTimes[6]) {
                    v3PmIndexOnAuto = 3;
                }else if (v3PmTimes[0] < v3PmTimes[6]) {
                    v3PmIndexOnAuto = 0;
                }else{
                    v3PmIndexOnAuto = -1;
                }
            }else{
                v3PmIndexOnAuto = -1;
            }
        }
        return v3PmIndexOnAuto;
    }

    /**
     * Returns the next boundary in HH:MM, or "--" with no data. Periods whose start equals their
     * end are skipped. When a period ends exactly where the next begins, the search moves on to a
     * later end. Indices up to 11 are read, so the array must be long enough.
     */
    public String getV3PmTimeOnAuto() {
        String result = "--";
        int[] v3PmTimes = DataFactory.getTodayV3PmTimeArr(getDeviceDays());
        if(v3PmTimes!=null){
            // Before the first period: show the start of the first non-empty period among pairs
            // 1–2, 3–4, 5–6, 7–8 and 9–10, otherwise element 11.
            if(v3PmTimes[0] < v3PmTimes[1]){
                if(v3PmTimes[1] != v3PmTimes[2]){
                    result = getFormatTime(v3PmTimes[1]);
                }else if(v3PmTimes[3]!=v3PmTimes[4]){
                    result = getFormatTime(v3PmTimes[3]);
                }else if(v3PmTimes[5]!=v3PmTimes[6]){
                    result = getFormatTime(v3PmTimes[5]);
                }else if(v3PmTimes[7]!=v3PmTimes[8]){
                    result = getFormatTime(v3PmTimes[7]);
                }else if(v3PmTimes[9]!=v3PmTimes[10]){
                    result = getFormatTime(v3PmTimes[9]);
                }else{
                    result = getFormatTime(v3PmTimes[11]);
                }
            }else if(v3PmTimes[0] < v3PmTimes[2]){
                if(v3PmTimes[2] != v3PmTimes[3]){
                    result = getFormatTime(v3PmTimes[2]);
                }else if(v3PmTimes[4]!=v3PmTimes[5]){
                    result = getFormatTime(v3PmTimes[4]);
                }else{
                    result = getFormatTime(v3PmTimes[6]);
                }
            }else if(v3PmTimes[0] < v3PmTimes[3]){
               if(v3PmTimes[3] != v3PmTimes[4]){
                   result = getFormatTime(v3PmTimes[3]);
               }else if(v3PmTimes[5]!=v3PmTimes[6]){
                   result = getFormatTime(v3PmTimes[5]);
               }else if(v3PmTimes[7]!=v3PmTimes[8]){
                   result = getFormatTime(v3PmTimes[7]);
               }else if(v3PmTimes[9]!=v3PmTimes[10]){
                   result = getFormatTime(v3PmTimes[9]);
               }else{
                   result = getFormatTime(v3PmTimes[11]);
               }
            }else if(v3PmTimes[0] < v3PmTimes[4]){
                if(v3PmTimes[4] != v3PmTimes[5]){
                    result = getFormatTime(v3PmTimes[4]);
                }else{
                    result = getFormatTime(v3PmTimes[6]);
                }
            }else if(v3PmTimes[0] < v3PmTimes[5]){
                if(v3PmTimes[5] != v3PmTimes[6]){
                    result = getFormatTime(v3PmTimes[5]);
                }else if(v3PmTimes[7]!=v3PmTimes[8]){
                    result = getFormatTime(v3PmTimes[7]);
                }else if(v3PmTimes[9]!=v3PmTimes[10]){
                    result = getFormatTime(v3PmTimes[9]);
                }else{
                    result = getFormatTime(v3PmTimes[11]);
                }
            }else if(v3PmTimes[0] < v3PmTimes[6]){
                result = getFormatTime(v3PmTimes[6]);
            }else if(v3PmTimes[0] >= v3PmTimes[6]){
                if(v3PmTimes[7] != v3PmTimes[8]){
                    result = getFormatTime(v3PmTimes[7]);
                }else if(v3PmTimes[9]!=v3PmTimes[10]){
                    result = getFormatTime(v3PmTimes[9]);
                }else{
                    result = getFormatTime(v3PmTimes[11]);
                }
            }
        }
        return result;
    }

    /**
     * @return 3代表处于全天时段内，-1代表不在时段内，0代表没有数据
     */
    public int getV3PmIndexOnAllDay(){
        // Starts at -1, so an array whose element 0 lies outside the span from element 1 to
        // element 6 returns -1. Inside that span it returns 3, and a null array returns 0.
        int[] v3PmTimes = DataFactory.getTodayV3PmTimeArr(getDeviceDays());
        int v3PmIndexOnAllDay = -1;
        if(v3PmTimes != null){
            //0-1/1-2/2-3/3-4/4-5/5-6/6-12
            if(v3PmTimes[0]>=v3PmTimes[1]) {
                if (v3PmTimes[0] < v3PmTimes[6]) {
                    v3PmIndexOnAllDay = 3;
                }
            }
        }else{
            v3PmIndexOnAllDay = 0;
        }
        return v3PmIndexOnAllDay;
    }


    /**
     * All-day mode treats the span from element 1 to element 6 as one block and returns the next
     * boundary of that block in HH:MM, or "--" with no data.
     */
    public String getV3PmTimeOnAllDay() {
        String result = "--";
        int[] v3PmTimes = DataFactory.getTodayV3PmTimeArr(getDeviceDays());
        if(v3PmTimes!=null){
            if(v3PmTimes[0] < v3PmTimes[1]){
                // If elements 1 through 6 are all equal, there is no block today, so element 7 is
                // shown instead of element 1.
                boolean isAllDay = (v3PmTimes[1] == v3PmTimes[2]&&v3PmTimes[2] == v3PmTimes[3]&&v3PmTimes[3] ==v3PmTimes[4]&&v3PmTimes[4] == v3PmTimes[5]&&v3PmTimes[5] == v3PmTimes[6]);
                if(isAllDay){
                    result = getFormatTime(v3PmTimes[7]);
                }else{
                    result = getFormatTime(v3PmTimes[1]);
                }
            }else if(v3PmTimes[0] < v3PmTimes[6]){
                result = getFormatTime(v3PmTimes[6]);
            }else{
                result = getFormatTime(v3PmTimes[7]);
            }
        }
        return result;

    }

    /**
     * Outside a period, the result is "+" plus the end of the next non-empty period. Inside a
     * period, it is "-" plus the start of the next non-empty period. Contiguous periods are merged
     * by skipping a boundary where one end equals the next start. Indices up to 12 are read, so
     * the array needs at least 13 elements.
     */
    public String getV3AdvTimeOnAuto() {
        int[] v3PmTimes = DataFactory.getTodayV3PmTimeArr(getDeviceDays());
        String result = "--";
        if(v3PmTimes!=null){
            if(v3PmTimes[0] < v3PmTimes[1]){
                // Example: before period 1, with 1≠2 and 2≠3, the advance runs to the end of
                // period 1, shown as "+" and element 2.
                if(v3PmTimes[1] != v3PmTimes[2]){
                    if(v3PmTimes[2] != v3PmTimes[3]){
                        result = "+"+getFormatTime(v3PmTimes[2]);
                    }else if(v3PmTimes[4]!=v3PmTimes[5]){
                        result = "+"+getFormatTime(v3PmTimes[4]);
                    }else{
                        result = "+"+getFormatTime(v3PmTimes[6]);
                    }
                }else if(v3PmTimes[3]!=v3PmTimes[4]){
                    if(v3PmTimes[4] != v3PmTimes[5]){
                        result = "+"+getFormatTime(v3PmTimes[4]);
                    }else{
                        result = "+"+getFormatTime(v3PmTimes[6]);
                    }
                }else if(v3PmTimes[5]!=v3PmTimes[6]){
                    result = "+"+getFormatTime(v3PmTimes[6]);
                }else if(v3PmTimes[7]!=v3PmTimes[8]){
                    if(v3PmTimes[8] != v3PmTimes[9]){
                        result = "+"+getFormatTime(v3PmTimes[8]);
                    }else if(v3PmTimes[10]!=v3PmTimes[11]){
                        result = "+"+getFormatTime(v3PmTimes[10]);
                    }else{
                        result = "+"+getFormatTime(v3PmTimes[12]);
                    }
                }else if(v3PmTimes[9]!=v3PmTimes[10]){
                    if(v3PmTimes[10] != v3PmTimes[11]){
                        result = "+"+getFormatTime(v3PmTimes[10]);
                    }else{
                        result = "+"+getFormatTime(v3PmTimes[12]);
                    }
                }else{
                    result = "+"+getFormatTime(v3PmTimes[12]);
                }
            }else if(v3PmTimes[0] < v3PmTimes[2]){
                if(v3PmTimes[3] != v3PmTimes[4]){
                    result = "-"+getFormatTime(v3PmTimes[3]);
                }else if(v3PmTimes[5]!=v3PmTimes[6]){
                    result = "-"+getFormatTime(v3PmTimes[5]);
                }else if(v3PmTimes[7]!=v3PmTimes[8]){
                    result = "-"+getFormatTime(v3PmTimes[7]);
                }else if(v3PmTimes[9]!=v3PmTimes[10]){
                    result = "-"+getFormatTime(v3PmTimes[9]);
                }else{
                    result = "-"+getFormatTime(v3PmTimes[11]);
                }
            }else if(v3PmTimes[0] < v3PmTimes[3]){
                if(v3PmTimes[3] != v3PmTimes[4]){
                    if(v3PmTimes[4] != v3PmTimes[5]){
                        result = "+"+getFormatTime(v3PmTimes[4]);
                    }else {
                        result = "+"+getFormatTime(v3PmTimes[6]);
                    }
                }else if(v3PmTimes[5]!=v3PmTimes[6]){
                    result = "+"+getFormatTime(v3PmTimes[6]);
                }else if(v3PmTimes[7]!=v3PmTimes[8]){
                    if(v3PmTimes[8] != v3PmTimes[9]){
                        result = "+"+getFormatTime(v3PmTimes[8]);
                    }else if(v3PmTimes[10]!=v3PmTimes[11]){
                        result = "+"+getFormatTime(v3PmTimes[10]);
                    }else{
                        result = "+"+getFormatTime(v3PmTimes[12]);
                    }
                }else if(v3PmTimes[9]!=v3PmTimes[10]){
                    if(v3PmTimes[10] != v3PmTimes[11]){
                        result = "+"+getFormatTime(v3PmTimes[10]);
                    }else{
                        result = "+"+getFormatTime(v3PmTimes[12]);
                    }
                }else{
                    result = "+"+getFormatTime(v3PmTimes[12]);
                }
            }else if(v3PmTimes[0] < v3PmTimes[4]){
                if(v3PmTimes[5] != v3PmTimes[6]){
                    result = "-"+getFormatTime(v3PmTimes[5]);
                }else if(v3PmTimes[7]!=v3PmTimes[8]){
                    result = "-"+getFormatTime(v3PmTimes[7]);
                }else if(v3PmTimes[9]!=v3PmTimes[10]){
                    result = "-"+getFormatTime(v3PmTimes[9]);
                }else{
                    result = "-"+getFormatTime(v3PmTimes[11]);
                }
            }else if(v3PmTimes[0] < v3PmTimes[5]){
                if(v3PmTimes[5] != v3PmTimes[6]){
                    result = "+"+getFormatTime(v3PmTimes[6]);
                }else if(v3PmTimes[7]!=v3PmTimes[8]){
                    if(v3PmTimes[8] != v3PmTimes[9]){
                        result = "+"+getFormatTime(v3PmTimes[8]);
                    }else if(v3PmTimes[10]!=v3PmTimes[11]){
                        result = "+"+getFormatTime(v3PmTimes[10]);
                    }else{
                        result = "+"+getFormatTime(v3PmTimes[12]);
                    }
                }else if(v3PmTimes[9]!=v3PmTimes[10]){
                    if(v3PmTimes[10] != v3PmTimes[11]){
                        result = "+"+getFormatTime(v3PmTimes[10]);
                    }else{
                        result = "+"+getFormatTime(v3PmTimes[12]);
                    }
                }else{
                    result = "+"+getFormatTime(v3PmTimes[12]);
                }
            }else if(v3PmTimes[0] < v3PmTimes[6]){
                if(v3PmTimes[7] != v3PmTimes[8]){
                    result = "-"+getFormatTime(v3PmTimes[7]);
                }else if(v3PmTimes[9]!=v3PmTimes[10]){
                    result = "-"+getFormatTime(v3PmTimes[9]);
                }else{
                    result = "-"+getFormatTime(v3PmTimes[11]);
                }
            }else if(v3PmTimes[0] >= v3PmTimes[6]){
                if(v3PmTimes[7] != v3PmTimes[8]){
                    if(v3PmTimes[8] != v3PmTimes[9]){
                        result = "+"+getFormatTime(v3PmTimes[8]);
                    }else if(v3PmTimes[10]!=v3PmTimes[11]){
                        result = "+"+getFormatTime(v3PmTimes[10]);
                    }else{
                        result = "+"+getFormatTime(v3PmTimes[12]);
                    }
                }else if(v3PmTimes[9]!=v3PmTimes[10]){
                    if(v3PmTimes[10] != v3PmTimes[11]){
                        result = "+"+getFormatTime(v3PmTimes[10]);
                    }else{
                        result = "+"+getFormatTime(v3PmTimes[12]);
                    }
                }else{
                    result = "+"+getFormatTime(v3PmTimes[12]);
                }
            }
        }
        return result;
    }

    /**
     * All-day counterpart: before the block it shows "+" and the block end (element 6), or element
     * 12 when elements 1 to 6 are all equal. Inside the block it shows "-" and element 7; after
     * the block it shows "+" and element 12.
     */
    public String getV3AdvTimeOnAllDay() {
        int[] v3PmTimes = DataFactory.getTodayV3PmTimeArr(getDeviceDays());
        String result = "--";
        if(v3PmTimes!=null){
            if(v3PmTimes[0] < v3PmTimes[1]){
                boolean isAllDay = (v3PmTimes[1] == v3PmTimes[2]&&v3PmTimes[2] == v3PmTimes[3]&&v3PmTimes[3] ==v3PmTimes[4]&&v3PmTimes[4] == v3PmTimes[5]&&v3PmTimes[5] == v3PmTimes[6]);
                if(isAllDay){
                    result = "+"+getFormatTime(v3PmTimes[12]);
                }else{
                    result = "+"+getFormatTime(v3PmTimes[6]);
                }
            }else if(v3PmTimes[0] < v3PmTimes[6]){
                result = "-"+getFormatTime(v3PmTimes[7]);
            }else{
                result = "+"+getFormatTime(v3PmTimes[12]);
            }
        }
        return result;
    }

    /**
     * EMBER-PS2 and EMBER-US read the V2 PROGRAM_RELAY_STATE point; every other system reads the
     * V3 RELAY_STATUS point. If the point is absent, status keeps its previous value.
     */
    private void setV3HeatingStatusByDataPoint(String systemType) {
        if (getPointDataList() == null || getPointDataList().isEmpty()) {
            return;
        }
        if(systemType.equals("EMBER-PS2")||systemType.equals("EMBER-US")){
            for (EphAttribute dp : getPointDataList()) {
                if (dp.getPointIndex() == V2AttributeIndex.PROGRAM_RELAY_STATE) {
                    setStatus(Integer.parseInt(dp.getValue()));
                    return;
                }
            }
        }else{
            for (EphAttribute dp : getPointDataList()) {
                if (dp.getPointIndex() == V3AttributeIndex.RELAY_STATUS) {
                    setStatus(Integer.parseInt(dp.getValue()));
                    return;
                }
            }
        }
    }



    /**
     * Returns null with no schedule. Otherwise it returns the entry at today's week index
     * directly, so the list must cover that index.
     */
    private WeekPeriodTemp getV3TodayPeriod() {
        int dayIndex = DataFactory.getTodayWeekIndex();
        if (getDeviceDays() == null || getDeviceDays().isEmpty()) {
            return null;
        } else {
            return getDeviceDays().get(dayIndex);
        }
    }


    /**
     * Returns the boost end as text from DateFormatUtils.serviceSdf, or "" when it cannot be
     * worked out. Boost type 4 always uses 0.5 hours from now and skips the BoostInfo checks.
     * Other types use 1 hour from now unless a boost is active, in which case the BoostInfo values
     * are used.
     */
    public String getV3BoostEndTime(int boostType) {
        String time = "";
        float numberOfHours = 1;
        long boostStartTime = System.currentTimeMillis();
        if (boostType == 4) {
            numberOfHours = (float) 0.5;
        }
        if (isIsboostactive() && boostType != 4) {
            if (getBoostActivations() != null) {
                // The stored boost is rejected (returns "") unless its start is positive, within
                // the last 24 hours, not more than 5 minutes ahead of now, and its end plus 5
                // minutes has not passed. For example, 2 hours from 10:00 is rejected after 12:05.
                numberOfHours = getBoostActivations().getNumberofhours();
                boostStartTime = getBoostActivations().getBoostStartTimeMs();
                //开始时间不合理或boost已结束时视为无效
                if (!((boostStartTime > 0) &&
                        boostStartTime + 24 * 60 * 60 * 1000 >= System.currentTimeMillis() &&
                        boostStartTime <= System.currentTimeMillis() + 5 * 60 * 1000 &&
                        !(boostStartTime + ONE_HOUR * numberOfHours + 5 * 60 * 1000 < System.currentTimeMillis())
                )) {
                    return time;
                }

            } else {
                return time;
            }
        }
        // Without today's schedule entry the periods cannot be placed, so "" is returned.
        WeekPeriodTemp currentPeriod = getV3TodayPeriod();
        if (currentPeriod == null) {
            return time;
        }
        String formatedCurrentTime = DateFormatUtils.serviceSdf.format(new Date(boostStartTime));
        // The first 11 characters of the formatted start time are reused as a prefix. Each period
        // boundary in HH:MM is appended to it and parsed back to milliseconds, so every period is
        // placed on the boost start's day.
        String monthDate = formatedCurrentTime.substring(0, 11);
        LogUtil.i("boost开始时间为：" + formatedCurrentTime + "\n" + "boost模式持续时间为：" + numberOfHours + "\n" + "年月日时间点为：" + monthDate);


        long p1StartTime = DateFormatUtils.getBoostMillisFromFormatDate(monthDate + getFormatTime(currentPeriod.getP1().getStartTime()));
        long p1EndTime = DateFormatUtils.getBoostMillisFromFormatDate(monthDate + getFormatTime(currentPeriod.getP1().getEndTime()));

        long p2StartTime = DateFormatUtils.getBoostMillisFromFormatDate(monthDate + getFormatTime(currentPeriod.getP2().getStartTime()));
        long p2EndTime = DateFormatUtils.getBoostMillisFromFormatDate(monthDate + getFormatTime(currentPeriod.getP2().getEndTime()));

        long p3StartTime = DateFormatUtils.getBoostMillisFromFormatDate(monthDate + getFormatTime(currentPeriod.getP3().getStartTime()));
        long p3EndTime = DateFormatUtils.getBoostMillisFromFormatDate(monthDate + getFormatTime(currentPeriod.getP3().getEndTime()));


        // Mode codes differ by boost type. Type 4 maps 0, 4 and 9 to auto, off and all-day; other
        // types map 0, 3 and 1. Any other mode leaves the result "".
        if (boostType == 4) {
            int deviceMode = getMode();
            switch (deviceMode) {
                case 0:
                    time = getAutoModeBoostEndFt(numberOfHours, boostStartTime, p1StartTime, p1EndTime, p2StartTime, p2EndTime, p3StartTime, p3EndTime);
                    break;
                case 4:
                    time = getOffModeBoostEndFt(numberOfHours, boostStartTime);
                    break;
                //全日制
                case 9:
                    time = getAllDayModeBoostEndFt(numberOfHours, boostStartTime, p1StartTime, p3EndTime);
                    break;
            }
        } else {
            int deviceMode = getMode();
            switch (deviceMode) {
                case 1:
                    time = getAllDayModeBoostEndFt(numberOfHours, boostStartTime, p1StartTime, p3EndTime);
                    break;
                case 3:
                    time = getOffModeBoostEndFt(numberOfHours, boostStartTime);
                    break;
                case 0:
                    time = getAutoModeBoostEndFt(numberOfHours, boostStartTime, p1StartTime, p1EndTime, p2StartTime, p2EndTime, p3StartTime, p3EndTime);
                    break;
            }
        }
        return time;
    }

    /**
     * If the boost starts anywhere from period 1's start to period 3's end, it runs until period 3
     * ends plus the boost hours; otherwise it counts from its own start. Example: start 15:00,
     * period 3 ending 22:00, 1 hour gives 23:00.
     */
    private String getAllDayModeBoostEndFt(float numberOfHours, long boostStartTime, long p1StartTime, long p3EndTime) {
        if (boostStartTime >= p1StartTime && boostStartTime <= p3EndTime) {
            return DateFormatUtils.serviceSdf.format(new Date(p3EndTime + (int) (ONE_HOUR * numberOfHours)));
        } else {
            return DateFormatUtils.serviceSdf.format(new Date(boostStartTime + (int) (ONE_HOUR * numberOfHours)));
        }
    }

    /**
     * A boost starting inside a period extends past that period's end by the boost hours. If the
     * period ends where the next one starts, the later end is used instead. A start outside all
     * three periods just adds the hours to the start.
     */
    private String getAutoModeBoostEndFt(float numberOfHours, long boostStartTime, long p1StartTime, long p1EndTime, long p2StartTime, long p2EndTime, long p3StartTime, long p3EndTime) {
        String time;
        if (boostStartTime >= p1StartTime && boostStartTime <= p1EndTime) {
            if (p1EndTime != p2StartTime) {
                // Example: start 07:30 in period 1 ending 09:00, next period starting 12:00, 1
                // hour gives 10:00.
                time = DateFormatUtils.serviceSdf.format(new Date(p1EndTime + (int) (ONE_HOUR * numberOfHours)));
            } else {
                if (p2EndTime != p3StartTime) {
                    time = DateFormatUtils.serviceSdf.format(new Date(p2EndTime + (int) (ONE_HOUR * numberOfHours)));
                } else {
                    time = DateFormatUtils.serviceSdf.format(new Date(p3EndTime + (int) (ONE_HOUR * numberOfHours)));
                }
            }
        } else if (boostStartTime >= p2StartTime && boostStartTime <= p2EndTime) {
            if (p2EndTime != p3StartTime) {
                time = DateFormatUtils.serviceSdf.format(new Date(p2EndTime + (int) (ONE_HOUR * numberOfHours)));
            } else {
                time = DateFormatUtils.serviceSdf.format(new Date(p3EndTime + (int) (ONE_HOUR * numberOfHours)));
            }
        } else if (boostStartTime >= p3StartTime && boostStartTime <= p3EndTime) {
            time = DateFormatUtils.serviceSdf.format(new Date(p3EndTime + (int) (ONE_HOUR * numberOfHours)));
        } else {
            time = DateFormatUtils.serviceSdf.format(new Date(boostStartTime + (int) (ONE_HOUR * numberOfHours)));
        }
        return time;
    }

    /**
     * 关闭模式下开启boost的算法
     */
    private String getOffModeBoostEndFt(float numberOfHours, long boostStartTime) {
        // Off mode has no schedule to extend, so the end is simply start plus hours; for example,
        // 0.5 hours from 18:10 gives 18:40.
        return DateFormatUtils.serviceSdf.format(new Date(boostStartTime + (int) (ONE_HOUR * numberOfHours)));
    }


    /**
     * 判断温湿度计是否与网关链接
     */
    public boolean isThConnected(String systemType) {
        // With no points, or when no connection point is found, the method answers true. Only the
        // first matching point decides, and only the value 1 means connected.
        if (getPointDataList() == null || getPointDataList().isEmpty()) {
            return true;
        }

        for (EphAttribute dp : getPointDataList()) {
            if(systemType.equals("EMBER-PS2")||systemType.equals("EMBER-US")){
                if(dp.getPointIndex() == V2AttributeIndex.TH_IS_CONNECTED_INDEX){
                    if(Integer.parseInt(dp.getValue())==1){
                        return true;
                    }else{
                        return false;
                    }
                }
            }else{
                // Systems other than EMBER-PS2 and EMBER-US use point index 13 as the connection
                // point.
                if(dp.getPointIndex() == 13){
                    if(Integer.parseInt(dp.getValue())==1){
                        return true;
                    }else{
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Returns 1 to 6 for the period whose boundaries bracket element 0, and 6 also at or after
     * element 6. It returns 0 both before element 1 and when there is no array, and
     * showV2TarTemOnAuto treats 0 as still in yesterday's last period.
     */
    public int getV2PmIndex(){
        int[] v2PmTimes = DataFactory.getTodayV2PmTimeArr(getDeviceDays());
        int v2PmIndex = 0;
        if(v2PmTimes != null){
            //0-1/1-2/2-3/3-4/4-5/5-6/6-12
            if(v2PmTimes[0]>=v2PmTimes[1]) {
                if (v2PmTimes[0] < v2PmTimes[2]) {
                    v2PmIndex = 1;
                }else if (v2PmTimes[0] < v2PmTimes[3]) {
                    v2PmIndex = 2;
                }else if (v2PmTimes[0] < v2PmTimes[4]) {
                    v2PmIndex = 3;
                }else if (v2PmTimes[0] < v2PmTimes[5]) {
                    v2PmIndex = 4;
                }else if (v2PmTimes[0] < v2PmTimes[6]) {
                    v2PmIndex = 5;
                }else if (v2PmTimes[0] >= v2PmTimes[6]) {
                    v2PmIndex = 6;
                }
            }
        }
        return v2PmIndex;
    }

    /**
     * Returns the next boundary in HH:MM: the first of elements 1 to 6 that is later than element
     * 0, or element 7 once all have passed. Without data it returns "--".
     */
    public String getV2PmTime() {
        String result = "--";
        int[] v2PmTimes = DataFactory.getTodayV2PmTimeArr(getDeviceDays());
        if(v2PmTimes!=null){
            if(v2PmTimes[0] < v2PmTimes[1]){
                result = getFormatTime(v2PmTimes[1]);
            }else if(v2PmTimes[0] < v2PmTimes[2]){
                result = getFormatTime(v2PmTimes[2]);
            }else if(v2PmTimes[0] < v2PmTimes[3]){
                result = getFormatTime(v2PmTimes[3]);
            }else if(v2PmTimes[0] < v2PmTimes[4]){
                result = getFormatTime(v2PmTimes[4]);
            }else if(v2PmTimes[0] < v2PmTimes[5]){
                result = getFormatTime(v2PmTimes[5]);
            }else if(v2PmTimes[0] < v2PmTimes[6]){
                result = getFormatTime(v2PmTimes[6]);
            }else if(v2PmTimes[0] >= v2PmTimes[6]){
                result = getFormatTime(v2PmTimes[7]);
            }
        }
        return result;
    }


    /**
     * 自动模式下的热水器，当前时段温度不低于60度时才显示目标温度
     */
    public boolean showV2TarTemOnAuto() {
        // Only a hot-water zone in auto mode (0) without boost can hide its target; every other
        // case shows it.
        if(!isIshotwater()||getMode() != 0||isIsboostactive()){
            return true;
        }

        List<WeekPeriodTemp> weekPeriodTemps = getDeviceDays();
        if (weekPeriodTemps == null || weekPeriodTemps.isEmpty()) {
            return true;
        }
        int dayIndex = DataFactory.getTodayWeekIndex();
        // Yesterday wraps around the week: today's index 0 uses index 6.
        int yesterdayIndex = dayIndex-1;
        if(yesterdayIndex <=-1){
            yesterdayIndex = 6;
        }
        WeekPeriodTemp currentPeriod = weekPeriodTemps.get(dayIndex);
        WeekPeriodTemp yesterdayPeriod = weekPeriodTemps.get(yesterdayIndex);
        boolean isNormalTemperature = true;
        // Picks the current period's raw temperature by getV2PmIndex. Temperatures are stored in
        // tenths, so the 600 threshold is 60.0 degrees. Index 0 checks yesterday's period 6.
        switch(getV2PmIndex()){
            case 0:
                if(yesterdayPeriod.getP6().getTemperature()>=600){
                    isNormalTemperature = true;
                }else{
                    isNormalTemperature = false;
                }
                break;
            case 1:
                if(currentPeriod.getP1().getTemperature()>=600){
                    isNormalTemperature = true;
                }else{
                    isNormalTemperature = false;
                }
                break;
            case 2:
                if(currentPeriod.getP2().getTemperature()>=600){
                    isNormalTemperature = true;
                }else{
                    isNormalTemperature = false;
                }
                break;
            case 3:
                if(currentPeriod.getP3().getTemperature()>=600){
                    isNormalTemperature = true;
                }else{
                    isNormalTemperature = false;
                }
                break;
            case 4:
                if(currentPeriod.getP4().getTemperature()>=600){
                    isNormalTemperature = true;
                }else{
                    isNormalTemperature = false;
                }
                break;
            case 5:
                if(currentPeriod.getP5().getTemperature()>=600){
                    isNormalTemperature = true;
                }else{
                    isNormalTemperature = false;
                }
                break;
            case 6:
                if(currentPeriod.getP6().getTemperature()>=600){
                    isNormalTemperature = true;
                }else{
                    isNormalTemperature = false;
                }
                break;
            default:
                isNormalTemperature = false;
                break;
        }
        return isNormalTemperature;
    }


    /**
     * Works as a dead band around the target taken from getTargetTemperature(2), or from the
     * BoostInfo target while a non-hot-water boost is active. At or below target minus the lower
     * limit the status is OPEN_HEATING; at or above target plus the upper limit it is
     * CLOSE_HEATING. In between, the FIRE_FLAG_STATUS point decides.
     */
    private void setV2HeatingStatusByDataPoint(){
        double targetTemperature;
        if(isIshotwater()) {
            targetTemperature = getTargetTemperature(2);
        }else{
            if(isIsboostactive()){
                if(getBoostActivations()!=null){
                    targetTemperature = getBoostActivations().getTargettemperature();
                }else{
                    targetTemperature = getTargetTemperature(2);
                }
            }else{
                targetTemperature = getTargetTemperature(2);
            }

        }
        double[] limitValues = getV2LimitTemps();
        // Example: target 21.0 with limits 0.5 and 0.5. A current 20.4 opens heating, 21.6 closes
        // it, and 21.0 falls through to the flag point.
        if(currenttemperature<=targetTemperature-limitValues[0]){
            setStatus(OPEN_HEATING);
        }else if(currenttemperature>=targetTemperature+limitValues[1]){
            setStatus(CLOSE_HEATING);
        }else {
            // If no FIRE_FLAG_STATUS point exists, status keeps its previous value.
            if (getPointDataList() == null || getPointDataList().isEmpty()) {
                return;
            }
            for (EphAttribute dp : getPointDataList()) {
                if (dp.getPointIndex() == V2AttributeIndex.FIRE_FLAG_STATUS) {
                    setStatus(Integer.parseInt(dp.getValue()));
                    return;
                }
            }
        }
    }


    /**
     * V2关闭模式下获取设备状态
     */
    public boolean getV2OffModeHeatingStatus(){
        // Off mode uses a fixed 5.0-degree target with the same dead band as
        // setV2HeatingStatusByDataPoint. The result is true only when heating counts as open.
        // getV2LimitTemps runs before the empty-list check, so the point list must be non-null
        // here.
        double targetTemperature = 5.0;
        double[] limitValues = getV2LimitTemps();
        if(currenttemperature<=targetTemperature-limitValues[0]){
            return true;
        }else if(currenttemperature>=targetTemperature+limitValues[1]){
            return false;
        }else {
            if (getPointDataList() == null || getPointDataList().isEmpty()) {
                return false;
            }
            for (EphAttribute dp : getPointDataList()) {
                if (dp.getPointIndex() == V2AttributeIndex.FIRE_FLAG_STATUS) {
                    return Integer.parseInt(dp.getValue()) == OPEN_HEATING;
                }
            }
            return false;
        }
    }


    /**
     * Returns {on margin, off margin}, each the raw point value divided by 10.0 through
     * AppUtils.div; a missing point leaves 0. The point list is iterated without a null check, so
     * callers must supply a non-null list.
     */
    private double[] getV2LimitTemps(){
        double lowerLimit = 0;
        double upperLimit = 0;

        for (EphAttribute dp : getPointDataList()) {
            if (dp.getPointIndex() == V2AttributeIndex.LIMIT_TEMP_ON) {
                lowerLimit = AppUtils.div(Integer.parseInt(dp.getValue()),10.0,1);
            }
            if (dp.getPointIndex() == V2AttributeIndex.LIMIT_TEMP_OFF) {
                upperLimit = AppUtils.div(Integer.parseInt(dp.getValue()),10.0,1);
            }
        }
        return new double[]{lowerLimit,upperLimit};
    }

    /**
     * Auto mode (0) for hot water uses the manual point while boosting. Otherwise it uses the
     * schedule temperature, but a schedule value of 60 or more is replaced by the manual point.
     * Non-hot-water auto zones use getV2AutoTemp, and every other mode uses the manual point.
     */
    private void setV2TargetTempByDataPoint(){
        if(getMode() == 0){
            if(isIshotwater()){
                if(isIsboostactive()){
                    getV2ManualTemp();
                }else{
                    targettemperature = getV2PmTemp();
                    // If no manual point exists, the schedule value set on the line above stays in
                    // targettemperature.
                    if(targettemperature >=60){
                        getV2ManualTemp();
                    }
                }
            }else{
                getV2AutoTemp();
            }
        }else{
            getV2ManualTemp();
        }
    }

    /**
     * Starts from the schedule temperature. When the TEMPORARY_STATUS_INDEX point equals 1, that
     * is overridden by the temporary temperature point divided by 10. Without points, the schedule
     * value (possibly -1) stays.
     */
    private void getV2AutoTemp(){
        if (getDeviceDays() != null && !getDeviceDays().isEmpty()) {
            targettemperature = getV2PmTemp();
        }

        if (getPointDataList() == null || getPointDataList().isEmpty()) {
            return;
        }
        boolean isBoostActive = false;
        for (EphAttribute dp : getPointDataList()) {
            if (dp.getPointIndex() == V2AttributeIndex.TEMPORARY_STATUS_INDEX) {
                isBoostActive = Integer.parseInt(dp.getValue())==1;
                break;
            }
        }


        if (isBoostActive) {
            for (EphAttribute dp : getPointDataList()) {
                if (dp.getPointIndex() == V2AttributeIndex.TEMPORARY_TEMPERATURE_INDEX) {
                    targettemperature = AppUtils.div(Integer.parseInt(dp.getValue()),10.0,1);
                    return;
                }
            }
        }
    }

    /**
     * Sets targettemperature to the MANUAL_TEMPERATURE_INDEX point divided by 10; a missing point
     * leaves the field untouched.
     */
    private void getV2ManualTemp(){
        if (getPointDataList() == null || getPointDataList().isEmpty()) {
            return;
        }
        for (EphAttribute dp : getPointDataList()) {
            if (dp.getPointIndex() == V2AttributeIndex.MANUAL_TEMPERATURE_INDEX) {
                targettemperature = AppUtils.div(Integer.parseInt(dp.getValue()),10.0,1);
                return;
            }
        }
    }


    /**
     * Returns the current period's temperature in degrees, or -1 when there is no schedule data.
     * The raw value is in tenths, so 215 becomes 21.5.
     */
    private double getV2PmTemp() {
        int[] v2PmTimes = DataFactory.getTodayV2PmTimeArr(getDeviceDays());
        double target_temperature = -1;
        List<WeekPeriodTemp> weekPeriodTemps = DataFactory.getTodayPmData(getDeviceDays());
        // Only emptiness is checked, yet two entries are read: index 0 as yesterday and index 1 as
        // today.
        if (weekPeriodTemps.isEmpty()) {
            return -1;
        }
        WeekPeriodTemp yesternDayPeriod = weekPeriodTemps.get(0);
        WeekPeriodTemp toDayPeriod = weekPeriodTemps.get(1);
        if(v2PmTimes!=null) {
            if (v2PmTimes[0] < v2PmTimes[1]) {
                // Before today's first boundary, yesterday's period 6 temperature still applies.
                target_temperature = yesternDayPeriod.getP6().getTemperature();
            } else if (v2PmTimes[0] < v2PmTimes[2]) {
                target_temperature = toDayPeriod.getP1().getTemperature();
            } else if (v2PmTimes[0] < v2PmTimes[3]) {
                target_temperature = toDayPeriod.getP2().getTemperature();
            } else if (v2PmTimes[0] < v2PmTimes[4]) {
                target_temperature = toDayPeriod.getP3().getTemperature();
            } else if (v2PmTimes[0] < v2PmTimes[5]) {
                target_temperature = toDayPeriod.getP4().getTemperature();
            } else if (v2PmTimes[0] < v2PmTimes[6]) {
                target_temperature = toDayPeriod.getP5().getTemperature();
            } else {
                target_temperature = toDayPeriod.getP6().getTemperature();
            }
            target_temperature = target_temperature / 10.0;
        }
        return target_temperature;
    }

    /**
     * Maps week index 0 to 6 onto Monday through Sunday. An index outside that range returns null,
     * as does a missing programme.
     */
    private WeekPeriod getV1TodayPeriod() {
        int dayIndex = DataFactory.getTodayWeekIndex();
        if (getProgrammes() == null) {
            return null;
        } else {
            WeekPeriod currentPeriod = null;
            switch (dayIndex) {
                case 0:
                    currentPeriod = getProgrammes().getMonday();
                    break;
                case 1:
                    currentPeriod = getProgrammes().getTuesday();
                    break;
                case 2:
                    currentPeriod = getProgrammes().getWednesday();
                    break;
                case 3:
                    currentPeriod = getProgrammes().getThursday();
                    break;
                case 4:
                    currentPeriod = getProgrammes().getFriday();
                    break;
                case 5:
                    currentPeriod = getProgrammes().getSaturday();
                    break;
                case 6:
                    currentPeriod = getProgrammes().getSunday();
                    break;
            }
            return currentPeriod;
        }
    }


    /**
     * The V1 boost end follows the same start/hour rules as the V3 methods, and modes 0, 3 and 1
     * mean auto, off and all-day. Without an active boost it uses now and 1 hour. It returns ""
     * when an active boost has no usable data, when there is no schedule for today, or when the
     * mode is not one of those three.
     */
    public String getV1BoostEndTime() {
        String time = "";
        float numberOfHours = 1;
        long boostStartTime = System.currentTimeMillis();
        if (isIsboostactive()) {
            if (getBoostActivations() != null) {
                numberOfHours = getBoostActivations().getNumberofhours();
                // The start is derived backwards: the finish time parsed from BoostInfo minus the
                // boost hours. For example, a finish at 14:00 with 2 hours gives a start at 12:00.
                boostStartTime = DateFormatUtils.getMillisFromFormatDate(getBoostActivations().getDispayFinishdatetime()) -
                        (int) (numberOfHours * ONE_HOUR);

            } else if (getStartTime() > 0 && getHour() > 0) {
                // Fallback fields: hour is the duration, and startTime is in seconds, hence the
                // multiplication by 1000.
                numberOfHours = getHour();
                boostStartTime = getStartTime() * 1000;
            } else {
                return time;
            }
        }

        WeekPeriod currentPeriod = getV1TodayPeriod();
        if (currentPeriod == null) {
            return time;
        }
        String formatedCurrentTime = DateFormatUtils.serviceSdf.format(new Date(boostStartTime));
        String monthDate = formatedCurrentTime.substring(0, 11);
        LogUtil.i("boost开始时间为：" + formatedCurrentTime + "\n" + "boost模式持续时间为：" + numberOfHours + "\n" + "年月日时间点为：" + monthDate);


        // V1 period times are appended as stored strings, unlike the V3 path, which formats ints
        // with getFormatTime.
        long p1StartTime = DateFormatUtils.getBoostMillisFromFormatDate(monthDate + currentPeriod.getP1().getStarttime());
        long p1EndTime = DateFormatUtils.getBoostMillisFromFormatDate(monthDate + currentPeriod.getP1().getEndtime());

        long p2StartTime = DateFormatUtils.getBoostMillisFromFormatDate(monthDate + currentPeriod.getP2().getStarttime());
        long p2EndTime = DateFormatUtils.getBoostMillisFromFormatDate(monthDate + currentPeriod.getP2().getEndtime());

        long p3StartTime = DateFormatUtils.getBoostMillisFromFormatDate(monthDate + currentPeriod.getP3().getStarttime());
        long p3EndTime = DateFormatUtils.getBoostMillisFromFormatDate(monthDate + currentPeriod.getP3().getEndtime());

        int deviceMode = getMode();
        switch (deviceMode) {
            case 0:

                if (boostStartTime >= p1StartTime && boostStartTime <= p1EndTime) {
                    if (p1EndTime != p2StartTime) {
                        time = DateFormatUtils.serviceSdf.format(new Date(p1EndTime + (int) (ONE_HOUR * numberOfHours)));
                    } else {
                        if (p2EndTime != p3StartTime) {
                            time = DateFormatUtils.serviceSdf.format(new Date(p2EndTime + (int) (ONE_HOUR * numberOfHours)));
                        } else {
                            time = DateFormatUtils.serviceSdf.format(new Date(p3EndTime + (int) (ONE_HOUR * numberOfHours)));
                        }
                    }
                } else if (boostStartTime >= p2StartTime && boostStartTime <= p2EndTime) {
                    if (p2EndTime != p3StartTime) {
                        time = DateFormatUtils.serviceSdf.format(new Date(p2EndTime + (int) (ONE_HOUR * numberOfHours)));
                    } else {
                        time = DateFormatUtils.serviceSdf.format(new Date(p3EndTime + (int) (ONE_HOUR * numberOfHours)));
                    }
                } else if (boostStartTime >= p3StartTime && boostStartTime <= p3EndTime) {
                    time = DateFormatUtils.serviceSdf.format(new Date(p3EndTime + (int) (ONE_HOUR * numberOfHours)));
                } else {
                    time = DateFormatUtils.serviceSdf.format(new Date(boostStartTime + (int) (ONE_HOUR * numberOfHours)));
                }
                break;
            case 3:
                time = DateFormatUtils.serviceSdf.format(new Date(boostStartTime + (int) (ONE_HOUR * numberOfHours)));
                break;
            //全日制
            case 1:
                if (boostStartTime >= p1StartTime && boostStartTime <= p3EndTime) {
                    time = DateFormatUtils.serviceSdf.format(new Date(p3EndTime + (int) (ONE_HOUR * numberOfHours)));
                } else {
                    time = DateFormatUtils.serviceSdf.format(new Date(boostStartTime + (int) (ONE_HOUR * numberOfHours)));
                }
                break;
        }
        return time;
    }


    /**
     * The value packs hours and tens of minutes: hour is value / 10, and minutes are the last
     * digit times 10. For example, 75 gives "07:50" and 123 gives "12:30".
     */
    private String getFormatTime(int zone) {
        int hour = zone / 10;
        int min = zone % 10 * 10;
        String hourStr = hour + "";
        String minStr = min + "";

        if (hour < 10) {
            hourStr = "0" + hourStr;
        }
        // Minutes are always a multiple of 10 from 0 to 90, so only 0 needs padding, to "00".
        if (min < 10) {
            minStr = "0" + minStr;
        }

        return hourStr + ":" + minStr;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the read order in Zone(Parcel); both must change together.
        // Booleans go as single bytes, and typed lists pair with createTypedArrayList.
        dest.writeString(productId);
        dest.writeParcelable(boostActivations, flags);
        dest.writeDouble(currenttemperature);
        dest.writeString(name);
        dest.writeString(prefix);
        dest.writeInt(mode);
        dest.writeByte(ishotwater ? (byte) 1 : (byte) 0);
        dest.writeByte(isonline ? (byte) 1 : (byte) 0);
        dest.writeByte(isboostactive ? (byte) 1 : (byte) 0);
        dest.writeByte(isadvanceactive ? (byte) 1 : (byte) 0);
        dest.writeInt(status);
        dest.writeDouble(targettemperature);
        dest.writeString(zoneid);
        dest.writeString(uid);
        dest.writeString(mac);
        dest.writeInt(deviceType);
        dest.writeTypedList(pointDataList);
        dest.writeParcelable(programmes, flags);
        dest.writeTypedList(deviceDays);
        dest.writeInt(hour);
        dest.writeLong(startTime);
        dest.writeInt(batteryStatus);
        dest.writeInt(keyLockStatus);
        dest.writeInt(windowOpenState);
        dest.writeInt(windowOpenOption);
        dest.writeInt(setBackOption);
        dest.writeInt(setBackState);
        dest.writeDouble(setbackTemp);
        dest.writeDouble(setbackTargetTemp);
    }

    /**
     * Rebuilds a Zone through the Parcel constructor, so fields not written to the Parcel come
     * back with their declared defaults.
     */
    public static final Parcelable.Creator<Zone> CREATOR = new Parcelable.Creator<Zone>() {
        @Override
        public Zone createFromParcel(Parcel in) {
            return new Zone(in);
        }

        @Override
        public Zone[] newArray(int size) {
            return new Zone[size];
        }
    };

    /**
     * obj must be a Zone, and both deviceDays lists must be non-null. Zones are equal when their
     * normalized zone ids match and every pair of schedule days with the same device id and day
     * type are equal. A day present in only one list does not affect the result.
     */
    @Override
    public boolean equals(Object obj) {
        Zone zone = (Zone) obj;
        List<WeekPeriodTemp> list1 = getDeviceDays();
        List<WeekPeriodTemp> list2 = zone.getDeviceDays();
        if (getZoneid().equals(zone.getZoneid())) {
            for (WeekPeriodTemp period1 : list1) {
                for (WeekPeriodTemp period2 : list2) {
                    if (period1.getDeviceId().equals(period2.getDeviceId()) && period1.getDayType() == period2.getDayType()) {
                        if (!period1.equals(period2)) {
                            return false;
                        }
                    }
                }
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * Status codes shared by setV2HeatingStatusByDataPoint and getV2OffModeHeatingStatus, matching
     * the status field's meanings: 2 turns heating on, 1 turns it off, and 0 means not heating.
     */
    public static final int OPEN_HEATING = 2;
    public static final int CLOSE_HEATING = 1;
    public static final int NO_HEATING = 0;
}
