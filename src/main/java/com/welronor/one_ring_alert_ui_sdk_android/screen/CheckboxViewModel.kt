/*
 * Publishes checkbox selections to observers through a read-only StateFlow of AlertsScreenState.
 * The flow starts at NoOp, and construction queues an update with the initial state, so collectors
 * then see SetCheckboxState. Each later updateCheckboxState call replaces it the same way.
 */
package com.welronor.one_ring_alert_ui_sdk_android.screen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import model.CheckboxState
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Checkbox view model
 *
 * @property checkboxState
 * @property defaultDispatcher
 */
class CheckboxViewModel(
    private val checkboxState: CheckboxState,
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
) : ViewModel() {

    private val mutableState = MutableStateFlow<AlertsScreenState>(AlertsScreenState.NoOp)
    val state: StateFlow<AlertsScreenState> = mutableState.asStateFlow()
    private var _currentState: CheckboxState? = checkboxState
    /**
     * A single-parallelism view of defaultDispatcher, so launched updates never run at the same
     * time.
     */
    private val serialDispatcher = defaultDispatcher.limitedParallelism(1)

    init {
        mutableState.value = AlertsScreenState.NoOp
        updateCheckboxState(checkboxState)
    }

    fun updateCheckboxState(states: CheckboxState) {
        // The call returns before publishing, and the new state appears only once this coroutine
        // runs.
        viewModelScope.launch(serialDispatcher) {
            mutableState.value = AlertsScreenState.SetCheckboxState(states)
            _currentState = states
        }
    }

    companion object {

        /**
         * Factory
         */
        fun create(checkboxState: CheckboxState) = viewModelFactory {
            // Creating the view model through the factory leaves defaultDispatcher at
            // Dispatchers.Default.
            initializer {
                CheckboxViewModel(checkboxState)
            }
        }
    }

}
