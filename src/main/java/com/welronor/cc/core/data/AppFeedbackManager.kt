/*
 * Decides when to ask the user for in-app feedback by combining usage counters kept in Datastore
 * with per-session flags kept in memory. Event callbacks such as onSearch, onFavorite, onPayment
 * and onAppLaunch add to the stored counters and mark the session. recordInstallDays stores how
 * many days have passed since the first install. shouldShowFeedback reads all of this, and the
 * interaction and seen callbacks then suppress later prompts. Every public method returns early,
 * or returns false, while the IN_APP_FEEDBACK flag is off, so nothing is counted during that time.
 */
package com.welronor.cc.core.data

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import featureflags.FeatureFlag
import featureflags.FeatureFlagRepository
import app.zalvolin.account.FeedbackSession
import com.welronor.cc.persistence.Datastore
import com.welronor.cc.utils.DateHelper
import java.util.Calendar
import java.util.Date
import javax.inject.Inject

open class AppFeedbackManager @Inject constructor(
    private val featureFlagRepository: FeatureFlagRepository,
    private val dataStore: Datastore,
    appFeedbackSessionData: FeedbackSession = FeedbackSession(),
) : FeedbackTracker {

    /**
     * These are inclusive minimums checked by meetsThreshold, and a subclass can override them
     * because they are open.
     */
    open val paymentThreshold = 2
    open val searchThreshold = 3
    open val favoriteThreshold = 1
    open val daysInstalledThreshold = 5
    open val appLaunchThreshold = 3
    /**
     * Held only in memory and replaced through copy on each change. It starts from the constructor
     * argument, so nothing here survives beyond this instance.
     */
    private var feedbackSession = appFeedbackSessionData

    private fun daysSince(dateMillis: Long): Int {
        val currentDate = DateHelper.truncateToDay(Calendar.getInstance())
        val storedDate = DateHelper.truncateToDay(Calendar.getInstance().apply { time = Date(dateMillis) })
        // Both dates are truncated to the day first, so this counts whole days: 5 days is
        // 432,000,000 / 86,400,000 = 5. The quotient is rounded, so a daylight-saving hour does not drop a day.
        return Math.round((currentDate.timeInMillis - storedDate.timeInMillis) / (24.0 * 60 * 60 * 1000)).toInt()
    }

    /**
     * Any one action counter is enough, but launches and days installed must both pass. For
     * example, 0 payments, 3 searches, 0 favorites, 3 launches and 5 days gives true, while 4 days
     * gives false.
     */
    private fun meetsUsageThresholds(): Boolean {
        val paymentCount = meetsThreshold(FEEDBACK_PAYMENT_COUNT, paymentThreshold)
        val searchCount = meetsThreshold(FEEDBACK_SEARCH_COUNT, searchThreshold)
        val favoriteCount = meetsThreshold(FEEDBACK_FAVORITE_COUNT, favoriteThreshold)
        val launchCount = meetsThreshold(FEEDBACK_APP_LAUNCH_COUNT, appLaunchThreshold)
        val daysInstalledCount = meetsThreshold(FEEDBACK_DAYS_INSTALLED_COUNT, daysInstalledThreshold)
        val hasActionCount = paymentCount || searchCount || favoriteCount

        return hasActionCount && launchCount && daysInstalledCount
    }

    private fun hasSeenFeedbackOnce() = dataStore.getBooleanValue(FEEDBACK_HAS_SEEN_FEEDBACK_ONCE)
    private fun hasInteracted() = dataStore.getBooleanValue(FEEDBACK_HAS_INTERACTED)
    /**
     * The comparison is inclusive, so a stored 3 meets a threshold of 3.
     */
    private fun meetsThreshold(key: String, threshold: Int) = threshold <= dataStore.getIntValue(key)

    override fun onSearch() {
        if (!isFeatureEnabled()) return
        // Setting actionTaken lets shouldShowFeedback fire on this screen. The stored count only
        // feeds the long-term thresholds.
        feedbackSession = feedbackSession.copy(actionTaken = true)
        dataStore.setIntValue(FEEDBACK_SEARCH_COUNT, dataStore.getIntValue(FEEDBACK_SEARCH_COUNT) + 1)
    }

    /**
     * Clearing handled here means a dismissal suppresses the prompt only until the user leaves the
     * screen.
     */
    override fun onScreenLeft() {
        if (!isFeatureEnabled()) return
        feedbackSession = feedbackSession.copy(
            handled = false,
            actionTaken = false
        )
    }

    override fun onAppLaunch() {
        if (!isFeatureEnabled()) return
        // The appLaunched guard counts at most one launch for each session object.
        if (!feedbackSession.appLaunched) {
            feedbackSession = feedbackSession.copy(appLaunched = true)
            dataStore.setIntValue(FEEDBACK_APP_LAUNCH_COUNT, dataStore.getIntValue(FEEDBACK_APP_LAUNCH_COUNT) + 1)
        }
    }

    override fun shouldShowFeedback(): Boolean {
        if (!isFeatureEnabled()) return false

        // Don't show if already interacted
        if (hasInteracted() || feedbackSession.handled) return false

        // Don't show if seen once and session not active
        if (hasSeenFeedbackOnce() && !feedbackSession.sessionActive) return false

        // The stored counts alone are not enough, because an action must also have happened since
        // the last screen change or prompt.
        return meetsUsageThresholds() && feedbackSession.actionTaken
    }

    override fun onFavorite() {
        if (!isFeatureEnabled()) return
        feedbackSession = feedbackSession.copy(actionTaken = true)
        dataStore.setIntValue(FEEDBACK_FAVORITE_COUNT, dataStore.getIntValue(FEEDBACK_FAVORITE_COUNT) + 1)
    }

    override fun onUserInteracted() {
        if (!isFeatureEnabled()) return
        feedbackSession = feedbackSession.copy(
            handled = true,
            actionTaken = false
        )
        // This is persisted, so hasInteracted blocks every later prompt, across sessions as well.
        dataStore.setBooleanValue(FEEDBACK_HAS_INTERACTED, true)
    }

    override fun recordInstallDays(context: Context) {
        if (!isFeatureEnabled()) return
        // API 33 and above require the PackageInfoFlags overload. The result overwrites the stored
        // value rather than adding to it.
        val packageInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.packageManager.getPackageInfo(context.packageName, PackageManager.PackageInfoFlags.of(0L))
        } else {
            context.packageManager.getPackageInfo(context.packageName, 0)
        }
        val installDays = daysSince(packageInfo.firstInstallTime)
        dataStore.setIntValue(FEEDBACK_DAYS_INSTALLED_COUNT, installDays)
    }

    override fun onDismissed() {
        if (!isFeatureEnabled()) return
        // Only the session is changed, and onScreenLeft resets it.
        feedbackSession = feedbackSession.copy(handled = true)
    }

    override fun markFeedbackSeen() {
        if (!isFeatureEnabled()) return
        feedbackSession = feedbackSession.copy(
            handled = true,
            actionTaken = false
        )
        // Once this is stored, prompts are allowed again only while sessionActive is true.
        dataStore.setBooleanValue(FEEDBACK_HAS_SEEN_FEEDBACK_ONCE, true)
    }

    override fun onPayment() {
        if (!isFeatureEnabled()) return
        feedbackSession = feedbackSession.copy(actionTaken = true)

        dataStore.setIntValue(FEEDBACK_PAYMENT_COUNT, dataStore.getIntValue(FEEDBACK_PAYMENT_COUNT) + 1)
    }

    fun onSessionStart() {
        if (!isFeatureEnabled()) return
        // sessionActive matters only after markFeedbackSeen has stored the seen flag.
        feedbackSession = feedbackSession.copy(sessionActive = true)
    }

    fun onSessionEnd() {
        if (!isFeatureEnabled()) return
        feedbackSession = feedbackSession.copy(sessionActive = false)
    }

    private fun isFeatureEnabled() = featureFlagRepository.isEnabled(FeatureFlag.IN_APP_FEEDBACK)

    companion object {
        // Datastore keys
        private const val FEEDBACK_PAYMENT_COUNT = "FEEDBACK.PAYMENT_COUNT"
        private const val FEEDBACK_SEARCH_COUNT = "FEEDBACK.SEARCH_COUNT"
        private const val FEEDBACK_FAVORITE_COUNT = "FEEDBACK.FAVORITE_COUNT"
        private const val FEEDBACK_APP_LAUNCH_COUNT = "FEEDBACK.APP_LAUNCH_COUNT"
        private const val FEEDBACK_DAYS_INSTALLED_COUNT = "FEEDBACK.DAYS_INSTALLED_COUNT"
        private const val FEEDBACK_HAS_SEEN_FEEDBACK_ONCE = "FEEDBACK.HAS_SEEN_FEEDBACK_ONCE"
        private const val FEEDBACK_HAS_INTERACTED = "FEEDBACK.HAS_INTERACTED"
    }
}
