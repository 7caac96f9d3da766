/*
 * Colour and font values for the alert preference screen. primaryColor and disabledColor repeat
 * PrimaryTextColor and UncheckedColor, while fontFamily and poppinsFontFamily() both give
 * AppFontFamily, the platform sans-serif.
 */
package theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily

/** Colours and fonts of the alert preference screen. */
val PrimaryTextColor = Color(0xFF1B1B1B)
val CheckedColor = Color(0xFF2262C6)
val UncheckedColor = Color(0xFF757575)
val UncheckedTrackColor = Color(0xFFBDBDBD)
val GradientStartColor = Color(0xFF3E4A5C)
val GradientEndColor = Color(0xFF1B1B1B)
val primaryColor = PrimaryTextColor
val disabledColor = UncheckedColor

val AppFontFamily: FontFamily = FontFamily.SansSerif
val fontFamily: FontFamily = AppFontFamily

fun poppinsFontFamily(): FontFamily = AppFontFamily
