package com.welronor.cc.payment.pmp.invoicedetails;

import zalvolin.analytics.ScreenAnalytics;

import dagger.MembersInjector;

public abstract class InvoiceDetailsMembersInjector implements MembersInjector {
  /**
   * Writes the field directly, so datastore must be visible from this package.
   */
  public static void injectDatastore(BaseFragment instance, ScreenAnalytics datastore) {
    instance.datastore = datastore;
  }
}
