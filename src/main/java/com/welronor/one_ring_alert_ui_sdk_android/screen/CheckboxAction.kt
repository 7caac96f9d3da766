package com.welronor.one_ring_alert_ui_sdk_android.screen

import model.CheckboxStates

/**
 * Checkbox Action
 *
 * Use for managing dispatched actions
 */
sealed class CheckboxAction {

    data class SetCheckboxState(val states: CheckboxStates) : CheckboxAction()

    /**
     * Initial value of the state flow, before any checkbox state is set.
     */
    object NoOp : CheckboxAction()

}
