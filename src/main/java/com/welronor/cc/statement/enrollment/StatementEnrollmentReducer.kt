/*
 * Maps each enrollment event and the current screen state to a Transition: a new state, a command,
 * or both. Loading is raised when a change is requested or cancelled, and lowered when a result,
 * failure or disclosure arrives. canSubmit is recomputed from the electronic choice and consent.
 * Events not listed yield Transition.None, which leaves state and commands untouched.
 */
package com.welronor.cc.statement.enrollment

import com.welronor.cc.architecture.BaseCommand
import com.welronor.synchronysdk.architecture.Event
import com.welronor.synchronysdk.architecture.Transition
import com.welronor.synchronysdk.architecture.asNext
import com.welronor.synchronysdk.architecture.lifecycle.LifecycleEvent

object StatementEnrollmentReducer {

    /**
     * Logical implication: false only when p is true and q is false, so implies(true, false) =
     * false but implies(false, false) = true.
     */
    private fun implies(p: Boolean, q: Boolean) = if(p) q else true

    fun transition() : (Event, StatementEnrollmentState) -> Transition =
        fun (event: Event, state: StatementEnrollmentState) : Transition {
            return when (event) {
                is LifecycleEvent.Resumed -> {
                    // Allow submit based on electronic/consent state
                    state.copy(canSubmit = implies(state.enrollingInElectronic, state.consented)).asNext()
                }
                is EnrollmentEvent.SubmitClicked -> {
                    // Sets loading before the request goes out, and the request carries the
                    // current electronic choice; the result events below clear loading again.
                    Transition.Next(state.copy(loading = true), EnrollmentCommand.ChangeEnrollment(state.enrollingInElectronic))
                }
                is EnrollmentEvent.ConsentChanged -> {
                    // Uses the incoming consent value, not state.consented, so a paper choice
                    // stays submittable (implies(false, false) = true) while electronic needs the
                    // box ticked.
                    val canSubmit: Boolean = implies(state.enrollingInElectronic, event.consented)
                    state.copy(consented = event.consented, canSubmit = canSubmit).asNext()
                }
                is EnrollmentEvent.ToolbarBackClicked -> {
                    BaseCommand.DefaultCommand.asNext()
                }
                is EnrollmentEvent.ConsentRequested -> {
                    EnrollmentCommand.CancelEnrollment.asNext()
                }
                is EnrollmentEvent.EnrollmentChanged -> {
                    Transition.Next(state.copy(loading = false), EnrollmentCommand.ConfirmEnrollment)
                }
                is EnrollmentEvent.EnrollmentFailed24HrWaitPeriodViolation -> {
                    // All four failure events are handled alike: loading is cleared and the
                    // event's error is passed to ShowEnrollmentError.
                    Transition.Next(state.copy(loading = false), EnrollmentCommand.ShowEnrollmentError(event.error))
                }
                is EnrollmentEvent.EnrollmentFailedGenericError -> {
                    Transition.Next(state.copy(loading = false), EnrollmentCommand.ShowEnrollmentError(event.error))
                }
                is EnrollmentEvent.EnrollmentFailedEBillIneligible -> {
                    Transition.Next(state.copy(loading = false), EnrollmentCommand.ShowEnrollmentError(event.error))
                }
                is EnrollmentEvent.EnrollmentFailedUndeliverableEmail -> {
                    Transition.Next(state.copy(loading = false), EnrollmentCommand.ShowEnrollmentError(event.error))
                }
                is EnrollmentEvent.DisclosureAccepted -> {
                    EnrollmentCommand.UpdateSessionOffline(state.enrollingInElectronic).asNext()
                }
                is EnrollmentEvent.ShowDisclosure -> {
                    Transition.Next(state.copy(loading = false, statementDisclosure = event.disclosure))
                }
                is EnrollmentEvent.EnrollmentCancelled -> {
                    // Cancelling keeps loading on until a later result event such as
                    // EnrollmentCompleted clears it.
                    Transition.Next(state.copy(loading = true))
                }
                is EnrollmentEvent.EnrollmentCompleted -> {
                    Transition.Next(state.copy(loading = false))
                }
                is EnrollmentEvent.DisclosureDeclined -> {
                    Transition.Next(state.copy(), EnrollmentCommand.DismissEnrollment)
                }
                else -> Transition.None
            }
        }
}
