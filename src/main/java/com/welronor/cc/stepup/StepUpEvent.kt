package com.welronor.cc.stepup

/**
 * Represents one-time side effects in the Step-Up authentication flow.
 * These events are emitted by the ViewModel.
 *
 */
sealed class StepUpEvent {

    data object Success : StepUpEvent()

    /**
     * Sent instead of ShowRetryError when an error follows a retry.
     */
    data object FinalFailure : StepUpEvent()

    data class ShowRetryError(val errorMessage: String?) : StepUpEvent()

    data object ReAuthRequired : StepUpEvent()

    data object Dismissed : StepUpEvent()
}
