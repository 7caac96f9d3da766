package com.urbanairship.analytics;

/**
 * Stands in for Urban Airship's analytics type under the name the screen tracker uses; C = track
 * a screen. Analytics is the implementation.
 */
public abstract class f_2 {
    public abstract void C(String screen);
}
