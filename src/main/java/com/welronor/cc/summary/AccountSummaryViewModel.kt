/*
 * Turns account-summary UI actions into one-shot effects sent through sendEffect, plus a Success
 * or Failure result that reduce folds into AccountSummaryState. Simple actions only emit an
 * effect. Fetch actions collect an AccountState flow from a repository and emit one effect per
 * success or error. Help text for the digital card comes from the session's cached copy first and
 * otherwise from the flow repository. Dual-card flags on the session account decide between the
 * got-it dialog and help text, and between the two contact-support messages.
 */
package com.welronor.cc.summary

import android.app.Application
import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.StyleSpan
import app.zalvolin.account.HelpText
import com.welronor.cc.AccountHistoryState
import com.welronor.cc.R
import com.welronor.cc.architecture.StateViewModel
import com.welronor.cc.core.data.AccountRepository
import com.welronor.cc.core.data.AccountRepositoryImpl
import com.welronor.cc.core.data.FlowRepository
import com.welronor.cc.core.data.TransactionRepository
import com.welronor.cc.promos.AccountPromotionsResponse
import com.welronor.cc.promos.CcPromotion
import com.welronor.cc.promos.PromoRepositoryImpl
import com.welronor.synchronysdk.analytics.AnalyticLogger
import java.time.format.DateTimeFormatter
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import logging.Logger
import state.AccountState

/**
 * The injected session is read each time an action runs, for the account, multiAccounts and cached
 * help text, so actions see its current contents rather than a snapshot taken at construction.
 */
internal class AccountSummaryViewModel @Inject constructor(
    private val application: Application,
    private val paymentsRepository: TransactionRepository,
    private val accountRepository: AccountRepositoryImpl,
    private val owcsRepository: FlowRepository,
    private val statementsRepository: AccountRepository,
    private val promosRepository: PromoRepositoryImpl,
    private val session: AccountHistoryState
): StateViewModel<AccountSummaryState, SummaryAction, SummaryActionResult, SummaryResult>(initialState = AccountSummaryState()) {

    /**
     * Returns false only when multiAccounts is present and allows high-risk transactions; a null
     * multiAccounts counts as restricted.
     */
    fun isHighRiskTransactionsRestricted(): Boolean =
        !(session.multiAccounts != null && session.multiAccounts!!.areHighRiskTransactionsAllowed())

    fun formatPromoExpiration(promo: CcPromotion): SpannableString = with(promo) {
        // The date is formatted as two-digit month and day in the US locale, so a date of March 5
        // gives "03/05". A missing date falls back to an empty key.
        val key = expirationDate?.format(DateTimeFormatter.ofPattern("MM/dd", Locale.US)) ?: ""
        val message = application.getString(R.string.promoCard_expiration, key)
        // The span covers the first place the key appears in the final message. For a message such
        // as "Expires 03/05", startIndex is 8 and endIndex is 13.
        val startIndex = message.indexOf(key)
        val endIndex = startIndex + key.length
        val spannableContent = SpannableString(message)
        // If indexOf finds no match it returns -1, and the span is skipped, leaving the message
        // unstyled.
        if (startIndex >= 0) {
            spannableContent.setSpan(
                StyleSpan(Typeface.BOLD),
                startIndex,
                endIndex,
                0
            )
        }
        spannableContent
    }


    /**
     * Every branch returns Success unless its repository flow throws. The fetch branches catch
     * exceptions themselves, log them and return Failure, which reduce then records on the state.
     */
    override suspend fun handleAction(action: SummaryAction): SummaryActionResult =
        when(action) {
            is SummaryAction.OnHelpButtonClick -> {
                with(session.account) {
                    // A null account fails both checks, so it goes to the help-text path rather
                    // than the got-it dialog.
                    if (this?.isDualCard == true || this?.isLimitedUseDualCard == true) {
                        sendEffect(SummaryResult.ShowGotItDialogResult)
                        SummaryActionResult.Success
                    } else
                        loadDigitalCardHelpText() // Load Help for OWCS numbers
                }
            }
            is SummaryAction.FetchOWCSDigitalCardHelpText -> {
                loadDigitalCardHelpText()
            }
            is SummaryAction.ShowLocationPermissionsDialog -> {
                sendEffect(SummaryResult.ShowLocationPermissionsDialogResult)
                SummaryActionResult.Success
            }
            is SummaryAction.ShowIneligibilityAlert -> {
                sendEffect(SummaryResult.ShowIneligibilityAlertResult)
                SummaryActionResult.Success
            }
            is SummaryAction.ShowContactSupportDialog -> {
                val message = with(session.account) {
                    // Only a non-null account whose isDualCard is false gets the one-help message;
                    // a null account or a dual card gets the two-help message.
                    if (this?.isDualCard == false) R.string.contact_support_dialog_msg_one_help
                    else R.string.contact_support_dialog_msg_two_help
                }

                sendEffect(SummaryResult.ShowContactSupportDialogWithBody(message))
                SummaryActionResult.Success
            }
            is SummaryAction.ShowLocationSettingsDialog -> {
                sendEffect(SummaryResult.ShowLocationSettingsDialogResult)
                SummaryActionResult.Success
            }
            is SummaryAction.ClearDialogs -> {
                sendEffect(SummaryResult.HideDialog)
                SummaryActionResult.Success
            }
            is SummaryAction.OnAutoPayHelpClick -> {
                sendEffect(SummaryResult.ShowAutoPayHelpSnackbar)
                SummaryActionResult.Success
            }
            is SummaryAction.HideAutoPayHelpSnackbar -> {
                sendEffect(SummaryResult.HideAutoPayHelpSnackbarResult)
                SummaryActionResult.Success
            }
            is SummaryAction.ShowGotItDialog -> {
                sendEffect(SummaryResult.ShowGotItDialogResult)
                SummaryActionResult.Success
            }
            is SummaryAction.FetchZalvoLinAccount -> try {
                // Collects until the first successful state
                accountRepository.fetchStatement(action.accountId, action.accountIdType).first { state ->
                    when (state) {
                        is AccountState.OperationSuccess -> {
                            sendEffect(SummaryResult.FetchZalvoLinAccountSuccess)
                            true
                        }
                        is AccountState.Error -> {
                            // first keeps collecting past error states, emitting a failure effect
                            // for each one, and stops at the first success. If the flow completes
                            // without a success, first throws NoSuchElementException, and the
                            // catch below turns that into Failure.
                            sendEffect(SummaryResult.FetchZalvoLinAccountFailure(state.error))
                            false
                        }
                    }
                }
                // Reached only after a success state has been emitted.
                SummaryActionResult.Success
            } catch(e: Exception) {
                Logger.error(e)
                SummaryActionResult.Failure(e)
            }
            is SummaryAction.FetchStatementsEligibility -> try {
                // Unlike the first-based branches, collect runs until the flow completes and emits
                // an effect for every success and error state, not just the first success.
                statementsRepository.canSwitchDelivery(action.accountId, action.accountIdType).collect { result ->
                    if (result is AccountState.OperationSuccess) {
                        // The value is cast to Boolean. A ClassCastException from a different
                        // payload is caught below and becomes Failure.
                        sendEffect(SummaryResult.FetchStatementsEligibilitySuccess(result.value as Boolean))
                    }
                    else if (result is AccountState.Error) {
                        sendEffect(SummaryResult.FetchStatementsEligibilityError(result.error))
                    }
                }
                SummaryActionResult.Success
            } catch(e: Exception) {
                Logger.error(e)
                SummaryActionResult.Failure(e)
            }
            is SummaryAction.FetchAccountAvailablePromotions -> try {
                // Collects until the first successful state
                promosRepository.fetchPromos(action.accountId, action.accountIdType).first { result ->
                    when(result) {
                        is AccountState.Error -> {
                            // Errors are logged and surfaced without stopping collection; only a
                            // success ends the first call.
                            Logger.log("*** Failed to fetch account promotions: %s", result.error.message)
                            sendEffect(SummaryResult.FetchPromotionsError(result.error))
                            false
                        }
                        is AccountState.OperationSuccess -> {
                            Logger.log("*** Successfully fetched account promotions")
                            // The cast to AccountPromotionsResponse throws on any other payload,
                            // which ends in the Failure branch.
                            sendEffect(SummaryResult.FetchPromotionsSuccess(result.value as AccountPromotionsResponse))
                            true
                        }
                    }
                }
                SummaryActionResult.Success
            } catch(e: Exception) {
                Logger.error(e)
                SummaryActionResult.Failure(e)
            }
        }

    /**
     * Shared by the help-button path for non-dual cards and by FetchOWCSDigitalCardHelpText. It
     * checks the session cache before calling the repository.
     */
    private suspend fun loadDigitalCardHelpText(): SummaryActionResult {
        /**
         * Non Dual Card
         * If the user is able to open the modal, fetch OWCS help text
         * If the modal text does not load, a message will display to the user allowing them to
         * either retry, or call support with dialog action buttons.
         */

        val owcsHelpText = session.helpText?.digitalCardHelpText?.let { HelpText(it.popupTitle, it.popupBody, it.popupButton) }

        // If help text was already loaded, prevent from loading again
        if(owcsHelpText != null) {
            // The cached path shows the dialog without touching the repository.
            sendEffect(SummaryResult.ShowHelpDialog(owcsHelpText))
            return SummaryActionResult.Success
        }
        return try {
            // Each emission is handled as it arrives, so this call suspends until the help-text
            // flow completes.
            owcsRepository.observeDigitalCardHelpText().collect {
                if (it is AccountState.OperationSuccess) {
                    AnalyticLogger.leaveBreadcrumb("V: AccountSummaryViewModel - getOWCSDigitalCardHelpText Success")
                    sendEffect(SummaryResult.ShowHelpDialog(it.value as HelpText))
                } else if (it is AccountState.Error) {
                    AnalyticLogger.leaveBreadcrumb(String.format("V: AccountSummaryViewModel - getOWCSDigitalCardHelpText Failed %s", it.error.message))
                    Logger.log("OWCS digital card help text failure: %s", it.error.message)
                    // The fallback message uses the same dual-card rule as the
                    // ShowContactSupportDialog action.
                    sendEffect(SummaryResult.ShowContactSupportDialogWithBody(
                        with(session.account) {
                            if (this?.isDualCard == false) R.string.contact_support_dialog_msg_one_help
                            else R.string.contact_support_dialog_msg_two_help
                        }
                    ))
                }
            }
            SummaryActionResult.Success
        } catch (e: Exception) {
            Logger.error(e)
            SummaryActionResult.Failure(e)
        }
    }

    /**
     * Logs the throwable and wraps it in Failure, the same shape the fetch branches return from
     * their own catch blocks.
     */
    override fun onError(throwable: Throwable, action: SummaryAction): SummaryActionResult {
        Logger.error(throwable)
        return SummaryActionResult.Failure(throwable)
    }

    /**
     * Success leaves the state unchanged and Failure stores the throwable through withError.
     * Dialogs, snackbars and fetch outcomes reach the UI only as effects, never through this
     * state.
     */
    override fun reduce(currentState: AccountSummaryState, result: SummaryActionResult): AccountSummaryState {
        val state = currentState
        return when(result) {
            is SummaryActionResult.Success -> state
            is SummaryActionResult.Failure -> state.withError(result.throwable)
        }
    }
}
