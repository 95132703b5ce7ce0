package com.daltano.ember.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltano.ember.R;
import com.daltano.ember.data.entity.Home;
import com.daltano.ember.data.utils.DateFormatUtils;
import com.daltano.ember.data.utils.DemoDataManager;
import com.daltano.ember.testing.Host;
import com.daltano.ember.testing.Idle;
import com.daltano.ember.testing.Session;
import com.daltano.ember.ui.detailandcontrol.ActivityForHolidayModeHome;
import com.daltano.ember.ui.detailandcontrol.ActivityForHomeList;
import com.daltano.ember.ui.detailandcontrol.ActivityForZoneHome;
import com.daltano.ember.ui.detailandcontrol.ActivityForZoneList;
import com.daltano.ember.ui.launchandlogin.ActivityForLogin;
import com.daltano.ember.ui.sidemenu.ActivityForHolidayMode;
import com.daltano.ember.ui.sidemenu.ActivityForHomeInfo;
import com.daltano.ember.ui.sidemenu.ActivityForRenameHome;
import com.daltano.ember.ui.sidemenu.ActivityForRenameZone;
import com.daltano.ember.viewmodel.HolidayModeViewModel;
import com.daltano.ember.viewmodel.HomeListViewModel;
import com.daltano.ember.viewmodel.JoinHomeViewModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

import cloud.CloudStandIn;

/**
 * Home settings from the side menu, run from the app's own pages against the
 * cloud stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeSettingsJobsTest {
    private final Host host = new Host();
    private CloudStandIn cloud;

    @After
    public void tearDown() {
        host.closeAll();
    }

    /** The side menu's Home info shows the home's name, codes, system type and versions. */
    @Test
    public void homeInfo() {
        ActivityForZoneList zones = openHome("j38@ember.test", "GW38", 2, "EMBER-TS", 2);
        openSideMenu(zones);
        Host.click(zones, R.id.tv_home_info_for_side_menu);

        ActivityForHomeInfo info = host.next(ActivityForHomeInfo.class);
        CloudStandIn.Gateway home = cloud.home("GW38");
        assertEquals(home.name, Host.text(info, R.id.tv_name_value_for_home_info));
        assertEquals(home.inviteCode, Host.text(info, R.id.tv_invite_code_value_for_home_info));
        assertEquals("GW38", Host.text(info, R.id.tv_gateway_code_value_for_home_info));
        assertEquals("EMBER-TS", Host.text(info, R.id.tv_system_type_value_for_home_info));
        assertEquals("10203", Host.text(info, R.id.tv_wifi_version_value_for_home_info));
        assertTrue(info.findViewById(R.id.tv_mcu_version_value_for_home_info).isShown());

        // the menu's title reloads the home's detail
        host.back();
        host.backTo(ActivityForZoneList.class);
        int loads = count("homes/detail");
        Idle.forMillis(1000);
        Host.click(zones, R.id.tv_title_for_side_menu);
        host.until(() -> count("homes/detail") == loads + 1, 5000);
    }

    /** The owner renames the home from Home info; the name is saved on back. */
    @Test
    public void renameHome() {
        ActivityForZoneList zones = openHome("j39@ember.test", "GW39", 2, "EMBER-TS", 2);
        ActivityForHomeInfo info = openHomeInfo(zones);
        Host.click(info, R.id.tv_name_text_for_home_info);
        ActivityForRenameHome rename = host.next(ActivityForRenameHome.class);
        Host.type(rename, R.id.et_new_name_for_home_name, "Seaview Cottage");
        host.back();

        host.backTo(ActivityForHomeInfo.class);
        host.until(() -> "Seaview Cottage".equals(Host.text(info, R.id.tv_name_value_for_home_info)), 10000);
        assertEquals("Seaview Cottage", cloud.home("GW39").name);
        host.back();
        host.backTo(ActivityForZoneList.class);
        assertEquals("Seaview Cottage", Host.text(zones, R.id.tv_title_for_zone_list));
        assertEquals("Seaview Cottage", Host.text(zones, R.id.tv_title_for_side_menu));
    }

    /** Zones renamed from the side menu; the names are saved on back. */
    @Test
    public void renameZones() {
        ActivityForZoneList zones = openHome("j40@ember.test", "GW40", 2, "EMBER-TS", 2);
        openSideMenu(zones);
        Host.click(zones, R.id.tv_rename_zone_for_side_menu);
        ActivityForRenameZone rename = host.next(ActivityForRenameZone.class);
        RecyclerView rows = rename.findViewById(R.id.rv_list_content_for_rename_zone);
        host.until(() -> rows.getChildCount() == 2, 5000);
        EditText second = rows.getChildAt(1).findViewById(R.id.et_zone_name_for_home_setup);
        assertEquals("Zone 2", second.getText().toString());
        second.requestFocus();
        second.setText("Kitchen");
        host.back();

        host.backTo(ActivityForZoneList.class);
        host.until(() -> "Kitchen".equals(cloud.zone("GW40", 1).name), 10000);
        RecyclerView list = zones.findViewById(R.id.rv_info_content_for_zone_list);
        host.until(() -> "Kitchen".equals(((TextView) list.getChildAt(1).findViewById(R.id.tv_name_for_zone_item)).getText().toString()), 5000);
        assertEquals("Zone 1", cloud.zone("GW40", 0).name);
    }

    /** Per-home notification and eco-monitor switches on Home info. */
    @Test
    public void notificationAndEcoMonitorSwitches() {
        ActivityForZoneList zones = openHome("j41@ember.test", "GW41", 2, "EMBER-TS", 2);
        ActivityForHomeInfo info = openHomeInfo(zones);
        Host.click(info, R.id.tv_user_activity_text_for_home_info);
        tap(info.findViewById(R.id.sh_user_activity_switch_for_home_info));
        host.until(() -> !cloud.account("j41@ember.test").newuserhasjoinedhome, 10000);
        host.until(() -> "Off".equals(Host.text(info, R.id.tv_user_activity_value_for_home_info)), 5000);
        assertTrue(cloud.account("j41@ember.test").zonescheduleupdated);

        Host.click(info, R.id.tv_eco_monitor_text_for_home_info);
        tap(info.findViewById(R.id.sh_eco_monitor_switch_for_home_info));
        host.until(() -> cloud.home("GW41").ecoSwitch, 10000);
        host.until(() -> "On".equals(Host.text(info, R.id.tv_eco_monitor_value_for_home_info)), 5000);

        host.back();
        host.backTo(ActivityForZoneList.class);
        // the eco monitor page appears in the side menu
        assertTrue(zones.findViewById(R.id.tv_eco_monitor_btn_for_side_menu).isShown());
    }

    /** Frost protection switched on from the side menu of a V2 home, over MQTT. */
    @Test
    public void frostProtection() {
        ActivityForZoneList zones = openHome("j42@ember.test", "GW42", 2, "EMBER-TS", 2);
        openSideMenu(zones);
        assertEquals("Off", menuValue(zones, R.id.ll_frost));
        toggle(zones, R.id.ll_frost);

        host.until(() -> cloud.home("GW42").frost(), 10000);
        host.until(() -> "On".equals(menuValue(zones, R.id.ll_frost)), 10000);
    }

    /** The default quick-boost temperature set with the side menu's seek bar and its default button. */
    @Test
    public void quickBoostTemperature() {
        ActivityForZoneList zones = openHome("j43@ember.test", "GW43", 2, "EMBER-TS", 2);
        openSideMenu(zones);
        View row = zones.findViewById(R.id.ll_quick_boost);
        Host.click(row);
        SeekBar bar = row.findViewById(R.id.sb_expand);
        tap(bar, 9);
        host.until(() -> cloud.home("GW43").quickBoostTemperature == 25.0, 10000);
        host.until(() -> "25\u02DAC".equals(menuValue(zones, R.id.ll_quick_boost)), 5000);

        // the app drops a repeat of the same call within a second, as a user's second tap comes later
        Idle.forMillis(1000);
        Host.click(zones, R.id.tv_default_tem_btn_for_side_menu);
        host.until(() -> cloud.home("GW43").quickBoostTemperature == 23.0, 10000);
        host.until(() -> "23\u02DAC".equals(menuValue(zones, R.id.ll_quick_boost)), 5000);
        assertEquals(7, bar.getProgress());
    }

    /**
     * An EMBER-RS zone's key lock and window-open detection over MQTT, then grouping turned
     * on, after which the home list opens again.
     */
    @Test
    public void zoneAndHomeSwitches() {
        ActivityForZoneHome zone = openHome("j44@ember.test", "GW44", 4, "EMBER-RS", 1, ActivityForZoneHome.class);
        host.openSideMenu(zone, R.id.iv_side_menu_switch_for_zone_home, R.id.fdl_page_container_for_zone_home);
        toggle(zone, R.id.ll_key_lock);
        host.until(() -> Integer.valueOf(1).equals(cloud.zone("GW44", 0).attr(26)), 10000);
        host.until(() -> "On".equals(menuValue(zone, R.id.ll_key_lock)), 10000);

        toggle(zone, R.id.ll_window_open);
        host.until(() -> Integer.valueOf(1).equals(cloud.zone("GW44", 0).attr(29)), 10000);
        host.until(() -> "On".equals(menuValue(zone, R.id.ll_window_open)), 10000);

        toggle(zone, R.id.ll_group_zones);
        host.until(() -> cloud.home("GW44").groupSwitch, 10000);
        host.next(ActivityForHomeList.class);
    }

    /** A V3 home's holiday set from the side menu over MQTT /download/holiday, then cancelled. */
    @Test
    public void holidayMode() {
        ActivityForZoneList zones = openHome("j45@ember.test", "GW45", 3, "EMBER-PS", 2);
        openSideMenu(zones);
        assertEquals("Off", Host.text(zones, R.id.tv_holiday_switch_text_for_side_menu));
        Host.click(zones, R.id.tv_holiday_mode_for_side_menu);
        ActivityForHolidayMode holiday = host.next(ActivityForHolidayMode.class);
        Idle.forMillis(300);
        assertFalse(holiday.findViewById(R.id.lb_cancel_btn_for_holiday_mode).isShown());
        tap(holiday.findViewById(R.id.lb_save_btn_for_holiday_mode));

        host.backTo(ActivityForZoneList.class);
        // waiting to start: the leave and return times the page chose, in the gateway's attributes 9 and 10
        assertEquals(2, cloud.home("GW45").holidayStatus());
        assertTrue(cloud.home("GW45").attr(10) > cloud.home("GW45").attr(9));
        assertFalse(called("homes/setHoliday"));
        host.until(() -> "Set".equals(Host.text(zones, R.id.tv_holiday_switch_text_for_side_menu)), 10000);

        Idle.forMillis(1100); // the page ignores a second tap on the same view within a second
        openSideMenu(zones);
        Host.click(zones, R.id.tv_holiday_mode_for_side_menu);
        ActivityForHolidayMode again = host.next(ActivityForHolidayMode.class);
        host.until(() -> again.findViewById(R.id.lb_cancel_btn_for_holiday_mode).isShown(), 5000);
        Host.click(again, R.id.lb_cancel_btn_for_holiday_mode);

        host.backTo(ActivityForZoneList.class);
        assertEquals(0, cloud.home("GW45").holidayStatus());
        host.until(() -> "Off".equals(Host.text(zones, R.id.tv_holiday_switch_text_for_side_menu)), 10000);
    }

    /**
     * A V1 home on holiday opens on the holiday home page with its zones and the end time;
     * deactivating the holiday there ends it and opens the zone list.
     */
    @Test
    public void holidayHomePage() {
        cloud = Session.freshCloud();
        Session.ownerOfHome(cloud, "j46@ember.test", "GW46", 1, "EMBER-PS", 2);
        long end = holidayEnd();
        setHoliday(ownHome("GW46"), System.currentTimeMillis() - 5000, end);
        assertEquals(1, cloud.home("GW46").holidayStatus());

        ActivityForHolidayModeHome page = signInTo("j46@ember.test", ActivityForHolidayModeHome.class);
        RecyclerView rows = page.findViewById(R.id.rv_zone_info_container_for_holiday_home);
        host.until(() -> rows.getChildCount() == 2, 10000);
        assertEquals("Zone 1", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_zone_name_for_holiday_home)).getText().toString());
        assertEquals("19.5\u02daC", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_zone_tem_for_holiday_home)).getText().toString());
        host.until(() -> until(page, end).equals(Host.text(page, R.id.tv_until_time_for_holiday_home)), 5000);

        Host.click(page, R.id.tv_deactivate_btn_for_holiday_home);
        Host.click(page, R.id.tv_sure_btn_for_common_delete);
        host.next(ActivityForZoneList.class);
        assertEquals(0, cloud.home("GW46").holidayStatus());
    }

    // ------------------------------------------------------------------ demo mode

    /** In demo mode: Home info of the demo TS home. */
    @Test
    public void homeInfoDemo() {
        ActivityForZoneList zones = openDemoHome(1);
        openSideMenu(zones);
        Host.click(zones, R.id.tv_home_info_for_side_menu);

        ActivityForHomeInfo info = host.next(ActivityForHomeInfo.class);
        assertEquals("TS Demo Home", Host.text(info, R.id.tv_name_value_for_home_info));
        assertEquals("76A23", Host.text(info, R.id.tv_invite_code_value_for_home_info));
        assertEquals("EMBER-TS", Host.text(info, R.id.tv_system_type_value_for_home_info));
    }

    /** In demo mode: the demo home renamed from Home info, with no call to the cloud. */
    @Test
    public void renameHomeDemo() {
        ActivityForZoneList zones = openDemoHome(1);
        ActivityForHomeInfo info = openHomeInfo(zones);
        Host.click(info, R.id.tv_name_text_for_home_info);
        ActivityForRenameHome rename = host.next(ActivityForRenameHome.class);
        Host.type(rename, R.id.et_new_name_for_home_name, "Demo Cottage");
        host.back();

        host.backTo(ActivityForHomeInfo.class);
        host.until(() -> "Demo Cottage".equals(Host.text(info, R.id.tv_name_value_for_home_info)), 5000);
        assertEquals("Demo Cottage", DemoDataManager.getInstance().getDemoHomeList().get(1).getName());
        assertFalse(called("homes/updateName"));
    }

    /** In demo mode: a demo zone renamed from the side menu. */
    @Test
    public void renameZonesDemo() {
        ActivityForZoneList zones = openDemoHome(1);
        openSideMenu(zones);
        Host.click(zones, R.id.tv_rename_zone_for_side_menu);
        ActivityForRenameZone rename = host.next(ActivityForRenameZone.class);
        RecyclerView rows = rename.findViewById(R.id.rv_list_content_for_rename_zone);
        host.until(() -> rows.getChildCount() == 3, 5000);
        EditText first = rows.getChildAt(0).findViewById(R.id.et_zone_name_for_home_setup);
        first.requestFocus();
        first.setText("Living Room");
        host.back();

        host.backTo(ActivityForZoneList.class);
        RecyclerView list = zones.findViewById(R.id.rv_info_content_for_zone_list);
        host.until(() -> "Living Room".equals(((TextView) list.getChildAt(0).findViewById(R.id.tv_name_for_zone_item)).getText().toString()), 5000);
        assertEquals("Living Room", DemoDataManager.getInstance().getDemoV2ZoneList().get(0).getName());
        assertFalse(called("zones/batchUpdateName"));
    }

    /** In demo mode: the notification and eco-monitor switches of the demo home. */
    @Test
    public void notificationAndEcoMonitorSwitchesDemo() {
        ActivityForZoneList zones = openDemoHome(1);
        ActivityForHomeInfo info = openHomeInfo(zones);
        Host.click(info, R.id.tv_zone_activity_text_for_home_info);
        tap(info.findViewById(R.id.sh_zone_activity_switch_for_home_info));
        host.until(() -> "Off".equals(Host.text(info, R.id.tv_zone_activity_value_for_home_info)), 5000);
        Host.click(info, R.id.tv_eco_monitor_text_for_home_info);
        tap(info.findViewById(R.id.sh_eco_monitor_switch_for_home_info));
        host.until(() -> "On".equals(Host.text(info, R.id.tv_eco_monitor_value_for_home_info)), 5000);

        host.back();
        host.backTo(ActivityForZoneList.class);
        assertTrue(zones.findViewById(R.id.tv_eco_monitor_btn_for_side_menu).isShown());
        assertFalse(called("user/updateNotificationSettings") || called("homesVT/updateEcoSwitch"));
    }

    /** In demo mode: frost protection of the demo TS home. */
    @Test
    public void frostProtectionDemo() {
        ActivityForZoneList zones = openDemoHome(1);
        openSideMenu(zones);
        toggle(zones, R.id.ll_frost);
        host.until(() -> "On".equals(menuValue(zones, R.id.ll_frost)), 5000);
        assertTrue(DemoDataManager.getInstance().getDemoHomeList().get(1).isFrostprotectionenabled());
        assertFalse(called("homes/changeFrostProtection"));
    }

    /** In demo mode: the demo home's quick-boost temperature from the seek bar. */
    @Test
    public void quickBoostTemperatureDemo() {
        ActivityForZoneList zones = openDemoHome(1);
        openSideMenu(zones);
        View row = zones.findViewById(R.id.ll_quick_boost);
        Host.click(row);
        tap(row.findViewById(R.id.sb_expand), 2);
        host.until(() -> "18\u02DAC".equals(menuValue(zones, R.id.ll_quick_boost)), 5000);
        assertEquals(18.0, DemoDataManager.getInstance().getDemoHomeList().get(1).getQuickboosttemperature(), 0);
        assertFalse(called("homes/saveQuickBoostTem"));
    }

    /** In demo mode: grouping turned on for the demo home, after which the home list opens. */
    @Test
    public void groupZonesSwitchDemo() {
        ActivityForZoneList zones = openDemoHome(1);
        openSideMenu(zones);
        toggle(zones, R.id.ll_group_zones);
        host.until(() -> "On".equals(menuValue(zones, R.id.ll_group_zones)), 5000);
        // the demo's home list starts its demo data afresh each time it shows
        host.next(ActivityForHomeList.class);
        assertFalse(called("homesVT/groupSet"));
    }

    /** In demo mode: the holiday page loads and saves for the demo home with no call to the cloud. */
    @Test
    public void holidayModeDemo() {
        ActivityForZoneList zones = openDemoHome(1);
        openSideMenu(zones);
        Host.click(zones, R.id.tv_holiday_mode_for_side_menu);
        ActivityForHolidayMode holiday = host.next(ActivityForHolidayMode.class);
        Idle.forMillis(1000);
        tap(holiday.findViewById(R.id.lb_save_btn_for_holiday_mode));
        host.backTo(ActivityForZoneList.class);
        assertFalse(called("homes/setHoliday"));
    }

    // ------------------------------------------------------------------ rules

    /** Renaming the home or its zones needs a manager: a plain user (role 5) gets the no-permission pop. */
    @Test
    public void renamingNeedsAManagerRole() {
        cloud = Session.freshCloud();
        Session.ownerOfHome(cloud, "owner48@ember.test", "GW48", 2, "EMBER-TS", 2);
        Session.register(cloud, "user48@ember.test");
        Session.signIn("user48@ember.test");
        JoinHomeViewModel join = new JoinHomeViewModel();
        join.joinHome(cloud.home("GW48").inviteCode);
        Idle.until(() -> join.getJoinHomeResult().getValue() != null, 10000);

        ActivityForZoneList zones = signInTo("user48@ember.test", ActivityForZoneList.class);
        openSideMenu(zones);
        Host.click(zones, R.id.tv_rename_zone_for_side_menu);
        String refused = zones.getString(R.string.no_permission_for_user_role);
        host.until(() -> shownReminds(zones).contains(refused), 5000);
        Host.click(zones, R.id.tv_sure_btn_for_common_remind);

        Host.click(zones, R.id.tv_home_info_for_side_menu);
        ActivityForHomeInfo info = host.next(ActivityForHomeInfo.class);
        Host.click(info, R.id.tv_name_text_for_home_info);
        host.until(() -> shownReminds(info).contains(refused), 5000);
        Idle.forMillis(200);
        assertTrue(info == host.top());
        assertEquals("Home GW48", cloud.home("GW48").name);
    }

    /**
     * With every zone offline the frost switch does not move and holiday mode can't be saved: each
     * says why.
     */
    @Test
    public void frostAndHolidayNeedAnOnlineZone() {
        cloud = Session.freshCloud();
        Session.ownerOfHome(cloud, "j42off@ember.test", "GW42X", 2, "EMBER-TS", 2);
        cloud.setZoneOnline("GW42X", 0, false);
        cloud.setZoneOnline("GW42X", 1, false);
        ActivityForZoneList zones = signInTo("j42off@ember.test", ActivityForZoneList.class);
        RecyclerView list = zones.findViewById(R.id.rv_info_content_for_zone_list);
        host.until(() -> list.getAdapter().getItemCount() == 2, 10000);
        openSideMenu(zones);

        View frost = zones.findViewById(R.id.ll_frost);
        Host.click(frost);
        tap(frost.findViewById(R.id.switch_expand));
        String noFrost = zones.getString(R.string.sm_text_for_no_online_zone_to_frost);
        host.until(() -> shownReminds(zones).contains(noFrost), 5000);
        assertFalse(((android.widget.Switch) frost.findViewById(R.id.switch_expand)).isChecked());
        Idle.forMillis(300);
        assertFalse(cloud.home("GW42X").frost());
        Host.click(zones, R.id.tv_sure_btn_for_common_remind);

        Host.click(zones, R.id.tv_holiday_mode_for_side_menu);
        ActivityForHolidayMode holiday = host.next(ActivityForHolidayMode.class);
        Idle.forMillis(300);
        tap(holiday.findViewById(R.id.lb_save_btn_for_holiday_mode));
        String noHoliday = zones.getString(R.string.sm_text_for_no_online_zone_to_holiday);
        host.until(() -> shownReminds(holiday).contains(noHoliday), 5000);
        assertEquals(0, cloud.home("GW42X").holidayStatus());
        assertFalse(called("homes/setHoliday"));
    }

    /**
     * The side menu offers what the model has: a V1 home has neither grouping nor frost; an
     * EMBER-PS2 zone has setback (switched over MQTT, attribute 33) but no key lock or window
     * detection.
     */
    @Test
    public void sideMenuRowsFollowTheModel() {
        cloud = Session.freshCloud();
        Session.ownerOfHome(cloud, "rows@ember.test", "GW44V", 1, "EMBER-PS", 2);
        Session.bindHome(cloud, "GW44P", 4, "EMBER-PS2", 1);
        ActivityForHomeList homes = signInTo("rows@ember.test", ActivityForHomeList.class);

        ActivityForZoneList v1 = openFromHomeList(homes, "GW44V", ActivityForZoneList.class);
        openSideMenu(v1);
        assertFalse(v1.findViewById(R.id.ll_group_zones).isShown());
        assertFalse(v1.findViewById(R.id.ll_frost).isShown());
        assertTrue(v1.findViewById(R.id.ll_quick_boost).isShown());
        host.back();
        host.back();
        host.backTo(ActivityForHomeList.class);
        // a user's next tap comes later than the app's one-second guard against repeated calls
        Idle.forMillis(1000);
        ActivityForZoneHome ps2 = openFromHomeList(homes, "GW44P", ActivityForZoneHome.class);
        host.openSideMenu(ps2, R.id.iv_side_menu_switch_for_zone_home, R.id.fdl_page_container_for_zone_home);
        assertFalse(ps2.findViewById(R.id.ll_key_lock).isShown());
        assertFalse(ps2.findViewById(R.id.ll_window_open).isShown());
        assertTrue(ps2.findViewById(R.id.ll_group_zones).isShown());
        toggle(ps2, R.id.ll_set_back);
        host.until(() -> Integer.valueOf(1).equals(cloud.zone("GW44P", 0).attr(33)), 10000);
        host.until(() -> "On".equals(menuValue(ps2, R.id.ll_set_back)), 10000);
    }

    /**
     * A V3 home's holiday starting while its zone list is open switches to the holiday home page:
     * zones from homesVT/zoneAttributes with their measured temperature; deactivating goes over
     * MQTT /download/holiday.
     */
    @Test
    public void holidayStartingOnTheZoneListOpensTheHolidayPage() {
        ActivityForZoneList zones = openHome("j46v3@ember.test", "GW46T", 3, "EMBER-PS", 2);
        cloud.setZoneTemperature("GW46T", 1, 17.5);
        long end = holidayEnd();
        setHoliday(ownHome("GW46T"), System.currentTimeMillis() - 5000, end);

        ActivityForHolidayModeHome page = host.next(ActivityForHolidayModeHome.class);
        RecyclerView rows = page.findViewById(R.id.rv_zone_info_container_for_holiday_home);
        host.until(() -> rows.getChildCount() == 2, 10000);
        assertEquals("17.5\u02daC", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_zone_tem_for_holiday_home)).getText().toString());
        host.until(() -> until(page, end).equals(Host.text(page, R.id.tv_until_time_for_holiday_home)), 5000);

        Host.click(page, R.id.tv_deactivate_btn_for_holiday_home);
        Host.click(page, R.id.tv_sure_btn_for_common_delete);
        host.next(ActivityForZoneList.class);
        assertEquals(0, cloud.home("GW46T").holidayStatus());
    }

    /** A V1 home's holiday goes over HTTP: set from the holiday page, then cancelled there. */
    @Test
    public void holidayModeOverHttpForV1() {
        ActivityForZoneList zones = openHome("j45v1@ember.test", "GW45V", 1, "EMBER-PS", 2);
        openSideMenu(zones);
        Host.click(zones, R.id.tv_holiday_mode_for_side_menu);
        ActivityForHolidayMode holiday = host.next(ActivityForHolidayMode.class);
        Idle.forMillis(300);
        tap(holiday.findViewById(R.id.lb_save_btn_for_holiday_mode));
        host.backTo(ActivityForZoneList.class);
        assertEquals(2, cloud.home("GW45V").holidayStatus());
        assertTrue(cloud.home("GW45V").holidayEnd > cloud.home("GW45V").holidayStart);
        host.until(() -> "Set".equals(Host.text(zones, R.id.tv_holiday_switch_text_for_side_menu)), 10000);

        Idle.forMillis(1100); // the page ignores a second tap on the same view within a second
        openSideMenu(zones);
        Host.click(zones, R.id.tv_holiday_mode_for_side_menu);
        ActivityForHolidayMode again = host.next(ActivityForHolidayMode.class);
        host.until(() -> again.findViewById(R.id.lb_cancel_btn_for_holiday_mode).isShown(), 5000);
        Host.click(again, R.id.lb_cancel_btn_for_holiday_mode);
        host.backTo(ActivityForZoneList.class);
        assertEquals(0, cloud.home("GW45V").holidayStatus());
        host.until(() -> "Off".equals(Host.text(zones, R.id.tv_holiday_switch_text_for_side_menu)), 10000);
    }

    // ------------------------------------------------------------------ helpers

    /** A registered owner of a bound home signs in on the login page, which opens the home. */
    private ActivityForZoneList openHome(String email, String gatewayId, int deviceType, String systemType, int zones) {
        return openHome(email, gatewayId, deviceType, systemType, zones, ActivityForZoneList.class);
    }

    private <T extends Activity> T openHome(String email, String gatewayId, int deviceType, String systemType,
            int zones, Class<T> page) {
        cloud = Session.freshCloud();
        Session.ownerOfHome(cloud, email, gatewayId, deviceType, systemType, zones);
        T opened = signInTo(email, page);
        if (opened instanceof ActivityForZoneList) {
            RecyclerView list = opened.findViewById(R.id.rv_info_content_for_zone_list);
            host.until(() -> list.getAdapter().getItemCount() >= zones, 10000);
        }
        return opened;
    }

    private <T extends Activity> T signInTo(String email, Class<T> page) {
        host.signInOnLoginPage(email);
        return host.next(page);
    }

    /** Taps the home of that gateway in the home list, which opens it. */
    private <T extends Activity> T openFromHomeList(ActivityForHomeList homes, String gatewayId, Class<T> page) {
        RecyclerView list = homes.findViewById(R.id.rv_container_for_home_list);
        String name = cloud.home(gatewayId).name;
        host.until(() -> list.getChildCount() > 0, 5000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.tv_home_name_for_home_item)).getText().toString())) {
                Host.click(row.findViewById(R.id.ll_content_container_for_home_item));
                return host.next(page);
            }
        }
        throw new AssertionError(name + " is not in the home list");
    }

    /** The login page's demo button, then the demo home at that place in the home list. */
    private ActivityForZoneList openDemoHome(int position) {
        cloud = Session.freshCloud();
        ActivityForLogin login = host.start(ActivityForLogin.class);
        Host.click(login, R.id.tv_demo_btn_for_login);
        ActivityForHomeList homes = host.next(ActivityForHomeList.class);
        RecyclerView list = homes.findViewById(R.id.rv_container_for_home_list);
        host.until(() -> list.getChildCount() > position, 5000);
        Host.click(list.getChildAt(position).findViewById(R.id.ll_content_container_for_home_item));
        ActivityForZoneList zones = host.next(ActivityForZoneList.class);
        RecyclerView zoneList = zones.findViewById(R.id.rv_info_content_for_zone_list);
        host.until(() -> zoneList.getChildCount() > 0, 5000);
        return zones;
    }

    private ActivityForHomeInfo openHomeInfo(ActivityForZoneList zones) {
        openSideMenu(zones);
        Host.click(zones, R.id.tv_home_info_for_side_menu);
        return host.next(ActivityForHomeInfo.class);
    }

    private void openSideMenu(ActivityForZoneList page) {
        host.openSideMenu(page, R.id.iv_side_menu_switch_for_zone_list, R.id.fdl_page_container_for_zone_list);
    }

    /** Opens a switch row of the side menu and flips its switch. */
    private static void toggle(Activity page, int row) {
        View expandView = page.findViewById(row);
        Host.click(expandView);
        tap(expandView.findViewById(R.id.switch_expand));
    }

    /** The value a side-menu row shows ("On", "Off", "23˚C"). */
    private static String menuValue(Activity page, int row) {
        View expandView = page.findViewById(row);
        TextView value = expandView.findViewById(R.id.tv_switch_menu_value);
        if (value == null) {
            value = expandView.findViewById(R.id.tv_seekbar_menu_value);
        }
        return value.getText().toString();
    }

    /** A finger taps the view (a switch flips). */
    private static void tap(View view) {
        assertTrue("view is shown", view.isShown());
        touch(view, view.getWidth() / 2f);
    }

    private static void touch(View view, float x) {
        float y = view.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        Idle.forMillis(150);
    }

    /** A finger taps the seek bar where the given progress lies. */
    private static void tap(SeekBar bar, int progress) {
        int track = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight();
        float x = bar.getPaddingLeft() + track * (progress + 0.25f) / bar.getMax();
        touch(bar, x);
        assertEquals(progress, bar.getProgress());
    }

    /** True if the app sent this call to the cloud stand-in. */
    private boolean called(String path) {
        return count(path) > 0;
    }

    private int count(String path) {
        int count = 0;
        for (CloudStandIn.Request request : cloud.requests()) {
            if (request.path.equals(path)) {
                count++;
            }
        }
        return count;
    }

    /** The texts of the remind pops shown on the page. */
    private static java.util.List<String> shownReminds(Activity page) {
        java.util.List<String> texts = new java.util.ArrayList<>();
        collectReminds(page.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collectReminds(View view, java.util.List<String> texts) {
        if (view.getId() == R.id.tv_remind_content_for_common_remind && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectReminds(group.getChildAt(i), texts);
            }
        }
    }

    /** Two days ahead on the hour (a V3 gateway keeps a holiday's end in whole hours). */
    private static long holidayEnd() {
        long hour = 3600 * 1000L;
        return (System.currentTimeMillis() / hour + 48) * hour;
    }

    /** The holiday home page's "until" line for that end time. */
    private static String until(Activity page, long end) {
        return page.getString(R.string.hmh_text_for_until_time, new java.text.SimpleDateFormat("HH:mm dd/MM/yy").format(new Date(end)));
    }

    /** The signed-in user's home of that gateway, as the app's home list loads it. */
    private Home ownHome(String gatewayId) {
        HomeListViewModel vm = new HomeListViewModel();
        vm.loadHomeList();
        Idle.until(() -> vm.getHomeListResult().getValue() != null, 10000);
        for (Home home : vm.getHomeListResult().getValue()) {
            if (home.getGatewayid().equals(gatewayId)) {
                return home;
            }
        }
        throw new AssertionError(gatewayId + " is not a home of this user");
    }

    /**
     * A holiday set with the app's own holiday call (over HTTP for V1, over MQTT for V3), here
     * starting at once, which the holiday page itself does not allow.
     */
    private void setHoliday(Home home, long start, long end) {
        HolidayModeViewModel vm = new HolidayModeViewModel();
        vm.openHolidayMode(home, DateFormatUtils.serviceSdf.format(new Date(start)),
                DateFormatUtils.serviceSdf.format(new Date(end)));
        host.until(() -> cloud.home(home.getGatewayid()).holidayStatus() == 1, 10000);
    }
}
