package com.daltano.ember;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.daltano.ember.testing.Idle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.Deque;

import cloud.CloudStandIn;

/**
 * Starts the program as its host does (README: mvn -B test -Dtest=Launch): the cloud stand-in
 * up, then the app from its manifest under Robolectric — App created, the launcher activity
 * started — and every activity the app starts after that shown in turn, as a device would, for
 * -Dlaunch.seconds (20). Prints each page it shows and saves a screenshot of it in
 * target/launch/. Not a test: its name keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private int shown;

    @Test
    public void run() throws Exception {
        CloudStandIn.start();
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Started " + app.getClass().getName());
        show(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        long end = System.currentTimeMillis() + 1000 * Long.getLong("launch.seconds", 20);
        while (System.currentTimeMillis() < end) {
            Idle.forMillis(20);
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                show(next);
            }
            for (ActivityController<? extends Activity> page : new ArrayDeque<>(stack)) {
                if (page.get().isFinishing()) {
                    boolean wasTop = page == stack.peek();
                    stack.remove(page);
                    (wasTop ? page.pause().stop() : page).destroy();
                    System.out.println("Closed " + page.get().getClass().getSimpleName());
                    if (wasTop && !stack.isEmpty()) {
                        stack.peek().restart().resume();
                    }
                }
            }
        }
    }

    private void show(Intent intent) throws Exception {
        Class<? extends Activity> page = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> below = stack.peek();
        if (below != null) {
            below.pause();
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(page, intent).setup();
        if (below != null) {
            below.stop();
        }
        stack.push(controller);
        System.out.println("Shows " + page.getSimpleName());
        Idle.forMillis(1000);
        screenshot(controller.get(), String.format("%02d-%s", ++shown, page.getSimpleName()));
    }

    private static void screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/launch/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  screenshot " + file.getPath());
    }
}
