/*
 * Assembles the rewards Store by passing a ManageRewardsState, a Function2 reducer and a Function1
 * dispatcher array to StoreModule2.provideRewardsStore; a null Store throws NullPointerException.
 */
package com.welronor.cc.modules;

import com.welronor.cc.summary.rewards.ManageRewardsState;
import com.welronor.synchronysdk.architecture.Store;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public abstract class StoreProviderD implements Factory<Store> {
  public static Store provideStore(StoreModule2 instance, ManageRewardsState state, Function2 reducer,
      Function1[] dispatcher) {
    return Preconditions.checkNotNullFromProvides(instance.provideRewardsStore(state, reducer, dispatcher));
  }
}
