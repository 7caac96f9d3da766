/*
 * Runs the store architecture inside real Android screens under Robolectric. A fragment and an
 * activity each create a view model over a store, build a view component that renders the state,
 * and receive commands through execute. Clicks on the rendered TextView dispatch Increment through
 * the screen's dispatch, Save leads to a command, and lifecycle events flow into the store
 * alongside the events the test dispatches. The fragment test also routes every event through a
 * recording middleware to check what reaches the store and in what order.
 */
package com.welronor.synchronysdk.architecture

import android.content.Context
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import com.welronor.synchronysdk.architecture.lifecycle.LifecycleEvent
import com.welronor.synchronysdk.architecture.mvvm.MVVMActivity
import com.welronor.synchronysdk.architecture.mvvm.MVVMFragment
import com.welronor.synchronysdk.architecture.mvvm.MVVMViewModel
import com.welronor.synchronysdk.architecture.mvvm.ViewComponent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StoreScreenTest {

    data class CounterState(val count: Int = 0, val saving: Boolean = false) : State
    object Increment : Event
    object Save : Event
    object SaveCommand : Command

    /**
     * Only Increment and Save change anything; any other event, lifecycle events included, gives
     * Transition.None, so no new state and no command.
     */
    private val reducer = { event: Event, state: CounterState ->
        when (event) {
            Increment -> state.copy(count = state.count + 1).asNext()
            // Save both marks the state as saving and emits SaveCommand for the screen to execute.
            Save -> Transition.Next(state.copy(saving = true), SaveCommand)
            else -> Transition.None
        }
    }

    class CounterView(context: Context, dispatch: (Event) -> Unit) : ViewComponent() {
        /**
         * The click listener feeds Increment into the dispatch function the screen passes in, so
         * the view never touches the store.
         */
        private val text = TextView(context).apply { setOnClickListener { dispatch(Increment) } }
        /**
         * The TextView itself is the binding's root, which is why the tests can cast the screen's
         * view to TextView.
         */
        override val binding = ViewBinding { text }
        override fun render(state: State) {
            // render receives the base State type and casts it, so this component only works with
            // CounterState.
            text.text = (state as CounterState).count.toString()
        }
    }

    /**
     * The view model comes from a factory lambda, called from onCreateViewModel, so each test can
     * build its store with its own middleware.
     */
    class CounterFragment(private val model: () -> MVVMViewModel<*>) : MVVMFragment() {
        val executed = mutableListOf<Command>()
        override fun onCreateViewModel() = model()
        override fun onCreateViewComponent(inflater: LayoutInflater, container: ViewGroup?) =
            CounterView(inflater.context, ::dispatch)
        /**
         * Commands are collected instead of acted on, so the test can compare them.
         */
        override fun execute(command: Command) {
            executed.add(command)
        }
    }

    @Test
    fun screenDispatchesThroughMiddlewareRendersStatesAndExecutesCommands() {
        val seen = mutableListOf<Event>()
        // The recorder appends every event, lifecycle events included, and passes it on unchanged.
        val recorder = middleware<State> { _, next, event ->
            seen.add(event)
            next(event)
        }
        val fragment = CounterFragment {
            object : MVVMViewModel<CounterState>(createStore(CounterState(), reducer, applyMiddleware(recorder))) {}
        }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow attaches the fragment synchronously, so its view exists when requireView is
        // called next.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val view = fragment.requireView() as TextView
        view.performClick()
        view.performClick()
        fragment.dispatch(Save)
        // Idling the main looper lets any work posted by the dispatches run before the checks.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("2", view.text.toString())
        assertEquals(listOf<Command>(SaveCommand), fragment.executed)
        // Lifecycle events are filtered out because the recorder sees them too; the dispatched
        // events keep their order.
        assertEquals(listOf(Increment, Increment, Save), seen.filter { it !is LifecycleEvent })
        // ViewCreated and Resumed show that lifecycle events also pass through the middleware.
        assertTrue(seen.contains(LifecycleEvent.Fragment.ViewCreated))
        assertTrue(seen.contains(LifecycleEvent.Resumed))
    }

    class CounterActivity : MVVMActivity() {
        val executed = mutableListOf<Command>()
        override fun onCreate(savedInstanceState: android.os.Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat)
            super.onCreate(savedInstanceState)
        }
        override fun onCreateViewModel() =
            object : MVVMViewModel<CounterState>(createStore(CounterState(), reducer)) {}
        override fun onCreateViewComponent() = CounterView(this, ::dispatch)
        override fun execute(command: Command) {
            executed.add(command)
        }
        /**
         * The reducer is a property set during construction, so it already exists when the
         * lifecycle asks for the view model; unlike the fragment's reducer, it seeds the count
         * from ArgumentsReceived.
         */
        private val reducer = { event: Event, state: CounterState ->
            when (event) {
                is LifecycleEvent.ArgumentsReceived -> state.copy(count = event.bundle.getInt("start")).asNext()
                Increment -> state.copy(count = state.count + 1).asNext()
                Save -> Transition.Next(state.copy(saving = true), SaveCommand)
                else -> Transition.None
            }
        }
    }

    @Test
    fun activityScreenRendersItsStateAndExecutesCommands() {
        // The start extra of 5 reaches the reducer through ArgumentsReceived, and one click then
        // makes the count 6.
        val intent = android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), CounterActivity::class.java).putExtra("start", 5)
        val activity = Robolectric.buildActivity(CounterActivity::class.java, intent).setup().get()
        // The activity exposes its view component, whose root view is the TextView.
        val view = activity.viewComponent.view as TextView
        view.performClick()
        activity.dispatch(Save)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("6", view.text.toString())
        assertEquals(listOf<Command>(SaveCommand), activity.executed)
    }
}
