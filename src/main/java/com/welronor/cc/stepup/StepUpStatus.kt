package com.welronor.cc.stepup

/**
 * Represents the internal status of the Step-Up authentication flow.
 * This status is managed by the ViewModel.
 *
 */
sealed class StepUpStatus {

    data object Launching : StepUpStatus()

    data object Retrying : StepUpStatus()

    data object Success : StepUpStatus()

    data object ReAuthRequired : StepUpStatus()

    data object Cancelled : StepUpStatus()

    /**
     * errorMessage is the caught exception's message and may be null.
     */
    data class Error(val errorMessage: String?) : StepUpStatus()
}
