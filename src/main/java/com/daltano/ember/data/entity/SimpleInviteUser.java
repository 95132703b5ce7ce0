package com.daltano.ember.data.entity;

/**
 * A name and e-mail typed in to invite someone to a home (user/inviteUser).
 */
public class SimpleInviteUser extends BaseEntity {
    private String name;
    private String email;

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
}
