package theme

import androidx.compose.ui.graphics.Color

/** The red of error messages and their links. */
val ErrorColor = Color(0xFFC44D5E)
