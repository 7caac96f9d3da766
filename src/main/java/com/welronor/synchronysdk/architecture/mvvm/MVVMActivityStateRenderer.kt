/*
 * Function object that passes each state to the activity's view component for rendering.
 */
package com.welronor.synchronysdk.architecture.mvvm

import com.welronor.synchronysdk.architecture.State

internal class MVVMActivityStateRenderer(private val activity: MVVMActivity) : (State) -> Unit {

    override fun invoke(state: State) {
        activity.viewComponent.render(state)
    }
}
