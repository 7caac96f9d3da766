/*
 * Builds the bank Store by handing the initial state, reducer and middleware array to
 * StoreModule2, failing fast if the module yields null.
 */
package com.welronor.cc.modules;

import com.welronor.cc.payment.bank.AddBankState;
import com.welronor.synchronysdk.architecture.Store;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public abstract class BankStoreModule implements dagger.internal.Factory {
  public static Store provideBankStore(StoreModule2 module, AddBankState state, Function2 reducer,
      Function1[] middleware) {
    return (Store) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideBankStore(state, reducer, middleware));
  }
}
