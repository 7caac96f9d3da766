/*
 * Declares the Retrofit endpoints of the provider search service. Each method returns a Call that
 * the caller must execute or enqueue. Two methods share one path and differ only in the query
 * parameters they send.
 */
package app.providersearch;

import com.welronor.synchronysdk.zalvolin.locator.ProviderSearchResponse;
import com.welronor.synchronysdk.zalvolin.locator.models.ProfessionResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The provider search service: provider-locator searches and the professions (traits) list. A
 * null query value is left out of the request.
 */
public interface SolidApi {
    /**
     * A List query value such as specialtyIds goes out as one repeated specialty parameter per
     * element.
     */
    @GET("v1/zalvolin/provider/provider-locator")
    Call<ProviderSearchResponse> findProviders(
            @Query("latitude") Double latitude,
            @Query("longitude") Double longitude,
            @Query("zipcode") String zipCode,
            @Query("radius") Integer radius,
            @Query("name") String name,
            @Query("profession") Integer professionId,
            @Query("specialty") List<Integer> specialtyIds,
            @Query("isOnlineOnlyEnabled") Boolean isOnlineOnly,
            @Query("isPayMyProviderEnabled") Boolean isPayMyProvider,
            @Query("page") Integer page,
            @Query("sort") String sort);

    /**
     * Searches by merchant ids and page alone, so location, name, filters and sort are not sent.
     */
    @GET("v1/zalvolin/provider/provider-locator")
    Call<ProviderSearchResponse> findProvidersByMerchantId(
            @Query("merchantId") List<String> merchantIds,
            @Query("page") Integer page);

    @GET("v1/zalvolin/provider/traits")
    Call<ProfessionResponse> getProfessions(
            @Query("nativeTraits") Boolean nativeTraits,
            @Query("payMyProviderTraits") Boolean payMyProviderTraits);
}
