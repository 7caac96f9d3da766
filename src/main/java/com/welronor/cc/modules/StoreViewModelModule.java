/*
 * Wraps the choose-promo Store in a view model through StoreModule2's
 * provideNewChoosePromoViewModel; a null view model throws NullPointerException.
 */
package com.welronor.cc.modules;

import com.welronor.synchronysdk.architecture.Store;
import com.welronor.synchronysdk.architecture.mvvm.MVVMViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supply an instance of {@link MVVMViewModel}, injectable with Dagger.
 */
public abstract class StoreViewModelModule implements Factory<MVVMViewModel> {
  public static MVVMViewModel provideStoreViewModel(StoreModule2 storeModule2, Store promoStore) {
    return Preconditions.checkNotNullFromProvides(storeModule2.provideNewChoosePromoViewModel(promoStore));
  }
}
