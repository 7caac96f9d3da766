package com.welronor.cc.modules;

import com.welronor.synchronysdk.architecture.Reducer;

public abstract class DerivedConfigModule implements dagger.internal.Factory {
  /**
   * The composable reducer passed in is handed to provideFavoritesListReducer.
   */
  public static Reducer provideDerivedConfig(ReducerModule module,
      Reducer composableReducer) {
    return (Reducer) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideFavoritesListReducer(composableReducer));
  }
}
