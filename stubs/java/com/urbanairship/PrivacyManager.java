package com.urbanairship;

import java.util.HashSet;
import java.util.Set;

/**
 * Stands in for Urban Airship's PrivacyManager (not served): keeps the enabled features in memory.
 * d = enable; c_2 is the feature type.
 */
public class PrivacyManager {
    private final Set<c_2> enabled = new HashSet<>();

    public synchronized void d(c_2 feature) {
        enabled.add(feature);
    }

    public synchronized boolean isEnabled(c_2 feature) {
        return enabled.contains(feature);
    }

    /** A feature that can be enabled; c is every feature. */
    public static final class c_2 {
        public static final c_2 c = new c_2("all");

        private final String name;

        private c_2(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
