/*
 * Builds the analytics middleware for the OTP validation screen. Every dispatched event goes
 * through one if/else-if chain of type checks, so at most one analytics branch runs. After that,
 * next(event) forwards the event unchanged. Branches that call state() read it before next(event)
 * runs, so they see the state as it stood before this event reaches the rest of the chain.
 * LifecycleEvent.Resumed is handled in the same chain as the OtpValidationEvent subtypes.
 */
package com.welronor.cc.otplogin.otpvalidatelogin

import zalvolin.analytics.ScreenAnalytics
import com.welronor.cc.utils.AppUtils
import com.welronor.synchronysdk.architecture.Event
import com.welronor.synchronysdk.architecture.lifecycle.LifecycleEvent
import com.welronor.synchronysdk.architecture.middleware

/**
 * The lambda captures analyticsManager, so this one instance gets every event for as long as the
 * middleware lives.
 */
fun createMiddleware(
    analyticsManager: ScreenAnalytics
) = middleware<OtpValidateLoginState> { state, next, event ->
    if (event is OtpValidationEvent.MultiAccountSuccessful) {
        analyticsManager.setOtpSuccess(true)
    } else if (event is OtpValidationEvent.MiscErrorReceived){
        analyticsManager.logOauthTokenErrorPage("OAuth token web services are unavailable, TransID: ${event.trackingId}")
    } else if (event is OtpValidationEvent.MultiAccountResponseErrorReceived){
        val helper = AppUtils.Companion
        analyticsManager.logErrorByCode(
            1,
            helper.getErrorMessage(event.responseCode, event.context)
        )
    }else if(event is OtpValidationEvent.ResendClicked) {
        // The max-attempts dialog flag is checked first. If both it and isIncorrectCodeErrorShown
        // are true, the tap is logged only as a max-attempt click, not as an enter-passcode click.
        if(state().displayMaxAttemptsErrorDialog) {
            analyticsManager.logOtpMaxAttemptReachedClick("button", "resendpasscode")
        } else if(state().isIncorrectCodeErrorShown){
            analyticsManager.setHasError(true)
            analyticsManager.logOtpEnterPasscodeClick(elementType = "button", elementTitle = "resendpasscode")
        } else {
            analyticsManager.logOtpPasscodeErrorClick(elementType = "link", elementTitle = "resendpasscode")
        }
    } else if (event is OtpValidationEvent.SetAccountDetails){
        analyticsManager.sendAccountDetails(event.zalvoLinAccount)
    } else if(event is OtpValidationEvent.SetDefaultErrorDialogStates){
        analyticsManager.logOauthTokenErrorClick()
        analyticsManager.setHasError(true)
    } else if (event is OtpValidationEvent.VerifyClicked){
        // With the incorrect-code error showing, the error flag is set and a passcode click is
        // logged. Otherwise, a passcode error click is logged.
        if(state().isIncorrectCodeErrorShown) {
            analyticsManager.setHasError(true)
            analyticsManager.logOtpPasscodeClick(elementType = "button", elementTitle = "verify")
        } else {
            analyticsManager.logOtpPasscodeErrorClick(elementType = "button", elementTitle = "verify")
        }
    } else if (event is OtpValidationEvent.MultiAcctsFailure){
        analyticsManager.logMultiAccountError(false, event.multiAcctsErrorResponse)
    } else if (event is LifecycleEvent.Resumed){
        analyticsManager.logOtpEnterPasscodePage()
    } else if (event is OtpValidationEvent.OAuthSucceeded) {
        // Both OAuthSucceeded and MultiAccountSuccessful set OTP success to true, so either event
        // alone marks it.
        analyticsManager.setOtpSuccess(true)
    } else if(event is OtpValidationEvent.IncorrectCodeAndValidationMaxAttemptsReached) {
        analyticsManager.logOtpMaxAttemptReachedPage(event.trackingId)
    } else if(event is OtpValidationEvent.CloseClicked){
        analyticsManager.logOtpMaxAttemptReachedClick("link", "close")
    } else if(event is OtpValidationEvent.OtpValidationIncorrectCode){
        analyticsManager.logLoginPageWithMessage("otp enterpasscodeerror", "otp-validation.incorrect.code, TransID: ${event.trackingId}")
    } else if(event is OtpValidationEvent.MaxAttemptsWereReached) {
        if(event.isMaxAttemptsCustomerServiceDialogShown) {
            analyticsManager.logLoginPageWithMessage(
                "otp max attempt error unabletocompleterequest prompt", "Error: otp-validation.incorrect.code.and.validation.maximum.attempts.reached.and.initiate.otp.maximum.attempts.reached, TransID:  ${event.trackingId}")
        }
    } else if(event is OtpValidationEvent.CallNowClicked){
        analyticsManager.logOtpMaxAttemptClick(elementType = "button", elementTitle = "call-now")
        // CallNowClicked and NoThanksClicked both set the max-attempts flag to true. They differ
        // only in the element type and title logged.
        analyticsManager.setOtpMaxAttempts(true)
    } else if(event is OtpValidationEvent.NoThanksClicked){
        analyticsManager.logOtpMaxAttemptClick(elementType = "link", elementTitle = "no-thanks")
        analyticsManager.setOtpMaxAttempts(true)
    } else if(event is OtpValidationEvent.SessionExpired) {
        // SessionExpired logs the same page name and message text as MaxAttemptsWereReached, with
        // only the trackingId changing.
        analyticsManager.logLoginPageWithMessage(
            "otp max attempt error unabletocompleterequest prompt", "Error: otp-validation.incorrect.code.and.validation.maximum.attempts.reached.and.initiate.otp.maximum.attempts.reached, TransID:  ${event.trackingId}")
    }
    // next(event) runs for every event, including those that match no branch. This middleware
    // therefore only observes events, and without this call no event would reach the rest of the
    // chain.
    next(event)
}
