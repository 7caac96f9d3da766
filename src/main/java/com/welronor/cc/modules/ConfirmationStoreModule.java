package com.welronor.cc.modules;

import com.welronor.cc.statement.confirmation.StatementEnrollmentConfirmationState;
import com.welronor.synchronysdk.architecture.Store;

import com.welronor.synchronysdk.architecture.EventDispatcher;
import com.welronor.synchronysdk.architecture.Reducer;

public abstract class ConfirmationStoreModule implements dagger.internal.Factory {
  /**
   * State, reducer and middleware go to provideConfirmationStore in that order, the same shape as
   * the other store modules.
   */
  public static Store provideConfirmationStore(StoreModule2 module, StatementEnrollmentConfirmationState state,
                                               Reducer reducer, EventDispatcher[] middleware) {
    return (Store) dagger.internal.Preconditions.checkNotNullFromProvides(
            module.provideConfirmationStore(state, reducer, middleware));
  }
}
