/*
 * Holds only a static provider, which wraps a Store in an MVVMViewModel via
 * StoreModule2.provideReviewViewModel and rejects a null result.
 */
package com.welronor.cc.modules;

import com.welronor.synchronysdk.architecture.Store;
import com.welronor.synchronysdk.architecture.mvvm.MVVMViewModel;

public abstract class ViewModelModule2 implements dagger.internal.Factory {
  public static MVVMViewModel provideViewModel(StoreModule2 component, Store store) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(component.provideReviewViewModel(store));
  }
}
