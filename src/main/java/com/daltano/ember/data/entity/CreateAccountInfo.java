/*
 * Carries the sign-up form's values as one object: callers fill it through setters, and only the
 * e-mail can be read back, since no other field has a getter here.
 */
package com.daltano.ember.data.entity;

/**
 * The body of new/user/regist.
 */
public class CreateAccountInfo extends BaseEntity {
    private String firstName;
    private String lastName;
    private String email;
    private String password;
    /**
     * Kept next to password as its own field; nothing in this class checks that the two match.
     */
    private String confirmPassword;
    private String phoneNumber;
    private String code;

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
