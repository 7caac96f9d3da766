/*
 * Gives ViewModelProvider a fragment's view model by calling the fragment's onCreateViewModel; it
 * serves only requests for exactly MVVMViewModel.
 */
package com.welronor.synchronysdk.architecture.mvvm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class MVVMFragmentFirstViewModelFactory(private val fragment: MVVMFragment) :
    ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass == MVVMViewModel::class.java) {
            return fragment.onCreateViewModel() as T
        }

        // The class check is exact equality, so a request for a subclass is rejected as well.
        throw IllegalArgumentException("Unsupported model class: $modelClass")
    }

}
