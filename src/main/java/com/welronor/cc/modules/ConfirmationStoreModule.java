/*
 * Assembles the confirmation Store by passing its initial state, reducer and middleware array
 * unchanged to StoreModule2; only the returned Store is null-checked, and a null there throws.
 */
package com.welronor.cc.modules;

import com.welronor.cc.statement.confirmation.StatementEnrollmentConfirmationState;
import com.welronor.synchronysdk.architecture.Store;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public abstract class ConfirmationStoreModule implements dagger.internal.Factory {
  public static Store provideConfirmationStore(StoreModule2 module, StatementEnrollmentConfirmationState state,
                                               Function2 reducer, Function1[] middleware) {
    return (Store) dagger.internal.Preconditions.checkNotNullFromProvides(
            module.provideConfirmationStore(state, reducer, middleware));
  }
}
