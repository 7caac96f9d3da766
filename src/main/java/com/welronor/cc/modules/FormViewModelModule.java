/*
 * Wraps a given Store in the view model from StoreModule2's provideBankViewModel, turning a null
 * result into a NullPointerException.
 */
package com.welronor.cc.modules;

import com.welronor.synchronysdk.architecture.Store;
import com.welronor.synchronysdk.architecture.mvvm.MVVMViewModel;

public abstract class FormViewModelModule implements dagger.internal.Factory {
  public static MVVMViewModel provideFormViewModel(StoreModule2 module, Store store) {
    return (MVVMViewModel) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideBankViewModel(store));
  }
}
