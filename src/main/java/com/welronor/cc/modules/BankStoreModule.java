package com.welronor.cc.modules;

import com.welronor.cc.payment.bank.AddBankState;
import com.welronor.synchronysdk.architecture.Store;

import com.welronor.synchronysdk.architecture.EventDispatcher;
import com.welronor.synchronysdk.architecture.Reducer;

public abstract class BankStoreModule implements dagger.internal.Factory {
  /**
   * The bank Store is assembled from the state, reducer and middleware array, in that order.
   */
  public static Store provideBankStore(StoreModule2 module, AddBankState state, Reducer reducer,
      EventDispatcher[] middleware) {
    return (Store) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideBankStore(state, reducer, middleware));
  }
}
