package com.welsavel.sdk.service;

import com.welsavel.sdk.utility.receiver.OrderedLocalBroadcastManager;

import android.content.Intent;

import androidx.core.app.JobIntentService;

import com.welsavel.sdk.WelsavelSdk;
import com.welsavel.sdk.network.model.SdkRequest;
import com.welsavel.sdk.network.model.SdkRequestCallback;
import com.welsavel.sdk.network.model.SdkResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for services that turn one incoming Intent into one or more SdkRequest calls. onHandleWork
 * is final, so subclasses shape the flow only through the hook methods.
 */
public abstract class SdkNetworkIntentService<Resp extends SdkResponse, Req extends SdkRequest<Resp>>

        extends JobIntentService {

    private static final String logTag = SdkNetworkIntentService.class.getSimpleName();

    /**
     * Action name for asking the service to cancel its network request.
     */

    public static final String ACTION_CANCEL_NETWORK_REQUEST = "com.welsavel.sdk.service.action.CANCEL_NETWORK_REQUEST";

    /**
     * Key for the WelsaVel environment in the Intent extras.
     */

    public static final String GP_ENVIRONMENT_KEY = "com.welsavel.EnvironmentKey";

    private OrderedLocalBroadcastManager helper;
    private boolean requestCancelled;
    /**
     * Stays 0 until a subclass calls setRequestId; this class never reads it itself.
     */
    private int requestId = 0;

    /**
     * Indicates the beginning of a request.
     */

    protected <T extends SdkRequest<? extends SdkResponse>> void onRequestStart(T request) {

    }

    /**
     * Indicates success.
     */

    @SuppressWarnings("unchecked")
    protected <T extends SdkResponse> void onRequestCompleted(Req request, T response) {

    }

    /**
     * Indicates failure.
     */

    protected <T extends SdkRequest<? extends SdkResponse>> void onRequestError(T request, Exception e) {

    }

    /**
     * Creates the service.
     *
     * @see JobIntentService
     *
     */
    public SdkNetworkIntentService() {
        this(logTag);
    }

    /**
     * Creates the service; the name is not used.
     */
    public SdkNetworkIntentService(String name) {
    }

    /**
     * Overridden by derived class.
     */

    protected abstract boolean readyToSend(Intent intent);

    /**
     * Override here if derived class will create a list of requests.
     */

    @SuppressWarnings("unchecked")
    protected List<Req> getOutgoingRequests(Intent intent) {

        List<Req> list = new ArrayList<>();

        // By default the single request from getOutgoingRequest is wrapped in a list. A null
        // result gives an empty list, and then nothing is sent.
        Req request = getOutgoingRequest(intent);
        if (request != null) {
            list.add(request);
        }

        return list;
    }

    /**
     * Overridden by derived class.
     *
     * Override here if derived class only needs a single request
     * to fulfill intent request.
     */

    protected abstract Req getOutgoingRequest(Intent intent);

    /**
     * Provide a matching callback here, if necessary.
     * @param intent - contains the extras passed from parent class
     * @param requestType - used to match a request if non-matching return null
     */

    protected <T extends SdkResponse> SdkRequestCallback<T> getCallbackForRequest(Intent intent, String requestType) {
        return null;
    }

    /**
     * Derived class may override here.
     */

    protected void onHandleIntentComplete(Intent intent) {

    }

    /**
     * Derived class may override here to handle
     * any runtime errors encountered during execution.
     */

    protected void onHandleIntentException(Intent intent, Exception e) {

    }

    /**
     * Returns the request ID set by the derived class.
     */

    protected int getRequestId() {
        return requestId;
    }

    /**
     * Set this if a request can be uniquely identified by ID.  If not necessary, it can
     * be ignored.
     */

    protected void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    /**
     * Returns whether the request has been cancelled.
     */

    protected boolean isRequestCancelled() {
        return this.requestCancelled;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance takes this service as its Context, so the call waits until super.onCreate()
        // has run.
        helper = OrderedLocalBroadcastManager.getInstance(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /*
     * ---------------------------------------
     * JobIntentService methods
     * ---------------------------------------
     */

    @Override
    protected final void onHandleWork(Intent intent) {

        try {

            // A null intent is only logged. Processing continues and readyToSend receives null, so
            // subclasses must accept it.
            if (intent == null) {
                WelsavelSdk.getLogger().w(logTag, "No incoming intent received.");
            }

            // When this returns false, no request is built, but onHandleIntentComplete still runs
            // from the finally block.
            if (!readyToSend(intent))
            {
                WelsavelSdk.getLogger().d(logTag, "Subclass is not good and ready to proceed further. Have a nice day.");
            } else {

                /*
                 * Create any outgoing messages.
                 */

                List<Req> requests = getOutgoingRequests(intent);

                if (requests != null && requests.size() > 0) {

                    // Requests run one after another on the worker thread, and null entries are
                    // skipped.
                    for (Req request: requests) {

                        if (request != null) {

                            WelsavelSdk.getLogger().d(logTag, "Attempting to fetch request \"" + request.getRequestType() + "\".");
                            onRequestStart(request);

                            /*
                             * Look to see if derived class has a callback it wants to use.  If it
                             * does not, then we will just complete within this thread.
                             */

                            SdkRequestCallback callback = getCallbackForRequest(intent, request.getRequestType());

                            // With a callback, makeAndWait blocks this thread and results go only
                            // to that callback. onRequestCompleted and onRequestError are not
                            // called for that request.
                            if (callback != null) {

                                request.makeAndWait(this, callback);

                            } else {

                                // A failing request is reported through onRequestError, and the
                                // loop moves on to the next request.
                                try {

                                    SdkResponse response = request.getResponse(getApplicationContext());
                                    onRequestCompleted(request, response);

                                    WelsavelSdk.getLogger().d(logTag, "Successfully completed request \"" + request.getRequestType() + "\".");
                                } catch (Exception e) {

                                    WelsavelSdk.getLogger().e(logTag, "Caught while attempting to fetch request \"" + request.getRequestType() + "\": "
                                            + e.getMessage(), e);

                                    onRequestError(request, e);
                                }
                            }

                        }
                    }
                }
            }
        } catch (Exception e) {
            // Anything that escapes the loop ends the whole batch here. This includes exceptions
            // from subclass hooks and from makeAndWait.
            WelsavelSdk.getLogger().e(logTag, "Caught while processing JSON network call: " + e.getMessage(), e);
            onHandleIntentException(intent, e);
        } finally {

            try
            {
                // Runs after success, early exit or exception alike. Its own exceptions are logged
                // and swallowed so the job still finishes.
                onHandleIntentComplete(intent);
            } catch (Exception ex) {
                WelsavelSdk.getLogger().e(logTag, "Caught while trying to complete this service: "
                        + ex.getMessage(), ex);
            }
        }
    }
}
