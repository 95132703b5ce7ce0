package com.daltano.ember.data.entity;

/**
 * A group's id with its new name.
 */
public class GroupName extends BaseEntity {
    private String groupId;
    private String name;

    public String getGroupId() {
        return groupId;
    }

    public String getName() {
        return name;
    }
}
