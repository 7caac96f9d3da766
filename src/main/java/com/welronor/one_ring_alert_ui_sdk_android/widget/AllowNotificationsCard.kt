/*
 * Wraps the allow-notifications row in a full-width card that is 63 dp high, has 16 dp padding at
 * the sides and 24 dp above and below, and has 4 dp elevation.
 */
package com.welronor.one_ring_alert_ui_sdk_android.widget

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun AllowNotificationsCard(switchState: Boolean, onSwitchChange: (newState: Boolean) -> Unit) {

  Card(
    shape = RoundedCornerShape(5.dp),
    modifier = Modifier
        .padding(
          start = 16.dp,
          top = 24.dp,
          end = 16.dp,
          bottom = 24.dp,
        )
        .fillMaxWidth()
        .height(63.dp),
    elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
  ) {
    // No state is kept here: switchState and onSwitchChange go unchanged to the row, so the caller
    // decides what the switch shows.
    AllowNotificationsRow(switchState = switchState, onSwitchChange = onSwitchChange)
  }
}
