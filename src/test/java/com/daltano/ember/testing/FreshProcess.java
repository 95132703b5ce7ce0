package com.daltano.ember.testing;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Map;

/**
 * On a device every launch of the app is a new process. Robolectric runs every test in one class
 * loader, so the app's singletons and static state would carry over from the test before: this
 * gives each test a new process by clearing them before its Application is created. Registered in
 * META-INF/services.
 */
public class FreshProcess implements TestEnvironmentLifecyclePlugin {
    /** class, static field, value a new process starts with */
    private static final Object[][] STATE = {
            {"com.daltano.ember.data.utils.GreenDaoManager", "mInstance", null},
            {"com.daltano.ember.data.utils.UserInfoUtils", "user", null},
            {"com.daltano.ember.data.utils.IntentListDataManager", "dataManager", null},
            {"com.daltano.ember.data.utils.DemoDataManager", "IS_DEMO_MODE", false},
            {"com.daltano.ember.data.utils.DemoDataManager", "demoDataManager", null},
            {"com.daltano.ember.data.utils.DataFactory", "beDeletedRemind", ""},
            {"com.daltano.ember.data.utils.DataFactory", "errorCode", -1},
            {"com.daltano.ember.data.utils.EnvUtils", "currentEnv", 3},
            {"com.daltano.ember.data.net.HttpRequestManager", "retrofit", null},
            {"com.daltano.ember.data.net.RetrofitFactory", "retrofitFactory", null},
            {"com.daltano.ember.data.net.HttpRequestManager", "lastRequestUrl", ""},
            {"com.daltano.ember.data.net.HttpRequestManager", "lastRequestMillsTime", 0L},
            {"com.daltano.ember.data.mqtt.TBMqttManager", "mManager", null},
            {"com.daltano.ember.data.mqtt.TBMqttManager", "mUserManager", null},
            {"com.daltano.ember.data.mqtt.TBMqttManager", "appHasAddObservation", false},
            {"com.daltano.ember.data.mqtt.TBMqttManager", "operatedHome", null},
            {"com.daltano.ember.data.mqtt.TBMqttManager", "mHandler", null},
            {"com.daltano.ember.data.mqtt.TBMqttManager", "NOTIFICATION_HAS_SHOW", false},
            {"com.daltano.ember.data.mqtt.EphDeviceManager", "ephDeviceManager", null},
            {"com.daltano.ember.commom.viewmodel.GlobalViewModel", "gvm", null},
            {"com.daltano.ember.commom.utils.ActivityManager", "activityStack", null},
            {"com.daltano.ember.commom.utils.ActivityManager", "instance", null},
            {"com.daltano.ember.commom.arouter.RouterRuler", "hasOpenedNoNetworkPage", false},
            {"com.daltano.ember.commom.arouter.RouterRuler", "sRouterRuler", null},
            {"com.daltano.ember.commom.base.BaseApp", "privacyPolicy", null},
            {"com.daltano.ember.commom.base.BaseApp", "userAgreement", null},
            {"com.daltano.ember.app.App", "pushToken", ""},
            {"com.daltano.ember.utils.AppForeBackCheckCallback", "activeCount", 0},
            {"com.daltano.ember.utils.AppForeBackCheckCallback", "hasWaitTime", 0L},
            {"com.daltano.ember.utils.appairing.ConnectWifiUtils", "context", null},
            {"com.daltano.ember.utils.appairing.ConnectWifiUtils", "networkCallback", null},
    };

    /** class, static collection that a new process starts empty */
    private static final String[][] COLLECTIONS = {
            {"com.daltano.ember.commom.base.BaseApp", "notificationList"},
            {"com.daltano.ember.data.mqtt.EphDeviceManager", "devicesMap"},
    };

    @Override
    public void onSetupApplicationState() {
        // The VM's name on Android: Retrofit reads it to deliver callbacks on the main thread, as
        // the app expects (LiveData.setValue in its callbacks)
        System.setProperty("java.vm.name", "Dalvik");
        ClassLoader loader = getClass().getClassLoader();
        // the last test's own threads end with its process (e.g. AppFrontBackHelper's countdown,
        // which would end the whole JVM after 20 minutes)
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getClass().getName().startsWith("com.daltano.ember.")) {
                thread.interrupt();
            }
        }
        try {
            // the last test's MQTT connection ends with its process
            Class<?> factory = Class.forName("com.tsmart.mqtt.light.interfaces.MqttLightFactory", true, loader);
            factory.getMethod("release").invoke(null);
            for (Object[] state : STATE) {
                Class<?> owner;
                try {
                    owner = Class.forName((String) state[0], false, loader);
                } catch (ClassNotFoundException notInTheBuildYet) {
                    continue;
                }
                Field field = owner.getDeclaredField((String) state[1]);
                field.setAccessible(true);
                field.set(null, state[2]);
            }
            for (String[] collection : COLLECTIONS) {
                Field field = Class.forName(collection[0], false, loader).getDeclaredField(collection[1]);
                field.setAccessible(true);
                Object value = field.get(null);
                if (value instanceof Map) {
                    ((Map<?, ?>) value).clear();
                } else {
                    ((Collection<?>) value).clear();
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
