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
import model.CheckboxStates
import model.disabledStates

/**
 * Shows four alert checkboxes. All four are enabled only while switchState is true.
 */
@Composable
internal fun AlertsCheckBoxList(
    switchState: Boolean,
    state: CheckboxStates,
    updateState: (CheckboxStates) -> Unit
) {

    // When the switch is off, the list shows disabledStates(state) and passes it to updateState on
    // every composition, so the caller's state tracks what is shown.
    var currentState = state
    if (!switchState) {
        currentState = disabledStates(state)
        updateState(currentState)
    }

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

            // Each change copies currentState with one option replaced, so the other three keep
            // their shown values.
            AlertCheckbox(
                text = stringResource(id = R.string.alerts_checkbox_one),
                checked = currentState.optionOne,
                enabled = switchState,
                onCheckedChange = {
                    updateState(currentState.copy(optionOne = it))
                },
            )

            AlertCheckbox(
                text = stringResource(id = R.string.alerts_checkbox_two),
                checked = currentState.optionTwo,
                enabled = switchState,
                onCheckedChange = {
                    updateState(currentState.copy(optionTwo = it))
                },
            )

            AlertCheckbox(
                text = stringResource(id = R.string.alerts_checkbox_three),
                checked = currentState.optionThree,
                enabled = switchState,
                onCheckedChange = {
                    updateState(currentState.copy(optionThree = it))
                },
            )

            AlertCheckbox(
                text = stringResource(id = R.string.alerts_checkbox_four),
                checked = currentState.optionFour,
                enabled = switchState,
                onCheckedChange = {
                    updateState(currentState.copy(optionFour = it))
                },
            )
        }
    }

}
