/*
 * Draws a full-width button with a vertical gradient and the localized save label, and runs the
 * supplied action when tapped. All the styling, click handling and button semantics sit on one
 * inner Box, and its Text child is centred with the theme's font.
 */
package com.welronor.one_ring_alert_ui_sdk_android.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.welronor.one_ring_alert_ui_sdk_android.R

import theme.GradientEndColor
import theme.GradientStartColor
import theme.poppinsFontFamily

/**
 * The button keeps no state of its own, so it calls onSaveClickAction with no arguments on every
 * tap.
 */
@Composable
fun SaveButton(onSaveClickAction: () -> Unit) {
    Box {
        // Padding comes before clip, background and clickable, so the 50dp by 16dp margin stays
        // outside the rounded gradient and taps in that margin do not run the action.
        Box(
            Modifier
                .padding(horizontal = 50.dp, vertical = 16.dp)
                .fillMaxWidth()
                .height(40.dp)
                .clip(shape = RoundedCornerShape(5.dp))
                .background(
                    brush = Brush.verticalGradient(
                        colors = listOf(GradientStartColor, GradientEndColor)
                    )
                )
                .clickable { onSaveClickAction() }
                .semantics { role = Role.Button }
        ) {
            // The label colour is fixed to Color.Cyan and does not follow the theme.
            Text(
                text = stringResource(R.string.update_save),
                modifier = Modifier.align(Alignment.Center),
                color = Color.Cyan,
                fontSize = 16.sp,
                fontFamily = poppinsFontFamily(),
                fontWeight = FontWeight.SemiBold
            )
        }
    }
}
