/*
 * Receives the outcome of an AppBot review post, either success or failure.
 */
package com.welronor.synchronysdk.appbot

interface AppBotCallback {
    fun onReviewPostedSuccess()
    fun onReviewPostedFailed()
}
