/*
 * Initializes the WelsaVel SDK lazily and schedules a token sync whenever an FCM token arrives at
 * startup or on refresh. Each scheduled sync hops to the main looper, builds the SDK there on
 * first use with the account manager and Firebase feature, then hands the save to a single
 * background thread, so saves run one at a time. tokenLock guards the read-then-write of the
 * feature's token.
 */
package com.welronor.cc.welsavel

import logging.Logger
import android.app.Application
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.welsavel.sdk.WelsavelSdk
import com.welsavel.sdk.SdkDefaultLogger
import com.welsavel.sdk.account.WelsavelAccountManager
import com.welronor.synchronysdk.analytics.AnalyticLogger
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject

class WelsavelTokenSync @Inject constructor(
    private val application: Application,
    private val firebaseFeature: WelsavelFirebaseFeature,
    private val welsavelAccountManager: WelsavelAccountManager
) {

    companion object {
        private const val STARTUP_DELAY_MS = 300L
    }

    private val initialized = AtomicBoolean(false)
    private val mainHandler = Handler(Looper.getMainLooper())
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()
    private val tokenLock = Any()

    private fun initializeSdk(): Boolean {
        if (initialized.get()) {
            return true
        }
        // The flag is set before building, so a later caller skips the build; on failure it is
        // reset so the next scheduled sync tries again.
        if (!initialized.compareAndSet(false, true)) {
            return true
        }
        return try {
            val sdk = WelsavelSdk.Builder(application)
                .debuggable(false)
                .logger(SdkDefaultLogger(Log.VERBOSE))
                .handlePermissionsFlowManually()
                .hostName("https://sdk.welsavel.com")
                .features(welsavelAccountManager, firebaseFeature)
                .build()
            WelsavelSdk.with(sdk)
            true
        } catch (exception: Exception) {
            initialized.set(false)
            AnalyticLogger.leaveBreadcrumb(
                "GP_SHOPPER_INIT_FAILED",
                mapOf(
                    "errorType" to exception.javaClass.simpleName,
                    "errorMessage" to (exception.message ?: "unknown")
                )
            )
            AnalyticLogger.logHandledException(exception)
            Logger.error(exception, "Failed to initialize WelsaVel SDK")
            false
        }
    }

    private fun scheduleSync(source: String) {
        val task = Runnable { runSyncOnMain(source) }
        // Startup syncs are posted after STARTUP_DELAY_MS, which is 300 ms, while refresh syncs
        // run at the next main-loop turn.
        if (source == "startup") {
            mainHandler.postDelayed(task, STARTUP_DELAY_MS)
        } else {
            mainHandler.post(task)
        }
    }

    private fun runSyncOnMain(source: String) {
        // If initialization fails nothing is queued; the token stays stored, and a later startup
        // or refresh call schedules another attempt.
        if (!initializeSdk()) {
            return
        }
        executor.execute { runSyncInBackground(source) }
    }

    private fun runSyncInBackground(source: String) {
        firebaseFeature.trySyncToken(source)
    }

    fun onStartupToken(token: String) {
        synchronized(tokenLock) {
            // A startup token never replaces an existing one, so a refresh token that arrived
            // first keeps precedence; a sync is scheduled either way.
            if (firebaseFeature.token.isNullOrBlank()) {
                // No token yet, so take the startup token
                firebaseFeature.updateToken(token)
            } else {
                Logger.debug("Ignoring startup FCM token because a token already exists")
            }
        }
        scheduleSync("startup")
    }

    fun onStartupTokenUnavailable(reason: String) {
        // Only records the failure; no sync is scheduled and the stored token is left unchanged.
        AnalyticLogger.leaveBreadcrumb(
            "GP_SHOPPER_STARTUP_TOKEN_UNAVAILABLE",
            mapOf("reason" to reason)
        )
        Logger.warn("FCM token unavailable during app startup: %s", reason)
    }

    fun onTokenRefresh(token: String) {
        synchronized(tokenLock) {
            firebaseFeature.updateToken(token)
        }
        scheduleSync("token_refresh")
    }
}
