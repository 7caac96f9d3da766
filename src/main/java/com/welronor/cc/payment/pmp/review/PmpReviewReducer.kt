/*
 * Maps each review event to a Transition. Taps become commands and leave the state as it is, while
 * data and UI events produce a copied state with only the matching fields changed. Events of any
 * other type fall through to the else branch and return the current state unchanged, so an
 * unexpected event never throws here.
 */
package com.welronor.cc.payment.pmp.review

import com.welronor.synchronysdk.architecture.Event
import com.welronor.synchronysdk.architecture.Transition
import com.welronor.synchronysdk.architecture.asNext

object PmpReviewReducer {
    /**
     * Returns the same singleton function on every call, so the reducer keeps no per-screen state
     * of its own.
     */
    fun reducer(): (Event, PmpReviewState) -> Transition = PmpReviewTransition

    internal object PmpReviewTransition : (Event, PmpReviewState) -> Transition {
        override fun invoke(event: Event, state: PmpReviewState): Transition =
                when (event) {
                    is PmpReviewEvent.EditProviderTapped ->
                        PmpReviewCommand.EditProvider.asNext()
                    is PmpReviewEvent.EditPromotionTapped ->
                        PmpReviewCommand.EditPromotion.asNext()
                    is PmpReviewEvent.EditPatientTapped ->
                        PmpReviewCommand.EditPatient.asNext()
                    is PmpReviewEvent.EditAmountToPayTapped ->
                        PmpReviewCommand.EditAmountToPay.asNext()
                    is PmpReviewEvent.SubmitPaymentButtonPressed -> {
                        // disclosureText goes only to the dialog command and is not written into
                        // PmpReviewState.disclosureText.
                        PmpReviewCommand.ShowPaymentConfirmationDialog(event.disclosureText,
                            event.promotionName).asNext()
                    }
                    is PmpReviewEvent.CancelTapped -> {
                        PmpReviewCommand.CancelReview.asNext()
                    }
                    is PmpReviewEvent.ResetState -> {
                        state.copy(
                                loading = false
                                ).asNext()
                    }
                    is PmpReviewEvent.TransactionDataLoaded -> {
                        // Replaces all five loaded fields together, so a later load overwrites
                        // earlier values even with nulls; loading, email and the view fields are
                        // untouched.
                        state.copy(
                                promoThreshold = event.promoThreshold,
                                transactionData = event.transactionData,
                                accountInfo = event.accountInfo,
                                accountInfoA11y = event.accountInfoA11y,
                                invoiceRefID = event.referenceID
                                ).asNext()
                    }
                    is PmpReviewEvent.FillEmail -> {
                        state.copy(
                                email = event.email
                                ).asNext()
                    }
                    is PmpReviewEvent.PaymentCalculatorPressed -> {
                        // The fixed intcmp query is concatenated onto the event url without
                        // inspecting it, so the command always carries the given url plus that
                        // suffix.
                        PmpReviewCommand.OpenPaymentCalculatorWebview(event.url + "?intcmp=carecreditanappreviewtransactionpmp").asNext()
                    }
                    is PmpReviewEvent.ShowLoading -> {
                        state.copy(
                                loading = true
                                ).asNext()
                    }
                    is PmpReviewEvent.PresentRootView -> {
                        // present may be true or false; the state holds null until this event
                        // first arrives.
                        state.copy(
                                presentRootView = event.present
                                ).asNext()
                    }
                    is PmpReviewEvent.ConfigureScrollView -> {
                        state.copy(
                                pmpFragment = event.pmpFragment
                                ).asNext()
                    }
                    else ->
                        state.asNext()
                }
    }
}
