/*
 * Declares Retrofit HTTP endpoints, relative to the client's base URL, for identity and
 * one-time-passcode steps, an OAuth token exchange, content page and key-value lookups, and a
 * provider locator search. Each method only builds a Call, and nothing is sent until the caller
 * runs execute or enqueue on it. Every method sends tracking-id, client-id and sensor-data
 * headers. The identity calls other than the token exchange add a correlation id, the OTP and
 * authorization calls add an auth session id, and the content and locator calls add a session id.
 * Retrofit leaves out any header or query parameter whose value is null.
 */
package com.welronor.synchronysdk.interfaces;

import com.welronor.synchronysdk.zalvolin.locator.ProviderSearchResponse;
import com.welronor.synchronysdk.zalvolin.locator.models.ProfessionResponse;
import com.welronor.synchronysdk.otplogin.oauth.OTPLoginOAuthResponse;
import com.welronor.synchronysdk.otplogin.otpauthentication.mfamethods.MFAMethodResponse;
import com.welronor.synchronysdk.otplogin.otpauthentication.otpinitiate.OTPInitiateRequest;
import com.welronor.synchronysdk.otplogin.otpauthentication.otpinitiate.OTPInitiateResponse;
import com.welronor.synchronysdk.otplogin.otpauthentication.otplogin.OTPLoginRequest;
import com.welronor.synchronysdk.otplogin.otpauthentication.otplogin.OTPLoginResponse;
import com.welronor.synchronysdk.otplogin.otpauthentication.otpsoftener.OTPSoftenerRequest;
import com.welronor.synchronysdk.otplogin.otpauthentication.otpsoftener.OTPSoftenerResponse;
import com.welronor.synchronysdk.otplogin.otpauthentication.otpvalidate.OTPValidateRequest;
import com.welronor.synchronysdk.otplogin.otpauthentication.otpvalidate.OTPValidateResponse;
import com.welronor.synchronysdk.otplogin.otpauthorization.OTPAuthorizationResponse;
import com.welronor.synchronysdk.owcs.DigitalCardHelpTextResponse;
import com.welronor.synchronysdk.owcs.OWCSDynamicUrlResponse;
import com.welronor.synchronysdk.owcs.OWCSMarketplaceResponse;
import com.welronor.synchronysdk.owcs.OWCSPageContentResponse;
import com.welronor.synchronysdk.owcs.OWCSPagesResponse;
import com.welronor.synchronysdk.owcs.OWCSStatementDisclosureResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface SynchronyUnauthenticatedApigeeClient {

    /*
     * Authentication API's
     */

    @POST("v1/identity/authenticate")
    Call<OTPLoginResponse> otpLogin(
            @Header("X-SYF-Request-TrackingId") String trackingId,
            @Header("X-SYF-Request-CorrelationId") String requestId,
            @Header("X-acf-sensor-data") String sensorData,
            @Header("X-SYF-Client-Id") String clientId,
            @Body OTPLoginRequest body);

    /**
     * Headers come in the order tracking, correlation, auth session, client, sensor, the same
     * order used by otpSoftener, otpValidate, fetchMFAMethods and authorizeUser, so the same five
     * header arguments can be passed in the same order to all five.
     */
    @POST("v1/identity/otp-initiate")
    Call<OTPInitiateResponse> otpInitiate(
            @Header("X-SYF-Request-TrackingId") String trackingId,
            @Header("X-SYF-Request-CorrelationId") String requestId,
            @Header("X-SYF-Auth-Session-Id") String otpSessionID,
            @Header("X-SYF-Client-Id") String clientId,
            @Header("X-acf-sensor-data") String sensorData,
            @Body OTPInitiateRequest body);


    /**
     * Same headers as otpInitiate; only the path and the request and response body types differ.
     */
    @POST("v1/identity/otp-softener")
    Call<OTPSoftenerResponse> otpSoftener(
            @Header("X-SYF-Request-TrackingId") String trackingId,
            @Header("X-SYF-Request-CorrelationId") String requestId,
            @Header("X-SYF-Auth-Session-Id") String otpSessionID,
            @Header("X-SYF-Client-Id") String clientId,
            @Header("X-acf-sensor-data") String sensorData,
            @Body OTPSoftenerRequest body);


    /**
     * Same headers as otpInitiate, posted to the validate path with an OTPValidateRequest body
     * that Retrofit serializes with its configured converter.
     */
    @POST("v1/identity/otp-validate")
    Call<OTPValidateResponse> otpValidate(
            @Header("X-SYF-Request-TrackingId") String trackingId,
            @Header("X-SYF-Request-CorrelationId") String requestId,
            @Header("X-SYF-Auth-Session-Id") String otpSessionID,
            @Header("X-SYF-Client-Id") String clientId,
            @Header("X-acf-sensor-data") String sensorData,
            @Body OTPValidateRequest body);


    /**
     * GET with no body; the configured converter must turn the response into a
     * List<MFAMethodResponse> rather than a single object.
     */
    @GET("v1/identity/mfa-methods")
    Call<List<MFAMethodResponse>> fetchMFAMethods(
            @Header("X-SYF-Request-TrackingId") String trackingId,
            @Header("X-SYF-Request-CorrelationId") String requestId,
            @Header("X-SYF-Auth-Session-Id") String otpSessionID,
            @Header("X-SYF-Client-Id") String clientId,
            @Header("X-acf-sensor-data") String sensorData);

    /**
     * Bodyless GET with the same five headers as fetchMFAMethods; the result is a single
     * OTPAuthorizationResponse.
     */
    @GET("v1/identity/authorization")
    Call<OTPAuthorizationResponse> authorizeUser(
            @Header("X-SYF-Request-TrackingId") String trackingId,
            @Header("X-SYF-Request-CorrelationId") String requestId,
            @Header("X-SYF-Auth-Session-Id") String otpSessionID,
            @Header("X-SYF-Client-Id") String clientId,
            @Header("X-acf-sensor-data") String sensorData);


    //Get Oauth token
    @FormUrlEncoded
    @POST("v3/oauth2/token")
    Call<OTPLoginOAuthResponse> getOAuthClientToken(
            @Header("X-SYF-Request-TrackingId") String trackingId,
            @Header("X-SYF-Client-Id") String otpSessionID,
            @Header("X-acf-sensor-data") String sensorData,
            @Field("client_id") String oauthClientID,
            @Field("grant_type") String oauthGrantType,
            @Field("code") String oauthAuthenticationCode,
            @Field("redirect_uri") String oauthRedirectURI,
            @Field("code_verifier") String oauthCodeVerifier);

    /*
     * Authentication API's ends
     */

    /*
     * Utility and other API's
     */
    @GET("v1/utility/content/pages")
    Call<OWCSPagesResponse> owcsGetPages(
            @Header("X-SYF-Session-Id") String sessionId,
            @Header("X-SYF-Request-TrackingId") String trackingId,
            @Header("X-SYF-Client-Id") String clientSecret,
            @Header("X-acf-sensor-data") String sensorData,
            @Query("contentOrigin") String domain
    );
    /**
     * Retrofit fills the {pageId} segment from pageId and URL-encodes it, and a null pageId makes
     * Retrofit throw instead of sending a request. owcsGetPages above requests the parent pages
     * path with the same headers and contentOrigin query.
     */
    @GET("v1/utility/content/pages/{pageId}")
    Call<OWCSPageContentResponse> owcsGetPageContent(
            @Header("X-SYF-Session-Id") String sessionId,
            @Header("X-SYF-Request-TrackingId") String trackingId,
            @Header("X-SYF-Client-Id") String clientSecret,
            @Header("X-acf-sensor-data") String sensorData,
            @Path("pageId") String pageId,
            @Query("contentOrigin") String domain);

    /**
     * getDynamicUrls, getMarketplaceData, getOWCSStatementDisclosure and
     * getOWCSDigitalCardHelpText all request the same keyvalues path with identical headers and
     * query. They differ only in the type the body is converted to, so the caller must pick the
     * method whose type matches the key it asks for. apiEnvironment is sent as the contentOrigin
     * query.
     */
    @GET("v1/utility/content/keyvalues/{owcsKeyValueId}")
    Call<OWCSDynamicUrlResponse> getDynamicUrls(
            @Header("X-SYF-Session-Id") String sessionID,
            @Header("X-SYF-Request-TrackingId") String trackingID,
            @Header("X-SYF-Client-Id") String clientSecret,
            @Header("X-acf-sensor-data") String sensorData,
            @Path("owcsKeyValueId") String owcsKeyValueId,
            @Query("contentOrigin") String apiEnvironment
    );


    /**
     * Same request as getDynamicUrls; only the response is deserialized as
     * OWCSMarketplaceResponse.
     */
    @GET("v1/utility/content/keyvalues/{owcsKeyValueId}")
    Call<OWCSMarketplaceResponse> getMarketplaceData(
            @Header("X-SYF-Session-Id") String sessionID,
            @Header("X-SYF-Request-TrackingId") String trackingID,
            @Header("X-SYF-Client-Id") String clientSecret,
            @Header("X-acf-sensor-data") String sensorData,
            @Path("owcsKeyValueId") String owcsKeyValueId,
            @Query("contentOrigin") String apiEnvironment

    );

    /**
     * Each non-null argument becomes one query parameter and null ones are dropped, so only the
     * filters supplied are sent. The specialty list repeats its key for each non-null element: [3,
     * 7] gives specialty=3&specialty=7. totalHits is sent as radius and traitId as profession.
     */
    @GET("v1/zalvolin/provider/provider-locator")
    Call<ProviderSearchResponse> findADoctor(
            @Header("X-SYF-Session-Id") String sessionID,
            @Header("X-SYF-Request-TrackingId") String trackingID,
            @Header("X-SYF-Client-Id") String clientSecret,
            @Header("X-acf-sensor-data") String sensorData,
            @Query("latitude") String lattitude,
            @Query("longitude") String longitude,
            @Query("zipcode") String zipCode,
            @Query("radius") Integer totalHits,
            @Query("name") String doctorName,
            @Query("profession") Integer traitId,
            @Query("specialty") List<Integer> medicalSpecialityID,
            @Query("isOnlineOnlyEnabled") Boolean isOnlineOnlyEnabled,
            @Query("page") Integer page,
            @Query("sort") String sortByValues
    );



    /**
     * Same locator path as findADoctor, but without isOnlineOnlyEnabled and with
     * isPayMyProviderEnabled added; totalResult is sent as radius, queryString as name and
     * professionId as profession.
     */
    @GET("v1/zalvolin/provider/provider-locator")
    Call<ProviderSearchResponse> findAPMPProvider(
            @Header("X-SYF-Session-Id") String sessionID,
            @Header("X-SYF-Request-TrackingId") String trackingID,
            @Header("X-SYF-Client-Id") String clientSecret,
            @Header("X-acf-sensor-data") String sensorData,
            @Query("latitude") String latitude,
            @Query("longitude") String longitude,
            @Query("zipcode") String zipCode,
            @Query("radius") Integer totalResult,
            @Query("name") String queryString,
            @Query("profession") Integer professionId,
            @Query("specialty") List<Integer> medicalSpecialityID,
            @Query("page") Integer page,
            @Query("sort") String sortBy,
            @Query("isPayMyProviderEnabled") Boolean isPayMyProviderEnabled);

    /**
     * Both Boolean flags are optional query parameters; passing null for one leaves it out of the
     * URL rather than sending false.
     */
    @GET("v1/zalvolin/provider/traits")
    Call<ProfessionResponse> getTraitList(
            @Header("X-SYF-Session-Id") String sessionID,
            @Header("X-SYF-Request-TrackingId") String trackingID,
            @Header("X-SYF-Client-Id") String clientSecret,
            @Header("X-acf-sensor-data") String sensorData,
            @Query("nativeTraits") Boolean isNativeTraits,
            @Query("payMyProviderTraits") Boolean isPayMyProviderTraits);
    /**
     * Same keyvalues request as getDynamicUrls; valueId fills the path and domain fills the
     * contentOrigin query.
     */
    @GET("v1/utility/content/keyvalues/{owcsKeyValueId}")
    Call<OWCSStatementDisclosureResponse> getOWCSStatementDisclosure(
            @Header("X-SYF-Session-Id") String sessionID,
            @Header("X-SYF-Request-TrackingId") String trackingID,
            @Header("X-SYF-Client-Id") String clientSecret,
            @Header("X-acf-sensor-data") String sensorData,
            @Path("owcsKeyValueId") String valueId,
            @Query("contentOrigin") String domain
    );
    /**
     * Locator search by merchant ids with an optional page parameter; each non-null id in
     * merchantIds adds its own merchantId parameter, and no location or name filters are sent.
     */
    @GET("v1/zalvolin/provider/provider-locator")
    Call<ProviderSearchResponse> officeLookUp(
            @Header("X-SYF-Session-Id") String sessionID,
            @Header("X-SYF-Request-TrackingId") String trackingID,
            @Header("X-SYF-Client-Id") String clientSecret,
            @Header("X-acf-sensor-data") String sensorData,
            @Query("merchantId") List<String> merchantIds,
            @Query("page") Integer page
    );

    /**
     * Same keyvalues request as getDynamicUrls, with the body converted to
     * DigitalCardHelpTextResponse.
     */
    @GET("v1/utility/content/keyvalues/{owcsKeyValueId}")
    Call<DigitalCardHelpTextResponse> getOWCSDigitalCardHelpText(
            @Header("X-SYF-Session-Id") String sessionID,
            @Header("X-SYF-Request-TrackingId") String trackingID,
            @Header("X-SYF-Client-Id") String clientSecret,
            @Header("X-acf-sensor-data") String sensorData,
            @Path("owcsKeyValueId") String owcsKeyValueId,
            @Query("contentOrigin") String apiEnvironment

    );
}
