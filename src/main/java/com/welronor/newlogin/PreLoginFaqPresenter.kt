/*
 * Routes the FAQ screen's analytics. The page view goes straight to AnalyticLogger, while errors
 * and taps go through the injected ScreenAnalytics. Each named tap method is trackEvent with the
 * fixed page name plus its own element title and type.
 */
package com.welronor.newlogin

import com.welronor.synchronysdk.analytics.AnalyticLogger
import zalvolin.analytics.ScreenAnalytics

/** The pre-login FAQ screen's analytics: its page view, its error page and each of its taps. */
class PreLoginFaqPresenter(private val analytics: ScreenAnalytics) {

    fun trackScreenLoad() {
        // Page kind is login, function mobileappfaqs, name landingscreen. Sub-function, error
        // message and attribution are empty strings rather than null.
        AnalyticLogger.logPageView("login", "mobileappfaqs", "", "landingscreen", "", "")
    }

    fun trackError(message: String, trackingId: String) = analytics.logFaqErrorPage(message, trackingId)

    fun trackEvent(pageFunction: String, elementTitle: String, elementType: String) =
        analytics.logFaqsClick(pageFunction, elementTitle, elementType)

    fun trackRetry() = trackEvent(PAGE, "retry", "button")

    fun trackFeedbackClick() = trackEvent(PAGE, "providefeedback", "button")

    fun trackCallClick() = trackEvent(PAGE, "callnow", "button")

    fun trackCallConfirmed() = trackEvent(PAGE, "call", "button")

    fun trackCallCancelled() = trackEvent(PAGE, "nothanks", "button")

    /**
     * The dialled number itself becomes the element title, with element type call.
     */
    fun trackPhoneLink(phoneNumber: String) = trackEvent(PAGE, phoneNumber, "call")

    fun trackOpenUrl() = trackEvent(PAGE, "visitwebsite", "link")

    fun trackHelpClick() = trackEvent(PAGE, "help", "link")

    private companion object {
        // Passed as the pageFunction of every tap this class logs.
        const val PAGE = "mobileappfaqs"
    }
}
