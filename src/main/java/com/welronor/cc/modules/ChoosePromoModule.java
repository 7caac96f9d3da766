/*
 * Returns the choose-promo state made by StoreModule2, the type PromoStoreModule takes as its
 * state argument; a null state throws NullPointerException.
 */
package com.welronor.cc.modules;

import com.welronor.cc.payment.pmp.newchoosepromo.PMPChoosePromoState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supply an instance of {@link PMPChoosePromoState}, injectable with Dagger.
 */
public abstract class ChoosePromoModule implements Factory<PMPChoosePromoState> {
  public static PMPChoosePromoState provideChoosePromo(StoreModule2 storeModule2) {
    return Preconditions.checkNotNullFromProvides(storeModule2.provideNewChoosePromoState());
  }
}
