/*
 * Lists the events the provider details screen feeds into ProviderDetailsTransitions: one that
 * seeds state with a provider and its flags, taps on call, website, pay and favorite, a payment
 * resume, and the insecure-link warning being shown or dismissed.
 */
package com.welronor.cc.locator.details.online

import com.welronor.synchronysdk.architecture.Event
import com.welronor.synchronysdk.zalvolin.locator.models.Provider

sealed class ProviderDetailsEvent : Event {
    /**
     * The fragment fills both isPmpAuthorized and isPreLogin from whether a session account
     * exists.
     */
    data class ProviderDetailsLoaded(
        val provider: Provider,
        val favorite: Boolean,
        val isPmpAuthorized: Boolean,
        val isPreLogin: Boolean
    ): ProviderDetailsEvent()
    object CallClicked : ProviderDetailsEvent()
    object WebsiteClicked : ProviderDetailsEvent()
    object WebsiteOpenRequested : ProviderDetailsEvent()
    object PayClicked : ProviderDetailsEvent()
    object PaymentResumed : ProviderDetailsEvent()
    object InsecureUrlWarningShown : ProviderDetailsEvent()
    object InsecureUrlWarningDismissed : ProviderDetailsEvent()
    /**
     * Carries the new favorite value; the fragment also sends false when saving a favorite fails.
     */
    data class ProviderFavoriteToggled(val favorite: Boolean) : ProviderDetailsEvent()
}
