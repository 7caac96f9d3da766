package com.welronor.cc.modules;

import com.welronor.synchronysdk.architecture.Reducer;

public abstract class FallbackConfigModule implements dagger.internal.Factory {
  /**
   * The reducer comes from provideRewardsReducer and needs nothing except the module.
   */
  public static Reducer provideFallbackConfig(ReducerModule module) {
    return (Reducer) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideRewardsReducer());
  }
}
