/*
 * Checks the paperless confirmation step in two layers: the view turns button clicks into
 * ConfirmationEvent values, and the reducer turns those events into commands. For each button the
 * reducer runs twice in order. The click comes first, then EnrollmentConfirmed is applied to the
 * state the click returned, so the second step sees which button was pressed. Close asks for
 * RefreshAccount and then yields DefaultCommand, while See statements yields OpenStatementHistory
 * only after the confirmation.
 */
package com.welronor.cc.statement.confirmation

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import com.welronor.cc.R
import com.welronor.cc.architecture.BaseCommand
import com.welronor.synchronysdk.architecture.Transition
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** After a paperless change, the confirmation closes or opens the statement history. */
@RunWith(RobolectricTestRunner::class)
class ConfirmationFlowTest {

    private val reducer = ConfirmationReducers.reducer()
    private val start = StatementEnrollmentConfirmationState(email = "a@b.c", accountLastFour = "1234")

    @Test
    fun closeAndSeeStatementsButtonsSendTheirOwnEvents() {
        // The view is inflated through a context wrapped in AppTheme so the theme attributes its
        // layout refers to resolve.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val sent = mutableListOf<ConfirmationEvent>()
        // The callback appends each event, so the list records both the kind and the order of the
        // events.
        val view = ConfirmationView(LayoutInflater.from(context), null) { sent += it }

        view.binding.primaryButton.performClick()
        view.binding.secondaryButton.performClick()

        assertEquals(listOf(ConfirmationEvent.CloseClicked, ConfirmationEvent.SeeStatementsClicked), sent)
    }

    @Test
    fun closeGoesBackOnceTheAccountIsRefreshed() {
        // The click's state must be carried into the confirmation step, because the same
        // EnrollmentConfirmed event yields different commands from the closing and opening states.
        val clicked = reducer(ConfirmationEvent.CloseClicked, start) as Transition.Next<*>
        val closing = clicked.state as StatementEnrollmentConfirmationState

        val confirmed = reducer(ConfirmationEvent.EnrollmentConfirmed, closing) as Transition.Next<*>

        // List equality means the click yields exactly RefreshAccount and nothing else.
        assertEquals(listOf(ConfirmationCommand.RefreshAccount), clicked.commands.toList())
        assertEquals(listOf(BaseCommand.DefaultCommand), confirmed.commands.toList())
    }

    @Test
    fun seeStatementsOpensTheHistoryOnceTheAccountIsRefreshed() {
        val clicked = reducer(ConfirmationEvent.SeeStatementsClicked, start) as Transition.Next<*>
        val opening = clicked.state as StatementEnrollmentConfirmationState

        val confirmed = reducer(ConfirmationEvent.EnrollmentConfirmed, opening) as Transition.Next<*>

        assertEquals(listOf(ConfirmationCommand.OpenStatementHistory), confirmed.commands.toList())
    }
}
