/*
 * Wraps a given composable reducer through the module's favorites-list reducer provider and
 * rejects a null result.
 */
package com.welronor.cc.modules;

import kotlin.jvm.functions.Function2;

public abstract class DerivedConfigModule implements dagger.internal.Factory {
  public static Function2 provideDerivedConfig(ReducerModule module,
      Function2 composableReducer) {
    return (Function2) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideFavoritesListReducer(composableReducer));
  }
}
