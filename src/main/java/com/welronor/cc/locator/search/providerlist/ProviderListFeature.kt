/*
 * Turns each list event into a new ProviderListState and at most one ProviderListCommand for the
 * hosting fragment to run. Lifecycle and retry events set loading and ask for data. Response and
 * error events fold results or failures into state. User actions become navigation, favorite or
 * dial commands. Paging lives entirely in state: Retried advances currentPage and requests that
 * page, ProvidersReceived records maxPage, and ErrorOccurred rolls the page back.
 */
package com.welronor.cc.locator.search.providerlist

import arrow.core.extensions.list.semigroup.plus
import com.welronor.synchronysdk.architecture.Event
import com.welronor.synchronysdk.architecture.Transition
import com.welronor.synchronysdk.architecture.asNext
import com.welronor.synchronysdk.architecture.lifecycle.LifecycleEvent
import com.welronor.synchronysdk.zalvolin.locator.models.Provider

object ProviderListFeature {

    /**
     * A getter, so each read builds a new lambda; it keeps nothing between calls and only reads
     * the state it is handed.
     */
    val reducer
        get() = { event: Event, state: ProviderListState ->
            when (event) {
                is LifecycleEvent.Started -> {
                    // Starting sets loading before any response arrives and emits Retry, which
                    // carries no page number.
                    Transition.Next(state.copy(loading = true), ProviderListCommand.Retry)
                }
                is LifecycleEvent.Resumed -> {
                    ProviderListCommand.HandleResumedEvent(state.providers).asNext()
                }
                is ProviderListEvent.ErrorRetryClicked -> {
                    // An error-screen retry emits Initialize rather than Retry, again with loading
                    // set.
                    Transition.Next(state.copy(loading = true), ProviderListCommand.Initialize)
                }
                is ProviderListEvent.SearchedBy -> {
                    // Only the search criteria change; providers, paging and flags are kept and no
                    // command is sent.
                    state.copy(searchType = event.searchType, address = event.address, name = event.name, zip = event.zip).asNext()
                }
                is ProviderListEvent.ProvidersReceived -> {
                    // moreProvidersAvailable compares the page held in state with maxPage. Page 2
                    // of 3 gives true, and page 3 of 3 gives false. A reload's answer repeats the
                    // providers already listed, so only new ones are appended.
                    state.copy(
                            maxPages = event.response.maxPage,
                            loading = false,
                            loadingMoreSearchResults = false,
                            providers = state.providers.plus(event.response.results.filterNot(state.providers::contains)) as List<Provider>,
                            moreProvidersAvailable = state.currentPage < event.response.maxPage,
                            error = null
                    ).asNext()
                }
                is ProviderListEvent.ProviderFavoriteToggled -> {
                    // State is left unchanged; the favorite change is carried out by whoever runs
                    // ChangeProviderFavorite.
                    ProviderListCommand.ChangeProviderFavorite(event.provider, event.favorite).asNext()
                }
                is ProviderListEvent.ProviderSelected -> {
                    // selectedProvider is stored, and showDistance is true only when address is
                    // neither null nor empty.
                    Transition.Next(state.copy(selectedProvider = event.provider),
                            ProviderListCommand.ShowProviderDetails(
                                    provider = event.provider,
                                    searchType = state.searchType,
                                    showDistance = state.address.isNullOrEmpty().not())
                    )
                }
                is ProviderListEvent.Retried -> {
                    // For example, on page 1 with more available, next becomes page 2 and
                    // FetchByPage(2) is emitted; loadingMoreSearchResults marks that fetch as
                    // pending.
                    val next = state.copy(loadingMoreSearchResults = state.moreProvidersAvailable, currentPage = state.currentPage + 1)
                    if (next.loadingMoreSearchResults) {
                        Transition.Next(next, ProviderListCommand.FetchByPage(next.currentPage))
                    } else {
                        // With nothing more to load, next is dropped, so currentPage does not
                        // advance.
                        Transition.None
                    }
                }
                is ProviderListEvent.ErrorOccurred -> {
                    // loading and loadingMoreSearchResults are cleared, and a page being loaded gives
                    // its number back so it is fetched again. The providers list is left as it was.
                    state.copy(loading = false, loadingMoreSearchResults = false, currentPage = if (state.loadingMoreSearchResults) state.currentPage - 1 else state.currentPage, error = event.error ,customerSupportNumber = event.customerServiceNumber,customerSupportErrorParagraph = event.customerSupportErrorParagraph).asNext()
                }
                is ProviderListEvent.SupportPhoneClicked -> {
                    // It only emits CallCustomerSupport and leaves state unchanged.
                    ProviderListCommand.CallCustomerSupport.asNext()
                }
                else -> {
                    // Any other event leaves state as it is and sends no command.
                    Transition.None
                }
            }
        }

}
