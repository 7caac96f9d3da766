package com.tealium.core

import com.tealium.dispatcher.Dispatch
import java.util.concurrent.ConcurrentHashMap

/**
 * Stands in for Tealium's Kotlin core (not served): an instance made from a config runs its
 * collectors over each tracked event and hands the result to its dispatchers; every payload sent
 * is also kept in memory (dispatched). Nothing leaves the device.
 */
class Tealium private constructor(val name: String, val config: TealiumConfig) {
    private val context = TealiumContext(config, this)
    private val sent = mutableListOf<Map<String, Any>>()

    /** e = the instance's context. */
    fun e(): TealiumContext = context

    val dispatched: List<Map<String, Any>>
        get() = synchronized(sent) { sent.toList() }

    fun track(dispatch: Dispatch) {
        val payload = mutableMapOf<String, Any>("tealium_account" to config.accountName, "tealium_profile" to config.profileName,
            "tealium_environment" to config.environment.environment)
        context.m().c(Collector::class.java).filter { it.enabled }.forEach { payload.putAll(it.collect()) }
        payload.putAll(dispatch.payload())
        synchronized(sent) { sent += payload }
        context.m().c(Dispatcher::class.java).filter { it.enabled }.forEach { it.onDispatchSend(payload) }
    }

    companion object {
        private val instances = ConcurrentHashMap<String, Tealium>()

        /** Makes the named instance, replacing an earlier one of that name. */
        fun create(name: String, config: TealiumConfig): Tealium =
            Tealium(name, config).also { instances[name] = it }

        operator fun get(name: String): Tealium? = instances[name]
    }
}
