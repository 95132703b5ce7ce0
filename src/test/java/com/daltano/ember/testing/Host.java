package com.daltano.ember.testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.daltano.ember.R;
import com.daltano.ember.data.net.HttpRequestManager;
import com.daltano.ember.ui.launchandlogin.ActivityForLogin;

import androidx.drawerlayout.widget.DrawerLayout;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * What Android does around the app's pages in a test: the activities the app starts are created
 * and shown in turn, the one below pauses and stops, a page that finishes is destroyed, its result
 * goes back to the page that asked for it and the page below comes back.
 */
public class Host {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Deque<Page> stack = new ArrayDeque<>();

    private static class Page {
        final ActivityController<? extends Activity> controller;
        final Page caller;
        final int requestCode;

        Page(ActivityController<? extends Activity> controller, Page caller, int requestCode) {
            this.controller = controller;
            this.caller = caller;
            this.requestCode = requestCode;
        }
    }

    /** Starts a page as a launch or another app would. */
    public <T extends Activity> T start(Intent intent, Class<T> page) {
        return page.cast(show(intent, null, -1));
    }

    public <T extends Activity> T start(Class<T> page) {
        return start(new Intent(app, page), page);
    }

    /** The page on top. */
    public Activity top() {
        return stack.isEmpty() ? null : stack.peek().controller.get();
    }

    /** Waits for the app to start its next page, shows it and checks its class. */
    public <T extends Activity> T next(Class<T> page, long timeoutMs) {
        Idle.until(() -> {
            settle();
            return shadowOf(app).peekNextStartedActivity() != null;
        }, timeoutMs);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(page.getName(), intent.getComponent().getClassName());
        Page caller = stack.peek();
        int requestCode = -1;
        ShadowActivity.IntentForResult forResult =
                caller == null ? null : shadowOf(caller.controller.get()).getNextStartedActivityForResult();
        if (forResult != null && forResult.intent.filterEquals(intent)) {
            requestCode = forResult.requestCode;
        }
        return page.cast(show(intent, caller, requestCode));
    }

    public <T extends Activity> T next(Class<T> page) {
        return next(page, 10000);
    }

    /** Runs the main looper until the condition holds, handling pages that finish meanwhile. */
    public void until(java.util.function.BooleanSupplier condition, long timeoutMs) {
        Idle.until(() -> {
            settle();
            return condition.getAsBoolean();
        }, timeoutMs);
    }

    /** Waits until the given page is on top again after the pages above it finished. */
    public <T extends Activity> T backTo(Class<T> page) {
        until(() -> page.isInstance(top()), 10000);
        return page.cast(top());
    }

    /** True once the page has finished and been closed. */
    public boolean closed(Activity activity) {
        settle();
        for (Page page : stack) {
            if (page.controller.get() == activity) {
                return false;
            }
        }
        return true;
    }

    /** Presses back on the top page. */
    public void back() {
        top().onBackPressed();
        settle();
    }

    /** Destroys the pages that finished, hands their results back and resumes the new top. */
    public void settle() {
        List<Page> finished = new ArrayList<>();
        for (Page page : stack) {
            if (page.controller.get().isFinishing()) {
                finished.add(page);
            }
        }
        for (Page page : finished) {
            boolean wasTop = page == stack.peek();
            stack.remove(page);
            Activity activity = page.controller.get();
            if (wasTop) {
                page.controller.pause().stop();
            }
            page.controller.destroy();
            if (page.caller != null && page.requestCode >= 0 && stack.contains(page.caller)) {
                ShadowActivity shadow = shadowOf(activity);
                shadowOf(page.caller.controller.get()).receiveResult(
                        new Intent(app, activity.getClass()), shadow.getResultCode(), shadow.getResultIntent());
            }
            if (wasTop && !stack.isEmpty()) {
                stack.peek().controller.restart().resume();
            }
        }
    }

    /**
     * Ends the test's pages, as a process ends, once the HTTP calls still under way have answered
     * within this test: an answer delivered in the next test (whose cloud no longer knows the
     * session) would make the app drop that test's session.
     */
    public void closeAll() {
        finishRequests();
        while (!stack.isEmpty()) {
            Page page = stack.pop();
            if (!page.controller.get().isDestroyed()) {
                page.controller.pause().stop().destroy();
            }
        }
    }

    /**
     * Runs the main looper until the app's HTTP client has had no call under way for 100 ms.
     */
    private static void finishRequests() {
        Dispatcher dispatcher;
        try {
            Field field = HttpRequestManager.class.getDeclaredField("retrofit");
            field.setAccessible(true);
            Retrofit retrofit = (Retrofit) field.get(null);
            if (retrofit == null) {
                return;
            }
            dispatcher = ((OkHttpClient) retrofit.callFactory()).dispatcher();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        long[] quietSince = {0};
        Idle.until(() -> {
            if (dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() > 0) {
                quietSince[0] = 0;
                return false;
            }
            if (quietSince[0] == 0) {
                quietSince[0] = System.currentTimeMillis();
            }
            return System.currentTimeMillis() - quietSince[0] > 100;
        }, 10000);
    }

    private Activity show(Intent intent, Page caller, int requestCode) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Page below = stack.peek();
            if (below != null) {
                below.controller.pause();
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            if (below != null && !below.controller.get().isFinishing()) {
                below.controller.stop();
            }
            stack.push(new Page(controller, caller, requestCode));
            Idle.forMillis(50);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the login page and signs in as a user does: e-mail, password, Sign in. */
    public ActivityForLogin signInOnLoginPage(String email) {
        ActivityForLogin login = start(ActivityForLogin.class);
        type(login, R.id.et_email_for_login, email);
        type(login, R.id.et_password_for_login, Session.PASSWORD);
        click(login, R.id.lb_sign_in_btn_for_login);
        return login;
    }

    /**
     * Opens a page's side menu with its menu button and lets the drawer slide in: it slides as
     * frames are drawn, which Robolectric does not do by itself.
     */
    public void openSideMenu(Activity page, int menuButton, int drawerLayout) {
        DrawerLayout drawer = page.findViewById(drawerLayout);
        if (!drawer.isDrawerOpen(page.findViewById(R.id.side_menu_layout))) {
            click(page, menuButton);
        }
        until(() -> {
            drawer.computeScroll();
            return page.findViewById(R.id.tv_home_info_for_side_menu).isShown();
        }, 5000);
    }

    /** Clicks a view as a user does. */
    public static void click(View view) {
        assertTrue("view is shown", view.isShown());
        assertTrue("view takes clicks", view.performClick());
        Idle.forMillis(20);
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Types text into a field as a user does. */
    public static void type(Activity activity, int id, String text) {
        TextView field = activity.findViewById(id);
        field.requestFocus();
        field.setText(text);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The user leaves the app: the page on top pauses and stops. */
    public void toBackground() {
        stack.peek().controller.pause().stop();
        Idle.forMillis(50);
    }

    /** The user comes back to the app: the page on top starts and resumes again. */
    public void toForeground() {
        stack.peek().controller.restart().resume();
        Idle.forMillis(50);
    }
}
