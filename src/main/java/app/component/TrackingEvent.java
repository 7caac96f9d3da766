/*
 * Lists the analytics events the app tracks, each tied to a fixed lowercase, underscore-separated
 * name that getEventName returns. getEntries exposes an EnumEntries object built once from
 * values().
 */
package app.component;

import app.enums.EnumEntries;
import app.enums.EnumEntriesKt;

public enum TrackingEvent {
    CONFIRMED_PAYMENT("confirmed_payment"),
    CONFIRMED_PMP_PAYMENT("confirmed_pmp_payment"),
    ENTERED_MESSAGE_CENTER("entered_message_center"),
    PROVIDER_LOCATOR_FAVORITE_SAVED("provider_locator_favorite_saved"),
    ENABLED_MARKETING_PUSH("enabled_marketing_push"),
    VISITED_ACCOUNT_ACTIVITY("visited_account_activity"),
    VISITED_DIGITAL_CARD("visited_digital_card");

    /**
     * This is built during class initialization, after every constant exists. Each call to
     * getEntries returns this same object.
     */
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    private final String eventName;

    private TrackingEvent(String eventName) {
        this.eventName = eventName;
    }

    public static EnumEntries getEntries() {
        return entries;
    }

    public final String getEventName() {
        return this.eventName;
    }
}
