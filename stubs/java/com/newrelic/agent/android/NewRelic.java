// Stand-in for the New Relic Android agent (com.newrelic.agent.android, not served here): the
// monitoring calls the app makes, written to the device log instead of a monitoring service.
package com.newrelic.agent.android;

import android.util.Log;

import java.util.Map;

public final class NewRelic {
    private static final String TAG = "NewRelic";

    private NewRelic() {
    }

    public static boolean recordBreadcrumb(String name) {
        Log.i(TAG, "breadcrumb: " + name);
        return true;
    }

    public static boolean recordBreadcrumb(String name, Map<String, ?> attributes) {
        Log.i(TAG, "breadcrumb: " + name + " " + attributes);
        return true;
    }

    public static boolean recordHandledException(Throwable throwable) {
        Log.w(TAG, "handled exception", throwable);
        return true;
    }

    public static void noticeNetworkFailure(String url, String httpMethod, long startTime, long endTime, Exception exception) {
        Log.w(TAG, "network failure: " + httpMethod + " " + url + " (" + (endTime - startTime) + " ns)", exception);
    }

    public static boolean setAttribute(String name, String value) {
        Log.i(TAG, "attribute: " + name + "=" + value);
        return true;
    }
}
