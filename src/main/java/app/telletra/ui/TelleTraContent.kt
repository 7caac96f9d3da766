package app.telletra.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.Font
import core.R

/** The intercept screen's font family: the app's bold face for bold text. */
object ViewFonts {
    fun fontFamily(): FontFamily = FontFamily(Font(R.font.onering_bold, FontWeight.Bold), Font(R.font.onering_bold, FontWeight.Medium))
}

/** Narrow screens (phones in portrait) take the compact insets. */
@Composable
fun isCompact(): Boolean = LocalConfiguration.current.screenWidthDp < 600

/**
 * The intercept step shown to legacy users before the sign-in web view: back cancels, Continue
 * goes on to sign-in.
 */
@Composable
fun TelleTraContent(
    theme: TelleTraViewTheme,
    showTitle: Boolean,
    showLogo: Boolean,
    onCancelClicked: () -> Unit,
    onContinueSelected: () -> Unit,
) {
    TelleTraView(
        theme = theme,
        showBack = showTitle || showLogo,
        onBack = onCancelClicked,
        onContinue = onContinueSelected,
    )
}
