/*
 * Checks that UserInfoUtils keeps the signed-in user in its database: a later setUser replaces the
 * stored user, and setUser(null) removes it. Between steps the cached static user is cleared, so
 * getUser has to read from the database instead of from memory.
 */
package com.daltano.ember.data.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.daltano.ember.data.entity.User;
import com.daltano.ember.testing.DataLayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The signed-in user kept in greenDAO's SQLite database between runs. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserInfoUtilsTest {

    private static void forgetCachedUser() {
        // Clears the static field named user, as if the app had started afresh.
        DataLayer.forgetStatic(UserInfoUtils.class, "user");
    }

    @Test
    public void userSurvivesInTheDatabaseAndIsReplacedOrCleared() throws Exception {
        DataLayer.init();
        // The demo flag is static, so it is set off here in case another test in the same run
        // turned it on.
        DemoDataManager.IS_DEMO_MODE = false;
        User first = new User();
        first.setId("7");
        first.setEmail("first@ember.test");
        UserInfoUtils.setUser(first);
        User second = new User();
        second.setId("8");
        second.setEmail("second@ember.test");
        UserInfoUtils.setUser(second);

        forgetCachedUser();
        // Only the second user comes back, which shows that the second setUser replaced the first.
        assertEquals("8", UserInfoUtils.getUser().getId());
        assertEquals("second@ember.test", UserInfoUtils.getUser().getEmail());

        UserInfoUtils.setUser(null);
        forgetCachedUser();
        assertNull(UserInfoUtils.getUser());
    }
}
