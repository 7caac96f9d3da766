/*
 * Maps a handful of add-bank and lifecycle events to screen analytics calls and one Qualtrics view
 * visit. The state argument is never read. Events the when does not match skip logging but are
 * still forwarded.
 */
package com.welronor.cc.payment.bank

import zalvolin.analytics.ScreenAnalytics
import com.qualtrics.digital.Qualtrics
import com.welronor.synchronysdk.architecture.lifecycle.LifecycleEvent
import com.welronor.synchronysdk.architecture.middleware

// Logs analytics for add-bank events, then always passes the event on
internal fun createAnalyticsMiddleware(
    analyticsManager: ScreenAnalytics
) = middleware<AddBankState> { state, next, event ->
    when (event) {
        is LifecycleEvent.Resumed -> {
            // Each resume records a Qualtrics visit to the "add bank" view.
            Qualtrics.instance().registerViewVisit("add bank")
            analyticsManager.logAddBankPage()
        }
        is AddBankEvent.RoutingHelpClicked ->
            analyticsManager.logAddBankClick("button", "routinghelp")
        is AddBankEvent.AccountHelpClicked ->
            analyticsManager.logAddBankClick("button", "accounthelp")
        is AddBankEvent.AddAccountClicked ->
            analyticsManager.logAddBankClick("button", "addaccount")

        is AddBankEvent.AddBankSucceeded ->
            analyticsManager.setAttribution("addabank success")

        is AddBankEvent.AddBankFailed -> {
            analyticsManager.setHasError(true)
            analyticsManager.logAddBankErrorPage(event.message)
            // The response is nullable, so a failure without one logs only the error flag and
            // message.
            event.response?.let {
                analyticsManager.logErrorFromResponse(21, it)
            }
        }
        is AddBankEvent.GotItClicked ->
            analyticsManager.logAddBankErrorClick("button", "gotit")
    }
    // This sits outside the when, so downstream handlers see each event only after its analytics
    // calls finish.
    next(event)
}
