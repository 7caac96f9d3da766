/*
 * Side effects the review reducer emits instead of a new state, each carried out by whatever
 * consumes commands.
 */
package com.welronor.cc.payment.pmp.review

import android.text.Spanned

import com.welronor.synchronysdk.architecture.Command

sealed class PmpReviewCommand : Command {
    object EditProvider : PmpReviewCommand()
    object EditPromotion : PmpReviewCommand()
    object EditPatient : PmpReviewCommand()
    object EditAmountToPay : PmpReviewCommand()
    /**
     * Both fields are passed straight through from SubmitPaymentButtonPressed, and either may be
     * null here.
     */
    data class ShowPaymentConfirmationDialog(val disclosureText: Spanned?, val promotionName: String?) : PmpReviewCommand()
    object CancelReview : PmpReviewCommand()
    data class OpenPaymentCalculatorWebview(val url: String) : PmpReviewCommand()
}
