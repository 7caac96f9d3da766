/*
 * Assembles the choose-promo Store by passing a PMPChoosePromoState, a two-argument reducer and an
 * array of one-argument dispatcher functions to StoreModule2's provideNewChoosePromoStore. A null
 * store throws NullPointerException.
 */
package com.welronor.cc.modules;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import com.welronor.cc.payment.pmp.newchoosepromo.PMPChoosePromoState;
import com.welronor.synchronysdk.architecture.Store;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supply an instance of {@link Store}, injectable with Dagger.
 */
public abstract class PromoStoreModule implements Factory<Store> {
  public static Store providePromoStore(StoreModule2 storeModule2, PMPChoosePromoState state,
      Function2 reducer, Function1[] dispatchers) {
    return Preconditions.checkNotNullFromProvides(storeModule2.provideNewChoosePromoStore(state, reducer, dispatchers));
  }
}
