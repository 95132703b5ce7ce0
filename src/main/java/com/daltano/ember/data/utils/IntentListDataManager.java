/*
 * Keeps one lazily created store shared across the process, holding lists of homes, zone names,
 * zones, groups, videos, and schedules in three variants with their original and copied versions,
 * plus the currently chosen group. Each list field is one fixed ArrayList. Getters hand out that
 * live object, and setters clear it and add the new elements, so a reference taken earlier sees
 * later changes. A null argument empties the list, and for several lists it also resets the
 * matching demo data when demo mode is on. The zone and group-zone setters first copy the old
 * contents aside.
 */
package com.daltano.ember.data.utils;

import com.daltano.ember.data.entity.GroupEntity;
import com.daltano.ember.data.entity.Home;
import com.daltano.ember.data.entity.Videos;
import com.daltano.ember.data.entity.Zone;
import com.daltano.ember.data.entity.ZoneName;
import com.daltano.ember.data.entity.ZoneSchedule;

import java.util.ArrayList;

public class IntentListDataManager {
    private static IntentListDataManager dataManager;
    private ArrayList<ZoneName> zoneNameList = new ArrayList<>();
    private ArrayList<Home> homeList = new ArrayList<>();
    private ArrayList<Zone> zoneList = new ArrayList<>();
    private ArrayList<Zone> lastZoneList = new ArrayList<>();//上一次点击之前的列表
    private ArrayList<GroupEntity> groupList = new ArrayList<>();

    /**
     * Zones of the selected group. setGroupZoneList refreshes it and keeps its previous contents
     * in lastGroupZoneList.
     */
    private ArrayList<Zone> groupZoneList = new ArrayList<>();
    //group对应的zone网关
    private ArrayList<Zone> lastGroupZoneList = new ArrayList<>();//上一次点击之前的

    /**
     * The v1 lists hold ZoneSchedule items, while the v2 and v3 lists below hold Zone objects.
     */
    private ArrayList<ZoneSchedule> v1ZoneScheduleList = new ArrayList<>();
    private ArrayList<ZoneSchedule> v1OriginalZoneScheduleList = new ArrayList<>();//存储1.0下schedule初始信息
    //区域网关schedule
    private ArrayList<Zone> v2ZoneScheduleList = new ArrayList<>();
    private ArrayList<Zone> v2OriginalZoneScheduleList = new ArrayList<>();

    private ArrayList<Zone> v3ZoneScheduleList = new ArrayList<>();
    /**
     * Only its own setter fills it. The working schedule setter never touches it, so callers must
     * set both.
     */
    private ArrayList<Zone> v3OriginalZoneScheduleList = new ArrayList<>();

    //复制的数据
    private ArrayList<ZoneSchedule> v1CopiedScheduleList = new ArrayList<>();
    private ArrayList<Zone> v2CopiedScheduleList = new ArrayList<>();
    private ArrayList<Zone> v3CopiedScheduleList = new ArrayList<>();

    private ArrayList<Videos> videoList = new ArrayList<>();

    //sub group当前选中group
    private GroupEntity currentGroupEntity = null;

    /**
     * Lazy creation is double-checked under the class lock, and every caller shares the same
     * instance and its lists.
     */
    public static IntentListDataManager getInstance() {
        if (dataManager == null) {
            synchronized (IntentListDataManager.class) {
                if (dataManager == null) {
                    dataManager = new IntentListDataManager();
                }
            }
        }

        return dataManager;
    }

    /**
     * Clears zone names, homes, zones, the v1 and v2 working and original schedules, and videos.
     * Groups, group zones, both previous-state lists, the v3 lists, the copied lists and the
     * current group keep their contents, and no demo data is reset.
     */
    public void releaseAll() {
        zoneNameList.clear();
        homeList.clear();
        zoneList.clear();
        v1ZoneScheduleList.clear();
        v1OriginalZoneScheduleList.clear();
        v2ZoneScheduleList.clear();
        v2OriginalZoneScheduleList.clear();
        videoList.clear();
    }

    public ArrayList<ZoneName> getZoneNameList() {
        return zoneNameList;
    }

    /**
     * Elements are added by reference into the kept list, and null is treated as empty.
     */
    public void setZoneNameList(ArrayList<ZoneName> zoneNameList) {
        this.zoneNameList.clear();
        if (zoneNameList == null) {
            zoneNameList = new ArrayList<>();
        }

        this.zoneNameList.addAll(zoneNameList);
    }

    public ArrayList<Home> getHomeList() {
        return homeList;
    }

    /**
     * In demo mode a null argument also clears the demo home list, but an empty list does not.
     */
    public void setHomeList(ArrayList<Home> homeList) {
        this.homeList.clear();
        if (homeList == null) {
            homeList = new ArrayList<>();
            if (DemoDataManager.IS_DEMO_MODE) {
                DemoDataManager.getInstance().setDemoHomeList(null);
            }
        }
        this.homeList.addAll(homeList);
    }

    public ArrayList<Zone> getZoneList() {
        return zoneList;
    }

    /**
     * Copies the outgoing zones into lastZoneList, each through ParcelableCopy.copy, only when the
     * new list has elements. A null or empty argument leaves lastZoneList empty. For example,
     * holding zones A and B and then setting C gives last = copies of A and B, and current = C.
     */
    public void setZoneList(ArrayList<Zone> zoneList) {
        this.lastZoneList.clear();
        if (zoneList != null && !zoneList.isEmpty()) {
            for (Zone zone : this.zoneList) {
                this.lastZoneList.add(ParcelableCopy.copy(zone));
            }
        }
        // The clear runs before addAll, so the argument must not be the list returned by
        // getZoneList, or the result is empty.
        this.zoneList.clear();
        if (zoneList == null) {
            zoneList = new ArrayList<>();
            // On null in demo mode, the demo zone lists of all three versions are reset.
            if (DemoDataManager.IS_DEMO_MODE) {
                DemoDataManager.getInstance().setDemoV1ZoneList(null);
                DemoDataManager.getInstance().setDemoV2ZoneList(null);
                DemoDataManager.getInstance().setDemoV3ZoneList(null);
            }
        }
        this.zoneList.addAll(zoneList);
    }

    public ArrayList<Zone> getLastZoneList() {
        return lastZoneList;
    }

    public ArrayList<ZoneSchedule> getV1ZoneScheduleList() {
        return v1ZoneScheduleList;
    }

    public void setV1ZoneScheduleList(ArrayList<ZoneSchedule> v1ZoneScheduleList) {
        this.v1ZoneScheduleList.clear();
        if (v1ZoneScheduleList == null) {
            v1ZoneScheduleList = new ArrayList<>();
            if (DemoDataManager.IS_DEMO_MODE) {
                DemoDataManager.getInstance().setDemoV1ScheduleList(null);
            }
        }
        this.v1ZoneScheduleList.addAll(v1ZoneScheduleList);

    }

    public ArrayList<ZoneSchedule> getV1OriginalZoneScheduleList() {
        return v1OriginalZoneScheduleList;
    }

    /**
     * Unlike the working-list setter, a null here never touches demo data.
     */
    public void setV1OriginalZoneScheduleList(ArrayList<ZoneSchedule> v1OriginalZoneScheduleList) {
        this.v1OriginalZoneScheduleList.clear();
        if (v1OriginalZoneScheduleList == null) {
            v1OriginalZoneScheduleList = new ArrayList<>();
        }
        this.v1OriginalZoneScheduleList.addAll(v1OriginalZoneScheduleList);

    }

    public ArrayList<Zone> getV2ZoneScheduleList() {
        return v2ZoneScheduleList;
    }

    public void setV2ZoneScheduleList(ArrayList<Zone> v2ZoneScheduleList) {
        this.v2ZoneScheduleList.clear();
        if (v2ZoneScheduleList == null) {
            v2ZoneScheduleList = new ArrayList<>();
            if (DemoDataManager.IS_DEMO_MODE) {
                DemoDataManager.getInstance().setDemoV2ScheduleList(null);
            }
        }
        this.v2ZoneScheduleList.addAll(v2ZoneScheduleList);

    }

    public ArrayList<Zone> getV2OriginalZoneScheduleList() {
        return v2OriginalZoneScheduleList;
    }

    public void setV2OriginalZoneScheduleList(ArrayList<Zone> v2OriginalZoneScheduleList) {
        this.v2OriginalZoneScheduleList.clear();
        if (v2OriginalZoneScheduleList == null) {
            v2OriginalZoneScheduleList = new ArrayList<>();
        }
        this.v2OriginalZoneScheduleList.addAll(v2OriginalZoneScheduleList);

    }

    public ArrayList<Zone> getV3ZoneScheduleList() {
        return v3ZoneScheduleList;
    }

    public void setV3ZoneScheduleList(ArrayList<Zone> v3ZoneScheduleList) {
        this.v3ZoneScheduleList.clear();
        if (v3ZoneScheduleList == null) {
            v3ZoneScheduleList = new ArrayList<>();
            if (DemoDataManager.IS_DEMO_MODE) {
                DemoDataManager.getInstance().setDemoV3ScheduleList(null);
            }
        }
        this.v3ZoneScheduleList.addAll(v3ZoneScheduleList);

    }

    public ArrayList<Zone> getV3OriginalZoneScheduleList() {
        return v3OriginalZoneScheduleList;
    }

    public void setV3OriginalZoneScheduleList(ArrayList<Zone> v3OriginalZoneScheduleList) {
        this.v3OriginalZoneScheduleList.clear();
        if (v3OriginalZoneScheduleList == null) {
            v3OriginalZoneScheduleList = new ArrayList<>();
        }
        this.v3OriginalZoneScheduleList.addAll(v3OriginalZoneScheduleList);

    }

    public ArrayList<ZoneSchedule> getV1CopiedScheduleList() {
        return v1CopiedScheduleList;
    }

    /**
     * addAll is shallow: the stored ZoneSchedule objects are the caller's own instances, so later
     * edits to them show here.
     */
    public void setV1CopiedScheduleList(ArrayList<ZoneSchedule> v1CopiedScheduleList) {
        this.v1CopiedScheduleList.clear();
        if (v1CopiedScheduleList == null) {
            v1CopiedScheduleList = new ArrayList<>();
        }
        this.v1CopiedScheduleList.addAll(v1CopiedScheduleList);
    }

    public ArrayList<Zone> getV2CopiedScheduleList() {
        return v2CopiedScheduleList;
    }

    public void setV2CopiedScheduleList(ArrayList<Zone> v2CopiedScheduleList) {
        this.v2CopiedScheduleList.clear();
        if (v2CopiedScheduleList == null) {
            v2CopiedScheduleList = new ArrayList<>();
        }
        this.v2CopiedScheduleList.addAll(v2CopiedScheduleList);
    }

    public ArrayList<Zone> getV3CopiedScheduleList() {
        return v3CopiedScheduleList;
    }

    public void setV3CopiedScheduleList(ArrayList<Zone> v3CopiedScheduleList) {
        this.v3CopiedScheduleList.clear();
        if (v3CopiedScheduleList == null) {
            v3CopiedScheduleList = new ArrayList<>();
        }
        this.v3CopiedScheduleList.addAll(v3CopiedScheduleList);
    }

    public ArrayList<Videos> getVideoList() {
        return videoList;
    }

    /**
     * Videos have no demo reset, so null just empties the list.
     */
    public void setVideoList(ArrayList<Videos> videoList) {
        this.videoList.clear();
        if (videoList == null) {
            videoList = new ArrayList<>();
        }
        this.videoList.addAll(videoList);
    }

    /**
     * Unlike zones, groups keep no copy of their previous state. A null argument in demo mode
     * resets the demo group list.
     */
    public void setGroupList(ArrayList<GroupEntity> groups) {
        this.groupList.clear();
        if (groups == null) {
            groups = new ArrayList<>();
            if (DemoDataManager.IS_DEMO_MODE) {
                DemoDataManager.getInstance().setDemoGroupList(null);
            }
        }
        this.groupList.addAll(groups);
    }

    public ArrayList<GroupEntity> getGroupList() {
        return groupList;
    }

    public ArrayList<Zone> getGroupZoneList() {
        return groupZoneList;
    }

    /**
     * Follows the same rule as setZoneList: the previous group zones are copied into
     * lastGroupZoneList only when the new list is not empty.
     */
    public void setGroupZoneList(ArrayList<Zone> groupZoneList) {
        lastGroupZoneList.clear();
        if (groupZoneList != null && !groupZoneList.isEmpty()) {
            for (Zone zone : this.groupZoneList) {
                lastGroupZoneList.add(ParcelableCopy.copy(zone));
            }
        }
        this.groupZoneList.clear();
        if (groupZoneList == null) {
            groupZoneList = new ArrayList<>();
            if (DemoDataManager.IS_DEMO_MODE) {
                DemoDataManager.getInstance().setDemoGroupZoneList(null);
            }
        }
        this.groupZoneList.addAll(groupZoneList);
    }

    public ArrayList<Zone> getLastGroupZoneList() {
        return lastGroupZoneList;
    }

    public GroupEntity getCurrentGroupEntity() {
        return currentGroupEntity;
    }

    /**
     * Stored by reference. null is accepted, and getCurrentGroupEntity then returns null.
     */
    public void setCurrentGroupEntity(GroupEntity currentGroupEntity) {
        this.currentGroupEntity = currentGroupEntity;
    }
}
