/*
 * Wraps a base provider-list reducer. Four events are handled here for the favorites screen, and
 * every other event is passed to the base reducer unchanged. Resume becomes a HandleResumedEvent
 * command carrying the shown providers, which FavoritesFragment compares with the stored
 * favorites.
 */
package com.welronor.cc.locator.search.providerlist.favorites

import com.welronor.cc.locator.search.providerlist.ProviderListCommand
import com.welronor.cc.locator.search.providerlist.ProviderListEvent
import com.welronor.cc.locator.search.providerlist.ProviderListState
import com.welronor.synchronysdk.architecture.Event
import com.welronor.synchronysdk.architecture.Transition
import com.welronor.synchronysdk.architecture.asNext
import com.welronor.synchronysdk.architecture.lifecycle.LifecycleEvent

/**
 * invoke lets callers write FavoritesReducer(base) to get the combined reducer.
 */
object FavoritesReducer {
    operator fun invoke(
        providerListStateReducer: (Event, ProviderListState) -> Transition
    ): (Event, ProviderListState) -> Transition {
        // SearchedBy stores the search fields and sets loading. ProvidersReceived clears both
        // loading flags and the error, stores the results, and sets moreProvidersAvailable only
        // when currentPage is below maxPage, so currentPage 1 with maxPage 1 gives false.
        return { event, state ->
            when (event) {

                is LifecycleEvent.Resumed -> {
                    // The state is left as it is; only the command is issued.
                    ProviderListCommand.HandleResumedEvent(providers = state.providers).asNext()
                }

                is ProviderListEvent.SearchedBy -> state.copy(
                    searchType = event.searchType,
                    address = event.address,
                    name = event.name,
                    zip = event.zip,
                    loading = true
                ).asNext()

                is ProviderListEvent.ProvidersReceived -> state.copy(
                    maxPages = event.response.maxPage,
                    loading = false,
                    loadingMoreSearchResults = false,
                    providers = event.response.results,
                    moreProvidersAvailable = state.currentPage < event.response.maxPage,
                    error = null
                ).asNext()

                is ProviderListEvent.ProviderFavoriteToggled -> {
                    // When favorite is false, the provider is taken off the shown list.
                    // Otherwise the state is kept. Both cases issue ChangeProviderFavorite.
                    val nextState = if (!event.favorite) {
                        // Removal is by equality, so a provider that is not in the list leaves it
                        // unchanged.
                        state.copy(providers = (state.providers.toList() - event.provider))
                    } else {
                        state
                    }
                    Transition.Next(
                        nextState,
                        ProviderListCommand.ChangeProviderFavorite(
                            event.provider,
                            event.favorite
                        )
                    )
                }

                else -> providerListStateReducer.invoke(event, state)
            }
        }
    }
}
