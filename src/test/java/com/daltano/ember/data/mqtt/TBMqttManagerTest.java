package com.daltano.ember.data.mqtt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.daltano.ember.data.entity.HomeDetail;
import com.daltano.ember.data.entity.Home;
import com.daltano.ember.data.entity.Notification;
import com.daltano.ember.data.entity.Zone;
import com.daltano.ember.data.net.HttpFormatCallback;
import com.daltano.ember.data.net.HttpRequestManager;
import com.daltano.ember.data.utils.UserInfoUtils;
import com.daltano.ember.testing.Idle;
import com.daltano.ember.testing.Session;
import com.topband.lib.itv.DataTypeEnum;
import com.topband.lib.itv.TBAttribute;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cloud.CloudStandIn;

/** The app's MQTT side (TBMqttManager) against the cloud stand-in's broker and gateway. */
@RunWith(RobolectricTestRunner.class)
public class TBMqttManagerTest {
    private CloudStandIn cloud;
    private TBMqttManager mqtt;
    /**
     * Every argument passed to the manager's observers, in order of arrival; it is a synchronized
     * list because observer callbacks add to it while the test's waits stream over it.
     */
    private final List<Object> observed = Collections.synchronizedList(new ArrayList<>());
    private Home home;
    private Zone zone;

    /**
     * Posts {"gateWayId": gatewayId} to the given API and waits up to 10 s until the callback has
     * put its result into into[0], then returns it cast to the callback's type. onFailure stores
     * nothing, so a failed call leaves into[0] null and the wait never sees a result.
     */
    private static <T> T load(String api, String gatewayId, HttpFormatCallback<T> callback, Object[] into) {
        Map<String, Object> params = new HashMap<>();
        params.put("gateWayId", gatewayId);
        Idle.forMillis(1100); // the app's guard refuses the same path twice within a second
        HttpRequestManager.postRequest(api, params, callback);
        Idle.until(() -> into[0] != null, 10000);
        @SuppressWarnings("unchecked") T result = (T) into[0];
        return result;
    }

    @Before
    public void signedInWithAV2Home() {
        Application app = RuntimeEnvironment.getApplication();
        cloud = Session.freshCloud();
        Session.ownerOfHome(cloud, "mqtt@ember.test", "GWM1", 2, "EMBER-TS2", 2);
        final Object[] detail = new Object[1];
        // Only the Home inside the fetched HomeDetail is kept; it is later set as the operated
        // home and subscribed.
        home = load("homes/detail", "GWM1", new HttpFormatCallback<HomeDetail>() {
            @Override
            public void onSuccess(HomeDetail data) {
                detail[0] = data;
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
            }
        }, detail).getHomes();
        final Object[] zones = new Object[1];
        // The zone program reply is a list of zones, and the first one is the zone the tests
        // command.
        zone = load("homesVT/zoneProgram", "GWM1", new HttpFormatCallback<ArrayList<Zone>>() {
            @Override
            public void onSuccess(ArrayList<Zone> data) {
                zones[0] = data;
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
            }
        }, zones).get(0);

        mqtt = TBMqttManager.getInstance();
        mqtt.init(app, true);
        // The observer is registered before cloudLogin so that messages arriving right after the
        // connection are also recorded.
        mqtt.addObserver((o, arg) -> observed.add(arg));
        mqtt.cloudLogin();
        Idle.until(mqtt::isConnected, 10000);
        Idle.forMillis(1000); // the subscriptions made on connect reach the broker
    }

    @Test
    public void commandsReachTheGatewayEncodedAndItsReportUpdatesTheZone() {
        // The home and the zone are registered with EphDeviceManager before any command is sent,
        // and the test expects the gateway's upload to update this same zone object.
        mqtt.setOperatedHome(home);
        EphDeviceManager.getInstance().addSubscribeDevice(home);
        EphDeviceManager.getInstance().addSubscribeDevice(zone);
        // The zone starts in mode 0, so reading mode 1 later shows that the report came back.
        assertEquals(0, zone.getMode());

        // manual mode (V2 index 11) and a manual target of 23.5 °C (index 12, tenths)
        List<TBAttribute> command = new ArrayList<>();
        command.add(TBAttribute.newTBAttribute(11, DataTypeEnum.BYTE, 1));
        command.add(TBAttribute.newTBAttribute(12, DataTypeEnum.SIGNED_SHORT, 235));
        final int[] sent = {-1};
        mqtt.sendDeviceDataPoint(zone, command, c -> sent[0] = c.getResult());
        Idle.until(() -> sent[0] == 0 && cloud.zone("GWM1", 0).mode() == 1, 10000);
        assertEquals(23.5, cloud.zone("GWM1", 0).target(), 0.01);

        // the gateway's upload comes back on <productId>/<uid>/upload/pointdata
        Idle.until(() -> zone.getMode() == 1, 10000);
        assertEquals(23.5, zone.getTargetTemperature(2), 0.01);
        // The observer must also have been given a Map keyed "<deviceUid>/<deviceId>" for this
        // zone.
        assertTrue(observed.stream().anyMatch(arg -> arg instanceof Map
                && ((Map<?, ?>) arg).containsKey(zone.getDeviceUid() + "/" + zone.getDeviceId())));

        // bad input answers at once with 262
        mqtt.sendDeviceDataPoint(zone, new ArrayList<>(), c -> sent[0] = c.getResult());
        assertEquals(262, sent[0]);
    }

    @Test
    public void removalsAndNotificationsReachTheObservers() {
        // The notification goes to the signed-in user's id, and the wait matches a Notification
        // whose title is "Gateway offline".
        cloud.notify(UserInfoUtils.getUser().getId(), "Gateway offline", "Kitchen lost its gateway", 1);
        Idle.until(() -> observed.stream().anyMatch(arg -> arg instanceof Notification
                && "Gateway offline".equals(((Notification) arg).getTitle())), 10000);

        Map<String, Object> params = new HashMap<>();
        params.put("gateWayId", "GWM1");
        // The removal is made over HTTP; both callbacks are empty because the check is what the
        // MQTT side delivers afterwards.
        HttpRequestManager.postRequest("homes/removeHome", params, new HttpFormatCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
            }
        });
        // Observers are expected to receive the plain string REMOVE_HOME_MESSAGE followed by
        // "/GWM1".
        Idle.until(() -> observed.contains(TBMqttManager.REMOVE_HOME_MESSAGE + "/GWM1"), 10000);
    }
}
