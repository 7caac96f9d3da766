package com.welronor.cc.utils

import java.text.NumberFormat
import java.util.Locale

/** Formats amounts the server sends as plain numbers ("1234.5") for display ("$1,234.50"). */
object CurrencyAmountFormatter {
    /** [amount] in US dollars; text that is not a number gives an empty string. */
    @JvmStatic
    fun formatAmount(amount: String?): String =
        amount?.trim()?.toBigDecimalOrNull()?.let { NumberFormat.getCurrencyInstance(Locale.US).format(it) } ?: ""
}
