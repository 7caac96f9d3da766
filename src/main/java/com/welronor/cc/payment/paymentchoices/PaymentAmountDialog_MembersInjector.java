/*
 * Does member injection for PaymentAmountDialog: each static helper writes one dependency, either
 * the presenter or the Syf instance, straight into the dialog's matching field.
 */
package com.welronor.cc.payment.paymentchoices;

import com.welronor.synchronysdk.Syf;

import dagger.MembersInjector;

import javax.inject.Named;

import paymentamount.PaymentAmountPresenter;

public abstract class PaymentAmountDialog_MembersInjector implements MembersInjector<PaymentAmountDialog> {
  public static void injectPresenter(PaymentAmountDialog instance, PaymentAmountPresenter presenter) {
    instance.presenter = presenter;
  }

  @Named("syf")
  public static void injectSyfSdk(PaymentAmountDialog instance, Syf syf) {
    instance.syf = syf;
  }
}
