/*
 * Sealed set of two singleton events, so a when over ArchitectureEvent can be exhaustive.
 */
package com.welronor.synchronysdk.architecture

sealed class ArchitectureEvent : Event {
    object Initialize : ArchitectureEvent()
    object Replace : ArchitectureEvent()
}
