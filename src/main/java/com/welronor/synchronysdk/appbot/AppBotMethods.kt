/*
 * Internal contract for sending feedback before or after login; the post-login variant also takes
 * an author, and both report through AppBotCallback.
 */
package com.welronor.synchronysdk.appbot

internal interface AppBotMethods {
    fun sendPreLoginInAppFeedback(subject: String, body: String, callback: AppBotCallback)
    fun sendPostLoginInAppFeedback(subject: String, body: String, author: String, callback: AppBotCallback)
}
