/*
 * Declares the two results an offers request can report: a list of offers, or an error response.
 */
package com.welronor.synchronysdk.offers.interfaces.syfcallbacks

import com.welronor.synchronysdk.offers.models.common.Offer
import com.welronor.synchronysdk.offers.models.responses.OffersErrorResponse

import java.util.ArrayList

interface OffersCallback {
    fun onOffersResponse(offers: ArrayList<Offer>)
    fun onOffersFailure(response: OffersErrorResponse)
}
