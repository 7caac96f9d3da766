/*
 * Fetches OWCS content through an unauthenticated Apigee client and reports each result to a
 * callback supplied by the caller. Each request method makes a transaction id and waits for sensor
 * data from CommonUtils.getBmpSensorData. Only then does it enqueue a Retrofit call, whose
 * onResponse and onFailure pass the result to a helper for that endpoint. Success helpers branch
 * on response.isSuccessful. Failure helpers log the wrapped throwable and report an empty
 * OWCSErrorResponse or the tracking id. Page lookup takes two steps: owcsGetPages stores a page
 * name in owcsPageName, getPages fetches the page list, and onSuccessHelper requests content for
 * each page with that name.
 */
package com.welronor.synchronysdk.owcs

import com.welronor.synchronysdk.Syf
import com.welronor.synchronysdk.analytics.AnalyticLogger
import com.welronor.synchronysdk.interfaces.IApigeeErrorResponseFactory
import com.welronor.synchronysdk.interfaces.IStatusFactory
import com.welronor.synchronysdk.interfaces.SynchronyUnauthenticatedApigeeClient
import com.welronor.synchronysdk.utils.CommonUtils
import com.welronor.synchronysdk.utils.ServiceHelpers
import com.welronor.synchronysdk.utils.StatusFactory
import java.io.IOException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class OWCSService {
    /**
     * Written only by owcsGetPages and read by onSuccessHelper when the page list arrives, not
     * when it is requested. A direct call to getPages therefore matches against whatever name was
     * stored last, or the initial value.
     */
    private var owcsPageName = ""
    /**
     * The trailing factory parameters have defaults, so Java callers get overloads that omit them.
     * Passing other factories changes how a non-2xx response becomes the OWCSErrorResponse handed
     * to onOWCSDynamicUrlFailure.
     */
    @JvmOverloads
    fun getDynamicUrls(client: SynchronyUnauthenticatedApigeeClient?, callback: OWCSDynamicUrlCallback, clientId: String,
                                owcsKeyValueId: String, origin: OWCSContentOrigins, errorResponseFactory: IApigeeErrorResponseFactory<OWCSErrorResponse> = OWCSErrorResponseFactory,
                                statusFactory: IStatusFactory = StatusFactory) {
        // Starts the OWCS userflow. The failure helpers end it with failUserflow, while the
        // success helpers only leave a breadcrumb.
        AnalyticLogger.beginUserflow("OWCS")
        // One id per call. It is sent as a request argument and later reaches the helpers as
        // trackingId, so the success breadcrumb names the same transaction that was sent.
        val transId = CommonUtils.generateTransID()
        // The request is built and enqueued only inside this lambda, so nothing is sent until
        // sensor data is delivered. If client is null, the ?. operators skip both the request and
        // enqueue, and neither callback method below is invoked.
        CommonUtils.getBmpSensorData { data ->
            client?.getDynamicUrls(
                    AnalyticLogger.getSessionId(),
                    transId,
                    clientId,
                    data,
                    owcsKeyValueId,
                    origin.originName)?.enqueue(object : Callback<OWCSDynamicUrlResponse> {
                // Retrofit calls this for every HTTP response, including non-2xx ones, so the
                // helper decides between success and failure.
                override fun onResponse(call: Call<OWCSDynamicUrlResponse>, response: Response<OWCSDynamicUrlResponse>) {
                    onGetDynamicUrlSuccessHelper(callback, response, transId, errorResponseFactory, statusFactory)
                }

                // Reached only when no HTTP response was obtained, such as an I/O error or a
                // conversion error, so the helper reports a default error object.
                override fun onFailure(call: Call<OWCSDynamicUrlResponse>, t: Throwable) {
                    onGetDynamicUrlFailureHelper(callback, t, transId)
                }
            })
        }
    }

    /**
     * Same sequence as getDynamicUrls: start the userflow, make a transaction id, wait for sensor
     * data, then enqueue. Results go to the marketplace helpers.
     */
    @JvmOverloads
    fun getMarketplaceData(client: SynchronyUnauthenticatedApigeeClient?, callback: OWCSMarketplaceCallback, clientId: String,
                                    owcsKeyValueId: String, origin: OWCSContentOrigins, errorResponseFactory: IApigeeErrorResponseFactory<OWCSErrorResponse> = OWCSErrorResponseFactory,
                                    statusFactory: IStatusFactory = StatusFactory) {
        AnalyticLogger.beginUserflow("OWCS")
        val transId = CommonUtils.generateTransID()
        CommonUtils.getBmpSensorData {data ->
            client?.getMarketplaceData(
                    AnalyticLogger.getSessionId(),
                    transId,
                    clientId,
                    data,
                    owcsKeyValueId,
                    origin.originName)?.enqueue(object : Callback<OWCSMarketplaceResponse> {
                override fun onResponse(call: Call<OWCSMarketplaceResponse>,
                                        response: Response<OWCSMarketplaceResponse>) {
                    onGetMarketplaceDataSuccessHelper(callback, response, transId, errorResponseFactory, statusFactory)
                }

                override fun onFailure(call: Call<OWCSMarketplaceResponse>,
                                       t: Throwable) {
                    onGetMarketplaceDataFailureHelper(callback, t, transId)
                }
            })
        }
    }

    /**
     * Same sequence as getDynamicUrls, with results routed to the digital card help text helpers
     * and callback methods.
     */
    @JvmOverloads
    fun getOWCSDigitalCardHelpText(client: SynchronyUnauthenticatedApigeeClient?, callback: OWCSDigitalCardHelpTextCallback, clientId: String,
                                            owcsKeyValueId: String, origin: OWCSContentOrigins, errorResponseFactory: IApigeeErrorResponseFactory<OWCSErrorResponse> = OWCSErrorResponseFactory,
                                            statusFactory: IStatusFactory = StatusFactory) {
        AnalyticLogger.beginUserflow("OWCS")
        val transId = CommonUtils.generateTransID()
        CommonUtils.getBmpSensorData {data ->
            client?.getOWCSDigitalCardHelpText(
                    AnalyticLogger.getSessionId(),
                    transId,
                    clientId,
                    data,
                    owcsKeyValueId,
                    origin.originName)?.enqueue(object : Callback<DigitalCardHelpTextResponse> {
                override fun onResponse(call: Call<DigitalCardHelpTextResponse>, response: Response<DigitalCardHelpTextResponse>) {
                    onGetDigitalCardHelpSuccessHelper(callback, response, transId, errorResponseFactory, statusFactory)
                }

                override fun onFailure(call: Call<DigitalCardHelpTextResponse>, t: Throwable) {
                    onGetDigitalCardHelpFailureHelper(callback, t, transId)
                }
            })
        }
    }

    /**
     * Same sequence as getDynamicUrls, with results routed to the statement disclosure helpers and
     * callback methods.
     */
    @JvmOverloads
    fun getOWCSStatementDisclosure(client: SynchronyUnauthenticatedApigeeClient?, callback: OWCSStatementDisclosureCallback, clientId: String,
                                            owcsKeyValueId: String, origin: OWCSContentOrigins, errorResponseFactory: IApigeeErrorResponseFactory<OWCSErrorResponse> = OWCSErrorResponseFactory,
                                            statusFactory: IStatusFactory = StatusFactory) {
        AnalyticLogger.beginUserflow("OWCS")
        val transId = CommonUtils.generateTransID()
        CommonUtils.getBmpSensorData {data ->
            client?.getOWCSStatementDisclosure(
                    AnalyticLogger.getSessionId(),
                    transId,
                    clientId,
                    data,
                    owcsKeyValueId,
                    origin.originName)?.enqueue(object : Callback<OWCSStatementDisclosureResponse> {
                override fun onResponse(call: Call<OWCSStatementDisclosureResponse>, response: Response<OWCSStatementDisclosureResponse>) {
                    onGetOWCSStatementSuccessHelper(callback, response, transId, errorResponseFactory, statusFactory)
                }

                override fun onFailure(call: Call<OWCSStatementDisclosureResponse>, t: Throwable) {
                    onGetOWCSStatementFailureHelper(callback, t, transId)
                }
            })
        }
    }

    /**
     * Decodes an error body with the response body converter of syf.apigeeRetrofit. An IOException
     * while reading the body gives an empty OWCSPagesResponse instead of propagating.
     */
    private fun parseError(response: Response<*>, syf: Syf): OWCSPagesResponse {
        val converter = syf.apigeeRetrofit.responseBodyConverter<OWCSPagesResponse>(OWCSPagesResponse::class.java, arrayOfNulls(0))
        return try {
            converter.convert(response.errorBody()) as OWCSPagesResponse
        } catch (e: IOException) {
            OWCSPagesResponse()
        }
    }

    /**
     *
     * Uses Retrofit to request page content from Apigee API Gateway
     *
     * @param[pageId] id of the page
     * @param[origin] content origin
     * @param[syf] SDK instance providing settings and client
     *
     */
   fun getPageContent(callback: OWCSCallback, origin: OWCSContentOrigins, pageId: String?, syf: Syf) {
        // The client id comes from the SDK settings, not from a parameter. No userflow is begun
        // here, which matches onFailureHelper not failing one.
        val apigeeClientId = syf.sdkSettings.apigeeClientId
        val transId = CommonUtils.generateTransID()
        CommonUtils.getBmpSensorData {data ->
            syf.unauthenticatedApigeeClient.owcsGetPageContent(
                    AnalyticLogger.getSessionId(),
                    transId,
                    apigeeClientId,
                    data,
                    pageId,
                    origin.originName)
                    .enqueue(object : Callback<OWCSPageContentResponse> {
                        // Network failures report only the transaction id made for this content
                        // request.
                        override fun onFailure(call: Call<OWCSPageContentResponse>, t: Throwable) = onFailureHelper(callback, t, transId)
                        // Each call makes its own transId, so content requests started from
                        // onSuccessHelper report their own ids, not the one from the page list
                        // request.
                        override fun onResponse(call: Call<OWCSPageContentResponse>, response: Response<OWCSPageContentResponse>) = onPageContentSuccessHelper(response, callback, origin, syf, transId)
                    })
        }
   }

    /**
     *
     * Uses Retrofit to request pages and awaits response from Apigee API Gateway
     *
     * @param[origin] content origin
     * @param[syf] SDK instance providing settings and client
     *
     */
    fun getPages(callback: OWCSCallback, origin: OWCSContentOrigins, syf: Syf) {
        // The client is taken from syf and is non-null, so unlike the endpoints above, the request
        // is always enqueued once sensor data arrives.
        val apigeeClientId = syf.sdkSettings.apigeeClientId
        val transId = CommonUtils.generateTransID()
        CommonUtils.getBmpSensorData {data->
            syf.unauthenticatedApigeeClient.owcsGetPages(
                    AnalyticLogger.getSessionId(),
                    transId,
                    apigeeClientId,
                    data,
                    origin.originName)
                    .enqueue(object : Callback<OWCSPagesResponse> {
                        override fun onFailure(call: Call<OWCSPagesResponse>, t: Throwable) = onFailureHelper(callback, t, transId)
                        // The page list is filtered by owcsPageName as it is at the moment the
                        // response arrives.
                        override fun onResponse(call: Call<OWCSPagesResponse>, response: Response<OWCSPagesResponse>) = onSuccessHelper(response, callback, origin, syf, transId)
                    })
        }
    }
    /**
     * Handles a transport failure of the help text request. It logs the wrapped exception, marks
     * the OWCS userflow as failed, and gives the callback a default OWCSErrorResponse that carries
     * no status from the server.
     */
    internal fun onGetDigitalCardHelpFailureHelper(callback: OWCSDigitalCardHelpTextCallback, t: Throwable, trackingId: String) {
        // The wrapped failure is thrown only to be logged as a handled exception
        try {
            throw ServiceHelpers.generateNetworkFailureException(t, "OWCS")
        } catch (e: Exception) {
            AnalyticLogger.logHandledException(e)
            AnalyticLogger.failUserflow("OWCS")
            callback.onOWCSDigitalCardHelpTextFailure(OWCSErrorResponse())
        }
    }
    /**
     * Same steps as onGetDigitalCardHelpFailureHelper, reporting to onOWCSDynamicUrlFailure.
     */
    internal fun onGetDynamicUrlFailureHelper(callback: OWCSDynamicUrlCallback, t: Throwable, trackingId: String?) {
        try {
            throw ServiceHelpers.generateNetworkFailureException(t, "OWCS")
        } catch (e: Exception) {
            AnalyticLogger.logHandledException(e)
            AnalyticLogger.failUserflow("OWCS")
            callback.onOWCSDynamicUrlFailure(OWCSErrorResponse())
        }
    }

    /**
     * Same steps as onGetDigitalCardHelpFailureHelper, reporting to onOWCSMarketplaceFailure.
     */
    internal fun onGetMarketplaceDataFailureHelper(callback: OWCSMarketplaceCallback, t: Throwable, trackingId: String?) {
        try {
            throw ServiceHelpers.generateNetworkFailureException(t, "OWCS")
        } catch (e: Exception) {
            AnalyticLogger.logHandledException(e)
            AnalyticLogger.failUserflow("OWCS")
            callback.onOWCSMarketplaceFailure(OWCSErrorResponse())
        }
    }

    /**
     * Same steps as onGetDigitalCardHelpFailureHelper, reporting to
     * onOWCSStatementDisclosureFailure.
     */
    internal fun onGetOWCSStatementFailureHelper(callback: OWCSStatementDisclosureCallback, t: Throwable, trackingId: String) {
        try {
            throw ServiceHelpers.generateNetworkFailureException(t, "OWCS")
        } catch (e: Exception) {
            AnalyticLogger.logHandledException(e)
            AnalyticLogger.failUserflow("OWCS")
            callback.onOWCSStatementDisclosureFailure(OWCSErrorResponse())
        }
    }

    /**
     * Used by the page requests. Unlike the four helpers above, it does not call failUserflow. The
     * caller receives the transaction id string rather than an error object.
     */
    fun onFailureHelper(callback: OWCSCallback, t: Throwable, trackingId: String) {
        try {
            throw ServiceHelpers.generateNetworkFailureException(t, "OWCS")
        } catch (e: Exception) {
            AnalyticLogger.logHandledException(e)
            callback.onOWCSFailure(trackingId)
        }
    }

    /**
     * A 2xx response is expected to carry a body. The !! turns a missing body into a
     * NullPointerException instead of a callback. Any non-2xx status reports the tracking id
     * through onOWCSFailure.
     */
    fun onPageContentSuccessHelper(response: Response<OWCSPageContentResponse>, callback: OWCSCallback, origin: OWCSContentOrigins, syf: Syf, trackingId: String) {
        if (response.isSuccessful) {
            callback.onOWCSPageContentSuccess(response.body()!!)
        } else if (!response.isSuccessful) {
            callback.onOWCSFailure(trackingId)
        }
    }

    /**
     * Worked example: with owcsPageName "A" and page names A, B, A, two content requests are
     * started and no failure is reported. With names B and C, there is exactly one onOWCSFailure
     * carrying the page list's transaction id.
     */
    fun onSuccessHelper(response: Response<OWCSPagesResponse>, callback: OWCSCallback, origin: OWCSContentOrigins, syf: Syf, trackingId: String) {
        if (response.isSuccessful) {
            // A successful response with a null body gives null pages and so ends in
            // onOWCSFailure.
            val data = response.body()
            val pages = data?.pages
            var matched = false
            if (pages != null) {
                // Load content for every page whose name matches the requested one
                for (page in pages) {
                    // Plain string equality, so the match is case-sensitive. A page with a null
                    // name never matches, because owcsPageName is non-null.
                    if (page.name == owcsPageName) {
                        // Each matching page starts its own content request, so the callback can
                        // receive several onOWCSPageContentSuccess calls. If no page matches, or
                        // the pages list is null, the callback receives onOWCSFailure.
                        matched = true
                        getPageContent(callback, origin, page.pageId, syf)
                    }
                }
            }
            if (!matched) {
                callback.onOWCSFailure(trackingId)
            }
        } else if (!response.isSuccessful) {
            callback.onOWCSFailure(trackingId)
        }
    }

    /**
     * On a 2xx response, the body is passed on as is and may be null. On other statuses,
     * statusFactory builds a status from the response, and errorResponseFactory turns it into the
     * OWCSErrorResponse for the callback. This path does not call failUserflow.
     */
    internal fun onGetDigitalCardHelpSuccessHelper(callback: OWCSDigitalCardHelpTextCallback, response: Response<DigitalCardHelpTextResponse>, trackingId: String, errorResponseFactory: IApigeeErrorResponseFactory<OWCSErrorResponse>, statusFactory: IStatusFactory) {
        if (response.isSuccessful) {
            AnalyticLogger.leaveBreadcrumb("OWCS: Success, TransID: $trackingId")
            callback.onOWCSDigitalCardHelpTextSuccess(response.body())
        } else if (!response.isSuccessful) {
            callback.onOWCSDigitalCardHelpTextFailure(errorResponseFactory.create(statusFactory.create(response)))
        }
    }

    /**
     * Same branching as onGetDigitalCardHelpSuccessHelper, for dynamic URL responses.
     */
    internal fun onGetDynamicUrlSuccessHelper(callback: OWCSDynamicUrlCallback, response: Response<OWCSDynamicUrlResponse>, trackingId: String, errorResponseFactory: IApigeeErrorResponseFactory<OWCSErrorResponse>, statusFactory: IStatusFactory) {
        if (response.isSuccessful) {
            AnalyticLogger.leaveBreadcrumb("OWCS: Success, TransID: $trackingId")
            callback.onOWCSDynamicUrlSuccess(response.body())
        } else if (!response.isSuccessful) {
            callback.onOWCSDynamicUrlFailure(errorResponseFactory.create(statusFactory.create(response)))
        }
    }

    /**
     * Same branching as onGetDigitalCardHelpSuccessHelper, for marketplace responses.
     */
    internal fun onGetMarketplaceDataSuccessHelper(callback: OWCSMarketplaceCallback, response: Response<OWCSMarketplaceResponse>, trackingId: String, errorResponseFactory: IApigeeErrorResponseFactory<OWCSErrorResponse>, statusFactory: IStatusFactory) {
        if (response.isSuccessful) {
            AnalyticLogger.leaveBreadcrumb("OWCS: Success, TransID: $trackingId")
            callback.onOWCSMarketplaceSuccess(response.body())
        } else if (!response.isSuccessful) {
            callback.onOWCSMarketplaceFailure(errorResponseFactory.create(statusFactory.create(response)))
        }
    }

    /**
     * Same branching as onGetDigitalCardHelpSuccessHelper, for statement disclosure responses.
     */
    internal fun onGetOWCSStatementSuccessHelper(callback: OWCSStatementDisclosureCallback, response: Response<OWCSStatementDisclosureResponse>, trackingId: String, errorResponseFactory: IApigeeErrorResponseFactory<OWCSErrorResponse>, statusFactory: IStatusFactory) {
        if (response.isSuccessful) {
            AnalyticLogger.leaveBreadcrumb("OWCS: Success, TransID: $trackingId")
            callback.onOWCSStatementDisclosureSuccess(response.body())
        } else if (!response.isSuccessful) {
            callback.onOWCSStatementDisclosureFailure(errorResponseFactory.create(statusFactory.create(response)))
        }
    }

    /**
     *
     * Retrieves page content from Apigee API Gateway
     *
     * @param[origin] content origin
     * @param[syf] SDK instance providing settings and client
     * @param[pageName] page name of the page
     *
     */
    fun owcsGetPages(callback: OWCSCallback, origin: OWCSContentOrigins, pageName: String, syf: Syf) {
        // Must be set before getPages, because onSuccessHelper reads it once the list returns. A
        // second call on the same instance before the first list arrives replaces the name that
        // both responses are matched against.
        owcsPageName = pageName
        getPages(callback, origin, syf)
    }

}
