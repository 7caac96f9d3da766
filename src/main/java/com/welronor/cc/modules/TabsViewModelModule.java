package com.welronor.cc.modules;

import com.welronor.synchronysdk.architecture.Store;
import com.welronor.synchronysdk.architecture.mvvm.MVVMViewModel;

public abstract class TabsViewModelModule implements n4.f_2 {
  /**
   * Hands the Store to provideConfirmationViewModel and returns that view model.
   */
  public static MVVMViewModel provideTabsViewModel(StoreModule2 module, Store store) {
    return (MVVMViewModel) n4.e_2.d(module.provideConfirmationViewModel(store));
  }
}
