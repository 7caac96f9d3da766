/*
 * Builds a ManageRewardsState from the given AccountHistoryState via
 * StoreModule2.provideRewardsState; it is called statically, and a null result throws
 * NullPointerException.
 */
package com.welronor.cc.modules;

import com.welronor.cc.AccountHistoryState;
import com.welronor.cc.summary.rewards.ManageRewardsState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class RewardsSummaryProviderC implements Factory<ManageRewardsState> {
  public static ManageRewardsState provideRewardsSummary(StoreModule2 instance,
      AccountHistoryState state) {
    return Preconditions.checkNotNullFromProvides(instance.provideRewardsState(state));
  }
}
