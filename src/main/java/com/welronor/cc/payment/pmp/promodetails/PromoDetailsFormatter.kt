/*
 * Turns the promo details state into a one-line analytics summary and feeds it to a middleware
 * that logs page views and button clicks. buildSummaryText formats the amounts from the promo
 * calculation and chooses between the two summary builders by isNoInterestPromotion. The
 * middleware calls it on each resume, after registering a Qualtrics view visit. It then passes
 * every event on to next unchanged.
 */
package com.welronor.cc.payment.pmp.promodetails

import zalvolin.analytics.ScreenAnalytics
import android.content.Context
import com.qualtrics.digital.Qualtrics
import com.welronor.cc.R
import com.welronor.synchronysdk.architecture.lifecycle.LifecycleEvent
import com.welronor.synchronysdk.architecture.middleware
import com.welronor.synchronysdk.utils.FormattingUtils

/**
 * String templates print null as the text null, so a missing promo or field shows up that way in
 * the summary instead of failing.
 */
fun buildSummary(
    promoDetailsState: PMPPromoDetailsState,
    monthlyPayment: String,
    amountFinanced: String,
    payOffPeriod: String?
) = "Suggested Payment: $monthlyPayment" +
        "; Amount Financed: $amountFinanced" +
        "; Pay off Period: $payOffPeriod" +
        "; Description: ${promoDetailsState.promo?.promoDisclaimerInfo?.promoTitle}" +
        "; APR: ${promoDetailsState.promo?.promoCalculation?.cardHolderInterestRate}"

/**
 * Same as buildSummary plus the total with interest. It is used when isNoInterestPromotion is false.
 */
fun buildSummaryWithTotal(
    promoDetailsState: PMPPromoDetailsState,
    monthlyPayment: String,
    amountFinanced: String,
    totalPayment: String,
    payOffPeriod: String?
) = "Suggested Payment: $monthlyPayment" +
        "; Amount Financed: $amountFinanced" +
        "; Total Payments with Interest: $totalPayment" +
        "; Pay off Period: ${payOffPeriod}" +
        "; Description: ${promoDetailsState.promo?.promoDisclaimerInfo?.promoTitle}" +
        "; APR: ${promoDetailsState.promo?.promoCalculation?.cardHolderInterestRate}"

/**
 * The formatted amount loses a trailing .00 before it goes into the pay message, so 120.00 becomes
 * 120. A null result from getFormattedAmount throws at the !!.
 */
fun formatMonthlyPayment(monthlyPayment: String?, context: Context) = context.getString(
    R.string.make_payments_msg_pay,
    FormattingUtils.getFormattedAmount(monthlyPayment)!!.replace(".00$".toRegex(), "")
)

fun buildSummaryText(promoDetailsState: PMPPromoDetailsState, context: Context): String {
    // isNoInterestPromotion is nullable. Null gives an empty summary, true leaves out the total, and
    // false includes it.
    return when (promoDetailsState.isNoInterestPromotion) {
        true -> {
            val monthlyPaymentText =
                formatMonthlyPayment(promoDetailsState.promo?.promoCalculation?.monthlyPayment, context)
            val formattedAmount =
                FormattingUtils.getFormattedAmount(promoDetailsState.promo?.promoCalculation?.amountFinanced)
            val payOffPeriod = promoDetailsState.promo?.promoCalculation?.payOffPeriod

            buildSummary(promoDetailsState, monthlyPaymentText, formattedAmount, payOffPeriod)
        }
        false -> {
            val monthlyPaymentText =
                formatMonthlyPayment(promoDetailsState.promo?.promoCalculation?.monthlyPayment, context)
            val formattedAmount =
                FormattingUtils.getFormattedAmount(promoDetailsState.promo?.promoCalculation?.amountFinanced)
            val totalPaymentText =
                FormattingUtils.getFormattedAmount(promoDetailsState.promo?.promoCalculation?.totalPayment)
            val payOffPeriod = promoDetailsState.promo?.promoCalculation?.payOffPeriod

            buildSummaryWithTotal(
                promoDetailsState,
                monthlyPaymentText,
                formattedAmount,
                totalPaymentText,
                payOffPeriod
            )
        }
        else -> ""
    }
}

fun createPromoAnalyticsMiddleware(
    analyticsManager: ScreenAnalytics,
    context: Context
) = middleware<PMPPromoDetailsState> { getState, next, event ->
    when (event) {
        is LifecycleEvent.Resumed -> {
            // The summary is built from the state at resume time, so it reflects whichever promo
            // was loaded before the screen resumed.
            Qualtrics.instance().registerViewVisit("pmp promo details")
            val promoInfo = buildSummaryText(getState(), context)
            analyticsManager.logPromoDetailPage(promoInfo)
        }
        is PromoDetailsEvent.SelectPromoClicked -> {
            // Only the select and cancel clicks are logged here; other PromoDetailsEvent types
            // pass through without analytics.
            analyticsManager.logPromoDetailClick("button", "selectthispromotion")
        }
        is PromoDetailsEvent.CancelPressed -> {
            analyticsManager.logPromoDetailClick("button", "cancel")
        }
    }

    // Every event continues down the chain whether or not it was logged; without this call, events
    // would stop at this middleware.
    next(event)
}
