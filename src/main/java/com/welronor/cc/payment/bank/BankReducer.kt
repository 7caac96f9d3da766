/*
 * Maps each Event and the current AddBankState to a Transition. Most branches copy the state with
 * changed flags or field text, some only emit BankCommand values, and a few do both. Field checks
 * run in two stages: typing events store the text and flag empty entries, and focus-loss events
 * check length and whether the account and confirm entries match. Error text comes from the
 * event's context. AddAccountClicked hands the whole state to ValidateAddBankFields, the
 * ErrorDetected events set flags and messages directly, and ProceedClicked starts AddBank. Events
 * not listed return the state unchanged.
 */
package com.welronor.cc.payment.bank

import com.welronor.cc.R
import com.welronor.cc.isNotEmpty
import com.welronor.synchronysdk.architecture.Event
import com.welronor.synchronysdk.architecture.Transition
import com.welronor.synchronysdk.architecture.asNext
import com.welronor.synchronysdk.architecture.lifecycle.LifecycleEvent

/**
 * Every branch yields a Transition: the new state, or the commands to run with it.
 */
@Suppress("RemoveExplicitTypeArguments")
internal val BankReducer = { event: Event, state: AddBankState ->
    when (event) {
        is LifecycleEvent.Started -> state.copy(setupViewComponent = true).asNext()
        is AddBankEvent.ShowAgainClicked -> state.copy(setupViewComponent = false).asNext()
        is AddBankEvent.CloseClicked -> BankCommand.GoBackCommand.asNext()
        is AddBankEvent.SavingsSelected -> state.copy(savingsSelected = true, checkingSelected = false, accountTypeHasError = false).asNext()
        is AddBankEvent.CheckingSelected -> state.copy(savingsSelected = false, checkingSelected = true, accountTypeHasError = false).asNext()
        is AddBankEvent.RoutingHelpClicked,
        AddBankEvent.AccountHelpClicked -> state.copy(displayHelpDialog = true).asNext()
        is AddBankEvent.NicknameFocused -> state.copy(displayHelpDialog = false).asNext()
        is AddBankEvent.RoutingNumberTextTyped -> state.copy(
            routingFieldHasError = event.text?.length == 0,
            currentRoutingFieldEntry = event.text
        ).asNext()
        is AddBankEvent.AccountNumberTextTyped -> {
            // A null text gives false here, because null?.length is null and not 0, so only a
            // non-null empty entry is flagged.
            val hasError = (event.text?.length == 0)
            // The empty-entry message is stored whether or not hasError is true, so the flag alone
            // decides if there is an error.
            val errorMessage = event.context.getString(R.string.bank_account_number_empty_error)
            // If the new text differs from the confirm entry, the existing confirm flag is kept.
            // If they now match, it is cleared: confirm "123" flagged, then typing "123" clears
            // it. A null text stays null and never equals the String from toString(), so the flag
            // is kept.
            val hasConfirmError = if (event.text?.toString() != state.currentConfirmAccountFieldEntry.toString()) {
                state.confirmAccountFieldHasError
            } else false
            // The mismatch message is stored even when hasConfirmError is false.
            val confirmErrorMessage = event.context.getString(R.string.bank_account_number_match_error)
            state.copy(
                accountFieldHasError = hasError,
                accountFieldErrorMessage = errorMessage,
                currentAccountFieldEntry = event.text,
                confirmAccountFieldHasError = hasConfirmError,
                confirmAccountFieldErrorMessage = confirmErrorMessage
            ).asNext()
        }
        is AddBankEvent.ConfirmAccountNumberTextTyped -> {
            val hasError = (event.text?.length == 0)
            val errorMessage = event.context.getString(R.string.bank_confirm_account_number_error)
            // Only emptiness is checked while typing here; the mismatch check waits until
            // ConfirmAccountFieldFocusUpdated reports lost focus.
            state.copy(
                confirmAccountFieldHasError = hasError,
                confirmAccountFieldErrorMessage = errorMessage,
                currentConfirmAccountFieldEntry = event.text
            ).asNext()
        }
        is AddBankEvent.NicknameTextTyped -> state.copy(
            nicknameFieldEntry = event.text
        ).asNext()
        is AddBankEvent.RoutingFieldFocusUpdated -> {
            // While focused the existing flag is kept; on losing focus a null entry counts as
            // length 0, so anything shorter than BankConfig.settings.routingNumberLength is an error.
            val hasError = when (event.focus) {
                true -> state.routingFieldHasError
                false -> (state.currentRoutingFieldEntry?.length ?: 0) < BankConfig.settings.routingNumberLength
            }
            // The message is chosen without regard to focus, and a null entry is not length 0, so
            // it gets the length message rather than the empty one.
            val errorMessage = if (state.currentRoutingFieldEntry?.length == 0) {
                event.context.getString(R.string.bank_routing_number_empty_error)
            } else {
                event.context.getString(R.string.bank_routing_number_length_error)
            }
            state.copy(
                routingFieldHasError = hasError,
                routingFieldErrorMessage = errorMessage
            ).asNext()
        }
        is AddBankEvent.AccountFieldFocusUpdated -> {
            val hasAccountError = when (event.focus) {
                true -> state.accountFieldHasError
                // Unlike the routing check, a null entry is not an error on losing focus; only a
                // non-null empty entry is.
                false -> state.currentAccountFieldEntry?.length == 0
            }
            val accountErrorMessage = event.context.getString(R.string.bank_account_number_empty_error)
            // On losing focus, an already flagged empty confirm entry stays flagged. With both
            // entries non-empty, the flag is set only if the texts differ: account "12" with
            // confirm "13" gives true. Any other case clears it, so emptying the account field
            // drops a mismatch flag.
            val hasConfirmError = when (event.focus) {
                true -> state.confirmAccountFieldHasError
                false -> {
                    when {
                        (state.confirmAccountFieldHasError && state.currentConfirmAccountFieldEntry?.isEmpty() == true) -> true
                        ((state.currentAccountFieldEntry?.length ?: 0) > 0 && (state.currentConfirmAccountFieldEntry?.length ?: 0) > 0) ->
                            state.currentAccountFieldEntry?.toString() != state.currentConfirmAccountFieldEntry.toString()
                        else -> false
                    }
                }
            }
            // An empty confirm entry gets the confirm-required message and anything else gets the
            // mismatch message. A null entry counts as not empty.
            val confirmErrorMessage = when (state.currentConfirmAccountFieldEntry?.length == 0) {
                true -> event.context.getString(R.string.bank_confirm_account_number_error)
                false -> event.context.getString(R.string.bank_account_number_match_error)
            }
            state.copy(
                accountFieldHasError = hasAccountError,
                accountFieldErrorMessage = accountErrorMessage,
                confirmAccountFieldHasError = hasConfirmError,
                confirmAccountFieldErrorMessage = confirmErrorMessage
            ).asNext()
        }
        is AddBankEvent.ConfirmAccountFieldFocusUpdated -> {
            val hasError = when (event.focus) {
                true -> state.confirmAccountFieldHasError
                // Error if the confirm entry is empty or differs from the account entry. A null
                // account entry stays null while a null confirm becomes "null", so two null
                // entries count as a mismatch. Account "12" with confirm "12" gives false.
                false -> (state.currentConfirmAccountFieldEntry?.length == 0 || (state.currentAccountFieldEntry?.toString() != state.currentConfirmAccountFieldEntry.toString()))
            }
            // Chosen the same way as confirmErrorMessage in the account focus branch.
            val errorMessage = if (state.currentConfirmAccountFieldEntry?.length == 0) {
                event.context.getString(R.string.bank_confirm_account_number_error)
            } else {
                event.context.getString(R.string.bank_account_number_match_error)
            }
            state.copy(
                confirmAccountFieldHasError = hasError,
                confirmAccountFieldErrorMessage = errorMessage
            ).asNext()
        }
        is AddBankEvent.DisclosureCheckBoxSelected -> {
            // Toggling the checkbox resets disclosureHasError, so a later DisclosureShown event must
            // set it again.
            state.copy(
                disclosureHasError = false,
                disclosureFieldSelected = event.checked
            ).asNext()
        }
        is AddBankEvent.AddAccountClicked -> {
            // The state is passed as it is and not changed here, so error flags only change when
            // later events arrive.
            BankCommand.ValidateAddBankFields(state).asNext()
        }
        is AddBankEvent.BackClicked -> state.copy(
            accountTypeHasError = true,
            scrollToTop = true
        ).asNext()
        is AddBankEvent.RoutingErrorDetected -> state.copy(
            routingFieldHasError = true,
            routingFieldErrorMessage = event.message
        ).asNext()
        is AddBankEvent.AccountErrorDetected -> state.copy(
            accountFieldHasError = true,
            accountFieldErrorMessage = event.message
        ).asNext()
        is AddBankEvent.ConfirmAccountErrorDetected -> state.copy(
            confirmAccountFieldHasError = true,
            confirmAccountFieldErrorMessage = event.message
        ).asNext()
        is AddBankEvent.NicknameErrorDetected -> state.copy(
            displayErrorDialog = event.message.isNotEmpty(),
            errorDialogMessage = event.message
        ).asNext()
        is AddBankEvent.DisclosureShown -> state.copy(disclosureHasError = true).asNext()
        is AddBankEvent.ScrolledToTop -> state.copy(scrollToTop = false).asNext()
        is AddBankEvent.RetryClicked -> {
            // AddBank receives the state from before this copy, so it sees the old
            // progressDialogShowing and isRetrying values.
            Transition.Next(
                state.copy(
                    progressDialogShowing = false,
                    isRetrying = true
                ),
                BankCommand.AddBank(state)
            )
        }
        is AddBankEvent.AddBankSucceeded -> {
            // The state is left as it is, so progressDialogShowing set by ProceedClicked or
            // RetryClicked stays until a later event changes it.
            BankCommand.LoadAccountCommand.asNext()
        }
        is AddBankEvent.AddBankFailed -> {
            // Failure turns on displayErrorDialog and keeps the message for the dialog; GotItClicked turns
            // displayErrorDialog off again.
            state.copy(
                progressDialogShowing = false,
                isRetrying = false,
                displayErrorDialog = true,
                errorDialogMessage = event.message
            ).asNext()
        }
        is AddBankEvent.ErrorMessage -> state.copy(
            errorDialogMessage = event.message
        ).asNext()
        is AddBankEvent.GotItClicked -> state.copy(displayErrorDialog = false).asNext()
        is AddBankEvent.FetchBanksSucceeded -> Transition.Next(
            state = state.copy(
                progressDialogShowing = true,
                isRetrying = false
            ),
            commands = arrayOf(
                BankCommand.SaveBankDetailsToSession(event.bankAccountList),
                BankCommand.GoBackCommand
            )
        )
        is AddBankEvent.ProceedClicked -> Transition.Next(
            state = state.copy(
                progressDialogShowing = true,
                isRetrying = false
            ),
            // The fields passed validation: the bank is added; success reloads the list and goes back.
            commands = arrayOf(BankCommand.AddBank(state))
        )
        is AddBankEvent.RoutingHelpDismissed -> Transition.Next(state.copy(errorDialogMessage = ""), commands = emptyArray())
        else -> state.asNext()
    }
}
