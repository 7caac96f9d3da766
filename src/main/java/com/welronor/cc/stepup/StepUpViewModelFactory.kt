/*
 * Creates StepUpViewModel for a ViewModelProvider, passing it the injected SessionHolder. The
 * check also accepts supertypes such as ViewModel itself, while any other class fails with
 * IllegalArgumentException.
 */
package com.welronor.cc.stepup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import javax.inject.Inject

class StepUpViewModelFactory @Inject constructor(
    private val stepUpManager: SessionHolder,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(StepUpViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return StepUpViewModel(stepUpManager) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
