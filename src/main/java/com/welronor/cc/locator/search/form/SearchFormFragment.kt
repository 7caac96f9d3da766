/*
 * Drives the provider search form: it turns screen events into work such as location lookup,
 * loading professions, permission prompts and provider searches, and reports outcomes back as
 * SearchFormEvent values through dispatch. The screen and view model send Command objects to
 * execute, which routes each one to a private handler here. A search builds a
 * SolidService.SearchRequest from SearchFormState and passes it to the injected controller, whose
 * listener then dispatches success or failure. Saved validation errors are kept in the
 * fragment-scoped SearchFormViewModel and replayed on resume, and whether the location rationale
 * has been seen is persisted through datastore.
 */
package com.welronor.cc.locator.search.form

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.karumi.dexter.PermissionToken
import com.welronor.cc.R
import com.welronor.cc.applyLinkSpan
import com.welronor.cc.architecture.AppException
import com.welronor.cc.architecture.BaseFragment
import com.welronor.cc.hasPermission
import com.welronor.cc.isNotNull
import com.welronor.cc.lazyNone
import com.welronor.cc.locator.search.LocatorDialog
import com.welronor.cc.locator.search.results.SearchResultsFragment
import com.welronor.cc.locator.search.tabs.SearchTab
import com.welronor.cc.locator.search.tabs.SearchTabEvent
import com.welronor.cc.locator.search.tabs.SearchTabsFragment
import com.welronor.cc.nullIfEmpty
import com.welronor.cc.startup.LocatorActivity
import com.welronor.cc.utils.AddressFormatter
import com.welronor.cc.views.custom.CompoundChoiceView
import com.welronor.synchronysdk.architecture.Command
import com.welronor.synchronysdk.architecture.mvvm.MVVMViewModel
import com.welronor.synchronysdk.architecture.mvvm.ViewComponent
import com.welronor.synchronysdk.zalvolin.locator.ProviderSearchResponse
import com.welronor.synchronysdk.zalvolin.locator.models.Profession
import com.welronor.synchronysdk.zalvolin.locator.models.ProfessionResponse
import com.welronor.synchronysdk.zalvolin.locator.models.Specialty
import appevents.AppEvent.ShowError
import logging.Logger
import app.notification.PaymentDetails
import search.ProfessionListener
import search.ProviderSearchListener
import app.providersearch.SolidService
import java.io.IOException
import java.net.HttpURLConnection
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SearchFormFragment : BaseFragment() {

    /**
     * Filled by appComponent.inject in onCreate, so nothing may touch it before onCreate has run.
     */
    @Inject lateinit var providerDataRepository: ProviderSearchController
    lateinit var viewModel: SearchFormViewModel

    /**
     * Written only by populatePmpTransactionData, which runs after a search of type 4 or 5.
     */
    private var pmpTransactionData: PaymentDetails? = null

    /**
     * showError maps NoProvidersError to rationaleDialog and every other error to failureDialog.
     */
    sealed class SearchFormError : AppException() {
        object NoProvidersError : SearchFormError()
        object GenericError : SearchFormError()
    }

    /**
     * Passed to providerDataRepository.search in searchProviders, which calls one of these two
     * callbacks.
     */
    private val searchListener = object : ProviderSearchListener {
        override fun onProviderSearchSuccess(providers: ProviderSearchResponse) {
            // Uses the controller's currentRequest, so the logged request is the one search just
            // sent.
            analyticsManager.logSearchResultFromLocator(activity, providerDataRepository.currentRequest, providers.totalResults)

            if (session.shouldRequestFeedback()) {
                inAppFeedbackRepository.onSearch()
            }

            dispatch(SearchFormEvent.SearchSucceeded(providers))
        }


        override fun onProviderSearchFailure(code: Int, message: String?) {
            analyticsManager.logErrorByCode(2, getString(R.string.error_provider_search))

            // Only HTTP 204 means the search found no providers; any other code, for example 500,
            // becomes GenericError.
            val error = when (code) {
                HttpURLConnection.HTTP_NO_CONTENT -> SearchFormError.NoProvidersError
                else -> SearchFormError.GenericError
            }

            dispatch(SearchFormEvent.SearchFailed(error))
        }
    }

    /**
     * Held by the lazyNone delegate, so this dialog is built from layoutInflater on first access
     * in showError and that instance is reused after that.
     */
    private val failureDialog by lazyNone {
        LocatorDialog(layoutInflater).apply {
            addTextResource(R.string.error_provider_search)
            setPrimaryText(R.string.title_ok)
            setPrimaryClickListener {
                dismiss()

                // Only closes the host when it is a LocatorActivity; in any other host the dialog
                // is just dismissed.
                if (requireActivity() is LocatorActivity) {
                    requireActivity().finish()
                }
            }
            setSecondaryEnabled(false)
        }
    }

    /**
     * Shown when a search returns no providers; its link moves the user to the online locations
     * tab.
     */
    private val rationaleDialog by lazyNone {
        LocatorDialog(layoutInflater).apply {
            addTextView(getString(R.string.body_onlinelocations_here).applyLinkSpan(
                requireContext(), getString(R.string.body_onlinelocations_here_link)) {
                dismiss()

                // The deep link query is set only around the click log and reset to an empty
                // string afterwards, so later analytics events do not carry it.
                val analyticsExtras = "deeplink"
                analyticsManager.setDeepLinkQuery(analyticsExtras)
                analyticsManager.logDeepLinkClick("link", "onlinelocations")
                analyticsManager.setDeepLinkQuery("")

                // Needs the parent to be a SearchTabsFragment; under any other parent this cast
                // throws.
                val searchTabsFragment = parentFragment as SearchTabsFragment
                searchTabsFragment.dispatch(SearchTabEvent.TabClicked(SearchTab.OnlineLocations))
            })
            val primary = getString(R.string.title_ok)
            setPrimaryText(primary)
            setPrimaryClickListener {
                analyticsManager.logDeepLinkClick("button", "done")
                dismiss()
            }
            setSecondaryEnabled(false)
            // Logs the start page event each time the dialog appears, not when it is built.
            setOnShowListener {
                analyticsManager.logSearchStartPage(true)
            }
        }
    }

    private val permissionDeniedDialog by lazyNone {
        LocatorDialog(layoutInflater).apply {
            applyHeaderImage(R.drawable.ic_location_off_black_24dp, 0, 50, 0, 20)
            setTitle(getString(R.string.title_service_disabled).uppercase(Locale.getDefault()))
            addTextResource(R.string.body_confirm_settings, 50, 40, 50, 80)
            setPrimaryText(getString(R.string.view_settings))
            setSecondaryText(getString(R.string.title_cancel))
            setPrimaryClickListener {
                // Opens the system details screen for this app's own package so the user can grant
                // location there.
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    .setData(Uri.fromParts("package", requireContext().packageName, null))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
                dismiss()
            }
            setSecondaryClickListener { dismiss() }
        }
    }

    /**
     * Handles ClearResults; an event is dispatched only when fine location is not granted, and a
     * granted permission produces no event.
     */
    private fun checkLocationPermission() {
        val context = requireContext()

        val permissionGranted = context.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)
        if (!permissionGranted) {
            dispatch(SearchFormEvent.LocationPermissionChecked(granted = false))
        }
    }

    /**
     * On success the list gets an extra first entry with a null id for the any provider choice, so
     * the choice list always starts with it. A null response or null list, and any load error,
     * show UnspecifiedException instead.
     */
    private fun loadProfessions() {
        providerDataRepository.loadProfessions(object : ProfessionListener {
            override fun onProfessionsLoaded(response: ProfessionResponse?) {
                response?.professionsList?.apply {
                    val anyProfession = Profession(null, getString(R.string.btn_any_provider), ArrayList())
                    add(0, anyProfession)
                }?.let { professions ->
                    dispatch(SearchFormEvent.ProfessionsReceived(professions))
                } ?: run {
                    dispatch(ShowError(AppException.UnspecifiedException))
                }
            }

            override fun onLoadError(errorCode: Int, message: String?) {
                dispatch(ShowError(AppException.UnspecifiedException))
            }
        })
    }

    /**
     * Reads the cached last location and turns it into an address string for the form. A null
     * location shows a snackbar and nothing is dispatched.
     */
    private fun requestLastLocation() {
        try {
            providerClient.lastLocation.addOnSuccessListener { location ->
                location?.let {
                    // API 33 and later have the callback form of getFromLocation, so the lookup
                    // does not block; older versions use the blocking call, which may throw
                    // IOException.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        geocoder.getFromLocation(
                            location.latitude, location.longitude, 1
                        ) { addresses ->
                            addresses.firstOrNull()?.let { address ->
                                AddressFormatter.formatAddress(address)?.let { formatted ->
                                    viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch(Dispatchers.Main) {
                                        dispatch(SearchFormEvent.LocationRetrieved(formatted))
                                    }
                                }
                            }
                        }
                    } else {
                        // This call runs inside the success listener and blocks until the geocoder
                        // returns; a failure is only logged.
                        try {
                            // noinspection deprecation
                            geocoder.getFromLocation(location.latitude, location.longitude, 1)
                                ?.firstOrNull()?.let { address ->
                                    AddressFormatter.formatAddress(address)?.let { formatted ->
                                        dispatch(SearchFormEvent.LocationRetrieved(formatted))
                                    }
                                }
                        } catch (e: IOException) {
                            Logger.e(e, "Geocoder lookup failed")
                        }
                    }
                } ?: run { // Nothing was applied from the location. Show an error.
                    // The view can already be destroyed when the task completes, in which case no
                    // message is shown.
                    view?.let {
                        Snackbar.make(it, "Unable to determine location", Snackbar.LENGTH_SHORT).show()
                    }
                }
            }
        } catch (e: SecurityException) {
            // This should never be reached because this method is only called AFTER we have the location permission.
            Logger.e(e,"Should only call if you've checked permissions first")
        }
    }

    /**
     * The transaction data is cleared first, so an earlier search does not leave profession or
     * specialty ids behind for a search that does not fill them in.
     */
    private fun searchProviders(state: SearchFormState) {
        datastore.clearPmpTransactionData()
        val request = buildSearchRequest(state)
        providerDataRepository.search(request, searchListener)

        // Types 4 and 5 are the near me modes chosen in resolveSearchMode.
        if (request.searchType == 5 || request.searchType == 4) {
            populatePmpTransactionData()
        }
    }

    /**
     * Reads ids from the controller's currentRequest, so it must run after search has been called;
     * the first selected specialty is the only one recorded.
     */
    private fun populatePmpTransactionData() {
        datastore.clearPmpTransactionData()
        val paymentDetails = datastore.pmpTransactionData
        val searchRequest = providerDataRepository.currentRequest
        val professionId = searchRequest?.profession?.getId()
        paymentDetails.setProfessionId(professionId)
        paymentDetails.setSpecialtyId(searchRequest?.specialtyList?.firstOrNull()?.getId())
        pmpTransactionData = paymentDetails
    }

    /**
     * Each request starts at page 1. For example, near me with an address that isValidZipCode
     * accepts resolves to 4, gets radius from state.distance and zip equal to the address. Any
     * other near me address resolves to 5 and gets radius plus lat and lng from the first geocode
     * hit. When geocoding finds nothing, the request goes out without coordinates.
     */
    private fun buildSearchRequest(state: SearchFormState): SolidService.SearchRequest {
        val searchRequest = SolidService.SearchRequest(
            searchType = resolveSearchMode(state),
            name = state.name,
            profession = state.selectedProfession,
            specialtyList = filterSelectedSpecialties(state),
            address = state.address,
            page = 1)

        val request = if (searchRequest.searchType == 5 || searchRequest.searchType == 4) {
            searchRequest.copy(radius = state.distance)
        } else {
            searchRequest
        }

        // Type 1 falls to else, so the request carries only the name, profession, specialties and
        // raw address.
        return when (request.searchType) {
            4 -> request.copy(zip = request.address)
            3,
            5 -> AddressFormatter.geocodeFirst(geocoder, request.address)?.let { coordinates ->
                request.copy(lat = coordinates.latitude, lng = coordinates.longitude)
            } ?: request
            2 -> request.copy(zip = request.address)
            else -> request
        }
    }

    /**
     * Picks the numeric search type. Near me gives 4 for a ZIP-code address and 5 otherwise. Zip code
     * gives 2 for a ZIP-code address, 3 when the geocoder resolves the address, and 1 when it does
     * not. buildSearchRequest and searchProviders both branch on these numbers.
     */
    private fun resolveSearchMode(state: SearchFormState) = when (state.searchChoice) {
        is CompoundChoiceView.ChoiceOption.FirstChoice -> {
            if (AddressFormatter.isValidZipCode(state.address)) 4 else 5
        }
        is CompoundChoiceView.ChoiceOption.SecondChoice -> {
            when {
                AddressFormatter.isValidZipCode(state.address) -> 2
                AddressFormatter.geocodeFirst(geocoder, state.address).isNotNull() -> 3
                else -> 1
            }
        }
    }

    /**
     * Keeps each specialty whose index is a key in selectedSpecialties. For example, specialties
     * [A, B, C] with keys {0, 2} give [A, C]. With no profession or no specialty list the result
     * is null, and the list is returned through nullIfEmpty.
     */
    private fun filterSelectedSpecialties(state: SearchFormState): List<Specialty>? {
        val professions = state.selectedProfession
        val specialties = professions?.specialties
        val specialtyMap = state.selectedSpecialties

        val filteredSpecialties = if (professions != null && specialties != null) {
            specialties.mapIndexedNotNullTo(ArrayList<Specialty>()) { index, specialty ->
                specialty.takeIf { specialtyMap.containsKey(index) }
            }
        } else {
            null
        }

        return filteredSpecialties.nullIfEmpty()
    }

    /**
     * Registered as a field initializer so the launcher exists before the fragment is created,
     * which registerForActivityResult requires.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { onLocationPermissionResult(it) }

    private fun showError(error: AppException) {
        when (error) {
            SearchFormError.NoProvidersError -> rationaleDialog.show()
            else -> failureDialog.show()
        }
    }

    private fun requestLocationPermission() {
        // The first request shows the in-app rationale instead of the system prompt; later
        // requests launch the system prompt directly.
        if (!datastore.hasSeenLocationRationale) {
            showLocationRationale()
        } else {
            permissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
        }
    }

    private fun showLocationRationale() {
        // Only continuePermissionRequest has an effect: it marks the rationale as seen and
        // dispatches RationaleAccepted. cancelPermissionRequest does nothing.
        val permissionToken = object: PermissionToken {
            override fun cancelPermissionRequest() { return }
            override fun continuePermissionRequest() {
                datastore.persistHasSeenLocationRationale(true)
                dispatch(SearchFormEvent.RationaleAccepted)
            }
        }
        // The token is handed on through dispatch; execute receives it back in a ShowRationale
        // command and passes it to showPermissionDialog.
        dispatch(SearchFormEvent.RationaleRequested(permissionToken))
    }

    /**
     * Both outcomes mark the rationale as seen, so after any answer requestLocationPermission goes
     * straight to the system prompt.
     */
    private fun onLocationPermissionResult(isGranted: Boolean) {
        if (isGranted) {
            analyticsManager.logAllowLocationPage()
            datastore.persistHasSeenLocationRationale(true)
            dispatch(SearchFormEvent.LocationPermissionAllowed)
        } else {
            datastore.persistHasSeenLocationRationale(true)
            dispatch(SearchFormEvent.LocationPermissionDenied)
        }
    }

    private fun showPermissionDeniedDialog() {
        permissionDeniedDialog.show()
        // Sent after show so the form records that the dialog has been displayed.
        dispatch(SearchFormEvent.PermissionDeniedDialogShown)
    }

    /**
     * A new dialog is built on each call rather than cached. With a null token the button only
     * logs and dismisses; with the token from showLocationRationale it also persists the seen flag
     * and dispatches RationaleAccepted.
     */
    private fun showPermissionDialog(permissionToken: PermissionToken?) {
        LocatorDialog(layoutInflater).apply {
            applyHeaderImage(R.drawable.ic_location_off_black_24dp, 0, 50, 0, 20)
            setTitle(R.string.title_location_disabled)
            addTextResource(R.string.body_confirm_permission, 50, 40, 50, 80)
            setPrimaryText(R.string.title_enable_location)
            setSecondaryEnabled(false)
            setPrimaryClickListener {
                analyticsManager.logLocationEnableClick()
                permissionToken?.continuePermissionRequest()
                dismiss()
            }
        }.show()
    }

    /**
     * The response is serialized to JSON because newInstance takes a string, and adding to the
     * back stack lets back return to this form.
     */
    private fun showSearchResults(providers: ProviderSearchResponse) {
        val serializedResults = Gson().toJson(providers)

        SearchResultsFragment.newInstance(serializedResults).let { fragment ->
            goToFragment(fragment, shouldAddToBackStack = true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come first because providerDataRepository and the other injected members
        // are used by every handler.
        appComponent.inject(this)

        // Scoped to this fragment, so the saved errors survive configuration changes and are still
        // there in onResume.
        viewModel = ViewModelProvider(this)[SearchFormViewModel::class.java]
    }

    override fun onCreateViewComponent(inflater: LayoutInflater, parent: ViewGroup?): ViewComponent =
        SearchFormScreen(inflater, parent, ::dispatch, viewModel)

    override fun onCreateViewModel(): MVVMViewModel<*> = appComponent.provideSearchViewModel()

    override fun onResume() {
        super.onResume()

        // Errors stored by SaveError are dispatched again on resume, so validation messages come
        // back after the user returns to the form.
        val persistedErrors = viewModel.errors
        if (persistedErrors.isNotEmpty()) {
            dispatch(SearchFormEvent.ValidationFailed(persistedErrors))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sends the session once the view exists, so the screen can use it after it is created.
        dispatch(SearchFormEvent.SetSession(session = session))
    }

    /**
     * Each known command maps to one handler, and any command not listed is ignored.
     */
    override fun execute(command: Command) = when (command) {
        is SearchEvent.ClearResults -> checkLocationPermission()
        is SearchEvent.RequestLocationPermission -> requestLocationPermission()
        is SearchEvent.RequestLastLocation -> requestLastLocation()
        is SearchEvent.LoadProfessions -> loadProfessions()
        is SearchEvent.Search -> {
            // Saved errors are cleared only after the search has been handed to the controller, so
            // onResume no longer replays them.
            searchProviders(command.state)
            viewModel.errors = emptyList()
        }
        is SearchEvent.ShowSearchResults -> showSearchResults(command.providers)
        is SearchEvent.HandleError -> showError(command.error)
        is SearchEvent.ShowRationale -> showPermissionDialog(command.token)
        is SearchEvent.ShowPermissionDeniedDialog -> showPermissionDeniedDialog()
        is SearchEvent.SaveError -> { viewModel.errors = command.error }
        else -> Unit
    }

    /**
     * Builds the fragment with its analytics flow key set through setFlow before it is attached.
     */
    companion object {
        fun newInstance(flowAnalyticsKey: Int) = SearchFormFragment().apply {
            setFlow(flowAnalyticsKey)
        }
    }
}
