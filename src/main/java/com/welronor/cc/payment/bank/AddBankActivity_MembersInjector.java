/*
 * Stores a given TransactionRepository straight into the paymentsRepository field of an
 * AddBankActivity, as a Dagger member-injection step.
 */
package com.welronor.cc.payment.bank;

import com.welronor.cc.core.data.TransactionRepository;

import dagger.MembersInjector;

public abstract class AddBankActivity_MembersInjector implements MembersInjector<AddBankActivity> {
  public static void injectBankDetails(AddBankActivity instance, TransactionRepository bankDetails) {
    instance.paymentsRepository = bankDetails;
  }
}
