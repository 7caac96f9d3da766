/*
 * Wraps the app-wide Store in a view model through StoreModule2's provideAppViewModel; a null view
 * model throws NullPointerException.
 */
package com.welronor.cc.modules;

import com.welronor.synchronysdk.architecture.Store;
import com.welronor.synchronysdk.architecture.mvvm.MVVMViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supply an instance of {@link MVVMViewModel}, injectable with Dagger.
 */
public abstract class ViewModelModule implements Factory<MVVMViewModel> {
  public static MVVMViewModel provideViewModel(StoreModule2 storeModule2, Store store) {
    return Preconditions.checkNotNullFromProvides(storeModule2.provideAppViewModel(store));
  }
}
