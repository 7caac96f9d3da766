package com.welronor.cc.modules;

import com.welronor.synchronysdk.architecture.Reducer;

public abstract class DerivedConfigModule implements n4.f_2 {
  /**
   * The composable reducer passed in is handed to provideFavoritesListReducer.
   */
  public static Reducer provideDerivedConfig(ReducerModule module,
      Reducer composableReducer) {
    return (Reducer) n4.e_2.d(module.provideFavoritesListReducer(composableReducer));
  }
}
