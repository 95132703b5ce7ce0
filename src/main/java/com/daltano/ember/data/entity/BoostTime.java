/*
 * Holds three boost times as strings with plain accessors and the JSON toString from BaseEntity;
 * unlike most sibling entities it does not implement Parcelable.
 */
package com.daltano.ember.data.entity;

public class BoostTime extends BaseEntity {
    private String boostTime1;
    private String boostTime2;
    private String boostTime3;

    public String getBoostTime1() {
        return boostTime1;
    }

    public void setBoostTime1(String boostTime1) {
        this.boostTime1 = boostTime1;
    }

    public String getBoostTime2() {
        return boostTime2;
    }

    public void setBoostTime2(String boostTime2) {
        this.boostTime2 = boostTime2;
    }

    public String getBoostTime3() {
        return boostTime3;
    }

    public void setBoostTime3(String boostTime3) {
        this.boostTime3 = boostTime3;
    }
}
