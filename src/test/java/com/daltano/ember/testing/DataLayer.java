package com.daltano.ember.testing;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.daltano.ember.data.net.HttpRequestManager;
import com.daltano.ember.data.utils.EnvUtils;
import com.daltano.ember.data.utils.GreenDaoManager;
import com.daltano.ember.data.utils.SpUtils;

/**
 * The data layer set up as BaseApp and App set it up at start, for tests that run without the
 * app's Application class.
 */
public final class DataLayer {
    private DataLayer() {
    }

    public static Application init() {
        Application app = RuntimeEnvironment.getApplication();
        SpUtils.init(app);
        EnvUtils.init(app, 4);
        GreenDaoManager.getInstance().init(app);
        HttpRequestManager.init(app, EnvUtils.getEnvBaseUrl(), "yyyy/MM/dd HH:mm:ss", 1, false);
        return app;
    }

    /** Clears a singleton that a test before this one left behind in the same class loader. */
    public static void forgetStatic(Class<?> owner, String field) {
        try {
            java.lang.reflect.Field f = owner.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
