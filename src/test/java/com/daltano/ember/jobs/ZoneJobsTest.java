/*
 * Robolectric tests that drive the app's zone list, zone page, boost page and group pages with
 * clicks and synthesised touches, then check both what the pages show and what the CloudStandIn
 * cloud records. Each test gets a cloud from Session.freshCloud. It then either signs in an owner
 * whose home Session.ownerOfHome sets up, or enters demo mode from the login page, and moves from
 * page to page through the Host, which hands back each newly started activity. Answers from the
 * cloud and list updates arrive later, so every check on them polls with host.until or Idle.until
 * under a millisecond timeout instead of asserting at once. Every demo test ends by checking that
 * the only requests the cloud saw were for the demo weather. The helpers at the end find rows,
 * zone pages and shown views in the view tree, and send raw touch events to switches, wheels and
 * long-press rows.
 */
package com.daltano.ember.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.daltano.ember.R;
import com.daltano.ember.commom.viewmodel.GlobalViewModel;
import com.daltano.ember.data.entity.GroupEntity;
import com.daltano.ember.data.entity.Home;
import com.daltano.ember.data.entity.HomeDetail;
import com.daltano.ember.data.entity.HomeLocation;
import com.daltano.ember.data.utils.DateFormatUtils;
import com.daltano.ember.testing.Host;
import com.daltano.ember.testing.Idle;
import com.daltano.ember.testing.Session;
import com.daltano.ember.ui.detailandcontrol.ActivityForBoostMode;
import com.daltano.ember.ui.detailandcontrol.ActivityForGroupList;
import com.daltano.ember.ui.detailandcontrol.ActivityForGroupListMultiChoice;
import com.daltano.ember.ui.detailandcontrol.ActivityForHomeList;
import com.daltano.ember.ui.detailandcontrol.ActivityForZoneHome;
import com.daltano.ember.ui.detailandcontrol.ActivityForZoneList;
import com.daltano.ember.ui.detailandcontrol.ActivityForZoneListMultiChoice;
import com.daltano.ember.ui.detailandcontrol.FragmentForZoneHome;
import com.daltano.ember.ui.launchandlogin.ActivityForLogin;
import com.daltano.ember.view.LoadingBtn;
import com.daltano.ember.viewmodel.GroupListViewModel;
import com.daltano.ember.viewmodel.HomeListViewModel;
import com.daltano.ember.viewmodel.SetLocationViewModel;
import com.daltano.ember.views.pickerview.lib.WheelView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.function.BooleanSupplier;

import cloud.CloudStandIn;

/**
 * Zone control and groups, run from the app's own pages against
 * the cloud stand-in; V2, V3 and GW04 zone commands go over MQTT to its simulated gateways, V1
 * ones over HTTP. Native graphics, so text has a size and the boost wheels can be scrolled.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ZoneJobsTest {
    /**
     * One Host serves every page a test opens; JUnit makes a new test instance for each test
     * method, so each test starts with its own Host.
     */
    private final Host host = new Host();

    /**
     * Runs after every test, including failed ones, so activities a test left open don't carry
     * into the next test.
     */
    @After
    public void tearDown() {
        host.closeAll();
    }

    /** The zone list of a V2 home shows each zone's temperatures and mode, and the weather. */
    @Test
    public void zoneListWithWeather() {
        // The test keeps this cloud and reads zone state and requests straight from it to compare
        // with the pages.
        CloudStandIn cloud = Session.freshCloud();
        // The 2 is the home's version (V2 in the test's description) and the 3 is the zone count,
        // which the loop over positions 0 to 2 below depends on.
        Session.ownerOfHome(cloud, "j24@ember.test", "GW0024", 2, "EMBER-TS1", 3);
        // The weather location is set through the app's own view model before sign-in, and the
        // test waits for its result, so the zone list shows Cork when it loads.
        SetLocationViewModel location = new SetLocationViewModel();
        HomeLocation place = new HomeLocation();
        place.setGateWayId("GW0024");
        place.setCity("Cork");
        location.setHomeLocation(place);
        Idle.until(() -> location.getSetLocationResult().getValue() != null, 10000);

        ActivityForZoneList list = signInTo("j24@ember.test", ActivityForZoneList.class);
        RecyclerView rows = list.findViewById(R.id.rv_info_content_for_zone_list);
        // Both the rows and the weather block fill in asynchronously, so the test waits for both
        // before reading any row.
        host.until(() -> rows.getAdapter().getItemCount() == 3
                && list.findViewById(R.id.ll_weather_info_container_for_zone_list).isShown(), 10000);
        // Each row must match the cloud zone at the same position. Temperatures are shown with a
        // degree sign appended, for example "21.0°".
        for (int i = 0; i < 3; i++) {
            CloudStandIn.Zone zone = cloud.zone("GW0024", i);
            View row = row(rows, i);
            assertEquals(zone.name, text(row, R.id.tv_name_for_zone_item));
            assertEquals(zone.current() + "°", text(row, R.id.tv_current_tem_for_zone_item));
            assertEquals(zone.target() + "°", text(row, R.id.tv_target_tem_for_zone_item));
            assertEquals("Auto", text(row, R.id.tv_mode_for_zone_item));
        }
        assertEquals("Cork", Host.text(list, R.id.tv_weather_location_for_zone_list));
        // Only the unit suffix is checked here, not the weather's value.
        assertTrue(Host.text(list, R.id.tv_weather_temperature_for_zone_list).endsWith("℃"));

        // the gateway reports a new room temperature: the list follows
        cloud.setZoneTemperature("GW0024", 1, 23.5);
        // The row is looked up again on each poll because the list may rebind it with a new holder
        // when the update lands.
        host.until(() -> "23.5°".equals(text(row(rows, 1), R.id.tv_current_tem_for_zone_item)), 10000);
    }

    /** In demo mode the zone list shows the demo home's zones and the demo weather. */
    @Test
    public void zoneListWithWeatherDemo() {
        // Demo mode still needs a cloud so the requests check at the end can confirm nothing but
        // the demo weather went out.
        CloudStandIn cloud = Session.freshCloud();
        ActivityForZoneList list = openDemoHome("TS Demo Home", ActivityForZoneList.class);
        RecyclerView rows = list.findViewById(R.id.rv_info_content_for_zone_list);
        host.until(() -> rows.getAdapter().getItemCount() == 3
                && list.findViewById(R.id.ll_weather_info_container_for_zone_list).isShown(), 10000);
        // Kitchen at 23.5° and Dublin are the TS demo home's fixed values.
        assertEquals("Kitchen", text(row(rows, 0), R.id.tv_name_for_zone_item));
        assertEquals("23.5°", text(row(rows, 0), R.id.tv_current_tem_for_zone_item));
        assertEquals("Dublin", Host.text(list, R.id.tv_weather_location_for_zone_list));
        assertOnlyDemoWeatherAsked(cloud);
    }

    /** A V1 zone opens from the list on its own page; swiping shows the next zone. */
    @Test
    public void zonePageSwipe() {
        CloudStandIn cloud = Session.freshCloud();
        // A V1 home with three zones, so the pager has positions 0 to 2.
        Session.ownerOfHome(cloud, "j25@ember.test", "GW0025", 1, "EMBER-PS", 3);
        // Position 1 opens the second zone, named "Zone 2", since zone names count from 1.
        ActivityForZoneHome zoneHome = openZone(signInTo("j25@ember.test", ActivityForZoneList.class), 1);
        ViewPager pager = zoneHome.findViewById(R.id.vp_container_for_zone_home);
        View page = page(zoneHome, 1);
        assertEquals("Zone 2", text(page, R.id.tv_name_for_zone_home));
        assertEquals(cloud.zone("GW0025", 1).current() + "°", text(page, R.id.tv_current_tem_value_for_zone_home));

        // The pager scrolls smoothly, and the 300 ms idle lets that scroll finish before the new
        // page is read.
        pager.setCurrentItem(2, true);
        Idle.forMillis(300);
        page = page(zoneHome, 2);
        assertEquals("Zone 3", text(page, R.id.tv_name_for_zone_home));
        assertEquals(cloud.zone("GW0025", 2).current() + "°", text(page, R.id.tv_current_tem_value_for_zone_home));
        // This holds only while the indicator's buttons carry their page positions as ids, so
        // position 2 gives checked id 2.
        assertEquals(2, ((RadioGroup) zoneHome.findViewById(R.id.rg_page_indicator_for_zone_home)).getCheckedRadioButtonId());
    }

    /** In demo mode a demo zone opens on its own page and the pages swipe. */
    @Test
    public void zonePageSwipeDemo() {
        CloudStandIn cloud = Session.freshCloud();
        ActivityForZoneHome zoneHome = openZone(openDemoHome("PS Demo Home", ActivityForZoneList.class), 0);
        assertEquals("Kitchen", text(page(zoneHome, 0), R.id.tv_name_for_zone_home));
        // The PS demo home's first zone reads 23.0°, unlike the TS demo home's 23.5° above.
        assertEquals("23.0°", text(page(zoneHome, 0), R.id.tv_current_tem_value_for_zone_home));
        ((ViewPager) zoneHome.findViewById(R.id.vp_container_for_zone_home)).setCurrentItem(1, true);
        Idle.forMillis(300);
        assertEquals("Bedroom", text(page(zoneHome, 1), R.id.tv_name_for_zone_home));
        assertOnlyDemoWeatherAsked(cloud);
    }

    /**
     * The + button on a V3 zone's page raises its target by half a degree; the command goes
     * over MQTT 2 s after the tap and the list shows the target the gateway reports.
     */
    @Test
    public void setTargetTemperature() {
        CloudStandIn cloud = Session.freshCloud();
        // A V3 home with two zones, so the second zone's row can show that it was left alone.
        Session.ownerOfHome(cloud, "j26@ember.test", "GW0026", 3, "EMBER-PS1", 2);
        ActivityForZoneList list = signInTo("j26@ember.test", ActivityForZoneList.class);
        ActivityForZoneHome zoneHome = openZone(list, 0);
        View page = page(zoneHome, 0);
        // The starting target is 20.0°, so one press should give 20.5°.
        assertEquals("20.0°", text(page, R.id.tv_target_tmp_value_for_zone_home));

        Host.click(page.findViewById(R.id.iv_add_tem_btn_for_zone_home));
        // The page shows the new target at once, before any command has gone out.
        assertEquals("20.5°", text(page, R.id.tv_target_tmp_value_for_zone_home));
        // The command is sent some time after the tap, so the test polls until the gateway holds
        // 205 in that attribute, which is 20.5° in tenths.
        host.until(() -> Integer.valueOf(205).equals(cloud.zone("GW0026", 0).attr(6)), 10000);

        // One back closes the zone page, and backTo waits until the zone list is on top again.
        host.back();
        host.backTo(ActivityForZoneList.class);
        RecyclerView rows = list.findViewById(R.id.rv_info_content_for_zone_list);
        host.until(() -> "20.5°".equals(text(row(rows, 0), R.id.tv_target_tem_for_zone_item)), 10000);
        // The other zone's target stays at 20.0°, so the command reached only zone 0.
        assertEquals("20.0°", text(row(rows, 1), R.id.tv_target_tem_for_zone_item));
    }

    /** In demo mode the + button changes the demo zone's target. */
    @Test
    public void setTargetTemperatureDemo() {
        CloudStandIn cloud = Session.freshCloud();
        ActivityForZoneList list = openDemoHome("PS Demo Home", ActivityForZoneList.class);
        ActivityForZoneHome zoneHome = openZone(list, 1);
        View page = page(zoneHome, 1);
        // The second PS demo zone starts at 29.5°, so one minus press should give 29.0° on the
        // list.
        assertEquals("29.5°", text(page, R.id.tv_target_tmp_value_for_zone_home));
        Host.click(page.findViewById(R.id.iv_reduce_tem_btn_for_zone_home));
        host.back();
        host.backTo(ActivityForZoneList.class);
        RecyclerView rows = list.findViewById(R.id.rv_info_content_for_zone_list);
        host.until(() -> "29.0°".equals(text(row(rows, 1), R.id.tv_target_tem_for_zone_item)), 10000);
        assertOnlyDemoWeatherAsked(cloud);
    }

    /** A GW04 EMBER-PS2 zone is switched to On from the mode pop; the gateway confirms it. */
    @Test
    public void changeZoneMode() {
        CloudStandIn cloud = Session.freshCloud();
        // A version 4 (GW04) home with one EMBER-PS2 zone; with this single zone, sign-in lands
        // straight on the zone page.
        Session.ownerOfHome(cloud, "j27@ember.test", "GW0027", 4, "EMBER-PS2", 1);
        ActivityForZoneHome zoneHome = signInTo("j27@ember.test", ActivityForZoneHome.class);
        host.until(() -> pagerReady(zoneHome), 10000);
        View page = page(zoneHome, 0);
        assertEquals("Auto Mode", text(page, R.id.tv_programmer_mode_for_zone_home));

        // The mode pop for this zone offers All day but not Manual, as the next two checks
        // confirm.
        Host.click(zoneHome, R.id.rl_mode_btn_for_zone_home);
        assertTrue(zoneHome.findViewById(R.id.tv_all_day_for_select_mode).isShown());
        assertFalse(zoneHome.findViewById(R.id.tv_manual_for_select_mode).isShown());
        Host.click(zoneHome, R.id.tv_on_for_select_mode);
        // The test waits until the gateway holds mode 10, then waits for the page to read "On
        // Mode".
        host.until(() -> cloud.zone("GW0027", 0).mode() == 10, 10000);
        host.until(() -> "On Mode".equals(text(page, R.id.tv_programmer_mode_for_zone_home)), 10000);
    }

    /** In demo mode a V1 demo zone is switched to All day. */
    @Test
    public void changeZoneModeDemo() {
        CloudStandIn cloud = Session.freshCloud();
        ActivityForZoneHome zoneHome = openZone(openDemoHome("PS Demo Home", ActivityForZoneList.class), 0);
        View page = page(zoneHome, 0);
        Host.click(zoneHome, R.id.rl_mode_btn_for_zone_home);
        Host.click(zoneHome, R.id.tv_all_day_for_select_mode);
        host.until(() -> "All Day Mode".equals(text(page, R.id.tv_programmer_mode_for_zone_home)), 10000);
        assertOnlyDemoWeatherAsked(cloud);
    }

    /** A V2 zone boosts for 2 hours at 22.5 degrees, chosen on the boost page's wheels. */
    @Test
    public void boostUntilTimeToTemperature() {
        CloudStandIn cloud = Session.freshCloud();
        // A V2 home with one zone, so sign-in lands on that zone's page.
        Session.ownerOfHome(cloud, "j28@ember.test", "GW0028", 2, "EMBER-TS1", 1);
        ActivityForZoneHome zoneHome = signInTo("j28@ember.test", ActivityForZoneHome.class);
        host.until(() -> pagerReady(zoneHome), 10000);
        Host.click(zoneHome, R.id.rl_boost_btn_for_zone_home);
        // The boost button opens the boost page as a new activity.
        ActivityForBoostMode boost = host.next(ActivityForBoostMode.class);
        WheelView hours = boost.findViewById(R.id.wv_until_time_for_boost_mode);
        WheelView temperature = boost.findViewById(R.id.wv_target_tem_for_boost_mode);
        // 0.5 h and the quick boost temperature, 22.0, to start with
        tapRowBelowMiddle(hours);
        tapRowBelowMiddle(hours);
        tapRowBelowMiddle(temperature);
        // The time is read just before the apply tap, so the expected end is within a few seconds
        // of the time the app used.
        long now = System.currentTimeMillis();
        Host.click(boost, R.id.lb_apply_btn_for_boost_mode);

        CloudStandIn.Zone zone = cloud.zone("GW0028", 0);
        // The zone is read again on each poll until the gateway marks it as boosting.
        host.until(() -> cloud.zone("GW0028", 0).boost(), 10000);
        assertEquals(22.5, zone.boostTemperature(), 0.01);
        // the end the gateway holds, in device-local seconds: two hours from the tap, within seconds
        long tz = DateFormatUtils.getTimeZoneMills() / 1000;
        assertEquals(now / 1000 + 2 * 3600 + tz, zone.attr(15), 5.0);
        // Removing the offset again gives the end in epoch millis, for example (11800 − 3600) ×
        // 1000, which is then formatted with hmSdf for the "Boost until" line.
        long end = (zone.attr(15) - tz) * 1000L;
        // Once the boost is applied, the apply button turns into a Cancel Boost button.
        host.until(() -> "Cancel Boost".equals(((LoadingBtn) boost.findViewById(R.id.lb_apply_btn_for_boost_mode)).getText()), 10000);

        host.back();
        host.backTo(ActivityForZoneHome.class);
        View page = page(zoneHome, 0);
        // Back on the zone page, the target shows the boost temperature and the mode reads Boost.
        host.until(() -> "22.5°".equals(text(page, R.id.tv_target_tmp_value_for_zone_home)), 10000);
        assertEquals("Boost", text(page, R.id.tv_programmer_mode_for_zone_home));
        assertEquals("Boost until " + DateFormatUtils.hmSdf.format(new Date(end)), text(page, R.id.tv_until_time_for_zone_home));
        // While a boost is running, the page's boost button offers Cancel.
        assertEquals("Cancel", Host.text(zoneHome, R.id.tv_boost_btn_for_zone_home));
    }

    /** In demo mode a demo zone boosts from the boost page. */
    @Test
    public void boostUntilTimeToTemperatureDemo() {
        CloudStandIn cloud = Session.freshCloud();
        ActivityForZoneHome zoneHome = openZone(openDemoHome("TS Demo Home", ActivityForZoneList.class), 0);
        Host.click(zoneHome, R.id.rl_boost_btn_for_zone_home);
        ActivityForBoostMode boost = host.next(ActivityForBoostMode.class);
        // In the demo the boost is applied with the wheels left where the page sets them.
        Host.click(boost, R.id.lb_apply_btn_for_boost_mode);
        host.until(() -> "Cancel Boost".equals(((LoadingBtn) boost.findViewById(R.id.lb_apply_btn_for_boost_mode)).getText()), 10000);
        host.back();
        host.backTo(ActivityForZoneHome.class);
        host.until(() -> "Boost".equals(text(page(zoneHome, 0), R.id.tv_programmer_mode_for_zone_home)), 10000);
        assertOnlyDemoWeatherAsked(cloud);
    }

    /** V1 zones quick-boost by a long press; one is cancelled the same way, then all at once. */
    @Test
    public void quickBoostAndCancel() {
        CloudStandIn cloud = Session.freshCloud();
        // A V1 home with three zones; quick boost and cancel both act by long-pressing a row.
        Session.ownerOfHome(cloud, "j29@ember.test", "GW0029", 1, "EMBER-PS", 3);
        ActivityForZoneList list = signInTo("j29@ember.test", ActivityForZoneList.class);
        RecyclerView rows = list.findViewById(R.id.rv_info_content_for_zone_list);
        host.until(() -> rows.getAdapter().getItemCount() == 3, 10000);
        // The finger stays down until the cloud reports the boost, so the press lasts as long as
        // the app needs to act on it.
        longPress(row(rows, 0).findViewById(R.id.lpv_content_container_for_zone_item), () -> cloud.zone("GW0029", 0).boost());
        host.until(() -> "BOOST".equals(text(row(rows, 0), R.id.tv_mode_for_zone_item)), 10000);
        // The loading pop confirms the start; longPress has already released the finger, and the
        // test polls until the pop's text appears.
        host.until(() -> "Boost started".equals(loadingText(list)), 10000);
        // A quick boost uses 22.0°, the same temperature the boost page starts from.
        assertEquals(22.0, cloud.zone("GW0029", 0).boostTemperature(), 0.01);
        Idle.forMillis(1000);
        longPress(row(rows, 1).findViewById(R.id.lpv_content_container_for_zone_item), () -> cloud.zone("GW0029", 1).boost());
        host.until(() -> "BOOST".equals(text(row(rows, 1), R.id.tv_mode_for_zone_item)), 10000);
        Idle.forMillis(1000);

        // a long press on a boosting zone cancels its boost
        longPress(row(rows, 0).findViewById(R.id.lpv_content_container_for_zone_item), () -> !cloud.zone("GW0029", 0).boost());
        host.until(() -> "Auto".equals(text(row(rows, 0), R.id.tv_mode_for_zone_item)), 10000);
        host.until(() -> "Boost cancelled".equals(loadingText(list)), 10000);
        // Cancelling zone 0 leaves zone 1's boost running.
        assertTrue(cloud.zone("GW0029", 1).boost());
        Idle.forMillis(1000);

        // the boost pop's "cancel all"
        Host.click(list, R.id.rl_boost_btn_for_zone_home);
        Host.click(list, R.id.tv_all_for_cancel_boost);
        host.until(() -> !cloud.zone("GW0029", 1).boost(), 10000);
        host.until(() -> "Auto".equals(text(row(rows, 1), R.id.tv_mode_for_zone_item)), 10000);
        // The cancel-all is checked on the cloud side as a single zones/cancelAllBoost request.
        assertTrue(requested(cloud, "zones/cancelAllBoost"));
    }

    /** In demo mode a long press quick-boosts a demo zone. */
    @Test
    public void quickBoostAndCancelDemo() {
        CloudStandIn cloud = Session.freshCloud();
        ActivityForZoneList list = openDemoHome("PS Demo Home", ActivityForZoneList.class);
        RecyclerView rows = list.findViewById(R.id.rv_info_content_for_zone_list);
        host.until(() -> rows.getAdapter().getItemCount() == 3, 10000);
        // Demo mode changes no cloud state, so the long press is held until the row itself reads
        // BOOST.
        longPress(row(rows, 0).findViewById(R.id.lpv_content_container_for_zone_item),
                () -> "BOOST".equals(text(row(rows, 0), R.id.tv_mode_for_zone_item)));
        assertOnlyDemoWeatherAsked(cloud);
    }

    /** The advance button on a V1 zone's page jumps to the next period, and back. */
    @Test
    public void advance() {
        CloudStandIn cloud = Session.freshCloud();
        // A V1 home with one zone, so sign-in opens its page.
        Session.ownerOfHome(cloud, "j30@ember.test", "GW0030", 1, "EMBER-PS", 1);
        ActivityForZoneHome zoneHome = signInTo("j30@ember.test", ActivityForZoneHome.class);
        host.until(() -> pagerReady(zoneHome), 10000);
        View page = page(zoneHome, 0);
        Host.click(zoneHome, R.id.rl_advance_btn_for_zone_home);
        // Advance is checked first on the gateway, then on the page's mode line and the button
        // label.
        host.until(() -> cloud.zone("GW0030", 0).advance(), 10000);
        host.until(() -> "Advance".equals(text(page, R.id.tv_programmer_mode_for_zone_home)), 10000);
        assertEquals("Cancel", Host.text(zoneHome, R.id.tv_advance_btn_for_zone_home));
        Idle.forMillis(1000);

        // A second press on the same button cancels advance, and the label goes back to "Advance".
        Host.click(zoneHome, R.id.rl_advance_btn_for_zone_home);
        host.until(() -> !cloud.zone("GW0030", 0).advance(), 10000);
        host.until(() -> "Auto Mode".equals(text(page, R.id.tv_programmer_mode_for_zone_home)), 10000);
        assertEquals("Advance", Host.text(zoneHome, R.id.tv_advance_btn_for_zone_home));
    }

    /** In demo mode the advance button puts a demo zone in advance. */
    @Test
    public void advanceDemo() {
        CloudStandIn cloud = Session.freshCloud();
        ActivityForZoneHome zoneHome = openZone(openDemoHome("PS Demo Home", ActivityForZoneList.class), 0);
        Host.click(zoneHome, R.id.rl_advance_btn_for_zone_home);
        host.until(() -> "Advance".equals(text(page(zoneHome, 0), R.id.tv_programmer_mode_for_zone_home)), 10000);
        assertEquals("Cancel", Host.text(zoneHome, R.id.tv_advance_btn_for_zone_home));
        assertOnlyDemoWeatherAsked(cloud);
    }

    /**
     * On a V3 home advance is applied to two of its three zones from the zones'
     * multi-choice page, then a 1-hour boost to one of its two groups from the groups' one.
     */
    @Test
    public void applyToSeveralZonesOrGroups() {
        CloudStandIn cloud = Session.freshCloud();
        // A V3 home with three zones, split by the two makeGroup calls into Upstairs (zone 1) and
        // Downstairs (zones 0 and 2).
        Session.ownerOfHome(cloud, "j31@ember.test", "GW0031", 3, "EMBER-PS1", 3);
        makeGroup("GW0031", "Upstairs", cloud.zone("GW0031", 1).id);
        makeGroup("GW0031", "Downstairs", cloud.zone("GW0031", 0).id, cloud.zone("GW0031", 2).id);
        Home home = new Home();
        home.setGatewayid("GW0031");
        // Grouping is switched on through the app's view model, and the test waits until the cloud
        // records it.
        GlobalViewModel.getInstance().switchGroupZones(home, true, ZoneJobsTest.class);
        Idle.until(() -> cloud.home("GW0031").groupSwitch, 10000);

        ActivityForZoneList list = signInTo("j31@ember.test", ActivityForZoneList.class);
        RecyclerView rows = list.findViewById(R.id.rv_info_content_for_zone_list);
        host.until(() -> rows.getAdapter().getItemCount() == 3, 10000);
        // On the zone list the advance button opens the multi-choice page rather than acting on
        // one zone.
        Host.click(list, R.id.rl_advance_btn_for_zone_home);
        ActivityForZoneListMultiChoice zones = host.next(ActivityForZoneListMultiChoice.class);
        RecyclerView choices = zones.findViewById(R.id.rv_info_content_for_zone_list);
        host.until(() -> choices.getAdapter().getItemCount() == 3, 10000);
        // The switches respond to touches, not clicks, so tap sends raw touch events to zones 0
        // and 2.
        tap(row(choices, 0).findViewById(R.id.switch_for_zone_list_multi_choice));
        tap(row(choices, 2).findViewById(R.id.switch_for_zone_list_multi_choice));
        Host.click(zones, R.id.lb_apply_btn_for_multi_choice);
        // The page closes itself once every chosen zone's command has finished; that can take
        // longer, so the wait is 15 s.
        host.until(() -> host.closed(zones), 15000);
        assertTrue(cloud.zone("GW0031", 0).advance());
        assertFalse(cloud.zone("GW0031", 1).advance());
        assertTrue(cloud.zone("GW0031", 2).advance());
        // The test waits on the last changed row, then reads the others: zone 0 advanced, zone 1
        // untouched.
        host.until(() -> "ADV".equals(text(row(rows, 2), R.id.tv_mode_for_zone_item)), 10000);
        assertEquals("ADV", text(row(rows, 0), R.id.tv_mode_for_zone_item));
        assertEquals("Auto", text(row(rows, 1), R.id.tv_mode_for_zone_item));

        // back on the home list the home opens on its groups
        host.back();
        // With grouping on, tapping the home now opens the group list instead of the zone list.
        ActivityForHomeList homes = host.next(ActivityForHomeList.class);
        RecyclerView homeRows = homes.findViewById(R.id.rv_container_for_home_list);
        host.until(() -> homeRows.getAdapter().getItemCount() > 0, 10000);
        Host.click(row(homeRows, 0).findViewById(R.id.ll_content_container_for_home_item));
        ActivityForGroupList groups = host.next(ActivityForGroupList.class);
        RecyclerView groupRows = groups.findViewById(R.id.rv_info_content_for_zone_list);
        // The group list has one row more than there are groups; in the other group tests that
        // last row holds the create-group view. So two groups give 3 rows.
        host.until(() -> groupRows.getAdapter().getItemCount() == 3, 10000);
        Host.click(groups, R.id.rl_boost_btn_for_zone_home);
        // The boost pop's list is a RecyclerView, and its first row leads to the groups'
        // multi-choice page.
        Host.click(row(shown(groups, R.id.rl_pop_for_boost), 0));
        ActivityForGroupListMultiChoice groupChoice = host.next(ActivityForGroupListMultiChoice.class);
        RecyclerView groupChoices = groupChoice.findViewById(R.id.rv_info_content_for_zone_list);
        // The multi-choice page lists only the two groups, with no extra row.
        host.until(() -> groupChoices.getAdapter().getItemCount() == 2, 10000);
        assertEquals("Upstairs", text(row(groupChoices, 0), R.id.tv_name_for_zone_item));
        tap(row(groupChoices, 0).findViewById(R.id.switch_for_group_list_multi_choice));
        Host.click(groupChoice, R.id.lb_apply_btn_for_multi_choice);
        host.until(() -> host.closed(groupChoice), 15000);
        host.until(() -> cloud.zone("GW0031", 1).boost(), 10000);
        // Upstairs holds only zone 1, so only zone 1 boosts, with attribute 8 holding the 1 hour
        // chosen. Zone 0, in Downstairs, does not boost.
        assertEquals(1, (int) cloud.zone("GW0031", 1).attr(8));
        assertFalse(cloud.zone("GW0031", 0).boost());
    }

    /** In demo mode a mode is applied to two demo zones from the multi-choice page. */
    @Test
    public void applyToSeveralZonesDemo() {
        CloudStandIn cloud = Session.freshCloud();
        ActivityForZoneList list = openDemoHome("PS Demo Home", ActivityForZoneList.class);
        RecyclerView rows = list.findViewById(R.id.rv_info_content_for_zone_list);
        host.until(() -> rows.getAdapter().getItemCount() == 3, 10000);
        // In demo mode the list's mode pop leads to the multi-choice page, which applies Off to
        // the zones picked there.
        Host.click(list, R.id.rl_mode_btn_for_zone_home);
        Host.click(list, R.id.tv_off_for_select_mode);
        ActivityForZoneListMultiChoice multi = host.next(ActivityForZoneListMultiChoice.class);
        RecyclerView choices = multi.findViewById(R.id.rv_info_content_for_zone_list);
        host.until(() -> choices.getAdapter().getItemCount() == 3, 10000);
        tap(row(choices, 0).findViewById(R.id.switch_for_zone_list_multi_choice));
        tap(row(choices, 1).findViewById(R.id.switch_for_zone_list_multi_choice));
        Host.click(multi, R.id.lb_apply_btn_for_multi_choice);
        host.until(() -> host.closed(multi), 15000);
        // The test waits on the second changed row, then checks the first, both reading Off.
        host.until(() -> "Off".equals(text(row(rows, 1), R.id.tv_mode_for_zone_item)), 10000);
        assertEquals("Off", text(row(rows, 0), R.id.tv_mode_for_zone_item));
        assertOnlyDemoWeatherAsked(cloud);
    }

    /**
     * Grouping is turned on from the side menu; the home then opens on its groups, a group
     * opens on its zones and "All zones" on every zone.
     */
    @Test
    public void zoneGroups() {
        CloudStandIn cloud = Session.freshCloud();
        Session.ownerOfHome(cloud, "j36@ember.test", "GW0036", 2, "EMBER-TS1", 3);
        // The group holds zones 0 and 2, so its zone list should show Zone 1 then Zone 3.
        makeGroup("GW0036", "Upstairs", cloud.zone("GW0036", 0).id, cloud.zone("GW0036", 2).id);
        // openHome starts the home list directly, without signing in through the login page.
        ActivityForZoneList list = openHome(ActivityForZoneList.class);
        // The side menu is opened on the zone list's drawer and brought fully open, since
        // Robolectric never animates it.
        openSideMenu(list, R.id.iv_side_menu_switch_for_zone_list, R.id.fdl_page_container_for_zone_list);
        View groupZones = list.findViewById(R.id.ll_group_zones);
        // Clicking the group-zones entry and then touching its switch turns grouping on, after
        // which the app returns to the home list.
        Host.click(groupZones);
        tap(groupZones.findViewById(R.id.switch_expand));
        ActivityForHomeList homes = host.next(ActivityForHomeList.class);
        assertTrue(cloud.home("GW0036").groupSwitch);

        RecyclerView homeRows = homes.findViewById(R.id.rv_container_for_home_list);
        host.until(() -> homeRows.getAdapter().getItemCount() > 0, 10000);
        Host.click(row(homeRows, 0).findViewById(R.id.ll_content_container_for_home_item));
        ActivityForGroupList groups = host.next(ActivityForGroupList.class);
        RecyclerView groupRows = groups.findViewById(R.id.rv_info_content_for_zone_list);
        // One group plus the extra row gives a count of 2.
        host.until(() -> groupRows.getAdapter().getItemCount() == 2, 10000);
        assertEquals("Upstairs", text(row(groupRows, 0), R.id.tv_name_for_group_item));

        Host.click(row(groupRows, 0).findViewById(R.id.ll_content_container_for_home_item));
        ActivityForZoneList groupZoneList = host.next(ActivityForZoneList.class);
        RecyclerView zoneRows = groupZoneList.findViewById(R.id.rv_info_content_for_zone_list);
        // The group's zone list also has one row more than the group has zones: two zones give 3
        // rows.
        host.until(() -> zoneRows.getAdapter().getItemCount() == 3, 10000);
        assertEquals("Upstairs", Host.text(groupZoneList, R.id.tv_title_for_zone_list));
        assertEquals("Zone 1", text(row(zoneRows, 0), R.id.tv_name_for_zone_item));
        assertEquals("Zone 3", text(row(zoneRows, 1), R.id.tv_name_for_zone_item));
        host.back();

        host.backTo(ActivityForGroupList.class);
        // "All zones" opens the full zone list, where the three zones have no extra row and Zone 2
        // sits at position 1.
        Host.click(groups, R.id.ll_content_container_for_all_zone);
        ActivityForZoneList allZones = host.next(ActivityForZoneList.class);
        RecyclerView allRows = allZones.findViewById(R.id.rv_info_content_for_zone_list);
        host.until(() -> allRows.getAdapter().getItemCount() == 3, 10000);
        assertEquals("All Zones", Host.text(allZones, R.id.tv_title_for_zone_list));
        assertEquals("Zone 2", text(row(allRows, 1), R.id.tv_name_for_zone_item));
    }

    /** In demo mode the group list shows the demo groups and a group opens on its zones. */
    @Test
    public void zoneGroupsDemo() {
        CloudStandIn cloud = Session.freshCloud();
        openDemoHome("TS Demo Home", ActivityForZoneList.class);
        // The TS demo home opens on its zone list, so the group list is started directly with that
        // home's detail.
        ActivityForGroupList groups = openGroupList(demoHomeDetail("TS123456789"));
        RecyclerView groupRows = groups.findViewById(R.id.rv_info_content_for_zone_list);
        host.until(() -> groupRows.getAdapter().getItemCount() == 3, 10000);
        assertEquals("Front of the house", text(row(groupRows, 0), R.id.tv_name_for_group_item));
        assertEquals("Downstairs", text(row(groupRows, 1), R.id.tv_name_for_group_item));
        Host.click(row(groupRows, 1).findViewById(R.id.ll_content_container_for_home_item));
        ActivityForZoneList groupZoneList = host.next(ActivityForZoneList.class);
        RecyclerView zoneRows = groupZoneList.findViewById(R.id.rv_info_content_for_zone_list);
        // The Downstairs demo group lists four rows, the first being Kitchen.
        host.until(() -> zoneRows.getAdapter().getItemCount() == 4, 10000);
        assertEquals("Downstairs", Host.text(groupZoneList, R.id.tv_title_for_zone_list));
        assertEquals("Kitchen", text(row(zoneRows, 0), R.id.tv_name_for_zone_item));
        assertOnlyDemoWeatherAsked(cloud);
    }

    /** A group is created, renamed, given a zone and deleted from the group pages. */
    @Test
    public void editGroups() {
        CloudStandIn cloud = Session.freshCloud();
        Session.ownerOfHome(cloud, "j37@ember.test", "GW0037", 2, "EMBER-TS1", 3);
        Home home = new Home();
        home.setGatewayid("GW0037");
        // Grouping is switched on before the home is opened, so openHome lands on the group list.
        GlobalViewModel.getInstance().switchGroupZones(home, true, ZoneJobsTest.class);
        Idle.until(() -> cloud.home("GW0037").groupSwitch, 10000);
        ActivityForGroupList groups = openHome(ActivityForGroupList.class);
        RecyclerView groupRows = groups.findViewById(R.id.rv_info_content_for_zone_list);
        // With no groups yet, the only row is the create-group row.
        host.until(() -> groupRows.getAdapter().getItemCount() == 1, 10000);

        // The create-group row opens the name pop; confirming it adds the group on the cloud, and
        // it appears at row 0.
        Host.click(row(groupRows, 0).findViewById(R.id.cl_group_empty_view));
        Host.type(groups, R.id.et_group_name_for_create_group, "Upstairs");
        Host.click(groups, R.id.tv_create_group_confirm);
        host.until(() -> groupRows.getAdapter().getItemCount() == 2, 10000);
        assertEquals("Upstairs", text(row(groupRows, 0), R.id.tv_name_for_group_item));
        assertEquals("Upstairs", cloud.home("GW0037").groups.get(0).name);

        // Rename opens the same pop filled with the current name. Pops of one layout share ids, so
        // shown picks the visible one.
        Host.click(row(groupRows, 0).findViewById(R.id.tv_rename_btn_for_group_item));
        TextView name = shown(groups, R.id.et_group_name_for_create_group);
        assertEquals("Upstairs", name.getText().toString());
        name.setText("Downstairs");
        Host.click(shown(groups, R.id.tv_create_group_confirm));
        host.until(() -> "Downstairs".equals(text(row(groupRows, 0), R.id.tv_name_for_group_item)), 10000);
        assertEquals("Downstairs", cloud.home("GW0037").groups.get(0).name);

        Host.click(row(groupRows, 0).findViewById(R.id.ll_content_container_for_home_item));
        ActivityForZoneList groupZones = host.next(ActivityForZoneList.class);
        RecyclerView zoneRows = groupZones.findViewById(R.id.rv_info_content_for_zone_list);
        // The new group has no zones yet, so its zone list holds only the add-zone row.
        host.until(() -> zoneRows.getAdapter().getItemCount() == 1, 10000);
        Host.click(row(zoneRows, 0).findViewById(R.id.cl_group_empty_view));
        // The add-zone pop lists every zone of the home, three here, each with its own switch.
        host.until(() -> findShown(groupZones, R.id.rv_for_add_zone_to_group) != null, 10000);
        RecyclerView choices = shown(groupZones, R.id.rv_for_add_zone_to_group);
        host.until(() -> choices.getAdapter().getItemCount() == 3, 10000);
        // Row 1 is Zone 2; after adding it the cloud group must hold exactly that zone.
        tap(row(choices, 1).findViewById(R.id.switch_for_add_zone_to_group));
        Host.click(shown(groupZones, R.id.tv_add_zone_to_group_add));
        host.until(() -> zoneRows.getAdapter().getItemCount() == 2, 10000);
        assertEquals("Zone 2", text(row(zoneRows, 0), R.id.tv_name_for_zone_item));
        assertEquals(Arrays.asList(cloud.zone("GW0037", 1)), cloud.home("GW0037").groups.get(0).zones);
        host.back();

        host.backTo(ActivityForGroupList.class);
        // Deleting the only group leaves just the create-group row and an empty group list on the
        // cloud.
        Host.click(row(groupRows, 0).findViewById(R.id.tv_delete_btn_for_group_item));
        host.until(() -> groupRows.getAdapter().getItemCount() == 1, 10000);
        assertTrue(cloud.home("GW0037").groups.isEmpty());
    }

    /** In demo mode a group is created and one deleted without reaching the cloud. */
    @Test
    public void editGroupsDemo() {
        CloudStandIn cloud = Session.freshCloud();
        openDemoHome("TS Demo Home", ActivityForZoneList.class);
        ActivityForGroupList groups = openGroupList(demoHomeDetail("TS123456789"));
        RecyclerView groupRows = groups.findViewById(R.id.rv_info_content_for_zone_list);
        host.until(() -> groupRows.getAdapter().getItemCount() == 3, 10000);
        // Row 2 of the TS demo group list is its create-group row.
        Host.click(row(groupRows, 2).findViewById(R.id.cl_group_empty_view));
        Host.type(groups, R.id.et_group_name_for_create_group, "Garden");
        Host.click(groups, R.id.tv_create_group_confirm);
        // The pop is closed once its confirm button is no longer shown anywhere.
        host.until(() -> findShown(groups, R.id.tv_create_group_confirm) == null, 10000);
        Host.click(row(groupRows, 0).findViewById(R.id.tv_delete_btn_for_group_item));
        // The test gives the delete time to act, then checks that the list still has three rows
        // after both the create and the delete.
        Idle.forMillis(1200);
        assertEquals(3, groupRows.getAdapter().getItemCount());
        assertOnlyDemoWeatherAsked(cloud);
    }

    // ------------------------------------------------------------------ helpers

    /**
     * Signs in on the login page (which starts the app's MQTT client, as the launch does) and
     * waits for the page the app routes the user's home to.
     */
    private <T extends Activity> T signInTo(String email, Class<T> page) {
        // The Host signs in on the login page, and the test then waits for the page the app routes
        // to.
        host.signInOnLoginPage(email);
        return host.next(page);
    }

    /** Opens the signed-in user's only home from the home list, as a tap on it does. */
    private <T extends Activity> T openHome(Class<T> page) {
        // The list is started afresh, and its first row is taken to be the home.
        ActivityForHomeList homes = host.start(ActivityForHomeList.class);
        RecyclerView rows = homes.findViewById(R.id.rv_container_for_home_list);
        host.until(() -> rows.getAdapter().getItemCount() > 0, 10000);
        Host.click(row(rows, 0).findViewById(R.id.ll_content_container_for_home_item));
        return host.next(page);
    }

    /** Signs in with the login page's demo button and opens the named demo home. */
    private <T extends Activity> T openDemoHome(String name, Class<T> page) {
        // The demo button on the login page signs in with no account and opens the demo home list.
        ActivityForLogin login = host.start(ActivityForLogin.class);
        Host.click(login, R.id.tv_demo_btn_for_login);
        ActivityForHomeList homes = host.next(ActivityForHomeList.class);
        RecyclerView rows = homes.findViewById(R.id.rv_container_for_home_list);
        host.until(() -> rows.getAdapter().getItemCount() > 0, 10000);
        // The rows are searched by their shown name; if no row matches, the test fails with the
        // name it looked for.
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            View row = row(rows, i);
            if (name.equals(text(row, R.id.tv_home_name_for_home_item))) {
                Host.click(row.findViewById(R.id.ll_content_container_for_home_item));
                return host.next(page);
            }
        }
        throw new AssertionError("no demo home " + name);
    }

    /** The home detail the home list hands to the page it opens (HomeListViewModel). */
    private static HomeDetail demoHomeDetail(String gatewayId) {
        // A new view model loads the detail, and the test waits until its LiveData holds a value
        // before returning it.
        HomeListViewModel vm = new HomeListViewModel();
        vm.loadHomeDetailInfo(gatewayId);
        Idle.until(() -> vm.getNewestHomeResult().getValue() != null, 10000);
        return vm.getNewestHomeResult().getValue();
    }

    /** The group list as the home list opens it for a home with grouping on. */
    private ActivityForGroupList openGroupList(HomeDetail detail) {
        // The intent carries the detail under the key the group list reads, and it is started from
        // whichever activity the Host has on top.
        android.content.Intent intent = new android.content.Intent(host.top(), ActivityForGroupList.class);
        intent.putExtra("com.daltano.ember.key.KEY_FOR_HOME_DETAIL", detail);
        host.top().startActivity(intent);
        return host.next(ActivityForGroupList.class);
    }

    /** Taps the zone's row on the zone list and waits for its page. */
    private ActivityForZoneHome openZone(ActivityForZoneList list, int position) {
        RecyclerView rows = list.findViewById(R.id.rv_info_content_for_zone_list);
        // The test waits until the list holds the position, taps its row, and then waits for the
        // pager to have an adapter and sit on that position.
        host.until(() -> rows.getAdapter().getItemCount() > position, 10000);
        Host.click(row(rows, position));
        ActivityForZoneHome zoneHome = host.next(ActivityForZoneHome.class);
        ViewPager pager = zoneHome.findViewById(R.id.vp_container_for_zone_home);
        host.until(() -> pagerReady(zoneHome) && pager.getCurrentItem() == position, 10000);
        return zoneHome;
    }

    /** Makes a group of these zones with the app's group calls, as the group pages do. */
    private static void makeGroup(String gatewayId, String name, String... zoneIds) {
        Home home = new Home();
        home.setGatewayid(gatewayId);
        // The group is added through the view model, and the test waits for the refreshed group
        // list, which holds the new group's id.
        GroupListViewModel vm = new GroupListViewModel();
        vm.addGroup(home, name, ZoneJobsTest.class);
        Idle.until(() -> vm.getGroupListResult().getValue() != null, 10000);
        String groupId = null;
        // The id is found by name; if several groups share the name, the last one in the list is
        // used.
        for (GroupEntity group : vm.getGroupListResult().getValue()) {
            if (name.equals(group.getName())) {
                groupId = group.getGroupId();
            }
        }
        // The zone ids go in as a mutable ArrayList, and the test waits for the add result before
        // returning.
        vm.addZoneToGroup(groupId, new ArrayList<>(Arrays.asList(zoneIds)), ZoneJobsTest.class);
        Idle.until(() -> vm.getAddZoneToGroupResult().getValue() != null, 10000);
    }

    /** What the loading pop says, or null while none is shown. */
    private static String loadingText(Activity activity) {
        // Only a shown loading text counts, so a hidden pop left in the tree reads as null.
        TextView message = findShown(activity, R.id.tv_loading_text);
        return message == null ? null : message.getText().toString();
    }

    /**
     * The zone pages exist only once the pager has an adapter, so tests wait on this before
     * reading a page.
     */
    private static boolean pagerReady(ActivityForZoneHome zoneHome) {
        return ((ViewPager) zoneHome.findViewById(R.id.vp_container_for_zone_home)).getAdapter() != null;
    }

    /** In demo mode nothing but the demo weather reaches the cloud. */
    private static void assertOnlyDemoWeatherAsked(CloudStandIn cloud) {
        // Every recorded request must be the demo weather; with no requests at all, the check
        // passes.
        for (CloudStandIn.Request request : cloud.requests()) {
            assertEquals("homes/demoWeather", request.path);
        }
    }

    /**
     * True if any recorded request has exactly this path.
     */
    private static boolean requested(CloudStandIn cloud, String path) {
        for (CloudStandIn.Request request : cloud.requests()) {
            if (path.equals(request.path)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Finds the bound view for an adapter position. Rows that haven't been laid out have no holder
     * yet.
     */
    private static View row(RecyclerView rows, int position) {
        RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            // a row below the fold: lay the list out tall enough to hold it
            rows.measure(View.MeasureSpec.makeMeasureSpec(rows.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
            rows.layout(rows.getLeft(), rows.getTop(), rows.getRight(), rows.getTop() + 8000);
            holder = rows.findViewHolderForAdapterPosition(position);
        }
        return holder.itemView;
    }

    /** The view of the zone page at this position of the zone page's pager. */
    private static View page(FragmentActivity activity, int position) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FragmentForZoneHome && fragment.getArguments()
                    .getInt("com.daltano.ember.key.KEY_FOR_SELECT_ZONE_POSITION") == position) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no zone page " + position);
    }

    /**
     * The view with this id under the parent is read as a TextView and its text returned as a
     * String.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Taps the page's side-menu button. Robolectric draws no frames, so the drawer the app starts
     * sliding in never moves: once the slide has started its last frame is taken at once.
     */
    private static void openSideMenu(Activity activity, int buttonId, int drawerId) {
        DrawerLayout drawer = activity.findViewById(drawerId);
        // A one-element array lets the listener set a flag the method can read after the click.
        boolean[] sliding = {false};
        drawer.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerStateChanged(int newState) {
                // The flag stays true once the drawer has entered the settling state.
                sliding[0] |= newState == DrawerLayout.STATE_SETTLING;
            }
        });
        Host.click(activity, buttonId);
        // The test first proves the tap started the slide, then opens the drawer at its end edge
        // with no animation.
        assertTrue("the side menu slides in", sliding[0]);
        drawer.openDrawer(Gravity.END, false);
        Idle.forMillis(50);
    }

    /** The shown one of the views with this id (pops of one layout share their ids). */
    private static <V extends View> V shown(Activity activity, int id) {
        // Same as findShown, but the test fails with the id's resource name when no shown view has
        // that id.
        V view = findShown(activity, id);
        if (view == null) {
            throw new AssertionError("no shown view " + activity.getResources().getResourceEntryName(id));
        }
        return view;
    }

    /**
     * Walks the window's view tree breadth-first from the decor view and returns the first view
     * with this id that is shown, or null if there is none.
     */
    static <V extends View> V findShown(Activity activity, int id) {
        ArrayDeque<View> queue = new ArrayDeque<>();
        queue.add(activity.getWindow().getDecorView());
        while (!queue.isEmpty()) {
            View view = queue.poll();
            // Hidden copies with the same id are skipped, and the walk carries on into their
            // siblings.
            if (view.getId() == id && view.isShown()) {
                @SuppressWarnings("unchecked")
                V found = (V) view;
                return found;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    queue.add(group.getChildAt(i));
                }
            }
        }
        return null;
    }

    /** Taps a view that works on touches (a switch, whose click listener is not set). */
    private static void tap(View view) {
        // Down and up are sent at (5, 5) inside the view, 50 ms apart, so the view sees a short
        // tap.
        assertTrue("view is shown", view.isShown());
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        // The short idle lets any work the tap posted run before the test goes on.
        Idle.forMillis(50);
    }

    /** Taps the row just below the middle of a wheel, which scrolls that row to the middle. */
    private static void tapRowBelowMiddle(WheelView wheel) {
        // The touch lands at five sixths of the wheel's height: a 300 px wheel is tapped at 150 +
        // 100 = 250 px.
        float y = wheel.getHeight() / 2f + wheel.getHeight() / 3f;
        long down = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, 5, y, 0));
        // The 400 ms idle lets the wheel finish scrolling the tapped row to the middle.
        Idle.forMillis(400);
    }

    /** Holds a finger on the view until the long press has done what it should. */
    private static void longPress(View view, BooleanSupplier done) {
        // The down event holds until done reports true or the 10 s wait ends.
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        Idle.until(done, 10000);
        // The up event carries the current uptime, so the press lasts as long as the wait did.
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
    }
}
