/*
 * Lifecycle callbacks reach the store only through dispatchIfCreated, so they never create the
 * view model themselves. The first touch normally comes in onViewCreated, and only when
 * onCreateViewComponent gave a component. Rendering and command collection are bound to
 * viewLifecycleOwner, so they end with each view while the view model lives on and is wired again
 * to the next view.
 */
package com.welronor.synchronysdk.architecture.mvvm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.welronor.synchronysdk.architecture.Command
import com.welronor.synchronysdk.architecture.Event
import com.welronor.synchronysdk.architecture.lifecycle.LifecycleEvent
import kotlinx.coroutines.launch

/**
 * A fragment showing one MVVM screen, as MVVMActivity does for an activity. The view model is
 * made on first use (dispatch or mvvmViewModel), so a fragment that never dispatches and gives no view
 * component stays a plain fragment whose own onCreateView decides what it shows.
 */
abstract class MVVMFragment : Fragment() {

    /**
     * Runs once per fragment instance, on first access; the fragment's arguments, or an empty
     * Bundle when there are none, are stored on the view model then and not refreshed later.
     */
    private val lazyViewModel = lazy {
        val model = ViewModelProvider(this, MVVMFragmentFirstViewModelFactory(this))[MVVMViewModel::class.java]
        model.arguments = arguments ?: Bundle()
        model
    }

    val mvvmViewModel: MVVMViewModel<*> by lazyViewModel

    var viewComponent: ViewComponent? = null
        private set

    open fun onCreateViewModel(): MVVMViewModel<*>? = null

    open fun onCreateViewComponent(inflater: LayoutInflater, container: ViewGroup?): ViewComponent? = null

    open fun execute(command: Command) {}

    fun dispatch(event: Event): Event =
        mvvmViewModel.dispatch(event)

    /**
     * For a fragment that never built its view model, e.g. one with no view component,
     * isInitialized is false and the event is dropped rather than creating one.
     */
    private fun dispatchIfCreated(event: Event) {
        if (lazyViewModel.isInitialized()) {
            dispatch(event)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // With no component, the fragment's default view is used and viewComponent stays null.
        val component = onCreateViewComponent(inflater, container) ?: return super.onCreateView(inflater, container, savedInstanceState)
        viewComponent = component
        return component.view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (viewComponent == null) {
            return
        }
        // Sent each time a view is created, so a return from the back stack repeats it with the
        // same arguments.
        dispatch(LifecycleEvent.ArgumentsReceived(mvvmViewModel.arguments))
        mvvmViewModel.stateStream.observe(viewLifecycleOwner) { state -> viewComponent?.render(state) }
        val commandLoop = MVVMFragmentCommandLoop(this)
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { commandLoop.collectCommands() }
        }
        // Dispatched after the observer is registered, so the state it leads to is rendered once
        // the view is started.
        dispatch(LifecycleEvent.Fragment.ViewCreated)
    }

    override fun onStart() {
        super.onStart()
        dispatchIfCreated(LifecycleEvent.Started)
    }

    override fun onResume() {
        super.onResume()
        dispatchIfCreated(LifecycleEvent.Resumed)
    }

    override fun onPause() {
        dispatchIfCreated(LifecycleEvent.Paused)
        super.onPause()
    }

    override fun onStop() {
        dispatchIfCreated(LifecycleEvent.Stopped)
        super.onStop()
    }

    override fun onDestroyView() {
        // Cleared so the fragment holds no binding of a destroyed view, which is why the observer
        // reaches render through a safe call.
        viewComponent = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        dispatchIfCreated(LifecycleEvent.Destroyed)
        super.onDestroy()
    }
}
