package com.urbanairship.analytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stands in for Urban Airship's Analytics (not served): screens and events are recorded in memory.
 */
public class Analytics extends f_2 {
    private final List<String> screens = new ArrayList<>();
    private final List<CustomEvent> events = new ArrayList<>();

    /**
     * Screens are only listed in memory here; Airship's Analytics records them as events it
     * uploads.
     */
    @Override
    public synchronized void C(String screen) {
        screens.add(screen);
    }

    public synchronized void addEvent(CustomEvent event) {
        events.add(event);
    }

    public synchronized List<String> getScreens() {
        return Collections.unmodifiableList(new ArrayList<>(screens));
    }

    public synchronized List<CustomEvent> getEvents() {
        return Collections.unmodifiableList(new ArrayList<>(events));
    }
}
