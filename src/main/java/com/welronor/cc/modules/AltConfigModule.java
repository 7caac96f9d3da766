package com.welronor.cc.modules;

import com.welronor.synchronysdk.architecture.Reducer;

public abstract class AltConfigModule implements dagger.internal.Factory {
  /**
   * The reducer comes from provideLocationDetailsReducer and needs nothing beyond the module.
   */
  public static Reducer provideAltConfig(ReducerModule module) {
    return (Reducer) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideLocationDetailsReducer());
  }
}
