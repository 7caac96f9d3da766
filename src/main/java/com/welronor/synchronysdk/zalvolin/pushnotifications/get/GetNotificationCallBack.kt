/*
 * Reports either a nullable response body or an error code and message.
 */
package com.welronor.synchronysdk.zalvolin.pushnotifications.get

interface GetNotificationCallBack {

    fun getNotificationSuccess(body: GetNotificationResponse?)

    fun getNotificationFailure(code: Int, message: String?)
}
