/*
 * Provides one entry object that a host app builds once and then calls for every account, payment,
 * statement, one-time-passcode, content and locator feature. The nested Builder collects settings
 * and credentials, and build() validates them before the private constructor turns them into an
 * SdkSettings object holding the HTTP clients and Retrofit instances. Almost every feature method
 * creates a new service object per call and hands it this instance (often with the stored username
 * or deviceId) plus a callback, so the service reads clients and settings from here. Shared
 * mutable state is the username, deviceId, deviceData and the replaceable sdkSettings. Call
 * setDeviceData before the methods that read device data, and set a username (setUsername,
 * otpLogin or a login flow) before username-based calls; logout resets it.
 */
package com.welronor.synchronysdk;

import android.app.Activity;
import android.app.Application;
import android.os.SystemClock;

import com.instacart.library.truetime.TrueTime;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.LogInstrumentation;
import com.welronor.synchronysdk.accountrefresh.AccountRefreshCallBack;
import com.welronor.synchronysdk.accountrefresh.AccountRefreshMethods;
import com.welronor.synchronysdk.accountrefresh.AccountRefreshService;
import com.welronor.synchronysdk.accountservice.AccountServiceMethods;
import com.welronor.synchronysdk.accountservice.contactus.ContactUsCallback;
import com.welronor.synchronysdk.accountservice.contactus.ContactUsService;
import com.welronor.synchronysdk.accountservice.plcc_dc.PLCCDCCallback;
import com.welronor.synchronysdk.accountservice.plcc_dc.PLCCDCService;
import com.welronor.synchronysdk.accountsummary.AccountSummaryCallback;
import com.welronor.synchronysdk.accountsummary.AccountSummaryService;
import com.welronor.synchronysdk.addabank.AddBankCallback;
import com.welronor.synchronysdk.addabank.AddBankMethods;
import com.welronor.synchronysdk.addabank.AddBankService;
import com.welronor.synchronysdk.analytics.AnalyticLogger;
import com.welronor.synchronysdk.analytics.DeviceData;
import com.welronor.synchronysdk.analytics.TealiumModule;
import com.welronor.synchronysdk.appbot.AppBotCallback;
import com.welronor.synchronysdk.appbot.AppBotMethods;
import com.welronor.synchronysdk.appbot.AppBotReview;
import com.welronor.synchronysdk.appbot.AppBotService;
import com.welronor.synchronysdk.autopay.enrollment.interfaces.AutoPayEnrollmentCallback;
import com.welronor.synchronysdk.autopay.enrollment.interfaces.AutoPayEnrollmentService;
import com.welronor.synchronysdk.autopay.enrollment.interfaces.AutoPayMethods;
import com.welronor.synchronysdk.cancelpayment.CancelPaymentCallback;
import com.welronor.synchronysdk.cancelpayment.CancelPaymentMethods;
import com.welronor.synchronysdk.cancelpayment.CancelPaymentService;
import com.welronor.synchronysdk.zalvolin.knowledgecenter.ZalvoLinKnowledgeCenterCallback;
import com.welronor.synchronysdk.zalvolin.knowledgecenter.ZalvoLinKnowledgeCenterMethods;
import com.welronor.synchronysdk.zalvolin.knowledgecenter.ZalvoLinKnowledgeCenterService;
import com.welronor.synchronysdk.zalvolin.locator.ZalvoLinLocatorMethods;
import com.welronor.synchronysdk.zalvolin.locator.ZalvoLinLocatorService;
import com.welronor.synchronysdk.zalvolin.locator.ProviderSearchCallbacks;
import com.welronor.synchronysdk.zalvolin.paymyprovider.promotions.PmpPromotionCallback;
import com.welronor.synchronysdk.zalvolin.paymyprovider.promotions.PmpPromotionMethods;
import com.welronor.synchronysdk.zalvolin.paymyprovider.promotions.PmpPromotionRequest;
import com.welronor.synchronysdk.zalvolin.paymyprovider.promotions.PmpPromotionService;
import com.welronor.synchronysdk.zalvolin.paymyprovider.transactions.PmpTransactionCallback;
import com.welronor.synchronysdk.zalvolin.paymyprovider.transactions.PmpTransactionMethods;
import com.welronor.synchronysdk.zalvolin.paymyprovider.transactions.PmpTransactionRequest;
import com.welronor.synchronysdk.zalvolin.paymyprovider.transactions.PmpTransactionService;
import com.welronor.synchronysdk.zalvolin.pushnotifications.PushNotificationMethods;
import com.welronor.synchronysdk.zalvolin.pushnotifications.PushNotificationService;
import com.welronor.synchronysdk.zalvolin.pushnotifications.get.GetNotificationCallBack;
import com.welronor.synchronysdk.zalvolin.pushnotifications.update.UpdateNotificationCallback;
import com.welronor.synchronysdk.zalvolin.pushnotifications.update.UpdatePushNotificationRequest;
import com.welronor.synchronysdk.cli.CliMethods;
import com.welronor.synchronysdk.cli.eligibility.CliEligibilityCallBack;
import com.welronor.synchronysdk.cli.eligibility.CliEligibilityService;
import com.welronor.synchronysdk.cli.requestincrease.CreditLineIncreaseCallback;
import com.welronor.synchronysdk.cli.requestincrease.CreditLineIncreaseService;
import com.welronor.synchronysdk.config.SdkConfiguration;
import com.welronor.synchronysdk.config.SdkSettings;
import com.welronor.synchronysdk.config.networkconfiguration.ApiUserAgentBuilder;
import com.welronor.synchronysdk.creditaccounts.CreditAccountsCallback;
import com.welronor.synchronysdk.creditaccounts.CreditAccountsService;
import com.welronor.synchronysdk.digitalcard.DigitalCardCallback;
import com.welronor.synchronysdk.digitalcard.DigitalCardMethods;
import com.welronor.synchronysdk.digitalcard.DigitalCardService;
import com.welronor.synchronysdk.downtimeevents.DowntimeEventsService;
import com.welronor.synchronysdk.downtimeevents.DowntimeMethods;
import com.welronor.synchronysdk.downtimeevents.interfaces.syfcallbacks.DowntimeEventsCallback;
import com.welronor.synchronysdk.exceptions.SdkInitException;
import com.welronor.synchronysdk.fetchbank.FetchBankCallback;
import com.welronor.synchronysdk.fetchbank.FetchBankMethods;
import com.welronor.synchronysdk.fetchbank.FetchBankService;
import com.welronor.synchronysdk.forgotcredentials.forgotusername.ForgotUsernameMethods;
import com.welronor.synchronysdk.forgotcredentials.forgotusername.easquestion.ForgotUsernameValidateAnswerCallback;
import com.welronor.synchronysdk.forgotcredentials.forgotusername.easquestion.ForgotUsernameValidateAnswerService;
import com.welronor.synchronysdk.forgotcredentials.forgotusername.verifydetails.ForgotUsernameVerifyDetailsCallback;
import com.welronor.synchronysdk.forgotcredentials.forgotusername.verifydetails.ForgotUsernameVerifyDetailsService;
import com.welronor.synchronysdk.forgotcredentials.forgotusername.verifydetails.VerifyUserDetailsRequest;
import com.welronor.synchronysdk.gpslocator.GPSMethods;
import com.welronor.synchronysdk.gpslocator.services.GPSLocationRequest;
import com.welronor.synchronysdk.gpslocator.services.GPSLocatorCallback;
import com.welronor.synchronysdk.gpslocator.services.GPSLocatorService;
import com.welronor.synchronysdk.interfaces.SynchronyApigeeClient;
import com.welronor.synchronysdk.interfaces.SynchronyCoreClient;
import com.welronor.synchronysdk.interfaces.SynchronyUnauthenticatedApigeeClient;
import com.welronor.synchronysdk.interfaces.methodsignatures.SdkUpdateMethods;
import com.welronor.synchronysdk.killswitch.KillSwitchService;
import com.welronor.synchronysdk.killswitch.KillswitchMethods;
import com.welronor.synchronysdk.killswitch.interfaces.syfcallbacks.KillSwitchCallback;
import com.welronor.synchronysdk.login.AccessToken;
import com.welronor.synchronysdk.login.LoginCallback;
import com.welronor.synchronysdk.login.LoginMethods;
import com.welronor.synchronysdk.login.LoginService;
import com.welronor.synchronysdk.makeapayment.MakePaymentCallback;
import com.welronor.synchronysdk.makeapayment.MakePaymentMethods;
import com.welronor.synchronysdk.makeapayment.MakePaymentRequest;
import com.welronor.synchronysdk.makeapayment.MakePaymentService;
import com.welronor.synchronysdk.models.common.FetchBankAccountDetail;
import com.welronor.synchronysdk.models.common.LineOfBusiness;
import com.welronor.synchronysdk.models.responses.NtpErrorResponse;
import com.welronor.synchronysdk.multiaccount.MultiAccountMethods;
import com.welronor.synchronysdk.multiaccount.MultiAccountService;
import com.welronor.synchronysdk.multiaccount.MultiAcctsCallback;
import com.welronor.synchronysdk.offers.OfferMethods;
import com.welronor.synchronysdk.offers.OffersService;
import com.welronor.synchronysdk.offers.interfaces.syfcallbacks.OffersCallback;
import com.welronor.synchronysdk.otp.OtpMethods;
import com.welronor.synchronysdk.otp.cvv.eligibility.CvvEligibilityCallBack;
import com.welronor.synchronysdk.otp.cvv.eligibility.CvvEligibilityService;
import com.welronor.synchronysdk.otp.cvv.override.VerifyCvvCallback;
import com.welronor.synchronysdk.otp.cvv.override.VerifyCvvService;
import com.welronor.synchronysdk.otp.initiate.InitiateOtpCallback;
import com.welronor.synchronysdk.otp.initiate.InitiateOtpService;
import com.welronor.synchronysdk.otp.registerdevice.RegisterDeviceCallback;
import com.welronor.synchronysdk.otp.registerdevice.RegisterDeviceService;
import com.welronor.synchronysdk.otp.validate.ValidateOtpCallback;
import com.welronor.synchronysdk.otp.validate.ValidateOtpService;
import com.welronor.synchronysdk.otplogin.otpauthentication.otpinitiate.OTPInitiateCallback;
import com.welronor.synchronysdk.otplogin.otpauthentication.otpinitiate.OTPInitiateService;
import com.welronor.synchronysdk.otplogin.otpauthentication.otplogin.OTPLoginCallbacks;
import com.welronor.synchronysdk.otplogin.otpauthentication.otplogin.OTPLoginService;
import com.welronor.synchronysdk.otplogin.otpauthentication.otpsoftener.OTPSoftenerCallback;
import com.welronor.synchronysdk.otplogin.otpauthentication.otpsoftener.OTPSoftenerService;
import com.welronor.synchronysdk.otplogin.otpauthentication.otpvalidate.OTPValidateCallback;
import com.welronor.synchronysdk.otplogin.otpauthentication.otpvalidate.OTPValidateService;
import com.welronor.synchronysdk.owcs.OWCSCallback;
import com.welronor.synchronysdk.owcs.OWCSContentOrigins;
import com.welronor.synchronysdk.owcs.OWCSDigitalCardHelpTextCallback;
import com.welronor.synchronysdk.owcs.OWCSDynamicUrlCallback;
import com.welronor.synchronysdk.owcs.OWCSMarketplaceCallback;
import com.welronor.synchronysdk.owcs.OWCSService;
import com.welronor.synchronysdk.owcs.OWCSStatementDisclosureCallback;
import com.welronor.synchronysdk.patientdetails.PatientDetailsService;
import com.welronor.synchronysdk.patientdetails.interfaces.PatientDetailsCallback;
import com.welronor.synchronysdk.promopurchases.PromoPurchaseMethods;
import com.welronor.synchronysdk.promopurchases.PromoSummaryCallback;
import com.welronor.synchronysdk.promopurchases.PromoSummaryService;
import com.welronor.synchronysdk.rewards.RewardsService;
import com.welronor.synchronysdk.rewards.interfaces.RewardsCallback;
import com.welronor.synchronysdk.rewards.interfaces.RewardsMethods;
import com.welronor.synchronysdk.samltoken.SamlTokenService;
import com.welronor.synchronysdk.samltoken.interfaces.SamlTokenCallback;
import com.welronor.synchronysdk.statements.StatementsMethods;
import com.welronor.synchronysdk.statements.availablestatements.GetAvailableStatementsCallback;
import com.welronor.synchronysdk.statements.availablestatements.GetAvailableStatementsService;
import com.welronor.synchronysdk.statements.disclosure.FetchDisclosuresCallback;
import com.welronor.synchronysdk.statements.disclosure.FetchDisclosuresService;
import com.welronor.synchronysdk.statements.ebillenrollment.EbillEnrollmentCallback;
import com.welronor.synchronysdk.statements.ebillenrollment.EbillEnrollmentService;
import com.welronor.synchronysdk.statements.ebillenrollmenteligibility.EbillEnrollmentEligibilityCallback;
import com.welronor.synchronysdk.statements.ebillenrollmenteligibility.EbillEnrollmentEligibilityService;
import com.welronor.synchronysdk.statements.insert.FetchInsertsCallback;
import com.welronor.synchronysdk.statements.insert.FetchInsertsService;
import com.welronor.synchronysdk.statements.statement.FetchAccountStatementCallback;
import com.welronor.synchronysdk.statements.statement.FetchMonthlyStatementService;
import com.welronor.synchronysdk.transactionhistory.TransactionHistory;
import com.welronor.synchronysdk.transactionhistory.TransactionHistoryCallback;
import com.welronor.synchronysdk.transactionhistory.TransactionHistoryMethods;
import com.welronor.synchronysdk.utils.CommonUtils;
import com.welronor.synchronysdk.wallet.provisioning.interfaces.WalletCallback;
import com.welronor.synchronysdk.wallet.provisioning.interfaces.WalletMethods;
import com.welronor.synchronysdk.wallet.provisioning.interfaces.WalletService;
import com.welronor.synchronysdk.wallet.provisioning.request.WalletRequest;

import java.io.File;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import logging.Logger;

import okhttp3.ConnectionSpec;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;

/**
 * Each interface contributes one feature's method set, and every implementation below is a thin
 * adapter: it builds any request object from plain arguments, picks the client or URL from
 * sdkSettings, and delegates. No method here returns a result directly; results and errors go to
 * the supplied callback, which several convenience overloads pass as null.
 */
@Instrumented
public class Syf implements LoginMethods, AccountRefreshMethods, MultiAccountMethods, DigitalCardMethods, FetchBankMethods, AddBankMethods, CancelPaymentMethods, TransactionHistoryMethods, MakePaymentMethods, OfferMethods, KillswitchMethods, DowntimeMethods, CliMethods, PromoPurchaseMethods, OtpMethods, AccountServiceMethods, ForgotUsernameMethods, StatementsMethods, SdkUpdateMethods, GPSMethods, RewardsMethods, AppBotMethods, PmpPromotionMethods, AutoPayMethods, ZalvoLinKnowledgeCenterMethods, PmpTransactionMethods, ZalvoLinLocatorMethods, PushNotificationMethods, WalletMethods {

    /**
     * Holds the simple name of the runtime class, so a subclass would log under its own name; used
     * as the log tag throughout.
     */
    private final String tag = this.getClass().getSimpleName();
    /**
     * Null until setUsername runs (directly or via otpLogin) and null again after clearData or
     * logout; many feature calls forward it to their service unchanged, so they send null if
     * called before it is set.
     */
    private String username;
    /**
     * Overwritten by the constructor with the identifier CommonUtils returns, so the empty string
     * is only its value during construction.
     */
    private String deviceId = "";
    /**
     * Stays null until setDeviceData is called; getCreditAccounts and both in-app feedback methods
     * dereference it, so setDeviceData must come first or those calls throw NullPointerException.
     */
    private DeviceData deviceData;
    /**
     * Owns the clients, URLs, ids and flags for this instance; updateSdkConfiguration swaps in a
     * new object, and because services are created per call, only calls made after the swap use
     * the new settings.
     */
    private SdkSettings sdkSettings;
    /**
     * Null until the first non-skipped initNtp run; afterwards it keeps the most recently picked
     * pool host and is reported in every NtpErrorResponse.
     */
    private String ntpPoolAddress;
    /**
     * Timestamp from SystemClock.elapsedRealtime() of the last non-skipped initNtp run; zero means
     * it has never run, which forces the next call through.
     */
    private long lastNtpInitialized = 0L;
    /**
     * Created lazily by pickNtpPool and then reused for every later pick.
     */
    private Random rand;

    /**
     * Order matters: SdkSettings is created first because the device id lookup needs its context
     * and setChannel writes into it. Only reached through Builder.build(), which has already
     * validated the builder.
     */
    private Syf(Builder builder) {
        // initialize all sdk settings and objects that we need
        sdkSettings = new SdkSettings(builder);

        // set the device id
        deviceId = CommonUtils.getDeviceIdentifier(sdkSettings.getContext());

        // set the channel
        if (Builder.channelOf(builder) == null)
        {
            if (sdkSettings.isLoggingEnabled()) {
                Logger.tag(tag).warn("No channel was configured.  Defaulting to 'AM', but this behavior is deprecated.  Please provide the correct channel by using the 'channel()' setter on the Builder object.");
            }
            setChannel("AM");
        } else {
            // Writes the validated channel into both sdkSettings and CommonUtils via setChannel.
            setChannel(Builder.channelOf(builder));
        }

        // A new instance always starts logged out for analytics; setAccessToken flips this flag
        // when a token is set or cleared.
        AnalyticLogger.setIsUserLoggedIn(false);

        // sync with ntp
        if (sdkSettings.isNtpEnabled()) {
            // Runs only when the builder's ntpEnabled flag is true, which is the default.
            initNtp();
        }
    }

    /**
     * Public so the host can retry later; calls are rate limited to one non-skipped run per five
     * minutes unless TrueTime reports that it is not initialized. It picks a pool host and records
     * the time; it never throws, reporting problems as NtpErrorResponse events instead.
     */
    public void initNtp() {

        // errors here are logged and reported to subscribers, never thrown
        try {
            // Proceeds when any of three holds: TrueTime is not initialized, this instance never
            // ran, or at least 300000 ms (five minutes) have passed. Example: last run at elapsed
            // 1,000,000 ms and now 1,200,000 ms gives 200,000 < 300,000, so with TrueTime
            // initialized the call is skipped; at 1,300,000 ms it proceeds.
            if (!TrueTime.isInitialized() || lastNtpInitialized == 0L || SystemClock.elapsedRealtime() - lastNtpInitialized >= 300000L) {
                // Replaces any earlier choice, so the reported pool address always reflects the
                // latest non-skipped run.
                ntpPoolAddress = pickNtpPool();
                // Logged regardless of the loggingEnabled flag, unlike the skip message below.
                LogInstrumentation.d(tag, "NTP: Syncing with NTP pool " + ntpPoolAddress);

                // used to regulate how many ntp inits we try to do in a 5 minute window
                lastNtpInitialized = SystemClock.elapsedRealtime();
            } else {
                // The skip message is only logged when the builder enabled logging.
                if (sdkSettings.isLoggingEnabled())
                    LogInstrumentation.d(tag, "NTP: Minimum time between syncs has not been reached - skipping");

                // report the skipped sync if anything is subscribed to this
                if (EventBus.getDefault().hasSubscriberForEvent(NtpErrorResponse.class)) {
                    // Carries the pool address from the previous run and an IllegalStateException
                    // describing the skip, so subscribers can tell a skip from a real failure by
                    // the exception type.
                    NtpErrorResponse response = new NtpErrorResponse(ntpPoolAddress, TrueTime.isInitialized(), new IllegalStateException("Minimum time between syncs has not been reached - skipping"));
                    // Posted on the default EventBus, so only objects passed to register() with a
                    // matching subscriber method receive it.
                    EventBus.getDefault().post(response);
                }
            }

        }
        catch (Exception e) {
            // Any exception from the checks above ends up here; it is recorded with the analytics
            // logger before subscribers are told.
            AnalyticLogger.logHandledException(e);
            try {
                // we check if anything is subscribed to this
                if (EventBus.getDefault().hasSubscriberForEvent(NtpErrorResponse.class)) {
                    // ntpPoolAddress may still be null here if the failure happened before the
                    // first pick.
                    NtpErrorResponse response = new NtpErrorResponse(ntpPoolAddress, TrueTime.isInitialized(), e);
                    EventBus.getDefault().post(response);
                }
            } catch (Exception shouldneverhappen) {
                // A failure while reporting is only recorded, so initNtp still returns normally
                // and the constructor never fails because of NTP.
                AnalyticLogger.logHandledException(shouldneverhappen);
            }
        }
    }

    /**
     * Picks one of two fixed pool host names with equal probability.
     */
    private String pickNtpPool() {
        // we pick one of the two at random
        List<String> ntpPoolList = Arrays.asList("time.google.com", "time.apple.com");

        // Created on first use only, so a single generator serves every later pick.
        if (rand == null) rand = new Random();
        // nextInt(2) returns 0 or 1, indexing one of the two entries.
        return ntpPoolList.get(rand.nextInt(ntpPoolList.size()));
    }

    /**
     * Resets only the session: the access token and username. deviceId, deviceData, sdkSettings
     * and the NTP state stay as they are.
     */
    public void clearData() {
        AnalyticLogger.leaveBreadcrumb("V: SynchronySDK clearData");

        // Passing null also marks the analytics user as logged out.
        setAccessToken(null);
        setUsername(null);
    }

    /**
     * Null until setDeviceData has been called.
     */
    public DeviceData getDeviceData() { return deviceData; }

    /**
     * Subscribes the object to the default EventBus, which is how NtpErrorResponse events reach
     * the host; EventBus throws if the object has no subscriber methods or is already registered.
     */
    public void register(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    /**
     * Should be paired with register() so the default EventBus does not keep holding the
     * subscriber.
     */
    public void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    /**
     * Returns the unauthenticated Retrofit instance from the current sdkSettings, so the result
     * changes after updateSdkConfiguration.
     */
    public Retrofit getUnauthenticatedApigeeRetrofit() {
        return sdkSettings.getUnauthenticatedApigeeRetrofit();
    }

    /**
     * When field-level encryption is turned off, the input is returned as is, including null.
     */
    public String encryptField(String data) {
        if (!sdkSettings.isFieldLevelEncryptionEnabled()) {
            return data;
        }

        // returns null if encryption fails
        try {
            // Delegates to ContentEncryption with a fixed key string; every caller therefore gets
            // the same key.
            return ContentEncryption.encrypt(data, "FIELD_ENCRYPTION_KEY_PLACEHOLDER");
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | BadPaddingException | IllegalBlockSizeException | IOException ex) {
            // The warning is gated by the logging flag, but the exception is always reported to
            // analytics on the next line.
            if (sdkSettings.isLoggingEnabled()) {
                Logger.tag(tag).warn("Field encryption failed: " + ex);
            }
            AnalyticLogger.logHandledException(ex);
            // Callers must handle a null return as "encryption failed", distinct from the
            // unchanged input returned when encryption is off.
            return null;
        }
    }

    /**
     * Keeps the two channel copies in step; both the constructor and updateSdkConfiguration go
     * through here.
     */
    private void setChannel(String channel) {
        sdkSettings.setChannel(channel);
        CommonUtils.setChannel(channel);
    }

    /**
     * Comes from the builder's allowedStatus setting via sdkSettings; a null list passed to the
     * builder becomes an empty list.
     */
    public List<String> getAllowedStatus() {
        return sdkSettings.getAllowedStatus();
    }

    /**
     * Read from the current sdkSettings on every call rather than cached here.
     */
    public Retrofit getRetrofit() {
        return sdkSettings.getRetrofit();
    }

    public String getUsername() {
        return username;
    }

    /**
     * Also pushes the name to the analytics logger, so passing null clears it there too.
     */
    public void setUsername(String uname) {
        username = uname;
        AnalyticLogger.setUsername(uname);
    }

    /**
     * Holds the constructor's looked-up identifier unless setDeviceId has replaced it.
     */
    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Persists the new id through CommonUtils only when it actually changes.
     */
    public void setDeviceId(String deviceId) {
        // Returning early on an equal id avoids a redundant write; a null current id never
        // matches, so any value is then stored.
        if (this.deviceId != null && this.deviceId.equals(deviceId)) return;
        this.deviceId = deviceId;
        // Writes the id where CommonUtils keeps it for this context, in addition to updating the
        // field.
        CommonUtils.setDeviceIdentifier(sdkSettings.getContext(), deviceId);
    }

    /**
     * This and the following client getters all read through sdkSettings, so they reflect the
     * latest updateSdkConfiguration call.
     */
    public SynchronyCoreClient getCoreClient() {
        return sdkSettings.getSynchronyCoreClient();
    }

    public SynchronyApigeeClient getApigeeClient() {
        return sdkSettings.getSynchronyApigeeClient();
    }


    public Retrofit getApigeeRetrofit() {
        return sdkSettings.getApigeeRetrofit();
    }

    public SynchronyUnauthenticatedApigeeClient getUnauthenticatedApigeeClient() {
        return sdkSettings.getSynchronyUnauthenticatedApigeeClient();
    }

    /**
     * Drives the analytics logged-in flag and, when sdkSettings has an access-token interceptor,
     * hands the token to it.
     */
    public void setAccessToken(AccessToken token) {
        // True for any non-null token, false for null.
        AnalyticLogger.setIsUserLoggedIn(token != null);
        // Without an interceptor the token is not stored anywhere, though the analytics flag still
        // changes.
        if (sdkSettings.getAccessTokenInterceptor() != null) sdkSettings.getAccessTokenInterceptor().setAccessToken(token);
    }

    /**
     * Chooses one of three base hosts by environment and passes it through SdkSettings.serverUrl.
     */
    public String getCardArtBaseUrl() {
        // DEV and QA share one host, UAT and STAGING share another.
        switch (this.getEnvironment()) {
            case DEV:
            case QA:
                return SdkSettings.serverUrl("https://qconsumercenter.mysynchrony.com");
            case UAT:
            case STAGING:
                return SdkSettings.serverUrl("https://uconsumercenter.mysynchrony.com");
            // Any other environment value gets the default host.
            default:
                return SdkSettings.serverUrl("https://consumercenter.mysynchrony.com");
        }
    }

    /**
     * Returns the channel stored in sdkSettings, which setChannel keeps in step with CommonUtils.
     */
    public String getChannel() { return sdkSettings.getChannel(); }

    @Override
    public void login(String username, String password)
    {
        // rememberMe defaults to true when not supplied.
        login(username, password, true);
    }

    @Override
    public void login(String username, String password, Boolean rememberMe) {
        // Without a callback, null is passed on as the callback.
        login(null, username, password, rememberMe);
    }

    @Override
    public void login(LoginCallback callback, String username, String password) {
        // Same default of rememberMe = true as the callback-less overload.
        login(callback, username, password, true);
    }

    @Override
    public void login(LoginCallback callback, String username, String password, Boolean rememberMe) {
        // All four login overloads end here; the service gets this instance so it can reach
        // clients and settings.
        LoginService service = new LoginService();
        service.login(callback, username, password, this, rememberMe);
    }

    @Override
    public void accountRefresh(AccountRefreshCallBack callback, String accountNumber) {
        // Uses the stored username, not a parameter, so the username must be set first.
        AccountRefreshService service = new AccountRefreshService();
        service.accountRefresh(callback, username, accountNumber, this);
    }

    @Override
    public void multiAccount(MultiAcctsCallback callback) {
        // Only the callback and stored username are passed; the service reads everything else from
        // this instance.
        MultiAccountService service = new MultiAccountService();
        service.multiAccount(callback, username, this);
    }

    @Override
    public void digitalCard(DigitalCardCallback callback, String accountNumber) {
        // Forwards the stored username together with the account number.
        DigitalCardService service = new DigitalCardService();
        service.getDigitalCard(callback, username, accountNumber, this);
    }

    @Override
    public void plccOrDualCard(PLCCDCCallback callback, String accountNumber) {
        // Unlike most account calls, the username is not passed here.
        PLCCDCService service = new PLCCDCService();
        service.plccOrDc(callback, accountNumber, this);
    }

    @Override
    public void contactUs(ContactUsCallback callback, String message) {
        ContactUsService service = new ContactUsService();
        // The message is forwarded unchanged along with the stored username.
        service.contactUs(callback, username, message, this);
    }

    @Override
    public void fetchBankList(FetchBankCallback callback) {
        FetchBankService service = new FetchBankService();
        // Takes no account number; the stored username and this instance are all the service
        // receives.
        service.fetchBankList(callback, username, this);
    }

    @Override
    public void addBank(AddBankCallback callback, String accountType, String routingNumber, String accountNumber, String bankName) {
        AddBankService service = new AddBankService();
        // All bank details are forwarded as plain strings; nothing is checked or encrypted here.
        service.addBank(callback, username, accountType, routingNumber, accountNumber, bankName, this);
    }

    @Override
    public void cancelPayment(CancelPaymentCallback callback, String accountNumber, String confirmationNumber, String paymentAmount) {
        CancelPaymentService service = new CancelPaymentService();
        // paymentAmount stays a string all the way to the service; no parsing happens here.
        service.cancelPayment(callback, username, accountNumber, confirmationNumber, paymentAmount, this);
    }

    @Override
    public void getTransactionHistory(String accountNumber, String startDate, String endDate) {
        // Callback-less overload passes null as the callback.
        getTransactionHistory(null, accountNumber, startDate, endDate);
    }

    @Override
    public void getTransactionHistory(TransactionHistoryCallback callback, String accountNumber, String startDate, String endDate) {
        // TransactionHistoryService is a nested class of TransactionHistory, created fresh per
        // call like the other services.
        TransactionHistory.TransactionHistoryService service = new TransactionHistory.TransactionHistoryService();
        service.getTransactionHistory(callback, username, accountNumber, startDate, endDate, this);
    }

    @Override
    public void makePayment(MakePaymentCallback callback, String accountNumber, String bankAccountId, String paymentType, String paymentAmount, String paymentDate) {
        // The request carries the payment details and the stored username; the account number is
        // passed to the service separately.
        MakePaymentRequest request = new MakePaymentRequest();
        request.setBankAccountId(bankAccountId);
        // paymentType is stored as the payment amount type.
        request.setPaymentAmountType(paymentType);
        request.setPaymentAmount(paymentAmount);
        request.setUserName(username);
        // paymentDate becomes the scheduled post date in the request.
        request.setScheduledPaymentPostDate(paymentDate);

        MakePaymentService service = new MakePaymentService();
        service.makePayment(callback, accountNumber, request, this);
    }

    /**
     * Used to retrieve the offer data.
     *
     * @param callback - the callback to be notified when we receive data and/or errors
     */
    @Override
    public void getOffers(OffersCallback callback) {
        // Built from the offers URL and client in sdkSettings plus the device id, and does not
        // receive this instance or the username.
        OffersService service = new OffersService(sdkSettings.getOffersUrl(), sdkSettings.getOffersClient(), this.deviceId);
        service.getOffers(callback);
    }

    @Override
    public void checkKillSwitch(KillSwitchCallback callback) {
        // The service is given this instance and reads what it needs from it.
        KillSwitchService service = new KillSwitchService(this);
        service.checkAppKillSwitch(callback);
    }

    @Override
    public void checkServiceDowntime() {
        // Callback-less overload passes null as the callback.
        checkServiceDowntime(null);
    }

    @Override
    public void checkServiceDowntime(DowntimeEventsCallback callback) {
        // Uses the downtime URL, client id and dedicated client from sdkSettings plus the device
        // id; no username is sent.
        DowntimeEventsService service = new DowntimeEventsService(sdkSettings.getDowntimeEventsUrl(), sdkSettings.getClientId(), sdkSettings.getDowntimeEventsServiceClient(), this.deviceId);
        service.checkDowntimeEvents(callback);
    }

    @Override
    public void verifyCliEligibility(String accountNumber) {
        // Callback-less overload passes null as the callback.
        verifyCliEligibility(null, accountNumber);
    }

    @Override
    public void verifyCliEligibility(CliEligibilityCallBack callback, String accountNumber) {
        CliEligibilityService service = new CliEligibilityService();
        // Requires the stored username, like most account-scoped calls.
        service.cliEligible(callback, username, accountNumber, this);
    }

    @Override
    public void creditLineIncreaseMonthly(CreditLineIncreaseCallback callback, String accountNumber, String amountRequested, String descriptionOfEvent) {
        CreditLineIncreaseService service = new CreditLineIncreaseService();
        // Same service as the annual variant; the boolean true selects the monthly form.
        service.creditLineIncrease(callback, username, accountNumber, amountRequested, descriptionOfEvent, true, this);
    }

    @Override
    public void creditLineIncreaseAnnual(CreditLineIncreaseCallback callback, String accountNumber, String amountRequested, String descriptionOfEvent) {
        CreditLineIncreaseService service = new CreditLineIncreaseService();
        // false selects the annual form of the same request.
        service.creditLineIncrease(callback, username, accountNumber, amountRequested, descriptionOfEvent, false, this);
    }

    @Override
    public void fetchAccountStatementPdf(String accountNumber, String statementDate, File destinationFile) {
        // Callback-less overload passes null as the callback.
        fetchAccountStatementPdf(null, accountNumber, statementDate, destinationFile);
    }

    @Override
    public void fetchAccountStatementPdf(FetchAccountStatementCallback callback, String accountNumber, String statementDate, File destinationFile) {
        FetchMonthlyStatementService service = new FetchMonthlyStatementService();
        // This service takes accountNumber before username, the reverse of most calls here; the
        // PDF goes to destinationFile.
        service.fetchAccountStatement(callback, accountNumber, username, statementDate, destinationFile, this);
    }

    @Override
    public void fetchInsertPdf(String accountNumber, String insertDate, File destinationFile) {
        // Callback-less overload passes null as the callback.
        fetchInsertPdf(null, accountNumber, insertDate, destinationFile);
    }

    @Override
    public void fetchInsertPdf(FetchInsertsCallback callback, String accountNumber, String insertDate, File destinationFile) {
        FetchInsertsService service = new FetchInsertsService();
        // Same argument order as the statement PDF call, writing the insert to destinationFile.
        service.fetchInsertPdf(callback, accountNumber, username, insertDate, destinationFile, this);
    }

    @Override
    public void fetchDisclosurePdf(FetchDisclosuresCallback callback, String accountNumber, String statementDate, File destinationFile) {
        FetchDisclosuresService service = new FetchDisclosuresService();
        // Writes the disclosure PDF for the given statement date to destinationFile.
        service.fetchDisclosuresPdf(callback, accountNumber, username, statementDate, destinationFile, this);
    }

    @Override
    public void getPromotionalPurchases(PromoSummaryCallback callback, String accountNumber) {
        PromoSummaryService service = new PromoSummaryService();
        // No username is passed; the service gets the account number and this instance.
        service.getPromotionalPurchases(callback, accountNumber, this);
    }

    @Override
    public void checkCvvEligibility(CvvEligibilityCallBack callback) {
        CvvEligibilityService service = new CvvEligibilityService();
        // Only the callback, stored username and this instance are passed.
        service.checkCvvEligibility(callback, username, this);
    }

    @Override
    public void verifyCvv(VerifyCvvCallback callback, String cardNumber, String cvvNumber) {
        VerifyCvvService service = new VerifyCvvService();
        // Card number and CVV are forwarded as given.
        service.verifyCvv(callback, username, cardNumber, cvvNumber, this);
    }

    @Override
    public void initiateOtp(InitiateOtpCallback callback, String deliveryMode, String phoneNumber, String sessionId) {
        // Unlike most services, this one is constructed with the core client and Retrofit instead
        // of this instance, and gets the device id explicitly.
        InitiateOtpService service = new InitiateOtpService(this.getCoreClient(), this.getRetrofit());
        service.initiateOtp(callback, deliveryMode, phoneNumber, username, sessionId, this.deviceId);
    }

    @Override
    public void validateOtp(ValidateOtpCallback callback, String accessCode, String sessionId) {
        ValidateOtpService service = new ValidateOtpService();
        // The access code is forwarded with the stored username and the session id.
        service.validateOtpCode(callback, accessCode, username, sessionId, this);
    }

    @Override
    public void registerDevice(RegisterDeviceCallback callback, String sessionId) {
        // Constructed with the core client, Retrofit and the settings context; the device id and
        // username are passed explicitly.
        RegisterDeviceService service = new RegisterDeviceService(this.getCoreClient(), this.getRetrofit(), sdkSettings.getContext());
        service.registerDevice(callback, username, sessionId, this.deviceId);
    }

    /**
     * Calls the gateway client directly with the gateway client id from sdkSettings rather than
     * passing this instance.
     */
    public void getAccountSummary(AccountSummaryCallback callback, String accountNumber, String callingApplication) {
        AccountSummaryService service = new AccountSummaryService();
        service.getAccountSummary(callback, accountNumber, callingApplication,
                this.getApigeeClient(), sdkSettings.getApigeeClientId());
    }

    public void getCreditAccounts(CreditAccountsCallback callback, String locale,
                                  String memberId, List<LineOfBusiness> lobs, List<String> statuses) {
        CreditAccountsService service = new CreditAccountsService();
        // Reads the device language from deviceData, so setDeviceData must have been called or
        // this throws NullPointerException.
        service.getCreditAccounts(callback, locale, memberId, deviceData.getDeviceLanguage(), lobs,
                statuses, this.getApigeeClient(), sdkSettings.getApigeeClientId());
    }

    @Override
    public void generateRetrieveUNSession(ForgotUsernameVerifyDetailsCallback callback,
                                          String accountNumber, String ssn, String dateOfBirth, String type,
                                          String cvv, String role) {

        // Maps the flat arguments onto the request: ssn and dateOfBirth go to the primary SSN and
        // DOB fields, type to the DC flag, role to the verification type.
        VerifyUserDetailsRequest request = new VerifyUserDetailsRequest();
        request.setAccountNumber(accountNumber);
        request.setPrimarySsn(ssn);
        request.setPrimaryDob(dateOfBirth);
        request.setDcFlag(type);
        request.setCvv(cvv);
        request.setVerificationType(role);

        ForgotUsernameVerifyDetailsService service = new ForgotUsernameVerifyDetailsService();

        // The request is built here and handed over with this instance; no username is involved
        // because the user does not know it yet.
        service.forgotUsernameVerifyDetails(callback, request, this);
    }

    @Override
    public void forgotUNValidateAnswer(ForgotUsernameValidateAnswerCallback callback,
                                       String accountNumber, String answerId, String sessionId,
                                       String type, String role) {

        ForgotUsernameValidateAnswerService service = new ForgotUsernameValidateAnswerService();
        // All arguments are forwarded unchanged; type and role are used the same way as in
        // generateRetrieveUNSession.
        service.forgotUNValidateAnswer(callback, accountNumber, answerId, sessionId, type, role, this);
    }

    /**
     * Order is breadcrumb, new analytics session, then clearData.
     */
    public void logout() {
        AnalyticLogger.leaveBreadcrumb("SynchronySDK Logout");
        // start a new analytics session on logout
        AnalyticLogger.createNewSession();
        // Clears the token and username after the new session starts, so the logout itself belongs
        // to the old session's breadcrumbs.
        clearData();
    }

    /**
     * Builds device data from the activity and replaces any earlier value; required before
     * getCreditAccounts and the feedback methods.
     */
    public void setDeviceData(Activity activity) {
        this.deviceData = new DeviceData.Builder(activity).build();
    }


    /**
     * Exposes the live settings object, which updateSdkConfiguration replaces; holders of an old
     * reference keep the old settings.
     */
    public SdkSettings getSdkSettings() {
        return this.sdkSettings;
    }

    /**
     * Null until initNtp has made its first non-skipped pick.
     */
    public String getNtpPoolAddress() {
        return this.ntpPoolAddress;
    }

    @Override
    public void getKnowledgeCenter(ZalvoLinKnowledgeCenterCallback callback) {
        // Only the callback and this instance are passed.
        ZalvoLinKnowledgeCenterService service = new ZalvoLinKnowledgeCenterService();
        service.getKnowledgeCenterMetadata(callback, this);
    }

    @Override
    public void fetchAvailableStatements(GetAvailableStatementsCallback callback, String accountNumber) {
        // Forwards the stored username with the account number.
        GetAvailableStatementsService service = new GetAvailableStatementsService();
        service.getAccountStatementDetails(callback, username, accountNumber, this);
    }

    @Override
    public void updateAutoPayEnrollment(AutoPayEnrollmentCallback callback, String accountNumber, String paymentType, String enrollmentAmount, String debitDate, FetchBankAccountDetail bankListItem) {
        AutoPayEnrollmentService service = new AutoPayEnrollmentService();
        // The bank item is passed as the object the caller supplied; amounts and dates stay
        // strings.
        service.autoPayEnrollment(callback, accountNumber, paymentType, enrollmentAmount, debitDate, bankListItem, this);
    }

    public void getOWCSStatementDisclosure(OWCSStatementDisclosureCallback callback,
                                           String lid, OWCSContentOrigins origin) {
        OWCSService service = new OWCSService();
        // OWCS content calls use the unauthenticated gateway client, so they work before login.
        service.getOWCSStatementDisclosure(this.getUnauthenticatedApigeeClient(), callback, sdkSettings.getApigeeClientId(), lid, origin);
    }

    /**
     * Same unauthenticated pattern as the statement disclosure call.
     */
    public void getMarketplaceData(OWCSMarketplaceCallback callback, String lid, OWCSContentOrigins origin) {
        OWCSService service = new OWCSService();
        service.getMarketplaceData(this.getUnauthenticatedApigeeClient(), callback, sdkSettings.getApigeeClientId(), lid, origin);
    }

    @Override
    public void postPmpTransaction(PmpTransactionCallback callback, PmpTransactionRequest data) {
        PmpTransactionService service = new PmpTransactionService();
        // Uses the dedicated client from sdkSettings plus this instance.
        service.fetchPmpTransactionData(data, callback, this.sdkSettings.getSynchronyPmpClient(), this);
    }

    /**
     * Before login no author is known, so the review is sent with an empty author.
     */
    @Override
    public void sendPreLoginInAppFeedback(String subject, String body, AppBotCallback callback) {
        AppBotService service = new AppBotService();
        AppBotReview appBotReview = new AppBotReview();
        appBotReview.setSubject(subject);
        appBotReview.setBody(body);
        appBotReview.setAuthor("");
        // Reads the app version from deviceData, so setDeviceData must have run first or this
        // throws NullPointerException.
        appBotReview.setVersion(this.deviceData.getAppVersion());
        appBotReview.setAppBotId(this.sdkSettings.getAppBotId());

        // Posted with the feedback client from sdkSettings, independent of the login state.
        service.postFeedback(appBotReview, callback, this.sdkSettings.getAppBotClient());
    }

    /**
     * Identical to the pre-login variant except that the caller supplies the author.
     */
    @Override
    public void sendPostLoginInAppFeedback(String subject, String body, String author, AppBotCallback callback) {
        AppBotService service = new AppBotService();
        AppBotReview appBotReview = new AppBotReview();
        appBotReview.setSubject(subject);
        appBotReview.setBody(body);
        appBotReview.setAuthor(author);
        // Also depends on setDeviceData having been called.
        appBotReview.setVersion(this.deviceData.getAppVersion());
        appBotReview.setAppBotId(this.sdkSettings.getAppBotId());

        service.postFeedback(appBotReview, callback, this.sdkSettings.getAppBotClient());
    }

    /**
     * Unauthenticated OWCS call, same pattern as the other content methods.
     */
    public void getDynamicUrls (OWCSDynamicUrlCallback callback, String lid, OWCSContentOrigins origin) {
        OWCSService service = new OWCSService();
        service.getDynamicUrls (this.getUnauthenticatedApigeeClient(), callback, sdkSettings.getApigeeClientId(), lid, origin);
    }

    /**
     * Unauthenticated OWCS call, same pattern as the other content methods.
     */
    public void getOWCSDigitalCardHelpText (OWCSDigitalCardHelpTextCallback callback, String lid, OWCSContentOrigins origin) {
        OWCSService service = new OWCSService();
        service.getOWCSDigitalCardHelpText(this.getUnauthenticatedApigeeClient(), callback, sdkSettings.getApigeeClientId(), lid, origin);
    }

    @Override
    public void getHomeRewards(RewardsCallback callback, String accountNumber) {
        // Only the account number and this instance are passed.
        RewardsService service = new RewardsService();
        service.getRewards(callback, accountNumber, this);
    }

    /**
     * Parameters arrive as longitude then latitude but are forwarded by name into the latitude,
     * longitude order of getCarLocations.
     */
    @Override
    public void getAllCarLocations(GPSLocatorCallback callback, String longitude, String latitude) {
        // Empty strings are passed for both searchText and userQuery.
        getCarLocations(callback, "", latitude, longitude, "");
    }

    @Override
    public void getFilteredCarLocations(GPSLocatorCallback callback, String searchText, String longitude, String latitude) {
        // searchText is forwarded and userQuery is empty.
        getCarLocations(callback, searchText, latitude, longitude, "");
    }

    /**
     * Here the text argument named searchText is placed in the userQuery slot, and the searchText
     * slot gets an empty string.
     */
    @Override
    public void getUserQueryCarLocations(GPSLocatorCallback callback, String searchText, String latitude, String longitude) {
        getCarLocations(callback, "", latitude, longitude, searchText);
    }

    /**
     * All three car-location variants end here with a fresh service bound to the car-care URLs and
     * environment.
     */
    @Override
    public void getCarLocations(GPSLocatorCallback callback, String searchText, String latitude, String longitude, String userQuery) {
        GPSLocatorService service = new GPSLocatorService(sdkSettings.getCarCareLocatorUrl(),
            sdkSettings.getCarCareLocatorEncryptUrl(),
            sdkSettings.getEnvironment());
        // The request holds latitude, longitude, search text and user query in that order.
        GPSLocationRequest request = new GPSLocationRequest(latitude, longitude, searchText, userQuery);

        // Car and home lookups share the same GPS client from sdkSettings and differ only in the
        // URLs and the service method.
        service.getCarLocations(request, callback, sdkSettings.getGpsClient());
    }

    @Override
    public void getAllHomeLocations(GPSLocatorCallback callback, String longitude, String latitude) {
        // Empty strings for searchText and userQuery; latitude and longitude are forwarded by
        // name.
        getHomeLocations(callback, "", latitude, longitude, "");
    }

    @Override
    public void getFilteredHomeLocations(GPSLocatorCallback callback, String searchText, String longitude, String latitude) {
        // searchText is forwarded and userQuery is empty.
        getHomeLocations(callback, searchText, latitude, longitude, "");
    }

    @Override
    public void getUserQueryHomeLocations(GPSLocatorCallback callback, String latitude, String longitude, String userQuery) {
        // userQuery is forwarded and searchText is empty.
        getHomeLocations(callback, "", latitude, longitude, userQuery);
    }

    @Override
    public void getHomeLocations(GPSLocatorCallback callback, String searchText, String latitude, String longitude, String userQuery) {
        // Same as the car lookup but bound to the home-locator URLs.
        GPSLocatorService service = new GPSLocatorService(sdkSettings.getHomeLocatorUrl(),
            sdkSettings.getHomeLocatorEncryptUrl(),
            sdkSettings.getEnvironment());
        GPSLocationRequest request = new GPSLocationRequest(latitude, longitude, searchText, userQuery);

        // Uses the shared GPS client from sdkSettings.
        service.getHomeLocations(request, callback, sdkSettings.getGpsClient());
    }

    @Override
    public void updateEbillEnrollment(EbillEnrollmentCallback callback, String accountNumber, boolean isEbillEnrollment) {
        // The boolean chooses enrollment on or off; the stored username is forwarded.
        EbillEnrollmentService service = new EbillEnrollmentService();
        service.ebillEnrollment(callback, accountNumber, username, isEbillEnrollment, this);
    }

    @Override
    public void getEbillEnrollmentEligibility(EbillEnrollmentEligibilityCallback callback,
                                              String accountNumber) {
        EbillEnrollmentEligibilityService service = new EbillEnrollmentEligibilityService();
        // Passes the stored username with the account number.
        service.getEBillEnrollmentEligibility(callback, accountNumber, username, this);
    }

    @Override
    public void getPushNotificationSettings(GetNotificationCallBack callback, String accountNumber) {
        PushNotificationService service = new PushNotificationService();
        // Reads settings for the given account under the stored username.
        service.getPushNotificationSettings(callback, username, accountNumber, this);
    }

    @Override
    public void updatePushNotificationsSettings(UpdateNotificationCallback callback, UpdatePushNotificationRequest request) {
        PushNotificationService service = new PushNotificationService();
        // The caller builds the full request; only this instance is added.
        service.updatePushNotificationsSettings(callback, request, this);
    }

    @Override
    public void findProvider(ProviderSearchCallbacks callback, ZalvoLinLocatorService.Request request) {
        ZalvoLinLocatorService service = new ZalvoLinLocatorService();
        // The request type is nested in the service class itself.
        service.findProvider(request, callback, this);
    }

    /**
     * Validates the builder the same way build() does, so an invalid builder throws
     * SdkInitException and leaves the current settings in place.
     */
    @Override
    public void updateSdkConfiguration(Builder builder) {
        builder.finalizeBuilderSettings();
        // sdkSettings is replaced here and the channel is written to both copies. deviceId and
        // username are kept, and NTP is not re-run.
        sdkSettings = new SdkSettings(builder);
        // Safe to call with the builder's channel because finalizeBuilderSettings has already
        // rejected a blank one.
        setChannel(Builder.channelOf(builder));
    }

    /**
     * No username is needed; only the delivery method, phone number and this instance are passed.
     */
    public void otpInitiate(OTPInitiateCallback callback, String deliveryMethod, String phoneNumber) {
        OTPInitiateService service = new OTPInitiateService();
        service.otpInitiate(callback, deliveryMethod, phoneNumber, this);
    }

    /**
     * Starts the OTP-based login: the username is recorded first, a fresh code verifier is
     * generated, then the service runs with this instance.
     */
    public void otpLogin(OTPLoginCallbacks callback, String username, String code, Boolean justAuthenticate, Boolean saveAccessToken) {
        // keep the username used for the OTP login
        this.setUsername(username);

        // store a new random code verifier for authentication
        sdkSettings.setCodeVerifier(CommonUtils.generateRandomBase64String());
        OTPLoginService service = new OTPLoginService();
        // justAuthenticate and saveAccessToken are forwarded as given, including null.
        service.otpLogin(callback, username, code, justAuthenticate, this, saveAccessToken);
    }

    /**
     * Only the code and this instance are passed.
     */
    public void otpValidate(OTPValidateCallback callback, String code) {
        OTPValidateService service = new OTPValidateService();
        service.otpValidate(callback, code, this);
    }

    /**
     * The SSN is forwarded unchanged to the softener service.
     */
    public void sendSSN(OTPSoftenerCallback callback, String ssn) {
        OTPSoftenerService service = new OTPSoftenerService();
        service.otpSoftener(callback, ssn, this);
    }

    /**
     * Read from the current sdkSettings, so it can change after updateSdkConfiguration.
     */
    public SdkConfiguration.Environment getEnvironment() {
        return sdkSettings.getEnvironment();
    }

    @Override
    public void fetchPmpPromotions(String merchantId, String purchaseAmount, String creditLimit, String accountAlias, PmpPromotionCallback pmpPromotionCallback) {
        // Uses the fully qualified name, though it refers to the same imported service class.
        com.welronor.synchronysdk.zalvolin.paymyprovider.promotions.PmpPromotionService service = new com.welronor.synchronysdk.zalvolin.paymyprovider.promotions.PmpPromotionService();
        PmpPromotionRequest request = new PmpPromotionRequest();
        request.setMerchantNumber(merchantId);
        request.setPurchaseAmount(purchaseAmount);
        // creditLimit is sent as the payment cap field of the request.
        request.setPaymentCap(creditLimit);
        request.setAccountAlias(accountAlias);
        // Uses the dedicated client from sdkSettings plus this instance.
        service.fetchPmpPromotionData(request, pmpPromotionCallback, this.sdkSettings.getSynchronyPmpClient(), this);
    }

    public void owcsGetPages(OWCSCallback callback, OWCSContentOrigins origin, String cternalIDs) {
        OWCSService service = new OWCSService();
        // Unlike the other OWCS methods, this passes this instance instead of a client and client
        // id.
        service.owcsGetPages(callback, origin, cternalIDs, this);
    }

    public void getPatientDetails (PatientDetailsCallback callback, String patientFirstName, String patientLastName, String zipcode,
        String merchantNumber) {
        PatientDetailsService service = new PatientDetailsService();
        // Calls the service directly with the dedicated client; no this instance or username is
        // passed.
        service.getPatientDetails(this.getSdkSettings().getSynchronyPmpClient(), callback, patientFirstName, patientLastName, zipcode, merchantNumber);
    }

    public void getSamlToken(SamlTokenCallback callback, String username) {
        SamlTokenService service = new SamlTokenService();
        // Sends the username argument, not the stored field, with a fixed id-type string that
        // provisionWallet also uses.
        service.getSamlToken(this.getApigeeClient(), callback, sdkSettings.getApigeeClientId(), username, "ccAlias");
    }

    @Override
    public void provisionWallet (WalletCallback callback, String accountId, String passFromApp) {
        WalletService service = new WalletService();
        WalletRequest request = new WalletRequest();
        // accountId is sent as given and tagged with the id type set on the next line.
        request.setAccountId(accountId);
        // Ensure that the account id is an Alias
        request.setAccountIdType("ccAlias");
        // Uses the country code of the device's default locale, such as "US" for en_US; it can be
        // empty when the locale has no country.
        request.setCountry(Locale.getDefault().getCountry());
        request.setPassThruFromApp(passFromApp);

        // Sent through the authenticated gateway client.
        service.provisionWallet(this.getApigeeClient(), callback, request);
    }

    @Override
    public void getCardHolderDetails (WalletCallback callback, String accountId) {
        WalletService service = new WalletService();
        // Uses the authenticated gateway client with the gateway client id from sdkSettings.
        service.getCardHolderDetails(this.getApigeeClient(), callback, accountId, sdkSettings.getApigeeClientId());
    }
    //Builder class
    public static class Builder {

        /**
         * Required at construction and final; finalizeBuilderSettings rejects a blank value.
         */
        public final String forumClientId;
        public final String clientSecret;

        /**
         * Application context used for the user agent, the analytics module and later the device
         * id lookup.
         */
        private Application context;
        private String buildType;
        private String channel;

        /**
         * Left null unless the corresponding setter is called; the builder applies no default of
         * its own.
         */
        private SdkConfiguration.CertificatePinning certificatePinning;
        private SdkConfiguration.CertificateValidation certificateValidation;
        private SdkConfiguration.Environment environment;

        /**
         * Gateway credentials are only stored here and read later by SdkSettings through the
         * getters.
         */
        private String apigeeClientId;
        private String apigeeClientSecret;

        private String appBotUser;
        private String appBotSecret;
        private String appBotId;

        private String appKillSwitchUrl;
        /**
         * Built by finalizeBuilderSettings, never set directly; the userAgent() setter only fills
         * userAgentExtra.
         */
        private String userAgent;

        /**
         * Starts as ConnectionSpec.MODERN_TLS from the constructor and can be replaced by
         * connectionSpec().
         */
        private ConnectionSpec connectionSpec;
        /**
         * Defaults: logging off, timeout 60, no extra user agent text, NTP on, one-ring login off,
         * global RxJava errors swallowed.
         */
        private boolean isLoggingEnabled = false;
        private int connectionTimeout = 60;
        private String userAgentExtra = null;
        private boolean isNtpEnabled = true;
        private boolean isOneRingLogin = false;
        private boolean swallowGlobalRxJavaErrors = true;

        /**
         * Null until an allowedStatus setter is called.
         */
        private List<String> allowedStatus;

        /**
         * Returns null if neither allowedStatus setter was called.
         */
        public List<String> getAllowedStatus() {
            return allowedStatus;
        }

        /*
         * Calls allowedStatus(List<String> allowedStatus)
         */
        public Builder allowedStatus(String... allowedStatus) {
            // Copies the varargs into a new ArrayList so the stored list is resizable and
            // independent of the argument array.
            return allowedStatus(new ArrayList<String>(Arrays.asList(allowedStatus)));
        }

        /*
         * list representing allowed statuses from the login service
         * a null list is stored as an empty list
         */
        public Builder allowedStatus(List<String> allowedStatus) {
            // Stores the given list by reference; later changes by the caller show through. Null
            // becomes a new empty list.
            this.allowedStatus = (allowedStatus == null) ? new ArrayList<String>() : allowedStatus;
            return this;
        }

        /**
         * Only the context and two client credentials are mandatory; everything else has a default
         * or may stay null.
         */
        public Builder(Application context, String forumClientId, String clientSecret) {
            this.context = context;
            this.forumClientId = forumClientId;
            this.clientSecret = clientSecret;
            // Default connection spec until connectionSpec() overrides it.
            this.connectionSpec = ConnectionSpec.MODERN_TLS;
        }

        /**
         * Stored as given and exposed through getBuildType; no checks here.
         */
        public Builder buildType(String buildType) {
            this.buildType = buildType;
            return this;
        }

        /**
         * @param isNtpEnabled indicates if you want to have ntp enabled for this sdk or not
         */
        public Builder ntpEnabled (boolean isNtpEnabled) {
            // When false, the Syf constructor never calls initNtp.
            this.isNtpEnabled = isNtpEnabled;
            return this;
        }

        /**
         * Only stored and exposed through isOneRingLogin.
         */
        public Builder oneRingLogin (boolean isOneRingLogin) {
            this.isOneRingLogin = isOneRingLogin;

            return this;
        }

        public Builder apigeeClientId(String apigeeClientId) {
            this.apigeeClientId = apigeeClientId;
            return this;
        }

        public Builder apigeeClientSecret(String apigeeClientSecret) {
            this.apigeeClientSecret = apigeeClientSecret;
            return this;
        }

        /**
         * Stored as given and exposed through getAppKillSwitchUrl.
         */
        public Builder appKillSwitchUrl(String appKillSwitchUrl) {
            this.appKillSwitchUrl = appKillSwitchUrl;
            return this;
        }

        /**
         * @param isLoggingEnabled a boolean to indicate if usages of this SDK should log errors to the console
         */
        public Builder loggingEnabled (boolean isLoggingEnabled) {
            // Controls the gated log lines in Syf, such as the NTP skip message and encryption
            // warnings.
            this.isLoggingEnabled = isLoggingEnabled;
            return this;
        }

        /**
         * @param swallowGlobalRxJavaErrors Whether or not to swallow global RxJavaErrors
         * @return this
         */
        public Builder swallowGlobalRxJavaErrors (boolean swallowGlobalRxJavaErrors) {
            // Only stored here and exposed through isSwallowGlobalRxJavaErrors.
            this.swallowGlobalRxJavaErrors = swallowGlobalRxJavaErrors;
            return this;
        }

        /**
         * Sets all three values together; any may be null.
         */
        public Builder appBotCredentials(String appBotUser, String appBotSecret, String appBotId) {

            this.appBotUser = appBotUser;
            this.appBotSecret = appBotSecret;
            this.appBotId = appBotId;

            return this;
        }
        
        /**
         * Has an immediate side effect: the analytics module is initialized with the held context
         * when this is called, not when build() runs, and even if build() later fails.
         */
        public Builder initTealium (String TealiumAccount, String TealiumProfile, Boolean isProduction, String trackingNode) {
            TealiumModule.Companion.initTealium(TealiumAccount, TealiumProfile, isProduction, trackingNode, context);
            return this;
        }

        /**
         * Stored as given; a null argument leaves pinning unset.
         */
        public Builder certificatePinningEnabled(SdkConfiguration.CertificatePinning certificatePinning) {
            this.certificatePinning = certificatePinning;
            return this;
        }

        public Builder certificateValidation(SdkConfiguration.CertificateValidation certificateValidation) {
            this.certificateValidation = certificateValidation;
            return this;
        }

        /**
         * Stored as given and later used by getCardArtBaseUrl and the locator services through
         * sdkSettings.
         */
        public Builder environment(SdkConfiguration.Environment environment) {
            this.environment = environment;
            return this;
        }

        /**
         * Replaces the MODERN_TLS default set in the constructor.
         */
        public Builder connectionSpec(ConnectionSpec spec) {
            this.connectionSpec = spec;
            return this;
        }

        /**
         * Stored as given; no range check is applied.
         */
        public Builder connectionTimeout(int connectionTimeout) {
            this.connectionTimeout = connectionTimeout;
            return this;
        }

        /**
         * extra information to be included in the sdk user agent string
         */
        public Builder userAgent (String apiUserAgent) {
            // set extra information that has been passed via the builder to be included in the user agent string
            this.userAgentExtra = (apiUserAgent);
            // The stored text is folded into the real user agent only when finalizeBuilderSettings
            // runs.
            return this;
        }


        /**
         * Must be non-blank by the time build() or updateSdkConfiguration runs.
         */
        public Builder channel(String channel) {
            this.channel = channel;
            return this;
        }

        /**
         * builds the user agent and checks that a channel and client id are defined
         * if either is missing, we throw our own exception to the calling application
         */
        void finalizeBuilderSettings() throws SdkInitException {
            /*
             * Create the user agent
             */
            this.userAgent = new ApiUserAgentBuilder(context)
                    .extraInformation(this.userAgentExtra)
                    .build();

            // StringUtils.isBlank treats null, "" and whitespace-only strings such as "  " as
            // missing.
            if (StringUtils.isBlank(channel) ||
                StringUtils.isBlank(forumClientId)) {
                // The user agent has already been built at this point, so it is set even when
                // validation fails.
                throw new SdkInitException("Ensure you have defined a Channel and Client Id");
            }
        }

        /**
         * Validates first, so the Syf constructor only ever receives a builder with a non-blank
         * channel and client id.
         */
        public Syf build () throws SdkInitException {
            finalizeBuilderSettings();
            // Each call creates a new, independent instance with its own SdkSettings.
            return new Syf(this);
        }

        // lets the outer class read the configured channel
        static String channelOf (Builder builder) { return builder.channel; }


        /**
         * These getters are how SdkSettings reads the builder's values.
         */
        public String getApigeeClientId() {
            return apigeeClientId;
        }

        public String getApigeeClientSecret() {
            return apigeeClientSecret;
        }

        public String getAppBotUser() {
            return appBotUser;
        }

        public String getAppBotSecret() {
            return appBotSecret;
        }

        public String getAppBotId() {
            return appBotId;
        }

        public String getAppKillSwitchUrl() {
            return appKillSwitchUrl;
        }

        public String getBuildType() {
            return buildType;
        }

        public SdkConfiguration.CertificatePinning getCertificatePinning() {
            return certificatePinning;
        }

        public SdkConfiguration.CertificateValidation getCertificateValidation() {
            return certificateValidation;
        }

        public String getForumClientId() {
            return forumClientId;
        }

        public Application getContext() {
            return context;
        }

        public SdkConfiguration.Environment getEnvironment() {
            return environment;
        }

        public boolean isSwallowGlobalRxJavaErrors() { return swallowGlobalRxJavaErrors; }

        /**
         * Null until finalizeBuilderSettings has run through build() or updateSdkConfiguration.
         */
        public String getUserAgent() {
            return userAgent;
        }

        /**
         * Returns the raw extra text from userAgent(), not the built user agent.
         */
        public String getUserAgentExtra() { return userAgentExtra; }

        public ConnectionSpec getConnectionSpec() {
            return connectionSpec;
        }

        public int getConnectionTimeout() {
            return connectionTimeout;
        }

        /**
         * Same value the outer class reads through channelOf.
         */
        public String getChannel() {
            return channel;
        }

        public boolean isNtpEnabled() { return isNtpEnabled; }

        public boolean isLoggingEnabled() { return isLoggingEnabled; }

        public boolean isOneRingLogin () { return isOneRingLogin; }

        /**
         * Returns the credential fixed at construction.
         */
        public String getClientSecret() { return clientSecret; }
    }
}
