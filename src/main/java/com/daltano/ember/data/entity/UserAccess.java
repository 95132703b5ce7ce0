/*
 * A home user's access record: a user id, management and boost permission flags, a role id and an
 * operated action. It is parcelled as a string, two flag bytes, an int, a byte and an int, in that
 * order. The id is normalised by dropping ".0", and the role getter folds role 7 into 3.
 */
package com.daltano.ember.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class UserAccess extends BaseEntity implements Parcelable{
    public UserAccess() {
    }

    private int operatedAction;
    public String getHomeuserid() {
        // Removes every ".0" from the id, so "15.0" reads as "15", and null returns null. The
        // setter calls replace directly and needs a non-null argument.
        return homeuserid == null ? null : homeuserid.replace(".0","");
    }

    public void setHomeuserid(String homeuserid) {
        this.homeuserid = homeuserid.replace(".0","");
    }

    /**
     * Starts empty rather than null, but readString in the Parcel constructor can still set it to
     * null.
     */
    private String homeuserid = "";
    private boolean homemanagement ;

    public boolean isHomemanagement() {
        return homemanagement;
    }

    public void setHomemanagement(boolean homemanagement) {
        this.homemanagement = homemanagement;
    }

    public boolean isSchedulesmanagement() {
        return schedulesmanagement;
    }

    public void setSchedulesmanagement(boolean schedulesmanagement) {
        this.schedulesmanagement = schedulesmanagement;
    }

    public int getRoleId() {
        // Reading has a side effect: a stored 7 is overwritten with 3, so setRoleId(7) followed by
        // getRoleId() returns 3, and a later writeToParcel writes 3 too. Other values pass through
        // unchanged.
        if (roleId == 7){
            roleId = 3;
        }
        return roleId;
    }

    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }

    public boolean isBoost() {
        return boost;
    }

    public void setBoost(boolean boost) {
        this.boost = boost;
    }

    private boolean schedulesmanagement;
    private int roleId;
    private boolean boost;

    public int getOperatedAction() {
        return operatedAction;
    }

    public void setOperatedAction(int operatedAction) {
        this.operatedAction = operatedAction;
    }

    /**
     * Order must mirror writeToParcel exactly; the roleId read here is the raw stored value, not
     * mapped through getRoleId.
     */
    protected UserAccess(Parcel in) {
        homeuserid = in.readString();
        homemanagement = in.readByte() != 0;
        schedulesmanagement = in.readByte() != 0;
        roleId = in.readInt();
        boost = in.readByte() != 0;
        operatedAction = in.readInt();
    }

    public static final Creator<UserAccess> CREATOR = new Creator<UserAccess>() {
        @Override
        public UserAccess createFromParcel(Parcel in) {
            return new UserAccess(in);
        }

        @Override
        public UserAccess[] newArray(int size) {
            return new UserAccess[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(homeuserid);
        dest.writeByte((byte) (homemanagement ? 1 : 0));
        dest.writeByte((byte) (schedulesmanagement ? 1 : 0));
        dest.writeInt(roleId);
        dest.writeByte((byte) (boost ? 1 : 0));
        dest.writeInt(operatedAction);
    }
}
