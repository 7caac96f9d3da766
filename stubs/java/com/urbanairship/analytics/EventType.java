package com.urbanairship.analytics;

/** Stands in for Urban Airship's analytics event types (not served). */
public enum EventType {
    IN_APP_DISPLAY
}
