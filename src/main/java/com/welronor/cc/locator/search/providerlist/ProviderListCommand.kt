/*
 * Defines the closed set of commands the provider list can issue. Each one carries only the data
 * its action needs, such as a page number, a provider with its favorite flag, or the providers to
 * show again on resume.
 */
package com.welronor.cc.locator.search.providerlist

import com.welronor.synchronysdk.architecture.Command
import com.welronor.synchronysdk.zalvolin.locator.models.Provider

sealed class ProviderListCommand : Command {
    object Initialize : ProviderListCommand()
    data class HandleResumedEvent(val providers: List<Provider>) : ProviderListCommand()

    data class FetchByPage(val page: Int) : ProviderListCommand()
    data class ChangeProviderFavorite(val provider: Provider, val favorite: Boolean) : ProviderListCommand()
    data class ShowProviderDetails(val provider: Provider, val searchType: Int, val showDistance: Boolean) : ProviderListCommand()
    object CallCustomerSupport : ProviderListCommand()
    object Retry : ProviderListCommand()
}
