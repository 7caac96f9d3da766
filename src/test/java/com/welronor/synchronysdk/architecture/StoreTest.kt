/*
 * Checks the store pipeline without a screen. Events pass the middleware, which records each one
 * and trims AmountTyped amounts. The reducer turns them into a state and possibly a command, and
 * the view model exposes states as an observable stream and commands as a flow. A second test
 * checks that a reducer may not dispatch back into its own store.
 */
package com.welronor.synchronysdk.architecture

import android.os.Looper
import com.welronor.synchronysdk.architecture.mvvm.MVVMViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A screen's store as the app builds it (initial state, reducer, middleware through
 * applyMiddleware, a view model over the store), driven the way a screen drives it.
 */
@RunWith(RobolectricTestRunner::class)
class StoreTest {

    data class FormState(val amount: String = "", val submitted: Boolean = false) : State
    data class AmountTyped(val amount: String) : Event
    object Submit : Event
    data class ShowConfirmation(val amount: String) : Command

    private val seen = mutableListOf<Event>()

    private val reducer: (Event, FormState) -> Transition = { event, state ->
        when (event) {
            is AmountTyped -> state.copy(amount = event.amount).asNext()
            // The command carries the amount of the state before Submit, here 25.00.
            Submit -> Transition.Next(state.copy(submitted = true), ShowConfirmation(state.amount))
            else -> Transition.None
        }
    }

    /** Middleware as the app's event dispatchers are: sees each event, may turn it into another. */
    private val middleware: Middleware = { _ ->
        { next ->
            { event ->
                seen.add(event)
                // seen receives each event before trimming, so it holds the raw " 25.00 " while
                // the reducer gets "25.00".
                next(if (event is AmountTyped) AmountTyped(event.amount.trim()) else event)
            }
        }
    }

    private fun screen() = object : MVVMViewModel<FormState>(
        createStore(FormState(), reducer, applyMiddleware(middleware))
    ) {}

    @Test
    fun eventsPassTheMiddlewareAndReachTheViewAsStatesAndCommands() = runBlocking {
        val viewModel = screen()
        val states = mutableListOf<FormState>()
        // observeForever needs no lifecycle owner, so states arrive without an active screen.
        viewModel.stateStream.observeForever { states.add(it) }

        viewModel.dispatch(AmountTyped(" 25.00 "))
        viewModel.dispatch(AmountTyped("25.00"))
        viewModel.dispatch(Submit)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(AmountTyped(" 25.00 "), AmountTyped("25.00"), Submit), seen)
        // The same state twice reaches the view once.
        assertEquals(listOf(FormState("25.00"), FormState("25.00", true)), states)
        // commandStream.first() suspends until a command is available, which is why the test body
        // runs inside runBlocking.
        assertEquals(ShowConfirmation("25.00"), viewModel.commandStream.first())
        assertEquals(FormState("25.00", true), viewModel.store.getState())
    }

    @Test
    fun dispatchingFromInsideTheReducerIsRefused() {
        // lateinit lets the reducer lambda refer to the store it is passed to create.
        lateinit var store: Store<FormState>
        var refused = false
        store = createStore(FormState(), { event, state ->
            if (event == Submit) {
                // The nested dispatch throws IllegalStateException, which runCatching captures so
                // the outer dispatch still completes.
                refused = runCatching { store.dispatch(AmountTyped("1")) }.exceptionOrNull() is IllegalStateException
            }
            state.asNext()
        })
        store.dispatch(Submit)
        assertTrue(refused)
    }
}
