/*
 * Tests how the provider-list reducer handles paging when search results arrive. A
 * ProvidersReceived event is fed with a starting state, and the Transition.Next state it returns
 * is checked. The test expects the new results to be appended after the providers already held and
 * loading to be cleared. It also expects moreProvidersAvailable to depend on how currentPage
 * compares with the response's maxPage.
 */
package com.welronor.cc.locator.search.providerlist

import com.welronor.synchronysdk.architecture.Transition
import com.welronor.synchronysdk.zalvolin.locator.ProviderSearchResponse
import com.welronor.synchronysdk.zalvolin.locator.models.Provider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ProviderListFeatureTest {

    @Test
    fun nextPageIsAppendedAndTheLastPageEndsLoading() {
        val first = Provider().apply { merchantID = "M1" }
        val second = Provider().apply { merchantID = "M2" }
        val response = ProviderSearchResponse().apply {
            results = mutableListOf(second)
            maxPage = 3
        }
        // Page 2 with maxPage 3 should give [M1, M2], more pages available and loading false.
        // Casting to Transition.Next makes any other kind of transition fail the test with a
        // ClassCastException.
        val more = ProviderListFeature.reducer(
            ProviderListEvent.ProvidersReceived(response),
            ProviderListState(providers = listOf(first), currentPage = 2, loading = true)
        ) as Transition.Next<*>
        val state = more.state as ProviderListState
        assertEquals(listOf(first, second), state.providers)
        assertTrue(state.moreProvidersAvailable)
        assertFalse(state.loading)

        // The same response is replayed with currentPage 3, which equals maxPage 3, so no further
        // page is expected. Only that flag is asserted here, not the list.
        val last = ProviderListFeature.reducer(
            ProviderListEvent.ProvidersReceived(response),
            state.copy(currentPage = 3)
        ) as Transition.Next<*>
        assertFalse((last.state as ProviderListState).moreProvidersAvailable)
    }
}
