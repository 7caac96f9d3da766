package com.welronor.cc.modules;

import com.welronor.synchronysdk.architecture.Store;
import com.welronor.synchronysdk.architecture.mvvm.MVVMViewModel;

public abstract class FormViewModelModule implements n4.f_2 {
  /**
   * The Store given here goes to provideBankViewModel and must exist first.
   */
  public static MVVMViewModel provideFormViewModel(StoreModule2 module, Store store) {
    return (MVVMViewModel) n4.e_2.d(module.provideBankViewModel(store));
  }
}
