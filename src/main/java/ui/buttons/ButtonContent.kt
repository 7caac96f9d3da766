package ui.buttons

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font

/**
 * What a [OneRingButton] shows: its label, paddings in dp (vertical, background colour, elevation,
 * horizontal, outer side margin), label font and colour, corner radius, and its states.
 */
data class ButtonContent(
    val text: String,
    val verticalPadding: Double,
    val backgroundColor: Color,
    val elevation: Double,
    val horizontalPadding: Double,
    val sideMargin: Double,
    val font: Font,
    val textColor: Color,
    val cornerRadius: Double,
    val modifier: Modifier = Modifier,
    val isLoading: Boolean = false,
    val isDisabled: Boolean = false,
    val isUnderlined: Boolean = false,
    val lineHeightMultiplier: Double = 1.0,
)
