/*
 * Maps a decoded rewards balance response to RewardsBalanceDetails by copying each entry's fields.
 */
package com.welronor.onering.accountservicing

internal fun GetRewardsBalanceResponse.toRewardsBalance(): RewardsBalanceDetails {
    return RewardsBalanceDetails(
        rewardsDetails =
            rewardDetails.map { detail ->
                RewardsBalanceDetails.RewardBalanceDetail(
                    displayName = detail?.displayName,
                    id = detail?.id,
                    value = detail?.value,
                    currencyFormat = detail?.currencyFormat?.let { ValueType.fromValue(it) },
                )
            }
    )
}
