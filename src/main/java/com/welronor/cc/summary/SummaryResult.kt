/*
 * Enumerates result types for the summary feature as a sealed, module-internal hierarchy, so
 * exhaustive `when` matching covers every case. Each fetch has paired failure and success
 * variants, with failures holding the Throwable. Other variants are payload-free data objects, or
 * they hold help text or an Int resource id.
 */
package com.welronor.cc.summary

import app.zalvolin.account.HelpText
import com.welronor.cc.promos.AccountPromotionsResponse

internal sealed class SummaryResult {
    data class FetchZalvoLinAccountFailure(val exception: Throwable) : SummaryResult()
    /**
     * Unlike the other success variants, this one carries no data, so nothing from the fetched
     * account travels in this result.
     */
    data object FetchZalvoLinAccountSuccess : SummaryResult()
    data class ShowHelpDialog(val helpText: HelpText) : SummaryResult()
    data class FetchStatementsEligibilityError(val error: Throwable) : SummaryResult()
    /**
     * A false flag means the fetch succeeded but the account is not eligible, which is distinct
     * from the error variant above.
     */
    data class FetchStatementsEligibilitySuccess(val isEligible: Boolean) : SummaryResult()
    data object HideDialog : SummaryResult()
    data class FetchPromotionsError(val exception: Throwable) : SummaryResult()
    data class FetchPromotionsSuccess(val response: AccountPromotionsResponse) : SummaryResult()
    data object ShowLocationPermissionsDialogResult : SummaryResult()
    data object ShowLocationSettingsDialogResult : SummaryResult()
    data object HideAutoPayHelpSnackbarResult : SummaryResult()
    data object ShowAutoPayHelpSnackbar : SummaryResult()
    data object ShowGotItDialogResult : SummaryResult()
    data object ShowIneligibilityAlertResult : SummaryResult()
    data class ShowContactSupportDialogWithBody(val bodyResId: Int) : SummaryResult()
}
