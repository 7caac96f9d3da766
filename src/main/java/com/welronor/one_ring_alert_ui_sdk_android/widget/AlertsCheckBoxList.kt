/*
 * Shows four alert checkboxes inside a white card and reports every change as a whole new
 * CheckboxState through updateState. When switchState is false, the state is first replaced by
 * disabledStates(state), and that result is both shown and sent to the caller.
 */
package com.welronor.one_ring_alert_ui_sdk_android.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.welronor.one_ring_alert_ui_sdk_android.R
import com.welronor.one_ring_alert_ui_sdk_android.component.AlertCheckbox
import model.CheckboxState
import model.disabledStates

/**
 * The caller owns the state: this function keeps none of its own, and only renders what it
 * receives and forwards edits.
 */
@Composable
internal fun AlertsCheckBoxList(
    switchState: Boolean,
    state: CheckboxState,
    updateState: (CheckboxState) -> Unit
) {

    var currentState = state
    // This runs during composition, so each recomposition with the switch off calls updateState
    // again with disabledStates of the state passed in.
    if (!switchState) {
        currentState = disabledStates(state)
        updateState(currentState)
    }

    // The card gives a frame with 5dp rounded corners and 4dp elevation, with 16dp side margins
    // and 24dp of space above.
    Card(
        modifier = Modifier
            .padding(start = 16.dp, top = 24.dp, end = 16.dp),
        shape = RoundedCornerShape(5.dp),
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp),
    ) {
        Column(
            modifier = Modifier
                .background(Color.White)
                .padding(bottom = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            // Each callback copies the currentState captured in this composition and changes one
            // field. For example, ticking option two sends a copy with optionTwo set to the new
            // value and the other three options as they were.
            AlertCheckbox(
                text = stringResource(id = R.string.alerts_checkbox_one),
                state = currentState.optionOne,
                switchState = switchState,
                updateState = {
                    updateState(currentState.copy(optionOne = it))
                },
            )

            AlertCheckbox(
                text = stringResource(id = R.string.alerts_checkbox_two),
                state = currentState.optionTwo,
                switchState = switchState,
                updateState = {
                    updateState(currentState.copy(optionTwo = it))
                },
            )

            AlertCheckbox(
                text = stringResource(id = R.string.alerts_checkbox_three),
                state = currentState.optionThree,
                switchState = switchState,
                updateState = {
                    updateState(currentState.copy(optionThree = it))
                },
            )

            AlertCheckbox(
                text = stringResource(id = R.string.alerts_checkbox_four),
                state = currentState.optionFour,
                switchState = switchState,
                updateState = {
                    updateState(currentState.copy(optionFour = it))
                },
            )
        }
    }

}
