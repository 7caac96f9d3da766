/*
 * Shows the notifications section title as bold 18sp text in the primary text colour and app font.
 * It is inset 16dp at the sides and 24dp from the top, with no bottom padding, so the content that
 * follows sits directly beneath it.
 */
package com.welronor.one_ring_alert_ui_sdk_android.component

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import resources.R
import theme.AppFontFamily
import theme.PrimaryTextColor

@Composable
fun NotificationsHeader() {
    Text(
        text = stringResource(R.string.notifications_header),
        fontSize = 18.sp,
        modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp),
        color = PrimaryTextColor,
        fontWeight = FontWeight.Bold,
        fontFamily = AppFontFamily,
    )
}
