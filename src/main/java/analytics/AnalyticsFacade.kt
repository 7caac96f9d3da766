/*
 * Exposes the app's analytics entry point. initialize builds a Tealium instance through
 * TealiumFactory, then passes it, the caller's config and one shared AnalyticsUtils to
 * AnalyticsTracker. Each track method then forwards to the matching AnalyticsTracker call. Every
 * track method first checks that the tealium field was set and returns a failed Result without
 * calling the tracker if it was not, so initialize must succeed before anything is tracked. Only
 * IOException becomes Result.failure; any other exception escapes to the caller.
 */
package analytics

import android.app.Application
import app.analytics.AnalyticsConfig
import app.analytics.ClickEventData
import app.analytics.ViewEventData
import com.tealium.core.Tealium
import java.io.IOException

object AnalyticsFacade {

    /**
     * Set only when TealiumFactory.create returns. Whether it is initialized is the guard every
     * track method tests.
     */
    private lateinit var tealium: Tealium
    /**
     * The same instance is handed to AnalyticsTracker, so the debug flag it sets there also
     * controls logging here.
     */
    private val analyticsUtils: AnalyticsUtils = AnalyticsUtils()

    suspend fun initialize(
        application: Application,
        config: AnalyticsConfig
    ): Result<Unit> =
        try {
            // The factory gets a new AnalyticsConfig that copies four fields. If create throws
            // IOException, tealium stays unset and later track calls return the not-initialized
            // failure.
            tealium = TealiumFactory.create(
                application,
                AnalyticsConfig(
                    accountName = config.accountName,
                    profileName = config.profileName,
                    isProd = config.isProd,
                    clientName = config.clientName
                )
            )

            AnalyticsTracker.initialize(
                application,
                tealium,
                config,
                analyticsUtils
            )

            // This runs after AnalyticsTracker.initialize has set debugEnabled, so a
            // non-production config prints it.
            analyticsUtils.logDebug("success: ${Result.success(Unit)}")
                Result.success(Unit)
        } catch (e: IOException) {
            // When the factory fails, AnalyticsTracker has not yet set debugEnabled, so this
            // prints only if the flag was already on from an earlier call.
            analyticsUtils.logDebug("failure: ${Result.failure<Unit>(e)}")
                Result.failure(e)
        }

    suspend fun trackClickData(data: ClickEventData): Result<Unit> {
        // This checks the facade's own field. The tracker's fields are assigned in the same
        // initialize call right after it, so once this is set the tracker is ready.
        if (!::tealium.isInitialized) {

            analyticsUtils.logDebug("Analytics SDK is not initialized")
                return Result.failure(Exception("Analytics SDK is not initialized"))
        }

        return try {
            // Five ClickEventData fields are forwarded, and the tracker builds its click map from
            // the last four.
            AnalyticsTracker.trackClickEvent(
                data.eventName,
                data.pageFunction,
                data.pageName,
                data.type,
                data.title
            )

            analyticsUtils.logDebug("success: ${Result.success(Unit)}")
            Result.success(Unit)

        } catch (e: IOException) {
            analyticsUtils.logDebug("failure: ${Result.failure<Unit>(e)}")
            Result.failure(e)
        }
    }

    suspend fun trackClick(eventName: String, map: Map<String, String>): Result<Unit> {
        if (!::tealium.isInitialized) {
            analyticsUtils.logDebug("Analytics SDK is not initialized")
            return Result.failure(Exception("Analytics SDK is not initialized"))
        }

        return try {
            AnalyticsTracker.trackClick(
                eventName = eventName,
                map
            )

            analyticsUtils.logDebug("success: ${Result.success(Unit)}")
                Result.success(Unit)

        } catch (e: IOException) {
            analyticsUtils.logDebug("failure: ${Result.failure<Unit>(e)}")
                Result.failure(e)
        }
    }

    suspend fun trackView(eventName: String, map: Map<String, String>): Result<Unit> {

        if (!::tealium.isInitialized) {
            analyticsUtils.logDebug("Analytics SDK is not initialized")
                return Result.failure(Exception("Analytics SDK is not initialized"))
        }

        return try {
            AnalyticsTracker.trackView(
                eventName = eventName,
                map = map
            )

            analyticsUtils.logDebug("success: ${Result.success(Unit)}")
                Result.success(Unit)
        } catch (e: IOException) {
            analyticsUtils.logDebug("failure: ${Result.failure<Unit>(e)}")
                Result.failure(e)
        }
    }

    suspend fun trackViewData(viewEventData: ViewEventData): Result<Unit> {

        if (!::tealium.isInitialized) {
            analyticsUtils.logDebug("Analytics SDK is not initialized")
                return Result.failure(Exception("Analytics SDK is not initialized"))
        }

        return try {
            AnalyticsTracker.trackViewEvent(viewEventData = viewEventData)
            analyticsUtils.logDebug("success: ${Result.success(Unit)}")
                Result.success(Unit)
        } catch (e: IOException) {
            analyticsUtils.logDebug("failure: ${Result.failure<Unit>(e)}")
                Result.failure(e)
        }
    }
}
