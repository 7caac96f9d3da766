package com.urbanairship.push;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** Stands in for Urban Airship's push message (not served): its alert and its actions. */
public class PushMessage {
    private final String alert;
    private final Map<String, String> actions;

    public PushMessage(String alert, Map<String, String> actions) {
        this.alert = alert;
        this.actions = Collections.unmodifiableMap(new LinkedHashMap<>(actions));
    }

    public Map<String, String> getActions() {
        return actions;
    }

    @Override
    public String toString() {
        return "PushMessage{alert=" + alert + ", actions=" + actions + "}";
    }
}
