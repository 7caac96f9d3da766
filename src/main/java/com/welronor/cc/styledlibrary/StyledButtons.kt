/*
 * Two Compose buttons that share one size and shape: full width, a 48 dp height with 4 dp vertical
 * padding inside it, and 24 dp corners. The primary is filled with Colors.primary and has white
 * text, and it can be disabled. The secondary is outlined in Colors.primary with its text in the
 * same color, and it has no enabled switch. Both draw their label at 16 sp in AppFontFamily.
 */
package com.welronor.cc.styledlibrary

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.Colors
import theme.AppFontFamily

// The filled action of a pair (Next, Submit); greyed out and not clickable while disabled.
@Composable
fun StyledPrimaryButton(
    text: String,
    modifier: Modifier,
    onClick: () -> Unit,
    enabled: Boolean = true
) {
    // The caller's modifier comes first and these size rules are chained after it. Because the
    // padding follows the height, the drawn button is 40 dp tall inside a 48 dp slot.
    Button(
        onClick = onClick,
        modifier = modifier.fillMaxWidth().height(48.dp).padding(vertical = 4.dp),
        enabled = enabled,
        shape = RoundedCornerShape(24.dp),
        colors = ButtonDefaults.buttonColors(containerColor = Colors.primary, contentColor = Color.White)
    ) {
        Text(text = text, fontSize = 16.sp, fontFamily = AppFontFamily)
    }
}

// The outlined second action of a pair (Cancel, Back).
@Composable
fun StyledSecondaryButton(
    text: String,
    modifier: Modifier,
    onClick: () -> Unit
) {
    // This uses the same modifier chain as the primary, so a pair of buttons lines up at equal
    // height.
    OutlinedButton(
        onClick = onClick,
        modifier = modifier.fillMaxWidth().height(48.dp).padding(vertical = 4.dp),
        shape = RoundedCornerShape(24.dp),
        border = BorderStroke(1.dp, Colors.primary),
        colors = ButtonDefaults.outlinedButtonColors(contentColor = Colors.primary)
    ) {
        Text(text = text, fontSize = 16.sp, fontFamily = AppFontFamily)
    }
}
