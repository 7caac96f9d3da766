/*
 * All state lives in this singleton, and the synchronized methods guard it with the object's
 * monitor. Because events are built under that lock, each one gets the next sequence number and
 * the username and account as they are at that moment. A built event is handed to send, which
 * passes it to Tealium and then to Ensighten or the queue. The session id and the sequence reset
 * together, and marking the user logged out clears the account. The Tealium and Ensighten paths
 * map the same fields, except that Tealium gets empty strings where Ensighten gets nulls.
 */
package com.welronor.synchronysdk.analytics

import android.util.Log
import com.newrelic.agent.android.NewRelic
import com.welronor.synchronysdk.analytics.ensighten.EnsightenDataCaptureUtility
import com.welronor.synchronysdk.analytics.ensighten.EnsightenQueuedEvent
import com.welronor.synchronysdk.models.common.AccountDetails
import com.welronor.synchronysdk.models.common.Status
import com.welronor.synchronysdk.utils.CommonUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The app's analytics hub. It keeps the analytics session (its id and the event sequence), the
 * user and account the events describe, and the user flows in progress. Page views, clicks,
 * searches and push notifications become events that go to Tealium at once and to Ensighten once
 * Ensighten is ready (until then they wait in a queue). Breadcrumbs, attributes, handled
 * exceptions and user flows go to New Relic.
 */
object AnalyticLogger {
    private const val TAG = "AnalyticLogger"

    /**
     * Null until a session is first needed; it is set only through newSession.
     */
    private var sessionIdValue: String? = null
    /**
     * Incremented before use, so the first event after a new session has number 1.
     */
    private var sequenceNumber = 0
    /**
     * username and account feed accountData for every event built after they are set.
     */
    private var username: String? = null
    private var account: AccountDetails? = null
    private var isUserLoggedIn = false
    private var isEnsightenReady = false
    private var isSyfAnalyticServiceEnabled = false
    private val attributes = LinkedHashMap<String, String?>()
    /**
     * Start times keyed by flow name. A null name is a valid key, and beginning the same flow
     * again replaces its start time.
     */
    private val userflowStarts = HashMap<String?, Long>()
    /**
     * Events logged while Ensighten is not ready, in logging order; emptied by
     * setIsEnsightenReady(true).
     */
    private val ensightenQueue = ArrayList<EnsightenQueuedEvent>()

    // region session, user and account

    /**
     * The current analytics session id; a session is started on first use.
     */
    @JvmStatic
    @Synchronized
    fun getSessionId(): String = sessionIdValue ?: newSession()

    /**
     * Starts a new session (e.g. at logout): a new id, and the event sequence starts again.
     */
    @JvmStatic
    @Synchronized
    fun createNewSession() {
        // The new id is discarded here; callers read it later through getSessionId.
        newSession()
    }

    private fun newSession(): String {
        // The sequence resets with the id, so numbering restarts at 1 for the next event.
        val id = CommonUtils.generateSessionId()
        sessionIdValue = id
        sequenceNumber = 0
        return id
    }

    @JvmStatic
    @Synchronized
    fun setUsername(username: String?) {
        this.username = username
    }

    /**
     * The account that later events describe.
     */
    @JvmStatic
    @Synchronized
    fun setAccount(account: AccountDetails?) {
        this.account = account
    }

    @JvmStatic
    @Synchronized
    fun setAttribute(name: String, value: String?) {
        attributes[name] = value
        // A null value is stored as it is and passed to New Relic unchanged.
        NewRelic.setAttribute(name, value)
    }

    @JvmStatic
    @Synchronized
    fun setIsUserLoggedIn(isUserLoggedIn: Boolean) {
        this.isUserLoggedIn = isUserLoggedIn
        // Logging out also drops the account, so later events carry none. Logging in keeps
        // whatever account was set before.
        if (!isUserLoggedIn) {
            account = null
        }
    }

    /**
     * Ensighten signals it is ready once it has started; the events queued until then are sent
     * in the order they were logged.
     */
    @JvmStatic
    @Synchronized
    fun setIsEnsightenReady(isEnsightenReady: Boolean) {
        this.isEnsightenReady = isEnsightenReady
        // Setting false again only stops direct sends; events then queue until the next true.
        if (isEnsightenReady) {
            // The drain runs under the object's lock, so no new event can slip in ahead of the
            // queued ones.
            ensightenQueue.forEach { sendToEnsighten(it) }
            ensightenQueue.clear()
        }
    }

    @JvmStatic
    @Synchronized
    fun setIsSyfAnalyticServiceEnabled(isSyfAnalyticServiceEnabled: Boolean) {
        this.isSyfAnalyticServiceEnabled = isSyfAnalyticServiceEnabled
    }

    // endregion

    // region New Relic: breadcrumbs, exceptions and user flows

    @JvmStatic
    fun leaveBreadcrumb(text: String?) {
        // A null text is recorded as an empty breadcrumb.
        NewRelic.recordBreadcrumb(text.orEmpty())
    }

    @JvmStatic
    fun leaveBreadcrumb(key: String, logData: Map<String, Any?>) {
        NewRelic.recordBreadcrumb(key, logData)
    }

    @JvmStatic
    fun logHandledException(throwable: Throwable) {
        // Logged to Logcat as a warning and also reported to New Relic.
        Log.w(TAG, "Handled exception", throwable)
        NewRelic.recordHandledException(throwable)
    }

    @JvmStatic
    @Synchronized
    fun beginUserflow(name: String?) {
        // Uses wall-clock time, so a clock change between begin and end shifts the elapsed value.
        userflowStarts[name] = System.currentTimeMillis()
        // A null name prints as "null: Begin".
        leaveBreadcrumb("$name: Begin")
    }

    /**
     * Ends a flow begun with beginUserflow, noting how long it took; a flow never begun is
     * noted without a time.
     */
    @JvmStatic
    @Synchronized
    fun endUserflow(name: String?) {
        // For a flow begun 250 ms earlier this records "login: End (250 ms)". A second end finds
        // no start and records just "login: End".
        leaveBreadcrumb("$name: End" + elapsed(name))
    }

    @JvmStatic
    @Synchronized
    fun failUserflow(name: String?) {
        // Like endUserflow but marked Fail; it also clears the stored start time.
        leaveBreadcrumb("$name: Fail" + elapsed(name))
    }

    private fun elapsed(name: String?): String {
        // remove both reads and forgets the start, so each begin is timed at most once.
        val start = userflowStarts.remove(name) ?: return ""
        return " (" + (System.currentTimeMillis() - start) + " ms)"
    }

    /**
     * The text an error status gives in analytics: "code: description", or "" without a status.
     */
    @JvmStatic
    fun makeErrorMessageFromStatus(status: Status?): String {
        if (status == null) {
            return ""
        }
        // Null parts are left out. Code 500 with description "Server error" gives "500: Server
        // error", code alone gives "500", and a status with neither gives "".
        return listOfNotNull(status.responseCode, status.responseDesc).joinToString(": ")
    }

    // endregion

    // region events

    @JvmStatic
    @JvmOverloads
    fun logPageView(
        pageKind: String?, pageFunction: String?, pageSubFunction: String?, pageName: String?,
        errorMessage: String?, attribution: String?, merchantId: String? = null,
        transactionAmount: String? = null, confirmationNumber: String? = null
    ) {
        // activityEvent takes the lock and fills in the session, sequence and account. The
        // optional fields here are added afterwards and are null when not given.
        val event = activityEvent(pageKind, pageFunction, pageSubFunction, pageName, errorMessage, attribution)
            .merchantId(merchantId)
            .transactionAmount(transactionAmount)
            .confirmationNumber(confirmationNumber)
            .build()
        // The event goes to Tealium now, and to Ensighten now or when it becomes ready, in logging
        // order.
        send(EnsightenQueuedEvent(EnsightenQueuedEvent.EVENT_TYPE_PAGE_VIEW, event))
    }

    @JvmStatic
    @JvmOverloads
    fun logClickEvent(
        pageKind: String?, pageFunction: String?, pageSubFunction: String?, pageName: String?,
        errorMessage: String?, attribution: String?, elementType: String?, elementTitle: String?,
        merchantId: String? = null
    ) {
        // The same shared fields as a page view, plus the tapped element.
        val event = activityEvent(pageKind, pageFunction, pageSubFunction, pageName, errorMessage, attribution)
            .elementType(elementType)
            .elementTitle(elementTitle)
            .merchantId(merchantId)
            .build()
        send(EnsightenQueuedEvent(EnsightenQueuedEvent.EVENT_TYPE_CLICK, event))
    }

    @JvmStatic
    fun logSearchResult(
        pageKind: String?, pageFunction: String?, pageSubFunction: String?, pageName: String?,
        errorMessage: String?, attribution: String?, searchType: String?, searchTerm: String?,
        searchLocation: String?, profession: String?, refineFilter1: String?, refineFilter2: String?,
        searchRadiusMiles: Int?, numberOfResults: Int?
    ) {
        // Built inside the lock because the sequence is incremented here directly, not through
        // activityEvent. This keeps numbers unique and ordered across all event kinds.
        val event = synchronized(this) {
            SearchResultEvent.Builder(
                getSessionId(), null, accountData(), pageKind, pageFunction, pageSubFunction, pageName,
                errorMessage, attribution, searchType, searchTerm, searchLocation, profession, refineFilter1,
                refineFilter2, searchRadiusMiles, numberOfResults, ++sequenceNumber, null
            ).build()
        }
        send(EnsightenQueuedEvent(EnsightenQueuedEvent.EVENT_TYPE_SEARCH_RESULT, event))
    }

    /**
     * A push notification shown to the user; message is the notification's text.
     */
    @JvmStatic
    fun logPushNotificationImpressionEvent(
        pageKind: String?, pageFunction: String?, pageSubFunction: String?, pageName: String?,
        message: String?, attribution: String?
    ) {
        // The notification text goes into the error message field.
        val event = activityEvent(pageKind, pageFunction, pageSubFunction, pageName, message, attribution).build()
        send(EnsightenQueuedEvent(EnsightenQueuedEvent.EVENT_TYPE_PUSH_NOTIFICATION, event))
    }

    /**
     * A push notification the user tapped, with the element tapped.
     */
    @JvmStatic
    fun logPushNotificationClickEvent(
        pageKind: String?, pageFunction: String?, pageSubFunction: String?, pageName: String?,
        message: String?, attribution: String?, elementType: String?, elementTitle: String?
    ) {
        val event = activityEvent(pageKind, pageFunction, pageSubFunction, pageName, message, attribution)
            .elementType(elementType)
            .elementTitle(elementTitle)
            .build()
        // Shares the push notification type with the impression; only this method sets the element
        // fields.
        send(EnsightenQueuedEvent(EnsightenQueuedEvent.EVENT_TYPE_PUSH_NOTIFICATION, event))
    }

    /**
     * Synchronized so that reading the session and incrementing the sequence happen together. If
     * getSessionId starts a new session it resets the count to 0, and this event then takes number
     * 1.
     */
    @Synchronized
    private fun activityEvent(
        pageKind: String?, pageFunction: String?, pageSubFunction: String?, pageName: String?,
        errorMessage: String?, attribution: String?
    ): ActivityEvent.Builder = ActivityEvent.Builder()
        .sessionId(getSessionId())
        .sequenceNumber(++sequenceNumber)
        .accountData(accountData())
        .pageKind(pageKind)
        .pageFunction(pageFunction)
        .pageSubFunction(pageSubFunction)
        .pageName(pageName)
        .errorMessage(errorMessage)
        .attribution(attribution)

    /**
     * Reads username and account without taking the lock itself; both of its callers already hold
     * it.
     */
    private fun accountData(): AccountData = AccountData.Builder(username, account).build()

    @Synchronized
    private fun send(event: EnsightenQueuedEvent) {
        // Tealium is always sent first, whatever state Ensighten is in.
        sendToTealium(event)
        if (isEnsightenReady) {
            sendToEnsighten(event)
        } else {
            // The queue keeps every event until setIsEnsightenReady(true) is called.
            ensightenQueue.add(event)
        }
    }

    /**
     * A missing date becomes the moment of sending, which for a queued event is when Ensighten
     * became ready.
     */
    private fun time(date: Date?): String =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).format(date ?: Date())

    private fun sendToEnsighten(queued: EnsightenQueuedEvent) {
        // Both are read for every event, but only the one matching the type is used: a for page,
        // click and push events, s for search results.
        val a = queued.activityEvent
        val s = queued.searchResultEvent
        // An eventType other than the four constants sends nothing.
        when (queued.eventType) {
            EnsightenQueuedEvent.EVENT_TYPE_PAGE_VIEW -> EnsightenDataCaptureUtility.trackEvent(
                time(a.date), a.appName, a.appVersion, a.userProfileId, a.deviceIdentifier, a.deviceType, a.deviceIP,
                a.appType, a.appStore, a.operatingSystem, a.operatingSystemVersion, a.deviceCountry, a.deviceLanguage,
                a.sessionId, a.accountNumber, a.accountAlias, a.clientName, a.merchantIdentifier, a.programName,
                a.accountType, a.pageKind, a.pageFunction, a.pageSubFunction, a.pageName, a.errorMessage, a.attribution,
                a.internalStatus, a.externalStatus, a.transactionAmount, a.confirmationNumber
            )
            EnsightenQueuedEvent.EVENT_TYPE_CLICK -> EnsightenDataCaptureUtility.clickTracking(
                time(a.date), a.deviceIdentifier, a.pageKind, a.pageFunction, a.pageSubFunction, a.pageName,
                a.elementType, a.elementTitle, a.merchantIdentifier, a.internalStatus, a.externalStatus,
                a.transactionAmount, a.confirmationNumber
            )
            EnsightenQueuedEvent.EVENT_TYPE_PUSH_NOTIFICATION -> EnsightenDataCaptureUtility.pushNotification(
                time(a.date), a.appName, a.appVersion, a.userProfileId, a.deviceIdentifier, a.deviceType, a.deviceIP,
                a.appType, a.appStore, a.operatingSystem, a.operatingSystemVersion, a.deviceCountry, a.deviceLanguage,
                a.sessionId, a.accountNumber, a.accountAlias, a.clientName, a.merchantIdentifier, a.programName,
                a.accountType, a.pageKind, a.pageFunction, a.pageSubFunction, a.pageName, a.errorMessage, a.attribution,
                a.elementType, a.elementTitle, a.internalStatus, a.externalStatus, a.transactionAmount,
                a.confirmationNumber
            )
            // The radius and result count are sent as strings, and a null stays null here.
            EnsightenQueuedEvent.EVENT_TYPE_SEARCH_RESULT -> EnsightenDataCaptureUtility.searchTracking(
                time(s.date), s.deviceIdentifier, s.pageKind, s.pageFunction, s.pageSubFunction, s.pageName,
                s.searchType, s.searchTerm, s.searchLocation, s.profession, s.refineFilter1, s.refineFilter2,
                s.searchRadiusMiles?.toString(), s.numberOfResults?.toString()
            )
        }
    }

    private fun sendToTealium(queued: EnsightenQueuedEvent) {
        val a = queued.activityEvent
        val s = queued.searchResultEvent
        when (queued.eventType) {
            // Tealium takes non-null strings, so each missing field is sent as an empty string.
            EnsightenQueuedEvent.EVENT_TYPE_PAGE_VIEW -> TealiumModule.tealiumViewEvent(
                time(a.date), a.appName.orEmpty(), a.appVersion.orEmpty(), a.userProfileId.orEmpty(),
                a.deviceIdentifier.orEmpty(), a.deviceType.orEmpty(), a.deviceIP.orEmpty(), a.appType.orEmpty(),
                a.appStore.orEmpty(), a.operatingSystem.orEmpty(), a.operatingSystemVersion.orEmpty(),
                a.deviceCountry.orEmpty(), a.deviceLanguage.orEmpty(), a.sessionId.orEmpty(), a.accountNumber.orEmpty(),
                a.accountAlias.orEmpty(), a.clientName.orEmpty(), a.merchantIdentifier.orEmpty(), a.programName.orEmpty(),
                a.accountType.orEmpty(), a.pageKind.orEmpty(), a.pageFunction.orEmpty(), a.pageSubFunction.orEmpty(),
                a.pageName.orEmpty(), a.errorMessage.orEmpty(), a.attribution.orEmpty(), a.internalStatus.orEmpty(),
                a.externalStatus.orEmpty(), a.transactionAmount.orEmpty(), a.confirmationNumber.orEmpty()
            )
            EnsightenQueuedEvent.EVENT_TYPE_CLICK -> TealiumModule.tealiumClickEvent(
                time(a.date), a.deviceIdentifier.orEmpty(), a.pageKind.orEmpty(), a.pageFunction.orEmpty(),
                a.pageSubFunction.orEmpty(), a.pageName.orEmpty(), a.elementType.orEmpty(), a.elementTitle.orEmpty(),
                a.merchantIdentifier.orEmpty(), a.internalStatus.orEmpty(), a.externalStatus.orEmpty(),
                a.transactionAmount.orEmpty(), a.confirmationNumber.orEmpty()
            )
            EnsightenQueuedEvent.EVENT_TYPE_PUSH_NOTIFICATION -> TealiumModule.tealiumPushNotification(
                time(a.date), a.appName.orEmpty(), a.appVersion.orEmpty(), a.userProfileId.orEmpty(),
                a.deviceIdentifier.orEmpty(), a.deviceType.orEmpty(), a.deviceIP.orEmpty(), a.appType.orEmpty(),
                a.appStore.orEmpty(), a.operatingSystem.orEmpty(), a.operatingSystemVersion.orEmpty(),
                a.deviceCountry.orEmpty(), a.deviceLanguage.orEmpty(), a.sessionId.orEmpty(), a.accountNumber.orEmpty(),
                a.accountAlias.orEmpty(), a.clientName.orEmpty(), a.merchantIdentifier.orEmpty(), a.programName.orEmpty(),
                a.accountType.orEmpty(), a.pageKind.orEmpty(), a.pageFunction.orEmpty(), a.pageSubFunction.orEmpty(),
                a.pageName.orEmpty(), a.errorMessage.orEmpty(), a.attribution.orEmpty(), a.elementType.orEmpty(),
                a.elementTitle.orEmpty(), a.internalStatus.orEmpty(), a.externalStatus.orEmpty(),
                a.transactionAmount.orEmpty(), a.confirmationNumber.orEmpty()
            )
            // ?.toString().orEmpty() turns a null count into "" and 5 into "5".
            EnsightenQueuedEvent.EVENT_TYPE_SEARCH_RESULT -> TealiumModule.tealiumSearchTracking(
                time(s.date), s.deviceIdentifier.orEmpty(), s.pageKind.orEmpty(), s.pageFunction.orEmpty(),
                s.pageSubFunction.orEmpty(), s.pageName.orEmpty(), s.searchType.orEmpty(), s.searchTerm.orEmpty(),
                s.searchLocation.orEmpty(), s.profession.orEmpty(), s.refineFilter1.orEmpty(), s.refineFilter2.orEmpty(),
                s.searchRadiusMiles?.toString().orEmpty(), s.numberOfResults?.toString().orEmpty()
            )
        }
    }

    // endregion
}
