/*
 * Events for the invoice details screen. They cover loading and root visibility toggles,
 * promo-limit results, loaded invoice, provider and card data, and email and continue-button
 * updates. They also cover the edit and clear-all actions, which the analytics middleware logs
 * before passing them on.
 */
package com.welronor.cc.payment.pmp.invoicedetails

import com.welronor.cc.payment.pmp.PMPFragment
import com.welronor.synchronysdk.architecture.Event
import com.welronor.synchronysdk.zalvolin.locator.models.Provider
import com.welronor.synchronysdk.patientdetails.response.PatientDetailsResponse

sealed class InvoiceDetailsEvent : Event {
    object UnderPromoLimit : InvoiceDetailsEvent()
    object ShowRootEvent : InvoiceDetailsEvent()
    object ShowLoadingEvent : InvoiceDetailsEvent()
    object PromoLimitReached : InvoiceDetailsEvent()
    /**
     * The card holder, credit and amount fields are nullable strings, so whatever handles this
     * event must cope with each of them being absent.
     */
    data class InvoiceDataLoaded(
        val invoiceData: PatientDetailsResponse,
        val providerData: Provider,
        val cardHolderInfo: String?,
        val availableCredit: String?,
        val invoiceAmount: String?
    ) : InvoiceDetailsEvent()
    object HideRootEvent : InvoiceDetailsEvent()
    object HideLoadingEvent : InvoiceDetailsEvent()
    data class FillEmail(val email: String?) : InvoiceDetailsEvent()
    data class ContinueBtnState(val isEnabled: Boolean) : InvoiceDetailsEvent()
    data class ConfigureScrollview(val fragment: PMPFragment) : InvoiceDetailsEvent()
    object EditEvent : InvoiceDetailsEvent()
    object ClearAllEvent : InvoiceDetailsEvent()
}
