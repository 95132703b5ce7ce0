/*
 * Pairs a GroupEntity with a checked flag, false by default, so a selection state travels with the
 * group.
 */
package com.daltano.ember.data.entity;

public class MultiGroup {
    private GroupEntity group;
    private boolean isGroupCheck = false;

    public GroupEntity getGroup() {
        return group;
    }

    public void setGroup(GroupEntity group) {
        this.group = group;
    }

    public boolean isGroupCheck() {
        return isGroupCheck;
    }

    public void setGroupCheck(boolean groupCheck) {
        isGroupCheck = groupCheck;
    }
}
