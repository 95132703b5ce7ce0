package com.daltano.ember.jobs;

import static org.junit.Assert.assertEquals;

import com.daltano.ember.R;
import com.daltano.ember.data.utils.SpUtils;
import com.daltano.ember.testing.Host;
import com.daltano.ember.testing.Session;
import com.daltano.ember.ui.addhome.ActivityForInitialSetUp;
import com.daltano.ember.ui.launchandlogin.ActivityForLogin;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cloud.CloudStandIn;

/** Jobs A: account and session (J01–J13), run from the app's own pages against the cloud stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    private final Host host = new Host();

    @After
    public void tearDown() {
        host.closeAll();
    }

    /** J01: a registered account signs in on the login page; with no home it lands on the initial set-up. */
    @Test
    public void signInWithEmailAndPassword() {
        CloudStandIn cloud = Session.freshCloud();
        Session.register(cloud, "j01@ember.test");

        ActivityForLogin login = host.start(ActivityForLogin.class);
        Host.type(login, R.id.et_email_for_login, "j01@ember.test");
        Host.type(login, R.id.et_password_for_login, Session.PASSWORD);
        Host.click(login, R.id.lb_sign_in_btn_for_login);
        // a new account has not accepted the terms yet
        host.until(() -> login.findViewById(R.id.tv_sure_btn_for_to_agree) != null
                && login.findViewById(R.id.tv_sure_btn_for_to_agree).isShown(), 10000);
        Host.click(login, R.id.tv_sure_btn_for_to_agree);

        host.next(ActivityForInitialSetUp.class);
        assertEquals("j01@ember.test", SpUtils.getAccount());
    }
}
