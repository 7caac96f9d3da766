package com.welronor.cc.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welronor.synchronysdk.architecture.Reducer;

public abstract class PresenterProviderC implements Factory<Reducer> {
  /**
   * Returns the reducer from provideOtpDeliveryReducer; a null result throws NullPointerException
   * instead of being returned.
   */
  public static Reducer providePresenter(ReducerModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideOtpDeliveryReducer());
  }
}
