package com.urbanairship.analytics;

import com.urbanairship.UAirship;

import java.util.List;

/**
 * Stands in for Urban Airship's custom event (not served): send() records it in the shared
 * instance's analytics.
 */
public class CustomEvent {
    private final String name;
    private final double value;
    private final List<Object> properties;

    public CustomEvent(String name, double value, List<Object> properties) {
        this.name = name;
        this.value = value;
        this.properties = properties;
    }

    public String getName() {
        return name;
    }

    public double getValue() {
        return value;
    }

    public List<Object> getProperties() {
        return properties;
    }

    public void send() {
        UAirship.shared().getAnalytics().addEvent(this);
    }
}
