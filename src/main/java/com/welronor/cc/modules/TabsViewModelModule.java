/*
 * Wraps a Store in the view model returned by StoreModule2's provideConfirmationViewModel,
 * throwing if that view model is null.
 */
package com.welronor.cc.modules;

import com.welronor.synchronysdk.architecture.Store;
import com.welronor.synchronysdk.architecture.mvvm.MVVMViewModel;

public abstract class TabsViewModelModule implements dagger.internal.Factory {
  public static MVVMViewModel provideTabsViewModel(StoreModule2 module, Store store) {
    return (MVVMViewModel) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideConfirmationViewModel(store));
  }
}
