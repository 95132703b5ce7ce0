package com.daltano.ember.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.daltano.ember.R;
import com.daltano.ember.commom.arouter.RouterRuler;
import com.daltano.ember.commom.base.BaseApp;
import com.daltano.ember.data.mqtt.TBMqttManager;
import com.daltano.ember.data.net.HttpFormatCallback;
import com.daltano.ember.data.net.HttpRequestManager;
import com.daltano.ember.testing.Host;
import com.daltano.ember.testing.Idle;
import com.daltano.ember.testing.Session;
import com.daltano.ember.ui.addhome.ActivityForInitialSetUp;
import com.daltano.ember.ui.detailandcontrol.ActivityForHomeList;
import com.daltano.ember.ui.detailandcontrol.ActivityForNoNet;
import com.daltano.ember.ui.detailandcontrol.ActivityForZoneList;
import com.daltano.ember.ui.launchandlogin.ActivityForLogin;
import com.daltano.ember.ui.setting.ActivityForSetting;
import com.daltano.ember.ui.sidemenu.ActivityForContactUs;
import com.daltano.ember.ui.sidemenu.ActivityForFeedbackEmail;
import com.daltano.ember.ui.sidemenu.ActivityForSideMenuFaqs;
import com.daltano.ember.ui.sidemenu.ActivityForSideMenuTutorials;
import com.daltano.ember.ui.sidemenu.ActivityForSideMenuTutorialsDetail;
import com.daltano.ember.ui.sidemenu.ActivityForSideMenuVideos;
import com.daltano.ember.ui.sidemenu.ActivityForSideMenuVideosDetails;
import com.daltano.ember.utils.FcmMessagingService;
import com.daltano.ember.views.pickerview.lib.WheelView;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import cloud.CloudStandIn;

/** Help, support and what the system drives, from the app's own pages. */
@RunWith(RobolectricTestRunner.class)
public class SupportSystemJobsTest {
    private final Host host = new Host();
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        host.closeAll();
    }

    /** The FAQs from Settings list the app questions; tapping one opens its answer. */
    @Test
    public void faqs() {
        CloudStandIn cloud = signedIn("j55@ember.test");
        ActivityForSetting setting = host.start(ActivityForSetting.class);
        Host.click(setting, R.id.tv_faqs_text_for_setting);
        ActivityForSideMenuFaqs faqs = host.next(ActivityForSideMenuFaqs.class);

        host.until(() -> withText(faqs, R.id.tv_question_for_faq_item, "How do I add a home?") != null, 10000);
        assertTrue(shown(faqs, R.id.htv_question_answer_for_faq_item).isEmpty());
        Host.click(withText(faqs, R.id.tv_question_for_faq_item, "How do I add a home?"));
        host.until(() -> shown(faqs, R.id.htv_question_answer_for_faq_item).size() == 1, 5000);
        assertTrue(shown(faqs, R.id.htv_question_answer_for_faq_item).get(0).getText().toString()
                .contains("pair the gateway over Wi-Fi"));
        assertTrue(requested(cloud, "faq/pageFaq", "\"device\":\"PS\"", "\"categroy\":1"));
    }

    /** The tutorials from Settings; a tutorial opens its pictures, one page at a time. */
    @Test
    public void tutorials() {
        CloudStandIn cloud = signedIn("j56@ember.test");
        ActivityForSetting setting = host.start(ActivityForSetting.class);
        Host.click(setting, R.id.tv_tutorials_text_for_setting);
        ActivityForSideMenuTutorials tutorials = host.next(ActivityForSideMenuTutorials.class);

        host.until(() -> withText(tutorials, R.id.tv_content_for_tutorials, "Setting a schedule") != null, 10000);
        Host.click(itemOf(withText(tutorials, R.id.tv_content_for_tutorials, "Setting a schedule")));
        ActivityForSideMenuTutorialsDetail detail = host.next(ActivityForSideMenuTutorialsDetail.class);

        host.until(() -> Host.text(detail, R.id.tv_page_indicator_index_for_tutorial_detail).equals("1/3"), 10000);
        ViewPager pages = detail.findViewById(R.id.vp_picture_container_for_tutorial_detail);
        // a picture shows once it has loaded from the cloud
        host.until(() -> pages.getChildCount() > 0 && pages.getChildAt(0).getVisibility() == View.VISIBLE, 10000);
        pages.setCurrentItem(1);
        assertEquals("2/3", Host.text(detail, R.id.tv_page_indicator_index_for_tutorial_detail));
        assertTrue(requested(cloud, "tutorials/getPics", "\"id\":\"tutorial-PS-2\""));

        Host.click(detail, R.id.iv_go_back_icon_for_tutorial_detail);
        assertTrue(host.closed(detail));
    }

    /**
     * The videos from Settings; a video plays full screen (the platform player, played here
     * by Robolectric's VideoView) and at its end the next one of the list follows.
     */
    @Test
    public void videos() {
        CloudStandIn cloud = signedIn("j57@ember.test");
        ActivityForSetting setting = host.start(ActivityForSetting.class);
        Host.click(setting, R.id.tv_videos_text_for_setting);
        ActivityForSideMenuVideos videos = host.next(ActivityForSideMenuVideos.class);

        host.until(() -> withText(videos, R.id.tv_title_for_videos_item, "Installing the PS gateway") != null, 10000);
        Host.click(itemOf(withText(videos, R.id.tv_title_for_videos_item, "Installing the PS gateway")));
        ActivityForSideMenuVideosDetails detail = host.next(ActivityForSideMenuVideosDetails.class);

        assertEquals("Installing the PS gateway", Host.text(detail, R.id.tv_title_for_video_detail));
        ShadowVideoView player = shadowOf(find(detail.findViewById(R.id.cvv_container_for_video_detail), VideoView.class));
        assertTrue(player.getVideoURIString().endsWith("/video/video-PS-1.mp4"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.cl_loading_container_for_video_detail).getVisibility());
        // the stream is ready: the waiting ends and it plays
        player.getOnPreparedListener().onPrepared(null);
        assertEquals(View.GONE, detail.findViewById(R.id.cl_loading_container_for_video_detail).getVisibility());
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
        // at its end the next video of the list plays
        player.getOnCompletionListener().onCompletion(null);
        assertEquals("Pairing thermostats", Host.text(detail, R.id.tv_title_for_video_detail));
        assertTrue(player.getVideoURIString().endsWith("/video/video-PS-2.mp4"));
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
        assertTrue(requested(cloud, "video/pageVideo", "\"device\":\"PS\""));
    }

    /** "Need more help" on the FAQs opens Contact us; a number opens the dialer with it. */
    @Test
    public void contactUsAndCall() {
        CloudStandIn cloud = signedIn("j58@ember.test");
        ActivityForSetting setting = host.start(ActivityForSetting.class);
        Host.click(setting, R.id.tv_faqs_text_for_setting);
        ActivityForSideMenuFaqs faqs = host.next(ActivityForSideMenuFaqs.class);
        Host.click(faqs, R.id.tv_need_more_help_for_support);
        ActivityForContactUs contact = host.next(ActivityForContactUs.class);

        host.until(() -> requested(cloud, "contactUS/pageContactUS", "\"pageSize\":100"), 10000);
        assertFalse(contact.findViewById(R.id.cl_phone_content_for_contact_us).isShown());
        Host.click(contact, R.id.tv_phone_for_contact_us);
        host.until(() -> shown(contact, R.id.tv_phone_value_for_contact_us).size() == 2, 5000);
        assertEquals("Ireland", shown(contact, R.id.tv_area_name_value_for_contact_us).get(0).getText().toString());
        assertEquals("United Kingdom", shown(contact, R.id.tv_area_name_value_for_contact_us).get(1).getText().toString());

        Host.click(withText(contact, R.id.tv_phone_value_for_contact_us, "+44 20 5550 0100"));
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+44 20 5550 0100", dial.getData().toString());
    }

    /**
     * From Contact us, an e-mail to support with a picture from the gallery; it goes to the
     * cloud in user/feedbackEmail with the picture in Base64, and the page closes.
     */
    @Test
    public void feedbackWithPhoto() throws IOException {
        CloudStandIn cloud = signedIn("j59@ember.test");
        // a phone's shared storage is mounted (Robolectric's is not)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // the contact page as the support pages open it from Settings (no home)
        ActivityForContactUs contact = host.start(new Intent(app, ActivityForContactUs.class), ActivityForContactUs.class);
        Host.click(contact, R.id.tv_email_for_contact_us);
        ActivityForFeedbackEmail email = host.next(ActivityForFeedbackEmail.class);

        assertEquals("Aoife", Host.text(email, R.id.et_name_value_for_email));
        assertEquals("j59@ember.test", Host.text(email, R.id.et_email_value_for_email));
        Host.type(email, R.id.et_product_value_for_email, "EMBER-PS2");
        Host.type(email, R.id.et_message_content_for_email, "The hall thermostat shows no temperature.");

        // attach: the album, the permission asked and given, a picture picked
        Host.click(email, R.id.iv_message_btn_for_email);
        Dialog source = ShadowDialog.getLatestDialog();
        Host.click(source.findViewById(R.id.tv_photo_btn_for_img_select));
        // the system's permission page
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(email).getNextStartedActivityForResult().intent.getAction());
        String[] asked = shadowOf(email).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.READ_MEDIA_IMAGES, asked[0]);
        shadowOf(app).grantPermissions(asked);
        email.onRequestPermissionsResult(shadowOf(email).getLastRequestedPermission().requestCode, asked,
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent pick = shadowOf(email).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        byte[] photo = png();
        Uri picked = Uri.parse("content://media/external/images/media/42");
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(picked, () -> new ByteArrayInputStream(photo));
        shadowOf(email).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        host.until(() -> email.findViewById(R.id.iv_delete_icon_for_email).isShown(), 5000);

        Host.click(email, R.id.lb_send_btn_for_email);
        host.until(() -> host.closed(email), 10000);
        JsonObject sent = lastBody(cloud, "user/feedbackEmail");
        assertEquals("Aoife", sent.get("name").getAsString());
        assertEquals("j59@ember.test", sent.get("email").getAsString());
        assertEquals("EMBER-PS2", sent.get("product").getAsString());
        assertEquals("The hall thermostat shows no temperature.", sent.get("message").getAsString());
        assertEquals(Base64.getEncoder().encodeToString(photo), sent.get("image").getAsString());
    }

    /**
     * A notice from the cloud arrives over MQTT on the page the user is on; hiding it tells
     * the cloud it was read (notifications/changeStatus).
     */
    @Test
    public void inAppNotification() {
        CloudStandIn cloud = Session.freshCloud();
        Session.register(cloud, "j60@ember.test");
        ActivityForInitialSetUp page = signInOnLoginPage("j60@ember.test", true, ActivityForInitialSetUp.class);

        CloudStandIn.Notice notice = cloud.notify(cloud.account("j60@ember.test").id, "Planned maintenance",
                "The Ember service is down tonight from 01:00 to 02:00.", 1);
        host.until(() -> page.findViewById(R.id.cl_content_for_notification).isShown(), 5000);
        assertEquals("Planned maintenance", Host.text(page, R.id.tv_title_for_notification));
        assertEquals("The Ember service is down tonight from 01:00 to 02:00.", Host.text(page, R.id.tv_content_for_notification));
        assertEquals(com.daltano.ember.common.R.drawable.message_red_top_bar_12_corner,
                shadowOf(page.findViewById(R.id.tv_title_for_notification).getBackground()).getCreatedFromResId());

        // the hide button comes a few seconds after the banner
        host.until(() -> page.findViewById(R.id.iv_hide_btn_for_notification).isShown(), 8000);
        Host.click(page, R.id.iv_hide_btn_for_notification);
        host.until(() -> notice.read, 5000);
        host.until(() -> !page.findViewById(R.id.cl_container_for_notification).isShown(), 5000);
        assertTrue(BaseApp.notificationList.isEmpty());
    }

    /** A push message handed to the app's messaging service shows a system notification. */
    @Test
    public void pushNotification() {
        FcmMessagingService service = Robolectric.buildService(FcmMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("ember@fcm.googleapis.com")
                .addData("title", "Frost protection")
                .addData("body", "Frost protection came on at Home GW-1.")
                .build());

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(manager).getNotification(1);
        assertNotNull(shown);
        assertEquals("default", shown.getChannelId());
        assertEquals("eph", manager.getNotificationChannel("default").getName().toString());
        assertEquals("Frost protection", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Frost protection came on at Home GW-1.", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(R.mipmap.ic_launcher, shown.getSmallIcon().getResId());
    }

    /**
     * On the home list a first back only warns; a second one within two seconds closes every
     * page, lets MQTT go and ends the process. System.exit is refused here (it would end the test
     * JVM), so the test sees the steps up to it and the refused exit.
     */
    @Test
    public void exitByDoubleBack() {
        CloudStandIn cloud = Session.freshCloud();
        Session.ownerOfHome(cloud, "j62@ember.test", "GW-J62", 2, "EMBER-TS2", 2);
        signInOnLoginPage("j62@ember.test", false, ActivityForZoneList.class);
        host.back();
        ActivityForHomeList homes = host.next(ActivityForHomeList.class);

        homes.onBackPressed();
        assertEquals("Press back again to exit", ((TextView) ShadowToast.getLatestToast().getView()
                .findViewById(com.daltano.ember.common.R.id.tv_content)).getText().toString());
        assertFalse(homes.isFinishing());
        assertTrue(TBMqttManager.getInstance().isConnected());

        SecurityException exit = null;
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new NoExit());
        try {
            homes.onBackPressed();
        } catch (SecurityException e) {
            exit = e;
        } finally {
            System.setSecurityManager(before);
        }
        assertNotNull("the app calls System.exit", exit);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertTrue(homes.isFinishing());
        assertFalse(TBMqttManager.getInstance().isConnected());
    }

    /** Back in the foreground after the connection dropped, the app connects MQTT again. */
    @Test
    public void foregroundReconnectsMqtt() {
        CloudStandIn cloud = Session.freshCloud();
        Session.register(cloud, "j62b@ember.test");
        ActivityForInitialSetUp page = signInOnLoginPage("j62b@ember.test", true, ActivityForInitialSetUp.class);

        host.toBackground();
        // away from the app, the phone lost the connection
        TBMqttManager.getInstance().cloudLogout();
        host.until(() -> !TBMqttManager.getInstance().isConnected(), 5000);
        host.toForeground();
        host.until(() -> TBMqttManager.getInstance().isConnected(), 10000);
        Idle.forMillis(500);

        cloud.notify(cloud.account("j62b@ember.test").id, "Welcome back", "Your homes are up to date.", 3);
        host.until(() -> page.findViewById(R.id.cl_content_for_notification).isShown(), 5000);
        assertEquals("Welcome back", Host.text(page, R.id.tv_title_for_notification));
    }

    /**
     * A home whose gateway is off line opens the home-offline page from the home list (its
     * Help opens the FAQs of that home's system, back returns to the list); a home whose receiver
     * is off line opens the receive-offline page.
     */
    @Test
    public void offlinePages() {
        CloudStandIn cloud = Session.freshCloud();
        Session.ownerOfHome(cloud, "j63@ember.test", "GW-J63", 2, "EMBER-TS2", 2);
        ActivityForHomeList homes = host.start(ActivityForHomeList.class);
        host.until(() -> homes.findViewById(R.id.ll_content_container_for_home_item) != null, 10000);

        cloud.setGatewayOnline("GW-J63", false);
        Host.click(homes, R.id.ll_content_container_for_home_item);
        ActivityForNoNet offline = host.next(ActivityForNoNet.class);
        assertTrue(offline.findViewById(R.id.cl_for_home_offline).isShown());
        assertEquals("Home Offline", Host.text(offline, R.id.tv_title_for_home_offline));
        assertEquals("Help", Host.text(offline, R.id.tv_operation_1_btn_for_no_net));
        Host.click(offline, R.id.tv_operation_1_btn_for_no_net);
        host.next(ActivityForSideMenuFaqs.class);
        host.until(() -> requested(cloud, "faq/pageFaq", "\"device\":\"TS\""), 10000);
        host.back();
        host.backTo(ActivityForNoNet.class);
        Host.click(offline, R.id.iv_go_back_icon_for_no_net);
        ActivityForHomeList list = host.next(ActivityForHomeList.class);
        host.until(() -> host.closed(offline) && host.closed(homes), 5000);

        cloud.setGatewayOnline("GW-J63", true);
        cloud.setReceiverOnline("GW-J63", false);
        host.until(() -> list.findViewById(R.id.ll_content_container_for_home_item) != null, 10000);
        Host.click(list, R.id.ll_content_container_for_home_item);
        ActivityForNoNet receiver = host.next(ActivityForNoNet.class);
        assertTrue(receiver.findViewById(R.id.cl_for_receive_offline).isShown());
        assertEquals("No Zone Online", Host.text(receiver, R.id.tv_title_for_receive_offline));
        assertTrue(Host.text(receiver, R.id.tv_remind_text_for_receive_offline).startsWith("The thermostat is not responding."));
    }

    /** A home without zones opens its zone list, which finds no zone and opens the no-zone page. */
    @Test
    public void noZonePage() {
        CloudStandIn cloud = Session.freshCloud();
        Session.ownerOfHome(cloud, "j63z@ember.test", "GW-J63Z", 2, "EMBER-RS", 0);
        ActivityForHomeList homes = host.start(ActivityForHomeList.class);
        host.until(() -> homes.findViewById(R.id.ll_content_container_for_home_item) != null, 10000);
        Host.click(homes, R.id.ll_content_container_for_home_item);
        host.next(ActivityForZoneList.class);
        ActivityForNoNet noZone = host.next(ActivityForNoNet.class);
        assertTrue(noZone.findViewById(R.id.cl_for_receive_offline).isShown());
        assertTrue(Host.text(noZone, R.id.tv_remind_text_for_receive_offline).startsWith("The receiver is not responding."));
        // OK goes back to the home list
        Host.click(noZone, R.id.tv_operation_2_btn_for_no_net);
        host.next(ActivityForHomeList.class);
        assertEquals(0, cloud.home("GW-J63Z").zones.size());
    }

    /**
     * With no network the home list's refresh opens the no-network page through the router;
     * Try again does nothing until the network is back, then the list loads.
     */
    @Test
    public void noNetworkPage() {
        CloudStandIn cloud = Session.freshCloud();
        Session.ownerOfHome(cloud, "j63b@ember.test", "GW-J63B", 2, "EMBER-TS2", 1);
        ActivityForHomeList homes = host.start(ActivityForHomeList.class);
        host.until(() -> homes.findViewById(R.id.ll_content_container_for_home_item) != null, 10000);

        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Host.click(homes, R.id.tv_title);
        ActivityForNoNet noNet = host.next(ActivityForNoNet.class);
        assertTrue(noNet.findViewById(R.id.cl_for_no_net).isShown());
        assertEquals("Try Again", Host.text(noNet, R.id.tv_operation_1_btn_for_no_net));
        Host.click(noNet, R.id.tv_operation_1_btn_for_no_net);
        assertFalse(noNet.isFinishing());

        int listed = count(cloud, "homes/list");
        shadowOf(connectivity).setActiveNetworkInfo(network);
        // a while later (a second tap within a second is ignored), the network is back
        Idle.forMillis(1100);
        Host.click(noNet, R.id.tv_operation_1_btn_for_no_net);
        host.backTo(ActivityForHomeList.class);
        host.until(() -> count(cloud, "homes/list") == listed + 1, 10000);
        assertFalse(RouterRuler.hasOpenedNoNetworkPage);
    }

    /**
     * The gateway of the open home is removed elsewhere (the same account on another phone);
     * the cloud says so over MQTT and the app closes the home and reopens the home list, which
     * shows the homes left.
     */
    @Test
    public void gatewayRemovedElsewhere() {
        CloudStandIn cloud = Session.freshCloud();
        Session.ownerOfHome(cloud, "j63c@ember.test", "GW-J63C", 2, "EMBER-TS2", 2);
        Session.bindHome(cloud, "GW-J63D", 2, "EMBER-TS2", 2);
        Session.bindHome(cloud, "GW-J63E", 2, "EMBER-TS2", 2);
        ActivityForHomeList list = signInOnLoginPage("j63c@ember.test", false, ActivityForHomeList.class);
        host.until(() -> shown(list, R.id.tv_home_name_for_home_item).size() == 3, 10000);
        Host.click((View) withText(list, R.id.tv_home_name_for_home_item, cloud.home("GW-J63C").name).getParent());
        ActivityForZoneList zones = host.next(ActivityForZoneList.class);
        Idle.forMillis(1100);

        removeHomeElsewhere("GW-J63C");
        ActivityForHomeList homes = host.next(ActivityForHomeList.class);
        host.until(() -> host.closed(zones) && host.closed(list), 5000);
        host.until(() -> shown(homes, R.id.tv_home_name_for_home_item).size() == 2, 10000);
        assertNotNull(withText(homes, R.id.tv_home_name_for_home_item, cloud.home("GW-J63D").name));
        assertNotNull(withText(homes, R.id.tv_home_name_for_home_item, cloud.home("GW-J63E").name));
        assertFalse(cloud.home("GW-J63C").bound());
    }

    // ------------------------------------------------------------------ rules the jobs rest on

    /**
     * FAQ rules: from Settings the FAQs explain the page and have a page per system (PS, TS,
     * GW04); the topic picker's second row shows the hardware questions (category 2) of the page.
     */
    @Test
    public void faqTopicsAndSystems() {
        CloudStandIn cloud = signedIn("j55r@ember.test");
        ActivityForSetting setting = host.start(ActivityForSetting.class);
        Host.click(setting, R.id.tv_faqs_text_for_setting);
        ActivityForSideMenuFaqs faqs = host.next(ActivityForSideMenuFaqs.class);
        host.until(() -> withText(faqs, R.id.tv_question_for_faq_item, "How do I add a home?") != null, 10000);
        assertEquals("Pick a topic to see its frequently asked questions.",
                shown(faqs, R.id.tv_page_explain_for_support).get(0).getText().toString());
        assertTrue(faqs.findViewById(R.id.rb_gw04_type_for_support).isShown());

        Host.click(withText(faqs, R.id.tv_app_or_hardware_type_for_fat, "App"));
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        // the user turns the wheel to the second row (the app asks again for the same list only
        // after a second)
        ((WheelView) picker.findViewById(
                com.daltano.ember.views.R.id.wv_options_for_picker)).setCurrentItem(1);
        Idle.forMillis(1100);
        Host.click(picker.findViewById(com.daltano.ember.views.R.id.tv_submit_btn_for_picker));
        host.until(() -> withText(faqs, R.id.tv_question_for_faq_item, "How do I reset the gateway?") != null, 10000);
        assertNotNull(withText(faqs, R.id.tv_app_or_hardware_type_for_fat, "Hardware"));
        assertTrue(requested(cloud, "faq/pageFaq", "\"device\":\"PS\"", "\"categroy\":2"));

        // a while later the GW04 tab (a radio button has no click listener of its own: its group
        // hears the check)
        Idle.forMillis(1100);
        faqs.findViewById(R.id.rb_gw04_type_for_support).performClick();
        host.until(() -> requested(cloud, "faq/pageFaq", "\"device\":\"GW04\"", "\"categroy\":1"), 10000);
        assertTrue(((RadioButton) faqs.findViewById(R.id.rb_gw04_type_for_support)).isChecked());
    }

    /**
     * Support e-mail rules: Send names the empty fields and then a malformed address before
     * anything is sent; removing the picture sends the message without one.
     */
    @Test
    public void feedbackChecksItsFields() {
        CloudStandIn cloud = signedIn("j59r@ember.test");
        ActivityForContactUs contact = host.start(new Intent(app, ActivityForContactUs.class), ActivityForContactUs.class);
        Host.click(contact, R.id.tv_email_for_contact_us);
        ActivityForFeedbackEmail email = host.next(ActivityForFeedbackEmail.class);

        Host.click(email, R.id.lb_send_btn_for_email);
        assertEquals("Product/Message are empty. Please fill in the required  fields.",
                Host.text(email, R.id.tv_input_remind_for_email));
        assertTrue(email.findViewById(R.id.et_product_value_for_email).hasFocus());

        Host.type(email, R.id.et_product_value_for_email, "EMBER-TS2");
        Idle.forMillis(1100);
        Host.click(email, R.id.lb_send_btn_for_email);
        assertEquals("Message is empty. Please fill in the required field.", Host.text(email, R.id.tv_input_remind_for_email));

        Host.type(email, R.id.et_message_content_for_email, "Boost stops early.");
        Host.type(email, R.id.et_email_value_for_email, "j59r-at-ember.test");
        Idle.forMillis(1100);
        Host.click(email, R.id.lb_send_btn_for_email);
        assertEquals("Please enter a valid e-mail address (name@domain.com).", Host.text(email, R.id.tv_input_remind_for_email));
        assertEquals(0, count(cloud, "user/feedbackEmail"));

        Host.type(email, R.id.et_email_value_for_email, "j59r@ember.test");
        Idle.forMillis(1100);
        Host.click(email, R.id.lb_send_btn_for_email);
        host.until(() -> host.closed(email), 10000);
        JsonObject sent = lastBody(cloud, "user/feedbackEmail");
        assertEquals("Boost stops early.", sent.get("message").getAsString());
        assertFalse(sent.has("image") && !sent.get("image").isJsonNull());
    }

    /**
     * Notice rules: a notice that arrives on the login page is kept and shown by the next page; a
     * second one waits until the first is hidden; only types 1 and 2 are red.
     */
    @Test
    public void notificationsWaitTheirTurn() {
        CloudStandIn cloud = Session.freshCloud();
        Session.register(cloud, "j60r@ember.test");
        ActivityForLogin login = host.signInOnLoginPage("j60r@ember.test");
        host.until(() -> login.findViewById(R.id.tv_sure_btn_for_to_agree) != null
                && login.findViewById(R.id.tv_sure_btn_for_to_agree).isShown()
                && TBMqttManager.getInstance().isConnected(), 10000);
        Idle.forMillis(500);
        String userId = cloud.account("j60r@ember.test").id;

        CloudStandIn.Notice first = cloud.notify(userId, "New firmware", "Your gateway will update tonight.", 3);
        host.until(() -> BaseApp.notificationList.size() == 1, 5000);
        assertFalse(login.findViewById(R.id.cl_container_for_notification).isShown());

        Host.click(login, R.id.tv_sure_btn_for_to_agree);
        ActivityForInitialSetUp page = host.next(ActivityForInitialSetUp.class);
        host.until(() -> page.findViewById(R.id.cl_content_for_notification).isShown(), 5000);
        assertEquals("New firmware", Host.text(page, R.id.tv_title_for_notification));
        assertEquals(com.daltano.ember.common.R.drawable.message_dark_gray_top_bar_12_corner,
                shadowOf(page.findViewById(R.id.tv_title_for_notification).getBackground()).getCreatedFromResId());

        CloudStandIn.Notice second = cloud.notify(userId, "Boiler fault", "Zone 1 reports a boiler fault.", 2);
        host.until(() -> BaseApp.notificationList.size() == 2, 5000);
        assertEquals("New firmware", Host.text(page, R.id.tv_title_for_notification));

        host.until(() -> page.findViewById(R.id.iv_hide_btn_for_notification).isShown(), 8000);
        Host.click(page, R.id.iv_hide_btn_for_notification);
        host.until(() -> first.read, 5000);
        host.until(() -> Host.text(page, R.id.tv_title_for_notification).equals("Boiler fault")
                && page.findViewById(R.id.cl_content_for_notification).isShown(), 5000);
        assertEquals(com.daltano.ember.common.R.drawable.message_red_top_bar_12_corner,
                shadowOf(page.findViewById(R.id.tv_title_for_notification).getBackground()).getCreatedFromResId());
        assertFalse(second.read);
    }

    /**
     * Push message rules: a notification payload with a body wins over the data keys, one without a
     * body gives way to them, and each message replaces the one before (one notification, id 1).
     */
    @Test
    public void pushPayloadRules() {
        FcmMessagingService service = Robolectric.buildService(FcmMessagingService.class).create().get();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        // a notification message as FCM delivers it (gcm.n.* keys) with data keys beside
        service.onMessageReceived(new RemoteMessage.Builder("ember@fcm.googleapis.com")
                .addData("gcm.n.e", "1")
                .addData("gcm.n.title", "Holiday mode")
                .addData("gcm.n.body", "Holiday mode ends tomorrow.")
                .addData("title", "data title")
                .addData("body", "data body")
                .build());
        Notification shown = shadowOf(manager).getNotification(1);
        assertEquals("Holiday mode", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Holiday mode ends tomorrow.", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        service.onMessageReceived(new RemoteMessage.Builder("ember@fcm.googleapis.com")
                .addData("gcm.n.e", "1")
                .addData("gcm.n.title", "No body")
                .addData("title", "Schedule changed")
                .addData("body", "Zone 2 has a new schedule.")
                .build());
        assertEquals(1, shadowOf(manager).size());
        shown = shadowOf(manager).getNotification(1);
        assertEquals("Schedule changed", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Zone 2 has a new schedule.", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    // ------------------------------------------------------------------ helpers

    private static CloudStandIn signedIn(String email) {
        CloudStandIn cloud = Session.freshCloud();
        Session.register(cloud, email);
        Session.signIn(email);
        return cloud;
    }

    /** The text views of this id now shown on the page, in layout order. */
    private static List<TextView> shown(Activity activity, int id) {
        List<TextView> found = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), id, found);
        return found;
    }

    private static TextView withText(Activity activity, int id, String text) {
        for (TextView view : shown(activity, id)) {
            if (view.getText().toString().equals(text)) {
                return view;
            }
        }
        return null;
    }

    private static void collect(View view, int id, List<TextView> found) {
        if (view.getId() == id && view.isShown() && view instanceof TextView) {
            found.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), id, found);
            }
        }
    }

    /** The list row a view sits in. */
    private static View itemOf(View view) {
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Signs in on the login page as a user does (accepting the terms the first time), which also
     * connects MQTT; returns the page the app goes to.
     */
    private <T extends Activity> T signInOnLoginPage(String email, boolean firstTime, Class<T> landing) {
        ActivityForLogin login = host.signInOnLoginPage(email);
        if (firstTime) {
            host.until(() -> login.findViewById(R.id.tv_sure_btn_for_to_agree) != null
                    && login.findViewById(R.id.tv_sure_btn_for_to_agree).isShown(), 10000);
            Host.click(login, R.id.tv_sure_btn_for_to_agree);
        }
        T page = host.next(landing);
        host.until(() -> TBMqttManager.getInstance().isConnected(), 10000);
        // the subscriptions made on connecting reach the broker
        Idle.forMillis(500);
        return page;
    }

    /** The same account on another phone removes the home. */
    private static void removeHomeElsewhere(String gatewayId) {
        Map<String, Object> params = new HashMap<>();
        params.put("gateWayId", gatewayId);
        final int[] status = {Integer.MIN_VALUE};
        HttpRequestManager.postRequest("homes/removeHome", params,
                new HttpFormatCallback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        status[0] = 0;
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                        status[0] = errorCode;
                    }
                });
        Idle.until(() -> status[0] != Integer.MIN_VALUE, 10000);
        assertEquals(0, status[0]);
    }

    /** Refuses System.exit and allows everything else. */
    private static class NoExit extends SecurityManager {
        @Override
        public void checkExit(int status) {
            throw new SecurityException("System.exit(" + status + ")");
        }

        @Override
        public void checkPermission(Permission perm) {
        }

        @Override
        public void checkPermission(Permission perm, Object context) {
        }
    }

    private static int count(CloudStandIn cloud, String path) {
        int n = 0;
        for (CloudStandIn.Request request : cloud.requests()) {
            if (request.path.equals(path)) {
                n++;
            }
        }
        return n;
    }

    /** A small picture, as a phone's gallery holds one. */
    private static byte[] png() throws IOException {
        BufferedImage image = new BufferedImage(48, 32, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 48; x++) {
            for (int y = 0; y < 32; y++) {
                image.setRGB(x, y, x < 24 ? 0x3366CC : 0xF58220);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** The parameters of the last request the app sent to this path. */
    private static JsonObject lastBody(CloudStandIn cloud, String path) {
        JsonObject body = null;
        for (CloudStandIn.Request request : cloud.requests()) {
            if (request.path.equals(path)) {
                body = JsonParser.parseString(request.body).getAsJsonObject();
            }
        }
        assertNotNull(path + " was not sent", body);
        return body;
    }

    /** True if the app sent this request with every one of these pieces in its body. */
    private static boolean requested(CloudStandIn cloud, String path, String... pieces) {
        for (CloudStandIn.Request request : cloud.requests()) {
            boolean all = request.path.equals(path);
            for (String piece : pieces) {
                all &= request.body != null && request.body.contains(piece);
            }
            if (all) {
                return true;
            }
        }
        return false;
    }
}
