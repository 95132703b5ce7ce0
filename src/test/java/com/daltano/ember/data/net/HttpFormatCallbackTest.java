/*
 * Tests HttpRequestManager with HttpFormatCallback against a MockWebServer serving queued replies
 * in order. Each test enqueues {status, message, data} bodies, sends a GET or POST and waits for a
 * Result to record which callback ran, then reads back the recorded requests. The cases cover
 * typed parsing of data, the empty data forms, other statuses, HTTP and transport errors, the
 * token refresh with replay of the first request, and the broadcasts sent when the refresh fails
 * or the account is removed. Tokens are preset in SpUtils before each test.
 */
package com.daltano.ember.data.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.daltano.ember.data.R;
import com.daltano.ember.data.entity.User;
import com.daltano.ember.data.entity.UserToken;
import com.daltano.ember.data.utils.DataFactory;
import com.daltano.ember.data.utils.SpUtils;
import com.daltano.ember.testing.DataLayer;
import com.daltano.ember.testing.Idle;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** How HttpFormatCallback turns the cloud's {status, message, data} replies into callbacks. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpFormatCallbackTest {
    private MockWebServer server;
    private Application app;

    /** What a callback received. */
    static class Result<T> extends HttpFormatCallback<T> {
        boolean done;
        T data;
        /**
         * Integer.MIN_VALUE marks that onFailure never ran, as it lies outside the codes these
         * tests expect, -1 and 0 included.
         */
        int code = Integer.MIN_VALUE;
        String message;

        @Override
        public void onSuccess(T data) {
            this.data = data;
            done = true;
        }

        @Override
        public void onFailure(int errorCode, String errorMessage) {
            code = errorCode;
            message = errorMessage;
            done = true;
        }
    }

    @Before
    public void setUp() throws Exception {
        app = DataLayer.init();
        server = new MockWebServer();
        server.start();
        // Requests go to the mock server under /official/, so an API "user/a" is recorded with the
        // path "/official/user/a".
        HttpRequestManager.setBaseUrl(server.url("/official/").toString());
        // These preset tokens are the ones the tests expect as Authorization headers: access-1 on
        // normal requests and refresh-1 on the refresh call.
        SpUtils.setAccessToken("access-1");
        SpUtils.setRefreshToken("refresh-1");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private void reply(String json) {
        server.enqueue(new MockResponse().setBody(json).setHeader("Content-Type", "application/json"));
    }

    /**
     * Sends a GET with no parameters and waits up to 5 s for either callback to set done.
     */
    private <T> Result<T> get(String api, Result<T> result) {
        HttpRequestManager.getRequest(api, new HashMap<>(), result);
        Idle.until(() -> result.done, 5000);
        return result;
    }

    @Test
    public void statusZeroParsesDataIntoTheCallbacksType() throws Exception {
        reply("{\"status\":0,\"message\":\"ok\",\"data\":{\"token\":\"t\",\"refresh_token\":\"r\"}}");
        // The anonymous subclass fixes UserToken as a type argument, which is the type data is
        // expected to be parsed into.
        Result<UserToken> result = get("appLogin/x", new Result<UserToken>() {});
        assertEquals("t", result.data.getToken());
        assertEquals("r", result.data.getRefresh_token());
        // The stored access token is sent as the raw Authorization header value.
        assertEquals("access-1", server.takeRequest().getHeader("Authorization"));
    }

    @Test
    public void emptyDataFormsAllGiveNull() {
        // JSON null, an empty string, the string "[]" and the string "null" must all give
        // onSuccess with null data.
        for (String data : new String[]{"null", "\"\"", "\"[]\"", "\"null\""}) {
            reply("{\"status\":0,\"message\":\"\",\"data\":" + data + "}");
            Result<User> result = get("user/empty" + data.length(), new Result<User>() {});
            // code still at MIN_VALUE proves onFailure did not run for this form.
            assertTrue(data, result.code == Integer.MIN_VALUE);
            assertNull(data, result.data);
        }
    }

    @Test
    public void otherStatusesReachOnFailureWithTheirDataAndMessage() {
        reply("{\"status\":11,\"message\":\"already joined\",\"data\":{\"token\":\"home\"}}");
        final List<Object> seen = new ArrayList<>();
        Result<UserToken> result = get("user/joinHome", new Result<UserToken>() {
            @Override
            public void onFailure(UserToken data, int errorCode, String errorMessage) {
                seen.add(data.getToken());
                super.onFailure(data, errorCode, errorMessage);
            }
        });
        assertEquals(11, result.code);
        assertEquals("already joined", result.message);
        assertEquals("home", seen.get(0));
        // The last error code is also expected in the static DataFactory.errorCode.
        assertEquals(11, DataFactory.errorCode);
    }

    @Test
    public void httpAndTransportErrors() throws Exception {
        // An HTTP 500 is expected to give its status code and the text after the code in the
        // status line, "Broken", as the failure.
        server.enqueue(new MockResponse().setResponseCode(500).setStatus("HTTP/1.1 500 Broken"));
        Result<User> httpError = get("user/a", new Result<User>() {});
        assertEquals(500, httpError.code);
        assertEquals("Broken", httpError.message);

        // The cut-off JSON body is expected to end in onFailure with -1.
        reply("{\"status\":0,\"data\":{\"token\":5");
        Result<UserToken> badJson = get("user/b", new Result<UserToken>() {});
        assertEquals(-1, badJson.code);

        // With the server down the request cannot connect, and the test expects -1 with the
        // load_time_out string as the message.
        server.shutdown();
        Result<User> down = get("user/c", new Result<User>() {});
        assertEquals(-1, down.code);
        assertEquals(app.getString(R.string.load_time_out), down.message);
    }

    @Test
    public void expiredTokenIsRefreshedAndTheRequestReplayed() throws Exception {
        // Three replies are queued in the order the app makes its calls: the original request gets
        // status 9, the refresh call gets new tokens, and the replayed request gets the user.
        reply("{\"status\":9,\"message\":\"token expired\",\"data\":null}");
        reply("{\"status\":0,\"data\":{\"token\":\"access-2\",\"refresh_token\":\"refresh-2\"}}");
        reply("{\"status\":0,\"data\":{\"id\":\"42\",\"email\":\"a@b.ie\"}}");
        Result<User> result = get("user/selectUser", new Result<User>() {});

        assertEquals("42", result.data.getId());
        RecordedRequest first = server.takeRequest();
        RecordedRequest refresh = server.takeRequest();
        RecordedRequest replay = server.takeRequest();
        assertEquals("/official/user/selectUser", first.getPath());
        assertEquals("/official/appLogin/refreshAccessToken", refresh.getPath());
        // The refresh call sends the refresh token, not the access token, as its Authorization
        // header.
        assertEquals("refresh-1", refresh.getHeader("Authorization"));
        assertEquals("/official/user/selectUser", replay.getPath());
        // The replay must already carry the new access token, and both new tokens must be stored
        // in SpUtils.
        assertEquals("access-2", replay.getHeader("Authorization"));
        assertEquals("access-2", SpUtils.getAccessToken());
        assertEquals("refresh-2", SpUtils.getRefreshToken());
    }

    @Test
    public void postBodyIsReplayedAfterRefresh() throws Exception {
        reply("{\"status\":9,\"data\":null}");
        reply("{\"status\":0,\"data\":{\"token\":\"access-2\",\"refresh_token\":\"refresh-2\"}}");
        reply("{\"status\":0,\"data\":{\"token\":\"done\"}}");
        HashMap<String, Object> body = new HashMap<>();
        body.put("gateWayId", "gw1");
        Result<UserToken> result = new Result<UserToken>() {};
        HttpRequestManager.postRequest("homes/detail", body, result);
        Idle.until(() -> result.done, 5000);

        assertEquals("done", result.data.getToken());
        // The first two recorded requests are the rejected POST and the refresh; only the third,
        // the replay, is checked.
        server.takeRequest();
        server.takeRequest();
        RecordedRequest replay = server.takeRequest();
        assertEquals("POST", replay.getMethod());
        // The replay must be a POST again with the same JSON body as the original request.
        assertEquals("{\"gateWayId\":\"gw1\"}", replay.getBody().readUtf8());
    }

    @Test
    public void failedRefreshSignsOutAndBroadcasts() {
        // Status 9 on both the request and the refresh call makes the refresh fail; the test waits
        // for the refresh-failure broadcast and then expects both stored tokens to be empty.
        reply("{\"status\":9,\"data\":null}");
        reply("{\"status\":9,\"message\":\"refresh token expired\",\"data\":null}");
        HttpRequestManager.getRequest("user/selectUser", new HashMap<>(), new Result<User>() {});
        Idle.until(() -> broadcast("com.daltano.ember.action.ACTION_FOR_REFRESH_TOKEN_FAILURE"), 5000);
        assertEquals("", SpUtils.getAccessToken());
        assertEquals("", SpUtils.getRefreshToken());
    }

    @Test
    public void removedAccountBroadcastsInsteadOfFailing() {
        // Status 8 is expected to send the account-deleted broadcast and keep the message in
        // DataFactory.beDeletedRemind, and to call neither callback, so done stays false.
        reply("{\"status\":8,\"message\":\"account removed\",\"data\":null}");
        Result<User> result = new Result<User>() {};
        HttpRequestManager.getRequest("user/selectUser", new HashMap<>(), result);
        Idle.until(() -> broadcast("com.daltano.ember.action.ACTION_FOR_ACCOUNT_HAS_BEEN_DELETED"), 5000);
        assertFalse(result.done);
        assertEquals("account removed", DataFactory.beDeletedRemind);
    }

    /**
     * Scans every broadcast Robolectric recorded for the app for one with this action; earlier
     * broadcasts are counted too.
     */
    private boolean broadcast(String action) {
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if (action.equals(intent.getAction())) {
                return true;
            }
        }
        return false;
    }
}
