/*
 * Robolectric tests that drive the app's own home-list, home-detail and add-home pages against a
 * fresh CloudStandIn, then check what the pages show, the intents they start and the requests the
 * cloud recorded. Each test seeds the cloud through Session and opens a page with the shared Host.
 * It then taps and types through Host and waits with host.until or Device.until for the app's
 * asynchronous loads and timers. The private helpers read RecyclerView rows, build touch gestures
 * for dragging and swiping rows, find views shown in pop-ups, and fetch or count recorded
 * requests. The inner Device class sets Robolectric shadows for permissions, Wi-Fi, connectivity
 * and GPS, so the pairing and location pages find a phone to work with.
 */
package com.daltano.ember.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltano.ember.R;
import com.daltano.ember.data.entity.Home;
import com.daltano.ember.data.entity.HomeDetail;
import com.daltano.ember.data.net.HttpFormatCallback;
import com.daltano.ember.data.net.HttpRequestManager;
import com.daltano.ember.data.utils.IntentListDataManager;
import com.daltano.ember.data.utils.SpUtils;
import com.daltano.ember.testing.Host;
import com.daltano.ember.testing.Idle;
import com.daltano.ember.testing.Session;
import com.daltano.ember.ui.addhome.ActivityForGatewayCode;
import com.daltano.ember.ui.addhome.ActivityForHomeSetUp;
import com.daltano.ember.ui.addhome.ActivityForInitialSetUp;
import com.daltano.ember.ui.addhome.ActivityForInviteCode;
import com.daltano.ember.ui.addhome.ActivityForInviteUsers;
import com.daltano.ember.ui.addhome.ActivityForSelectRole;
import com.daltano.ember.ui.addhome.ActivityForSelectedDeviceType;
import com.daltano.ember.ui.addhome.ActivityForSetHomeLocation;
import com.daltano.ember.ui.addhome.ActivityForSummary;
import com.daltano.ember.ui.addhome.ActivityForUserTutorial;
import com.daltano.ember.ui.addhome.ActivityForWiFiSetUp;
import com.daltano.ember.ui.addhome.ActivityScanQr;
import com.daltano.ember.ui.detailandcontrol.ActivityForGroupList;
import com.daltano.ember.ui.detailandcontrol.ActivityForHolidayModeHome;
import com.daltano.ember.ui.detailandcontrol.ActivityForHomeList;
import com.daltano.ember.ui.detailandcontrol.ActivityForNoNet;
import com.daltano.ember.ui.detailandcontrol.ActivityForZoneHome;
import com.daltano.ember.ui.detailandcontrol.ActivityForZoneList;
import com.daltano.ember.ui.launchandlogin.ActivityForLogin;
import com.daltano.ember.ui.launchandlogin.ActivityForWelcome;
import com.daltano.ember.ui.sidemenu.ActivityForHomeInfo;
import com.google.gson.JsonObject;
import com.king.zxing.util.CodeUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.BooleanSupplier;

import cloud.CloudStandIn;

/** Homes and adding a home, run from the app's own pages against the cloud stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    /**
     * Intent extra key under which pages hand on a HomeDetail parcelable; tests read it back from
     * started intents to learn which home a page was opened for.
     */
    private static final String KEY_FOR_HOME_DETAIL = "com.daltano.ember.key.KEY_FOR_HOME_DETAIL";
    /**
     * Intent extra key holding an int that tells a page which flow opened it. In these tests 1
     * comes from the add flow after binding, 2 from the home list or the owner's gateway-code way,
     * and 3 from a home's side menu or Home info.
     */
    private static final String KEY_FOR_ENTER_FROM_TYPE = "com.daltano.ember.key.KEY_FOR_ENTER_FROM_TYPE";
    /**
     * Prefix of the app's intent actions; the tests append names such as ACTION_FOR_WIFI_SET_UP to
     * it and compare the result with getAction().
     */
    private static final String ACTION = "com.daltano.ember.action.";
    /**
     * Intent extra key for a plain Home parcelable, as opposed to the HomeDetail under
     * KEY_FOR_HOME_DETAIL. The offline page and the zone list opened from an invite code receive
     * this one.
     */
    private static final String KEY_FOR_HOME = "com.daltano.ember.key.KEY_FOR_HOME";
    /**
     * One Host per test instance; it starts pages, tracks which are open or closed and returns the
     * next one started, and tearDown hands it back for closing.
     */
    private final Host host = new Host();

    @After
    public void tearDown() {
        // Closes the pages this Host holds after every test, so no activity from one test is still
        // running when the next one seeds its cloud.
        host.closeAll();
    }

    /** The home list loads, refreshes from its title and keeps the order a drag gives it. */
    @Test
    public void listHomes() {
        // Each test starts from a new cloud, so homes, members and recorded requests from earlier
        // tests cannot leak into its assertions.
        CloudStandIn cloud = Session.freshCloud();
        Session.ownerOfHome(cloud, "j14@ember.test", "J14A", 2, "EMBER-TS", 2);
        // Both homes exist before the list page opens, so its first load has to show both.
        Session.bindHome(cloud, "J14B", 3, "EMBER-PS", 1);

        ActivityForHomeList list = host.start(ActivityForHomeList.class);
        // The list loads asynchronously; rows() counts only attached children, so the test waits
        // up to 10 s for two of them before it compares names.
        host.until(() -> rows(list).size() == 2, 10000);
        assertEquals(List.of("Home J14A", "Home J14B"), rows(list));

        // The third home is bound after the first load; it can only show up through the refresh
        // that the title tap triggers.
        Session.bindHome(cloud, "J14C", 1, "EMBER-PS", 1);
        Host.click(list, R.id.tv_title);
        host.until(() -> rows(list).size() == 3, 10000);

        // Drag from position 0 to position 2: A, B, C becomes B, C, A, because the dragged row
        // ends up below the row it was dropped on.
        drag(list, 0, 2);
        assertEquals(List.of("Home J14B", "Home J14C", "Home J14A"), rows(list));
        // The new order is persisted as gateway ids joined by '/', which is what the next visit
        // reads.
        assertEquals("J14B/J14C/J14A", SpUtils.getUserHomeListGateways());

        // the next visit lists the homes in the order the user gave them
        host.closeAll();
        // A new page instance, so the order it shows has to come from the saved value rather than
        // from the old adapter.
        ActivityForHomeList again = host.start(ActivityForHomeList.class);
        host.until(() -> rows(again).size() == 3, 10000);
        assertEquals(List.of("Home J14B", "Home J14C", "Home J14A"), rows(again));
    }

    /** A tap on a home opens it; with two zones, on the zone list. */
    @Test
    public void openHome() {
        CloudStandIn cloud = Session.freshCloud();
        Session.ownerOfHome(cloud, "j15@ember.test", "J15A", 2, "EMBER-TS", 2);

        ActivityForHomeList list = host.start(ActivityForHomeList.class);
        host.until(() -> rows(list).size() == 1, 10000);
        // A tap on the row's content container opens the home; the row's other parts, such as the
        // swipe menu, have their own handlers.
        clickRow(list, 0);

        ActivityForZoneList zones = host.next(ActivityForZoneList.class);
        // The zone list receives the full HomeDetail in its intent, not just the id; its zone
        // count of 2 is why this page was chosen.
        HomeDetail detail = zones.getIntent().getParcelableExtra(KEY_FOR_HOME_DETAIL);
        assertEquals("J15A", detail.getHomes().getGatewayid());
        assertEquals(2, detail.getHomes().getZoneCount());
        // The title fills in asynchronously from the detail request, hence the wait.
        host.until(() -> Host.text(zones, R.id.tv_title_for_zone_list).equals("Home J15A"), 10000);
        // last() picks the newest homes/detail request, whose body has to name exactly this
        // gateway.
        assertEquals("{\"gateWayId\":\"J15A\"}", last(cloud, "homes/detail").body);
    }

    /** A home goes from the list with a swipe and from Home info; the stand-in unbinds it. */
    @Test
    public void removeHome() {
        CloudStandIn cloud = Session.freshCloud();
        Session.ownerOfHome(cloud, "j16@ember.test", "J16A", 1, "EMBER-PS", 2);
        Session.bindHome(cloud, "J16B", 1, "EMBER-PS", 2);

        ActivityForHomeList list = host.start(ActivityForHomeList.class);
        host.until(() -> rows(list).size() == 2, 10000);
        // A left swipe on row 0 slides its menu open, which exposes the delete button in the same
        // row view.
        swipeLeft(list, 0);
        Host.click(rowView(list, 0).findViewById(R.id.tv_delete_btn_for_home_item));
        // confirmDelete first checks that the pop shows the remove-home warning string, then
        // confirms.
        confirmDelete(list, list.getString(R.string.hi_text_for_remove_home_super_remind));
        // The list must drop to the remaining home only, and the cloud record must show J16A
        // unbound.
        host.until(() -> rows(list).equals(List.of("Home J16B")), 10000);
        assertEquals(false, cloud.home("J16A").bound());

        // the other one from its Home info, reached through the side menu
        clickRow(list, 0);
        ActivityForZoneList zones = host.next(ActivityForZoneList.class);
        // Opens the zone list's side menu through its switch view and drawer container, which is
        // how Home info is reached.
        host.openSideMenu(zones, R.id.iv_side_menu_switch_for_zone_list, R.id.fdl_page_container_for_zone_list);
        Host.click(zones, R.id.tv_home_info_for_side_menu);
        ActivityForHomeInfo info = host.next(ActivityForHomeInfo.class);
        Host.click(info, R.id.tv_remove_home_btn_for_home_info);
        confirmDelete(info, info.getString(R.string.hi_text_for_remove_home_super_remind));
        // Removing from Home info starts a new home list; the earlier list, the zone list and Home
        // info are all expected to close behind it.
        ActivityForHomeList after = host.next(ActivityForHomeList.class);
        host.until(() -> host.closed(info) && host.closed(zones) && host.closed(list), 10000);
        assertEquals(false, cloud.home("J16B").bound());
        // the new list loads the homes left: none
        host.until(() -> requestsSince(cloud, "homes/removeHome", "homes/list") > 0, 10000);
        assertEquals(List.of(), rows(after));
    }

    /** The add-home hub, from the home list's add button, leads to its three ways. */
    @Test
    public void addHomeHub() {
        CloudStandIn cloud = Session.freshCloud();
        Session.ownerOfHome(cloud, "j17@ember.test", "J17A", 2, "EMBER-TS", 2);

        ActivityForHomeList list = host.start(ActivityForHomeList.class);
        host.until(() -> rows(list).size() == 1, 10000);
        // tv_right_1 is the home list's add button; it opens the hub with entry type 2.
        Host.click(list, R.id.tv_right_1);
        ActivityForInitialSetUp hub = host.next(ActivityForInitialSetUp.class);
        // Entry type 2 marks the hub as opened from the home list; in that entry the sign-out link
        // is hidden.
        assertEquals(2, hub.getIntent().getIntExtra(KEY_FOR_ENTER_FROM_TYPE, 0));
        assertEquals(View.GONE, hub.findViewById(R.id.tv_sign_out_for_initial_set).getVisibility());

        Host.click(hub, R.id.tv_wifi_set_btn_for_initial_set);
        ActivityForSelectRole role = host.next(ActivityForSelectRole.class);
        // The Wi-Fi way reaches the role page with the Wi-Fi set-up action; the owner choice then
        // leads to the device-type page with the home-owner action.
        assertEquals(ACTION + "ACTION_FOR_WIFI_SET_UP", role.getIntent().getAction());
        Host.click(role, R.id.tv_owner_btn_for_select_role);
        ActivityForSelectedDeviceType types = host.next(ActivityForSelectedDeviceType.class);
        assertEquals(ACTION + "ACTION_FOR_IS_HOME_OWNER", types.getIntent().getAction());
        // Each back is paired with backTo, which yields the page now on top and lets the next
        // branch start from the hub again.
        host.back();
        host.backTo(ActivityForSelectRole.class);
        host.back();
        host.backTo(ActivityForInitialSetUp.class);

        // The gateway-code way with the installer choice goes straight to the gateway code page
        // carrying the installer action.
        Host.click(hub, R.id.tv_gateway_set_btn_for_initial_set);
        ActivityForSelectRole codeRole = host.next(ActivityForSelectRole.class);
        assertEquals(ACTION + "ACTION_FOR_GATEWAY_CODE", codeRole.getIntent().getAction());
        Host.click(codeRole, R.id.tv_installer_btn_for_select_role);
        ActivityForGatewayCode code = host.next(ActivityForGatewayCode.class);
        assertEquals(ACTION + "ACTION_FOR_IS_INSTALLER", code.getIntent().getAction());
        host.back();
        host.backTo(ActivityForSelectRole.class);
        host.back();
        host.backTo(ActivityForInitialSetUp.class);

        // The invite way skips the role page and hands the hub's entry type 2 on to the invite
        // code page.
        Host.click(hub, R.id.tv_invite_btn_for_initial_set);
        ActivityForInviteCode invite = host.next(ActivityForInviteCode.class);
        assertEquals(2, invite.getIntent().getIntExtra(KEY_FOR_ENTER_FROM_TYPE, 0));

        // back from the hub returns to the home list below it
        host.back();
        host.backTo(ActivityForInitialSetUp.class);
        host.back();
        // assertSame proves the original list instance comes back to the top, not a new copy of
        // the page.
        assertSame(list, host.backTo(ActivityForHomeList.class));
    }

    /**
     * A TS1/GW04 gateway paired over its own hotspot (soft AP): the phone on the home Wi-Fi,
     * the gateway's EPH-TS_ hotspot in range; the app joins it, hands the gateway the home
     * network and goes on to the gateway code with the MAC, which it binds once the gateway is
     * online.
     */
    @Test
    public void pairGatewayOverWifi() {
        CloudStandIn cloud = Session.freshCloud();
        Session.register(cloud, "j18@ember.test");
        Session.signIn("j18@ember.test");
        Device wifi = new Device();
        // The phone sits on the home network with this BSSID and address; the Wi-Fi page reads the
        // current SSID from it.
        wifi.join("Byrne Home", "a4:2b:b0:11:22:33", "192.168.1.23");
        // A scan finds the home network and an EPH-TS_ hotspot; inRange marks such hotspots as
        // open networks.
        wifi.inRange("Byrne Home", "a4:2b:b0:11:22:33", "EPH-TS_A1B2C3D4E5F6", "5e:cf:7f:a1:b2:c3");

        ActivityForInitialSetUp hub = host.start(ActivityForInitialSetUp.class);
        Host.click(hub, R.id.tv_wifi_set_btn_for_initial_set);
        Host.click(host.next(ActivityForSelectRole.class), R.id.tv_owner_btn_for_select_role);
        Host.click(host.next(ActivityForSelectedDeviceType.class), R.id.tv_gw04);
        ActivityForWiFiSetUp setup = host.next(ActivityForWiFiSetUp.class);
        // The router name is prefilled from the SSID the phone is connected to; only the password
        // is typed.
        assertEquals("Byrne Home", Host.text(setup, R.id.et_router_name_for_wifi_set));
        Host.type(setup, R.id.et_router_password_for_wifi_set, "kettle-on");
        Host.click(setup, R.id.lb_continue_btn_for_wifi_set);

        // the first scan comes 15 s on; the app then asks to join the hotspot, which the phone does
        wifi.until(() -> wifi.requested(), 20000);
        // The system's side of the join: the phone is now on the hotspot with an address in its
        // subnet, and announce broadcasts the change that the app listens for.
        wifi.join("EPH-TS_A1B2C3D4E5F6", "5e:cf:7f:a1:b2:c3", "192.168.4.2");
        wifi.announce();
        // the gateway takes the settings; the app goes back to the home network
        wifi.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 20000);
        // The gateway appears in the cloud only once the settings have been handed over, so the
        // online check that follows can find it.
        cloud.installGateway("A1B2C3D4E5F6", 4, "EMBER-TS2", 2);
        ActivityForGatewayCode code = host.next(ActivityForGatewayCode.class);
        // The code handed on is the part of the hotspot SSID after "EPH-TS_" (A1B2C3D4E5F6), not
        // the hotspot's BSSID, and it is prefilled in the code field.
        assertEquals("A1B2C3D4E5F6", code.getIntent().getStringExtra("com.daltano.ember.key.KEY_FOR_CONNECTED_DEVICE_MAC"));
        assertEquals("A1B2C3D4E5F6", Host.text(code, R.id.et_value_for_gateway_code));
        // Continue stays disabled until the app's homes/checkOnline call reports the gateway
        // online.
        host.until(() -> code.findViewById(R.id.lb_continue_btn_for_gateway_code).isEnabled(), 10000);
        assertEquals("{\"gateWayId\":\"A1B2C3D4E5F6\"}", last(cloud, "homes/checkOnline").body);
        Host.click(code, R.id.lb_continue_btn_for_gateway_code);
        ActivityForHomeSetUp named = host.next(ActivityForHomeSetUp.class);
        // The home set-up page proposes "Home " plus the gateway id as the default name.
        assertEquals("Home A1B2C3D4E5F6", Host.text(named, R.id.et_home_name_for_home_setup));
        assertEquals(3, cloud.home("A1B2C3D4E5F6").members.get(0).role);
    }

    /**
     * The gateway code read from a QR picture picked in the scanner, then bound: on to
     * naming the new home.
     */
    @Test
    public void addHomeByGatewayCode() throws Exception {
        CloudStandIn cloud = Session.freshCloud();
        Session.register(cloud, "j19@ember.test");
        Session.signIn("j19@ember.test");
        cloud.installGateway("J19GW0001", 3, "EMBER-PS", 2);
        Application app = RuntimeEnvironment.getApplication();
        // Camera and image-reading permissions are granted up front, so the scanner and the album
        // open without a permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        File picture = new File(app.getCacheDir(), "gateway-label.png");
        // A real 400 px QR image of the gateway id is written as PNG to the cache, so the scanner
        // has something to decode from the file.
        try (FileOutputStream out = new FileOutputStream(picture)) {
            CodeUtils.createQRCode("J19GW0001", 400).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        ActivityForInitialSetUp hub = host.start(ActivityForInitialSetUp.class);
        Host.click(hub, R.id.tv_gateway_set_btn_for_initial_set);
        Host.click(host.next(ActivityForSelectRole.class), R.id.tv_owner_btn_for_select_role);
        ActivityForGatewayCode code = host.next(ActivityForGatewayCode.class);
        // The bind reminder is hidden on this way, since no MAC was handed in.
        assertEquals(View.GONE, code.findViewById(R.id.tv_home_bind_remind_for_gateway_code).getVisibility());
        Host.click(code, R.id.iv_scan_qr);
        ActivityScanQr scanner = host.next(ActivityScanQr.class);
        Host.click(scanner, R.id.photo_album);
        // The album button starts an ACTION_PICK intent; taking it off the application's started
        // list checks the action.
        Intent pick = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(scanner).getNextStartedActivityForResult();
        // The picked file's Uri comes back to the scanner as an OK result, as a gallery app would
        // return it.
        shadowOf(scanner).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        // Decoding the picture closes the scanner and brings back the gateway code page with the
        // code filled in.
        host.backTo(ActivityForGatewayCode.class);
        assertEquals("J19GW0001", Host.text(code, R.id.et_value_for_gateway_code));
        Host.click(code, R.id.lb_continue_btn_for_gateway_code);
        ActivityForHomeSetUp named = host.next(ActivityForHomeSetUp.class);
        assertEquals("Home J19GW0001", Host.text(named, R.id.et_home_name_for_home_setup));
        // The owner way binds with role 3 next to the gateway id in the request body.
        assertEquals("{\"gateWayId\":\"J19GW0001\",\"role\":3}", last(cloud, "homes/binding").body);
        assertEquals("j19@ember.test", cloud.home("J19GW0001").members.get(0).email);
        // the pages of the add flow close behind it
        host.until(() -> host.closed(code) && host.closed(hub), 5000);
    }

    /**
     * A user joins someone's home with the invite code from a link
     * (emberapp://redirect?type=2) and lands in it.
     */
    @Test
    public void joinHomeWithInviteCode() {
        CloudStandIn cloud = Session.freshCloud();
        Session.ownerOfHome(cloud, "j20owner@ember.test", "J20A", 2, "EMBER-TS", 2);
        // The invite code is read from the owner's home record, so the joiner types the same code
        // the cloud will accept.
        String inviteCode = cloud.home("J20A").inviteCode;
        Session.register(cloud, "j20@ember.test");
        Session.signIn("j20@ember.test");

        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("emberapp://redirect?type=2"));
        // The deep link is aimed explicitly at the welcome page, which handles it and forwards to
        // the invite code page.
        link.setClass(RuntimeEnvironment.getApplication(), ActivityForWelcome.class);
        host.start(link, ActivityForWelcome.class);
        ActivityForInviteCode invite = host.next(ActivityForInviteCode.class);
        Host.type(invite, R.id.et_value_for_invite_code, inviteCode);
        // The invite code page's continue button reuses the gateway code page's view id.
        Host.click(invite, R.id.lb_continue_btn_for_gateway_code);

        ActivityForZoneList zones = host.next(ActivityForZoneList.class);
        Home home = zones.getIntent().getParcelableExtra("com.daltano.ember.key.KEY_FOR_HOME");
        assertEquals("J20A", home.getGatewayid());
        // The joiner is the home's second member, after the owner at index 0, recorded with role
        // 5.
        CloudStandIn.Member member = cloud.home("J20A").members.get(1);
        assertEquals("j20@ember.test", member.email);
        assertEquals(5, member.role);
    }

    /** The new home and its zones named after binding; on to the home's location. */
    @Test
    public void nameHomeAndZones() {
        CloudStandIn cloud = Session.freshCloud();
        Session.register(cloud, "j21@ember.test");
        Session.signIn("j21@ember.test");
        cloud.installGateway("J21GW", 2, "EMBER-TS", 2);

        // newHomeSetUp binds the gateway through the owner's gateway-code way and returns the
        // set-up page that follows.
        ActivityForHomeSetUp setup = newHomeSetUp("J21GW");
        // The zone rows load asynchronously; two are expected for this gateway, and the first is
        // prefilled as "Zone 1".
        host.until(() -> zoneNameFields(setup).size() == 2, 10000);
        assertEquals("Zone 1", zoneNameFields(setup).get(0).getText().toString());
        Host.type(setup, R.id.et_home_name_for_home_setup, "Byrne House");
        // setText on the second row's field, since Host.type looks views up by id and every row
        // shares the same one.
        zoneNameFields(setup).get(1).setText("Kitchen");
        Host.click(setup, R.id.lb_save_continue_btn_for_home_setup);

        ActivityForSetHomeLocation location = host.next(ActivityForSetHomeLocation.class);
        // Entry type 1 tells the location page it is part of the add flow.
        assertEquals(1, location.getIntent().getIntExtra(KEY_FOR_ENTER_FROM_TYPE, 0));
        assertEquals("Byrne House", cloud.home("J21GW").name);
        assertEquals("Zone 1", cloud.zone("J21GW", 0).name);
        assertEquals("Kitchen", cloud.zone("J21GW", 1).name);
        // the renamed zone is kept for the summary
        assertEquals("Kitchen", IntentListDataManager.getInstance().getZoneNameList().get(0).getName());
    }

    /**
     * The home's location found with the Places search (the typed address), picked and
     * saved; on to inviting users.
     */
    @Test
    public void setHomeLocation() {
        CloudStandIn cloud = Session.freshCloud();
        Session.register(cloud, "j22@ember.test");
        Session.signIn("j22@ember.test");
        cloud.installGateway("J22GW", 3, "EMBER-PS", 1);
        // A Device with a GPS fix, so the location page has a position while it searches.
        new Device().at(53.2707, -9.0568);

        // "Later" skips naming the zones and goes straight to the location page.
        Host.click(newHomeSetUp("J22GW"), R.id.tv_later_btn_for_home_setup);
        ActivityForSetHomeLocation location = host.next(ActivityForSetHomeLocation.class);
        Host.type(location, R.id.et_search_input_for_home_location, "12 Eyre Square, Galway, Connacht, Ireland");
        // Search results arrive asynchronously; the typed address should give exactly one row.
        host.until(() -> searchRows(location).size() == 1, 5000);
        Host.click(searchRows(location).get(0));
        // Picking the result splits the address into city, county and country fields.
        assertEquals("Galway", Host.text(location, R.id.et_city_for_home_location));
        assertEquals("Connacht", Host.text(location, R.id.et_county_for_home_location));
        assertEquals("Ireland", Host.text(location, R.id.et_country_for_home_location));
        Host.click(location, R.id.lb_save_btn_for_home_location);

        host.next(ActivityForInviteUsers.class);
        // The saved location is checked in the cloud's record; the county is stored under
        // "province".
        JsonObject saved = cloud.home("J22GW").location;
        assertEquals("12 Eyre Square, Galway, Connacht, Ireland", saved.get("address").getAsString());
        assertEquals("Galway", saved.get("city").getAsString());
        assertEquals("Connacht", saved.get("province").getAsString());
        assertEquals("Ireland", saved.get("country").getAsString());
        // lat is stored as a string, so it is parsed and compared within 0.001 of the GPS fix.
        assertEquals(53.2707, Double.parseDouble(saved.get("lat").getAsString()), 0.001);
    }

    /**
     * Setup finishes: the summary lists the renamed zone, the tutorial shows the PS slides,
     * and leaving it opens the new home.
     */
    @Test
    public void finishSetup() {
        CloudStandIn cloud = Session.freshCloud();
        Session.register(cloud, "j23@ember.test");
        Session.signIn("j23@ember.test");
        cloud.installGateway("J23GW", 3, "EMBER-PS", 2);
        // The constructor alone grants the location permissions and turns GPS on, without a fix.
        new Device();

        ActivityForHomeSetUp setup = newHomeSetUp("J23GW");
        host.until(() -> zoneNameFields(setup).size() == 2, 10000);
        zoneNameFields(setup).get(0).setText("Hall");
        Host.click(setup, R.id.lb_save_continue_btn_for_home_setup);
        // The location and invite steps are both skipped, so the summary follows straight after
        // naming.
        Host.click(host.next(ActivityForSetHomeLocation.class), R.id.tv_setup_later_btn_for_home_location);
        Host.click(host.next(ActivityForInviteUsers.class), R.id.tv_skip_btn_for_invite_users);

        ActivityForSummary summary = host.next(ActivityForSummary.class);
        // The summary shows the zone renamed to "Hall".
        assertEquals("Hall", Host.text(summary, R.id.tv_rename_value_for_summary));
        // With a tutorial ahead, the continue button carries the tutorial label.
        assertEquals(summary.getString(R.string.sum_text_for_tutorial), Host.text(summary, R.id.tv_continue_btn_for_summary));
        Host.click(summary, R.id.tv_continue_btn_for_summary);
        ActivityForUserTutorial tutorial = host.next(ActivityForUserTutorial.class);
        // The PS tutorial opens on page 1 of 9.
        assertEquals("1/9", Host.text(tutorial, R.id.tv_page_indicator_index_for_user_tutorial));
        // The back icon leaves the tutorial and opens the new home rather than returning to the
        // summary.
        Host.click(tutorial, R.id.iv_go_back_icon_for_user_tutorial);

        ActivityForZoneList zones = host.next(ActivityForZoneList.class);
        HomeDetail detail = zones.getIntent().getParcelableExtra(KEY_FOR_HOME_DETAIL);
        assertEquals("J23GW", detail.getHomes().getGatewayid());
        // The add-flow pages close behind the newly opened home.
        host.until(() -> host.closed(tutorial) && host.closed(summary) && host.closed(setup), 5000);
        // the renamed zones were for this summary only
        assertEquals(true, IntentListDataManager.getInstance().getZoneNameList().isEmpty());
    }

    // ------------------------------------------------------------------ rules and error paths

    /**
     * A home opens on the page its state calls for: one zone on the zone itself, zone
     * groups on the group list, a holiday on the holiday page; an offline gateway (32) and an
     * offline receiver (45) on the offline page with the home.
     */
    @Test
    public void homeOpensAsItsStateSays() {
        CloudStandIn cloud = Session.freshCloud();
        Session.ownerOfHome(cloud, "rules15@ember.test", "R15ONE", 2, "EMBER-TS", 1);
        Session.bindHome(cloud, "R15GROUP", 2, "EMBER-TS", 3);
        Session.bindHome(cloud, "R15HOLIDAY", 1, "EMBER-PS", 2);
        Session.bindHome(cloud, "R15GWOFF", 2, "EMBER-TS", 2);
        Session.bindHome(cloud, "R15RXOFF", 2, "EMBER-TS", 2);
        // State is set through the app's own HTTP client, as the app would set it, before the list
        // loads.
        post("homesVT/groupSet", "gateWayId", "R15GROUP", "groupSwitch", 1);
        // The holiday runs from a minute ago to a day ahead, so it is active when the list opens;
        // Locale.ROOT keeps the digits ASCII whatever the default locale is.
        SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
        post("homes/setHoliday", "gateWayId", "R15HOLIDAY",
                "startTime", time.format(new Date(System.currentTimeMillis() - 60000)),
                "endTime", time.format(new Date(System.currentTimeMillis() + 86400000)));
        // One home's gateway and another's receiver are marked offline in the cloud.
        cloud.setGatewayOnline("R15GWOFF", false);
        cloud.setReceiverOnline("R15RXOFF", false);

        ActivityForHomeList list = host.start(ActivityForHomeList.class);
        host.until(() -> rows(list).size() == 5, 10000);
        // Rows are found by name, because the load order of the five homes is not asserted.
        clickRow(list, rows(list).indexOf("Home R15ONE"));
        // startedPage takes the intent without launching the page, so the list stays on top for
        // the next tap.
        assertEquals(ActivityForZoneHome.class.getName(), startedPage().getComponent().getClassName());
        clickRow(list, rows(list).indexOf("Home R15GROUP"));
        assertEquals(ActivityForGroupList.class.getName(), startedPage().getComponent().getClassName());
        clickRow(list, rows(list).indexOf("Home R15HOLIDAY"));
        Intent holiday = startedPage();
        assertEquals(ActivityForHolidayModeHome.class.getName(), holiday.getComponent().getClassName());
        // The holiday page receives a HomeDetail, while the offline page below receives a plain
        // Home under KEY_FOR_HOME.
        assertEquals("R15HOLIDAY", ((HomeDetail) holiday.getParcelableExtra(KEY_FOR_HOME_DETAIL)).getHomes().getGatewayid());

        clickRow(list, rows(list).indexOf("Home R15GWOFF"));
        Intent offline = startedPage();
        assertEquals(ActivityForNoNet.class.getName(), offline.getComponent().getClassName());
        // A gateway offline and a receiver offline reach the same page with different actions.
        assertEquals(ACTION + "ACTION_FOR_HOME_OFF_LINE", offline.getAction());
        assertEquals("R15GWOFF", ((Home) offline.getParcelableExtra(KEY_FOR_HOME)).getGatewayid());
        clickRow(list, rows(list).indexOf("Home R15RXOFF"));
        Intent receiver = startedPage();
        assertEquals(ACTION + "ACTION_FOR_RECEIVE_OFF_LINE", receiver.getAction());
        assertEquals("R15RXOFF", ((Home) receiver.getParcelableExtra(KEY_FOR_HOME)).getGatewayid());
    }

    /**
     * A PS gateway (GW01) pairs by SmartLink and a TS 2.4 GHz one (GW03) by ESP-Touch, each
     * on to the gateway code page (ESP-Touch with the MAC it reports, checked online at once); a
     * soft-AP pairing that never finds an EPH-TS_ hotspot ends, after five scans, in the failure
     * pop.
     */
    @Test
    public void wifiPairingWays() {
        CloudStandIn cloud = Session.freshCloud();
        Session.register(cloud, "rules18@ember.test");
        Session.signIn("rules18@ember.test");
        Device device = new Device();
        device.join("Byrne Home", "a4:2b:b0:11:22:33", "192.168.1.23");
        // The scan finds only the home network and no EPH-TS_ hotspot, which the soft-AP branch at
        // the end relies on.
        device.inRange("Byrne Home", "a4:2b:b0:11:22:33");

        ActivityForInitialSetUp hub = host.start(ActivityForInitialSetUp.class);
        Host.click(hub, R.id.tv_wifi_set_btn_for_initial_set);
        // The installer role is taken here, so the gateway code pages carry the installer action.
        Host.click(host.next(ActivityForSelectRole.class), R.id.tv_installer_btn_for_select_role);
        ActivityForSelectedDeviceType types = host.next(ActivityForSelectedDeviceType.class);

        // GW01 pairs by SmartLink.
        Host.click(types, R.id.tv_gw01);
        ActivityForWiFiSetUp ps = host.next(ActivityForWiFiSetUp.class);
        Host.type(ps, R.id.et_router_password_for_wifi_set, "kettle-on");
        Host.click(ps, R.id.lb_continue_btn_for_wifi_set);
        ActivityForGatewayCode psCode = host.next(ActivityForGatewayCode.class);
        assertEquals(ACTION + "ACTION_FOR_IS_INSTALLER", psCode.getIntent().getAction());
        // SmartLink hands on no MAC: the code is typed off the gateway
        assertEquals(View.GONE, psCode.findViewById(R.id.tv_home_bind_remind_for_gateway_code).getVisibility());
        // Continue is enabled at once: with no MAC there is no online check to wait for.
        assertEquals(true, psCode.findViewById(R.id.lb_continue_btn_for_gateway_code).isEnabled());
        host.back();
        host.backTo(ActivityForSelectedDeviceType.class);

        // GW03 pairs by ESP-Touch, which reports the gateway's MAC as a 12-character code.
        Host.click(types, R.id.tv_gw03);
        ActivityForWiFiSetUp ts = host.next(ActivityForWiFiSetUp.class);
        Host.type(ts, R.id.et_router_password_for_wifi_set, "kettle-on");
        Host.click(ts, R.id.lb_continue_btn_for_wifi_set);
        ActivityForGatewayCode tsCode = host.next(ActivityForGatewayCode.class);
        String mac = tsCode.getIntent().getStringExtra("com.daltano.ember.key.KEY_FOR_CONNECTED_DEVICE_MAC");
        assertEquals(12, mac.length());
        assertEquals(mac, Host.text(tsCode, R.id.et_value_for_gateway_code));
        // With a MAC handed in, the bind reminder is visible and the code field is prefilled with
        // it.
        assertEquals(View.VISIBLE, tsCode.findViewById(R.id.tv_home_bind_remind_for_gateway_code).getVisibility());
        // Exactly one homes/checkOnline request is sent, for that MAC.
        host.until(() -> requests(cloud, "homes/checkOnline") == 1, 5000);
        assertEquals("{\"gateWayId\":\"" + mac + "\"}", last(cloud, "homes/checkOnline").body);
        // not online yet: continue waits
        assertEquals(false, tsCode.findViewById(R.id.lb_continue_btn_for_gateway_code).isEnabled());
        host.back();
        host.backTo(ActivityForSelectedDeviceType.class);

        // gw03db takes the soft-AP way; the 90 000 ms of looper time cover its repeated scans,
        // none of which finds a hotspot.
        Host.click(types, R.id.tv_gw03db);
        ActivityForWiFiSetUp ap = host.next(ActivityForWiFiSetUp.class);
        Host.type(ap, R.id.et_router_password_for_wifi_set, "kettle-on");
        Host.click(ap, R.id.lb_continue_btn_for_wifi_set);
        device.until(() -> ap.findViewById(R.id.tv_ok_btn_for_pair_failed) != null
                && ap.findViewById(R.id.tv_ok_btn_for_pair_failed).isShown(), 90000);
        // The failure pop shows its 5 GHz reminder as the first hint.
        assertEquals(ap.getString(R.string.wsu_text_for_pair_failed_remind_1_5g), Host.text(ap, R.id.tv_remind_1_for_pair_failed));
        // No network callback was ever registered, so the app never asked to join a network.
        assertEquals(false, device.requested());
    }

    /**
     * Wi-Fi management from a home's side menu pairs its gateway again (here a TS over
     * ESP-Touch, as its system type says) and only returns to the home.
     */
    @Test
    public void wifiManagementPairsTheHomeAgain() {
        CloudStandIn cloud = Session.freshCloud();
        Session.ownerOfHome(cloud, "wifi18@ember.test", "R18TS", 2, "EMBER-TS", 2);
        Device device = new Device();
        device.join("Byrne Home", "a4:2b:b0:11:22:33", "192.168.1.23");

        ActivityForHomeList list = host.start(ActivityForHomeList.class);
        host.until(() -> rows(list).size() == 1, 10000);
        clickRow(list, 0);
        ActivityForZoneList zones = host.next(ActivityForZoneList.class);
        host.openSideMenu(zones, R.id.iv_side_menu_switch_for_zone_list, R.id.fdl_page_container_for_zone_list);
        Host.click(zones, R.id.tv_wifi_management_for_side_menu);
        ActivityForWiFiSetUp setup = host.next(ActivityForWiFiSetUp.class);
        // Entry type 3 marks re-pairing from a home's side menu; the title names the home.
        assertEquals(3, setup.getIntent().getIntExtra(KEY_FOR_ENTER_FROM_TYPE, 0));
        assertEquals(true, Host.text(setup, R.id.tv_title).contains("Home R18TS"));
        // the 2.4 GHz TS way, as the home's EMBER-TS says
        assertEquals(setup.getString(R.string.wsu_text_for_wifi_set_introduce_ts_2), Host.text(setup, R.id.tv_introduce_2_for_wifi_set));
        Host.type(setup, R.id.et_router_password_for_wifi_set, "new-kettle");
        Host.click(setup, R.id.lb_continue_btn_for_wifi_set);

        // After continue, the Wi-Fi page closes and only the same zone list comes back; nothing
        // else was started.
        assertSame(zones, host.backTo(ActivityForZoneList.class));
        assertEquals(true, host.closed(setup));
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    /**
     * A gateway someone else has bound (31) offers joining by invite code; one already
     * yours (50) offers to enter it; one not online (32) shows the cloud's message.
     */
    @Test
    public void gatewayBoundBySomeoneElseOrAlreadyYours() {
        CloudStandIn cloud = Session.freshCloud();
        Session.ownerOfHome(cloud, "other19@ember.test", "R19OTHER", 2, "EMBER-TS", 2);
        Session.register(cloud, "rules19@ember.test");
        Session.signIn("rules19@ember.test");
        // R19MINE is bound to the signed-in user, while R19OTHER belongs to the other account.
        Session.bindHome(cloud, "R19MINE", 2, "EMBER-TS", 1);

        // gatewayCodePage opens the owner-way page with entry type 2 on each of the three tries.
        ActivityForGatewayCode code = gatewayCodePage();
        Host.type(code, R.id.et_value_for_gateway_code, "R19OTHER");
        Host.click(code, R.id.lb_continue_btn_for_gateway_code);
        // shown waits for the pop's button to be on screen and returns it.
        View join = shown(code, R.id.tv_sure_btn_for_common_remind);
        assertEquals(code.getString(R.string.gc_text_for_other_assigned_title), shownText(code, R.id.tv_title_for_common_remind));
        assertEquals(code.getString(R.string.gc_text_for_join_btn), ((TextView) join).getText().toString());
        Host.click(join);
        host.next(ActivityForInviteCode.class);
        // Join only moves on to the invite code page and closes the code page; the other home
        // gains no member.
        assertEquals(true, host.closed(code));
        assertEquals(1, cloud.home("R19OTHER").members.size());

        // A second of idle keeps the next check from being dropped as a repeat of the last.
        Idle.forMillis(1000);
        ActivityForGatewayCode mine = gatewayCodePage();
        Host.type(mine, R.id.et_value_for_gateway_code, "R19MINE");
        Host.click(mine, R.id.lb_continue_btn_for_gateway_code);
        View enter = shown(mine, R.id.tv_sure_btn_for_common_remind);
        assertEquals(mine.getString(R.string.gc_text_for_self_assigned_title), shownText(mine, R.id.tv_title_for_common_remind));
        Host.click(enter);
        ActivityForZoneHome zone = host.next(ActivityForZoneHome.class);
        assertEquals("R19MINE", ((HomeDetail) zone.getIntent().getParcelableExtra(KEY_FOR_HOME_DETAIL)).getHomes().getGatewayid());
        // Entering the user's own home adds no second binding.
        assertEquals(1, cloud.home("R19MINE").members.size());

        Idle.forMillis(1000);
        ActivityForGatewayCode unknown = gatewayCodePage();
        Host.type(unknown, R.id.et_value_for_gateway_code, "R19NOWHERE");
        Host.click(unknown, R.id.lb_continue_btn_for_gateway_code);
        shown(unknown, R.id.tv_sure_btn_for_common_remind);
        // The pop's text is the cloud's own message for a gateway it does not know to be online.
        assertEquals(true, shownText(unknown, R.id.tv_remind_content_for_common_remind).startsWith("The gateway is offline"));
        // The pop is the only outcome; no page was started.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    /**
     * The invite code of a home already joined (11) offers to enter it; an unknown code
     * shows the cloud's message and stays.
     */
    @Test
    public void inviteCodeOfAHomeAlreadyJoined() {
        CloudStandIn cloud = Session.freshCloud();
        Session.ownerOfHome(cloud, "owner20@ember.test", "R20A", 1, "EMBER-PS", 2);
        String inviteCode = cloud.home("R20A").inviteCode;
        Session.register(cloud, "rules20@ember.test");
        Session.signIn("rules20@ember.test");
        // The user has already joined the home through the app's client before the invite page
        // opens.
        post("user/joinHome", "invitecode", inviteCode);

        ActivityForInviteCode invite = host.start(ActivityForInviteCode.class);
        // An unknown code gets the cloud's "not valid" message, and the page stays.
        Host.type(invite, R.id.et_value_for_invite_code, "ZZZZZ");
        Host.click(invite, R.id.lb_continue_btn_for_gateway_code);
        View ok = shown(invite, R.id.tv_sure_btn_for_common_remind);
        assertEquals("The invite code is not valid", shownText(invite, R.id.tv_remind_content_for_common_remind));
        Host.click(ok);
        // A second of idle before the real code, so the second submission is not dropped as a
        // repeat.
        Idle.forMillis(1000);

        Host.type(invite, R.id.et_value_for_invite_code, inviteCode);
        Host.click(invite, R.id.lb_continue_btn_for_gateway_code);
        // In the already-joined pop, the cancel-side button carries the "entering home" label.
        View enter = shown(invite, R.id.tv_cancel_btn_for_common_remind);
        assertEquals(invite.getString(R.string.ic_text_for_entering_home), ((TextView) enter).getText().toString());
        assertEquals("You have already joined this home", shownText(invite, R.id.tv_remind_content_for_common_remind));
        Host.click(enter);
        ActivityForZoneList zones = host.next(ActivityForZoneList.class);
        assertEquals("R20A", ((Home) zones.getIntent().getParcelableExtra(KEY_FOR_HOME)).getGatewayid());
        // Entering does not add the user again; the home still has two members.
        assertEquals(2, cloud.home("R20A").members.size());
    }

    /**
     * Saving needs city, county and country; the location edited from Home info loads what
     * was saved, and a new town drops the old coordinates.
     */
    @Test
    public void homeLocationRules() {
        CloudStandIn cloud = Session.freshCloud();
        Session.ownerOfHome(cloud, "rules22@ember.test", "R22A", 2, "EMBER-TS", 2);
        // A full location with coordinates is saved first, so the page opened from Home info has
        // values to load.
        post("homes/saveLocaltion", "gateWayId", "R22A", "address", "1 Quay Street", "city", "Galway",
                "province", "Connacht", "country", "Ireland", "lat", "53.27", "log", "-9.05");
        // The Device grants location permissions and turns GPS on for the location page.
        new Device();

        ActivityForHomeList list = host.start(ActivityForHomeList.class);
        host.until(() -> rows(list).size() == 1, 10000);
        clickRow(list, 0);
        ActivityForZoneList zones = host.next(ActivityForZoneList.class);
        host.openSideMenu(zones, R.id.iv_side_menu_switch_for_zone_list, R.id.fdl_page_container_for_zone_list);
        Host.click(zones, R.id.tv_home_info_for_side_menu);
        ActivityForHomeInfo info = host.next(ActivityForHomeInfo.class);
        Host.click(info, R.id.tv_location_text_for_home_info);
        ActivityForSetHomeLocation location = host.next(ActivityForSetHomeLocation.class);
        // Entry type 3 is the Home info entry, where the "set up later" button is hidden.
        assertEquals(3, location.getIntent().getIntExtra(KEY_FOR_ENTER_FROM_TYPE, 0));
        assertEquals(View.GONE, location.findViewById(R.id.tv_setup_later_btn_for_home_location).getVisibility());
        // The saved fields load asynchronously; the city arriving marks the load as done.
        host.until(() -> Host.text(location, R.id.et_city_for_home_location).equals("Galway"), 10000);
        assertEquals("1 Quay Street", Host.text(location, R.id.et_address_for_home_location));

        // An empty county blocks saving with the "required" pop.
        Host.type(location, R.id.et_county_for_home_location, "");
        Host.click(location, R.id.lb_save_btn_for_home_location);
        View understood = shown(location, R.id.tv_sure_btn_for_common_remind);
        assertEquals(location.getString(R.string.lt_text_for_require_remind_title), shownText(location, R.id.tv_title_for_common_remind));
        Host.click(understood);
        Idle.forMillis(1000);

        // A new city and county are entered; saving returns to the same Home info page.
        Host.type(location, R.id.et_city_for_home_location, "Salthill");
        Host.type(location, R.id.et_county_for_home_location, "Connacht");
        Host.click(location, R.id.lb_save_btn_for_home_location);
        assertSame(info, host.backTo(ActivityForHomeInfo.class));
        JsonObject saved = cloud.home("R22A").location;
        assertEquals("Salthill", saved.get("city").getAsString());
        // Changing the town clears the stored latitude to an empty string instead of keeping the
        // old coordinates.
        assertEquals("", saved.get("lat").getAsString());
        assertEquals("Connacht", Host.text(info, R.id.tv_location_value_for_home_info));
    }

    /** Demo: the demo button on the login page lists the demo homes. */
    @Test
    public void listHomesDemo() {
        ActivityForLogin login = host.start(ActivityForLogin.class);
        // Nothing is seeded: the demo homes come from the app itself.
        Host.click(login, R.id.tv_demo_btn_for_login);
        ActivityForHomeList list = host.next(ActivityForHomeList.class);
        host.until(() -> rows(list).size() == 4, 5000);
        assertEquals(List.of("PS Demo Home", "TS Demo Home", "RS Demo Home", "US Demo Home"), rows(list));
        // A drag from 0 to 3 moves PS Demo Home to the bottom: PS, TS, RS, US becomes TS, RS, US,
        // PS.
        drag(list, 0, 3);
        assertEquals(List.of("TS Demo Home", "RS Demo Home", "US Demo Home", "PS Demo Home"), rows(list));
    }

    /** Demo: a demo home opens on its zones without the cloud. */
    @Test
    public void openHomeDemo() {
        // A fresh cloud here only gives a request log starting at zero for the check at the end.
        CloudStandIn cloud = Session.freshCloud();
        ActivityForLogin login = host.start(ActivityForLogin.class);
        Host.click(login, R.id.tv_demo_btn_for_login);
        ActivityForHomeList list = host.next(ActivityForHomeList.class);
        host.until(() -> rows(list).size() == 4, 5000);
        clickRow(list, 1);
        ActivityForZoneList zones = host.next(ActivityForZoneList.class);
        assertEquals("TS Demo Home", ((HomeDetail) zones.getIntent().getParcelableExtra(KEY_FOR_HOME_DETAIL)).getHomes().getName());
        // Opening a demo home made no homes/detail request.
        assertEquals(0, requests(cloud, "homes/detail"));
    }

    /** The gateway code page as the home owner's way opens it. */
    private ActivityForGatewayCode gatewayCodePage() {
        // Entry type 2 here, where newHomeSetUp uses 1; both use the home-owner action.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityForGatewayCode.class);
        intent.setAction(ACTION + "ACTION_FOR_IS_HOME_OWNER");
        intent.putExtra(KEY_FOR_ENTER_FROM_TYPE, 2);
        return host.start(intent, ActivityForGatewayCode.class);
    }

    /** Waits until a view of this id is shown on the page (a pop's button) and returns it. */
    private View shown(Activity page, int id) {
        // A one-element array carries the view found inside the lambda; the condition assigns it
        // and tests it in one step.
        View[] found = new View[1];
        host.until(() -> (found[0] = shownView(page.getWindow().getDecorView(), id)) != null, 10000);
        return found[0];
    }

    private String shownText(Activity page, int id) {
        return ((TextView) shown(page, id)).getText().toString();
    }

    /**
     * Depth-first search from the view that is checked first, then its children in order. It
     * returns the first view with the id that is also shown, so hidden views sharing the id are
     * passed over, and null if none is found.
     */
    private static View shownView(View view, int id) {
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = shownView(group.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Waits for the app to start a page, and takes its intent without showing the page; then
     * a second passes (the app drops the same call repeated within one).
     */
    private Intent startedPage() {
        // Waits up to 10 s for a started intent and takes it off the started list, so the page
        // itself is never created.
        Application app = RuntimeEnvironment.getApplication();
        host.until(() -> shadowOf(app).peekNextStartedActivity() != null, 10000);
        Intent intent = shadowOf(app).getNextStartedActivity();
        // A second passes after taking the intent, so the next tap on the list is not dropped as a
        // repeat.
        Idle.forMillis(1000);
        return intent;
    }

    /** A call the app makes, made with its own HTTP client; fails unless the cloud says success. */
    private static void post(String api, Object... nameAndValue) {
        // Arguments are read as name, value pairs; names have to be Strings, and an odd count
        // fails on the missing value.
        Map<String, Object> params = new HashMap<>();
        for (int i = 0; i < nameAndValue.length; i += 2) {
            params.put((String) nameAndValue[i], nameAndValue[i + 1]);
        }
        // Integer.MIN_VALUE marks "no answer yet"; success stores 0 and failure stores the cloud's
        // error code.
        final int[] status = {Integer.MIN_VALUE};
        HttpRequestManager.postRequest(api, params, new HttpFormatCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                status[0] = 0;
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                status[0] = errorCode;
            }
        });
        // Waits up to 10 s for either callback, then fails with the api name as the message unless
        // the status is 0.
        Idle.until(() -> status[0] != Integer.MIN_VALUE, 10000);
        assertEquals(api, 0, status[0]);
        // the app drops the same call repeated within a second
        Idle.forMillis(1000);
    }

    /** The gateway code typed on the page the owner's way leads to, bound: the home set-up page. */
    private ActivityForHomeSetUp newHomeSetUp(String gatewayId) {
        // Opens the owner-way gateway code page with entry type 1, types the id and continues;
        // binding leads to the home set-up page returned here.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityForGatewayCode.class);
        intent.setAction(ACTION + "ACTION_FOR_IS_HOME_OWNER");
        intent.putExtra(KEY_FOR_ENTER_FROM_TYPE, 1);
        ActivityForGatewayCode code = host.start(intent, ActivityForGatewayCode.class);
        Host.type(code, R.id.et_value_for_gateway_code, gatewayId);
        Host.click(code, R.id.lb_continue_btn_for_gateway_code);
        return host.next(ActivityForHomeSetUp.class);
    }

    /**
     * Collects the zone-name fields of the RecyclerView's attached rows, top down; children
     * without the field are skipped.
     */
    private static List<EditText> zoneNameFields(Activity page) {
        List<EditText> fields = new ArrayList<>();
        RecyclerView rv = page.findViewById(R.id.xrv_zone_name_list_for_home_setup);
        for (int i = 0; i < rv.getChildCount(); i++) {
            EditText field = rv.getChildAt(i).findViewById(R.id.et_zone_name_for_home_setup);
            if (field != null) {
                fields.add(field);
            }
        }
        return fields;
    }

    /**
     * Collects the content views of the attached search-result rows, top down; children without
     * one are skipped.
     */
    private static List<View> searchRows(Activity page) {
        List<View> found = new ArrayList<>();
        RecyclerView rv = page.findViewById(R.id.rv_search_address_container_for_home_location);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i).findViewById(R.id.ll_content_container_for_search_item);
            if (row != null) {
                found.add(row);
            }
        }
        return found;
    }

    /**
     * Scans every recorded request and keeps the last one to path, so it returns the newest; it
     * throws AssertionError if there is none.
     */
    private static CloudStandIn.Request last(CloudStandIn cloud, String path) {
        CloudStandIn.Request found = null;
        for (CloudStandIn.Request request : cloud.requests()) {
            if (request.path.equals(path)) {
                found = request;
            }
        }
        if (found == null) {
            throw new AssertionError("no request to " + path);
        }
        return found;
    }

    /** Requests to path made after the last request to earlier. */
    private static int requestsSince(CloudStandIn cloud, String earlier, String path) {
        List<CloudStandIn.Request> all = cloud.requests();
        int count = 0;
        // Walks back from the newest request and stops at the latest one to earlier. For
        // removeHome, list, detail, list it counts 2; if earlier never occurs, every request to
        // path counts.
        for (int i = all.size() - 1; i >= 0 && !all.get(i).path.equals(earlier); i--) {
            if (all.get(i).path.equals(path)) {
                count++;
            }
        }
        return count;
    }

    /**
     * Counts every recorded request to path, over the whole log of the cloud.
     */
    private static int requests(CloudStandIn cloud, String path) {
        int count = 0;
        for (CloudStandIn.Request request : cloud.requests()) {
            if (request.path.equals(path)) {
                count++;
            }
        }
        return count;
    }

    /** The delete pop shows its remind; its button takes a tap once it stops flashing. */
    private void confirmDelete(Activity page, String remind) {
        // The sure button has to exist, be shown and be enabled before the tap, since the pop is
        // not ready for a tap before then.
        host.until(() -> page.findViewById(R.id.tv_sure_btn_for_common_delete) != null
                && page.findViewById(R.id.tv_sure_btn_for_common_delete).isShown()
                && page.findViewById(R.id.tv_sure_btn_for_common_delete).isEnabled(), 10000);
        assertEquals(remind, Host.text(page, R.id.tv_remind_content_for_common_delete));
        Host.click(page, R.id.tv_sure_btn_for_common_delete);
    }

    /**
     * getChildAt indexes attached child views, which matches adapter positions only while the list
     * is not scrolled; an index past the end gives null.
     */
    private static View rowView(ActivityForHomeList list, int index) {
        RecyclerView rv = list.findViewById(R.id.rv_container_for_home_list);
        return rv.getChildAt(index);
    }

    private static void clickRow(ActivityForHomeList list, int index) {
        Host.click(rowView(list, index).findViewById(R.id.ll_content_container_for_home_item));
    }

    /** A finger drawn to the left across a row, which opens its menu. */
    private static void swipeLeft(ActivityForHomeList list, int index) {
        RecyclerView rv = list.findViewById(R.id.rv_container_for_home_list);
        View row = rowView(list, index);
        // The touch starts 20 px from the row's right edge at its vertical middle.
        float y = row.getTop() + row.getHeight() / 2f;
        float x = row.getWidth() - 20;
        long down = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves of 40 px each, with 20 ms between them, then the lift at 400 px left of the
        // start; all events share one down time so they form a single gesture.
        for (int i = 1; i <= 10; i++) {
            rv.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x - i * 40, y, 0));
            Idle.forMillis(20);
        }
        rv.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x - 400, y, 0));
        // Half a second lets the menu's slide settle before the caller taps into the row.
        Idle.forMillis(500);
    }

    /**
     * The phone as Android keeps it: location allowed and on; the Wi-Fi network it is on, the
     * networks in range, and the system's side of joining a network the app asks for.
     */
    private static class Device {
        /**
         * System services taken from the Robolectric application, whose shadows each method sets.
         */
        final Application app = RuntimeEnvironment.getApplication();
        final WifiManager manager = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        final ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);

        /**
         * Grants fine and coarse location and turns the GPS provider on, which every Device use
         * relies on.
         */
        Device() {
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
            LocationManager location = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
            shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        }

        /** Connected to this network, with this address. */
        void join(String ssid, String bssid, String ip) {
            // A WifiInfo with this SSID, BSSID and address becomes the connection info the app
            // reads.
            WifiInfo info = ShadowWifiInfo.newInstance();
            shadowOf(info).setSSID(ssid);
            shadowOf(info).setBSSID(bssid);
            try {
                shadowOf(info).setInetAddress(InetAddress.getByName(ip));
            } catch (UnknownHostException e) {
                throw new AssertionError(e);
            }
            shadowOf(manager).setConnectionInfo(info);
            DhcpInfo dhcp = new DhcpInfo();
            String[] parts = ip.split("\\.");
            for (int i = 3; i >= 0; i--) {
                dhcp.ipAddress = (dhcp.ipAddress << 8) | Integer.parseInt(parts[i]);
            }
            shadowOf(manager).setDhcpInfo(dhcp);
            // A connected Wi-Fi NetworkInfo is set both as the Wi-Fi type's info and as the active
            // network.
            NetworkInfo network = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
            shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, network);
            shadowOf(connectivity).setActiveNetworkInfo(network);
        }

        /** The device's position, as its GPS has it. */
        void at(double latitude, double longitude) {
            LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
            // A GPS fix stamped with the current time becomes the provider's last known location.
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(latitude);
            fix.setLongitude(longitude);
            fix.setTime(System.currentTimeMillis());
            shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        }

        /** The networks a scan finds: pairs of SSID and BSSID. */
        void inRange(String... ssidAndBssid) {
            List<ScanResult> results = new ArrayList<>();
            for (int i = 0; i < ssidAndBssid.length; i += 2) {
                // SSIDs starting with "EPH-TS_" are listed as open; the others as WPA2. Every
                // entry gets -45 dBm at 2437 MHz, a 2.4 GHz channel.
                boolean open = ssidAndBssid[i].startsWith("EPH-TS_");
                results.add(ShadowScanResult.newInstance(ssidAndBssid[i], ssidAndBssid[i + 1],
                        open ? "[ESS]" : "[WPA2-PSK-CCMP][ESS]", -45, 2437));
            }
            shadowOf(manager).setScanResults(results);
        }

        /** The app has asked to join a network. */
        boolean requested() {
            // Any registered network callback counts as the app having asked to join a network.
            return !shadowOf(connectivity).getNetworkCallbacks().isEmpty();
        }

        /** The system tells the apps the phone is now on the network it joined. */
        void announce() {
            Intent intent = new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            // The broadcast carries the Wi-Fi NetworkInfo set by the latest join, so the app sees
            // the network the phone moved to.
            intent.putExtra(WifiManager.EXTRA_NETWORK_INFO, connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI));
            app.sendBroadcast(intent);
        }

        /** Runs the main looper on, its clock ahead of real time, until the condition holds. */
        void until(BooleanSupplier condition, long looperMs) {
            // The condition is checked before each step, so one that already holds returns at
            // once. Each step runs the main looper 100 ms ahead and idles 10 ms of real time, and
            // the loop fails once more than looperMs of looper time has gone by.
            for (long spent = 0; !condition.getAsBoolean(); spent += 100) {
                if (spent > looperMs) {
                    throw new AssertionError("not within " + looperMs + " ms of looper time");
                }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Idle.forMillis(10);
            }
        }
    }

    /** The names on the home list's rows, top down. */
    private static List<String> rows(ActivityForHomeList list) {
        // Reads the name view of each attached row in child order; every child is expected to have
        // one.
        RecyclerView rv = list.findViewById(R.id.rv_container_for_home_list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView name = rv.getChildAt(i).findViewById(R.id.tv_home_name_for_home_item);
            names.add(name.getText().toString());
        }
        return names;
    }

    /** A long press on a row, then a drag of it onto another row, and a lift. */
    private static void drag(ActivityForHomeList list, int from, int to) {
        RecyclerView rv = list.findViewById(R.id.rv_container_for_home_list);
        View row = rv.getChildAt(from);
        float x = row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // The finger is held past the long-press timeout, plus 100 ms, so the drag starts.
        Idle.forMillis(ViewConfiguration.getLongPressTimeout() + 100);
        // The target is the target row's top plus half the source row's height. With rows of
        // height h, dragging row 0 to row 2 starts at 0.5h and aims at 2.5h.
        float target = rv.getChildAt(to).getTop() + row.getHeight() / 2f;
        float at = y;
        for (int i = 1; i <= 11; i++) {
            // on to the target's middle, then a quarter row past it
            at = i <= 10 ? y + (target - y) * i / 10f : target + Math.signum(target - y) * row.getHeight() / 4f;
            rv.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, at, 0));
            Idle.forMillis(30);
        }
        rv.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, at, 0));
        // Half a second lets the drop animate and the adapter settle before the rows are read.
        Idle.forMillis(500);
    }
}
