package com.welronor.cc.modules;

import com.welronor.cc.summary.rewards.ManageRewardsState;
import com.welronor.synchronysdk.architecture.Store;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welronor.synchronysdk.architecture.EventDispatcher;
import com.welronor.synchronysdk.architecture.Reducer;

public abstract class StoreProviderD implements Factory<Store> {
  /**
   * Builds the rewards store from state, reducer and dispatcher array; a null store throws
   * NullPointerException.
   */
  public static Store provideStore(StoreModule2 instance, ManageRewardsState state, Reducer reducer,
      EventDispatcher[] dispatcher) {
    return Preconditions.checkNotNullFromProvides(instance.provideRewardsStore(state, reducer, dispatcher));
  }
}
