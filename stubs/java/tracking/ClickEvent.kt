package tracking

import com.tealium.dispatcher.Dispatch

/** Stands in for Tealium's event dispatch (not served): a named event and its data. */
class ClickEvent(val eventName: String, val data: Map<String, Any>? = null) : Dispatch {
    override fun payload(): Map<String, Any> =
        (data ?: emptyMap()) + mapOf("tealium_event" to eventName, "tealium_event_type" to "event")
}
