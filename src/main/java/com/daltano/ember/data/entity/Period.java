/*
 * Models a named period with a numeric id and start and end times as strings, with fixed time
 * bounds for three slots. Equality and hashing use id, start and end but ignore the name, so two
 * periods differing only in name count as the same; the Parcelable code round-trips all four
 * fields.
 */
package com.daltano.ember.data.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class Period extends BaseEntity implements Parcelable {

    /**
     * Time bounds as "HH:mm" text; P1, P2 and P3 share the same range, 00:00 to 23:50, for both
     * start and end.
     */
    public static final String P1_MAX_START_TIME = "23:50";
    public static final String P1_MAX_END_TIME = "23:50";
    public static final String P1_MIN_START_TIME = "00:00";
    public static final String P1_MIN_END_TIME = "00:00";

    public static final String P2_MAX_START_TIME = "23:50";
    public static final String P2_MAX_END_TIME = "23:50";
    public static final String P2_MIN_START_TIME = "00:00";
    public static final String P2_MIN_END_TIME = "00:00";

    public static final String P3_MAX_START_TIME = "23:50";
    public static final String P3_MAX_END_TIME = "23:50";
    public static final String P3_MIN_START_TIME = "00:00";
    public static final String P3_MIN_END_TIME = "00:00";

    private String pmName;//时段名
    private String endtime;//时段终止时刻
    private int periodid;//时段ID
    private String starttime;

    /**
     * periodid -1 marks an unset period; starttime and endtime stay null until set.
     */
    public Period() {
        this.pmName = "";
        this.periodid = -1;
    }

    protected Period(Parcel in) {
        this.pmName = in.readString();
        this.endtime = in.readString();
        this.periodid = in.readInt();
        this.starttime = in.readString();
    }


    public String getPmName() {
        return pmName;
    }

    public void setPmName(String pmName) {
        this.pmName = pmName;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endTime) {
        this.endtime = endTime;
    }

    public int getPeriodid() {
        return periodid;
    }

    public void setPeriodid(int dayPeriod) {
        this.periodid = dayPeriod;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Period)) {
            return false;
        }
        Period temp = (Period) obj;
        // TextUtils.equals treats two nulls as equal, so two fresh periods with id -1 compare
        // equal; a null argument fails the instanceof check and gives false.
        return getPeriodid() == temp.getPeriodid()
                && TextUtils.equals(getStarttime(), temp.getStarttime())
                && TextUtils.equals(getEndtime(), temp.getEndtime());
    }

    @Override
    public int hashCode() {
        // Mixes the same three fields as equals with the factor 31, null strings adding 0, so
        // equal periods hash alike; e.g. a fresh period gives -1, then -31, then -961.
        int result = periodid;
        result = 31 * result + (starttime != null ? starttime.hashCode() : 0);
        result = 31 * result + (endtime != null ? endtime.hashCode() : 0);
        return result;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written order is name, end, id, start, with end before start; the Parcel constructor
        // reads in the same order.
        dest.writeString(this.pmName);
        dest.writeString(this.endtime);
        dest.writeInt(this.periodid);
        dest.writeString(this.starttime);
    }


    public static final Creator<Period> CREATOR = new Creator<Period>() {
        @Override
        public Period createFromParcel(Parcel source) {
            return new Period(source);
        }

        @Override
        public Period[] newArray(int size) {
            return new Period[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
