/*
 * Builds an analytics middleware for the OTP softener screen. For each event it matches, it
 * records a click, a page view, a flag or an error message through ScreenAnalytics. It then hands
 * the same event to next, so downstream handling still runs. Events with no branch, which includes
 * most input and navigation events, are forwarded without logging. MaxAttemptsReached and
 * NoThanksClicked both log a click on the max-attempts prompt and set the max-attempts flag,
 * differing only in element type and name.
 */
package com.welronor.cc.otplogin.otploginsoftener

import zalvolin.analytics.ScreenAnalytics
import com.welronor.cc.otplogin.otploginsoftener.OtpSoftenerEvent.*
import com.welronor.synchronysdk.architecture.lifecycle.LifecycleEvent
import com.welronor.synchronysdk.architecture.middleware

fun createMiddleware(analyticsManager: ScreenAnalytics) = middleware<OtpLoginSoftenerState> { state, next, event ->
    val analytics = analyticsManager

    // Error logs go through logLoginPageWithMessage with a page path and a free-text description,
    // so the failure branches below share one reporting call.
    fun logError(path: String, errDescription: String) {
        analyticsManager.logLoginPageWithMessage(path, errDescription)
    }
    when (event) {
        is OtpSoftenerEvent.HideLinkClicked -> { analytics.logEnterSsnClick("link", "hide") }
        is LifecycleEvent.Resumed-> { analytics.logEnterSsnPage() }
        is MaxAttemptsReached -> {
            analytics.logOauthUnavailableClick("enter ssn error maximumattemptreached prompt", "button", "call-now")
            analytics.setSsnMaxAttempts(true)
        }
        is MiscErrorReceived -> { logError("enter ssn oauth token error unabletocompleterequest prompt",
            "OAuth token web services are unavailable, TransID: ${event.trackingId}") }
        is OtpSoftenerFailed -> { logError("enter ssn oauth token error unabletocompleterequest prompt",
            "OAuth token web services are unavailable, TransID: ${event.trackingId}") }
        is NoAttemptsLeft -> { logError("enter ssn error maximumattemptreached prompt",
            "otp-softener.mfa.failed.noattemptleft, TransID: ${event.trackingId}") }
        is NoThanksClicked -> {
            analytics.logOauthUnavailableClick("enter ssn error maximumattemptreached prompt", "link","no-thanks")
            analytics.setSsnMaxAttempts(true)
        }
        is SetDefaultErrorDialogStates -> {
            analytics.logOauthUnavailableClick("enter ssn oauth token error unabletocompleterequest prompt",
                "button", "got-it")
            analytics.setHasError(true)
        }
        is LinkShown -> { analytics.logEnterSsnClick("link", "show") }
        is VerifyClicked -> { analytics.logEnterSsnClick("button", "verify") }
        is MultiAcctsFailure -> { analytics.logMultiAccountError(false, event.multiAcctsErrorResponse) }
        is MultiAccountSuccessful -> { analytics.setSsnVerified(true) }
        is OAuthSucceeded -> { analytics.setSsnVerified(true) }
        is OtpSoftenerWrongSsn -> {
            analytics.setHasError(true)
            // Here the transaction id is joined without a space, unlike the other error messages.
            // For example, errorMessage "Wrong SSN" and transId "T1" give "Wrong SSN TransID:T1".
            logError("enter ssnerror", "${event.errorMessage} TransID:${event.transId}")
        }
        is UserEnteredLessThanFourDigits -> {
            analytics.setHasError(true)
            logError("enter ssnerror", event.errorMessage)
        }
    }
    // This call sits after the when, so logging happens before downstream handling whether or not
    // the event matched a branch.
    next(event)
}
