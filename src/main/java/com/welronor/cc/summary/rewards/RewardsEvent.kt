/*
 * Events the reducer handles; SAMLTokenFetched carries the token from the activity's success
 * callback, and SamlTokenFailed comes from its failure paths.
 */
package com.welronor.cc.summary.rewards

import com.welronor.synchronysdk.architecture.Event

sealed class RewardsEvent: Event {
    object ManageRewardsTapped: RewardsEvent()
    data class SAMLTokenFetched(val samlToken: String): RewardsEvent()
    object SamlTokenFailed: RewardsEvent()
    object RetryRequested: RewardsEvent()
}
