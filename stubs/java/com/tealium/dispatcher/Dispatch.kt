package com.tealium.dispatcher

/** Stands in for Tealium's tracked event (not served): its data as a payload. */
interface Dispatch {
    fun payload(): Map<String, Any>
}
