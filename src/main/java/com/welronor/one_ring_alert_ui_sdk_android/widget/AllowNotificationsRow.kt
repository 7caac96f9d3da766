/*
 * Lays out the allow-notifications label and its switch side by side on a white background that
 * fills the space the parent gives. Row weights give the label three quarters of the width and the
 * switch box one quarter. The switch gets the caller's state and callback unchanged.
 */
package com.welronor.one_ring_alert_ui_sdk_android.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welronor.one_ring_alert_ui_sdk_android.R
import com.welronor.one_ring_alert_ui_sdk_android.component.AllowNotificationsSwitch
import theme.AppFontFamily
import theme.PrimaryTextColor

@Composable
fun AllowNotificationsRow(switchState: Boolean, onSwitchChange: (newState: Boolean) -> Unit) {

  // fillMaxSize makes the row take whatever bounds the parent sets, such as the card's fixed 63 dp
  // height.
  Row(
    modifier = Modifier
        .fillMaxSize()
        .background(color = Color.White),
    horizontalArrangement = Arrangement.SpaceBetween,
  ) {
    // Weight 3f against the box's 1f splits the row's width 3:1, padding included; in a 320 dp row
    // the label gets 240 dp and the switch box 80 dp.
    Text(
      text = stringResource(id = R.string.allow_notifications),
      color = PrimaryTextColor,
      fontSize = 14.sp,
      fontWeight = FontWeight.Normal,
      fontFamily = AppFontFamily,
      modifier = Modifier
          .align(Alignment.CenterVertically)
          .padding(horizontal = 16.dp)
          .weight(3f),
    )

    // Unlike the label, the box has no CenterVertically alignment, so the Row's default top
    // alignment applies to it.
    Box(modifier = Modifier
        .weight(1f),
    ) {
      AllowNotificationsSwitch(
        switchState = switchState,
        onSwitchChange = onSwitchChange,
      )
    }
  }
}
