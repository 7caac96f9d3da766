/*
 * Middleware that logs analytics for review-screen events and then passes each event on unchanged,
 * so logging has no effect on what the reducer receives.
 */
package com.welronor.cc.payment.pmp.review

import zalvolin.analytics.ScreenAnalytics

import com.qualtrics.digital.Qualtrics
import com.welronor.synchronysdk.architecture.Event
import com.welronor.synchronysdk.architecture.lifecycle.LifecycleEvent
import com.welronor.synchronysdk.architecture.middleware

/**
 * The state argument is ignored. Events not listed in the when, including ResetState and the data
 * events, reach next without any logging.
 */
fun analyticsMiddleware(analyticsManager: ScreenAnalytics) = middleware<PmpReviewState> { _, next, event ->
    when (event) {
        is LifecycleEvent.Resumed -> {
            // Runs on every resume, so each return to the screen registers a new Qualtrics view
            // visit and logs the review page again.
            Qualtrics.instance().registerViewVisit("pmp review")
            analyticsManager.logReviewPage()
        }
        is PmpReviewEvent.EditProviderTapped -> {
            analyticsManager.logReviewClickWithAttribution("button", "editprovider", "")
        }
        is PmpReviewEvent.EditPromotionTapped -> {
            analyticsManager.logReviewClickWithAttribution("button", "editpromotion", "")
        }
        is PmpReviewEvent.EditPatientTapped -> {
            analyticsManager.logReviewClickWithAttribution("button", "editpatient", "")
        }
        is PmpReviewEvent.EditAmountToPayTapped -> {
            analyticsManager.logReviewClickWithAttribution("button", "editamounttopay", "")
        }
        is PmpReviewEvent.CancelTapped -> {
            analyticsManager.logReviewClickWithAttribution("button", "cancel", "")
        }
        is PmpReviewEvent.PaymentCalculatorPressed -> {
            analyticsManager.logReviewClickWithAttribution("link", "payment calculator", "")
        }
        is PmpReviewEvent.SubmitPaymentButtonPressed -> {
            analyticsManager.logReviewClickWithAttribution("button", "submitpayment", "")
        }
    }
    // Called after the when for every event, logged or not; without it no event would reach later
    // middleware or the reducer.
    next(event)
}
