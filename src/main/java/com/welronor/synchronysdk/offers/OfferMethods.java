/*
 * Contract for fetching offers, whose result is delivered to the passed OffersCallback.
 */
package com.welronor.synchronysdk.offers;

import com.welronor.synchronysdk.offers.interfaces.syfcallbacks.OffersCallback;

public interface OfferMethods {
    void getOffers(OffersCallback clientOffersCallback);
}
