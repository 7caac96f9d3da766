/*
 * Loads the offers list from a configured URL and delivers it through OffersCallback. getOffers
 * builds a header from deviceId, passes the session and tracking ids to offersClient, and enqueues
 * the call. The transId is kept for error statuses. A successful HTTP response is flattened from a
 * list of keyed maps into one list of offers. A transport failure or an unsuccessful HTTP code is
 * logged, fails the OFFERS userflow, and reaches onOffersFailure with a Status carrying that
 * transId.
 */
package com.welronor.synchronysdk.offers

import logging.Logger
import com.welronor.synchronysdk.analytics.AnalyticLogger
import com.welronor.synchronysdk.models.common.Status
import com.welronor.synchronysdk.offers.interfaces.OffersClient
import com.welronor.synchronysdk.offers.interfaces.syfcallbacks.OffersCallback
import com.welronor.synchronysdk.offers.models.common.Offer
import com.welronor.synchronysdk.offers.models.responses.OffersErrorResponse
import com.welronor.synchronysdk.utils.CommonUtils
import com.welronor.synchronysdk.utils.ServiceHelpers
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class OffersService(private val offersUrl: String, private val offersClient: OffersClient, private val deviceId: String) {
        fun getOffers(callback: OffersCallback) {
            val header = CommonUtils.generateHeader(deviceId)
            val syfSessionId = header.syfSessionId
            val syfRequestTrackingId = header.syfRequestTrackingId
            val transID = header.transId
            // Only the session and tracking ids go into the request. transID stays local and is
            // used only in failure statuses.
            val getOffers = offersClient.getOffers(offersUrl,syfSessionId,syfRequestTrackingId)
            getOffers.enqueue(object : Callback<List<Map<String, Offer>>> {
                override fun onResponse(call: Call<List<Map<String, Offer>>>, response: Response<List<Map<String, Offer>>>) {
                    onSuccessHelper(response, callback, transID)
                }

                override fun onFailure(call: Call<List<Map<String, Offer>>>, t: Throwable) {
                    onFailureHelper(transID, callback, t)
                }
            })
        }

    /**
     * A transport failure always reports the fixed response code "11111" with "No offers
     * available.", whatever the throwable says. The throwable only feeds the logged exception.
     */
    fun onFailureHelper(transID: String, callback: OffersCallback, t: Throwable) {
        try {
            throw ServiceHelpers.generateNetworkFailureException(
                t,
                "OFFERS"
            )
        } catch (e: Exception) {

            AnalyticLogger.logHandledException(e)
            Logger.d(e)
            AnalyticLogger.failUserflow(
                "OFFERS"
            )
            val offersErrorResponse = OffersErrorResponse()
            val status = Status()
            status.setResponseCode("11111")
            status.setResponseDesc("No offers available.")
            status.setTransId(transID)
            offersErrorResponse.setStatus(status)
            callback.onOffersFailure(offersErrorResponse)
        }
    }

    fun onSuccessHelper(response: Response<List<Map<String, Offer>>>, callback: OffersCallback, transID: String) {
        //Process OnSuccess response
        if (response.isSuccessful()) {
            val offersList = ArrayList<Offer>()
            val offersResponse = response.body()
            if (offersResponse != null) {
                // Maps are flattened in list order and then in key-iteration order, so [{a: o1, b:
                // o2}, {c: o3}] gives [o1, o2, o3]. A null body gives an empty list, and a null
                // value under any key throws at the !! check.
                for (offers in offersResponse) {
                    for (key in offers.keys) {
                        val offer = offers.get(key)
                        offersList.add(offer!!)
                    }
                }
            }
            callback.onOffersResponse(offersList)
        } else {
            //Process ON Failure response
            if (!response.isSuccessful()) {
                try {
                    throw ServiceHelpers.generateNetworkFailureException(
                        null,
                        "OFFERS"
                    )
                } catch (e: Exception) {
                    AnalyticLogger.logHandledException(e)
                    Logger.d(e)
                    AnalyticLogger.failUserflow(
                        "OFFERS"
                    )
                    val offersErrorResponse = OffersErrorResponse()
                    val status = Status()
                    // Here the HTTP status code becomes the response code, so 404 gives "404".
                    // This lets callers tell it apart from the "11111" used for transport
                    // failures.
                    status.setResponseCode("" + response.code())
                    status.setResponseDesc("No offers available.")
                    status.setTransId(transID)
                    offersErrorResponse.setStatus(status)
                    callback.onOffersFailure(offersErrorResponse)
                }

            }
        }
    }
}
