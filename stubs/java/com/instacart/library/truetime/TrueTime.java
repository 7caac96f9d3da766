// Stand-in for Instacart's TrueTime (com.instacart.library.truetime, not served here): the NTP
// clock. Nothing here syncs with a time server, so it reports itself not initialized and the
// callers fall back to the device clock.
package com.instacart.library.truetime;

import java.util.Date;

public class TrueTime {
    private static boolean initialized;

    public static boolean isInitialized() {
        return initialized;
    }

    public static Date now() {
        if (!initialized) {
            throw new IllegalStateException("TrueTime was not initialized");
        }
        return new Date();
    }
}
