/*
 * Wraps the promo-details Store in a view model through StoreModule2's
 * providePromoDetailsViewModel; a null view model throws NullPointerException instead of being
 * injected.
 */
package com.welronor.cc.modules;

import com.welronor.synchronysdk.architecture.Store;
import com.welronor.synchronysdk.architecture.mvvm.MVVMViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supply an instance of {@link MVVMViewModel}, injectable with Dagger.
 */
public abstract class StoreViewModelModuleF implements Factory<MVVMViewModel> {
  public static MVVMViewModel provideStoreViewModelF(StoreModule2 storeModule2, Store promoDetailsStore) {
    return Preconditions.checkNotNullFromProvides(storeModule2.providePromoDetailsViewModel(promoDetailsStore));
  }
}
