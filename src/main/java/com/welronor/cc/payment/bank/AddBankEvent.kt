package com.welronor.cc.payment.bank

import android.content.Context
import com.welronor.synchronysdk.addabank.AddBankResponse
import account.BankAccount
import com.welronor.synchronysdk.architecture.Event

/**
 * Every screen action and result is one subtype of this sealed class, so the full set of events is
 * fixed here; the analytics middleware ignores any it does not match.
 */
sealed class AddBankEvent : Event {
    object BackClicked : AddBankEvent()
    object ScrolledToTop : AddBankEvent() // The form has scrolled back to the top
    data class DisclosureCheckBoxSelected(
        val checked: Boolean
    ) : AddBankEvent() // Disclosure checkbox selected
    object DisclosureShown : AddBankEvent() // Disclosure has been shown
    object CheckingSelected : AddBankEvent()
    /**
     * When response is null, analytics logs only the message and skips the response details.
     */
    data class AddBankFailed(
        val message: String,
        val response: AddBankResponse?
    ) : AddBankEvent() // Add bank failed
    object AddBankSucceeded : AddBankEvent() // Add bank succeeded
    object GotItClicked : AddBankEvent() // Got it button has been clicked
    object RetryClicked : AddBankEvent() // Retry has been clicked
    object CloseClicked : AddBankEvent() // Close button has been clicked
    object ShowAgainClicked : AddBankEvent() // Show again button has been clicked
    /**
     * Text is nullable, so handlers must cope with null as well as empty input.
     */
    data class NicknameTextTyped(
        val text: CharSequence?
    ) : AddBankEvent() // The nickname field text has been typed into
    data class NicknameErrorDetected(
        val message: String
    ) : AddBankEvent() // An error has occurred on the nickname field
    object NicknameFocused : AddBankEvent()
    /**
     * Focus and text events for the number fields carry a Context, which takes part in data-class
     * equality along with the other fields.
     */
    data class RoutingFieldFocusUpdated(
        val focus: Boolean,
        val context: Context
    ) : AddBankEvent() // The routing field has updated focus
    data class RoutingNumberTextTyped(
        val text: CharSequence?
    ) : AddBankEvent() // The routing number field has been typed into
    data class RoutingErrorDetected(
        val message: String
    ) : AddBankEvent() // An error has occurred on the routing number field
    object RoutingHelpClicked : AddBankEvent() // The routing help button has been clicked
    object RoutingHelpDismissed : AddBankEvent() // The routing help dialog has been dismissed
    data class AccountFieldFocusUpdated(
        val focus: Boolean,
        val context: Context
    ) : AddBankEvent() // The account field has updated focus
    data class AccountNumberTextTyped(
        val text: CharSequence?,
        val context: Context
    ) : AddBankEvent() // The account number field has been typed into
    data class AccountErrorDetected(
        val message: String
    ) : AddBankEvent() // An error has occurred on the account number field
    object AccountHelpClicked : AddBankEvent() // The account help button has been clicked
    data class ConfirmAccountFieldFocusUpdated(
        val focus: Boolean,
        val context: Context
    ) : AddBankEvent() // The confirm account field has updated focus
    data class ConfirmAccountNumberTextTyped(
        val text: CharSequence?,
        val context: Context
    ) : AddBankEvent() // The confirm account number field has been typed into
    data class ConfirmAccountErrorDetected(
        val message: String
    ) : AddBankEvent() // An error has occurred on the confirm account number field
    object SavingsSelected : AddBankEvent() // The savings radio has been chosen
    object ProceedClicked : AddBankEvent() // The proceed button has been clicked

    data class ErrorMessage(
        val message: String
    ) : AddBankEvent()
    object AddAccountClicked : AddBankEvent()

    /**
     * The list may be empty; nothing here requires at least one account.
     */
    data class FetchBanksSucceeded(val bankAccountList: List<BankAccount>) : AddBankEvent()
    object FetchBanksFailed : AddBankEvent()

}
