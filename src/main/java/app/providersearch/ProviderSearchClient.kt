/*
 * Sends provider search requests through solidApi with Retrofit's enqueue, so answers arrive later
 * on callbacks. Profession lookups report to the listener given in the call, through
 * ProfessionCallback. A merchant-id lookup sends its answer only to its own caller's listener.
 * Pay-my-provider searches go to a copy of the registered listeners taken when the request is
 * sent, so a listener must be registered before the search starts.
 */
package app.providersearch

import android.app.Application
import com.welronor.cc.locator.search.LocationChoicesTracker
import com.welronor.synchronysdk.zalvolin.locator.ZalvoLinLocatorService
import com.welronor.synchronysdk.zalvolin.locator.models.ProfessionResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import search.ProfessionListener
import search.ProviderSearchListener
import zalvolin.analytics.ScreenAnalytics

/**
 * The provider search calls beside the locator's own: professions, providers by merchant id, and
 * the pay-my-provider searches, whose answers go to every registered listener.
 */
class ProviderSearchClient(
    private val application: Application,
    private val solidApi: SolidApi,
    private val screenAnalytics: ScreenAnalytics
) {
    /**
     * Kept in registration order; the list holds its listeners until they are unregistered.
     */
    private val listeners = ArrayList<ProviderSearchListener>()

    fun register(listener: ProviderSearchListener) {
        // Uses equals, so a listener registered twice is held only once.
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun unregister(listener: ProviderSearchListener) {
        // Removing an absent listener does nothing, and requests already sent keep their own copy
        // of the list.
        listeners.remove(listener)
    }

    /** The locator's professions (native traits). */
    fun getProfessions(listener: ProfessionListener) {
        // Passes true first and null second; fetchProfessions below swaps them.
        solidApi.getProfessions(true, null).enqueue(ProfessionCallback(listener))
    }

    /** The professions providers take pay-my-provider payments for. */
    fun fetchProfessions(listener: ProfessionListener) {
        solidApi.getProfessions(null, true).enqueue(ProfessionCallback(listener))
    }

    fun getProviderByMerchantId(listener: ProviderSearchListener, merchantIds: List<String>, page: Int) {
        // Only this listener is wrapped, so the registered listeners never see this answer.
        solidApi.findProvidersByMerchantId(merchantIds, page).enqueue(SearchCallback(listOf(listener)))
    }

    fun searchByZip(zip: String?, name: String?, professionId: Int?, page: Int) {
        searchPayMyProvider(null, null, zip, name, professionId, null, page)
    }

    fun searchByLatLng(latitude: Double, longitude: Double, name: String?, professionId: Int?, page: Int) {
        searchPayMyProvider(latitude, longitude, null, name, professionId, null, page)
    }

    fun searchByName(name: String?, zip: String?, professionId: Int?, page: Int, specialtyIds: List<Int>?) {
        searchPayMyProvider(null, null, zip, name, professionId, specialtyIds, page)
    }

    /**
     * Runs a pay-my-provider search again from its choices, for the choices' page: flow 8 by ZIP
     * code, 9 by coordinates, any other by name.
     */
    fun searchProviders(choices: LocationChoicesTracker) {
        // Pages below 1 are raised to 1: page 0 searches page 1, and page 3 stays 3.
        val page = maxOf(choices.page, 1)
        when (choices.flowType) {
            // Sends the tracker's location as the ZIP code and searchCode as the profession id.
            8 -> searchByZip(choices.location, choices.providerName, choices.searchCode, page)
            // The name search in the else branch below goes with no ZIP code and no specialty ids.
            9 -> searchByLatLng(choices.latitude, choices.longitude, choices.providerName, choices.searchCode, page)
            else -> searchByName(choices.providerName, null, choices.searchCode, page, null)
        }
    }

    private fun searchPayMyProvider(
        latitude: Double?, longitude: Double?, zip: String?, name: String?,
        professionId: Int?, specialtyIds: List<Int>?, page: Int
    ) {
        // The fourth and eighth arguments are always null, the ninth is true, and sorting uses the
        // locator's default.
        solidApi.findProviders(
            latitude, longitude, zip, null, name, professionId, specialtyIds, null, true, page,
            ZalvoLinLocatorService.DEFAULT_SORT
        ).enqueue(SearchCallback(ArrayList(listeners)))
    }

    private class ProfessionCallback(private val listener: ProfessionListener) : Callback<ProfessionResponse> {
        override fun onResponse(call: Call<ProfessionResponse>, response: Response<ProfessionResponse>) {
            // A success forwards body(), which can still be null; any other HTTP status reports
            // its code and message.
            if (response.isSuccessful) {
                listener.onProfessionsLoaded(response.body())
            } else {
                listener.onLoadError(response.code(), response.message())
            }
        }

        override fun onFailure(call: Call<ProfessionResponse>, t: Throwable) {
            // A transport or parse failure has no HTTP code, so it is reported as -1, and its
            // message may be null.
            listener.onLoadError(-1, t.message)
        }
    }
}
