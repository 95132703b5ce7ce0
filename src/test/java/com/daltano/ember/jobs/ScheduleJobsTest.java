package com.daltano.ember.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.daltano.ember.R;
import com.daltano.ember.commom.viewmodel.GlobalViewModel;
import com.daltano.ember.data.entity.SimpleInviteUser;
import com.daltano.ember.data.mqtt.TBMqttManager;
import com.daltano.ember.data.utils.IntentListDataManager;
import com.daltano.ember.testing.Host;
import com.daltano.ember.testing.Idle;
import com.daltano.ember.testing.Session;
import com.daltano.ember.ui.detailandcontrol.ActivityForCopySchedule;
import com.daltano.ember.ui.detailandcontrol.ActivityForHomeList;
import com.daltano.ember.ui.detailandcontrol.ActivityForOverview;
import com.daltano.ember.ui.detailandcontrol.ActivityForScheduleSet;
import com.daltano.ember.ui.detailandcontrol.ActivityForSetback;
import com.daltano.ember.ui.detailandcontrol.ActivityForZoneHome;
import com.daltano.ember.ui.detailandcontrol.ActivityForZoneList;
import com.daltano.ember.ui.launchandlogin.ActivityForLogin;
import com.daltano.ember.view.LoadingBtn;
import com.daltano.ember.viewmodel.HomeDetailViewModel;
import com.daltano.ember.viewmodel.InviteUserViewModel;
import com.daltano.ember.viewmodel.JoinHomeViewModel;
import com.daltano.ember.viewmodel.UserAccessViewModel;
import com.daltano.ember.views.pickerview.lib.WheelView;
import com.daltano.ember.views.widget.TrackTextSwitch;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.Collections;

import cloud.CloudStandIn;

/**
 * Schedules, run from the app's own pages against the cloud stand-in. Native
 * graphics, so that the schedule wheels measure their rows and take drags as on a device.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp")
public class ScheduleJobsTest {
    /**
     * One Host per test instance. It starts and follows the activities a test opens, so helpers
     * can look up the page that opened next, go back, and wait on conditions with a timeout.
     */
    private final Host host = new Host();

    @After
    public void tearDown() {
        // Closes every activity the test left open, so pages and their pending work do not carry
        // into the next test.
        host.closeAll();
    }

    /** A V1 zone's P1 is moved on the schedule page, saved with zones/updateData and read back. */
    @Test
    public void weeklyScheduleV1() {
        CloudStandIn cloud = Session.freshCloud();
        Session.ownerOfHome(cloud, "j32v1@ember.test", "GW32V1", 1, "", 1);
        ActivityForScheduleSet schedule = openSchedule("j32v1@ember.test", 1);
        // The page loads the seeded schedule asynchronously, so the test waits for P1's start of
        // 06:30 before touching the row. Otherwise the wheel would start from an unloaded value.
        host.until(() -> text(schedule, R.id.pm_v1_n1, R.id.tv_start_time_for_tem_book_1).equals("06:30"), 10000);

        // Tapping the row's container expands it and shows the start-time wheel that spin drags
        // next. Three rows forward take the start from 06:30 to 07:00.
        Host.click(row(schedule, R.id.pm_v1_n1).findViewById(R.id.cl_parent_item_for_tem_book_1));
        spin(row(schedule, R.id.pm_v1_n1).findViewById(R.id.wv_start_time_for_tem_book_1), 3);
        assertEquals("07:00", text(schedule, R.id.pm_v1_n1, R.id.tv_start_time_for_tem_book_1));
        // tv_right_1 is the title bar's save action. The save ends with the loading pop's success
        // text, which done waits for.
        Host.click(schedule, R.id.tv_right_1);

        host.until(() -> done(schedule), 10000);
        assertArrayEquals(new String[]{"07:00", "08:30"}, cloud.zone("GW32V1", 0).v1Day(mondayFirstToday())[0]);
        // Reopening proves the page reads the stored value back rather than keeping its own edited
        // copy.
        ActivityForScheduleSet reopened = reopen(cloud, schedule);
        host.until(() -> text(reopened, R.id.pm_v1_n1, R.id.tv_start_time_for_tem_book_1).equals("07:00"), 10000);
    }

    /** A V2 zone's P1 is changed, saved over MQTT /download/programme and read back. */
    @Test
    public void weeklyScheduleV2() {
        CloudStandIn cloud = Session.freshCloud();
        Session.ownerOfHome(cloud, "j32v2@ember.test", "GW32V2", 2, "EMBER-TS", 1);
        ActivityForScheduleSet schedule = openSchedule("j32v2@ember.test", 1);
        // V2 rows show an end time and a temperature instead of a start time. The wait is on P1's
        // seeded 06:00 end.
        host.until(() -> text(schedule, R.id.pm_v2_n1, R.id.tv_end_time_for_tem_book_2).equals("06:00"), 10000);

        View p1 = row(schedule, R.id.pm_v2_n1);
        Host.click(p1.findViewById(R.id.cl_parent_item_for_tem_book_2));
        // Both wheels of the same row are dragged while it stays expanded: three rows of time give
        // 06:30, and two rows of temperature raise 21.0° by two half-degree steps to 22.0°.
        spin(p1.findViewById(R.id.wv_time_for_tem_book_2), 3);
        spin(p1.findViewById(R.id.wv_tem_value_for_tem_book_2), 2);
        assertEquals("06:30", text(schedule, R.id.pm_v2_n1, R.id.tv_end_time_for_tem_book_2));
        assertEquals("22.0°", text(schedule, R.id.pm_v2_n1, R.id.tv_tem_value_for_tem_book_2));
        Host.click(schedule, R.id.tv_right_1);

        host.until(() -> done(schedule), 10000);
        // V2 days are read with the Sunday-first index, unlike the V1 check above. The stored P1
        // pair changes together with the displayed 06:30 and 22.0°.
        assertArrayEquals(new int[]{63, 220}, cloud.zone("GW32V2", 0).day(sundayFirstToday())[0]);
        ActivityForScheduleSet reopened = reopen(cloud, schedule);
        host.until(() -> text(reopened, R.id.pm_v2_n1, R.id.tv_tem_value_for_tem_book_2).equals("22.0°"), 10000);
        assertEquals("06:30", text(reopened, R.id.pm_v2_n1, R.id.tv_end_time_for_tem_book_2));
    }

    /** A V3 zone's P1 window is moved, saved over MQTT /download/programme and read back. */
    @Test
    public void weeklyScheduleV3() {
        CloudStandIn cloud = Session.freshCloud();
        Session.ownerOfHome(cloud, "j32v3@ember.test", "GW32V3", 3, "EMBER-PS", 1);
        ActivityForScheduleSet schedule = openSchedule("j32v3@ember.test", 1);
        host.until(() -> text(schedule, R.id.pm_v1_n1, R.id.tv_start_time_for_tem_book_1).equals("06:00"), 10000);

        Host.click(row(schedule, R.id.pm_v1_n1).findViewById(R.id.cl_parent_item_for_tem_book_1));
        spin(row(schedule, R.id.pm_v1_n1).findViewById(R.id.wv_start_time_for_tem_book_1), 3);
        assertEquals("06:30", text(schedule, R.id.pm_v1_n1, R.id.tv_start_time_for_tem_book_1));
        Host.click(schedule, R.id.tv_right_1);

        host.until(() -> done(schedule), 10000);
        // A V3 zone uses the V1 row layout on the page but is stored like V2, Sunday-first. Only
        // the first value of P1 changes, and 80 stays.
        assertArrayEquals(new int[]{63, 80}, cloud.zone("GW32V3", 0).day(sundayFirstToday())[0]);
        ActivityForScheduleSet reopened = reopen(cloud, schedule);
        host.until(() -> text(reopened, R.id.pm_v1_n1, R.id.tv_start_time_for_tem_book_1).equals("06:30"), 10000);
    }

    /**
     * A GW04 (EMBER-RS) zone's schedule goes out in the GW04 programme format {mac,
     * programType, program} and is read back.
     */
    @Test
    public void weeklyScheduleGw04() {
        CloudStandIn cloud = Session.freshCloud();
        Session.ownerOfHome(cloud, "j32gw04@ember.test", "GW32G4", 4, "EMBER-RS", 1);
        ActivityForScheduleSet schedule = openSchedule("j32gw04@ember.test", 1);
        host.until(() -> text(schedule, R.id.pm_v2_n1, R.id.tv_end_time_for_tem_book_2).equals("06:00"), 10000);

        // P2 rather than P1 is edited here, so the check reads entry 1 of the stored day.
        View p2 = row(schedule, R.id.pm_v2_n2);
        Host.click(p2.findViewById(R.id.cl_parent_item_for_tem_book_2));
        // A negative row count drags the wheel the other way: four half-degree steps down give
        // 14.0°.
        spin(p2.findViewById(R.id.wv_tem_value_for_tem_book_2), -4);
        assertEquals("14.0°", text(schedule, R.id.pm_v2_n2, R.id.tv_tem_value_for_tem_book_2));
        Host.click(schedule, R.id.tv_right_1);

        host.until(() -> done(schedule), 10000);
        assertArrayEquals(new int[]{80, 140}, cloud.zone("GW32G4", 0).day(sundayFirstToday())[1]);
        assertEquals("0", cloud.zone("GW32G4", 0).programType(sundayFirstToday()));
        ActivityForScheduleSet reopened = reopen(cloud, schedule);
        host.until(() -> text(reopened, R.id.pm_v2_n2, R.id.tv_tem_value_for_tem_book_2).equals("14.0°"), 10000);
    }

    /** Demo: the demo TS home's schedule is changed and saved without a network call. */
    @Test
    public void weeklyScheduleDemo() {
        CloudStandIn cloud = Session.freshCloud();
        ActivityForScheduleSet schedule = openDemoSchedule(1);
        // Demo values are not seeded by the test. The wait is only for the placeholder "--" to be
        // replaced, and the temperature is then captured so the change can be checked relative to
        // it.
        host.until(() -> !text(schedule, R.id.pm_v2_n1, R.id.tv_end_time_for_tem_book_2).equals("--"), 10000);
        View p1 = row(schedule, R.id.pm_v2_n1);
        String before = text(schedule, R.id.pm_v2_n1, R.id.tv_tem_value_for_tem_book_2);
        Host.click(p1.findViewById(R.id.cl_parent_item_for_tem_book_2));
        spin(p1.findViewById(R.id.wv_tem_value_for_tem_book_2), 2);
        // Two rows up from the captured value, computed with next. For example, "21.0°" becomes
        // "22.0°".
        assertEquals(next(before, 2), text(schedule, R.id.pm_v2_n1, R.id.tv_tem_value_for_tem_book_2));
        Host.click(schedule, R.id.tv_right_1);

        host.until(() -> done(schedule), 10000);
        assertNoScheduleCalls(cloud);
    }

    /**
     * Today's changed V2 schedule is saved first, then copied to two other days of the zone
     * and to today of the second zone, over MQTT /download/programme.
     */
    @Test
    public void copyDaySchedule() {
        CloudStandIn cloud = Session.freshCloud();
        Session.ownerOfHome(cloud, "j33@ember.test", "GW33V2", 2, "EMBER-TS", 2);
        ActivityForScheduleSet schedule = openSchedule("j33@ember.test", 2);
        host.until(() -> text(schedule, R.id.pm_v2_n1, R.id.tv_end_time_for_tem_book_2).equals("06:00"), 10000);
        changeP1Temperature(schedule);
        // Copying with an unsaved edit brings up a reminder, and its confirm button saves before
        // the copy page opens.
        Host.click(schedule, R.id.tv_copy_btn_for_tem_book_2);
        // the change is saved before the copy page opens
        clickWhenShown(schedule, R.id.tv_sure_btn_for_common_remind);
        ActivityForCopySchedule copy = host.next(ActivityForCopySchedule.class);
        int today = mondayFirstToday();
        assertArrayEquals(new int[]{60, 220}, cloud.zone("GW33V2", 0).day(sundayFirst(today))[0]);

        // The next two days, Monday-first and wrapping past Sunday. For a Saturday (5), these are
        // 6 and 0.
        int[] days = {(today + 1) % 7, (today + 2) % 7};
        // Today is the source day, so its switch is on and locked.
        assertTrue(daySwitch(copy, today).isChecked());
        assertFalse(daySwitch(copy, today).isEnabled());
        tap(daySwitch(copy, days[0]));
        tap(daySwitch(copy, days[1]));
        Host.click(copy, R.id.lb_apply_btn_for_copy_schedule);
        // A day's switch turns disabled once its copy has been applied, which marks the copy as
        // finished.
        host.until(() -> !daySwitch(copy, days[0]).isEnabled() && !daySwitch(copy, days[1]).isEnabled(), 10000);
        for (int day : days) {
            assertArrayEquals(new int[]{60, 220}, cloud.zone("GW33V2", 0).day(sundayFirst(day))[0]);
        }
        // A day that was not chosen still holds the unedited pair, so Apply wrote only the
        // switched-on days.
        assertArrayEquals(new int[]{60, 210}, cloud.zone("GW33V2", 0).day(sundayFirst((today + 3) % 7))[0]);

        // Swiping the copy page's pager moves to the second zone, whose day switches start fresh.
        swipe(copy.findViewById(R.id.vp_container_for_copy_schedule), true);
        // the page ignores a second tap on Apply within a second; a user takes longer
        Idle.forMillis(1000);
        // On the second zone, today is not the source, so its switch is enabled and off until
        // tapped.
        host.until(() -> daySwitch(copy, today).isEnabled() && !daySwitch(copy, today).isChecked(), 5000);
        tap(daySwitch(copy, today));
        Host.click(copy, R.id.lb_apply_btn_for_copy_schedule);
        host.until(() -> !daySwitch(copy, today).isEnabled(), 10000);
        // Copying to today of zone 1 writes the edited pair. The earlier copies to zone 0's other
        // days do not reach zone 1, which keeps the unedited pair on days[0].
        assertArrayEquals(new int[]{60, 220}, cloud.zone("GW33V2", 1).day(sundayFirst(today))[0]);
        assertArrayEquals(new int[]{60, 210}, cloud.zone("GW33V2", 1).day(sundayFirst(days[0]))[0]);

        host.back();
        // Going back from the copy page returns to the same schedule page instance, not a new one.
        assertSame(schedule, host.backTo(ActivityForScheduleSet.class));
    }

    /** A V1 day is copied to another day with zones/copyData. */
    @Test
    public void copyDayScheduleV1() {
        CloudStandIn cloud = Session.freshCloud();
        Session.ownerOfHome(cloud, "j33v1@ember.test", "GW33V1", 1, "", 2);
        ActivityForScheduleSet schedule = openSchedule("j33v1@ember.test", 2);
        host.until(() -> text(schedule, R.id.pm_v1_n1, R.id.tv_start_time_for_tem_book_1).equals("06:30"), 10000);
        View p1 = row(schedule, R.id.pm_v1_n1);
        Host.click(p1.findViewById(R.id.cl_parent_item_for_tem_book_1));
        // Three rows back take P1's start from 06:30 to 06:00. Tapping the row again closes it
        // before Copy is pressed.
        spin(p1.findViewById(R.id.wv_start_time_for_tem_book_1), -3);
        Host.click(p1.findViewById(R.id.cl_parent_item_for_tem_book_1));
        Host.click(schedule, R.id.tv_copy_btn_for_tem_book_1);
        clickWhenShown(schedule, R.id.tv_sure_btn_for_common_remind);
        ActivityForCopySchedule copy = host.next(ActivityForCopySchedule.class);
        int today = mondayFirstToday();
        // Four days after today, wrapping past Sunday, for example Friday (4) gives Tuesday (1).
        // v1Day takes this Monday-first index directly, without sundayFirst.
        int other = (today + 4) % 7;
        assertArrayEquals(new String[]{"06:00", "08:30"}, cloud.zone("GW33V1", 0).v1Day(today)[0]);

        tap(daySwitch(copy, other));
        Host.click(copy, R.id.lb_apply_btn_for_copy_schedule);
        host.until(() -> !daySwitch(copy, other).isEnabled(), 10000);
        assertArrayEquals(new String[]{"06:00", "08:30"}, cloud.zone("GW33V1", 0).v1Day(other)[0]);
        // Zone 1 was never edited or copied to, so it keeps the seeded 06:30 start.
        assertArrayEquals(new String[]{"06:30", "08:30"}, cloud.zone("GW33V1", 1).v1Day(other)[0]);
    }

    /** Demo: a demo day is copied to another day without a network call. */
    @Test
    public void copyDayScheduleDemo() {
        CloudStandIn cloud = Session.freshCloud();
        ActivityForScheduleSet schedule = openDemoSchedule(1);
        host.until(() -> !text(schedule, R.id.pm_v2_n1, R.id.tv_end_time_for_tem_book_2).equals("--"), 10000);
        Host.click(schedule, R.id.tv_copy_btn_for_tem_book_2);
        ActivityForCopySchedule copy = host.next(ActivityForCopySchedule.class);
        int other = (mondayFirstToday() + 1) % 7;
        tap(daySwitch(copy, other));
        Host.click(copy, R.id.lb_apply_btn_for_copy_schedule);
        host.until(() -> !daySwitch(copy, other).isEnabled(), 10000);
        // The demo still marks the applied day as on and locked, as with a real home.
        assertTrue(daySwitch(copy, other).isChecked());
        assertNoScheduleCalls(cloud);
    }

    /** The overview button opens the zone's weekly overview page from the overview URL. */
    @Test
    public void scheduleOverview() throws Exception {
        CloudStandIn cloud = Session.freshCloud();
        Session.ownerOfHome(cloud, "j34@ember.test", "GW34V2", 2, "EMBER-TS", 1);
        ActivityForScheduleSet schedule = openSchedule("j34@ember.test", 1);
        host.until(() -> text(schedule, R.id.pm_v2_n1, R.id.tv_end_time_for_tem_book_2).equals("06:00"), 10000);
        Host.click(schedule, R.id.tv_overview_btn_for_tem_book_2);
        ActivityForOverview overview = host.next(ActivityForOverview.class);

        WebView web = overview.findViewById(R.id.wv_content_for_overview);
        assertTrue(web.isShown());
        String zoneId = cloud.zone("GW34V2", 0).id;
        // Robolectric's WebView shadow records the last URL the page loaded, without any real
        // rendering.
        String url = shadowOf(web).getLastLoadedUrl();
        // The expected URL carries the zone id, device type 2 and a JSON array of zone ids,
        // form-encoded as UTF-8.
        assertEquals("http://localhost:18080/official/ember/h5/overview.html?zoneId=" + zoneId + "&deviceType=2&zoneIds="
                + URLEncoder.encode("[{\"zoneId\":\"" + zoneId + "\"}]", "UTF-8"), url);
        String page = fetch(url);
        assertTrue(page, page.contains("Zone 1"));
        assertTrue(page, page.contains("06:00 21.0"));
    }

    /** Demo: the demo overview is a picture of the zone's week. */
    @Test
    public void scheduleOverviewDemo() {
        Session.freshCloud();
        ActivityForScheduleSet schedule = openDemoSchedule(1);
        host.until(() -> !text(schedule, R.id.pm_v2_n1, R.id.tv_end_time_for_tem_book_2).equals("--"), 10000);
        Host.click(schedule, R.id.tv_overview_btn_for_tem_book_2);
        ActivityForOverview overview = host.next(ActivityForOverview.class);

        ImageView picture = overview.findViewById(R.id.iv_demo_pic_for_overview);
        assertTrue(picture.isShown());
        // In demo mode the WebView stays hidden and an image is shown instead. Its drawable's
        // resource id identifies which picture was used.
        assertFalse(overview.findViewById(R.id.wv_content_for_overview).isShown());
        assertEquals(R.drawable.demo_v2_kitchen_overview, shadowOf(picture.getDrawable()).getCreatedFromResId());
    }

    /** A PS2 zone's setback temperature is set from its schedule page and confirmed by the zone. */
    @Test
    public void setbackTemperature() {
        CloudStandIn cloud = Session.freshCloud();
        Session.ownerOfHome(cloud, "j35@ember.test", "GW35P2", 4, "EMBER-PS2", 1);
        ActivityForZoneHome zoneHome = signInToZoneHome("j35@ember.test");
        // Setback must be on for the schedule page to show its setback button.
        switchSetbackOn(cloud, "GW35P2");
        ActivityForScheduleSet schedule = openScheduleFrom(zoneHome);
        host.until(() -> schedule.findViewById(R.id.tv_btn_for_setback).isShown(), 10000);
        Host.click(schedule, R.id.tv_btn_for_setback);
        ActivityForSetback setback = host.next(ActivityForSetback.class);

        WheelView wheel = setback.findViewById(R.id.wv_setback_temp);
        assertEquals(3, wheel.getCurrentItem());
        // The setback wheel shows seven rows, unlike the schedule wheels' five, so rows are sized
        // accordingly. Two rows forward move the item from 3 to 5.
        spin(wheel, 2, 7);
        assertEquals(5, wheel.getCurrentItem());
        Host.click(setback, R.id.lb_apply_btn_for_setback);
        LoadingBtn apply = setback.findViewById(R.id.lb_apply_btn_for_setback);
        host.until(() -> succeeded(apply), 10000);
        assertEquals(Integer.valueOf(50), cloud.zone("GW35P2", 0).attr(34));

        // Waits out the request-repeat window so the pages that reload on return are not refused.
        pause(cloud);
        host.back();
        Host.click(host.backTo(ActivityForScheduleSet.class), R.id.tv_btn_for_setback);
        ActivityForSetback again = host.next(ActivityForSetback.class);
        WheelView reopened = again.findViewById(R.id.wv_setback_temp);
        assertEquals(5, reopened.getCurrentItem());
        // Apply on the untouched wheel keeps the value it shows
        Host.click(again, R.id.lb_apply_btn_for_setback);
        LoadingBtn applyAgain = again.findViewById(R.id.lb_apply_btn_for_setback);
        host.until(() -> succeeded(applyAgain), 10000);
        assertEquals(Integer.valueOf(50), cloud.zone("GW35P2", 0).attr(34));
    }

    /**
     * Rules of the schedule page (V2): switching zones drops unsaved edits with a reminder; leaving
     * with an edit asks to save: No leaves it unsaved, Save saves it and leaves.
     */
    @Test
    public void unsavedScheduleEditsAreDroppedOrSavedOnLeaving() {
        CloudStandIn cloud = Session.freshCloud();
        Session.ownerOfHome(cloud, "rules-unsaved@ember.test", "GWRUV2", 2, "EMBER-TS", 2);
        ActivityForScheduleSet schedule = openSchedule("rules-unsaved@ember.test", 2);
        host.until(() -> text(schedule, R.id.pm_v2_n1, R.id.tv_end_time_for_tem_book_2).equals("06:00"), 10000);
        int today = sundayFirstToday();

        changeP1Temperature(schedule);
        // Swiping to the second zone with an unsaved edit brings up the no-save reminder.
        // Confirming it drops the edit, and swiping back shows P1's 21.0° again.
        swipe(schedule.findViewById(R.id.vp_content_container_for_schedule_set), true);
        answerPop(schedule, R.string.ss_text_for_no_save_remind, R.id.tv_sure_btn_for_common_remind);
        swipe(schedule.findViewById(R.id.vp_content_container_for_schedule_set), false);
        host.until(() -> text(schedule, R.id.pm_v2_n1, R.id.tv_tem_value_for_tem_book_2).equals("21.0°"), 5000);

        changeP1Temperature(schedule);
        host.back();
        answerPop(schedule, R.string.ss_text_for_remind_save, R.id.tv_cancel_btn_for_common_remind);
        assertTrue(host.closed(schedule));
        assertArrayEquals(new int[]{60, 210}, cloud.zone("GWRUV2", 0).day(today)[0]);

        ActivityForZoneHome zoneHome = host.backTo(ActivityForZoneHome.class);
        pause(cloud);
        ActivityForScheduleSet again = openScheduleFrom(zoneHome);
        host.until(() -> text(again, R.id.pm_v2_n1, R.id.tv_end_time_for_tem_book_2).equals("06:00"), 10000);
        changeP1Temperature(again);
        host.back();
        // Confirm on the save reminder saves the edit and closes the page once the save ends. The
        // day then holds the raised temperature.
        answerPop(again, R.string.ss_text_for_remind_save, R.id.tv_sure_btn_for_common_remind);
        host.until(() -> host.closed(again), 10000);
        assertArrayEquals(new int[]{60, 220}, cloud.zone("GWRUV2", 0).day(today)[0]);
    }

    /**
     * Rights: a user of a PS2 home without schedule and boost rights can change neither the
     * schedule nor the setback temperature; the page says so and the zone keeps both.
     */
    @Test
    public void scheduleAndSetbackNeedTheUsersRights() {
        CloudStandIn cloud = Session.freshCloud();
        Session.ownerOfHome(cloud, "rules-owner@ember.test", "GWRRP2", 4, "EMBER-PS2", 1);
        // Creates a guest of the owner's home and removes the guest's boost right. The test then
        // signs in as that guest.
        joinAsGuest(cloud, "rules-owner@ember.test", "GWRRP2", "rules-guest@ember.test");
        ActivityForZoneHome zoneHome = signInToZoneHome("rules-guest@ember.test");
        switchSetbackOn(cloud, "GWRRP2");
        ActivityForScheduleSet schedule = openScheduleFrom(zoneHome);
        host.until(() -> text(schedule, R.id.pm_v1_n1, R.id.tv_start_time_for_tem_book_1).equals("06:00"), 10000);

        View p1 = row(schedule, R.id.pm_v1_n1);
        Host.click(p1.findViewById(R.id.cl_parent_item_for_tem_book_1));
        spin(p1.findViewById(R.id.wv_start_time_for_tem_book_1), 3);
        Host.click(p1.findViewById(R.id.cl_parent_item_for_tem_book_1));
        // The save is refused on the page itself, with the no-permission pop as the only result.
        Host.click(schedule, R.id.tv_right_1);
        answerPop(schedule, R.string.no_permission_for_operation, R.id.tv_sure_btn_for_common_remind);

        Host.click(schedule, R.id.tv_btn_for_setback);
        ActivityForSetback setback = host.next(ActivityForSetback.class);
        spin(setback.findViewById(R.id.wv_setback_temp), 2, 7);
        Host.click(setback, R.id.lb_apply_btn_for_setback);
        LoadingBtn apply = setback.findViewById(R.id.lb_apply_btn_for_setback);
        // The setback Apply shows the failure icon and then the same no-permission pop.
        host.until(() -> failed(apply), 10000);
        answerPop(setback, R.string.no_permission_for_operation, R.id.tv_sure_btn_for_common_remind);
        pause(cloud);
        // The zone keeps both its seeded P1 pair and its setback attribute 34 of 30. pause first
        // lets any late request settle.
        assertArrayEquals(new int[]{60, 80}, cloud.zone("GWRRP2", 0).day(sundayFirstToday())[0]);
        assertEquals(Integer.valueOf(30), cloud.zone("GWRRP2", 0).attr(34));
    }

    /** Saving a V3 schedule first ends the zone's boost, then sends the programme. */
    @Test
    public void savingAV3ScheduleEndsTheBoostFirst() {
        CloudStandIn cloud = Session.freshCloud();
        Session.ownerOfHome(cloud, "rules-boost@ember.test", "GWRBV3", 3, "EMBER-PS", 1);
        ActivityForZoneHome zoneHome = signInToZoneHome("rules-boost@ember.test");
        new HomeDetailViewModel().openZoneBoost(TBMqttManager.getInstance().getOperatedHome(),
                IntentListDataManager.getInstance().getZoneList().get(0), 1, 24.0, false, false, ActivityForZoneHome.class);
        host.until(() -> cloud.zone("GWRBV3", 0).boost(), 10000);
        pause(cloud);
        ActivityForScheduleSet schedule = openScheduleFrom(zoneHome);
        host.until(() -> text(schedule, R.id.pm_v1_n1, R.id.tv_start_time_for_tem_book_1).equals("06:00"), 10000);

        View p1 = row(schedule, R.id.pm_v1_n1);
        Host.click(p1.findViewById(R.id.cl_parent_item_for_tem_book_1));
        spin(p1.findViewById(R.id.wv_start_time_for_tem_book_1), 3);
        Host.click(schedule, R.id.tv_right_1);
        // Checked at the moment the boost ends: the programme is still the old one, which proves
        // the boost was ended before the new programme was sent.
        host.until(() -> !cloud.zone("GWRBV3", 0).boost(), 5000);
        assertArrayEquals(new int[]{60, 80}, cloud.zone("GWRBV3", 0).day(sundayFirstToday())[0]);
        host.until(() -> done(schedule), 10000);
        // After the save completes, the moved start is stored.
        assertArrayEquals(new int[]{63, 80}, cloud.zone("GWRBV3", 0).day(sundayFirstToday())[0]);
    }

    /** Leaving the copy page with a day switched on but not applied asks; Apply copies it and leaves. */
    @Test
    public void daysLeftUnappliedAreCopiedOnLeaving() {
        CloudStandIn cloud = Session.freshCloud();
        Session.ownerOfHome(cloud, "rules-copy@ember.test", "GWRCV2", 2, "EMBER-TS", 1);
        ActivityForScheduleSet schedule = openSchedule("rules-copy@ember.test", 1);
        host.until(() -> text(schedule, R.id.pm_v2_n1, R.id.tv_end_time_for_tem_book_2).equals("06:00"), 10000);
        changeP1Temperature(schedule);
        Host.click(schedule, R.id.tv_copy_btn_for_tem_book_2);
        clickWhenShown(schedule, R.id.tv_sure_btn_for_common_remind);
        ActivityForCopySchedule copy = host.next(ActivityForCopySchedule.class);
        int other = (mondayFirstToday() + 3) % 7;

        tap(daySwitch(copy, other));
        host.back();
        // Confirming the no-apply reminder applies the pending day, and the page closes once the
        // copy is done.
        answerPop(copy, R.string.cs_text_for_no_apply_remind, R.id.tv_sure_btn_for_common_remind);
        host.until(() -> host.closed(copy), 10000);
        assertArrayEquals(new int[]{60, 220}, cloud.zone("GWRCV2", 0).day(sundayFirst(other))[0]);
        assertSame(schedule, host.backTo(ActivityForScheduleSet.class));
    }

    /**
     * Signs in on the login page, which opens the home's only zone (or the zone list, where the
     * first zone is tapped), and taps the zone's dial as a user does to open its schedule.
     */
    private ActivityForScheduleSet openSchedule(String email, int zones) {
        // Zone count decides where sign-in lands: a single zone opens its zone page directly, and
        // several open the zone list first.
        host.signInOnLoginPage(email);
        if (zones == 1) {
            return openScheduleFrom(host.next(ActivityForZoneHome.class));
        }
        return openScheduleFrom(firstZoneOf(host.next(ActivityForZoneList.class)));
    }

    /** Tries the demo from the login page, opens the demo home at homeIndex and its first zone's schedule. */
    private ActivityForScheduleSet openDemoSchedule(int homeIndex) {
        ActivityForLogin login = host.start(ActivityForLogin.class);
        Host.click(login, R.id.tv_demo_btn_for_login);
        ActivityForHomeList homeList = host.next(ActivityForHomeList.class);
        RecyclerView homes = homeList.findViewById(R.id.rv_container_for_home_list);
        // Waits until the list has a row at homeIndex, because getChildAt returns null before it
        // is laid out. An index of 1 means the second home row.
        host.until(() -> homes.getChildCount() > homeIndex, 10000);
        Host.click(homes.getChildAt(homeIndex).findViewById(R.id.ll_content_container_for_home_item));
        return openScheduleFrom(firstZoneOf(host.next(ActivityForZoneList.class)));
    }

    private ActivityForZoneHome firstZoneOf(ActivityForZoneList zoneList) {
        RecyclerView zones = zoneList.findViewById(R.id.rv_info_content_for_zone_list);
        // Waits until the first row is both present and shown, so the click lands on a laid-out
        // view.
        host.until(() -> zones.getChildCount() > 0 && zones.getChildAt(0).isShown(), 10000);
        Host.click(zones.getChildAt(0));
        return host.next(ActivityForZoneHome.class);
    }

    private ActivityForScheduleSet openScheduleFrom(ActivityForZoneHome zoneHome) {
        // The dial may be absent or hidden while the zone page loads. Clicking it earlier would
        // not open the schedule.
        host.until(() -> zoneHome.findViewById(R.id.lpv_circle_bg_container_for_zone_home) != null
                && zoneHome.findViewById(R.id.lpv_circle_bg_container_for_zone_home).isShown(), 10000);
        Host.click(zoneHome, R.id.lpv_circle_bg_container_for_zone_home);
        return host.next(ActivityForScheduleSet.class);
    }

    /** Leaves the schedule page with back (nothing left unsaved) and opens it again from the zone page. */
    private ActivityForScheduleSet reopen(CloudStandIn cloud, ActivityForScheduleSet schedule) {
        // The loading pop must be gone before going back. Then the zone page is reached, the
        // request window is waited out, and the schedule is opened anew.
        host.until(() -> schedule.findViewById(R.id.tv_loading_text) == null
                || !schedule.findViewById(R.id.tv_loading_text).isShown(), 10000);
        host.back();
        ActivityForZoneHome zoneHome = host.backTo(ActivityForZoneHome.class);
        pause(cloud);
        return openScheduleFrom(zoneHome);
    }

    /** The loading pop shows the "Done" a save ends with. */
    private static boolean done(Activity activity) {
        TextView loading = activity.findViewById(R.id.tv_loading_text);
        // True only while the pop is visible with the success text. A hidden pop or a different
        // message such as a failure keeps the wait going.
        return loading != null && loading.isShown()
                && loading.getText().toString().equals(activity.getString(R.string.loading_successfully_text));
    }

    private static View row(Activity activity, int rowId) {
        return activity.findViewById(rowId);
    }

    private static String text(Activity activity, int rowId, int id) {
        // Looks the view up inside the given row, because each period row reuses the same child
        // ids.
        return ((TextView) row(activity, rowId).findViewById(id)).getText().toString();
    }

    /**
     * Waits, as a user between two taps, until the app has sent no request for over a second: the
     * app refuses a request repeated within a second (HttpRequestManager), and the pages it
     * returns to reload their zones.
     */
    private void pause(CloudStandIn cloud) {
        // One-element arrays hold the last request count and the time it last changed, since the
        // lambda below cannot reassign locals.
        long[] quietSince = {System.currentTimeMillis()};
        int[] seen = {cloud.requests().size()};
        host.until(() -> {
            int now = cloud.requests().size();
            if (now != seen[0]) {
                seen[0] = now;
                quietSince[0] = System.currentTimeMillis();
            }
            // Quiet for more than 1100 ms, just over the one-second window. Each new request
            // restarts the count, and the wait fails after 10 seconds without such a gap.
            return System.currentTimeMillis() - quietSince[0] > 1100;
        }, 10000);
    }

    /** Signs in on the login page, which opens the home's only zone. */
    private ActivityForZoneHome signInToZoneHome(String email) {
        host.signInOnLoginPage(email);
        ActivityForZoneHome zoneHome = host.next(ActivityForZoneHome.class);
        // Waits for the MQTT connection, since setback, boost and V2/V3 saves in these tests go
        // over it.
        host.until(() -> TBMqttManager.getInstance().isConnected(), 10000);
        return zoneHome;
    }

    /** Setback switched on for the zone with the side menu's call, confirmed by the zone. */
    private void switchSetbackOn(CloudStandIn cloud, String gatewayId) {
        GlobalViewModel.getInstance().switchSetback(IntentListDataManager.getInstance().getZoneList().get(0), true,
                ActivityForZoneHome.class);
        host.until(() -> Integer.valueOf(1).equals(cloud.zone(gatewayId, 0).attr(33)), 10000);
        pause(cloud);
    }

    /**
     * The signed-in owner invites guestEmail, who registers and joins with the home's invite code
     * (as the e-mail gives it); the owner then takes the guest's boost right away. A joined user
     * has no schedule right.
     */
    private static void joinAsGuest(CloudStandIn cloud, String ownerEmail, String gatewayId, String guestEmail) {
        SimpleInviteUser guest = new SimpleInviteUser();
        guest.setName("Guest");
        guest.setEmail(guestEmail);
        InviteUserViewModel invite = new InviteUserViewModel();
        invite.inviteUsers(gatewayId, Collections.singletonList(guest));
        // Each view-model call is asynchronous, so the next step waits for its LiveData result to
        // be set before changing the signed-in account.
        Idle.until(() -> invite.getInviteUsersResult().getValue() != null, 10000);
        Session.register(cloud, guestEmail);
        Session.signIn(guestEmail);
        JoinHomeViewModel join = new JoinHomeViewModel();
        join.joinHome(cloud.home(gatewayId).inviteCode);
        Idle.until(() -> join.getJoinHomeResult().getValue() != null, 10000);
        Session.signIn(ownerEmail);
        UserAccessViewModel access = new UserAccessViewModel();
        access.changeAccess(gatewayId, cloud.home(gatewayId).member(cloud.account(guestEmail)).id, 1, "off");
        Idle.until(() -> access.getChangeBoostAccessResult().getValue() != null, 10000);
    }

    /** Raises today's P1 temperature on a V2 schedule page by one degree and closes the row. */
    private void changeP1Temperature(ActivityForScheduleSet schedule) {
        View p1 = row(schedule, R.id.pm_v2_n1);
        Host.click(p1.findViewById(R.id.cl_parent_item_for_tem_book_2));
        // Two half-degree rows up give one degree. The second tap closes the row so the edit is
        // committed before the caller acts.
        spin(p1.findViewById(R.id.wv_tem_value_for_tem_book_2), 2);
        Host.click(p1.findViewById(R.id.cl_parent_item_for_tem_book_2));
    }

    /** Waits for a pop with this message and taps one of its buttons. */
    private void answerPop(Activity activity, int message, int button) {
        host.until(() -> {
            TextView content = activity.findViewById(R.id.tv_remind_content_for_common_remind);
            // Compares the pop's text with the given string resource, so a different pop on screen
            // does not satisfy the wait.
            return content != null && content.isShown() && content.getText().toString().equals(activity.getString(message));
        }, 10000);
        Host.click(activity, button);
        // Gives the pop time to close and the page to react before the caller continues.
        Idle.forMillis(500);
    }

    /** The copy page's switch of a day (Monday 0), scrolled into view. */
    private RecyclerView.ViewHolder dayRow(ActivityForCopySchedule copy, int day) {
        RecyclerView days = copy.findViewById(R.id.rv_switch_list_for_copy_schedule);
        // Waits for the adapter to hold all seven days. Only then is a position valid to scroll
        // to.
        host.until(() -> days.getAdapter() != null && days.getAdapter().getItemCount() == 7, 5000);
        days.scrollToPosition(day);
        // scrollToPosition lays the row out on a later pass, so the view holder is null until
        // then.
        host.until(() -> days.findViewHolderForAdapterPosition(day) != null, 5000);
        return days.findViewHolderForAdapterPosition(day);
    }

    private TrackTextSwitch daySwitch(ActivityForCopySchedule copy, int day) {
        return dayRow(copy, day).itemView.findViewById(R.id.sh_btn_for_copy_schedule);
    }

    /** Taps a view with a finger (down and up on its centre). */
    private static void tap(View view) {
        // Fails early if the view is hidden, because dispatching to it would have no visible
        // effect.
        assertTrue("view is shown", view.isShown());
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // The UP event comes 80 ms after DOWN, at the same point, so it reads as a short tap
        // rather than a long press or drag. The 50 ms idle lets the switch handle it.
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 80, MotionEvent.ACTION_UP, x, y, 0));
        Idle.forMillis(50);
    }

    private void clickWhenShown(Activity activity, int id) {
        // The reminder pop appears asynchronously, so the button may not exist yet.
        host.until(() -> activity.findViewById(id) != null && activity.findViewById(id).isShown(), 10000);
        Host.click(activity, id);
    }

    /** Swipes a pager to its next (or previous) page, as a finger does. */
    private void swipe(ViewPager pager, boolean next) {
        float y = pager.getHeight() / 2f;
        // Moves across 80% of the width. On a 360-pixel pager going forward, the finger goes from
        // 324 to 36 in ten 28.8-pixel steps, 20 ms apart.
        float from = pager.getWidth() * (next ? 0.9f : 0.1f);
        float to = pager.getWidth() * (next ? 0.1f : 0.9f);
        long down = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int i = 1; i <= 10; i++) {
            float x = from + (to - from) * i / 10;
            pager.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 20, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(down, down + 220, MotionEvent.ACTION_UP, to, y, 0));
        // Lets the pager settle on the new page before the caller looks at it.
        Idle.forMillis(600);
    }

    /** The button shows its success icon. */
    private static boolean succeeded(LoadingBtn button) {
        return showsResult(button, R.drawable.loading_success);
    }

    /** The button shows its failure icon. */
    private static boolean failed(LoadingBtn button) {
        return showsResult(button, R.drawable.loading_failure);
    }

    private static boolean showsResult(LoadingBtn button, int icon) {
        // The result icon is taken as the button's third child. It counts only when visible and
        // created from the expected drawable.
        ImageView result = (ImageView) button.getChildAt(2);
        return result.getVisibility() == View.VISIBLE && result.getDrawable() != null
                && shadowOf(result.getDrawable()).getCreatedFromResId() == icon;
    }

    /** No schedule, zone or access call reached the cloud (demo mode). */
    private static void assertNoScheduleCalls(CloudStandIn cloud) {
        for (CloudStandIn.Request request : cloud.requests()) {
            // Any request path under zones/, homesVT/ or user/ fails the assertion, with the
            // request's text as the message.
            assertFalse(request.toString(), request.path.startsWith("zones/") || request.path.startsWith("homesVT/")
                    || request.path.startsWith("user/"));
        }
    }

    /** A temperature text steps half degrees further on, e.g. next("24.5°", 2) is "25.5°". */
    private static String next(String temperature, int steps) {
        // Adds half a degree per step and lets Double's string form supply the decimal, for
        // example 14.0 + 2 × 0.5 = 15.0 gives "15.0°".
        return (Double.parseDouble(temperature.replace("°", "")) + steps * 0.5) + "°";
    }

    private static String fetch(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream()) {
            // Reads the whole response as UTF-8 text. The connection is disconnected even when
            // reading throws.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } finally {
            connection.disconnect();
        }
    }

    private static int sundayFirst(int mondayFirst) {
        // Monday 0 becomes 1, and Sunday 6 wraps to 0.
        return (mondayFirst + 1) % 7;
    }

    private static int sundayFirstToday() {
        // Calendar numbers Sunday 1 through Saturday 7, so subtracting one gives Sunday 0 through
        // Saturday 6.
        return Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
    }

    private static int mondayFirstToday() {
        // Adding five modulo seven shifts Calendar's numbering: Monday (2) gives 0, and Sunday (1)
        // gives 6.
        return (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7;
    }

    /** Drags a schedule wheel (five rows shown) slowly by the given number of rows (later rows for positive). */
    private void spin(WheelView wheel, int rows) {
        spin(wheel, rows, 5);
    }

    /** Drags a wheel that shows visibleRows rows slowly by the given number of rows, as a finger does. */
    private void spin(WheelView wheel, int rows, int visibleRows) {
        // Waits until the wheel has been measured, because a zero height would make every row
        // height zero.
        host.until(() -> wheel.getHeight() > 0, 5000);
        float rowHeight = wheel.getHeight() / (float) visibleRows;
        // The first move goes one pixel past the touch slop, so the wheel starts treating the
        // gesture as a drag.
        float slop = ViewConfiguration.get(wheel.getContext()).getScaledTouchSlop() + 1;
        float x = wheel.getWidth() / 2f;
        float y = wheel.getHeight() / 2f;
        // The sign picks the direction: the finger moves up (smaller y) for positive rows and down
        // for negative ones.
        float direction = Math.signum(rows);
        long down = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(down, down + 500, MotionEvent.ACTION_MOVE, x, y - direction * slop, 0));
        // The end lies rows full row heights beyond the slop point. For a 250-pixel wheel showing
        // five rows, three rows end 150 pixels further up.
        float end = y - direction * slop - rowHeight * rows;
        wheel.dispatchTouchEvent(MotionEvent.obtain(down, down + 1500, MotionEvent.ACTION_MOVE, x, end, 0));
        // Event times spread over 2.5 seconds keep the drag slow. The 400 ms idle afterwards lets
        // the wheel settle on its new row.
        wheel.dispatchTouchEvent(MotionEvent.obtain(down, down + 2500, MotionEvent.ACTION_UP, x, end, 0));
        Idle.forMillis(400);
    }
}
