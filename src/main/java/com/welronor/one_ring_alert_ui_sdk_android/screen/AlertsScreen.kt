/*
 * Shows the alert settings screen by turning a view model's state flow into a stateless content
 * layout. The content has a master notifications switch, a checkbox list, a save button and an
 * optional view supplied by the caller. Checkbox edits go back through updateCheckboxState and
 * come back as new emitted state, which recomposes the content. Only the save button passes the
 * checkbox state out to the caller.
 */
package com.welronor.one_ring_alert_ui_sdk_android.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel

import model.CheckboxState
import model.checkAll
import model.isChecked
import model.uncheckAll
import com.welronor.one_ring_alert_ui_sdk_android.component.NotificationsHeader
import com.welronor.one_ring_alert_ui_sdk_android.component.SaveButton
import com.welronor.one_ring_alert_ui_sdk_android.widget.AccountPushNotificationsSection
import com.welronor.one_ring_alert_ui_sdk_android.widget.AlertsCheckBoxList
import com.welronor.one_ring_alert_ui_sdk_android.widget.AllowNotificationsCard

/**
 * Top-level composable for the alerts screen.
 *
 * Reports every screen state to [onScreenStateChange] and, once the checkbox state is
 * available, shows [AlertsScreenContent]; saving passes the current state to
 * [onCheckboxStateChange].
 */
@Composable
fun AlertsScreen(
    initialCheckboxState: CheckboxState,
    viewModel: CheckboxViewModel = viewModel(factory = CheckboxViewModel.create(initialCheckboxState)),
    onScreenStateChange: (AlertsScreenState) -> Unit,
    onCheckboxStateChange: (CheckboxState) -> Unit,
    embeddedView: (@Composable () -> Unit)?
    ) {

    // Subscribes to viewModel.state, so each emission recomposes this function.
    val screenState by viewModel.state.collectAsState()

    // On NoOp the caller is notified and nothing is drawn.
    when (screenState) {
        AlertsScreenState.NoOp -> {
            // This call runs during composition, so it fires on every recomposition and the caller
            // may get the same state more than once.
            onScreenStateChange(screenState)
        }
        is AlertsScreenState.SetCheckboxState -> {
            onScreenStateChange(screenState)
            // The cast is needed because screenState is a delegated property, and Kotlin cannot
            // smart-cast it.
            val checkboxState = (screenState as AlertsScreenState.SetCheckboxState).states

            // The save lambda reads screenState when it is clicked, so the caller gets the latest
            // emitted checkbox state.
            AlertsScreenContent(
                state = checkboxState,
                updateState = { viewModel.updateCheckboxState(it) },
                onSaveClickAction = {onCheckboxStateChange((screenState as AlertsScreenState.SetCheckboxState).states)},
                embeddedView = embeddedView,
            )
        }
    }

}

/**
 * Stateless content for the alerts screen.
 *
 * @param state The [CheckboxState] providing all checkbox values to display.
 * @param updateState Callback to mutate the underlying [CheckboxState].
 */
@Composable
fun AlertsScreenContent(
    state: CheckboxState,
    updateState: (CheckboxState) -> Unit,
    onSaveClickAction: () -> Unit,
    embeddedView: (@Composable () -> Unit)?
) {
    // The switch state starts as false and is kept across recompositions.
    var switchState by remember { mutableStateOf(false) }

    // A true result forces the switch on during composition. A false result never turns it off
    // here; only the switch callback does that.
    if(state.isChecked()) {
        switchState = true
    }

    Column(
        Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.SpaceBetween
    ) {

        Column {
            NotificationsHeader()

            // Turning the switch off unchecks every box, and turning it on checks every box.
            // Either way the new state is pushed through updateState.
            AllowNotificationsCard(
                switchState = switchState,
                onSwitchChange = { isChecked ->
                    switchState = isChecked
                    if (!switchState) state.uncheckAll().run(updateState)
                    else state.checkAll().run(updateState)
                }
            )

            // The section receives the switch state and nothing else.
            AccountPushNotificationsSection(switchState)

            // it.run(updateState) is the same as updateState(it).
            AlertsCheckBoxList(
                switchState = switchState,
                state = state,
                updateState = { it.run(updateState) },
            )
        }

        // SpaceBetween pushes the save button and any embedded view toward the bottom, below the
        // upper column.
        SaveButton(onSaveClickAction)

        //OPTIONAL: custom view shown at the bottom of the screen
        if (embeddedView != null) {
            embeddedView()
        }
    }
}
