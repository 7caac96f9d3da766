/*
 * Abstract base fragment that wires a provider list view to the reducer's events and runs its
 * commands against the search controller, the datastore and navigation. Search results come back
 * through providerSearchCallback, which dispatches ProvidersReceived or ErrorOccurred. The reducer
 * then issues commands that execute turns into page loads, favorite changes, detail screens or a
 * support call. onViewCreated must run before the callback or commands are used, since it fills
 * the lateinit fields they read. The shared view model's PaginationState decides when the
 * favorites error dialog appears.
 */
package com.welronor.cc.locator.search.providerlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import search.ProviderSearchListener
import com.welronor.cc.R
import com.welronor.cc.architecture.AppException
import com.welronor.cc.architecture.BaseFragment
import com.welronor.cc.locator.details.locationDetails.LocationDetailsActivity
import com.welronor.cc.locator.details.locationDetails.LocationDetailsFragment
import com.welronor.cc.locator.details.online.ProviderDetailsFragment
import com.welronor.cc.locator.search.LocatorDialog
import com.welronor.cc.locator.search.form.ProviderSearchController
import com.welronor.cc.locator.search.results.ProviderListViewModel
import com.welronor.cc.locator.search.results.PaginationState
import com.welronor.cc.persistence.FavoritesError
import com.welronor.cc.utils.AppUtils
import com.welronor.cc.utils.CardUtils
import com.welronor.synchronysdk.architecture.Command
import com.welronor.synchronysdk.architecture.mvvm.MVVMViewModel
import com.welronor.synchronysdk.architecture.mvvm.ViewComponent
import com.welronor.synchronysdk.zalvolin.locator.ProviderSearchResponse
import com.welronor.synchronysdk.zalvolin.locator.models.Provider
import javax.inject.Inject
import logging.Logger
import app.providersearch.SolidService
import app.tags.TagManager
import app.component.TrackingEvent

abstract class ProviderListFragment : BaseFragment(), FavoritesError {

    override fun onCreateViewModel(): MVVMViewModel<*> {
        return appComponent.provideProviderViewModel()
    }

    override fun onCreateViewComponent(inflater: LayoutInflater, container: ViewGroup?): ViewComponent {
        return ProviderListView(inflater, container, ::dispatch)
    }

    lateinit var viewModel: ProviderListViewModel

    @Inject
    lateinit var providerDataRepository: ProviderSearchController

    /**
     * Both are set in onViewCreated and copied into every ErrorOccurred this fragment dispatches;
     * reading them earlier throws UninitializedPropertyAccessException.
     */
    lateinit var customerSupportNumber: String
    lateinit var customerSupportErrorParagraph: String

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity, so fragments on the same activity share this view model and its
        // PaginationState.
        viewModel = ViewModelProvider(requireActivity()).get(ProviderListViewModel::class.java)

        // Injection fills providerDataRepository, which the callbacks and commands below rely on.
        appComponent.inject(this)

        customerSupportNumber = CardUtils.getCustomerServiceLabel(requireContext(), datastore)
        customerSupportErrorParagraph = CardUtils.getCustomerServiceMessage(requireContext(), datastore, customerSupportNumber)

        // Observing with viewLifecycleOwner stops updates once the view is destroyed.
        viewModel.state.observe(viewLifecycleOwner, ::onListStateChange)
    }

    private val providerSearchCallback = object : ProviderSearchListener {
        override fun onProviderSearchFailure(statusCode: Int, message: String?) {
            Logger.e("$statusCode: $message")
            // Every failure maps to UnspecifiedException; the status code and message only reach
            // the log.
            dispatch(ProviderListEvent.ErrorOccurred(AppException.UnspecifiedException, customerSupportNumber, customerSupportErrorParagraph))
        }

        override fun onProviderSearchSuccess(response: ProviderSearchResponse?) {
            // A null response dispatches nothing, so the loading flags stay as they were.
            response?.let {
                dispatch(ProviderListEvent.ProvidersReceived(it))
            }
        }
    }

    private fun callCustomerSupport() {
        analyticsManager.logCallClick(customerSupportNumber)
        AppUtils.helper.dialPhone(activity, customerSupportNumber)
    }

    /**
     * When saving, a count of exactly 20 favorites skips persisting and sets the view model to
     * retry, while the tracking event and feedback call run in both cases. When removing, in flow
     * 50 the last removal dispatches NoFavorites as an error. Either way the controller is
     * notified of the provider.
     */
    private fun updateFavorite2(provider: Provider, favorite: Boolean) {
        if (favorite) {
            if (datastore.favorites.size == 20) {
                viewModel.setRetry()
            } else {
                datastore.persistFavorite(this, provider)
            }
            engagementManager.sendEvent(TrackingEvent.PROVIDER_LOCATOR_FAVORITE_SAVED.eventName)
            inAppFeedbackRepository.onFavorite()
        } else {
            datastore.removeFavorite(provider)

            if (flow == 50 && datastore.favorites.isEmpty()) {
                dispatch(ProviderListEvent.ErrorOccurred(ProviderListError.NoFavorites, customerSupportNumber, customerSupportErrorParagraph))
            }

        }
        providerDataRepository.notifyProviderSelected(provider)
    }

    /**
     * Both parameters have defaults, a null request and providerSearchCallback, so subclasses can
     * call it bare or pass their own.
     */
    protected fun findProviders(
            request: SolidService.SearchRequest? = null,
            findProviderCallback: ProviderSearchListener = providerSearchCallback) {
        providerDataRepository.search(request, findProviderCallback)
    }

    /**
     * Runs for FetchByPage; its results land in providerSearchCallback like any search.
     */
    private fun loadPage(page: Int) {
        providerDataRepository.loadNextPage(page, providerSearchCallback)
    }

    protected fun getSearchRequest(): SolidService.SearchRequest? {
        return providerDataRepository.currentRequest
    }

    /**
     * Only Error shows the dialog; Loading shows nothing.
     */
    private fun onListStateChange(state: PaginationState) {
        when (state) {
            PaginationState.Loading -> {
                // nothing to show while the next page loads
            }
            PaginationState.Error -> {
                showErrorDialog()
            }
        }
    }

    /**
     * The dialog offers a single OK button, which dismisses it and returns the shared state to
     * idle.
     */
    private fun showErrorDialog() {
        LocatorDialog(layoutInflater)
                .setHeaderImageVisible(false)
                .setTitle(R.string.favorites_error_title)
                .addTextResource(R.string.favorites_error_paragraph)
                .setPrimaryText(R.string.dialog_favorites_ok)
                .setPrimaryClickListener { dialog ->
                    dialog.dismiss()
                    viewModel.setIdle()
                }
                .setSecondaryEnabled(false)
                .show()
    }

    /**
     * The reducer turns this event into ChangeProviderFavorite with favorite false, which execute
     * hands to updateFavorite2; the controller is notified here as well, and the view model is set
     * to retry.
     */
    override fun triggerFavoritesError(maxFavorites: Int, provider: Provider) {
        dispatch(ProviderListEvent.ProviderFavoriteToggled(provider, false))
        providerDataRepository.notifyProviderSelected(provider)
        viewModel.setRetry()
    }

    /**
     * Online-only providers open ProviderDetailsFragment with flow. Others open
     * LocationDetailsFragment when the session uses fragment navigation, or otherwise
     * LocationDetailsActivity, started for result with request code 0 and the provider's
     * specialties.
     */
    private fun openProviderDetails(provider: Provider, searchType: Int, showDistance: Boolean) {
        if (provider.isOnlineOnlyEnabled) {
            goToFragment(ProviderDetailsFragment.newInstance(provider, flow), true)
        } else if (session.usesFragmentNavigation()) {
            goToFragment(LocationDetailsFragment.newInstance(provider, searchType, showDistance), true)
        } else {
            requireActivity().startActivityForResult(LocationDetailsActivity.createIntent(requireContext(), provider, searchType, showDistance, provider.getCommaSeparateSpecialties()), 0)
        }
    }

    /**
     * CallCustomerSupport maps to callCustomerSupport, which tracks and then dials the customer support number.
     */
    override fun execute(command: Command) {
        // Commands without a branch here, such as Retry, Initialize or HandleResumedEvent, do
        // nothing in this method.
        when (command) {
            is ProviderListCommand.ChangeProviderFavorite -> updateFavorite2(command.provider, command.favorite)
            is ProviderListCommand.ShowProviderDetails -> openProviderDetails(command.provider, command.searchType, command.showDistance)
            is ProviderListCommand.FetchByPage -> loadPage(command.page)
            is ProviderListCommand.CallCustomerSupport -> callCustomerSupport()
        }
    }

}
