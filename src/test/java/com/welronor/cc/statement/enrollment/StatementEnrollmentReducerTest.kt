/*
 * Drives StatementEnrollmentReducer's transition function directly with events and hand-built
 * states. Each result is cast to Transition.Next to read its new state and commands. One test
 * checks that canSubmit follows the consent only when enrolling in electronic statements. The
 * other chains SubmitClicked into an undeliverable-email failure, feeding the submitted state into
 * the failure step.
 */
package com.welronor.cc.statement.enrollment

import com.welronor.cc.core.data.DataError
import com.welronor.synchronysdk.architecture.Transition
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The enrollment screen's submit rule and its failure path. */
class StatementEnrollmentReducerTest {

    private val reducer = StatementEnrollmentReducer.transition()

    /**
     * The cast throws ClassCastException, failing the test, if the reducer returns any other kind
     * of Transition.
     */
    private fun next(event: EnrollmentEvent, state: StatementEnrollmentState) =
        reducer(event, state) as Transition.Next<*>

    @Test
    fun paperlessNeedsConsentBeforeSubmitButPaperDoesNot() {
        val electronic = StatementEnrollmentState(enrollingInElectronic = true)
        val paper = StatementEnrollmentState(enrollingInElectronic = false)

        assertFalse((next(EnrollmentEvent.ConsentChanged(false), electronic).state as StatementEnrollmentState).canSubmit)
        assertTrue((next(EnrollmentEvent.ConsentChanged(true), electronic).state as StatementEnrollmentState).canSubmit)
        // Paper enrollment stays submittable even with consent false.
        assertTrue((next(EnrollmentEvent.ConsentChanged(false), paper).state as StatementEnrollmentState).canSubmit)
    }

    @Test
    fun submitChangesTheEnrollmentAndAFailureShowsItsError() {
        val state = StatementEnrollmentState(enrollingInElectronic = true, consented = true, canSubmit = true)

        val submitted = next(EnrollmentEvent.SubmitClicked, state)
        // Any DataError would do here; the test checks that it reaches ShowEnrollmentError
        // unchanged and that loading is cleared.
        val failed = next(EnrollmentEvent.EnrollmentFailedUndeliverableEmail(DataError.Stale),
            submitted.state as StatementEnrollmentState)

        assertEquals(listOf(EnrollmentCommand.ChangeEnrollment(true)), submitted.commands.toList())
        assertFalse((failed.state as StatementEnrollmentState).loading)
        assertEquals(listOf(EnrollmentCommand.ShowEnrollmentError(DataError.Stale)), failed.commands.toList())
    }
}
