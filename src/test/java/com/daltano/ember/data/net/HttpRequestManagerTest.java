/*
 * Checks that HttpRequestManager refuses a second post to the same path within about a second and
 * reports it through onFailure, while other paths and a few listed ones still go out. A
 * MockWebServer answers each post that gets through with a status-0 body, and its request count
 * shows how many posts actually left the app.
 */
package com.daltano.ember.data.net;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.daltano.ember.testing.DataLayer;
import com.daltano.ember.testing.Idle;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** HttpRequestManager's guard against the same request twice within a second. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpRequestManagerTest {
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        DataLayer.init();
        server = new MockWebServer();
        server.start();
        // Every request path, such as homes/detail, resolves under the local server's /official/
        // prefix.
        HttpRequestManager.setBaseUrl(server.url("/official/").toString());
        // Four queued answers cover the four posts of listedPathsMayRepeat; the other test needs
        // three.
        for (int i = 0; i < 4; i++) {
            server.enqueue(new MockResponse().setBody("{\"status\":0,\"data\":null}"));
        }
        Idle.forMillis(1100); // no earlier request within the window
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private int[] send(String api) {
        // The one-element array lets the anonymous callback hand the error code back; it stays 0
        // unless onFailure runs.
        final int[] failure = {0};
        HttpRequestManager.postRequest(api, new HashMap<>(), new HttpFormatCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                failure[0] = errorCode;
            }
        });
        // The caller reads the array as soon as postRequest returns, so only a refusal reported
        // before then shows up here.
        return failure;
    }

    @Test
    public void samePathWithinASecondIsRefused() throws Exception {
        send("homes/removeHome");
        // The repeat within the window fails with code 100.
        assertEquals(100, send("homes/removeHome")[0]);
        assertEquals(0, send("homes/detail")[0]);
        Idle.forMillis(1100);
        assertEquals(0, send("homes/detail")[0]);
        // Three posts reach the server, one removeHome and two detail calls; the refused repeat
        // never leaves the app.
        Idle.until(() -> server.getRequestCount() == 3, 5000);
    }

    @Test
    public void listedPathsMayRepeat() {
        send("zones/polling");
        // These paths may repeat at once, so all four posts reach the server.
        assertEquals(0, send("zones/polling")[0]);
        send("user/changAccess");
        assertEquals(0, send("user/changAccess")[0]);
        Idle.until(() -> server.getRequestCount() == 4, 5000);
    }
}
