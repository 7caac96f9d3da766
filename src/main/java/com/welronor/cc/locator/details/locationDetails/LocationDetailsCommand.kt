/*
 * Lists the side effects the location-details screen can request, one per Command type. Most carry
 * the whole Provider so the handler can pick its own fields, MakePhoneCall carries only a number,
 * and Dismiss and ToggleSheet need no data.
 */
package com.welronor.cc.locator.details.locationDetails

import com.welronor.synchronysdk.architecture.Command
import com.welronor.synchronysdk.zalvolin.locator.models.Provider

sealed class LocationDetailsCommand : Command {
    data class SelectFavorite(val provider: Provider, val favorite: Boolean) : LocationDetailsCommand()
    data class PmpFlow(val provider: Provider) : LocationDetailsCommand()
    /**
     * This is a distinct step from OpenExternalBrowser and GoToWebsite, so a warning can be shown
     * before any site is opened.
     */
    data class ShowInsecureUrlWarning(val provider: Provider) : LocationDetailsCommand()
    data class OpenExternalBrowser(val provider: Provider) : LocationDetailsCommand()
    data class GoToWebsite(val provider: Provider) : LocationDetailsCommand()
    data class OpenAddress(val provider: Provider) : LocationDetailsCommand()
    data class MakePhoneCall(val phoneNumber: String) : LocationDetailsCommand()
    object Dismiss : LocationDetailsCommand()
    object ToggleSheet : LocationDetailsCommand()
}
