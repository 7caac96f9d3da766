package app.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.welronor.cc.R

object FontFamilies {
    // The family is built once when the object loads. Every read returns that same instance, with
    // five entries, each paired with its own weight.
    val family: FontFamily = FontFamily(
        Font(R.font.muli_extralight, FontWeight.ExtraLight),
        Font(R.font.muli_medium, FontWeight.Medium),
        Font(R.font.muli_light, FontWeight.Light),
        Font(R.font.muli_regular, FontWeight.Normal),
        Font(R.font.muli_bold, FontWeight.Bold)
    )
}
