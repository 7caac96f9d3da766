package com.welronor.cc.modules;

import com.welronor.cc.payment.bank.AddBankState;

public abstract class BankGatewayModule implements n4.f_2 {
  /**
   * The AddBankState from provideBankState takes no inputs besides the module.
   */
  public static AddBankState provideBankGateway(StoreModule2 module) {
    return (AddBankState) n4.e_2.d(module.provideBankState());
  }
}
