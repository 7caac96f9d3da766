/*
 * Lifecycle events form a closed Event hierarchy: stateless singletons for the host's lifecycle
 * steps, a nested group for fragment view events, and one event that carries an arguments Bundle.
 */
package com.welronor.synchronysdk.architecture.lifecycle

import android.os.Bundle
import com.welronor.synchronysdk.architecture.Event

sealed class LifecycleEvent : Event {
    object Paused : LifecycleEvent()
    object Resumed : LifecycleEvent()
    object Started : LifecycleEvent()
    object Stopped : LifecycleEvent()
    object Destroyed : LifecycleEvent()
    sealed class Fragment : LifecycleEvent() {
        object ViewCreated : LifecycleEvent.Fragment()
    }

    data class ArgumentsReceived(val bundle: Bundle) : LifecycleEvent()
}
