/*
 * Holds only a static provider, which wraps a given Store in an MVVMViewModel via
 * StoreModule2.provideProviderListViewModel and throws on a null result.
 */
package com.welronor.cc.modules;

import com.welronor.synchronysdk.architecture.Store;
import com.welronor.synchronysdk.architecture.mvvm.MVVMViewModel;

public abstract class SearchViewModelModule implements dagger.internal.Factory {
  public static MVVMViewModel provideSearchViewModel(StoreModule2 component,
      Store store) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(component.provideProviderListViewModel(store));
  }
}
