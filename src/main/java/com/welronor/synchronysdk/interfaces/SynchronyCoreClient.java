/*
 * Declares Retrofit POST calls to paysol REST endpoints for login, forgotten username and
 * password, one-time passcodes and device registration, CVV checks, payments and banks,
 * statements, accounts, rewards, promotions, push notifications, credit-line increases and a
 * streamed file download. Each method returns an unsent Call that the caller runs once with
 * execute or enqueue. Every call except getRewards passes a session id and a tracking id header.
 * Many calls add an is_apigee_token header whose boolean goes out as the text true or false. The
 * login, forgot-username and add-bank calls also send an X-acf-sensor-data header.
 */
package com.welronor.synchronysdk.interfaces;

import com.welronor.synchronysdk.accountrefresh.AccountRefreshRequest;
import com.welronor.synchronysdk.accountrefresh.AccountRefreshResponse;
import com.welronor.synchronysdk.accountservice.contactus.ContactUsRequest;
import com.welronor.synchronysdk.accountservice.contactus.ContactUsResponse;
import com.welronor.synchronysdk.accountservice.plcc_dc.PLCCDCRequest;
import com.welronor.synchronysdk.accountservice.plcc_dc.PLCCDCResponse;
import com.welronor.synchronysdk.addabank.AddBankRequest;
import com.welronor.synchronysdk.addabank.AddBankResponse;
import com.welronor.synchronysdk.cancelpayment.CancelPaymentRequest;
import com.welronor.synchronysdk.cancelpayment.CancelPaymentResponse;
import com.welronor.synchronysdk.zalvolin.pushnotifications.get.GetNotificationResponse;
import com.welronor.synchronysdk.zalvolin.pushnotifications.get.GetPushNotificationRequest;
import com.welronor.synchronysdk.zalvolin.pushnotifications.update.UpdateNotificationResponse;
import com.welronor.synchronysdk.zalvolin.pushnotifications.update.UpdatePushNotificationRequest;
import com.welronor.synchronysdk.cli.eligibility.CliEligibilityRequest;
import com.welronor.synchronysdk.cli.eligibility.CliEligibilityResponse;
import com.welronor.synchronysdk.cli.requestincrease.CreditLineIncreaseFullResponse;
import com.welronor.synchronysdk.cli.requestincrease.CreditLineIncreaseRequest;
import com.welronor.synchronysdk.digitalcard.DigitalCardFullResponse;
import com.welronor.synchronysdk.digitalcard.DigitalCardRequest;
import com.welronor.synchronysdk.fetchbank.FetchBankRequest;
import com.welronor.synchronysdk.fetchbank.FetchBankResponse;
import com.welronor.synchronysdk.forgotcredentials.ForgotCredentialsValidateAnswerResponse;
import com.welronor.synchronysdk.forgotcredentials.ForgotCredentialsVerifyDetailsResponse;
import com.welronor.synchronysdk.forgotcredentials.forgotusername.easquestion.ValidateSecurityQuestionRequest;
import com.welronor.synchronysdk.forgotcredentials.forgotusername.verifydetails.VerifyUserDetailsRequest;
import com.welronor.synchronysdk.login.LoginRequest;
import com.welronor.synchronysdk.login.LoginResponse;
import com.welronor.synchronysdk.makeapayment.MakePaymentRequest;
import com.welronor.synchronysdk.makeapayment.MakePaymentResponse;
import com.welronor.synchronysdk.multiaccount.MultiAcctsRequest;
import com.welronor.synchronysdk.multiaccount.MultiAcctsResponse;
import com.welronor.synchronysdk.otp.cvv.eligibility.CvvEligibilityRequest;
import com.welronor.synchronysdk.otp.cvv.eligibility.CvvEligibilityResponse;
import com.welronor.synchronysdk.otp.cvv.override.VerifyCvvRequest;
import com.welronor.synchronysdk.otp.cvv.override.VerifyCvvResponse;
import com.welronor.synchronysdk.otp.initiate.InitiateOtpReponse;
import com.welronor.synchronysdk.otp.initiate.InitiateOtpRequest;
import com.welronor.synchronysdk.otp.registerdevice.RegisterDeviceRequest;
import com.welronor.synchronysdk.otp.registerdevice.RegisterDeviceResponse;
import com.welronor.synchronysdk.otp.validate.ValidateOtpRequest;
import com.welronor.synchronysdk.otp.validate.ValidateOtpResponse;
import com.welronor.synchronysdk.promopurchases.GetPromoPurchaseRequest;
import com.welronor.synchronysdk.promopurchases.PromoPurchasesResponse;
import com.welronor.synchronysdk.rewards.RewardsRequest;
import com.welronor.synchronysdk.rewards.responses.RewardsResponse;
import com.welronor.synchronysdk.statements.availablestatements.GetAccountStatementDetailsRequest;
import com.welronor.synchronysdk.statements.availablestatements.GetAccountStatementDetailsResponse;
import com.welronor.synchronysdk.transactionhistory.TransactionHistoryRequest;
import com.welronor.synchronysdk.transactionhistory.TransactionHistoryResponse;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface SynchronyCoreClient {

    /**
     * Retrofit turns the boolean into the header value true or false with toString, so this header
     * is sent on every call. A null String header, by contrast, is skipped.
     */
    @POST("paysol/CVV/api/rest/v1_0/CvvEligibility")
    Call<CvvEligibilityResponse> checkCvvEligibility(
            @Header("X-SYF-Session-Id") String sessionId,
            @Header("X-SYF-Request-TrackingId") String trackingId,
            @Header("is_apigee_token") boolean forApigee,
            @Body CvvEligibilityRequest request);

    /**
     * Posts the increase request. getCliEligibility is a separate call on its own path, and
     * nothing in this interface orders the two.
     */
    @POST("paysol/CreditLineIncrease/api/rest/v1_0/CLI")
    Call<CreditLineIncreaseFullResponse> creditLineIncrease(
            @Header("X-SYF-Session-Id") String sessionId,
            @Header("X-SYF-Request-TrackingId") String trackingId,
            @Header("is_apigee_token") boolean forApigee,
            @Body CreditLineIncreaseRequest request);

    /**
     * Has neither the is_apigee_token flag nor a sensor-data header, unlike the forgot-username
     * pair. Only the session and tracking ids accompany the body.
     */
    @POST("paysol/forgotpassword/api/rest/v1_0/forgotpassword_verifyuserdetails")
    Call<ForgotCredentialsVerifyDetailsResponse> forgotPWCheckUserStatus(
            @Header("X-SYF-Session-Id") String sessionId,
            @Header("X-SYF-Request-TrackingId") String trackingId,
            @Body VerifyUserDetailsRequest request);

    /**
     * Uses the same request and response types as forgotUNValidateAnswer, but posts to the
     * password path and sends no sensor-data header.
     */
    @POST("paysol/forgotpassword/api/rest/v1_0/forgotpassword_validatesecurityanswer")
    Call<ForgotCredentialsValidateAnswerResponse> forgotPWValidateAnswer(
            @Header("X-SYF-Session-Id") String sessionId,
            @Header("X-SYF-Request-TrackingId") String trackingId,
            @Body ValidateSecurityQuestionRequest request);

    /**
     * Sends the sensor string as X-acf-sensor-data. A null value drops that header entirely rather
     * than sending an empty one.
     */
    @POST("paysol/forgotusername/api/rest/v1_0/forgotusername_validatesecurityanswer")
    Call<ForgotCredentialsValidateAnswerResponse> forgotUNValidateAnswer(
            @Header("X-SYF-Session-Id") String sessionId,
            @Header("X-SYF-Request-TrackingId") String trackingId,
            @Header("X-acf-sensor-data") String acfSensorData,
            @Body ValidateSecurityQuestionRequest request);

    /**
     * Parses into the same response type as forgotPWCheckUserStatus, so both verify-details flows
     * return one response shape to callers.
     */
    @POST("paysol/forgotusername/api/rest/v1_0/forgotusername_verifyuserdetails")
    Call<ForgotCredentialsVerifyDetailsResponse> forgotUNVerifyDetails(
            @Header("X-SYF-Session-Id") String sessionId,
            @Header("X-SYF-Request-TrackingId") String trackingId,
            @Header("X-acf-sensor-data") String acfSensorData,
            @Body VerifyUserDetailsRequest request);

    @Streaming
    @POST
    Call<ResponseBody> genericFileDownload(
            @Url String fileUrl,
            @Header("X-SYF-Session-Id") String sessionId,
            @Header("X-SYF-Request-TrackingId") String trackingId,
            @Header("is_apigee_token") boolean useApigee,
            @Body Object requestData
    );

    /**
     * This is the only call in this interface that carries both the sensor-data header and the
     * is_apigee_token flag.
     */
    @POST("paysol/payment/api/rest/v1_0/add_bank")
    Call<AddBankResponse> getAddBankResponse(@Header("X-SYF-Session-Id") String sessionId,
                                             @Header("X-SYF-Request-TrackingId") String trackingId,
                                             @Header("X-acf-sensor-data") String acfSensorData,
                                             @Header("is_apigee_token") boolean isApigeeToken,
                                             @Body AddBankRequest addBankRequest);

    @POST("paysol/accountstatementdetails/api/rest/v1_0/accountstatementdetails")
    Call<GetAccountStatementDetailsResponse> getAvailableStatementDetails(@Header("X-SYF-Session-Id") String sessionId,
                                                             @Header("X-SYF-Request-TrackingId") String trackingId,
                                                             @Header("is_apigee_token") boolean isApigeeToken,
                                                             @Body GetAccountStatementDetailsRequest getAccountStatementDetailsRequest);

    @POST("paysol/payment/api/rest/v1_0/cancel_payment")
    Call<CancelPaymentResponse> getCancelPaymentResponse(@Header("X-SYF-Session-Id") String sessionId,
                                                         @Header("X-SYF-Request-TrackingId") String trackingId,
                                                         @Header("is_apigee_token") boolean isApigeeToken,
                                                         @Body CancelPaymentRequest cancelPaymentRequest);

    @POST("paysol/CLIEligibility/api/rest/v1_0/clieligibility")
    Call<CliEligibilityResponse> getCliEligibility(
            @Header("X-SYF-Session-Id") String sessionId,
            @Header("X-SYF-Request-TrackingId") String trackingId,
            @Header("is_apigee_token") boolean forApigee,
            @Body CliEligibilityRequest request);

    @POST("paysol/communication/api/rest/v1_0/contactus_postlogin")
    Call<ContactUsResponse> getContactUsPostLoginResponse(@Header("X-SYF-Session-Id") String sessionId,
                                                          @Header("X-SYF-Request-TrackingId") String trackingId,
                                                          @Header("is_apigee_token") boolean isApigeeToken,
                                                          @Body ContactUsRequest contactUsRequest);

    /**
     * The pre-login variant omits the is_apigee_token header that getContactUsPostLoginResponse
     * sends. Both variants share ContactUsRequest and ContactUsResponse.
     */
    @POST("paysol/communication/api/rest/v1_0/contactus_prelogin")
    Call<ContactUsResponse> getContactUsPreLoginResponse(
            @Header("X-SYF-Session-Id") String sessionId,
            @Header("X-SYF-Request-TrackingId") String trackingId,
            @Body ContactUsRequest contactUsRequest);

    @POST("paysol/digitalcard/api/rest/v1_0/digitalcard")
    Call<DigitalCardFullResponse> getDigitalCardResponse(@Header("X-SYF-Session-Id") String sessionId,
                                                         @Header("X-SYF-Request-TrackingId") String trackingId,
                                                         @Header("is_apigee_token") boolean isApigeeToken,
                                                         @Body DigitalCardRequest digitalCardRequest);

    @POST("paysol/payment/api/rest/v1_0/fetch_banks")
    Call<FetchBankResponse> getFetchBankResponse(@Header("X-SYF-Session-Id") String sessionId,
                                                 @Header("X-SYF-Request-TrackingId") String trackingId,
                                                 @Header("is_apigee_token") boolean isApigeeToken,
                                                 @Body FetchBankRequest fetchBankRequest);

    /**
     * Login sends no is_apigee_token header, only the session, tracking and sensor-data headers
     * with the LoginRequest body.
     */
    @POST("paysol/login/api/rest/v1_0/login")
    Call<LoginResponse> getLoginResponse(@Header("X-SYF-Session-Id") String sessionId,
                                         @Header("X-SYF-Request-TrackingId") String trackingId,
                                         @Header("X-acf-sensor-data") String acfSensorData,
                                         @Body LoginRequest loginRequest);

    @POST("paysol/payment/api/rest/v1_0/make_payment")
    Call<MakePaymentResponse> getMakePaymentResponse(@Header("X-SYF-Session-Id") String sessionId,
                                                     @Header("X-SYF-Request-TrackingId") String trackingId,
                                                     @Header("is_apigee_token") boolean isApigeeToken,
                                                     @Body MakePaymentRequest makePaymentRequest);

    /**
     * Posts to the same multi_account_summary_details path as getSingleAccount. The two differ
     * only in their request and response types, so the server reply is parsed into whichever type
     * the chosen method declares.
     */
    @POST("paysol/account/api/rest/v1_0/multi_account_summary_details")
    Call<MultiAcctsResponse> getMultiAccountResponse(@Header("X-SYF-Session-Id") String sessionId,
                                                     @Header("X-SYF-Request-TrackingId") String trackingId,
                                                     @Header("is_apigee_token") boolean isApigeeToken,
                                                     @Body MultiAcctsRequest multiAcctsRequest);

    @POST("paysol/PromoSummary/api/rest/v1_0/getPromotionalPurchase")
    Call<PromoPurchasesResponse> getPromotionalPurchases(
            @Header("X-SYF-Session-Id") String sessionId,
            @Header("X-SYF-Request-TrackingId") String trackingId,
            @Header("is_apigee_token") boolean isApigeeToken,
            @Body GetPromoPurchaseRequest promoPurchaseRequest);

    /**
     * Reads notification settings. updatePushNotifications posts changes to a sibling path with
     * its own request and response types.
     */
    @POST("paysol/pushNotification/api/rest/v1_0/getPushNotification")
    Call<GetNotificationResponse> getPushNotifications(
            @Header("X-SYF-Session-Id") String sessionId,
            @Header("X-SYF-Request-TrackingId") String trackingId,
            @Header("is_apigee_token") boolean isApigeeToken,
            @Body GetPushNotificationRequest request);

    /**
     * Declares no session or tracking header, only the is_apigee_token flag and the body. So no
     * session or tracking id goes out as a header on this call.
     */
    @POST("paysol/homerewards/api/rest/v1_0/homerewards")
    Call<RewardsResponse> getRewards(@Header("is_apigee_token") boolean isApigeeToken,
                                     @Body RewardsRequest rewardsRequest);

    /**
     * Shares its path with getMultiAccountResponse, but uses AccountRefreshRequest and
     * AccountRefreshResponse as its body and result types.
     */
    @POST("paysol/account/api/rest/v1_0/multi_account_summary_details")
    Call<AccountRefreshResponse> getSingleAccount(@Header("X-SYF-Session-Id") String sessionId,
                                                  @Header("X-SYF-Request-TrackingId") String trackingId,
                                                  @Header("is_apigee_token") boolean isApigeeToken,
                                                  @Body AccountRefreshRequest request);

    @POST("paysol/account/api/rest/v1_0/transaction_history")
    Call<TransactionHistoryResponse> getTransactionHistoryDetails(@Header("X-SYF-Session-Id") String sessionId,
                                                                  @Header("X-SYF-Request-TrackingId") String trackingId,
                                                                  @Header("is_apigee_token") boolean isApigeeToken,
                                                                  @Body TransactionHistoryRequest transactionHistoryRequest);

    /**
     * Starts a one-time passcode, which validateOTP later checks. This interface holds no state,
     * so whatever links the two calls has to be set by the caller in their headers or bodies.
     */
    @POST("paysol/OTP/api/rest/v1_0/initiateOTP")
    Call<InitiateOtpReponse> initiateOTP(@Header("X-SYF-Session-Id") String sessionId,
                                         @Header("X-SYF-Request-TrackingId") String trackingId,
                                         @Header("is_apigee_token") boolean isApigeeToken,
                                         @Body InitiateOtpRequest request);

    /**
     * Sends neither the is_apigee_token flag nor a sensor-data header, only the session and
     * tracking ids with the body.
     */
    @POST("paysol/plccdc/api/rest/v1_0/accountverification_plccdc")
    Call<PLCCDCResponse> plccOrDualCard(@Header("X-SYF-Session-Id") String sessionId,
                                        @Header("X-SYF-Request-TrackingId") String trackingId,
                                        @Body PLCCDCRequest request);

    /**
     * Registers the device through the same OTP service prefix as initiateOTP and validateOTP,
     * with the same set of headers.
     */
    @POST("paysol/OTP/api/rest/v1_0/registerDevice")
    Call<RegisterDeviceResponse> registerDevice(@Header("X-SYF-Session-Id") String sessionId,
                                                @Header("X-SYF-Request-TrackingId") String trackingId,
                                                @Header("is_apigee_token") boolean isApigeeToken,
                                                @Body RegisterDeviceRequest request);

    @POST("paysol/pushNotification/api/rest/v1_0/updatePushNotification")
    Call<UpdateNotificationResponse> updatePushNotifications(@Header("X-SYF-Session-Id") String sessionId,
                                                             @Header("X-SYF-Request-TrackingId") String trackingId,
                                                             @Header("is_apigee_token") boolean isApigeeToken,
                                                             @Body UpdatePushNotificationRequest request);

    @POST("paysol/OTP/api/rest/v1_0/validateOTP")
    Call<ValidateOtpResponse> validateOTP(@Header("X-SYF-Session-Id") String sessionId,
                                          @Header("X-SYF-Request-TrackingId") String trackingId,
                                          @Header("is_apigee_token") boolean isApigeeToken,
                                          @Body ValidateOtpRequest request);

    /**
     * Pairs with checkCvvEligibility on the same CVV service. In both calls the parameter is
     * called forApigee, but it is sent as the is_apigee_token header.
     */
    @POST("paysol/CVV/api/rest/v1_0/verifyCVV")
    Call<VerifyCvvResponse> verifyCvv(@Header("X-SYF-Session-Id") String sessionId,
                                      @Header("X-SYF-Request-TrackingId") String trackingId,
                                      @Header("is_apigee_token") boolean forApigee,
                                      @Body VerifyCvvRequest request);
}
