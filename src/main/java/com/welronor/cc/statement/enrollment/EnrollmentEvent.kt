/*
 * Events of the statement-enrollment flow: consent, survey and disclosure steps, the toolbar back
 * tap, the submit tap, changes to enrollment or consent, completion, cancellation and failures.
 * Singleton objects carry no data. Data classes carry the value being reported.
 */
package com.welronor.cc.statement.enrollment

import app.zalvolin.account.StatementDisclosure
import com.welronor.cc.core.data.DataError
import com.welronor.synchronysdk.architecture.Event

sealed class EnrollmentEvent : Event {

    object ConsentRequested : EnrollmentEvent()

    object SurveyRequested : EnrollmentEvent()

    data class ShowDisclosure(
        val disclosure: StatementDisclosure
    ) : EnrollmentEvent()

    object DisclosureDeclined : EnrollmentEvent()

    object DisclosureAccepted : EnrollmentEvent()

    object ToolbarBackClicked : EnrollmentEvent()

    data class EnrollmentChanged(val enrolled: Boolean) : EnrollmentEvent()

    object EnrollmentCompleted : EnrollmentEvent()

    object EnrollmentCancelled : EnrollmentEvent()

    object SubmitClicked : EnrollmentEvent()

    data class ConsentChanged(val consented: Boolean) : EnrollmentEvent()

    /**
     * The four failure events differ only in their type, and each one carries a DataError.
     */
    data class EnrollmentFailedUndeliverableEmail(val error: DataError) : EnrollmentEvent()

    data class EnrollmentFailedGenericError(val error: DataError) : EnrollmentEvent()

    data class EnrollmentFailedEBillIneligible(val error: DataError) : EnrollmentEvent()

    data class EnrollmentFailed24HrWaitPeriodViolation(val error: DataError) : EnrollmentEvent()
}
