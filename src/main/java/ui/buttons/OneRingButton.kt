/*
 * Draws a Material 3 filled button entirely from a ButtonContent. Its shape, colours, elevation
 * and paddings come from the dp values in that content. The body shows a spinner while loading and
 * the styled label otherwise. The click callback is passed straight to the button, so the button's
 * enabled flag alone decides whether a click gets through.
 */
package ui.buttons

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em

/** A filled button drawn from [content]; [function] runs on click unless it is loading or disabled. */
@Composable
fun OneRingButton(content: ButtonContent, function: () -> Unit) {
    // Loading counts as disabled, so taps during the spinner never reach function. The side margin
    // is padding added after the caller's modifier, so it sits outside the button's background
    // instead of inside it.
    Button(
        onClick = function,
        enabled = !content.isDisabled && !content.isLoading,
        modifier = content.modifier.padding(horizontal = content.sideMargin.dp),
        shape = RoundedCornerShape(content.cornerRadius.dp),
        colors = ButtonDefaults.buttonColors(containerColor = content.backgroundColor),
        elevation = ButtonDefaults.buttonElevation(defaultElevation = content.elevation.dp),
        contentPadding = PaddingValues(horizontal = content.horizontalPadding.dp, vertical = content.verticalPadding.dp),
    ) {
        // The spinner replaces the label rather than sitting beside it, so the button's width can
        // change while it loads.
        if (content.isLoading) {
            CircularProgressIndicator()
        } else {
            // The line height is in em, a multiple of the font size. The default 1.0 makes each
            // line exactly one font size tall.
            Text(
                text = content.text,
                style = TextStyle(
                    fontFamily = FontFamily(content.font),
                    color = content.textColor,
                    lineHeight = content.lineHeightMultiplier.em,
                    textDecoration = if (content.isUnderlined) TextDecoration.Underline else null,
                ),
            )
        }
    }
}
