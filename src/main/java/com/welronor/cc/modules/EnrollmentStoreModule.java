/*
 * Creates the enrollment Store by forwarding initial state, reducer and middleware array to
 * StoreModule2 in that order, then rejecting a null Store with an exception.
 */
package com.welronor.cc.modules;

import com.welronor.cc.statement.enrollment.StatementEnrollmentState;
import com.welronor.synchronysdk.architecture.Store;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public abstract class EnrollmentStoreModule implements dagger.internal.Factory {
  public static Store provideEnrollmentStore(StoreModule2 module, StatementEnrollmentState state,
      Function2 reducer, Function1[] middleware) {
    return (Store) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideEnrollmentStore(state, reducer, middleware));
  }
}
