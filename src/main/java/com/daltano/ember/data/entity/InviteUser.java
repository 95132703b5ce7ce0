/*
 * Describes a user or invitation entry: id, role code, name, email, invite and join times, plus
 * two boolean flags, isShow and isDelete. The id is normalised by dropping ".0", and all eight
 * fields are parcelled in a fixed order.
 */
package com.daltano.ember.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class InviteUser extends BaseEntity implements Parcelable {

    /**
     * Codes stored in roleid; nothing here restricts roleid to 3 to 7.
     */
    public static final int SUPER_ADMIN = 3;
    public static final int ADMIN = 4;
    public static final int USER = 5;
    public static final int INVITATION_SENT = 6;
    public static final int INSTALLER = 7;

    private String id;
    private int roleid;
    private String name;
    private String email;
    private String invitetime;
    private String jointime;

    private boolean isShow;
    private boolean isDelete;

    /**
     * Email starts as "" rather than null, and both flags start false; id, name and the two times
     * stay null.
     */
    public InviteUser() {
        email = "";
        isShow = false;
        isDelete = false;
    }

    protected InviteUser(Parcel in) {
        this.id = in.readString();
        this.roleid = in.readInt();
        this.name = in.readString();
        this.email = in.readString();
        this.invitetime = in.readString();
        this.jointime = in.readString();
        // Flags are read as one byte each, with any nonzero byte meaning true.
        this.isShow = in.readByte() != 0;
        this.isDelete = in.readByte() != 0;
    }


    /**
     * A null id gives null; otherwise each ".0" in it is removed, e.g. "12.0" gives "12"; replace
     * removes every occurrence, not just a trailing one.
     */
    public String getId() {
        //去掉id中的".0"后缀
        return id == null ? null : id.replace(".0", "");
    }

    public void setId(String id) {
        // Unlike getId there is no null check, so id must not be null or replace throws
        // NullPointerException.
        this.id = id.replace(".0", "");
    }

    public int getRoleid() {
        return roleid;
    }

    public void setRoleid(int roleid) {
        this.roleid = roleid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getInvitetime() {
        return invitetime;
    }

    public void setInvitetime(String invitetime) {
        this.invitetime = invitetime;
    }

    public String getJointime() {
        return jointime;
    }

    public void setJointime(String jointime) {
        this.jointime = jointime;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public boolean isDelete() {
        return isDelete;
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order id, roleid, name, email, invitetime, jointime, isShow, isDelete must match the
        // Parcel constructor; the stored id is written as held, without another pass of getId's
        // trimming.
        dest.writeString(this.id);
        dest.writeInt(this.roleid);
        dest.writeString(this.name);
        dest.writeString(this.email);
        dest.writeString(this.invitetime);
        dest.writeString(this.jointime);
        dest.writeByte(this.isShow ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isDelete ? (byte) 1 : (byte) 0);
    }


    public static final Creator<InviteUser> CREATOR = new Creator<InviteUser>() {
        @Override
        public InviteUser createFromParcel(Parcel source) {
            return new InviteUser(source);
        }

        @Override
        public InviteUser[] newArray(int size) {
            return new InviteUser[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
