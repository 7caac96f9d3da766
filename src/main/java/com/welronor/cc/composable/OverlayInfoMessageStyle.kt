/*
 * Holds an icon resource id with tint, surface and border colours; tint and border default to
 * Colors.primary, the surface to white.
 */
package com.welronor.cc.composable

import androidx.compose.ui.graphics.Color
import app.theme.Colors
import com.welronor.cc.R

data class OverlayInfoMessageStyle(
    // drawable resource id
    val icon: Int = R.drawable.overlay_info_icon,
    val tint: Color = Colors.primary,
    val surfaceColor: Color = Color.White,
    val borderColor: Color = Colors.primary,
)
