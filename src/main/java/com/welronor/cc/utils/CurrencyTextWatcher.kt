package com.welronor.cc.utils

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Locale

/**
 * Keeps an amount field formatted, with grouping, as the user types. With [withCents] (payment
 * amounts) the digits are read as cents after a "$": typing 1, 2, 3 shows $1.23. Without it the
 * digits are whole dollars (the credit-limit form reads its limit and income as whole numbers):
 * typing 9000 shows 9,000.
 */
class CurrencyTextWatcher(
    private val editText: EditText,
    private val withCents: Boolean
) : TextWatcher {

    private var formatting = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        if (formatting) return
        formatting = true
        val digits = s?.filter { it.isDigit() }?.toString().orEmpty()
        val text = if (digits.isEmpty()) {
            ""
        } else {
            val format = NumberFormat.getNumberInstance(Locale.US).apply {
                minimumFractionDigits = if (withCents) 2 else 0
                maximumFractionDigits = if (withCents) 2 else 0
            }
            (if (withCents) "$" else "") + format.format(BigDecimal(digits).movePointLeft(if (withCents) 2 else 0))
        }
        editText.setText(text)
        editText.setSelection(text.length)
        formatting = false
    }
}
