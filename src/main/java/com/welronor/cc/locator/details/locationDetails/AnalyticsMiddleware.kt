/*
 * Builds a middleware for LocationDetailsState that turns selected location-details events, plus
 * the lifecycle Resumed event, into analytics calls on the given ScreenAnalytics. It reads the
 * state once, before the event is handed to f, so every logged value (flow type, merchant ID,
 * favorite flag, session) describes the screen as it was when the event arrived. Nothing is logged
 * while state.flowType is null. Every event, whether logged or not, ends by being passed to f, so
 * this middleware only observes and never drops events.
 */
package com.welronor.cc.locator.details.locationDetails

import zalvolin.analytics.ScreenAnalytics
import com.qualtrics.digital.Qualtrics
import com.welronor.synchronysdk.architecture.Event
import com.welronor.synchronysdk.architecture.lifecycle.LifecycleEvent
import com.welronor.synchronysdk.architecture.middleware

// This is a file-level function
fun createAnalyticsMiddleware(analyticsManager: ScreenAnalytics) = middleware<LocationDetailsState> { get, f, e ->
    val state = get()
    // The action reflects the favorite state before the toggle is applied
    val favoriteAction = when (state.favorite) {
        // A provider that is already a favorite is being un-favorited by this toggle, so the click
        // is reported as a removal.
        true -> "removefavorite"
        // Likewise, a provider that is not yet a favorite is being added.
        false -> "addfavorite"
        else -> null
    }

    // Only the event types listed below produce a call, and each makes at most one analytics call,
    // except LoginPromptShown, which can also record a Qualtrics visit.
    when(e) {
        is LifecycleEvent.Resumed -> {
            // A screen view is logged on every resume, so returning to this screen from another
            // activity counts again.
            if(state.flowType != null)
                analyticsManager.logProviderDetailsPage(
                    state.flowType,
                    state.provider?.merchantID
                )
        }
        is LocationDetailsEvent.ViewOnMap -> {
            if(state.flowType != null)
                analyticsManager.logSearchResultClick(
                    elementType = "button",
                    elementTitle = "viewonmap",
                    type = state.flowType,
                    storeNumber = state.provider?.merchantID
                )
        }

        is LocationDetailsEvent.CallProvider -> {
            if(state.flowType != null)
                analyticsManager.logSearchResultClick(
                    elementType = "link",
                    elementTitle = "callprovider",
                    type = state.flowType,
                    storeNumber = state.provider?.merchantID
                )
        }

        is LocationDetailsEvent.ProviderWebsite -> {
            if(state.flowType != null)
                analyticsManager.logSearchResultClick(
                    elementType = "link",
                    elementTitle = "providerwebsite",
                    type = state.flowType,
                    storeNumber = state.provider?.merchantID
                )
        }

        is LocationDetailsEvent.ProviderDirections -> {
            if(state.flowType != null)
                analyticsManager.logSearchResultClick(
                    elementType = "link",
                    elementTitle = "providerdirections",
                    type = state.flowType,
                    storeNumber = state.provider?.merchantID
                )
        }

        is LocationDetailsEvent.ProviderFavoriteToggled -> {
            // favoriteAction is null only when state.favorite is null, and then the toggle goes
            // unreported even if flowType is set.
            favoriteAction?.let {
                if(state.flowType != null)
                    analyticsManager.logSearchResultClick(
                    elementType = "button",
                    elementTitle = it,
                    type = state.flowType,
                    storeNumber = state.provider?.merchantID
                )
            }
        }

        is LocationDetailsEvent.PayThisProvider -> {
            if(state.flowType != null)
                analyticsManager.logSearchResultClick(
                    elementType = "link",
                    elementTitle = "paythisprovider",
                    type = state.flowType,
                    storeNumber = state.provider?.merchantID
                )
        }

        is LocationDetailsEvent.Login -> {
            // Login and Close are reported through logPayThisProviderClick rather than
            // logSearchResultClick, which keeps them apart from the result-page clicks above.
            if(state.flowType != null)
                analyticsManager.logPayThisProviderClick(
                    elementType = "button",
                    elementTitle = "login",
                    type = state.flowType,
                    storeNumber = state.provider?.merchantID
                )
        }

        is LocationDetailsEvent.Close -> {
            if(state.flowType != null)
                analyticsManager.logPayThisProviderClick(
                    elementType = "button",
                    elementTitle = "close",
                    type = state.flowType,
                    storeNumber = state.provider?.merchantID
                )
        }

        is LocationDetailsEvent.SwipeViewOnMap -> {
            // Swipe gestures reuse the element titles of the matching taps but are marked with
            // element type "swipe".
            if (state.flowType != null)
                analyticsManager.logSearchResultClick(
                    elementType = "swipe",
                    elementTitle = "viewonmap",
                    type = state.flowType,
                    storeNumber = state.provider?.merchantID
                )
        }

        is LocationDetailsEvent.SwipeProviderDetails -> {
            if (state.flowType != null)
                analyticsManager.logSearchResultClick(
                    elementType = "swipe",
                    elementTitle = "providerdetails",
                    type = state.flowType,
                    storeNumber = state.provider?.merchantID
                )
        }

        is LocationDetailsEvent.LoginPromptShown -> {
            // The page log and the Qualtrics visit are independent: a null flowType skips only the
            // first.
            if (state.flowType != null)
                analyticsManager.logPayThisProviderPage(
                    type = state.flowType,
                    storeNumber = state.provider?.merchantID
                )

            // The comparison with true makes a null session count as not eligible, so no visit is
            // registered.
            if (state.session?.isEligible() == true) {
                Qualtrics.instance()
                    .registerViewVisit("pmp login prompt")
            }
        }

        else -> Unit
    }

    f(e)
}
