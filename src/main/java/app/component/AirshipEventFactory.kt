package app.component

import com.urbanairship.analytics.CustomEvent

/**
 * Makes the Airship custom events the app sends; value is the event's amount as text ("1.00").
 */
class AirshipEventFactory {
    fun create(event: String, properties: List<Any>, value: String): CustomEvent =
        CustomEvent(event, value.toDouble(), properties)
}
