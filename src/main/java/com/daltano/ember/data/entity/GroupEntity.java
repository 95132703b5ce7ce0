/*
 * Holds a group's id, its name and the zones it contains; id and name can be changed, while the
 * zone list is only read.
 */
package com.daltano.ember.data.entity;

import java.util.ArrayList;

/**
 * A group of zones in a home (homesVT/groupList).
 */
public class GroupEntity extends BaseEntity {
    private String groupId;
    private String name;
    /**
     * Stays null unless the parsed data fills it, because no initializer or setter sets it.
     */
    private ArrayList<Zone> devices;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<Zone> getDevices() {
        return devices;
    }
}
