/*
 * Passes each command collected from a flow to the activity's execute, one at a time, in the order
 * they arrive.
 */
package com.welronor.synchronysdk.architecture.mvvm

import com.welronor.synchronysdk.architecture.Command
import kotlinx.coroutines.flow.FlowCollector

internal class MVVMActivityCommandCollector(private val activity: MVVMActivity) :
    FlowCollector<Command> {

    override suspend fun emit(value: Command) {
        activity.execute(value)
    }
}
