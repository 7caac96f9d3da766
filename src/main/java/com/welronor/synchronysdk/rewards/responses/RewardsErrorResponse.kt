/*
 * Wraps a Status as the error object that is passed to rewards failure callbacks.
 */
package com.welronor.synchronysdk.rewards.responses

import com.welronor.synchronysdk.models.common.BaseSyfResponse
import com.welronor.synchronysdk.models.common.Status

class RewardsErrorResponse(status: Status) : BaseSyfResponse(status)
