/*
 * Gives ViewModelProvider the activity's view model by delegating to the activity's
 * onCreateViewModel; it accepts only the MVVMViewModel class.
 */
package com.welronor.synchronysdk.architecture.mvvm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class MVVMActivityViewModelFactory(private val activity: MVVMActivity) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass == MVVMViewModel::class.java) {
            return activity.onCreateViewModel() as T
        }

        // A subclass requested by its own class also ends up here, because the check is exact
        // equality.
        throw IllegalArgumentException("Unsupported model class: $modelClass")
    }
}
