package com.welronor.cc.modules;

import com.welronor.synchronysdk.architecture.Reducer;

public abstract class FallbackConfigModule implements n4.f_2 {
  /**
   * The reducer comes from provideRewardsReducer and needs nothing except the module.
   */
  public static Reducer provideFallbackConfig(ReducerModule module) {
    return (Reducer) n4.e_2.d(module.provideRewardsReducer());
  }
}
