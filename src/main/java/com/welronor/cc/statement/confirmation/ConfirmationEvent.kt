/*
 * Inputs to the confirmation reducer: clicks from the view, plus fetch outcomes that the fragment
 * translates from view-model state.
 */
package com.welronor.cc.statement.confirmation

import com.welronor.synchronysdk.architecture.Event

sealed class ConfirmationEvent: Event {
    object SeeStatementsClicked: ConfirmationEvent()
    object CloseClicked: ConfirmationEvent()
    object EnrollmentConfirmed: ConfirmationEvent()
    object StatementsLoadFailed: ConfirmationEvent()
    data class StatementsReceived(val response: List<*>): ConfirmationEvent()
}
