/*
 * Supplies the device and app details used in view events, plus a debug logger that writes under
 * the AnalyticsSDK tag only while debugEnabled is true.
 */
package analytics

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.os.Build
import android.util.TypedValue
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import util.Dimensions
import java.util.UUID

private const val TAG = "AnalyticsSDK"

class AnalyticsUtils {
    var debugEnabled: Boolean = false

    val osVersion: String
        get() = Build.VERSION.RELEASE

    val deviceModel: String
        get() = Build.MODEL

    /**
     * Created once per instance, so generateSessionId returns the same UUID for as long as this
     * object lives rather than a new one per call.
     */
    private val sessionId: String = UUID.randomUUID().toString()

    fun generateSessionId(): String {
        return sessionId
    }

    /**
     * Returns an empty string when versionName is null or the package lookup fails.
     */
    fun getAppVersion(context: Context): String {
        return try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            packageInfo.versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            ""
        }
    }

    fun isTablet(resources: Resources): Boolean {
        val displayMetrics = resources.displayMetrics
        val widthInPixels = displayMetrics.widthPixels
        val heightInPixels = displayMetrics.heightPixels
        val screenSize = Dimensions.screenSize(widthInPixels, heightInPixels)

        // Define a threshold value for tablet classification
        val tabletThreshold =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 600f, resources.displayMetrics)
                .toInt()

        // The threshold is 600dp converted to pixels, for example 1200 at density 2.0. It is
        // compared with the value returned by Dimensions.screenSize.
        return screenSize >= tabletThreshold
    }


    fun logDebug(message: String) {
        if (debugEnabled) {
            LogInstrumentation.d(TAG, message)
        }
    }

}
