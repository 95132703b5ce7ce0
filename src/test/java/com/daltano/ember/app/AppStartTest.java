/*
 * Checks the app's start-up path: the manifest's launcher intent must name the welcome activity,
 * the welcome page must draw its logo, and a user who is signed in but has no home must be routed
 * on to the initial set-up page while the welcome page finishes.
 */
package com.daltano.ember.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.daltano.ember.R;
import com.daltano.ember.testing.Idle;
import com.daltano.ember.testing.Session;
import com.daltano.ember.ui.addhome.ActivityForInitialSetUp;
import com.daltano.ember.ui.launchandlogin.ActivityForWelcome;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import cloud.CloudStandIn;

/** The app starts from its launcher entry, shows its first page and routes itself on. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startsFromTheLauncherAndShowsTheWelcomePage() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof App);
        CloudStandIn cloud = Session.freshCloud();
        Session.register(cloud, "start@ember.test");
        Session.signIn("start@ember.test");

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(ActivityForWelcome.class.getName(), launch.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, so the logo is checked on a
        // page in the resumed state.
        ActivityController<ActivityForWelcome> welcome =
                Robolectric.buildActivity(ActivityForWelcome.class, launch).setup();
        assertEquals(View.VISIBLE, welcome.get().findViewById(R.id.iv_logo_icon_for_welcome_page).getVisibility());

        // signed in before, without a home: on to the initial set-up after the welcome's pause
        Idle.until(() -> shadowOf(app).peekNextStartedActivity() != null, 10000);
        // The wait above only peeks so the started intent stays queued; getNextStartedActivity
        // then takes it off the queue to check its target class.
        assertEquals(ActivityForInitialSetUp.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(welcome.get().isFinishing());
    }
}
