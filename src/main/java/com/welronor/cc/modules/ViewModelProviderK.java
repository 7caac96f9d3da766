/*
 * Wraps a given Store in an MVVMViewModel via StoreModule2.provideOnlineDetailsViewModel, called
 * statically; a null view model throws NullPointerException.
 */
package com.welronor.cc.modules;

import com.welronor.synchronysdk.architecture.Store;
import com.welronor.synchronysdk.architecture.mvvm.MVVMViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ViewModelProviderK implements Factory<MVVMViewModel> {
  public static MVVMViewModel provideViewModel(StoreModule2 instance, Store store) {
    return Preconditions.checkNotNullFromProvides(instance.provideOnlineDetailsViewModel(store));
  }
}
