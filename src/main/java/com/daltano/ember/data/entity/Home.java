/*
 * Models a home gateway as a TBDevice, mapping the device accessors (id, uid, name, type, point
 * data) onto its own fields and moving everything through a Parcel. Most members are plain getters
 * and setters, but a few derive values: getProductId fills in a default, getHolidayStatus defers
 * to AttributeUtils, getDeviceType folds type 4 into 2 or 3 by system model, and the two switches
 * keep 1/0 ints behind boolean accessors. Write and read order in the Parcel code must stay in
 * step.
 */
package com.daltano.ember.data.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.daltano.ember.data.utils.AttributeUtils;

import java.util.List;

public class Home extends TBDevice implements Parcelable {


    public static String OFF = "off";
    public static String ON = "on";

    /**
     * System model names compared against sysTemType in getDeviceType; only RS, TS2, PS2 and US
     * change the result there.
     */
    public static final String EMBER_RS = "EMBER-RS";
    public static final String EMBER_TS2 = "EMBER-TS2";
    public static final String EMBER_TS = "EMBER-TS";
    public static final String EMBER_PS2 = "EMBER-PS2";
    public static final String EMBER_US = "EMBER-US";
    public static final String EMBER_PS = "EMBER-PS";
    public static final String EMBER_TS1 = "EMBER-TS1";
    public static final String EMBER_PS1 = "EMBER-PS1";
    /**
     * Device type codes; getDeviceType returns 4 only when the stored type is 4 and the model is
     * none of the four mapped ones.
     */
    public static final int VERSION_TYPE_1 = 1;
    public static final int VERSION_TYPE_2 = 2;
    public static final int VERSION_TYPE_3 = 3;
    public static final int VERSION_TYPE_4 = 4;

    public static final int VERSION_TYPE_4_TS2 = 5;
    public static final int VERSION_TYPE_4_PS2 = 6;
    public static final int VERSION_TYPE_4_RS = 7;
    public static final int VERSION_TYPE_4_US = 8;


    private List<EphAttribute> pointDataList;

    public void setPointDataList(List<EphAttribute> pointDataList) {
        this.pointDataList = pointDataList;
    }

    /**
     * String fields start as "" rather than null, so the equals calls on sysTemType in
     * getDeviceType work on a fresh instance, and getProductId's default applies until an id is
     * set.
     */
    private String productId = "";
    private String gatewayid = "";
    private String uid = "";
    private String name = "";
    private int zoneCount;
    private String invitecode = "";
    private String weatherlocation = "";
    private boolean frostprotectionenabled;
    private boolean holidaymodeactive;
    private String sysTemType = "";//EMBER-TS1/EMBER-TS2/EMBER-PS1/EMBER-PS2/EMBER-US
    private int holidayStatus;    //0无正在执行、1进行中、2等待开始

    private double quickboosttemperature;
    private int groupSwitch;
    private int ecoSwitch;

    private int deviceType;

    public Home() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.productId);
        dest.writeString(this.gatewayid);
        dest.writeString(this.uid);
        dest.writeString(this.name);
        dest.writeInt(this.zoneCount);
        dest.writeString(this.invitecode);
        dest.writeString(this.weatherlocation);
        // Booleans go out as one byte, 1 or 0; the reader treats any nonzero byte as true.
        dest.writeByte(this.frostprotectionenabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.holidaymodeactive ? (byte) 1 : (byte) 0);
        dest.writeString(this.sysTemType);
        dest.writeInt(this.holidayStatus);
        dest.writeDouble(this.quickboosttemperature);
        dest.writeInt(this.groupSwitch);
        dest.writeInt(this.ecoSwitch);
        dest.writeInt(this.deviceType);
        // The point list is written last with writeTypedList and rebuilt by createTypedArrayList
        // using EphAttribute.CREATOR; a null list is written as null and read back as null.
        dest.writeTypedList(this.pointDataList);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering either side shifts
     * every following value.
     */
    protected Home(Parcel in) {
        this.productId = in.readString();
        this.gatewayid = in.readString();
        this.uid = in.readString();
        this.name = in.readString();
        this.zoneCount = in.readInt();
        this.invitecode = in.readString();
        this.weatherlocation = in.readString();
        this.frostprotectionenabled = in.readByte() != 0;
        this.holidaymodeactive = in.readByte() != 0;
        this.sysTemType = in.readString();
        this.holidayStatus = in.readInt();
        this.quickboosttemperature = in.readDouble();
        this.groupSwitch = in.readInt();
        this.ecoSwitch = in.readInt();
        this.deviceType = in.readInt();
        this.pointDataList = in.createTypedArrayList(EphAttribute.CREATOR);
    }

    public static final Creator<Home> CREATOR = new Creator<Home>() {
        @Override
        public Home createFromParcel(Parcel source) {
            return new Home(source);
        }

        @Override
        public Home[] newArray(int size) {
            return new Home[size];
        }
    };


    public void setProductId(String productId) {
        this.productId = productId;
    }

    @Override
    public String getProductId() {
        // TextUtils.isEmpty is true for null or "", so an unset id is replaced with the fixed
        // default and stored, and later calls return that stored value.
        if (TextUtils.isEmpty(productId)) {
            productId = "YOUR_PRODUCT_ID";
        }

        return productId;
    }

    public String getGatewayid() {
        return gatewayid;
    }

    /**
     * TBDevice's device id is the gateway id; likewise uid and name below back getDeviceUid and
     * getDeviceName.
     */
    @Override
    public String getDeviceId() {
        return getGatewayid();
    }

    public void setGatewayid(String gatewayid) {
        this.gatewayid = gatewayid;
    }

    public String getUid() {
        return uid;
    }

    @Override
    public String getDeviceUid() {
        return getUid();
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    @Override
    public String getDeviceName() {
        return getName();
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getZoneCount() {
        return zoneCount;
    }

    public void setZoneCount(int zoneCount) {
        this.zoneCount = zoneCount;
    }

    public String getInvitecode() {
        return invitecode;
    }

    public void setInvitecode(String invitecode) {
        this.invitecode = invitecode;
    }

    public String getWeatherlocation() {
        return weatherlocation;
    }

    public void setWeatherlocation(String weatherlocation) {
        this.weatherlocation = weatherlocation;
    }

    public boolean isFrostprotectionenabled() {
        return frostprotectionenabled;
    }

    public void setFrostprotectionenabled(boolean frostprotectionenabled) {
        this.frostprotectionenabled = frostprotectionenabled;
    }

    public boolean isHolidaymodeactive() {
        return holidaymodeactive;
    }

    public void setHolidaymodeactive(boolean holidaymodeactive) {
        this.holidaymodeactive = holidaymodeactive;
    }


    public String getSysTemType() {
        return sysTemType;
    }

    public void setSysTemType(String sysTemType) {
        this.sysTemType = sysTemType;
    }

    public int getHolidayStatus() {

        // The result comes from AttributeUtils.getHolidayStatus given this home and the stored
        // value, so it need not equal what setHolidayStatus last stored.
        return AttributeUtils.getHolidayStatus(this, holidayStatus);
    }

    public void setHolidayStatus(int status) {
        this.holidayStatus = status;
    }

    @Override
    public String getCompanyId() {
        // Same constant for every home, whatever its fields hold.
        return "YOUR_COMPANY_ID";//company id
    }

    @Override
    public boolean isOnline() {
        // Always reports online; no field affects it.
        return true;
    }


    public double getQuickboosttemperature() {
        return quickboosttemperature;
    }

    public void setQuickboosttemperature(double quickboosttemperature) {
        this.quickboosttemperature = quickboosttemperature;
    }

    /**
     * 设备类型，类型4按系统型号映射为2或3
     */
    @Override
    public int getDeviceType() {
        // Only stored type 4 is remapped: for example type 4 with "EMBER-RS" gives 2, with
        // "EMBER-US" gives 3, and with "EMBER-TS1" stays 4; any other stored type is returned as
        // is.
        if (this.deviceType == VERSION_TYPE_4) {
            if (getSysTemType().equals(EMBER_TS2) || getSysTemType().equals(EMBER_RS)) {
                return VERSION_TYPE_2;
            } else if (getSysTemType().equals(EMBER_PS2) || getSysTemType().equals(EMBER_US)) {
                return VERSION_TYPE_3;
            }
        }

        return this.deviceType;
    }

    /**
     * Returns the stored type without the type-4 mapping, e.g. 4 where getDeviceType gives 2.
     */
    public int getRealDeviceType() {
        return this.deviceType;
    }


    /**
     * Only 1 counts as on; any other stored int, including values read from a Parcel, reads as
     * false.
     */
    public boolean getGroupSwitch() {
        return groupSwitch == 1;
    }

    public void setGroupSwitch(boolean groupSwitch) {
        // Stored as 1 or 0 to match getGroupSwitch; ecoSwitch below follows the same scheme.
        this.groupSwitch = groupSwitch ? 1 : 0;
    }

    public boolean getEcoSwitch() {
        return ecoSwitch == 1;
    }

    public void setEcoSwitch(boolean ecoSwitch) {
        this.ecoSwitch = ecoSwitch ? 1 : 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }


    @Override
    public List<EphAttribute> getPointDataList() {
        return pointDataList;
    }
}
