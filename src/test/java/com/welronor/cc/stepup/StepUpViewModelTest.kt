/*
 * Runs StepUpViewModel on Robolectric's paused main looper, idling it after each action so queued
 * main-thread work completes before the state is read. The test launches and checks isLoading. It
 * then subscribes to readOnlyActions before cancelling, so the one-shot Dismissed event is caught,
 * and finally checks that loading was cleared.
 */
package com.welronor.cc.stepup

import android.os.Looper
import com.welronor.cc.AccountHistoryState
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Step-up: launching shows progress; cancelling dismisses the flow. */
@RunWith(RobolectricTestRunner::class)
class StepUpViewModelTest {

    @Test
    fun launchLoadsAndCancelDismisses() {
        val viewModel = StepUpViewModelFactory(SessionHolder(AccountHistoryState())).create(StepUpViewModel::class.java)
        // Lets any main-thread work queued while the view model was created run before the first
        // action.
        shadowOf(Looper.getMainLooper()).idle()

        viewModel.onAction(StepUpAction.Launch)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(viewModel.state.value.isLoading)

        @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
        val event = GlobalScope.async(Dispatchers.Main.immediate, CoroutineStart.UNDISPATCHED) { viewModel.readOnlyActions.first() }
        viewModel.onAction(StepUpAction.OnCancel)
        shadowOf(Looper.getMainLooper()).idle()

        // The looper was idled first, so runBlocking only awaits a deferred that the cancel has
        // already completed.
        assertEquals(StepUpEvent.Dismissed, runBlocking { event.await() })
        assertEquals(false, viewModel.state.value.isLoading)
    }
}
