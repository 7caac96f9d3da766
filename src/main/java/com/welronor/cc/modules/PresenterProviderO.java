package com.welronor.cc.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welronor.synchronysdk.architecture.Reducer;

public abstract class PresenterProviderO implements Factory<Reducer> {
  public static Reducer providePresenter(ReducerModule instance) {
    // Returns the reducer from provideEnrollmentReducer; a null result throws NullPointerException
    // instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideEnrollmentReducer());
  }
}
