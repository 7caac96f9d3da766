package com.welronor.one_ring_alert_ui_sdk_android.screen

import model.CheckboxState

/**
 * Checkbox Action
 *
 * Use for managing dispatched actions
 */
sealed class AlertsScreenState {

    data class SetCheckboxState(val states: CheckboxState) : AlertsScreenState()

    /**
     * Initial value of the state flow, before any checkbox state is set.
     */
    object NoOp : AlertsScreenState()

}
