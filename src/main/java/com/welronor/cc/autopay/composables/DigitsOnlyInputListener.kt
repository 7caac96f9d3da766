/*
 * Filters each TextField edit down to digits. When the digits change, it stores them, reformats
 * them as dollars and cents, and pushes the result to the field and to onTextChanged.
 */
package com.welronor.cc.autopay.composables

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

internal class DigitsOnlyInputListener(
    private val onTextChanged: (String) -> Unit,
    private val rawInputState: MutableState<String>,
    private val formattedTextState: MutableState<String>,
    private val textFieldValueState: MutableState<TextFieldValue>
) : (TextFieldValue) -> Unit {
    override fun invoke(newValue: TextFieldValue) {
        // Filtering also drops "$" and ".", so typing 5 after "$12.34" yields "12345", shown as
        // "$123.45".
        val newText = newValue.text.filter { it.isDigit() }
        // Only update if the text actually changed after filtering
        if (newText != rawInputState.value) {
            rawInputState.value = newText
            formattedTextState.value = formatAmount(rawInputState.value, true)
            // Edits that leave the digits unchanged, such as a moved caret or a typed letter, skip
            // this update, so the field keeps its stored value with the caret at the end.
            textFieldValueState.value = newValue.copy(
                text = formattedTextState.value,
                selection = TextRange(formattedTextState.value.length) // ensure caret at end
            )
            onTextChanged(formattedTextState.value)
        }
    }
}
