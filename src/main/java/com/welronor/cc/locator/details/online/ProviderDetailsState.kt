/*
 * Holds the immutable screen state that ProviderDetailsTransitions copies forward on each event;
 * every field starts as null or false until ProviderDetailsLoaded arrives, and
 * showInsecureUrlWarning changes only through the warning events.
 */
package com.welronor.cc.locator.details.online

import com.welronor.synchronysdk.architecture.State
import com.welronor.synchronysdk.zalvolin.locator.models.Provider

data class ProviderDetailsState(
    val provider: Provider? = null,
    val favorite: Boolean = false,
    val isAuthorizedToViewPmp: Boolean = false,
    val isPreLogin: Boolean = false,
    val showInsecureUrlWarning: Boolean = false
) : State {
    /**
     * Replaces the generated data class toString with a fixed label.
     */
    override fun toString(): String =
        "OnlineProviderDetailsState(provider=$provider, favorite=$favorite, " +
            "isAuthorizedToViewPmp=$isAuthorizedToViewPmp, isPreLogin=$isPreLogin, " +
            "showInsecureUrlWarning=$showInsecureUrlWarning)"
}
