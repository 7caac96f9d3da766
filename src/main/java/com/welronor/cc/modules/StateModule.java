package com.welronor.cc.modules;

import com.welronor.synchronysdk.architecture.State;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supply an instance of {@link State}, injectable with Dagger.
 */
public abstract class StateModule implements Factory<State> {
  /**
   * Static only; fails with NullPointerException if provideEmptyState returns null.
   */
  public static State provideState(StoreModule2 storeModule2) {
    return Preconditions.checkNotNullFromProvides(storeModule2.provideEmptyState());
  }
}
