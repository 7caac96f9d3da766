package com.welronor.cc.composable

import androidx.compose.ui.graphics.Color
import app.theme.Colors

/**
 * By default, tint and borderColor both use Colors.primary.
 */
data class OverlayInfoMessageStyle(
    // drawable resource id
    val icon: Int = 2131231107,
    val tint: Color = Colors.primary,
    val surfaceColor: Color = Color.White,
    val borderColor: Color = Colors.primary,
)
