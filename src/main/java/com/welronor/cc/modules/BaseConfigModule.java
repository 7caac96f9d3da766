/*
 * Returns the module's bank reducer as a Function2, throwing rather than passing on a null
 * reducer.
 */
package com.welronor.cc.modules;

import kotlin.jvm.functions.Function2;

public abstract class BaseConfigModule implements dagger.internal.Factory {
  public static Function2 provideBaseConfig(ReducerModule module) {
    return (Function2) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideBankReducer());
  }
}
