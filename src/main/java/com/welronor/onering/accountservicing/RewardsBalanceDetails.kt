/*
 * Holds a list of reward balance entries, each with an optional name, id, value string and
 * ValueType format.
 */
package com.welronor.onering.accountservicing

data class RewardsBalanceDetails(
    val rewardsDetails: List<RewardBalanceDetail>
) {
    data class RewardBalanceDetail(
        val displayName: String?,
        val id: String?,
        val value: String?,
        val currencyFormat: ValueType?
    )
}
