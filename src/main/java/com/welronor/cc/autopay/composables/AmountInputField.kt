/*
 * Renders a labelled, bordered amount entry field and keeps its text formatted as a dollar amount.
 * Each edit goes from TextField to DigitsOnlyInputListener. The listener strips non-digits and
 * formats the rest with formatAmount as dollars and cents. It then writes the result back into the
 * shared TextFieldValue state and passes the formatted string to onTextChanged. The three
 * remembered states are created here and handed to the listener, and this composable only reads
 * them back.
 */
package com.welronor.cc.autopay.composables

import com.welronor.cc.R
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex

import app.theme.Colors
import app.theme.FontFamilies

@Composable
fun AmountInputField(
    hasError: Boolean = false,
    onTextChanged: (String) -> Unit
) {
    // An error draws a thinner red 1dp border and colors the label with the theme error color.
    // Otherwise the border is 3dp in onSurface.
    val borderColor = if (hasError) Color.Red else Colors.onSurface
    val borderWidth = if (hasError) 1.dp else 3.dp
    val textColor = if (hasError) Colors.error else Colors.onSurface
    // rawInputState holds only the digits typed so far, and formattedTextState holds their
    // formatted form. Both start empty, so the field shows nothing rather than $0.00 until the
    // first edit.
    val rawInputState = remember { mutableStateOf("") }
    val formattedTextState = remember { mutableStateOf("") }
    val textFieldValueState = remember {
        // The caret starts at the end of the initial text, which matches where the listener later
        // places it.
        mutableStateOf(TextFieldValue(formattedTextState.value, TextRange(formattedTextState.value.length)))
    }

    // Reading through the delegate makes this composable recompose whenever the listener replaces
    // the TextFieldValue.
    val textFieldValue by textFieldValueState

    Column {
        // The label box is drawn above the row by zIndex and overlaps the row's border, which is
        // pushed down by 12dp of top padding. The label's white background hides the part of the
        // border line behind the text.
        Box {
            // Label
            Box(
                modifier = Modifier
                    .zIndex(1f)
                    .padding(start = 14.dp)
            ) {
                Text(
                    text = stringResource(id = R.string.enter_amount_manually),
                    color = textColor,
                    modifier = Modifier
                        .background(
                            color = Color.White
                        )
                        .padding(horizontal = 3.dp),
                    fontSize = 12.sp,
                    fontWeight = FontWeight(600)
                )
            }
            // Input field
            Row(
                modifier = Modifier
                    .padding(top = 12.dp, bottom = 4.dp)
                    .fillMaxWidth()
                    .height(56.dp)
                    .border(
                        width = borderWidth,
                        color = borderColor,
                        shape = RoundedCornerShape(5.dp)
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Leading icon
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .padding(start = 6.dp)
                        .background(Color.White),
                    contentAlignment = Alignment.Center
                ) {
                    // An Unspecified tint draws the vector in its own colors instead of tinting
                    // it.
                    Icon(
                        imageVector = ImageVector.vectorResource(id = R.drawable.arrow_back_ios_new_24px),
                        contentDescription = "",
                        modifier = Modifier.size(24.dp),
                        tint = Color.Unspecified
                    )
                }

                // Selection handles use the error color, and selected text gets a transparent
                // highlight.
                CompositionLocalProvider(
                    LocalTextSelectionColors provides TextSelectionColors(
                        handleColor = Colors.error,
                        backgroundColor = Color.Transparent
                    )
                ) {
                    // Text input
                    TextField(
                        value = textFieldValue,
                        onValueChange = remember(onTextChanged) {
                            // Keying remember on onTextChanged builds one listener per callback. A
                            // new callback gets a new listener bound to the same remembered state
                            // objects.
                            DigitsOnlyInputListener(onTextChanged, rawInputState, formattedTextState, textFieldValueState)
                        },
                        colors = TextFieldDefaults.colors(
                            focusedContainerColor = Color.Transparent,
                            unfocusedContainerColor = Color.Transparent,
                            cursorColor = Color.Black,
                            focusedIndicatorColor = Color.Transparent,
                        ),
                        textStyle = TextStyle(
                            fontSize = 16.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = FontFamilies.family
                        ),
                        visualTransformation = VisualTransformation.None,
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Number
                        ),
                        modifier = Modifier
                            .padding(start = 0.dp)
                            .offset(x = (-5).dp, y = 0.dp)
                    )
                }
            }
        }
    }
}

/**
 * When includeCents is true, input is treated as a whole number of cents. For example, "12345"
 * gives 123 dollars and 45 cents, so "$123.45", and "5" gives "$0.05". When includeCents is false,
 * "12345" gives "$12345".
 */
fun formatAmount(input: String, includeCents: Boolean): String {
    if (input.isEmpty()) return "$0.00"
    // Input that is not a valid Long, such as more than 19 digits, becomes 0 and formats as $0.00,
    // the same as empty input.
    val value = input.toLongOrNull() ?: 0L
    val dollars = if (includeCents) value / 100 else value
    val cents = if (includeCents) value % 100 else 0L
    // padStart keeps two cent digits, so 5 cents prints as 05.
    return if (includeCents) "$${dollars}.${cents.toString().padStart(2, '0')}" else "$${dollars}"
}
