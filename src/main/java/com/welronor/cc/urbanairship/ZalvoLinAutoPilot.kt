/*
 * Sets up the push service in a: it injects the deep-link router when the dependency graph is
 * ready, creates the app's notification channel, hands a PushListener to the push manager and
 * routes deep links through the router. Push receipt and opening only leave log entries and
 * breadcrumbs. Config options are built in code, with production mode taken from the app's
 * environment setting.
 */
package com.welronor.cc.urbanairship

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import logging.Logger
import com.welronor.cc.AppSecurityConfig
import com.welronor.cc.R
import com.welronor.cc.base.BaseApplication
import com.welronor.synchronysdk.analytics.AnalyticLogger
import com.welronor.synchronysdk.config.SdkConfiguration
import com.urbanairship.AirshipConfigOptions
import com.urbanairship.Autopilot
import com.urbanairship.UAirship
import com.urbanairship.push.NotificationActionButtonInfo
import com.urbanairship.push.NotificationInfo
import com.urbanairship.push.NotificationListener
import javax.inject.Inject
import deeplinks.DeepLinkRouter

class ZalvoLinAutoPilot : Autopilot() {

    @JvmField
    @Inject
    var deepLinkRouter: DeepLinkRouter? = null

    override fun a(airship: UAirship) {
        super.a(airship)
        // Injection is skipped if the graph is not initialized yet, leaving deepLinkRouter null,
        // so onDeepLink then starts nothing.
        if (BaseApplication.isDaggerInitialized) {
            BaseApplication.daggerComponent.inject(this)
        }
        val context = UAirship.getApplicationContext()
        // Creating a channel whose id already exists does not add a second one, so this can run
        // each time a is called.
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(
                NotificationChannel(context.getString(R.string.channel_id), context.getString(R.string.channel_name), NotificationManager.IMPORTANCE_DEFAULT)
        )
        airship.pushManager.T(PushListener())

        airship.setDeepLinkListener { input -> onDeepLink(context, this, input) }
    }

    public class PushListener : NotificationListener {
        override fun a(notificationInfo: NotificationInfo) {
            Logger.Log("PUSH RECEIVED: %s", notificationInfo.b())
            AnalyticLogger.leaveBreadcrumb("URBAN AIRSHIP PUSH RECEIVED")
        }

        override fun b(notificationInfo: NotificationInfo, notificationActionButtonInfo: NotificationActionButtonInfo) {
        }

        /**
         * Returns true only when the actions contain the key shown; the catch turns any exception
         * from the lookup into false.
         */
        override fun c(notificationInfo: NotificationInfo): Boolean {
            AnalyticLogger.leaveBreadcrumb("URBAN AIRSHIP PUSH OPENED")
            val extras = notificationInfo.b().actions
            try {
                if (extras.containsKey("^d")) {
                    return true
                }
            } catch (e: Exception) {
                return false
            }

            return false
        }

        override fun d(notificationInfo: NotificationInfo) {
        }

        override fun e(notificationInfo: NotificationInfo, notificationActionButtonInfo: NotificationActionButtonInfo): Boolean {
            return false
        }

    }

    /**
     * Allows for custom creation of the AirshipConfigOptions.
     */
    override fun f(context: Context): AirshipConfigOptions {
        return AirshipConfigOptions.Builder()
                .a0("YOUR_AIRSHIP_APP_KEY")
                .b0("YOUR_AIRSHIP_APP_SECRET")
                .x0(context.getString(R.string.channel_id))
                .y0(R.drawable.ic_store_locator_marker)
                .s0(SdkConfiguration.Environment.PRODUCTION == AppSecurityConfig.environment)
                .K0("*")
                .m0(4)
                .U()
    }

    override fun b(context: Context): Boolean {
        return false
    }

    /**
     * Always reports the link as handled, even when no router is injected or it builds no intent,
     * in which case nothing is started.
     */
    private fun onDeepLink(context: Context, autoPilot: ZalvoLinAutoPilot, deepLink: String): Boolean {
        AnalyticLogger.leaveBreadcrumb("DEEPLINK OPENED")
        autoPilot.deepLinkRouter?.createIntent(deepLink)?.let { context.startActivity(it) }
        return true
    }
}
