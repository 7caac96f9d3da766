/*
 * Static setters fill the fragment's pushPreferences and paymentService fields. pushPreferences
 * must be set before populateDetails reads it, and paymentService before any cancel request runs.
 */
package com.welronor.cc.payment;

import featureflags.FeatureFlagRepository;

import com.welronor.cc.core.data.TransactionRepository;

import dagger.MembersInjector;

public abstract class PaymentSuccessFragment_MembersInjector implements MembersInjector<PaymentSuccessFragment> {

    public static void injectPushPreferences(PaymentSuccessFragment instance, FeatureFlagRepository pushPreferences) {
        instance.pushPreferences = pushPreferences;
    }

    public static void injectPaymentService(PaymentSuccessFragment instance, TransactionRepository paymentService) {
        instance.paymentService = paymentService;
    }
}
