/*
 * Draws one full-width white row holding a Checkbox and its label, and the label's colour follows
 * the checked value. The row keeps no state of its own: taps are reported through updateState, and
 * the shown value comes from state on each composition, so the caller owns the checked value.
 */
package com.welronor.one_ring_alert_ui_sdk_android.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppFontFamily
import theme.CheckedColor
import theme.PrimaryTextColor
import theme.UncheckedColor

@Composable
fun AlertCheckbox(text: String, state: Boolean, switchState: Boolean, updateState: (Boolean) -> Unit) {
    // This is a plain local, not remembered state, so assigning it in onCheckedChange triggers no
    // recomposition. For example, with state false a tap calls updateState(true), but the box
    // stays unchecked until the caller recomposes with state true.
    var checkState = state
    val textColor = if (checkState) {
        PrimaryTextColor
    } else {
        UncheckedColor
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White),
    ) {
        // With switchState false the checkbox ignores taps, while the label colour still reflects
        // state.
        Checkbox(
            checked = checkState,
            onCheckedChange = {
                checkState = it
                updateState(checkState)
            },
            modifier = Modifier
                .padding(start = 18.dp, top = 16.dp, bottom = 8.dp)
                .size(20.dp)
                .semantics { contentDescription = text },
            enabled = switchState,
            colors = CheckboxDefaults.colors(
                checkedColor = CheckedColor,
                uncheckedColor = UncheckedColor,
            ),
        )
        Text(
            text = text,
            modifier = Modifier.padding(start = 18.dp, top = 16.dp, bottom = 8.dp),
            color = textColor,
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = AppFontFamily,
        )
    }
}
