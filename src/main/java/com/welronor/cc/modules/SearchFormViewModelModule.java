package com.welronor.cc.modules;

import com.welronor.synchronysdk.architecture.Store;
import com.welronor.synchronysdk.architecture.mvvm.MVVMViewModel;

public abstract class SearchFormViewModelModule implements n4.f_2 {
  /**
   * The search form Store must be built before this view model can be provided.
   */
  public static MVVMViewModel provideStoreViewModel(StoreModule2 module, Store store) {
    return (MVVMViewModel) n4.e_2.d(module.provideSearchFormViewModel(store));
  }
}
