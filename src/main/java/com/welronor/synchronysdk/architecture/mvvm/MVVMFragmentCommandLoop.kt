/*
 * Collects the fragment view model's commands and hands each one to the fragment to execute.
 */
package com.welronor.synchronysdk.architecture.mvvm

internal class MVVMFragmentCommandLoop(private val fragment: MVVMFragment) {

    suspend fun collectCommands() {
        fragment.mvvmViewModel.commandStream.collect(MVVMFragmentCommandCollector(fragment))
    }
}
