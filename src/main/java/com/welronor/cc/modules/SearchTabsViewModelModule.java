/*
 * Wraps a Store in the view model from StoreModule2's provideSearchTabsViewModel, raising a
 * NullPointerException instead of returning null.
 */
package com.welronor.cc.modules;

import com.welronor.synchronysdk.architecture.Store;
import com.welronor.synchronysdk.architecture.mvvm.MVVMViewModel;

public abstract class SearchTabsViewModelModule implements dagger.internal.Factory {
  public static MVVMViewModel provideStoreViewModel(StoreModule2 module, Store store) {
    return (MVVMViewModel) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideSearchTabsViewModel(store));
  }
}
