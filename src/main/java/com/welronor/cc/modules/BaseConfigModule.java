package com.welronor.cc.modules;

import com.welronor.synchronysdk.architecture.Reducer;

public abstract class BaseConfigModule implements n4.f_2 {
  /**
   * The reducer comes from provideBankReducer, which takes no other inputs.
   */
  public static Reducer provideBaseConfig(ReducerModule module) {
    return (Reducer) n4.e_2.d(module.provideBankReducer());
  }
}
