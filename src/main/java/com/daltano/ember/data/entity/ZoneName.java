package com.daltano.ember.data.entity;

/**
 * A zone's id and name for renaming (zones/batchUpdateName), with its hot water flag.
 */
public class ZoneName extends BaseEntity {
    private String zoneid;
    private String name;
    private boolean hotWater;

    public String getZoneid() {
        return zoneid;
    }

    public void setZoneid(String zoneid) {
        this.zoneid = zoneid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isHotWater() {
        return hotWater;
    }

    public void setHotWater(boolean hotWater) {
        this.hotWater = hotWater;
    }
}
