/*
 * Declares a home rewards lookup by account alias, with results delivered through a
 * RewardsCallback.
 */
package com.welronor.synchronysdk.rewards.interfaces

interface RewardsMethods {
    fun getHomeRewards(callback: RewardsCallback?, accountAlias: String?)
}
