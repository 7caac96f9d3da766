package theme

import androidx.compose.ui.graphics.Color

/** The styled drop-down's border while open and its floating label. */
val DropDownFocusColor = Color(0xFF2B6B7D)
val DropDownLabelColor = Color(0xFF757575)
