/*
 * Maps each event and the current state to a new state, optionally with a command, or to
 * Transition.None to ignore the event. Both buttons first request an account refresh and record
 * which button was pressed. The EnrollmentConfirmed event that follows a successful refresh then
 * picks the exit from clickedClose. canSeeStatements becomes true only for a non-empty statement
 * list.
 */
package com.welronor.cc.statement.confirmation

import com.welronor.cc.architecture.BaseCommand
import com.welronor.synchronysdk.architecture.Event
import com.welronor.synchronysdk.architecture.Transition
import com.welronor.synchronysdk.architecture.Transition.Next
import com.welronor.synchronysdk.architecture.asNext
import com.welronor.synchronysdk.architecture.lifecycle.LifecycleEvent

object ConfirmationReducers {
    fun reducer() = { event: Event, state: StatementEnrollmentConfirmationState ->
        when (event) {
            is LifecycleEvent.Started -> when (state.isEnrolled) {
                // Only enrolled users load statements on start; loading stays true until
                // StatementsReceived or StatementsLoadFailed arrives.
                true -> Next(state.copy(loading = true), ConfirmationCommand.LoadStatements)
                else -> Transition.None
            }
            is ConfirmationEvent.CloseClicked -> Next(
                    state = state.copy(loading = true, clickedClose = true),
                    ConfirmationCommand.RefreshAccount
            )
            is ConfirmationEvent.SeeStatementsClicked -> Next(
                state = state.copy(loading = true, clickedSeeStatements = true),
                ConfirmationCommand.RefreshAccount
            )
            is ConfirmationEvent.StatementsReceived -> state.copy(
                canSeeStatements = event.response.isNullOrEmpty().not(),
                loading = false
            ).asNext()
            is ConfirmationEvent.StatementsLoadFailed -> state.copy(
                canSeeStatements = false,
                loading = false
            ).asNext()
            is ConfirmationEvent.EnrollmentConfirmed -> when (state.clickedClose) {
                // clickedClose true means the close button started the refresh, so DefaultCommand
                // leaves the screen; otherwise See statements did, and history opens. For example,
                // a close click sets loading and clickedClose to true, the refresh succeeds, and
                // this branch clears both and emits DefaultCommand.
                true -> Next(state.copy(loading = false, clickedClose = false), BaseCommand.DefaultCommand)
                false -> Next(
                        state = state.copy(loading = false, clickedSeeStatements = false),
                        ConfirmationCommand.OpenStatementHistory
                )
            }
            else -> Transition.None
        }
    }
}
