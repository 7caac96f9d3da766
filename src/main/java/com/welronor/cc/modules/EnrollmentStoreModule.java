package com.welronor.cc.modules;

import com.welronor.cc.statement.enrollment.StatementEnrollmentState;
import com.welronor.synchronysdk.architecture.Store;

import com.welronor.synchronysdk.architecture.EventDispatcher;
import com.welronor.synchronysdk.architecture.Reducer;

public abstract class EnrollmentStoreModule implements dagger.internal.Factory {
  /**
   * The enrollment Store gets state, reducer and the middleware array, passed to
   * provideEnrollmentStore in that order.
   */
  public static Store provideEnrollmentStore(StoreModule2 module, StatementEnrollmentState state,
      Reducer reducer, EventDispatcher[] middleware) {
    return (Store) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideEnrollmentStore(state, reducer, middleware));
  }
}
