/*
 * Holds two middleware steps for the search form store, plus the validation routine behind one of
 * them. Each step reads the current state before acting on the event and then hands an event on
 * through next. The analytics step logs lifecycle and button events and always forwards the
 * original event. The geocoding step swaps a search request for the result of form checks chosen
 * by the current search choice.
 */
package com.welronor.cc.locator.search.form

import android.location.Geocoder
import com.qualtrics.digital.Qualtrics
import com.welronor.cc.isNotEmpty
import com.welronor.cc.locator.search.form.SearchFormCheck.AddressGeocodeCheck
import com.welronor.cc.locator.search.form.SearchFormCheck.NameCheck
import com.welronor.cc.views.custom.CompoundChoiceView
import com.welronor.cc.views.custom.CompoundChoiceView.ChoiceOption.FirstChoice
import com.welronor.cc.views.custom.CompoundChoiceView.ChoiceOption.SecondChoice
import com.welronor.synchronysdk.architecture.Event
import com.welronor.synchronysdk.architecture.Middleware
import com.welronor.synchronysdk.architecture.helpers.isNotNull
import com.welronor.synchronysdk.architecture.lifecycle.LifecycleEvent
import com.welronor.synchronysdk.architecture.middleware
import zalvolin.analytics.ScreenAnalytics

fun analyticsMiddleware(analyticsManager: ScreenAnalytics) = middleware<SearchFormState> { getState, next, event ->
    val state = getState()

    // On resume, a Qualtrics visit is registered only when a session exists and reports itself
    // eligible. The start-page log runs in every case and is flagged by whether a search response
    // is already held.
    if (event is LifecycleEvent.Resumed) {
        state.session?.run {
            if (!isEligible()) {
                return@run
            } else {
                Qualtrics.instance().registerViewVisit("locator search form")
            }
        }
        analyticsManager.logSearchStartPage(state.searchResponse.isNotNull())
    } else if (event is SearchFormEvent.SearchBySelected) {
        analyticsManager.logDeepLinkClick("button", event.choice.searchChoiceName())
    } else if (event is SearchFormEvent.CurrentLocationRequested) {
        analyticsManager.logDeepLinkClick("button", "currentlocation")
    } else if (event is SearchFormEvent.SpecialtiesClicked) {
        analyticsManager.logDeepLinkClick("button", "specialties")
    } else if (event is SearchFormEvent.SearchRequested) {
        // The query is set to the active choice name before the search click is logged and is
        // reset right afterwards.
        analyticsManager.setDeepLinkQuery(state.searchChoice.searchChoiceName())
        analyticsManager.logDeepLinkClick("button", "search")
        analyticsManager.setDeepLinkQuery("")
    } else if (event is SearchFormEvent.LocationPermissionAllowed) {
        analyticsManager.logAllowAccessClick("allow")
    } else if (event is SearchFormEvent.LocationPermissionChecked) {
        analyticsManager.logAllowAccessClick("dontallow")
    }

    next(event)
}

// Replaces a search request with the result of validating the form.
fun geocodeMiddleware(geocoder: Geocoder) = middleware<SearchFormState> { getState, next, event ->
    val state = getState()
    next(if (event is SearchFormEvent.SearchRequested) validateWithGeocoder(state, geocoder) else event)
}

private fun validateWithGeocoder(state: SearchFormState, geocoder: Geocoder): SearchFormEvent {
    // This when has no else branch, so it must name every ChoiceOption subtype. A name search with
    // an empty address runs only NameCheck. With an address, it runs the geocode check as well.
    val checks = when (state.searchChoice) {
        is FirstChoice -> SelectionCollector(state).also { collector ->
            collector.addStrategy(AddressGeocodeCheck(geocoder))
        }
        is SecondChoice -> SelectionCollector(state).also { collector ->
            collector.addStrategy(NameCheck)

            if (state.address.isNotEmpty()) {
                collector.addStrategy(AddressGeocodeCheck(geocoder))
            }
        }
    }

    return checks.collectResults().run {
        // An empty result list means no check produced a result, so the form counts as valid.
        if (isEmpty()) {
            SearchFormEvent.ValidationPassed
        } else {
            SearchFormEvent.ValidationFailed(this)
        }
    }
}

/**
 * FirstChoice maps to the location label, and any other option falls back to the name label.
 */
private fun CompoundChoiceView.ChoiceOption.searchChoiceName(): String = when (this) {
    is FirstChoice -> "searchbylocation"
    else -> "searchbyname"
}
