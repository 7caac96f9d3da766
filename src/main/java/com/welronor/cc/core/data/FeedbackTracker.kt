package com.welronor.cc.core.data

import android.content.Context

/**
 * Counts the actions that make the in-app feedback prompt due (payments, searches, favourites,
 * launches, days installed) and the user's answer to it; AppFeedbackManager keeps the counts.
 */
interface FeedbackTracker {
    fun onSearch()
    fun onScreenLeft()
    fun onAppLaunch()
    fun shouldShowFeedback(): Boolean
    fun onFavorite()
    fun onUserInteracted()
    fun recordInstallDays(context: Context)
    fun onDismissed()
    fun markFeedbackSeen()
    fun onPayment()
}
