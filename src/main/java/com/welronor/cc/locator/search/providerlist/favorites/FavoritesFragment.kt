/*
 * Loads the user's stored favorite providers by searching for their merchant IDs page by page,
 * matches each favorite against the results, and dispatches the merged list as one
 * ProvidersReceived event. execute starts this load on Initialize and Retry, and on resume only
 * when the shown list differs from the stored favorites. reloadFavorites resets the shared lists
 * favorites, favoriteList and addedFavorites before loadPage2 walks through the pages. The search
 * callback then moves each matched favorite out of favoriteList and adds its result to
 * addedFavorites.
 */
package com.welronor.cc.locator.search.providerlist.favorites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.qualtrics.digital.Qualtrics
import com.welronor.cc.architecture.AppException
import com.welronor.cc.isNotNull
import com.welronor.cc.locator.search.providerlist.ProviderListCommand
import com.welronor.cc.locator.search.providerlist.ProviderListError
import com.welronor.cc.locator.search.providerlist.ProviderListEvent
import com.welronor.cc.locator.search.providerlist.ProviderListFragment
import com.welronor.cc.utils.AppUtils
import com.welronor.synchronysdk.architecture.Command
import com.welronor.synchronysdk.architecture.mvvm.MVVMViewModel
import com.welronor.synchronysdk.architecture.mvvm.ViewComponent
import com.welronor.synchronysdk.zalvolin.locator.ProviderSearchResponse
import com.welronor.synchronysdk.zalvolin.locator.models.Provider
import search.ProviderSearchListener

class FavoritesFragment : ProviderListFragment() {

    private var searchList: List<Provider>? = null
    private var favorites: List<Provider> = listOf()
    private var favoriteList: MutableList<Provider> = mutableListOf()
    private var addedFavorites: MutableList<Provider> = arrayListOf()

    companion object {
        // The flow defaults to 50, the favorites search type.
        fun newInstance(flow: Int = 50): FavoritesFragment {
            return FavoritesFragment().apply { setFlow(flow) }
        }
    }

    /**
     * Order matters: the shared lists are reset before page 1 is requested, so matches from an
     * earlier load do not carry over. When there are no stored favorites and searchList is null,
     * no request is made and a generic error is dispatched instead.
     */
    private fun reloadFavorites() {
        // 50 is the favorites search type
        dispatch(ProviderListEvent.SearchedBy(null, null, null, 50))

        favorites = datastore.favorites
        refreshFavoriteList()
        addedFavorites.clear()

        val shouldStartLoadingProviders = favorites.isNotEmpty() || searchList.isNotNull()

        if (shouldStartLoadingProviders) {
            loadPage2(pageNumber = 1)
        } else {
            dispatch(
                ProviderListEvent.ErrorOccurred(
                    error = ProviderListError.GenericError,
                    customerServiceNumber = customerSupportNumber,
                    customerSupportErrorParagraph = customerSupportErrorParagraph
                )
            )
        }
    }

    private fun loadPage2(pageNumber: Int) {
        // Merchant IDs come from searchList when it is set, otherwise from the datastore
        // favorites, and every page request uses the same source.
        providerDataRepository.searchProviders(
            merchantIds = searchList?.let { AppUtils.extractMerchantIds(it) } ?: AppUtils.extractMerchantIds(datastore.favorites),
            page = pageNumber,
            object : ProviderSearchListener {
                // A failure on any page stops the paging and dispatches the error. Matches already
                // collected stay in addedFavorites until the next reloadFavorites clears them.
                override fun onProviderSearchFailure(code: Int, message: String?) {
                    if (datastore.isQualtricsEnabled()) {
                        Qualtrics.instance().registerViewVisit("provider favorites")
                    }
                    analyticsManager.logFavoriteProvidersPage(true)
                    dispatch(
                        ProviderListEvent.ErrorOccurred(
                            error = AppException.UnspecifiedException,
                            customerServiceNumber = customerSupportNumber,
                            customerSupportErrorParagraph = customerSupportErrorParagraph
                        )
                    )
                }

                override fun onProviderSearchSuccess(providerSearchResponse: ProviderSearchResponse) {
                    // The loop runs over a copy because favoriteList is reassigned without each
                    // matched favorite inside it.
                    val favoritesCopy = ArrayList<Provider>()
                    favoritesCopy.addAll(favoriteList)

                    for (favoriteProvider in favoritesCopy) {
                        // Only favorites that are still unmatched are checked, so an unmatched
                        // favorite's flag reflects the last page fetched. Example: a favorite
                        // absent from page 1 but present on page 2 is flagged true on page 1, then
                        // cleared and moved to addedFavorites on page 2.
                        favoriteProvider.isInvalidOffice = isMissingFromResults(
                            favoriteProvider,
                            providerSearchResponse.results
                        )

                        if (!favoriteProvider.isInvalidOffice) {

                            val favoriteMatch = findMatchingProvider(
                                favoriteProvider,
                                providerSearchResponse.results
                            )
                            // The matched result object, not the stored favorite, goes into the
                            // output list and is written back to the datastore.
                            favoriteMatch?.let { match ->
                                favoriteList = (favoriteList - favoriteProvider) as MutableList<Provider>
                                addedFavorites.add(match)
                                datastore.updateFavorite(match)
                            }
                        }
                    }

                    // Example: with maxPage 3, pages 1, 2 and 3 run in turn, each callback
                    // requesting the next, and only page 3's callback dispatches. The dispatched
                    // response is that last page's response, with its results replaced by the
                    // merged list.
                    if (pageNumber < providerSearchResponse.maxPage) {
                        loadPage2(pageNumber + 1)
                    } else {
                        // Final order is the matches collected during this load, followed by the
                        // favorites left unmatched.
                        providerSearchResponse.results = (addedFavorites + favoriteList) as MutableList<Provider>

                        with(providerSearchResponse) {
                            dispatch(ProviderListEvent.ProvidersReceived(this))
                        }
                    }
                }
            }
        )
    }

    /**
     * Returns the first result with the same merchant ID, or null for a null provider or when
     * nothing matches. Because isMissingFromResults returned false before this is called, a match
     * is found there.
     */
    private fun findMatchingProvider(searchProvider: Provider?, baseProviderList: List<Provider>): Provider? {
        if (searchProvider != null) {
            val merchantID = searchProvider.merchantID
            for (baseListItem in baseProviderList) {
                if (baseListItem.merchantID == merchantID) {
                    return baseListItem
                }
            }
        }
        return null
    }

    /**
     * True when no result shares the merchant ID, including when results is empty.
     */
    private fun isMissingFromResults(favoriteProvider: Provider, results: List<Provider>): Boolean {
        val merchantID = favoriteProvider.merchantID
        for (resultsProvider in results) {
            if (merchantID == resultsProvider.merchantID) {
                return false
            }
        }
        return true
    }

    /**
     * Clears before copying, so favoriteList mirrors favorites exactly.
     */
    private fun refreshFavoriteList() {
        favoriteList.clear()
        favoriteList.addAll(favorites)
    }

    override fun execute(command: Command) {
        when (command) {

            is ProviderListCommand.Retry -> {
                reloadFavorites()
            }

            is ProviderListCommand.HandleResumedEvent -> {
                // On resume, an empty stored list gives the generic error. A shown list that
                // differs from the stored favorites, for example by one entry more or fewer,
                // triggers a full reload. An equal list leaves the screen as it is.
                if (datastore.favorites.isEmpty()) {
                    dispatch(ProviderListEvent.ErrorOccurred(
                        error = ProviderListError.GenericError,
                        customerServiceNumber = customerSupportNumber,
                        customerSupportErrorParagraph = customerSupportErrorParagraph))
                } else if (command.providers.toList() != datastore.favorites) {
                    reloadFavorites()
                }
            }

            is ProviderListCommand.Initialize -> {
                // Logs the favorites click before the load starts.
                analyticsManager.logFavoriteProvidersClick("button", "refreshscreen", "", true)

                reloadFavorites()
            }

            is ProviderListCommand.CallCustomerSupport -> {
                // Tracks the call with the support number, then lets the base fragment dial it.
                analyticsManager.logFavoriteProvidersClick("call", customerSupportNumber, "", true)

                super.execute(command)
            }
            else -> super.execute(command)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs after super.onCreate, so injected members are filled in only from this
        // point on.
        appComponent.inject(this)
    }

    override fun onCreateViewModel(): MVVMViewModel<*> {
        return appComponent.provideFavoritesViewModel()
    }

    override fun onCreateViewComponent(inflater: LayoutInflater, container: ViewGroup?): ViewComponent {
        // Passes this fragment's dispatch, so view events enter the same flow as the fragment's
        // own events.
        return FavoritesListView(inflater, container, ::dispatch)
    }

}
