package com.daltano.ember.data.entity;

/**
 * A support phone line (contactUS/pageContactUS). countryCode 1 is Ireland, any other the UK.
 */
public class ContactInfo extends BaseEntity {
    private int countryCode;
    private String title;
    private String displayPhoneNumber;

    public int getCountryCode() {
        return countryCode;
    }

    public String getTitle() {
        return title;
    }

    public String getDisplayPhoneNumber() {
        return displayPhoneNumber;
    }
}
