package com.welsavel.sdk.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;
import com.welsavel.sdk.StandInSdk;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SdkSessionManagerTest {

    private StandInSdk standIn;

    static class Events implements SdkSessionManager.SessionEventListener {
        /**
         * The listener callbacks set these and the test thread polls them through
         * StandInSdk.await, hence volatile. refreshed keeps only the type of the latest completed
         * refresh.
         */
        volatile boolean loggedOut;
        volatile SdkSessionManager.SessionType refreshed;

        @Override
        public void onSessionRefreshComplete(SdkSessionManager.SessionType type, String id, String token, long timestamp) {
            refreshed = type;
        }

        @Override
        public void onSessionRefreshError(SdkSessionManager.SessionType type, int status, String message, Exception e) {
        }

        @Override
        public void onFatalSessionRefreshError(SdkSessionManager.SessionType type, Exception e) {
        }

        @Override
        public void onLogoutComplete() {
            loggedOut = true;
        }

        @Override
        public void onLogoutError(int status, String message, Exception e) {
        }

        @Override
        public void onFatalLogoutError(Exception e) {
        }
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    /**
     * A stored session counts as a user session when its JSON object has a user_id field.
     */
    private boolean serverHasUserSession() {
        for (JsonElement s : standIn.server.data.root.getAsJsonObject("welsavel").getAsJsonArray("sessions")) {
            if (s.getAsJsonObject().has("user_id")) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void sessionStartsAndLogoutEndsIt() throws Exception {
        standIn = new StandInSdk();
        SdkSessionManager sessions = standIn.sdk.getSdkSessionManager();
        Events events = new Events();
        sessions.addSessionEventListener(events);

        // The synchronous fetch returns true on success and leaves a device session id that
        // isValid accepts.
        assertTrue(sessions.fetchSessionSync());
        String deviceSession = sessions.getSessionId();
        assertNotNull(deviceSession);
        assertTrue(sessions.isValid());

        // The conversion yields a new session id and has already reported a USER_SESSION refresh
        // to listeners when it returns, which is why events.refreshed is checked without waiting.
        String userSession = sessions.convertToUserSessionSync(5001L);
        assertNotEquals(deviceSession, userSession);
        assertEquals(SdkSessionManager.SessionType.USER_SESSION, events.refreshed);
        assertTrue(serverHasUserSession());

        // Unlike the sync calls above, logout completes later, so the test waits for
        // onLogoutComplete.
        sessions.logoutUserAsync();
        StandInSdk.await("logout", () -> events.loggedOut);
        assertFalse(serverHasUserSession());
        // A logout is followed by a new device session.
        StandInSdk.await("new device session", () -> events.refreshed == SdkSessionManager.SessionType.DEVICE_SESSION
                && sessions.getSessionId() != null);
        assertNotEquals(userSession, sessions.getSessionId());
    }

    @Test
    public void unknownUserKeepsTheDeviceSession() throws Exception {
        standIn = new StandInSdk();
        SdkSessionManager sessions = standIn.sdk.getSdkSessionManager();
        sessions.fetchSessionSync();
        String deviceSession = sessions.getSessionId();

        // Unlike 5001 in the test above, 4242 is not converted. The call returns the existing
        // device session id, and the server stores no user session.
        assertEquals(deviceSession, sessions.convertToUserSessionSync(4242L));
        assertFalse(serverHasUserSession());
    }
}
