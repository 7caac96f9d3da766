/*
 * Holds one immutable snapshot of the add-bank form's screen state as a State, whose defaults
 * describe an untouched form: empty entries, no errors, dialogs or progress, and the add button
 * enabled.
 */
package com.welronor.cc.payment.bank

import com.welronor.synchronysdk.architecture.State

/**
 * As a data class, a changed state comes from copy(), which keeps every field not named; the entry
 * fields are nullable, so an empty entry may be "" or null.
 */
data class AddBankState(
    val setupViewComponent: Boolean = false,
    val savingsSelected: Boolean = false,
    val checkingSelected: Boolean = false,
    val accountTypeHasError: Boolean = false,
    val displayHelpDialog: Boolean = false,
    val routingFieldHasError: Boolean = false,
    val routingFieldErrorMessage: String = "",
    val currentRoutingFieldEntry: CharSequence? = "",
    val accountFieldHasError: Boolean = false,
    val accountFieldErrorMessage: String = "",
    val currentAccountFieldEntry: CharSequence? = "",
    val confirmAccountFieldHasError: Boolean = false,
    val confirmAccountFieldErrorMessage: String = "",
    val currentConfirmAccountFieldEntry: CharSequence? = "",
    val nicknameFieldEntry: CharSequence? = "",
    val nicknameFieldHasError: Boolean = false,
    val nicknameFieldErrorMessage: String = "",
    val disclosureHasError: Boolean = false,
    val disclosureFieldSelected: Boolean = false,
    val addBankButtonEnabled: Boolean = true,
    val progressDialogShowing: Boolean = false,
    val isRetrying: Boolean = false,
    val displayErrorDialog: Boolean = false,
    val errorDialogMessage: String = "",
    val scrollToTop: Boolean = false
) : State
