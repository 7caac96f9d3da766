/*
 * Static helpers that store injected collaborators directly into fields of a given PaymentFragment
 * instance; each performs exactly one field assignment and returns nothing, with no checks.
 */
package com.welronor.cc.payment.paymentfragment;

import dagger.MembersInjector;

import app.tags.TagManager;
import com.welronor.cc.core.data.TransactionRepository;

public abstract class PaymentFragmentMembersInjector implements MembersInjector<PaymentFragment> {
  public static void injectAnalytics(PaymentFragment instance, TagManager analytics) {
    instance.paymentRepository = analytics;
  }

  public static void injectPaymentRepository(PaymentFragment instance,
      TransactionRepository paymentRepository) {
    instance.dataStore = paymentRepository;
  }
}
