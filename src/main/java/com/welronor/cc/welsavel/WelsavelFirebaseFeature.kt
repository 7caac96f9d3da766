/*
 * Keeps the latest FCM token for the SDK feature and pushes it to the device profile endpoint.
 * setToken updates both a plain field and a state flow, so awaitToken can return at once or
 * suspend until a non-blank token arrives. trySyncToken reads the field and, when it is blank,
 * skips the save and records a breadcrumb. Otherwise it sends the profile request, but only when
 * an initialized Firebase app has the configured sender id. Failures are caught, reported and
 * turned into a false result.
 */
package com.welronor.cc.welsavel

import logging.Logger
import com.google.firebase.FirebaseApp
import com.welsavel.sdk.SdkFeature
import com.welronor.cc.AccountHistoryState
import com.welronor.cc.isNotEmpty
import com.welronor.synchronysdk.analytics.AnalyticLogger
import javax.inject.Inject
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

/**
 * Forwards FCM tokens to the welsavel SDK so they can be managed
 */
class WelsavelFirebaseFeature(private val fcmSenderId: String) : SdkFeature<Void>() {

    /**
     * Unique identifier to differentiate SDK features
     * In case your extension handles multiple features, do not forget to incorporate a common prefix or suffix
     */
    override fun getIdentifier() = "com.welronor.cc.welsavel"

    override fun getVersion() = "5.0.0"

    private val tokenFlow = MutableStateFlow<String?>(null)
    val tokenStream: StateFlow<String?> = tokenFlow.asStateFlow()

    var token: String? = null
        private set

    @Inject
    lateinit var component: AccountHistoryState

    init {
        // Rejects an empty sender id at construction, since it is the key matched against Firebase
        // apps later.
        require(fcmSenderId.isNotEmpty()) { "Sender Id can not be null or empty" }
    }

    /**
     * Runs in a background thread and tries to sync the current token.
     */
    override fun doInBackground(): Void? {
        trySyncToken("sdk_feature")
        return null
    }

    suspend fun awaitToken(timeoutMillis: Long = 5_000): String? {
        // A non-blank stored token is returned immediately; otherwise, with the default 5_000 ms,
        // a null or blank token makes the caller wait up to five seconds and get null on timeout.
        token?.takeIf(String::isNotBlank)?.let { return it }
        return withTimeoutOrNull(timeoutMillis) {
            tokenStream.filterNotNull().first { it.isNotBlank() }
        }
    }

    /**
     * Update the token
     */
    fun setToken(newToken: String?) {
        token = newToken
        // Writing the flow as well wakes any suspended awaitToken caller; a null value is stored
        // but ignored by that caller's filter.
        tokenFlow.value = newToken
    }

    private fun saveTokenIfFirebaseReady(token: String) {
        val firebaseApps = FirebaseApp.getApps(context.applicationContext)
        val hasInitializedFirebase = firebaseApps.isNotEmpty()
        if (!hasInitializedFirebase) {
            Logger.info("No Firebase instances are initialized")
            return
        }

        // Only save when a Firebase app matches the configured sender id
        val existsRelatedFirebase =
            firebaseApps.any { app -> fcmSenderId.equals(app.options.gcmSenderId, ignoreCase = true) }
        if (!existsRelatedFirebase) {
            return
        }
        DeviceProfileRequestFactory.buildDeviceProfileRequest(sdk, token).blockThreadGetResponse()
    }

    fun trySyncToken(source: String): Boolean {
        val token = token
        if (token.isNullOrBlank()) {
            AnalyticLogger.leaveBreadcrumb(
                "GP_SHOPPER_TOKEN_SYNC_SKIPPED",
                mapOf(
                    "source" to source,
                    "hasToken" to false
                )
            )
            Logger.warn("FCM token is null. Skipping WelsaVel device profile save for now (source=%s)", source)
            return false
        }
        // Returns true whenever no exception escapes, including when the save was skipped because
        // no Firebase app is initialized or none matches the sender id.
        return try {
            saveTokenIfFirebaseReady(token)
            true
        } catch (t: Exception) {
            AnalyticLogger.leaveBreadcrumb(
                "GP_SHOPPER_TOKEN_SYNC_FAILED",
                mapOf(
                    "source" to source,
                    "hasToken" to true,
                    "errorType" to t.javaClass.simpleName,
                    "errorMessage" to (t.message ?: "unknown")
                )
            )
            AnalyticLogger.logHandledException(t)
            Logger.warnThrowable(t, "Unable to sync WelsaVel token yet (source=%s)", source)
            false
        }
    }

    /**
     * Called whenever a new token is generated
     */
    fun updateToken(token: String) {
        setToken(token)
    }
}
