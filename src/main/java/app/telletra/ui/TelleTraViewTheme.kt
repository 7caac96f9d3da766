/*
 * Groups the four text styles that the view reads into one immutable value, and provides a
 * ready-made default. The view takes this value as a parameter, so callers can restyle the screen
 * by passing a copy. All four default styles use ViewFonts.fontFamily() with a 16sp or larger
 * size. They differ only in weight, alignment and color.
 */
package app.telletra.ui

import androidx.compose.runtime.Immutable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.style.TextAlign

import theme.ButtonColors

@Immutable
data class TelleTraViewTheme(

    val titleTextStyle: TextStyle,
    val textStyle: TextStyle,
    val textStyleTiles: TextStyle,
    val actionBarButtonStyle: TextStyle

) {
    companion object {
        /**
         * The title is bold 24sp on a 32sp line height, centered, in ButtonColors.textDefault().
         * The body and tile styles set no color. The tile style also sets no alignment, so it
         * falls back to TextStyle defaults. actionBarButtonStyle is centered and takes
         * ButtonColors.textLink().
         */
        val default = TelleTraViewTheme(
            titleTextStyle = TextStyle(
                fontFamily = ViewFonts.fontFamily(),
                fontWeight = FontWeight.Bold,
                fontSize = 24.sp,
                lineHeight = 32.sp,
                textAlign = TextAlign.Center,
                color = ButtonColors.textDefault()
            ),
            textStyle = TextStyle(
                fontFamily = ViewFonts.fontFamily(),
                fontWeight = FontWeight.Medium,
                fontSize = 16.sp,
                lineHeight = 24.sp,
                textAlign = TextAlign.Center,
            ),
            textStyleTiles = TextStyle(
                fontFamily = ViewFonts.fontFamily(),
                fontWeight = FontWeight.Medium,
                fontSize = 16.sp,
                lineHeight = 24.sp
            ),
            actionBarButtonStyle = TextStyle(
                fontFamily = ViewFonts.fontFamily(),
                fontWeight = FontWeight.Medium,
                fontSize = 16.sp,
                lineHeight = 24.sp,
                letterSpacing = TextUnit.Unspecified,
                textAlign = TextAlign.Center,
                color = ButtonColors.textLink()
            ),
        )
    }
}
