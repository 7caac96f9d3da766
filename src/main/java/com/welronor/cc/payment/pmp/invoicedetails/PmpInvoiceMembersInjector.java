/*
 * Assigns a supplied NotificationScheduler straight into the pmpAbandonment field of an
 * InvoiceDetailsFragment during member injection.
 */
package com.welronor.cc.payment.pmp.invoicedetails;

import app.notification.NotificationScheduler;

import dagger.MembersInjector;

public abstract class PmpInvoiceMembersInjector implements MembersInjector {
  public static void injectPmpAbandonment(InvoiceDetailsFragment instance,
      NotificationScheduler pmpAbandonment) {
    instance.pmpAbandonment = pmpAbandonment;
  }
}
