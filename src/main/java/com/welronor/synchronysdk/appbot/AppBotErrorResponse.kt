/*
 * Wraps an HTTP status in the SDK's base response so failed review posts can be logged.
 */
package com.welronor.synchronysdk.appbot

import com.welronor.synchronysdk.models.common.BaseSyfResponse
import com.welronor.synchronysdk.models.common.Status

class AppBotErrorResponse(status: Status) : BaseSyfResponse(status) {

}
