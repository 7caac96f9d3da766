package com.welronor.cc.utils

import java.time.Year
import java.util.Locale

/**
 * Small text formatters for labels.
 */
object TextFormatUtils {

    /** The copyright line with the current year in its placeholder. */
    @JvmStatic
    fun formatVersionString(template: String): String = String.format(Locale.US, template, Year.now().value)

    /** Puts a zero-width space between characters, so a screen reader reads digits one by one. */
    @JvmStatic
    fun insertZeroWidthSpaces(text: String): String = text.toCharArray().joinToString("\u200B")

    /** A plain amount with two decimals and no grouping or symbol, e.g. 1234.5 -> "1234.50". */
    @JvmStatic
    fun formatNumber(value: Double): String = String.format(Locale.US, "%.2f", value)
}
