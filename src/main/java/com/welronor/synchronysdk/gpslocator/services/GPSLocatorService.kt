package com.welronor.synchronysdk.gpslocator.services

import com.welronor.synchronysdk.analytics.AnalyticLogger
import com.welronor.synchronysdk.config.SdkConfiguration
import com.welronor.synchronysdk.gpslocator.GPSLocatorUtils
import com.welronor.synchronysdk.gpslocator.GpsRequestSignature
import com.welronor.synchronysdk.gpslocator.QueryString
import com.welronor.synchronysdk.interfaces.GPSClient
import com.welronor.synchronysdk.models.common.Status
import com.welronor.synchronysdk.utils.CommonUtils
import com.welronor.synchronysdk.utils.ServiceHelpers
import logging.Logger
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Service that requests nearby store locations from the GPS locator
 */
internal class GPSLocatorService(
    private val url: String,
    private val encryptUrl: String,
    private val environment: SdkConfiguration.Environment
) {
    /**
     * A single builder is shared by every request this service makes, which is why
     * getPathNotUrlEncoded, the method that fills it, is synchronized.
     */
    private val queryString = QueryString()

    /**
     * Generates the signature for security purposes.
     *
     * @param request: [GPSLocationRequest] -- Holds the request info
     * @param devKey: [String] -- Used for hashing the request signature
     * @param encryptingUrl: [String] -- Part of the url that is encrypted for the signature
     * @return [String]: Returns the request signature needed before the call is made
     */
    private fun generateGpsSignature(
        request: GPSLocationRequest,
        devKey: String,
        encryptingUrl: String
    ): String = GpsRequestSignature(devKey).amendSignature(
        getPathNotUrlEncoded(request, encryptingUrl).toByteArray(GPSLocatorUtils.UTF_8_CHARSET)
    )

    /**
     * Helper function to get the request path
     *
     * @param request: [GPSLocationRequest] -- Holds the request info including latitude,
     * longitude, queries, offsets, and sort filters
     * @param encryptingUrl: [String] -- Part of the url that prefixes the query
     * @return [String]: Returns the request path and query needed to make the call
     */
    @Synchronized
    private fun getPathNotUrlEncoded(request: GPSLocationRequest, encryptingUrl: String): String {
        // The signed string is encryptingUrl followed by this query. Its field values must match
        // what getStoreLocations sends, or the signature will not describe the request.
        return StringBuilder()
            .append(encryptingUrl)
            .append(
                queryString.apply {
                    addField("query", gpsServiceQuery)
                    addField("latitude", request.latitude)
                    addField("longitude", request.longitude)
                    // These three constants repeat the offset, items_per_page and max_dist
                    // arguments in both request methods. Change them together.
                    addField("offset", 0.toString())
                    addField("items_per_page", 100.toString())
                    addField("max_dist", 5000.toString())
                    // Add the user's search text only when present
                    if (request.query.isNotEmpty()) addField(
                        "user_query",
                        request.query
                    )
                    addField("keyword_filter", request.filter)
                }
                    .build()
            ).toString()
    }

    /**
     * Requests the car care store locations near the request's coordinates
     *
     * @param request: [GPSLocationRequest]: Holds the request info including latitude, longitude,
     * queries, offsets, and sort filters
     * @param callback: [GPSLocatorCallback]: Interface which returns the resulting locator
     * info whenever results are returned or if there is an error with the call
     * @param gpsClient: [GPSClient]: Used to make the retrofit call for the service
     */

    fun getCarLocations(
        request: GPSLocationRequest,
        callback: GPSLocatorCallback,
        gpsClient: GPSClient
    ) {
        // This flow is closed under the same name, by onFailureHelper as failed or by
        // onSuccessHelper as ended.
        AnalyticLogger.beginUserflow("CAR_CARE_LOCATOR")
        // A fresh id per request ties the breadcrumb, the error status and the logged exception to
        // one call.
        val transactionId = CommonUtils.generateTransID()
        val key = "YOUR_CAR_CARE_DEV_KEY"
        // The signature covers encryptUrl, while the request itself goes to url.
        val signature = generateGpsSignature(request, key, encryptUrl)

        // An empty search text is sent as null, mirroring the signed path, which leaves user_query
        // out when the text is empty.
        gpsClient.getStoreLocations(
            url,
            signature,
            gpsServiceQuery,
            request.latitude,
            request.longitude,
            0.toString(),
            100.toString(),
            5000.toString(),
            request.query.ifEmpty { null },
            request.filter
        ).enqueue(object : Callback<List<GPSLocationResponse>> {
            override fun onFailure(call: Call<List<GPSLocationResponse>>, t: Throwable) =
                onFailureHelper(callback, t, transactionId, "CAR_CARE_LOCATOR")

            override fun onResponse(
                call: Call<List<GPSLocationResponse>>,
                response: Response<List<GPSLocationResponse>>
            ) = onSuccessHelper(callback, response, transactionId, "CAR_CARE_LOCATOR")
        })
    }

    /**
     * Requests the home store locations near the request's coordinates
     *
     * @param request: [GPSLocationRequest]: Holds the request info including latitude, longitude,
     * queries, offsets, and sort filters
     * @param callback: [GPSLocatorCallback]: Interface which returns the resulting locator
     * info whenever results are returned or if there is an error with the call
     * @param gpsClient: [GPSClient]: Used to make the retrofit call for the service
     */

    fun getHomeLocations(
        request: GPSLocationRequest,
        callback: GPSLocatorCallback,
        gpsClient: GPSClient
    ) {
        AnalyticLogger.beginUserflow("HOME_LOCATOR")
        val transactionId = CommonUtils.generateTransID()
        val userQuery = request.query.ifEmpty { null }

        // Only PRODUCTION gets the production key. Every other environment signs with the test
        // key.
        val key = when (environment) {
            SdkConfiguration.Environment.PRODUCTION -> "YOUR_PRODUCTION_DEV_KEY"
            else -> "YOUR_TEST_DEV_KEY"
        }

        val signature = generateGpsSignature(request, key, encryptUrl)

        gpsClient.getStoreLocations(
            url,
            signature,
            gpsServiceQuery,
            request.latitude,
            request.longitude,
            0.toString(),
            100.toString(),
            5000.toString(),
            userQuery,
            request.filter
        ).enqueue(object : Callback<List<GPSLocationResponse>> {
            override fun onFailure(call: Call<List<GPSLocationResponse>>, t: Throwable) =
                onFailureHelper(callback, t, transactionId, "HOME_LOCATOR")

            override fun onResponse(
                call: Call<List<GPSLocationResponse>>,
                response: Response<List<GPSLocationResponse>>
            ) = onSuccessHelper(callback, response, transactionId, "HOME_LOCATOR")
        })
    }

    /**
     * Failure handler for [getCarLocations] and [getHomeLocations]
     *
     * @param callback: [GPSLocatorCallback]: Interface which returns the resulting locator
     * info whenever results are returned or if there is an error with the call
     * @param t: [Throwable] -- The failure containing the specifics of the error thrown
     */

    fun onFailureHelper(
        callback: GPSLocatorCallback,
        t: Throwable,
        transID: String,
        flow: String
    ) {
        // The network failure is thrown and caught so it is reported as a handled exception
        try {
            throw ServiceHelpers.generateNetworkFailureException(
                t,
                transID,
                flow
            )
        } catch (e: Exception) {
            // The wrapped exception is logged, but the status given to the callback uses the
            // original throwable's message.
            AnalyticLogger.logHandledException(e)
            Logger.e(e)
            AnalyticLogger.failUserflow(flow)
            callback.onLocatorFailure(
                GPSLocationErrorResponse(
                    ServiceHelpers.errorStatusGenerator(
                        t.message,
                        transID
                    )
                )
            )
        }
    }

    /**
     * Success handler for [getCarLocations] and [getHomeLocations]
     *
     * @param callback: [GPSLocatorCallback]: Interface which returns the resulting locator
     * info whenever results are returned or if there is an error with the call
     * @param response: [Response] -- The response containing the results includes whether the response was
     * successful or not and information regarding the request
     */

    fun onSuccessHelper(
        callback: GPSLocatorCallback,
        response: Response<List<GPSLocationResponse>>,
        transID: String,
        flow: String
    ) {

        // The method and URL are read up front so the failure branch can log them.
        val method = response.raw().request().method()
        val requestUrl = response.raw().request().url().toString()

        // Success needs a body whose first element is non-null, and only that first location
        // reaches the callback. A null body, which Retrofit gives for non-2xx replies, or an empty
        // list goes to the failure branch.
        response.body()
            ?.takeIf { it.firstOrNull() != null }
            ?.let {
                AnalyticLogger.leaveBreadcrumb("$flow: Success, TransID: $transID")
                callback.onLocatorSuccess(it[0])
            }
            ?: kotlin.run {
                GPSLocationErrorResponse(
                    Status(response.raw().code().toString(), response.message())
                        .also { it.transId = transID }).apply {
                    ServiceHelpers.logSyfError(
                        this,
                        flow,
                        method,
                        requestUrl
                    )
                    callback.onLocatorFailure(this)
                }
            }

        // This runs for both branches, so an empty or non-2xx response ends the flow rather than
        // failing it.
        AnalyticLogger.endUserflow(flow)
    }

    companion object {
        /**
         * This value is sent as the query parameter and is also part of the signed path.
         */
        private const val gpsServiceQuery = "store_location"
    }
}
