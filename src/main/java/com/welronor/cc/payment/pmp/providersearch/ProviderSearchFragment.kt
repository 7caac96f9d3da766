/*
 * Shows the provider search form (specialty list, practice name and location fields) inside a host
 * PMPFragment, which supplies the toolbar and the main Search button. Each time the screen becomes
 * visible it registers with providerSearchClient, takes professions from the session or fetches
 * them, and builds or resets the adapter. The Search button runs searchClickAction, which picks a
 * zip, geocoded-coordinate or name-only search and records the request in searchRequest. Results
 * and failures come back through the ProviderSearchListener callbacks; on success the request and
 * response are serialized to JSON and handed to SearchResultsListFragment through the host.
 */
package com.welronor.cc.payment.pmp.providersearch

import com.welronor.cc.base.BaseApplication
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RecyclerBinding
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import com.qualtrics.digital.Qualtrics
import com.welronor.cc.R
import com.welronor.cc.base.BaseActivity
import com.welronor.cc.base.BaseFragment
import com.welronor.cc.findFirstRange
import com.welronor.cc.isNotEmpty
import com.welronor.cc.locator.search.LocationChoicesTracker
import com.welronor.cc.locator.search.results.SearchResultsListFragment
import com.welronor.cc.payment.pmp.PMPFragment
import com.welronor.cc.utils.AddressFormatter
import com.welronor.cc.utils.DialogHelper
import com.welronor.synchronysdk.zalvolin.locator.ProviderSearchResponse
import com.welronor.synchronysdk.zalvolin.locator.models.Profession
import com.welronor.synchronysdk.zalvolin.locator.models.ProfessionResponse
import logging.Logger
import search.ProfessionListener
import search.ProviderSearchListener

@Instrumented
class ProviderSearchFragment : BaseFragment(), ProfessionListener, ProviderSearchListener {
    companion object {
        /**
         * Last argument to LocationChoicesTracker for zip searches; the geocoded branch passes 9
         * and the name-only branch passes 10.
         */
        private const val SEARCH_TYPE = 8

        @JvmStatic
        fun newInstance(): ProviderSearchFragment = ProviderSearchFragment()
    }

    /**
     * Page number sent with every search call made here.
     */
    private val startPage = 1
    /**
     * Professions with this id are removed from the list before it is shown.
     */
    private val excludedProfessionId = 115
    private val exclusions = arrayListOf(excludedProfessionId)
    private var pmpFragment: PMPFragment? = null
    private var professions: ProfessionResponse? = null
    private var adapter: ProviderSearchAdapter? = null

    /**
     * Null when the placeholder row at position 0 is chosen.
     */
    private var professionId: Int? = null
    /**
     * Set to true by the first profession selection and never cleared in this class, so the button
     * stays locked until the user picks a row once.
     */
    private var refreshPending: Boolean = false
    /**
     * Holds the inverse of the adapter's toggle state.
     */
    private var searchEnabled: Boolean = false
    /**
     * Holds the selected profession's name, or the specialty label for row 0, not a place; it is
     * recorded in the search tracker.
     */
    private var locationText: String? = null

    /**
     * Assigned in onCreateView, so onScreenVisible and the listeners must not run before the view
     * exists.
     */
    private lateinit var binding: RecyclerBinding

    fun getProfessions(): ProfessionResponse? = professions
    fun getProfessionId(): Int? = professionId

    fun setSearchEnabled(searchEnabled: Boolean) {
        this.searchEnabled = searchEnabled
    }

    fun setProfessionId(professionId: Int?) {
        this.professionId = professionId
    }

    fun setLocationText(locationText: String?) {
        this.locationText = locationText
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base services (session, datastore, analytics, SDK) are filled from the graph.
        BaseApplication.daggerComponent.inject(this)
        binding = RecyclerBinding.inflate(inflater)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        onScreenVisible()
    }

    /**
     * Registration comes before fetchProfessions so that the onProfessionsLoaded callback reaches
     * this fragment; the scroll listener added here is cleared again in onPause and in
     * showResults.
     */
    fun onScreenVisible() {
        Qualtrics.instance().registerViewVisit("pmp provider search")
        analytics().logSearchProviderPage()
        binding.root.visibility = View.VISIBLE
        providerSearchClient.register(this)
        setUpPmpFragment()

        // Professions cached in the session by onProfessionsLoaded skip the network fetch on later
        // visits.
        val professionResponse = session.professions
        if (professionResponse != null) {
            Logger.info("Session has PMP professions")
            initProfessionList(professionResponse)
            applySearchEnabled()
        } else {
            showLoading()
            providerSearchClient.fetchProfessions(this)
        }
        binding.recyclerView.addOnScrollListener(scrollListener)
    }

    private fun setUpPmpFragment() {
        pmpFragment = findPmpFragment()
        pmpFragment?.let {
            with(it) {
                setToolbarTitle(R.string.text_find_a_provider)
                setMainActionText(R.string.text_search)
                // Starts disabled; applySearchEnabled and the search callbacks turn it back on.
                setMainActionEnabled(false)
                setMainActionRunnable(searchClickAction)
                setCancelButtonText(R.string.cancel)
                setMenuMode(1)
                setButtonContainerVisible(true)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Balances the register call in onScreenVisible.
        providerSearchClient.unregister(this)
        binding.recyclerView.clearOnScrollListeners()
    }

    private fun initProfessionList(professions: ProfessionResponse) {
        Logger.debug("Init Recycler")
        // excludeProfessions changes and returns the same object, so the session copy is filtered
        // too; running it again on that copy changes nothing.
        this.professions = excludeProfessions(professions, exclusions)
        // A second load keeps the existing adapter and only calls selectProfession(-1) on it
        // instead of building a new one.
        adapter?.apply {
            selectProfession(-1)
        } ?: run {
            adapter = ProviderSearchAdapter(
                context,
                this.professions,
                professionSelectListener,
                focusListener,
                toggleListener
            )
            binding.recyclerView.adapter = adapter
        }
        hideLoading()
        pmpFragment?.apply {
            showProgress(25)
            setBottomShadowVisible(canLoadMore())
        }
    }

    /**
     * Drops every profession whose id is in exclusions, then sorts the rest by name; for ids [3
     * "Dentist", 115, 7 "Audiologist"] the result is Audiologist, Dentist.
     */
    private fun excludeProfessions(
        professions: ProfessionResponse,
        exclusions: MutableList<Int>
    ): ProfessionResponse {
        val filtered: MutableList<Profession> = ArrayList()
        for (profession in professions.professionsList) {
            if (!exclusions.contains(profession.getId())) {
                filtered.add(profession)
            }
        }
        professions.professionsList = filtered.sortedBy { it.getName() }.toMutableList()
        return professions
    }

    private val toggleListener = object : ToggleListener {
        override fun onToggle(b: Boolean) {
            setSearchEnabled(!b)
            applySearchEnabled()
        }
    }

    private val professionSelectListener = object : ProfessionSelectListener {
        override fun onProfessionSelected(position: Int) {
            refreshPending = true
            // Row 0 is the placeholder, so list entries are shifted by one: position 3 reads
            // professionsList[2]; position 0 gives a null id and the specialty label.
            val professionId = if (position != 0 && professions != null) {
                professions?.professionsList?.get(position - 1)?.getId()
            } else {
                null
            }
            setProfessionId(professionId)

            val name = if (position == 0) {
                getString(R.string.specialty)
            } else {
                professions?.professionsList?.get(position - 1)?.getName()
            }
            setLocationText(name)

            // Passes the id, which may be null, so the adapter can mark the chosen row.
            adapter?.apply {
                selectProfession(getProfessionId())
            }
            applySearchEnabled()
        }
    }

    private val focusListener = object : FocusListener {
        override fun onFocusChanged(editText: EditText, hasFocus: Boolean) {
            // The lookup in handleFocusChange finishes in a later callback, so the loading
            // indicator is hidden before any zip code is written.
            showLoading()
            context?.let {
                handleFocusChange(it, editText, hasFocus)
            }
            hideLoading()
        }
    }

    /**
     * Tapping the location icon (hasFocus true) fills the field with the zip code of the device's
     * last known location, when location access is granted; otherwise the field is left as it is.
     */
    @android.annotation.SuppressLint("MissingPermission")
    private fun handleFocusChange(context: android.content.Context, editText: EditText, hasFocus: Boolean) {
        // Nothing happens when focus is lost or location permission is missing; this check is why
        // the lint warning is suppressed.
        if (!hasFocus || !AddressFormatter.hasLocationPermission(context)) return
        locationClient.lastLocation.addOnSuccessListener { location ->
            if (location == null) return@addOnSuccessListener
            // A geocoder exception becomes null through runCatching, and only the first address's
            // postal code is used; a null code leaves the field unchanged.
            @Suppress("DEPRECATION")
            val zip = runCatching { geocoder.getFromLocation(location.latitude, location.longitude, 1) }
                .getOrNull()?.firstOrNull()?.postalCode
            if (zip != null) editText.setText(zip)
        }
    }

    override fun onProfessionsLoaded(response: ProfessionResponse?) {
        // The response is cached even when null; the list is built only from a non-null response.
        session.professions = response
        response?.let { initProfessionList(it) }
    }

    override fun onLoadError(errorCode: Int, errorMessage: String?) {
        if (requireActivity() != requireActivity()) {
            return
        }

        // stop progress
        hideLoading()

        // show error and finish
        dialogHelper.showGotItDialogWithIcon(
            activity as BaseActivity?,
            object : DialogHelper.DialogListener() {
                override fun onPrimaryClicked(dialog: AlertDialog?) {
                    super.onPrimaryClicked(dialog)
                    // Closing the error dialog ends the host activity, because the form cannot
                    // work without professions.
                    activity?.finish()
                }
            },
            null,
            null,
            getString(R.string.text_error)
        )
        analytics().logErrorByCode(
            5,
            getString(R.string.text_error)
        )
    }

    private fun findPmpFragment(): PMPFragment? {
        // Null when no fragment has this tag; every pmpFragment call in the class then does
        // nothing.
        return activity?.supportFragmentManager?.findFragmentByTag("pmp_fragment_tag") as PMPFragment?
    }

    /**
     * Does nothing unless the adapter exists and reports a valid form; the button is disabled
     * during the request and turned back on by the success or failure callback.
     */
    private val searchClickAction = Runnable {
        val form = adapter
        if (form != null && form.isDoctorFormValid) {
            analytics().logSearchProviderClick("button", "search")
            pmpFragment?.setMainActionEnabled(false)
            showLoading()

            var latitude: Double
            var longitude: Double
            val location = adapter?.location
            // An empty practice name is sent as null.
            val name: String? =
                if (adapter?.doctorPractice.isNullOrEmpty()) null
                else adapter?.doctorPractice
            var specialtyId: Int? = null
            if (isNotEmpty(location)) {
                // A valid zip is sent as is; anything else is geocoded, and with no location at
                // all the search is by name.
                if (AddressFormatter.isValidZipCode(location)) {
                    searchRequest = LocationChoicesTracker(
                        name,
                        location,
                        getProfessionId(),
                        locationText,
                        SEARCH_TYPE
                    )
                    providerSearchClient.searchByZip(
                        location,
                        name,
                        getProfessionId(),
                        startPage
                    )
                } else {
                    // not a zip code; geocode the location
                    val address = AddressFormatter.geocodeFirst(geocoder, location)
                    var searched = false
                    if (address != null) {
                        // geocoded; search by coordinates
                        latitude = address.latitude
                        longitude = address.longitude
                        searchRequest = LocationChoicesTracker(
                            name,
                            Pair(latitude, longitude),
                            getProfessionId(),
                            locationText,
                            9
                        )
                        providerSearchClient.searchByLatLng(
                            latitude,
                            longitude,
                            name,
                            getProfessionId(),
                            startPage
                        )
                        searched = true
                    }
                    // With no request in flight no callback will come, so loading is hidden, the
                    // button is enabled again and the error is shown here.
                    if (!searched) {
                        hideLoading()
                        pmpFragment?.setMainActionEnabled(true)
                        dialogHelper.showGotItDialogWithIcon(
                            baseActivity,
                            dialogHelper.createDialogListener(),
                            null,
                            null,
                            buildStyledMessage()
                        )
                    }
                }
            } else {
                // no location specified; search by name
                val specialtyName: String? = locationText
                // Name-only searches send the selected profession id as the specialty and no
                // location.
                specialtyId = getProfessionId()

                searchRequest = LocationChoicesTracker(name, 10).apply {
                    specialtySearch = specialtyName
                }
                providerSearchClient.searchByName(
                    name,
                    null,
                    specialtyId,
                    startPage,
                    null
                )
            }
        }
    }

    /**
     * Set just before each search call; onProviderSearchSuccess reads it for analytics and
     * showResults serializes it.
     */
    private var searchRequest: LocationChoicesTracker? = null

    override fun onProviderSearchFailure(errorCode: Int, errorMessage: String?) {
        hideLoading()
        var errorMessage: SpannableString
        // Code 204 shows the service-down text, 422 shows the styled provider message, and any
        // other code shows the generic error; the same text goes to analytics.
        when (errorCode) {
            204 -> errorMessage =
                SpannableString(getString(R.string.text_service_down))

            422 -> errorMessage = buildStyledMessage()

            else -> errorMessage = SpannableString(getString(R.string.text_error))
        }
        pmpFragment?.setMainActionEnabled(true)
        dialogHelper.showGotItDialogWithIcon(
            activity as BaseActivity,
            dialogHelper.createDialogListener(),
            null,
            null,
            errorMessage
        )
        analytics().logErrorByCode(
            5,
            errorMessage.toString()
        )
    }

    /**
     * Inserts the provider text into the message template, then italicizes the first place it
     * occurs in the result, using range.first and range.second as the span's start and end.
     */
    private fun buildStyledMessage(): SpannableString {
        val provider_only = getString(R.string.cc_invalid_provider_val1_96_97)
        val ssb =
            SpannableString(getString(R.string.cc_invalid_provider_val1_96_95, provider_only))
        val range = ssb.findFirstRange(provider_only)
        ssb.setSpan(StyleSpan(Typeface.ITALIC), range.first, range.second, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return ssb
    }

    override fun onProviderSearchSuccess(providerSearchResponse: ProviderSearchResponse?) {
        hideLoading()
        pmpFragment?.setMainActionEnabled(true)
        showResults(providerSearchResponse)
        val result = providerSearchResponse
        if(result != null) {
            // Analytics is logged only when a response arrived, using its totalResults.
            analytics().logLocatorSearchResult(requireActivity(), searchRequest, result.totalResults)
        }
        // Unregisters here as well as in onPause.
        providerSearchClient.unregister(this)
    }

    private fun showResults(providerSearchResponse: ProviderSearchResponse?) {
        // The form is hidden and its scroll listener removed before the host swaps in the results
        // list.
        binding.recyclerView.clearOnScrollListeners()
        binding.root.visibility = View.GONE
        // The response and the tracked request are passed as JSON strings, together with the
        // practice name the user typed.
        val response = GsonInstrumentation.toJson(Gson(), providerSearchResponse)
        val request = GsonInstrumentation.toJson(Gson(), searchRequest)
        val fragment = SearchResultsListFragment.newInstance(response, request, adapter?.doctorPractice)
        pmpFragment?.showFragment(fragment)
    }

    private fun applySearchEnabled() {
        // enable/disable search button based on dropdown selection state
        pmpFragment?.setMainActionEnabled(searchEnabled && refreshPending)
    }

    /**
     * Receives the adapter position, where row 0 is the placeholder.
     */
    interface ProfessionSelectListener {
        fun onProfessionSelected(position: Int)
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Recomputed on each scroll so the shadow disappears once the list end is fully
            // visible.
            pmpFragment?.setBottomShadowVisible(canLoadMore())
        }
    }

    private fun canLoadMore(): Boolean {
        val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager?
        if (layoutManager != null && adapter != null) {
            // With 20 items and item 12 the last fully visible one, 12 < 19 gives true; at item 19
            // it gives false. NO_POSITION (-1) also counts as more to show whenever the list has
            // items.
            if ((layoutManager.findLastCompletelyVisibleItemPosition() < adapter!!.itemCount - 1)) {
                return true
            }
        }
        return false
    }

    interface ToggleListener {
        fun onToggle(b: Boolean)
    }

    interface FocusListener {
        fun onFocusChanged(editText: EditText, hasFocus: Boolean)
    }

}
