/*
 * A BaseSyfResponse subtype that PushNotificationService fills with a failure Status for logging.
 */
package com.welronor.synchronysdk.zalvolin.pushnotifications

import com.welronor.synchronysdk.models.common.BaseSyfResponse

class PushNotificationErrorResponse : BaseSyfResponse() {
}
