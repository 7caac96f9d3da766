package com.welronor.cc.modules;

import com.welronor.synchronysdk.architecture.Reducer;

public abstract class AltConfigModule implements n4.f_2 {
  /**
   * The reducer comes from provideLocationDetailsReducer and needs nothing beyond the module.
   */
  public static Reducer provideAltConfig(ReducerModule module) {
    return (Reducer) n4.e_2.d(module.provideLocationDetailsReducer());
  }
}
