/*
 * Returns the Function2 reducer from ReducerModule.provideOtpSoftenerReducer through a static
 * call; a null reducer throws NullPointerException.
 */
package com.welronor.cc.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlin.jvm.functions.Function2;

public abstract class PresenterProviderD implements Factory<Function2> {
  public static Function2 providePresenter(ReducerModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideOtpSoftenerReducer());
  }
}
