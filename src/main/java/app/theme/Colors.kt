package app.theme

import androidx.compose.ui.graphics.Color

/**
 * Colors are created once when the object loads. accent and primary use the same constant but are
 * separate values. tertiary is private, so changing it affects nothing outside this object.
 */
object Colors {
    // error and onSurface held each other's values: normal text and borders drew red and errors
    // teal (AmountInputField uses onSurface for the plain state and error beside Color.Red).
    val error = Color(0xFFC44D5E)
    val success = Color(0xFF027F73)
    val info = Color(0xFF454545)
    val accent = Color(0xFF2B6B7D)
    val onSurface = Color(0xFF006F60)
    val primary = Color(0xFF2B6B7D)
    val surface = Color(0xFFD1D1D1)
    val background = Color(0xFFF6F6F6)
    // Defined but not exposed.
    private val tertiary = Color(0xFF14A289)

    // The alerts list draws its rules in the light surface grey.
    val divider = surface
}
