/*
 * Wraps the invoice-details Store in a view model through StoreModule2's
 * provideInvoiceDetailsViewModel; a null view model throws NullPointerException.
 */
package com.welronor.cc.modules;

import com.welronor.synchronysdk.architecture.Store;
import com.welronor.synchronysdk.architecture.mvvm.MVVMViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supply an instance of {@link MVVMViewModel}, injectable with Dagger.
 */
public abstract class ViewModelModuleC implements Factory<MVVMViewModel> {
  public static MVVMViewModel provideViewModelC(StoreModule2 storeModule2, Store invoiceStore) {
    return Preconditions.checkNotNullFromProvides(storeModule2.provideInvoiceDetailsViewModel(invoiceStore));
  }
}
