package theme

import androidx.compose.ui.text.font.FontFamily
import app.theme.FontFamilies

/** The sign-in sheets' typeface: the app ships no Centra No. 2 font files, so its own family stands in. */
val CentraNo2FontFamily: FontFamily = FontFamilies.family
