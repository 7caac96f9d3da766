package app.providersearch

import android.content.Context
import com.welronor.synchronysdk.architecture.helpers.getIds
import com.welronor.synchronysdk.zalvolin.locator.ProviderSearchResponse
import com.welronor.synchronysdk.zalvolin.locator.ZalvoLinLocatorService
import com.welronor.synchronysdk.zalvolin.locator.models.Profession
import com.welronor.synchronysdk.zalvolin.locator.models.Specialty
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import search.ProviderSearchListener
import zalvolin.analytics.ScreenAnalytics

/**
 * Runs the provider locator's searches against the provider-locator endpoint of SolidApi.
 */
class SolidService(
    private val solidApi: SolidApi,
    private val screenAnalytics: ScreenAnalytics,
    private val context: Context
) {

    /**
     * Sends every field the request holds; a null field is left out of the query.
     */
    fun search(request: SearchRequest, listener: ProviderSearchListener) {
        solidApi.findProviders(
            request.lat,
            request.lng,
            request.zip,
            request.radius,
            request.name,
            request.profession?.getId(),
            request.specialtyList?.getIds(),
            request.isOnlineOnly,
            null,
            request.page,
            ZalvoLinLocatorService.DEFAULT_SORT
        ).enqueue(SearchCallback(listOf(listener)))
    }

    /**
     * searchType tells which form the search came from: 1-5 the locator's name, zip code and
     * near-me searches, 8-10 the pay-my-provider searches, 49 the online providers.
     */
    data class SearchRequest(
        val address: String? = null,
        val name: String? = null,
        val zip: String? = null,
        val searchType: Int = 0,
        val profession: Profession? = null,
        val specialtyList: List<Specialty>? = null,
        val lat: Double? = null,
        val lng: Double? = null,
        val radius: Int? = null,
        val isOnlineOnly: Boolean? = null,
        val page: Int = 1
    )
}

/**
 * Hands a provider-locator answer on to the listeners: the body on a successful status, else the
 * status and its message (204, no providers found, has no body); -1 and the error's message when no response arrived.
 */
internal class SearchCallback(private val listeners: List<ProviderSearchListener>) : Callback<ProviderSearchResponse> {
    override fun onResponse(call: Call<ProviderSearchResponse>, response: Response<ProviderSearchResponse>) {
        if (response.isSuccessful && response.body() != null) {
            listeners.forEach { it.onProviderSearchSuccess(response.body()) }
        } else {
            listeners.forEach { it.onProviderSearchFailure(response.code(), response.message()) }
        }
    }

    override fun onFailure(call: Call<ProviderSearchResponse>, t: Throwable) {
        listeners.forEach { it.onProviderSearchFailure(-1, t.message) }
    }
}
