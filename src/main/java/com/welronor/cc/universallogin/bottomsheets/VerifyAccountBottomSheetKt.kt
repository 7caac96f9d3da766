/*
 * Renders an identity-verification sheet that collects an account number, the last four SSN digits
 * and a date of birth, and reports user actions to the caller as VerifyAccountEvent values through
 * onEvent. The caller owns the error flags, the date of birth, the error resource and whether Done
 * is enabled, and supplies them through the observed State, so every change there recomposes the
 * sheet. The account number and SSN text stay in local remembered state and reach the caller only
 * when their field loses focus, while the date of birth is set only through events sent from the
 * date picker dialog and is read back from the state. Focus gains on each field after the first
 * focus callback send FieldInput events, and a keyboard and focus reset runs each time the picker
 * is hidden. A dialog helper hosts the Material 3 picker in text-input mode, and a small row
 * helper draws inline error messages from a string resource id.
 */
package com.welronor.cc.universallogin.bottomsheets

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.DisplayMode
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welronor.cc.universallogin.R
import kotlinx.coroutines.delay
import app.theme.FontFamilies

/**
 * Draws the sheet from state.value and sends Dismiss, FieldInput, AccountNumberInput, SsnInput,
 * DateOfBirthInput and Done events through onEvent; onEvent defaults to a no-op, so without a
 * handler the sheet renders but nothing reacts.
 */
@Composable
internal fun VerifyAccountBottomSheet(
    state: State<VerifyAccountSheetState>,
    onEvent: (VerifyAccountEvent) -> Unit = {}
) {

    // focus manager used to hide keyboard and clear focus on tap outside of the Text Fields
    val focusManager = LocalFocusManager.current

    // Tapping empty space in the scrollable column clears focus, which makes the focused field's
    // onFocusChanged send its value, so this tap is one way the typed number reaches the caller;
    // imePadding keeps the content above the on-screen keyboard.
    Column(modifier = Modifier
        .fillMaxSize()
        .imePadding()
        .verticalScroll(rememberScrollState())
        .clickable {
            // clears focus of a field and hides keyboard. based on situation keyboard opens up again
            // or keeps hidden.
            focusManager.clearFocus()
        }) {
        // Error flags, dateOfBirth, errorCode and isSubmitEnabled below are read from the current sheet state.
        // Account and SSN values live only in this composable until they are submitted.
        with(state.value) {
            // top margin
            Spacer(modifier = Modifier.height(8.dp))
            // header with close icon
            Image(
                painter = painterResource(id = R.drawable.ic_close_cancel_large),
                contentDescription = stringResource(id = R.string.la_close),
                modifier = Modifier
                    .padding(start = 16.dp)
                    .size(48.dp)
                    .clickable { onEvent(VerifyAccountEvent.Dismiss) }
                    .padding(16.dp)
            )

            // title text
            Text(
                text = stringResource(id = R.string.sw_verify_cardholder_identity),
                modifier = Modifier
                    .padding(top = 24.dp)
                    .padding(horizontal = 16.dp),
                style = TextStyle(
                    fontSize = 24.sp, lineHeight = 32.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamilies.family,
                )
            )

            // description
            Text(
                text = stringResource(id = R.string.sw_verify_cardholder_identity_details),
                modifier = Modifier
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                style = TextStyle(
                    fontSize = 16.sp, lineHeight = 24.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = FontFamilies.family,
                )
            )

            // label style of a focused or filled field.
            val labelFocusedTextStyle = TextStyle(
                fontSize = 12.sp, lineHeight = 16.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = FontFamilies.family,
                letterSpacing = 0.2.sp,
            )

            // style of the field values and of the resting labels.
            val valueTextStyle = TextStyle(
                fontSize = 16.sp, lineHeight = 24.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = FontFamilies.family,
                letterSpacing = 0.2.sp,
            )

            // base colors shared by all text fields.
            val textFieldColors: TextFieldColors = OutlinedTextFieldDefaults.colors(
                focusedBorderColor = colorResource(id = R.color.versa_button_text),
                unfocusedBorderColor = colorResource(id = R.color.versa_text_primary),
                errorBorderColor = colorResource(id = R.color.versa_error),
                focusedLabelColor = colorResource(id = R.color.versa_button_text),
                unfocusedLabelColor = colorResource(id = R.color.versa_text_primary),
            )

            // colors of a field holding a value.
            val filledTextColors = textFieldColors.copy(
                unfocusedLabelColor = colorResource(id = R.color.versa_button_text)
            )

            // colors of an empty field.
            val emptyTextFieldColors = textFieldColors.copy(
                unfocusedLabelColor = colorResource(id = R.color.versa_text_primary)
            )

            // internal representation of the selected state of SSN field text.
            var ssnTextStyle by remember { mutableStateOf(valueTextStyle) }

            // internal  representation of the state of the account no text field.
            var accNoTextStyle by remember { mutableStateOf(valueTextStyle) }

            // internal frozen value of the account number.
            var accNoValue by remember { mutableStateOf("") }

            // to track the state of the Account number field.
            var accNoInitialized by remember { mutableStateOf(false) }

            // internal value of the SSN field.
            var ssnNoValue by remember { mutableStateOf("") }

            // to track the state of the SSN field.
            var ssnNoInitialized by remember { mutableStateOf(false) }

            // interal representation of selected state of DoB field text.
            var dobTextStyle by remember { mutableStateOf(valueTextStyle) }

            // to track the sate of the DOB field.
            var dobNoInitialized by remember { mutableStateOf(false) }

            // state tracker for date picker.
            var showDatePicker by remember { mutableStateOf(false) }

            // state tracker for password secure visibility for masking the SSN values.
            var isPasswordVisible by remember { mutableStateOf(false) }

            // focus requester attached to the DOB field.
            val focusRequester = remember { FocusRequester() }

            // account no colors.
            val accNoColor = remember { derivedStateOf {
                    // Re-evaluated whenever accNoValue changes, so typing the first digit switches
                    // to filledTextColors and deleting the last digit switches back; the two color
                    // sets differ only in the unfocused label color.
                    if (accNoValue.isEmpty()) emptyTextFieldColors
                    else filledTextColors
                }
            }

            // keyboard controller
            val keyboardController = LocalSoftwareKeyboardController.current

            // account number field.
            OutlinedTextField(
                value = accNoValue,
                onValueChange = {
                    accNoValue = it.filter { char -> char.isDigit() }
                },
                label = {
                    Text(
                        text = stringResource(id = R.string.sw_u_account_number),
                        style = accNoTextStyle,
                    )
                },
                modifier = Modifier
                    .padding(top = 16.dp)
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth()
                    .onFocusChanged {
                        // text click state managed manually to change the hint to header style.
                        accNoTextStyle = if (it.isFocused)
                            // A focused field always uses the small label style, so the label sits
                            // above the text as a header while the user types.
                            labelFocusedTextStyle
                        else {
                            // When focus leaves, the label keeps the header style only if digits
                            // were entered; for example, leaving the field empty returns the label
                            // to the larger 16sp valueTextStyle.
                            if (accNoValue.isNotEmpty())
                                labelFocusedTextStyle
                            else valueTextStyle
                        }

                        // Account number field focus changes tracked to trigger back to field
                        // mechanism.
                        if (!accNoInitialized) accNoInitialized = true
                        else {
                            // The first focus callback only sets accNoInitialized and sends
                            // nothing, so only later focus gains and losses produce events.
                            if (it.isFocused) {
                                // Focus gain tells the caller which field is being edited.
                                onEvent(VerifyAccountEvent.FieldInput(VerificationField.ACC_NO))
                            }
                            else {
                                // Focus loss hands the current digits to the caller, which may be
                                // an empty string if nothing was typed; the error flag shown below
                                // comes back from the caller's state.
                                onEvent(VerifyAccountEvent.AccountNumberInput(accNoValue))
                            }
                        }
                    },
                textStyle = valueTextStyle,
                isError = isAccountNumberError,
                singleLine = true,
                colors = accNoColor.value,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            )

            // error message for account number
            if (isAccountNumberError) ErrorAlertMessage(modifier = Modifier
                .padding(start = 32.dp, top = 4.dp),
                error = R.string.sw_u_enter_valid_account_number)

            // SSN field color.
            val ssnNoColor = remember {
                // Same rule as the account number colors: an empty SSN uses emptyTextFieldColors
                // and any entered digit switches to filledTextColors.
                derivedStateOf {
                    if (ssnNoValue.isEmpty()) emptyTextFieldColors
                    else filledTextColors
                }
            }

            // Every edit is reduced to digits first, and the whole edit is dropped if more than
            // four remain; for example, typing a fifth digit after "1234" gives "12345", which is
            // rejected, so the field keeps "1234", while pasting "1a2" is kept as "12".
            OutlinedTextField(
                value = ssnNoValue,
                onValueChange = {
                    val numerics = it.filter { char -> char.isDigit() }
                    if (numerics.length <= 4)
                        ssnNoValue = numerics
                },
                label = {
                    Text(
                        text = stringResource(id = R.string.sw_last_four_digit_ssn),
                        style = ssnTextStyle,
                    )
                },
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 6.dp)
                    .fillMaxWidth()
                    .onFocusChanged {
                        // Mirrors the account number label logic: focused uses the header style,
                        // and unfocused falls back to valueTextStyle only when no digits were
                        // entered.
                        ssnTextStyle = if (it.isFocused)
                            labelFocusedTextStyle
                        else {
                            if (ssnNoValue.isEmpty())
                                valueTextStyle
                            else labelFocusedTextStyle
                        }

                        // SSN field focus changes tracked to trigger back to field
                        // mechanism.
                        if (!ssnNoInitialized) ssnNoInitialized = true
                        else {
                            // After the first focus callback, gaining focus reports the SSN field
                            // as active and losing focus sends the current digits, from zero to
                            // four of them.
                            if (it.isFocused) {
                                onEvent(VerifyAccountEvent.FieldInput(VerificationField.SSN))
                            }
                            else {
                                onEvent(VerifyAccountEvent.SsnInput(ssnNoValue))
                            }
                        }
                    },
                textStyle = valueTextStyle,
                isError = isLastFourError,
                singleLine = true,
                colors = ssnNoColor.value,
                visualTransformation =
                if (isPasswordVisible) VisualTransformation.None
                else PasswordVisualTransformation(),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                trailingIcon = {
                    Image(
                        painter = painterResource(id = R.drawable.ic_eye),
                        contentDescription = stringResource(if (isPasswordVisible) R.string.last_step_enter_ssn_confirm else R.string.pin_entry_subtitle_link),
                        modifier = Modifier.clickable {
                            // Tapping the eye icon toggles between masked and plain digits; the
                            // mask changes only how the digits are drawn, and ssnNoValue always
                            // holds the real digits.
                            isPasswordVisible = !isPasswordVisible
                        }
                    )
                },
            )

            // error message for SSN
            if (isLastFourError) ErrorAlertMessage(modifier = Modifier
                .padding(start = 32.dp, top = 4.dp),
                error = R.string.sw_u_enter_valid_ssn)

            // DOB field colors, recomputed from the current state's date of birth.
            val dobColor = derivedStateOf {
                // Not wrapped in remember, so a new derived state is built on each composition and
                // reads the dateOfBirth of the state value current at that point.
                if (dateOfBirth.isEmpty()) emptyTextFieldColors
                else filledTextColors
            }

            // date of birth fields.
            OutlinedTextField(
                value = dateOfBirth,
                onValueChange = {
                    // Do nothing.
                },
                label = {
                    Text(
                        text = stringResource(id = R.string.sw_u_dob),
                        style = dobTextStyle,
                    )
                },
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 6.dp)
                    .fillMaxWidth()
                    .clickable { showDatePicker = true }
                    .focusRequester(focusRequester)
                    .onFocusChanged {
                        // Same label rule as the other fields, with emptiness judged by the
                        // dateOfBirth string supplied in the state, since onValueChange above
                        // ignores typing.
                        dobTextStyle = if (it.isFocused)
                            labelFocusedTextStyle
                        else {
                            if (dateOfBirth.isEmpty())
                                valueTextStyle
                            else labelFocusedTextStyle
                        }

                        // DOB field focus changes tracked to trigger back to field
                        // mechanism.
                        if (!dobNoInitialized) dobNoInitialized = true
                        else {
                            // After the first callback, focus gain both opens the picker and
                            // reports DOB as the active field; focus loss sends nothing because
                            // the date only arrives through the picker callbacks.
                            if (it.isFocused) {
                                showDatePicker = true
                                onEvent(VerifyAccountEvent.FieldInput(VerificationField.DOB))
                            }
                        }
                    },
                textStyle = valueTextStyle,
                isError = isDateOfBirthError,
                singleLine = true,
                colors = dobColor.value,
            )

            // error message for dob invalid
            if (isDateOfBirthError && errorCode != null) {
                // Shown only when the state flags a DOB error and also names a message; errorCode
                // is used as a string resource id.
                ErrorAlertMessage(modifier = Modifier
                    .padding(start = 32.dp, top = 4.dp),
                    error = errorCode!!)
            }

            // date picker box.
            if (showDatePicker) {
                // The picker replaces typing in the DOB field: a confirmed selection sends its
                // millis, which may be null, and a cancel sends null; both paths also hide the
                // picker, which restarts the LaunchedEffect below.
                DatePickerModalInput(
                    onDateSelected = {
                        onEvent(VerifyAccountEvent.DateOfBirthInput(it))
                        showDatePicker = false
                    },
                    onDismiss = {
                        // treat a cancel  click as null values to be processed
                        onEvent(VerifyAccountEvent.DateOfBirthInput(null))
                        showDatePicker = false
                    },
                    dobTextFieldColors = dobColor.value
                )
            }

            // used to rest the textboxes interactions and get them back to default state.
            LaunchedEffect(key1 = showDatePicker) {
                // nothing to reset while the date picker is shown.
                if (showDatePicker) return@LaunchedEffect
                // The effect is keyed on showDatePicker, so it runs on first composition and again
                // each time the picker closes; if showDatePicker changes during a delay, the
                // running coroutine is cancelled and the effect starts over.
                delay(100)
                // trigger keyboard to reset the state
                keyboardController?.show()
                // About 125 ms after the picker closes, the keyboard is shown and hidden and focus
                // is cleared, so the DOB field is unfocused again and the next focus gain reopens
                // the picker through its onFocusChanged handler.
                delay(25)
                // hide keyboard from screen
                keyboardController?.hide()
                // clear focus of the field.
                focusManager.clearFocus()
            }

            // pushes the button to the bottom.
            Spacer(modifier = Modifier.weight(1f))

            // done button.
            Button(
                onClick = { onEvent(VerifyAccountEvent.Done) },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                enabled = isSubmitEnabled,
                shape = RoundedCornerShape(6.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = colorResource(id = R.color.versa_button_text)
                )
            ) {
                // Done carries no field values; the caller must already hold the account number
                // and SSN from the focus-loss events, and isSubmitEnabled from the state decides
                // whether the button can be pressed.
                Text(
                    text = stringResource(id = R.string.sw_done),
                    style = TextStyle(fontWeight = FontWeight.Bold, fontFamily = FontFamilies.family),
                )
            }
        }

    }

}

/**
 * Shows a Material 3 date picker dialog in text-input mode, with the calendar toggle hidden, and
 * reports the chosen date as epoch millis or signals cancellation; the caller decides when to show
 * it and hides it from within its own callbacks.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DatePickerModalInput(
    onDateSelected: (Long?) -> Unit,
    onDismiss: () -> Unit,
    dobTextFieldColors: TextFieldColors
) {
    // date picker opened in text input mode with today preselected.
    val datePickerState = rememberDatePickerState(
        initialSelectedDateMillis = System.currentTimeMillis(),
        initialDisplayMode = DisplayMode.Input
    )

    // Read from the current configuration, so rotating the device recomposes the dialog and
    // changes the button padding.
    val isLandscape = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE

    // Tapping outside the dialog or pressing back goes to onDismiss, the same path as Cancel; the
    // vertical scroll lets the input layout fit on short screens.
    DatePickerDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = {
                    onDateSelected(datePickerState.selectedDateMillis)
                    onDismiss()
                },
                modifier = Modifier.then(
                    if (isLandscape) Modifier.padding(bottom = 24.dp) else Modifier
                )
            ) {
                // The confirm button passes datePickerState.selectedDateMillis, which is null when
                // no valid date is selected, so callers must handle a null date even after OK is
                // pressed.
                Text("OK", color = colorResource(R.color.spoke_primary))
            }
        },
        modifier = Modifier.verticalScroll(rememberScrollState()),
        dismissButton = {
            TextButton(
                onClick = onDismiss,
                modifier = Modifier.then(
                    if (isLandscape) Modifier.padding(bottom = 24.dp) else Modifier
                )
            ) {
                Text("Cancel", color = colorResource(R.color.spoke_primary))
            }
        },
        colors = DatePickerDefaults.colors(containerColor = Color.White)
    ) {
        // Because showModeToggle is false and the initial mode is Input, the user can only type
        // the date; today's date is preselected from System.currentTimeMillis.
        Column {
            // dateTextFieldColors reuses the DOB field's current colors, so the date entry box
            // inside the dialog takes the same empty or filled look as the field on the sheet.
            DatePicker(
                state = datePickerState,
                colors = DatePickerDefaults.colors(
                    containerColor = Color.White,
                    titleContentColor = colorResource(id = R.color.versa_text_primary),
                    headlineContentColor = colorResource(id = R.color.versa_text_primary),
                    subheadContentColor = colorResource(id = R.color.versa_text_primary),
                    navigationContentColor = colorResource(id = R.color.versa_text_primary),
                    dividerColor = colorResource(id = R.color.versa_divider),
                    todayContentColor = colorResource(id = R.color.versa_text_primary),
                    todayDateBorderColor = colorResource(id = R.color.versa_button_text),
                    dayContentColor = colorResource(id = R.color.versa_text_primary),
                    weekdayContentColor = colorResource(id = R.color.versa_text_primary),
                    selectedYearContentColor = Color.White,
                    selectedYearContainerColor = colorResource(id = R.color.versa_button_text),
                    selectedDayContentColor = Color.White,
                    selectedDayContainerColor = colorResource(id = R.color.versa_button_text),
                    dateTextFieldColors = dobTextFieldColors
                ),
                showModeToggle = false
            )
        }
    }
}

/**
 * Draws one inline error line, an alert icon followed by the message, where error must be a string
 * resource id; callers set the indent through modifier.
 */
@Composable
private fun ErrorAlertMessage(modifier: Modifier = Modifier, error: Int) {
    // The row fills the width and centers the icon and the text vertically, so a message that
    // wraps to two lines keeps the icon in the middle.
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The alert icon comes before the text, and the text is drawn 10dp to its right.
        Image(
            painter = painterResource(id = R.drawable.ic_error_alert),
            contentDescription = ""
        )
        // The message is resolved with stringResource, so an id that is not a string resource
        // fails when it is composed; its color comes from the same error resource used for the
        // field borders.
        Text(
            text = stringResource(id = error),
            modifier = Modifier.padding(start = 10.dp),
            color = colorResource(id = R.color.versa_error)
        )
    }
}
