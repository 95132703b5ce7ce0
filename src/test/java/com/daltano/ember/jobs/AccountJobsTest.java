/*
 * Drives the app's account pages end to end, with a CloudStandIn answering every call the app
 * makes. Each test gets a fresh cloud from Session, seeds accounts or a saved session through
 * Session, then taps and types through Host and follows each page change with host.next or
 * host.backTo. Results are checked on three sides: what the pages show, the ordered request paths
 * the cloud logged, and the session the app stored in SpUtils and UserInfoUtils. Pops reuse view
 * ids, so waitShown searches the whole window for the instance that is shown. Short Idle pauses
 * step past the app's one-second guard against repeating the same call or tap.
 */
package com.daltano.ember.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltano.ember.R;
import com.daltano.ember.commom.base.CommonWebPageActivity;
import com.daltano.ember.data.entity.CreateAccountInfo;
import com.daltano.ember.data.entity.HomeDetail;
import com.daltano.ember.data.utils.DemoDataManager;
import com.daltano.ember.data.utils.EnvUtils;
import com.daltano.ember.data.utils.SpUtils;
import com.daltano.ember.data.utils.UserInfoUtils;
import com.daltano.ember.testing.Host;
import com.daltano.ember.testing.Idle;
import com.daltano.ember.testing.Session;
import com.daltano.ember.ui.addhome.ActivityForInitialSetUp;
import com.daltano.ember.ui.detailandcontrol.ActivityForHomeList;
import com.daltano.ember.ui.detailandcontrol.ActivityForZoneList;
import com.daltano.ember.ui.launchandlogin.ActivityForChangePassword;
import com.daltano.ember.ui.launchandlogin.ActivityForCode;
import com.daltano.ember.ui.launchandlogin.ActivityForCreateAccount;
import com.daltano.ember.ui.launchandlogin.ActivityForHelp;
import com.daltano.ember.ui.launchandlogin.ActivityForLogin;
import com.daltano.ember.ui.launchandlogin.ActivityForRegister;
import com.daltano.ember.ui.launchandlogin.ActivityForWelcome;
import com.daltano.ember.ui.setting.ActivityForModifyName;
import com.daltano.ember.ui.setting.ActivityForModifyPassword;
import com.daltano.ember.ui.setting.ActivityForModifyPhone;
import com.daltano.ember.ui.setting.ActivityForSetting;
import com.daltano.ember.viewmodel.CodeViewModel;
import com.daltano.ember.viewmodel.CreateAccountViewModel;
import com.daltano.ember.viewmodel.SignInViewModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cloud.CloudStandIn;

/** Account and session, run from the app's own pages against the cloud stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * Differs from Session.PASSWORD, so an assertion can tell whether the cloud's stored password
     * changed.
     */
    private static final String NEW_PASSWORD = "Winter2025";
    /**
     * One Host per test instance, which keeps track of the pages it opened so tearDown can close
     * them.
     */
    private final Host host = new Host();

    @After
    public void tearDown() {
        // Closes every page this test opened, so none is left over for the next test.
        host.closeAll();
    }

    /** A registered account signs in on the login page; with no home it lands on the initial set-up. */
    @Test
    public void signInWithEmailAndPassword() {
        // The fresh cloud starts with an empty request log, which later checks such as
        // requests().isEmpty() rely on.
        CloudStandIn cloud = Session.freshCloud();
        Session.register(cloud, "j01@ember.test");

        ActivityForLogin login = host.signInOnLoginPage("j01@ember.test");
        // a new account has not accepted the terms yet
        host.until(() -> login.findViewById(R.id.tv_sure_btn_for_to_agree) != null
                && login.findViewById(R.id.tv_sure_btn_for_to_agree).isShown(), 10000);
        Host.click(login, R.id.tv_sure_btn_for_to_agree);

        host.next(ActivityForInitialSetUp.class);
        // The e-mail is kept in SpUtils as the account once sign-in succeeds.
        assertEquals("j01@ember.test", SpUtils.getAccount());
    }

    /** The demo button opens the demo homes without the cloud; Settings leaves the demo for the login page. */
    @Test
    public void tryTheDemoAndLeaveIt() {
        CloudStandIn cloud = Session.freshCloud();
        ActivityForLogin login = host.start(ActivityForLogin.class);
        Host.click(login, R.id.tv_demo_btn_for_login);

        ActivityForHomeList homes = host.next(ActivityForHomeList.class);
        assertTrue(DemoDataManager.IS_DEMO_MODE);
        RecyclerView list = homes.findViewById(R.id.rv_container_for_home_list);
        // Waits until the home list holds as many rows as the demo list; the next assertion rules
        // out that both counts are zero.
        host.until(() -> list.getAdapter().getItemCount() == DemoDataManager.getInstance().getDemoHomeList().size(), 5000);
        assertTrue(list.getAdapter().getItemCount() > 0);

        // The title bar's left button opens Settings.
        Host.click(homes, R.id.tv_left_1);
        ActivityForSetting settings = host.next(ActivityForSetting.class);
        // In the demo, sign-out and account deletion are hidden, and leaving the demo takes their
        // place.
        assertFalse(settings.findViewById(R.id.tv_login_out_for_setting).isShown());
        assertFalse(settings.findViewById(R.id.tv_delete_account_for_setting).isShown());
        Host.click(settings, R.id.tv_exit_demo_for_setting);

        host.next(ActivityForLogin.class);
        // Both the home list and Settings must have closed, so the demo pages do not stay under
        // the login page.
        host.until(() -> host.closed(homes) && host.closed(settings), 5000);
        assertFalse(DemoDataManager.IS_DEMO_MODE);
        // No call of the whole demo run reached the cloud.
        assertTrue(cloud.requests().isEmpty());
    }

    /** With a saved session the launch page signs in by itself and routes to the home's zone list. */
    @Test
    public void automaticSignInAtLaunch() {
        CloudStandIn cloud = Session.freshCloud();
        Session.ownerOfHome(cloud, "j03@ember.test", "GWJ03", 1, "", 2);
        // Requests made while seeding are counted here, so only the requests made by the launch
        // are checked below.
        int before = cloud.requests().size();

        Application app = RuntimeEnvironment.getApplication();
        // Uses the launcher intent the package manager resolves, so the app starts the way a user
        // opening it would start it.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        host.start(launch, ActivityForWelcome.class);

        ActivityForZoneList zones = host.next(ActivityForZoneList.class);
        // The zone list receives the home detail as a parcelable extra under this key.
        HomeDetail detail = zones.getIntent().getParcelableExtra("com.daltano.ember.key.KEY_FOR_HOME_DETAIL");
        assertEquals("GWJ03", detail.getHomes().getGatewayid());
        List<String> paths = paths(cloud.requests().subList(before, cloud.requests().size()));
        assertTrue(paths.contains("user/selectUser"));
        assertTrue(paths.contains("homes/detail"));
        // The saved session is reused: the user is read and the home fetched without a new
        // password sign-in.
        assertFalse(paths.contains("appLogin/login"));
    }

    /** A user who has not accepted the terms is asked at launch; accepting records it and routes on. */
    @Test
    public void termsGate() {
        CloudStandIn cloud = Session.freshCloud();
        Session.register(cloud, "j04@ember.test");
        // Leaves a stored session whose account has not answered the terms, so the launch page
        // must ask.
        signInWithoutAnsweringTheTerms("j04@ember.test");

        ActivityForWelcome welcome = host.start(ActivityForWelcome.class);
        View accept = waitShown(welcome, R.id.tv_sure_btn_for_to_agree);
        // protocolstatus is 2 while the terms are unanswered and becomes 1 once they are accepted.
        assertEquals(2, cloud.account("j04@ember.test").protocolstatus);
        Host.click(accept);

        host.next(ActivityForInitialSetUp.class);
        assertEquals(1, cloud.account("j04@ember.test").protocolstatus);
    }

    /** Settings opens the terms and the privacy policy as web pages at the addresses the cloud gives. */
    @Test
    public void readTermsAndPrivacyPolicy() {
        CloudStandIn cloud = Session.freshCloud();
        Session.register(cloud, "j05@ember.test");
        // Stores a session directly, so Settings opens already signed in without the login page.
        Session.signIn("j05@ember.test");

        ActivityForSetting settings = host.start(ActivityForSetting.class);
        Host.click(settings, R.id.tv_terms_conditions_for_setting);
        CommonWebPageActivity terms = host.next(CommonWebPageActivity.class);
        WebView termsView = terms.findViewById(R.id.wv_h5_content);
        // Robolectric's WebView shadow records the last URL it was asked to load; the test waits
        // until there is one.
        host.until(() -> shadowOf(termsView).getLastLoadedUrl() != null, 5000);
        // Only the end of the address is checked, so the test does not depend on the cloud's host.
        assertTrue(shadowOf(termsView).getLastLoadedUrl().endsWith("/official/h5/agreement.html"));
        // Leaves the terms page and returns to the same Settings instance before the second tap.
        host.back();

        host.backTo(ActivityForSetting.class);
        Host.click(settings, R.id.tv_privacy_policy_for_setting);
        CommonWebPageActivity privacy = host.next(CommonWebPageActivity.class);
        WebView privacyView = privacy.findViewById(R.id.wv_h5_content);
        host.until(() -> shadowOf(privacyView).getLastLoadedUrl() != null, 5000);
        assertTrue(shadowOf(privacyView).getLastLoadedUrl().endsWith("/official/h5/privacy.html"));
        // Each web page asks the cloud for its address once, so two protocol/url calls were made.
        assertEquals(2, paths(cloud.requests()).stream().filter("protocol/url"::equals).count());
    }

    /** E-mail twice, the e-mailed code, then name, phone and password create the account; login shows its e-mail. */
    @Test
    public void createAnAccount() {
        CloudStandIn cloud = Session.freshCloud();
        String email = "j06@ember.test";
        ActivityForLogin login = host.start(ActivityForLogin.class);
        Host.click(login, R.id.tv_create_account_for_login);

        ActivityForRegister register = host.next(ActivityForRegister.class);
        Host.type(register, R.id.et_email_for_register, email);
        Host.type(register, R.id.et_confirm_email_for_register, email);
        Host.click(register, R.id.iv_select_icon_for_register);
        Host.click(register, R.id.tv_submit_for_register);

        ActivityForCode code = host.next(ActivityForCode.class);
        // codeSentTo returns the code the cloud issued for this e-mail; typeCode enters it digit
        // by digit.
        typeCode(code, cloud.codeSentTo(email));
        Host.click(code, R.id.tv_continue_for_code);

        ActivityForCreateAccount create = host.next(ActivityForCreateAccount.class);
        Host.type(create, R.id.et_first_name_for_create_account, "Siobhan");
        Host.type(create, R.id.et_last_name_for_create_account, "Walsh");
        Host.type(create, R.id.et_phone_number_for_create_account, "+353861112222");
        Host.type(create, R.id.et_password_for_create_account, Session.PASSWORD);
        Host.type(create, R.id.et_confirm_password_for_create_account, Session.PASSWORD);
        Host.click(create, R.id.lb_sign_up_btn_for_create_account);
        // Sign-up ends on a confirm pop, whose button leads back to the login page.
        Host.click(waitShown(create, R.id.tv_sure_btn_for_common_remind));

        host.backTo(ActivityForLogin.class);
        // The login page opened at the start now has the new e-mail filled in.
        assertEquals(email, Host.text(login, R.id.et_email_for_login));
        CloudStandIn.Account account = cloud.account(email);
        assertTrue(account.activated);
        assertEquals("Siobhan", account.firstname);
        assertEquals("+353861112222", account.phonenumber);
        // The cloud holds the account as activated, with the details typed on the create page.
        assertEquals(Session.PASSWORD, account.password);
    }

    /** E-mail, the e-mailed code and a new password reset it; signing in with the new password works. */
    @Test
    public void resetAForgottenPassword() {
        CloudStandIn cloud = Session.freshCloud();
        String email = "j07@ember.test";
        Session.register(cloud, email);
        ActivityForLogin login = host.start(ActivityForLogin.class);
        Host.click(login, R.id.tv_forget_password_for_login);

        ActivityForHelp help = host.next(ActivityForHelp.class);
        Host.type(help, R.id.et_email_for_help, email);
        Host.type(help, R.id.et_email_for_confirm, email);
        Host.click(help, R.id.tv_submit_btn_for_help);

        ActivityForCode code = host.next(ActivityForCode.class);
        typeCode(code, cloud.codeSentTo(email));
        Host.click(code, R.id.tv_continue_for_code);

        ActivityForChangePassword change = host.next(ActivityForChangePassword.class);
        Host.type(change, R.id.et_password_for_change, NEW_PASSWORD);
        Host.type(change, R.id.et_password_for_confirm, NEW_PASSWORD);
        Host.click(change, R.id.tv_submit_btn_for_change);

        host.backTo(ActivityForLogin.class);
        // The cloud must already store the new password before the sign-in that follows.
        assertEquals(NEW_PASSWORD, cloud.account(email).password);
        Host.type(login, R.id.et_email_for_login, email);
        Host.type(login, R.id.et_password_for_login, NEW_PASSWORD);
        Host.click(login, R.id.lb_sign_in_btn_for_login);
        // The account has still not accepted the terms, so the sign-in stops at the terms pop.
        Host.click(waitShown(login, R.id.tv_sure_btn_for_to_agree));
        host.next(ActivityForInitialSetUp.class);
    }

    /** Settings changes the password; the user is signed out and the login page opens. */
    @Test
    public void changeThePasswordWhileSignedIn() {
        CloudStandIn cloud = Session.freshCloud();
        String email = "j08@ember.test";
        Session.register(cloud, email);
        Session.signIn(email);

        ActivityForSetting settings = host.start(ActivityForSetting.class);
        Host.click(settings, R.id.tv_your_password_text_for_setting);
        ActivityForModifyPassword modify = host.next(ActivityForModifyPassword.class);
        Host.type(modify, R.id.et_current_for_modify_password, Session.PASSWORD);
        Host.type(modify, R.id.et_new_for_modify_password, NEW_PASSWORD);
        Host.type(modify, R.id.et_confirm_for_modify_password, NEW_PASSWORD);
        Host.click(modify, R.id.lb_save_btn_for_modify_password);

        host.next(ActivityForLogin.class);
        // The change page still exists after the login page opens, so its success message can
        // still be read.
        assertEquals(modify.getString(R.string.yp_text_for_password_set_successful),
                Host.text(modify, R.id.tv_input_remind_for_modify_password));
        assertEquals(NEW_PASSWORD, cloud.account(email).password);
        // An empty access token means the app is signed out, which the logout call in the log
        // confirms.
        assertEquals("", SpUtils.getAccessToken());
        assertTrue(paths(cloud.requests()).contains("appLogin/logout"));
    }

    /** Settings edits the name and the phone (saved on back) and turns both e-mail switches on. */
    @Test
    public void editMyNameAndPhoneAndTheEmailSwitches() {
        CloudStandIn cloud = Session.freshCloud();
        String email = "j09@ember.test";
        Session.register(cloud, email);
        Session.signIn(email);

        ActivityForSetting settings = host.start(ActivityForSetting.class);
        Host.click(settings, R.id.tv_your_name_text_for_setting);
        ActivityForModifyName name = host.next(ActivityForModifyName.class);
        // The field starts with the first name Session.register gave the account.
        assertEquals("Aoife", Host.text(name, R.id.et_first_for_modify_name));
        Host.type(name, R.id.et_first_for_modify_name, "Niamh");
        Host.type(name, R.id.et_last_for_modify_name, "Kelly");
        // Nothing is tapped to save; leaving the page sends the change.
        host.back();
        host.backTo(ActivityForSetting.class);
        // Settings shows the first and last name joined by a space.
        host.until(() -> "Niamh Kelly".equals(Host.text(settings, R.id.tv_your_name_value_for_setting)), 5000);

        // the app sends the same call again only after a second
        Idle.forMillis(1000);
        Host.click(settings, R.id.tv_your_phone_text_for_setting);
        ActivityForModifyPhone phone = host.next(ActivityForModifyPhone.class);
        Host.type(phone, R.id.et_new_for_modify_phone, "+353879998888");
        host.back();
        host.backTo(ActivityForSetting.class);
        host.until(() -> "+353879998888".equals(Host.text(settings, R.id.tv_your_phone_value_for_setting)), 5000);

        Host.click(settings, R.id.tv_maintenance_text_for_setting);
        // The row is tapped first, because flip then requires the switch to be shown.
        flip(settings, R.id.sh_maintenance_switch_for_setting);
        Host.click(settings, R.id.tv_news_text_for_setting);
        flip(settings, R.id.sh_news_switch_for_setting);
        CloudStandIn.Account account = cloud.account(email);
        // Waits until both flags are on in the cloud's account and in the locally stored user.
        host.until(() -> account.systemmaintenance && account.newsmarketing
                && UserInfoUtils.getUser().isSystemmaintenance() && UserInfoUtils.getUser().isNewsmarketing(), 5000);

        assertEquals("Niamh", account.firstname);
        assertEquals("Kelly", account.lastname);
        assertEquals("+353879998888", account.phonenumber);
        assertEquals("+353879998888", UserInfoUtils.getUser().getPhonenumber());
        assertEquals(settings.getString(R.string.st_text_for_on), Host.text(settings, R.id.tv_new_switch_text_for_setting));
    }

    /** A refresh that answers no user keeps the stored one, and a switch change then sticks. */
    @Test
    public void switchAfterARefreshWithNoUser() {
        CloudStandIn cloud = Session.freshCloud();
        String email = "nouser@ember.test";
        Session.register(cloud, email);
        Session.signIn(email);
        // The next user/selectUser answer comes back with no data.
        cloud.answerNextWithoutData("user/selectUser");

        ActivityForSetting settings = host.start(ActivityForSetting.class);
        host.until(() -> paths(cloud.requests()).contains("user/selectUser"), 5000);
        // Gives the empty answer time to be handled before the test checks that the stored user is
        // kept.
        Idle.forMillis(300);
        assertEquals(email, UserInfoUtils.getUser().getEmail());
        Host.click(settings, R.id.tv_maintenance_text_for_setting);
        flip(settings, R.id.sh_maintenance_switch_for_setting);
        host.until(() -> cloud.account(email).systemmaintenance, 5000);
        Idle.forMillis(300);

        // The flag sticks locally after the switch, even though the earlier refresh returned no
        // user.
        assertTrue(UserInfoUtils.getUser().isSystemmaintenance());
        assertEquals(settings.getString(R.string.st_text_for_on), Host.text(settings, R.id.tv_maintenance_switch_text_for_setting));
    }

    /** In the demo: the same edits change the demo user, with no call to the cloud. */
    @Test
    public void editMyNameAndTheEmailSwitchesDemo() {
        CloudStandIn cloud = Session.freshCloud();
        ActivityForLogin login = host.start(ActivityForLogin.class);
        Host.click(login, R.id.tv_demo_btn_for_login);
        ActivityForHomeList homes = host.next(ActivityForHomeList.class);
        Host.click(homes, R.id.tv_left_1);
        ActivityForSetting settings = host.next(ActivityForSetting.class);

        Host.click(settings, R.id.tv_your_name_text_for_setting);
        ActivityForModifyName name = host.next(ActivityForModifyName.class);
        Host.type(name, R.id.et_first_for_modify_name, "Eoin");
        Host.type(name, R.id.et_last_for_modify_name, "Ryan");
        host.back();
        // In the demo the name change still shows in Settings, even though no call reaches the
        // cloud.
        host.backTo(ActivityForSetting.class);
        host.until(() -> "Eoin Ryan".equals(Host.text(settings, R.id.tv_your_name_value_for_setting)), 5000);

        Host.click(settings, R.id.tv_news_text_for_setting);
        flip(settings, R.id.sh_news_switch_for_setting);
        assertEquals(settings.getString(R.string.st_text_for_on), Host.text(settings, R.id.tv_new_switch_text_for_setting));
        assertEquals("Eoin", DemoDataManager.getInstance().getDemoUser().getFirstname());
        assertTrue(DemoDataManager.getInstance().getDemoUser().isNewsmarketing());
        // The demo user changed while the cloud logged no request at all.
        assertTrue(cloud.requests().isEmpty());
    }

    /** Settings signs out after the confirm pop; the login page opens and the session is gone. */
    @Test
    public void signOut() {
        CloudStandIn cloud = Session.freshCloud();
        Session.register(cloud, "j10@ember.test");
        Session.signIn("j10@ember.test");

        ActivityForSetting settings = host.start(ActivityForSetting.class);
        Host.click(settings, R.id.tv_login_out_for_setting);
        // Sign-out waits for the confirm pop.
        Host.click(waitShown(settings, R.id.tv_sure_btn_for_common_remind));

        host.next(ActivityForLogin.class);
        host.until(() -> host.closed(settings), 5000);
        assertEquals("", SpUtils.getAccessToken());
        assertNull(UserInfoUtils.getUser());
        List<String> paths = paths(cloud.requests());
        // The token is reported first and the logout call is last, in that order.
        assertEquals("appLogin/logout", paths.get(paths.size() - 1));
        assertEquals("user/reportToken", paths.get(paths.size() - 2));
    }

    /** Settings deletes the account after the confirm pop; the cloud no longer knows it and the login page opens. */
    @Test
    public void deleteMyAccount() {
        CloudStandIn cloud = Session.freshCloud();
        Session.register(cloud, "j11@ember.test");
        Session.signIn("j11@ember.test");

        ActivityForSetting settings = host.start(ActivityForSetting.class);
        Host.click(settings, R.id.tv_delete_account_for_setting);
        View delete = waitShown(settings, R.id.tv_sure_btn_for_common_delete);
        // the delete button flashes, and takes clicks, only after a few seconds
        host.until(delete::isEnabled, 6000);
        Host.click(delete);

        host.next(ActivityForLogin.class);
        // The cloud no longer holds the account.
        assertNull(cloud.account("j11@ember.test"));
        // Deletion clears the stored e-mail as well as the token; a failed refresh, by contrast,
        // keeps the e-mail for the login field.
        assertEquals("", SpUtils.getAccount());
        assertEquals("", SpUtils.getAccessToken());
    }

    /** Seven taps on the login logo choose another server; the terms and the sign-in then go there. */
    @Test
    public void switchTheServerEnvironment() {
        CloudStandIn cloud = Session.freshCloud();
        Session.register(cloud, "j12@ember.test");
        ActivityForLogin login = host.start(ActivityForLogin.class);
        // Seven taps on the logo open the environment chooser.
        for (int i = 0; i < 7; i++) {
            Host.click(login, R.id.iv_logo_icon_for_login);
        }
        // Counted after the taps and before the choice, so only the requests caused by switching
        // are checked.
        int before = cloud.requests().size();
        Host.click(waitShown(login, R.id.tv_develop_for_select_env));
        // Picking develop makes two calls, the first being protocol/url.
        host.until(() -> cloud.requests().size() == before + 2, 5000);

        Host.type(login, R.id.et_email_for_login, "j12@ember.test");
        Host.type(login, R.id.et_password_for_login, Session.PASSWORD);
        Host.click(login, R.id.lb_sign_in_btn_for_login);
        Host.click(waitShown(login, R.id.tv_sure_btn_for_to_agree));
        host.next(ActivityForInitialSetUp.class);

        assertEquals(EnvUtils.DEVELOP_BASE_ENV, EnvUtils.getCurrentEnv());
        List<CloudStandIn.Request> requests = cloud.requests().subList(before, cloud.requests().size());
        for (CloudStandIn.Request request : requests) {
            // Each request after the switch carries the develop environment; the path is the
            // failure message, so a failure names the call.
            assertEquals(request.path, "develop", request.env);
        }
        assertEquals("protocol/url", requests.get(0).path);
        assertTrue(paths(requests).contains("appLogin/login"));
    }

    /** An expired token is refreshed and the call replayed; a removed account (8) brings the login page. */
    @Test
    public void expiredTokenAndRemovedAccount() {
        CloudStandIn cloud = Session.freshCloud();
        String email = "j13@ember.test";
        Session.register(cloud, email);
        Session.signIn(email);
        ActivityForSetting settings = host.start(ActivityForSetting.class);
        host.until(() -> email.equals(Host.text(settings, R.id.tv_your_email_value_for_setting)), 5000);

        // The cloud now refuses the current access token, and oldToken is kept to check that a new
        // one replaces it.
        cloud.expireAccessTokens();
        String oldToken = SpUtils.getAccessToken();
        int before = cloud.requests().size();
        Host.click(settings, R.id.tv_your_name_text_for_setting);
        ActivityForModifyName name = host.next(ActivityForModifyName.class);
        Host.type(name, R.id.et_first_for_modify_name, "Orla");
        host.back();
        host.backTo(ActivityForSetting.class);
        // The expected name pairs the new first name with the last name the account already had.
        host.until(() -> "Orla Byrne".equals(Host.text(settings, R.id.tv_your_name_value_for_setting)), 5000);
        assertEquals("Orla", cloud.account(email).firstname);
        assertFalse(oldToken.equals(SpUtils.getAccessToken()));
        // Exactly three calls: the update, which is refused, the refresh, and the same update sent
        // again.
        assertEquals(Arrays.asList("user/updateUser", "appLogin/refreshAccessToken", "user/updateUser"),
                paths(cloud.requests().subList(before, cloud.requests().size())));

        // the account is removed elsewhere: the next call answers 8
        cloud.account(email).removed = true;
        Host.click(settings, R.id.tv_maintenance_text_for_setting);
        flip(settings, R.id.sh_maintenance_switch_for_setting);
        // The removed-account answer brings a pop, and confirming it leads to the login page.
        Host.click(waitShown(settings, R.id.tv_sure_btn_for_common_remind));

        host.next(ActivityForLogin.class);
        host.until(() -> host.closed(settings), 5000);
        assertEquals("", SpUtils.getAccessToken());
        // Both the token and the stored user are gone.
        assertNull(UserInfoUtils.getUser());
    }

    // ------------------------------------------------------------------ rules and error paths

    /** Wrong password (5) offers a new one, unknown e-mail (35) offers sign-up, not activated (6) shows its pop. */
    @Test
    public void signInFailuresShowTheirPops() {
        CloudStandIn cloud = Session.freshCloud();
        Session.register(cloud, "rules@ember.test");
        ActivityForLogin login = host.start(ActivityForLogin.class);

        signIn(login, "rules@ember.test", "Wrong2024");
        // On the wrong-password pop the cancel button carries the "forgot password" action.
        TextView forgot = (TextView) waitShown(login, R.id.tv_cancel_btn_for_common_remind);
        assertEquals(login.getString(R.string.lr_text_for_forgot_password), forgot.getText().toString());
        Host.click(forgot);
        ActivityForHelp help = host.next(ActivityForHelp.class);
        // Help opens with the e-mail just tried.
        assertEquals("rules@ember.test", Host.text(help, R.id.et_email_for_help));
        host.back();
        host.backTo(ActivityForLogin.class);

        signIn(login, "nobody@ember.test", Session.PASSWORD);
        TextView signUp = (TextView) waitShown(login, R.id.tv_cancel_btn_for_common_remind);
        assertEquals(login.getString(R.string.lr_text_for_sign_up), signUp.getText().toString());
        Host.click(signUp);
        ActivityForRegister register = host.next(ActivityForRegister.class);
        assertEquals("nobody@ember.test", Host.text(register, R.id.et_email_for_register));
        host.back();
        host.backTo(ActivityForLogin.class);

        // Creates an account that exists but is not activated, so the sign-in below meets the
        // inactive case.
        registerWithoutActivating(cloud, "inactive@ember.test");
        signIn(login, "inactive@ember.test", Session.PASSWORD);
        // the pop gives the address to write to; a tap copies it
        TextView address = (TextView) waitShown(login, R.id.tv_email_value_for_to_not_active);
        Host.click(address);
        ClipboardManager clipboard = (ClipboardManager) login.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(address.getText().toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(login.getString(R.string.text_for_email_address_copied), Host.text(login, R.id.tv_input_remind_for_login));
        Host.click(waitShown(login, R.id.tv_ok_btn_for_to_not_active));
        // Signing in to an account that is not activated stores no token.
        assertEquals("", SpUtils.getAccessToken());
    }

    /** The initial set-up page signs out too, after its confirm pop, and opens the login page. */
    @Test
    public void signOutFromTheInitialSetUp() {
        CloudStandIn cloud = Session.freshCloud();
        Session.register(cloud, "setup@ember.test");
        Session.signIn("setup@ember.test");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityForInitialSetUp.class);
        intent.putExtra("com.daltano.ember.key.KEY_FOR_ENTER_FROM_TYPE", 1);
        // The initial set-up page opens directly with an entry type in its intent.
        ActivityForInitialSetUp setUp = host.start(intent, ActivityForInitialSetUp.class);

        Host.click(setUp, R.id.tv_sign_out_for_initial_set);
        Host.click(waitShown(setUp, R.id.tv_sure_btn_for_common_remind));
        host.next(ActivityForLogin.class);
        // The set-up page has already closed by the time the login page opens, without further
        // waiting.
        assertTrue(host.closed(setUp));
        assertEquals("", SpUtils.getAccessToken());
        assertEquals("appLogin/logout", cloud.requests().get(cloud.requests().size() - 1).path);
    }

    /** Declining the terms signs out: the token is reported gone, the session ends and the page closes. */
    @Test
    public void decliningTheTermsSignsOut() {
        CloudStandIn cloud = Session.freshCloud();
        Session.register(cloud, "decline@ember.test");
        ActivityForLogin login = host.start(ActivityForLogin.class);
        signIn(login, "decline@ember.test", Session.PASSWORD);
        View decline = waitShown(login, R.id.tv_cancel_btn_for_to_agree);
        // the user reads the terms for a while (the app sends the same call again only after a second)
        Idle.forMillis(1000);
        Host.click(decline);

        // Declining closes the login page itself.
        host.until(() -> host.closed(login), 5000);
        // protocolstatus stays at 2, since declining does not record an answer.
        assertEquals(2, cloud.account("decline@ember.test").protocolstatus);
        assertEquals("", SpUtils.getAccessToken());
        List<String> paths = paths(cloud.requests());
        assertEquals("appLogin/logout", paths.get(paths.size() - 1));
        assertEquals("user/reportToken", paths.get(paths.size() - 2));
        // Indexes cloud.requests() by the paths list, which has one entry per request in the same
        // order.
        assertTrue(cloud.requests().get(paths.size() - 2).body.contains("\"type\":2"));
        // Declining sends no acceptance.
        assertFalse(paths.contains("user/acceptProtocol"));
    }

    /** An e-mail already registered (4) offers "forgot password", which opens Help with it. */
    @Test
    public void registeringAnEmailAlreadyRegisteredOffersForgotPassword() {
        CloudStandIn cloud = Session.freshCloud();
        Session.register(cloud, "taken@ember.test");
        ActivityForLogin login = host.start(ActivityForLogin.class);
        Host.click(login, R.id.tv_create_account_for_login);
        ActivityForRegister register = host.next(ActivityForRegister.class);
        Host.type(register, R.id.et_email_for_register, "taken@ember.test");
        Host.type(register, R.id.et_confirm_email_for_register, "taken@ember.test");
        Host.click(register, R.id.iv_select_icon_for_register);
        Host.click(register, R.id.tv_submit_for_register);

        // Here the forgot-password action sits on the sure button, whereas the sign-in pop puts it
        // on cancel.
        TextView forgot = (TextView) waitShown(register, R.id.tv_sure_btn_for_common_remind);
        assertEquals(register.getString(R.string.lr_text_for_forgot_password), forgot.getText().toString());
        Host.click(forgot);
        ActivityForHelp help = host.next(ActivityForHelp.class);
        assertEquals("taken@ember.test", Host.text(help, R.id.et_email_for_help));
        // The register page is finishing, so back from Help does not return to it.
        assertTrue(register.isFinishing());
    }

    /** A wrong current password (36) shows its pop, whose "forgot password" opens Help with the account's e-mail locked. */
    @Test
    public void wrongCurrentPasswordOffersAReset() {
        CloudStandIn cloud = Session.freshCloud();
        Session.register(cloud, "wrong@ember.test");
        Session.signIn("wrong@ember.test");

        ActivityForModifyPassword modify = host.start(ActivityForModifyPassword.class);
        Host.type(modify, R.id.et_current_for_modify_password, "Wrong2024");
        Host.type(modify, R.id.et_new_for_modify_password, NEW_PASSWORD);
        Host.type(modify, R.id.et_confirm_for_modify_password, NEW_PASSWORD);
        Host.click(modify, R.id.lb_save_btn_for_modify_password);

        TextView forgot = (TextView) waitShown(modify, R.id.tv_cancel_btn_for_common_remind);
        assertEquals(modify.getString(R.string.yp_text_for_password_error), Host.text(modify, R.id.tv_remind_content_for_common_remind));
        Host.click(forgot);
        ActivityForHelp help = host.next(ActivityForHelp.class);
        assertEquals("wrong@ember.test", Host.text(help, R.id.et_email_for_help));
        // The e-mail field is disabled, so the reset can only target the signed-in account.
        assertFalse(help.findViewById(R.id.et_email_for_help).isEnabled());
        assertEquals(Session.PASSWORD, cloud.account("wrong@ember.test").password);
        // A wrong current password leaves the password in the cloud unchanged and the session
        // intact.
        assertFalse(SpUtils.getAccessToken().isEmpty());
    }

    /** When the refresh fails too (the cloud has ended the session), the session is cleared and the login page opens. */
    @Test
    public void failedRefreshBringsTheLoginPage() {
        CloudStandIn cloud = Session.freshCloud();
        Session.register(cloud, "refresh@ember.test");
        Session.signIn("refresh@ember.test");
        // the cloud forgets every token it handed out
        cloud.reset();

        ActivityForSetting settings = host.start(ActivityForSetting.class);
        // Settings' first call fails, the refresh fails too, and the app moves to the login page
        // by itself.
        ActivityForLogin login = host.next(ActivityForLogin.class);
        host.until(() -> host.closed(settings), 5000);
        // Exactly two calls: the refused user read and the refresh that fails; nothing is retried
        // after that.
        assertEquals(Arrays.asList("user/selectUser", "appLogin/refreshAccessToken"), paths(cloud.requests()));
        assertEquals("", SpUtils.getAccessToken());
        // The refresh token is cleared too, so no later call can try to refresh again.
        assertEquals("", SpUtils.getRefreshToken());
        assertNull(UserInfoUtils.getUser());
        // The e-mail is kept, so the login page opens already filled in.
        assertEquals("refresh@ember.test", Host.text(login, R.id.et_email_for_login));
    }

    // ------------------------------------------------------------------ helpers

    private static void signIn(ActivityForLogin login, String email, String password) {
        // the page takes a second tap of the same button only after a second
        Idle.forMillis(1000);
        Host.type(login, R.id.et_email_for_login, email);
        Host.type(login, R.id.et_password_for_login, password);
        // Tapping sign-in is all this helper does; what follows, such as a pop or a page change,
        // is up to the caller.
        Host.click(login, R.id.lb_sign_in_btn_for_login);
    }

    /** Signs in with the app's SignInViewModel and leaves the terms unanswered. */
    private static void signInWithoutAnsweringTheTerms(String email) {
        // Runs the view model outside any page; a non-null newest-home result is taken as the end
        // of sign-in.
        SignInViewModel vm = new SignInViewModel();
        vm.signIn(email, Session.PASSWORD);
        Idle.until(() -> vm.getNewestHomeInfoResult().getValue() != null, 10000);
    }

    /** Registers with the app's sign-up calls but a code never checked: the account waits for activation. */
    private static void registerWithoutActivating(CloudStandIn cloud, String email) {
        CodeViewModel codes = new CodeViewModel();
        // Asks the cloud to issue a register code before the register call.
        codes.getCode(email, ActivityForCode.REGISTER);
        Idle.until(() -> codes.getCodeLiveData().getValue() != null, 10000);
        CreateAccountInfo info = new CreateAccountInfo();
        info.setFirstName("Cian");
        info.setLastName("Doyle");
        info.setEmail(email);
        info.setPassword(Session.PASSWORD);
        info.setConfirmPassword(Session.PASSWORD);
        info.setPhoneNumber("");
        info.setCode("000000");
        CreateAccountViewModel create = new CreateAccountViewModel();
        create.register(info);
        Idle.until(() -> create.getRegisterLiveData().getValue() != null, 10000);
        // The account exists in the cloud but is not activated.
        assertFalse(cloud.account(email).activated);
    }

    /** Flips a switch as a user taps it (a switch has no click listener of its own). */
    private static void flip(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertTrue("view is shown", view.isShown());
        // performClick runs the listener the page set on the switch.
        view.performClick();
        // A short pause lets work the click posted run before the caller asserts.
        Idle.forMillis(20);
    }

    /** Types the code one digit at a time into the code page's six cells. */
    private void typeCode(ActivityForCode page, String code) {
        // Fails at once if the cloud issued no code for the e-mail.
        assertNotNull(code);
        for (char digit : code.toCharArray()) {
            Host.type(page, R.id.et_code, String.valueOf(digit));
        }
        // The continue button turns enabled once all the digits are in, checked for up to 2 s.
        host.until(() -> page.findViewById(R.id.tv_continue_for_code).isEnabled(), 2000);
    }

    /** Waits for a view with this id to be shown (pops share ids, so the shown one is taken). */
    private View waitShown(Activity activity, int id) {
        View[] found = new View[1];
        // The lambda cannot assign a local variable, so the match is kept in an array; every poll
        // searches the whole window again.
        host.until(() -> (found[0] = shown(activity.getWindow().getDecorView(), id)) != null, 10000);
        return found[0];
    }

    private static View shown(View view, int id) {
        // Searches depth-first in child order and returns the first shown match; a hidden view
        // with the id is skipped, but its children are still searched.
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View match = shown(group.getChildAt(i), id);
                if (match != null) {
                    return match;
                }
            }
        }
        return null;
    }

    /**
     * Keeps the order and the duplicates of the requests, so callers can count calls and index
     * from the end.
     */
    private static List<String> paths(List<CloudStandIn.Request> requests) {
        List<String> paths = new ArrayList<>();
        for (CloudStandIn.Request request : requests) {
            paths.add(request.path);
        }
        return paths;
    }
}
