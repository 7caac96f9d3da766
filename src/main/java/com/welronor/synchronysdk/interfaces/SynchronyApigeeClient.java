/*
 * Declares Retrofit calls to a gateway for autopay and e-bill enrollment, account summaries and
 * account lists, wallet provisioning, SAML tokens, patient details and knowledge-center content.
 * Each method only builds a Call, and nothing is sent until the caller runs execute or enqueue. A
 * Call runs once, so a retry needs clone. Paths have no leading slash, so they resolve beneath the
 * path of the Retrofit base URL, which Retrofit requires to end in a slash. For example, a base
 * path /gw/ gives /gw/v2/credit/accounts. Every call sends a tracking-id header; the other headers
 * vary by call.
 */
package com.welronor.synchronysdk.interfaces;

import com.welronor.synchronysdk.accountsummary.AccountSummaryRawResponse;
import com.welronor.synchronysdk.autopay.enrollment.request.AutoPayEnrollmentRequest;
import com.welronor.synchronysdk.autopay.enrollment.response.AutoPayEnrollmentResponse;
import com.welronor.synchronysdk.zalvolin.knowledgecenter.ZalvoLinKnowledgeCenterResponse;
import com.welronor.synchronysdk.creditaccounts.CreditAccountsRawResponse;
import com.welronor.synchronysdk.patientdetails.request.PatientDetailsRequest;
import com.welronor.synchronysdk.patientdetails.response.PatientDetailsResponse;
import com.welronor.synchronysdk.samltoken.responses.SAMLTokenResponse;
import com.welronor.synchronysdk.statements.ebillenrollment.EbillEnrollmentRequest;
import com.welronor.synchronysdk.statements.ebillenrollment.EbillEnrollmentResponse;
import com.welronor.synchronysdk.statements.ebillenrollmenteligibility.EbillEnrollmentEligibilityResponse;
import com.welronor.synchronysdk.wallet.provisioning.request.WalletRequest;
import com.welronor.synchronysdk.wallet.provisioning.response.WalletResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface SynchronyApigeeClient {

    /**
     * Sends the request body with PUT, together with tracking, client, correlation and device id
     * headers. A null header value is left off rather than sent empty.
     */
    @PUT("v1/credit/billing/payments/autopay")
    Call<AutoPayEnrollmentResponse> autoPayEnrollment(@Header("X-SYF-Request-TrackingId") String trackingId,
                                                      @Header("X-SYF-Client-Id") String clientId,
                                                      @Header("X-SYF-Request-CorrelationId") String requestCorrelation,
                                                      @Header("X-SYF-Request-DeviceId") String deviceId,
                                                      @Body AutoPayEnrollmentRequest request);

    /**
     * Both lookup values go out URL-encoded as the query parameters contentLookup and
     * contentOrigin. A null value drops that parameter from the query.
     */
    @GET("zalvolin/knowledge-center")
    Call<ZalvoLinKnowledgeCenterResponse> zalvolinKnowledgeCenter(@Header("X-SYF-Request-TrackingId") String trackingId,
                                                                      @Header("X-SYF-Client-Id") String clientId,
                                                                      @Query("contentLookup") String lookupType,
                                                                      @Query("contentOrigin") String originType);

    /**
     * Shares its path with getEbillEnrollmentEligibility. PUT with a body enrolls, while that
     * method reads the same resource with GET and query values.
     */
    @PUT("v1/credit/pscc/ebill-enrollment/enrollments")
    Call<EbillEnrollmentResponse> ebillEnrollment(@Header("X-SYF-Request-TrackingId") String trackingId,
                                                  @Header("X-SYF-Client-Id") String clientId,
                                                  @Header("X-SYF-Request-CorrelationId") String requestCorrelation,
                                                  @Header("X-SYF-Request-DeviceId") String deviceId,
                                                  @Body EbillEnrollmentRequest request);

    /**
     * The encrypted account id travels in a query parameter named cipher.accountId, dot included,
     * and is paired with accountIdType. Retrofit encodes both values into the URL.
     */
    @GET("v2/credit/accounts/summary")
    Call<AccountSummaryRawResponse> getAccountSummary(
            @Header("X-SYF-Request-TrackingId") String trackingId,
            @Header("X-SYF-Request-CorrelationId") String correlationId,
            @Query("cipher.accountId") String encryptedAcctId,
            @Query("accountIdType") String accountType);

    /**
     * Uses GET on the same path that provisionWallet posts to, and both calls parse their reply
     * into WalletResponse.
     */
    @GET("v1/credit/accounts/wallets/provision")
    Call<WalletResponse> getCardHolderDetails(
            @Header("X-SYF-Request-TrackingId") String trackingId,
            @Header("X-SYF-Client-Id") String clientId,
            @Query("cipher.accountId") String encryptedAcctId,
            @Query("accountIdType") String accountType);

    /**
     * Adds a language header to the tracking and correlation ids. A null lineOfBusiness or
     * portfolio simply omits that query parameter instead of sending it empty.
     */
    @GET("v2/credit/accounts")
    Call<CreditAccountsRawResponse> getCreditAccounts(
            @Header("X-SYF-Request-TrackingId") String trackingId,
            @Header("X-SYF-Request-CorrelationId") String correlationId,
            @Header("X-SYF-Request-Language") String preferredLanguage,
            @Query("cipher.accountId") String encryptedAcctId,
            @Query("accountIdType") String accountType,
            @Query("lineOfBusiness") String lineOfBusiness,
            @Query("portfolio") String portfolio);

    /**
     * Account alias and username go into the URL query rather than a body, because this call is a
     * GET.
     */
    @GET("v1/credit/pscc/ebill-enrollment/enrollments")
    Call<EbillEnrollmentEligibilityResponse> getEbillEnrollmentEligibility(@Header("X-SYF-Request-TrackingId") String trackingId,
                                                                           @Header("X-SYF-Client-Id") String clientId,
                                                                           @Header("X-SYF-Request-CorrelationId") String requestCorrelation,
                                                                           @Header("X-SYF-Request-DeviceId") String deviceId,
                                                                           @Query("accountAlias") String accountAlias,
                                                                           @Query("username") String username);

    /**
     * This is the only call here that sends a channel id header instead of a client id. The body
     * is serialized by the converter registered on the Retrofit instance.
     */
    @POST("v1/nate/patient-details")
    Call<PatientDetailsResponse> getPatientDetails(@Header("X-SYF-Request-TrackingId") String trackingId,
                                                   @Header("X-SYF-ChannelId") String channelId,
                                                   @Body PatientDetailsRequest request);

    /**
     * Has the same query shape as getCardHolderDetails, a cipher.accountId with its id type, but
     * the reply is parsed into SAMLTokenResponse.
     */
    @GET("v1/utility/saml-token/rewards")
    Call<SAMLTokenResponse> getSamlTokenRewards(
            @Header("X-SYF-Request-TrackingId") String trackingId,
            @Header("X-SYF-Client-Id") String clientId,
            @Query("cipher.accountId") String accountId,
            @Query("accountIdType") String identifierType);

    /**
     * Declares only the tracking id header and the body. It has no client id header, unlike
     * getCardHolderDetails on the same path.
     */
    @POST("v1/credit/accounts/wallets/provision")
    Call<WalletResponse> provisionWallet(
            @Header("X-SYF-Request-TrackingId") String trackingId,
            @Body WalletRequest request);

}
