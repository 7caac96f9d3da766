/*
 * Passes each command collected from a flow to the fragment's execute, one at a time, in the order
 * they arrive.
 */
package com.welronor.synchronysdk.architecture.mvvm

import com.welronor.synchronysdk.architecture.Command
import kotlinx.coroutines.flow.FlowCollector

internal class MVVMFragmentCommandCollector(private val fragment: MVVMFragment) :
    FlowCollector<Command> {

    override suspend fun emit(value: Command) {
        fragment.execute(value)
    }
}
