/*
 * Builds a middleware that logs screen analytics for the delivery screen's events and then passes
 * each event on unchanged. The labels for send-code and got-it clicks depend on the current
 * OtpDeliveryState, read through state() before next(event) runs. Events not listed here log
 * nothing.
 */
package com.welronor.cc.otplogin.otplogindelivery

import zalvolin.analytics.ScreenAnalytics
import com.welronor.synchronysdk.architecture.Event
import com.welronor.synchronysdk.architecture.lifecycle.LifecycleEvent
import com.welronor.synchronysdk.architecture.middleware
import com.welronor.synchronysdk.otplogin.otpauthentication.otpinitiate.OTPInitiateDeliveryMethods

fun createMiddleware(analyticsManager: ScreenAnalytics) =
    middleware { state: () -> OtpDeliveryState, next: (Event) -> Event, event: Event ->
        when (event) {
            is OtpDeliveryEvent.ContactUsClicked ->
                analyticsManager.logContactUsClick(
                    subfunction = "", elementType = "link",
                    elementTitle = "contact-us"
                )
            is LifecycleEvent.Resumed -> {
                analyticsManager.logOtpStartPage()
            }
            is OtpDeliveryEvent.SendCodeClicked -> {
                // The label is text-message only when deliveryMode equals the TEXT value, which is
                // also the state's default; any other mode logs phone-call.
                analyticsManager.logOtpStartErrorEvent(
                    elementType = "button",
                    elementTitle = "send-code",
                    label = if (state().deliveryMode == OTPInitiateDeliveryMethods.TEXT.value) {
                        "text-message"
                    } else {
                        "phone-call"
                    }

                )
            }
            is OtpDeliveryEvent.MiscErrorReceived -> {
                analyticsManager.setHasError(true)
                analyticsManager.logOtpServiceUnavailablePage(trackingId = event.trackingId)
            }
            is OtpDeliveryEvent.IncorrectDeliveryMethod -> {
                analyticsManager.logOtpStartErrorPromptPage("Error: otp-initiate.incorrect.delivery.method, TransID: ${event.trackingId}")
            }
            is OtpDeliveryEvent.GotItClicked -> {
                // When the incorrect-delivery-method dialog is not flagged, the click is logged as
                // a service-unavailable click. Otherwise it is logged as an error click and the
                // error flag is set.
                if (state().displayIncorrectDeliveryMethodDialog.not()) {
                    analyticsManager.logOtpServiceUnavailableClick()
                } else {
                    analyticsManager.logOtpStartErrorClick(
                        elementType = "button",
                        elementTitle = "got-it"
                    )
                    analyticsManager.setHasError(true)
                }
            }
        }

        // Runs after any logging for every event, so the event continues whether or not it was
        // logged.
        next(event)
    }
