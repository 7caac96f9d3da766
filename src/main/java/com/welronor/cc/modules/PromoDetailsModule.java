package com.welronor.cc.modules;

import com.welronor.cc.payment.pmp.promodetails.PromoDetailsState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supply an instance of {@link PromoDetailsState}, injectable with Dagger.
 */
public abstract class PromoDetailsModule implements Factory<PromoDetailsState> {
  /**
   * Takes no inputs; each call returns providePromoDetailsState's result, and null throws
   * NullPointerException.
   */
  public static PromoDetailsState providePromoDetails(StoreModule2 storeModule2) {
    return Preconditions.checkNotNullFromProvides(storeModule2.providePromoDetailsState());
  }
}
