/*
 * Keeps the current session ID, user ID, CSRF token and refresh timestamp in atomic fields and
 * refreshes them through requests built by an SdkSessionController. initialize must run first,
 * since it supplies the application context, controller and callbacks; tearDown undoes it.
 * Refreshes run either async through a per-request SessionResponseCallback or synchronously
 * through executeSessionRequest, and both end in applySessionResponse, which stores new values,
 * fires PropertyChangeEvents and SessionEventListener callbacks, and opens the sessionReady
 * condition that awaitSessionId blocks on. Logout runs async and, on success, clears the session
 * and requests a new device session.
 */
package com.welsavel.sdk.session;

import android.content.Context;
import android.os.ConditionVariable;
import android.text.TextUtils;

import com.welsavel.sdk.WelsavelSdk;
import com.welsavel.sdk.SdkFeature;
import com.welsavel.sdk.network.model.SdkRequestCallback;
import com.welsavel.sdk.network.response.SdkGsonDefaultResponse;
import com.welsavel.sdk.persistence.SdkPrefsAdapterImpl;
import com.welsavel.sdk.utility.legacy.LegacyRequestAdapter;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.ref.WeakReference;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;

/**
 * SdkSessionManager - Manages the current session information.
 *
 */

@SuppressWarnings({"JavaDoc", "unused"})
public class SdkSessionManager {

    private static final String logTag = SdkSessionManager.class.getSimpleName();

    // Chosen from a boolean everywhere in this class: true gives USER_SESSION, false gives
    // DEVICE_SESSION.
    public enum SessionType { DEVICE_SESSION, USER_SESSION }

    // Property names for the PropertyChangeEvents; with the class's simple name they read
    // "SdkSessionManager.Id", "SdkSessionManager.Token" and "SdkSessionManager.Timestamp".
    public static final String SESSION_ID_KEY = SdkSessionManager.class.getSimpleName() + ".Id";
    public static final String TOKEN_KEY = SdkSessionManager.class.getSimpleName() + ".Token";
    public static final String TIMESTAMP_KEY = SdkSessionManager.class.getSimpleName() + ".Timestamp";

    // Closed when created, so awaitSessionId blocks until a first applySessionResponse opens it;
    // synchronous fetches close it again before requesting, async requests leave it as is, and the
    // async error callbacks never open it.
    final ConditionVariable sessionReady = new ConditionVariable();
    // Copy-on-write so listeners can be added or removed while a notify loop is iterating; adding
    // a listener already present returns false.
    Set<PropertyChangeListener> changeListeners = new CopyOnWriteArraySet<PropertyChangeListener>();
    SessionResponseCallback sessionCallback;
    // Held so cancelPendingLogout can cancel an in-flight logout; each logoutUserAsync call
    // replaces it.
    Future<SdkGsonDefaultResponse> logoutFuture;
    LogoutCallback logoutCallback;
    SdkSessionController sessionController;
    SdkPrefsAdapterImpl prefsAdapter;
    Context context;
    // Set only by initialize and reset by tearDown; both convertToUserSession methods refuse to
    // run while it is false.
    boolean initialized = false;
    // Decides whether argument-less refreshes ask for a user or a device session.
    boolean userLoggedIn = false;
    private final WelsavelSdk sdk;

    /**
     * Constructor
     */
    public SdkSessionManager(WelsavelSdk sdk) {
        super();
        this.sdk = sdk;
    }

    /**
     * Event listener interface.
     */
    public interface SessionEventListener {
        void onSessionRefreshComplete(SessionType sessionType, String newSessionId, String authToken, long timestamp);

        void onSessionRefreshError(SessionType sessionType, int status, String errorMessage, Exception throwable);

        void onFatalSessionRefreshError(SessionType sessionType, Exception e);

        void onLogoutComplete();

        void onLogoutError(int statusCode, String errorMessage, Exception exception);

        void onFatalLogoutError(Exception e);
    }

    // Listeners are held weakly, so a collected listener is skipped at notify time but its entry
    // stays until tearDown. WeakReference compares by identity, so registering the same listener
    // twice gives two entries and two calls per event.
    final Set<WeakReference<SessionEventListener>> sessionEventListeners = new CopyOnWriteArraySet<WeakReference<SessionEventListener>>();
    final AtomicReference<String> sessionId = new AtomicReference<String>(null);
    final AtomicReference<Long> userId = new AtomicReference<Long>(null);
    final AtomicReference<String> token = new AtomicReference<String>(null);
    // -1 means no refresh time is known; otherwise it holds the epoch milliseconds at which a
    // non-empty session ID was last applied.
    final AtomicReference<Long> timestamp = new AtomicReference<Long>(new Long(-1));


    // Delegates to the default SDK instance's manager; this class keeps no static instance of its
    // own.
    @Deprecated
    public static SdkSessionManager getInstance() {
        return WelsavelSdk.getDefaultInstance().getSdkSessionManager();
    }

    public boolean addChangeListener(PropertyChangeListener propertyChangeListener) {
        return changeListeners.add(propertyChangeListener);
    }

    public synchronized void addSessionEventListener(SessionEventListener listener) {
        this.sessionEventListeners.add(new WeakReference<SessionEventListener>(listener));
    }

    /**
     * Blocks until the pending session refresh has completed, then returns the session ID.
     *
     * @return The session ID
     */
    public String awaitSessionId() {
        // Returns at once if sessionReady is open; otherwise waits for the next
        // applySessionResponse from any thread. The ID is read after waking, so a change made in
        // between is what gets returned.
        sessionReady.block();
        return this.sessionId.get();
    }

    // Needs initialize first, because context is null until then. Each request gets its own
    // callback, so its session type matches that request.
    void sendSessionRequest(boolean userSession) {
        SessionRequest request;
        SessionType sessionType = userSession ? SessionType.USER_SESSION : SessionType.DEVICE_SESSION;

        request = createSessionRequest(userSession);

        // A controller may return null to skip the refresh; then no callback fires and
        // sessionReady is left unchanged.
        if (request != null) {
            SessionResponseCallback callback = new SessionResponseCallback(this);
            callback.setSessionType(sessionType);
            request.make(this.context, callback);
        }
    }

    /**
     * This function clears out the current session settings such as sessionId and token
     */
    public void clearSessionData() {
        // Events fire before the fields are reset, carrying the old values and null or -1 as new
        // ones, so getters still return the old state during the callbacks. userId is cleared too
        // but gets no event.
        notifyStringPropertyChanged(SESSION_ID_KEY, this.sessionId.get(), null);
        notifyStringPropertyChanged(TOKEN_KEY, this.token.get(), null);
        notifyLongPropertyChanged(TIMESTAMP_KEY, this.timestamp.get(), -1L);
        this.sessionId.set(null);
        this.userId.set(null);
        this.token.set(null);
        this.timestamp.set(-1L);
    }

    /**
     * Converts your session to a user session in an async manner.
     * This method can be called whenever a client wants to switch from a device session to a user session.
     */
    public synchronized void convertToUserSessionAsync(final Long userId) {
        // A null or non-positive ID such as 0 or -5 only logs a warning; the sync variant throws
        // instead.
        if (userId == null || userId <= 0) {
            WelsavelSdk.getLogger().w(logTag, "Could not convert to user session since the user ID is less than or equal to zero.");
        } else if (!initialized) {
            WelsavelSdk.getLogger().w(logTag, "Could not convert to user session since the SdkSessionManager is not currently initialized. " +
                    "If you want to restore your user session, please call restoreUserState before initializing the SDK with the user's ID and " +
                    "session ID (if available).");
        } else {
            // The user ID is stored before the fetch because createSessionRequest reads it from
            // userId when building the user request.
            setUserId(userId);
            setUserLoggedIn(true);
            fetchSessionAsync();
        }
    }

    /**
     * Converts your session to a user session in a sync manner
     * This method can be called whenever a client wants to switch from a device session to a user session.
     *
     * @param userId the Id of the user to identify as
     * @return returns the session ID
     */
    public synchronized String convertToUserSessionSync(final Long userId) {

        if (userId == null || userId <= 0) {
            throw new IllegalArgumentException(
                    "Could not convert to user session since the user ID is less than or equal to zero.");
        } else if (!initialized) {
            throw new IllegalStateException(
                    "Could not convert to user session since the SdkSessionManager is not currently initialized. " +
                            "If you want to restore your user session, please call restoreUserState before initializing the SDK with the user's ID and " +
                            "session ID (if available).");
        } else {

            setUserId(userId);
            setUserLoggedIn(true);

            // fetchSessionSync always opens sessionReady through applySessionResponse, even for a
            // null response, so awaitSessionId returns at once; after a failed fetch it returns
            // the previous session ID, possibly null.
            fetchSessionSync();

            return awaitSessionId();
        }
    }

    SessionRequest createSessionRequest(boolean userSession) {
        SessionRequest request;
        // The controller gets the application context stored by initialize; a null request means
        // nothing is fetched.
        request = this.sessionController.createSessionRequest(this.context, userSession);

        // add the user- or session-specific parameters
        if (request != null) {
            // User requests carry user_id and device requests carry the current session_id when
            // non-empty. For a user session the stored userId is unboxed into a long, so it must
            // be set beforehand.
            if (userSession) {
                request.setUserId(this.userId.get());
            } else {
                request.setSessionId(this.sessionId.get());
            }
        }

        return request;
    }

    // Runs without the lock and without closing sessionReady, so awaitSessionId callers only wait
    // if it was already closed.
    public void fetchSessionAsync() {
        sendSessionRequest(userLoggedIn);
    }

    /**
     * Synchronously refreshes the current session.
     */
    public synchronized boolean fetchSessionSync() {
        // Uses the userLoggedIn flag: after a convertToUserSession call this is a user session,
        // after logout a device session.
        return fetchSessionSync(this.userLoggedIn);
    }

    /**
     * Synchronously refreshes the session of the given type; errors go to the listeners.
     */
    public synchronized boolean fetchSessionSync(boolean userSession) {

        boolean success;
        SessionType sessionType;
        SessionResponse sessionResponse;
        // Closing first makes concurrent awaitSessionId callers wait for this refresh instead of
        // reading the old ID.
        this.sessionReady.close();
        sessionType = userSession ? SessionType.USER_SESSION : SessionType.DEVICE_SESSION;
        // Exceptions are caught inside fetchSessionResponse and reported to listeners as fatal, so
        // this method returns false rather than throwing.
        sessionResponse = fetchSessionResponse(userSession);
        applySessionResponse(sessionResponse, sessionType);
        // True whenever a response object came back, even if it held no new session ID or token.
        success = sessionResponse != null;
        return success;
    }

    /**
     * Synchronously refreshes the current session and throws any Exception raised.
     */
    public synchronized boolean fetchSessionSyncUnsafe() throws Exception {
        this.sessionReady.close();
        final boolean userSession = this.userLoggedIn;
        final SessionType sessionType = userSession ? SessionType.USER_SESSION : SessionType.DEVICE_SESSION;
        // Unlike fetchSessionSync, exceptions propagate. sessionReady is opened again before
        // the exception is rethrown.
        final SessionResponse sessionResponse;
        // Without the reopen, threads blocked in awaitSessionId would stay blocked after a failed
        // request, since applySessionResponse is skipped on that path.
        try {
            sessionResponse = executeSessionRequest(userSession);
        } catch (Exception e) {
            this.sessionReady.open();
            throw e;
        }
        applySessionResponse(sessionResponse, sessionType);
        return sessionResponse != null;
    }

    public String getSessionId() {
        return this.sessionId.get();
    }

    public synchronized SdkSessionManager initialize(SdkFeature<?> sdkFeature) {
        // Repeated calls do nothing until tearDown resets the flag; fields set beforehand, such as
        // a controller from setSdkSessionController, are kept.
        if (this.initialized) {
            return this;
        }
        if (this.context == null) {
            // The application context, not the feature's own context, is stored, so the stored
            // object lives as long as the process.
            this.context = sdkFeature.getContext().getApplicationContext();
        }
        if (this.sessionController == null) {
            this.sessionController = new DefaultSessionController(this.sdk);
        }
        if (this.prefsAdapter == null) {
            this.prefsAdapter = new SdkPrefsAdapterImpl(sdkFeature);
        }
        if (this.logoutCallback == null) {
            this.logoutCallback = new LogoutCallback(this);
        }
        if (this.sessionCallback == null) {
            this.sessionCallback = new SessionResponseCallback(this);
        }

        this.initialized = true;
        return this;
    }

    // Only checks that both values are present; their age and the timestamp are not consulted.
    public boolean isValid() {
        return this.sessionId.get() != null && this.token.get() != null;
    }

    public void logoutUserAsync() {
        // Needs initialize first, since sessionController, context and logoutCallback come from
        // it. Each call replaces logoutFuture with the new request's future.
        LegacyRequestAdapter logoutRequest = this.sessionController.createLogoutRequest(this.sdk);
        if (logoutRequest != null) {
            this.logoutFuture = logoutRequest.make(this.context, this.logoutCallback);
        }
    }

    public boolean removeChangeListener(PropertyChangeListener propertyChangeListener) {
        return changeListeners.remove(propertyChangeListener);
    }

    public void restoreSessionIdFromCookieStore(CookieStore cookieStore) {
        if (cookieStore != null) {
            try {
                // The configured hostname with "/mobile" appended is the lookup URI; a malformed
                // result makes URI.create throw, which the catch below logs as a warning.
                final URI baseUrl = URI.create(this.sdk.getConfigManager().getHostname() + "/mobile");
                final List<HttpCookie> cookies = cookieStore.get(baseUrl);

                if (cookies != null && cookies.size() > 0) {
                    for (HttpCookie cookie : cookies) {
                        final String name = cookie.getName();

                        // Every cookie is checked, so when several JSESSIONID cookies match the
                        // last usable one wins; empty values and "none" in any case are skipped,
                        // keeping the current ID.
                        if (name.equals(SessionResponse.JSESSIONID_KEY)) {
                            final String cookieVal = cookie.getValue();

                            if (!TextUtils.isEmpty(cookieVal) && !cookieVal.equalsIgnoreCase("none")) {
                                // Set directly, so no PropertyChangeEvent fires and the timestamp
                                // is not updated.
                                this.sessionId.set(cookieVal);
                                WelsavelSdk.getLogger().d(logTag, "Recovered JSESSIONID: + " + cookieVal + " for '" + baseUrl +
                                        "' from CookieStore.");
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // this failure should not be fatal
                WelsavelSdk.getLogger().w(logTag, "Caught while trying to extract JSESSIONID from CookieStore: " + e.getMessage(), e);
            }
        }
    }

    /**
     * Restores user state for the initialize call.
     */
    public synchronized void restoreUserState(Long userId, String savedSessionId) {
        // The ID is stored even when null or non-positive; only the logged-in flag depends on it,
        // so 0 leads to a device session on the next refresh.
        setUserId(userId);

        if (userId != null && userId > 0) {
            setUserLoggedIn(true);
        } else {
            setUserLoggedIn(false);
        }

        // A null or empty saved ID keeps whatever session ID is already held. No request is sent
        // here.
        if (!TextUtils.isEmpty(savedSessionId)) {
            setSessionId(savedSessionId);
        }
    }

    // Takes effect on the next request; set before initialize so DefaultSessionController is not
    // installed.
    public void setSdkSessionController(SdkSessionController sdkSessionController) {
        this.sessionController = sdkSessionController;
    }

    // These setters change the fields without firing PropertyChangeEvents or session listener
    // callbacks.
    public synchronized void setSessionId(String sessionId) {
        this.sessionId.set(sessionId);
    }

    public synchronized void setToken(String token) {
        this.token.set(token);
    }

    public synchronized void setUserId(Long userId) {
        this.userId.set(userId);
    }

    public synchronized void setUserLoggedIn(boolean userLoggedIn) {
        this.userLoggedIn = userLoggedIn;
    }

    // Reverses initialize so it can run again. clearSessionData runs first, while the change
    // listeners are still registered, so they see the reset before being removed.
    synchronized void tearDown() {
        clearSessionData();
        cancelPendingLogout();
        this.userLoggedIn = false;
        this.sessionController = null;
        this.logoutCallback = null;
        this.sessionCallback = null;
        this.prefsAdapter = null;
        this.context = null;
        this.initialized = false;
        this.changeListeners.clear();
        this.sessionEventListeners.clear();
    }

    // Each async session request gets its own instance. Its sessionType is set before make.
    static class SessionResponseCallback implements SdkRequestCallback<SessionResponse> {

        private final SdkSessionManager manager;
        private SessionType sessionType;

        public SessionResponseCallback(SdkSessionManager manager) {
            this.manager = manager;
        }

        public void setSessionType(SessionType type) {
            this.sessionType = type;
        }

        public void handleSessionResponse(SessionResponse response) {
            // Both success paths go through applySessionResponse, which opens sessionReady; the
            // onError paths below only notify listeners and leave sessionReady unchanged.
            this.manager.applySessionResponse(response, this.sessionType);
        }

        @Override
        public void onComplete(SessionResponse sessionResponse) {
            handleSessionResponse(sessionResponse);
        }

        @Override
        public void onError(int i, String errorMessage) {
            this.manager.notifySessionRefreshError(this.sessionType, i, errorMessage, null);
        }

        @Override
        public void onError(int i, String errorMessage, Exception e) {
            this.manager.notifySessionRefreshError(this.sessionType, i, errorMessage, e);
        }

        @Override
        public void onFatalError(Exception e) {
            this.manager.notifyFatalSessionRefreshError(this.sessionType, e);
        }
    }

    // One shared instance, created by initialize, serves every logout request.
    static class LogoutCallback implements SdkRequestCallback<SdkGsonDefaultResponse> {

        private final SdkSessionManager manager;

        public LogoutCallback(SdkSessionManager manager) {
            this.manager = manager;
        }

        public void handleLogoutResponse(SdkGsonDefaultResponse sdkGsonDefaultResponse) {
            // Order matters: the future is dropped, state cleared and userLoggedIn reset before
            // listeners hear of the logout, so they see device state. The follow-up request is
            // built after clearSessionData, so its null session ID adds no session_id element.
            this.manager.cancelPendingLogout();
            this.manager.clearSessionData();
            this.manager.setUserLoggedIn(false);
            this.manager.notifyLogoutComplete();

            // generate an anonymous session requests asynchronously
            this.manager.sendSessionRequest(false); // false meaning not a user session request
        }

        @Override
        public void onComplete(SdkGsonDefaultResponse sdkGsonDefaultResponse) {
            handleLogoutResponse(sdkGsonDefaultResponse);
        }

        @Override
        public void onError(int i, String errorMessage) {
            // Every outcome drops the logout future so a later logoutUserAsync starts with none
            // pending; session data is kept on errors.
            this.manager.cancelPendingLogout();
            this.manager.notifyLogoutError(i, errorMessage, null);
        }

        @Override
        public void onError(int i, String errorMessage, Exception e) {
            this.manager.cancelPendingLogout();
            this.manager.notifyLogoutError(i, errorMessage, e);
        }

        @Override
        public void onFatalError(Exception e) {
            this.manager.cancelPendingLogout();
            this.manager.notifyFatalLogoutError(e);
        }
    }

    void cancelPendingLogout() {
        // cancel(true) may interrupt a running request; the reference is cleared only when the
        // future was not already cancelled.
        if (this.logoutFuture != null && !this.logoutFuture.isCancelled()) {
            this.logoutFuture.cancel(true);
            this.logoutFuture = null;
        }
    }

    SessionResponse executeSessionRequest(boolean userSession) throws Exception {
        SessionResponse sessionResponse = null;
        // Runs the request on the calling thread and lets whatever getResponse throws propagate;
        // returns null when the controller builds no request.
        LegacyRequestAdapter<SessionResponse> request = createSessionRequest(userSession);
        if (request != null) {
            sessionResponse = request.getResponse(this.context);
        }
        return sessionResponse;
    }

    SessionResponse fetchSessionResponse(boolean userSession) {
        SessionResponse sessionResponse = null;
        SessionType sessionType = userSession ? SessionType.USER_SESSION : SessionType.DEVICE_SESSION;

        try {
            // A controller returning null means no network call and a null result, which
            // fetchSessionSync reports as false.
            if (createSessionRequest(userSession) != null) {
                sessionResponse = executeSessionRequest(userSession);
            }
        } catch (Exception e) {
            WelsavelSdk.getLogger().e(logTag, "Caught while attempting to fetch session synchronously: " + e.getMessage(), e);
            // Only thrown failures reach listeners here; a null response is reported to no one.
            notifyFatalSessionRefreshError(sessionType, e);
        }
        return sessionResponse;
    }

    void applySessionResponse(SessionResponse sessionResponse, SessionType sessionType) {
        // A null response changes no field but still opens sessionReady below.
        if (sessionResponse != null) {
            String newSessionID = sessionResponse.getSessionCookie();
            String token = sessionResponse.getCsrfToken();
            // An empty cookie keeps the old ID and timestamp. Each event fires before its field is
            // set, so a listener calling getSessionId during the callback sees the old value.
            if (!TextUtils.isEmpty(newSessionID)) {
                notifyStringPropertyChanged(SESSION_ID_KEY, this.sessionId.get(), newSessionID);
                this.sessionId.set(newSessionID);

                // On the first refresh the event goes from -1 to the current time in epoch
                // milliseconds.
                long oldTime = this.timestamp.get();
                Calendar calendar = Calendar.getInstance();
                this.timestamp.set(calendar.getTime().getTime());
                notifyLongPropertyChanged(TIMESTAMP_KEY, oldTime, this.timestamp.get());
            }
            if (!TextUtils.isEmpty(token)) {
                notifyStringPropertyChanged(TOKEN_KEY, this.token.get(), token);
                this.token.set(token);
            }
            // Listeners get the response's values, which may be empty strings, and the stored
            // timestamp, which stays unchanged when no new ID arrived.
            notifySessionRefreshComplete(sessionType, newSessionID, token, this.timestamp.get());
        }
        // Opened in every case so waiters in awaitSessionId are released even for a null response.
        this.sessionReady.open();
    }

    void notifyLongPropertyChanged(String key, long oldValue, long newValue) {
        for (PropertyChangeListener listener : this.changeListeners) {
            // Events are built and delivered directly, without PropertyChangeSupport, so they fire
            // even when old and new values are equal; a listener that throws stops delivery to the
            // rest and the exception reaches the caller.
            listener.propertyChange(new PropertyChangeEvent(this, key, oldValue, newValue));
        }
    }

    void notifyLogoutComplete() {
        // Listeners already collected return null and are skipped; every notify method for session
        // events below loops the same way.
        for (WeakReference<SessionEventListener> ref : this.sessionEventListeners) {
            SessionEventListener listener = ref.get();
            if (listener != null) {
                listener.onLogoutComplete();
            }
        }
    }

    void notifyLogoutError(int httpStatus, String message, Exception throwable) {
        for (WeakReference<SessionEventListener> ref : this.sessionEventListeners) {
            SessionEventListener listener = ref.get();
            if (listener != null) {
                listener.onLogoutError(httpStatus, message, throwable);
            }
        }
    }

    void notifyFatalLogoutError(Exception e) {
        for (WeakReference<SessionEventListener> ref : this.sessionEventListeners) {
            SessionEventListener listener = ref.get();
            if (listener != null) {
                listener.onFatalLogoutError(e);
            }
        }
    }

    void notifySessionRefreshComplete(final SessionType sessionType, String newSessionId, String authToken, long timestamp) {
        for (WeakReference<SessionEventListener> ref : this.sessionEventListeners) {
            SessionEventListener listener = ref.get();
            if (listener != null) {
                listener.onSessionRefreshComplete(sessionType, newSessionId, authToken, timestamp);
            }
        }
    }

    void notifySessionRefreshError(final SessionType sessionType, int httpStatus, String message, Exception throwable) {
        for (WeakReference<SessionEventListener> ref : this.sessionEventListeners) {
            SessionEventListener listener = ref.get();
            if (listener != null) {
                listener.onSessionRefreshError(sessionType, httpStatus, message, throwable);
            }
        }
    }

    void notifyFatalSessionRefreshError(final SessionType sessionType, Exception e) {
        for (WeakReference<SessionEventListener> ref : this.sessionEventListeners) {
            SessionEventListener listener = ref.get();
            if (listener != null) {
                listener.onFatalSessionRefreshError(sessionType, e);
            }
        }
    }

    void notifyStringPropertyChanged(String key, String oldValue, String newValue) {
        for (PropertyChangeListener listener : this.changeListeners) {
            listener.propertyChange(new PropertyChangeEvent(this, key, oldValue, newValue));
        }
    }

}
