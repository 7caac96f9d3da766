/*
 * Draws the push notification title and description one above the other, and greys both out when
 * the switch is off.
 */
package com.welronor.one_ring_alert_ui_sdk_android.widget

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.material3.Text
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welronor.one_ring_alert_ui_sdk_android.R
import theme.disabledColor
import theme.fontFamily
import theme.primaryColor

/**
 * Account push notifications section
 *
 * @param switchState
 */
@Composable
internal fun AccountPushNotificationsSection(switchState: Boolean) {
    // Top arrangement and start alignment stack the two texts from the left edge, with no spacing
    // added between them.
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        // The title has no vertical padding, so the gap between it and the description comes only
        // from the description's 16dp top padding.
        Text(
            text = stringResource(id = R.string.account_push_title),
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 0.dp),
            color = if (switchState) primaryColor else disabledColor,
            fontSize = 18.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = fontFamily,
        )

        // This uses the same switchState test as the title: true gives primaryColor and false
        // gives disabledColor, so both texts always change colour together.
        Text(
            text = stringResource(id = R.string.account_push_description),
            modifier = Modifier.padding(16.dp, 16.dp, 16.dp, 0.dp),
            color = if (switchState) primaryColor else disabledColor,
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = fontFamily,
            lineHeight = 16.sp
        )
    }
}
