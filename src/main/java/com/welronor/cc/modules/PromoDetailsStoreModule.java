package com.welronor.cc.modules;

import com.welronor.synchronysdk.architecture.EventDispatcher;
import com.welronor.synchronysdk.architecture.Reducer;
import com.welronor.cc.payment.pmp.promodetails.PromoDetailsState;
import com.welronor.synchronysdk.architecture.Store;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supply an instance of {@link Store}, injectable with Dagger.
 */
public abstract class PromoDetailsStoreModule implements Factory<Store> {
  /**
   * State, reducer and dispatcher array go to providePromoDetailsStore as received; a null store
   * throws NullPointerException.
   */
  public static Store providePromoDetailsStore(StoreModule2 storeModule2, PromoDetailsState state,
      Reducer reducer, EventDispatcher[] dispatchers) {
    return Preconditions.checkNotNullFromProvides(storeModule2.providePromoDetailsStore(state, reducer, dispatchers));
  }
}
