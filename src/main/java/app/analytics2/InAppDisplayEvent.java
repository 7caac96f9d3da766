/*
 * An analytics event whose type is always IN_APP_DISPLAY. It exposes its payload and type through
 * the AnalyticsEvent contract.
 */
package app.analytics2;

import com.urbanairship.analytics.EventType;
import com.urbanairship.json.g_2;

public final class InAppDisplayEvent implements AnalyticsEvent {
    private g_2 data;
    /**
     * This is fixed per instance and has no setter, so every instance reports IN_APP_DISPLAY.
     */
    private final EventType eventType = EventType.IN_APP_DISPLAY;

    @Override
    public g_2 getData() {
        return data;
    }

    @Override
    public EventType getEventType() {
        return eventType;
    }
}
