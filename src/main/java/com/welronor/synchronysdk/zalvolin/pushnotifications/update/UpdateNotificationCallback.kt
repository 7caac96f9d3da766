/*
 * Reports either a nullable update response body or an error code and message.
 */
package com.welronor.synchronysdk.zalvolin.pushnotifications.update

interface UpdateNotificationCallback {

    fun updatePushSuccess(body: UpdateNotificationResponse?)

    fun updatePushFailure(code: Int, message: String?)
}
