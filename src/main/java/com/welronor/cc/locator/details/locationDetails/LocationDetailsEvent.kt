/*
 * Lists every input the location-details screen reacts to, whether user actions, load results or
 * UI notices. Most are data-free singletons because the needed context is already in
 * LocationDetailsState. Only ProviderDetailsLoaded and ProviderFavoriteToggled carry values.
 */
package com.welronor.cc.locator.details.locationDetails

import app.zalvolin.account.ZalvoLinAccount
import com.welronor.cc.AccountHistoryState
import com.welronor.synchronysdk.architecture.Event
import com.welronor.synchronysdk.zalvolin.locator.models.Provider

sealed class LocationDetailsEvent : Event {
    /**
     * Delivers the provider, its favorite flag, the session and an account that may be null, all
     * in one event.
     */
    data class ProviderDetailsLoaded(val provider: Provider,
                                     val favorite: Boolean,
                                     val session: AccountHistoryState,
                                     val zalvoLinAccount: ZalvoLinAccount?) : LocationDetailsEvent()
    /**
     * Carries the favorite flag, but the analytics middleware chooses its label from the state's
     * flag instead.
     */
    data class ProviderFavoriteToggled(val favorite: Boolean): LocationDetailsEvent()
    object Shown: LocationDetailsEvent()
    object Dismissed: LocationDetailsEvent()
    object PayThisProvider: LocationDetailsEvent()
    object ProviderDirections: LocationDetailsEvent()
    object ProviderWebsite: LocationDetailsEvent()
    object Login: LocationDetailsEvent()
    object Close: LocationDetailsEvent()
    object ViewOnMap: LocationDetailsEvent()
    object CallProvider: LocationDetailsEvent()
    object BackClicked: LocationDetailsEvent()
    /**
     * This event sits next to ShowInsecureUrlWarning, whose leave-site prompt it appears to
     * answer.
     */
    object LeaveSiteConfirmed: LocationDetailsEvent()
    object LoginPromptShown: LocationDetailsEvent()
    object SwipeViewOnMap: LocationDetailsEvent()
    object SwipeProviderDetails: LocationDetailsEvent()
    object SheetToggleClicked: LocationDetailsEvent()
}
