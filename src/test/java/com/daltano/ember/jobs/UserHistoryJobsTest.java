package com.daltano.ember.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltano.ember.R;
import com.daltano.ember.data.entity.Home;
import com.daltano.ember.data.entity.SimpleInviteUser;
import com.daltano.ember.data.mqtt.TBMqttManager;
import com.daltano.ember.data.utils.DateFormatUtils;
import com.daltano.ember.testing.Host;
import com.daltano.ember.testing.Idle;
import com.daltano.ember.testing.Session;
import com.daltano.ember.ui.addhome.ActivityForInviteUsers;
import com.daltano.ember.ui.detailandcontrol.ActivityForHomeList;
import com.daltano.ember.ui.detailandcontrol.ActivityForZoneList;
import com.daltano.ember.ui.launchandlogin.ActivityForLogin;
import com.daltano.ember.ui.sidemenu.ActivityForAcceptedUser;
import com.daltano.ember.ui.sidemenu.ActivityForActivityLog;
import com.daltano.ember.ui.sidemenu.ActivityForChartTemperature;
import com.daltano.ember.ui.sidemenu.ActivityForChartUsedTime;
import com.daltano.ember.ui.sidemenu.ActivityForEcoMonitor;
import com.daltano.ember.ui.sidemenu.ActivityForHomeInfo;
import com.daltano.ember.ui.sidemenu.ActivityForUnAcceptedUser;
import com.daltano.ember.ui.sidemenu.ActivityForUserManagement;
import com.daltano.ember.viewmodel.HolidayModeViewModel;
import com.daltano.ember.viewmodel.InviteUserViewModel;
import com.daltano.ember.viewmodel.JoinHomeViewModel;
import com.daltano.ember.viewmodel.SignInViewModel;
import com.daltano.ember.viewmodel.UserAccessViewModel;
import com.daltano.ember.views.xrecycler.XRecyclerView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import cloud.CloudStandIn;

/** Users of a home, its activity log and its charts, from the app's own pages. */
@RunWith(RobolectricTestRunner.class)
public class UserHistoryJobsTest {
    private final Host host = new Host();

    @After
    public void tearDown() {
        host.closeAll();
    }

    /** The owner opens User management from the side menu and sees every user of the home with its role. */
    @Test
    public void listUsersOfAHome() {
        CloudStandIn cloud = Session.freshCloud();
        CloudStandIn.Gateway home = Session.ownerOfHome(cloud, "j47@ember.test", "GW47", 2, "EMBER-TS2", 2);
        join(cloud, "j47-user@ember.test", home.inviteCode);
        invite("j47@ember.test", "GW47", "Ciara", "j47-guest@ember.test");

        ActivityForUserManagement users = openUserManagement(openHome("j47@ember.test", 2));
        RecyclerView list = users.findViewById(R.id.rv_user_list_for_user_management);
        host.until(() -> list.getAdapter().getItemCount() == 3, 10000);
        assertEquals(3, home.members.size());
        assertRow(users, list, 0, "Aoife Byrne", R.string.um_text_for_super_admin);
        assertRow(users, list, 1, "Aoife Byrne", R.string.um_text_for_user);
        assertRow(users, list, 2, "Ciara", R.string.um_text_for_send_invitation);
    }

    /**
     * The owner invites a user by e-mail from User management; the invitation shows as pending,
     * and the invitee, signed up, joins the home with the code the invite page shows.
     */
    @Test
    public void inviteUsersByEmail() {
        CloudStandIn cloud = Session.freshCloud();
        CloudStandIn.Gateway home = Session.ownerOfHome(cloud, "j48@ember.test", "GW48", 2, "EMBER-TS2", 2);
        ActivityForUserManagement users = openUserManagement(openHome("j48@ember.test", 2));
        RecyclerView list = users.findViewById(R.id.rv_user_list_for_user_management);
        host.until(() -> list.getAdapter().getItemCount() == 1, 10000);

        Host.click(users, R.id.tv_invite_user_for_user_management);
        ActivityForInviteUsers invite = host.next(ActivityForInviteUsers.class);
        String code = Host.text(invite, R.id.tv_code_value_for_invite_users);
        assertEquals(home.inviteCode, code);
        Host.type(invite, R.id.et_name_for_invite_user, "Niamh");
        Host.type(invite, R.id.et_email_for_invite_user, "j48-invitee@ember.test");
        Host.click(invite, R.id.lb_invite_btn_for_invite_users);

        host.backTo(ActivityForUserManagement.class);
        host.until(() -> list.getAdapter().getItemCount() == 2, 10000);
        assertRow(users, list, 1, "Niamh", R.string.um_text_for_send_invitation);
        assertEquals(1, cloud.invitationsFor("j48-invitee@ember.test").size());

        join(cloud, "j48-invitee@ember.test", code);
        CloudStandIn.Member joined = home.members.get(1);
        assertEquals("j48-invitee@ember.test", joined.email);
        assertEquals(5, joined.role);
        assertEquals(cloud.account("j48-invitee@ember.test"), joined.account);
        assertTrue(cloud.invitationsFor("j48-invitee@ember.test").isEmpty());
    }

    /**
     * The owner opens a joined user, makes them an admin, takes away boost, gives schedule
     * rights, then removes them; the list drops the user.
     */
    @Test
    public void manageAnAcceptedUser() {
        CloudStandIn cloud = Session.freshCloud();
        CloudStandIn.Gateway home = Session.ownerOfHome(cloud, "j49@ember.test", "GW49", 2, "EMBER-TS2", 2);
        join(cloud, "j49-user@ember.test", home.inviteCode);
        CloudStandIn.Member member = home.members.get(1);
        ActivityForUserManagement users = openUserManagement(openHome("j49@ember.test", 2));
        RecyclerView list = users.findViewById(R.id.rv_user_list_for_user_management);
        host.until(() -> list.getAdapter().getItemCount() == 2, 10000);

        Host.click(row(list, 1));
        ActivityForAcceptedUser user = host.next(ActivityForAcceptedUser.class);
        Switch admin = user.findViewById(R.id.sh_admin_switch_for_accepted_user);
        Switch boost = user.findViewById(R.id.sh_boost_switch_for_accepted_user);
        Switch schedule = user.findViewById(R.id.sh_schedule_switch_for_accepted_user);
        // the switches show the access the cloud holds: a joined user may boost, not edit schedules
        host.until(boost::isChecked, 10000);
        assertFalse(admin.isChecked());
        assertFalse(schedule.isChecked());
        assertEquals("j49-user@ember.test", Host.text(user, R.id.tv_user_email_for_accepted_user));
        assertEquals(user.getString(R.string.su_text_for_join_time, shortDay(member.joinTime)), Host.text(user, R.id.tv_join_time_for_accepted_user));

        Host.click(user, R.id.tv_change_role_for_accepted_user);
        flip(admin);
        host.until(() -> member.role == 4, 10000);
        host.until(() -> user.getString(R.string.um_text_for_admin).equals(Host.text(user, R.id.tv_type_for_accepted_user)), 5000);

        Host.click(user, R.id.tv_change_access_for_accepted_user);
        flip(boost);
        host.until(() -> !member.boost, 10000);
        flip(schedule);
        host.until(() -> member.schedules, 10000);

        Host.click(user, R.id.tv_remove_user_for_accepted_user);
        host.until(() -> user.findViewById(R.id.tv_sure_btn_for_common_delete) != null
                && user.findViewById(R.id.tv_sure_btn_for_common_delete).isShown(), 5000);
        Host.click(user, R.id.tv_sure_btn_for_common_delete);
        host.backTo(ActivityForUserManagement.class);
        host.until(() -> list.getAdapter().getItemCount() == 1, 10000);
        assertEquals(1, home.members.size());
        assertNull(home.member(cloud.account("j49-user@ember.test")));
    }

    /** The owner opens a pending invitation, sends it again, then withdraws it. */
    @Test
    public void manageAPendingInvitation() {
        CloudStandIn cloud = Session.freshCloud();
        CloudStandIn.Gateway home = Session.ownerOfHome(cloud, "j50@ember.test", "GW50", 2, "EMBER-TS2", 2);
        invite("j50@ember.test", "GW50", "Saoirse", "j50-guest@ember.test");
        CloudStandIn.Member invited = home.members.get(1);
        long firstSent = invited.inviteTime;
        ActivityForUserManagement users = openUserManagement(openHome("j50@ember.test", 2));
        RecyclerView list = users.findViewById(R.id.rv_user_list_for_user_management);
        host.until(() -> list.getAdapter().getItemCount() == 2, 10000);

        Host.click(row(list, 1));
        ActivityForUnAcceptedUser pending = host.next(ActivityForUnAcceptedUser.class);
        assertEquals("j50-guest@ember.test", Host.text(pending, R.id.tv_user_email_for_unaccepted_user));
        assertEquals(pending.getString(R.string.su_text_for_invite_time, shortDay(firstSent)), Host.text(pending, R.id.tv_invite_time_for_unaccepted_user));
        resend(pending);
        assertTrue(invited.inviteTime > firstSent);

        Host.click(pending, R.id.tv_remove_invitation_for_unaccepted_user);
        host.until(() -> pending.findViewById(R.id.tv_sure_btn_for_common_delete) != null
                && pending.findViewById(R.id.tv_sure_btn_for_common_delete).isShown(), 5000);
        Host.click(pending, R.id.tv_sure_btn_for_common_delete);
        host.backTo(ActivityForUserManagement.class);
        host.until(() -> list.getAdapter().getItemCount() == 1, 10000);
        assertEquals(1, home.members.size());
        assertTrue(cloud.invitationsFor("j50-guest@ember.test").isEmpty());
    }

    /**
     * The activity log opens on the newest 20 events of the home; scrolling to its end loads
     * the next page, down to the oldest event.
     */
    @Test
    public void activityLogWithPaging() {
        CloudStandIn cloud = Session.freshCloud();
        Session.ownerOfHome(cloud, "j51@ember.test", "GW51", 2, "EMBER-TS2", 2);
        // 21 invitations: with "Home added" 22 events, one page and two rows more
        String[][] guests = new String[21][];
        for (int i = 0; i < guests.length; i++) {
            guests[i] = new String[]{"Guest " + (i + 1), "j51-guest" + (i + 1) + "@ember.test"};
        }
        invite("j51@ember.test", "GW51", guests);

        ActivityForZoneList zones = openHome("j51@ember.test", 2);
        openSideMenu(zones);
        Host.click(zones, R.id.tv_activity_log_for_side_menu);
        ActivityForActivityLog log = host.next(ActivityForActivityLog.class);
        XRecyclerView list = log.findViewById(R.id.xrv_list_content_container);
        host.until(() -> list.getAdapter().getItemCount() == 20, 10000);
        assertEquals("User invited", logTitle(list, 0));
        assertTrue(logMessage(list, 0).endsWith("invited Guest 21"));

        // the user reads, then scrolls to the end of the list (the app drops a second call of
        // the same path within a second)
        Idle.forMillis(1000);
        list.smoothScrollToPosition(list.getAdapter().getItemCount() + list.getHeaderCount());
        host.until(() -> list.getAdapter().getItemCount() == 22, 10000);
        assertEquals("Home added", logTitle(list, 21));
        assertTrue(cloud.requests().stream().anyMatch(r -> r.path.equals("notifications/list")
                && r.body.contains("\"pageNumber\":2")));
    }

    /**
     * The temperature chart of the selected zone opens on its last day, with the holiday the
     * home had shaded; the previous-page button shows the day before, the week view seven days,
     * the compare view three lines, and the zone arrow the next zone.
     */
    @Test
    public void temperatureChart() {
        CloudStandIn cloud = Session.freshCloud();
        Session.ownerOfHome(cloud, "j52@ember.test", "GW52", 2, "EMBER-TS2", 2);
        // the login page starts the app's MQTT client, which carries the holiday to the gateway
        ActivityForLogin login = host.start(ActivityForLogin.class);
        holidayFromTwoDaysAgoUntilNow(cloud, "j52@ember.test", "GW52");
        ActivityForEcoMonitor eco = openEcoMonitor(openHome(login, "j52@ember.test", 2));

        Host.click(eco, R.id.tv_temperature_chart_for_eco_monitor);
        ActivityForChartTemperature page = host.next(ActivityForChartTemperature.class);
        LineChart chart = page.findViewById(R.id.lc_content_for_chart_temp);
        String zone1 = cloud.zone("GW52", 0).name;
        String today = day(0);
        host.until(() -> Host.text(page, R.id.tv_title_for_chart_temp).endsWith(" - " + today), 10000);
        assertTrue(Host.text(page, R.id.tv_title_for_chart_temp).startsWith(zone1 + "\n"));
        assertTrue(requested(cloud, "deviceTem/list", "\"zoneid\":\"" + cloud.zone("GW52", 0).id + "\""));
        // two weeks of history, a point every four hours; the day view shows the last six
        int points = chart.getData().getDataSets().get(0).getEntryCount();
        assertEquals(14 * 6, points);
        assertEquals(points - 1, chart.getHighestVisibleX(), 0.01);
        assertEquals(points - 6, (int) Math.ceil(chart.getLowestVisibleX()));
        // the holiday's last twelve points (two days) are shaded
        assertEquals(Collections.singletonList(Arrays.asList(points - 12, points - 1)), chart.getRenderer().getHolidayPeriods(0));

        Host.click(page, R.id.tv_previous_btn_for_chart_temp);
        String yesterday = day(1);
        host.until(() -> Host.text(page, R.id.tv_title_for_chart_temp).endsWith(" - " + yesterday), 5000);

        slide(page.findViewById(R.id.sb_switchover_date_for_chart_temp), 1);
        assertTrue(page.findViewById(R.id.tv_one_week_data_for_chart_temp).isSelected());
        host.until(() -> Math.ceil(chart.getLowestVisibleX()) == points - 42, 5000);
        host.until(() -> Host.text(page, R.id.tv_title_for_chart_temp).endsWith(" - " + today), 5000);

        slide(page.findViewById(R.id.sb_switchover_compare_for_chart_temp), 1);
        host.until(() -> chart.getData().getDataSets().size() == 3, 5000);
        assertTrue(page.findViewById(R.id.tv_last_year_remind_for_chart_temp).isShown());
        slide(page.findViewById(R.id.sb_switchover_compare_for_chart_temp), 0);
        host.until(() -> chart.getData().getDataSets().size() == 1, 5000);

        Host.click(page, R.id.iv_next_zone_for_chart_temp);
        String zone2 = cloud.zone("GW52", 1).name;
        host.until(() -> Host.text(page, R.id.tv_title_for_chart_temp).startsWith(zone2 + "\n"), 10000);
        assertTrue(requested(cloud, "deviceTem/list", "\"zoneid\":\"" + cloud.zone("GW52", 1).id + "\""));
    }

    /** Temperature chart near freezing: history points below 0 degrees are drawn at their value. */
    @Test
    public void temperatureChartBelowZero() {
        CloudStandIn cloud = Session.freshCloud();
        Session.ownerOfHome(cloud, "frost@ember.test", "GWFROST", 2, "EMBER-TS2", 2);
        cloud.setZoneTemperature("GWFROST", 0, 0);
        Host.click(openEcoMonitor(openHome("frost@ember.test", 2)), R.id.tv_temperature_chart_for_eco_monitor);
        ActivityForChartTemperature page = host.next(ActivityForChartTemperature.class);
        LineChart chart = page.findViewById(R.id.lc_content_for_chart_temp);
        host.until(() -> chart.getData() != null && chart.getData().getDataSets().get(0).getEntryCount() > 0, 10000);
        ILineDataSet line = chart.getData().getDataSets().get(0);
        float lowest = Float.MAX_VALUE;
        for (int i = 0; i < line.getEntryCount(); i++) {
            lowest = Math.min(lowest, line.getEntryForIndex(i).getY());
        }
        assertEquals(-0.3f, lowest, 0.001f);
    }

    /**
     * The heating-time chart of the home opens on its last week, up to yesterday, with the
     * heating hours of the days in view totalled; the month view shows all of its days.
     */
    @Test
    public void heatingTimeChart() {
        CloudStandIn cloud = Session.freshCloud();
        Session.ownerOfHome(cloud, "j53@ember.test", "GW53", 2, "EMBER-TS2", 2);
        ActivityForEcoMonitor eco = openEcoMonitor(openHome("j53@ember.test", 2));

        Host.click(eco, R.id.tv_usage_chart_for_eco_monitor);
        ActivityForChartUsedTime page = host.next(ActivityForChartUsedTime.class);
        LineChart chart = page.findViewById(R.id.lc_content_for_chart_used_time);
        String yesterday = day(1);
        host.until(() -> Host.text(page, R.id.tv_title_for_chart_used_time).endsWith(" - " + yesterday), 10000);
        assertTrue(Host.text(page, R.id.tv_title_for_chart_used_time).startsWith(cloud.home("GW53").name + "\n"));
        assertTrue(Host.text(page, R.id.tv_title_for_chart_used_time).contains(day(7) + " - "));
        assertTrue(requested(cloud, "deviceTem/heatList", "\"gatewayId\":\"GW53\""));
        // a point a day, from two weeks before the gateway was installed up to yesterday
        int points = chart.getData().getDataSets().get(0).getEntryCount();
        assertEquals(14, points);
        float hours = 0;
        for (int i = points - 7; i < points; i++) {
            hours += chart.getData().getDataSets().get(0).getEntryForIndex(i).getY();
        }
        assertEquals(page.getString(R.string.rt_text_for_used_time_total_time, String.format("%.1f", hours)),
                Host.text(page, R.id.tv_total_time_for_chart_used_time));

        slide(page.findViewById(R.id.sb_switchover_date_for_chart_used_time), 1);
        assertTrue(page.findViewById(R.id.tv_one_month_data_for_chart_used_time).isSelected());
        host.until(() -> Host.text(page, R.id.tv_title_for_chart_used_time).contains(day(14) + " - "), 5000);

        slide(page.findViewById(R.id.sb_switchover_compare_for_chart_used_time), 1);
        host.until(() -> chart.getData().getDataSets().size() == 3, 5000);
        assertTrue(page.findViewById(R.id.tv_last_year_remind_for_chart_used_time).isShown());
    }

    /**
     * The eco monitor opens from the side menu once Home info has turned it on; clearing the
     * chart data asks first, then closes the page, and the charts start again empty.
     */
    @Test
    public void ecoMonitorAndClearingTheChartData() {
        CloudStandIn cloud = Session.freshCloud();
        Session.ownerOfHome(cloud, "j54@ember.test", "GW54", 2, "EMBER-TS2", 2);
        ActivityForZoneList zones = openHome("j54@ember.test", 2);
        ActivityForEcoMonitor eco = openEcoMonitor(zones);

        Host.click(eco, R.id.tv_clear_data_for_eco_monitor);
        host.until(() -> eco.findViewById(R.id.tv_sure_btn_for_common_remind) != null
                && eco.findViewById(R.id.tv_sure_btn_for_common_remind).isShown(), 5000);
        assertEquals(eco.getString(R.string.rt_text_for_clear_remind), Host.text(eco, R.id.tv_remind_content_for_common_remind));
        Host.click(eco, R.id.tv_sure_btn_for_common_remind);
        host.until(() -> host.closed(eco), 10000);
        assertTrue(requested(cloud, "deviceTem/deleteAll", "\"gateWayId\":\"GW54\""));

        // the cloud keeps no history now: the temperature chart has nothing to show (the menu
        // drops a second tap on the same row within a second)
        openSideMenu(zones);
        Idle.forMillis(1000);
        Host.click(zones, R.id.tv_eco_monitor_btn_for_side_menu);
        ActivityForEcoMonitor again = host.next(ActivityForEcoMonitor.class);
        Host.click(again, R.id.tv_temperature_chart_for_eco_monitor);
        ActivityForChartTemperature chart = host.next(ActivityForChartTemperature.class);
        // an empty answer hides the page buttons
        host.until(() -> chart.findViewById(R.id.tv_previous_btn_for_chart_temp).getVisibility() == View.INVISIBLE, 10000);
        assertTrue(requested(cloud, "deviceTem/list", cloud.zone("GW54", 0).id));
        assertEquals(cloud.zone("GW54", 0).name + "\n--", Host.text(chart, R.id.tv_title_for_chart_temp));
        assertNull(((LineChart) chart.findViewById(R.id.lc_content_for_chart_temp)).getData());
    }

    /** In demo mode: the demo home's users, from the app's own demo data (no user call to the cloud). */
    @Test
    public void listUsersOfAHomeDemo() {
        CloudStandIn cloud = Session.freshCloud();
        ActivityForUserManagement users = openUserManagement(openDemoHome("TS Demo Home"));
        RecyclerView list = users.findViewById(R.id.rv_user_list_for_user_management);
        host.until(() -> list.getAdapter().getItemCount() == 3, 5000);
        assertRow(users, list, 0, "Demo User", R.string.um_text_for_super_admin);
        assertRow(users, list, 1, "User B", R.string.um_text_for_admin);
        assertRow(users, list, 2, "User C", R.string.um_text_for_send_invitation);
        assertNoCallBeyondDemoWeather(cloud);
    }

    /** In demo mode: the invitation goes through and the page returns to the list. */
    @Test
    public void inviteUsersByEmailDemo() {
        CloudStandIn cloud = Session.freshCloud();
        ActivityForUserManagement users = openUserManagement(openDemoHome("TS Demo Home"));
        RecyclerView list = users.findViewById(R.id.rv_user_list_for_user_management);
        host.until(() -> list.getAdapter().getItemCount() == 3, 5000);
        Host.click(users, R.id.tv_invite_user_for_user_management);
        ActivityForInviteUsers invite = host.next(ActivityForInviteUsers.class);
        assertEquals("76A23", Host.text(invite, R.id.tv_code_value_for_invite_users));
        Host.type(invite, R.id.et_name_for_invite_user, "Niamh");
        Host.type(invite, R.id.et_email_for_invite_user, "niamh@demo.example");
        Host.click(invite, R.id.lb_invite_btn_for_invite_users);
        host.backTo(ActivityForUserManagement.class);
        assertNoCallBeyondDemoWeather(cloud);
    }

    /** In demo mode: the demo admin becomes a user, then is removed from the list. */
    @Test
    public void manageAnAcceptedUserDemo() {
        CloudStandIn cloud = Session.freshCloud();
        ActivityForUserManagement users = openUserManagement(openDemoHome("TS Demo Home"));
        RecyclerView list = users.findViewById(R.id.rv_user_list_for_user_management);
        host.until(() -> list.getAdapter().getItemCount() == 3, 5000);
        Host.click(row(list, 1));
        ActivityForAcceptedUser user = host.next(ActivityForAcceptedUser.class);
        Switch admin = user.findViewById(R.id.sh_admin_switch_for_accepted_user);
        host.until(admin::isChecked, 5000);
        Host.click(user, R.id.tv_change_role_for_accepted_user);
        flip(admin);
        host.until(() -> user.getString(R.string.um_text_for_user).equals(Host.text(user, R.id.tv_type_for_accepted_user)), 5000);

        Host.click(user, R.id.tv_remove_user_for_accepted_user);
        host.until(() -> user.findViewById(R.id.tv_sure_btn_for_common_delete) != null
                && user.findViewById(R.id.tv_sure_btn_for_common_delete).isShown(), 5000);
        Host.click(user, R.id.tv_sure_btn_for_common_delete);
        host.backTo(ActivityForUserManagement.class);
        host.until(() -> list.getAdapter().getItemCount() == 2, 5000);
        assertRow(users, list, 1, "User C", R.string.um_text_for_send_invitation);
        assertNoCallBeyondDemoWeather(cloud);
    }

    /** In demo mode: the demo invitation is sent again, then withdrawn. */
    @Test
    public void manageAPendingInvitationDemo() {
        CloudStandIn cloud = Session.freshCloud();
        ActivityForUserManagement users = openUserManagement(openDemoHome("TS Demo Home"));
        RecyclerView list = users.findViewById(R.id.rv_user_list_for_user_management);
        host.until(() -> list.getAdapter().getItemCount() == 3, 5000);
        Host.click(row(list, 2));
        ActivityForUnAcceptedUser pending = host.next(ActivityForUnAcceptedUser.class);
        assertEquals("userc@demo.example", Host.text(pending, R.id.tv_user_email_for_unaccepted_user));
        resend(pending);
        Host.click(pending, R.id.tv_remove_invitation_for_unaccepted_user);
        host.until(() -> pending.findViewById(R.id.tv_sure_btn_for_common_delete) != null
                && pending.findViewById(R.id.tv_sure_btn_for_common_delete).isShown(), 5000);
        Host.click(pending, R.id.tv_sure_btn_for_common_delete);
        host.backTo(ActivityForUserManagement.class);
        host.until(() -> list.getAdapter().getItemCount() == 2, 5000);
        assertNoCallBeyondDemoWeather(cloud);
    }

    /** In demo mode: the demo home's six events, on one page. */
    @Test
    public void activityLogWithPagingDemo() {
        CloudStandIn cloud = Session.freshCloud();
        ActivityForZoneList zones = openDemoHome("TS Demo Home");
        openSideMenu(zones);
        Host.click(zones, R.id.tv_activity_log_for_side_menu);
        ActivityForActivityLog log = host.next(ActivityForActivityLog.class);
        XRecyclerView list = log.findViewById(R.id.xrv_list_content_container);
        host.until(() -> list.getAdapter().getItemCount() == 6, 5000);
        assertEquals("TS Demo Home", logRow(list, 0, R.id.tv_name_value_for_activity_log));
        assertEquals("Boost cancelled", logTitle(list, 5));
        assertNoCallBeyondDemoWeather(cloud);
    }

    /**
     * In demo mode: a year and a half of generated temperatures, on its last day, with the
     * two demo holidays shaded.
     */
    @Test
    public void temperatureChartDemo() {
        CloudStandIn cloud = Session.freshCloud();
        ActivityForEcoMonitor eco = openEcoMonitor(openDemoHome("TS Demo Home"));
        Host.click(eco, R.id.tv_temperature_chart_for_eco_monitor);
        ActivityForChartTemperature page = host.next(ActivityForChartTemperature.class);
        LineChart chart = page.findViewById(R.id.lc_content_for_chart_temp);
        String today = day(0);
        host.until(() -> Host.text(page, R.id.tv_title_for_chart_temp).endsWith(" - " + today), 5000);
        int points = chart.getData().getDataSets().get(0).getEntryCount();
        assertTrue(points > 547 * 6);
        assertEquals(points - 6, (int) Math.ceil(chart.getLowestVisibleX()));
        assertEquals(Arrays.asList(Arrays.asList(points - 39, points - 31), Arrays.asList(points - 23, points - 10)),
                chart.getRenderer().getHolidayPeriods(0));
        assertNoCallBeyondDemoWeather(cloud);
    }

    /** In demo mode: generated heating times, a week in view, its hours totalled. */
    @Test
    public void heatingTimeChartDemo() {
        CloudStandIn cloud = Session.freshCloud();
        ActivityForEcoMonitor eco = openEcoMonitor(openDemoHome("TS Demo Home"));
        Host.click(eco, R.id.tv_usage_chart_for_eco_monitor);
        ActivityForChartUsedTime page = host.next(ActivityForChartUsedTime.class);
        LineChart chart = page.findViewById(R.id.lc_content_for_chart_used_time);
        host.until(() -> Host.text(page, R.id.tv_title_for_chart_used_time).contains(" - "), 5000);
        assertTrue(Host.text(page, R.id.tv_title_for_chart_used_time).startsWith("TS Demo Home\n"));
        int points = chart.getData().getDataSets().get(0).getEntryCount();
        assertEquals(points - 7, (int) Math.ceil(chart.getLowestVisibleX()));
        float hours = 0;
        for (int i = points - 7; i < points; i++) {
            hours += chart.getData().getDataSets().get(0).getEntryForIndex(i).getY();
        }
        assertEquals(page.getString(R.string.rt_text_for_used_time_total_time, String.format("%.1f", hours)),
                Host.text(page, R.id.tv_total_time_for_chart_used_time));
        assertNoCallBeyondDemoWeather(cloud);
    }

    /** In demo mode: clearing the chart data closes the eco monitor; nothing is sent to the cloud. */
    @Test
    public void ecoMonitorAndClearingTheChartDataDemo() {
        CloudStandIn cloud = Session.freshCloud();
        ActivityForEcoMonitor eco = openEcoMonitor(openDemoHome("TS Demo Home"));
        Host.click(eco, R.id.tv_clear_data_for_eco_monitor);
        host.until(() -> eco.findViewById(R.id.tv_sure_btn_for_common_remind) != null
                && eco.findViewById(R.id.tv_sure_btn_for_common_remind).isShown(), 5000);
        Host.click(eco, R.id.tv_sure_btn_for_common_remind);
        host.until(() -> host.closed(eco), 5000);
        assertNoCallBeyondDemoWeather(cloud);
    }

    // ------------------------------------------------------------------ rules and error paths

    /**
     * The user-management gate: only managers open User management; a joined user (role 5) is told
     * so, and no page opens.
     */
    @Test
    public void userManagementIsForManagersOnly() {
        CloudStandIn cloud = Session.freshCloud();
        CloudStandIn.Gateway home = Session.ownerOfHome(cloud, "gate@ember.test", "GWGATE", 2, "EMBER-TS2", 2);
        join(cloud, "gate-user@ember.test", home.inviteCode);
        ActivityForZoneList zones = openHome("gate-user@ember.test", 2);
        openSideMenu(zones);
        Host.click(zones, R.id.tv_user_management_for_side_menu);
        host.until(() -> zones.findViewById(R.id.tv_remind_content_for_common_remind) != null
                && zones.findViewById(R.id.tv_remind_content_for_common_remind).isShown(), 10000);
        assertEquals(zones.getString(R.string.no_permission_for_user_role), Host.text(zones, R.id.tv_remind_content_for_common_remind));
        assertTrue(requested(cloud, "user/currentAccess", "GWGATE"));
        assertNull(org.robolectric.Shadows.shadowOf(zones).peekNextStartedActivity());
    }

    /**
     * Undo of user changes: a role or access change the cloud refuses (the user was removed
     * meanwhile, here by the same owner from a second phone) puts the switch back to the last
     * accepted value, and the cloud holds no change.
     */
    @Test
    public void refusedRoleAndAccessChangesAreUndone() {
        CloudStandIn cloud = Session.freshCloud();
        CloudStandIn.Gateway home = Session.ownerOfHome(cloud, "undo@ember.test", "GWUNDO", 2, "EMBER-TS2", 2);
        join(cloud, "undo-user@ember.test", home.inviteCode);
        CloudStandIn.Member member = home.members.get(1);
        ActivityForUserManagement users = openUserManagement(openHome("undo@ember.test", 2));
        RecyclerView list = users.findViewById(R.id.rv_user_list_for_user_management);
        host.until(() -> list.getAdapter().getItemCount() == 2, 10000);
        Host.click(row(list, 1));
        ActivityForAcceptedUser user = host.next(ActivityForAcceptedUser.class);
        Switch admin = user.findViewById(R.id.sh_admin_switch_for_accepted_user);
        Switch boost = user.findViewById(R.id.sh_boost_switch_for_accepted_user);
        host.until(boost::isChecked, 10000);
        // accepted first: boost off, then admin on
        Host.click(user, R.id.tv_change_access_for_accepted_user);
        flip(boost);
        host.until(() -> !member.boost, 10000);
        Host.click(user, R.id.tv_change_role_for_accepted_user);
        flip(admin);
        host.until(() -> member.role == 4, 10000);

        UserAccessViewModel secondPhone = new UserAccessViewModel();
        secondPhone.removeUser("GWUNDO", member.id);
        Idle.until(() -> secondPhone.getRemoveUserResult().getValue() != null, 10000);

        Idle.forMillis(1000);
        Host.click(user, R.id.tv_change_access_for_accepted_user);
        flip(boost);
        host.until(() -> count(cloud, "user/changAccess") == 2, 10000);
        host.until(() -> !boost.isChecked(), 5000);
        Host.click(user, R.id.tv_change_role_for_accepted_user);
        flip(admin);
        host.until(() -> count(cloud, "user/changRole") == 2, 10000);
        host.until(admin::isChecked, 5000);
        assertEquals(user.getString(R.string.um_text_for_admin), Host.text(user, R.id.tv_type_for_accepted_user));
        // putting the switch back sends nothing
        Idle.forMillis(1500);
        assertEquals(2, count(cloud, "user/changRole"));
        assertFalse(member.boost);
        assertEquals(4, member.role);
    }

    /**
     * Invite checks: a row without a name or with a bad e-mail is pointed out and nothing is sent;
     * an invitation the cloud refuses (the owner's own e-mail) shows its reason, the page stays.
     */
    @Test
    public void invitationsAreCheckedBeforeAndByTheCloud() {
        CloudStandIn cloud = Session.freshCloud();
        CloudStandIn.Gateway home = Session.ownerOfHome(cloud, "check@ember.test", "GWCHECK", 2, "EMBER-TS2", 2);
        ActivityForUserManagement users = openUserManagement(openHome("check@ember.test", 2));
        host.until(() -> ((RecyclerView) users.findViewById(R.id.rv_user_list_for_user_management)).getAdapter().getItemCount() == 1, 10000);
        Host.click(users, R.id.tv_invite_user_for_user_management);
        ActivityForInviteUsers invite = host.next(ActivityForInviteUsers.class);

        Host.type(invite, R.id.et_email_for_invite_user, "niamh@ember.test");
        Host.click(invite, R.id.lb_invite_btn_for_invite_users);
        assertEquals(invite.getString(R.string.iu_text_for_empty_name), Host.text(invite, R.id.tv_input_remind_for_invite_users));
        Host.type(invite, R.id.et_name_for_invite_user, "Niamh");
        Host.type(invite, R.id.et_email_for_invite_user, "niamh@");
        Idle.forMillis(1000);
        Host.click(invite, R.id.lb_invite_btn_for_invite_users);
        assertEquals(invite.getString(R.string.iu_text_for_error_email_1), Host.text(invite, R.id.tv_input_remind_for_invite_users));
        assertFalse(requested(cloud, "user/inviteUser", "GWCHECK"));

        Host.type(invite, R.id.et_email_for_invite_user, "check@ember.test");
        Idle.forMillis(1000);
        Host.click(invite, R.id.lb_invite_btn_for_invite_users);
        host.until(() -> invite.findViewById(R.id.tv_remind_content_for_common_remind) != null
                && invite.findViewById(R.id.tv_remind_content_for_common_remind).isShown(), 10000);
        assertEquals("check@ember.test is already a user of this home", Host.text(invite, R.id.tv_remind_content_for_common_remind));
        assertFalse(host.closed(invite));
        assertEquals(1, home.members.size());
    }

    /** Resend refusal: resending an invitation the invitee has meanwhile accepted shows the cloud's reason. */
    @Test
    public void resendingAnAcceptedInvitationIsRefused() {
        CloudStandIn cloud = Session.freshCloud();
        CloudStandIn.Gateway home = Session.ownerOfHome(cloud, "late@ember.test", "GWLATE", 2, "EMBER-TS2", 2);
        invite("late@ember.test", "GWLATE", "Orla", "late-guest@ember.test");
        ActivityForUserManagement users = openUserManagement(openHome("late@ember.test", 2));
        RecyclerView list = users.findViewById(R.id.rv_user_list_for_user_management);
        host.until(() -> list.getAdapter().getItemCount() == 2, 10000);
        Host.click(row(list, 1));
        ActivityForUnAcceptedUser pending = host.next(ActivityForUnAcceptedUser.class);
        // the invitee joins on their own phone while the owner looks at the invitation
        join(cloud, "late-guest@ember.test", home.inviteCode);
        Session.signIn("late@ember.test");
        assertEquals(5, home.members.get(1).role);

        Host.click(pending, R.id.lb_reinvite_btn_for_unaccepted_user);
        host.until(() -> pending.findViewById(R.id.tv_remind_content_for_common_remind) != null
                && pending.findViewById(R.id.tv_remind_content_for_common_remind).isShown(), 10000);
        assertEquals("This user has already joined", Host.text(pending, R.id.tv_remind_content_for_common_remind));
        assertFalse(host.closed(pending));
    }

    /** Clear confirmation: cancelling the clear pop keeps the page and the cloud's chart data. */
    @Test
    public void clearingTheChartDataCanBeCancelled() {
        CloudStandIn cloud = Session.freshCloud();
        Session.ownerOfHome(cloud, "keep@ember.test", "GWKEEP", 2, "EMBER-TS2", 2);
        ActivityForZoneList zones = openHome("keep@ember.test", 2);
        openSideMenu(zones);
        // the eco monitor is offered only once Home info has turned it on
        assertFalse(zones.findViewById(R.id.tv_eco_monitor_btn_for_side_menu).isShown());
        ActivityForEcoMonitor eco = openEcoMonitor(zones);
        Host.click(eco, R.id.tv_clear_data_for_eco_monitor);
        host.until(() -> eco.findViewById(R.id.tv_cancel_btn_for_common_remind) != null
                && eco.findViewById(R.id.tv_cancel_btn_for_common_remind).isShown(), 5000);
        Host.click(eco, R.id.tv_cancel_btn_for_common_remind);
        Idle.forMillis(500);
        assertFalse(host.closed(eco));
        assertFalse(requested(cloud, "deviceTem/deleteAll", "GWKEEP"));
    }

    // ------------------------------------------------------------------ helpers

    /** Sends a pending invitation again; its button is back once the new invitation is shown. */
    private void resend(ActivityForUnAcceptedUser page) {
        View button = page.findViewById(R.id.lb_reinvite_btn_for_unaccepted_user);
        Host.click(button);
        host.until(() -> !button.isEnabled(), 5000);
        host.until(button::isEnabled, 10000);
        View error = page.findViewById(R.id.tv_sure_btn_for_common_remind);
        assertTrue("no error shown", error == null || !error.isShown());
    }

    /** The owner signs in on the login page, which opens the home's zone list. */
    private ActivityForZoneList openHome(String email, int zones) {
        return openHome(host.start(ActivityForLogin.class), email, zones);
    }

    private ActivityForZoneList openHome(ActivityForLogin login, String email, int zones) {
        Host.type(login, R.id.et_email_for_login, email);
        Host.type(login, R.id.et_password_for_login, Session.PASSWORD);
        Host.click(login, R.id.lb_sign_in_btn_for_login);
        ActivityForZoneList page = host.next(ActivityForZoneList.class);
        RecyclerView rows = page.findViewById(R.id.rv_info_content_for_zone_list);
        host.until(() -> rows.getAdapter().getItemCount() >= zones, 10000);
        return page;
    }

    /** The login page's demo button, then a demo home from the home list. */
    private ActivityForZoneList openDemoHome(String name) {
        ActivityForLogin login = host.start(ActivityForLogin.class);
        Host.click(login, R.id.tv_demo_btn_for_login);
        ActivityForHomeList homes = host.next(ActivityForHomeList.class);
        RecyclerView rows = homes.findViewById(R.id.rv_container_for_home_list);
        host.until(() -> rows.getAdapter().getItemCount() > 0, 5000);
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            View row = row(rows, i);
            if (name.equals(((TextView) row.findViewById(R.id.tv_home_name_for_home_item)).getText().toString())) {
                Host.click(row.findViewById(R.id.ll_content_container_for_home_item));
                ActivityForZoneList page = host.next(ActivityForZoneList.class);
                RecyclerView zones = page.findViewById(R.id.rv_info_content_for_zone_list);
                host.until(() -> zones.getAdapter().getItemCount() > 0, 5000);
                return page;
            }
        }
        throw new AssertionError("no demo home " + name);
    }

    /** Opens the side menu from the zone list's switch. */
    private void openSideMenu(ActivityForZoneList page) {
        host.openSideMenu(page, R.id.iv_side_menu_switch_for_zone_list, R.id.fdl_page_container_for_zone_list);
    }

    private ActivityForUserManagement openUserManagement(ActivityForZoneList page) {
        openSideMenu(page);
        Host.click(page, R.id.tv_user_management_for_side_menu);
        return host.next(ActivityForUserManagement.class);
    }

    /** Turns the eco monitor on from Home info, back on the zone list. */
    private void turnOnEcoMonitor(ActivityForZoneList zones) {
        openSideMenu(zones);
        Host.click(zones, R.id.tv_home_info_for_side_menu);
        ActivityForHomeInfo info = host.next(ActivityForHomeInfo.class);
        Host.click(info, R.id.tv_eco_monitor_text_for_home_info);
        Switch eco = info.findViewById(R.id.sh_eco_monitor_switch_for_home_info);
        flip(eco);
        host.until(() -> info.getString(R.string.hi_text_for_on).equals(Host.text(info, R.id.tv_eco_monitor_value_for_home_info)), 10000);
        host.back();
        host.backTo(ActivityForZoneList.class);
    }

    /** The eco monitor page, opened from the side menu once Home info has turned it on. */
    private ActivityForEcoMonitor openEcoMonitor(ActivityForZoneList zones) {
        turnOnEcoMonitor(zones);
        openSideMenu(zones);
        host.until(() -> zones.findViewById(R.id.tv_eco_monitor_btn_for_side_menu).isShown(), 5000);
        Host.click(zones, R.id.tv_eco_monitor_btn_for_side_menu);
        return host.next(ActivityForEcoMonitor.class);
    }

    /**
     * A holiday that began two days ago and is cancelled now, set and cancelled with the app's
     * holiday calls over MQTT, so the home's history holds a holiday period.
     */
    private static void holidayFromTwoDaysAgoUntilNow(CloudStandIn cloud, String email, String gatewayId) {
        SignInViewModel session = Session.signIn(email);
        Home home = session.getNewestHomeInfoResult().getValue().get(SignInViewModel.KEY_FOR_LOGIN_SUCCESS).getHomes();
        // the home pages name the home their commands go to
        TBMqttManager.getInstance().setOperatedHome(home);
        Idle.until(() -> TBMqttManager.getInstance().isConnected(), 10000);
        HolidayModeViewModel vm = new HolidayModeViewModel();
        long now = System.currentTimeMillis();
        vm.openHolidayMode(home, DateFormatUtils.serviceSdf.format(new Date(now - 2 * 24 * 3600 * 1000L)),
                DateFormatUtils.serviceSdf.format(new Date(now + 24 * 3600 * 1000L)));
        Idle.until(() -> cloud.home(gatewayId).holidayStatus() == 1, 10000);
        vm.closeHolidayMode(home);
        Idle.until(() -> cloud.home(gatewayId).holidayStatus() == 0, 10000);
    }

    /** A new account signs up and joins the home with its invite code, as the invite-code page does. */
    private static void join(CloudStandIn cloud, String email, String code) {
        Session.register(cloud, email);
        Session.signIn(email);
        JoinHomeViewModel vm = new JoinHomeViewModel();
        vm.joinHome(code);
        Idle.until(() -> vm.getJoinHomeResult().getValue() != null, 10000);
    }

    /** The owner invites one user with the app's invite call, as the invite page does. */
    private static void invite(String ownerEmail, String gatewayId, String name, String email) {
        invite(ownerEmail, gatewayId, new String[]{name, email});
    }

    /** The owner invites users ({name, e-mail} each) with the app's invite call, as the invite page does. */
    private static void invite(String ownerEmail, String gatewayId, String[]... guests) {
        Session.signIn(ownerEmail);
        InviteUserViewModel vm = new InviteUserViewModel();
        List<SimpleInviteUser> users = new ArrayList<>();
        for (String[] guest : guests) {
            SimpleInviteUser user = new SimpleInviteUser();
            user.setName(guest[0]);
            user.setEmail(guest[1]);
            users.add(user);
        }
        vm.inviteUsers(gatewayId, users);
        Idle.until(() -> vm.getInviteUsersResult().getValue() != null, 10000);
    }

    /** A finger drags the seek bar's thumb to where the given progress lies and lets go. */
    private static void slide(SeekBar bar, int progress) {
        assertTrue("seek bar is shown", bar.isShown());
        int track = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight();
        float from = bar.getPaddingLeft() + track * (float) bar.getProgress() / bar.getMax();
        float to = bar.getPaddingLeft() + track * (float) progress / bar.getMax();
        float y = bar.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, from, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_MOVE, to, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(time, time + 150, MotionEvent.ACTION_UP, to, y, 0));
        Idle.forMillis(20);
        assertEquals(progress, bar.getProgress());
    }

    /** The day daysAgo days before today, as the chart titles write it. */
    private static String day(int daysAgo) {
        return new SimpleDateFormat("dd/MM/yyyy", Locale.ROOT).format(new Date(System.currentTimeMillis() - daysAgo * 24 * 3600 * 1000L));
    }

    /** Demo mode calls the cloud only for the demo weather. */
    private static void assertNoCallBeyondDemoWeather(CloudStandIn cloud) {
        for (CloudStandIn.Request request : cloud.requests()) {
            assertEquals("homes/demoWeather", request.path);
        }
    }

    /** A day as the user pages write it (dd/MM/yy). */
    private static String shortDay(long millis) {
        return new SimpleDateFormat("dd/MM/yy", Locale.ROOT).format(new Date(millis));
    }

    /** True if the app sent the cloud this call with a body containing the given text. */
    private static long count(CloudStandIn cloud, String path) {
        return cloud.requests().stream().filter(request -> request.path.equals(path)).count();
    }

    private static boolean requested(CloudStandIn cloud, String path, String bodyPart) {
        for (CloudStandIn.Request request : cloud.requests()) {
            if (request.path.equals(path) && request.body.contains(bodyPart)) {
                return true;
            }
        }
        return false;
    }

    /** Flips a switch as a user taps it (a switch acts on its checked change, not a click listener). */
    private static void flip(Switch view) {
        assertTrue("switch is shown", view.isShown());
        view.performClick();
        Idle.forMillis(20);
    }

    /** The title of the log entry at position (from the newest), as its row shows it. */
    private static String logTitle(XRecyclerView list, int position) {
        return logRow(list, position, R.id.tv_title_for_activity_log);
    }

    private static String logMessage(XRecyclerView list, int position) {
        return logRow(list, position, R.id.tv_content_for_activity_log);
    }

    private static String logRow(XRecyclerView list, int position, int id) {
        list.scrollToPosition(position + list.getHeaderCount());
        Idle.forMillis(50);
        return ((TextView) row(list, position + list.getHeaderCount()).findViewById(id)).getText().toString();
    }

    private static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " is laid out", holder);
        return holder.itemView;
    }

    private static void assertRow(Activity page, RecyclerView list, int position, String name, int role) {
        View row = row(list, position);
        assertEquals(name, ((TextView) row.findViewById(R.id.tv_name_value_for_user_management)).getText().toString());
        assertEquals(page.getString(role), ((TextView) row.findViewById(R.id.tv_user_type_for_user_management)).getText().toString());
    }
}
