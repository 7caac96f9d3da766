/*
 * Declares the downtime check in two forms: with and without a caller-supplied callback.
 */
package com.welronor.synchronysdk.downtimeevents;

import com.welronor.synchronysdk.downtimeevents.interfaces.syfcallbacks.DowntimeEventsCallback;

public interface DowntimeMethods {
    void checkServiceDowntime(DowntimeEventsCallback callback);
    void checkServiceDowntime();
}
