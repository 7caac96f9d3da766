/*
 * Receives the result of a rewards request, with one method for an error response and one for the
 * parsed rewards response.
 */
package com.welronor.synchronysdk.rewards.interfaces

import com.welronor.synchronysdk.rewards.responses.RewardsErrorResponse
import com.welronor.synchronysdk.rewards.responses.RewardsResponse

interface RewardsCallback {
    fun onRewardsFailure(rewardsErrorResponse: RewardsErrorResponse?)
    fun onRewardsSuccess(rewardsResponse: RewardsResponse?)
}
