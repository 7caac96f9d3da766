package com.welronor.cc.modules;

import com.welronor.cc.AccountHistoryState;
import com.welronor.cc.statement.confirmation.StatementEnrollmentConfirmationState;

public abstract class ConfirmationModule implements n4.f_2 {
  /**
   * The confirmation state is built from the account history config passed in here.
   */
  public static StatementEnrollmentConfirmationState provideConfirmation(StoreModule2 module,
                                                                         AccountHistoryState config) {
    return (StatementEnrollmentConfirmationState) n4.e_2.d(module.provideConfirmationState(config));
  }
}
