/*
 * Runs the step-up screen as a one-way loop: onAction queues each StepUpAction in events, and a
 * single collector started in init takes them in order. mapAction turns each one into a
 * StepUpStatus, and reduce combines that status with the current StepUpState into a new state plus
 * an optional StepUpEvent, published through state and readOnlyActions.
 */
package com.welronor.cc.stepup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.welronor.synchronysdk.analytics.AnalyticLogger

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class StepUpViewModel @Inject constructor(
    private val stepUpManager: SessionHolder
) : ViewModel() {

    private val mutableState = MutableStateFlow(StepUpState())
    val state: StateFlow<StepUpState> = mutableState.asStateFlow()

    /**
     * There is no replay and only one buffer slot: an event emitted while nobody collects
     * readOnlyActions is lost, and a slow collector makes emit suspend the action loop once the
     * slot is full.
     */
    private val actions = MutableSharedFlow<StepUpEvent>(replay = 0, extraBufferCapacity = 1)
    val readOnlyActions = actions.asSharedFlow()

    private val events = MutableSharedFlow<StepUpAction>(extraBufferCapacity = 1)

    /** The screen's actions come in here (nothing sent any before). */
    fun onAction(action: StepUpAction) {
        // The Boolean returned by tryEmit is ignored, so an action sent while the single buffer
        // slot is still occupied is silently dropped.
        events.tryEmit(action)
    }

    init {
        viewModelScope.launch {
            events.collect { action ->
                try {
                    // Only this collector writes mutableState, and actions are handled one at a
                    // time, so state.value here is always the result of the previous action.
                    val (finalState, effect) = reduce(state.value, mapAction(action))
                    mutableState.update {
                        finalState
                    }
                    if (effect != null) {
                        actions.emit(effect)
                    }
                } catch (e: Throwable) {
                    // Any failure while handling an action is turned into an error status
                    val (finalState, effect) = reduce(state.value, mapError(e))
                    mutableState.update {
                        finalState
                    }
                    if (effect != null) {
                        actions.emit(effect)
                    }
                }
            }
        }
    }

    //<editor-fold desc="Reactive State Calculation">

    private fun mapAction(action: StepUpAction): StepUpStatus {
        return when (action) {
            StepUpAction.Launch -> {
                StepUpStatus.Launching
            }

            StepUpAction.OnRetry -> {
                StepUpStatus.Retrying
            }

            StepUpAction.OnCancel -> {
                AnalyticLogger.leaveBreadcrumb("STEPUP_AUTH_CANCELLED", mapOf("STEPUP_AUTH_CANCELLED" to true))
                StepUpStatus.Cancelled
            }

            StepUpAction.OnReAuthRequired -> {
                AnalyticLogger.leaveBreadcrumb("STEPUP_RE_AUTH_REQUIRED")
                StepUpStatus.ReAuthRequired
            }
        }
    }

    private fun mapError(e: Throwable): StepUpStatus {
        return e.run {
            StepUpStatus.Error(message)
        }
    }

    private fun reduce(state: StepUpState, newStatus: StepUpStatus): Pair<StepUpState, StepUpEvent?> {
        return when (newStatus) {
            StepUpStatus.Launching -> {
                state.copy(isLoading = true, isError = false, errorMessage = null, hasRetried = false) to null
            }

            StepUpStatus.Retrying -> {
                state.copy(isLoading = true, isError = false, errorMessage = null, hasRetried = true) to null
            }

            StepUpStatus.Success -> {
                val successEffect = StepUpEvent.Success
                val intermediateState = state.copy(isLoading = false, isError = false)

                intermediateState to successEffect
            }

            is StepUpStatus.Error -> {
                // Example: Launch sets hasRetried to false, so a first Error yields
                // ShowRetryError. After OnRetry sets it to true, the next Error yields
                // FinalFailure, and a later Launch resets it.
                state.copy(isLoading = false, isError = true, errorMessage = newStatus.errorMessage) to
                        if (state.hasRetried) {
                            StepUpEvent.FinalFailure
                        } else {
                            StepUpEvent.ShowRetryError(newStatus.errorMessage)
                        }
            }

            // Only isLoading is cleared here; isError and errorMessage keep whatever the previous
            // state held.
            StepUpStatus.Cancelled -> {
                state.copy(isLoading = false) to StepUpEvent.Dismissed
            }

            StepUpStatus.ReAuthRequired -> {
                state.copy(isLoading = false) to StepUpEvent.ReAuthRequired
            }
        }
    }

    //</editor-fold>

}
