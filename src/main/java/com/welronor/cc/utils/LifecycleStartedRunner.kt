package com.welronor.cc.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Runs [operation] right away if the lifecycle is at least STARTED,
 * otherwise once, on the next ON_START event.
 */
class LifecycleStartedRunner<T : Function0<*>>(
    private val lifecycle: Lifecycle,
    private val operation: T,
) : LifecycleEventObserver {
    init {
        // Below STARTED, including DESTROYED, the run waits for ON_START. Otherwise operation runs
        // synchronously inside the constructor.
        if (lifecycle.currentState.compareTo(Lifecycle.State.STARTED) < 0) {
            lifecycle.addObserver(this)
        } else {
            operation()
        }
    }

    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event,
    ) {
        if (event == Lifecycle.Event.ON_START) {
            operation()
            // The observer is removed after the first ON_START, so operation runs at most once.
            lifecycle.removeObserver(this)
        }
    }
}
