/*
 * Holds the immutable state the reducer copies on every event: search criteria, paging counters,
 * loading flags, the accumulated provider list, and the last error with its support text.
 */
package com.welronor.cc.locator.search.providerlist

import com.welronor.cc.architecture.AppException
import com.welronor.synchronysdk.architecture.State
import com.welronor.synchronysdk.zalvolin.locator.models.Provider

/**
 * Paging starts at page 1 of 1 with moreProvidersAvailable true, so a Retried event arriving
 * before any response fetches page 2.
 */
data class ProviderListState(
        val searchType: Int = 0,
        val address: String? = null,
        val name: String? = null,
        val zip: String? = null,
        val headerText: String? = null,
        val maxPages: Int = 1,
        val selectedProvider: Provider? = null,
        val loading: Boolean = false,
        val loadingMoreSearchResults: Boolean = false,
        val providers: List<Provider> = emptyList(),
        val moreProvidersAvailable: Boolean = true,
        val currentPage: Int = 1,
        val error: AppException? = null,
        val customerSupportNumber: String = "",
        val customerSupportErrorParagraph : String = "") : State
