package com.welronor.cc.stepup

/**
 * Represents user actions within the Step-Up authentication flow.
 * This sealed class defines the different sources of user interaction.
 *
 */
sealed class StepUpAction {

    data object Launch : StepUpAction()

    /**
     * Sets hasRetried, so the next error ends the flow with FinalFailure.
     */
    data object OnRetry : StepUpAction()

    data object OnCancel : StepUpAction()

    data object OnReAuthRequired : StepUpAction()
}
