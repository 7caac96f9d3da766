package com.welronor.cc.stepup

/**
 * Represents the complete state of the Step-Up authentication flow.
 * This data class is managed by the [StepUpViewModel].
 *
 */
data class StepUpState(
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val errorMessage: String? = null,
    val hasRetried: Boolean = false
)
