/*
 * Turns a search form Store into an MVVMViewModel via StoreModule2's provideSearchFormViewModel
 * and throws if the module returns null.
 */
package com.welronor.cc.modules;

import com.welronor.synchronysdk.architecture.Store;
import com.welronor.synchronysdk.architecture.mvvm.MVVMViewModel;

public abstract class SearchFormViewModelModule implements dagger.internal.Factory {
  public static MVVMViewModel provideStoreViewModel(StoreModule2 module, Store store) {
    return (MVVMViewModel) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideSearchFormViewModel(store));
  }
}
