/*
 * Assembles the invoice-details Store by passing a PMPInvoiceDetailsState, a two-argument reducer
 * function and an array of one-argument dispatcher functions to StoreModule2. A null store throws
 * NullPointerException.
 */
package com.welronor.cc.modules;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import com.welronor.cc.payment.pmp.invoicedetails.PMPInvoiceDetailsState;
import com.welronor.synchronysdk.architecture.Store;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supply an instance of {@link Store}, injectable with Dagger.
 */
public abstract class InvoiceStoreModule implements Factory<Store> {
  public static Store provideInvoiceStore(StoreModule2 storeModule2, PMPInvoiceDetailsState state,
      Function2 reducer, Function1[] dispatchers) {
    return Preconditions.checkNotNullFromProvides(storeModule2.provideInvoiceDetailsStore(state, reducer, dispatchers));
  }
}
