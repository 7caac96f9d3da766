/*
 * Turns invoice-details events into transitions. Data, promo-limit, loading, root-visibility,
 * scroll and email events return a copy of PMPInvoiceDetailsState with only the affected fields
 * replaced. Continue-button, edit and clear-all events map to InvoiceDetailsCommand values
 * instead.
 */
package com.welronor.cc.payment.pmp.invoicedetails

import com.welronor.synchronysdk.architecture.Event
import com.welronor.synchronysdk.architecture.Transition
import com.welronor.synchronysdk.architecture.asNext

object InvoiceDetailsReducerHolder {
    /**
     * A new lambda is built on each call; it reads only the event and current state, and any event
     * not matched below yields the current state unchanged through the else branch.
     */
    fun getReducer(): (Event, PMPInvoiceDetailsState) -> Transition = { event, state ->
        when (event) {
            is InvoiceDetailsEvent.InvoiceDataLoaded -> state.copy(
                invoiceData = event.invoiceData,
                providerData = event.providerData,
                cardHolderInfo = event.cardHolderInfo,
                availableCredit = event.availableCredit,
                paymentAmount = event.invoiceAmount
            ).asNext()

            is InvoiceDetailsEvent.UnderPromoLimit ->state.copy(
                isUnderPromoLimit = true
            ).asNext()

            is InvoiceDetailsEvent.PromoLimitReached ->state.copy(
                isUnderPromoLimit = false
            ).asNext()

            is InvoiceDetailsEvent.ContinueBtnState ->
                InvoiceDetailsCommand.SetContinueBtnState(event.isEnabled).asNext()

            is InvoiceDetailsEvent.EditEvent -> InvoiceDetailsCommand.ShowPaymentSheet.asNext()
            is InvoiceDetailsEvent.ClearAllEvent -> InvoiceDetailsCommand.ResetCommand.asNext()
            is InvoiceDetailsEvent.ConfigureScrollview -> state.copy(
                pmpFragment = event.fragment
            ).asNext()

            is InvoiceDetailsEvent.ShowLoadingEvent -> state.copy(
                showLoading = true
            ).asNext()

            is InvoiceDetailsEvent.HideLoadingEvent -> state.copy(
                showLoading = false
            ).asNext()
            is InvoiceDetailsEvent.HideRootEvent -> state.copy(
                hideRoot = true
            ).asNext()

            is InvoiceDetailsEvent.ShowRootEvent -> state.copy(
                       hideRoot = false
                   ).asNext()

            is InvoiceDetailsEvent.FillEmail->state.copy(
                email = event.email
            ).asNext()

            else -> state.asNext()
        }
    }
}
