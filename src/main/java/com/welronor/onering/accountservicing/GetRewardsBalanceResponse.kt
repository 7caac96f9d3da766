/*
 * Decodes a rewards balance reply whose list entries, and each entry's fields, may be null.
 */
package com.welronor.onering.accountservicing

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetRewardsBalanceResponse(val rewardDetails: List<RewardBalanceDetail?>,) {
    /**
     * The id field reads the capitalized JSON key "Id".
     */
    @Serializable
    data class RewardBalanceDetail(
        val displayName: String?,
        @SerialName("Id")
        val id: String?,
        val value: String?,
        val currencyFormat: String?,
    )
}
