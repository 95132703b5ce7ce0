/*
 * Robolectric tests that drive the zone view models and pages against the cloud from
 * Session.freshCloud(), then read back which zone attributes the cloud stored, which refusal text
 * the app showed, and which requests it sent. Most tests build their home through homeWithZones,
 * which signs in, connects MQTT, loads the home detail and leaves a fresh observing view model in
 * vm and the loaded detail in detail. A test that builds a second home in the same method must
 * call vm.removeObserver() first, because the helper replaces vm. tearDown releases the last view
 * model and then closes every page started through host.
 */
package com.daltano.ember.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.daltano.ember.R;
import com.daltano.ember.commom.viewmodel.GlobalViewModel;
import com.daltano.ember.data.entity.Home;
import com.daltano.ember.data.entity.HomeDetail;
import com.daltano.ember.data.entity.Zone;
import com.daltano.ember.data.mqtt.TBMqttManager;
import com.daltano.ember.data.utils.IntentListDataManager;
import com.daltano.ember.testing.Host;
import com.daltano.ember.testing.Idle;
import com.daltano.ember.testing.Session;
import com.daltano.ember.ui.detailandcontrol.ActivityForGroupList;
import com.daltano.ember.ui.detailandcontrol.ActivityForHomeList;
import com.daltano.ember.ui.detailandcontrol.ActivityForZoneHome;
import com.daltano.ember.ui.detailandcontrol.ActivityForZoneList;
import com.daltano.ember.ui.detailandcontrol.ActivityForZoneListMultiChoice;
import com.daltano.ember.viewmodel.HomeDetailViewModel;
import com.daltano.ember.viewmodel.HomeListViewModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cloud.CloudStandIn;

/**
 * The rules the zone jobs rest on: which attribute a new target goes to, which
 * states refuse a mode, boost or advance, who "cancel all" reaches, the boost right, and the
 * inputs checked before anything is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class ZoneRulesTest {
    /**
     * Keeps the pages a test starts, so tearDown can close them after their HTTP calls have
     * answered.
     */
    private final Host host = new Host();
    /**
     * Set only by homeWithZones, so it stays null in tests that start from Session.ownerOfHome
     * alone; tearDown checks for that.
     */
    private HomeDetailViewModel vm;
    /**
     * The detail last loaded by homeWithZones; offlineZonesAreLeftOut passes it to the zone list
     * page as an intent extra.
     */
    private HomeDetail detail;

    @After
    public void tearDown() {
        // The observer goes before the pages close, so reports arriving while closeAll waits reach
        // no view model.
        if (vm != null) {
            vm.removeObserver();
        }
        host.closeAll();
    }

    /**
     * A V2 zone in auto gets a temporary target (16, 17), in manual its manual target (12),
     * while boosting its boost temperature (14); a GW04 EMBER-PS2 zone its target at 12; a V1
     * zone its target over HTTP.
     */
    @Test
    public void targetTemperatureGoesWhereTheZoneKeepsIt() {
        CloudStandIn cloud = Session.freshCloud();
        Home home = homeWithZones(cloud, "rt2@ember.test", "GWRT2", 2, "EMBER-TS1", 3);
        List<Zone> zones = IntentListDataManager.getInstance().getZoneList();
        // Zone 1 is set to mode 1 and zone 2 starts boosting; zone 0 is left in its starting mode,
        // auto in the method comment.
        vm.setZoneMode(home, zones.get(1), 1, false, ZoneRulesTest.class);
        vm.openQuickBoostMode(home, zones.get(2), ZoneRulesTest.class);
        // The wait is on the local zone objects, so the view model knows each state before the
        // targets are set.
        Idle.until(() -> zones.get(1).getMode() == 1 && zones.get(2).isIsboostactive(), 10000);

        // Each temperature goes to the cloud in tenths: 21.5 becomes 215, 23.0 becomes 230 and
        // 24.5 becomes 245.
        GlobalViewModel.getInstance().setTargetTem(home, zones.get(0), 21.5, ZoneRulesTest.class);
        GlobalViewModel.getInstance().setTargetTem(home, zones.get(1), 23.0, ZoneRulesTest.class);
        GlobalViewModel.getInstance().setTargetTem(home, zones.get(2), 24.5, ZoneRulesTest.class);
        // The boosting zone's 24.5 lands in attribute 14 as 245.
        Idle.until(() -> Integer.valueOf(245).equals(cloud.zone("GWRT2", 2).attr(14)), 10000);
        Idle.until(() -> Integer.valueOf(215).equals(cloud.zone("GWRT2", 0).attr(17)), 10000);
        // On the auto zone, 16 is set to 1 beside the 215 in 17, and its target in 12 stays at
        // 200, the same value the boosting zone still holds.
        assertEquals(1, (int) cloud.zone("GWRT2", 0).attr(16));
        assertEquals(200, (int) cloud.zone("GWRT2", 0).attr(12));
        // The manual zone takes 230 in 12 directly and gets no flag in 16.
        assertEquals(230, (int) cloud.zone("GWRT2", 1).attr(12));
        assertEquals(0, (int) cloud.zone("GWRT2", 1).attr(16));
        assertEquals(200, (int) cloud.zone("GWRT2", 2).attr(12));

        // homeWithZones replaces vm, so the old view model stops observing before the next home
        // loads.
        vm.removeObserver();
        home = homeWithZones(cloud, "rtp@ember.test", "GWRTP", 4, "EMBER-PS2", 1);
        GlobalViewModel.getInstance().setTargetTem(home, IntentListDataManager.getInstance().getZoneList().get(0), 19.0, ZoneRulesTest.class);
        // With device type 4 the 19.0 goes to 12 as 190, and 16 stays 0.
        Idle.until(() -> Integer.valueOf(190).equals(cloud.zone("GWRTP", 0).attr(12)), 10000);
        assertEquals(0, (int) cloud.zone("GWRTP", 0).attr(16));

        vm.removeObserver();
        home = homeWithZones(cloud, "rt1@ember.test", "GWRT1", 1, "EMBER-PS", 1);
        Zone zone = IntentListDataManager.getInstance().getZoneList().get(0);
        // in On mode a V1 zone heats to its target all day
        vm.setZoneMode(home, zone, 2, false, ZoneRulesTest.class);
        // The wait reads the cloud's mode, not the local zone, so the target below goes to a zone
        // already in mode 2.
        Idle.until(() -> cloud.zone("GWRT1", 0).mode() == 2, 10000);
        GlobalViewModel.getInstance().setTargetTem(home, zone, 22.5, ZoneRulesTest.class);
        // A device type 1 zone is held with a plain target of 22.5 and not tenths, and the local
        // zone list must show the same value after it refreshes.
        Idle.until(() -> cloud.zone("GWRT1", 0).target() == 22.5, 10000);
        Idle.until(() -> IntentListDataManager.getInstance().getZoneList().get(0).getTargetTemperature(1) == 22.5, 10000);
    }

    /**
     * On a V3 home a boosting zone takes no mode or advance, a zone in advance no
     * mode or boost, and a zone in On mode no boost or advance; each says why and sends nothing.
     */
    @Test
    public void modeBoostAndAdvanceAreRefusedWhileBlocked() {
        CloudStandIn cloud = Session.freshCloud();
        Home home = homeWithZones(cloud, "rb@ember.test", "GWRB", 3, "EMBER-PS1", 3);
        List<Zone> zones = IntentListDataManager.getInstance().getZoneList();
        // The three zones are put in the three blocking states: boosting, in advance, and mode 2
        // (On). Each wait makes sure the view model has seen the state before the refused calls
        // below.
        vm.openQuickBoostMode(home, zones.get(0), ZoneRulesTest.class);
        Idle.until(() -> zones.get(0).isIsboostactive(), 10000);
        vm.openAdvanceMode(home, zones.get(1), ZoneRulesTest.class);
        Idle.until(() -> zones.get(1).isIsadvanceactive(), 10000);
        vm.setZoneMode(home, zones.get(2), 2, false, ZoneRulesTest.class);
        Idle.until(() -> zones.get(2).getMode() == 2, 10000);

        // Each refusal is checked right after its call, because assertRefused clears both LiveData
        // values and would otherwise see a message left from the call before.
        vm.setZoneMode(home, zones.get(0), 3, false, ZoneRulesTest.class);
        assertRefused("Boost is running. Cancel Boost first.");
        vm.openAdvanceMode(home, zones.get(0), ZoneRulesTest.class);
        assertRefused("Boost is running. Cancel Boost first.");
        vm.setZoneMode(home, zones.get(1), 3, false, ZoneRulesTest.class);
        assertRefused("Advance is running. Cancel Advance first.");
        vm.openQuickBoostMode(home, zones.get(1), ZoneRulesTest.class);
        assertRefused("Advance is running. Cancel Advance first.");
        vm.openQuickBoostMode(home, zones.get(2), ZoneRulesTest.class);
        assertRefused("Boost is not available while the zone is in On mode.");
        vm.openAdvanceMode(home, zones.get(2), ZoneRulesTest.class);
        assertRefused("Advance is not available while the zone is in On or Off mode.");

        // Gives any request that slipped through time to reach the cloud before the checks that
        // nothing changed there.
        Idle.forMillis(500);
        assertEquals(0, cloud.zone("GWRB", 0).mode());
        assertFalse(cloud.zone("GWRB", 0).advance());
        assertEquals(0, cloud.zone("GWRB", 1).mode());
        assertFalse(cloud.zone("GWRB", 1).boost());
        assertFalse(cloud.zone("GWRB", 2).boost());
        assertFalse(cloud.zone("GWRB", 2).advance());
    }

    /**
     * On a V2 home an offline zone is left out: "cancel all" reaches only the zones that
     * boost and are online, and a long press on the offline one shows the offline help instead.
     */
    @Test
    public void offlineZonesAreLeftOut() {
        CloudStandIn cloud = Session.freshCloud();
        Home home = homeWithZones(cloud, "rc@ember.test", "GWRC", 2, "EMBER-TS1", 3);
        List<Zone> zones = IntentListDataManager.getInstance().getZoneList();
        vm.openQuickBoostMode(home, zones.get(0), ZoneRulesTest.class);
        vm.openQuickBoostMode(home, zones.get(1), ZoneRulesTest.class);
        // Zones 0 and 1 are boosting and zone 2 is not, so "cancel all" has one online target, one
        // offline target and one zone that needs nothing.
        Idle.until(() -> cloud.zone("GWRC", 0).boost() && cloud.zone("GWRC", 1).boost(), 10000);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityForZoneList.class);
        intent.putExtra("com.daltano.ember.key.KEY_FOR_HOME_DETAIL", detail);
        ActivityForZoneList list = host.start(intent, ActivityForZoneList.class);
        // Zone 1 goes offline after the page is shown; the wait below holds until its row shows
        // "--" for the current temperature, which shows the page has the change.
        cloud.setZoneOnline("GWRC", 1, false);
        RecyclerView rows = list.findViewById(R.id.rv_info_content_for_zone_list);
        host.until(() -> "--".equals(((TextView) rows.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.tv_current_tem_for_zone_item)).getText().toString()), 10000);

        // This opens the boost controls and taps "all" to cancel.
        Host.click(list, R.id.rl_boost_btn_for_zone_home);
        Host.click(list, R.id.tv_all_for_cancel_boost);
        host.until(() -> !cloud.zone("GWRC", 0).boost(), 10000);
        // After zone 0 is cancelled, this leaves time for any request to zone 1 or 2 to arrive
        // before their state is checked.
        Idle.forMillis(1200);
        assertTrue(cloud.zone("GWRC", 1).boost());
        assertFalse(cloud.zone("GWRC", 2).boost());

        // The request count is taken before the long press, so any command it sent would change
        // the count.
        int asked = cloud.requests().size();
        View row = rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.lpv_content_container_for_zone_item);
        long down = SystemClock.uptimeMillis();
        // Both events share the same down time, so they form one gesture; the wait between them
        // runs the looper long enough for the long press to fire.
        row.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        host.until(() -> remind(list) != null, 10000);
        row.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals("This zone is offline and cannot be changed. Tap Help to find out how to reconnect it.", remind(list));
        assertEquals(asked, cloud.requests().size());
        assertTrue(cloud.zone("GWRC", 1).boost());
    }

    /** Without the boost right a long press and the advance button only say so. */
    @Test
    public void withoutTheBoostRightBoostAndAdvanceAreRefused() {
        CloudStandIn cloud = Session.freshCloud();
        // This uses no view model, so vm stays null for tearDown.
        Session.ownerOfHome(cloud, "rp@ember.test", "GWRP", 1, "EMBER-PS", 1);
        // the right taken away at the cloud, as user management does for a user
        cloud.home("GWRP").member(cloud.account("rp@ember.test")).boost = false;
        ActivityForHomeList homes = host.start(ActivityForHomeList.class);
        RecyclerView rows = homes.findViewById(R.id.rv_container_for_home_list);
        host.until(() -> rows.getAdapter().getItemCount() > 0, 10000);
        Host.click(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_content_container_for_home_item));
        ActivityForZoneHome zoneHome = host.next(ActivityForZoneHome.class);
        host.until(() -> ((ViewPager) zoneHome.findViewById(R.id.vp_container_for_zone_home)).getAdapter() != null, 10000);
        // Requests sent while the pages load are not checked; only the ones after this count are.
        int asked = cloud.requests().size();

        View circle = zoneHome.findViewById(R.id.lpv_circle_bg_container_for_zone_home);
        long down = SystemClock.uptimeMillis();
        circle.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        host.until(() -> remind(zoneHome) != null, 10000);
        circle.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals("You do not have permission to do this in this home.", remind(zoneHome));
        // The pop is dismissed before the advance button is tried, so the next remind() reads a
        // fresh pop.
        Host.click(ZoneJobsTest.findShown(zoneHome, R.id.tv_sure_btn_for_common_remind));
        Idle.forMillis(1200);

        Host.click(zoneHome, R.id.rl_advance_btn_for_zone_home);
        host.until(() -> remind(zoneHome) != null, 10000);
        assertEquals("You do not have permission to do this in this home.", remind(zoneHome));
        // Every request after the count is an access check, so neither control sent a boost or
        // advance command.
        for (CloudStandIn.Request request : cloud.requests().subList(asked, cloud.requests().size())) {
            assertEquals("user/currentAccess", request.path);
        }
        assertFalse(cloud.zone("GWRP", 0).boost());
        assertFalse(cloud.zone("GWRP", 0).advance());
    }

    /**
     * A group without a name and a multi-choice apply without a zone are refused on the
     * page, and nothing is sent.
     */
    @Test
    public void emptyGroupNameAndEmptySelectionAreRefused() {
        CloudStandIn cloud = Session.freshCloud();
        Session.ownerOfHome(cloud, "re@ember.test", "GWRE", 2, "EMBER-TS1", 2);
        Home home = new Home();
        home.setGatewayid("GWRE");
        // A bare Home holding only the gateway id is enough for the switch. With the switch on in
        // the cloud, tapping the home opens the group list and not the zone home.
        GlobalViewModel.getInstance().switchGroupZones(home, true, ZoneRulesTest.class);
        Idle.until(() -> cloud.home("GWRE").groupSwitch, 10000);
        ActivityForHomeList homes = host.start(ActivityForHomeList.class);
        RecyclerView homeRows = homes.findViewById(R.id.rv_container_for_home_list);
        host.until(() -> homeRows.getAdapter().getItemCount() > 0, 10000);
        Host.click(homeRows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_content_container_for_home_item));
        ActivityForGroupList groups = host.next(ActivityForGroupList.class);
        RecyclerView groupRows = groups.findViewById(R.id.rv_info_content_for_zone_list);
        // The single row is the empty group entry, which opens the create-group form.
        host.until(() -> groupRows.getAdapter().getItemCount() == 1, 10000);
        Host.click(groupRows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cl_group_empty_view));
        Host.click(groups, R.id.tv_create_group_confirm);
        assertEquals("Please enter a group name", ShadowToast.getTextOfLatestToast());
        // The confirm button is still shown, so the form stays open after the refusal.
        assertTrue(groups.findViewById(R.id.tv_create_group_confirm).isShown());

        Host.click(groups, R.id.ll_content_container_for_all_zone);
        ActivityForZoneList list = host.next(ActivityForZoneList.class);
        RecyclerView rows = list.findViewById(R.id.rv_info_content_for_zone_list);
        host.until(() -> rows.getAdapter().getItemCount() == 2, 10000);
        Host.click(list, R.id.rl_mode_btn_for_zone_home);
        // Choosing Off from the mode controls opens the multi-choice page, where Apply is tapped
        // with no zone selected.
        Host.click(list, R.id.tv_off_for_select_mode);
        ActivityForZoneListMultiChoice multi = host.next(ActivityForZoneListMultiChoice.class);
        Host.click(multi, R.id.lb_apply_btn_for_multi_choice);
        assertEquals("Please select at least one zone.", remind(multi));
        assertFalse(host.closed(multi));
        for (CloudStandIn.Request request : cloud.requests()) {
            assertFalse(request.path, request.path.equals("homesVT/createGroup"));
        }
        // Zone 0 keeps mode 0, so Off was not applied.
        assertEquals(0, cloud.zone("GWRE", 0).mode());
    }

    // ------------------------------------------------------------------ helpers

    /**
     * A signed-in owner's home with its zones loaded and its MQTT topics subscribed, as the zone
     * pages load it; the MQTT client started as the launch pages start it.
     */
    private Home homeWithZones(CloudStandIn cloud, String email, String gatewayId, int deviceType,
                               String systemType, int zoneCount) {
        // MQTT is started before sign-in so the session can connect it.
        TBMqttManager.getInstance().init(RuntimeEnvironment.getApplication(), true);
        Session.ownerOfHome(cloud, email, gatewayId, deviceType, systemType, zoneCount);
        Idle.until(() -> TBMqttManager.getInstance().isConnected(), 10000);
        // binding has just asked for the home's detail; the app refuses a repeat within a second
        Idle.forMillis(1000);
        // A separate list view model fetches the detail, which holds the Home the commands need.
        HomeListViewModel homes = new HomeListViewModel();
        homes.loadHomeDetailInfo(gatewayId);
        Idle.until(() -> homes.getNewestHomeResult().getValue() != null, 10000);
        detail = homes.getNewestHomeResult().getValue();
        // Marks this home as the one MQTT reports belong to.
        TBMqttManager.getInstance().setOperatedHome(detail.getHomes());
        // Clearing the list makes the count wait below hold only for this home's zones, not a list
        // left over from the previous home in the same test.
        IntentListDataManager.getInstance().setZoneList(null);
        vm = new HomeDetailViewModel();
        // The observer is added before loading, so zone reports update the shared zone list the
        // tests read.
        vm.addObserver();
        vm.loadHomeDetailInfo(detail, gatewayId, ZoneRulesTest.class);
        Idle.until(() -> IntentListDataManager.getInstance().getZoneList().size() == zoneCount, 10000);
        // the home's report topics subscribed before the first command
        Idle.forMillis(300);
        return detail.getHomes();
    }

    /** The view model said why it refused, and ended its loading as failed. */
    private void assertRefused(String why) {
        assertEquals(why, vm.getErrorPopShow().getValue());
        assertEquals(2, (int) vm.getLoadingShow().getValue());
        // Both values are cleared, so the next check sees only the next refusal.
        vm.getErrorPopShow().setValue(null);
        vm.getLoadingShow().setValue(null);
    }

    /** The text of the reminder pop shown on the page, or null. */
    private static String remind(android.app.Activity activity) {
        // findShown gives null while no reminder pop is shown, so callers can poll remind() until
        // a pop appears.
        TextView content = ZoneJobsTest.findShown(activity, R.id.tv_remind_content_for_common_remind);
        return content == null ? null : content.getText().toString();
    }
}
