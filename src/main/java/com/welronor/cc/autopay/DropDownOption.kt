/*
 * One choosable entry of a drop-down: its label, how that label is drawn, and the text to show
 * once it is picked.
 */
package com.welronor.cc.autopay

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

data class DropDownOption(
    val label: String,
    val labelWeight: FontWeight = FontWeight.Medium,
    val color: Color = Color.Unspecified,
    val onSelectedDisclosureText: String = ""
)
