/*
 * Runs provider searches through a service, caches the successful result pages of the current
 * request, and passes outcomes on to registered listeners. search either replays the cached pages
 * merged into one response or, for a new request, clears the cache and sends the request. Only a
 * successful reply records the request and stores its page. Each outcome reaches the caller's
 * callback first and then every search subscriber. Provider selections go to a separate subscriber
 * list, and each subscribe call returns a handle whose unsubscribe removes that one registration.
 */
package com.welronor.cc.locator.search.form

import app.providersearch.ProviderSearchClient
import app.providersearch.SolidService
import search.ProfessionListener
import search.ProviderSearchListener
import search.ProviderSubscriber
import com.welronor.cc.isNull
import com.welronor.synchronysdk.zalvolin.locator.ProviderSearchResponse
import com.welronor.synchronysdk.zalvolin.locator.models.Provider

class ProviderSearchController(
        private val solidService: SolidService,
        private val solidApiClient: ProviderSearchClient
) {
    private val callbacks = ArrayList<ProviderSearchListener>()
    val subscribers = ArrayList<ProviderSubscriber>()

    /**
     * Set only when a reply succeeds, and reset to null whenever a new search starts, so it stays
     * null after a failed search.
     */
    var currentRequest: SolidService.SearchRequest? = null
        private set
    private val responses = ArrayList<ProviderSearchResponse>()

    val listeners: List<ProviderSearchListener>
        get() = callbacks

    private fun notifyFailure(errorCode: Int, message: String?) {
        callbacks.forEach { it.onProviderSearchFailure(errorCode, message) }
    }

    private fun notifySuccess(response: ProviderSearchResponse?) {
        callbacks.forEach { it.onProviderSearchSuccess(response) }
    }

    /**
     * Goes straight to the client, so neither the cache nor the search subscribers see this
     * result.
     */
    fun searchProviders(merchantIds: List<String>, page: Int, callbacks: ProviderSearchListener) {
        solidApiClient.getProviderByMerchantId(callbacks, merchantIds, page)
    }

    fun loadProfessions(
            callback: ProfessionListener
    ) {
        solidApiClient.getProfessions(callback)
    }

    fun search(request: SolidService.SearchRequest?, callback: ProviderSearchListener) {
        // Same or missing request with cached pages: merge the cached pages into one response
        if ((request == currentRequest || request.isNull()) && responses.isNotEmpty()) {
            // Folds every cached page into the first one by appending results and keeping the
            // largest maxPage. For example, pages holding 10 and 5 results with maxPage 3 and 4
            // give a reply with 15 results and maxPage 4. The first cached response object itself
            // is modified.
            responses.reduce { a, b ->
                a.apply {
                    results.addAll(b.results)
                    maxPage = Math.max(a.maxPage, b.maxPage)
                }
            }.let { response ->
                callback.onProviderSearchSuccess(response)
                notifySuccess(response)
            }
            return
        }

        // A new request drops all cached pages before it is sent. A missing request with an empty
        // cache ends here with no callback.
        responses.clear()
        currentRequest = null

        if (request != null) {
            val clbk = object : ProviderSearchListener {
                override fun onProviderSearchSuccess(response: ProviderSearchResponse?) {
                    currentRequest = request
                    response?.let(responses::add)
                    callback.onProviderSearchSuccess(response)
                    notifySuccess(response)
                }

                override fun onProviderSearchFailure(errorCode: Int, message: String?) {
                    callback.onProviderSearchFailure(errorCode, message)
                    notifyFailure(errorCode, message)
                }
            }
            solidService.search(request, clbk)
        }
    }

    fun loadNextPage(page: Int, callback: ProviderSearchListener) {
        // Does nothing until some request has succeeded.
        currentRequest?.let { search(it.copy(page = page), callback) }
    }

    fun getAllResults() = responses.flatMap { it.results }

    fun notifyProviderSelected(provider: Provider) {
        subscribers.forEach { it.onProviderSelected(provider) }
    }

    fun subscribeProviders(subscriber: ProviderSubscriber): Subscription {
        subscribers.add(subscriber)
        return object : Subscription {
            override fun unsubscribe() {
                subscribers.remove(subscriber)
            }
        }
    }

    fun subscribeSearch(subscriber: ProviderSearchListener): Subscription {
        callbacks.add(subscriber)
        return object : Subscription {
            override fun unsubscribe() {
                callbacks.remove(subscriber)
            }
        }
    }

    interface Subscription {
        fun unsubscribe()
    }
}
