/*
 * Returns the promo-details state made by StoreModule2, the type PromoDetailsStoreModule takes as
 * its state argument; a null state throws NullPointerException.
 */
package com.welronor.cc.modules;

import com.welronor.cc.payment.pmp.promodetails.PMPPromoDetailsState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supply an instance of {@link PMPPromoDetailsState}, injectable with Dagger.
 */
public abstract class PromoDetailsModule implements Factory<PMPPromoDetailsState> {
  public static PMPPromoDetailsState providePromoDetails(StoreModule2 storeModule2) {
    return Preconditions.checkNotNullFromProvides(storeModule2.providePromoDetailsState());
  }
}
