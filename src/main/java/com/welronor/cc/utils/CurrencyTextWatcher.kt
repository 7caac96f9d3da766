package com.welronor.cc.utils

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Locale

/**
 * Keeps an amount field formatted as the user types: the digits are read as cents, so typing
 * 1, 2, 3 shows 1.23, with grouping and, when [withSymbol], a leading "$".
 */
class CurrencyTextWatcher(
    private val editText: EditText,
    private val withSymbol: Boolean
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
                minimumFractionDigits = 2
                maximumFractionDigits = 2
            }
            (if (withSymbol) "$" else "") + format.format(BigDecimal(digits).movePointLeft(2))
        }
        editText.setText(text)
        editText.setSelection(text.length)
        formatting = false
    }
}
