package com.welronor.cc.modules;

import com.welronor.synchronysdk.architecture.Store;
import com.welronor.synchronysdk.architecture.mvvm.MVVMViewModel;

/**
 * Store is raw, so any Store is accepted here, not only the provider list store.
 */
public abstract class SearchViewModelModule implements n4.f_2 {
  public static MVVMViewModel provideSearchViewModel(StoreModule2 component,
      Store store) {
    return n4.e_2.d(component.provideProviderListViewModel(store));
  }
}
