/*
 * The screen is built in onCreate in a fixed order: the view model through ViewModelProvider, then
 * the view component whose root becomes the content view, then the arguments, and only then the
 * state observer and the command loop. Every later lifecycle callback forwards an event through
 * dispatch, which reads the lateinit viewModel, so nothing may dispatch before onCreate has set
 * it.
 */
package com.welronor.synchronysdk.architecture.mvvm

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.welronor.synchronysdk.architecture.Command
import com.welronor.synchronysdk.architecture.Event
import com.welronor.synchronysdk.architecture.lifecycle.LifecycleEvent
import kotlinx.coroutines.launch

/**
 * An activity showing one MVVM screen: the view model (kept across configuration changes) holds
 * the store, the view component shows each state, and execute carries out each command. The
 * activity's lifecycle reaches the store as LifecycleEvents, and its extras as ArgumentsReceived.
 */
abstract class MVVMActivity : AppCompatActivity() {

    /**
     * Set once in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: MVVMViewModel<*>
        private set

    lateinit var viewComponent: ViewComponent
        private set

    abstract fun onCreateViewModel(): MVVMViewModel<*>

    abstract fun onCreateViewComponent(): ViewComponent

    abstract fun execute(command: Command)

    fun dispatch(event: Event) {
        viewModel.dispatch(event)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ViewModelProvider hands back the instance already stored for this activity after a
        // configuration change, so the factory is asked for a new one only on first creation.
        viewModel = ViewModelProvider(this, MVVMActivityViewModelFactory(this))[MVVMViewModel::class.java]
        viewComponent = onCreateViewComponent()
        setContentView(viewComponent.view)

        // Missing extras become an empty Bundle, so the view model and ArgumentsReceived never get
        // null; the event is sent again on every onCreate, recreation included.
        val arguments = intent?.extras ?: Bundle()
        viewModel.arguments = arguments
        dispatch(LifecycleEvent.ArgumentsReceived(arguments))

        val renderer = MVVMActivityStateRenderer(this)
        viewModel.stateStream.observe(this) { renderer(it) }
        val commandLoop = MVVMActivityCommandLoop(this)
        // Commands are collected only while the activity is at least started; stopping cancels the
        // collection and the next start begins it again.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) { commandLoop.collectCommands() }
        }
    }

    override fun onStart() {
        super.onStart()
        dispatch(LifecycleEvent.Started)
    }

    override fun onResume() {
        super.onResume()
        dispatch(LifecycleEvent.Resumed)
    }

    /**
     * Events for the screen going down are dispatched before the super call, and those for coming
     * up after it.
     */
    override fun onPause() {
        dispatch(LifecycleEvent.Paused)
        super.onPause()
    }

    override fun onStop() {
        dispatch(LifecycleEvent.Stopped)
        super.onStop()
    }

    override fun onDestroy() {
        dispatch(LifecycleEvent.Destroyed)
        super.onDestroy()
    }
}
