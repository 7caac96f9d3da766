/*
 * Returns the invoice-details state that StoreModule2 creates, the type InvoiceStoreModule takes
 * as its state argument; a null state throws NullPointerException.
 */
package com.welronor.cc.modules;

import com.welronor.cc.payment.pmp.invoicedetails.PMPInvoiceDetailsState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supply an instance of {@link PMPInvoiceDetailsState}, injectable with Dagger.
 */
public abstract class InvoiceDetailsModule implements Factory<PMPInvoiceDetailsState> {
  public static PMPInvoiceDetailsState provideInvoiceDetails(StoreModule2 storeModule2) {
    return Preconditions.checkNotNullFromProvides(storeModule2.provideInvoiceDetailsState());
  }
}
