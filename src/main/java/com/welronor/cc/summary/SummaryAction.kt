/*
 * Defines the closed set of inputs for the summary screen as a sealed class, so a `when` over
 * SummaryAction can cover every case without an else branch. Each fetch variant with a payload
 * carries an account id together with its id type as strings, and the remaining variants are
 * payload-free data objects.
 */
package com.welronor.cc.summary

/**
 * Being internal, these actions cannot be referenced outside this module.
 */
internal sealed class SummaryAction {
    data class FetchZalvoLinAccount(
        val accountId: String,
        val accountIdType: String
    ) : SummaryAction()
    data object OnHelpButtonClick : SummaryAction()
    data object OnAutoPayHelpClick : SummaryAction()
    data class FetchStatementsEligibility(val accountId: String, val accountIdType: String) : SummaryAction()
    data class FetchAccountAvailablePromotions(
        val accountId: String,
        val accountIdType: String
    ) : SummaryAction()
    data object ShowLocationPermissionsDialog : SummaryAction()
    data object ShowLocationSettingsDialog : SummaryAction()
    data object FetchOWCSDigitalCardHelpText : SummaryAction()
    data object ShowGotItDialog : SummaryAction()
    data object HideAutoPayHelpSnackbar : SummaryAction()
    data object ShowContactSupportDialog : SummaryAction()
    data object ShowIneligibilityAlert : SummaryAction()
    data object ClearDialogs : SummaryAction()
}
