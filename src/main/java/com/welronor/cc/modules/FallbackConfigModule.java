/*
 * Returns the module's rewards reducer as a Function2, throwing if the module hands back null.
 */
package com.welronor.cc.modules;

import kotlin.jvm.functions.Function2;

public abstract class FallbackConfigModule implements dagger.internal.Factory {
  public static Function2 provideFallbackConfig(ReducerModule module) {
    return (Function2) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideRewardsReducer());
  }
}
