/*
 * Reads and updates an account's alert preferences through AlertService and registers the device
 * for push alerts. fetchAlerts serves the checkbox state cached in the session while its
 * calendarShown flag is set, and otherwise fetches, maps and caches it. modifyAlerts sends the
 * preferences and clears that flag, so the next fetch goes back to the service. registerPushAlerts
 * resolves an FCM token through a fallback chain, caches it, records breadcrumbs and emits the
 * registration outcome as an AccountState. The preference calls build a fresh authenticated client
 * from the caller's parameters, while registration uses the injected anonymous client.
 */
package com.welronor.cc.more.alerts

import app.account.AccountId
import app.account.AccountIdType
import alertsdata.AlertsClientParams
import alertsdata.AlertsCreditConfig
import alertsdata.AlertsStateMapper
import checkbox.CheckBoxState
import app.tags.AnalyticsEvent
import app.tags.TagManager
import results.RequestResult
import com.welronor.cc.AccountHistoryState
import com.welronor.cc.AppSecurityConfig
import com.welronor.cc.welsavel.WelsavelFirebaseFeature
import com.welronor.cc.persistence.Datastore
import com.welronor.onering.alerts.AlertRegistrationRequest
import com.welronor.onering.alerts.AlertService
import com.welronor.onering.alerts.GetAlerts
import com.welronor.onering.alerts.ModifyAlerts
import com.welronor.onering.core.networking.credit.CreditClientSettings
import com.welronor.onering.core.networking.credit.LoggingCreditClient
import com.welronor.onering.core.networking.credit.TokenCreditClient
import com.welronor.synchronysdk.analytics.AnalyticLogger
import auth.BearerToken
import state.AccountState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.util.Locale
import javax.inject.Inject
import javax.inject.Named

class AlertsRepository @Inject constructor(
    private val session: AccountHistoryState,
    val datastore: Datastore,
    private val engagementManager: TagManager,
    private val firebaseFeature: WelsavelFirebaseFeature,
    @param:Named("sypiCreditAnonClient") val sypiCreditAnonClient: LoggingCreditClient,
) {

    /**
     * If session.account is null, guid is null and Kotlin string concatenation puts the text
     * "null" at the end of accountTrackingId, for example "zalvolin_<sortKey>_null".
     */
    private fun buildAlertRequest(deviceId: String, pushToken: String): AlertRegistrationRequest {
        // The production environment registers as client type 248, every other one as 208.
        val clientTypeId: Int =
            if (AppSecurityConfig.environment.name.lowercase(Locale.ROOT) == "production") 248 else 208

        return AlertRegistrationRequest(
            clientTypeId = clientTypeId,
            deviceId = deviceId,
            releaseId = "2.2.0",
            platformId = 10,
            pushToken = pushToken,
            accountTrackingId = "zalvolin_" + session.sortKey + "_" + session.account?.accountLast4,
            pushTokenType = "android_push_token",
            guid = session.account?.accountId,
            requestType = "mobile_account_identifier_registration",
            clientKey = "YOUR_ALERTS_APP_ID"

        )
    }

    /**
     * Each call gets a new client that combines the shared AlertsCreditConfig.instance with the
     * caller's appId, correlationId, hostname and access token, so no token outlives a request.
     */
    private fun toCreditRequest(clientParams: AlertsClientParams): TokenCreditClient =
        TokenCreditClient(
            AlertsCreditConfig.instance,
            CreditClientSettings(
                appId = clientParams.appId,
                correlationId = clientParams.correlationId,
                hostname = clientParams.hostname
            ),
            BearerToken(clientParams.accessToken)
        )

    /**
     * Returns the token with a label naming the step that produced it. The order is the live
     * Firebase token, then the cached token, then a retry of awaitToken after a pause, then the
     * cache again. Blank strings count as absent, and if all four steps fail the result is null
     * with "missing".
     */
    private suspend fun resolvePushToken(): Pair<String?, String> {
        // The return inside let is a non-local return from resolvePushToken, so the first usable
        // token ends the chain.
        firebaseFeature.awaitToken()
            ?.takeIf { it.isNotBlank() }
            ?.let { return it to "await_token" }

        datastore.getFcmPushToken()
            ?.takeIf { it.isNotBlank() }
            ?.let { return it to "cache_fallback" }

        // Suspends for 1000 ms without blocking the thread, and the wait can be cancelled, before
        // the second round of attempts.
        delay(1000)

        firebaseFeature.awaitToken(2000)
            ?.takeIf { it.isNotBlank() }
            ?.let { return it to "await_retry" }

        datastore.getFcmPushToken()
            ?.takeIf { it.isNotBlank() }
            ?.let { return it to "cache_retry" }

        return null to "missing"
    }

    // === Public API ===
    suspend fun fetchAlerts(clientParams: AlertsClientParams): RequestResult<CheckBoxState> {
        // While calendarShown is true no network call is made. Only a successful modifyAlerts
        // resets the flag to false.
        if (session.calendarShown) {
            return RequestResult.Success(session.checkboxState)
        } else {
            // On success the reply is mapped using the caller's appUpdatedEnabled, the flag is
            // set, and the state is written to the session and datastore before it is returned. A
            // failure is wrapped as it is and leaves the cache untouched.
            return AlertService.requestAlertStatus(
                toCreditRequest(clientParams), GetAlerts(
                    AccountId(clientParams.accountId),
                    AccountIdType(clientParams.accountIdType)
                )
            ).fold(
                onSuccess = { data ->
                    val state = AlertsStateMapper.toCheckBoxState(data, clientParams.appUpdatedEnabled)
                    session.calendarShown = true
                    session.applyCheckboxState(state, datastore)
                    RequestResult.Success(state)
                },
                onFailure = { RequestResult.Failure(it) }
            )
        }
    }

    /**
     * Only three preferences are sent to the service. appUpdatedEnabled is kept locally and
     * persisted only after the service accepts the change.
     */
    suspend fun modifyAlerts(clientParams: AlertsClientParams, checkBoxState: CheckBoxState): RequestResult<Any> {

        val preferences = listOf(
            ModifyAlerts.Preference(id = "PAYMENT_REMINDER", enrolled = checkBoxState.paymentReminder),
            ModifyAlerts.Preference(id = "PROMO_PURCHASE_EXPIRY", enrolled = checkBoxState.promoPurchaseExpiry),
            ModifyAlerts.Preference(id = "PAYMENT_POSTED", enrolled = checkBoxState.paymentPosted)
        )

       // If the call fails, nothing is persisted and calendarShown keeps its value, so a cached
       // state can still be served.
       return AlertService.requestAlertSettings(toCreditRequest(clientParams), ModifyAlerts(
           AccountId(clientParams.accountId),
           AccountIdType(clientParams.accountIdType),
           preferences
       ))
            .fold(
                onSuccess = { data ->
                    datastore.persistIsAppUpdatedEnabled(checkBoxState.appUpdatedEnabled)
                    session.calendarShown = false

                    session.applyCheckboxState(checkBoxState, datastore)
                    val event = if (datastore.getIsAppUpdatedEnabled()) AnalyticsEvent.MARKETING_NOTIFICATIONS_ENABLED else AnalyticsEvent.MARKETING_NOTIFICATIONS_NOT_ENABLED
                    engagementManager.addGroupedTag(event)

                    RequestResult.Success(data)
                },
                onFailure = { RequestResult.Failure(it) }
            )
        }


    /**
     * The flow is cold, so each collection repeats token resolution and registration. It emits
     * either an Error or an OperationSuccess.
     */
    fun registerPushAlerts(deviceId: String): Flow<AccountState> = flow {
        val (pushToken, tokenSource) = resolvePushToken()
        // The stored source and timestamp are read before setFcmPushToken overwrites them, so the
        // breadcrumbs describe the token that was cached earlier.
        val storedSource = datastore.getFcmPushTokenSource()
        val updatedAtMs = datastore.getFcmPushTokenUpdatedAtMs()
        // If no timestamp was recorded (0 or less), the age is -1. If the token was stored 5000 ms
        // ago, the age is 5000.
        val storedAgeMs = if (updatedAtMs > 0L) System.currentTimeMillis() - updatedAtMs else -1L

        if (pushToken == null) {
            AnalyticLogger.leaveBreadcrumb(
                "V: AlertsRepository::registerPushAlerts FCM token unavailable after all resolution attempts — aborting push alert registration",
                mapOf(
                    "tokenStatus" to "missing",
                    "resolutionSource" to tokenSource,
                    "storedSource" to storedSource,
                    "storedAgeMs" to storedAgeMs
                )
            )
            emit(AccountState.Error(IllegalStateException("FCM push token is unavailable")))
            return@flow
        }

        // The token is cached before the network call, with "alerts_sync" as the second argument,
        // whichever step supplied it. It stays cached even if registration then fails.
        datastore.setFcmPushToken(pushToken, "alerts_sync")
        AnalyticLogger.leaveBreadcrumb(
            "V: AlertsRepository::registerPushAlerts token selected",
            mapOf(
                "resolutionSource" to tokenSource,
                "storedSource" to storedSource,
                "storedAgeMs" to storedAgeMs
            )
        )

        val request = buildAlertRequest(deviceId, pushToken)
        // Registration goes through the injected anonymous client, not a per-request token client
        // like the preference calls.
        val result = AlertService.registerAlert(sypiCreditAnonClient, request)

        // getOrThrow in the run branch cannot throw, because that branch is reached only when
        // exceptionOrNull returned null.
        result.exceptionOrNull()?.also { error ->
                AnalyticLogger.leaveBreadcrumb(
                    "V: AlertsRepository::registerPushAlerts failed",
                    mapOf("AlertsError" to error)
                )
                emit(AccountState.Error(error))
            } ?: run {
                AnalyticLogger.leaveBreadcrumb(
                    "V: AlertsRepository::registerPushAlerts success",
                    mapOf("AlertsSuccessResponse" to result.getOrThrow())
                )
                emit(AccountState.OperationSuccess(result.getOrThrow()))

            }
    }

    companion object
}
