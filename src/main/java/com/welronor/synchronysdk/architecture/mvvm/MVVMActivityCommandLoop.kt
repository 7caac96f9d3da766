/*
 * Collects the activity view model's commands and hands each one to the activity to execute.
 */
package com.welronor.synchronysdk.architecture.mvvm

internal class MVVMActivityCommandLoop(private val activity: MVVMActivity) {

    suspend fun collectCommands() {
        activity.viewModel.commandStream.collect(MVVMActivityCommandCollector(activity))
    }
}
