package com.tealium.core

/**
 * Stands in for Tealium's context (not served): the config and the instance's modules, made once
 * from the config's factories. m = the module manager.
 */
class TealiumContext(val config: TealiumConfig, val tealium: Tealium) {
    private val modules: ModuleManager by lazy {
        ModuleManager(
            config.collectors.map { it.create(this) } +
                config.dispatchers.map { it.create(this) } +
                config.modules.map { it.create(this) }
        )
    }

    fun m(): ModuleManager = modules
}
