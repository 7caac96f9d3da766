/*
 * Builds analytics strings from promotions and logs them from a middleware that sees each event
 * before passing it on. A promo is written as its title without asterisks, a dash, the pay-off
 * period, a colon, a dollar sign and the monthly payment. Null parts are printed as "null". On
 * Resumed it records a Qualtrics view visit and logs a summary of every promotion in state. The
 * two selection events log a button click.
 */
package com.welronor.cc.payment.pmp.newchoosepromo

import zalvolin.analytics.ScreenAnalytics
import com.qualtrics.digital.Qualtrics
import com.welronor.synchronysdk.architecture.lifecycle.LifecycleEvent
import com.welronor.synchronysdk.architecture.middleware
import com.welronor.synchronysdk.zalvolin.paymyprovider.promotions.objects.PmpPromotion

fun formatPromo(promotion: PmpPromotion) =
    "${promotion.promoDisclaimerInfo?.promoTitle?.replace("*", "")}-${promotion.promoCalculation?.payOffPeriod}:$${promotion.promoCalculation?.monthlyPayment}"

/**
 * Uses the same format as formatPromo.
 */
fun formatReducedPromo(promotion: PmpPromotion) =
    "${promotion.promoDisclaimerInfo?.promoTitle?.replace("*", "")}-${promotion.promoCalculation?.payOffPeriod}:$${promotion.promoCalculation?.monthlyPayment}"

fun formatPromoSummary(state: PMPChoosePromoState): String {
    var summary = ""
    // No-interest promotions come first, then reduced-interest ones, each ending in ";".
    state.promotions?.noInterestPromotions?.forEach {
        // A title "12 Months*" with period 12 and payment 50.00 gives "12 Months-12:$50.00;".
        summary += "${it.promoDisclaimerInfo?.promoTitle?.replace("*", "")}-${it.promoCalculation?.payOffPeriod}:$${it.promoCalculation?.monthlyPayment};"
    }
    state.promotions?.reducedInterestPromotions?.forEach {
        summary += "${it.promoDisclaimerInfo?.promoTitle?.replace("*", "")}-${it.promoCalculation?.payOffPeriod}:$${it.promoCalculation?.monthlyPayment};"
    }
    // Drop the trailing separator; an empty summary stays empty
    return summary.dropLast(1)
}

fun analyticsMiddleware(analyticsManager: ScreenAnalytics) = middleware { getState: () -> PMPChoosePromoState, next, event ->

    when (event) {
        is LifecycleEvent.Resumed -> {
            Qualtrics.instance().registerViewVisit("pmp promo")
            analyticsManager.logChoosePromoPage(formatPromoSummary(getState()))
        }
        is PromoEvent.NoInterestPromoSelected -> analyticsManager.logChoosePromoClick("button", "choosepromotion", formatPromo(event.noInterestPromo))
        is PromoEvent.ReducedInterestPromoSelected -> analyticsManager.logChoosePromoClick("button", "choosepromotion", formatReducedPromo(event.reducedInterestPromo))
        else -> {
        }
    }

    // Runs after logging for every event, so the reducer still receives all of them.
    next(event)
}
