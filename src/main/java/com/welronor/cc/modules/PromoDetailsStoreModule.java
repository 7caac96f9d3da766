/*
 * Assembles the promo-details Store by passing a PMPPromoDetailsState, a two-argument reducer
 * function and an array of one-argument dispatcher functions to StoreModule2. A null store throws
 * NullPointerException.
 */
package com.welronor.cc.modules;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import com.welronor.cc.payment.pmp.promodetails.PMPPromoDetailsState;
import com.welronor.synchronysdk.architecture.Store;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supply an instance of {@link Store}, injectable with Dagger.
 */
public abstract class PromoDetailsStoreModule implements Factory<Store> {
  public static Store providePromoDetailsStore(StoreModule2 storeModule2, PMPPromoDetailsState state,
      Function2 reducer, Function1[] dispatchers) {
    return Preconditions.checkNotNullFromProvides(storeModule2.providePromoDetailsStore(state, reducer, dispatchers));
  }
}
