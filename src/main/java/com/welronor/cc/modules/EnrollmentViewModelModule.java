package com.welronor.cc.modules;

import com.welronor.synchronysdk.architecture.Store;
import com.welronor.synchronysdk.architecture.mvvm.MVVMViewModel;

import com.welronor.synchronysdk.architecture.Reducer;

public abstract class EnrollmentViewModelModule implements dagger.internal.Factory {
  /**
   * Both the composable reducer and the Store must be available; they are passed in that order.
   */
  public static MVVMViewModel provideEnrollmentViewModel(StoreModule2 module,
      Reducer composableReducer, Store store) {
    return (MVVMViewModel) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideFavoritesViewModel(composableReducer, store));
  }
}
