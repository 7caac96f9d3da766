package com.urbanairship;

import android.content.Context;

/**
 * Stands in for Urban Airship's Autopilot (not served), under the member names the app's pilot
 * overrides: a = the instance is ready, f = make the config options, b = whether takeoff may start
 * before the app asks for it.
 */
public abstract class Autopilot {
    public void a(UAirship airship) {
    }

    public AirshipConfigOptions f(Context context) {
        return new AirshipConfigOptions.Builder().U();
    }

    public boolean b(Context context) {
        return true;
    }

    /** The options takeoff uses. */
    public AirshipConfigOptions buildConfig(Context context) {
        return f(context);
    }
}
