package com.welronor.cc.modules;

import com.welronor.synchronysdk.architecture.Reducer;

public abstract class BaseConfigModule implements dagger.internal.Factory {
  /**
   * The reducer comes from provideBankReducer, which takes no other inputs.
   */
  public static Reducer provideBaseConfig(ReducerModule module) {
    return (Reducer) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideBankReducer());
  }
}
