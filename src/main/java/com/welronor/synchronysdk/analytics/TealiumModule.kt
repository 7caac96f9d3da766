/*
 * Forwards app analytics events to AnalyticsFacade through static entry points on a companion
 * object. initTealium builds an AnalyticsConfig, initializes the facade and then sets a shared
 * flag. The map-based methods read that flag and silently drop the event while it is false, so
 * initTealium must finish first for them to send anything. viewEvent and clickEvent instead wrap
 * their arguments in ViewEventData or ClickEventData and call the facade without checking the
 * flag. Every facade call runs on Dispatchers.IO inside runBlocking, so the calling thread waits
 * until the facade returns.
 */
package com.welronor.synchronysdk.analytics

import analytics.AnalyticsFacade
import android.app.Application
import app.analytics.AnalyticsConfig
import app.analytics.ClickEventData
import app.analytics.ViewEventData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * Has no instance members, so callers go through the companion, for example
 * TealiumModule.initTealium(...).
 */
class TealiumModule {
    /**
     * Members live here so they are called on the class name, and isTealiumInitialized is a single
     * value shared by every caller in the process.
     */
    companion object {
        /**
         * Payload key names. Each constant is the key string written into at least one event map
         * below, so changing a value changes the key that reaches the facade for every method that
         * uses it.
         */
        private const val EVENT_TIME_LOG = "event_time"
        private const val APP_NAME_LOG = "app_name"
        private const val APP_VERSION_LOG = "app_version"
        private const val USER_PROFILE_LOG = "user_profile"
        private const val DEVICE_ID_LOG = "device_id"
        private const val DEVICE_TYPE_LOG = "device_type"
        private const val DEVICE_IP_LOG = "device_ip"
        private const val APP_TYPE_LOG = "app_type"
        private const val APP_STORE_LOG = "app_store"
        private const val OS_LOG = "os"
        private const val OS_VERSION_LOG = "os_version"
        private const val COUNTRY_LOG = "country"
        private const val LANGUAGE_LOG = "language"
        private const val SESSION_ID_LOG = "session_id"
        /**
         * Paired with the currentAccountNumber parameter and used only in the push-notification
         * and view maps.
         */
        private const val CURRENT_ACC_NUM_LOG = "current_account_number"
        private const val ACCOUNT_ALIAS_LOG = "account_alias"
        private const val CLIENT_NAME_LOG = "client_name"
        private const val M_ID_LOG = "m_id"
        private const val PROGRAM_NAME_LOG = "program_name"
        private const val ACCOUNT_TYPE_LOG = "account_type"
        private const val PAGE_KIND_LOG = "page_kind"
        private const val PAGE_FUNCTION_LOG = "page_function"
        private const val PAGE_SUBFUNCTION_LOG = "page_subfunction"
        private const val PAGE_NAME_LOG = "page_name"
        private const val MESSAGES_LOG = "messages"
        private const val ATTR_LOG = "attr"
        private const val INTERNAL_STATUS_LOG = "internal_status"
        private const val EXTERNAL_STATUS_LOG = "external_status"
        private const val TRANSACTION_AMOUNT_LOG = "transaction_amount"
        private const val CONFIRMATION_NUMBER_LOG = "confirmation_number"
        private const val TYPE_LOG = "type"
        private const val TITLE_LOG = "title"
        /**
         * From here the keys switch from snake_case to camelCase. They are sent exactly as
         * written, and only tealiumSearchTracking uses them.
         */
        private const val SEARCH_TYPE_LOG = "searchType"
        private const val SEARCH_TERM_LOG = "searchTerm"
        private const val SEARCH_LOCATION_LOG = "searchLocation"
        private const val PROFESSION_LOG = "profession"
        private const val REFINE_FILTER1_LOG = "refineFilter1"
        private const val REFINE_FILTER2_LOG = "refineFilter2"
        private const val SEARCH_RADIUS_LOG = "searchRadiusMiles"
        private const val NUMBER_RESULTS_LOG = "numberOfResults"

        // Track Tealium initialization status
        var isTealiumInitialized = false

        // Initialize Tealium SDK
        fun initTealium(
            accountName: String,
            profileName: String,
            isProd: Boolean,
            clientName: String,
            application: Application
        ) {
            // The four arguments go to AnalyticsConfig by position. accountName, profileName and
            // clientName are all Strings, so reordering them here would still compile but would
            // swap their values.
            val analyticsConfig = AnalyticsConfig(accountName, profileName, isProd, clientName)
            // Because of runBlocking, initTealium returns only after initialize finishes, which is
            // what allows the flag to be set on the next line. The caller's thread is held for
            // that whole time.
            runBlocking {
                // The IO dispatcher runs the facade work off the caller's thread, but the
                // surrounding runBlocking still makes the caller wait for it.
                withContext(Dispatchers.IO) {
                    AnalyticsFacade.initialize(application, analyticsConfig)
                }
            }
            // Reached only if initialize returned without throwing. On an exception the flag stays
            // false and later map-based events are skipped. Nothing in this class sets it back to
            // false, and calling initTealium again initializes the facade again.
            isTealiumInitialized = true
        }

        // Tealium View Event
        fun viewEvent(
            eventName: String,
            accountType: String,
            pageKind: String,
            pageFunction: String,
            pageSubfunction: String,
            pageName: String,
            attr: String,
            appFirstLogin: Boolean,
            queryParam: String
        ) {
            // All arguments except appFirstLogin are Strings and are passed by position, so
            // ViewEventData's parameter order must match this list exactly.
            val viewEventData = ViewEventData(eventName,accountType,pageKind,pageFunction,pageSubfunction,pageName,attr,appFirstLogin,queryParam)
            // No isTealiumInitialized check guards this path, so the event reaches trackViewData
            // even before initTealium has run. What happens then depends on AnalyticsFacade.
            runBlocking {
                withContext(Dispatchers.IO) {
                    AnalyticsFacade.trackViewData(viewEventData)
                }
            }
        }

        // Tealium Click Event
        fun clickEvent(eventName: String, pageFunction: String, pageName: String, elementType: String, elementTitle: String) {
            // All five arguments are Strings passed by position in this order, so swapping two of
            // them would compile and mislabel the event.
            val clickEventData = ClickEventData(eventName,pageFunction,pageName,elementType,elementTitle)
            // As in viewEvent, this path ignores the initialization flag and blocks the caller
            // until trackClickData returns.
            runBlocking {
                withContext(Dispatchers.IO) {
                    AnalyticsFacade.trackClickData(clickEventData)
                }
            }
        }

        // Tealium Click Event
        fun tealiumClickEvent(
            eventTime: String,
            deviceId: String,
            pageKind: String,
            pageFunction: String,
            pageSubfunction: String,
            pageName: String,
            type: String,
            title: String,
            merchantId: String,
            internalStatus: String,
            externalStatus: String,
            transactionAmount: String,
            confirmationNumber: String
        ) {
            // While the flag is false the method returns without building the map or sending
            // anything. Events sent before initTealium completes are lost, not queued.
            if (isTealiumInitialized) {
                // Thirteen entries, one per parameter. mutableMapOf keeps insertion order, and
                // because every key constant is distinct no entry overwrites another. Empty
                // strings are kept as values, not dropped.
                val data: MutableMap<String,String> = mutableMapOf<String,String>(
                    EVENT_TIME_LOG to eventTime,
                    DEVICE_ID_LOG to deviceId,
                    PAGE_KIND_LOG to pageKind,
                    PAGE_FUNCTION_LOG to pageFunction,
                    PAGE_SUBFUNCTION_LOG to pageSubfunction,
                    PAGE_NAME_LOG to pageName,
                    TYPE_LOG to type,
                    TITLE_LOG to title,
                    M_ID_LOG to merchantId,
                    INTERNAL_STATUS_LOG to internalStatus,
                    EXTERNAL_STATUS_LOG to externalStatus,
                    TRANSACTION_AMOUNT_LOG to transactionAmount,
                    CONFIRMATION_NUMBER_LOG to confirmationNumber
                )
                // Pass event data as a map
                runBlocking {
                    withContext(Dispatchers.IO) {
                        // This is the only map-based method that goes through trackClick. The
                        // others all use trackView with their own event names.
                        AnalyticsFacade.trackClick("clickTracking", data)
                    }
                }
            }
        }

        // Tealium Push Notification Tracking
        fun tealiumPushNotification(
            eventTime: String,
            appName: String,
            appVersion: String,
            userProfileId: String,
            deviceId: String,
            deviceType: String,
            deviceIp: String,
            appType: String,
            appStore: String,
            os: String,
            osVersion: String,
            country: String,
            language: String,
            sessionId: String,
            currentAccountNumber: String,
            accountAlias: String,
            clientName: String,
            mId: String,
            programName: String,
            accountType: String,
            pageKind: String,
            pageFunction: String,
            pageSubfunction: String,
            pageName: String,
            messages: String,
            attr: String,
            type: String,
            title: String,
            internalStatus: String,
            externalStatus: String,
            transactionAmount: String,
            confirmationNumber: String
        ) {
            // Same guard as tealiumClickEvent: nothing is built or sent until initTealium has set
            // the flag.
            if (isTealiumInitialized) {
                // Thirty-two entries. It starts with the 14 launch keys, then adds account, page,
                // message and status keys, plus type and title, which tealiumViewEvent leaves out.
                // Every value is a String, so an amount such as "25.00" is passed through
                // unparsed.
                val pushNotificationData: MutableMap<String, String> = mutableMapOf<String, String>(
                    EVENT_TIME_LOG to eventTime,
                    APP_NAME_LOG to appName,
                    APP_VERSION_LOG to appVersion,
                    USER_PROFILE_LOG to userProfileId,
                    DEVICE_ID_LOG to deviceId,
                    DEVICE_TYPE_LOG to deviceType,
                    DEVICE_IP_LOG to deviceIp,
                    APP_TYPE_LOG to appType,
                    APP_STORE_LOG to appStore,
                    OS_LOG to os,
                    OS_VERSION_LOG to osVersion,
                    COUNTRY_LOG to country,
                    LANGUAGE_LOG to language,
                    SESSION_ID_LOG to sessionId,
                    CURRENT_ACC_NUM_LOG to currentAccountNumber,
                    ACCOUNT_ALIAS_LOG to accountAlias,
                    CLIENT_NAME_LOG to clientName,
                    M_ID_LOG to mId,
                    PROGRAM_NAME_LOG to programName,
                    ACCOUNT_TYPE_LOG to accountType,
                    PAGE_KIND_LOG to pageKind,
                    PAGE_FUNCTION_LOG to pageFunction,
                    PAGE_SUBFUNCTION_LOG to pageSubfunction,
                    PAGE_NAME_LOG to pageName,
                    MESSAGES_LOG to messages,
                    ATTR_LOG to attr,
                    TYPE_LOG to type,
                    TITLE_LOG to title,
                    INTERNAL_STATUS_LOG to internalStatus,
                    EXTERNAL_STATUS_LOG to externalStatus,
                    TRANSACTION_AMOUNT_LOG to transactionAmount,
                    CONFIRMATION_NUMBER_LOG to confirmationNumber
                )
                runBlocking {
                    withContext(Dispatchers.IO) {
                        // Sent as a view under the event name pushNotification, not as a click,
                        // even though it carries the same type and title keys as
                        // tealiumClickEvent.
                        AnalyticsFacade.trackView("pushNotification", pushNotificationData)
                    }
                }
            }
        }

        // Tealium Launch Event
        fun tealiumLaunchEvent(
            eventTime: String,
            appName: String,
            appVersion: String,
            userProfileId: String,
            deviceId: String,
            deviceType: String,
            deviceIp: String,
            appType: String,
            appStore: String,
            os: String,
            osVersion: String,
            country: String,
            language: String,
            sessionId: String
        ) {
            if (isTealiumInitialized) {
                // Exactly the 14 device, app and session keys that also open the push and view
                // maps, so a launch payload matches the first 14 keys of those in order.
                val launchEventData:  MutableMap<String, String> = mutableMapOf<String, String>(
                    EVENT_TIME_LOG to eventTime,
                    APP_NAME_LOG to appName,
                    APP_VERSION_LOG to appVersion,
                    USER_PROFILE_LOG to userProfileId,
                    DEVICE_ID_LOG to deviceId,
                    DEVICE_TYPE_LOG to deviceType,
                    DEVICE_IP_LOG to deviceIp,
                    APP_TYPE_LOG to appType,
                    APP_STORE_LOG to appStore,
                    OS_LOG to os,
                    OS_VERSION_LOG to osVersion,
                    COUNTRY_LOG to country,
                    LANGUAGE_LOG to language,
                    SESSION_ID_LOG to sessionId
                )
                runBlocking {
                    withContext(Dispatchers.IO) {
                        // Reported as a view named launchEvent, and the caller waits until
                        // trackView returns.
                        AnalyticsFacade.trackView("launchEvent", launchEventData)
                    }
                }
            }
        }

        // Tealium Track Event
        fun tealiumViewEvent(
            eventTime: String,
            appName: String,
            appVersion: String,
            userProfileId: String,
            deviceId: String,
            deviceType: String,
            deviceIp: String,
            appType: String,
            appStore: String,
            os: String,
            osVersion: String,
            country: String,
            language: String,
            sessionId: String,
            currentAccountNumber: String,
            accountAlias: String,
            clientName: String,
            mId: String,
            programName: String,
            accountType: String,
            pageKind: String,
            pageFunction: String,
            pageSubfunction: String,
            pageName: String,
            messages: String,
            attr: String,
            internalStatus: String,
            externalStatus: String,
            transactionAmount: String,
            confirmationNumber: String
        ) {
            // Unlike viewEvent, this map-based view path does check the flag and drops the event
            // when it is false.
            if (isTealiumInitialized) {
                // Thirty entries: the push-notification set without type and title, with all other
                // keys in the same order.
                val trackEventData: MutableMap<String, String> = mutableMapOf<String, String>(
                    EVENT_TIME_LOG to eventTime,
                    APP_NAME_LOG to appName,
                    APP_VERSION_LOG to appVersion,
                    USER_PROFILE_LOG to userProfileId,
                    DEVICE_ID_LOG to deviceId,
                    DEVICE_TYPE_LOG to deviceType,
                    DEVICE_IP_LOG to deviceIp,
                    APP_TYPE_LOG to appType,
                    APP_STORE_LOG to appStore,
                    OS_LOG to os,
                    OS_VERSION_LOG to osVersion,
                    COUNTRY_LOG to country,
                    LANGUAGE_LOG to language,
                    SESSION_ID_LOG to sessionId,
                    CURRENT_ACC_NUM_LOG to currentAccountNumber,
                    ACCOUNT_ALIAS_LOG to accountAlias,
                    CLIENT_NAME_LOG to clientName,
                    M_ID_LOG to mId,
                    PROGRAM_NAME_LOG to programName,
                    ACCOUNT_TYPE_LOG to accountType,
                    PAGE_KIND_LOG to pageKind,
                    PAGE_FUNCTION_LOG to pageFunction,
                    PAGE_SUBFUNCTION_LOG to pageSubfunction,
                    PAGE_NAME_LOG to pageName,
                    MESSAGES_LOG to messages,
                    ATTR_LOG to attr,
                    INTERNAL_STATUS_LOG to internalStatus,
                    EXTERNAL_STATUS_LOG to externalStatus,
                    TRANSACTION_AMOUNT_LOG to transactionAmount,
                    CONFIRMATION_NUMBER_LOG to confirmationNumber
                )
                runBlocking {
                    withContext(Dispatchers.IO) {
                        // Despite the method's name, this is sent through trackView under the
                        // event name trackEvent.
                        AnalyticsFacade.trackView("trackEvent", trackEventData)
                    }
                }
            }
        }

        // Tealium Search Tracking Event
        fun tealiumSearchTracking(
            eventTime: String,
            deviceId: String,
            pageKind: String,
            pageFunction: String,
            pageSubfunction: String,
            pageName: String,
            searchType: String,
            searchTerm: String,
            searchLocation: String,
            profession: String,
            refineFilter1: String,
            refineFilter2: String,
            searchRadiusMiles: String,
            numberOfResults: String
        ) {
            if (isTealiumInitialized) {
                // Shares its first six keys with tealiumClickEvent. Number-like values such as
                // searchRadiusMiles "25" or numberOfResults "0" are passed as strings, with no
                // parsing or range check.
                val searchTrackingData: MutableMap<String,String> = mutableMapOf<String,String>(
                    EVENT_TIME_LOG to eventTime,
                    DEVICE_ID_LOG to deviceId,
                    PAGE_KIND_LOG to pageKind,
                    PAGE_FUNCTION_LOG to pageFunction,
                    PAGE_SUBFUNCTION_LOG to pageSubfunction,
                    PAGE_NAME_LOG to pageName,
                    SEARCH_TYPE_LOG to searchType,
                    SEARCH_TERM_LOG to searchTerm,
                    SEARCH_LOCATION_LOG to searchLocation,
                    PROFESSION_LOG to profession,
                    REFINE_FILTER1_LOG to refineFilter1,
                    REFINE_FILTER2_LOG to refineFilter2,
                    SEARCH_RADIUS_LOG to searchRadiusMiles,
                    NUMBER_RESULTS_LOG to numberOfResults
                )
                runBlocking {
                    withContext(Dispatchers.IO) {
                        // Search results are reported through trackView under searchTracking, and
                        // the caller blocks until the facade returns, as in the other methods.
                        AnalyticsFacade.trackView("searchTracking", searchTrackingData)
                    }
                }
            }
        }
    }
}
