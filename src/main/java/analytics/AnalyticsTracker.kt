/*
 * Turns analytics calls into Tealium events. initialize stores the Tealium instance, application,
 * config and AnalyticsUtils. Each track method wraps a map in a ClickEvent or ViewEvent and passes
 * it to tealium.track. Callers either supply the map themselves or let the tracker build it: a
 * four-key click map from page fields, or a view map that adds device, app and session details.
 * initialize must run before any track call, because every track path reads lateinit fields.
 */
package analytics

import android.app.Application
import app.analytics.AnalyticsConfig
import app.analytics.BaseEventData
import app.analytics.ViewEventData
import tracking.ClickEvent
import tracking.ViewEvent
import com.tealium.core.Tealium

object AnalyticsTracker {

    private lateinit var tealium: Tealium
    private lateinit var application: Application
    private lateinit var tealiumConfig: AnalyticsConfig
    private lateinit var analyticsUtils: AnalyticsUtils

    /**
     * Copies each BaseEventData field under a fixed key, and several keys differ from the field
     * names. For example, event_type takes pageView, site_identifier takes platform and os_version
     * takes androidVersion.
     */
    private fun buildViewEventMap(data: BaseEventData): Map<String, String> {
        val viewEventMap = mutableMapOf<String, String>()
        viewEventMap["account_type"] = data.accountType
        viewEventMap["pagekind"] = data.pageKind
        viewEventMap["pagefunction"] = data.pageFunction
        viewEventMap["pagesubfunction"] = data.pageSubfunction
        viewEventMap["pagename"] = data.pageName
        viewEventMap["attr"] = data.attr
        viewEventMap["app_version"] = data.appVersion
        viewEventMap["event_type"] = data.pageView
        viewEventMap["site_identifier"] = data.platform
        viewEventMap["device_type"] = data.deviceType
        viewEventMap["app_type"] = data.appType
        viewEventMap["app_store"] = data.appStore
        viewEventMap["os"] = data.os
        viewEventMap["device_model"] = data.deviceModel
        viewEventMap["os_version"] = data.androidVersion
        viewEventMap["country"] = data.country
        viewEventMap["language"] = data.language
        viewEventMap["sessionid"] = data.sessionId
        viewEventMap["client_name"] = data.clientName
        viewEventMap["amount"] = data.amount
        viewEventMap["existing_user"] = data.existingUser
        viewEventMap["query_param"] = data.queryParam

        // This is the only debug log on the trackViewEvent path, because trackViewEvent itself
        // logs nothing.
        analyticsUtils.logDebug("viewEvent: $viewEventMap")

        return viewEventMap
    }

    private fun buildClickMap(
        pageFunction: String,
        pageName: String,
        type: String,
        title: String
    ): Map<String, String> {
        val clickEventMap = mutableMapOf<String, String>()
        clickEventMap["pagefunction"] = pageFunction
        clickEventMap["pagename"] = pageName
        clickEventMap["type"] = type
        clickEventMap["title"] = title

        return clickEventMap
    }

    /**
     * Merges the caller's page fields with values read at call time: the app version from the
     * package manager, the device type from the screen size, the build model and OS release, the
     * shared session id and the client name from the stored config. The other fields are fixed
     * strings.
     */
    private fun buildViewMap(viewEventData: ViewEventData): Map<String, String> {

        val accountType = viewEventData.accountType
        val pageKind = viewEventData.pageKind
        val pageFunction = viewEventData.pageFunction
        val pageSubfunction = viewEventData.pageSubfunction
        val pageName = viewEventData.pageName
        val attr = viewEventData.attr

        val applicationContext = application.applicationContext
        val appVersion = analyticsUtils.getAppVersion(applicationContext)
        // Screens that AnalyticsUtils.isTablet places at or above its 600dp threshold report
        // tablet; all others report mobile.
        val deviceType = if (analyticsUtils.isTablet(application.resources)) "tablet" else "mobile"
        val deviceModel = analyticsUtils.deviceModel
        val androidVersion = analyticsUtils.osVersion
        // The session id is made once per AnalyticsUtils, so every view of the session carries
        // the same sessionid.
        val sessionId = analyticsUtils.generateSessionId()
        val clientName = tealiumConfig.clientName

        // A first login marks the user as new: appFirstLogin true gives existing_user n, and false
        // gives y.
        val existingUser = if (viewEventData.appFirstLogin) {
            "n"
        } else {
            "y"
        }
        val queryParam = viewEventData.queryParam

        // pageView fills event_type, so every map built here carries event_type pageview, country
        // us, language en and an empty amount.
        val baseEventData = BaseEventData(
            accountType = accountType,
            pageKind = pageKind,
            pageFunction = pageFunction,
            pageSubfunction = pageSubfunction,
            pageName = pageName,
            attr = attr,
            appVersion = appVersion,
            pageView = "pageview",
            platform = "android",
            deviceType = deviceType,
            appType = "nativeapp",
            appStore = "google_play_store",
            os = "android",
            deviceModel = deviceModel,
            androidVersion = androidVersion,
            country = "us",
            language = "en",
            sessionId = sessionId,
            clientName = clientName,
            amount = "",
            existingUser = existingUser,
            queryParam = queryParam
        )

        return buildViewEventMap(baseEventData)
    }

    fun trackClickEvent(
        eventName: String,
        pageFunction: String,
        pageName: String,
        type: String,
        title: String
    ) {
        // track is called before the log, so an exception from tealium.track skips the log line.
        val clickEventMap = buildClickMap(pageFunction, pageName, type, title)
        val event = ClickEvent(eventName, clickEventMap)
        tealium.track(event)
        analyticsUtils.logDebug("clickEvent: $clickEventMap")
    }

    fun trackClick(eventName: String, map: Map<String, String>) {
        // The caller's map is sent unchanged, with no device or session keys added.
        val event = ClickEvent(eventName, map)
        tealium.track(event)
        analyticsUtils.logDebug("clickEvent: $map")
    }

    fun trackView(eventName: String, map: Map<String, String>) {
        val event = ViewEvent(eventName, map)
        tealium.track(event)
        analyticsUtils.logDebug("viewEvent: $map")
    }

    fun trackViewEvent(viewEventData: ViewEventData) {
        // Despite its name, this holds the view map. It is sent under the eventName taken from
        // viewEventData.
        val clickEventMap = buildViewMap(viewEventData)
        val event = ViewEvent(viewEventData.eventName, clickEventMap)
        tealium.track(event)
    }

    fun initialize(
        application: Application,
        tealium: Tealium,
        tealiumConfig: AnalyticsConfig,
        analyticsUtils: AnalyticsUtils,
    ) {
        this.tealium = tealium
        this.application = application
        this.tealiumConfig = tealiumConfig
        this.analyticsUtils = analyticsUtils

        // Debug logging is on for QA configs and off for production. The facade shares this
        // AnalyticsUtils, so the flag governs its logs too.
        analyticsUtils.debugEnabled = !tealiumConfig.isProd
    }

}
