/*
 * Exposes a static helper that returns the module's location-details reducer, rejecting a null
 * result with an exception.
 */
package com.welronor.cc.modules;

import kotlin.jvm.functions.Function2;

public abstract class AltConfigModule implements dagger.internal.Factory {
  public static Function2 provideAltConfig(ReducerModule module) {
    return (Function2) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideLocationDetailsReducer());
  }
}
