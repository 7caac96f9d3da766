/*
 * Shows the online-only provider list. An Initialize or Retry command builds an online-only
 * SearchRequest and passes it to findProviders together with searchListener. The listener turns a
 * failure into an ErrorOccurred event carrying the support number and paragraph, and turns a
 * non-null response into ProvidersReceived; both go back through dispatch. Three handled commands
 * log a click and then also call the base class's execute. Commands not matched here fall through
 * to the base class.
 */
package com.welronor.cc.locator.search.providerlist.online

import android.view.LayoutInflater
import android.view.ViewGroup
import com.qualtrics.digital.Qualtrics
import com.welronor.cc.architecture.AppException
import com.welronor.cc.locator.search.providerlist.ProviderListCommand
import com.welronor.cc.locator.search.providerlist.ProviderListEvent
import com.welronor.cc.locator.search.providerlist.ProviderListFragment
import com.welronor.synchronysdk.architecture.Command
import com.welronor.synchronysdk.zalvolin.locator.ProviderSearchResponse
import search.ProviderSearchListener
import logging.Logger
import app.providersearch.SolidService.SearchRequest

class OnlineProviderListFragment : ProviderListFragment() {

    companion object {
        /**
         * Sets the flow on a fresh instance before it is attached; callers that pass nothing get
         * the default value.
         */
        fun create(flow: Int = 49): OnlineProviderListFragment {
            return OnlineProviderListFragment().apply {
                setFlow(flow)
            }
        }
    }

    /**
     * Held in a field so every loadProviders call reuses one listener; its callbacks reach the
     * fragment's dispatch, analyticsManager and support fields.
     */
    private val searchListener = object : ProviderSearchListener {
        override fun onProviderSearchFailure(errorCode: Int, errorMessage: String?) {
            // The message may be null, in which case the template prints the text null.
            Logger.log("$errorCode: $errorMessage")
            // Logs the page with true here, while the HandleResumedEvent branch logs it with
            // false.
            analyticsManager.logOnlineProvidersPage(true)
            dispatch(ProviderListEvent.ErrorOccurred(
                    error = AppException.UnspecifiedException,
                    customerServiceNumber = customerSupportNumber,
                    customerSupportErrorParagraph = customerSupportErrorParagraph
            ))
        }

        override fun onProviderSearchSuccess(response: ProviderSearchResponse?) {
            // A null response is dropped: no event is dispatched, so the view keeps its current
            // state.
            response ?: return

            dispatch(ProviderListEvent.ProvidersReceived(response))
        }
    }

    /**
     * The view gets dispatch as a function reference, so its taps re-enter this fragment's event
     * handling.
     */
    override fun onCreateViewComponent(
            inflater: LayoutInflater,
            container: ViewGroup?
    ) = OnlineProviderView(inflater, container, ::dispatch)

    override fun execute(command: Command) {
        when (command) {
            is ProviderListCommand.Retry -> loadProviders()
            is ProviderListCommand.Initialize -> {
                // Only Initialize logs this refreshscreen click; the Retry branch above reloads
                // without any analytics.
                analyticsManager.logOnlineProvidersClick(
                    "button",
                    "refreshscreen",
                    true
                )
                loadProviders()
            }

            is ProviderListCommand.CallCustomerSupport -> {
                analyticsManager.logOnlineProvidersClick("call", customerSupportNumber, true)
                // The click is logged here, and the rest of the handling for this command is left
                // to the base class.
                super.execute(command)
            }

            is ProviderListCommand.HandleResumedEvent -> {
                // The Qualtrics view visit is registered only when the datastore flag is on; the
                // page log below runs either way.
                if (datastore.isQualtricsEnabled()) {
                    Qualtrics.instance().registerViewVisit(
                            "online provider list"
                    )
                }
                analyticsManager.logOnlineProvidersPage(false)
            }

            is ProviderListCommand.ChangeProviderFavorite -> {
                // Maps the flag to the logged value: true gives addfavorite, and false gives
                // removefavorite.
                val eventValue =
                        if (command.favorite) "addfavorite"
                        else "removefavorite"
                analyticsManager.logOnlineProvidersClick("link", eventValue, false)
                super.execute(command)
            }

            is ProviderListCommand.ShowProviderDetails -> {
                analyticsManager.logOnlineProvidersClick("button", "selectprovider", false)
                super.execute(command)
            }

            else -> super.execute(command)
        }
    }

    /**
     * Starts the search and then dispatches SearchedBy with the request's fields; the results come
     * back through searchListener.
     */
    private fun loadProviders() {
        // Only searchType, lat and isOnlineOnly are set here; address, name and zip keep
        // SearchRequest's defaults, and SearchedBy then reports those defaults.
        val request = SearchRequest(
            searchType = 49,
            lat = null,
            isOnlineOnly = true,
        )
        findProviders(request, searchListener)
        // Dispatched after findProviders returns, so if the listener fires synchronously, its
        // event comes before this one.
        dispatch(
            ProviderListEvent.SearchedBy(
                address = request.address,
                name = request.name,
                zip = request.zip,
                searchType = request.searchType
            )
        )
    }
}
