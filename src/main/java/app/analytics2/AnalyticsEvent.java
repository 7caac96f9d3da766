/*
 * Contract for an analytics event: a g_2 payload paired with its EventType.
 */
package app.analytics2;

import com.urbanairship.analytics.EventType;
import com.urbanairship.json.g_2;

public interface AnalyticsEvent {

    g_2 getData();

    EventType getEventType();
}
