/*
 * Serves both as the parsed server response and as the one stored row of the local USER table.
 * greenDAO builds a loaded row through the all-arguments constructor and writes a row by reading
 * the getters, so the field set and the constructor's parameter list must change together.
 */
package com.daltano.ember.data.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * The signed-in user, as user/selectUser returns it, and the greenDAO entity of table USER.
 * id is the server's user id. userId is only the table key: it is always 257, so the table holds
 * a single user that insertOrReplace overwrites.
 */
@Entity
public class User extends BaseEntity {
    /**
     * Boxed Long as the greenDAO key; the fixed default means any User created here and saved
     * keeps the same key.
     */
    @Id
    private Long userId = 257L;
    /**
     * The server's id as text, separate from the local key userId.
     */
    private String id;
    private String firstname;
    private String lastname;
    private String email;
    private String phonenumber;
    /**
     * 2 makes the app ask the user to accept the user agreement after signing in.
     */
    private int protocolstatus;
    private boolean systemmaintenance;
    private boolean newsmarketing;

    public User() {
    }

    /**
     * Receives the stored key back when greenDAO loads the row, so a row saved with the default
     * comes back with userId 257.
     */
    public User(Long userId, String id, String firstname, String lastname, String email,
            String phonenumber, int protocolstatus, boolean systemmaintenance, boolean newsmarketing) {
        this.userId = userId;
        this.id = id;
        this.firstname = firstname;
        this.lastname = lastname;
        this.email = email;
        this.phonenumber = phonenumber;
        this.protocolstatus = protocolstatus;
        this.systemmaintenance = systemmaintenance;
        this.newsmarketing = newsmarketing;
    }

    public Long getUserId() {
        return userId;
    }

    /**
     * Setting a value other than 257 before saving would add a second row beside the first instead
     * of replacing it.
     */
    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhonenumber() {
        return phonenumber;
    }

    public void setPhonenumber(String phonenumber) {
        this.phonenumber = phonenumber;
    }

    public int getProtocolstatus() {
        return protocolstatus;
    }

    public void setProtocolstatus(int protocolstatus) {
        this.protocolstatus = protocolstatus;
    }

    /**
     * Returns the same field as isSystemmaintenance; both accessor forms read one value.
     */
    public boolean getSystemmaintenance() {
        return systemmaintenance;
    }

    public boolean isSystemmaintenance() {
        return systemmaintenance;
    }

    public void setSystemmaintenance(boolean systemmaintenance) {
        this.systemmaintenance = systemmaintenance;
    }

    /**
     * Returns the same field as isNewsmarketing.
     */
    public boolean getNewsmarketing() {
        return newsmarketing;
    }

    public boolean isNewsmarketing() {
        return newsmarketing;
    }

    public void setNewsmarketing(boolean newsmarketing) {
        this.newsmarketing = newsmarketing;
    }
}
