package com.welronor.cc.payment.pmp.invoicedetails;

import com.welronor.cc.architecture.BaseFragment;

import zalvolin.analytics.ScreenAnalytics;

import dagger.MembersInjector;

public abstract class InvoiceDetailsMembersInjector implements MembersInjector {
  /**
   * Writes the analytics field directly; the parameter keeps its name datastore.
   */
  public static void injectDatastore(BaseFragment instance, ScreenAnalytics datastore) {
    instance.analyticsManager = datastore;
  }
}
