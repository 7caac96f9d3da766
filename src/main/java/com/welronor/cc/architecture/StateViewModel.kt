package com.welronor.cc.architecture

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.CancellationException

/**
 * Actions are handled one at a time, in arrival order, by the single collector started in init;
 * each Result is folded into state through reduce.
 */
abstract class StateViewModel<State : Any, Action, Result, Effect>(
    initialState: State
) : ViewModel() {

    protected abstract suspend fun handleAction(action: Action): Result

    // Contract for reduce function
    protected abstract fun reduce(state: State, result: Result): State

    // Contract for error handling
    protected abstract fun onError(error: Throwable, action: Action): Result

    private val mutableState = MutableStateFlow<State>(initialState)

    val state: StateFlow<State> = mutableState.asStateFlow()

    // Effects
    // Private channel for incoming actions
    private val actions = MutableSharedFlow<Action>(extraBufferCapacity = 1)

    // effects channel
    private val effectChannel = MutableSharedFlow<Effect>(replay = 0, extraBufferCapacity = 1)

    // Used for viewModel to communicate with view directly when action does not apply to state changes
    val effects = effectChannel.asSharedFlow()

    /**
     * Effects have no replay, so one emitted while nothing collects is dropped.
     */
    protected fun sendEffect(effect: Effect) {
        viewModelScope.launch {
            effectChannel.emit(effect)
        }
    }

    /**
     * Emits from the calling coroutine (handleAction), so the effect is out before the result.
     */
    protected suspend fun emitEffect(effect: Effect) {
        effectChannel.emit(effect)
    }

    /**
     * Callable from any thread without a coroutine; like sendEffect, it waits for buffer room
     * (a tryEmit dropped every effect after the first of a burst, such as the login's navigation).
     */
    protected fun safeUIEffect(effect: Effect) {
        sendEffect(effect)
    }

    init {
        // A slow handleAction holds back every action queued after it.
        viewModelScope.launch {
            // Collect actions for as long as the ViewModel's scope is active
            actions.collect { action ->
                try {
                    val result = handleAction(action)
                    updateState { state ->
                        reduce(state, result)
                    }
                } catch (error: CancellationException) {
                    throw error
                } catch (error: Throwable) {
                    // A failure in handleAction or the first reduce becomes a Result via onError,
                    // so the collector keeps running.
                    val errorResult = onError(error, action)
                    updateState { state ->
                        reduce(state, errorResult)
                    }
                }
            }
        }
    }

    fun sendAction(action: Action) {
        viewModelScope.launch {
            // send action to internal channel
            actions.emit(action)
        }
    }

    fun sendActions(vararg actions: Action) {
        // Emitting from one coroutine keeps these actions in the order given.
        viewModelScope.launch {
            // send all actions in order from a single coroutine
            actions.forEach { action ->
                this@StateViewModel.actions.emit(action)
            }
        }
    }

    // updateState
    protected fun updateState(update: (State) -> State) {

        // update may rerun the function on a concurrent change, so it must have no side effects.
        mutableState.update(update)
    }
}
