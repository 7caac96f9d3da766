/*
 * Declares one Retrofit GET that fetches a list of store locations from a URL chosen per call,
 * sending a signature header plus search, position, paging and distance values as query
 * parameters.
 */
package com.welronor.synchronysdk.interfaces;

import com.welronor.synchronysdk.gpslocator.services.GPSLocationResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface GPSClient {

    /**
     * Every argument is a String, so numbers must be formatted by the caller. A null value is left
     * out of the request.
     */
    @GET
    Call<List<GPSLocationResponse>> getStoreLocations(
            @Url String baseUrl,
            @Header("x-gps-signature") String signature,
            @Query("query") String query,
            @Query("latitude") String latitude,
            @Query("longitude") String longitude,
            @Query("offset") String offset,
            @Query("items_per_page") String itemsPerPage,
            @Query("max_dist") String maxDist,
            @Query("user_query") String userQuery,
            @Query("keyword_filter") String keywordFilter);
}
