/*
 * Retrofit GET definition: @Url takes the whole endpoint on each call, and two headers carry
 * session and tracking IDs. The body is read as a list of string-to-Offer maps.
 */
package com.welronor.synchronysdk.offers.interfaces;

import com.welronor.synchronysdk.offers.models.common.Offer;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Url;

public interface OffersClient {
    @GET
       Call<List<Map<String, Offer>>> getOffers(@Url String offerHost, @Header("X-SYF-Session-Id") String sessionId, @Header("X-SYF-Request-TrackingId") String trackingId);
 }
