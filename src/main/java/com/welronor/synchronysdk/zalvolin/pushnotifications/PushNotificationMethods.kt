/*
 * Declares the two push-notification settings operations: fetching the settings for an account
 * alias, and updating them from an UpdatePushNotificationRequest, each reporting back through its
 * own callback type.
 */
package com.welronor.synchronysdk.zalvolin.pushnotifications

import com.welronor.synchronysdk.zalvolin.pushnotifications.get.GetNotificationCallBack
import com.welronor.synchronysdk.zalvolin.pushnotifications.update.UpdateNotificationCallback
import com.welronor.synchronysdk.zalvolin.pushnotifications.update.UpdatePushNotificationRequest

interface PushNotificationMethods {
    fun getPushNotificationSettings(getNotificationCallBack: GetNotificationCallBack, accountAlias: String)
    fun updatePushNotificationsSettings(updateNotificationCallback: UpdateNotificationCallback, updatePushNotificationRequest: UpdatePushNotificationRequest)
}
