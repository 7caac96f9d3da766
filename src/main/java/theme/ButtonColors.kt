package theme

import androidx.compose.ui.graphics.Color

/** The sign-in screens' button and link colours. */
object ButtonColors {
    fun primary(): Color = Color(0xFF3E4A5C)

    fun textDefault(): Color = Color(0xFF1B1B1B)

    fun textLink(): Color = Color(0xFF2262C6)
}
