package com.welronor.cc.modules;

import com.welronor.cc.mobileappfaq.arch.MobileAppFAQState;
import com.welronor.synchronysdk.architecture.Store;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welronor.synchronysdk.architecture.EventDispatcher;
import com.welronor.synchronysdk.architecture.Reducer;

public abstract class StoreProviderG implements Factory<Store> {
  /**
   * Builds the FAQ store from state, reducer and dispatcher array; a null store throws
   * NullPointerException.
   */
  public static Store provideStore(StoreModule2 instance, MobileAppFAQState state, Reducer reducer,
      EventDispatcher[] dispatcher) {

    return Preconditions.checkNotNullFromProvides(instance.provideFaqStore(state, reducer, dispatcher));
  }
}
