/*
 * Static helper that asks StoreModule2 for the bank state and throws a NullPointerException if the
 * module returns null.
 */
package com.welronor.cc.modules;

import com.welronor.cc.payment.bank.AddBankState;

public abstract class BankGatewayModule implements dagger.internal.Factory {
  public static AddBankState provideBankGateway(StoreModule2 module) {
    return (AddBankState) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideBankState());
  }
}
