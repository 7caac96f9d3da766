package tracking

import com.tealium.dispatcher.Dispatch

/** Stands in for Tealium's view dispatch (not served): a named view and its data. */
class ViewEvent(val viewName: String, val data: Map<String, Any>? = null) : Dispatch {
    override fun payload(): Map<String, Any> =
        (data ?: emptyMap()) + mapOf("tealium_event" to viewName, "screen_title" to viewName, "tealium_event_type" to "view")
}
