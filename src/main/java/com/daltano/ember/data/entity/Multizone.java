/*
 * Pairs a Zone with a checked flag that starts false, keeping selection state beside the zone it
 * belongs to.
 */
package com.daltano.ember.data.entity;

public class Multizone {

    private Zone zone;
    private boolean isZoneCheck = false;

    public Zone getZone() {
        return zone;
    }

    public void setZone(Zone zone) {
        this.zone = zone;
    }

    public boolean isZoneCheck() {
        return isZoneCheck;
    }

    public void setZoneCheck(boolean zoneCheck) {
        isZoneCheck = zoneCheck;
    }
}
