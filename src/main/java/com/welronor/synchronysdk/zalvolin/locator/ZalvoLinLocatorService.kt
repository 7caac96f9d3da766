/*
 * Sends a provider search over Retrofit, reports the outcome through ProviderSearchCallbacks and
 * tracks it as an analytics user flow named by the request's searchType. findProvider begins the
 * flow, builds a header and a metadata string, then issues the call once sensor data arrives. Any
 * HTTP response goes to successHelper, which leaves a breadcrumb, notifies the callback and ends
 * the flow. A transport failure goes to failureHelper, which logs the error, fails the flow and
 * reports code -1.
 */
package com.welronor.synchronysdk.zalvolin.locator

import logging.Logger
import com.welronor.synchronysdk.Syf
import com.welronor.synchronysdk.analytics.AnalyticLogger
import com.welronor.synchronysdk.architecture.helpers.getIds
import com.welronor.synchronysdk.architecture.helpers.toArrayList
import com.welronor.synchronysdk.zalvolin.locator.models.Profession
import com.welronor.synchronysdk.zalvolin.locator.models.Specialty
import com.welronor.synchronysdk.models.common.Header
import com.welronor.synchronysdk.utils.CommonUtils
import com.welronor.synchronysdk.utils.ServiceHelpers
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ZalvoLinLocatorService {
    companion object {
        const val DEFAULT_RADIUS = 25
        /**
         * Sort sent on every search and written into every metadata string; Request has no field
         * to change it.
         */
        const val DEFAULT_SORT = "SORT_BY_DISTANCE_ASC"
    }

    /**
     * Builds the comma-separated search summary used in breadcrumbs. Optional fields appear only
     * when set, while radius, profession code, page and sort always appear, so a missing
     * profession shows as "Code: null". Example: zip 10001, default radius, page 1 gives "Zip:
     * 10001, Radius: 25, Code: null, Page: 1, Sort: SORT_BY_DISTANCE_ASC", preceded by a TransID
     * entry when the header has one.
     */
    private fun getMetadata(request: Request, header: Header): String {
        val metadata = ArrayList<String>()
        header.transId?.let { metadata.add("TransID: ${it.toString()}") }
        request.lat?.let { metadata.add("Lat: ${it.toDouble()}") }
        request.lng?.let { metadata.add("Long: ${it.toDouble()}") }
        request.zip?.let { metadata.add("Zip: $it") }
        request.name?.let { metadata.add("Name: $it") }
        metadata.add("Radius: ${request.radius}")
        metadata.add("Code: ${request.profession?.getId()}")
        request.specialties?.let { metadata.add("Specialties: $it") }
        request.isOnlineOnly?.let { metadata.add("isOnlineOnlyEnabled: $it") }
        metadata.add("Page: ${request.page}")
        metadata.add("Sort: $DEFAULT_SORT")

        return metadata.joinToString(", ")
    }

    /**
     * Public entry that fails the default ZALVOLIN_LOCATOR flow rather than a request-specific
     * one.
     */
    fun failureHelper(callback: ProviderSearchCallbacks, t: Throwable) {
        failureHelper(callback, t, "ZALVOLIN_LOCATOR")
    }

    private fun failureHelper(callback: ProviderSearchCallbacks, t: Throwable, searchType: String) {
        // Thrown and caught at once so the failure goes through the handled-exception reporting below
        try {
            throw ServiceHelpers.generateNetworkFailureException(t, "ZALVOLIN_LOCATOR")
        } catch (e: Exception) {
            Logger.d(e)
            AnalyticLogger.logHandledException(e)
            // This path fails the flow under the given name, which for findProvider is the
            // searchType flow begun there.
            AnalyticLogger.failUserflow(searchType)
            // Reports -1 because a transport failure has no HTTP status, with the original
            // throwable's message rather than the wrapped exception's.
            callback.onProviderSearchFailure(-1, t.message)
        }
    }

    fun findProvider(request: Request, callback: ProviderSearchCallbacks, syf: Syf) {
        AnalyticLogger.beginUserflow(request.searchType)
        // One header supplies the session and tracking ids sent with the call and the transId
        // written into the metadata.
        val header = CommonUtils.generateHeader(syf.deviceId)
        val metadata = getMetadata(request, header)

        // The call is made only inside this callback, once sensor data is available; lat and lng
        // are sent as strings and specialties as a list of ids.
        CommonUtils.getBmpSensorData { bmpSensorData ->
            syf.sdkSettings.synchronyUnauthenticatedApigeeClient.findADoctor(
                header.syfSessionId,
                header.syfRequestTrackingId,
                syf.sdkSettings.apigeeClientId,
                bmpSensorData,
                request.lat?.toString(),
                request.lng?.toString(),
                request.zip,
                request.radius,
                request.name,
                request.profession?.getId(),
                request.specialties?.getIds()?.toArrayList(),
                request.isOnlineOnly,
                request.page,
                DEFAULT_SORT
            ).enqueue(object : Callback<ProviderSearchResponse> {
                // Runs only when no HTTP response arrived; HTTP error statuses come through
                // onResponse instead.
                override fun onFailure(call: Call<ProviderSearchResponse>, t: Throwable) {
                    failureHelper(callback, t, request.searchType)
                }

                override fun onResponse(call: Call<ProviderSearchResponse>, response: Response<ProviderSearchResponse>) {
                    successHelper(request, metadata, response, callback)
                }
            })
        }
    }

    /**
     * Handles any HTTP response: a successful status passes the body, which may be null, to
     * onProviderSearchSuccess; any other status passes the status code and message to
     * onProviderSearchFailure.
     */
    fun successHelper(request: Request, metadata: String, response: Response<ProviderSearchResponse>, callback: ProviderSearchCallbacks) {
        // Empty only when a body exists with at least one result; a null body or empty list gives
        // "No Results, ", so a 500 with no body logs "Failure, No Results,".
        val resultsMessage = if (response.body()?.results?.isEmpty() == false) "" else "No Results, "
        if (response.isSuccessful) {
            AnalyticLogger.leaveBreadcrumb("${request.searchType}: Success, $resultsMessage $metadata")
            callback.onProviderSearchSuccess(response.body())
        } else if (!response.isSuccessful) {
            AnalyticLogger.leaveBreadcrumb("${request.searchType}: Failure, $resultsMessage $metadata")
            callback.onProviderSearchFailure(response.code(), response.message())
        }

        // The flow is ended here for both outcomes, while failureHelper marks it failed instead.
        AnalyticLogger.endUserflow(request.searchType)
    }

    /**
     * searchType names the analytics flow and prefixes each breadcrumb; page starts at 1. radius
     * defaults to DEFAULT_RADIUS but can be set to null, which is sent as null and logged as
     * "Radius: null".
     */
    data class Request(
        val searchType: String = "",
        val lat: Double? = null,
        val lng: Double? = null,
        val zip: String? = null,
        val name: String? = null,
        val radius: Int? = DEFAULT_RADIUS,
        val profession: Profession? = null,
        val specialties: List<Specialty>? = null,
        val address: String? = null,
        val page: Int = 1,
        val isOnlineOnly: Boolean? = null
    )
}
