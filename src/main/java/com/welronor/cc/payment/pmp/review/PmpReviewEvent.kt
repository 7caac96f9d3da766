/*
 * Inputs to the review reducer: tap events that become commands, and data or UI events whose
 * values are copied into PmpReviewState. Every type declared here has its own branch in
 * PmpReviewReducer.
 */
package com.welronor.cc.payment.pmp.review

import android.text.Spanned

import com.welronor.cc.payment.pmp.PMPFragment
import com.welronor.synchronysdk.architecture.Event

import app.notification.PaymentDetails

sealed class PmpReviewEvent : Event {

    /**
     * The reducer writes all five fields into state at once, storing referenceID under
     * invoiceRefID.
     */
    data class TransactionDataLoaded(
            val transactionData: PaymentDetails,
            val promoThreshold: String,
            val accountInfo: String?,
            val accountInfoA11y: String?,
            val referenceID: String?
    ) : PmpReviewEvent()

    /**
     * Only clears the loading flag; loaded data and other fields are kept.
     */
    object ResetState : PmpReviewEvent()
    object EditProviderTapped : PmpReviewEvent()
    object EditPromotionTapped : PmpReviewEvent()
    object EditPatientTapped : PmpReviewEvent()
    object EditAmountToPayTapped : PmpReviewEvent()
    object CancelTapped : PmpReviewEvent()
    object ShowLoading : PmpReviewEvent()
    data class FillEmail(val email: String?) : PmpReviewEvent()
    data class PaymentCalculatorPressed(val url: String) : PmpReviewEvent()

    data class PresentRootView(val present: Boolean) : PmpReviewEvent()
    data class ConfigureScrollView(val pmpFragment: PMPFragment) : PmpReviewEvent()
    data class SubmitPaymentButtonPressed(val disclosureText: Spanned?, val promotionName: String) : PmpReviewEvent()
}
