package com.welronor.onering.accountservicing

internal fun GetRewardsBalanceResponse.toRewardsBalance(): RewardsBalanceDetails {
    // A null entry in rewardDetails becomes a detail whose fields are all null, so output keeps
    // the response's order and count.
    return RewardsBalanceDetails(
        rewardDetails =
            rewardDetails.map { detail ->
                RewardsBalanceDetails.RewardBalanceDetail(
                    displayName = detail?.displayName,
                    id = detail?.id,
                    value = detail?.value,
                    valueType = detail?.currencyFormat?.let { ValueType.of(it) },
                )
            }
    )
}
