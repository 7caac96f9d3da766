package theme

import androidx.compose.ui.graphics.Color

/** The light grey behind a screen's Compose content (the statements disclosure). */
val ScreenBackground = Color(0xFFF5F5F5)
