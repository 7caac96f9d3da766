/*
 * Produces an MVVMViewModel by passing a composable reducer and a Store to StoreModule2's
 * provideFavoritesViewModel; a null view model from the module throws instead of being returned.
 */
package com.welronor.cc.modules;

import com.welronor.synchronysdk.architecture.Store;
import com.welronor.synchronysdk.architecture.mvvm.MVVMViewModel;

import kotlin.jvm.functions.Function2;

public abstract class EnrollmentViewModelModule implements dagger.internal.Factory {
  public static MVVMViewModel provideEnrollmentViewModel(StoreModule2 module,
      Function2 composableReducer, Store store) {
    return (MVVMViewModel) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideFavoritesViewModel(composableReducer, store));
  }
}
