package com.tealium.core

/** Stands in for Tealium's module manager (not served); c = the modules of one type. */
class ModuleManager(private val modules: List<m_2>) {
    fun <T> c(type: Class<T>): Set<T> = modules.filter { type.isInstance(it) }.map { type.cast(it) }.toSet()
}
