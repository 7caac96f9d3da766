package com.tealium.core

import com.tealium.dispatcher.Dispatch

/** Stands in for Tealium's module type (not served), under the name the app uses. */
interface m_2 {
    val name: String
    var enabled: Boolean
}

/** Stands in for a Tealium module the app asks for tags (not served): tag lists by key. */
interface p_2 : m_2 {
    suspend operator fun invoke(): Map<String, List<String>>
}

/** Stands in for Tealium's collector (not served): data added to every event. */
interface Collector : m_2 {
    fun collect(): Map<String, Any>
}

/** Stands in for Tealium's dispatcher (not served): receives each event's payload. */
interface Dispatcher : m_2 {
    fun onDispatchSend(payload: Map<String, Any>)
}

/** Stands in for Tealium's module factory (not served). */
interface ModuleFactory {
    fun create(context: TealiumContext): m_2
}

interface CollectorFactory {
    fun create(context: TealiumContext): Collector
}

interface DispatcherFactory {
    fun create(context: TealiumContext): Dispatcher
}

/** Holders the collector factories hang on (see the collectors package). */
object Collectors

/** Holder the dispatcher factories hang on (see the remotecommands package). */
object Dispatchers
