/*
 * Lists the events the provider list can raise. Some come from user actions such as favorite
 * toggles, provider selection and retry taps; others carry results, such as a search response or
 * an error. Because the class is sealed, handlers can match every case exhaustively.
 */
package com.welronor.cc.locator.search.providerlist

import com.welronor.cc.architecture.AppException
import com.welronor.synchronysdk.architecture.Event
import com.welronor.synchronysdk.zalvolin.locator.ProviderSearchResponse
import com.welronor.synchronysdk.zalvolin.locator.models.Provider

sealed class ProviderListEvent : Event {
    object SupportPhoneClicked : ProviderListEvent()
    object ErrorRetryClicked : ProviderListEvent()

    data class ProviderFavoriteToggled(val provider: Provider, val favorite: Boolean) : ProviderListEvent()
    data class ProviderSelected(val provider: Provider) : ProviderListEvent()

    /**
     * Every field has a default, so a search can be built from any mix of address, name and zip;
     * searchType defaults to 0.
     */
    data class SearchedBy(
        val address: String? = null,
        val name: String? = null,
        val zip: String? = null,
        val searchType: Int = 0
    ) : ProviderListEvent()
    object Retried : ProviderListEvent()

    data class ProvidersReceived(
        val response: ProviderSearchResponse
    ) : ProviderListEvent()

    data class ErrorOccurred(
        val error: AppException,
        val customerServiceNumber: String,
        val customerSupportErrorParagraph: String
    ) : ProviderListEvent()
}
