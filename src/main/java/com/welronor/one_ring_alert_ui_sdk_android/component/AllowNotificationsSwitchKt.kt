/*
 * Renders the allow-notifications toggle as a Switch pinned to the end of a white box that fills
 * its parent. It is stateless: checked comes from switchState and every toggle is passed to
 * onSwitchChange, so the switch only moves once the caller recomposes it with the new value.
 */
package com.welronor.one_ring_alert_ui_sdk_android.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import resources.R
import theme.CheckedColor
import theme.UncheckedTrackColor

@Composable
fun AllowNotificationsSwitch(switchState: Boolean, onSwitchChange: (Boolean) -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
    ) {
        // Resolved here because stringResource is composable and cannot be called inside the
        // semantics block below.
        val switchDescription = stringResource(R.string.allow_notifications)
        // The unchecked icon uses the unchecked track colour, so the close mark on the white thumb
        // matches the track.
        val switchColors = SwitchDefaults.colors(
            checkedTrackColor = CheckedColor,
            checkedBorderColor = Color.White,
            uncheckedThumbColor = Color.White,
            uncheckedTrackColor = UncheckedTrackColor,
            uncheckedBorderColor = Color.White,
            uncheckedIconColor = UncheckedTrackColor,
        )
        // The thumb carries an icon only while the switch is off
        val thumbContent: (@Composable () -> Unit)? = if (switchState) null else {
            {
                // It has no description of its own, since the Switch already announces the
                // allow-notifications text. SwitchDefaults.IconSize keeps it sized for the thumb.
                Icon(
                    imageVector = Icons.Filled.Close,
                    contentDescription = null,
                    modifier = Modifier.size(SwitchDefaults.IconSize),
                )
            }
        }
        // CenterEnd places the switch at the trailing edge, which is the left side in
        // right-to-left layouts.
        Switch(
            checked = switchState,
            onCheckedChange = { onSwitchChange(it) },
            modifier = Modifier
                .wrapContentSize()
                .padding(horizontal = 16.dp)
                .align(Alignment.CenterEnd)
                .semantics { contentDescription = switchDescription },
            thumbContent = thumbContent,
            colors = switchColors,
        )
    }
}
